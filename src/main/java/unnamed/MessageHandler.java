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
		case Controller.REPLY_PAGE: {
			boolean grid = in.readBoolean();
			int state = in.readUnsignedByte();
			boolean saved = in.readBoolean();
			byte[] data = new byte[in.readUnsignedByte()];
			in.readFully(data);
			if (grid) {
				GridMenu.getInstance().loadState(state, saved, data);
				GridMenu.getInstance().show();
			} else {
				InventoryScreen2.getInstance().load(state, saved, data);
				InventoryScreen2.getInstance().show();
			}
			break;
		}
		case Controller.REPLY_PAGE_TEXT:
			InventoryScreen2.getInstance().setMessage(in.readUTF());
			break;
		case Controller.REPLY_PAGE_CLOSED:
			InventoryScreen2.clearPendingItems();
			break;
		case Controller.REPLY_FORGE_RESULT:
			InventoryScreen.getInstance().openHint();
			break;
		case Controller.REPLY_UNIT_SEEN:
			InventoryScreen.getInstance().refreshDescriptionFor(in.readInt());
			break;
		case Controller.REPLY_ITEM_SLOTS: {
			ItemMenu menu = ItemMenu.getInstance();
			menu.items.removeAllElements();
			for (int i = in.readUnsignedByte(); i > 0; i--) {
				menu.addSlot(in.readInt(), in.readByte(), in.readUTF(), in.readUTF());
			}
			break;
		}
		}
	}

	public static void cinitclone() {
	}

	public static void clears() {
		instance = null;
	}
}
