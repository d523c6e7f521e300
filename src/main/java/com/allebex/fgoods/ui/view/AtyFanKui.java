/*
 * Feedback screen: it shows a screenshot whose file path comes from the "jietuFile" extra and
 * opens a dialog for the feedback text. The dialog has a text field with a word-count view and
 * cancel and send buttons; their listener classes receive this activity. submitFeedback posts
 * CONTENT and the file as PIC through uploadFeedback, and FeedbackCallback handles the reply.
 * While the screen is visible, between onStart and onStop, YaoyiyaoService is stopped, and it is
 * started again when the screen stops.
 */
package com.allebex.fgoods.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.utils.ToastUtil;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.allebex.fgoods.ui.service.YaoyiyaoService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 提交反馈
 */
public class AtyFanKui extends AtyBase implements AtyBase.Callback {
    private ImageView jietuImg;
    Context context;
    Dialog dialog;
    TextView wordCountTv;
    EditText yijianEdit;
    /**
     * Built when the field is initialised and attached to yijianEdit when the dialog is first
     * built.
     */
    TextWatcher watcher = new FeedbackTextWatcher(this);
    String jietuFile;

    // Lets the listener classes of this package reach the private submit method.
    static void callSubmitFeedback(AtyFanKui kui, String feedback, File file) {
        kui.submitFeedback(feedback, file);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fanhui);
        context = this;
        jietuFile = getIntent().getStringExtra("jietuFile");
        jietuImg = (ImageView) findViewById(R.id.jietuImg);
        // loadBitmap returns null if the file cannot be opened or decoded, which leaves the image
        // view empty.
        jietuImg.setImageBitmap(loadBitmap(jietuFile));
        initToolbar();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitleText("提交反馈");
        setLeftTextVisibility(View.GONE);
        setLeftImageVisibility(View.VISIBLE);
        setLeftImageResource(R.drawable.common_back_arrow_white);
        setRightTextVisibility(View.GONE);
        setRightImageVisibility(View.GONE);
        setRightImageResource(R.drawable.btn_item_edit);
        setCallback(this);
        // The dialog opens from initToolbar, so it appears as soon as the activity is created.
        showFeedbackDialog();
    }

    @Override
    public void onConfirm() {
        finish();
    }

    @Override
    public void onCancel() {

    }

    private void showFeedbackDialog() {
        // The dialog and its views are built once and reused, so the listeners are attached only
        // once.
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.send_fankui_dia);
            Button cancelButton = (Button) dialog.findViewById(R.id.button1);
            Button sendButton = (Button) dialog.findViewById(R.id.button2);
            wordCountTv = (TextView) dialog.findViewById(R.id.textNum);
            yijianEdit = (EditText) dialog.findViewById(R.id.yijian_edit);
            yijianEdit.addTextChangedListener(watcher);
            cancelButton.setOnClickListener(new FeedbackDismissListener(this));
            dialog.setOnCancelListener(new FeedbackCancelListener(this));
            sendButton.setOnClickListener(new FeedbackSubmitClickListener(this));
        }
        // The isShowing check stops a second show call on a dialog that is already visible.
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    void submitFeedback(String feedback, File file) {
        if (isNetworkAvailable(this)) {
            showProgressDialog();
            HttpRequester requester = HttpRequester.getInstance();
            RequestParams params = new RequestParams();
            params.addBodyParameter("CONTENT", feedback);
            // A null file is only logged; PIC is still added and the upload goes ahead.
            if (file == null) {
                PrettyLogger.logNoThrowable("file is null");
            }
            params.addBodyParameter("PIC", file);
            requester.uploadFeedback(params, new FeedbackCallback(this));
        } else {
            ToastUtil.show(this, R.string.network_except);
        }
    }

    /**
     * Only FileNotFoundException is caught; the stream is closed in finally whether or not
     * decoding worked.
     */
    public static Bitmap loadBitmap(String path) {
        FileInputStream fis = null;
        Bitmap bitmap = null;
        try {
            fis = new FileInputStream(path);
            bitmap = BitmapFactory.decodeStream(fis);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The service is stopped while this screen is visible.
        stopYaoyiyaoService();
    }

    @Override
    protected void onStop() {
        super.onStop();
        startYaoyiyaoService();
    }

    // 停止摇一摇服务
    private void stopYaoyiyaoService() {
        // Stopping uses an explicit class, while starting below uses the action plus setPackage;
        // on Android 5.0 and later a service intent must not be implicit, and setPackage satisfies
        // that.
        Intent k = new Intent(this, YaoyiyaoService.class);
        k.setAction("com.allebex.fgoods.ui.service.YaoyiyaoService");
        this.stopService(k);
    }

    private void startYaoyiyaoService() {
        Intent k = new Intent();
        k.setAction("com.allebex.fgoods.ui.service.YaoyiyaoService");
        k.setPackage(getPackageName());
        // Called from onStop, so the service is running again once this screen is hidden.
        startService(k);

    }
}
