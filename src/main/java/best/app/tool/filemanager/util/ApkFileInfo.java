package best.app.tool.filemanager.util;

import android.graphics.drawable.Drawable;

/** What an APK's manifest tells of the app inside: its label, version name and icon. */
public final class ApkFileInfo {

    public String appLabel;

    public String versionName;

    public Drawable icon;
}
