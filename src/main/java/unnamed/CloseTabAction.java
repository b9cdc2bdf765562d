package unnamed;

/**
 * Removes the selected chat tab, resets the selection to the first tab and loads that tab.
 */
public final class CloseTabAction implements Action {
    private final MenuBuilder menu;

    CloseTabAction(MenuBuilder menu) {
        this.menu = menu;
    }

    public final void execute() {
        ChatView.getItems(this.menu.chat).removeElementAt(ChatView.getSelectedIndex(this.menu.chat));
        ChatView.setSelectedIndex(this.menu.chat, 0);
        ChatView.loadSelected(this.menu.chat);
    }
}
