/*
 * Starts HTTP requests through HttpHandler, either queued on one static pool of three threads
 * shared by all instances or run on the caller's own thread. The asynchronous path returns its
 * handler at once and reports through the callback, while the synchronous path returns the open
 * ResponseStream.
 */
package com.allebex.fgoods.third.xutils;

import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.HttpHandler;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.allebex.fgoods.third.xutils.http.ResponseStream;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;
import com.allebex.fgoods.third.xutils.http.client.HttpRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests over HTTP: asynchronously on a small thread pool, or synchronously.
 */
public class HttpUtils {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    protected <T> HttpHandler<T> sendRequest(HttpRequest request, RequestParams params, RequestCallBack<T> callBack) {
        HttpHandler<T> handler = new HttpHandler<T>(request, params, callBack);
        // With three threads, a fourth request started at the same time waits in the pool's queue
        // until one of the first three finishes.
        EXECUTOR.execute(handler);
        return handler;
    }

    protected ResponseStream sendSyncRequest(HttpRequest request, RequestParams params) throws HttpException {
        // No callback is given, so only send() is used here; the caller must read the returned
        // stream, because reading it is what closes the connection.
        return new HttpHandler<Object>(request, params, null).send();
    }
}
