/*
 * Closes the screen's popup, opens the dispatcher's shop with the player's score narrowed to int,
 * and sets a new left command whose Listener wraps this same action.
 */
package unnamed;

public final class LoadScreenAction implements Action{
	private InventoryScreen2 screen;
	
	LoadScreenAction(InventoryScreen2 screen) {
		this.screen = screen;
	}
	
	public final void execute() {
		screen.clearPopup();
		GameScreen2.menuScreen.dispatcher.openShop((int) GameScreen2.menuScreen.player.score);
		char[] chars = "".toCharArray();
		chars[6] ^= 0x4fb2;
		screen.leftCommand = new MenuItem(CipherWorker.decodeString(chars, 31944 << 16 | 0x404c), new Listener(this));
	}
}
