package mivevan;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game once per JVM in the headless MicroEmulator, as a phone starts it, and gives
 * each test a fresh canvas built by the MIDlet's own constructor path.
 */
class Phone {
    /**
     * Shared across all tests in the JVM, so one test's settings can carry into the next.
     */
    static JumpingTipsy midlet;

    static synchronized JumpingTipsy midlet() {
        if (midlet == null) {
            Headless.main(new String[] {"--usesystemclassloader", "mivevan.JumpingTipsy"});
            midlet = (JumpingTipsy) MIDletBridge.getCurrentMIDlet();
            // Paused at once, before any test takes the canvas.
            midlet.canvas.appPaused = true;
        }
        return midlet;
    }

    /** A new canvas in STATE_LOGO; the emulator's loop does not drive it. */
    static BaseCanvas canvas() {
        JumpingTipsy m = midlet();
        // Sound is stopped and switched off before each new canvas so no test starts with
        // another's sound on.
        m.sound_stop();
        m.bSound = false;
        m.canvas = new BaseCanvas(m);
        m.canvas.appPaused = true;
        return m.canvas;
    }

    static void splashTicks(BaseCanvas c, int n) {
        for (int i = 0; i < n; i++) {
            c.m_pSplash.run();
        }
    }

    /** The main menu, reached as a player reaches it: the logo, Back (no sound), the splash. */
    static BaseCanvas mainMenu() {
        BaseCanvas c = canvas();
        // SHOW_TICKS ticks take the logo to the sound question; -7 answers Back.
        splashTicks(c, Splash.SHOW_TICKS);
        c.keyReleased(-7);
        splashTicks(c, Splash.SHOW_TICKS);
        return c;
    }

    static void paint(BaseCanvas c) {
        // Paints into an off-screen image, so no display is needed.
        c.paint(Image.createImage(176, 220).getGraphics());
    }
}
