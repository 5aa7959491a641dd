// Stand-in for Glide's DownsampleStrategy: how a decoded
// image is scaled down.
package com.bumptech.glide.load.resource.bitmap;

public final class DownsampleStrategy {
    /** A downsample choice. */
    public static final DownsampleStrategy CENTER_OUTSIDE = new DownsampleStrategy();

    private DownsampleStrategy() {
    }
}
