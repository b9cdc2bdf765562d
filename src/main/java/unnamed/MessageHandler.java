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
		case Controller.REPLY_CHARACTERS: {
			Unit2[] characters = new Unit2[in.readByte()];
			for (int i = 0; i < characters.length; i++) {
				characters[i] = readCharacter(in);
			}
			ShopScreen.getInstance().open(characters);
			ShopScreen.getInstance().show();
			break;
		}
		case Controller.REPLY_DATA_VERSIONS:
			GameStore.getInstance().load();
			break;
		case Controller.REPLY_ITEM_IMAGES: {
			byte version = in.readByte();
			byte[] common = readBytes(in);
			byte[][] variants = new byte[in.readByte()][];
			byte[][][] parts = new byte[variants.length][][];
			for (int i = 0; i < variants.length; i++) {
				variants[i] = readBytes(in);
				parts[i] = new byte[in.readByte()][];
				for (int j = 0; j < parts[i].length; j++) {
					parts[i][j] = readBytes(in);
				}
			}
			GameStore.save(version, common, variants, parts);
			break;
		}
		case Controller.REPLY_ICON_SHEET: {
			byte version = in.readByte();
			byte[] sheet = readBytes(in);
			GameStore.saveRecord(version, sheet);
			GameStore.setCursor(sheet);
			break;
		}
		case Controller.REPLY_SMS_OFFER: {
			String offer = in.readUTF();
			String text = in.readUTF();
			String number = in.readUTF();
			GameScreen2.showChoice(offer, new ConfirmAction(GameScreen2.menuScreen, text, number), new CloseDialogAction());
			break;
		}
		case Controller.REPLY_REQUEST_DONE:
			new MessageAction(this, in.readUTF()).execute();
			break;
		case Controller.REPLY_REQUEST_FAILED:
			new ShowErrorAction2(this).execute();
			break;
		case Controller.REPLY_LINK: {
			String link = in.readUTF();
			String text = in.readUTF();
			new ReplyAction(GameScreen2.menuScreen, link, text).execute();
			break;
		}
		case Controller.REPLY_QUESTION: {
			String question = in.readUTF();
			short id = in.readShort();
			String text = in.readUTF();
			int count = in.readInt();
			short state = in.readShort();
			ServerRequest answer = new ServerRequest(GameScreen2.menuScreen, new PacketBuffer(Controller.ANSWER), id, text, count, rest(code, in), state);
			GameScreen2.showChoice(question, answer, new CloseDialogAction());
			break;
		}
		case Controller.REPLY_DELAYED_MESSAGE: {
			String text = in.readUTF();
			GameScreen2.showDelayedDialog(text, false, in.readInt());
			break;
		}
		case Controller.REPLY_REPORT: {
			String[] lines = new String[in.readShort()];
			for (int i = 0; i < lines.length; i++) {
				lines[i] = in.readUTF();
			}
			GameScreen2.showListDialog(lines);
			break;
		}
		case Controller.REPLY_TAKEN_NUMBERS:
			SmileyPicker.getInstance().loadEntries(rest(code, in));
			SmileyPicker.getInstance().show();
			break;
		case Controller.REPLY_GAME_START:
			RadialMenu.getInstance().reset();
			RadialMenu.getInstance().readState(rest(code, in));
			RadialMenu.getInstance().show();
			break;
		case Controller.REPLY_SLOT_LABELS: {
			byte slot = in.readByte();
			String text = in.readUTF();
			String[] labels = new String[in.readByte()];
			for (int i = 0; i < labels.length; i++) {
				labels[i] = in.readUTF();
			}
			RadialMenu.getInstance().setLabels(slot, text, labels);
			break;
		}
		case Controller.REPLY_SHOT:
			CannonScreen.targetIndices = new byte[in.readByte()];
			in.readFully(CannonScreen.targetIndices);
			CannonScreen.getInstance().launch();
			break;
		case Controller.REPLY_HELP_TEXT:
			HelpScreen.getInstance().setText(in.readUTF());
			break;
		case Controller.REPLY_ITEM_DETAILS:
			ItemDetailPanel.getInstance().showItem(readItem(in));
			ItemDetailPanel.getInstance().show();
			break;
		case Controller.REPLY_TITLED_TEXT: {
			String title = in.readUTF();
			ItemDetailPanel.getInstance().showText(title, in.readUTF());
			ItemDetailPanel.getInstance().show();
			break;
		}
		}
	}

	// what is left of a reply, for the readers that take a PacketBuffer
	private static PacketBuffer rest(byte code, DataInputStream in) throws IOException {
		PacketBuffer packet = new PacketBuffer(code);
		byte[] data = new byte[in.available()];
		in.readFully(data);
		packet.writer().write(data);
		return packet;
	}

	private static byte[] readBytes(DataInputStream in) throws IOException {
		byte[] data = new byte[in.readShort()];
		in.readFully(data);
		return data;
	}

	// one character of the account, as the character list shows it
	private static Unit2 readCharacter(DataInputStream in) throws IOException {
		Unit2 character = new Unit2();
		character.id = in.readInt();
		character.title = in.readUTF();
		character.anchorX = in.readShort();
		character.state = in.readByte();
		character.speed = in.readShort();
		character.iconIndex = in.readByte();
		character.presetMain = in.readInt();
		character.presetSub = in.readInt();
		character.presetExtra = in.readInt();
		return character;
	}

	// an item as its details panel shows it
	private static Overlay2 readItem(DataInputStream in) throws IOException {
		Overlay2 item = new Overlay2();
		item.name = in.readUTF();
		item.iconId = in.readShort();
		item.iconFrame = in.readByte();
		item.subtitle = in.readUTF();
		item.firstStat = in.readInt();
		item.secondStat = in.readInt();
		item.thirdStat = in.readLong();
		item.fourthStat = in.readInt();
		item.fifthStat = in.readInt();
		item.sixthStat = in.readInt();
		item.seventhStat = in.readInt();
		item.hasDescription = in.readBoolean();
		item.description = in.readUTF();
		return item;
	}

	public static void cinitclone() {
	}

	public static void clears() {
		instance = null;
	}
}
