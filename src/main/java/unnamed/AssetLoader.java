package unnamed;

import game.GameMidlet;

// loads the base resources while the splash shows (GameScreen2 starts it)
public final class AssetLoader implements Runnable {

	public final void run() {
		GameMidlet.instance.initialize();
	}
}
