package fileutil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date and time text for file details, in the device's time zone. */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    /** For example "2024-03-05 14:07:09". */
    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }
}
