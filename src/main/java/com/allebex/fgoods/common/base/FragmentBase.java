/*
 * A base fragment that supplies the host context, a ResponseHandler, helpers for starting
 * activities, a loading dialog, toasts, alert dialogs, keyboard hiding and a location-permission
 * check. The session-timeout state is static: the timer, task and handler are shared by all
 * instances. Each onCreate stamps the current time as the session start and installs a handler
 * bound to the newest fragment. SessionTimeoutTask compares elapsed time with the app's session
 * timeout and posts MSG_SESSION_TIMEOUT to that handler. Hiding the fragment hides the keyboard
 * and then calls the subclass's onSessionReady.
 */
package com.allebex.fgoods.common.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.common.base.log.LogUtils;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.common.utils.ResponseHandler;
import com.allebex.fgoods.common.utils.text.StringUtils;
import com.allebex.fgoods.common.utils.ToastUtil;
import com.allebex.fgoods.ui.base.ClickHandler;
import com.allebex.fgoods.ui.widget.dialog.AlertDialogUtil;
import com.allebex.fgoods.ui.widget.dialog.CommonDialog;
import com.allebex.fgoods.ui.widget.dialog.ProgressBarDialog;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public abstract class FragmentBase extends Fragment implements ClickHandler  {

	private static final String LOG_TAG = LogUtils.getClassTag(FragmentBase.class, true);
	
	/**
	 * Must equal the case value that FragmentSessionHandler switches on, 90001.
	 */
	private static final int MSG_SESSION_TIMEOUT = 90001;
	
	protected ProgressBarDialog progressDialog;
	public Context context;
	protected CommonDialog.CommonDialogBuilder alertDialogBuilder;
	public ResponseHandler utils;
	protected boolean hidden;
	protected boolean initialized;
	
	/**
	 * Static, so a stop in any FragmentBase instance cancels the timer for all of them.
	 */
	private static Timer timeoutTimer;
	private static TimerTask timeoutTask ;
	/**
	 * Always points at the handler of the most recently created fragment.
	 */
	private static Handler timeoutHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Holds the host activity; onHideKeyboard casts it to Activity, and the dialogs use it as
		// their context.
		context=getActivity();
		utils=new ResponseHandler();
		// Replaces the handler of any earlier fragment, so timeout messages go to the newest
		// fragment.
		timeoutHandler = new FragmentSessionHandler(this);
		// Resets the session start, from which SessionTimeoutTask measures elapsed time.
		FGoodsApp.getInstance().appMode.setTimestamp(System.currentTimeMillis());
	}
	
	/**
	 * Returns null instead of throwing when no string resource has this id.
	 */
	public String getStringSafe(int id) {
		String stringSafe = null;
		try {
			stringSafe = getResources().getString(id) ;
		}
		catch (Resources.NotFoundException e) { //$FALL-THROUGH$
			
		}
		return stringSafe;
	}
	
	/**
	 * Returns false when the start throws; the host activity is finished only after a successful
	 * start, because the exception skips finish().
	 */
	protected boolean startActivityInContext(Context currentContext, Class<?> cl, Bundle b, boolean finish) {
		boolean success = true;
		try {
			Intent intent = new Intent(currentContext, cl);
			if(b!=null) intent.putExtras(b);
			startActivity(intent);
			if(finish){
				getActivity().finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
		}
		return success;
	}

	protected boolean startActivityInContext(Context currentContext, Class<?> cl, boolean finish) {
		return  startActivityInContext(currentContext, cl, null, finish);
	}
	
	public boolean startActivityInContext(Context currentContext, Class<?> cl) {
		return  startActivityInContext(currentContext, cl, null, false);
	}
	
	/**
	 * Unlike startActivityInContext, this has no try/catch, so a failed start throws to the
	 * caller.
	 */
	protected void startActivityWithBundleForResult(Class<?> cl, Bundle b, boolean finish, int requestCode) {
		Intent intent = new Intent(getActivity(), cl);
		if(b!=null) intent.putExtras(b);
		startActivityForResult(intent, requestCode);
		if(finish){
			getActivity().finish();
		}
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Becoming hidden hides the keyboard, which then calls onSessionReady; becoming visible
		// calls the onHidden hook.
		if (isHidden()) {
			this.hidden = true;
			onHideKeyboard();
		} else {			
			this.hidden = false;
			onHidden();
		}
	}

	public void onHidden() {}

	public void onHideKeyboard() {
		InputMethodManager imm = (InputMethodManager) FGoodsApp.getInstance().getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard only when the input method is active and the host activity has a
		// focused view with a window token. Otherwise the keyboard is left alone, but
		// onSessionReady still runs.
		if (imm.isActive()&&((Activity)context).getCurrentFocus()!=null&&((Activity)context).getCurrentFocus().getWindowToken()!=null) {
			imm.hideSoftInputFromWindow(((Activity)context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		onSessionReady();
	}

	protected abstract void onSessionReady();

	protected static boolean isNetworkAvailable(Context context) {
		return CommonUtils2.isNetworkAvailable(context);
	}

	protected void showLoading() {
		// Created lazily once with the host context and then reused; a call while it is showing
		// does nothing.
		if (progressDialog == null) {
			progressDialog = new ProgressBarDialog(FragmentBase.this.context);
		}

		if (progressDialog.isShowing()) {
			return;
		} else {
			progressDialog.show();
		}
	}

	public void hideLoading() {
		if (progressDialog == null) {
			// Creating it here means calling hideLoading before any showLoading is harmless.
			progressDialog = new ProgressBarDialog(FragmentBase.this.context);
		}
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	protected void showToastResId(int resId) {
		ToastUtil.show(getActivity(), resId, 0);
	}

	public void showToast(String message) {
		ToastUtil.show(getActivity(), message, 0);
	}

	public boolean requestLocationPermission() {
		boolean ok = false;
		// Returns true only when the permission is already granted. Otherwise it requests the
		// permission with request code 1 and returns false; the user's answer arrives later
		// through the permission-result callback.
		if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			// We are dealing with one permission, passed in as an array of size 1.
			requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},	1);
		} else {
			ok = true;
		}
		return ok;
	}

	@Override
	public void onDestroy(){
		// Only the fragment that owns the shared handler removes its pending messages and clears
		// it, so destroying an older fragment leaves the newer fragment's handler in place.
		if(timeoutHandler != null && ((FragmentSessionHandler) timeoutHandler).fragment == this){
			timeoutHandler.removeCallbacksAndMessages(null);
			timeoutHandler = null;
		}
		super.onDestroy();
	}

	@Override
	public void onStop(){
		// Cancels the shared task and timer whenever any instance stops, even if another instance
		// started them.
		if(timeoutTask != null){
			timeoutTask.cancel();
			timeoutTask = null;
		}
		if(timeoutTimer !=null){
			timeoutTimer.cancel();
			timeoutTimer = null;
		}
		super.onStop();
	}

	protected void showAlertMessage(Context context, String sMsg){
		// The builder is created once and reused; each call sets a new message and builds a fresh
		// dialog whose "确定" button only dismisses it.
		if (alertDialogBuilder == null) {
			alertDialogBuilder = new CommonDialog.CommonDialogBuilder(context);
		}
		alertDialogBuilder.setMessage(sMsg).setPositiveButton("确定", new FragmentDismissClickListener(this));
		alertDialogBuilder.build().show();
	}

	public void showCustomDialog(String title, String message,final DialogInterface.OnClickListener positiveListener,
			final DialogInterface.OnClickListener negativeListener, String positiveMsg, String negativeMsg, boolean touchBackCancelable){
		AlertDialogUtil.show(context,title,message,positiveListener,negativeListener,positiveMsg,negativeMsg,touchBackCancelable);
	}
	public void showDialog(final String message, final DialogInterface.OnClickListener positiveListener) {
		// A single-button dialog that the user can cancel with a touch outside or the back key.
		showCustomDialog(null, message, positiveListener, null, null, null, true);
	}

	public void showTwoButtonDialog(final String message, final DialogInterface.OnClickListener positiveListener,
			final DialogInterface.OnClickListener negativeListener) {
		showCustomDialog(null, message, positiveListener, negativeListener, null, null, true);
	}


	public void showDialogNotCancelable(final String message, final DialogInterface.OnClickListener positiveListener) {
		// Same as showDialog, but touchBackCancelable is false, so the user can close it only with
		// its button.
		showCustomDialog(null, message, positiveListener, null, null, null, false);
	}

	public void showDialogWithType(final String message, final DialogInterface.OnClickListener positiveListener, final int type) {
		showDialogWithType(message, positiveListener, null, type);
	}
	
	public void showDialogWithType(final String message, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener, final int type) {
		AlertDialogUtil.show(context, null, message, positiveListener, negativeListener, null, null, true, type);
	}

	public void hideKeyboard() {
		// Does nothing when no view has focus.
		if(getActivity().getCurrentFocus() != null){
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
					0);
		}
	}

	protected String extractMessage(final Map<String, Object> bodyData, String failedMessage) {
		// Falls back to failedMessage when the map is null or has no MSG entry, and uses MSG only
		// when its text is not blank: {"MSG":" "} yields failedMessage, while {"MSG":"ok"} yields
		// "ok".
		if (bodyData == null || bodyData.equals("") || bodyData.get("MSG") == null) {
			return failedMessage;
		} else if (!StringUtils.isBlank(bodyData.get("MSG").toString())) {
			failedMessage = bodyData.get("MSG").toString();
		}
		return failedMessage;
	}

	/**
	 * Empty default; subclasses override it to handle clicks.
	 */
	@Override
	public void handleClick(View v) {

	}

	private class SessionTimeoutTask extends TimerTask
	{
		@Override
		public void run (){
			// Milliseconds elapsed since the timestamp set in onCreate.
			float alltime = (System.currentTimeMillis() - FGoodsApp
					.getInstance().appMode.getTimestamp());
			// The session timeout is in minutes, so a value of 30 means 1,800,000 ms. On expiry
			// the task cancels the shared task and timer so the message is posted once.
			// sendMessage then hands the message from the timer thread to the handler's thread.
			if (alltime >= (FGoodsApp.getInstance().appMode.getSessionTimeout() * 60 * 1000)) {
				if (timeoutTask != null) {
					timeoutTask.cancel();
					timeoutTask = null;
				}
				if (timeoutTimer != null) {
					timeoutTimer.cancel();
					timeoutTimer = null;
				}
				Message message = new Message();
				message.what = MSG_SESSION_TIMEOUT;
				timeoutHandler.sendMessage(message);
			}
		}
	}
}
