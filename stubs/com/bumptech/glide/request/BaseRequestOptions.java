// Stand-in for Glide's BaseRequestOptions: the signature, the
// resource shown on failure and the transformation of a request.
// T is the concrete options type, which each method returns.
package com.bumptech.glide.request;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

@SuppressWarnings("unchecked")
public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> {
    /** The signature key, or null. */
    protected Key signature;
    /** The drawable resource shown when the model can't be loaded, or 0 for none. */
    protected int errorId;
    /** The transformation, or null. */
    protected CenterCrop transformation;

    /** Takes each setting that the other options have set. */
    public T apply(BaseRequestOptions<?> other) {
        if (other.signature != null) {
            signature = other.signature;
        }
        if (other.errorId != 0) {
            errorId = other.errorId;
        }
        if (other.transformation != null) {
            transformation = other.transformation;
        }
        return (T) this;
    }

    /** Shows the drawable resource when the model can't be loaded. */
    public T error(int resourceId) {
        errorId = resourceId;
        return (T) this;
    }

    /**
     * Applies the transformation. The downsample choice has no effect here: the drawable is shown
     * as the resources give it.
     */
    public T optionalTransform(DownsampleStrategy downsample, CenterCrop transformation) {
        this.transformation = transformation;
        return (T) this;
    }
}
