/*
 * Action that opens the game world's text input, wired to SaveNameCommand, and makes the game
 * world the overlay so the input is shown.
 */
package app.game2;

public final class ShowSaveDialogCommand implements Action {
   ShowSaveDialogCommand(ChoiceMenu menu) {
   }

   @Override
   public final void execute() {
      char[] chars = "".toCharArray();
      chars[5] ^= 0x7df9;
      MainCanvas.gameWorld.showInput(LabelCipher$StringDecoder.decode(chars, 23397 << 16 | 0x3285), new SaveNameCommand(this), 0, 100, false);
      MainCanvas.overlay = MainCanvas.gameWorld;
   }
}
