package com.allebex.fgoods.third.xutils.exception;

/**
 * A request that could not be sent, or whose reply had an HTTP error status.
 */
public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
