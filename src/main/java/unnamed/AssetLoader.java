package unnamed;

import game.GameMidlet;

// loads the base resources while the splash shows (GameScreen2 starts it), then each image first
// asked for and missing, as GameAssets.gameState records it
public final class AssetLoader implements Runnable {

	public final void run() {
		// the splash shows once GameMidlet has put the canvas on the display
		while (!GameScreen2.instance6.isShown()) {
			try {
				Thread.sleep(20L);
			} catch (InterruptedException e) {
			}
		}
		GameMidlet.instance.initialize();
		while (true) {
			if (GameAssets.gameState.enabled) {
				GameAssets.gameState.loadNext();
			}
			try {
				Thread.sleep(20L);
			} catch (InterruptedException e) {
			}
		}
	}
}
