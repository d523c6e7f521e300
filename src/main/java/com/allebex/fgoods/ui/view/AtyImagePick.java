/*
 * Image picker grid that writes the chosen image paths into the shared PickSelection.selectedList.
 * The images come from the intent's "imagelist" extra and feed an ImageGridAdapter. The toolbar's
 * right action copies the adapter's multi-selection into the shared list, while a single-image
 * callback from the adapter replaces the list with that one path and goes back.
 */
package com.allebex.fgoods.ui.view;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.pic.ImagePicker;
import com.allebex.fgoods.common.pic.PickSelection;
import com.allebex.fgoods.common.pic.PickedImage;
import com.allebex.fgoods.ui.adapter.ImageGridAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 相册
 */
public class AtyImagePick extends AtyBase implements AtyBase.ActionBarListener,
		ImageGridAdapter.ImageSelectListener {

	// ui
	private GridView gridView;
	private Button confirmButton;

	// data
	private ImageGridAdapter imageAdapter;
	ImagePicker picker;
	Handler handler=new ImagePickHandler(this);
	/**
	 * Intent extra key under which callers pass the serializable list of PickedImage shown in the
	 * grid.
	 */
	public static final String IMAGE_LIST_KEY="imagelist";
	List<PickedImage> selectedImages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xiangce);
		initToolbar();
		picker=ImagePicker.getInstance();
		picker.init(getApplicationContext());

		// This is an unchecked cast. The same list is handed to the adapter and later indexed by
		// grid position in selectImageAndFinish.
		selectedImages=(List<PickedImage>) getIntent().getSerializableExtra(IMAGE_LIST_KEY);

		gridView = (GridView) findViewById(R.id.ce_gridView1);
		gridView.setSelector(new ColorDrawable(0));
		imageAdapter = new ImageGridAdapter(this, selectedImages,handler);
		gridView.setAdapter(imageAdapter);
		imageAdapter.setSelectListener(this);
		gridView.setOnItemClickListener(new ImageItemClickListener(this));
	}

	@Override
	protected void initToolbar() {
		super.initToolbar();
		setTitleText("选择照片");
		setLeftTextVisibility(View.GONE);
		setLeftImageVisibility(View.VISIBLE);
		setRightImageVisibility(View.INVISIBLE);
		setRightTextVisibility(View.GONE);
		setLeftImageResource(R.drawable.common_back_arrow_white);
		setActionBarListener((ActionBarListener) this);
	}

	@Override
	public void onLeftClick() {
		onBackPressed();
	}

	@Override
	public void onRightClick() {
		// 获取选中的图片
		ArrayList<String> list = new ArrayList<String>();
		// The selected paths are the values of the adapter's selected map, taken in that map's
		// iteration order.
		Collection<String> c = imageAdapter.selected.values();
		Iterator<String> it = c.iterator();
		for (; it.hasNext();) {
			list.add(it.next());
		}

		// When finishOnPick is set, finish is called early, but the copy below still runs.
		if (PickSelection.finishOnPick) {
			finish();
		}
		// Caps the shared list at 9 entries: with 7 already present and 4 chosen, only the first 2
		// are added.
		for (int i = 0; i < list.size(); i++) {
			if (PickSelection.selectedList.size() < 9) {
				PickSelection.selectedList.add(list.get(i));
			}
		}
		finish();
	}

	final void selectImageAndFinish(int position){
		// Clearing first makes the tapped image the only result and drops earlier picks.
		PickSelection.selectedList.clear();
		PickSelection.selectedList.add(selectedImages.get(position).path);
		onLeftClick();
	}
	
	// ========== 回调部分 ==========
	/**
	 * 选中指定位置的图片作为唯一结果并返回。
	 */
	@Override
	public void onImageSelected(int position) {
		selectImageAndFinish(position);
	}
}
