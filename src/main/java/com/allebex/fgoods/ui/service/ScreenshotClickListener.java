package com.allebex.fgoods.ui.service;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.reflect.InvocationTargetException;

/**
 * 点击截图的监听事件。
 * 
 */
class ScreenshotClickListener implements View.OnClickListener {

	final YaoyiyaoService service;
	
	 ScreenshotClickListener(YaoyiyaoService service2) {
		service=service2;
	}
	
	@Override
	public void onClick(View v) {
		service.shakeCount = 0;
		// The dialog closes first. The capture then runs on the UI thread, posted after this click,
		// in ScreenshotFeedbackTask, which reads the currentActivity set here.
		service.fankuiDialog.dismiss();
		try {
			service.currentActivity = ScreenCapture.findTopActivity();
			// A fixed path, so each capture overwrites the previous jietu.png. Reflection failures
			// are only logged and no capture happens.
			String path = Environment.getExternalStorageDirectory() + "/ExampleShop/Cache" + "/jietu.png";
			new Handler(Looper.getMainLooper()).post(service.new ScreenshotFeedbackTask(path));
		} catch (ClassNotFoundException | IllegalArgumentException | SecurityException | IllegalAccessException
				| InvocationTargetException | NoSuchMethodException | NoSuchFieldException e) {
			e.printStackTrace();
		}
	}
}
