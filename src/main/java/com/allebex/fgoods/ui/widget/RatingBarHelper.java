package com.allebex.fgoods.ui.widget;

import android.content.Context;

public class RatingBarHelper {

    /**
     * Fills the first rating stars of bar; a null rating fills none. role is 1 for a buyer's
     * rating and 2 for a saler's; both show on the same stars.
     */
    public static void setRating(Context context, CustomRatingBar bar, Integer rating, int role) {
        if (bar == null) {
            return;
        }
        bar.setStar(rating == null ? 0 : rating);
    }
}
