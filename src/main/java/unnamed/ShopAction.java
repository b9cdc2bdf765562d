/*
 * Shows a text message when owner.pending is empty. Otherwise it shows a prompt whose command is a
 * DeleteEntryCommand wrapping this action.
 */
package unnamed;

public final class ShopAction implements Action{
     final ListScreen2 owner;

		ShopAction(ListScreen2 owner) {
		this.owner = owner;
	}

    public final void execute()
    {
        if (owner.pending.size() == 0)
        {
            char[] cs = "".toCharArray();
            cs[8] ^= 0x6092;
            GameScreen2.showText(CipherWorker.decodeString(cs, 21280 << 16 | 0x5e88));
            return;
        }
        char[] cs = "".toCharArray();
        cs[17] ^= 0x50db;
        GameScreen2.showAction(CipherWorker.decodeString(cs, 28649 << 16 | 0x502d), new DeleteEntryCommand(this));
    }
}
