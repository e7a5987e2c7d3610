/*
 * Walks the exit question from the main menu and from the pause menu. The first release of -7
 * opens it and a second returns to whichever menu it came from, while -5 saves the store and
 * quits.
 */
package mivevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The exit question; Back returns to the menu, Select saves the store and quits. */
public class ExitTest {

    @Test
    public void exitQuestionFromMainAndPauseMenus() {
        BaseCanvas c = Phone.mainMenu();
        c.keyReleased(-7);
        assertEquals(Constants.STATE_EXIT, c.mState);
        assertEquals("Do you really want", c.m_pDataForm.lineStr[0]);
        c.keyReleased(-7);
        assertEquals(Constants.STATE_MENU, c.mState);
        assertEquals(MenuClass.state_menu, c.m_pMenuClass.menu_state);

        // Starts a game, then opens the pause menu, so the next question is asked from there.
        c.keyReleased(-5);
        c.keyReleased(-6);
        c.keyReleased(-7);
        assertEquals(Constants.STATE_EXIT, c.mState);
        c.keyReleased(-7);
        assertEquals(MenuClass.state_continue, c.m_pMenuClass.menu_state);

        c.keyReleased(-7);
        // Changed just before quitting; a fresh GameRMS reading 777 afterwards shows the store was
        // written, and savedata is null once the canvas quits.
        c.savedata.highscores[0] = 777;
        c.keyReleased(-5);
        assertNull(c.savedata);
        assertNotSame(c.midlet, MIDletBridge.getCurrentMIDlet());
        assertEquals(777, new GameRMS().highscores[0]);
    }
}
