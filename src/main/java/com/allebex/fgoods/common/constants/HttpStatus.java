package com.allebex.fgoods.common.constants;

/**
 * Http请求返回的状态码类型
 */
public interface HttpStatus {
    /**
     * 返回请求成功的状态码
     */
    public static final int OK = 200;
}
