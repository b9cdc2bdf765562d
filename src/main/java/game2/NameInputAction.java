/*
 * Copies the dialog's current text into owner.h and closes the dialog, then shows a message only
 * when that text is empty.
 */
package game2;

/**
 * Reads the text entered into the input dialog into the owner.
 */
public final class NameInputAction implements Action
{
    private MenuState owner;

    NameInputAction(MenuState owner)
    {
        this.owner = owner;
    }

    public final void a()
    {
        // Any exception is swallowed; if reading the text throws, owner.h keeps its earlier value.
        try
        {
            this.owner.h = GameCanvas.overlay.a.e();
            GameCanvas.closeDialog();
            
            if (!owner.h.equals(""))
            {
                return;
            }
            char[] cs = "".toCharArray();
            cs[15] ^= 0x6c84;
            GameCanvas.showMessage(StringCipherHelper.decryptString(cs, 3916 << 16 | 0x282e));
        }
        catch (Exception e)
        {
        }
    }
}
