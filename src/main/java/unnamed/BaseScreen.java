/*
 * Base for full-screen HUD screens. show and activate both make this screen current in GameScreen2
 * and switch the canvas to full-screen mode. After that, paint and handleKeys pass through to
 * HudScreen only while this screen is current. Default speed and height are set when the class
 * loads, clears zeroes them, and cinitclone sets them again.
 */
package unnamed;

import ixtatec.microedition.ui.InputCanvas;
import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen extends HudScreen {
	public static short defaultSpeed;
	public static int defaultHeight;

	static {
		Static.regClass(1);
		cinitclone();
	}

	public static void cinitclone() {
		defaultSpeed = 17;
		// The height is font 0's line height plus 6 pixels.
		defaultHeight = Configs.fonts[0].getHeight() + 6;
	}

	public void onStart() {
       
        
    }
	public void show() {
		GameScreen2.currentScreen = this;
		((InputCanvas)GameScreen2.instance6).setFullScreenMode(true);
	}
	
public void activate(BaseScreen cause) {
	GameScreen2.currentScreen = this;
	((InputCanvas)GameScreen2.instance6).setFullScreenMode(true);
}
public boolean handleKey(int key) {
	
		return false;
}

	public void paint(Graphics g) {
		
		GameScreen2.resetGraphics(g);
		// Anchor 36 is BOTTOM|LEFT, so the bar's bottom edge sits 3 pixels below the screen
		// height.
		g.drawImage(GameAssets.topBarImage, 0, GameScreen2.height + 3, 36);
		// The top bar is always drawn, but the HUD layer is skipped while an overlay is open or a
		// transition is active.
		if(GameScreen2.currentScreen == this && GameScreen2.overlay == null && !GameScreen2.transition.active)
			super.paint(g);
		
        
        
    }
    public void onExit() {
    }
	public void handleKeys() {
		if(GameScreen2.currentScreen == this) super.handleKeys();

	}
	
	public void onPointer(int type, int x, int y) {
		
	}

	public static void clears() {
		defaultSpeed = 0;
		defaultHeight = 0;
	}
}
