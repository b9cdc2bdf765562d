package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

// Takes the server's replies from the Session and keeps them, oldest first; the game loop hands each
// to the part that reads it: the first byte is its code (Controller's REPLY_ constants), the rest its data.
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

	private synchronized byte[] next() {
		if (replies.size() == 0) {
			return null;
		}
		byte[] reply = (byte[]) replies.elementAt(0);
		replies.removeElementAt(0);
		return reply;
	}

	public void update() {
		byte[] reply;
		while ((reply = next()) != null) {
			try {
				dispatch(reply[0], new DataInputStream(new ByteArrayInputStream(reply, 1, reply.length - 1)));
			} catch (IOException e) {
			}
		}
	}

	private void dispatch(byte code, DataInputStream in) throws IOException {
		switch (code) {
		}
	}

	public static void cinitclone() {
	}

	public static void clears() {
		instance = null;
	}
}
