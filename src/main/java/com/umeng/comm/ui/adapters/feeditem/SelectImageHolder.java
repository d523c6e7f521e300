/*
 * View holder for a cell in the image-picking grid. It binds a square image view and a check box
 * from the layout named by getLayoutId.
 */
package com.umeng.comm.ui.adapters.feeditem;

import android.widget.CheckBox;

import com.umeng.comm.core.utils.ResFinder;
import com.umeng.comm.ui.widgets.SquareImageView;

/** 
 * 选择图片界面对应的ViewHolder
 * 
 */
public class SelectImageHolder extends BaseViewHolder {
    public SquareImageView imageView;
    public CheckBox checkBox;
    @Override
    protected void initViews() {
        // Both ids are resolved by name, so renaming a view in the grid item layout means changing
        // these strings too.
        final int imageId = ResFinder.getId("umeng_comm_sel_imageview");
        final int checkboxId = ResFinder.getId("umeng_comm_sel_checkbox");
        
        imageView = (SquareImageView) findViewById(imageId);
        checkBox = (CheckBox) findViewById(checkboxId);
    }
    @Override
    protected int getLayoutId() {
        return ResFinder.getLayout("umeng_comm_select_images_gv_item");
    }
}
