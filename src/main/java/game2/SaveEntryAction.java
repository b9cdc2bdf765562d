/*
 * Submits the slot, the name and both text fields through the owner's network, then shows a fixed
 * message.
 */
package game2;

public final class SaveEntryAction implements Action {
   private Player owner;
   private final int slot;
   private final String name;
   private final TextField2 first;
   private final TextField2 second;

   SaveEntryAction(Player owner, int slot, String name, TextField2 first, TextField2 second) {
      this.owner = owner;
      this.slot = slot;
      this.name = name;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void run() {
      // trim removes leading and trailing spaces, so a field holding only spaces is sent as an
      // empty string. The message below is shown as soon as submit returns.
      this.owner.network.submit(this.slot, this.name, this.first.getText().trim(), this.second.getText().trim());
      char[] chars = "".toCharArray();
      chars[12] = (char)(chars[12] ^ 27653);
      Game.showMessage(StringCipherWorker.decryptString(chars, 31988 << 16 | 28993));
   }
}
