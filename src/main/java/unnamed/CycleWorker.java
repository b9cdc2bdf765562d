/*
 * Each execute moves phase to the next label, wrapping to zero, and sets the transition mode to 3.
 * The first execute also starts a background thread, which loops forever and refreshes the menu
 * screen every five seconds while phase is 1.
 */
package unnamed;

public class CycleWorker implements Action, Runnable {

	public static String[] labels;

	public static int phase;

	static Thread worker;

	static {
		Static.regClass(80);
		cinitclone();
	}

	public static void cinitclone() {
		labels = new String[] {"", ""};
		phase = 0;
	}

	public static String currentLabel() {
		return labels[phase];
	}

	public void execute() {
		// Only the first execute starts the thread; later calls reuse it.
		if (worker == null) {
			(worker = new Thread(this)).start();
		}
		phase = (phase + 1) % labels.length;
		GameScreen2.transition.mode = 3;
	}

	public void run() {
		while (true) {
			if (phase == 1 && GameScreen2.menuScreen != null) {
				GameScreen2.menuScreen.refresh(false);
			}
			try {
				Thread.sleep(5000L);
			} catch (InterruptedException e) {
			}
		}
	}

	public static void clears() {
		labels = null;
		worker = null;
	}
}
