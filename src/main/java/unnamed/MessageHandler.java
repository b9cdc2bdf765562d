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
		case Controller.REPLY_UNITS:
			readUnits(unitList(in), in);
			break;
		case Controller.REPLY_TRADE_BOARD:
			GameScreen2.menuScreen.currentScreen = readShop(in);
			break;
		case Controller.REPLY_PLAYER:
			readPlayer(GameScreen2.menuScreen.player, in);
			break;
		}
	}

	// the player's record: the numbers the status pages, the HUD, the purchases and the upgrades read
	static void readPlayer(Unit2 player, DataInputStream in) throws IOException {
		player.name = in.readUTF();
		player.displayName = in.readUTF();
		player.guildName = in.readUTF();
		player.label = in.readUTF();
		player.level = in.readByte();
		player.rank = in.readInt();
		player.classIndex = in.readByte();
		player.classId = in.readInt();
		player.group = in.readInt();
		player.localPlayerId = in.readInt();
		player.unitId = in.readInt();
		player.homeId = in.readInt();
		player.hp = in.readInt();
		player.maxHealth = in.readInt();
		player.hpPercent = in.readInt();
		player.exp = in.readInt();
		player.mana = in.readInt();
		player.maxMana = in.readInt();
		player.stamina = in.readInt();
		player.maxStamina = in.readInt();
		player.attack = in.readInt();
		player.defense = in.readInt();
		player.accuracy = in.readInt();
		player.evasion = in.readInt();
		player.critRate = in.readInt();
		player.strength = in.readInt();
		player.dexterity = in.readInt();
		player.intelligence = in.readInt();
		player.charisma = in.readInt();
		player.luck = in.readInt();
		player.resistance = in.readInt();
		player.fireResist = in.readInt();
		player.iceResist = in.readInt();
		player.shockResist = in.readInt();
		player.poisonResist = in.readInt();
		player.power = in.readInt();
		player.cooldowns = in.readInt();
		player.slotIds = in.readInt();
		player.offsetX = in.readInt();
		player.waypointIndex = in.readInt();
		player.waypointOffsets = in.readInt();
		player.textX = in.readInt();
		player.gold = in.readInt();
		player.money = in.readInt();
		player.coins = in.readInt();
		player.gems = in.readInt();
		player.points = in.readInt();
		player.tokens = in.readInt();
		player.balance = in.readInt();
		player.dimmed = in.readInt();
		player.skillPoints = in.readInt();
		player.maxLevel = in.readInt();
		player.maxAmount = in.readInt();
		player.capacity = in.readInt();
		player.capacityLevel = in.readInt();
		for (int i = 0; i < player.upgradeCosts.length; i++) {
			player.upgradeCosts[i] = in.readInt();
		}
		player.locked = in.readBoolean();
		player.loaded = in.readBoolean();
		player.hasBonus = in.readBoolean();
	}

	// the list a units reply fills: 0 heroes, 1 party, 2 bag, 3 reserve, 4 a market tab (its index follows)
	private static Vector unitList(DataInputStream in) throws IOException {
		switch (in.readByte()) {
		case 0:
			return Enemy2.activeUnits;
		case 1:
			return Enemy2.party;
		case 2:
			return Enemy2.unitList;
		case 3:
			return Enemy2.reserve;
		default:
			return (Vector) ShopScreen2.items.elementAt(in.readByte());
		}
	}

	private static void readUnits(Vector list, DataInputStream in) throws IOException {
		list.removeAllElements();
		for (int n = in.readShort(); n > 0; n--) {
			list.addElement(readUnit(in));
		}
	}

	private static Unit readUnit(DataInputStream in) throws IOException {
		Unit unit = new Unit();
		unit.suffix = in.readUTF();
		unit.label = in.readUTF();
		unit.title = in.readUTF();
		unit.type = in.readByte();
		unit.state = in.readByte();
		unit.hitPoints = in.readShort();
		unit.buildTime = in.readShort();
		unit.typeIndex = in.readByte();
		unit.tier = in.readByte();
		unit.weaponIndex = in.readByte();
		unit.formation = in.readByte();
		unit.moveIndex = in.readByte();
		unit.sizeIndex = in.readByte();
		unit.templateId = in.readShort();
		unit.level = in.readShort();
		unit.unitCount = in.readShort();
		unit.remainingMinutes = in.readInt();
		unit.startTime = System.currentTimeMillis();
		unit.ownerId = in.readShort();
		unit.inMarket = in.readBoolean();
		unit.cost = in.readInt();
		unit.advancedMode = in.readInt();
		unit.elementIndex = in.readByte();
		unit.socketCount = in.readByte();
		unit.socketFill = in.readByte();
		unit.minValue = in.readInt();
		unit.maxValue = in.readInt();
		unit.rank = in.readByte();
		unit.group = in.readByte();
		unit.kind = in.readByte();
		unit.variant = in.readByte();
		unit.count = in.readInt();
		unit.expiryTime = in.readLong();
		unit.note = in.readUTF();
		for (int n = in.readShort(); n > 0; n--) {
			unit.modifiers.addElement(new TextCode(in.readShort(), in.readShort()));
		}
		return unit;
	}

	// the trade board: its wares on two sides, each a unit (kind 0) or a counted ware (kind 1)
	private static Shop readShop(DataInputStream in) throws IOException {
		Shop shop = new Shop();
		shop.id = in.readInt();
		shop.state = in.readByte();
		shop.tabIndex = in.readInt();
		shop.title = in.readUTF();
		readWares(shop.leftItems, in);
		readWares(shop.rightItems, in);
		return shop;
	}

	private static void readWares(Vector side, DataInputStream in) throws IOException {
		for (int n = in.readShort(); n > 0; n--) {
			if (in.readByte() == 0) {
				side.addElement(readUnit(in));
			} else {
				LabelEntry entry = new LabelEntry();
				entry.spriteBase = in.readInt();
				entry.amount = in.readInt();
				side.addElement(entry);
			}
		}
	}

	public static void cinitclone() {
	}

	public static void clears() {
		instance = null;
	}
}
