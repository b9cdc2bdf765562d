package app.game2;

public final class NumberInputAction
    implements Action
{

    NumberInputAction(Navigator2 gm)
    {
        dialog = gm;
    }

    public final void execute()
    {
        try
        {
            String s = MainCanvas.gameWorld.textBox.getText();
            Navigator2.setAmount(dialog, Integer.parseInt(s));
            MainCanvas.clearOverlay();
            if (Navigator2.getAmount(dialog) < 0)
            {
                final char[] o = "".toCharArray();
                o[1] ^= 0x7c44;
                MainCanvas.showTextDialog(AesTableWorker.decode(o, 4951 << 16 | 0x3908));
                Navigator2.setAmount(dialog, 0);
            }
        }
        catch (Exception _ex)
        {
            MainCanvas.clearOverlay();
            final char[] o1 = "".toCharArray();
            o1[3] ^= 0x141e;
            MainCanvas.showTextDialog(AesTableWorker.decode(o1, 23513 << 16 | 0xca7));
        }
    }

    private Navigator2 dialog;
}
