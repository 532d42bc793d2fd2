package app.filesearch;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;

import best.app.tool.filemanager.R;
import best.app.tool.filemanager.util.FileRecordStore;

import json.FileSerializer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the files of one kind found under external storage. The list is read from the adapter's
 * records ("&lt;index&gt;&lt;type&gt;", values {"path":"..."}) and storage is scanned only when
 * there are none; the scanned files are then written as records.
 */
abstract class StorageListFragment extends Fragment {

    /** Record key part after the index: "" for images, "music", "video", ... */
    private final String type;

    /** Name ending of the listed files, the one the adapter's rename gives. */
    private final String suffix;

    StorageListFragment(String type, String suffix) {
        this.type = type;
        this.suffix = suffix;
    }

    /** The list's adapter over files, with its listener set so that the rows get their handlers. */
    abstract RecyclerView.Adapter adapter(Context context, List<File> files);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file_list, container, false);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.file_list);
        list.setAdapter(adapter(getActivity(), load()));
        return view;
    }

    /** The files of the records for index 0, 1, 2... up to the first missing key, else a scan. */
    List<File> load() {
        FileRecordStore store = FileRecordStore.getInstance(getActivity());
        List<File> files = new ArrayList<File>();
        try {
            String record;
            for (int i = 0; (record = store.get(i + type)) != null; i++) {
                files.add(new File(new JSONObject(record).getString("path")));
            }
        } catch (JSONException e) {
            // A broken record ends the list there.
        }
        if (files.isEmpty()) {
            scan(Environment.getExternalStorageDirectory(), suffix, true, files);
            FileSerializer serializer = new FileSerializer();
            for (int i = 0; i < files.size(); i++) {
                store.put(i + type, serializer.serialize(files.get(i)));
            }
        }
        return files;
    }

    /**
     * Adds to found every file under dir, at any depth, whose name ends with text (bySuffix) or
     * else holds it.
     */
    static void scan(File dir, String text, boolean bySuffix, List<File> found) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName();
            if (child.isDirectory()) {
                scan(child, text, bySuffix, found);
            } else if (bySuffix ? name.endsWith(text) : name.contains(text)) {
                found.add(child);
            }
        }
    }
}
