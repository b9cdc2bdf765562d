/*
 * When the screen's target has a non-null marker, shows an action whose Callback holds this action
 * and that CountdownObject; otherwise does nothing.
 */
package unnamed;

public final class ShowResultAction implements Action {

	final GameScreen screen;
	ShowResultAction(GameScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		CountdownObject o;
		if(this.screen.target != null && (o = (CountdownObject)this.screen.target).marker != null) {
			// messages are stored scrambled and decoded on use
			char[] text = "".toCharArray();
			text[2] ^= 0x2ed7;
			GameScreen2.showAction(LayoutWorker.decodeString(text, 17084 << 16 | 0x1a36), new Callback(this, o));
		}
	}
}
