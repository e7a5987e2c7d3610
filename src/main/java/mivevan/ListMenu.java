/*
 * Draws a vertical list of button images with centred captions, showing at most four rows through
 * a window from startFocusId (inclusive) to endFocusId (exclusive) that follows listFocusId. Key
 * input moves the focus with wrap-around and recomputes the window in UpdateListMenu. Pointer
 * input maps a point to a visible row. Captions are read from the owning MenuClass's menuString,
 * so the item count passed in must match that array's length. A scroll bar is drawn only when
 * there are more items than visible rows.
 */
package mivevan;

import javax.microedition.lcdui.Graphics;

public class ListMenu {

	BaseCanvas m_pBase;
	/**
	 * MAX_MENU_NUM is the number of visible rows, MAX_ID the total item count, and i the paint
	 * loop index kept as a field.
	 */
	private int startX, startY, menuWid, menuBtnHgt, menuHgt, listFocusId,
			startFocusId, endFocusId, MAX_MENU_NUM, MAX_ID, i, scrollX,
			scrollY, scrollW, scrollH, Anchor;

	public ListMenu(BaseCanvas Base, int noOfItems) {

		m_pBase = Base;
		MAX_ID = noOfItems;
		init();
	}

	/**
	 * Layout depends on the canvas width and the btnSelect image size, so both must be ready
	 * before construction.
	 */
	public void init() {
		startX = m_pBase.width / 2;
		startY = 70;
		menuHgt = 32;
		scrollW = 4;
		MAX_MENU_NUM = 4;
		menuWid = m_pBase.btnSelect.getWidth();
		menuBtnHgt = m_pBase.btnSelect.getHeight();
		Anchor = Graphics.TOP | Graphics.HCENTER;
		i = 0;
		listFocusId = 0;
		// With fewer than four items, every item is visible and no scroll bar is drawn.
		if (MAX_ID < MAX_MENU_NUM)
			MAX_MENU_NUM = MAX_ID;
		// For a width of 240, startX is 120 and the bar sits at 240 - 60 = 180.
		scrollX = m_pBase.width - (startX / 2);
		scrollY = startY;
		// Bar height spans the visible rows: 4 rows of a 30-pixel button give 3*32+30 = 126, which
		// the next step turns into 125 for 5 items so that each item's thumb gets exactly 25
		// pixels.
		scrollH = (MAX_MENU_NUM - 1) * menuHgt + menuBtnHgt;
		// round the bar height down to a multiple of the item count
		scrollH = (scrollH / MAX_ID) * MAX_ID;
		UpdateListMenu();
	}

	void UpdateListMenu() {
		// A focus on the first or last item snaps the window to the top or bottom, which also
		// covers wrap-around. One step past either edge slides the window by one. Example with 6
		// items and window 0..4: focus 4 gives end 5 and start 1.
		if (MAX_MENU_NUM != MAX_ID) {
			if (listFocusId == 0) {
				startFocusId = 0;
				endFocusId = MAX_MENU_NUM;
			} else if (listFocusId == MAX_ID - 1) {
				startFocusId = MAX_ID - MAX_MENU_NUM;
				endFocusId = MAX_ID;
			} else if (listFocusId == endFocusId) {
				endFocusId = listFocusId + 1;
				startFocusId = endFocusId - MAX_MENU_NUM;
			} else if (listFocusId == startFocusId - 1) {
				startFocusId = listFocusId;
				endFocusId = startFocusId + MAX_MENU_NUM;
			} else if (endFocusId >= MAX_ID) {
				endFocusId = MAX_ID;
				startFocusId = endFocusId - MAX_MENU_NUM;
			} else {
				endFocusId = startFocusId + MAX_MENU_NUM;
			}
		} else {
			startFocusId = 0;
			endFocusId = MAX_MENU_NUM;
		}
	}

