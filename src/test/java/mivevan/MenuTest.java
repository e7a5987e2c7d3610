/*
 * Drives the main and pause menus, the Info screens and the text form through key releases,
 * pointer presses and paint, then checks focus, menu states, labels, scroll position and painted
 * pixels. text joins the wrapped lines so words can be searched, and pixel reads back one painted
 * colour.
 */
package mivevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The main and pause menus, Sound On/Off, the Info screens and their text. */
public class MenuTest {

    /**
     * Takes only the first lineCount entries of lineStr and puts nothing between them.
     */
    static String text(DataForm form) {
        StringBuffer all = new StringBuffer();
        for (int i = 0; i < form.lineCount; i++) {
            all.append(form.lineStr[i]);
        }
        return all.toString();
    }

    @Test
    public void mainMenuWrapsAndPicks() {
        BaseCanvas c = Phone.mainMenu();
        MenuClass menu = c.m_pMenuClass;
        // Up from the first of the three items wraps focus to id 2, the last, and down from there
        // wraps back to 0.
        c.keyReleased(-1);
        assertEquals(2, menu.m_pList.getFocusId());
        c.keyReleased(-2);
        assertEquals(0, menu.m_pList.getFocusId());
        c.keyReleased(-2);
        c.keyReleased(-5);
        assertEquals(MenuClass.state_info, menu.menu_state);
        assertEquals("About Us", menu.menuString[0]);

        c = Phone.mainMenu();
        // A press and release at a row's height picks it: y 110 opens Info, y 80 starts a game and
        // y 162 toggles sound.
        c.pointerPressed(88, 110);
        c.pointerReleased(88, 110);
        assertEquals(MenuClass.state_info, c.m_pMenuClass.menu_state);

        c = Phone.mainMenu();
        c.pointerPressed(88, 80);
        c.pointerReleased(88, 80);
        assertEquals(Constants.STATE_GAME, c.mState);

        c = Phone.mainMenu();
        c.pointerPressed(88, 162);
        c.pointerReleased(88, 162);
        assertEquals(Constants.STATE_MENU, c.mState);
        assertEquals("Sound Off", c.m_pMenuClass.menuString[2]);
    }

    /** The number keys 2, 8 and 5 act as up, down and select in a menu and on a text screen. */
    @Test
    public void numberKeysActAsArrows() {
        BaseCanvas c = Phone.mainMenu();
        c.keyReleased('2');
        assertEquals(2, c.m_pMenuClass.m_pList.getFocusId());
        c.keyReleased('8');
        c.keyReleased('8');
        c.keyReleased('5');
        assertEquals(MenuClass.state_info, c.m_pMenuClass.menu_state);
        c.keyReleased('8');
        c.keyReleased('5');
        assertEquals(Constants.STATE_HELP, c.mState);
        Phone.paint(c);
        // On the text screen each '8' or '2' moves startLine by exactly one line.
        c.keyReleased('8');
        assertEquals(1, c.m_pDataForm.startLine);
        c.keyReleased('2');
        assertEquals(0, c.m_pDataForm.startLine);
    }

    @Test
    public void soundOnOffInBothMenus() {
        BaseCanvas c = Phone.mainMenu();
        JumpingTipsy midlet = c.midlet;
        c.keyReleased(-1);
        c.keyReleased(-5);
        // The row names the action it will take next, so turning sound on shows Sound Off.
        assertEquals("Sound Off", c.m_pMenuClass.menuString[2]);
        assertTrue(midlet.bSound);
        assertTrue(midlet.soundPlaying);
        c.keyReleased(-5);
        assertEquals("Sound On", c.m_pMenuClass.menuString[2]);
        assertFalse(midlet.bSound);
        assertFalse(midlet.soundPlaying);

        // Starts a game and opens the pause menu, where the sound row is index 3 rather than 2.
        c.keyReleased(-2);
        c.keyReleased(-5);
        c.keyReleased(-6);
        assertEquals(MenuClass.state_continue, c.m_pMenuClass.menu_state);
        c.keyReleased(-1);
        c.keyReleased(-5);
        assertEquals("Sound Off", c.m_pMenuClass.menuString[3]);
        assertTrue(midlet.soundPlaying);
        c.keyReleased(-5);
        assertEquals("Sound On", c.m_pMenuClass.menuString[3]);
        assertFalse(midlet.soundPlaying);
    }

