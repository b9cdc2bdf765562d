package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen extends BaseScreen {

	public static Vector overlays;

	public static Vector entityList;

	public static Vector actionList;

	public static Vector enemies;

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

	public static byte[][] pathGrid;

	public static byte[][] touchGrid;

	public static int gridCols;

	public static int gridRows;

	public static int gameTicks;

	public static byte actionCode;

	public static Image frameBorderImage;

	public static Image bannerImage;

	public static Image iconImage;

	public static Image background;

	public static Image[] icons;

	public static Image[] frameImages;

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

	public ShopScreen2 subScreen;

	public Session session;

	public Controller dispatcher;

	public UnitStats[] partyMembers;

	public UnitStats[] reserveMembers;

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

	public int cooldown2;

	public boolean paused;

	public boolean paused2;

	public boolean dirty3;

	private Vector popupTexts;

	private Vector popupData;

	private Vector logEntries;

	static {
		Static.regClass(4);
		cinitclone();
	}

	public static void cinitclone() {
		overlays = new Vector();
		entityList = new Vector();
		actionList = new Vector();
		enemies = new Vector();
		title = "";
		labels = new String[0];
		autoPlay = false;
		isFullScreen = false;
		autoRequested = false;
		autoAimMode = 0;
		gameTicks = 0;
		actionCode = 0;
		spawnDelay = 1000L;
	}

	public GameScreen() {
		this.player = new Unit2();
		this.dialog = new Point();
		this.inputBox = new TextInput(this);
		this.dispatcher = Controller.getInstance();
		this.session = Session.getInstance();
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
	}

	// one frame of the world: the actors, the effects and the rising texts
	public final void update() {
		for (int i = 0; i < this.actors.size(); ++i) {
			((GameObject)this.actors.elementAt(i)).update();
		}
		for (int i = 0; i < this.extraActors.size(); ++i) {
			((GameObject)this.extraActors.elementAt(i)).update();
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
			data[3] += data[5];
			if (--data[6] <= 0) {
				this.popupData.removeElementAt(i);
				this.popupTexts.removeElementAt(i);
			}
		}
		if (this.cooldown2 > 0) {
			--this.cooldown2;
		}
		++this.counter2;
	}

	public final void onExit() {
		if (!this.paused) {
			this.update();
		}
	}

	public final void paint(final Graphics g) {
		this.drawBackground(g);
		int shake = 0;
		if (this.cooldown2 > 0) {
			shake = this.cooldown2 % 2 == 0 ? 2 : -2;
		}
		g.translate(-cameraX + shake, -cameraY);
		TrigUtil.sortByY(this.actors);
		for (int i = 0; i < this.actors.size(); ++i) {
			((GameObject)this.actors.elementAt(i)).draw(g);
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
		for (int i = 0; i < this.actors.size(); ++i) {
			((GameObject)this.actors.elementAt(i)).drawBubble(g);
		}
		for (int i = 0; i < this.popupData.size(); ++i) {
			final int[] data = (int[])this.popupData.elementAt(i);
			Configs.fonts[data[0] < Configs.fonts.length ? data[0] : 0].drawString(g, (String)this.popupTexts.elementAt(i), data[2], data[3], data[4] == 2 ? 2 : 1);
		}
		g.translate(cameraX - shake, cameraY);
		drawOverlay(g);
		this.drawMessageBar(g);
		super.paint(g);
	}

	public final void drawBackground(final Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, GameScreen2.width, GameScreen2.height);
		if (background != null) {
			g.drawImage(background, GameScreen2.centerX, GameScreen2.centerY, 3);
		}
	}

	public final void drawMessageBar(final Graphics g) {
		if (this.logEntries.size() > 0) {
			final Dialog entry = (Dialog)this.logEntries.elementAt(this.logEntries.size() - 1);
			Configs.font.drawString(g, entry.text, 2, GameScreen2.height - 16, 0);
		}
	}

	public static void drawOverlay(final Graphics g) {
		for (int i = 0; i < overlays.size(); ++i) {
			((Sprite)overlays.elementAt(i)).draw(g);
		}
	}

	// a text that rises from (x, y) and fades after a while
	public final void addPopup(final String text, final int font, final int x, final int y, final int anchor, final int speed) {
		this.popupTexts.addElement(text);
		this.popupData.addElement(new int[] { font, 0, x, y, anchor, speed, 20 });
	}

	// a trail of sparks from the source to the target, that shows the target's pending value where it lands
	public final void showTextFor(final Actor source, final Actor target, final int speed, final int type) {
		Effects.addSprite(new SlideEffect(source.posX, source.posY, target.posX, target.posY, target));
	}

	public final void addLogEntry(final Dialog entry) {
		this.logEntries.addElement(entry);
		if (this.logEntries.size() > 20) {
			this.logEntries.removeElementAt(0);
		}
	}

	public final void showImpact(final short x, final short y) {
		Effects.spawn(x, y - 10, 11);
		this.cooldown2 = 4;
	}

	public final void showPopupAt(final short x, final short y) {
		Effects.spawn(x, y, 12);
	}

	public final void addProjectile(final int angle, final int speed, final Actor source, final Actor target, final int kind, final boolean friendly, final int damage, final int message, final int x, final int y, final boolean hit) {
		final Missile missile = new Missile((byte)kind);
		missile.setLevel(speed);
		missile.launch(x, y, damage, x + (100 * TrigUtil.cos(angle) >> 10), y - (100 * TrigUtil.sin(angle) >> 10), (byte)kind, friendly);
		entityList.addElement(missile);
	}

	public static void addTimedLineEffect(final int kind, final Actor source, final Actor target, final int x, final int y, final int damage, final byte message, final int angle) {
		final BeamEffect beam = new BeamEffect(source, target, x - source.posX, y - source.posY, damage, message);
		beam.setLevel(angle);
		entityList.addElement(beam);
	}

	public static void addAttackEffect(final int kind, final Actor source, final Actor target, final int x, final int y, final int damage, final int message, final int delay) {
		final BattleUnit unit = new BattleUnit();
		unit.setup(kind, x, y, damage, (byte)message, source, target);
		unit.setLevel(delay);
		GameScreen2.menuScreen.delayedEffects.addElement(unit);
	}

	public static void createAttack(final int kind, final Actor source, final Actor target, final int x, final int y, final int damage, final int message) {
		final AnimatedEffect effect = new AnimatedEffect(kind);
		effect.setup(kind, x, y, damage, (byte)message, source, target);
		entityList.addElement(effect);
	}

	public final GameObject findActor(final int id) {
		if (this.player != null && this.player.score == id) {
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
		if (icons != null && kind >= 0 && kind < icons.length && icons[kind] != null) {
			return icons[kind];
		}
		return GameAssets.panelImage;
	}

	// a speech bubble over the object for the given number of frames
	public static void setFloatingText(final GameObject object, final String text, final int frames) {
		if (object != null) {
			object.bubble = new TextLayout(frames, text, 0);
			object.bubble.setOrigin(object.posX, object.posY - object.offsetY - 10);
		}
	}

	public static void showConfirmDialog(final GameScreen screen, final int mode, final String name, final String text) {
		title = name;
		GameScreen2.showText(text);
	}

	public static void sendCommand(final int kind, final boolean repeat, final byte[] codes) {
		for (int i = 0; i < codes.length; ++i) {
			Controller.getInstance().setOption(codes[i]);
		}
	}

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

	// keep the player in the middle of the screen
	public final void scrollCamera() {
		if (this.player != null) {
			cameraX = this.player.posX - GameScreen2.width / 2;
			cameraY = this.player.posY - GameScreen2.height / 2;
		}
		this.firstCol = cameraX / 16;
		this.firstRow = cameraY / 16;
		viewWidth = GameScreen2.width;
		viewHeight = GameScreen2.height;
		this.lastCol = (cameraX + GameScreen2.width) / 16 + 1;
		this.lastRow = (cameraY + GameScreen2.height) / 16 + 1;
	}

	// true when the tile at (x, y) cannot be entered
	public final boolean hasObstacle(final int x, final int y, final int direction) {
		return GameConfig.isBlockedAt(x, y, direction);
	}

	public final boolean isOccupied(final int x, final int y) {
		for (int i = 0; i < this.actors.size(); ++i) {
			final GameObject object = (GameObject)this.actors.elementAt(i);
			if (object != this.player && object.posX / 16 == x / 16 && object.posY / 16 == y / 16) {
				return true;
			}
		}
		return false;
	}

	// the player walks onto a tile: the cursor follows
	public final void stepOn(final short x, final short y) {
		if (this.cursor != null) {
			this.cursor.x = x;
			this.cursor.y = y;
		}
	}

	public final void selectOption(final int skill, final int index) {
		this.effectId = index;
		this.dispatcher.setAmount(index, skill);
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
		GameScreen2.showText(url);
	}

	public final void showList() {
		GameScreen2.currentScreen = this;
	}

	public final void useSkill(final int index) {
		this.effectId = index;
	}

	public static void clears() {
		overlays = null;
		entityList = null;
		actionList = null;
		enemies = null;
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
