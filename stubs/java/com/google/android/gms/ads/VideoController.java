// Stand-in for Google Mobile Ads' VideoController and its VideoLifecycleCallbacks. The placeholder ads have
// no video.
package com.google.android.gms.ads;

public class VideoController {

    /** Registers video callbacks; none ever come. */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public boolean hasVideoContent() {
        return false;
    }

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
