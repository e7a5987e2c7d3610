/*
 * Runs the main, continue and info menus on top of a ListMenu. menu_state must be set before init,
 * which builds the captions and a fresh ListMenu with focus 0. Key and pointer events pick actions
 * by focused index: they change BaseCanvas.mState, open data-form screens, start or resume the
 * game, or toggle sound. previous_state remembers whether the info menu was entered from the main
 * or continue menu, so back returns there. Pointer press and drag set pressed for the highlight;
 * release selects unless a drag occurred.
 */
package mivevan;

import javax.microedition.lcdui.Graphics;

class MenuClass {

	BaseCanvas m_pBase;
	int menuItems, menu_state;
	String menuString[];
	ListMenu m_pList;
	public final static int state_menu = 1;
	public final static int state_continue = 2;
	public final static int state_info = 3;
	boolean pressed = false;
	int previous_state;

	public MenuClass(BaseCanvas base) {
		m_pBase = base;
	}

	public void loadImage() {
	}

	public void unloadImage() {

		System.gc();
	}

	public void init() {

		// Entering info keeps the earlier state so the back key can return to it.
		if (menu_state != state_info)
			previous_state = menu_state;
		switch (menu_state) {
		case state_menu:
			menuItems = 3;
			menuString = new String[menuItems];
			menuString[0] = "Play";
			menuString[1] = "Info";
			// The sound caption names the action that selecting it will take.
			if (m_pBase.midlet.bSound)
				menuString[2] = "Sound Off";
			else
				menuString[2] = "Sound On";
			break;
		case state_continue:
			menuItems = 4;
			menuString = new String[menuItems];
			menuString[0] = "Resume";
			menuString[1] = "New Game";
			menuString[2] = "Info";
			if (m_pBase.midlet.bSound)
				menuString[3] = "Sound Off";
			else
				menuString[3] = "Sound On";
			break;
		case state_info:
			menuItems = 3;
			menuString = new String[menuItems];
			menuString[0] = "About Us";
			menuString[1] = "Help";
			menuString[2] = "High Score";
			break;
		}
		m_pList = new ListMenu(m_pBase, menuItems);
	}

	public void paint(Graphics g) {
		m_pList.paint(g);
	}

