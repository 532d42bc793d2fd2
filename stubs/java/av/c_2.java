// Stand-in for the image loader's entry point (Glide under its shortened name): b(context) gives
// the request manager.
package av;

import android.content.Context;

public final class c_2 {

    public static j_2 b(Context context) {
        return new j_2();
    }
}
