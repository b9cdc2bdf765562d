package unnamed;

/**
 * Command that calls onSend on its ChatView.
 */
public final class ChatTabAction implements Action {
    private final ChatView chat;

    ChatTabAction(ChatView chat) {
        this.chat = chat;
    }

    public final void execute() {
        this.chat.onSend();
    }
}
