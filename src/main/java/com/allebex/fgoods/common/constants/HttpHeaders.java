/*
 * Keeps two lowercase HTTP header names, for cache expiry and cache control, as shared string
 * constants.
 */
package com.allebex.fgoods.common.constants;

public class HttpHeaders {
    /**
     * 缓存过期时间
     */
    public static final String EXPIRES = "expires";
    /**
     * 缓存控制字段
     */
    public static final String CACHE_CONTROL = "cache-control";

}
