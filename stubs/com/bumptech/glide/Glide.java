// Stand-in for Glide's entry point, Glide: one loader per process,
// which hands out request managers through requestManagerRetriever.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

public final class Glide {
    private static Glide instance;

    /** Gives out the request managers of this loader. */
    public final RequestManagerRetriever requestManagerRetriever;

    private Glide() {
        requestManagerRetriever = new RequestManagerRetriever(this);
    }

    /** The process's loader, made on the first call. */
    public static synchronized Glide get(Context context) {
        if (instance == null) {
            instance = new Glide();
        }
        return instance;
    }
}
