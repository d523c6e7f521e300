/*
 * Turns a list of albums into grid cells built in code: a center-cropped cover image with a
 * one-line name label along the bottom. Each bind shows the placeholder first, then asks
 * BitmapCache for the album's first image; the callback applies only if the view still carries
 * that image's path as its tag.
 */
package com.allebex.fgoods.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.allebex.fgoods.common.pic.BitmapCache;
import com.allebex.fgoods.common.pic.PicItem;
import com.allebex.fgoods.common.pic.PickedImage;
import com.allebex.fgoods.ui.view.AtyPicTypePick;

import java.util.List;

/**
 * Grid of albums: each cell shows the album's first image with its name and image count. An
 * empty album, or a cover that cannot be decoded, shows AtyPicTypePick.placeholderBitmap.
 */
public class PicGridAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<PicItem> albums;
    private final BitmapCache cache = new BitmapCache();
    /**
     * Cell height in pixels is a third of the screen width, e.g. 1080 gives 360.
     */
    private final int cellSize;

    private final BitmapCache.OnBitmapLoadedListener loadedListener = new BitmapCache.OnBitmapLoadedListener() {
        @Override
        public void onBitmapLoaded(ImageView view, Bitmap bitmap, Object... params) {
            if (view != null && params.length > 0 && params[0] != null && params[0].equals(view.getTag())) {
                // When a decode fails, the bitmap is null and the placeholder is shown instead.
                view.setImageBitmap(bitmap != null ? bitmap : AtyPicTypePick.placeholderBitmap);
            }
        }
    };

    public PicGridAdapter(Activity activity, List<PicItem> albums) {
        this.activity = activity;
        this.albums = albums;
        cellSize = activity.getResources().getDisplayMetrics().widthPixels / 3;
    }

    @Override
    public int getCount() {
        return albums == null ? 0 : albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FrameLayout cell = (FrameLayout) convertView;
        if (cell == null) {
            cell = new FrameLayout(activity);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            TextView name = new TextView(activity);
            name.setTextColor(Color.WHITE);
            // Half-transparent black, so the white text stays legible over the cover.
            name.setBackgroundColor(0x80000000);
            name.setSingleLine(true);
            name.setGravity(Gravity.CENTER);
            cell.addView(name, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        ImageView image = (ImageView) cell.getChildAt(0);
        TextView name = (TextView) cell.getChildAt(1);
        PicItem album = albums.get(position);
        // Example: an album named Camera with 12 images is labeled "Camera(12)".
        name.setText(album.name + "(" + album.images.size() + ")");

        // Reset to the placeholder first, so a reused cell does not keep showing the previous
        // album's cover while the new one loads.
        image.setImageBitmap(AtyPicTypePick.placeholderBitmap);
        if (!album.images.isEmpty()) {
            PickedImage cover = album.images.get(0);
            image.setTag(cover.path);
            cache.loadImage(image, cover.thumbnailPath, cover.path, loadedListener);
        } else {
            // A null tag makes any late callback for the cell's previous cover fail the equals
            // check, so the placeholder stays.
            image.setTag(null);
        }
        return cell;
    }
}
