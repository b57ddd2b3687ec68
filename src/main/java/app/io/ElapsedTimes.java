/*
 * Converts a start time taken from SystemClock.elapsedRealtimeNanos into elapsed milliseconds as a
 * double; for example, 2,500,000 ns elapsed gives 2.5.
 */
package app.io;

import android.os.SystemClock;

public final class ElapsedTimes {
    public static final int DEFAULT_INT = 0;
    public static final double NANOS_TO_MILLIS = 1.0 / Math.pow(10.0, 6.0);

    public static double elapsedMillis(long nanosFromStart) {
        return (SystemClock.elapsedRealtimeNanos() - nanosFromStart) * NANOS_TO_MILLIS;
    }
}
