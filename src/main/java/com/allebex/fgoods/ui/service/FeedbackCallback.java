/*
 * Handles the server reply to a submission from YaoyiyaoService.sendFeedback. Whether the state
 * check passes, fails or the request errors, it closes sendDialog if still showing and then shows
 * a toast: the server's MSG text on success, otherwise a fixed failure message. The start, cancel
 * and loading hooks only pass through to the base callback.
 */
package com.allebex.fgoods.ui.service;

import android.widget.Toast;

import com.allebex.fgoods.common.utils.CommonUtils2;

import java.util.Map;

/**
 * 随便说两句,反馈Callback
 * 
 */
class FeedbackCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {

	final YaoyiyaoService service;
	
	 FeedbackCallback(YaoyiyaoService service2) {
		service=service2;
	}
	
	@Override
	public  void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> responseInfo) {
		// CommonUtils2.isStateSuccess on this map picks the branch; MSG is read only when it
		// passes.
		Map dgm = responseInfo.getResultMap();
		com.allebex.fgoods.third.logging.PrettyLogger.debug("fooooo" + responseInfo.result, new Object[0]);
		if (responseInfo != null && CommonUtils2.isStateSuccess(dgm)) {
			if (service.sendDialog.isShowing()) {
				service.sendDialog.dismiss();
			}
			Toast.makeText(service.context, dgm.get("MSG").toString(), Toast.LENGTH_SHORT).show();
		} else {
			if (service.sendDialog.isShowing()) {
				service.sendDialog.dismiss();
			}
			Toast.makeText(service.context, "反馈失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(com.allebex.fgoods.third.xutils.exception.HttpException error, String msg) {
		if (service.sendDialog.isShowing()) {
			service.sendDialog.dismiss();
		}
		Toast.makeText(service.context, "反馈失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public  void onStart() {
		super.onStart();
	}

	@Override
	public  void onCancelled() {
		super.onCancelled();
	}

	@Override
	public  void onLoading(long total, long current, boolean isUploading) {
		super.onLoading(total, current, isUploading);
	}
}
