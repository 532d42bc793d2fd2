// Stand-in for the support library's RecyclerView: a vertical LinearLayout that creates and binds a holder
// for every row of its adapter (no recycling) whenever the adapter is set or reports that all rows changed,
// in as many columns as its GridLayoutManager gives. A removed row drops its holder and the rows below move
// up a place without being bound again; rows reported changed are bound again. a_2/w_2 are the adapter and
// holder under their short names, Adapter/ViewHolder the same under their long ones.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
    private a_2 adapter;
    private int columns = 1;
    private final List<w_2> holders = new ArrayList<>();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        columns = layoutManager.columns;
        fill();
    }

    public void setAdapter(a_2 adapter) {
        this.adapter = adapter;
        adapter.a.view = this;
        fill();
    }

    @SuppressWarnings("unchecked")
    void fill() {
        holders.clear();
        for (int i = 0; adapter != null && i < adapter.a(); i++) {
            w_2 holder = adapter.a(this);
            holder.position = i;
            adapter.a(holder, i);
            holders.add(holder);
        }
        layOut();
    }

    void removed(int position) {
        holders.remove(position);
        for (int i = position; i < holders.size(); i++) {
            holders.get(i).position = i;
        }
        layOut();
    }

    @SuppressWarnings("unchecked")
    void changed(int positionStart, int itemCount) {
        for (int i = positionStart; i < Math.min(positionStart + itemCount, holders.size()); i++) {
            adapter.a(holders.get(i), i);
        }
    }

    private void layOut() {
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < holders.size(); i++) {
            View itemView = holders.get(i).itemView;
            if (itemView.getParent() != null) {
                ((ViewGroup) itemView.getParent()).removeView(itemView);
            }
            if (columns == 1) {
                addView(itemView);
                continue;
            }
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(columns);
                addView(row);
            }
            row.addView(itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public abstract static class LayoutManager {
        final int columns;

        LayoutManager(int columns) {
            this.columns = columns;
        }
    }

    /** Tells the list that its adapter's rows changed. */
    public static final class AdapterDataObservable {
        RecyclerView view;

        /** All rows changed. */
        public void a() {
            if (view != null) {
                view.fill();
            }
        }

        void removed(int position) {
            if (view != null) {
                view.removed(position);
            }
        }

        void changed(int positionStart, int itemCount) {
            if (view != null) {
                view.changed(positionStart, itemCount);
            }
        }
    }

    public abstract static class a_2<VH extends w_2> {
        public final AdapterDataObservable a = new AdapterDataObservable();

        /** Row count. */
        public abstract int a();

        /** A new holder for a row. */
        public abstract VH a(ViewGroup parent);

        /** Binds the row at the position to the holder. */
        public abstract void a(VH holder, int position);

        /** The row at the position was removed. */
        public final void a(int position) {
            a.removed(position);
        }

        /** The rows in the range changed. */
        public final void a(int positionStart, int itemCount) {
            a.changed(positionStart, itemCount);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> extends a_2<VH> {
        public abstract int getItemCount();

        public abstract void onBindViewHolder(VH holder, int position);

        @Override
        public final int a() {
            return getItemCount();
        }

        @Override
        public final void a(VH holder, int position) {
            onBindViewHolder(holder, position);
        }
    }

    public static class w_2 {
        public final View itemView;
        int position;

        public w_2(View itemView) {
            this.itemView = itemView;
        }

        /** The row's position. */
        public final int d() {
            return position;
        }

        /** The row's position. */
        public final int e() {
            return position;
        }
    }

    public static class ViewHolder extends w_2 {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
