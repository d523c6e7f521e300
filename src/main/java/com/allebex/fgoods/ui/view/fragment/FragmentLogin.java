/*
 * Runs the login screen. onCreateView binds the name and password fields, fills in the name given
 * through setUserName and sets the auto-login box from the AutoLogin preference. The login button
 * reaches handleClick, which validates the input through login and then reports a login event with
 * the account, device, Wi-Fi IP, channel and app version. The eye checkbox toggles password
 * visibility, and loginToUmeng sends the application's community user to the community SDK.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.FragmentBase;
import com.allebex.fgoods.common.constants.LoginPrefKeys;
import com.allebex.fgoods.common.utils.DesCipher;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.common.utils.text.StringUtils;
import com.allebex.fgoods.analytics.source.ClickSource;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.login.LoginListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentLogin extends FragmentBase implements View.OnClickListener,LoginPrefKeys {
  EditText userNameEt;
  EditText passwordEt;
  private CheckBox showPasswordCheckBox;
  private CheckBox autoLoginCheckBox;
  private final String TAG = FragmentLogin.class.getSimpleName();
  private String presetUserName;
  /**
   * It is static, so a single listener is shared by all instances.
   */
  public static LoginListener loginListener;
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container, Bundle savedInstanceState) {

      View rootView = inflater.inflate(R.layout.fragment_login, container, false);
      userNameEt = (EditText) rootView.findViewById(R.id.login_user_name_et);
      passwordEt = (EditText) rootView.findViewById(R.id.login_passwd_et);
      showPasswordCheckBox = (CheckBox) rootView.findViewById(R.id.login_pwd_eye_bt);

      showPasswordCheckBox.setOnClickListener(this);
      // setUserName has to be called before the view is created; a later call does not update the
      // field.
      userNameEt.setText(presetUserName);
      userNameEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

      autoLoginCheckBox = (CheckBox) rootView.findViewById(R.id.chkBoxAutoLogin);
      // The box mirrors the AutoLogin preference and is unchecked when that preference was never
      // stored.
      if (SharedPrefsUtils.getBoolean(getActivity(),"AutoLogin",false)){
          autoLoginCheckBox.setChecked(true);
      }else {
          autoLoginCheckBox.setChecked(false);
      }
      userNameEt.setOnFocusChangeListener(new LoginFocusSoftInputListener(this));
      userNameEt.setFocusable(true);
      userNameEt.requestFocus();
      passwordEt.setOnFocusChangeListener(new LoginPasswordHintListener(this));
      return rootView;
  }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Fills in the saved credentials only when AutoLoginSetTime exists and is no more than seven
     * days old; an older setting triggers a logout instead.
     */
    private void autoLogin(){
        //获取上次登录设置的时间
        if(SharedPrefsUtils.getString(getActivity(),"AutoLoginSetTime") != null){
            long AutoLoginSetTime = Long.valueOf(SharedPrefsUtils.getString(getActivity(), "AutoLoginSetTime"));
            Calendar calendar = Calendar.getInstance();
            long currentTime = calendar.getTimeInMillis();

            // Seven days is 7*24*3600*1000 = 604,800,000 ms, which still fits in an int, so the
            // product does not overflow before it is compared as a long.
            if ((currentTime - AutoLoginSetTime) > 7 * 24 * 3600 * 1000) {
                //超过七天自动注销
                FGoodsApp.getInstance().logout();
            }else {
                if( SharedPrefsUtils.getString(getActivity(),"UserName") !=null && SharedPrefsUtils.getString(getActivity(),"UserPswd")!= null){
                    try {
                        DesCipher desCipher = new DesCipher();

                        userNameEt.setText(SharedPrefsUtils.getString(getActivity(), "UserName"));
                        // The stored password is decrypted from hex with DesCipher. Any failure is
                        // caught and printed, leaving the password field as it was.
                        passwordEt.setText(desCipher.decryptFromHex(SharedPrefsUtils.getString(getActivity(), "UserPswd")));

                    }catch(Exception e){
                        e.printStackTrace();
                    }

                }else{
                    PrettyLogger.warning("用户名和密码不存在",new Object[0]);
                }
            }
        }else{
            PrettyLogger.warning("没有自动登录",new Object[0]);
        }


    }


  /**
   * The checks run in a fixed order and stop at the first failure: empty password, password
   * shorter than 6, empty account, no network. For example, an empty account with password "abc"
   * shows the length message, not the empty-account one. Only when every check passes is the
   * loading indicator shown and a LoginResultCallback built for the account and password.
   */
  public void login(final String account, final String password) {
    hideKeyboard();
    if (StringUtils.isEmpty(password)) {
        showToast( "密码不能为空");
    } else if (password.length()<6) {
        showToast( "账号或密码不正确！");
    }else if (StringUtils.isEmpty(account)) {
        showToast( "账号不能为空");
    }
      else if (!isNetworkAvailable(FGoodsApp.getInstance().getBaseContext())) {
    showToastResId(R.string.network_except);
  }
  else {
      showLoading();
      LoginResultCallback loginResultCallback = new LoginResultCallback(this,
              FGoodsApp.getInstance().getBaseContext(), account, password);
  } }

  private void notifyLoginSuccess() {
      if(loginListener!=null)
        loginListener.onComplete(200, FGoodsApp.getInstance().getCommUser());
  }


    @Override
    public void handleClick(View view) {
        switch (view.getId()) {
            case R.id.login_login_bt:
                // Both fields are trimmed, so a password made only of spaces counts as empty in
                // login.
                final String userName = userNameEt.getText().toString().trim();
                final String password = passwordEt.getText().toString().trim();
                login(userName, password);
                // The event below is built and sent after login returns, whichever branch login
                // took.
                final String loginTime = formatTime(System.currentTimeMillis());
                Log.e("登录时间",loginTime);
                final String loginInfo = android.os.Build.BRAND+ android.os.Build.MODEL;
                final String ip = getLocalIp();
                Log.e("ip地址",ip);
                final String clickSource = FGoodsApp.appChannel;
                final String version = getAppVersion();
                JSONObject orderInfo = new JSONObject();
                try {
                    orderInfo.put("登录账号",userName);
                    orderInfo.put("登录信息",loginInfo+";"+ip+";"+clickSource+";示例商城APP;"+version);
                    orderInfo.put("登录时间",loginTime);
                    orderInfo.put("点击来源", ClickSource.source);
                    EventReporter.reportEvent(getActivity(),"登录",orderInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    /**
     * Returns a fixed placeholder text when the package info cannot be read.
     */
    private String getAppVersion() {
        PackageManager packageManager =getActivity().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(),0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo==null){
            return "未获取到版本名";
        }
        return packageInfo.versionName;
    }

    /**
     * Reads the IPv4 address of the current Wi-Fi connection as a packed int and formats it with
     * intToIp.
     */
    public  String getLocalIp() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();

        return intToIp(ipAddress);
    }

    /**
     * Prints the lowest byte first; for example 0x0101A8C0 gives 192.168.1.1. Each shifted value
     * is masked with 0xFF, so the sign bit of a negative int does not leak into the last part.
     */
    public String intToIp(int i) {
        StringBuilder IP = new StringBuilder();
        IP.append(i & 0xFF).append(".");
        IP.append((i >> 8) & 0xFF).append(".");
        IP.append((i >> 16) & 0xFF).append(".");
        IP.append(i >> 24 & 0xFF);

        return IP.toString();
    }

    /**
     * Formats in the default time zone and locale, with hyphens instead of colons between hour,
     * minute and second.
     */
    public String formatTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        java.util.Date date = new java.util.Date(time);
        return format.format(date);
    }

    @Override
    protected void onSessionReady() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.login_pwd_eye_bt:
                // Changing the input type moves the cursor, so each branch puts it back at the end
                // of the text.
                if (showPasswordCheckBox.isChecked()){
                    passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordEt.setSelection(passwordEt.getText().toString().length());
                }else{
                    passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordEt.setSelection(passwordEt.getText().toString().length());
                }
                break;
        }
    }

    /**
     * Logs the application's current community user into the community server, and
     * LoginCompleteListener receives the outcome.
     */
    public void loginToUmeng() {
        CommunitySDK sdk = CommunityFactory.getCommSDK(FGoodsApp.getInstance().getBaseContext());

        CommUser user = FGoodsApp.getInstance().getCommUser();
        sdk.loginToUmengServer(FGoodsApp.getInstance().getBaseContext(), user, new LoginCompleteListener(this));
    }


    public void setUserName(final String name) {
      presetUserName = name;
    }


}
