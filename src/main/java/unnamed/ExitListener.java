/*
 * Action that ends the application by calling notifyDestroyed on the running MIDlet.
 */
package unnamed;

import game.GameMidlet;

public final class ExitListener implements Action {

	ExitListener(GameScreen2 canvas) {
	}

	public final void execute() {
		GameMidlet.instance.notifyDestroyed();
	}
}
