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

	// the world, drawn behind this scene and behind the screens opened from it
	public static void paintWorld(Graphics g) {
		GameScreen2.menuScreen.paint(g);
	}

	public void paint(Graphics g) {
		paintWorld(g);
		super.paint(g);
	}

	public static void cinitclone() {
		selected = -1;
	}

	public static void clears() {
		instance = null;
		selected = 0;
		levelDescs = null;
		levelScores = null;
		levelNames = null;
	}
}