	public void keyReleased(int keyCode) {

		System.out.println(" state " + menu_state);
		// The list handles the key first, so up and down move the focus; select keys leave it
		// unchanged, so the switch below acts on the item that was focused.
		m_pList.keyReleased(keyCode);

		switch (keyCode) {
		case Constants.KEY_RIGHT_SOFT: // back / exit
			switch (menu_state) {
			case state_menu:
				m_pBase.mState = Constants.STATE_EXIT;
				m_pBase.m_pDataForm.loadImage();
				m_pBase.m_pDataForm.setTitle("Exit App");
				m_pBase.m_pDataForm.setMessage(Constants.data[1]);
				break;
			case state_continue:
				m_pBase.mState = Constants.STATE_EXIT;
				m_pBase.m_pDataForm.loadImage();
				m_pBase.m_pDataForm.setTitle("Exit App");
				m_pBase.m_pDataForm.setMessage(Constants.data[1]);
				break;
			case state_info:
				if (previous_state == state_continue) {
					menu_state = state_continue;

					init();
				} else {
					menu_state = state_menu;

					init();
				}
				break;
			}
			break;
		case Constants.KEY_LEFT_SOFT:
		case Constants.KEY_SELECT:
			switch (menu_state) {
			case state_menu:

				switch (m_pList.getFocusId()) {
				case 0:
					m_pBase.mState = Constants.STATE_GAME;
					m_pBase.gameView.initRes();

					m_pBase.gameView.restartGame();
					break;
				case 1:
					menu_state = state_info;
					init();
					break;
				case 2:
					// bSound is set before sound_play, which does nothing while it is false; when
					// turning sound off, sound_stop runs before bSound is cleared because it
					// requires bSound to be true.
					if (!m_pBase.midlet.bSound) {
						menuString[2] = "Sound Off";
						m_pBase.midlet.bSound = true;
						m_pBase.midlet.sound_play(2);
					} else {
						menuString[2] = "Sound On";
						m_pBase.midlet.sound_stop();
						m_pBase.midlet.bSound = false;
					}
					break;
				case 4:
					m_pBase.mState = Constants.STATE_EXIT;
					m_pBase.m_pDataForm.loadImage();
					m_pBase.m_pDataForm.setTitle("Exit App");
					m_pBase.m_pDataForm.setMessage(Constants.data[1]);
					break;
				}

				break;
			case state_continue:
				switch (m_pList.getFocusId()) {
				case 0:
					m_pBase.mState = Constants.STATE_GAME;
					// Resume reloads resources and sets mythread without calling restartGame,
					// keeping the current game, unlike New Game below.
					m_pBase.gameView.mythread = true;
					m_pBase.gameView.initRes();
					break;
				case 1:
					m_pBase.mState = Constants.STATE_GAME;
					m_pBase.gameView.initRes();
					m_pBase.gameView.restartGame();
					break;
				case 2:
					menu_state = state_info;
					init();
					break;
				case 3:
					if (!m_pBase.midlet.bSound) {
						menuString[3] = "Sound Off";
						m_pBase.midlet.bSound = true;
						m_pBase.midlet.sound_play(2);
					} else {
						menuString[3] = "Sound On";
						m_pBase.midlet.sound_stop();
						m_pBase.midlet.bSound = false;
					}
					break;
				}
				break;
			case state_info:
				switch (m_pList.getFocusId()) {
				case 0:
					m_pBase.mState = Constants.STATE_ABOUT_US;
					m_pBase.m_pDataForm.loadImage();
					m_pBase.m_pDataForm.setTitle("About Us");
					m_pBase.m_pDataForm.setMessage(Constants.data[2]);
					break;
				case 1:
					m_pBase.mState = Constants.STATE_HELP;
					m_pBase.m_pDataForm.loadImage();
					m_pBase.m_pDataForm.setTitle("HELP");
					// The help text differs between keypad and touch devices.
					if (!m_pBase.isTouchDevice)
						m_pBase.m_pDataForm.setMessage(Constants.data[3]);
					else
						m_pBase.m_pDataForm.setMessage(Constants.data[4]);
					break;
				case 2:
					// The high score screen gets a title but no message here.
					m_pBase.mState = Constants.STATE_HighScore;
					m_pBase.m_pDataForm.loadImage();
					m_pBase.m_pDataForm.setTitle("HighScore");
					break;
				}
				break;
			}
			break;

		}
	}

	public void pointerPressed(int x, int y) {

		// id is a visible-row index, not an item id.
		int id = m_pList.pointerPressed(x, y);
		if (id != -1) {
			pressed = true;
			m_pList.setFocusId(id);
		}
	}

	public void pointerDragged(int x, int y) {
		int id = m_pList.pointerPressed(x, y);
		if (id != -1) {
			if (id != m_pList.getFocusId()) {
				// A drag onto another row marks pointDragged so the following release does not
				// select; this class never clears it.
				m_pBase.pointDragged = true;
				pressed = true;
				m_pList.setFocusId(id);
			}
		}
	}

	public void pointerReleased(int x, int y) {
		// The highlight clears first; then a release over a row runs the same path as the select
		// key.
		pressed = false;
		int id = m_pList.pointerPressed(x, y);
		if (id != -1) {
			if (!m_pBase.pointDragged) {
				m_pList.setFocusId(id);
				keyReleased(Constants.KEY_SELECT);
			}
		}
	}

	public void run() {
	
		// sound_play ignores a repeated track while it plays, so calling this repeatedly leaves
		// the current menu music alone.
		m_pBase.midlet.sound_play(2);
	}
}
