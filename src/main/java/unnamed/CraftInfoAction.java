/*
 * With fewer than three equipped entries, only a message is shown. Otherwise a confirmation is
 * shown whose text wraps the menu's cursorAlpha formatted as a time, and confirming runs
 * SendStackListAction built from this action.
 */
package unnamed;

import ixtatec.microedition.ui.StringDecoder;

final public class CraftInfoAction implements Action
{
    final InventoryScreen2 menu;

    CraftInfoAction(InventoryScreen2 screen) {
        menu = screen;
    }

    public final void execute() {
    	
    	// This counts distinct equipped entries, not the stacked counts inside them.
    	if( menu.equipped.size() < 3 ) {
    		char[] cs = "".toCharArray();
    		cs[14] ^= 0x2b18;
    		GameScreen2.showText(StringDecoder.decode(cs, 29373 << 16 | 0x4b01));
    		return;
    	}
    	
    	char[] cs = "".toCharArray();
    	cs[7] ^= 0x62ce;
    	char[] cs1 = "".toCharArray();
    	cs1[2] ^= 0x7ae0;
        GameScreen2.showAction((StringDecoder.decode(cs, 7394 << 16 | 0x3bd7)) + (GameScreen2.formatTime(menu.cursorAlpha)) +
        		(StringDecoder.decode(cs1, 15265 << 16 | 0x69ca)), (new SendStackListAction(this)));
    }
}
