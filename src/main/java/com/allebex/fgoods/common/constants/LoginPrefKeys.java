package com.allebex.fgoods.common.constants;

/**
 * 存储用于登录信息的相关值
 * */
public interface LoginPrefKeys {

    /** 是否第一次启动 应用 key */
    public static final String FOR_THE_FIRST_KEY = "FORTHEFIRST";
    /** 是否自动登录 */
    public static final String AUTO_LOGIN_KEY = "AutoLogin";
    /**默认作为 用户名 的key**/
    public static final String USER_NAME_KEY = "UserName";
    /**默认的昵称 的key**/
    public static final String NICK_NAME_KEY = "NickName";
    /**默认作为 用户密码 的key**/
    public static final String USER_PASSWORD_KEY = "UserPswd";
    /**默认的 个性签名**/
    public static final String SIGNATURE_KEY = "signature";
    /**默认作为 用户类型（买家或是卖家） 的key**/
    public static final String USER_TYPE_KEY = "userType";
    /**默认作为 app版本号 的key**/
    public static final String APP_VERSION_KEY = "appVerison";
    /**默认作为 头像URL 的key**/
    public static final String AVATAR_URL_KEY = "avatarUrl";
    /**默认作为 失败原因 的key**/
    public static final String CERT_FAILED_REASON_KEY = "certifailed_reason";
    
    /**默认作为 用户手机号码 的key**/
    public static final String USER_MOBILE_KEY = "UserMobile";
    
    /** 用来认证标志用户自动登录时间的 KEY */
    public static final String AUTO_LOGIN_SET_TIME_KEY = "AutoLoginSetTime";
    
    /** 全局0 */
    public static final String ZERO_TEXT = "0";
    
    /** 全局Y */
    public static final String FLAG_Y = "Y";
    
    /** 全局X */
    public static final String FLAG_X = "X";
    
    /** 全局N */
    public static final String N_FLAG = "N";
    
    /** 全局C */
    public static final String C_FLAG = "C";
    
    /**
     * Keys here are camel-case strings such as "userId", unlike the lower-case underscore keys in
     * UserInfoKeys. Lookups match exactly, so "userid" would be a different entry. Renaming this
     * string leaves any value saved under the old one unreadable through this key.
     */
    public static final  String USER_ID_KEY  = "userId";
}
