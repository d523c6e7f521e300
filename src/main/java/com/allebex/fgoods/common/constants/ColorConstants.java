/*
 * Shares four fixed colors as packed ARGB ints, each with alpha byte ff, so all are fully opaque.
 */
package com.allebex.fgoods.common.constants;

/**
 * 常用颜色
 */

public interface ColorConstants {

   int COLOR_ONE = 0xfffe7c00;
   int COLOR_TWO = 0xff6f6f6f;
   int COLOR_THREE = 0xffbdbdbd;
   int COLOR_FOUR = 0xffcecece;

}
