/*
 * Parses the dialog text as an int, stores it in the owner through MenuState.b and closes the
 * dialog. A negative value is replaced by 0 after a message. Text that fails to parse shows a
 * different message.
 */
package game2;

/**
 * Parses a number entered into the input dialog.
 */
public final class ParseIntAction implements Action
{
    private MenuState owner;

    ParseIntAction(MenuState owner)
    {
        this.owner = owner;
    }

    public final void a()
    {
        try
        {
            String val = GameCanvas.overlay.a.e();
            // Example: "-3" is stored and then reset to 0 below; "abc" throws before the store and
            // goes to the catch.
            MenuState.b(owner, Integer.parseInt(val));
            GameCanvas.closeDialog();

            if (MenuState.b(owner) >= 0)
            {
                return;
            }
            char[] cs = "".toCharArray();
            cs[1] ^= 0x7c44;
            GameCanvas.showMessage(StringCipherUtil.decryptString(cs, 4951 << 16 | 0x3908));
            MenuState.b(owner, 0);
        }
        catch (Exception ex)
        {
            // The close in the try was skipped when parsing threw, so it is done here.
            GameCanvas.closeDialog();
            char[] cs = "".toCharArray();
            cs[3] ^= 0x141e;
            GameCanvas.showMessage(StringCipherUtil.decryptString(cs, 23513 << 16 | 0xca7));
        }
    }
}
