/*
 * Gives StorageListFragment the "zip" record type and the ".zip" suffix, then builds a
 * ZipListAdapter over the loaded files with an empty listener.
 */
package app.filesearch;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import app.adapter.ZipListAdapter;

import java.io.File;
import java.util.List;

/**
 * Lists the zip files (.zip) under external storage with ZipListAdapter.
 */
public class ZipFragment extends StorageListFragment {
    public ZipFragment() {
        super("zip", ".zip");
    }

    @Override
    RecyclerView.Adapter adapter(Context context, List<File> files) {
        ZipListAdapter adapter = new ZipListAdapter(context, files);
        adapter.listener = new ZipListAdapter.ItemListener() {};
        return adapter;
    }
}
