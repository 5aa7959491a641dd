// Stand-in for Glide's DrawableImageViewTarget: the view a
// request shows its drawable in.
package com.bumptech.glide.request.target;

import android.widget.ImageView;

public final class DrawableImageViewTarget {
    /** The view shown into. */
    public final ImageView view;

    public DrawableImageViewTarget(ImageView view) {
        this.view = view;
    }
}
