/*
 * Builds a fresh canvas for each case and advances the startup by calling the splash runnable by
 * hand, so the number of ticks alone decides each state change; key codes and a pointer tap then
 * answer the sound question.
 */
package mivevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The logo, the sound question, the splash, the main menu. */
public class StartTest {

    @Test
    public void logoThenSoundQuestion() {
        BaseCanvas c = Phone.canvas();
        assertEquals(Constants.STATE_LOGO, c.mState);
        // One tick short of Splash.SHOW_TICKS keeps the logo up, and the single tick after it must
        // switch, which pins the boundary exactly.
        Phone.splashTicks(c, Splash.SHOW_TICKS - 1);
        assertEquals(Constants.STATE_LOGO, c.mState);
        Phone.splashTicks(c, 1);
        assertEquals(Constants.STATE_SOUND_ONOFF, c.mState);
        assertEquals("Do You want to", c.m_pDataForm.lineStr[0]);
        assertEquals("Enable Sound? ", c.m_pDataForm.lineStr[1]);
    }

    /** Select (Return, or a tap on the left soft key) turns sound on, Back (F2) turns it off. */
    @Test
    public void eachAnswerLeadsToTheMainMenu() {
        for (int answer = 0; answer < 3; answer++) {
            BaseCanvas c = Phone.canvas();
            Phone.splashTicks(c, Splash.SHOW_TICKS);
            // The flag is preset to the opposite of the expected result (true only for -7, which
            // must clear it), so each assertion shows that the answer itself changed it.
            c.midlet.bSound = answer == 1;
            if (answer == 0) {
                c.keyReleased(-5);
            } else if (answer == 1) {
                c.keyReleased(-7);
            } else {
                c.pointerPressed(5, 215);
                c.pointerReleased(5, 215);
            }
            assertEquals(answer != 1, c.midlet.bSound);
            assertEquals(Constants.STATE_SPLASH, c.mState);
            Phone.splashTicks(c, Splash.SHOW_TICKS);
            assertEquals(Constants.STATE_MENU, c.mState);
            assertEquals(MenuClass.state_menu, c.m_pMenuClass.menu_state);
            assertEquals(3, c.m_pMenuClass.menuItems);
            assertEquals(answer != 1 ? "Sound Off" : "Sound On", c.m_pMenuClass.menuString[2]);
            // Resets the flag on the shared MIDlet before the next case.
            c.midlet.bSound = false;
        }
    }
}
