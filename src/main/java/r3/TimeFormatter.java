package r3;

import android.content.Context;

import java.util.Locale;

/**
 * Formats the seconds spent on the answering screen for its timer: "mm:ss", or "HH:mm:ss" from one
 * hour on. One shared instance, created on first use.
 */
public class TimeFormatter {
    public static TimeFormatter instance;

    public TimeFormatter(Context context) {
    }

    public String format(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int rest = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, rest);
        }
        return String.format(Locale.ROOT, "%02d:%02d", minutes, rest);
    }
}
