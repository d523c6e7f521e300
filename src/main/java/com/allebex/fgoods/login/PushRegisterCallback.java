/*
 * Reports the outcome of push registration. On success it logs the device token. On failure it
 * logs the error code and message, and appends the same text to err.txt in the app's own cache
 * directory.
 */
package com.allebex.fgoods.login;

import com.allebex.fgoods.common.base.log.LogUtils;
import com.tencent.android.tpush.XGIOperateCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class PushRegisterCallback implements XGIOperateCallback {
	final LoginCallback loginCallback;
	PushRegisterCallback(LoginCallback loginCallback) {
		this.loginCallback = loginCallback;
	}

	@Override
	public void onSuccess(Object data, int flag) {
		LogUtils.debug("TPush", "TPush注册成功，设备token为：" + data);
	}

	@Override
	public void onFail(Object data, int errCode, String msg) {
		LogUtils.debug("TPush", "TPush注册失败，错误码：" + errCode + ",错误信息："
				+ msg);
		String s = "TPush注册失败，错误码：" + errCode + ",错误信息："
				+ msg;
		// The context comes from the login callback's manager. StorageUtils.getOwnCacheDirectory
		// picks the directory.
		File cacheFileDir = new File(com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(loginCallback.manager.context, "ExampleApp/Cache"), "err.txt");
		if (!cacheFileDir.exists()) {
			try {
				cacheFileDir.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (cacheFileDir.exists()) {
			try {
				// Opened in append mode, and the text has no line break, so successive failures
				// run together on one line.
				FileOutputStream out = new FileOutputStream(cacheFileDir, true);
				out.write(s.getBytes());
				out.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
