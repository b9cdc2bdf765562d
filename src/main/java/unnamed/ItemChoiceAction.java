/*
 * Action that requests a list from the Controller under a title, then shows the notice.
 */
package unnamed;

public class ItemChoiceAction implements Action {

	String title;
	short[] codes;

	public void execute() {
		// The code count is cast to byte, so it stays intact only up to 127 codes.
		Controller.getInstance().requestList(title, (byte) codes.length, 0);
		GameScreen2.showNotice();
	}

	public ItemChoiceAction(String title, short[] codes) {
		this.title = title;
		this.codes = codes;
	}
}
