/*
 * Opens the overlay input with a prompt whose confirm action is ItemQuantityAction. That action
 * finds the selected item through this object's package-visible menu field.
 */
package game2;

public final class OpenMenuAction implements Action {

    final MenuState menu;

    OpenMenuAction(MenuState menu){
        this.menu = menu;
    }

    public final void execute() {
        char[] cs = "".toCharArray();
        cs[2] ^= 0x7615;
        GameCanvas.overlay.show(TextDecoder.decode(cs, 19675 << 16 | 0x618c), new ItemQuantityAction(this), 3, 10, true);
        GameCanvas.activeDialog = GameCanvas.overlay;
    }
}