	public void paint(Graphics g) {
		// Each visible item is drawn at row offset (i - startFocusId) * menuHgt, with its caption
		// centred vertically within the button height.
		for (i = startFocusId; i < endFocusId; i++) {
			if (i == listFocusId) {
				// On keypad devices the focused item always uses btnSelect and style argument 5;
				// unfocused items use btnUnSelect and 3.
				if (!m_pBase.isTouchDevice) {
					g
							.drawImage(m_pBase.btnSelect, startX, startY + (i
									- startFocusId)
									* menuHgt, Anchor);

					SFont.drawString(
							g,
							m_pBase.m_pMenuClass.menuString[i],
							startX,
							startY + (menuBtnHgt - SFont.CFONT_HEIGHT) / 2
									+ (i - startFocusId) * menuHgt, Anchor,
							SFont.CFONT_HEIGHT, 5);

					SFont.drawString(
							g,
							m_pBase.m_pMenuClass.menuString[i],
							startX,
							startY + (menuBtnHgt - SFont.CFONT_HEIGHT) / 2
									+ (i - startFocusId) * menuHgt, Anchor,
							SFont.CFONT_HEIGHT, 5);

					SFont.drawString(
							g,
							m_pBase.m_pMenuClass.menuString[i],
							startX,
							startY + (menuBtnHgt - SFont.CFONT_HEIGHT) / 2
									+ (i - startFocusId) * menuHgt, Anchor,
							SFont.CFONT_HEIGHT, 5);

					SFont.drawString(
							g,
							m_pBase.m_pMenuClass.menuString[i],
							startX,
							startY + (menuBtnHgt - SFont.CFONT_HEIGHT) / 2
									+ (i - startFocusId) * menuHgt, Anchor,
							SFont.CFONT_HEIGHT, 5);
				} else {
					// On touch devices the focus highlight shows only while MenuClass.pressed is
					// set, between a press or drag on a row and the release.
					if (m_pBase.m_pMenuClass.pressed) {

						g
								.drawImage(m_pBase.btnSelect, startX, startY
										+ (i - startFocusId) * menuHgt, Anchor);
						SFont.drawString(
								g,
								m_pBase.m_pMenuClass.menuString[i],
								startX,
								startY + (menuBtnHgt - SFont.CFONT_HEIGHT) / 2
										+ (i - startFocusId) * menuHgt, Anchor,
								SFont.CFONT_HEIGHT, 5);

						SFont.drawString(
								g,
								m_pBase.m_pMenuClass.menuString[i],
								startX,
								startY + (menuBtnHgt - SFont.CFONT_HEIGHT) / 2
										+ (i - startFocusId) * menuHgt, Anchor,
								SFont.CFONT_HEIGHT, 5);

						SFont.drawString(
								g,
								m_pBase.m_pMenuClass.menuString[i],
								startX,
								startY + (menuBtnHgt - SFont.CFONT_HEIGHT) / 2
										+ (i - startFocusId) * menuHgt, Anchor,
								SFont.CFONT_HEIGHT, 5);

						SFont.drawString(
								g,
								m_pBase.m_pMenuClass.menuString[i],
								startX,
								startY + (menuBtnHgt - SFont.CFONT_HEIGHT) / 2
										+ (i - startFocusId) * menuHgt, Anchor,
								SFont.CFONT_HEIGHT, 5);
					} else {
						g.drawImage(m_pBase.btnUnSelect, startX, startY
								+ (i - startFocusId) * menuHgt, Anchor);
						SFont.drawString(
								g,
								m_pBase.m_pMenuClass.menuString[i],
								startX,
								startY + (menuBtnHgt - SFont.CFONT_HEIGHT) / 2
										+ (i - startFocusId) * menuHgt, Anchor,
								SFont.CFONT_HEIGHT, 3);

						SFont.drawString(
								g,
								m_pBase.m_pMenuClass.menuString[i],
								startX,
								startY + (menuBtnHgt - SFont.CFONT_HEIGHT) / 2
										+ (i - startFocusId) * menuHgt, Anchor,
								SFont.CFONT_HEIGHT, 3);

						SFont.drawString(
								g,
								m_pBase.m_pMenuClass.menuString[i],
								startX,
								startY + (menuBtnHgt - SFont.CFONT_HEIGHT) / 2
										+ (i - startFocusId) * menuHgt, Anchor,
								SFont.CFONT_HEIGHT, 3);

						SFont.drawString(
								g,
								m_pBase.m_pMenuClass.menuString[i],
								startX,
								startY + (menuBtnHgt - SFont.CFONT_HEIGHT) / 2
										+ (i - startFocusId) * menuHgt, Anchor,
								SFont.CFONT_HEIGHT, 3);

					}
				}
			} else {
				g.drawImage(m_pBase.btnUnSelect, startX, startY
						+ (i - startFocusId) * menuHgt, Anchor);

				SFont.drawString(
						g,
						m_pBase.m_pMenuClass.menuString[i],
						startX,
						startY + (menuBtnHgt - SFont.CFONT_HEIGHT) / 2
								+ (i - startFocusId) * menuHgt, Anchor,
						SFont.CFONT_HEIGHT, 3);

				SFont.drawString(
						g,
						m_pBase.m_pMenuClass.menuString[i],
						startX,
						startY + (menuBtnHgt - SFont.CFONT_HEIGHT) / 2
								+ (i - startFocusId) * menuHgt, Anchor,
						SFont.CFONT_HEIGHT, 3);

				SFont.drawString(
						g,
						m_pBase.m_pMenuClass.menuString[i],
						startX,
						startY + (menuBtnHgt - SFont.CFONT_HEIGHT) / 2
								+ (i - startFocusId) * menuHgt, Anchor,
						SFont.CFONT_HEIGHT, 3);

				SFont.drawString(
						g,
						m_pBase.m_pMenuClass.menuString[i],
						startX,
						startY + (menuBtnHgt - SFont.CFONT_HEIGHT) / 2
								+ (i - startFocusId) * menuHgt, Anchor,
						SFont.CFONT_HEIGHT, 3);
			}
		}
		if (MAX_ID > MAX_MENU_NUM) {
			drawScrollBar(g);
		}
	}

