/*
 * Inflates a search field, a button and a list. Each tap trims the typed text, scans external
 * storage from scratch through StorageListFragment.scan, and puts a new FileListAdapter over the
 * results. Nothing is cached between taps.
 */
package app.filesearch;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.adapter.FileListAdapter;

import best.app.tool.filemanager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Searches external storage for the files whose names hold the typed text and lists them with
 * FileListAdapter.
 */
public class NameSearchFragment extends Fragment {

    /** Whether the typed text must end the name (FileTypeFragment) rather than appear in it. */
    boolean bySuffix;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        final EditText input = (EditText) view.findViewById(R.id.search_text);
        final RecyclerView list = (RecyclerView) view.findViewById(R.id.search_list);
        view.findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh list per tap, so earlier results never carry over.
                List<File> found = new ArrayList<File>();
                // If the trimmed text is empty, both endsWith("") and contains("") are true, so
                // every file under storage matches in either mode.
                StorageListFragment.scan(Environment.getExternalStorageDirectory(),
                        input.getText().toString().trim(), bySuffix, found);
                // Setting this adapter below replaces the previous tap's adapter and its results.
                FileListAdapter adapter = new FileListAdapter(getActivity(), found);
                adapter.listener = new FileListAdapter.FileItemListener() {};
                list.setAdapter(adapter);
            }
        });
        return view;
    }
}
