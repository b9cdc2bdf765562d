/*
 * Ignores its handler. When run, it only shows a decoded message through GameScreen2.showText.
 */
package unnamed;

import ixtatec.microedition.ui.StringDecoder;

public final class RequestFailedAction implements Action {
	RequestFailedAction(MessageHandler handler) {
		
	}
	public final void execute() {
		
        char[] cs = "".toCharArray();
        cs[8] ^= 0x56f1;
        GameScreen2.showText(StringDecoder.decode(cs, 21656 << 16 | 0x699d));
    
        
	}
}
