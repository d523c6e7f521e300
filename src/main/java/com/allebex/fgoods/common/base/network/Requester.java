/*
 * Contract for posting string parameters to a URL and getting the response back as a map, failing
 * with NetworkException.
 */
package com.allebex.fgoods.common.base.network;

import com.allebex.fgoods.common.exception.NetworkException;

import java.util.Map;

/**
 * 网络请求
 */
public interface Requester {
    Map<String, Object> request(String url, Map<String, String> postParameter) throws NetworkException;
}
