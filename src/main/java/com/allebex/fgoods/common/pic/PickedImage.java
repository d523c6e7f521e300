package com.allebex.fgoods.common.pic;

import java.io.Serializable;

/**
 * One image on the device: its file and, when the media store has one, its thumbnail file.
 */
public class PickedImage implements Serializable {
    public String path;
    public String thumbnailPath;
}