	/*
	 * for drawing scroll
	 */
	public void drawScrollBar(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(scrollX, scrollY, scrollW, scrollH);
		g.setColor(255, 255, 255);
		g.drawRect(scrollX, scrollY, scrollW, scrollH);
		// The thumb is scrollH / MAX_ID high and offset by the absolute focus index: with 125 and
		// 5 items, focus 3 puts it at scrollY + 75, 25 pixels high.
		g.fillRect(scrollX, scrollY + (scrollH / MAX_ID) * listFocusId, scrollW,
				scrollH / MAX_ID);
	}

	public void keyReleased(int keyCode) {
		switch (keyCode) {
		// Down from the last item wraps to 0, and up from 0 wraps to the last; other keys leave
		// focus unchanged.
		case Constants.KEY_DOWN:
			if (listFocusId == MAX_ID - 1)
				listFocusId = 0;
			else
				listFocusId++;
			UpdateListMenu();
			break;
		case Constants.KEY_UP:
			if (listFocusId == 0) {
				listFocusId = MAX_ID - 1;
			} else
				listFocusId--;
			UpdateListMenu();
			break;
		}
	}

	/**
	 * Returns the row index within the visible window, not the item id, or -1 when outside the
	 * buttons. With startY 70 and menuHgt 32, y = 100 gives |70 - 100| / 32 = 0.
	 */
	public int pointerPressed(int x, int y) {
		// The hit box is the button width around startX and the full row pitch of the visible
		// rows, so the gap below a button counts as that row.
		if (x >= (startX - menuWid / 2)
				&& x <= (startX + menuWid / 2) && y >= (startY)
				&& y < (startY + (endFocusId - startFocusId) * menuHgt)) {
			return Math.abs(startY - y) / menuHgt;
		}
		return -1;
	}

	public int getFocusId() {
		return listFocusId;
	}

	/**
	 * Only ids below the visible row count are accepted; anything else leaves focus unchanged.
	 * MenuClass passes window rows here, which equal item ids while the window starts at 0.
	 */
	public void setFocusId(int id) {
		if (id < MAX_MENU_NUM)
			listFocusId = id;
	}

	public void run() {

	}
}
