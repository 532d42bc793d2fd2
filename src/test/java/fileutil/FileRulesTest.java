/*
 * Checks, under Robolectric, the helpers a file list relies on: renaming, deleting and size text
 * on real files in a per-test temporary folder, date text in UTC, the JSON record of a file's
 * path, the view intent built for a path, and the record store reached from different contexts.
 * Each test makes its own files.
 */
package fileutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import best.app.tool.filemanager.util.FileIntents;
import best.app.tool.filemanager.util.FileRecordStore;

import json.FileSerializer;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the list actions rest on: file operations, records, open intents and the record store. */
@RunWith(RobolectricTestRunner.class)
public class FileRulesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Makes an empty file and grows it to length bytes with setLength, so size text is checked
     * without writing data. The name must be new in the folder, because newFile throws on an
     * existing file.
     */
    private File sized(String name, long length) throws Exception {
        File f = tmp.newFile(name);
        try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
            out.setLength(length);
        }
        return f;
    }

    @Test
    public void renameStaysInTheFolderAndKeepsTheContent() throws Exception {
        File a = tmp.newFile("a.txt");
        Files.write(a.toPath(), "hello".getBytes());

        assertTrue(FileOps.rename(a, "b.txt"));

        assertFalse(a.exists());
        // Reading b.txt from the same root shows that the new name is resolved inside a's folder.
        assertEquals("hello", new String(Files.readAllBytes(new File(tmp.getRoot(), "b.txt").toPath())));
        // a no longer exists, so a second rename must report false rather than throw.
        assertFalse(FileOps.rename(a, "c.txt"));
    }

    @Test
    public void sizeTextUsesBytesBelowOneKilobyteThenOneDecimal() throws Exception {
        // 0 and 1023 stay in bytes, so the switch to KB comes only at 1024.
        assertEquals("0 B", FileOps.formatSize(sized("0", 0)));
        assertEquals("1023 B", FileOps.formatSize(sized("1023", 1023)));
        // 1536 / 1024 = 1.5 KB. 5 << 20 is 5 * 1048576 bytes, exactly 5 MB, and it still prints
        // with one decimal as 5.0.
        assertEquals("1.5 KB", FileOps.formatSize(sized("1536", 1536)));
        assertEquals("5.0 MB", FileOps.formatSize(sized("5m", 5L << 20)));
    }

    @Test
    public void deleteRemovesTheFileOfAPath() throws Exception {
        File f = tmp.newFile("gone.txt");

        assertTrue(FileOps.delete(FileOps.fileAt(f.getPath())));
        assertFalse(f.exists());
        // Deleting the file again once it is gone gives false.
        assertFalse(FileOps.delete(f));
    }

    @Test
    public void timeIsDateAndTimeText() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // The zone is fixed to UTC so the text does not depend on the machine's zone. The
            // finally block puts the old default back for later tests in the same JVM.
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            // (24 + 3) * 60 + 4 = 1624 minutes, which is 27 h 4 min. 1624 * 60000 + 5000 =
            // 97445000 ms after the epoch, which gives 1970-01-02 03:04:05.
            assertEquals("1970-01-02 03:04:05", TimeFormatter.format(((24 + 3) * 60 + 4) * 60_000L + 5_000));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void recordHoldsTheAbsolutePath() {
        // Spaces in the path are kept as they are in the JSON, not escaped.
        assertEquals("{\"path\":\"/sdcard/My Music/a b.mp3\"}",
                new FileSerializer().serialize(new File("/sdcard/My Music/a b.mp3")));
        // A relative path is stored as its absolute form, resolved against the working directory.
        assertEquals("{\"path\":\"" + new File("x.txt").getAbsolutePath() + "\"}",
                new FileSerializer().serialize(new File("x.txt")));
    }

    @Test
    public void openIntentTakesTheMimeTypeOfTheExtension() {
        Intent photo = FileIntents.openFile("/sdcard/DCIM/Photo.JPG");
        assertEquals(Intent.ACTION_VIEW, photo.getAction());
        assertEquals(Uri.fromFile(new File("/sdcard/DCIM/Photo.JPG")), photo.getData());
        // The extension is matched regardless of case, so .JPG still maps to image/jpeg.
        assertEquals("image/jpeg", photo.getType());
        // The flag lets the intent be started from a context that is not an activity, which
        // Android requires.
        assertTrue((photo.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A missing extension and an unknown extension both fall back to the wildcard type.
        assertEquals("*/*", FileIntents.openFile("/sdcard/notes").getType());
        assertEquals("*/*", FileIntents.openFile("/sdcard/data.qqq").getType());
    }

    @Test
    public void recordsAreSharedAcrossGetInstanceCalls() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FileRecordStore.getInstance(activity).put("0word", "{\"path\":\"/a.txt\"}");

        // The record is written through an activity and read through the application, so both
        // getInstance calls must reach the same stored records.
        FileRecordStore store = FileRecordStore.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("{\"path\":\"/a.txt\"}", store.get("0word"));
        store.remove("0word");
        // The removal is seen through the activity's instance as well.
        assertNull(FileRecordStore.getInstance(activity).get("0word"));
    }
}
