// Stand-in for the image loader Glide: with(context) gives the request manager.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {

    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
