// Stand-in for the support library's RecyclerView: a vertical LinearLayout that creates and binds a holder
// for every row of its adapter (no recycling) whenever the adapter is set or reports that all rows changed,
// in as many columns as its GridLayoutManager gives. A removed row drops its holder and the rows below move
// up a place without being bound again; rows reported changed are bound again.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library RecyclerView, which binds only visible rows and reuses their holders, this
 * creates and binds a fresh holder for every row on each full refresh, so n rows keep n item
 * views.
 */
public class RecyclerView extends LinearLayout {
    private Adapter adapter;
    private int columns = 1;
    private final List<ViewHolder> holders = new ArrayList<>();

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

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // Unlike the library, a null adapter throws here instead of clearing the list.
        adapter.view = this;
        fill();
    }

    @SuppressWarnings("unchecked")
    void fill() {
        holders.clear();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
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
            adapter.onBindViewHolder(holders.get(i), i);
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

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView view;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyDataSetChanged() {
            if (view != null) {
                view.fill();
            }
        }

        public final void notifyItemRemoved(int position) {
            if (view != null) {
                view.removed(position);
            }
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            if (view != null) {
                view.changed(positionStart, itemCount);
            }
        }
    }

    public static class ViewHolder {
        public final View itemView;
        int position;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getLayoutPosition() {
            return position;
        }

        /**
         * Unlike the library, this never gives NO_POSITION, even for a holder whose row was
         * removed.
         */
        public final int getAdapterPosition() {
            return position;
        }
    }
}
