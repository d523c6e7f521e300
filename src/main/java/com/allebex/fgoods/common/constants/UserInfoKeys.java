/*
 * Declares only string keys for stored user profile values; seven of them share their text with
 * PrefKeys.
 */
package com.allebex.fgoods.common.constants;

/**
 * 存储个人信息的硬编码值
 */
public interface UserInfoKeys {
    
    /**
     * Text matches PrefKeys.MOBILE_KEY, so both constants reach the same entry.
     */
    public static final String MOBILE_KEY = "user_info_mobile";//手机
    public static final String CONTACT_KEY = "user_info_contact";//联系人
    public static final String COMPANY_KEY = "user_info_company";//公司
    public static final String BCREDIT_KEY = "user_info_bcredit";//买家信誉分
    public static final String SCREDIT_KEY = "user_info_scredit";//卖家信誉分    
    public static final String CERT_STATE_KEY = "user_info_certstate";//认证状态
    public static final String CERT_DESC_KEY = "user_info_certdesc";//认证备注
    /**
     * This key and the three after it have no counterpart in PrefKeys.
     */
    public static final String BSCORE_KEY = "user_info_bscore";//买家信誉
    public static final String SSCORE_KEY = "user_info_sscore";//卖家信誉
    public static final String GOT_BSCORE_KEY = "user_info_gotbscore";//是否获得过买家信誉
    public static final String GOT_SSCORE_KEY = "user_info_gotsscore";//同上，卖家
}
