/*
 * Shows the device's images in a grid for picking, with a title-bar back arrow that returns to the
 * previous screen. onCreate initialises the shared ImagePicker with the application context and
 * fetches its image list before building the adapter from that list, so loadImages must run first.
 * Item taps go to PicItemClickListener.
 */
package com.allebex.fgoods.ui.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.pic.ImagePicker;
import com.allebex.fgoods.common.pic.PicItem;
import com.allebex.fgoods.ui.adapter.PicGridAdapter;

import java.util.List;

public class AtyPicTypePick extends AtyBase implements AtyBase.ActionBarListener {

	private GridView imageGrid;
	private PicGridAdapter imageAdapter;
	private ImagePicker imageManager;
	/**
	 * Static, so all instances share it, and it is decoded again each time loadImages runs.
	 */
	public static Bitmap placeholderBitmap; // 占位缩略图
	List<PicItem> imageItems; // 图片列表
	public static final String IMAGE_LIST_KEY = "imagelist";
	private int pickMode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.xiangce);

		imageManager = ImagePicker.getInstance();
		imageManager.init(getApplicationContext());
		
		// 获取数据来源
		pickMode = getIntent().getIntExtra("1", 0);
		
		// Must precede the adapter creation below, which takes imageItems as its data.
		loadImages();
		initToolbar();
		imageGrid = (GridView) findViewById(R.id.ce_gridView1);
		imageAdapter = new PicGridAdapter(this, imageItems);
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(new PicItemClickListener(this));
	}

	/**
	 * 进行title栏的设置
	 */
	@Override
	protected void initToolbar() {
		super.initToolbar();
		setTitleText("选择照片");
		// 8 is View.GONE and 0 is View.VISIBLE.
		setRightTextVisibility(8);
		setLeftImageVisibility(0);
		setLeftTextVisibility(View.INVISIBLE);
		setRightImageVisibility(8);
		setLeftImageResource(R.drawable.common_back_arrow_white);

		setActionBarListener((AtyBase.ActionBarListener) this);
	}

	/**
	 * load images, for PicGridAdapter
	 */
	private void loadImages() {
		imageItems = imageManager.getImageList(false);

		placeholderBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.note_add_pic);
	}

	@Override
	public void onLeftClick() {
		onBackPressed();
	}
	@Override
	public void onRightClick() {
	}
}
