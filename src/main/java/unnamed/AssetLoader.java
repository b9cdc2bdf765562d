/*
 * Background task that polls every 20 ms until GameScreen2.instance6 is shown and then initializes
 * the midlet once. It then loops forever, calling loadNext every 20 ms whenever the game state is
 * enabled.
 */
package unnamed;

import game.GameMidlet;

public final class AssetLoader implements Runnable {

	public final void run() {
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
