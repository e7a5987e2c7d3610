/*
 * Checks that values written to the emulator's record stores come back in new objects: a fresh
 * canvas reloads the score table, and new GameParam1 instances reload settings, scores and locks,
 * first from a store holding only a lock, then from a recreated one.
 */
package mivevan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** The score table in SweetGarden and GameParam1's settings in Divas. */
public class StoreTest {

    @Test
    public void highScoresSurviveARestart() {
        BaseCanvas c = Phone.canvas();
        // A new canvas starts with five zero scores when nothing is stored.
        assertArrayEquals(new int[5], c.savedata.highscores);
        c.savedata.highscores = new int[] {90, 70, 50, 30, 10};
        c.savedata.maxlevel = new int[] {4, 3, 3, 2, 1};
        c.savedata.saveParamsToDB();
        BaseCanvas restarted = Phone.canvas();
        assertArrayEquals(new int[] {90, 70, 50, 30, 10}, restarted.savedata.highscores);
        assertArrayEquals(new int[] {4, 3, 3, 2, 1}, restarted.savedata.maxlevel);
    }

    @Test
    public void gameParamKeepsSettingsScoresAndLocks() throws Exception {
        // Starts the emulator first, so the record store calls run inside it.
        Phone.midlet();
        GameParam1 settings = new GameParam1(null);
        settings.locki[3] = true;
        settings.saveSettings();
        GameParam1 first = new GameParam1(null);
        first.readParamsFromDB();
        assertTrue(first.locki[3]);
        assertFalse(first.locki[2]);
        // Deleting the store makes the next read start from defaults, which the following
        // assertion fixes as 50, 40, 30, 20, 10.
        RecordStore.deleteRecordStore("Divas");

        first = new GameParam1(null);
        first.readParamsFromDB();
        assertArrayEquals(new int[] {50, 40, 30, 20, 10}, first.highscores);
        first.soundoff = true;
        first.vibrationoff = true;
        first.highscores[2] = 35;
        first.maxlevel[2] = 7;
        first.maxscore = 50;
        first.locki[3] = true;
        first.saveParamsToDB();

        GameParam1 read = new GameParam1(null);
        read.readParamsFromDB();
        assertTrue(read.soundoff);
        assertTrue(read.vibrationoff);
        assertEquals(50, read.maxscore);
        assertEquals(35, read.highscores[2]);
        assertEquals(7, read.maxlevel[2]);
        assertTrue(read.locki[3]);
        // Only index 3 was set, so the neighbouring lock must stay false after the round trip.
        assertEquals(false, read.locki[2]);
    }
}
