/*
 * Hosts one file-search fragment, chosen by the launching intent's "class" extra, over the
 * activity_show layout. onCreate builds and commits the fragment transaction. onResume and onPause
 * register and unregister the activity with ActivityTracker's registry.
 */
package best.app.tool.filemanager;

import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import app.filesearch.ApkFragment;
import app.filesearch.FileTypeFragment;
import app.filesearch.ImageFragment;
import app.filesearch.MusicFragment;
import app.filesearch.NameSearchFragment;
import app.filesearch.VideoFragment;
import app.filesearch.WordFragment;
import app.filesearch.ZipFragment;

import tracking.ActivityTracker;

public class ShowActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        // An empty VmPolicy builder enables no detections, so this replaces any VM policy with one
        // that reports no VM violations.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fragment = null;

        // The intent must carry this extra, because switching on a null String throws
        // NullPointerException. Values match case-sensitively, so "Image" selects no fragment.
        String whichFragment = getIntent().getStringExtra("class");
        switch (whichFragment) {
            case "image":
                fragment = new ImageFragment();
                break;

            case "music":
                fragment = new MusicFragment();
                break;

            case "video":
                fragment = new VideoFragment();
                break;

            case "word":
                fragment = new WordFragment();
                break;

            case "apk":
                fragment = new ApkFragment();
                break;

            case "zip":
                fragment = new ZipFragment();
                break;

            case "filename":
                fragment = new NameSearchFragment();
                break;

            case "filetype":
                fragment = new FileTypeFragment();
                break;
        }

        // An unknown "class" extra commits the transaction without a fragment
        if (fragment != null) {
            // android.R.id.content is the window's content frame, the parent of the activity_show
            // view, so the fragment is added to that frame rather than to a view inside the
            // layout.
            ft.add(android.R.id.content, fragment);
        }
        ft.commit();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, this keeps the activity in the registry only while it is in the
        // foreground.
        ActivityTracker.Registry.get().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityTracker.Registry.get().register(this);
    }
}
