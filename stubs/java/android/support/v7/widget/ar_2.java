// Stand-in for the support library's LinearLayoutCompat under its short name ar_2: the framework's LinearLayout.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ar_2 extends LinearLayout {
    public ar_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
