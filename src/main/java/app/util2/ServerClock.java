/*
 * Gives the current UTC time in milliseconds, using the server time when one has been recorded.
 */
package app.util2;

import android.os.SystemClock;

import java.util.Calendar;
import java.util.TimeZone;

public class ServerClock {

    public static final ServerClock instance = new ServerClock();

    public long elapsedBaseMillis = 0;
    public long serverTimeMillis  = 0;

    //**********************************************************************************************
    // Get now in UTC time.

    public long now() {
        if (serverTimeMillis > 0 == false)
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime().getTime();

        // For example, a server time of 1000000 recorded at elapsed 500, read at elapsed 800,
        // gives 1000300.
        return serverTimeMillis - elapsedBaseMillis + SystemClock.elapsedRealtime();
    }
}
