/*
 * Menu action that copies the game's text input into the shop screen's selectedText and clears the
 * overlay. If the text is empty, it shows a message instead.
 */
package unnamed;

public final class TextSearchAction
    implements Action
{

    TextSearchAction(ShopScreen2 gm)
    {
        dialog = gm;
    }

    public final void execute()
    {
        try
        {
            dialog.selectedText = GameScreen2.game.input.getText();
            GameScreen2.clearOverlay();
            // A non-empty entry ends the action here, leaving the text in place for the shop
            // screen to use.
            if (!dialog.selectedText.equals(""))
            {
                return;
            }
            final char[] o = "".toCharArray();
            o[15] ^= 0x6c84;
            GameScreen2.showText(LayoutWorker.decodeString(o, 3916 << 16 | 0x282e));
        }
        catch (Exception _ex)
        {
            return;
        }
    }

    private ShopScreen2 dialog;
}
