// Stand-in for the design library's R class under its short name f.a_2: j_2 is its styleable, the
// ForegroundLinearLayout attribute ids, taken from this app's R.
package f;

import best.app.tool.filemanager.R;

public final class a_2 {
    public static final class j_2 {
        public static final int[] ForegroundLinearLayout = R.styleable.ForegroundLinearLayout;
        public static final int ForegroundLinearLayout_android_foreground = R.styleable.ForegroundLinearLayout_android_foreground;
        public static final int ForegroundLinearLayout_android_foregroundGravity = R.styleable.ForegroundLinearLayout_android_foregroundGravity;
        public static final int ForegroundLinearLayout_foregroundInsidePadding = R.styleable.ForegroundLinearLayout_foregroundInsidePadding;
    }
}
