/*
 * Sends the screen's menu to the server with code 1, shows a simple dialog with flag false, then
 * removes every element from that menu.
 */
package app.game2;

final class ClearListAction implements Action {

	private BuyDialogAction owner;

	ClearListAction(BuyDialogAction buyDialogAction) {
		owner = buyDialogAction;
	}

	public final void run() {
		ServerLink.getInstance().send(1, owner.screen.menu);
		char[] chars = "".toCharArray();
		chars[1] ^= 0x56b3;
		String msg = TextCodec.decode(chars, 23681 << 16 | 9775);
		MainCanvas.showSimpleDialog(msg, false);
		owner.screen.menu.removeAllElements();
	}
}
