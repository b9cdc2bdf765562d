package app.game2;

public final class NameSubmitAction
    implements Action
{

    NameSubmitAction(Navigator2 gm)
    {
        dialog = gm;
    }

    public final void execute()
    {
        try
        {
            dialog.nameText = MainCanvas.gameWorld.textBox.getText();
            MainCanvas.clearOverlay();
            if (!dialog.nameText.equals(""))
            {
                return;
            }
            final char[] o = "".toCharArray();
            o[15] ^= 0x6c84;
            MainCanvas.showTextDialog(AesWorker.decryptString(o, 3916 << 16 | 0x282e));
        }
        catch (Exception _ex)
        {
            return;
        }
    }

    private Navigator2 dialog;
}
