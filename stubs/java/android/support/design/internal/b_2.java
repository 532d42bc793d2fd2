// Stand-in for the design library's ThemeEnforcement under its short name b_2: obtains styled attributes.
package android.support.design.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class b_2 {
    public static TypedArray a(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes);
    }
}
