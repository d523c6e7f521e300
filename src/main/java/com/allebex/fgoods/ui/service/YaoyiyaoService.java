/*
 * Runs in the background listening to the accelerometer and, after a strong shake while the app is
 * in the foreground and shaking is enabled in AlertPrefs, shows an overlay dialog offering
 * screenshot, write-feedback and no-problem options. The listener classes in this package keep a
 * reference to the service and work directly on its package-private fields: shakeCount, both
 * dialogs, inputEdit, countView, context and currentActivity. The screenshot option sets
 * currentActivity and posts ScreenshotFeedbackTask, which saves the capture and opens the feedback
 * screen. The sensor listener is registered in onCreate and removed in onDestroy.
 */
package com.allebex.fgoods.ui.service;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.prefs.AlertPrefs;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.common.utils.app.AppStateUtils;
import com.allebex.fgoods.common.utils.sdk.SdkVersionUtil;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.ui.view.AtyFanKui;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * 摇一摇后台服务。
 * 
 */
public class YaoyiyaoService extends Service implements SensorEventListener {
	private SensorManager sensorManager = null;
	private Vibrator vibrator = null;
	/**
	 * Counts readings above the shake threshold; it is reset to 0 before the dialog is shown and
	 * by each option or cancel on that dialog.
	 */
	int shakeCount = 0;
	// 截图界面
	Dialog fankuiDialog;
	Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		// context must be set before registerSensor, which casts it back to this service as the
		// SensorEventListener.
		context=this;
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		registerSensor();
	}

	public void registerSensor() {
		sensorManager.registerListener((SensorEventListener) context, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	public void unregisterSensor() {
		// Removes this service from every sensor it listens to, ending onSensorChanged calls.
		sensorManager.unregisterListener(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service works only through onCreate and its sensor
		// callback.
		return null;
	}

	@Override
	public void onSensorChanged(SensorEvent ev) {
		int sensorType = ev.sensor.getType();
		float[] values = ev.values;
		if (sensorType == Sensor.TYPE_ACCELEROMETER) {

			// Accelerometer values are in m/s², so 17 is well above gravity's 9.81; a reading of
			// (2.1, 18.4, 9.0) counts as a shake because one axis exceeds 17 in magnitude.
			if ((Math.abs(values[0]) > 17 || Math.abs(values[1]) > 17 || Math.abs(values[2]) > 17)) {
				shakeCount++;
				Log.d("sensor x ", "============ values[0] = " + values[0]);
				Log.d("sensor y ", "============ values[1] = " + values[1]);
				Log.d("sensor z ", "============ values[2] = " + values[2]);
				/**
				 * 判断是否启用摇一摇功能。
				 */

				if (AppStateUtils.isForeground(context) && AlertPrefs.isShakeEnabled(context)) {
					// Both branches reset the counter and show the dialog behind the same
					// overlay-permission check; only the first also vibrates for 500 ms and
					// reports the shake event.
					if (AlertPrefs.isVibrateEnabled(context)) {
						shakeCount = 0;

						if (SdkVersionUtil.isAtLeast(23)) {//做系统版本6.0兼容处理
							com.allebex.fgoods.third.logging.PrettyLogger.tag("Service").debug("fooo Settings================" + Settings.canDrawOverlays(context), new Object[0]);
							// From API 23, without the draw-over-apps permission the settings
							// screen for this package opens in a new task and no dialog appears;
							// the next shake checks again.
							if (!Settings.canDrawOverlays(context)){
								Intent globalIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
								globalIntent.setData(Uri.parse("package:" + getPackageName()));
								globalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(globalIntent);
								return;
							}
						}
						vibrator.vibrate(500);
						EventReporter.reportEvent(YaoyiyaoService.this, "摇一摇反馈-摇");

						showFankuiDialog();
					} else {
						shakeCount = 0;
						if (SdkVersionUtil.isAtLeast(23)) {//做系统版本6.0兼容处理
							com.allebex.fgoods.third.logging.PrettyLogger.tag("Service").debug("fooo Settings================" + Settings.canDrawOverlays(context), new Object[0]);
							if (!Settings.canDrawOverlays(context)){
								Intent globalIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
								globalIntent.setData(Uri.parse("package:" + getPackageName()));
								globalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(globalIntent);
								return;
							}
						}
						showFankuiDialog();
					}
				}
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/**
	 * The dialog is built once and reused; later calls only re-show it when hidden. The
	 * application context plus the overlay window type (TYPE_APPLICATION_OVERLAY from API 26) let a Service show it over
	 * whatever is on screen.
	 */
	public void showFankuiDialog() {
		if(fankuiDialog==null){
			fankuiDialog = new Dialog(getApplicationContext(),R.style.load_dialog);
			fankuiDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 不显示标题
			fankuiDialog.setContentView(R.layout.fankuidia);
			fankuiDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

			RelativeLayout jietu_layout = (RelativeLayout) fankuiDialog.findViewById(R.id.jie_tu_layout);
			RelativeLayout shuo_shuo_layout = (RelativeLayout) fankuiDialog.findViewById(R.id.shuo_shuo_layout);
			RelativeLayout zou_kai_layout = (RelativeLayout) fankuiDialog.findViewById(R.id.zou_kai_layout);

			// Cancelling resets shakeCount; each option's listener also dismisses this same dialog
			// instance.
			fankuiDialog.setOnCancelListener(new DialogCancelListener(this));
			jietu_layout.setOnClickListener(new ScreenshotClickListener(this));

			zou_kai_layout.setOnClickListener(new NoIssueClickListener(this));

			// 点击反馈意见按钮跳转至另外一个Activity
			shuo_shuo_layout.setOnClickListener(new WriteFeedbackClickListener(this));
		}

		if (!fankuiDialog.isShowing()) {
			// The window type is set on every show, before show() adds the window, so the overlay
			// type is always in place.
			fankuiDialog.getWindow().setType(SdkVersionUtil.isAtLeast(26) ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
					: WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			fankuiDialog.show();
		}
	}

	/**
	 * 初始化提交反馈意见布局
	 */
	Dialog sendDialog;
	/**
	 * countView and inputEdit stay null until showSendDialog builds the send dialog;
	 * CharCountWatcher and the click listeners read them through this service.
	 */
	TextView countView;
	EditText inputEdit;

	private void showSendDialog() {
		if (sendDialog == null) {
			sendDialog = new Dialog(getApplicationContext());
			sendDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 不显示标题
			sendDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			sendDialog.setContentView(R.layout.send_fankui_dia);
			// 取消
			Button send_btn = (Button) sendDialog.findViewById(R.id.button1);
			// 提交
			Button rem_btn = (Button) sendDialog.findViewById(R.id.button2);
			// 剩余字数
			countView = (TextView) sendDialog.findViewById(R.id.textNum);
			inputEdit = (EditText) sendDialog.findViewById(R.id.yijian_edit);
			// mTextWatcher is initialised with the object, so it already exists when this runs.
			inputEdit.addTextChangedListener(mTextWatcher);
			// button1 is the cancel button and clears the input; button2 submits it.
			send_btn.setOnClickListener(new ClearInputClickListener(this));

			sendDialog.setOnCancelListener(new ClearInputCancelListener(this));

			rem_btn.setOnClickListener(new SubmitFeedbackClickListener(this));
		}
		if (!sendDialog.isShowing()) {
			sendDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			sendDialog.show();
		}
	}

	TextWatcher mTextWatcher = new CharCountWatcher(this);

	/**
	 * 提交反馈内容
	 * 
	 * @param content
	 */
	final void sendFeedback(String content) {
		// The text is posted as body parameter CONTENT through the shared HttpRequester;
		// FeedbackCallback closes sendDialog and reports the outcome in a toast.
		HttpRequester httpRequester = HttpRequester.getInstance();
		com.allebex.fgoods.third.xutils.http.RequestParams params = new com.allebex.fgoods.third.xutils.http.RequestParams();
		params.addBodyParameter("CONTENT", content);
		httpRequester.submitFeedback(params, new FeedbackCallback(this));
	}

	/**
	 * Set by ScreenshotClickListener just before posting ScreenshotFeedbackTask, which captures
	 * this activity; it is null when no unpaused activity was found.
	 */
	Activity currentActivity = null;

	// 获取Activity类
	public static Activity findTopActivity() throws ClassNotFoundException, IllegalArgumentException, SecurityException,
			IllegalAccessException, InvocationTargetException, NoSuchMethodException, NoSuchFieldException {
		// Same reflective lookup as ScreenCapture.findTopActivity: the activity of the first
		// unpaused record in ActivityThread's mActivities, or null.
		Class activityThreadClass = Class.forName("android.app.ActivityThread");
		Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
		Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
		activitiesField.setAccessible(true);
		Map<Object, Object> activities = (Map<Object, Object>) activitiesField.get(activityThread);
		for (Object activityRecord : activities.values()) {
			Class activityRecordClass = activityRecord.getClass();
			Field pausedField = activityRecordClass.getDeclaredField("paused");
			pausedField.setAccessible(true);
			if (!pausedField.getBoolean(activityRecord)) {
				Field activityField = activityRecordClass.getDeclaredField("activity");
				activityField.setAccessible(true);
				Activity activity = (Activity) activityField.get(activityRecord);
				return activity;
			}
		}
		return null;
	}

	/**
	 * Runs on the main thread, where the view's drawing cache may be built. It writes the
	 * screenshot to path, then opens AtyFanKui with the file path under the extra "jietuFile".
	 */
	class ScreenshotFeedbackTask implements Runnable {

		String path;

		public ScreenshotFeedbackTask(String path) {
			this.path = path;
		}

		@Override
		public void run() {
			// saveScreenshot catches its file errors and returns, so the feedback screen opens
			// whether or not the file was written.
			ScreenCapture.saveScreenshot(currentActivity, new File(path));

			Intent intent = new Intent(getBaseContext(), AtyFanKui.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("jietuFile", path);
			getApplication().startActivity(intent);
			EventReporter.reportEvent(context, "摇一摇反馈-截图吐槽");
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Unregistering stops sensor callbacks to a destroyed service.
		unregisterSensor();
	}
}
