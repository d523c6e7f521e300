/*
 * Adapts Universal Image Loader to the community SDK's image loader interface. The constructor
 * configures the shared static ImageLoader. Each displayImage call is routed to that loader with
 * one fixed set of display options, and pause and resume are passed straight through.
 */
package com.allebex.fgoods.umengcomm;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.allebex.fgoods.R;
import com.umeng.comm.core.imageloader.ImgDisplayOption;
import com.umeng.comm.core.imageloader.UMImageLoader;

public class UmengImageLoaderImpl
implements UMImageLoader
{
  /**
   * The singleton is shared by every instance, so each constructor calls init on the same loader.
   */
  static ImageLoader imageLoader = ImageLoader.getInstance();
  /**
   * One placeholder drawable serves for loading, an empty URL and failure. Images are cached in
   * memory and on disk, EXIF orientation is applied, and bitmaps are decoded as RGB_565.
   */
  DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.umeng_comm_not_found).showImageForEmptyUri(R.drawable.umeng_comm_not_found).showImageOnFail(R.drawable.umeng_comm_not_found).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

  public UmengImageLoaderImpl(Context context) {
    initImageLoader(context);
  }

    private void initImageLoader(Context context)
    {
        // The memory cache is capped at 0xa00000 bytes (10,485,760). Only one size per image is
        // kept in memory, disk files are named by the MD5 of the URL, and the newest tasks run
        // first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(3).denyCacheImageMultipleSizesInMemory().memoryCacheSize(0xa00000).diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs().build();
        imageLoader.init(config);
    }

    @Override
  public void displayImage(String url, ImageView imageView)
  {
    displayImage(url, imageView, null);
  }

  @Override public void displayImage(String url, ImageView imageView, ImgDisplayOption option)
  {
    // The option argument is not used here; displayOptions applies to every call.
    imageLoader.displayImage(url, imageView, displayOptions);
  }

  @Override public void displayImage(String arg0, ImageView arg1, ImgDisplayOption arg2, ImageLoadingListener arg3)
  {
  }

  @Override public void reset()
  {
  }

  @Override public void resume()
  {
    imageLoader.resume();
  }

  @Override public void pause()
  {
    imageLoader.pause();
  }
}
