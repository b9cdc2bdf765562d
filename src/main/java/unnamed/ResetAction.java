/*
 * Sends Controller request 6 and clears the overlay, then repeats both steps once.
 */
package unnamed;

public final class ResetAction implements Action {
	ResetAction(GameScreen parent) {
		
	}
	public final void execute() {
		
			Controller.getInstance().send(6);
			GameScreen2.clearOverlay();
			Controller.getInstance().send(6);
			GameScreen2.clearOverlay();
	}
}
