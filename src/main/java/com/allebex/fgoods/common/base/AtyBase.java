/*
 * Base activity that every screen extends to share lifecycle work, navigation, toolbar wiring and
 * dialogs. On create it registers itself with FGoodsApp and makes its own ResponseHandler; each
 * resume refreshes the certification state, resumes statistics and points the static
 * ConnectivityReceiver's listener at this screen, while pause reverses the statistics call and
 * hides the keyboard, and destroy unregisters the receiver. initToolbar must run after a layout
 * with the toolbar ids is set and before any toolbar setter, because those setters use the view
 * fields it assigns. One Callback slot is shared by showMessageDialog and setActionBarListener.
 */
package com.allebex.fgoods.common.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.constants.HttpStatus;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.common.utils.ResponseHandler;
import com.allebex.fgoods.common.utils.network.ConnectivityReceiver;
import com.allebex.fgoods.common.utils.ToastUtil;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.ui.widget.dialog.AlertDialogUtil;
import com.allebex.fgoods.ui.widget.dialog.ProgressBarDialog;
import com.allebex.fgoods.ui.widget.dialog.TranDialog;
import com.tencent.stat.StatService;

public abstract class AtyBase extends AppCompatActivity implements HttpStatus {
    private final static String TAG = AtyBase.class.getSimpleName();
    /**
     * Static, so one receiver and its listener are shared by all screens. The listener is pointed
     * at the current screen on each resume.
     */
    public static ConnectivityReceiver connectivityReceiver = null;

    public ResponseHandler responseHandler;
    protected TranDialog.TranDialogBuilder dialogBuilder;

    private TextView titleTv;
    private TextView leftTv;
    private TextView rightTv;
    private ImageView leftImage;
    private ImageView rightImage;

    Callback callback;

    protected ProgressBarDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screen is registered with the application before super.onCreate runs, so it is
        // recorded even if a subclass fails later in creation.
        FGoodsApp.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        // Each screen gets its own ResponseHandler, ready for subclasses once super.onCreate
        // returns.
        responseHandler = new ResponseHandler();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so coming back to any screen triggers a fresh certification-state
        // fetch.
        FGoodsApp.getInstance().fetchCertState();

        com.umeng.a.g.b(this);
        // Paired with StatService.onPause in onPause for the same activity.
        StatService.onResume(this);

        // Built once with the application context so the static field holds no activity; the
        // listener is swapped on each resume so network events reach the screen now in front.
        if (connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityReceiver(getApplicationContext());
        }
        connectivityReceiver.setListener(new AtyBaseNetworkListener(this));
        // Registration runs on every resume, while unregistration happens only in onDestroy.
        connectivityReceiver.register(this);

