/*
 * Third registration step: collects a company name and two pictures, a business licence and a tax
 * certificate, and uploads them in one multipart request. A button click records the target in
 * currentPicType and opens PhotoChooseDialog. Its onSelected callback starts either the camera
 * (request 1), writing to a timestamped file under cameraDir, or the gallery picker (request 17).
 * onActivityResult then stores the resulting Uri for that target and redraws the buttons.
 * validateAndSubmit checks the inputs and starts a thread that only posts to SubmitHandler, so
 * submit runs on the handler's thread. buildPicInfo and restorePicState carry the picture state
 * through a DataLoader map.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.api.ApiClient;
import com.allebex.fgoods.common.base.FragmentBase;
import com.allebex.fgoods.common.base.log.LogUtils;
import com.allebex.fgoods.common.bean.DataLoader;
import com.allebex.fgoods.common.utils.network.UriUtils;
import com.allebex.fgoods.common.utils.ToastUtil;
import com.allebex.fgoods.api.BaseCallback;
import com.allebex.fgoods.ui.view.ActivityRegister;
import com.allebex.fgoods.ui.widget.dialog.PhotoChooseDialog;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FragmentRegisterStep3 extends FragmentBase implements BaseCallback, PhotoChooseDialog.PhotoSelectListener {

    public static String SAVE_INSTANCE_ARGS = "save_instance_args";

    private EditText companyNameEdit;
    private TextView businessLicenseButton;
    private TextView taxCertificateButton;

    /**
     * Directory that camera captures are written to. capturePhoto and applyPickedPic both append
     * the stored file name to it, so the two paths stay identical and the captured picture can be
     * found again.
     */
    private final String cameraDir = Environment.getExternalStorageDirectory()
            + "/DCIM/Camera/";

    /**
     * Names of the camera files last created by onSelected for each picture; clearPicPaths resets
     * them, and buildPicInfo and restorePicState carry them across state saves.
     */
    private volatile String businessLicenseFileName = "";
    private volatile String taxCertificateFileName = "";

    /**
     * Which picture the current chooser, camera or gallery round applies to. onViewClick sets it,
     * and onSelected, onActivityResult, applyPickedPic, setPicUri and refreshPicViews read it. The
     * start value -1 matches none of their branches.
     */
    private int currentPicType = -1;
    private final int BUSINESS_LICENSE_TYPE = 1;
    private final int TAX_CERTIFICATE_TYPE = 2;
    private final int IDLE_TYPE = 0;
    /**
     * The done values 3 and 4 are two above their target values 1 and 2; refreshPicViews relies on
     * this and subtracts 2 to get back the target type.
     */
    private final int BUSINESS_LICENSE_DONE_TYPE = 3;
    private final int TAX_CERTIFICATE_DONE_TYPE = 4;

    /**
     * Chosen picture URIs. validateAndSubmit refuses to submit unless both are non-empty, and
     * UriUtils.isEmpty on each decides whether a button shows its picture background.
     */
    volatile Uri businessLicenseUri;
    volatile Uri taxCertificateUri;

    /**
     * refreshPicViews clears these whenever a new picture replaces the old one, and they are
     * round-tripped through buildPicInfo and restorePicState.
     */
    boolean businessLicenseCompressed = false;//营业执照是否已压缩
    boolean taxCertificateCompressed = false;//税务登记证是否已压缩
    boolean compressEnabled = true;

    private PhotoChooseDialog picChooseDialog;
    private DataLoader picInfo = new DataLoader();

    /**
     * Delivers the submit back to the thread this Handler was created on. The WeakReference lets
     * the fragment be collected while a message is still queued; in that case the message is
     * dropped.
     */
    private static class SubmitHandler extends Handler {
        public static final int SUBMIT_WHAT = 1;
        private final WeakReference<FragmentBase> fragmentRef;

        public SubmitHandler(FragmentBase hostFragment) {
            this.fragmentRef = new WeakReference<FragmentBase>(hostFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            FragmentRegisterStep3 fragment = ((FragmentRegisterStep3) fragmentRef.get());
            if (null == fragment) {
                return;
            }

            switch (msg.what) {
                case SUBMIT_WHAT:
                    fragment.submit();
                    break;
            }
        }
    }

    /**
     * Runs on the thread started by startSubmitThread. Its only work is to send SUBMIT_WHAT to
     * handler, so submit executes on the handler's thread rather than on the background one.
     */
    private Runnable submitRunnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(SubmitHandler.SUBMIT_WHAT);
        }
    };

    /**
     * Built during field initialisation with the no-argument Handler constructor, so it is bound
     * to the Looper of the thread that constructs the fragment; submitRunnable relies on this to
     * move submit off its worker thread.
     */
    Handler handler = new SubmitHandler(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_register_step_3, container,
                false);

        businessLicenseButton = (TextView) view
                .findViewById(R.id.register_step_3_business_license_bt);
        taxCertificateButton = (TextView) view
                .findViewById(R.id.register_step_3_tax_certificate_bt);

        companyNameEdit = (EditText) view.findViewById(R.id.register_step_3_company_name_et);
        if (TextUtils.isEmpty(companyNameEdit.getText())) {
            companyNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                }
            });
        }
        companyNameEdit.setFocusable(true);
        companyNameEdit.requestFocus();
        // A name passed to setPendingCompanyName before the view existed is applied once, with the
        // cursor at its end. It is then cleared, so a later view recreation does not write it over
        // the user's edits.
        if (!TextUtils.isEmpty(pendingCompanyName)) {
            companyNameEdit.setText(pendingCompanyName);
            companyNameEdit.setSelection(pendingCompanyName.length());
            pendingCompanyName = null;
        }
        return view;
    }

    @Override
    protected void onSessionReady() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time this fragment resumes it tells the host activity which registration step is on
        // screen, using the value 2.
        ActivityRegister.currentStep = 2;
        LogUtils.debug("FragmentRegisterStep2", "1/mPhoneNumber====>" + ActivityRegister.phoneNumber);
    }

    /**
     * 提交公司名称及证件图片
     */
    public void submit() {
        // submit hides the loading indicator that validateAndSubmit showed, on every outcome: here
        // when offline, otherwise in the request callback.
        if (!isNetworkAvailable(getActivity())) {
            showToastResId(R.string.network_except);
            hideLoading();
        } else {
            String companyName = companyNameEdit.getText().toString().trim();
            ApiClient ac = ApiClient.getInstance();
            // Camera pictures arrive as file URIs that applyPickedPic built from cameraDir,
            // gallery pictures as the picker's URI; UriUtils.getPath resolves both to local files
            // here.
            File businessLicenseFile = new File(UriUtils.getPath(getActivity(), businessLicenseUri));
            File taxCertificateFile = new File(UriUtils.getPath(getActivity(), taxCertificateUri));
            com.allebex.fgoods.third.xutils.http.RequestParams params = new com.allebex.fgoods.third.xutils.http.RequestParams();
            // Upload fields: CPNAME carries the trimmed company name, YYZZ the business licence
            // file and SWDJZ the tax certificate file.
            params.addBodyParameter("CPNAME", companyName);
            params.addBodyParameter("YYZZ", businessLicenseFile);
            params.addBodyParameter("SWDJZ", taxCertificateFile);
            com.allebex.fgoods.third.logging.PrettyLogger.debug("dev cpname " + companyName);
            com.allebex.fgoods.third.logging.PrettyLogger.debug("dev yyzz " + businessLicenseFile.toString());
            com.allebex.fgoods.third.logging.PrettyLogger.debug("dev swdj " + taxCertificateFile.toString());
            ac.submitCompanyInfo(params, new BaseCallback() {
                @Override
                public void onSuccess(Object object) {
                    hideLoading();
                    // On success the activity is asked to advance; notifyActivityDone skips this
                    // when the fragment is no longer attached.
                    notifyActivityDone();
                }

                @Override
                public void onFailure(String msg) {
                    hideLoading();
                    showToast(msg);
                }

                @Override
                public void onViewClick(View v) {

                }
            });
        }
    }

    @Override
    public void onViewClick(View v) {
        // Hides the soft keyboard before the chooser opens, both through the window's input mode
        // and through the activity's helper.
        Window window = getActivity().getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ActivityRegister activity = (ActivityRegister) getActivity();
        activity.hideKeyboard();
        switch (v.getId()) {
            case R.id.register_step_3_business_license_bt:
                // The target is recorded before the dialog opens because onSelected and
                // onActivityResult have no other way to know which picture they serve.
                currentPicType = BUSINESS_LICENSE_TYPE;
                showPicChooser();
                break;
            case R.id.register_step_3_tax_certificate_bt:
                currentPicType = TAX_CERTIFICATE_TYPE;
                showPicChooser();
                break;

            default:
                break;
        }
    }

    /**
     * Starts the camera with EXTRA_OUTPUT pointing at cameraDir plus fileName, so the picture is
     * written to that file and the result intent is not needed. Request code 1 routes the result
     * to the camera branch of onActivityResult.
     */
    private void capturePhoto(String fileName) {
        if (TextUtils.isEmpty(cameraDir)) {
            ToastUtil.show(getActivity(), "无法获取照片存放路径");
            return;
        }
        com.allebex.fgoods.third.logging.PrettyLogger.debug("path " + cameraDir + fileName);
        File pictureFile = new File(cameraDir + fileName);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(pictureFile));
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 隐藏键盘
        hideKeyboard();

        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 1 or -1 (Activity.RESULT_OK) gives 1. Any other code, such as a cancel (0),
        // gives 0 and leaves the stored URI untouched.
        byte compressFlag;// 拍照结果是否可用，0是不可用，1是可用
        switch (requestCode) {
            case 1:
                compressFlag = (1 == resultCode | -1 == resultCode) ? (byte) 1
                        : 0;
                if (compressFlag != 0) {
                    // The camera result carries no URI, so applyPickedPic rebuilds it from
                    // cameraDir and the file name that onSelected saved.
                    applyPickedPic();
                    refreshPicViews();
                }
                break;


            case 17:

                // Gallery pick: the content URI from the result intent is stored for the current
                // target; a cancelled pick changes nothing.
                if (Activity.RESULT_OK == resultCode) {
                    Uri uri = data.getData();

                    com.allebex.fgoods.third.logging.PrettyLogger.debug("uri " + UriUtils.getPath(getActivity(), uri));

                    setPicUri(uri);
                    refreshPicViews();
                }

                break;

        }
    }


    /**
     * For target 1 or 2, shows the picture background on that button and clears its compressed
     * flag, since a new picture replaced the old one. For 0, 3 or 4, redraws both buttons from
     * their URIs and subtracts 2: 3 becomes 1 (business licence), 4 becomes 2 (tax certificate), 0
     * becomes -2, which no branch matches.
     */
    public void refreshPicViews() {
        switch (currentPicType) {
            case BUSINESS_LICENSE_TYPE:
                businessLicenseButton.setBackgroundResource(R.drawable.yyzh);
                businessLicenseButton.setText("");
                businessLicenseCompressed = false;
                break;
            case TAX_CERTIFICATE_TYPE:
                taxCertificateButton.setBackgroundResource(R.drawable.swdj);
                taxCertificateButton.setText("");
                taxCertificateCompressed = false;
                break;
            case IDLE_TYPE:
            case BUSINESS_LICENSE_DONE_TYPE:
            case TAX_CERTIFICATE_DONE_TYPE:
                if (!UriUtils.isEmpty(businessLicenseUri)) {
                    businessLicenseButton.setBackgroundResource(R.drawable.yyzh);
                    businessLicenseButton.setText("");
                }
                if (!UriUtils.isEmpty(taxCertificateUri)) {
                    taxCertificateButton.setBackgroundResource(R.drawable.swdj);
                    taxCertificateButton.setText("");
                }

                currentPicType -= 2;

                break;
        }

    }

    /**
     * Does the same redraw as the 0/3/4 branch of refreshPicViews but leaves currentPicType and
     * the compressed flags alone; a button without a URI keeps its current look.
     */
    public void updatePicViews() {
        if (!UriUtils.isEmpty(businessLicenseUri)) {
            businessLicenseButton.setBackgroundResource(R.drawable.yyzh);
            businessLicenseButton.setText("");
        }
        if (!UriUtils.isEmpty(taxCertificateUri)) {
            taxCertificateButton.setBackgroundResource(R.drawable.swdj);
            taxCertificateButton.setText("");
        }

    }

    /**
     * Produces IMG_ followed by the current time as yyyyMMdd_HHmmss, then .jpg; the quotes in the
     * pattern keep IMG literal. The time has one-second resolution, so two captures in the same
     * second share a file name.
     */
    private String createPhotoFileName() {
        final String PHOTO_DATE_FORMAT = "yyyyMMdd_HHmmss";
        final String JPG_FILE_SUFFIX = ".jpg";
        final String PHOTO_PREFIX = "IMG";
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'"
                + PHOTO_PREFIX + "'_" + PHOTO_DATE_FORMAT, Locale.CHINA);
        String fileName = dateFormat.format(date) + JPG_FILE_SUFFIX;
        return fileName;
    }

    /**
     * Returns quietly when the fragment was detached before the upload callback arrived, since
     * getActivity() is then null.
     */
    final void notifyActivityDone() {
        ActivityRegister activity = (ActivityRegister) getActivity();
        if (activity == null) {
            return;
        }
        activity.onStepDone();
    }

    /**
     * Resets only the stored camera file names; the URIs and currentPicType stay as they are.
     */
    public void clearPicPaths() {
        businessLicenseFileName = "";
        taxCertificateFileName = "";
    }

    @Override
    public void onHiddenChanged(boolean connected) {
        super.onHiddenChanged(connected);
    }


    /**
     * getCurrentFocus() returns null when nothing has focus. The resulting exception is caught and
     * printed, so the call then does nothing.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_IMPLICIT_ONLY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Company name held until the next onCreateView places it into companyNameEdit.
     */
    private String pendingCompanyName;

    /**
     * 开启提交线程
     */
    public void startSubmitThread() {
        // Starts a fresh thread on every call. That thread only posts a message, so the request
        // itself starts from the handler's thread.
        new Thread(submitRunnable).start();
    }

    /**
     * Entry point of the submit flow. An empty trimmed name gives a toast, and a missing picture
     * gives a dialog. Otherwise loading is shown and the submit thread started. The single |
     * evaluates both UriUtils.isEmpty checks, and either one being empty blocks submission.
     */
    public void validateAndSubmit() {
        String companyName = companyNameEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(companyName)) {
            if (UriUtils.isEmpty(businessLicenseUri)
                    | UriUtils.isEmpty(taxCertificateUri)) {
                String message = "请上传名片正反面后再提交";
                showDialog(message, null);
            } else {
                showLoading();
                startSubmitThread();
            }
        } else {
            String message = "请输入公司名称！";
            showToast(message);
        }
    }

    /**
     * Writes the picture state into the reused picInfo object as a string map, with an empty URI
     * written as an empty string. restorePicState reads the same keys, so the key spellings in
     * both methods have to match exactly.
     */
    public DataLoader buildPicInfo() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("CURRENT_PIC_TYPE", String.valueOf(currentPicType));
        params.put("YYZH_PIC_FILE_NAME", businessLicenseFileName);
        params.put("SWDJ_PIC_FILE_NAME", taxCertificateFileName);
        if (UriUtils.isEmpty(businessLicenseUri)) {
            params.put("YYZH_PIC_URI", "");
        } else {
            params.put("YYZH_PIC_URI", businessLicenseUri.toString());
        }
        if (UriUtils.isEmpty(taxCertificateUri)) {
            params.put("SWDJ_PIC_URI", "");
        } else {
            params.put("SWDJ_PIC_URI", taxCertificateUri.toString());
        }
        params.put("YYZH_CPMPRESSED", String.valueOf(businessLicenseCompressed));
        params.put("SWDJ_COMPRESSED", String.valueOf(taxCertificateCompressed));
        picInfo.setEntries(params);
        return picInfo;
    }

    /**
     * A null argument yields a fresh DataLoader. When there are entries, each value buildPicInfo
     * wrote is read back: the type through Integer.valueOf, and the flags through Boolean.valueOf,
     * which gives false for anything but "true", including a missing key.
     */
    public void restorePicState(Serializable picInfo) {
        this.picInfo = picInfo != null ? (DataLoader) picInfo : new DataLoader();
        if (this.picInfo != null && this.picInfo.getEntries() != null) {
            Map<String, String> params = this.picInfo.getEntries();
            currentPicType = Integer.valueOf(params.get("CURRENT_PIC_TYPE"));
            businessLicenseFileName = params.get("YYZH_PIC_FILE_NAME");
            taxCertificateFileName = params.get("SWDJ_PIC_FILE_NAME");
            // The catch covers a missing key and leaves the URI null; a stored empty string is
            // parsed, and UriUtils.isEmpty then judges the result.
            try {
                businessLicenseUri = Uri.parse(params.get("YYZH_PIC_URI"));
            } catch (NullPointerException e) {
                businessLicenseUri = null;
            }
            try {
                taxCertificateUri = Uri.parse(params.get("SWDJ_PIC_URI"));
            } catch (NullPointerException e) {
                taxCertificateUri = null;
            }

            businessLicenseCompressed = Boolean.valueOf(params.get("YYZH_CPMPRESSED"));
            taxCertificateCompressed = Boolean.valueOf(params.get("SWDJ_COMPRESSED"));
        }
        hideKeyboard();
    }

    public int getCurrentPicType() {
        return currentPicType;
    }

    public void setCurrentPicType(int currentPicType) {
        this.currentPicType = currentPicType;
    }

    public Uri getBusinessLicenseUri() {
        return businessLicenseUri;
    }

    public void setBusinessLicenseUri(Uri businessLicenseUri) {
        this.businessLicenseUri = businessLicenseUri;
    }

    public Uri getTaxCertificateUri() {
        return taxCertificateUri;
    }

    public void setTaxCertificateUri(Uri taxCertificateUri) {
        this.taxCertificateUri = taxCertificateUri;
    }

    /**
     * The dialog is created on first use and reused afterwards; the listener is set again before
     * each show.
     */
    private void showPicChooser() {
        if (null == picChooseDialog) {
            picChooseDialog = new PhotoChooseDialog(getActivity(),
                    R.style.custom_choose_dialgo);
        }

        picChooseDialog.setListener(this);
        picChooseDialog.showFullWidth(getActivity());
    }

    /**
     * Position 1 is the camera. A new file name is created and stored for the current target
     * before capturePhoto, so applyPickedPic can find the file later. A target other than 1 or 2
     * starts nothing. Position 2 opens the gallery, and other positions are ignored.
     */
    @Override
    public void onSelected(int position) {
        switch (position) {
            case 1:
                if (currentPicType == BUSINESS_LICENSE_TYPE) {
                    businessLicenseFileName = createPhotoFileName();
                    capturePhoto(businessLicenseFileName);
                } else if (currentPicType == TAX_CERTIFICATE_TYPE) {
                    taxCertificateFileName = createPhotoFileName();
                    capturePhoto(taxCertificateFileName);
                }
                break;
            case 2:
                pickFromGallery();
                break;

            default:
                break;
        }

    }

    /**
     * Request code 17 routes the result to the gallery branch of onActivityResult.
     */
    private void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, 17);
    }

    /**
     * Only the current target's URI is set; for any other type value nothing changes.
     */
    private void applyPickedPic() {
        if (currentPicType == BUSINESS_LICENSE_TYPE) {
            businessLicenseUri = UriUtils.fromPath(cameraDir + businessLicenseFileName);
        } else if (currentPicType == TAX_CERTIFICATE_TYPE) {
            taxCertificateUri = UriUtils.fromPath(cameraDir + taxCertificateFileName);
        }
    }

    private void setPicUri(Uri uri) {
        if (currentPicType == BUSINESS_LICENSE_TYPE) {
            businessLicenseUri = uri;
        } else if (currentPicType == TAX_CERTIFICATE_TYPE) {
            taxCertificateUri = uri;
        }
    }

    /**
     * 设置公司名称
     *
     * @param pendingCompanyName
     */
    public void setPendingCompanyName(String pendingCompanyName) {
        this.pendingCompanyName = pendingCompanyName;
    }
}
