/*
 * Reward feedback screen that reuses the plain feedback layout, replacing the hint and the banner
 * text with the reward wording. Typing is watched by a CharLimitWatcher. Through the toolbar
 * callback, onConfirm closes the screen and onCancel sends the text. A non-blank entry is posted
 * with feedback type A and answered through a YouJiangFeedbackCallback. It is reported as the
 * event 有奖反馈-提交 with the content only, without the source field the plain screen adds.
 */
package com.allebex.fgoods.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.allebex.fgoods.R;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.common.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AtyFanKuiYouJiang extends AtyBase implements AtyBase.Callback{
	TextView textNum;
	EditText editFeedback;
	Context context;
	/**
	 * Created at construction time with this activity, before onCreate has looked up the views.
	 */
	TextWatcher textWatcher = new CharLimitWatcher(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_yijian_fankui);
		context = this;
		editFeedback = (EditText) findViewById(R.id.yijian_edit);
		editFeedback.setHint("有什么好提议，简单写一下~" );
		textNum = (TextView) findViewById(R.id.textNum);
		((TextView)findViewById(R.id.xiexiayijian)).setText("我们希望做得更好，期待您的提议！提议如被采纳，即有10元红包奖励哦！（红包的发放会有客服跟您联系）");
		editFeedback.addTextChangedListener(textWatcher);
		initToolbar();
	}
	
	@Override
	protected void initToolbar() {
		super.initToolbar();
		setTitleText("反馈有奖");

		setLeftTextVisibility(View.GONE);
		setLeftImageVisibility(View.VISIBLE);
		setLeftImageResource(R.drawable.common_back_arrow_white);

		setRightTextVisibility(View.VISIBLE);
		setRightText("发送");
		setRightImageVisibility(View.GONE);
		setRightImageResource(R.drawable.btn_item_edit);
		
		setCallback(this);
	}

	@Override
	public void onConfirm() {
		finish();
	}

	@Override
	public void onCancel() {
		// Blank or whitespace-only input only shows a toast. Otherwise the untrimmed text is sent,
		// and the event is reported whether or not submitFeedback found a network.
		if(!editFeedback.getText().toString().trim().isEmpty()){			
			submitFeedback(editFeedback.getText().toString());
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("反馈内容",editFeedback.getText().toString());
				EventReporter.reportEvent(context,"有奖反馈-提交",jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			Toast.makeText(context,"亲，写点内容吧！",Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 提交反馈
	 */
	private void submitFeedback(String content){
		// Offline, the network-error string is shown instead, and no dialog or request is started.
		if (isNetworkAvailable(this)) {
			showProgressDialog();
			HttpRequester httpRequester = HttpRequester
					.getInstance();
			com.allebex.fgoods.third.xutils.http.RequestParams params = new com.allebex.fgoods.third.xutils.http.RequestParams();
			params.addBodyParameter("CONTENT", content);
			params.addBodyParameter("FEEDTYPE", "A");

			httpRequester.postFeedback(params,
					new YouJiangFeedbackCallback(this));
		} else {
			ToastUtil.show(this,
					R.string.network_except);
		}
	}

	

}
