// Stand-in for the support library's GridLayoutManager: the number of columns a RecyclerView lays its rows in.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    public GridLayoutManager(Context context, int columns) {
        super(columns);
    }
}
