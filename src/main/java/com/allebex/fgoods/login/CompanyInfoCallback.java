/*
 * Handles the reply to the company-info request sent after a certified user's community login.
 * When the reply state is success and the user's custom field does not already contain the
 * returned COMPANY value, it builds a JSON object holding that name, stores its text in the user's
 * custom field, and pushes the profile through the login manager. Failure replies get no handling.
 */
package com.allebex.fgoods.login;

import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class CompanyInfoCallback extends RequestCallBack<String> {
	final LoginManager manager;
	
	CompanyInfoCallback(LoginManager manager) {
		this.manager = manager;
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
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Map result = responseInfo.getResultMap();
		PrettyLogger.debug("fooooo"+responseInfo.result, new Object[0]);
		if (null != responseInfo && CommonUtils2.isStateSuccess(result)) {
			// The check is on the raw field text, so a field that already holds the returned
			// COMPANY value is left as is and no profile update is sent.
			if(manager.user.customField == null || !manager.user.customField.contains(result.get("COMPANY").toString())) {
				JSONObject mJSONObject = new JSONObject();
				JSONObject companyJson = null;
				try {
					// JSONObject.put returns the same object, so companyJson is mJSONObject with
					// its single CompanyName key.
					companyJson = mJSONObject.put("CompanyName", result.get("COMPANY").toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				manager.user.customField = companyJson.toString();
				// The user object must have been set by LoginManager.onLoginSuccess before this
				// reply arrives.
				manager.updateProfile(manager.user);
			}
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}
}
