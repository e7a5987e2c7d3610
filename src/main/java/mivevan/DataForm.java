/*
 * Shows a titled, scrollable block of wrapped text on the shared BaseCanvas, and in the high score
 * state draws a score table instead. setMessage splits a string into lineStr by measured glyph
 * widths and sets lineCount and endLine. paint draws the lines that fit, starting at startLine,
 * and stores in lineEnd where it stopped. keyReleased and pointer drags move startLine within
 * those bounds, so a paint must follow setMessage before scrolling down works. In the sound and
 * exit states the soft keys set the midlet's sound flag or end the application.
 */
package mivevan;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DataForm {
    /**
     * Vertical step between rows of the high score table.
     */
    int scorenumGAPY;
    int[] maxlevel = {10,20,30,40,50};
    int[] highscores = {100,200,300,400,500};
    int nameY;
    int dispHeight;
    int dispWidth;
    int stringHeight;
    int dispStartX;
    int dispStartY;
    int titleY;
    int scrollX;	//scroll X axis position
    int scrollWid;
    int scrollHgt;
    int lineCount;
    int startLine;
    int endLine;
    /**
     * Index of the first line that the last paint did not draw; KEY_DOWN and drawScrollBar both
     * read it.
     */
    int lineEnd;
    int curIndex;
    /**
     * Y just below the last line drawn, kept after each paint.
     */
    int tmp_y;

    int pressY;
    int moveY;
    String[] lineStr = {null,null,null,null,null};
    String defaultStr = "Welcome";
    String title = " ";

    BaseCanvas m_pBase;
    Image board;
    public DataForm(BaseCanvas Base) {
        m_pBase = Base;
        init();
    }

    public void init()
    {
        // Text area geometry. With DIFF_Y 0, dispStartY is 85 and the title sits one and a half
        // font heights plus 2 pixels above it; the scroll bar's right edge stays one bar width
        // from the screen edge.
        dispWidth = 140;
        dispHeight = 120;
        dispStartX = 10;
        dispStartY = 85 + m_pBase.DIFF_Y/2;
        titleY = dispStartY - SFont.CFONT_HEIGHT*3/2 - 2;
        stringHeight = 15;
        scrollWid = 5;
        scrollX = m_pBase.width - scrollWid*2;
        scorenumGAPY  = 15;
        nameY=20;
    }
    public void loadImage()
    {
        try{

                // The board image is only loaded once; a failed load leaves board null without any
                // error.
                if(board == null)
                    board = Image.createImage("/board.png");

        }catch(Exception e){

        }
    }
    public void UnloadImage()
    {
        board = null;
        System.gc();
    }
    public void setTitle(String newTitle)
    {
        title = newTitle;
    }
    public void paint(Graphics g) {
        try {
        // Title position depends on state: centred above mid-screen for the sound and exit
        // prompts, at y 70 for high scores, otherwise just above the text area.
        switch(m_pBase.mState)
        {
        case Constants.STATE_SOUND_ONOFF:
        case Constants.STATE_EXIT:
            SFont.drawString(g, title, m_pBase.width/2, m_pBase.height/2 - SFont.CFONT_HEIGHT*2, Graphics.TOP | Graphics.HCENTER, SFont.CFONT_HEIGHT, 3);
            break;
        case Constants.STATE_HighScore:
            SFont.drawString(g, title, m_pBase.width/2, 70, Graphics.TOP | Graphics.HCENTER, SFont.CFONT_HEIGHT, 5);
            break;
            default:
                SFont.drawString(g, title, m_pBase.width/2, titleY, Graphics.TOP | Graphics.HCENTER, SFont.CFONT_HEIGHT, 3);
                break;
        }

        int currentX = dispStartX;
        int currentY = dispStartY;
        int anchor = Graphics.TOP | Graphics.LEFT;
        // Sound and exit prompts centre their text below mid-screen, and the about screen centres
        // it horizontally from dispStartY; other states draw left-aligned from dispStartX.
        switch(m_pBase.mState)
        {
        case Constants.STATE_SOUND_ONOFF:
        case Constants.STATE_EXIT:
            currentX = m_pBase.width/2;
            currentY =m_pBase.height/2 + SFont.CFONT_HEIGHT ;
            anchor = Graphics.TOP | Graphics.HCENTER;
            break;
        case Constants.STATE_ABOUT_US:
            currentX = m_pBase.width/2;
            anchor = Graphics.TOP | Graphics.HCENTER;
            break;
        }
        // lineCount is zero only before the first setMessage, because setMessage always ends with
        // at least one line.
        if (lineCount == 0)
        {
            SFont.drawString(g, defaultStr, dispStartX, currentY, Graphics.TOP | Graphics.LEFT,SFont.CFONT_HEIGHT, 5);
        }
        else
        {

            int i;
            for(i=startLine; i < lineCount; i++)
            {
                // A line is drawn only if its bottom stays above the end of the area. With
                // dispStartY 85, dispHeight 120 and stringHeight 15, lines start at 85 through
                // 175, which is seven lines; the next would end at 205 and stops the loop.
                if((currentY+stringHeight) < (dispStartY + dispHeight))
                {
                    // In STATE_HighScore the high score table is drawn instead of the text lines, once
                    // for each visible line.
                    if(m_pBase.mState==Constants.STATE_HighScore)
                    {
                    	for(int ii=0;ii<5;ii++)
                    	{
                    // The Score column starts one and a half "Score" widths left of centre and the
                    // Level column half a "Level" width right of it; headers sit nameY above
                    // mid-screen and row ii sits (ii+1) gaps below them.
                    SFont.drawString(g, "Score", m_pBase.width/2 - SFont.stringWidth("Score", SFont.CFONT_HEIGHT)-SFont.stringWidth("Score", SFont.CFONT_HEIGHT)/2,
                      m_pBase.height/2 -nameY, 0, SFont.CFONT_HEIGHT, 5);
                    SFont.drawString(g, "Level", m_pBase.width/2 + SFont.stringWidth("Level", SFont.CFONT_HEIGHT)/2,
                      m_pBase.height/2 - nameY, 0, SFont.CFONT_HEIGHT, 5);
                    SFont.drawString(g, ""+m_pBase.savedata.highscores[ii], m_pBase.width/2 - SFont.stringWidth("Score", SFont.CFONT_HEIGHT)-SFont.stringWidth("Score", SFont.CFONT_HEIGHT)/2+SFont.stringWidth(""+m_pBase.savedata.highscores[ii], SFont.CFONT_HEIGHT)/2,
                      m_pBase.height/2 -nameY + ((ii+1) * scorenumGAPY), 0, SFont.CFONT_HEIGHT, 5);
                    SFont.drawString(g, ""+m_pBase.savedata.maxlevel[ii], m_pBase.width/2 + SFont.stringWidth("Level", SFont.CFONT_HEIGHT)/2+SFont.stringWidth(""+m_pBase.savedata.maxlevel[ii], SFont.CFONT_HEIGHT)+SFont.stringWidth(""+m_pBase.savedata.maxlevel[ii], SFont.CFONT_HEIGHT)/2,
                      m_pBase.height/2 - nameY + ((ii+1) * scorenumGAPY), 0, SFont.CFONT_HEIGHT, 5);

                    	}}
                    else
                        SFont.drawString(g, lineStr[i], currentX, currentY, anchor, SFont.CFONT_HEIGHT, 3);

                    currentY += stringHeight;
                }
                else
                    break;
            }
            // i is the first undrawn line, or lineCount when everything fitted.
            lineEnd=i;
            if(m_pBase.mState!=Constants.STATE_HighScore)
            drawScrollBar(g);
        }
        tmp_y = currentY;
        }catch(Exception ex) {
        }
    }
    public void drawScrollBar(Graphics g)
    {

        // The bar appears only when the total line count exceeds the number of lines shown. The
        // track is split into endLine - shown + 1 equal steps, one per scroll position, and its
        // height is rounded down to a multiple of that count. Example: 10 lines, 7 shown,
        // startLine 0, font height 12: track 6*15+12 = 102, 4 steps, rounded to 100, thumb 25
        // tall; at startLine 3 it spans 75 to 100.
        if(endLine > lineEnd - startLine)
        {
            scrollHgt=(lineEnd-startLine-1)*stringHeight+SFont.CFONT_HEIGHT;
            scrollHgt=(scrollHgt/(endLine-(lineEnd-startLine)+1))*(endLine-(lineEnd-startLine)+1);

            // Dark track first, then the white thumb drawn over it.
            g.setColor(2,2,2);

            g.fillRect(scrollX, dispStartY, scrollWid, scrollHgt);
            g.setColor(255,255,255);
            g.fillRect(scrollX, dispStartY + scrollHgt/(endLine-(lineEnd-startLine)+1) * startLine, scrollWid,(scrollHgt/(endLine-(lineEnd-startLine)+1)) );
        }
    }

    /**
     * Word-wraps msg into lineStr. counter marks where the pending word starts, tempWidth is that
     * word's width so far, and curWidth is the width of what is already on the current line. The
     * appended space makes the last word flush through the space branch.
     */
    public void setMessage(String msg)
    {
        int counter = 0;
        int tempWidth = 0;
        int curWidth =0;
        // Wrap limit is dispWidth plus dispStartX, 150 with the init values.
        int stdWidth = dispWidth + dispStartX;
        startLine = 0;
        lineCount = 0;
        lineStr[lineCount] = "";
        msg = msg + " ";
        char[] strData = msg.toCharArray();
        boolean space = false;

        for(int i=0; i < strData.length; i++)
        {
            tempWidth += SFont.charWidth(strData[i], SFont.CFONT_HEIGHT);
            if(strData[i] == '\r' || strData[i] == '\n')
            {
                // A line break flushes the pending text and starts an empty line.
                lineStr[lineCount] += new String(strData, counter , i - counter);
                lineCount++;
                checkLength(lineCount);
                lineStr[lineCount] = "";
                curWidth = 0;
                tempWidth = 0;
                counter = i + 1;
                space = false;
            }
            else if(strData[i] == ' ')
            {
                // A space appends the word and its space to the current line and remeasures the
                // line.
                lineStr[lineCount] += new String(strData, counter, i - counter) + " ";
                tempWidth = 0;
                curWidth = SFont.stringWidth(lineStr[lineCount], SFont.CFONT_HEIGHT);
                counter = i + 1;
                space = true;
            }
            else if(tempWidth + curWidth > stdWidth)
            {
                // On overflow, a line that already has a space sends the partial word to a new
                // line. A single word too wide for the line is broken at this character instead.
                // Either way the overflowing character starts the next chunk.
                if(space)
                {
                    lineCount++;
                    checkLength(lineCount);
                    lineStr[lineCount] = new String(strData, counter, i - counter);
                     space = false;
                }
                else
                {
                    lineStr[lineCount] += new String(strData, counter, i - counter);
                    lineCount++;
                    checkLength(lineCount);
                    lineStr[lineCount] = "";
                }
                tempWidth = SFont.charWidth(strData[i], SFont.CFONT_HEIGHT);
                curWidth = SFont.stringWidth(lineStr[lineCount], SFont.CFONT_HEIGHT);
                counter = i;
            }
        }
        // Counts the line still in progress, so lineCount is the number of lines, and endLine
        // keeps that total for scrolling.
        lineCount++;
        checkLength(lineCount);
        endLine = lineCount;
    }

    // Splits a string into lines according to the given width and returns the array of lines.
    public String[] setMessage(String msg, int wd)
    {
        int counter = 0;
        int tempWidth = 0;
        int curWidth =0;
        // Identical to the one-argument form, but the limit is wd plus dispStartX. The returned
        // array is the shared lineStr itself, so entries from lineCount onward may hold lines from
        // an earlier call or null.
        int stdWidth = wd + dispStartX;
        startLine = 0;
        lineCount = 0;
        lineStr[lineCount] = "";
        msg = msg + " ";
        char[] strData = msg.toCharArray();
        boolean space = false;

        for(int i=0; i < strData.length; i++)
        {
            tempWidth += SFont.charWidth(strData[i], SFont.CFONT_HEIGHT);
            if(strData[i] == '\r' || strData[i] == '\n')
            {
                lineStr[lineCount] += new String(strData, counter , i - counter);
                lineCount++;
                checkLength(lineCount);
                lineStr[lineCount] = "";
                curWidth = 0;
                tempWidth = 0;
                counter = i + 1;
                space = false;
            }
            else if(strData[i] == ' ')
            {
                lineStr[lineCount] += new String(strData, counter, i - counter) + " ";
                tempWidth = 0;
                curWidth = SFont.stringWidth(lineStr[lineCount], SFont.CFONT_HEIGHT);
                counter = i + 1;
                space = true;
            }
            else if(tempWidth + curWidth > stdWidth)
            {
                if(space)
                {
                    lineCount++;
                    checkLength(lineCount);
                    lineStr[lineCount] = new String(strData, counter, i - counter);
                     space = false;
                }
                else
                {
                    lineStr[lineCount] += new String(strData, counter, i - counter);
                    lineCount++;
                    checkLength(lineCount);
                    lineStr[lineCount] = "";
                }
                tempWidth = SFont.charWidth(strData[i], SFont.CFONT_HEIGHT);
                curWidth = SFont.stringWidth(lineStr[lineCount], SFont.CFONT_HEIGHT);
                counter = i;
            }
        }
        lineCount++;
        checkLength(lineCount);
        endLine = lineCount;
        return lineStr;
    }
    /**
     * Called right before each write to lineStr[lineCount]. Since lineCount only ever rises by
     * one, growing by five when the index equals the length keeps every write in range, for
     * example length 5 at index 5 becomes length 10.
     */
    public void checkLength(int lineCount)
    {
        if(lineCount == lineStr.length)
        {
            String[] temp = new String[lineStr.length+5];
            System.arraycopy(lineStr, 0, temp, 0, lineStr.length);
            lineStr = null;
            lineStr = temp;
            System.gc();
        }
    }
    public void keyReleased(int keyCode)
    {
         System.out.println("Dataform keyPressed  "+keyCode);
        switch(keyCode)
        {

        // Right soft turns sound off at the sound prompt and goes to the splash screen; elsewhere
        // it returns to the menu and drops the board image.
        case Constants.KEY_RIGHT_SOFT:
        	switch(m_pBase.mState)
        	{
        	case Constants.STATE_SOUND_ONOFF:
              m_pBase.midlet.bSound = false;
               m_pBase.mState = Constants.STATE_SPLASH;
              break;

            default:
            m_pBase.mState = Constants.STATE_MENU;
            UnloadImage();
            break;
        	}
		break;

        // Select or left soft turns sound on at the sound prompt, or ends the application at the
        // exit prompt; other states ignore it.
        case Constants.KEY_SELECT:
        case Constants.KEY_LEFT_SOFT:
            switch(m_pBase.mState)
            {
            case Constants.STATE_SOUND_ONOFF:
                m_pBase.midlet.bSound = true;
                m_pBase.mState = Constants.STATE_SPLASH;
              break;
            case Constants.STATE_EXIT:
                m_pBase.midlet.destroyApp(true);
                break;
            }
            break;

        case Constants.KEY_UP:
            if(startLine > 0)
                --startLine;
            break;

        case Constants.KEY_DOWN:
            // Scrolls down only while lines remain past lineEnd, so this depends on lineEnd from
            // the latest paint.
            if(endLine > lineEnd)
                ++startLine;
        break;

        }
    }

    /**
     * Returns the position of the first space, or -1 when msg has none.
     */
    int getIndex(String msg)
    {
        for(int i=0; i < msg.length(); i++)
        {
            if(msg.charAt(i) == ' ')
                return i;
        }
        return -1;
    }

	public void pointerPressed(int x, int y)
	{

		// Touches more than two font heights above the text area, or within two font heights of
		// the screen bottom, are ignored.
		if(y < dispStartY - 2*SFont.CFONT_HEIGHT  || y > m_pBase.height -  2*SFont.CFONT_HEIGHT)
		return;

		pressY = y;
	}
	public void pointerDragged(int x, int y)
	{
		if(y < dispStartY - 2*SFont.CFONT_HEIGHT  || y > m_pBase.height -  2*SFont.CFONT_HEIGHT)
		return;
		moveY = y;

		// Each drag of more than one font height scrolls one line. Resetting pressY to the current
		// point lets a long drag scroll again step by step.
		if(Math.abs(moveY - pressY) > SFont.CFONT_HEIGHT)
		{
			// Dragging down reveals earlier lines, the same as KEY_UP.
			if(moveY > pressY)
			{
				pressY = moveY;
				m_pBase.pointDragged = true;
				keyReleased(Constants.KEY_UP);
			}
			else if(moveY < pressY)
			{
				pressY = moveY;
				m_pBase.pointDragged = true;
				keyReleased(Constants.KEY_DOWN);
			}
		}
	}
    public void pointerReleased(int x, int y)
	{
	}
    public void run()
    {
        // The sound plays on every run call while in the exit, help or about states.
        switch(m_pBase.mState)
        {
        case Constants.STATE_EXIT:
		case Constants.STATE_HELP:
		case Constants.STATE_ABOUT_US:
            m_pBase.midlet.sound_play(2);
		break;
        }
    }

}
