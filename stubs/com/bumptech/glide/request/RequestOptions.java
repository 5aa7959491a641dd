// Stand-in for Glide's RequestOptions: options made on
// their own, to be applied to a request.
package com.bumptech.glide.request;

import com.bumptech.glide.load.Key;

public final class RequestOptions extends BaseRequestOptions<RequestOptions> {
    /** Sets the signature key. */
    public RequestOptions signature(Key signature) {
        this.signature = signature;
        return this;
    }
}
