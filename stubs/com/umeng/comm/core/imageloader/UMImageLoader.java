// Stand-in for the Umeng community SDK's UMImageLoader (a plain stand-in, not the real SDK).
package com.umeng.comm.core.imageloader;

import android.widget.ImageView;

public interface UMImageLoader {
    interface ImageLoadingListener {
    }

    void displayImage(String url, ImageView imageView);

    void displayImage(String url, ImageView imageView, ImgDisplayOption option);

    void displayImage(String url, ImageView imageView, ImgDisplayOption option, ImageLoadingListener listener);

    void reset();

    void resume();

    void pause();
}
