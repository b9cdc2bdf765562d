/*
 * Queues raw server replies and decodes them later, when update is called. handle appends under
 * the lock, and update drains the queue in arrival order through next. dispatch switches on each
 * reply's first byte and reads the rest with a DataInputStream to fill shared game state or open
 * screens. Every reader consumes fields in a fixed order that must match the sender exactly.
 * Reading past the end throws IOException, which update catches; the rest of that reply is
 * dropped, values already assigned are kept, and draining continues.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class MessageHandler {
	/**
	 * Created lazily by getInstance, which is not synchronized; clears resets it to null.
	 */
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

	/**
	 * Stores the array reference as given; handle and next share one lock, so they can run on
	 * different threads.
	 */
	public synchronized void handle(byte[] reply) {
		replies.addElement(reply);
	}

	/**
	 * Removes and returns the oldest reply, or null once the queue is empty.
	 */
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
		// The lock is held only inside next, so replies added while one is being dispatched are
		// handled in the same loop.
		while ((reply = next()) != null) {
			try {
				// Each reply must hold at least the code byte; a reply of exactly one byte gives
				// an empty stream.
				dispatch(reply[0], new DataInputStream(new ByteArrayInputStream(reply, 1, reply.length - 1)));
			} catch (IOException e) {
			}
		}
	}

	private void dispatch(byte code, DataInputStream in) throws IOException {
		switch (code) {
		case Controller.REPLY_CHARACTERS: {
			// The count is a signed byte, so at most 127 characters.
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
			// Layout: version, common block, variant count, then for each variant its data, a part
			// count and those parts.
			byte version = in.readByte();
			byte[] common = readData(in);
			byte[][] variants = new byte[in.readByte()][];
			byte[][][] parts = new byte[variants.length][][];
			for (int i = 0; i < variants.length; i++) {
				variants[i] = readData(in);
				parts[i] = new byte[in.readByte()][];
				for (int j = 0; j < parts[i].length; j++) {
					parts[i][j] = readData(in);
				}
			}
			GameStore.save(version, common, variants, parts);
			break;
		}
		case Controller.REPLY_ICON_SHEET: {
			// The sheet is saved with its version and also installed as the cursor.
			byte version = in.readByte();
			byte[] sheet = readData(in);
			GameStore.saveRecord(version, sheet);
			GameStore.setCursor(sheet);
			break;
		}
		case Controller.REPLY_SMS_OFFER: {
			// Three strings in order: the offer shown, then the text and number handed to the
			// confirm action.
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
			new RequestFailedAction(this).execute();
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
			// rest wraps every byte left after the fixed fields in a packet tagged with this
			// reply's code. The answer itself is sent in a separate packet with the ANSWER code.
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
			// A count byte, then that many index bytes, read in full before the launch.
			CannonScreen.targetIndices = new byte[in.readByte()];
			in.readFully(CannonScreen.targetIndices);
			CannonScreen.getInstance().launch();
			break;
		case Controller.REPLY_HELP_TEXT:
			HelpScreen.getInstance().setText(in.readUTF());
			break;
		case Controller.REPLY_ITEM_DETAILS:
			ItemDetailPanel.getInstance().showItem(readItem(in));
			GameScreen2.clearOverlay();
			ItemDetailPanel.getInstance().show();
			break;
		case Controller.REPLY_TITLED_TEXT: {
			String title = in.readUTF();
			ItemDetailPanel.getInstance().showText(title, in.readUTF());
			GameScreen2.clearOverlay();
			ItemDetailPanel.getInstance().show();
			break;
		}
		case Controller.REPLY_CHAT: {
			String text = in.readUTF();
			String from = in.readUTF();
			// An empty sender name is passed on as null.
			ChatView.getInstance().appendMessage(text, from.length() > 0 ? from : null);
			break;
		}
		case Controller.REPLY_UNITS:
			// A selector byte picks the target list (see unitList), then that list is refilled.
			readUnits(unitList(in), in);
			break;
		case Controller.REPLY_TRADE_BOARD:
			GameScreen2.menuScreen.currentScreen = readShop(in);
			break;
		case Controller.REPLY_PLAYER:
			readPlayer(GameScreen2.menuScreen.player, in);
			break;
		case Controller.REPLY_ITEM_STOCKS:
			readItemStocks(in);
			break;
		case Controller.REPLY_ITEM_DEFS:
			for (int n = in.readShort(); n > 0; n--) {
				// Each definition is keyed by its id as a string, so a repeated id overwrites the
				// earlier entry.
				UnitStats.cache.put(String.valueOf(in.readShort()), new ItemDef(in.readUTF(), in.readByte(), in.readByte()));
			}
			break;
		case Controller.REPLY_UNIT_TYPES: {
			// The array length comes first, then a separate entry count. Each entry is stored at
			// its own rank, so ranks must be below the length and unsent ranks stay null. For
			// example, length 5 with ranks 0 and 3 leaves 1, 2 and 4 null.
			UnitStats[] types = new UnitStats[in.readShort()];
			for (int n = in.readShort(); n > 0; n--) {
				UnitStats type = new UnitStats();
				type.rank = in.readShort();
				types[type.rank] = type;
				type.label = in.readUTF();
				type.hp = in.readShort();
				type.attack = in.readShort();
				type.speed = in.readShort();
				type.cost = in.readShort();
				type.range = in.readShort();
				type.level = in.readShort();
				type.exp = in.readInt();
				// The number of item shorts is fixed by the length of UnitStats' items array.
				for (int j = 0; j < type.items.length; j++) {
					type.items[j] = in.readShort();
				}
				type.mode = in.readByte();
				type.count = in.readByte();
				type.grade = in.readByte();
			}
			GameAssets.unitTypes.removeAllElements();
			// The whole types array is kept as the only element of unitTypes.
			GameAssets.unitTypes.addElement(types);
			break;
		}
		case Controller.REPLY_ITEM_CATALOG: {
			// A leading boolean picks which of the two catalog tables is replaced.
			Vector table = in.readBoolean() ? GameAssets.entries : GameAssets.entryList;
			table.removeAllElements();
			for (int n = in.readShort(); n > 0; n--) {
				ItemDefinition item = new ItemDefinition();
				item.tier = in.readByte();
				item.rank = in.readByte();
				item.level = in.readByte();
				item.slotName = in.readUTF();
				item.label = in.readUTF();
				item.cost = in.readShort();
				item.speed = in.readShort();
				item.range = in.readShort();
				item.priority = in.readByte();
				item.unlocked = in.readBoolean();
				item.uses = in.readInt();
				table.addElement(item);
			}
			break;
		}
		case Controller.REPLY_BAG_ENTRIES: {
			// The selector byte must be 0, 1 or 2 to index these three lists.
			Vector list = new Vector[] {Unit2.messages, Unit2.sharedQueue, Unit2.queuedEntries}[in.readByte()];
			list.removeAllElements();
			for (int n = in.readShort(); n > 0; n--) {
				// The first short goes to the constructor, and the next one becomes the id.
				BagEntry entry = new BagEntry(in.readShort());
				entry.id = in.readShort();
				entry.count = in.readInt();
				entry.equipped = in.readBoolean();
				list.addElement(entry);
			}
			break;
		}
		case Controller.REPLY_BAG_COUNTS:
			// The two parallel arrays get the same length and are filled from interleaved pairs of
			// shorts.
			ItemNames.spriteIds = new short[in.readShort()];
			Unit2.frameDelays = new short[ItemNames.spriteIds.length];
			for (int i = 0; i < Unit2.frameDelays.length; i++) {
				ItemNames.spriteIds[i] = in.readShort();
				Unit2.frameDelays[i] = in.readShort();
			}
			break;
		case Controller.REPLY_ITEMS:
			Enemy2.itemList.removeAllElements();
			for (int n = in.readShort(); n > 0; n--) {
				TimedItem item = new TimedItem(in.readInt(), in.readByte(), in.readUTF(), in.readLong());
				item.prefix = in.readUTF();
				item.suffix = in.readUTF();
				Enemy2.itemList.addElement(item);
			}
			break;
		case Controller.REPLY_SKILL_TREES:
			readSkillTrees(in);
			break;
		case Controller.REPLY_THRESHOLDS:
			readThresholds(InventoryScreen2.getInstance().buffs, in);
			break;
		case Controller.REPLY_ACTION_LIST:
			GameScreen.actionList.removeAllElements();
			for (int n = in.readShort(); n > 0; n--) {
				ListItem item = new ListItem();
				item.text = in.readUTF();
				GameScreen.actionList.addElement(item);
			}
			break;
		case Controller.REPLY_MENU_ENTRIES:
			// true refills the grid menu's list entries; false refills the inventory screen's
			// slots.
			readMenuEntries(in.readBoolean() ? GridMenu.getInstance().listEntries : InventoryScreen2.getInstance().slots, in);
			break;
		case Controller.REPLY_ICON_ENTRIES:
			readIconEntries(in);
			GameResource.getInstance().activate(GameScreen2.currentScreen);
			break;
		case Controller.REPLY_OFFERS:
			readOffers(in);
			break;
		case Controller.REPLY_LIST:
			readList(in);
			break;
		case Controller.REPLY_MEMBERS: {
			// Type 0 means party, and any other value means reserve; the count is unsigned, from 0
			// to 255.
			boolean party = in.readByte() == 0;
			UnitStats[] members = new UnitStats[in.readUnsignedByte()];
			for (int i = 0; i < members.length; i++) {
				members[i] = new UnitStats();
				members[i].count = in.readByte();
			}
			if (party) {
				GameScreen2.menuScreen.partyMembers = members;
			} else {
				GameScreen2.menuScreen.reserveMembers = members;
			}
			break;
		}
		case Controller.REPLY_COUNTDOWN:
			readCountdown(in);
			break;
		case Controller.REPLY_REMOVE_ENTRY:
			Unit2.removeEntryByCode(in.readShort());
			break;
		case Controller.REPLY_LEVELS: {
			String[] names = new String[in.readUnsignedByte()];
			short[] codes = new short[names.length];
			String[] titles = new String[names.length];
			// Three parallel arrays, read per entry in the order name, code, title.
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
			byte[] map = readData(in);
			// An empty map block is passed on as null.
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
		case Controller.REPLY_CHANNEL_IMAGE: {
			final int channel = in.readInt();
			// The channel id is read first and passed to both getChannel and the loader.
			GameAssets.getChannel(channel, in.readInt()).loadFromBytes(readData(in), channel);
			break;
		}
		case Controller.REPLY_ENTITY_IMAGE: {
			final int id = in.readInt();
			GameAssets.getEntity(id).load(readData(in), id);
			break;
		}
		case Controller.REPLY_SPRITE_IMAGE:
			// The short indexes eventHandlers directly, so it must be within that array.
			GameAssets.eventHandlers[in.readShort()].setData(readData(in));
			break;
		case Controller.REPLY_SPRITE_FRAMES:
			GameAssets.eventHandlers[in.readShort()].setFrameData(readData(in));
			break;
		case Controller.REPLY_TITLE_IMAGE:
			GameAssets.loadData(readData(in));
			break;
		case Controller.REPLY_IMAGE: {
			// Replaces the cached sprite's image and clears its missing flag so it can be drawn.
			final CacheEntry entry = GameStore.getSprite(in.readShort());
			entry.image = GameAssets.createImageFromBytes(readData(in));
			entry.missing = false;
			break;
		}
		// The actor found by id must be an Enemy2 for the portrait cast to succeed.
		case Controller.REPLY_PORTRAIT:
			((Enemy2)GameScreen2.menuScreen.findActor(in.readShort())).portraitImage = GameAssets.createImageFromBytes(readData(in));
			break;
		case Controller.REPLY_CELL_MAP:
			// Selector 0 builds the pose map; any other value builds the frame map.
			if (in.readByte() == 0) {
				Enemy2.poseMap = new BodyCellMap(readData(in), 0);
			} else {
				Enemy2.frameMap = new CoverCellMap(readData(in));
			}
			break;
		case Controller.REPLY_ANIMATION_FRAMES: {
			final byte[][] frames = new byte[in.readByte()][];
			for (int i = 0; i < frames.length; ++i) {
				frames[i] = readData(in);
			}
			FrameSprite.loadFrames(frames);
			break;
		}
		case Controller.REPLY_MONSTER_TYPE: {
			final int channel = in.readShort();
			// Exactly 12 bytes are read for each monster type.
			final byte[] data = new byte[12];
			in.readFully(data);
			GameAssets.dispatchEvent(channel, data);
			break;
		}
		case Controller.REPLY_ACTOR_ENTER:
			// Java evaluates arguments left to right, so these six reads follow the stream order.
			Actor.enter(in.readByte(), in.readShort(), in.readByte(), in.readShort(), in.readShort(), in.readShort());
			break;
		case Controller.REPLY_ACTOR_LOOK: {
			final Enemy2 actor = (Enemy2)GameScreen2.menuScreen.findActor(in.readShort());
			readLook(actor, in.readUTF(), in);
			break;
		}
		case Controller.REPLY_ACTOR_MOVE:
			// x is read before y, because arguments are evaluated left to right.
			GameScreen2.menuScreen.findActor(in.readShort()).moveTo(in.readShort(), in.readShort());
			break;
		case Controller.REPLY_ACTOR_LEAVE:
			Actor.leave(in.readShort());
			break;
		case Controller.REPLY_ATTACK: {
			final Enemy attacker = (Enemy)GameScreen2.menuScreen.findActor(in.readShort());
			final byte type = in.readByte();
			attacker.attack(Actor.readTargets(in), type);
			break;
		}
		case Controller.REPLY_SKILL: {
			final Enemy2 user = (Enemy2)GameScreen2.menuScreen.findActor(in.readShort());
			final byte skill = in.readByte();
			final byte level = in.readByte();
			final byte icon = in.readByte();
			final int damage = in.readInt();
			user.useSkill(skill, level, icon, damage, Actor.readTargets(in));
			break;
		}
		// The found actor must be an Enemy2; its handler receives the target list.
		case Controller.REPLY_SKILL_TARGETS:
			((Enemy2)GameScreen2.menuScreen.findActor(in.readShort())).handler.onExit(Actor.readTargets(in));
			break;
		case Controller.REPLY_STATUS: {
			final Actor actor = (Actor)GameScreen2.menuScreen.findActor(in.readShort());
			final short kind = in.readShort();
			final StatusEffect effect = new StatusEffect(kind, in.readInt(), actor);
			// An effect of kind 0 is kept only on the player's own actor, matched by score.
			if (kind != 0 || actor.score == GameScreen2.menuScreen.player.score) actor.effects.addElement(effect);
			break;
		}
		case Controller.REPLY_ANIMATION:
			// The last int is a delay added to the current time, so 500 gives a moment half a
			// second from now.
			GameScreen2.menuScreen.findActor(in.readShort()).onHit(in.readShort(), in.readInt(), in.readByte(), System.currentTimeMillis() + in.readInt());
			break;
		case Controller.REPLY_MARK: {
			final GameObject object = GameScreen2.menuScreen.findActor(in.readShort());
			// The icon starts at the object's position, raised by its offsetY.
			object.addEffect(new LoopingIcon(object.posX, object.posY - object.offsetY, in.readShort()));
			break;
		}
		case Controller.REPLY_PAGE: {
			// A grid flag, a state, a saved flag, then up to 255 tab bytes. The inventory path
			// reads extra per-tab values from the stream before loading.
			boolean grid = in.readBoolean();
			int state = in.readUnsignedByte();
			boolean saved = in.readBoolean();
			byte[] data = new byte[in.readUnsignedByte()];
			in.readFully(data);
			GameScreen2.clearOverlay();
			if (grid) {
				GridMenu.gameData = GameScreen2.menuScreen.player;
				GridMenu.getInstance().loadState(state, saved, data);
				GridMenu.getInstance().show();
			} else {
				readPageValues(data, in);
				InventoryScreen2.getInstance().load(state, saved, data);
				InventoryScreen2.battleState = GameScreen2.menuScreen.player;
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
			InventoryScreen.itemsFlag = true;
			InventoryScreen.getInstance().openHint();
			break;
		case Controller.REPLY_UNIT_SEEN:
			// The int is narrowed to a short before the lookup.
			InventoryScreen.getInstance().refreshDescriptionFor((short) in.readInt());
			break;
		case Controller.REPLY_ITEM_SLOTS: {
			ItemMenu menu = ItemMenu.getInstance();
			menu.items.removeAllElements();
			for (int i = in.readUnsignedByte(); i > 0; i--) {
				menu.addSlot(in.readInt(), in.readByte(), in.readUTF(), in.readUTF());
			}
			break;
		}
		case Controller.REPLY_ELEMENT_NAMES:
			GameAssets.elementNames = new String[in.readUnsignedByte()];
			for (int i = 0; i < GameAssets.elementNames.length; i++) {
				GameAssets.elementNames[i] = in.readUTF();
			}
			break;
		case Controller.REPLY_MARKET_STATS:
			for (int n = in.readUnsignedByte(); n > 0; n--) {
				// Each listed index gets a fresh Channel, replacing whatever was stored there.
				Channel stats = GameAssets.channelArray[in.readUnsignedByte()] = new Channel();
				stats.price = in.readShort();
				stats.status = in.readInt();
				stats.time = in.readLong();
			}
			break;
		}
	}

	/**
	 * Copies every remaining byte into a new packet tagged with the code. available gives the full
	 * remainder here because the stream wraps a ByteArrayInputStream.
	 */
	private static PacketBuffer rest(byte code, DataInputStream in) throws IOException {
		PacketBuffer packet = new PacketBuffer(code);
		byte[] data = new byte[in.available()];
		in.readFully(data);
		packet.writer().write(data);
		return packet;
	}

	/**
	 * Fixed field order, finished by the look block, which uses the character's title as its name.
	 */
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
		readLook(character, character.title, in);
		return character;
	}

	/**
	 * Reads the class byte, the look byte, a layer count byte and then that many shorts, and
	 * applies them through setLook.
	 */
	private static void readLook(Enemy2 actor, String name, DataInputStream in) throws IOException {
		final byte classIndex = in.readByte();
		final byte look = in.readByte();
		final short[] layers = new short[in.readByte()];
		for (int i = 0; i < layers.length; ++i) {
			layers[i] = in.readShort();
		}
		actor.setLook(name, classIndex, look, layers);
	}

	/**
	 * All seven stats are ints except the third, which is a long.
	 */
	private static ItemInfo readItem(DataInputStream in) throws IOException {
		ItemInfo item = new ItemInfo();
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


	/**
	 * Replaces the whole stock array; its size is the leading short.
	 */
	private static void readItemStocks(DataInputStream in) throws IOException {
		Unit2.sprites = new ItemStock[in.readShort()];
		for (int i = 0; i < Unit2.sprites.length; i++) {
			ItemStock stock = Unit2.sprites[i] = new ItemStock();
			stock.name = in.readUTF();
			stock.info = in.readUTF();
			stock.total = in.readInt();
			stock.used = in.readInt();
			stock.enabled = in.readBoolean();
			stock.icon = in.readInt();
			stock.cooldown = in.readLong();
		}
	}

	/**
	 * Two nested counts: trees, then skills within each tree. Each call builds a fresh vector.
	 */
	private static void readSkillTrees(DataInputStream in) throws IOException {
		GameScreen.skillTrees = new Vector();
		for (int n = in.readShort(); n > 0; n--) {
			Vector tree = new Vector();
			for (int m = in.readShort(); m > 0; m--) {
				SkillInfo skill = new SkillInfo();
				skill.skillId = in.readByte();
				skill.title = in.readUTF();
				skill.requiredLevel = in.readInt();
				skill.description = in.readUTF();
				skill.spriteId = in.readShort();
				tree.addElement(skill);
			}
			GameScreen.skillTrees.addElement(tree);
		}
	}

	private static void readThresholds(Vector buffs, DataInputStream in) throws IOException {
		// The passed vector is emptied first, so the reply replaces its contents.
		buffs.removeAllElements();
		for (int n = in.readShort(); n > 0; n--) {
			Threshold threshold = new Threshold();
			threshold.startId = in.readShort();
			threshold.limit = in.readInt();
			buffs.addElement(threshold);
		}
	}

	private static void readMenuEntries(Vector entries, DataInputStream in) throws IOException {
		entries.removeAllElements();
		for (int n = in.readShort(); n > 0; n--) {
			MenuEntry entry = new MenuEntry();
			entry.title = in.readUTF();
			entry.detail = in.readUTF();
			entries.addElement(entry);
		}
	}

	private static void readIconEntries(DataInputStream in) throws IOException {
		GameResource.items.removeAllElements();
		for (int n = in.readShort(); n > 0; n--) {
			IconEntry entry = new IconEntry();
			entry.kind = in.readByte();
			entry.level = in.readByte();
			entry.code = in.readInt();
			entry.label = in.readUTF();
			GameResource.items.addElement(entry);
		}
	}

	private static void readOffers(DataInputStream in) throws IOException {
		String title = in.readUTF();
		Vector offers = new Vector();
		for (int n = in.readShort(); n > 0; n--) {
			ItemInfo offer = new ItemInfo();
			offer.spriteId = in.readShort();
			offer.iconIndex = in.readByte();
			offer.amount = in.readInt();
			offer.maxAmount = in.readInt();
			offer.costGold = in.readInt();
			offer.costFood = in.readInt();
			offer.costWood = in.readInt();
			offers.addElement(offer);
		}
		// Offers open in mode 5, where the list confirm handler sends the chosen offer's sprite
		// id.
		openList(offers, 5, title);
	}

	private static void openList(Vector rows, int mode, String title) {
		ListScreen2 list = ListScreen2.getInstance();
		list.setup(rows, mode, title);
		GameScreen2.clearOverlay();
		GameScreen2.menuScreen.show();
		list.show();
	}

	private static void readList(DataInputStream in) throws IOException {
		String title = in.readUTF();
		byte mode = in.readByte();
		// Modes 1 and 2 read a header row into currentUnit before the rows.
		if (mode == 1 || mode == 2) {
			GameScreen2.menuScreen.currentUnit = readRow(in);
		}
		Vector rows = new Vector();
		for (int n = in.readShort(); n > 0; n--) {
			// Mode 2 rows are title and text dialogs, and other modes read full rows. The Object
			// cast gives both branches one type.
			rows.addElement(mode == 2 ? (Object) new Dialog(in.readUTF(), in.readUTF()) : readRow(in));
		}
		if (mode == 0) {
			// Mode 0 only stores the rows as pending and does not open the list.
			ListScreen2.getInstance().pending = rows;
		} else {
			openList(rows, mode, title);
		}
	}

	private static Enemy2 readRow(DataInputStream in) throws IOException {
		Enemy2 row = new Enemy2();
		row.id = in.readInt();
		row.label = in.readUTF();
		row.targetId = in.readShort();
		row.tier = in.readByte();
		row.count = in.readInt();
		// Each row embeds a unit list, read fully before the remaining fields.
		readUnits(row.equippedUnits, in);
		row.primaryLabel = in.readLong();
		row.secondaryLabel = in.readInt();
		row.bonusA = in.readInt();
		row.bonusB = in.readInt();
		row.animState = in.readByte();
		return row;
	}

	private static void readPageValues(byte[] tabs, DataInputStream in) throws IOException {
		for (int i = 0; i < tabs.length; i++) {
			// Tabs 21, 25 and 26 each read one int into cursorAlpha, so the last one wins; tab 32
			// reads four bytes, and other tabs read nothing.
			if (tabs[i] == 21 || tabs[i] == 25 || tabs[i] == 26) {
				InventoryScreen2.getInstance().cursorAlpha = in.readInt();
			} else if (tabs[i] == 32) {
				InventoryScreen2.layoutMode = in.readByte();
				InventoryScreen2.categoryI = in.readByte();
				InventoryScreen2.categoryK = in.readByte();
				InventoryScreen2.alignment = in.readByte();
			}
		}
	}

	private static void readCountdown(DataInputStream in) throws IOException {
		int id = in.readInt();
		int icon = in.readInt();
		int x = in.readInt();
		int y = in.readInt();
		String label = in.readUTF();
		int markerKind = in.readInt();
		int seconds = in.readInt();
		boolean owned = in.readBoolean();
		boolean showLabel = in.readBoolean();
		byte markerRise = in.readByte();
		byte font = in.readByte();
		// The int id is narrowed to a short for the lookup. A countdown with that id is updated in
		// place; otherwise a new one is appended.
		GameObject known = GameScreen2.menuScreen.findActor((short) id);
		if (known instanceof CountdownObject) {
			((CountdownObject) known).setup(id, icon, x, y, label, markerKind, seconds, owned, markerRise, font);
		} else {
			GameScreen2.menuScreen.actors.addElement(known = new CountdownObject(id, icon, x, y, label, markerKind, seconds, owned, markerRise, font));
		}
		known.showLabel = showLabel;
	}

	/**
	 * Package-visible. The field order is fixed, and the lengths of blackout, upgradeCosts and
	 * skillLevels decide how many values are read.
	 */
	static void readPlayer(Unit2 player, DataInputStream in) throws IOException {
		player.name = in.readUTF();
		player.displayName = in.readUTF();
		player.guildName = in.readUTF();
		player.label = in.readUTF();
		player.actionList = in.readUTF();
		player.rank = in.readInt();
		player.classIndex = in.readByte();
		player.group = in.readInt();
		player.localPlayerId = in.readInt();
		player.score = in.readShort();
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
		player.offsetY = in.readInt();
		player.gold = in.readInt();
		player.coins = in.readInt();
		player.gems = in.readInt();
		player.points = in.readInt();
		player.tokens = in.readInt();
		player.dimmed = in.readInt();
		player.skillPoints = in.readInt();
		player.maxLevel = in.readInt();
		player.pageCount = in.readInt();
		player.menuFlag = in.readInt();
		player.inputAllowance = in.readInt();
		player.cameraVelX = in.readInt();
		player.hitTimes = in.readInt();
		for (int i = 0; i < player.blackout.length; i++) {
			player.blackout[i] = in.readInt();
		}
		for (int i = 0; i < player.upgradeCosts.length; i++) {
			player.upgradeCosts[i] = in.readInt();
		}
		player.locked = in.readBoolean();
		player.loaded = in.readBoolean();
		player.hasBonus = in.readBoolean();
		player.speed = in.readShort();
		in.readFully(Enemy2.skillLevels);
		player.hasSpecialSlot = in.readBoolean();
		player.selectedSlot = in.readInt();
		player.selectedIcon = in.readInt();
		player.activeId = in.readInt();
		player.pendingId = in.readInt();
		// An optional timed effect, present only when the flag is true.
		player.timedEffect = in.readBoolean() ? new TimedItem(in.readInt(), in.readByte(), in.readUTF(), in.readLong()) : null;
	}

	private static Vector unitList(DataInputStream in) throws IOException {
		// Selectors 0 to 6 return existing lists, and 7 and 8 install fresh vectors on the player.
		// Any other value reads a tab byte, credits and a width before returning that shop tab's
		// list.
		switch (in.readByte()) {
		case 0:
			return Enemy2.activeUnits;
		case 1:
			return Enemy2.party;
		case 2:
			return Enemy2.unitList;
		case 3:
			return Enemy2.reserve;
		case 4:
			return GameScreen2.menuScreen.pendingEvents;
		case 5:
			return GameScreen2.menuScreen.player.equippedUnits;
		case 6:
			return GameScreen2.menuScreen.player.reserves;
		case 7:
			return GameScreen2.menuScreen.player.boardUnits = new Vector();
		case 8:
			return GameScreen2.menuScreen.player.gridUnits = new Vector();
		default:
			byte tab = in.readByte();
			ShopScreen2.credits = in.readLong();
			ShopScreen2.widths[tab] = in.readShort();
			return (Vector) ShopScreen2.items.elementAt(tab);
		}
	}

	private static void readUnits(Vector list, DataInputStream in) throws IOException {
		// The list is emptied first, then refilled by the leading count.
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
		unit.activeFlag = in.readByte();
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
		// startTime is stamped locally when the unit is read, so remainingMinutes count from
		// receipt.
		unit.startTime = System.currentTimeMillis();
		unit.ownerId = in.readShort();
		unit.inMarket = in.readBoolean();
		unit.cost = in.readInt();
		unit.advancedMode = in.readInt();
		unit.elementIndex = in.readByte();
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

	/**
	 * Refills the player's inventory and then the equipment. The returned shop holds only id,
	 * state and title.
	 */
	private static Shop readShop(DataInputStream in) throws IOException {
		Shop shop = new Shop();
		shop.id = in.readInt();
		shop.state = in.readByte();
		shop.title = in.readUTF();
		readWares(GameScreen2.menuScreen.player.inventory, in);
		readWares(GameScreen2.menuScreen.player.equipment, in);
		return shop;
	}

	private static void readWares(Vector side, DataInputStream in) throws IOException {
		side.removeAllElements();
		for (int n = in.readShort(); n > 0; n--) {
			// A tag byte 0 means a full unit; any other value means a sprite-and-amount entry.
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



	/**
	 * An int length followed by exactly that many bytes; readFully throws EOFException if fewer
	 * remain.
	 */
	private static byte[] readData(DataInputStream in) throws IOException {
		final byte[] data = new byte[in.readInt()];
		in.readFully(data);
		return data;
	}

	public static void cinitclone() {
	}

	public static void clears() {
		// After this, the next getInstance call creates a new handler with an empty queue.
		instance = null;
	}
}
