/*
 * Drives each file list adapter inside a RecyclerView on a Robolectric activity, as a list screen
 * would, and checks what the row actions do to files on disk, to the backing list, to row text and
 * to FileRecordStore records. Helpers make sized files in a temporary folder, attach an adapter,
 * read a row's text and walk the long-press menu, where item 0 is rename, 1 is details and 2 is
 * share. Dialogs are handled through ShadowAlertDialog, and the main looper is idled after each
 * click so that posted work has run before the asserts. Record keys are the row index, followed by
 * a type suffix for most lists.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import best.app.tool.filemanager.R;
import best.app.tool.filemanager.util.FileRecordStore;

import fileutil.TimeFormatter;
import json.FileSerializer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The list actions (open, rename, details, share, delete) through the adapters as the list screens use them. */
@RunWith(RobolectricTestRunner.class)
public class AdapterActionsTest {

    /**
     * Each test gets a fresh, empty directory, which the assert on the folder's full listing
     * relies on.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Activity activity;
    private RecyclerView list;
    private FileRecordStore store;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The store is taken from the activity so the test reads the same records the adapters
        // write.
        store = FileRecordStore.getInstance(activity);
    }

    /**
     * setLength gives the file an exact size without writing content; for example 1536 bytes shows
     * as "1.5 KB" in the details.
     */
    private File file(String name, int size) throws Exception {
        File f = tmp.newFile(name);
        try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
            out.setLength(size);
        }
        return f;
    }

    /**
     * A mutable copy is needed because adapters replace and remove entries, and a bare
     * Arrays.asList list throws on remove.
     */
    private List<File> files(File... files) {
        return new ArrayList<>(Arrays.asList(files));
    }

    /**
     * A new RecyclerView on each call lets one test show several adapters in turn, each replacing
     * the last as the content view.
     */
    private void show(RecyclerView.Adapter<?> adapter) {
        list = new RecyclerView(activity);
        activity.setContentView(list);
        list.setAdapter(adapter);
    }

    /**
     * row is a child index of the RecyclerView, so it matches the adapter position only while
     * every row is on screen.
     */
    private String text(int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Long-presses the row's view and picks the menu item; returns the dialog it opens, if any. */
    private AlertDialog menu(int row, int id, int item) {
        // The long press goes to the given view inside the row, the one the adapter puts its menu
        // on.
        list.getChildAt(row).findViewById(id).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(item);
        // Idling runs whatever the menu item posted, such as building the next dialog, before the
        // latest dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog next = ShadowAlertDialog.getLatestAlertDialog();
        // An unchanged latest dialog means the item opened no new one, as share does, so null is
        // returned.
        return next == menu ? null : next;
    }

    private void rename(int row, int id, String name) {
        AlertDialog input = menu(row, id, 0);
        // The rename dialog's text field has no id the test knows, so it is found by walking the
        // dialog's decor view.
        editText(input.getWindow().getDecorView()).setText(name);
        confirm(input);
    }

    private EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // Depth-first search; instanceof is checked first, so a view that is not a group ends the
        // loop at once and the method gives null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void confirm(AlertDialog dialog) {
        // Idling after the positive button lets rename or delete, and any toast it posts, finish
        // before the caller asserts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapOpensTheFileInItsViewer() throws Exception {
        File notes = file("notes.txt", 10);
        WordListAdapter adapter = new WordListAdapter(activity, files(notes));
        // The anonymous listener overrides nothing; it is set so the adapter has a listener to
        // call.
        adapter.listener = new WordListAdapter.ItemListener() {};
        show(adapter);

        // A plain tap is expected to start ACTION_VIEW with the file's URI and a MIME type taken
        // from its extension.
        list.getChildAt(0).findViewById(R.id.word_linear).performClick();

        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.fromFile(notes), started.getData());
        assertEquals("text/plain", started.getType());
    }

    @Test
    public void renameImageChangesDiskListAndItsBareIndexRecord() throws Exception {
        File a = file("a.jpg", 10), b = file("b.jpg", 10);
        List<File> files = files(a, b);
        ImageListAdapter adapter = new ImageListAdapter(activity, files);
        adapter.listener = new ImageListAdapter.ImageItemListener() {};
        show(adapter);

        // Row 1 holds b.jpg; the name is typed with spaces around it.
        rename(1, R.id.id_num, " cat ");

        // The result cat.jpg shows the typed name is trimmed and the old extension added back.
        File cat = new File(tmp.getRoot(), "cat.jpg");
        assertFalse(b.exists());
        assertTrue(cat.exists());
        // The renamed file replaces the old one at the same index in the adapter's list.
        assertEquals(Arrays.asList(a, cat), files);
        // Image records use the bare index as key, with FileSerializer's JSON of the new file as
        // value.
        assertEquals(new FileSerializer().serialize(cat), store.get("1"));
        assertEquals("Rename file succeeded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renameMusicRecordsUnderIndexAndTypeAndShowsTheNewName() throws Exception {
        List<File> files = files(file("a.mp3", 10), file("b.mp3", 10));
        MusicAdapter adapter = new MusicAdapter(activity, files);
        adapter.listener = new MusicAdapter.MusicItemListener() {};
        show(adapter);

        rename(0, R.id.music_linear, "song");

        File song = new File(tmp.getRoot(), "song.mp3");
        assertTrue(song.exists());
        assertEquals("song.mp3", text(0, R.id.item_music_filename));
        // Music records use index plus "music"; only the renamed row's key is written, so "1music"
        // stays empty.
        assertEquals("{\"path\":\"" + song.getAbsolutePath() + "\"}", store.get("0music"));
        assertNull(store.get("1music"));
    }

    @Test
    public void renameInFileListTakesTheNameAsTyped() throws Exception {
        File a = file("a.mp4", 10);
        List<File> files = files(a);
        FileListAdapter adapter = new FileListAdapter(activity, files);
        adapter.listener = new FileListAdapter.FileItemListener() {};
        show(adapter);

        // The file list takes the whole typed name, extension included, so a.mp4 becomes clip.mkv.
        rename(0, R.id.file_linear, "clip.mkv");

        assertFalse(a.exists());
        assertTrue(new File(tmp.getRoot(), "clip.mkv").exists());
        assertEquals("clip.mkv", files.get(0).getName());
        assertEquals("clip.mkv", text(0, R.id.item_file_name));
    }

    @Test
    public void emptyNameOnlyShowsAToast() throws Exception {
        File a = file("a.zip", 10);
        List<File> files = files(a);
        ZipListAdapter adapter = new ZipListAdapter(activity, files);
        adapter.listener = new ZipListAdapter.ItemListener() {};
        show(adapter);

        // A name of spaces only counts as empty after trimming: nothing on disk, in the list or in
        // the store changes.
        rename(0, R.id.zip_linear, "   ");

        assertEquals("Input can not be empty", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(a), files);
        assertEquals(Arrays.asList("a.zip"), Arrays.asList(tmp.getRoot().list()));
        assertNull(store.get("0zip"));
    }

    @Test
    public void detailsShowNameSizePathAndTime() throws Exception {
        // 1536 / 1024 = 1.5, so the details read "1.5 KB", one decimal as in FileOps.formatSize.
        File doc = file("doc.txt", 1536);
        WordListAdapter adapter = new WordListAdapter(activity, files(doc));
        adapter.listener = new WordListAdapter.ItemListener() {};
        show(adapter);

        // Menu item 1 opens the details dialog, whose message holds every field.
        String message = shadowOf(menu(0, R.id.word_linear, 1)).getMessage().toString();

        // The message starts with a newline and every field is separated from the next by a blank
        // line.
        assertEquals("\nfile name: doc.txt\n\nFile size: 1.5 KB\n\nfile path: " + doc.getAbsolutePath()
                + "\n\ntime: " + TimeFormatter.format(doc.lastModified()), message);
    }

    @Test
    public void imageDetailsAlsoShowTheResolution() throws Exception {
        File pic = tmp.newFile("pic.jpg");
        // A real 3 by 2 image is written so the adapter can decode a resolution; it is far below 1
        // KB, so the size reads in bytes.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", pic);
        ImageListAdapter adapter = new ImageListAdapter(activity, files(pic));
        adapter.listener = new ImageListAdapter.ImageItemListener() {};
        show(adapter);

        String message = shadowOf(menu(0, R.id.id_num, 1)).getMessage().toString();

        assertTrue(message, message.startsWith("\nfile name: pic.jpg\n\nFile size: " + pic.length() + " B\n\nfile path: "
                + pic.getAbsolutePath() + "\n\ntime: "));
        // The resolution is written as width*height after the time field.
        assertTrue(message, message.endsWith("\n\nImage resolution: 3*2"));
    }

    @Test
    public void shareStartsAChooserWithTheFileAndItsType() throws Exception {
        File clip = file("clip.mp4", 10);
        VideoAdapter videos = new VideoAdapter(activity, files(file("a.mp4", 10), clip));
        videos.listener = new VideoAdapter.VideoItemListener() {};
        File photo = file("photo.jpg", 10);
        FileListAdapter named = new FileListAdapter(activity, files(photo));
        named.listener = new FileListAdapter.FileItemListener() {};
        // Each case holds the adapter, the row, the row's view id, the file and the MIME type
        // expected: the video list sends a wildcard type, the file list one from the extension.
        Object[][] cases = {{videos, 1, R.id.video_linear, clip, "video/*"}, {named, 0, R.id.file_linear, photo, "image/jpeg"}};
        for (Object[] c : cases) {
            show((RecyclerView.Adapter<?>) c[0]);

            // Share opens no dialog, so menu gives null.
            assertNull(menu((Integer) c[1], (Integer) c[2], 2));

            Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser carries the ACTION_SEND intent in EXTRA_INTENT, with the file in
            // EXTRA_STREAM.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(c[4], send.getType());
            assertEquals(Uri.fromFile((File) c[3]), send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    /** A long press opens the menu and its release is no tap: the file is not opened as well. */
    @Test
    public void releasingALongPressOpensNoFile() throws Exception {
        // All seven adapters share this one-file list; no case here changes it.
        List<File> files = files(file("a.jpg", 10));
        ImageListAdapter images = new ImageListAdapter(activity, files);
        images.listener = new ImageListAdapter.ImageItemListener() {};
        MusicAdapter music = new MusicAdapter(activity, files);
        music.listener = new MusicAdapter.MusicItemListener() {};
        VideoAdapter videos = new VideoAdapter(activity, files);
        videos.listener = new VideoAdapter.VideoItemListener() {};
        WordListAdapter words = new WordListAdapter(activity, files);
        words.listener = new WordListAdapter.ItemListener() {};
        ZipListAdapter zips = new ZipListAdapter(activity, files);
        zips.listener = new ZipListAdapter.ItemListener() {};
        ApkListAdapter apks = new ApkListAdapter(activity, files);
        apks.itemListener = new ApkListAdapter.ApkItemListener() {};
        FileListAdapter named = new FileListAdapter(activity, files);
        named.listener = new FileListAdapter.FileItemListener() {};
        Object[][] cases = {{images, R.id.id_num}, {music, R.id.music_linear}, {videos, R.id.video_linear},
                {words, R.id.word_linear}, {zips, R.id.zip_linear}, {apks, R.id.apk_linear}, {named, R.id.file_linear}};
        for (Object[] c : cases) {
            show((RecyclerView.Adapter<?>) c[0]);
            View row = list.getChildAt(0).findViewById((Integer) c[1]);
            // Down, then a wait of twice the long-press timeout on the main looper so the long
            // press fires, then up at the same point.
            long down = SystemClock.uptimeMillis();
            row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * ViewConfiguration.getLongPressTimeout()));
            row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
            shadowOf(Looper.getMainLooper()).idle();

            // The menu from the long press is expected to be showing while no activity was
            // started; the adapter's class name labels a failing case.
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            assertNull(c[0].getClass().getSimpleName(), shadowOf(activity.getApplication()).getNextStartedActivity());
            // The menu is closed so the next case starts with no dialog showing.
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        }
    }

    /** Rows below a deleted one are not bound again: their actions still reach their own file. */
    @Test
    public void afterADeleteARowBelowRenamesItsOwnFile() throws Exception {
        List<File> named = files(file("a.mp4", 10), file("b.mp4", 10), file("c.mp4", 10));
        FileListAdapter fileList = new FileListAdapter(activity, named);
        fileList.listener = new FileListAdapter.FileItemListener() {};
        List<File> zipped = files(file("a.zip", 10), file("b.zip", 10), file("c.zip", 10));
        ZipListAdapter zips = new ZipListAdapter(activity, zipped);
        zips.listener = new ZipListAdapter.ItemListener() {};
        List<File> texts = files(file("a.txt", 10), file("b.txt", 10), file("c.txt", 10));
        WordListAdapter words = new WordListAdapter(activity, texts);
        words.listener = new WordListAdapter.ItemListener() {};
        // Each case holds the adapter, its list, the row's view id, the delete button's id, the
        // typed name and the file name expected: the file list keeps the name as typed, the zip
        // and word lists add their own extension.
        Object[][] cases = {{fileList, named, R.id.file_linear, R.id.file_file_delete, "x.mp4", "x.mp4"},
                {zips, zipped, R.id.zip_linear, R.id.file_zip_delete, "x", "x.zip"},
                {words, texts, R.id.word_linear, R.id.file_word_delete, "x", "x.txt"}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            List<File> files = (List<File>) c[1];
            // Before the delete, b is at index 1 and c at index 2.
            File b = files.get(1), c2 = files.get(2);
            show((RecyclerView.Adapter<?>) c[0]);
            list.getChildAt(0).findViewById((Integer) c[3]).performClick();
            // Deleting row 0 and confirming leaves the list as [b, c].
            confirm(ShadowAlertDialog.getLatestAlertDialog());

            // Position 1 now holds c; the row there must rename c, leaving b untouched.
            rename(1, (Integer) c[2], (String) c[4]);

            File renamed = new File(tmp.getRoot(), (String) c[5]);
            assertEquals(Arrays.asList(b, renamed), files);
            assertTrue(b.exists());
            assertFalse(c2.exists());
            assertTrue(renamed.exists());
        }
    }

    @Test
    public void confirmedDeleteRemovesTheFileAndRewritesRecordsFromZero() throws Exception {
        // a starts empty and is overwritten with a real APK below; b and c are 10-byte files that
        // are no APKs.
        File a = tmp.newFile("a.apk"), b = file("b.apk", 10), c = file("c.apk", 10);
        Properties build = new Properties();
        // The build's test config on the classpath names the path of the app's resource APK, which
        // is copied over a.apk.
        build.load(getClass().getClassLoader().getResourceAsStream("com/android/tools/test_config.properties"));
        Files.copy(Paths.get(build.getProperty("android_resource_apk")), a.toPath(), StandardCopyOption.REPLACE_EXISTING);
        List<File> files = files(a, b, c);
        // Stale values under 0apk to 2apk show afterwards which keys the delete rewrote and which
        // it removed.
        for (int i = 0; i < 3; i++) {
            store.put(i + "apk", "stale");
        }
        ApkListAdapter adapter = new ApkListAdapter(activity, files);
        adapter.itemListener = new ApkListAdapter.ApkItemListener() {};
        show(adapter);
        // a.apk is this app's own resource APK: its row shows the app's label; b and c are no APKs.
        assertEquals("File Manager", text(0, R.id.item_apk_filename));
        assertEquals("b.apk", text(1, R.id.item_apk_filename));

        // Deletes row 1, which holds b.apk.
        list.getChildAt(1).findViewById(R.id.item_apk_delete).performClick();
        confirm(ShadowAlertDialog.getLatestAlertDialog());

        assertFalse(b.exists());
        assertEquals(Arrays.asList(a, c), files);
        // The removed row is gone from the view and c.apk moves up to row 1.
        assertEquals(2, list.getChildCount());
        assertEquals("c.apk", text(1, R.id.item_apk_filename));
        FileSerializer serializer = new FileSerializer();
        // Records are rewritten from index 0 over the remaining list, and the third key is
        // removed.
        assertEquals(serializer.serialize(a), store.get("0apk"));
        assertEquals(serializer.serialize(c), store.get("1apk"));
        assertNull(store.get("2apk"));
    }
}
