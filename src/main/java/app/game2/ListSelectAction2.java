package app.game2;

public final class ListSelectAction2
    implements Action
{

    ListSelectAction2(SelectionScreen screen)
    {
        owner = screen;
    }

    public final void execute()
    {
        if (SelectionScreen.selectedIndex < SelectionScreen.entries.size() && SelectionScreen.selectedIndex >= 0)
        {
            final Object o = SelectionScreen.entries.elementAt(SelectionScreen.selectedIndex);
            if (((DrawEntry) o).scale == 1)
            {
                DialScreen.getInstance().show();
                DialScreen.getInstance().overlay = owner.overlay;
                DialScreen.getInstance().angle = 90;
                DialScreen.getInstance().returning = false;
            }
            else
            {
                final char[] o1 = "".toCharArray();
                o1[12] ^= 0x2343;
                MainCanvas.showTextDialog(KeyThread.decryptChars(o1, 9536 << 16 | 0x796d));
            }
        }
    }

    private SelectionScreen owner;
}
