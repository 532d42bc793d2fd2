/*
 * Gives StorageListFragment the "apk" record type and the ".apk" suffix, then builds an
 * ApkListAdapter over the loaded files with an empty listener.
 */
package app.filesearch;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import app.adapter.ApkListAdapter;

import java.io.File;
import java.util.List;

/**
 * Lists the APK files (.apk) under external storage with ApkListAdapter.
 */
public class ApkFragment extends StorageListFragment {
    public ApkFragment() {
        super("apk", ".apk");
    }

    @Override
    RecyclerView.Adapter adapter(Context context, List<File> files) {
        ApkListAdapter adapter = new ApkListAdapter(context, files);
        adapter.itemListener = new ApkListAdapter.ApkItemListener() {};
        return adapter;
    }
}
