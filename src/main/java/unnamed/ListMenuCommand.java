/*
 * Builds a context menu for ShopScreen2. It closes the detail view first. It adds a credits option
 * only when ShopScreen2.credits is positive, and a selection option only when the entry list is
 * non-empty and selectedIndex is at least 0. It hands the result to GameScreen2.transition with
 * mode 2, so the menu may be empty.
 */
package unnamed;

import java.util.Vector;

public final class ListMenuCommand
    implements Action
{

    ListMenuCommand(ShopScreen2 shopscreen2, Vector vector)
    {
      screen=shopscreen2;
        entries = vector;
    }

    public final void execute()
    {
      screen.detailOpen = false;
        Vector vector = new Vector();
        // Credits are a long, so zero or any negative value hides this option.
        if(ShopScreen2.credits > 0L)
        {
            String str;
            char[] chars = "".toCharArray();
            chars[7] ^= 0x7ef;
            str = CipherWorker.decodeString(chars, 26416 << 16 | 0x4fc9);
            CreditsOptionCommand creditsOption = new CreditsOptionCommand(this);
            vector.addElement(new MenuItem(str, creditsOption));
        }
        if(entries.size() > 0 && screen.selectedIndex >= 0)
        {
            String str1;
            char[] chars1 = "".toCharArray();
            chars1[0] ^= 0x79fb;
            str1 = CipherWorker.decodeString(chars1, 32112 << 16 | 0x3a7b);
            SelectionOptionCommand selectionOption = new SelectionOptionCommand(this);
            vector.addElement(new MenuItem(str1, selectionOption));
        }
        GameScreen2.transition.setItems(vector, 2);
    }

    final ShopScreen2 screen;
    private final Vector entries;
}
