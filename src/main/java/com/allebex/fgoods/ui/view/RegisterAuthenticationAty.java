/*
 * Merchant certification screen: the user enters a company name and a referee phone, picks a
 * business licence image and a tax registration image by camera or gallery, and submits them in
 * one request. Tapping an image button stores the active slot in currentPicType. Every later step
 * reads that slot to know which of the two images it handles: the permission result, the camera or
 * gallery result, the URI assignment and the view refresh. A camera photo is written under
 * cameraDir with a generated name that is stored first, so the URI can be rebuilt from the same
 * path when the camera returns. buildFormParams and restoreState move the same page state into and
 * out of a string map.
 */
package com.allebex.fgoods.ui.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.R;
import com.allebex.fgoods.analytics.source.ClickSource;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.model.MapHolder;
import com.allebex.fgoods.common.utils.ToastUtil;
import com.allebex.fgoods.common.utils.network.UriUtils;
import com.allebex.fgoods.common.utils.sdk.SdkVersionUtil;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.allebex.fgoods.ui.widget.dialog.PhotoChooseDialog;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 商户认证页面
 */
public class RegisterAuthenticationAty extends AtyBase implements View.OnClickListener, PhotoChooseDialog.PhotoSelectListener {
	Context context;
	/**
	 * Camera output folder; takePhoto writes into it and loadPictureFromFile reads back from it,
	 * so both must join it with the same stored file name.
	 */
	private final String cameraDir = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
	/**
	 * Request code for the camera intent, matched in onActivityResult; the gallery uses 17
	 * instead.
	 */
	public static final int REQUEST_IMAGE_CAPTURE = 1;
	// 营业执照类型
	private final int businessLicenseType = 1;
	// 税务登记证类型
	private final int taxCertificateType = 2;
	/**
	 * Extra states beyond the two image slots; only resetPicViews handles them, mapping them back
	 * by subtracting 2.
	 */
	private final int noPicType = 0;
	private final int donePicType = 3;
	private final int finishedPicType = 4;

	/**
	 * Last camera file name per slot, set just before the camera starts and read again when it
	 * returns; volatile, so writes are visible to other threads without locking.
	 */
	private volatile String businessLicenseFileName = "";
	private volatile String taxCertificateFileName = "";

