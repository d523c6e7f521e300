/*
 * Runs a two-stage login. The constructor stores the credentials and posts the mobile login at
 * once, and LoginCallback handles the reply. On success, loginToUmeng signs in to the community
 * SDK. Once that succeeds, a certified user's company info is fetched and written into their
 * community profile. The callbacks reach back through the package-private fields. Subclasses
 * supply the three outcome hooks.
 */
package com.allebex.fgoods.login;

import android.content.Context;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.impl.CommunityFactory;

public abstract class LoginManager {
	/**
	 * LoginCallback uses this as its log tag.
	 */
	String TAG = "LoginDDZH";
	/**
	 * Holds the account and the plain password from the constructor. LoginCallback reads them to
	 * set the user name and to store the encrypted copy.
	 */
	Credentials apiClient = new Credentials();
	Context context;
	/**
	 * Set only by onLoginSuccess, and only for certified users. CompanyInfoCallback reads and
	 * rewrites its custom field.
	 */
	CommUser user;
	
	class Credentials {
		private String name;
		private String password;
		
		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPassword() {
			return password;
		}

		public void setPassword(String password) {
			this.password = password;
		}
	}

	/**
	 * Unusable outside this class, so every subclass must pass a context and credentials.
	 */
	@SuppressWarnings("unused")
	private LoginManager() {
	}
	
	public LoginManager(Context context, String account, String passwd) {
		apiClient.setName(account);
		apiClient.setPassword(passwd);
		this.context = context;
		// The request is sent from the constructor, so creating the manager is all it takes to
		// start the login.
		loginWithMobile(context, account, passwd);
	}
	
	public void loginWithMobile(Context context, String account, String passwd) {
		HttpRequester api=HttpRequester.getInstance();
		RequestParams params=new RequestParams();
		params.addBodyParameter("PASSWD", passwd);
		params.addBodyParameter("MOBILE", account);
		api.postLogin(params, new LoginCallback(this, context));
	}
	
	public void loginToUmeng() {
		CommunitySDK mCommSDK = CommunityFactory.getCommSDK(FGoodsApp.getInstance().getBaseContext());
		CommUser mUser = FGoodsApp.getInstance().getCommUser();
		mCommSDK.loginToUmengServer(FGoodsApp.getInstance().getBaseContext(), mUser, new UmengLoginListener(this));
	}
	
	public void loginToUmengWithName(String name) {
		CommunitySDK mCommSDK = CommunityFactory.getCommSDK(FGoodsApp.getInstance().getBaseContext());
		CommUser mUser = FGoodsApp.getInstance().getCommUser();
		// Renames the app's shared CommUser object itself before retrying. UmengLoginRetryListener
		// receives the result.
		mUser.name = name;
		mCommSDK.loginToUmengServer(FGoodsApp.getInstance().getBaseContext(), mUser, new UmengLoginRetryListener(this));
	}
	
	final void onLoginSuccess() {
		// Only certified users go on to the company sync. For any other user, the flow ends here.
		if(FGoodsApp.getInstance().isCertified()) {
			user = CommConfig.getConfig().loginedUser;
			fetchUserInfo();
		}
	}
	
	public void updateProfile(CommUser user) {
		CommunitySDK mCommSDK = CommunityFactory.getCommSDK(FGoodsApp.getInstance().getBaseContext());
		mCommSDK.updateUserProfile(user, new ProfileUpdateListener(this));
	}
	
	private void fetchUserInfo() {
		HttpRequester client = HttpRequester.getInstance();
		RequestParams params = new RequestParams();
		// Empty params mean this side adds no body fields to the request.
		client.fetchCompanyInfo(params, new CompanyInfoCallback(this));
	}
	
	public abstract void onLoggedIn();
	public abstract void onLoginError(String message);
	public abstract void onAccountLocked();
}
