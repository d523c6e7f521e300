/*
 * First step of password recovery: checks the typed number with PhoneUtils.isMobileNumber, then
 * opens AtyResetPwd with the forget-password flag and the trimmed number, using request code 16.
 * When that screen returns RESULT_OK, onActivityResult finishes this one too, so a successful
 * reset closes both. Any other result leaves the user here to try again.
 */
package com.allebex.fgoods.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.utils.PhoneUtils;
import com.allebex.fgoods.third.xutils.ViewUtils;
import com.allebex.fgoods.third.xutils.view.annotation.ContentView;
import com.allebex.fgoods.third.xutils.view.annotation.ViewInject;
import com.allebex.fgoods.third.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.aty_reset_pwd_input_phone)
public class AtyResetPwdInputPhone extends AtyBase implements
		AtyBase.Callback {
	@ViewInject(R.id.phone_num_et)
	private EditText phoneNumEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		 initToolbar();
		focusPhoneInput();
	}

	private void focusPhoneInput() {
		showWindowSoftInput(phoneNumEdit);
	}

	@Override
	protected void initToolbar() {
		super.initToolbar();
		setTitleText("找回密码");
		setLeftTextVisibility(View.GONE);
		setLeftImageVisibility(View.VISIBLE);
		setRightImageVisibility(View.INVISIBLE);
		setRightTextVisibility(View.GONE);
		setLeftImageResource(R.drawable.common__back_arrow);
		setCallback(this);
		setToolbarBackground(R.color.trans_parent);
		setTitleColor(0xff1f1f1f);
	}

	@OnClick(value = { R.id.next_bt })
	public void goNext(View v) {
		if (PhoneUtils.isMobileNumber(phoneNumEdit.getText().toString()
				.trim())) {
			Bundle b = new Bundle();
			b.putBoolean(AtyResetPwd.FROM_FORGET_PWD_KEY, true);
			// The number is written twice under the same key; the second, trimmed value replaces
			// the first.
			b.putString(AtyResetPwd.PHONE_NUM_KEY, phoneNumEdit.getText()
					.toString());
			b.putString(AtyResetPwd.PHONE_NUM_KEY, phoneNumEdit.getText()
					.toString().trim());
			navigateForResult(AtyResetPwd.class, b, false,
					16);
		} else {
			showToast("电话号码格式不正确！");
		}
	}

	@Override
	public void onConfirm() {
		onBackPressed();
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 16, the one goNext uses, is acted on.
		switch (requestCode) {
		case 16:
			if (Activity.RESULT_OK == resultCode) {
				finish();
			}
			break;

		default:
			break;
		}
	}

}
