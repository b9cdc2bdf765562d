/*
 * Shows a decoded prompt with the flag true. It then asks Controller to open, with mode 3, the
 * entry whose id sits in the shop slot at the dialog's selected index.
 */
package unnamed;

public final class OpenGameCommand
    implements Action
{

    OpenGameCommand(DialogChoiceAction dialogchoiceaction)
    {
            choice = dialogchoiceaction;
    }

    public final void execute()
    {
        String str;
        char[] chars = "".toCharArray();
        chars[0] ^= 0x4343;
        GameScreen2.showPrompt(str = LayoutWorker.decodeString(chars, 30436 << 16 | 0x624b), true);
        DialogChoiceAction dialogchoiceaction;
        DialogChoiceAction dialogchoiceaction1;
        // shop.selected must be a valid index into shop.slots, or the array access throws.
        Controller.getInstance().openEntry((dialogchoiceaction = choice).shop.slots[(dialogchoiceaction1 = choice).shop.selected].id, 3);
    }

    private DialogChoiceAction choice;
}
