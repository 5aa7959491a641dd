// Stand-in for Glide's RequestBuilder: loads a drawable resource
// into an ImageView target, or shows the error resource when it can't be loaded.
package com.bumptech.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

public final class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> {
    /** The model: a drawable resource id (an Integer). */
    public Object model;
    /** Whether model has been set. */
    public boolean isModelSet;
    /** The context the model is resolved in. */
    public final Context context;

    /**
     * The loader, the manager and the resource class are taken to match the caller; this
     * stand-in only loads drawables.
     */
    public RequestBuilder(Glide loader, RequestManager requestManager, Class<TranscodeType> resourceClass,
            Context context) {
        this.context = context;
    }

    /** Loads the model into the target's ImageView right away, on the calling thread. */
    public DrawableImageViewTarget into(DrawableImageViewTarget target) {
        ImageView view = target.view;
        Drawable drawable = load();
        if (drawable != null) {
            if (transformation != null) {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            view.setImageDrawable(drawable);
        } else {
            view.setImageDrawable(errorDrawable());
        }
        return target;
    }

    /** The model's drawable, or null when there is no model or it can't be loaded. */
    private Drawable load() {
        if (!isModelSet || !(model instanceof Integer)) {
            return null;
        }
        try {
            return context.getDrawable((Integer) model);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** The error(int) resource's drawable, or null when none was given or it can't be loaded. */
    private Drawable errorDrawable() {
        if (errorId == 0) {
            return null;
        }
        try {
            return context.getDrawable(errorId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
