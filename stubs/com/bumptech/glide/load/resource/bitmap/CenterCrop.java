// Stand-in for Glide's CenterCrop transformation: a request
// given it shows its drawable scaled to fill the view and cropped at the centre.
package com.bumptech.glide.load.resource.bitmap;

public final class CenterCrop {
}
