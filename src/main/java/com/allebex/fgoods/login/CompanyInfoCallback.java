package com.allebex.fgoods.login;

import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.logging.b_2;
import com.allebex.fgoods.third.xutils.c.c;
import com.allebex.fgoods.third.xutils.d.f;
import com.allebex.fgoods.third.xutils.d.a.d;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class CompanyInfoCallback extends d<String> {
	final LoginManager manager;
	
	CompanyInfoCallback(LoginManager manager) {
		this.manager = manager;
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
	public void a(f<String> responseInfo) {
		Map result = responseInfo.b();
		b_2.b("fooooo"+responseInfo.a, new Object[0]);
		if (null != responseInfo && CommonUtils2.isStateSuccess(result)) {
			if(manager.user.customField == null || !manager.user.customField.contains(result.get("COMPANY").toString())) {
				JSONObject mJSONObject = new JSONObject();
				JSONObject companyJson = null;
				try {
					companyJson = mJSONObject.put("CompanyName", result.get("COMPANY").toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				manager.user.customField = companyJson.toString();
				manager.updateProfile(manager.user);
			}
		}
	}

	@Override
	public void a(c error, String msg) {
	}
}
