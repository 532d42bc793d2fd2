// Stand-in for Google Mobile Ads' VideoOptions: no options, the placeholder ads have no video.
package com.google.android.gms.ads;

public class VideoOptions {

    public static class Builder {

        public VideoOptions a() {
            return new VideoOptions();
        }
    }
}
