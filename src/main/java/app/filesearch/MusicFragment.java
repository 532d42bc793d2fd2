/*
 * Gives StorageListFragment the "music" record type and the ".mp3" suffix, then builds a
 * MusicAdapter over the loaded files with an empty listener.
 */
package app.filesearch;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import app.adapter.MusicAdapter;

import java.io.File;
import java.util.List;

/**
 * Lists the music files (.mp3) under external storage with MusicAdapter.
 */
public class MusicFragment extends StorageListFragment {
    public MusicFragment() {
        super("music", ".mp3");
    }

    @Override
    RecyclerView.Adapter adapter(Context context, List<File> files) {
        MusicAdapter adapter = new MusicAdapter(context, files);
        adapter.listener = new MusicAdapter.MusicItemListener() {};
        return adapter;
    }
}
