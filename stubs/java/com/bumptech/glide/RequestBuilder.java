// Stand-in for Glide's RequestBuilder: decodes the file into the view at once, on the calling thread.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

public class RequestBuilder {

    private final File file;
    private int placeholderId;
    private int errorId;

    RequestBuilder(File file) {
        this.file = file;
    }

    /** Shows the resource while loading. */
    public RequestBuilder placeholder(int placeholderId) {
        this.placeholderId = placeholderId;
        return this;
    }

    /** Shows the resource when the file can't be decoded. */
    public RequestBuilder error(int errorId) {
        this.errorId = errorId;
        return this;
    }

    /** Placeholder first, then the decoded file, or the error image when it can't be decoded. */
    public void into(ImageView view) {
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        }
        Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (errorId != 0) {
            view.setImageResource(errorId);
        } else {
            view.setImageDrawable(null);
        }
    }
}
