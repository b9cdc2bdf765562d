package app.game2;

public final class ChoiceConfirmAction
    implements Action
{

    ChoiceConfirmAction(Navigator2 gm, int k)
    {
        dialog = gm;
        choice = k;
    }

    public final void execute()
    {
        ServerLink.getInstance().sendChoice(dialog.selectedId, choice);
        MainCanvas.clearOverlay();
        final char[] o = "".toCharArray();
        o[3] ^= 0x6218;
        MainCanvas.showTextDialog(AesWorker.decryptString(o, 6604 << 16 | 0x591b));
    }

    private Navigator2 dialog;
    private final int choice;
}
