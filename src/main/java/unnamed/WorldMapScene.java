/*
 * Singleton screen that paints the menu screen, then lists the level names over it and prints the
 * selected level's description below them. Keys move a selection that wraps at both ends. All of
 * its state is static. cinitclone resets the selection when the class loads, and clears drops the
 * instance along with all level data.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class WorldMapScene extends BaseScreen {
	public static WorldMapScene instance;
	public static int selected;
	public static String[] levelDescs;
	public static short[] levelScores;
	public static String[] levelNames;

	static {
		Static.regClass(95);
		cinitclone();
	}

	public static WorldMapScene getInstance() {
		if (instance == null) {
			instance = new WorldMapScene();
		}
		return instance;
	}

	public WorldMapScene() {
		this.centerCommand = new MenuItem("", new ShowLoginAction(this));
	}

	public static void paintWorld(Graphics g) {
		GameScreen2.menuScreen.paint(g);
	}

	public void onExit() {
		GameScreen2.menuScreen.onExit();
	}

	public void select(int step) {
		// With no names there is nothing to select, so the selection is left as it is.
		if (levelNames == null || levelNames.length == 0) {
			return;
		}
		selected += step;
		// The selection wraps at both ends. With 4 names, stepping back from 0 gives 3, and
		// stepping forward from 3 gives 0.
		if (selected < 0) {
			selected = levelNames.length - 1;
		} else if (selected >= levelNames.length) {
			selected = 0;
		}
	}

	public void handleKeys() {
		// Key 2 steps back and key 8 steps forward. The base handler runs after either one, or
		// when neither key was pressed.
		if (GameScreen2.consumeKey(2)) {
			this.select(-1);
		} else if (GameScreen2.consumeKey(8)) {
			this.select(1);
		}
		super.handleKeys();
	}

	public void paint(Graphics g) {
		paintWorld(g);
		GameScreen2.resetGraphics(g);
		if (levelNames != null) {
			// The list is centered on centerY. For example, 5 names with row height 16 start 40
			// pixels above it.
			int y = GameScreen2.centerY - levelNames.length * BaseScreen.defaultHeight / 2;
			for (int i = 0; i < levelNames.length; i++) {
				// Font 1 marks the selected row and font 0 draws the others.
				Configs.fonts[i == selected ? 1 : 0].drawString(g, levelNames[i], GameScreen2.centerX, y + i * BaseScreen.defaultHeight, 2);
			}
			// levelDescs must have an entry at the selected index. The description goes 4 pixels
			// below the last row.
			Configs.font.drawString(g, levelDescs[selected], GameScreen2.centerX, y + levelNames.length * BaseScreen.defaultHeight + 4, 2);
		}
		super.paint(g);
	}

	public static void cinitclone() {
		selected = 0;
	}

	public static void clears() {
		instance = null;
		selected = 0;
		levelDescs = null;
		levelScores = null;
		levelNames = null;
	}
}
