/*
 * Handles Tencent XG push callbacks. Custom text messages become a system notification, and clicks
 * on a notification may open a bidding detail screen directly. onTextMessage parses the message's
 * custom JSON and calls showNotification. showNotification creates the Notification and
 * NotificationManager kept in instance fields and attaches a target screen chosen by the JSON
 * "type". onTextMessage then fills the custom layout, applies the alert preferences and posts the
 * notification. Because those fields are only assigned inside showNotification, that call must
 * come before the lines that use them.
 */
package com.allebex.fgoods.third.xg.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.prefs.AlertPrefs;
import com.allebex.fgoods.common.utils.app.AppStateUtils;
import com.allebex.fgoods.common.utils.sdk.SdkVersionUtil;
import com.allebex.fgoods.state.ActiveState;
import com.allebex.fgoods.state.IdleState;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.ui.view.ActivityLogin;
import com.allebex.fgoods.ui.view.ActivitySalerBiddingDeatil;
import com.allebex.fgoods.ui.view.ActivitySalerSucDetail;
import com.allebex.fgoods.ui.view.AtyShareWebView;
import com.allebex.fgoods.ui.view.MainActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {
	public static final String UPDATE_LISTVIEW_ACTION = "com.allebex.fgoods.ui.view.UPDATE_LISTVIEW";
	public static final String TAG = "MessageReceiver";
	/**
	 * Fixed ID for every posted notification, so each new push replaces the one currently shown
	 * instead of stacking.
	 */
	private static int NOTIFICATION_ID = 148634;
	/**
	 * Built by showNotification, then completed and posted by onTextMessage; this state is shared
	 * between the two calls.
	 */
	private Notification notification;
	private NotificationManager notificationManager;
	/**
	 * Drawn into the custom layout's icon view; showNotification skips that step when this is 0.
	 */
	private int iconResId = R.drawable.ic_launcher;

	@Override
	public void onNotifactionShowedResult(Context paramContext,
										  XGPushShowedResult paramXGPushShowedResult) {
		// Only logs the title of a notification the push SDK has displayed.
		PrettyLogger.tag("fooo Receiver:").logNoThrowable("fooo " + "通知展示" + "========" + paramXGPushShowedResult.getTitle());
	}

	private final String logTag = "fooo Receiver:";

	public MessageReceiver() {
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		if (context != null && errorCode != 0) {
			String msg = "反注册失败";
			msg = msg + errorCode;
		}
	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		if (context != null) {
			if (errorCode == 0) {
				String msg = "\"" + tagName + "\"设置成功";
			} else {
				String msg = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
			}
		}
	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		if (context != null) {
			if (errorCode == 0) {
				String msg = "\"" + tagName + "\"删除成功";
			} else {
				String msg = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
			}
		}
	}

	@Override
	public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
		PrettyLogger.tag(logTag).logNoThrowable("get onclick======" + "通知被点击");
		// Nothing more is done without a context to start activities from or a result to read.
		if (context == null || message == null) {
			return;
		}

		// Action type 0 is handled as the notification being opened and 2 as it being cleared,
		// which is only logged.
		if (message.getActionType() == 0L) {
			String text = "通知被打开 :" + message;
			PrettyLogger.tag(logTag).logNoThrowable("fooo " + "clicked=============" + "点击");
			String customContent = message.getCustomContent();
			PrettyLogger.tag(logTag).logNoThrowable("fooo " + "通知customContent===========" + customContent);
			PrettyLogger.tag(logTag).logNoThrowable("fooo " + "通知Content===========" + message.getContent());
			PrettyLogger.tag(logTag).logNoThrowable("fooo " + "通知Title===========" + message.getTitle());
			PrettyLogger.tag(logTag).logNoThrowable("fooo " + "通知message===========" + message.toString());

			PrettyLogger.tag(logTag).logNoThrowable("通知 isRunning==============" + AppStateUtils.isRunning(context));
			PrettyLogger.tag(logTag).logNoThrowable("通知 isExsitinTask============" + AppStateUtils.isRunning(context));
			PrettyLogger.tag(logTag).logNoThrowable("通知 isForeground==============" + AppStateUtils.isForeground(context));

			// 页面跳转
			if (customContent != null && customContent.length() != 0) {
				// Only a non-empty custom payload can lead to navigation; malformed JSON lands in
				// the outer catch and nothing opens.
				try {
					JSONObject obj = new JSONObject(customContent);
					PrettyLogger.tag(logTag).logNoThrowable("fooo obj======" + obj.toString());
					// isNull is true both when "type" is absent and when it is JSON null, so
					// either case skips navigation.
					if (!obj.isNull("type")) {
						String type = obj.getString("type");

						PrettyLogger.tag(logTag).logNoThrowable("fooo get custom value:" + type);
						PrettyLogger.logNoThrowable("fooo Receiver:买家发布找货啦");
						// Only type A is acted on here; every other type is ignored by this
						// handler.
						if (type.equals("A")) {
							// Posts ActiveState on the default EventBus before navigating, as
							// showNotification does for type A.
							EventBus.getDefault().post(new ActiveState());
							Intent notifyIntent = new Intent(context, ActivitySalerBiddingDeatil.class);
							try {
								PrettyLogger.tag(logTag).logNoThrowable("fooo 来了吗？？？？？？？");
								// A missing reqid throws here and is caught just below, so the
								// activity is not started at all.
								notifyIntent.putExtra("REQUIREID", obj.getString("reqid"));
								notifyIntent.putExtra("FROM_NOTIFICAITON", true);
								// NEW_TASK is required because the receiver's context is not an
								// Activity.
								notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(notifyIntent);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}


		} else if (message.getActionType() == 2L) {
			String text = "通知被清除 :" + message;
			PrettyLogger.tag(logTag).logNoThrowable("fooo " + "cancel");
		}
	}

	@Override
	public void onRegisterResult(Context context, int errorCode,
								 XGPushRegisterResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = message + "注册成功";
			String token = message.getToken();

		} else {
			text = message + "注册失败，错误码：" + errorCode;
		}
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		String text = "收到消息:" + message.toString();

		String customContent = message.getCustomContent();
		String messageTitle = message.getTitle();
		String messageContent = message.getContent();

		PrettyLogger.tag(logTag).debug("customContent :" + customContent);
		PrettyLogger.tag(logTag).debug("title: " + messageTitle);
		PrettyLogger.tag(logTag).debug("content: " + messageContent);

		// Messages without custom content produce no notification at all. For example,
		// {"type":"A","reqid":"42"} builds a notification that opens the bidding detail for
		// request 42.
		if (customContent != null && customContent.length() != 0) {
			try {
				JSONObject obj = new JSONObject(customContent);
				if (!obj.isNull("type")) {
					// The value read here is the type code, passed to showNotification to pick the
					// target screen.
					String url = obj.getString("type");
					showNotification(context, messageTitle, url, obj);
					// These text views belong to the xg_content_view layout that showNotification
					// set as contentView. This must run after that call, which assigns the
					// notification field.
					notification.contentView.setTextViewText(R.id.content_view_text, messageTitle);
					notification.contentView.setTextViewText(R.id.content_view_text1, messageContent);

					//默认指示灯,按设置开启震动和提示音
					notification.defaults = Notification.DEFAULT_LIGHTS;
					// defaults is a bit mask that starts at DEFAULT_LIGHTS and ORs in vibrate and
					// sound, e.g. with both preferences on the result is lights, vibration and
					// sound.
					if (AlertPrefs.isVibrateEnabled(context)) {
						notification.defaults |= Notification.DEFAULT_VIBRATE;
					}
					if (AlertPrefs.isSoundEnabled(context)) {
						notification.defaults |= Notification.DEFAULT_SOUND;
					}
					// Auto-cancel removes the notification once the user taps it.
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
					// The ID is the same each time, so this replaces any earlier push notification
					// still in the tray.
					notificationManager.notify(NOTIFICATION_ID, notification);
				} else {
					// Reached only when type is missing or null, so the logged value is true.
					PrettyLogger.tag(logTag).logNoThrowable("exception: " + obj.isNull("type"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/***
	 * 显示notification
	 */
	private void showNotification(Context context, String title, String type,
								  JSONObject obj) {
		// Stays null for type E and unknown types, so the notification then gets no click target.
		Intent intent = null;

		PrettyLogger.logNoThrowable("fooooo type = " + type);

		// 消息通知栏
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// 定义Notification的各种属性
		if (SdkVersionUtil.isAtLeast(21)) {
			// API 21 and above build through Notification.Builder with the dedicated small push
			// icon; older versions use the deprecated constructor with the launcher icon.
			notification = new Notification.Builder(context).setAutoCancel(true).setContentTitle(title)
					.setSmallIcon(R.drawable.ic_small_push).build();
		} else {
			notification = new Notification(R.drawable.ic_launcher, title, System.currentTimeMillis());
			notification.icon = R.drawable.ic_launcher;
		}

		// 设置通知显示的参数
		RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.xg_content_view);
		// The custom RemoteViews layout replaces the standard content view, which is why
		// onTextMessage writes the title and content into its text views afterwards.
		notification.contentView = contentView;
		// 设置通知图标
		if (iconResId != 0) {
			PrettyLogger.tag("fooo Receiver:").logNoThrowable("fooo " + "========设置icon=========");

			contentView.setImageViewResource(R.id.icon, iconResId);
		}
		// 设置notification的PendingIntent
		/*
		 * 推送类型
		 * A-买家发布找货啦
		 * B-卖家给出货价啦
		 * C-有买家确认意向了
		 * D-网页
		 * E-让重登录提示
		 */
		if (("A").equals(type)) {//买家新发布
			// Type A posts ActiveState and targets the bidding detail with the request id. A
			// missing reqid only drops that extra; the intent is still used.
			EventBus.getDefault().post(new ActiveState());
			PrettyLogger.logNoThrowable("fooo Receiver:买家发布找货啦");
			intent = new Intent(context, ActivitySalerBiddingDeatil.class);
			try {
				intent.putExtra("REQUIREID", obj.getString("reqid"));
				intent.putExtra("FROM_NOTIFICAITON", true);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else if (("C").equals(type)) {//买家确认意向了

			// Type C posts IdleState. If crtid is missing, CRTID is stored as null rather than
			// aborting.
			EventBus.getDefault().post(new IdleState());
			PrettyLogger.tag(logTag).logNoThrowable("fooo:有买家确认意向了.");
			intent = new Intent(context, ActivitySalerSucDetail.class);

			Bundle bundle = new Bundle();
			String crt_id = null;
			try {
				crt_id = obj.getString("crtid");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			bundle.putString("CRTID", crt_id);
			intent.putExtras(bundle);
			// CLEAR_TOP brings an existing instance of the target to the top, closing activities
			// above it, instead of stacking a second one.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		} else if (("B").equals(type)) {//卖家给出货价啦
			// Type B opens MainActivity with extras selecting bottom tab 1 and sub-tab 0, marked
			// as coming from a notification.
			intent = new Intent(context, MainActivity.class);

			Bundle bundle = new Bundle();
			String requid = null;
			try {
				requid = obj.getString("reqid");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			bundle.putBoolean("intent_arg_isfrom_notification", true);
			bundle.putInt("intent_arg_bottom_tab_index", 1);
			bundle.putInt("intent_arg_go_bs_aty", 1);
			bundle.putInt("intent_arg_go_bs_tab_index", 0);
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		} else if (("D").equals(type)) {//网页
			// Type D opens the web view, passing the payload's url as url_web.
			intent = new Intent(context, AtyShareWebView.class);

			Bundle bundle = new Bundle();
			String urlStr = null;
			try {
				urlStr = obj.getString("url");
			} catch (JSONException e) {
				e.printStackTrace();
				// Without a url the method leaves early, so contentIntent is never set, yet
				// onTextMessage still posts the notification.
				return;
			}
			context.getResources();
			bundle.putString("url_web", urlStr);
			intent.putExtras(bundle);

		} else if (("E").equals(type)) {//让重登录提示

			// Type E acts only while the app is in the foreground: login data are cleared, a toast
			// is shown and the login screen is started at once. In either case no notification
			// intent is set.
			if (AppStateUtils.isForeground(context)) {

				// 清除用户信息使重新显示登录页面
				FGoodsApp.getInstance().clearLoginData();

				Toast.makeText(context, "帐号已注销，请重新登录！",
						Toast.LENGTH_LONG).show();
				//重启登录,,
				Intent intent2 = new Intent();
				intent2.setClass(context, ActivityLogin.class);
				intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent2);
			}

		}

		// The request code R.string.app_name is constant, so intents for the same target activity
		// share one PendingIntent, and FLAG_UPDATE_CURRENT overwrites its extras with those of the
		// newest push.
		if (null != intent) {
			@SuppressWarnings("deprecation")
			PendingIntent contentIntent = PendingIntent.getActivity(context,
					R.string.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			notification.contentIntent = contentIntent;
		}
	}

	private Intent buildMainIntent(Context context) {
		Intent mainIntent = new Intent(context, MainActivity.class);
		Bundle bundle = new Bundle();

		bundle.putBoolean("intent_arg_isfrom_notification", true);
		bundle.putInt("intent_arg_bottom_tab_index", 1);
		bundle.putInt("intent_arg_go_bs_aty", 2);
		bundle.putInt("intent_arg_go_bs_tab_index", 0);
		mainIntent.putExtras(bundle);
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PrettyLogger.logNoThrowable("fooo Receiver:买家发布找货啦");
		return mainIntent;
	}

}
