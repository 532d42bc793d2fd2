/*
 * Gives StorageListFragment the "video" record type and the ".mp4" suffix, then builds a
 * VideoAdapter over the loaded files with an empty listener.
 */
package app.filesearch;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import app.adapter.VideoAdapter;

import java.io.File;
import java.util.List;

/**
 * Lists the video files (.mp4) under external storage with VideoAdapter.
 */
public class VideoFragment extends StorageListFragment {
    public VideoFragment() {
        super("video", ".mp4");
    }

    @Override
    RecyclerView.Adapter adapter(Context context, List<File> files) {
        VideoAdapter adapter = new VideoAdapter(context, files);
        adapter.listener = new VideoAdapter.VideoItemListener() {};
        return adapter;
    }
}
