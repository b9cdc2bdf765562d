package unnamed;

import ixtatec.microedition.ui.StringDecoder;

public final class ShowErrorAction2 implements Action {
	ShowErrorAction2(MessageHandler handler) {
		
	}
	public final void execute() {
		
        char[] cs = "".toCharArray();
        cs[8] ^= 0x56f1;
        GameScreen2.showText(StringDecoder.decode(cs, 21656 << 16 | 0x699d));
    
        
	}
}
