/*
 * Binds a list of AppEntry items to grid cells inflated from item_splash_app. Each bind sets the
 * name text, queues a Volley image request for iconLink whose response fills the icon, and sets a
 * click listener that opens appLink with ACTION_VIEW. One request queue, created in the
 * constructor, serves every bind. The list is kept by reference, so count and positions are read
 * from it on each call rather than from a copy.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.entry.AppEntry;

import best.app.tool.filemanager.R;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

/**
 * Grid cells of promoted apps: the icon fetched from iconLink, the name below it; a tap opens
 * appLink.
 */
public final class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {

    /**
     * Used to inflate rows, to build the request queue and to start the link intent.
     */
    Context context;
    ArrayList<AppEntry> apps;
    RequestQueue queue;

    public AppAdapter(Context context, ArrayList<AppEntry> apps) {
        this.context = context;
        this.apps = apps;
        // One queue per adapter, shared by all icon requests of its binds.
        this.queue = Volley.newRequestQueue(context);
    }

    @Override
    public final AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the root's layout params resolve.
        return new AppViewHolder(LayoutInflater.from(context).inflate(R.layout.item_splash_app, parent, false));
    }

    @Override
    public final int getItemCount() {
        return apps.size();
    }

    @Override
    public final void onBindViewHolder(final AppViewHolder holder, int position) {
        // Final so the listeners below capture the entry of this bind.
        final AppEntry entry = apps.get(position);
        holder.nameView.setText(entry.appName);
        // A failed icon keeps the placeholder the layout gives.
        queue.add(new ImageRequest(entry.iconLink, new Response.Listener<Bitmap>() {
            @Override
            public final void onResponse(Bitmap bitmap) {
                // Sets the bitmap on the holder captured at bind time.
                holder.iconView.setImageBitmap(bitmap);
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
            }
        }));
        // A new listener replaces the one from the holder's previous bind, so a recycled cell
        // opens the link of its current entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // appLink must parse to a URI that some installed app can view, or startActivity
                // throws ActivityNotFoundException.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entry.appLink)));
            }
        });
    }

    /**
     * Looks up the two views once per inflated row, so binding needs no findViewById.
     */
    final class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;

        public AppViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_app_icon);
            nameView = itemView.findViewById(R.id.txt_app_label);
        }
    }
}
