// Stand-in for the Umeng community SDK's ImgDisplayOption (a plain stand-in, not the real SDK).
package com.umeng.comm.core.imageloader;

public class ImgDisplayOption {
}
