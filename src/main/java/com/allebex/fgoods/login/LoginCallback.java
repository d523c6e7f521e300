package com.allebex.fgoods.login;

import android.content.Context;
import android.content.Intent;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.common.utils.DesCipher;
import com.allebex.fgoods.common.utils.prefs.PrefUtils;
import com.allebex.fgoods.third.logging.b_2;
import com.allebex.fgoods.third.xutils.c.c;
import com.allebex.fgoods.third.xutils.d.f;
import com.allebex.fgoods.third.xutils.d.a.d;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback extends d<String> {
	final Context context;
	final LoginManager manager;

	LoginCallback(LoginManager manager, Context context2) {
		this.manager = manager;
		this.context = context2;
	}

	@Override
	public void a(f<String> responseInfo) {
		Map result = responseInfo.b();
		b_2.b(manager.TAG).b(
				"fooo onLogin======" + result, new Object[0]);
		if (null != responseInfo && CommonUtils2.isStateSuccess(result)) {
			FGoodsApp app = FGoodsApp.getInstance();
			app.appMode.setUserId(result.get("USERID").toString());
			app.appMode.setCertState(result.get("CERTSTATE").toString());
			app.appMode.setThumb(result.get("THUMB").toString());
			app.appMode.setLoginName(manager.apiClient.getName());
			app.appMode.setMobile(result.get("MOBILE").toString());

			// 启动信鸽推送服务
			Intent intentStart = new Intent(context, XGPushService.class);
			context.startService(intentStart);
			XGPushManager.registerPush(app.getApplicationContext(),
					app.appMode.getUserId(), new PushRegisterCallback(this));

			PrefUtils.put(app, "AutoLogin", true);
			PrefUtils.put(app, "AutoLoginSetTime", ""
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
				DesCipher mDesCipher = (new DesCipher());
				PrefUtils.put(app, "UserPswd",
						mDesCipher.encryptToHex(manager.apiClient.getPassword()));

				// 登陆友盟账号，
				manager.loginToUmeng();
				manager.onLoginFailed();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// 状态码211时通知锁定
			if (result.get("STATE").toString().equals("211")) {
				b_2.b(manager.TAG).b(
						"fooo onLoginFail======" + result, new Object[0]);
				manager.onAccountLocked();
			} else {
				b_2.b(manager.TAG).b(
						"fooo onLoginFail======" + result, new Object[0]);
				manager.onLoginError(result.get("MSG").toString());
			}
		}
	}

	@Override
	public void a() {
		super.a();
	}

	@Override
	public void b() {
		super.b();
	}

	@Override
	public void a(long total, long current, boolean isUploading) {
		super.a(total, current, isUploading);
	}

	@Override
	public void a(c error, String msg) {
		b_2.b(manager.TAG).b(
				"fooo error======" + error.toString(), new Object[0]);
		manager.onLoginError(msg);
	}
}
