/*
 * Handles the result of a renamed community login under the same rules as the first attempt. Code
 * 0 proceeds to onLoginSuccess, and code 10013 renames and tries again.
 */
package com.allebex.fgoods.login;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.imageloader.utils.Md5Helper;
import com.umeng.comm.core.login.LoginListener;

class UmengLoginRetryListener implements LoginListener {
	final LoginManager manager;
	
	UmengLoginRetryListener(LoginManager manager) {
		this.manager = manager;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(int stCode, CommUser user) {
		if (stCode == 0) {
			manager.onLoginSuccess();
		} else if (stCode == 10013) {
			// Each further 10013 hashes the name in the returned user again, giving another
			// four-character name and another attempt.
			manager.loginToUmengWithName(Md5Helper.toMD5(user.name).substring(5, 9));
		}
	}
}
