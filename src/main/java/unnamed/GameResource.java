/*
 * Singleton screen that lists IconEntry items on top of the screen it was opened from, which is
 * painted first. Up and down move selectedIndex within the list, the centre command runs
 * OpenCannonAction and the left command runs CloseResourceAction. items and selectedIndex are
 * static, so every instance shares them.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GameResource extends BaseScreen {

	public static Vector items;

	public static int selectedIndex;

	private static GameResource instance;

	public BaseScreen overlay;

	static {
		Static.regClass(64);
		cinitclone();
	}

	public static void cinitclone() {
		items = new Vector();
		selectedIndex = -1;
	}

	public static GameResource getInstance() {
		if (instance == null) {
			instance = new GameResource();
		}
		return instance;
	}

	public GameResource() {
		this.centerCommand = new MenuItem("", new OpenCannonAction(this));
		this.leftCommand = new MenuItem("", new CloseResourceAction(this));
	}

	/**
	 * Activating the screen with itself keeps the earlier overlay, and the selection restarts at 0
	 * even when the list is empty.
	 */
	public final void activate(final BaseScreen screen) {
		if (screen != this) {
			this.overlay = screen;
		}
		selectedIndex = 0;
		super.activate(screen);
	}

	/**
	 * Exit is passed on to the previous screen unless that screen is the shop.
	 */
	public final void onExit() {
		if (this.overlay != GameScreen2.shop) {
			this.overlay.onExit();
		}
	}

	public final void handleKeys() {
		if (GameScreen2.consumeKey(2) && selectedIndex > 0) {
			--selectedIndex;
		} else if (GameScreen2.consumeKey(8) && selectedIndex < items.size() - 1) {
			++selectedIndex;
		}
		super.handleKeys();
	}

	/**
	 * Rows are 24 pixels apart starting at y 30, with the icon at x 30 and the label at x 50; the
	 * selected row uses font 1.
	 */
	public final void paint(final Graphics g) {
		this.overlay.paint(g);
		GameScreen2.resetGraphics(g);
		GameAssets.drawHeaderPanel(g, 20, 20, GameScreen2.width - 40, GameScreen2.height - 60);
		for (int i = 0; i < items.size(); ++i) {
			final IconEntry entry = (IconEntry)items.elementAt(i);
			entry.drawIcon(g, 30, 30 + i * 24);
			Configs.fonts[i == selectedIndex ? 1 : 0].drawString(g, entry.label, 50, 30 + i * 24, 0);
		}
		super.paint(g);
	}

	/**
	 * After clears, getInstance builds a new screen, but items stays null until cinitclone runs.
	 */
	public static void clears() {
		items = null;
		instance = null;
	}
}
