package unnamed;

import java.util.Vector;

// Takes the server's replies from the Session and keeps them, oldest first, for the game to read.
public final class MessageHandler {
	public static MessageHandler instance;
	public Vector replies = new Vector();

	static {
		Static.regClass(23);
		cinitclone();
	}

	public static MessageHandler getInstance() {
		if (instance == null) {
			instance = new MessageHandler();
		}
		return instance;
	}

	public synchronized void handle(byte[] reply) {
		replies.addElement(reply);
	}

	public static void cinitclone() {
	}

	public static void clears() {
		instance = null;
	}
}
