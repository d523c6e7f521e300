package com.allebex.fgoods.ui.service;

import android.os.Environment;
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
		// The dialog closes first. The capture then runs off the UI thread in
		// ScreenshotFeedbackTask, which reads the currentActivity set here.
		service.fankuiDialog.dismiss();
		try {
			service.currentActivity = ScreenCapture.findTopActivity();
			// A fixed path, so each capture overwrites the previous jietu.png. Reflection failures
			// are only logged and no capture happens.
			String path = Environment.getExternalStorageDirectory() + "/ExampleShop/Cache" + "/jietu.png";
			new Thread(service.new ScreenshotFeedbackTask(path)).start();
		} catch (ClassNotFoundException | IllegalArgumentException | SecurityException | IllegalAccessException
				| InvocationTargetException | NoSuchMethodException | NoSuchFieldException e) {
			e.printStackTrace();
		}
	}
}
