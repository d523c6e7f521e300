/*
 * Turns a list of picked images into grid cells built in code, each an image with a check box at
 * its top right. getView reuses cells and binds both click listeners again for the current
 * position. Thumbnails load through one BitmapCache, and its callback sets a bitmap only if the
 * image view is still tagged with the same path. The check state is read from the selected map, so
 * it stays correct when cells are reused.
 */
package com.allebex.fgoods.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.allebex.fgoods.common.pic.BitmapCache;
import com.allebex.fgoods.common.pic.PickSelection;
import com.allebex.fgoods.common.pic.PickedImage;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Grid of images. Tapping an image reports it to the ImageSelectListener; the box in its corner
 * adds it to or removes it from selected. At most 9 images, counting those already in
 * PickSelection.selectedList, can be selected; a further pick sends message 0 to the handler.
 */
public class ImageGridAdapter extends BaseAdapter {

    public interface ImageSelectListener {
        void onImageSelected(int position);
    }

    static final int MAX_PICK = 9;

    /** Selected image paths, keyed by path, in the order they were picked. */
    public Map<String, String> selected = new LinkedHashMap<String, String>();

    private final Activity activity;
    private final List<PickedImage> images;
    private final Handler handler;
    private final BitmapCache cache = new BitmapCache();
    /**
     * Cell height in pixels is a third of the screen width, e.g. 1080 gives 360.
     */
    private final int cellSize;
    private ImageSelectListener selectListener;

    private final BitmapCache.OnBitmapLoadedListener loadedListener = new BitmapCache.OnBitmapLoadedListener() {
        @Override
        public void onBitmapLoaded(ImageView view, Bitmap bitmap, Object... params) {
            // The cell may have been reused for another image while this one loaded.
            if (view != null && bitmap != null && params.length > 0 && params[0] != null
                    && params[0].equals(view.getTag())) {
                view.setImageBitmap(bitmap);
            }
        }
    };

    public ImageGridAdapter(Activity activity, List<PickedImage> images, Handler handler) {
        this.activity = activity;
        this.images = images;
        this.handler = handler;
        cellSize = activity.getResources().getDisplayMetrics().widthPixels / 3;
    }

    public void setSelectListener(ImageSelectListener listener) {
        selectListener = listener;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A reused cell keeps its image at child 0 and its check box at child 1, which the lookups
        // below rely on.
        FrameLayout cell = (FrameLayout) convertView;
        if (cell == null) {
            cell = new FrameLayout(activity);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            cell.addView(new CheckBox(activity), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        }
        ImageView image = (ImageView) cell.getChildAt(0);
        final CheckBox check = (CheckBox) cell.getChildAt(1);
        final String path = images.get(position).path;

        // The path tag is set before loading starts, so the load callback can tell whether this
        // cell still shows the same image.
        image.setTag(path);
        cache.loadImage(image, images.get(position).thumbnailPath, path, loadedListener);
        // Listeners are replaced on each bind, so a reused cell reports its current position, not
        // the one it was built for.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onImageSelected(position);
                }
            }
        });

        // Sets the check state from the map, since a reused cell may still show the previous
        // image's state.
        check.setChecked(selected.containsKey(path));
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected.containsKey(path)) {
                    selected.remove(path);
                } else if (PickSelection.selectedList.size() + selected.size() >= MAX_PICK) {
                    handler.sendEmptyMessage(0);
                } else {
                    selected.put(path, path);
                }
                // The check box toggles itself on click, so this line resets it to what the map
                // now holds; after a refused pick it goes back to unchecked.
                check.setChecked(selected.containsKey(path));
            }
        });
        return cell;
    }
}
