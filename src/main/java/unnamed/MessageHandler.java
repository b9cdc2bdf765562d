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
		case Controller.REPLY_LEVELS: {
			String[] names = new String[in.readUnsignedByte()];
			short[] codes = new short[names.length];
			String[] titles = new String[names.length];
			for (int i = 0; i < names.length; i++) {
				names[i] = in.readUTF();
				codes[i] = in.readShort();
				titles[i] = in.readUTF();
			}
			new SaveTask(GameScreen2.menuScreen, names, codes, titles).execute();
			break;
		}
		case Controller.REPLY_FUSION:
			GameState.getInstance().setPendingItem(in.readInt(), in.readByte(), in.readByte());
			break;
		case Controller.REPLY_QUEST: {
			int slot = in.readByte();
			DialogScript quest = new DialogScript(in.readShort());
			quest.load(in);
			GameScreen.setQuest(slot, quest);
			break;
		}
		case Controller.REPLY_QUEST_PROGRESS:
			GameScreen2.menuScreen.questProgress(in.readByte(), in.readInt(), in.readUTF());
			break;
		case Controller.REPLY_GAME_CODE: {
			short level = in.readShort();
			short x = in.readShort();
			short y = in.readShort();
			byte[] map = new byte[in.readInt()];
			in.readFully(map);
			GameScreen2.menuScreen.enterLevel(level, x, y, map.length > 0 ? map : null);
			break;
		}
		case Controller.REPLY_PRICES: {
			PriceList list = new PriceList();
			list.code = in.readInt();
			list.prices = new int[in.readUnsignedByte()];
			for (int i = 0; i < list.prices.length; i++) {
				list.prices[i] = in.readInt();
			}
			GameScreen2.menuScreen.prices = list;
			break;
		}
		case Controller.REPLY_RECORDS:
			TabbedMenuScreen.getInstance().load(in);
			break;
		}
	}

	public static void cinitclone() {
	}

	public static void clears() {
		instance = null;
	}
}