        com.g.a.e.a_2.a().e();
        com.g.a.e.a_2.a().d();
        com.g.a.e.a_2.a().a(getApplicationContext());

    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        com.umeng.a.g.a(this);
        // The soft keyboard is hidden whenever the screen leaves the foreground.
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null check because the receiver is created only in the first onResume.
        if (connectivityReceiver != null)
            connectivityReceiver.unregister(this);
    }

    protected static boolean isNetworkAvailable(Context ctx) {
        return CommonUtils2.isNetworkAvailable(ctx);
    }


    public void showToast(int messageId) {
        ToastUtil.show(this, messageId, Toast.LENGTH_SHORT);
    }

    public void showToast(String message) {
        ToastUtil.show(this, message, Toast.LENGTH_SHORT);
    }


    public void showMessageDialog(Context context, String message) {

        // The builder is created once with the first context passed in and reused by later calls,
        // so a context given on a later call is not used.
        if (dialogBuilder == null) {
            dialogBuilder = new TranDialog.TranDialogBuilder(context);
        }
        dialogBuilder.setTitle("确认").setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Confirming dismisses the dialog first and then fires the shared callback's
                // onConfirm, if one is set; onCancel is never called from here.
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });

        dialogBuilder.build().show();
    }

    /**
     * Starts the target with no extras and keeps this screen on the stack.
     */
    public boolean navigateTo(Class<?> clazz) {
        return navigateTo(clazz, null, false);
    }

    /**
     * Makes the same call as navigateTo(clazz): no extras, and this screen is not finished.
     */
    public boolean navigateWithoutFinish(Class<?> clazz) {
        return navigateTo(clazz, null, false);
    }

    /**
     * 导航至目标Activity
     *
     * @param clazz 目标Activity的Class
     * @return 发生异常返回false
     */
    public boolean navigateTo(Class<?> clazz, boolean isFinish) {
        return navigateTo(clazz, null, isFinish);
    }

    /**
     * 导航至目标Activity
     *
     * @param clazz  目标Activity的Class
     * @param bundle 参数
     * @return 发生异常返回false
     */
    public boolean navigateTo(Class<?> clazz, Bundle bundle, boolean isFinish) {

        // startActivity runs before finish, so if starting throws, for example
        // ActivityNotFoundException for an unregistered class, the exception is printed, this
        // screen stays and false is returned.
        try {

            Intent intent = new Intent(this, clazz);
            if (bundle != null) {
                intent.putExtras(bundle);
            }

            startActivity(intent);
            if (isFinish) {
                finish();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // Watches layout changes of the decor view on behalf of the given scroll view
    public void observeKeyboardLayout(final ScrollView scrollView) {

        // Each call adds another global layout listener on the decor view and nothing here removes
        // it, so calling twice runs two listeners.
        final View rootView = this.getWindow().getDecorView();
        ViewTreeObserver vto = rootView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new AtyBaseKeyboardLayoutListener(this, rootView, scrollView));
    }

    /**
     * clearTop only finishes this activity after starting the target; no Intent flags are set, and
     * the request code is passed to startActivityForResult unchanged.
     */
    public void navigateForResult(Class<?> clazz, Bundle bundle, boolean clearTop, int code) {

        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        startActivityForResult(intent, code);
        if (clearTop) {
            finish();
        }
    }

    public void showWindowSoftInput(final View view) {
        // Shows the keyboard for the view 100 ms later, posted through a Handler on the calling
        // thread's looper.
        new Handler().postDelayed(new AtyBaseShowKeyboardTask(this, view), 100);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // hideSoftInputFromWindow needs the window token of the focused view; with no focused view
        // nothing is done.
        if (this.getCurrentFocus() != null) {
            // 强制隐藏输入法软键盘
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }


    /**
     * Looks up the five toolbar views in the current layout (note the id toobar_left_image as
     * spelled) and wires each to its click listener; if a view is missing, the setOnClickListener
     * calls below throw NullPointerException.
     */
    protected void initToolbar() {

        titleTv = (TextView) findViewById(R.id.toolbar_title_tv);
        leftTv = (TextView) findViewById(R.id.toolbar_left_tv);
        leftImage = (ImageView) findViewById(R.id.toobar_left_image);
        rightImage = (ImageView) findViewById(R.id.toolbar_right_image);
        rightTv = (TextView) findViewById(R.id.toolbar_right_tv);

        leftImage.setOnClickListener(new AtyBaseBackClickListener(this));
        leftTv.setOnClickListener(new AtyBaseNavClickListener(this));

        rightImage.setOnClickListener(new AtyBaseSecondaryClickListener(this));
        rightTv.setOnClickListener(new AtyBaseTertiaryClickListener(this));
    }

    public void setLeftTextVisibility(int visibility) {
        leftTv.setVisibility(visibility);
    }

    public void setRightTextVisibility(int visibility) {
        rightTv.setVisibility(visibility);
    }

    public void setLeftImageVisibility(int visibility) {
        leftImage.setVisibility(visibility);
    }

    public void setRightImageVisibility(int visibility) {
        rightImage.setVisibility(visibility);
    }

    public void setRightTextColorRes(int id) {
        // Parses the resource as a color state list; any parse failure is swallowed so the old
        // color stays, and the parser is closed in finally either way.
        @SuppressLint("ResourceType") XmlResourceParser xrp = this.getResources().getXml(id);
        ColorStateList csl;
        try {
            csl = ColorStateList.createFromXml(getResources(), xrp);
            rightTv.setTextColor(csl);
        } catch (Exception e) {
        } finally {
            xrp.close();
        }
    }

    public void setToolbarBackground(int id) {
        // The toolbar view is looked up by id on every call rather than cached.
        findViewById(R.id.toolbar).setBackgroundResource(id);
    }

    public void setTitleText(CharSequence text) {
        titleTv.setText(text);
    }

    @Override
    public void setTitleColor(int color) {
        titleTv.setTextColor(color);
    }

    public void setLeftText(CharSequence text) {
        leftTv.setText(text);
    }

    public void setRightTextEnabled(boolean setRightTextEnable) {
        // Logs the requested state before applying it to the right text view.
        PrettyLogger.tag(TAG).logNoThrowable("setRirhtTextEnable : " + setRightTextEnable);
        rightTv.setEnabled(setRightTextEnable);
    }

    public void setRightText(CharSequence text) {
        rightTv.setText(text);
    }

    /**
     * A null drawable is ignored and the current image kept, while the resource-id variants below
     * apply whatever id they get.
     */
    public void setLeftImage(Drawable drawable) {
        if (drawable != null) {
            leftImage.setImageDrawable(drawable);
        }
    }

    public void setLeftImageResource(int id) {
        leftImage.setImageResource(id);
    }

    public void setRightImage(Drawable drawable) {
        if (drawable != null) {
            rightImage.setImageDrawable(drawable);
        }
    }

    public void setRightImageResource(int id) {
        rightImage.setImageResource(id);
    }

    public void hideInputMethod() {
        // Same steps as hideKeyboard: nothing happens when no view has focus.
        if (this.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }


    /**
     * Single slot, so a later setCallback or setActionBarListener replaces the earlier callback.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Toolbar clicks of a screen that takes them as left / right instead of confirm / cancel.
     */
    public interface ActionBarListener {
        void onLeftClick();

        void onRightClick();
    }

    /**
     * Adapts the listener: onConfirm calls onLeftClick and onCancel calls onRightClick, so
     * confirming showMessageDialog's dialog triggers onLeftClick.
     */
    public void setActionBarListener(final ActionBarListener listener) {
        setCallback(new Callback() {
            @Override
            public void onConfirm() {
                listener.onLeftClick();
            }

            @Override
            public void onCancel() {
                listener.onRightClick();
            }
        });
    }


    protected FragmentTransaction beginFragmentTransaction() {
        return getSupportFragmentManager().beginTransaction();
    }

    protected Fragment findFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * If the target is not yet added it is added with the tag and the source hidden; otherwise the
     * source is hidden and the existing target shown. The optional back-stack entry is named after
     * the target's tag, and commit throws IllegalStateException if called after the activity's
     * state has been saved.
     */
    protected void switchFragment(@NonNull Fragment from, @NonNull Fragment to, int idRes, String tag, boolean isAddToBackStack) {
        FragmentTransaction transaction = beginFragmentTransaction();
        if (!to.isAdded()) {
            transaction.hide(from).add(idRes, to, tag);
            if (isAddToBackStack) {
                transaction.addToBackStack(to.getTag());
            }
            transaction.commit();
        } else {
            transaction.hide(from).show(to);
            if (isAddToBackStack) {
                transaction.addToBackStack(to.getTag());
            }
            transaction.commit();
        }
    }


    public void showProgressDialog() {
        // One dialog is created lazily and reused, and show is skipped when it is already visible,
        // so repeated calls do not stack dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(this);
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        // If no dialog exists one is built first; a new dialog is not showing, so nothing is
        // dismissed. Exceptions from dismiss are swallowed.
        if (progressDialog == null) {
            progressDialog = new ProgressBarDialog(this);
        }
        if (progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {

            }

        }
    }


    /**
     * onConfirm is fired by showMessageDialog's button; nothing in this class calls onCancel
     * except through a subclass or setActionBarListener's wrapper.
     */
    public interface Callback {
        void onConfirm();

        void onCancel();
    }


    /**
     * 显示对话框
     *
     * @param title              标题
     * @param msg                消息
     * @param positiveListener   确定按钮点击事件监听器
     * @param negativeListener   取消按钮点击事件监听器
     * @param strPositiveBtnText 确定按钮显示文本
     * @param strNegativeBtnText 取消按钮显示文本
     * @param cancelable         是否可以取消
     */
    public void showAlertDialog(CharSequence title, CharSequence msg, DialogInterface.OnClickListener positiveListener,
                                DialogInterface.OnClickListener negativeListener, CharSequence strPositiveBtnText,
                                CharSequence strNegativeBtnText, boolean cancelable) {
        AlertDialogUtil.show(this, title, msg, positiveListener, negativeListener, strPositiveBtnText, strNegativeBtnText, cancelable);
    }

    /**
     * Passes null title and button texts, leaving their defaults to AlertDialogUtil, and keeps the
     * dialog cancelable.
     */
    public void showAlertDialog(CharSequence msg, DialogInterface.OnClickListener positiveListener) {
        showAlertDialog(null, msg, positiveListener, null, null, null, true);
    }

    public void showAlertDialog(CharSequence msg, DialogInterface.OnClickListener positiveListener,
                                DialogInterface.OnClickListener negativeListener) {
        showAlertDialog(null, msg, positiveListener, negativeListener, null, null, true);
    }

    /**
     * Same as the two-argument overload but not cancelable, so the user must press the button.
     */
    public void showAlertDialogNoCancel(CharSequence msg, DialogInterface.OnClickListener positiveListener) {
        showAlertDialog(null, msg, positiveListener, null, null, null, false);
    }

    /**
     * Adds gravity to the one-button form; there is no negative listener or custom text.
     */
    public void showAlertDialog(CharSequence msg, DialogInterface.OnClickListener positiveListener, int gravity) {
        showAlertDialog(msg, positiveListener, null, null, null, gravity);
    }

    public void showAlertDialog(CharSequence msg, DialogInterface.OnClickListener positiveListener,
                                DialogInterface.OnClickListener negativeListener, CharSequence strPositiveBtnText,
                                CharSequence strNegativeBtnText, int gravity) {
        AlertDialogUtil.show(this, null, msg, positiveListener, negativeListener, strPositiveBtnText,
                strNegativeBtnText, true, gravity);
    }

    public void showStyledAlertDialog(CharSequence title, CharSequence msg, DialogInterface.OnClickListener positiveListener,
                                      DialogInterface.OnClickListener negativeListener, CharSequence strPositiveBtnText,
                                      CharSequence strNegativeBtnText, boolean cancelable) {
        AlertDialogUtil.show(this, title, msg, positiveListener, negativeListener, strPositiveBtnText, strNegativeBtnText,
                cancelable, 0, 3);
    }


    /**
     * The no-argument form reports whether the input method is active at all, the view form
     * whether it is active for that view.
     */
    public boolean isInputMethodActive() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        return imm.isActive();
    }

    public boolean isInputMethodActive(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        return imm.isActive(view);
    }

    /**
     * Returns null for an unknown id instead of letting Resources.NotFoundException escape.
     */
    public String getStringSafe(int resId) {
        String string = null;
        try {
            string = getResources().getString(resId);
        } catch (Resources.NotFoundException e) {
            // if not found, get a null value
        }
        return string;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For touches no view consumed: with a focused view the keyboard is hidden and
        // hideSoftInputFromWindow's result is returned, skipping the superclass handler; with no
        // focus the default handling runs.
        return this.getCurrentFocus() != null ? ((InputMethodManager) AtyBase.this
                .getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                this.getCurrentFocus().getWindowToken(),
                0) : super.onTouchEvent(event);
    }
}
