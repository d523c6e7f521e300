/*
 * View holder for a picked image. It binds the square image and its delete icon from the
 * selected-image item layout.
 */
package com.umeng.comm.ui.adapters.feeditem;

import android.view.View;
import android.widget.ImageView;

import com.umeng.comm.core.utils.ResFinder;
import com.umeng.comm.ui.widgets.SquareImageView;

/** 
 * 已选图片的ViewHolder类
 * 
 */
public class SelectedImageHolder extends BaseViewHolder {
    public SquareImageView imageView;
    public ImageView deleteView;

    @Override
    protected void initViews() {
        final int selectedId = ResFinder.getId("umeng_comm_image_selected");
        final int deleteId = ResFinder.getId("umeng_comm_image_delete");
        
        imageView = (SquareImageView) findViewById(selectedId);
        // The delete icon is made visible right after binding, so each new holder shows it
        // whatever visibility the layout itself sets.
        deleteView = (ImageView) findViewById(deleteId);
        // 默认显示删除按钮
        deleteView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return ResFinder.getLayout("umeng_comm_image_selected_item");
    }
}
