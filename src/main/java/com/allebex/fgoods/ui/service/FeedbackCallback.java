package com.allebex.fgoods.ui.service;

import android.widget.Toast;

import com.allebex.fgoods.common.utils.CommonUtils2;

import java.util.Map;

/**
 * 随便说两句,反馈Callback
 * 
 */
class FeedbackCallback extends com.allebex.fgoods.third.xutils.d.a.d<String> {

	final YaoyiyaoService service;
	
	 FeedbackCallback(YaoyiyaoService service2) {
		service=service2;
	}
	
	@Override
	public  void a(com.allebex.fgoods.third.xutils.d.f<String> responseInfo) {
		Map dgm = responseInfo.b();
		com.allebex.fgoods.third.a.b_2.b("fooooo" + responseInfo.a, new Object[0]);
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
	public void a(com.allebex.fgoods.third.xutils.c.c error, String msg) {
		if (service.sendDialog.isShowing()) {
			service.sendDialog.dismiss();
		}
		Toast.makeText(service.context, "反馈失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public  void a() {
		super.a();
	}

	@Override
	public  void b() {
		super.b();
	}

	@Override
	public  void a(long total, long current, boolean isUploading) {
		super.a(total, current, isUploading);
	}
}
