/*
 * Action owned by a load screen action; running it shows the shared menu screen.
 */
package unnamed;

public final class Listener implements Action {

	private LoadScreenAction owner;

	static {
		Static.regClass(63);
		cinitclone();
	}

	public static void cinitclone() {
	}

	Listener(LoadScreenAction owner) {
		this.owner = owner;
	}

	public final void execute() {
		GameScreen2.menuScreen.show();
	}

	public static void clears() {
	}
}
