package mivevan;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Start-up screens: the maker's logo in STATE_LOGO, then the sound question, then the title art
 * in STATE_SPLASH, then the main menu.
 */
public class Splash {
    /** Ticks of 50 ms that the logo and the splash each stay on screen. */
    static final int SHOW_TICKS = 40;

    BaseCanvas m_pBase;
    Image logo, splash;
    /**
     * This counts calls to run. 40 ticks of 50 ms give each screen 2 seconds.
     */
    int tick;

    public Splash(BaseCanvas base) {
        m_pBase = base;
    }

    public void loadImage() {
        // Each image loads on its own, so a missing logo does not stop the splash from loading;
        // paint skips a null image.
        try {
            if (logo == null)
                logo = Image.createImage("/logo.png");
        } catch (Exception e) {
        }
        try {
            if (splash == null)
                splash = Image.createImage("/splash.png");
        } catch (Exception e) {
        }
    }

    public void paint(Graphics g) {
        Image img = (m_pBase.mState == Constants.STATE_LOGO) ? logo : splash;
        if (img != null) {
            g.drawImage(img, m_pBase.width / 2, m_pBase.height / 2,
                    Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    public void run() {
        // With the pre-increment, the 40th call moves on.
        if (++tick < SHOW_TICKS) {
            return;
        }
        // This is reset so the next screen gets its full count.
        tick = 0;
        if (m_pBase.mState == Constants.STATE_LOGO) {
            m_pBase.mState = Constants.STATE_SOUND_ONOFF;
            m_pBase.m_pDataForm.loadImage();
            m_pBase.m_pDataForm.setTitle("Sound");
            m_pBase.m_pDataForm.setMessage(Constants.data[0]);
        } else {
            m_pBase.m_pMenuClass.menu_state = MenuClass.state_menu;
            m_pBase.m_pMenuClass.init();
            m_pBase.mState = Constants.STATE_MENU;
        }
    }
}
