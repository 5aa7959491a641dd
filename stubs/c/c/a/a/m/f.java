// Stand-in for the chart library's utilities: only the dp to pixel conversion is needed.
package c.c.a.a.m;

import android.content.res.Resources;

public final class f {

    private f() {
    }

    /**
     * Converts a size in dp to pixels with the system display density. Example: 2 dp at density
     * 3 gives 6 px.
     */
    public static float d(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
