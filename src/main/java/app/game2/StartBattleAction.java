package app.game2;

import java.util.Vector;

/**
 * Sends a start-battle request through ServerLink for MenuState.selectedEntry, with the ids, count
 * and names given at construction and -1 as the last argument. It then marks the owner's state as
 * waiting, sets its status text, ends selection mode and shows a dialog.
 */
public final class StartBattleAction implements Action {
    private MenuAction2 owner;
    private final int count;
    private final Vector ids;
    private final Vector names;

    StartBattleAction(final MenuAction2 owner, final Vector vector, final int count, final Vector vector2) {
        this.owner = owner;
        this.ids = vector;
        this.count = count;
        this.names = vector2;
    }

    @Override
    public void execute() {
    	ServerLink.getInstance().startBattle(MenuState.selectedEntry.id, this.ids, this.count, this.names, -1);
    	this.owner.state.waiting = true;
    	char[] cs = "".toCharArray();
    	cs[0] ^= 0x4bb;
    	this.owner.state.statusText = AesWorker.decryptString(cs, 11570 << 16 | 0x5394);
    	MenuState.selecting = false;
    	char[] cs1 = "".toCharArray();
    	cs1[0] ^= 0x4697;
    	MainCanvas.showTextDialog(AesWorker.decryptString(cs1, 12695 << 16 | 0x7073));
    
    }
}