	/**
	 * Active image slot, -1 until an image button is tapped; onClick sets it to 1 or 2.
	 */
	private int currentPicType = -1;
	/**
	 * Chosen image URI per slot, from the camera path or the gallery; validateAndUpload refuses to
	 * start unless both are non-empty.
	 */
	volatile Uri businessLicenseUri;
	volatile Uri taxCertificateUri;
	File businessLicenseFile;
	File taxCertificateFile;
	boolean businessLicenseCompressed = false;
	boolean taxCertificateCompressed = false;
	/**
	 * Run on a fresh thread each time startUpload is called.
	 */
	private Runnable uploadTask = new LoadImagesRunnable(this);
	Handler handler = new AuthHandler(this);
	boolean restorable = true;
	public static String SAVE_INSTANCE_ARGS_KEY = "save_instance_args";
	private MapHolder formParams = new MapHolder();
	private ImageView backImg;
	private Button finishBt;
	private TextView skipTv;
	// 选择图片的弹出框
	private PhotoChooseDialog chooseDialog;
	private TextView businessLicenseBt;
	private TextView taxCertificateBt;
	EditText companyNameEt;
	EditText refereePhoneEt;
	// 企业名称
	private String companyName = "";
	/**
	 * Read from the intent extra with default true; goBack uses it to choose between returning a
	 * result and opening MainActivity.
	 */
	private boolean goBackOnFinish = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_register_step_3);
		context = this;
		goBackOnFinish = getIntent().getBooleanExtra("intent_arg_is_goback", true);
		companyName = getIntent().getStringExtra("intent_arg_company_name");
		businessLicenseBt = (TextView) findViewById(R.id.register_step_3_business_license_bt);
		taxCertificateBt = (TextView) findViewById(R.id.register_step_3_tax_certificate_bt);
		companyNameEt = (EditText) findViewById(R.id.register_step_3_company_name_et);
		backImg = (ImageView) findViewById(R.id.register_step_3_back_img);
        refereePhoneEt = (EditText) findViewById(R.id.tui_jian_phone);
		finishBt = (Button) findViewById(R.id.register_step_3_finish_bt);
		skipTv = (TextView) findViewById(R.id.register_step_3_skip_tv);
		businessLicenseBt.setOnClickListener(this);
		taxCertificateBt.setOnClickListener(this);
		// The focus listener is attached only if the field is empty at this point, which is before
		// the intent's company name is filled in below.
		if(TextUtils.isEmpty(companyNameEt.getText())){
			companyNameEt.setOnFocusChangeListener(new RegisterFocusListener(this));
		}
		companyNameEt.setFocusable(true);
		companyNameEt.requestFocus();
		// Prefills the name from the intent once and puts the cursor at its end; companyName is
		// then nulled so the value is not applied again.
		if(!TextUtils.isEmpty(companyName)){
			companyNameEt.setText(companyName);
			companyNameEt.setSelection(companyName.length());
			companyName = null;
		}
		finishBt.setOnClickListener(new RegisterSubmitListener(this));
		skipTv.setOnClickListener(new RegisterSkipListener(this));
		backImg.setOnClickListener(new RegisterBackListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		ClickSource.followSource = "认证页面-关注";
		// Runs on every resume, including the return from the camera or gallery, so the saved
		// certification data is fetched again each time.
		loadAuthInfo();
	}

	/**
	 * Builds and sends the multipart registration request with the trimmed company name, both
	 * image files and the referee phone. Each early exit dismisses the progress dialog, so a
	 * spinner shown by the caller does not stay up.
	 */
	public void submit() {
		// 校验网络状态
		if (!isNetworkAvailable(context)) {
			showToast(R.string.network_except);
			dismissProgressDialog();
		}else {
			String cpname = companyNameEt.getText().toString().trim();
			String referee = refereePhoneEt.getText().toString().trim();
			// 注册商户信息接口
			HttpRequester httpRequester = HttpRequester.getInstance();
			// Refuses self-referral: a referee equal to the logged-in user id stops the request
			// before anything is sent.
			if(referee.equals(FGoodsApp.getInstance().appMode.getUserId())){
				showToast("噢，您不能推荐自己！");
				dismissProgressDialog();
			}else {
				RequestParams params = new RequestParams();
				params.addBodyParameter("CPNAME", cpname);
				params.addBodyParameter("YYZZ", businessLicenseFile);
				params.addBodyParameter("SWDJZ", taxCertificateFile);
				params.addBodyParameter("REFEREE",referee);
				PrettyLogger.logNoThrowable("fooo cpname " + cpname);
				PrettyLogger.logNoThrowable("fooo yyzz " + businessLicenseFile.toString());
				PrettyLogger.logNoThrowable("fooo swdj " + taxCertificateFile);
				httpRequester.sendRequest01(params, new RegisterAuthCallback(this));
			}
		}
	}

	/**
	 * 拍照
	 * 
	 * @param photoName
	 *            照片名字
	 */
	private void takePhoto(String photoName) {
		if (TextUtils.isEmpty(cameraDir)) {
			ToastUtil.show(context, "无法获取照片存放路径");

		} else {
			PrettyLogger.logNoThrowable("path " + cameraDir + photoName);
			// The camera app writes the full image to this file; its name is already stored in the
			// slot's file-name field, so loadPictureFromFile can rebuild the same path.
			File photoFile = new File(cameraDir + photoName);
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			startActivityForResult(cameraIntent, REQUEST_IMAGE_CAPTURE);

		}
	}

	/**
	 * 响应选择图片onActivityResult
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		hideKeyboard();
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_IMAGE_CAPTURE:
			// The non-short-circuit | evaluates both comparisons; either RESULT_OK (-1) or
			// RESULT_FIRST_USER (1) loads the photo from the stored path and redraws the slot.
			if (RESULT_FIRST_USER == resultCode | RESULT_OK == resultCode) {
				loadPictureFromFile();
				resetPicViews();
			}
			break;
		// 相册选图返回
		case 17:
			if (RESULT_OK == resultCode) {
				Uri pickedUri = data.getData();
				PrettyLogger.logNoThrowable("uri " + UriUtils.getPath(this, pickedUri));
				setCurrentPicUri(pickedUri);
				resetPicViews();
			}
			break;
		}
	}

	/**
	 * When goBackOnFinish is true it finishes with RESULT_OK for the caller. Otherwise it finishes
	 * and opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an
	 * existing MainActivity in the task.
	 */
	public void goBack() {
		if (goBackOnFinish) {
			// 返回上一页
			setResult(RESULT_OK, new Intent());
			finish();
		}else {
			finish();
			// 跳转至首页
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}

	}

	/**
	 * For slot 1 or 2 it shows that slot's image background, clears its label and resets its
	 * compressed flag.
	 */
	public void resetPicViews() {
		switch (currentPicType) {
		case businessLicenseType:
			businessLicenseBt.setBackgroundResource(R.drawable.yyzh);
			businessLicenseBt.setText("");
			businessLicenseCompressed = false;
			break;
		case taxCertificateType:
			taxCertificateBt.setBackgroundResource(R.drawable.swdj);
			taxCertificateBt.setText("");
			taxCertificateCompressed = false;
			break;
		// For the other states it redraws every slot that already has a URI and shifts
		// currentPicType down by 2, e.g. 3 becomes 1, 4 becomes 2 and 0 becomes -2.
		case donePicType:
		case finishedPicType:
		case noPicType:
			if (!UriUtils.isEmpty(businessLicenseUri)) {
				businessLicenseBt.setBackgroundResource(R.drawable.yyzh);
				businessLicenseBt.setText("");
			}
			if (!UriUtils.isEmpty(taxCertificateUri)) {
				taxCertificateBt.setBackgroundResource(R.drawable.swdj);
				taxCertificateBt.setText("");
			}
			currentPicType -= 2;
			break;
		}

	}

	/**
	 * Same redraw as the fallback in resetPicViews, but it leaves currentPicType and the
	 * compressed flags untouched; a slot without a URI keeps its current look.
	 */
	public void refreshPicViews() {
		if (!UriUtils.isEmpty(businessLicenseUri)) {
			businessLicenseBt.setBackgroundResource(R.drawable.yyzh);
			businessLicenseBt.setText("");
		}
		if (!UriUtils.isEmpty(taxCertificateUri)) {
			taxCertificateBt.setBackgroundResource(R.drawable.swdj);
			taxCertificateBt.setText("");
		}
	}

	private String createImageFileName() {
		// The quoted 'IMG' is literal text, giving IMG_ plus date and time to the second plus
		// .jpg; two shots within the same second would share one path.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.CHINA);
		Date date = new Date(System.currentTimeMillis());
		String imageFileName = dateFormat.format(date) + ".jpg";
		return imageFileName;
	}

	public void clearFileNames() {
		businessLicenseFileName = "";
		taxCertificateFileName = "";
	}

	/**
	 * getCurrentFocus returns null when no view has focus; the resulting exception is caught and
	 * printed, so callers never fail here.
	 */
	public void hideKeyboard() {
		InputMethodManager imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
		try {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
		} catch (Exception e) {
            e.printStackTrace();
		}
	}

	public void startUpload() {
		new Thread(uploadTask).start();
	}

	/**
	 * Checks the company name first, then both image URIs (the | evaluates both sides). Only when
	 * both checks pass does it show the progress dialog and start the upload thread.
	 */
	public void validateAndUpload() {
		String companyName = companyNameEt.getText().toString().trim();
		if (TextUtils.isEmpty(companyName)) {
			showToast("请输入公司名称！");
		} else if (UriUtils.isEmpty(businessLicenseUri) | UriUtils.isEmpty(taxCertificateUri)) {
			showAlertDialog("请上传名片正反面后再提交", null);
		} else {
			showProgressDialog();
			startUpload();
		}
	}

	/**
	 * Flattens the page state into string entries of the shared formParams holder and returns that
	 * same instance, so repeated calls overwrite its entries. Empty URIs are written as empty
	 * strings, and the keys must match restoreState exactly, spelling included.
	 */
	public MapHolder buildFormParams() {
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
		formParams.setEntries(params);
		return formParams;
	}

	/**
	 * Replaces formParams with the argument, which must be a MapHolder or null, and reads back the
	 * keys written by buildFormParams. A null holder or null entries leave the fields unchanged.
	 * Example: CURRENT_PIC_TYPE "2" restores the tax certificate slot.
	 */
	public void restoreState(Serializable formParamsArg) {
		formParams = (MapHolder) formParamsArg;
		if (formParams != null && formParams.getEntries() != null) {
			Map<String, String> map = formParams.getEntries();
			currentPicType = Integer.valueOf(map.get("CURRENT_PIC_TYPE"));
			businessLicenseFileName = map.get("YYZH_PIC_FILE_NAME");
			taxCertificateFileName = map.get("SWDJ_PIC_FILE_NAME");
			// Uri.parse throws NullPointerException when the key is absent; that case becomes a
			// null URI.
			try {
				businessLicenseUri = Uri.parse(map.get("YYZH_PIC_URI"));
			} catch (NullPointerException e) {
				businessLicenseUri = null;
			}
			try {
				taxCertificateUri = Uri.parse(map.get("SWDJ_PIC_URI"));
			} catch (NullPointerException e) {
				taxCertificateUri = null;
			}
			// Boolean.valueOf gives true only for "true", ignoring case, so a missing key restores
			// false.
			businessLicenseCompressed = Boolean.valueOf(map.get("YYZH_CPMPRESSED"));
			taxCertificateCompressed = Boolean.valueOf(map.get("SWDJ_COMPRESSED"));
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
	 * 加载并弹出照片选取框
	 */
	private void showChooseDialog() {
		// The dialog is created once and reused; the listener is set before every show so
		// onSelected receives the choice.
		if (chooseDialog == null) {
			chooseDialog = new PhotoChooseDialog(context, R.style.custom_choose_dialgo);
		}
		chooseDialog.setListener(this);
		chooseDialog.showFullWidth(context);
	}

	/**
	 * 从服务器中下载已保存的信息
	 */
	private void loadAuthInfo() {
		// 校验网络状态
		if (isNetworkAvailable(context)) {
			// 启动遮罩动画
			showProgressDialog();
			// 获取商户信息接口
			HttpRequester httpRequester = HttpRequester.getInstance();
			httpRequester.fetchCompanyInfo(new RequestParams(), new AuthInfoCallback(this));
		} else {
			// Offline, only a toast appears and no progress dialog is shown.
			ToastUtil.show(context, R.string.network_except);
		}
	}

	/**
	 * Order matters: onRequestPermissionsResult reads index 0 as CAMERA and index 2 as
	 * WRITE_EXTERNAL_STORAGE. The whole array is requested for both the camera (code 0) and the
	 * gallery (code 1).
	 */
	String[] permissions = new String[] {
			Manifest.permission.CAMERA,
			Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.RECORD_AUDIO
	};

	@Override
	public void onSelected(int requestCode) {
		// Choice 1 is the camera and choice 2 the gallery; the target slot is whatever
		// currentPicType the button tap set.
		switch (requestCode) {
		// 拍照
		case 1:
			int hasCameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
			

			// sdk版本为6.0以上时，需要动态获取权限 并返回权限获取结果
			if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
				// Without camera permission it issues a request with code 0, and the capture
				// continues in onRequestPermissionsResult.
				if (SdkVersionUtil.isAtLeast(22)) {
					this.requestPermissions(permissions, 0);
				}
			} else {
				// A fresh file name is stored in the slot before the camera starts, so the result
				// can be matched back to it.
				if (currentPicType == businessLicenseType) {
					businessLicenseFileName = createImageFileName();
					takePhoto(businessLicenseFileName);
				} else if (currentPicType == taxCertificateType) {
					taxCertificateFileName = createImageFileName();
					takePhoto(taxCertificateFileName);
				}
			}
			
			
			break;
		// 相册
		case 2:
			int hasWriteExternalStoragePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

			// sdk版本为6.0以上时，需要动态获取权限 并返回权限获取结果
			if (hasWriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
				if (SdkVersionUtil.isAtLeast(23)) {
					this.requestPermissions(permissions, 1);
				} else {
					// sdk版本为6.0以下时，直接取图片
					pickFromGallery();
				}
			} else {
				// 已获取权限，直接取图片
				pickFromGallery();
			}
			break;
		}

	}

	/**
	 * 6.0以上版本权限需要动态获取权限，这里对权限获取结果进行响应
	 * 
	 * @param requestCode
	 * @param permissions
	 * @param grantResults
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty result array means the request was cancelled, so nothing is done.
		if (grantResults.length == 0) {
			return;
		}

		switch (requestCode) {
		// 拍照权限
		case 0:
			// Index 0 is CAMERA, the first entry of permissions.
			if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {//permission denied
				// 关闭拍照使用权限的情况下用户选择拍照功能时需要提示用户去应用权限管理授予权限
				if (SdkVersionUtil.isAtLeast(23) && !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
					showAlertDialog("拍照权限已禁用，\n请在\"设置\">\"应用\">\"权限\"中配置权限。", null);
				}
			} else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// 授权成功后直接启动拍照
				if (currentPicType == businessLicenseType) {
					businessLicenseFileName = createImageFileName();
					takePhoto(businessLicenseFileName);
				} else if (currentPicType == taxCertificateType) {
					taxCertificateFileName = createImageFileName();
					takePhoto(taxCertificateFileName);
				}
			}
			break;
		// 相册权限
		case 1:
			// grantResults[2] is the result for WRITE_EXTERNAL_STORAGE, the third entry of permissions.
			if (grantResults[2] == PackageManager.PERMISSION_GRANTED) {
				// 授权成功直接打开相册
				pickFromGallery();
			} else {
				// 关闭访问SD卡权限情况下用户选择打开方式时需要提示用户去应用权限管理授予权限
				if (SdkVersionUtil.isAtLeast(23) && !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					showAlertDialog("访问SD卡已禁用，\n请在\"设置\">\"应用\">\"权限\"中配置权限。", null);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 调用系统相册
	 */
	private void pickFromGallery() {
		// ACTION_PICK over the external images collection; the result returns to onActivityResult
		// under request code 17.
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, 17);
	}

	private void loadPictureFromFile() {
		// Rebuilds the slot URI from cameraDir plus the name stored before the camera started; a
		// currentPicType other than 1 or 2 sets nothing.
		if (currentPicType == businessLicenseType) {
			businessLicenseUri = UriUtils.fromPath(cameraDir + businessLicenseFileName);
		} else if (currentPicType == taxCertificateType) {
			taxCertificateUri = UriUtils.fromPath(cameraDir + taxCertificateFileName);
		}
	}

	private void setCurrentPicUri(Uri uri) {
		// Same slot routing, applied to a gallery URI.
		if (currentPicType == businessLicenseType) {
			businessLicenseUri = uri;
		} else if (currentPicType == taxCertificateType) {
			taxCertificateUri = uri;
		}
	}

	@Override
	public void onClick(View view) {
		// Hides the keyboard, records which slot was tapped (1 or 2) and opens the chooser; every
		// later photo step reads that slot.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		hideKeyboard();
		switch (view.getId()) {
		case R.id.register_step_3_business_license_bt:
			currentPicType = businessLicenseType;
			showChooseDialog();
			break;
		case R.id.register_step_3_tax_certificate_bt:
			currentPicType = taxCertificateType;
			showChooseDialog();
			break;
		}
	}

	private void deleteFile(File file) {
		// Deletes only existing regular files; directories and missing paths are left alone, and
		// the delete result is ignored.
		if (file.isFile() && file.exists()) {
			file.delete();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 删除拍照产生的临时文件
		if (businessLicenseFile != null) {
			deleteFile(businessLicenseFile);
		}
		if (taxCertificateFile != null) {
			deleteFile(taxCertificateFile);
		}
	}
}
