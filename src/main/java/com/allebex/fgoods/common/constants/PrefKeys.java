/*
 * Declares only compile-time string constants: mostly storage keys, plus a few literal values
 * ("0", "1", "N", "C", "Y"). Several keys carry the same text as entries in UserInfoKeys, so
 * either name reaches the same stored entry.
 */
package com.allebex.fgoods.common.constants;

/**
 * 所有默认配置文件（SharePreferences）以及Bundle的存储关键字
 */
public interface PrefKeys {
    /**
     * Same text as UserInfoKeys.BCREDIT_KEY, so both names address one entry.
     */
    public static final String BCREDIT_KEY = "user_info_bcredit";
    public static final String USER_TYPE_KEY2 = "user_type";
    public static final String ZERO_VALUE = "0";
    public static final String N_VALUE = "N";
    public static final String C_VALUE = "C";
    public static final String DEVICE_UUID_KEY = "shared_prenfence_uuid_deviceid";

    /*** 存储个人信息的键值 */
    public static final String MOBILE_KEY = "user_info_mobile";// 手机
    /**
     * This key and the four after it share their text with their namesakes in UserInfoKeys;
     * editing one copy alone makes the two names point at different entries.
     */
    public static final String CONTACT_KEY = "user_info_contact";// 联系人
    public static final String COMPANY_KEY = "user_info_company";// 公司
    public static final String SCREDIT_KEY = "user_info_scredit";// 卖家信誉分
    public static final String CERT_STATE_KEY = "user_info_certstate";// 认证状态
    public static final String CERT_DESC_KEY = "user_info_certdesc";// 认证备注

    /**** 设置选项的键值 */
    public static final String SOUND_ENABLED_KEY = "sound_isenable";
    public static final String VIBRATE_ENABLED_KEY = "virbrate_isenable";
    public static final String SHAKE_ENABLED_KEY = "shake_isenable";

    public static final String CURRENT_ROLE_KEY = "SHARED_PRENFENCE_CURRENT_ROLE";

    /** 是否第一次点击社区 **/
    public static final String FIRST_CLICK_COMMUNITY_KEY = "SHARED_PRENFENCE_FIRFT_CLICK_COMMUNITY";
    
    /** 获取用户所在城市 **/
    public static final String LOCATION_CITY_KEY = "SHARED_PRENFENCE_LOCATION_CITY"; 
    
    /*** 是否第一次下载app */
    public static final String FIRST_USED_KEY = "is_frist_used";
    /**
     * Holds the same "0" as ZERO_VALUE, so the two are interchangeable in comparisons.
     */
    public static final String ZERO_TEXT2 = "0";
    public static final String ONE_TEXT = "1";
    public static final String Y_VALUE = "Y";
}
