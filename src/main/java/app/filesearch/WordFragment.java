/*
 * Gives StorageListFragment the "word" record type and the ".txt" suffix, then builds a
 * WordListAdapter over the loaded files with an empty listener.
 */
package app.filesearch;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import app.adapter.WordListAdapter;

import java.io.File;
import java.util.List;

/**
 * Lists the text files (.txt) under external storage with WordListAdapter.
 */
public class WordFragment extends StorageListFragment {
    public WordFragment() {
        super("word", ".txt");
    }

    @Override
    RecyclerView.Adapter adapter(Context context, List<File> files) {
        WordListAdapter adapter = new WordListAdapter(context, files);
        adapter.listener = new WordListAdapter.ItemListener() {};
        return adapter;
    }
}
