/*
 * Reads a number typed into GameScreen2.game.input, clears the overlay, and checks the number
 * against the unit's minValue and maxValue. An out-of-range amount shows a message naming both
 * limits. An accepted amount shows a confirmation built from the unit template's label and the
 * amount. That confirmation's action is a ConfirmAmountCommand holding this command and the
 * amount.
 */
package unnamed;

public final class IndexInputCommand
    implements Action
{

    IndexInputCommand(ShowListAction showlistaction, Unit unit)
    {
        listAction = showlistaction;
        this.unit = unit;
    }

    public final void execute()
    {
        try
        {
            String str;
            // parseInt throws on empty or non-numeric text, which sends control to the catch
            // below.
            int amount = Integer.parseInt(str = GameScreen2.game.input.getText());
            GameScreen2.clearOverlay();
            // Both limits are exclusive, and negatives are always refused. With minValue 0 and
            // maxValue 10, only 1 through 9 pass.
            if(amount < 0 || amount <= unit.minValue || amount >= unit.maxValue)
            {
                String str1;
                char[] chars = "".toCharArray();
                chars[12] ^= 0x35ec;
                str1 = new StringBuffer(LayoutWorker.decodeString(chars, 31291 << 16 | 0x1cb8)).append(unit.minValue).toString();
                char[] chars1 = "".toCharArray();
                chars1[6] ^= 0x534e;
                str1 = (new StringBuffer(str1)).append(LayoutWorker.decodeString(chars1, 9356 << 16 | 0x229b)).append(unit.maxValue).toString();
                GameScreen2.showText(str1);
            } 
            else
            {
                String str2;
                char[] chars2 = "".toCharArray();
                chars2[10] ^= 0x261e;
                str2 = new StringBuffer(LayoutWorker.decodeString(chars2, 12030 << 16 | 0x4a70)).append(unit.getTemplate().label).toString();
                char[] chars3 = "".toCharArray();
                chars3[8] ^= 0x7bee;
                str2 = (new StringBuffer(str2)).append(LayoutWorker.decodeString(chars3, 14387 << 16 | 0x1da6)).append(amount).toString();
                char[] chars4 = "".toCharArray();
                chars4[4] ^= 0x4059;
                str2 = (new StringBuffer(str2)).append(LayoutWorker.decodeString(chars4, 16450 << 16 | 0x6c93)).toString();
                ConfirmAmountCommand confirmCommand;
                // ConfirmAmountCommand keeps this command, so it can reach listAction and unit
                // after the dialog.
                GameScreen2.showAction(str2, confirmCommand = new ConfirmAmountCommand(this, amount));
            }
        } 
        catch(Exception _ex)
        {
            // The overlay is cleared here as well, because parsing can throw before the clear in
            // the try block runs.
            GameScreen2.clearOverlay();
            char[] chars5 = "".toCharArray();
            chars5[4] ^= 0x1649;
            GameScreen2.showText(LayoutWorker.decodeString(chars5, 2719 << 16 | 0x7b6f));
        }
    }

    final ShowListAction listAction;
    final Unit unit;
}
