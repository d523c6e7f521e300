/*
 * Process-wide singleton holding the logged-in user's session data. userId, userType,
 * certifailedReason, avatarUrl, userName and userMobile are written to SharedPreferences by their
 * setters and read back lazily by their getters when the in-memory copy is unset, so they survive
 * a restart. token, timestamp, loginType and nickname live only in memory, and signature is read
 * from the SIGNATURE key when null, but setSignature does not write that key. All preference
 * access goes through FGoodsApp.getInstance(), so the application must exist before these methods
 * run.
 */
package com.allebex.fgoods.common.model;

import android.content.Context;
import android.text.TextUtils;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;

public class UserSession {
    private static final String TAG = "EntyApp";
    /**
     * Returned by getSessionTimeout; nothing in this class compares timestamp against it.
     */
    private static final int SESSION_TIMEOUT_MINUTES = 30;

    private static UserSession instance = null;

    private String userId;

    private String token;
    private long timestamp;
    private String signature;
    private int loginType = 0;

    private String nickname;
    private String avatarUrl;
    /**
     * "0" is both the default and the marker that the stored value has not been loaded yet.
     */
    private String userType = "0";
    private String certifailedReason;

    private String userName;
    private String userMobile;



    private UserSession() {
    }

    public String getUserType() {
        // While the value is "0" every call rereads preferences, so a stored "0" or a missing key
        // costs a read on each call.
        if (userType.equals("0")) {
            userType = SharedPrefsUtils.getString(FGoodsApp.getInstance().getApplicationContext(), "userType", "0");
        }
        return userType;
    }

    public synchronized void setUserType(String userType) {
        // Preferences are written before the field, so the next process start sees the same type.
        SharedPrefsUtils.putString(FGoodsApp.getInstance().getApplicationContext(), "userType", userType);
        this.userType = userType;
    }

    public synchronized void setCertifailedReason(String certifailedReason) {
        SharedPrefsUtils.putString(FGoodsApp.getInstance().getApplicationContext(), "certifailed_reason", certifailedReason);
        this.certifailedReason = certifailedReason;
    }

    public String getCertifailedReason() {
        // Both null and empty trigger a reload, so an empty value stored in preferences is reread
        // on every call.
        if (TextUtils.isEmpty(certifailedReason)) {
            certifailedReason = SharedPrefsUtils.getString(FGoodsApp.getInstance().getApplicationContext(), "certifailed_reason");
        }
        return certifailedReason;
    }

    public String getUserId() {
        // Only null triggers the read; once loaded, the value is cached for the life of the
        // process.
        if (userId == null) {
            userId = readUserId(FGoodsApp.getInstance().getApplicationContext());
        }

        return userId;
    }
    public void setUserId(String userId) {
        SharedPrefsUtils.putString(FGoodsApp.getInstance().getApplicationContext(), "userId", userId);
        this.userId = userId;
    }


    public static UserSession getInstance() {

        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }


    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Minutes without activity after which the login counts as expired.
     */
    public int getSessionTimeout() {
        // Fixed at 30 minutes; no setter can change it.
        return SESSION_TIMEOUT_MINUTES;
    }


    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    public String getSignature() {
        // After a restart this returns what is stored under SIGNATURE, not any value later given
        // to setSignature.
        if (signature == null) {
            signature = readSignature(FGoodsApp.getInstance().getApplicationContext());
        }
        return signature;
    }

    /**
     * These read helpers go straight to preferences and bypass the cached fields.
     */
    public String readSignature(Context context) {
        return SharedPrefsUtils.getString(context, "SIGNATURE", null);
    }

    public String readUserId(Context context) {
        return SharedPrefsUtils.getString(context, "userId", null);
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }


    public String getAvatarUrl() {
        if (avatarUrl == null) {
            // Uses the application object itself as the context, unlike the getters that call
            // getApplicationContext.
            avatarUrl = SharedPrefsUtils.getString(FGoodsApp.getInstance(), "avatarUrl");
        }
        return avatarUrl;
    }


    public void setAvatarUrl(String avatarUrl) {
        SharedPrefsUtils.putString(FGoodsApp.getInstance(), "avatarUrl", avatarUrl);
        this.avatarUrl = avatarUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Memory only, so it is null again after a restart until set.
     */
    public String getNickname() {
        return nickname;
    }

    public void setUserName(String userName) {
        SharedPrefsUtils.putString(FGoodsApp.getInstance().getApplicationContext(), "UserName",userName);
        this.userName = userName;
    }

    public String getUserName() {
        // An empty or null name triggers a reload from the UserName key.
        if(TextUtils.isEmpty(userName)){
            userName = SharedPrefsUtils.getString(FGoodsApp.getInstance(), "UserName");
        }
        return userName;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
        SharedPrefsUtils.putString(FGoodsApp.getInstance().getApplicationContext(), "UserMobile",userMobile);


    }

    public String getUserMobile() {
        // An empty or null mobile triggers a reload from the UserMobile key.
        if(TextUtils.isEmpty(userMobile)){
            userMobile = SharedPrefsUtils.getString(FGoodsApp.getInstance().getApplicationContext(), "UserMobile");
        }
        return userMobile;
    }
}
