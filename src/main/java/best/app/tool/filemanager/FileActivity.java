package best.app.tool.filemanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The file manager's home: one button per list, each opening ShowActivity with the button's tag as
 * its "class" extra.
 */
public class FileActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file);
    }

    /**
     * Reached from every button of activity_file through android:onClick; the tag (image, music,
     * video, word, apk, zip, filename, filetype) picks ShowActivity's fragment.
     */
    public void open(View view) {
        Intent intent = new Intent(this, ShowActivity.class);
        intent.putExtra("class", (String) view.getTag());
        startActivity(intent);
    }
}
