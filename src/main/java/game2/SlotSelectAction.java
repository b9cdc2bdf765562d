/*
 * Sends owner.f together with this action's fixed slot through ActionSender, then closes the
 * dialog and shows a message; every call sends again.
 */
package game2;

/**
 * Sends the selected slot and closes the dialog.
 */
public final class SlotSelectAction implements Action
{
    private MenuState owner;
    private final int slot;

    SlotSelectAction(MenuState owner, int slot)
    {
        this.owner = owner;
        this.slot = slot;
    }

    public final void a()
    {
        ActionSender.a().o(this.owner.f, this.slot);
        GameCanvas.closeDialog();
        char[] cs = "".toCharArray();
        cs[3] ^= 0x6218;
        GameCanvas.showMessage(StringCipherHelper.decryptString(cs, 6604 << 16 | 0x591b));
    }
}
