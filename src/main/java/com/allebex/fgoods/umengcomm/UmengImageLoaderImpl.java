package com.allebex.fgoods.umengcomm;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.b.a.b.a.g;
import com.b.a.b.c_2;
import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.allebex.fgoods.R;
import com.umeng.comm.core.imageloader.ImgDisplayOption;
import com.umeng.comm.core.imageloader.UMImageLoader;

public class UmengImageLoaderImpl
implements UMImageLoader
{
  /**
   * One loader is shared by every UmengImageLoaderImpl, and each constructor passes a new config
   * to it.
   */
  static d_2 imageLoader = d_2.a();
  c_2 displayOptions = new c_2.a_2().b(R.drawable.umeng_comm_not_found).c(R.drawable.umeng_comm_not_found).d(R.drawable.umeng_comm_not_found).b(true).c(true).e(true).a(Bitmap.Config.RGB_565).d();

  public UmengImageLoaderImpl(Context context) {
    initImageLoader(context);
  }

    private void initImageLoader(Context context)
    {
        e_2 config = new e_2.a_2(context).b(3).a().c(0xa00000).a(new com.b.a.a.a.b.c()).a(g.LIFO).b().c();
        imageLoader.a(config);
    }

    @Override
  public void displayImage(String url, ImageView imageView)
  {
    displayImage(url, imageView, null);
  }

  /**
   * The option argument is not used, so every image gets the fixed displayOptions built above.
   */
  @Override public void displayImage(String url, ImageView imageView, ImgDisplayOption option)
  {
    imageLoader.a(url, imageView, displayOptions);
  }

  @Override public void displayImage(String arg0, ImageView arg1, ImgDisplayOption arg2, ImageLoadingListener arg3)
  {
  }

  @Override public void reset()
  {
  }

  /**
   * Resume and pause act on the shared loader, so they affect every instance.
   */
  @Override public void resume()
  {
    imageLoader.j();
  }

  @Override public void pause()
  {
    imageLoader.i();
  }
}
