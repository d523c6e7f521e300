/*
 * Lets the user type free-form feedback and send it to the server. onCreate builds the view,
 * attaches a SuggestionTextWatcher to the edit box and sets up the toolbar with this activity as
 * its callback. onConfirm closes the screen and onCancel sends the text. Sending goes through
 * submitFeedback, which posts the content with feedback type Z and hands the reply to a
 * SuggestionCallback, and an analytics event with the content and ClickSource.feedbackSource is
 * reported alongside it.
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
import com.allebex.fgoods.analytics.source.ClickSource;

import org.json.JSONException;
import org.json.JSONObject;

public class AtyFanKuiYiJian extends AtyBase implements
		AtyBase.Callback {
	EditText editFeedback;
	/**
	 * Built when the activity object is constructed, so it receives this activity before onCreate
	 * has assigned editFeedback and textNum.
	 */
	TextWatcher textWatcher = new SuggestionTextWatcher(this);
	TextView textNum;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_yijian_fankui);
		context = this;
		editFeedback = (EditText) findViewById(R.id.yijian_edit);
		textNum = (TextView) findViewById(R.id.textNum);
		editFeedback.addTextChangedListener(textWatcher);
		initToolbar();
	}

	@Override
	protected void initToolbar() {
		super.initToolbar();
		setTitleText("意见反馈");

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
		// Only the emptiness test trims; the text sent and reported is the raw text, so "  hi "
		// goes out with its spaces. The event is reported even when submitFeedback finds no
		// network and only shows a toast.
		if(!editFeedback.getText().toString().trim().isEmpty()){
			submitFeedback(editFeedback.getText().toString());
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("反馈内容",editFeedback.getText().toString());
				jsonObject.put("反馈来源",ClickSource.feedbackSource);
				EventReporter.reportEvent(context,ClickSource.feedbackSource,jsonObject);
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
		// Offline, only the network-error string is shown, and no progress dialog or request is
		// started.
		if (isNetworkAvailable(this)) {
			showProgressDialog();
			HttpRequester httpRequester = HttpRequester
					.getInstance();
			com.allebex.fgoods.third.xutils.http.RequestParams params = new com.allebex.fgoods.third.xutils.http.RequestParams();
			params.addBodyParameter("CONTENT", content);
			params.addBodyParameter("FEEDTYPE", "Z");

			httpRequester.postFeedback(params,
					new SuggestionCallback(this));
		} else {
			ToastUtil.show(this,
					R.string.network_except);
		}
	}

}
