/*
 * Checked error for failed product lookups that holds a code in the 4000 range and its message,
 * built the same way as NetworkException.
 */
package com.allebex.fgoods.common.exception;

public class ProductException extends Throwable {
    //系列id不存在
    public static int SERIES_NOT_FOUND_CODE = 4001;
    //材质id不存在
    public static int MATERIAL_NOT_FOUND_CODE = 4002;
    //表面id不存在
    public static int SURFACE_NOT_FOUND_CODE = 4003;
    public static String SERIES_NOT_FOUND_MESSAGE = "无此系列";
    public static String MATERIAL_NOT_FOUND_MESSAGE = "无此材质";
    public static String SURFACE_NOT_FOUND_MESSAGE = "无此表面";

    private static final long serialVersionUID = 1L;

    private String message;
    private int code;

    /**
     * Code and message are independent arguments, and nothing ties a code to its matching message
     * constant.
     */
    public ProductException(int code, String message) {
        this.setCode(code);
        this.setMessage(message);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        // getMessage returns this field, so toString and logs show the given text.
        return this.message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
