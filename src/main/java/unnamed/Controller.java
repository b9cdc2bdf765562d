/*
 * Builds request packets and hands them to the session. Each public request method starts a
 * PacketBuffer tagged with its request code. It then appends its arguments in parameter order
 * through the write helpers and passes the buffer to session.send. getInstance lazily creates one
 * shared controller, and session must be assigned before any request runs, because end
 * dereferences it. Every request method is synchronized because all of them build into the single
 * packet field.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

public final class Controller {
	/**
	 * Created by getInstance and set back to null by clears; the next getInstance then builds a
	 * fresh controller whose session is unset.
	 */
	public static Controller instance;
	public Session session;
	/**
	 * The packet being built; begin replaces it on every request, so only one request can be in
	 * progress at a time.
	 */
	private PacketBuffer packet;

	/**
	 * Request codes passed to PacketBuffer by begin. The numbering has gaps, such as 12, 14 and
	 * 25, that have no constant here.
	 */
	public static final byte CLEAR = 1;
	public static final byte CLOSE_CRAFTING = 2;
	public static final byte CLOSE_TRAINING = 3;
	public static final byte DELETE_ENTRY = 4;
	public static final byte FLUSH = 5;
	public static final byte HANDLE_SLOT = 6;
	public static final byte JUMP_TO_LEVEL = 7;
	public static final byte LOG_ACTION = 8;
	public static final byte LOG_EVENT = 9;
	public static final byte LOG_PURCHASE = 10;
	public static final byte LOG_SELECTION = 11;
	public static final byte LOGIN = 13;
	public static final byte MARK_VIEWED = 15;
	public static final byte OPEN = 16;
	public static final byte OPEN_DEFAULT = 17;
	public static final byte OPEN_ENTRY = 18;
	public static final byte OPEN_PAGE = 19;
	public static final byte PLAY = 20;
	public static final byte POST_EVENT = 21;
	public static final byte REMOVE_ENTRY = 22;
	public static final byte REMOVE_ITEM = 23;
	public static final byte REQUEST = 24;
	public static final byte REQUEST_DETAILS = 27;
	public static final byte REQUEST_ENTRY = 28;
	public static final byte REQUEST_IMAGE = 29;
	public static final byte REQUEST_LIST = 30;
	public static final byte REQUEST_SHOT = 31;
	public static final byte REQUEST_TOP = 32;
	public static final byte REQUEST_USE = 34;
	public static final byte SELECT_SLOT = 35;
	public static final byte SEND = 36;
	public static final byte SEND_2 = 37;
	public static final byte SEND_3 = 38;
	public static final byte SEND_ACTIVATE = 42;
	public static final byte SEND_ADDS = 43;
	public static final byte SEND_AMOUNT = 44;
	public static final byte SEND_CHOICE = 45;
	public static final byte SEND_DEACTIVATE = 46;
	public static final byte SEND_EVENT = 48;
	public static final byte SEND_LEVEL_UP = 51;
	public static final byte SEND_LIST = 52;
	public static final byte SEND_MOVE = 53;
	public static final byte SEND_PLACE = 54;
	public static final byte SEND_PLAYER_COMMAND = 55;
	public static final byte SEND_REMOVALS = 56;
	public static final byte SEND_SELECT = 57;
	public static final byte SEND_TEXT = 60;
	public static final byte SEND_UPDATES = 62;
	public static final byte SEND_USE_SKILL = 63;
	public static final byte SET_AMOUNT = 65;
	public static final byte SET_MODE = 66;
	public static final byte SET_OPTION = 67;
	public static final byte SET_TARGET = 68;
	public static final byte SET_VALUE = 69;
	public static final byte SHOW_STATUS = 70;
	public static final byte SUBMIT = 71;
	public static final byte SUBMIT_NAME = 72;
	public static final byte SUBMIT_PURCHASE = 73;
	public static final byte SUBMIT_UPGRADE = 74;
	public static final byte USE_ITEM = 75;
	public static final byte APPROACH_TARGET = 76;
	public static final byte BEGIN_ACTION = 77;
	public static final byte COMMIT = 78;
	public static final byte DISPATCH = 79;
	public static final byte INSPECT_HERO = 80;
	public static final byte INSPECT_RESERVE = 81;
	public static final byte ON_PURCHASE = 82;
	public static final byte OPEN_SHOP = 83;
	public static final byte RESET = 86;
	public static final byte SELECT = 87;
	public static final byte SELECT_TARGET = 88;
	public static final byte SEND_COMMAND = 89;
	public static final byte SEND_POSITION = 90;
	public static final byte SET_STATE = 91;
	public static final byte SUBMIT_SELECTION = 92;
	public static final byte SEND_4 = 93;
	public static final byte SEND_5 = 94;
	public static final byte ANSWER = 95;
	public static final byte PRESS_BUTTON = 96;
	public static final byte REFRESH_CREDITS = 97;
	public static final byte START_REQUEST = 98;

	/**
	 * The REPLY_ groups reuse numbers from the request codes; for example, 51 is both
	 * SEND_LEVEL_UP and REPLY_DATA_VERSIONS. A bare number therefore does not identify a constant
	 * across the two sets.
	 */
	public static final byte REPLY_CHARACTERS = 50;
	public static final byte REPLY_DATA_VERSIONS = 51;
	public static final byte REPLY_ITEM_IMAGES = 52;
	public static final byte REPLY_ICON_SHEET = 53;
	public static final byte REPLY_SMS_OFFER = 54;
	public static final byte REPLY_REQUEST_DONE = 55;
	public static final byte REPLY_REQUEST_FAILED = 56;
	public static final byte REPLY_LINK = 57;
	public static final byte REPLY_QUESTION = 58;
	public static final byte REPLY_DELAYED_MESSAGE = 59;
	public static final byte REPLY_REPORT = 60;
	public static final byte REPLY_TAKEN_NUMBERS = 61;
	public static final byte REPLY_GAME_START = 62;
	public static final byte REPLY_SLOT_LABELS = 63;
	public static final byte REPLY_SHOT = 64;
	public static final byte REPLY_HELP_TEXT = 65;
	public static final byte REPLY_ITEM_DETAILS = 66;
	public static final byte REPLY_TITLED_TEXT = 67;
	public static final byte REPLY_CHAT = 68;
	public static final byte REPLY_UNITS = 70;
	public static final byte REPLY_ITEM_STOCKS = 71;
	public static final byte REPLY_ITEM_DEFS = 72;
	public static final byte REPLY_ITEMS = 73;
	public static final byte REPLY_SKILL_TREES = 74;
	public static final byte REPLY_THRESHOLDS = 75;
	public static final byte REPLY_TRADE_BOARD = 76;
	public static final byte REPLY_ACTION_LIST = 77;
	public static final byte REPLY_MENU_ENTRIES = 78;
	public static final byte REPLY_ICON_ENTRIES = 79;
	public static final byte REPLY_OFFERS = 80;
	public static final byte REPLY_COUNTDOWN = 81;
	public static final byte REPLY_REMOVE_ENTRY = 82;
	public static final byte REPLY_PLAYER = 83;
	public static final byte REPLY_UNIT_TYPES = 84;
	public static final byte REPLY_ITEM_CATALOG = 85;
	public static final byte REPLY_BAG_ENTRIES = 86;
	public static final byte REPLY_BAG_COUNTS = 87;
	public static final byte REPLY_MEMBERS = 88;
	public static final byte REPLY_LIST = 89;

	public static final byte REPLY_LEVELS = 20;
	public static final byte REPLY_FUSION = 21;
	public static final byte REPLY_QUEST = 22;
	public static final byte REPLY_QUEST_PROGRESS = 23;
	public static final byte REPLY_GAME_CODE = 24;
	public static final byte REPLY_PRICES = 25;
	public static final byte REPLY_RECORDS = 26;

	public static final byte REPLY_CHANNEL_IMAGE = 30;
	public static final byte REPLY_ENTITY_IMAGE = 31;
	public static final byte REPLY_SPRITE_IMAGE = 32;
	public static final byte REPLY_SPRITE_FRAMES = 33;
	public static final byte REPLY_TITLE_IMAGE = 34;
	public static final byte REPLY_PORTRAIT = 35;
	public static final byte REPLY_CELL_MAP = 36;
	public static final byte REPLY_ANIMATION_FRAMES = 37;
	public static final byte REPLY_MONSTER_TYPE = 38;
	public static final byte REPLY_ACTOR_ENTER = 39;
	public static final byte REPLY_ACTOR_LOOK = 40;
	public static final byte REPLY_ACTOR_MOVE = 41;
	public static final byte REPLY_ACTOR_LEAVE = 42;
	public static final byte REPLY_ATTACK = 43;
	public static final byte REPLY_SKILL = 44;
	public static final byte REPLY_SKILL_TARGETS = 45;
	public static final byte REPLY_STATUS = 46;
	public static final byte REPLY_ANIMATION = 47;
	public static final byte REPLY_MARK = 48;
	public static final byte REPLY_IMAGE = 49;

	public static final byte REPLY_PAGE = 10;
	public static final byte REPLY_PAGE_TEXT = 11;
	public static final byte REPLY_PAGE_CLOSED = 12;
	public static final byte REPLY_FORGE_RESULT = 13;
	public static final byte REPLY_UNIT_SEEN = 14;
	public static final byte REPLY_ITEM_SLOTS = 15;

	public static final byte REPLY_ELEMENT_NAMES = 100;
	public static final byte REPLY_MARKET_STATS = 101;

	static {
		Static.regClass(44);
		cinitclone();
	}

	/**
	 * Creates the controller on first use; later calls return the same object until clears runs.
	 */
	public static Controller getInstance() {
		if (instance == null) {
			instance = new Controller();
		}
		return instance;
	}

	/**
	 * Code-only request: no payload follows the CLEAR code.
	 */
	public synchronized void clear() {
		begin(CLEAR);
		end();
	}

	/**
	 * Payload is the slot as one int; closeTraining below has the same layout under its own code.
	 */
	public synchronized void closeCrafting(int slot) {
		begin(CLOSE_CRAFTING);
		writeInt(slot);
		end();
	}

	public synchronized void closeTraining(int slot) {
		begin(CLOSE_TRAINING);
		writeInt(slot);
		end();
	}

	public synchronized void deleteEntry(int id) {
		begin(DELETE_ENTRY);
		writeInt(id);
		end();
	}

	public synchronized void flush() {
		begin(FLUSH);
		end();
	}

	/**
	 * Payload is slot, then action, as two ints.
	 */
	public synchronized void handleSlot(int slot, int action) {
		begin(HANDLE_SLOT);
		writeInt(slot);
		writeInt(action);
		end();
	}

	/**
	 * Payload is slot, then level.
	 */
	public synchronized void jumpToLevel(int slot, int level) {
		begin(JUMP_TO_LEVEL);
		writeInt(slot);
		writeInt(level);
		end();
	}

	/**
	 * Payload is four ints in parameter order, item first and equipped last.
	 */
	public synchronized void logAction(int item, int action, int slot, int equipped) {
		begin(LOG_ACTION);
		writeInt(item);
		writeInt(action);
		writeInt(slot);
		writeInt(equipped);
		end();
	}

	/**
	 * Payload is two strings, name then text; a null string is sent as an empty one.
	 */
	public synchronized void logEvent(String name, String text) {
		begin(LOG_EVENT);
		writeUTF(name);
		writeUTF(text);
		end();
	}

	/**
	 * Payload is five ints: level, option, then the three values in order.
	 */
	public synchronized void logPurchase(int level, int option, int first, int second, int third) {
		begin(LOG_PURCHASE);
		writeInt(level);
		writeInt(option);
		writeInt(first);
		writeInt(second);
		writeInt(third);
		end();
	}

	public synchronized void logSelection(String text) {
		begin(LOG_SELECTION);
		writeUTF(text);
		end();
	}

	/**
	 * Payload is name then password, each written as a UTF string.
	 */
	public synchronized void login(String name, String password) {
		begin(LOGIN);
		writeUTF(name);
		writeUTF(password);
		end();
	}

	/**
	 * Payload is unit id, then player id.
	 */
	public synchronized void markViewed(int unitId, int playerId) {
		begin(MARK_VIEWED);
		writeInt(unitId);
		writeInt(playerId);
		end();
	}

	/**
	 * Payload is the id as one int, the same single-int layout that most one-argument requests in
	 * this class use.
	 */
	public synchronized void open(int id) {
		begin(OPEN);
		writeInt(id);
		end();
	}

	/**
	 * Code-only request with no payload.
	 */
	public synchronized void openDefault() {
		begin(OPEN_DEFAULT);
		end();
	}

	/**
	 * Payload is entry id, then mode, both ints.
	 */
	public synchronized void openEntry(int entryId, int mode) {
		begin(OPEN_ENTRY);
		writeInt(entryId);
		writeInt(mode);
		end();
	}

	/**
	 * Payload is page, then offset.
	 */
	public synchronized void openPage(int page, int offset) {
		begin(OPEN_PAGE);
		writeInt(page);
		writeInt(offset);
		end();
	}

	/**
	 * Payload is mode, amount, slot and extra as four ints.
	 */
	public synchronized void play(int mode, int amount, int slot, int extra) {
		begin(PLAY);
		writeInt(mode);
		writeInt(amount);
		writeInt(slot);
		writeInt(extra);
		end();
	}

	/**
	 * Payload is kind, item id and channel as three ints.
	 */
	public synchronized void postEvent(int kind, int itemId, int channel) {
		begin(POST_EVENT);
		writeInt(kind);
		writeInt(itemId);
		writeInt(channel);
		end();
	}

	/**
	 * Payload is an int id followed by a single mode byte, five bytes in all.
	 */
	public synchronized void removeEntry(int id, byte mode) {
		begin(REMOVE_ENTRY);
		writeInt(id);
		writeByte(mode);
		end();
	}

	public synchronized void removeItem(int id) {
		begin(REMOVE_ITEM);
		writeInt(id);
		end();
	}

	/**
	 * Payload is owner, channel and id as three ints.
	 */
	public synchronized void request(int owner, int channel, int id) {
		begin(REQUEST);
		writeInt(owner);
		writeInt(channel);
		writeInt(id);
		end();
	}

	/**
	 * Same int-plus-byte layout as removeEntry, under REQUEST_DETAILS.
	 */
	public synchronized void requestDetails(int id, byte mode) {
		begin(REQUEST_DETAILS);
		writeInt(id);
		writeByte(mode);
		end();
	}

	public synchronized void requestEntry(int id) {
		begin(REQUEST_ENTRY);
		writeInt(id);
		end();
	}

	public synchronized void requestImage(int id) {
		begin(REQUEST_IMAGE);
		writeInt(id);
		end();
	}

	/**
	 * Payload is the UTF name, one mode byte, then the int offset.
	 */
	public synchronized void requestList(String name, byte mode, int offset) {
		begin(REQUEST_LIST);
		writeUTF(name);
		writeByte(mode);
		writeInt(offset);
		end();
	}

	public synchronized void requestShot(int index) {
		begin(REQUEST_SHOT);
		writeInt(index);
		end();
	}

	/**
	 * Code-only request with no payload.
	 */
	public synchronized void requestTop() {
		begin(REQUEST_TOP);
		end();
	}

	public synchronized void requestUse(int id) {
		begin(REQUEST_USE);
		writeInt(id);
		end();
	}

	public synchronized void selectSlot(int slot) {
		begin(SELECT_SLOT);
		writeInt(slot);
		end();
	}

	/**
	 * Each send overload writes a different code (SEND, SEND_2, SEND_3, SEND_4 or SEND_5), so the
	 * overload picked decides the code; this one sends a single int.
	 */
	public synchronized void send(int code) {
		begin(SEND);
		writeInt(code);
		end();
	}

	/**
	 * Payload is target int, items vector, mode int, targets vector and extra int, with each
	 * vector count-prefixed by writeVector.
	 */
	public synchronized void send(int target, Vector items, int mode, Vector targets, int extra) {
		begin(SEND_2);
		writeInt(target);
		writeVector(items);
		writeInt(mode);
		writeVector(targets);
		writeInt(extra);
		end();
	}

	/**
	 * Payload is mode, target, amount and extra as four ints.
	 */
	public synchronized void send(int mode, int target, int amount, int extra) {
		begin(SEND_3);
		writeInt(mode);
		writeInt(target);
		writeInt(amount);
		writeInt(extra);
		end();
	}

	/**
	 * Payload is the UTF name, then item, amount, group and variant as ints.
	 */
	public synchronized void send(String name, int item, int amount, int group, int variant) {
		begin(SEND_4);
		writeUTF(name);
		writeInt(item);
		writeInt(amount);
		writeInt(group);
		writeInt(variant);
		end();
	}

	/**
	 * Payload is the slot int, then three UTF strings: name, first and second.
	 */
	public synchronized void send(int slot, String name, String first, String second) {
		begin(SEND_5);
		writeInt(slot);
		writeUTF(name);
		writeUTF(first);
		writeUTF(second);
		end();
	}

	public synchronized void sendActivate(int slot) {
		begin(SEND_ACTIVATE);
		writeInt(slot);
		end();
	}

	/**
	 * Payload is one count-prefixed vector; sendRemovals and sendUpdates use the same layout under
	 * their own codes.
	 */
	public synchronized void sendAdds(Vector items) {
		begin(SEND_ADDS);
		writeVector(items);
		end();
	}

	public synchronized void sendAmount(int amount) {
		begin(SEND_AMOUNT);
		writeInt(amount);
		end();
	}

	/**
	 * Payload is index, then choice.
	 */
	public synchronized void sendChoice(int index, int choice) {
		begin(SEND_CHOICE);
		writeInt(index);
		writeInt(choice);
		end();
	}

	public synchronized void sendDeactivate(int slot) {
		begin(SEND_DEACTIVATE);
		writeInt(slot);
		end();
	}

	/**
	 * Payload is id and kind, then two more ints.
	 */
	public synchronized void sendEvent(int id, int kind, int first, int second) {
		begin(SEND_EVENT);
		writeInt(id);
		writeInt(kind);
		writeInt(first);
		writeInt(second);
		end();
	}

	public synchronized void sendLevelUp(int slot) {
		begin(SEND_LEVEL_UP);
		writeInt(slot);
		end();
	}

	/**
	 * Payload is the mode int followed by a count-prefixed vector.
	 */
	public synchronized void sendList(int mode, Vector items) {
		begin(SEND_LIST);
		writeInt(mode);
		writeVector(items);
		end();
	}

	/**
	 * Payload is id, then mode.
	 */
	public synchronized void sendMove(int id, int mode) {
		begin(SEND_MOVE);
		writeInt(id);
		writeInt(mode);
		end();
	}

	/**
	 * Payload is mode, x and y as ints, then extra as one byte.
	 */
	public synchronized void sendPlace(int mode, int x, int y, byte extra) {
		begin(SEND_PLACE);
		writeInt(mode);
		writeInt(x);
		writeInt(y);
		writeByte(extra);
		end();
	}

	/**
	 * Payload is the id int, mode byte, UTF text, then the extra int.
	 */
	public synchronized void sendPlayerCommand(int id, byte mode, String text, int extra) {
		begin(SEND_PLAYER_COMMAND);
		writeInt(id);
		writeByte(mode);
		writeUTF(text);
		writeInt(extra);
		end();
	}

	public synchronized void sendRemovals(Vector items) {
		begin(SEND_REMOVALS);
		writeVector(items);
		end();
	}

	public synchronized void sendSelect(int id) {
		begin(SEND_SELECT);
		writeInt(id);
		end();
	}

	/**
	 * Payload is one UTF string; null is sent as empty. showStatus and logSelection have the same
	 * layout.
	 */
	public synchronized void sendText(String text) {
		begin(SEND_TEXT);
		writeUTF(text);
		end();
	}

	public synchronized void sendUpdates(Vector items) {
		begin(SEND_UPDATES);
		writeVector(items);
		end();
	}

	/**
	 * Payload is the target int, the mode and skill bytes, then extra as a 16-bit short, eight
	 * bytes in all.
	 */
	public synchronized void sendUseSkill(int target, byte mode, byte skill, short extra) {
		begin(SEND_USE_SKILL);
		writeInt(target);
		writeByte(mode);
		writeByte(skill);
		writeShort(extra);
		end();
	}

	/**
	 * Payload is index, then amount.
	 */
	public synchronized void setAmount(int index, int amount) {
		begin(SET_AMOUNT);
		writeInt(index);
		writeInt(amount);
		end();
	}

	public synchronized void setMode(int mode) {
		begin(SET_MODE);
		writeInt(mode);
		end();
	}

	public synchronized void setOption(int option) {
		begin(SET_OPTION);
		writeInt(option);
		end();
	}

	/**
	 * Payload is target id, then mode.
	 */
	public synchronized void setTarget(int targetId, int mode) {
		begin(SET_TARGET);
		writeInt(targetId);
		writeInt(mode);
		end();
	}

	/**
	 * Payload is kind as one byte, then the value as an int.
	 */
	public synchronized void setValue(byte kind, int value) {
		begin(SET_VALUE);
		writeByte(kind);
		writeInt(value);
		end();
	}

	public synchronized void showStatus(String text) {
		begin(SHOW_STATUS);
		writeUTF(text);
		end();
	}

	/**
	 * Payload is the count-prefixed item vector, followed by the counts array with its own 16-bit
	 * length.
	 */
	public synchronized void submit(Vector items, byte[] counts) {
		begin(SUBMIT);
		writeVector(items);
		writeBytes(counts);
		end();
	}

	/**
	 * Payload is the UTF name, the mode byte, then the extra int.
	 */
	public synchronized void submitName(String name, byte mode, int extra) {
		begin(SUBMIT_NAME);
		writeUTF(name);
		writeByte(mode);
		writeInt(extra);
		end();
	}

	public synchronized void submitPurchase(int amount) {
		begin(SUBMIT_PURCHASE);
		writeInt(amount);
		end();
	}

	public synchronized void submitUpgrade(int amount) {
		begin(SUBMIT_UPGRADE);
		writeInt(amount);
		end();
	}

	/**
	 * Payload is id, then kind.
	 */
	public synchronized void useItem(int id, int kind) {
		begin(USE_ITEM);
		writeInt(id);
		writeInt(kind);
		end();
	}
	/**
	 * Payload is the target as a 16-bit short, then mode as an int.
	 */
	public synchronized void approachTarget(short target, int mode) {
		begin(APPROACH_TARGET);
		writeShort(target);
		writeInt(mode);
		end();
	}

	public synchronized void beginAction(int action) {
		begin(BEGIN_ACTION);
		writeInt(action);
		end();
	}

	public synchronized void commit() {
		begin(COMMIT);
		end();
	}

	/**
	 * Payload is code, then two ints.
	 */
	public synchronized void dispatch(int code, int first, int second) {
		begin(DISPATCH);
		writeInt(code);
		writeInt(first);
		writeInt(second);
		end();
	}

	/**
	 * Payload is the id as a short; inspectReserve uses the same layout.
	 */
	public synchronized void inspectHero(short id) {
		begin(INSPECT_HERO);
		writeShort(id);
		end();
	}

	public synchronized void inspectReserve(short id) {
		begin(INSPECT_RESERVE);
		writeShort(id);
		end();
	}

	public synchronized void onPurchase(int option) {
		begin(ON_PURCHASE);
		writeInt(option);
		end();
	}

	public synchronized void openShop(int id) {
		begin(OPEN_SHOP);
		writeInt(id);
		end();
	}

	/**
	 * Payload is the button index as an int; CallbackOne and CallbackTwo send 0 and 1.
	 */
	public synchronized void pressButton(int button) {
		begin(PRESS_BUTTON);
		writeInt(button);
		end();
	}

	public synchronized void refreshCredits() {
		begin(REFRESH_CREDITS);
		end();
	}

	public synchronized void reset() {
		begin(RESET);
		end();
	}

	public synchronized void select(int index) {
		begin(SELECT);
		writeInt(index);
		end();
	}

	public synchronized void selectTarget(int target) {
		begin(SELECT_TARGET);
		writeInt(target);
		end();
	}

	/**
	 * Payload is the short id, then two ints.
	 */
	public synchronized void sendCommand(short id, int first, int second) {
		begin(SEND_COMMAND);
		writeShort(id);
		writeInt(first);
		writeInt(second);
		end();
	}

	/**
	 * Payload is x and y as two shorts, four bytes in all.
	 */
	public synchronized void sendPosition(short x, short y) {
		begin(SEND_POSITION);
		writeShort(x);
		writeShort(y);
		end();
	}

	public synchronized void setState(int state) {
		begin(SET_STATE);
		writeInt(state);
		end();
	}

	public synchronized void startRequest() {
		begin(START_REQUEST);
		end();
	}

	/**
	 * Payload is first, then second, as two ints.
	 */
	public synchronized void submitSelection(int first, int second) {
		begin(SUBMIT_SELECTION);
		writeInt(first);
		writeInt(second);
		end();
	}

	/**
	 * Discards any previous buffer and starts a new one tagged with the request code narrowed to a
	 * byte.
	 */
	private void begin(int code) {
		packet = new PacketBuffer((byte) code);
	}

	/**
	 * Passes the finished buffer to the session; the field keeps referencing it until the next
	 * begin.
	 */
	private void end() {
		session.send(packet);
	}

	/**
	 * Every write helper swallows IOException, so a failed write leaves a shorter packet that end
	 * still sends.
	 */
	private void writeByte(int value) {
		try {
			packet.writer().writeByte(value);
		} catch (IOException e) {
		}
	}

	/**
	 * Only the low 16 bits are written, so 70000 goes out as 4464.
	 */
	private void writeShort(int value) {
		try {
			packet.writer().writeShort(value);
		} catch (IOException e) {
		}
	}

	private void writeInt(int value) {
		try {
			packet.writer().writeInt(value);
		} catch (IOException e) {
		}
	}

	private void writeUTF(String value) {
		try {
			// Null is sent as an empty string. A string whose modified UTF-8 form exceeds 65535
			// bytes raises UTFDataFormatException, which the catch swallows.
			packet.writer().writeUTF(value == null ? "" : value);
		} catch (IOException e) {
		}
	}

	/**
	 * Array layout is a 16-bit length followed by the raw bytes.
	 */
	private void writeBytes(byte[] value) {
		writeShort(value.length);
		try {
			packet.writer().write(value);
		} catch (IOException e) {
		}
	}

	/**
	 * Layout is a 16-bit element count, then each element by its type. A Unit is sent as its
	 * hitPoints int, a BagEntry as id and count ints, an ItemDefinition as range and speed ints, a
	 * byte[] as a length-prefixed array, and anything else as String.valueOf text, so null becomes
	 * "null". Elements carry no type tag, so the layout depends on what the vector holds. A vector
	 * with one BagEntry of id 5 and count 2 becomes short 1, int 5, int 2.
	 */
	private void writeVector(Vector items) {
		writeShort(items.size());
		for (int i = 0; i < items.size(); i++) {
			Object item = items.elementAt(i);
			if (item instanceof Unit) {
				writeInt(((Unit) item).hitPoints);
			} else if (item instanceof BagEntry) {
				writeInt(((BagEntry) item).id);
				writeInt(((BagEntry) item).count);
			} else if (item instanceof ItemDefinition) {
				writeInt(((ItemDefinition) item).range);
				writeInt(((ItemDefinition) item).speed);
			} else if (item instanceof byte[]) {
				writeBytes((byte[]) item);
			} else {
				writeUTF(String.valueOf(item));
			}
		}
	}

	public static void cinitclone() {
	}

	/**
	 * Drops only the shared instance; its session and packet stay on the old object.
	 */
	public static void clears() {
		instance = null;
	}
}
