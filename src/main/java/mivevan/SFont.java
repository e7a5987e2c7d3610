package mivevan;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws and measures text with the phone's own font. Callers lay lines out by CFONT_HEIGHT, and
 * DataForm wraps text by charWidth and stringWidth, so the widths measure just what drawString
 * draws.
 */
public class SFont {
    public static int CFONT_HEIGHT;

    /**
     * Colour 3 is plain text, colour 5 highlighted text (the focused menu row, the score table).
     */
    static final int PLAIN_COLOR = 0xFFFFFF;
    static final int HIGHLIGHT_COLOR = 0xFFFF00;

    static Font font;

    /**
     * This must run before stringWidth or charWidth, which read font.
     */
    public static void initFont() {
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    }

    /**
     * fontHeight is the line height the callers lay out by; the one font serves it.
     */
    public static void drawString(Graphics g, String text, int x, int y, int anchor, int fontHeight, int colour) {
        g.setFont(font);
        // Any colour other than 5 is drawn plain, not only 3.
        g.setColor(colour == 5 ? HIGHLIGHT_COLOR : PLAIN_COLOR);
        g.drawString(text, x, y, anchor);
    }

    /**
     * fontHeight is ignored. The width matches what drawString draws because both use the one
     * font.
     */
    public static int stringWidth(String text, int fontHeight) {
        return font.stringWidth(text);
    }

    public static int charWidth(char ch, int fontHeight) {
        return font.charWidth(ch);
    }
}
