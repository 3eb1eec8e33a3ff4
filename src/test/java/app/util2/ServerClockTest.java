/*
 * Checks that ServerClock.now adds the time elapsed since elapsedBaseMillis to serverTimeMillis,
 * using Robolectric's controllable clock.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerClockTest {

    @Test
    public void nowRunsOnFromTheServerTimeByTheTimeElapsedSinceItWasSet() {
        ServerClock clock = new ServerClock();
        clock.serverTimeMillis = 1700000000000L;
        clock.elapsedBaseMillis = SystemClock.elapsedRealtime();

        // Idling the main looper for 3 s advances SystemClock.elapsedRealtime by 3000 ms, so now()
        // is 1700000000000 + 3000 = 1700000003000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(1700000003000L, clock.now());
    }
}
