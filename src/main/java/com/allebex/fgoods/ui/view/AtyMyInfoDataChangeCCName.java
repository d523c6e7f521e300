/*
 * Edits the contact name: the current name arrives in the launching intent and fills an input box.
 * On submit, the trimmed new value is reported as an event and posted as the UNAME body field
 * through HttpRequester.updateContactName with a CCNameChangeCallback. returnResult hands the name
 * back to the caller under "contact_name" with RESULT_OK and closes the screen. onCreate must run
 * ViewUtils.inject before initNameInput, because the input field is only bound by that call.
 */
package com.allebex.fgoods.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.common.utils.ToastUtil;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.third.xutils.ViewUtils;
import com.allebex.fgoods.third.xutils.view.annotation.ViewInject;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系人修改
 */
public class AtyMyInfoDataChangeCCName extends AtyBase implements AtyBase.Callback {
    @ViewInject(R.id.aty_ccn_et)
    EditText nameEditText;
    /**
     * The name the screen opened with, kept so the reported event can pair the old value with the
     * new one.
     */
    private String originalName = "";

    public static final String CONTACT_NAME_KEY = "intent_arg_contact_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_change_contact_name);
        ViewUtils.inject(this);
        initToolbar();
        initNameInput();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitleText("联系人");
        setLeftTextVisibility(View.GONE);
        setLeftImageVisibility(View.VISIBLE);
        setRightImageVisibility(View.GONE);
        setRightTextVisibility(View.VISIBLE);
        setRightText("确定");
        setLeftImageResource(R.drawable.common_back_arrow_white);
        setCallback(this);
    }

    /**
     * The launching intent must carry extras with a string under CONTACT_NAME_KEY, because that
     * string's length places the cursor; a two-character name sets the selection to 2, right after
     * its last character.
     */
    private void initNameInput() {
        Bundle b = getIntent().getExtras();
        originalName = b.getString(CONTACT_NAME_KEY);
        nameEditText.setOnFocusChangeListener(new CCNameFocusListener(this));
        nameEditText.setFocusable(true);
        nameEditText.requestFocus();
        nameEditText.setText(originalName);
        nameEditText.setSelection(originalName.length());
    }

    @Override
    public void onConfirm() {
        hideKeyboard();
        onBackPressed();
    }

    /**
     * This is the validate-and-submit path, while onConfirm only leaves. Input of only spaces
     * trims to empty and gets the prompt toast instead of a request. A JSONException while
     * building the event is printed and does not stop the submit, since hideKeyboard and
     * submitChange sit outside the try.
     */
    @Override
    public void onCancel() {
        if (TextUtils.isEmpty(nameEditText.getText().toString().trim())) {
            showToast("请输入联系人名字");
        } else {
            JSONObject http = new JSONObject();
            try {
                http.put("原联系人", originalName);
                http.put("新联系人", nameEditText.getText().toString().trim());
                EventReporter.reportEvent(getApplicationContext(), "我的资料-修改联系人",
                        http);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            hideKeyboard();
            submitChange();
        }
    }

    /**
     * Without a network only a toast is shown, and no progress dialog is opened.
     */
    private void submitChange() {
        if (isNetworkAvailable(this)) {
            showProgressDialog();
            HttpRequester requester = HttpRequester.getInstance();
            com.allebex.fgoods.third.xutils.http.RequestParams params = new com.allebex.fgoods.third.xutils.http.RequestParams();
            params.addBodyParameter("UNAME", nameEditText.getText().toString().trim());
            requester.updateContactName(params, new CCNameChangeCallback(this));
        } else {
            ToastUtil.show(this, R.string.network_except);
        }
    }

    /**
     * Ignores its map argument; the name returned is re-read and trimmed from the input box, not
     * taken from the response.
     */
    void returnResult(Map<String, Object> result) {
        hideKeyboard();
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putString("contact_name", nameEditText.getText().toString().trim());
        intent.putExtras(b);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