    /** About Us, Help (keypad or touch text) and High Score; Back returns to the menu that opened Info. */
    @Test
    public void infoScreensAndBack() {
        BaseCanvas c = Phone.mainMenu();
        // Picks the help text: the keypad text names Num Key 4 and the touch text names Drag Left.
        c.isTouchDevice = false;
        c.keyReleased(-2);
        c.keyReleased(-5);
        c.keyReleased(-5);
        assertEquals(Constants.STATE_ABOUT_US, c.mState);
        assertEquals("Developed By:", c.m_pDataForm.lineStr[0]);
        c.keyReleased(-7);
        c.keyReleased(-2);
        c.keyReleased(-5);
        assertEquals(Constants.STATE_HELP, c.mState);
        assertTrue(text(c.m_pDataForm).indexOf("Num Key 4") > 0);
        c.keyReleased(-7);
        c.keyReleased(-2);
        c.keyReleased(-5);
        assertEquals(Constants.STATE_HighScore, c.mState);
        // Back from an Info screen returns to the Info list, and a second Back returns to the menu
        // that opened it.
        c.keyReleased(-7);
        assertEquals(Constants.STATE_MENU, c.mState);
        assertEquals(MenuClass.state_info, c.m_pMenuClass.menu_state);
        c.keyReleased(-7);
        assertEquals(MenuClass.state_menu, c.m_pMenuClass.menu_state);

        // From the main menu -5 starts a game and -6 opens the pause menu, whose Info list is then
        // walked with touch help.
        c.keyReleased(-5);
        c.keyReleased(-6);
        c.isTouchDevice = true;
        c.keyReleased(-2);
        c.keyReleased(-2);
        c.keyReleased(-5);
        c.keyReleased(-2);
        c.keyReleased(-5);
        assertTrue(text(c.m_pDataForm).indexOf("Drag Left") > 0);
        c.keyReleased(-7);
        c.keyReleased(-7);
        assertEquals(MenuClass.state_continue, c.m_pMenuClass.menu_state);
    }

    /**
     * Paints the whole canvas into a 176 by 220 image and returns one pixel's RGB with the alpha
     * byte masked off.
     */
    static int pixel(BaseCanvas c, int x, int y) {
        Image img = Image.createImage(176, 220);
        c.paint(img.getGraphics());
        int[] rgb = new int[1];
        img.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    /** Up and down or a drag scroll the help text, which shows a scroll bar; About Us fits and has none. */
    @Test
    public void textScrollsWithBar() {
        BaseCanvas c = Phone.mainMenu();
        DataForm form = c.m_pDataForm;
        c.keyReleased(-2);
        c.keyReleased(-5);
        c.keyReleased(-5);
        // A point on the scroll track 60 pixels into the text: About Us draws no bar, so it
        // differs from 0x020202, while the help bar paints it that colour.
        int track = form.scrollX + 1;
        int bottom = form.dispStartY + 60;
        assertNotEquals(0x020202, pixel(c, track, bottom));
        c.keyReleased(-7);
        c.keyReleased(-2);
        c.keyReleased(-5);
        assertEquals(0x020202, pixel(c, track, bottom));
        c.keyReleased(-2);
        c.keyReleased(-2);
        assertEquals(2, form.startLine);
        c.keyReleased(-1);
        assertEquals(1, form.startLine);
        c.pointerPressed(88, 150);
        c.pointerDragged(88, 130);
        assertEquals(2, form.startLine);
        c.pointerDragged(88, 150);
        assertEquals(1, form.startLine);
        c.pointerReleased(88, 150);
        // Painting before each down step lets a hundred rounds reach the bottom, where endLine
        // meets lineEnd.
        for (int i = 0; i < 100; i++) {
            pixel(c, 0, 0);
            c.keyReleased(-2);
        }
        assertEquals(form.endLine, form.lineEnd);
    }

    /** DataForm wraps the help text by SFont's widths: no line is wider than the box, no word is lost. */
    @Test
    public void helpTextWrapsWithinTheBox() {
        BaseCanvas c = Phone.mainMenu();
        DataForm form = c.m_pDataForm;
        form.setMessage(Constants.data[3]);
        StringBuffer words = new StringBuffer();
        for (int i = 0; i < form.lineCount; i++) {
            String line = form.lineStr[i].trim();
            // Measured with SFont, the same widths DataForm wraps by; the bound adds dispStartX to
            // dispWidth.
            assertTrue(line, SFont.stringWidth(line, SFont.CFONT_HEIGHT) <= form.dispWidth + form.dispStartX);
            words.append(line).append(' ');
        }
        // Carriage returns and runs of spaces are folded on both sides, so only the word order is
        // compared.
        String expected = Constants.data[3].replace('\r', ' ').replaceAll(" +", " ").trim();
        assertEquals(expected, words.toString().replaceAll(" +", " ").trim());
    }
}
