/*
 * Gives StorageListFragment an empty record type, so its records sit under bare index keys such as
 * "0", and the ".jpg" suffix, then builds an ImageListAdapter.
 */
package app.filesearch;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import app.adapter.ImageListAdapter;

import java.io.File;
import java.util.List;

/**
 * Lists the image files (.jpg) under external storage with ImageListAdapter.
 */
public class ImageFragment extends StorageListFragment {
    public ImageFragment() {
        super("", ".jpg");
    }

    @Override
    RecyclerView.Adapter adapter(Context context, List<File> files) {
        ImageListAdapter adapter = new ImageListAdapter(context, files);
        adapter.listener = new ImageListAdapter.ImageItemListener() {};
        return adapter;
    }
}
