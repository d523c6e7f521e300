package com.allebex.fgoods.common.pic;

import java.util.ArrayList;
import java.util.List;

/**
 * Image paths picked in the album screens, read by the screen that opened them.
 */
public class PickSelection {
    public static List<String> selectedList = new ArrayList<String>();
    /** When set, confirming a multi-pick also closes the picker before the paths are added. */
    public static boolean finishOnPick = false;
}
