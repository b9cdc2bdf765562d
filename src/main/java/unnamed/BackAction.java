/*
 * Back command with two modes chosen by its constructor. Built with a MenuBuilder, it shows the
 * parent view of that builder's chat. Otherwise it saves the MenuScreen's inputs and returns to
 * the main menu screen.
 */
package unnamed;

public final class BackAction implements Action {
    private MenuScreen screen;
    private MenuBuilder menu;

    BackAction(MenuScreen screen) {
        this.screen = screen;
    }

    BackAction(MenuBuilder menu) {
        this.menu = menu;
    }

    public final void execute() {
        if (this.menu != null) {
            ChatView.getParent(this.menu.chat).show();
            return;
        }
        this.screen.saveInputs();
        GameScreen2.menuScreen.show();
    }
}
