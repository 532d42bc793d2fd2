// Stand-in for Google Mobile Ads' MediaContent (shortened name j_2) and its VideoController
// callbacks (a_2). The placeholder ads have no video.
package com.google.android.gms.ads;

public class j_2 {

    /** Registers video callbacks; none ever come. */
    public void a(a_2 callbacks) {
    }

    /** Whether there is video content. */
    public boolean b() {
        return false;
    }

    public abstract static class a_2 {

        /** The video ended. */
        public void a() {
        }
    }
}
