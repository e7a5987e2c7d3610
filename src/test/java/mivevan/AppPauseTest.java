/*
 * Checks that pausing the app stops the canvas loop and the tune, and that showing the canvas
 * again restarts the tune. tuneWithin polls the midlet's soundPlaying flag up to a deadline, so
 * the test waits only as long as the tune takes to start.
 */
package mivevan;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** When the phone pauses the app the loop and the tune stop; they go on when it shows again. */
public class AppPauseTest {

    /**
     * Checks every 20 ms until soundPlaying is set or ms have passed, and returns the last
     * reading, so false means no tune within the wait.
     */
    static boolean tuneWithin(JumpingTipsy midlet, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!midlet.soundPlaying && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return midlet.soundPlaying;
    }

    @Test
    public void pauseStopsLoopAndTuneUntilShown() throws Exception {
        BaseCanvas c = Phone.mainMenu();
        JumpingTipsy midlet = c.midlet;
        midlet.bSound = true;
        try {
            c.showNotify();
            assertTrue(tuneWithin(midlet, 5000));

            midlet.pauseApp();
            c.hideNotify();
            assertTrue(c.appPaused);
            assertFalse(midlet.soundPlaying);
            assertFalse(tuneWithin(midlet, 400));

            c.showNotify();
            assertTrue(tuneWithin(midlet, 5000));
        } finally {
            // Runs even when an assertion fails, so the canvas is always left in the paused state
            // that hideNotify gave it.
            c.appPaused = true;
        }
    }
}
