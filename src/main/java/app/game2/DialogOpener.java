/*
 * Action that, when shown, opens a choice dialog listing the owning Board's choices, with confirm
 * and cancel actions that each receive this opener.
 */
package app.game2;

public final class DialogOpener implements Action {

   final Board owner;


   DialogOpener(Board owner) {
      this.owner = owner;
   }

   public final void show() {
      char[] chars = "".toCharArray();
      chars[13] ^= 0x5044;
      MainCanvas.showChoiceDialog(TextDecoder.decode(chars, 3672 << 16 | 0x50b4), this.owner.choices, new ConfirmAction(this), new CancelAction(this));
   }
}
