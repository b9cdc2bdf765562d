package unnamed;

import java.util.Vector;

/**
 * Chat tab record. Its name, left and right commands and input flag are fixed at construction.
 * messages, highlighted and blinkTick start as null, false and zero.
 */
public final class ChatItem {
    public String name;
    public MenuItem leftCommand;
    public MenuItem rightCommand;
    public boolean hasInput;
    public Vector messages;
    public boolean highlighted;
    public int blinkTick;

    public ChatItem(String name, MenuItem leftCommand, MenuItem rightCommand, boolean hasInput) {
        this.name = name;
        this.leftCommand = leftCommand;
        this.rightCommand = rightCommand;
        this.hasInput = hasInput;
    }
}
