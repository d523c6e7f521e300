/*
 * Declares only constants: integer result codes checked when handling responses, the STATE, DATAS
 * and MSG key names, and fixed texts for success, business errors and an unstable network. The
 * codes are plain ints and the keys plain strings, so any matching against them is done by the
 * calling code.
 */
package com.allebex.fgoods.common.constants;

/**
 * 所有返回结果码，状态码
 */
public interface ResultCodes {
    
    /**
     * 响应长度
     */
    public static final String SIZE_KEY = "SIZE";
    /**
     * 长度为0字符串
     */
    public static final String ZERO_VALUE = "0";
    /**
     * 成功的状态码
     */
    public static final int CODE_100 = 100;
    /**
     * 请求回来数据的最外层没有state,datas,msg属性
     */
    public static final int CODE_101 = 101;
    /**
     * 请求回来的数据的属性有error
     */
    public static final int CODE_102 = 102;
    /**
     * Equal to CODE_102, so comparisons cannot tell the two apart, and both cannot serve as case
     * labels in one switch.
     */
    public static final int CODE_102_B = 102;
    /**
     * 排序字段没有在系统支持范围内
     */
    public static final int CODE_108 = 108;
    /**
     * 不锈wiki分享时，分享的返回码值
     */
    public static final int CODE_109 = 109;
    /**
     * 更新提示，==>强制更新，弹toast
     */
    public static final int CODE_111 = 111;
    /**
     * 更新提示，==>提示更新，无响应
     */
    public static final int CODE_112 = 112;
    /**
     * 在item点击后，获取到item的条数 不与0==>进入列表页，并传递item，与0==>调用默认浏览器
     */
    public static final int CODE_113 = 113;
    /**
     * _201返回时，无论msg属性在报错信息前，还是在报错后，都弹suc
     */
    public static final int CODE_201 = 201;
    /**
     * 成功的提示信息
     */
    public static final String SUCCESS_MESSAGE = "成功";
    
    /**
     * 明确返回的错误字段
     */
    public static final String STATE_KEY = "STATE";
    /**
     * Like STATE_KEY, this key and MSG_KEY carry the same text as ApiKeys.DATAS, ApiKeys.MSG and
     * ApiKeys.STATE, so either interface's names reach the same response field.
     */
    public static final String DATAS_KEY = "DATAS";
    /**
     * Upper-case text; a string-keyed lookup with "msg" in lower case would not match it.
     */
    public static final String MSG_KEY = "MSG";
    /**
     * 系统异常，有message信息直接拿来使用
     */
    public static final String BUSINESS_ERROR_MESSAGE = "业务异常";
    /**
     * 友好提示，系统异常
     */
    public static final String NETWORK_ERROR_MESSAGE = "网络不稳定，请稍后重试";
    /**
     * 成功状态码del
     */
    public static final int CODE_204 = 204;
    /**
     * 公共状态码之一，发送单条，提示客户信用分过低的信息
     */
    public static final int CODE_205 = 205;
    /**
     * 提示报价时候多个参数格式不准确，尝试重新选择
     */
    public static final int CODE_207 = 207;
    /**
     * 保存收藏相关的 返回码
     */
    public static final int CODE_208 = 208;
    
}
