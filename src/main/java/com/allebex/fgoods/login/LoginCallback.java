/*
 * Handles the reply to the mobile login posted by LoginManager. On a success state it copies the
 * user id, certification state, avatar, name and mobile into the app's mode object. It then starts
 * the push service and registers it under the user id, records the auto-login flag and time,
 * passes the name to com.g.a.e.a_2, and stores the password encrypted. Last, it starts the
 * community login and calls the manager's onLoggedIn. Any other state leads to onAccountLocked or
 * onLoginError. A transport failure also ends in onLoginError.
 */
package com.allebex.fgoods.login;

import android.content.Context;
import android.content.Intent;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.common.utils.DesCipher;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback extends RequestCallBack<String> {
	final Context context;
	final LoginManager manager;

	LoginCallback(LoginManager manager, Context context2) {
		this.manager = manager;
		this.context = context2;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Map result = responseInfo.getResultMap();
		PrettyLogger.tag(manager.TAG).debug(
				"fooo onLogin======" + result, new Object[0]);
		if (null != responseInfo && CommonUtils2.isStateSuccess(result)) {
			FGoodsApp app = FGoodsApp.getInstance();
			// Each get(...).toString() needs its key to be present in the reply. A missing USERID,
			// CERTSTATE, THUMB or MOBILE throws before the later steps run.
			app.appMode.setUserId(result.get("USERID").toString());
			app.appMode.setUserType(result.get("CERTSTATE").toString());
			app.appMode.setAvatarUrl(result.get("THUMB").toString());
			// The name comes from the account the manager was built with, not from the reply.
			app.appMode.setUserName(manager.apiClient.getName());
			app.appMode.setUserMobile(result.get("MOBILE").toString());

			// 启动信鸽推送服务
			Intent intentStart = new Intent(context, XGPushService.class);
			context.startService(intentStart);
			// PushRegisterCallback only logs or records the registration result. Login carries on
			// without waiting for it.
			XGPushManager.registerPush(app.getApplicationContext(),
					app.appMode.getUserId(), new PushRegisterCallback(this));

			SharedPrefsUtils.putBoolean(app, "AutoLogin", true);
			// Stored as epoch milliseconds written in decimal text.
			SharedPrefsUtils.putString(app, "AutoLoginSetTime", ""
					+ Calendar.getInstance().getTimeInMillis());

			JSONObject object = new JSONObject();
			try {
				object.put("name", manager.apiClient.getName());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			com.g.a.e.a_2
					.a()
					.c(FGoodsApp.getInstance().getApplicationContext(),
							manager.apiClient.getName(), object);

			try {
				// The password is saved as DesCipher hex output. If anything in this block throws,
				// loginToUmeng and onLoggedIn are both skipped, so the subclass gets neither a
				// success nor an error call.
				DesCipher mDesCipher = (new DesCipher());
				SharedPrefsUtils.putString(app, "UserPswd",
						mDesCipher.encryptToHex(manager.apiClient.getPassword()));

				// 登陆友盟账号，
				manager.loginToUmeng();
				// onLoggedIn runs right after the community login is started, not after it
				// completes. UmengLoginListener handles that result separately.
				manager.onLoggedIn();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// 状态码211时通知锁定
			if (result.get("STATE").toString().equals("211")) {
				PrettyLogger.tag(manager.TAG).debug(
						"fooo onLoginFail======" + result, new Object[0]);
				manager.onAccountLocked();
			} else {
				PrettyLogger.tag(manager.TAG).debug(
						"fooo onLoginFail======" + result, new Object[0]);
				// The server's MSG text becomes the message passed to the subclass.
				manager.onLoginError(result.get("MSG").toString());
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onCancelled() {
		super.onCancelled();
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		super.onLoading(total, current, isUploading);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		PrettyLogger.tag(manager.TAG).debug(
				"fooo error======" + error.toString(), new Object[0]);
		// The library's msg string is passed on as the login error.
		manager.onLoginError(msg);
	}
}
