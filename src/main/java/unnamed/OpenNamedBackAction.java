/*
 * Opens the owner's confirm dialog in mode 0 for the stored name, passing a decoded label.
 */
package unnamed;

public final class OpenNamedBackAction implements Action {
   private GameScreen owner;
   private final String name;

   OpenNamedBackAction(GameScreen owner, String name) {
      this.owner = owner;
      this.name = name;
   }

   public final void execute() {
      char[] label = "".toCharArray();
      label[1] ^= 0x24f4;
      GameScreen.showConfirmDialog(this.owner, 0, this.name, LayoutWorker.decodeString(label, 30043 << 16 | 0x4189));
   }
}
