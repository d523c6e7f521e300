/*
 * Checked error for network failures that carries a numeric code and a user-facing message, with
 * paired code and message constants for common causes.
 */
package com.allebex.fgoods.common.exception;

/**
 * Extends Throwable directly, so it is checked and callers must catch or declare it.
 */
public class NetworkException extends Throwable {
    public static int CONNECT_TIMEOUT_CODE = 9001;
    public static int SERVER_BUSY_CODE = 9002;
    public static int SOCKET_TIMEOUT_CODE = 9003;
    public static int OUT_OF_MEMORY_CODE = 9004;
    /**
     * Has no matching message constant, so callers supply their own text.
     */
    public static int UNKNOWN_ERROR_CODE = 9005;
    public static String CONNECT_TIMEOUT_MESSAGE = "服务器连接超时，请稍后重试！";
    public static String SERVER_BUSY_MESSAGE = "服务端比较繁忙，请稍后重试！";
    public static String SOCKET_TIMEOUT_MESSAGE = "Socket连接超时，请稍后重试！";
    public static String OUT_OF_MEMORY_MESSAGE = "内存溢出异常，请重新启动程序";

    private static final long serialVersionUID = 1L;

    private String message;
    private int code;

    public NetworkException(int code, String message) {
        this.setCode(code);
        this.setMessage(message);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        // Returns the stored field, not Throwable's own message, which the constructor never sets.
        return this.message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
