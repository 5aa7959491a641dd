// Stand-in for Glide's Key: marks a value that identifies a
// load, such as a signature.
package com.bumptech.glide.load;

public interface Key {
}
