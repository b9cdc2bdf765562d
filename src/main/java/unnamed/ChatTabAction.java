package unnamed;

public final class ChatTabAction implements Action {
    private final ChatView chat;

    ChatTabAction(ChatView chat) {
        this.chat = chat;
    }

    public final void execute() {
        ChatView.getItems(this.chat).removeElementAt(ChatView.getSelectedIndex(this.chat));
        ChatView.setSelectedIndex(this.chat, 0);
        ChatView.loadSelected(this.chat);
    }
}
