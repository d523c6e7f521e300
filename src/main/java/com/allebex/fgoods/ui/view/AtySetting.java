/*
 * Settings screen. It offers password reset, logout, an update check, feedback, and three
 * notification toggles stored through AlertPrefs. On creation, each toggle's state is set from its
 * preference, then a listener is attached that writes later changes back. An UpdateManager checks
 * for updates and reports back to this activity as its UpdateListener. A successful password
 * reset, returned under request code 16, leads straight into the same logout path as the logout
 * button.
 */
package com.allebex.fgoods.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.constants.LoginPrefKeys;
import com.allebex.fgoods.common.prefs.AlertPrefs;
import com.allebex.fgoods.common.utils.AppInfoUtil;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.common.utils.display.DensityUtil;
import com.allebex.fgoods.analytics.source.ClickSource;
import com.allebex.fgoods.third.xutils.ViewUtils;
import com.allebex.fgoods.third.xutils.view.annotation.ViewInject;
import com.allebex.fgoods.third.xutils.view.annotation.event.OnClick;
import com.allebex.fgoods.ui.update.UpdateManager;
import com.zcw.togglebutton.ToggleButton;

/**
 * 设置页面，快捷重置密码
 */
public class AtySetting extends AtyBase implements View.OnClickListener,
        AtyBase.Callback, LoginPrefKeys, UpdateManager.UpdateListener {
     /**
      * Holds this activity for the EventReporter calls made from click handlers.
      */
     Context activityContext;

    @ViewInject(R.id.setting_reset_pwd_tv)
    private TextView resetPwdTv;

    @ViewInject(R.id.setting_logout_bt)
    private Button logoutBtn;

    @ViewInject(R.id.setting_check_update_current_version)
    private TextView currentVersionTv;

    @ViewInject(R.id.setting_check_update_new)
    private TextView newVersionTv;

    @ViewInject(R.id.setting_notify_sound_tg)
    private ToggleButton notifySoundToggle;

    @ViewInject(R.id.setting_notify_vibrate_tg)
    private ToggleButton notifyVibrateToggle;

    @ViewInject(R.id.setting_notify_shake_tg)
    private ToggleButton notifyShakeToggle;

    private UpdateManager updateManager;
    private RelativeLayout fankuiLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_setting);
        activityContext = this;
        ViewUtils.inject(this);
        this.initToolbar();
        this.initViews();
    }

    private void initViews() {
        fankuiLayout = (RelativeLayout) findViewById(R.id.fankui_layout);
        fankuiLayout.setOnClickListener(this);
        // The version text is the fixed prefix plus the installed version name from AppInfoUtil.
        this.currentVersionTv.setText("当前版本" + AppInfoUtil.getVersionName(this));
        // Each toggle is set from its stored AlertPrefs flag, using the two-branch call on
        // ToggleButton.
        if (AlertPrefs.isSoundEnabled(this)) {
            this.notifySoundToggle.d();
        } else {
            this.notifySoundToggle.e();
        }
        if (AlertPrefs.isVibrateEnabled(this)) {
            this.notifyVibrateToggle.d();
        } else {
            this.notifyVibrateToggle.e();
        }
        if (AlertPrefs.isShakeEnabled(this)) {
            this.notifyShakeToggle.d();
        } else {
            this.notifyShakeToggle.e();
        }
        /** 检查升级 */
        this.initUpdater();
        // Listeners are registered only after the initial state has been applied, so that setup
        // cannot write back to AlertPrefs.
        this.notifySoundToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Uses the application context so the preference write does not depend on this
                // activity.
                AlertPrefs.setSoundEnabled(getApplicationContext(), on);
            }
        });

        this.notifyVibrateToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                AlertPrefs.setVibrateEnabled(getApplicationContext(), on);
            }
        });

        this.notifyShakeToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                AlertPrefs.setShakeEnabled(getApplicationContext(), on);
            }
        });
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        this.setTitleText("设置");
        this.setRightTextVisibility(View.GONE);
        this.setLeftImageVisibility(View.VISIBLE);
        this.setLeftTextVisibility(View.INVISIBLE);
        this.setRightImageVisibility(View.GONE);
        this.setLeftImageResource(R.drawable.common_back_arrow_white);
        this.setCallback(this);
    }

    @Override
    public void onConfirm() {
        this.onBackPressed();
    }

    @Override
    public void onCancel() {
        /* Do nothing */
    }

    @OnClick(R.id.setting_reset_pwd_tv)
    public void callResetPwd(View v) {
        // Request code 16 is the value onActivityResult checks to decide whether to log out after
        // a password reset.
        this.navigateForResult(AtyResetPwd.class, null, false, 16);
        EventReporter.reportEvent(getApplicationContext(), "设置-修改登录密码");
    }

    @OnClick(R.id.setting_logout_bt)
    public void callLogout(View v) {
        // Login data is cleared first, so the login screen opened at the end starts without a
        // session.
        FGoodsApp.getInstance().clearLoginData();
        if (null != v) {
            // v is null when onActivityResult calls this method. Otherwise the button is disabled
            // so it cannot be tapped again while the screen closes.
            v.setEnabled(false);
        }
        // Returns RESULT_OK with an empty intent to whoever started the settings screen.
        this.setResult(RESULT_OK, new Intent());

        EventReporter.reportEvent(getApplicationContext(), "设置-退出");
        this.finish();
        this.navigateTo(ActivityLogin.class);
    }


    @OnClick(R.id.setting_check_update_current_version_lly)
    public void doUpdate(View v) {
        // updateManager can still be null or have found nothing yet. In both cases the
        // already-latest toast is shown instead of an update.
        if (this.updateManager != null && this.updateManager.hasUpdate()) {
            /* 有更新时立即执行升级 */
            this.updateManager.startUpdate();
        } else {
            this.showToast("已经是最新版本");
        }

        EventReporter.reportEvent(this.activityContext, "设置_软件升级");
    }


    private void initUpdater() {
        // The listener is set before checkUpdate, so this activity receives the result of that
        // check.
        this.updateManager = new UpdateManager(this);
        updateManager.setUpdateListener(this);
        updateManager.checkUpdate(this);
    }

    @Override
    public void onUpdateStart() {
    }

    @Override
    public void onNoUpdate() {
        // With no update, the new-version label is hidden and the drawables are removed from the
        // version row. A 10dp right padding is then applied to keep the text off the edge.
        this.newVersionTv.setVisibility(View.INVISIBLE);
        this.currentVersionTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                0, 0);
        int rightpadding = DensityUtil.dpToPx(10.0F);
        this.currentVersionTv.setPadding(0, 0, rightpadding, 0);
    }

    @Override
    public void onClick(View v) {
        // Only fankui_layout is registered with this listener. Other ids fall through the switch
        // and do nothing.
        switch (v.getId()){
            case R.id.fankui_layout:
                navigateTo(AtyFanKuiYiJian.class);
                ClickSource.feedbackSource = "我-提交意见反馈";
                EventReporter.reportEvent(activityContext, "设置-意见反馈");
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 16:
                if (resultCode == RESULT_OK) {
                    // A successful password reset reuses the logout path. Passing null skips
                    // disabling a button.
                    this.callLogout(null);
                }
                break;
            default:
            /* Do nothing */
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
