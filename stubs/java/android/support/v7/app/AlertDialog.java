// Stand-in for the support library's AlertDialog under its long name: the same as b_2, whose builder it
// gives its own type.
package android.support.v7.app;

import android.content.Context;

public class AlertDialog extends b_2 {

    public static class Builder extends b_2.a_2<Builder> {
        public Builder(Context context) {
            super(context);
        }
    }
}
