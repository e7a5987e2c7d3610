package mivevan;

import javax.microedition.lcdui.Canvas;

/**
 * Turns the phone's key codes into the Constants key values, so every screen compares against
 * one set of codes.
 */
public class KeyCodeAdapter {
    /**
     * There is one adapter for the app. The canvas given on the first call is kept, and later
     * arguments are ignored.
     */
    private static KeyCodeAdapter instance;
    private final Canvas m_pCanvas;

    private KeyCodeAdapter(Canvas canvas) {
        m_pCanvas = canvas;
    }

    public static KeyCodeAdapter getInstance(Canvas canvas) {
        if (instance == null) {
            instance = new KeyCodeAdapter(canvas);
        }
        return instance;
    }

    /**
     * Soft keys first, then the number keys 2, 4, 6, 8 and 5 (this phone gives no game action for
     * digits), then the game actions. Any other code is returned unchanged.
     */
    public int adoptKeyCode(int keyCode) {
        int action;
        switch (keyCode) {
            // Soft keys return here, so they never go through getGameAction.
            case Constants.KEY_LEFT_SOFT:
            case Constants.KEY_RIGHT_SOFT:
                return keyCode;
            case Canvas.KEY_NUM2:
                action = Canvas.UP;
                break;
            case Canvas.KEY_NUM4:
                action = Canvas.LEFT;
                break;
            case Canvas.KEY_NUM6:
                action = Canvas.RIGHT;
                break;
            case Canvas.KEY_NUM8:
                action = Canvas.DOWN;
                break;
            case Canvas.KEY_NUM5:
                action = Canvas.FIRE;
                break;
            default:
                // A code that has no game action falls through to the default below and comes back
                // unchanged.
                action = m_pCanvas.getGameAction(keyCode);
                break;
        }
        switch (action) {
            case Canvas.UP:
                return Constants.KEY_UP;
            case Canvas.DOWN:
                return Constants.KEY_DOWN;
            case Canvas.LEFT:
                return Constants.KEY_LEFT;
            case Canvas.RIGHT:
                return Constants.KEY_RIGHT;
            case Canvas.FIRE:
                return Constants.KEY_SELECT;
            default:
                return keyCode;
        }
    }
}
