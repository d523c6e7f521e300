package com.allebex.fgoods.common.pic;

import java.util.ArrayList;

/**
 * One album (media store bucket) with its images, newest first.
 */
public class PicItem {
    public String name;
    public ArrayList<PickedImage> images = new ArrayList<PickedImage>();
}
