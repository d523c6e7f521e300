package com.allebex.fgoods.third.xutils.http.client;

/**
 * The method and URL of a request.
 */
public class HttpRequest {
    public enum HttpMethod {
        POST
    }

    public final HttpMethod method;
    public final String url;

    public HttpRequest(HttpMethod method, String url) {
        this.method = method;
        this.url = url;
    }
}
