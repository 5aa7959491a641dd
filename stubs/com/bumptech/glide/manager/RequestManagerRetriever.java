// Stand-in for Glide's RequestManagerRetriever: gives a request manager for an activity.
package com.bumptech.glide.manager;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class RequestManagerRetriever {
    private final Glide loader;

    public RequestManagerRetriever(Glide loader) {
        this.loader = loader;
    }

    /** A request manager for the activity, loading in the activity's context. */
    public RequestManager get(Activity activity) {
        return new RequestManager(loader, activity);
    }
}
