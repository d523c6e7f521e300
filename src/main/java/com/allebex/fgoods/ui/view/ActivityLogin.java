/*
 * Hosts FragmentLogin and routes the login screen's clicks. The login button goes to the fragment,
 * and the other ids open registration, password reset or the main screen. Intent extras give the
 * fragment a phone number to prefill and decide isGotoBrowse; both fall back silently when extras
 * are absent.
 */
package com.allebex.fgoods.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.allebex.fgoods.R;
import com.allebex.fgoods.analytics.source.ClickSource;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.ui.view.fragment.FragmentLogin;

public class ActivityLogin extends AtyBase{
    private Context context;
    private FragmentLogin loginFragment;
    public static final String PHONE_NUM_KEY="phone_num";

    public static final String NOT_GOTO_BROWSE_KEY="intent_arg_not_goto_browse";
    boolean notGotoBrowse=false;//是否不进入首页浏览

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context=this;
        initFragment();//使用Fragment
    }

    /**
     * 加载登录Fragment
     */
    private void initFragment() {
        // Stays null when the intent has no extras, since the exception is swallowed.
        String phoneNum = null;
        try {
            phoneNum = getIntent().getExtras().getString(PHONE_NUM_KEY);
        } catch (Exception e) {

        }
        loginFragment = new FragmentLogin();
        loginFragment.setUserName(phoneNum);
        try {
            // With no extras this throws and notGotoBrowse stays false, so isGotoBrowse returns
            // true.
            notGotoBrowse = getIntent().getExtras().getBoolean(NOT_GOTO_BROWSE_KEY);
        }catch (Exception e){
            e.printStackTrace();
        }
        FragmentTransaction transaction = beginFragmentTransaction();
        transaction.add(R.id.login_replace_fy, loginFragment, "login_fg");
        transaction.commit();
    }

    /**
     * Dispatched by view id, including ids inside the fragment's layout; ids not listed are
     * ignored.
     */
    public void onClick(View v){
        switch (v.getId()){
            case R.id.login_login_bt:
                loginFragment.handleClick(v);
                break;
            // Registration replaces this screen: the login activity finishes after starting it,
            // and ClickSource.source records the login page as the origin.
            case R.id.login_fast_reg_tv://快速注册跳转到注册页面
                onFastRegister();
                ClickSource.source="登录页";
                finish();
                break;
            case R.id.login_forget_passwd_tv:
                onForgetPasswd();
                break;
            case R.id.forget_pwd_next_bt:
                onForgetPwdNext();
                break;
            case R.id.reset_pwd_confirm_bt:
                gotoMain();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Only the first back press, not auto-repeats, opens MainActivity; the event still goes to
        // super for the default back handling.
        if(i==KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount()==0){
            gotoMain();
        }
        return super.onKeyDown(i,keyEvent);
    }

    /**
     * 忘记密码下一步，跳转Activity
     */
    private void onForgetPwdNext() {
        // Same target and request code 15 as onForgetPasswd.
        navigateForResult(AtyResetPwdInputPhone.class, null, false, 15);
    }

    /**
     * 忘记密码，跳转Activity
     */
    public void onForgetPasswd(){
        navigateForResult(AtyResetPwdInputPhone.class, null, false, 15);
    }

    /**
     * 注册，跳转Activity
     */
    public void onFastRegister() {
        Intent intent = new Intent();
        intent.setClass(this, RegisterInputPhoneAty.class);
        startActivity(intent);
    }

    /**
     * 回到主页面
     */
    private void gotoMain() {
        Intent i=new Intent();
        i.setClass(this, MainActivity.class);
        // CLEAR_TOP removes activities above an existing MainActivity in the task.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    public boolean isGotoBrowse() {
        return !notGotoBrowse;
    }
}
