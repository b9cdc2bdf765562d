/*
 * Runs the in-world game view. Each frame, update advances actors and their child icons, the
 * effect and sprite lists, the floating popup texts and a screen-shake counter. It then centers
 * the camera on the player and recomputes the visible tile range. paint draws the world shifted by
 * the camera plus the shake offset, then draws the HUD in screen coordinates. handleKeys turns the
 * key flags from GameScreen2 into one-tile (16-pixel) walking, target selection, dialog advancing
 * and skill slot use, and turns taps into selection or into a breadth-first tile path from
 * findPath. Much of the state is static and shared; cinitclone allocates it and clears drops it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen extends BaseScreen {

	public static Vector overlays;

	public static Vector entityList;

	public static Vector actionList;

	public static Vector skillTrees;

	public static String title;

	public static String[] labels;

	public static boolean autoPlay;

	public static boolean isFullScreen;

	public static boolean autoRequested;

	public static int nextEventTime;

	public static byte autoAimMode;

	public static int cameraX;

	public static int cameraY;

	public static int frameCount;

	/**
	 * Scratch grid for findPath, indexed [column][row]. Each reached cell holds the WAY_X/WAY_Y
	 * index that entered it (1 is y-1, 2 is y+1, 3 is x-1, 4 is x+1), 5 marks the start and 0
	 * marks a cell not yet reached.
	 */
	public static byte[][] pathGrid;

	public static byte[][] touchGrid;

	public static int gridCols;

	public static int gridRows;

	/**
	 * Chooses what tapAt does on empty ground: 0 opens a choice dialog, 2 computes a path, and any
	 * other value does nothing.
	 */
	public static int gameTicks;

	public static byte actionCode;

	public static Image frameBorderImage;

	public static Image bannerImage;

	public static Image iconImage;

	public static Image background;

	public static Image[] icons;

	public static Image[] frameImages;

	/**
	 * One of three dialog script slots filled by setQuest; activeDialog, talkTo and questProgress
	 * always look at them in the order leftTarget, panelB, panelC.
	 */
	public static DialogScript leftTarget;

	public static DialogScript panelB;

	public static DialogScript panelC;

	public static Marker trackedMob;

	public static int inputMode;

	public static int mapX;

	public static int mapY;

	public static long spawnAt;

	public static long spawnDelay;

	public static int viewWidth;

	public static int viewHeight;

	public Unit2 player;

	public GameObject target;

	public Enemy2 currentUnit;

	public Point cursor;

	public Point dialog;

	public TextInput inputBox;

	public boolean inputOpen;

	public Shop currentScreen;

	public Shop smallScreen;

	public Controller dispatcher;

	public UnitStats[] partyMembers;

	public UnitStats[] reserveMembers;

	public PriceList prices;

	/**
	 * Actors that are updated, Y-sorted, drawn, tapped and searched by findActor; isOccupied,
	 * tapAt and selectNearest look only at this list and not at extraActors.
	 */
	public Vector actors;

	public Vector extraActors;

	public Vector pendingEvents;

	public Vector delayedEffects;

	public Vector sprites;

	public int firstCol;

	public int lastCol;

	public int firstRow;

	public int lastRow;

	public int lastSlot;

	public int mapId;

	public int effectId;

	public int currentMap;

	public int counter2;

	/**
	 * Screen-shake frames left: showImpact sets 4, update lowers it by one per frame, and paint
	 * shakes while it is positive.
	 */
	public int cooldown2;

	public boolean paused;

	public boolean paused2;

	public boolean dirty3;

	/**
	 * Parallel to popupData: entry i of both lists belongs to the same popup, so they are always
	 * added and removed together at the same index.
	 */
	private Vector popupTexts;

	/**
	 * Each popup is an int[] of {font index, 0, x, y, anchor, y step per frame, frames left}, read
	 * by update and paint.
	 */
	private Vector popupData;

	private Vector logEntries;

	/**
	 * Step tables indexed by direction 1 to 4 for findPath; index 0 is the zero step.
	 */
	private static final int[] WAY_X = { 0, 0, 0, -1, 1 };

	private static final int[] WAY_Y = { 0, -1, 1, 0, 0 };

	/**
	 * Digit keys for the five skill slots: key 1 uses column 0, 3 column 1, 7 column 2, 9 column 3
	 * and 0 column 4. keysHeld indices equal the digit.
	 */
	private static final int[] SLOT_KEYS = { 1, 3, 7, 9, 0 };

	static {
		// Registers this class with Static under 4, then sets up the statics.
		Static.regClass(4);
		cinitclone();
	}

	/**
	 * Allocates or resets the static lists and flags. clears nulls them, so this must run again
	 * before the screen is used after clears.
	 */
	public static void cinitclone() {
		overlays = new Vector();
		entityList = new Vector();
		actionList = new Vector();
		title = "";
		labels = new String[] { "", "" };
		autoPlay = false;
		isFullScreen = false;
		autoRequested = false;
		autoAimMode = 0;
		gameTicks = 0;
		actionCode = 0;
		spawnDelay = 1000L;
	}

	/**
	 * Index fields start at -1 to mean none set. The left soft key opens the main menu and the
	 * right one opens a menu panel.
	 */
	public GameScreen() {
		this.player = new Unit2();
		this.dialog = new Point();
		this.inputBox = new TextInput(this);
		this.dispatcher = Controller.getInstance();
		this.partyMembers = new UnitStats[0];
		this.reserveMembers = new UnitStats[0];
		this.actors = new Vector();
		this.extraActors = new Vector();
		this.pendingEvents = new Vector();
		this.delayedEffects = new Vector();
		this.sprites = new Vector();
		this.popupTexts = new Vector();
		this.popupData = new Vector();
		this.logEntries = new Vector();
		this.lastSlot = -1;
		this.mapId = -1;
		this.effectId = -1;
		this.currentMap = -1;
		this.leftCommand = new MenuItem("", new OpenMainMenuAction());
		this.rightCommand = new MenuItem("", new MenuPanel(this));
	}

	/**
	 * Per-frame tick, reached through onExit. Removal loops run from the end so removing an
	 * element never skips the one after it.
	 */
	public final void update() {
		for (int i = 0; i < this.actors.size(); ++i) {
			updateObject((GameObject)this.actors.elementAt(i));
		}
		for (int i = 0; i < this.extraActors.size(); ++i) {
			updateObject((GameObject)this.extraActors.elementAt(i));
		}
		Effects.update();
		for (int i = this.delayedEffects.size() - 1; i >= 0; --i) {
			final Effect effect = (Effect)this.delayedEffects.elementAt(i);
			effect.update();
			if (effect.finished) {
				this.delayedEffects.removeElement(effect);
			}
		}
		for (int i = entityList.size() - 1; i >= 0; --i) {
			final Effect effect = (Effect)entityList.elementAt(i);
			effect.update();
			if (effect.finished) {
				entityList.removeElement(effect);
			}
		}
		for (int i = this.sprites.size() - 1; i >= 0; --i) {
			final Sprite sprite = (Sprite)this.sprites.elementAt(i);
			sprite.update();
			if (sprite.finished) {
				this.sprites.removeElement(sprite);
			}
		}
		for (int i = this.popupData.size() - 1; i >= 0; --i) {
			final int[] data = (int[])this.popupData.elementAt(i);
			// Moves the popup by its step and counts down its 20-frame life. With a step of -1 it
			// rises 20 pixels before both parallel entries are dropped at index i.
			data[3] += data[5];
			if (--data[6] <= 0) {
				this.popupData.removeElementAt(i);
				this.popupTexts.removeElementAt(i);
			}
		}
		if (this.cooldown2 > 0) {
			--this.cooldown2;
		}
		// Centers the camera on the player: with the player at (200,120) on a 240x320 screen the
		// camera is (80,-40). scrollCamera then derives the visible tile range from it.
		cameraX = this.player.posX - GameScreen2.width / 2;
		cameraY = this.player.posY - GameScreen2.height / 2;
		this.scrollCamera();
	}

	/**
	 * GameScreen2.run calls this every frame, so it is the game tick; while paused, nothing moves.
	 */
	public final void onExit() {
		if (!this.paused) {
			this.update();
		}
	}

	/**
	 * World layers are drawn in camera space; the translation is then undone and the HUD is drawn
	 * in screen space.
	 */
	public final void paint(final Graphics g) {
		this.drawBackground(g);
		int shake = 0;
		// Alternates a 2-pixel horizontal offset by the parity of the shake counter: 4 gives +2, 3
		// gives -2, and so on until the counter reaches 0.
		if (this.cooldown2 > 0) {
			shake = this.cooldown2 % 2 == 0 ? 2 : -2;
		}
		g.translate(-cameraX + shake, -cameraY);
		GameConfig.drawTerrain(g);
		GameConfig.drawCells(g);
		for (int i = 0; i < GameConfig.entries.size(); ++i) {
			((GameObject)GameConfig.entries.elementAt(i)).draw(g);
		}
		for (int i = 0; i < GameConfig.spots.size(); ++i) {
			((GameObject)GameConfig.spots.elementAt(i)).draw(g);
		}
		// Reorders actors through TrigUtil.sortByY before drawing. The list order, which tapAt and
		// selectNearest also walk, can therefore change every frame.
		TrigUtil.sortByY(this.actors);
		for (int i = 0; i < this.actors.size(); ++i) {
			drawObject(g, (GameObject)this.actors.elementAt(i));
		}
		for (int i = 0; i < this.extraActors.size(); ++i) {
			drawObject(g, (GameObject)this.extraActors.elementAt(i));
		}
		Effects.draw(g);
		for (int i = 0; i < this.delayedEffects.size(); ++i) {
			((Effect)this.delayedEffects.elementAt(i)).draw(g);
		}
		for (int i = 0; i < entityList.size(); ++i) {
			((Effect)entityList.elementAt(i)).draw(g);
		}
		for (int i = 0; i < this.sprites.size(); ++i) {
			((Sprite)this.sprites.elementAt(i)).draw(g);
		}
		// Speech bubbles are drawn after all effects and sprites so those never cover them.
		for (int i = 0; i < this.actors.size(); ++i) {
			((GameObject)this.actors.elementAt(i)).drawBubble(g);
		}
		for (int i = 0; i < this.popupData.size(); ++i) {
			final int[] data = (int[])this.popupData.elementAt(i);
			Configs.fonts[data[0]].drawString(g, (String)this.popupTexts.elementAt(i), data[2], data[3], data[4]);
		}
		// Exact inverse of the earlier translate; the HUD below relies on the origin being back at
		// the screen corner.
		g.translate(cameraX - shake, cameraY);
		g.drawImage(GameAssets.getOverlayImage(), GameScreen2.centerX, GameScreen2.centerY, 3);
		drawOverlay(g);
		this.drawMessageBar(g);
		if (Unit2.slots != null) {
			// Draws five slot icons 22 pixels apart, starting 55 pixels left of center. With
			// centerX 120 they sit at x 65, 87, 109, 131 and 153, 22 pixels above the bottom bar.
			for (int i = 0; i < SLOT_KEYS.length; ++i) {
				Unit2.slots[0][i].draw(g, GameScreen2.centerX - 55 + i * 22, GameScreen2.height - BaseScreen.defaultHeight - 22);
			}
		}
		super.paint(g);
	}

	/**
	 * Updates an object, then pins each child icon to the object's position raised by offsetY so
	 * the icons follow it.
	 */
	private static void updateObject(final GameObject object) {
		object.update();
		for (int i = 0; i < object.children.size(); ++i) {
			final LoopingIcon effect = (LoopingIcon)object.children.elementAt(i);
			effect.update();
			effect.setPosition(object.posX, object.posY - object.offsetY);
		}
	}

	private static void drawObject(final Graphics g, final GameObject object) {
		object.draw(g);
		for (int i = 0; i < object.children.size(); ++i) {
			((Sprite)object.children.elementAt(i)).draw(g);
		}
	}

	public final void drawBackground(final Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, GameScreen2.width, GameScreen2.height);
		if (background != null) {
			g.drawImage(background, GameScreen2.centerX, GameScreen2.centerY, 3);
		}
	}

	/**
	 * Shows only the newest log entry, at the dialog point.
	 */
	public final void drawMessageBar(final Graphics g) {
		if (this.logEntries.size() > 0) {
			final Dialog entry = (Dialog)this.logEntries.elementAt(this.logEntries.size() - 1);
			Configs.font.drawString(g, entry.text, this.dialog.x, this.dialog.y, 0);
		}
	}

	public static void drawOverlay(final Graphics g) {
		for (int i = 0; i < overlays.size(); ++i) {
			((Sprite)overlays.elementAt(i)).draw(g);
		}
	}

	/**
	 * The popup lives 20 frames, and speed is added to its y each frame.
	 */
	public final void addPopup(final String text, final int font, final int x, final int y, final int anchor, final int speed) {
		this.popupTexts.addElement(text);
		this.popupData.addElement(new int[] { font, 0, x, y, anchor, speed, 20 });
	}

	public final void showTextFor(final Actor source, final Actor target, final int speed, final int type) {
		Effects.addSprite(new SlideEffect(source.posX, source.posY, target.posX, target.posY, target));
	}

	/**
	 * Keeps at most 20 entries: the 21st add drops the oldest.
	 */
	public final void addLogEntry(final Dialog entry) {
		this.logEntries.addElement(entry);
		if (this.logEntries.size() > 20) {
			this.logEntries.removeElementAt(0);
		}
	}

	/**
	 * Spawns effect 11 ten pixels above the point and starts a 4-frame screen shake.
	 */
	public final void showImpact(final short x, final short y) {
		Effects.spawn(x, y - 10, 11);
		this.cooldown2 = 4;
	}

	public final void showPopupAt(final short x, final short y) {
		Effects.spawn(x, y, 12);
	}

	/**
	 * Aims at the point 100 pixels from (x, y) along angle. The >>10 divides by 1024, so a cosine
	 * value of 512 gives an x offset of 50. The sine term is subtracted because screen y grows
	 * downward.
	 */
	public final void addProjectile(final int angle, final int speed, final Actor source, final Actor target, final int kind, final boolean friendly, final int damage, final int message, final int x, final int y, final boolean hit) {
		final Missile missile = new Missile((byte)kind);
		missile.setLevel(speed);
		missile.launch(x, y, damage, x + (100 * TrigUtil.cos(angle) >> 10), y - (100 * TrigUtil.sin(angle) >> 10), (byte)speed, friendly);
		entityList.addElement(missile);
	}

	public static void addTimedLineEffect(final int kind, final Actor source, final Actor target, final int x, final int y, final int damage, final byte message, final int angle) {
		final BeamEffect beam = new BeamEffect(source, target, x - source.posX, y - source.posY, damage, message);
		beam.setLevel(angle);
		entityList.addElement(beam);
	}

	/**
	 * Static, so the effect goes into the shared GameScreen2.menuScreen rather than a caller's
	 * screen; that screen's update removes it once finished.
	 */
	public static void addAttackEffect(final int kind, final Actor source, final Actor target, final int x, final int y, final int damage, final int message, final int delay) {
		final Effect unit = new BattleUnit();
		unit.setup(kind, x, y, damage, (byte)message, source, target);
		unit.setLevel(delay);
		GameScreen2.menuScreen.delayedEffects.addElement(unit);
	}

	public static void createAttack(final int kind, final Actor source, final Actor target, final int x, final int y, final int damage, final int message) {
		final AnimatedEffect effect = new AnimatedEffect(kind);
		effect.setup(kind, x, y, damage, (byte)message, source, target);
		entityList.addElement(effect);
	}

	/**
	 * Looks up by the score field: the player first, then actors, then extraActors. Returns null
	 * when no object matches.
	 */
	public final GameObject findActor(final int id) {
		if (this.player.score == id) {
			return this.player;
		}
		for (int i = 0; i < this.actors.size(); ++i) {
			final GameObject object = (GameObject)this.actors.elementAt(i);
			if (object.score == id) {
				return object;
			}
		}
		for (int i = 0; i < this.extraActors.size(); ++i) {
			final GameObject object = (GameObject)this.extraActors.elementAt(i);
			if (object.score == id) {
				return object;
			}
		}
		return null;
	}

	public static Image iconFor(final int kind) {
		return icons[kind];
	}

	/**
	 * Places a timed text bubble 10 pixels above the object's raised top.
	 */
	public static void setFloatingText(final GameObject object, final String text, final int frames) {
		object.bubble = new TextLayout(frames, text, 0);
		object.bubble.setOrigin(object.posX, object.posY - object.offsetY - 10);
	}

	public static void showConfirmDialog(final GameScreen screen, final int mode, final String name, final String text) {
		GameScreen2.showAction(text, new PlayerCommandAction(screen, mode, name));
	}

	public static void sendCommand(final int state, final boolean saved, final byte[] pages) {
		InventoryScreen2.getInstance().load(state, saved, pages);
		InventoryScreen2.getInstance().show();
	}

	/**
	 * Clears this screen's lists and also the static effect and overlay lists shared by every
	 * instance.
	 */
	public static void resetFrom(final GameScreen screen) {
		screen.actors.removeAllElements();
		screen.extraActors.removeAllElements();
		screen.delayedEffects.removeAllElements();
		screen.sprites.removeAllElements();
		entityList.removeAllElements();
		overlays.removeAllElements();
	}

	public final void reset() {
		this.target = null;
		this.effectId = -1;
		this.popupTexts.removeAllElements();
		this.popupData.removeAllElements();
	}

	public final void restart() {
		this.inputOpen = false;
		this.paused = false;
		this.paused2 = false;
		this.show();
	}

	public final void resetView() {
		this.scrollCamera();
		this.cooldown2 = 0;
	}

	public final void refresh(final boolean all) {
		if (all) {
			this.reset();
		}
		this.scrollCamera();
	}

	/**
	 * Tiles are 16 pixels. The first tile is clamped at 0 and the last is one past the right or
	 * bottom edge, capped at the map size. Camera (80,-40) on 240x320 gives columns 5 to 21 and
	 * rows 0 to 18 before capping.
	 */
	public final void scrollCamera() {
		this.firstCol = Math.max(0, cameraX / 16);
		this.firstRow = Math.max(0, cameraY / 16);
		viewWidth = GameScreen2.width;
		viewHeight = GameScreen2.height;
		this.lastCol = Math.min(GameConfig.width, (cameraX + GameScreen2.width) / 16 + 1);
		this.lastRow = Math.min(GameConfig.height, (cameraY + GameScreen2.height) / 16 + 1);
	}

	public final boolean hasObstacle(final int x, final int y, final int direction) {
		return GameConfig.isBlockedAt(x, y, direction);
	}

	/**
	 * Compares the tile cells (pixel / 16) of actors other than the player; extraActors are not
	 * checked.
	 */
	public final boolean isOccupied(final int x, final int y) {
		for (int i = 0; i < this.actors.size(); ++i) {
			final GameObject object = (GameObject)this.actors.elementAt(i);
			if (object != this.player && object.posX / 16 == x / 16 && object.posY / 16 == y / 16) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Moves the cursor if one exists, then sends the map record at that spot, if any, to the
	 * dispatcher.
	 */
	public final void stepOn(final short x, final short y) {
		if (this.cursor != null) {
			this.cursor.x = x;
			this.cursor.y = y;
		}
		final MapRecord record = GameConfig.recordAt(x, y);
		if (record != null) {
			this.dispatcher.sendCommand(record.code, record.id, record.num);
		}
	}

	public final void selectOption(final int skill, final int index) {
		this.dispatcher.setAmount(index, skill);
	}

	/**
	 * The steps run in a fixed order. The player is placed first, then resetFrom clears the lists
	 * and GameConfig reloads the map. pathGrid is reallocated to the new map size only if it was
	 * already allocated, and the player's grid is loaded after the map.
	 */
	public final void enterLevel(final int code, final short x, final short y, final byte[] data) {
		GameConfig.setStateFromCode(code);
		this.player.posX = x;
		this.player.posY = y;
		this.player.moveTo(x, y);
		this.player.spawnX = x;
		this.player.spawnY = y;
		resetFrom(this);
		GameConfig.resetLevel();
		GameConfig.init(code, data);
		if (pathGrid != null) {
			pathGrid = new byte[GameConfig.width][GameConfig.height];
		}
		this.currentMap = code;
		this.player.loadGrid();
		GameScreen2.clearOverlay();
		this.show();
	}

	/**
	 * Slots 0 and 1 are explicit; any other number fills the third slot.
	 */
	public static void setQuest(final int slot, final DialogScript quest) {
		if (slot == 0) {
			leftTarget = quest;
		} else if (slot == 1) {
			panelB = quest;
		} else {
			panelC = quest;
		}
	}

	/**
	 * Event 0 asks each quest for hit text with a name, 1 asks for hit text, and anything else
	 * asks for next text. Each quest returning non-empty text adds its own log entry.
	 */
	public final void questProgress(final int event, final int value, final String name) {
		final DialogScript[] quests = { leftTarget, panelB, panelC };
		for (int i = 0; i < quests.length; ++i) {
			if (quests[i] != null) {
				final String text = event == 0 ? quests[i].getHitTextWith(value, name) : event == 1 ? quests[i].getHitText(value) : quests[i].getNextText(value);
				if (text.length() > 0) {
					this.addLogEntry(new Dialog("", text));
				}
			}
		}
	}

	public final void onMapLoaded() {
		this.scrollCamera();
		this.target = null;
	}

	public final void selectByType(final int type) {
		for (int i = 0; i < this.actors.size(); ++i) {
			final GameObject object = (GameObject)this.actors.elementAt(i);
			if (object.level == type) {
				this.target = object;
				return;
			}
		}
	}

	public final void showChoice(final String url) {
		GameScreen2.showChoice(url, new OpenLinkAction(null, url), new CloseDialogAction());
	}

	public final void showList() {
		GameScreen2.currentScreen = this;
	}

	/**
	 * Stamps the current time into the player's per-skill array, spends one use from blackout and
	 * asks the dispatcher to use the skill.
	 */
	public final void useSkill(final int index) {
		this.player.cameraOffsetX[index] = System.currentTimeMillis();
		--this.player.blackout[index];
		this.dispatcher.requestUse(index);
	}

	/**
	 * When a dialog is active, each frame advances it and movement is skipped. Otherwise fire acts
	 * on the target: it picks the nearest actor, moves to an Enemy2, or talks. Held direction keys
	 * walk one tile, with up winning over down, then left, then right.
	 */
	public final void handleKeys() {
		if (!this.paused2) {
			final DialogScript talk = activeDialog();
			if (talk != null) {
				talk.advance(this.player, this.target);
			} else if (GameScreen2.consumeKey(5)) {
				if (this.target == null) {
					this.selectNearest();
				} else if (this.target instanceof Enemy2) {
					new MoveTargetAction(this).execute();
				} else {
					this.talkTo(this.target);
				}
			} else if (GameScreen2.keysDown[2]) {
				this.walk(0, -16);
			} else if (GameScreen2.keysDown[8]) {
				this.walk(0, 16);
			} else if (GameScreen2.keysDown[4]) {
				this.walk(-16, 0);
			} else if (GameScreen2.keysDown[6]) {
				this.walk(16, 0);
			}
			// Slot keys are checked even while a dialog is active, as long as input is not paused.
			for (int i = 0; i < SLOT_KEYS.length; ++i) {
				if (GameScreen2.consumeKey(SLOT_KEYS[i])) {
					this.useSlot(i);
				}
			}
		}
		super.handleKeys();
		// Taps are ignored under an overlay or during a transition. The screen position is shifted
		// by the camera into world coordinates before hit testing.
		if (GameScreen2.pointerUp && !this.paused2 && GameScreen2.overlay == null && !GameScreen2.transition.active) {
			GameScreen2.pointerUp = false;
			this.tapAt(GameScreen2.pointerX + cameraX, GameScreen2.pointerY + cameraY);
		}
	}

	/**
	 * Starts a step only when the player has reached its previous target, so holding a key moves
	 * one tile per arrival; any tap path is dropped. A blocked tile makes the player sidestep, and
	 * a tile holding another actor cancels the step. A free tile starts the move and triggers its
	 * map record.
	 */
	public final void walk(final int dx, final int dy) {
		if (this.player.posX != this.player.targetX || this.player.posY != this.player.targetY) {
			return;
		}
		this.player.path = null;
		final short x = (short)(this.player.posX + dx);
		final short y = (short)(this.player.posY + dy);
		if (this.hasObstacle(x, y, this.player.direction)) {
			this.player.sidestep(dx, dy);
		} else if (!this.isOccupied(x, y)) {
			this.player.moveTo(x, y);
			this.stepOn(x, y);
		}
	}

	/**
	 * An actor within 16 pixels of the tap on each axis, measured from 8 pixels above its
	 * position, becomes the target and ends the search. The player is never picked.
	 */
	private void tapAt(final int x, final int y) {
		for (int i = 0; i < this.actors.size(); ++i) {
			final GameObject object = (GameObject)this.actors.elementAt(i);
			if (object != this.player && Math.abs(object.posX - x) < 16 && Math.abs(object.posY - 8 - y) < 16) {
				this.target = object;
				return;
			}
		}
		if (gameTicks == 0) {
			GameScreen2.showChoice("", new BufferAllocTask(this), new ErrorMessageTask(this));
		} else if (gameTicks == 2) {
			// Shifts pixel positions right by 4 to get tile indexes before the path search.
			this.player.path = findPath(this.player.posX >> 4, this.player.posY >> 4, x >> 4, y >> 4);
			this.player.pathIndex = 0;
		}
	}

	/**
	 * Breadth-first search over tiles from the start to the target. Cells are packed as x<<8|y, so
	 * rows must stay below 256. Each cell is marked before it is queued, so the queue of
	 * width*height entries cannot overflow. pathGrid must already be allocated at map size.
	 */
	public static short[] findPath(final int fromX, final int fromY, final int toX, final int toY) {
		if (toX < 0 || toY < 0 || toX >= GameConfig.width || toY >= GameConfig.height) {
			return null;
		}
		for (int x = 0; x < GameConfig.width; ++x) {
			for (int y = 0; y < GameConfig.height; ++y) {
				pathGrid[x][y] = 0;
			}
		}
		final int[] queue = new int[GameConfig.width * GameConfig.height];
		int head = 0;
		int tail = 0;
		queue[tail++] = fromX << 8 | fromY;
		pathGrid[fromX][fromY] = 5;
		// Stops as soon as the target is marked or the queue empties.
		while (head < tail && pathGrid[toX][toY] == 0) {
			final int x = queue[head] >> 8;
			final int y = queue[head++] & 255;
			for (int way = 1; way <= 4; ++way) {
				final int nextX = x + WAY_X[way];
				final int nextY = y + WAY_Y[way];
				// Each tile is tested for blocking at its top-left pixel with direction 0.
				if (nextX >= 0 && nextY >= 0 && nextX < GameConfig.width && nextY < GameConfig.height && pathGrid[nextX][nextY] == 0 && !GameConfig.isBlockedAt(nextX << 4, nextY << 4, 0)) {
					pathGrid[nextX][nextY] = (byte)way;
					queue[tail++] = nextX << 8 | nextY;
				}
			}
		}
		// An unreachable target returns null, the same as an out-of-range one.
		if (pathGrid[toX][toY] == 0) {
			return null;
		}
		// Walks back along the stored directions twice, first to count the steps and then to fill
		// the array. The result starts at the target and ends next to the start, which is not
		// included. From (2,3) to (4,3) on open ground it is {1027, 771}, the packed (4,3) and
		// (3,3). When the start equals the target the array is empty.
		int length = 0;
		for (int x = toX, y = toY; x != fromX || y != fromY; ++length) {
			final int way = pathGrid[x][y];
			x -= WAY_X[way];
			y -= WAY_Y[way];
		}
		final short[] path = new short[length];
		for (int i = 0, x = toX, y = toY; i < length; ++i) {
			path[i] = (short)(x << 8 | y);
			final int way = pathGrid[x][y];
			x -= WAY_X[way];
			y -= WAY_Y[way];
		}
		return path;
	}

	/**
	 * Checks the three slots in fixed order and returns the first active one.
	 */
	public static DialogScript activeDialog() {
		if (leftTarget != null && leftTarget.active) {
			return leftTarget;
		}
		if (panelB != null && panelB.active) {
			return panelB;
		}
		if (panelC != null && panelC.active) {
			return panelC;
		}
		return null;
	}

	/**
	 * A quest matches when the NPC's getMaxHp equals the quest's expectedB in the outro phase, or
	 * its expectedA otherwise, and its phase is from 0 up to but not including PHASE_DONE. Only
	 * the first match begins.
	 */
	public final void talkTo(final GameObject npc) {
		final DialogScript[] quests = { leftTarget, panelB, panelC };
		for (int i = 0; i < quests.length; ++i) {
			final DialogScript quest = quests[i];
			if (quest != null && (quest.phase == DialogScript.PHASE_OUTRO ? quest.expectedB : quest.expectedA) == npc.getMaxHp() && quest.phase >= 0 && quest.phase < DialogScript.PHASE_DONE) {
				quest.begin(this.player, npc, quest.phase);
				return;
			}
		}
	}

	/**
	 * Picks the actor with the smallest x+y distance that TrigUtil.isNear accepts. On ties the
	 * earlier actor stays; with no candidate the target is unchanged.
	 */
	public final void selectNearest() {
		int best = Integer.MAX_VALUE;
		for (int i = 0; i < this.actors.size(); ++i) {
			final GameObject object = (GameObject)this.actors.elementAt(i);
			final int distance = Math.abs(object.posX - this.player.posX) + Math.abs(object.posY - this.player.posY);
			if (object != this.player && distance < best && TrigUtil.isNear(this.player, object)) {
				best = distance;
				this.target = object;
			}
		}
	}

	/**
	 * Acts only on slots in state 2. With uses left in blackout the skill is used; otherwise the
	 * slot is hidden and the layout is saved.
	 */
	public final void useSlot(final int column) {
		if (Unit2.slots == null) {
			return;
		}
		final SkillIcon slot = Unit2.slots[0][column];
		if (slot.state != 2) {
			return;
		}
		if (this.player.blackout[slot.getIndex()] > 0) {
			this.useSkill(slot.getIndex());
		} else {
			slot.hide();
			RecordIO.saveLayout();
		}
	}

	/**
	 * Drops the static references; cinitclone must run before the screen is used again.
	 */
	public static void clears() {
		overlays = null;
		entityList = null;
		actionList = null;
		skillTrees = null;
		title = null;
		labels = null;
		pathGrid = null;
		touchGrid = null;
		frameBorderImage = null;
		bannerImage = null;
		iconImage = null;
		background = null;
		icons = null;
		frameImages = null;
		leftTarget = null;
		panelB = null;
		panelC = null;
		trackedMob = null;
	}
}
