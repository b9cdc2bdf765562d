/*
 * Drawable character actor, with shared static pools of units, party, items and messages, skill
 * and level tables, sprite images and the pose and frame maps used for drawing. useSkill picks an
 * animation handler for the skill and class and starts the skill state. update then feeds that
 * state to the handler each frame while tileY is nonzero. draw layers a body, a cover and up to
 * five equipment channels, shifting the origin by the body cell's offset so later layers line up.
 * The static count helpers scan the pending inventory entries.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Enemy2 extends Actor {

	public static byte[] skillLevels;

	public static byte[] levelIndex;

	public static Vector activeUnits;

	public static Vector party;

	public static Vector unitList;

	public static Vector itemList;

	public static Vector reserve;

	public static Vector messageList;

	public static boolean expanded;

	public static int channelCount;

	public static Image spriteImage;

	public static Image altSpriteImage;

	public static FrameData[][][] tileCache;

	public static BodyCellMap poseMap;

	public static CoverCellMap frameMap;

	public Actor target;

	public AnimationEffects handler;

	public byte classIndex;

	public byte look;

	/**
	 * One entry per equipment channel; a negative value means nothing is drawn for that channel.
	 */
	public short[] equipLayers;

	public int animStep;

	public int pose;

	public int frameIndex;

	public int damage;

	public byte iconIndex;

	public int halfTile;

	public int pressState;

	public String name;

	public String title;

	public Vector boardUnits;

	public Vector gridUnits;

	public Vector reserves;

	public Vector equippedUnits;

	public int selectedSlot;

	public int selectedIcon;

	public Image portraitImage;

	public int activeId;

	public int pendingId;

	public int frameWidth;

	public int frameHeight;

	public int localPlayerId;

	public boolean hasSpecialSlot;

	public TimedItem timedEffect;

	public int frameDelay;

	public int id;

	public int count;

	public int tier;

	public long primaryLabel;

	public int secondaryLabel;

	public int bonusA;

	public int bonusB;

	public int blockTimer;

	public boolean blocked;

	static {
		Static.regClass(49);
		cinitclone();
	}

	public static void cinitclone() {
		skillLevels = new byte[11];
		levelIndex = new byte[200];
		activeUnits = new Vector();
		party = new Vector();
		unitList = new Vector();
		itemList = new Vector();
		reserve = new Vector();
		messageList = new Vector();
		expanded = false;
		channelCount = 64;
		// Cache indexed 2 by 16 by 16.
		tileCache = new FrameData[2][16][16];
	}

	/**
	 * frameIndex, selectedSlot, activeId and pendingId start at -1 as unset markers, and draw
	 * treats a negative frameIndex as frame 0. Equipment starts as five empty channels.
	 */
	public Enemy2() {
		this.level = 0;
		this.halfTile = 8;
		this.name = "";
		this.title = "";
		this.frameIndex = -1;
		this.reserves = new Vector();
		this.equippedUnits = new Vector();
		this.selectedSlot = -1;
		this.activeId = -1;
		this.pendingId = -1;
		this.frameDelay = 1;
		this.equipLayers = new short[] { -1, -1, -1, -1, -1 };
	}

	/**
	 * useSkill sets tileY to 1 and assigns handler, so handler must be set whenever tileY is
	 * nonzero.
	 */
	public void update() {
		super.update();
		if (this.tileY != 0) {
			this.handler.initState(this);
		}
		this.updateEffects();
		this.move();
	}

	public final void useSkill(final byte skill, final byte level, final byte icon, final int damage, final Vector targets) {
		// Falls back to a new default handler when the tables have none for this skill and class.
		this.handler = CodeTables.getHandler(skill, this.classIndex);
		if (this.handler == null) {
			this.handler = CodeTables.newHandler();
		}
		this.handler.setTier(level);
		this.handler.getLevel();
		// The first target decides the facing quadrant; an empty list leaves target null.
		this.target = targets.size() > 0 ? (Actor)targets.elementAt(0) : null;
		this.direction = (byte)TrigUtil.quadrantOf(this, this.target);
		this.damage = damage;
		this.iconIndex = icon;
		// tileY 1 and animStep 0 restart the skill state that update drives.
		this.tileY = 1;
		this.animStep = 0;
		this.handler.onEnter(targets);
		// Only Enemy targets are bound to the handler; a null target fails the instanceof check.
		if (this.target instanceof Enemy) {
			this.handler.onBind((Enemy)this.target);
		}
	}

	public final void setLook(final String name, final byte classIndex, final byte look, final short[] layers) {
		this.name = name;
		this.classIndex = classIndex;
		this.look = look;
		// The array is stored by reference, so later changes by the caller show up when drawing.
		this.equipLayers = layers;
	}

	public void draw(final Graphics g) {
		final int frame = this.frameIndex < 0 ? 0 : this.frameIndex;
		// Direction 3 draws with transform 2; every other direction uses 0.
		final int transform = this.direction == 3 ? 2 : 0;
		int x = this.posX;
		int y = this.posY;
		// Loads the tile data on first use when the grid slot for this class and look is empty.
		final TileData look = GameAssets.tileGrid[this.classIndex][this.look] != null ? GameAssets.tileGrid[this.classIndex][this.look] : GameAssets.loadMap(this.classIndex, this.look);
		x += look.xOffsets[this.direction][frame];
		y += look.yOffsets[this.direction][frame];
		final FrameData body = GameAssets.getOrCreateTile(0, look.types[this.direction][frame], look.variants[this.direction][frame]);
		if (body != null) {
			// Directions above 2 reuse the pose row for direction 2.
			final int layer = poseMap.getFrameByte(frame, this.pose, this.direction > 2 ? 2 : this.direction);
			poseMap.drawCell(g, layer, x, y, transform, body.image, this.heightOffset);
			// The body cell's offset pair shifts the origin for the cover and equipment layers;
			// with no body frame they use the unshifted point.
			final byte[] origin = poseMap.getCellPair(layer);
			x += origin[0];
			y += origin[1];
		}
		final FrameData cover = GameAssets.getOrCreateTile(1, look.flagsA[this.direction][frame], look.flagsB[this.direction][frame]);
		if (cover != null) {
			// The cover map only tells direction 1 apart from the rest.
			frameMap.drawFrame(g, frameMap.getCell(frame, this.pose, this.direction == 1 ? 1 : 0), x, y, transform, cover.image);
		}
		// Channels are initialised before any equipment channel is fetched.
		GameAssets.initChannels();
		for (int i = 0; i < this.equipLayers.length; ++i) {
			if (this.equipLayers[i] >= 0) {
				GameAssets.getChannel(i, this.equipLayers[i]).drawFrame(g, x, y, this.direction, this.pose);
			}
		}
		this.drawEffects(g);
		this.drawBubble(g);
	}

	/**
	 * Shifts the graphics origin so the actor draws at the given point without changing posX and
	 * posY, then undoes the shift. For example, posX 100 and x 40 translate by -60 and then back
	 * by 60.
	 */
	public final void drawAt(final Graphics g, final short x, final short y) {
		g.translate(x - this.posX, y - this.posY);
		this.draw(g);
		g.translate(this.posX - x, this.posY - y);
	}

	public static boolean canAct() {
		return activeUnits.size() > 0;
	}

	/**
	 * True when at least one active unit has a nonzero state; false for an empty list.
	 */
	public static boolean isInBattle() {
		for (int i = 0; i < activeUnits.size(); ++i) {
			if (((Unit)activeUnits.elementAt(i)).state != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Counts pending entries whose item id is below 5.
	 */
	public static int countPrimaryItems() {
		int count = 0;
		for (int i = 0; i < Unit2.pendingEntries.size(); ++i) {
			if (((InventorySlot)Unit2.pendingEntries.elementAt(i)).itemId < 5) {
				++count;
			}
		}
		return count;
	}

	/**
	 * Counts pending entries with item id 8 or higher, except 155 and 156; ids 5 to 7 fall in
	 * neither count.
	 */
	public static int countSecondaryItems() {
		int count = 0;
		for (int i = 0; i < Unit2.pendingEntries.size(); ++i) {
			final int itemId = ((InventorySlot)Unit2.pendingEntries.elementAt(i)).itemId;
			if (itemId >= 8 && itemId != 155 && itemId != 156) {
				++count;
			}
		}
		return count;
	}

	/**
	 * cinitclone recreates the vectors and tables but not the images or the pose and frame maps.
	 */
	public static void clears() {
		skillLevels = null;
		levelIndex = null;
		activeUnits = null;
		party = null;
		unitList = null;
		itemList = null;
		reserve = null;
		messageList = null;
		spriteImage = null;
		altSpriteImage = null;
		tileCache = null;
		poseMap = null;
		frameMap = null;
	}
}
