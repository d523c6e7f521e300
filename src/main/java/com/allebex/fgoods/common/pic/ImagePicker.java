/*
 * Builds the albums from the media store once and keeps them in a shared instance; init must be
 * given a context before the first getImageList, and the images are read again only on request.
 * Reading first maps image IDs to thumbnail paths, then walks the images newest-modified first,
 * groups them by bucket ID in first-seen order and attaches a thumbnail path where one exists.
 */
package com.allebex.fgoods.common.pic;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's images from the media store, grouped by album.
 */
public class ImagePicker {

    private static ImagePicker instance;

    private Context context;
    private final Map<String, PicItem> albums = new LinkedHashMap<String, PicItem>();
    private boolean loaded = false;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    /**
     * Keeps the application context from the first call only, so the shared instance does not hold
     * an activity; later calls change nothing.
     */
    public void init(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * The albums, read once and kept; refresh reads them again.
     */
    public synchronized List<PicItem> getImageList(boolean refresh) {
        if (refresh || !loaded) {
            loadAlbums();
        }
        // Returns a fresh list of albums, so callers may change the list; the PicItem objects
        // themselves are shared.
        return new ArrayList<PicItem>(albums.values());
    }

    private void loadAlbums() {
        // Cleared first so a refresh does not add images twice to existing albums.
        albums.clear();
        ContentResolver resolver = context.getContentResolver();
        Map<String, String> thumbnails = new HashMap<String, String>();
        Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA},
                null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    thumbnails.put(cursor.getString(0), cursor.getString(1));
                }
            } finally {
                cursor.close();
            }
        }
        cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String bucketId = cursor.getString(1);
                    // Rows come newest first and LinkedHashMap keeps insertion order, so albums
                    // are ordered by their newest image and each album's images stay newest first.
                    PicItem album = albums.get(bucketId);
                    if (album == null) {
                        album = new PicItem();
                        album.name = cursor.getString(2);
                        albums.put(bucketId, album);
                    }
                    PickedImage image = new PickedImage();
                    image.path = cursor.getString(3);
                    // Null when the image has no thumbnail row.
                    image.thumbnailPath = thumbnails.get(cursor.getString(0));
                    album.images.add(image);
                }
            } finally {
                cursor.close();
            }
        }
        // Set even when a query returns null, so an empty result is kept until a refresh.
        loaded = true;
    }
}
