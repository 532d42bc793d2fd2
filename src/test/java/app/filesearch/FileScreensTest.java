/*
 * Puts ten one-byte files under Robolectric's external storage and checks the home FileActivity
 * and ShowActivity over them. Each home button starts ShowActivity with a "class" extra; each
 * typed list holds and records just its own files; a reopened list follows the stored records; the
 * name search matches anywhere in a name and the type search only at its end. Records are read
 * back as the "path" field of JSON values keyed by index plus type suffix.
 */
package app.filesearch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import best.app.tool.filemanager.FileActivity;
import best.app.tool.filemanager.R;
import best.app.tool.filemanager.ShowActivity;
import best.app.tool.filemanager.util.FileRecordStore;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The file manager's home, its typed lists and its two searches, over a few files on storage. */
@RunWith(RobolectricTestRunner.class)
public class FileScreensTest {
    /**
     * Listed in the order of the home buttons, which is the order the first test checks them in.
     */
    static final String[] CLASSES = {"image", "music", "video", "word", "apk", "zip", "filename", "filetype"};

    File root;

    @Before
    public void putFilesOnStorage() throws Exception {
        root = Environment.getExternalStorageDirectory();
        // photo.jpg.bak holds ".jpg" without ending in it, which tells the name search from the
        // type search; old_report.txt and report.pdf share "report".
        for (String path : new String[]{"DCIM/cam/a.jpg", "b.jpg", "photo.jpg.bak", "Music/song.mp3",
                "Movies/clip.mp4", "notes.txt", "Docs/old_report.txt", "report.pdf",
                "Download/app.apk", "Download/deep/pack.zip"}) {
            make(path);
        }
    }

    @Test
    public void homeOpensEachList() {
        FileActivity home = Robolectric.buildActivity(FileActivity.class).setup().get();
        ViewGroup buttons = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(CLASSES.length, buttons.getChildCount());
        for (int i = 0; i < CLASSES.length; i++) {
            buttons.getChildAt(i).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(ShowActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(CLASSES[i], started.getStringExtra("class"));
        }
    }

    @Test
    public void eachTypedListShowsJustItsFilesAndTapOpensOne() throws Exception {
        // Each row holds the class extra, the record key suffix (empty for images, whose keys are
        // bare indices) and the sorted names expected.
        String[][] lists = {
                {"image", "", "a.jpg b.jpg"}, {"music", "music", "song.mp3"}, {"video", "video", "clip.mp4"},
                {"word", "word", "notes.txt old_report.txt"}, {"apk", "apk", "app.apk"}, {"zip", "zip", "pack.zip"}};
        int[] rowIds = {R.id.id_num, R.id.music_linear, R.id.video_linear, R.id.word_linear, R.id.apk_linear, R.id.zip_linear};
        for (int i = 0; i < lists.length; i++) {
            ShowActivity show = show(lists[i][0]);
            List<String> expected = Arrays.asList(lists[i][2].split(" "));
            // Names are compared after sorting, so the order the list was scanned in does not
            // matter.
            assertEquals(expected, recordNames(show, lists[i][1]));
            RecyclerView list = (RecyclerView) show.findViewById(R.id.file_list);
            assertEquals(expected.size(), list.getChildCount());

            // Tapping row 0 is expected to open the same file recorded under key 0.
            list.getChildAt(0).findViewById(rowIds[i]).performClick();
            Intent opened = shadowOf(show).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(new File(record(show, "0" + lists[i][1])).getName(), opened.getData().getLastPathSegment());
        }
    }

    @Test
    public void reopenedListShowsWhatTheRecordsHold() throws Exception {
        ShowActivity first = show("music");
        File renamed = new File(root, "Music/tune.mp3");
        // After the list was shown once, the file is renamed on disk, record 0 points at the new
        // name and another mp3 is added.
        new File(root, "Music/song.mp3").renameTo(renamed);
        FileRecordStore.getInstance(first).put("0music", "{\"path\":\"" + renamed.getAbsolutePath() + "\"}");
        make("Music/later.mp3");

        RecyclerView list = (RecyclerView) show("music").findViewById(R.id.file_list);
        // Only tune.mp3 shows, so the reopened list is built from the stored records and not from
        // a new scan of storage.
        assertEquals(Arrays.asList("tune.mp3"), texts(list, R.id.item_music_filename));
    }

    @Test
    public void searchesFindByNameAndBySuffix() {
        // The filename search matches ".jpg" anywhere in a name, so photo.jpg.bak is found too.
        assertEquals(Arrays.asList("a.jpg", "b.jpg", "photo.jpg.bak"), search("filename", ".jpg"));
        assertEquals(Arrays.asList("old_report.txt", "report.pdf"), search("filename", "report"));
        // The filetype search matches only the end of a name, so photo.jpg.bak is not found.
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), search("filetype", ".jpg"));
        assertEquals(Arrays.asList("report.pdf"), search("filetype", ".pdf"));
        assertEquals(Collections.emptyList(), search("filetype", ".doc"));
    }

    List<String> search(String cls, String text) {
        ShowActivity show = show(cls);
        ((TextView) show.findViewById(R.id.search_text)).setText(text);
        show.findViewById(R.id.search_button).performClick();
        return texts((RecyclerView) show.findViewById(R.id.search_list), R.id.item_file_name);
    }

    ShowActivity show(String cls) {
        Intent intent = new Intent().putExtra("class", cls);
        ShowActivity show = Robolectric.buildActivity(ShowActivity.class, intent).setup().get();
        // Idling lets work the screen posted during setup finish before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        return show;
    }

    void make(String path) throws Exception {
        File file = new File(root, path);
        // mkdirs creates nested folders such as Download/deep before the file is written.
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            out.write("x");
        }
    }

    static String record(ShowActivity show, String key) throws Exception {
        String value = FileRecordStore.getInstance(show).get(key);
        // Gives null when no record is stored under key, else the record's "path" field.
        return value == null ? null : new JSONObject(value).optString("path");
    }

    static List<String> recordNames(ShowActivity show, String type) throws Exception {
        List<String> names = new ArrayList<String>();
        // Keys are tried from 0 up to the first one with no record, so a gap ends the list.
        for (String path; (path = record(show, names.size() + type)) != null; ) {
            names.add(new File(path).getName());
        }
        Collections.sort(names);
        return names;
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        // Sorted so that row order does not affect the comparison.
        Collections.sort(texts);
        return texts;
    }
}
