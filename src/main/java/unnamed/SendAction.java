/*
 * Action that passes the slot, the name and the trimmed text of both input fields to the owner's
 * dispatcher. It then shows a fixed notice as soon as the send call returns.
 */
package unnamed;

public final class SendAction implements Action {

   private GameScreen owner;
   private final int slot;
   private final String name;
   private final TextInput nameField;
   private final TextInput textField;

   SendAction(GameScreen gamescreen, int i, String s, TextInput textinput, TextInput textinput1) {
        owner = gamescreen;
        slot = i;
        name = s;
        nameField = textinput;
        textField = textinput1;
   }

   public final void execute() {
        owner.dispatcher.send(slot, name, nameField.getText().trim(), textField.getText().trim());
        char[] cs = "".toCharArray();
        cs[12] ^= 0x6c05;
        GameScreen2.showText(LayoutWorker.decodeString(cs, 31988 << 16 | 0x7141));
   }
}
