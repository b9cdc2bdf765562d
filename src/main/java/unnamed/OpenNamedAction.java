/*
 * Opens the owner's confirm dialog in mode 1 for the stored name, passing a decoded label.
 */
package unnamed;

public final class OpenNamedAction implements Action {
   private GameScreen owner;
   private final String name;

   OpenNamedAction(GameScreen owner, String name) {
      this.owner = owner;
      this.name = name;
   }

   public final void execute() {
      char[] label = "".toCharArray();
      label[5] ^= 0x44c9;
      GameScreen.showConfirmDialog(this.owner, 1, this.name, LayoutWorker.decodeString(label, 20443 << 16 | 0x45cd));
   }
}
