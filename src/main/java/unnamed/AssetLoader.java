package unnamed;

import game.GameMidlet;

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
