/*
 * Receives the community SDK's result for a profile update and casts it to Response. An errCode of
 * 0 triggers no action, and neither does any other code.
 */
package com.allebex.fgoods.login;

import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.Response;

class ProfileUpdateListener implements Listeners.CommListener {
	final LoginManager manager;
	ProfileUpdateListener(LoginManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void onStart() {
	}
	
	@Override
	public void onComplete(Object arg0) {
		onProfileResponse((Response) arg0);
	}
	
	public void onProfileResponse(Response response) {
		if (response.errCode == 0) {
		}
	}
}
