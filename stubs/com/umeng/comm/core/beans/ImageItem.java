// Stand-in for the Umeng community SDK's ImageItem bean (a plain stand-in, not the real SDK).
package com.umeng.comm.core.beans;

public class ImageItem extends BaseBean {
}
