// Stand-in for the image loader's request builder (Glide's RequestBuilder under its shortened
// name): a(file) chooses the file, a(imageView) decodes it into the view.
package av;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

public class i_2 extends br.a_2 {

    private File file;

    public i_2 a(File file) {
        this.file = file;
        return this;
    }

    /** Placeholder first, then the decoded file, or the error image when it can't be decoded. */
    public void a(ImageView view) {
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        }
        Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if ((b & 0x20) != 0) {
            view.setImageResource(g);
        } else {
            view.setImageDrawable(f);
        }
    }
}
