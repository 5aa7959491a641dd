// Stand-in for MPAndroidChart's Utils: only the dp to pixel conversion is needed.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {

    private Utils() {
    }

    /**
     * Converts a size in dp to pixels with the system display density. Example: 2 dp at density
     * 3 gives 6 px.
     */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
