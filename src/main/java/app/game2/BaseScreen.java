/*
 * Base for full-screen screens. show and showOver both make this screen MainCanvas.currentScreen
 * and switch the canvas to full-screen mode. Input handling and HUD drawing reach HudScreen only
 * while this screen is current. The static frame delay and base row height are set at class load
 * by cinitclone and zeroed by clears.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen extends HudScreen {
	public static short frameDelay;
	public static int baseHeight;
	
	static {
		Static.regClass(1);
		BaseScreen.cinitclone();
	}
	
	public static void cinitclone() {
		BaseScreen.frameDelay = (short)17;
		// Unit.fonts must already be filled when this class first loads, because the static block
		// calls this method.
		BaseScreen.baseHeight = Unit.fonts[0].getHeight() + 6;
	}

	public void show() {
		MainCanvas.currentScreen = this;
		((app.game2.ixtatec.microedition.canvas.FullScreenCanvas) MainCanvas.instance3).setFullScreenMode(true);
	}

	public boolean handleKey(int keyCode) {
		return false;
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void handleInput() {
		// Screens that are no longer current ignore input even if they are still called.
		if (MainCanvas.currentScreen == this) {
			super.handleInput();
		}
	}

	public void onPointer(int x, int y, int event) {
	}

	public void drawHud(Graphics g) {
		MainCanvas.resetClip(g);
		// Anchor 36 is Graphics.BOTTOM plus Graphics.LEFT, so the footer's bottom-left corner sits
		// at x 0, three pixels below screenHeight.
		g.drawImage(Assets.footerImage, 0, MainCanvas.screenHeight + 3, 36);
		// The footer is always drawn, but the inherited HUD is drawn only for the current screen,
		// with no overlay and no visible transition.
		if (MainCanvas.currentScreen == this && MainCanvas.overlay == null && !MainCanvas.transition.visible) {
			super.drawHud(g);
		}
	}

	public void showOver(final BaseScreen previous) {
		MainCanvas.currentScreen = this;
		((app.game2.ixtatec.microedition.canvas.FullScreenCanvas) MainCanvas.instance3).setFullScreenMode(true);
	}

	public static void clears() {
		BaseScreen.frameDelay = 0;
		BaseScreen.baseHeight = 0;
	}
}
