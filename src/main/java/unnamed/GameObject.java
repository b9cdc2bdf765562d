/*
 * Base for everything placed on the game screen: it holds position, ids, animation state, flags, a
 * list of attached effects and an optional speech bubble. Most hooks here do nothing or return
 * false or 0, and draw and moveTo must be supplied by subclasses. update only positions and ages
 * the bubble. drawBubble renders the bubble from the origin that update sets, so update must run
 * before drawBubble for the bubble to follow the object.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class GameObject {
	
	public short score;
	
	public byte level;
	
	public short targetId;
	
	public short ownerId;
	
	public short posX;
	
	public short posY;
	
	public short offsetY;
	
	public short parentId;
	
	public short hitWidth;
	
	public short hitHeight;
	
	public boolean active;
	
	public boolean dead;
	
	public short spawnX;
	
	public short spawnY;
	
	public byte animFrame;
	
	public byte animState;
	
	public byte animDir;
	
	public byte tileX;
	
	public byte tileY;
	
	public boolean flipped;
	
	public boolean showLabel;
	
	public long spawnTime;
	
	public short energy;
	
	public TextLayout bubble;
	
	public boolean paused;
	
	public int index;
	
	public Vector children;
	
	public long lastUpdate;
	
	public short ticks;
	
	public String label;
	
	public boolean selected;
	
	public boolean enabled;
	
	/**
	 * Ids, animation fields and index start at -1 as "none". score starts at 32001, and the object
	 * starts enabled with an empty children list.
	 */
	public GameObject() {
		this.score = 32001;
		this.targetId = -1;
		this.ownerId = -1;
		this.parentId = -1;
		this.animFrame = -1;
		this.animState = -1;
		this.animDir = -1;
		this.paused = false;
		this.index = -1;
		this.children = new Vector();
		this.ticks = 0;
		this.enabled = true;
		System.currentTimeMillis();
	}
	
	public int getY() {
		return this.posY;
	}
	
	public abstract void draw(final Graphics p0);
	
	/**
	 * Effects are matched by id: the first child with the same id is removed and the new effect is
	 * appended at the end.
	 */
	public final void addEffect(final LoopingIcon effect3) {
		// replace an effect with the same id
		for (int i = 0; i < this.children.size(); ++i) {
			if (((LoopingIcon)this.children.elementAt(i)).id == effect3.id) {
				this.children.removeElementAt(i);
				break;
			}
		}
		this.children.addElement(effect3);
	}
	
	public void setAngle(final short n) {
	}
	
	public String describe() {
		final char[] charArray = "".toCharArray();
		charArray[1] ^= 0x6140;
		final StringBuffer sb = new StringBuffer(LayoutWorker.decodeString(charArray, 31861 << 16 | 0x6671)).append(this.level);
		final char[] charArray2 = "".toCharArray();
		charArray2[1] ^= 0x3E81;
		return sb.append(LayoutWorker.decodeString(charArray2, 9210 << 16 | 0x4337)).append(this.score).toString();
	}
	
	public boolean isTargetable() {
		return false;
	}
	
	public void onTouch() {
	}
	
	public void onSpawn() {
	}
	
	public abstract void moveTo(final short p0, final short p1);
	
	public int getLevel() {
		return 0;
	}
	
	public int getMaxHp() {
		// Default maximum hit points for objects that do not override it.
		return 32000;
	}
	
	public boolean isLocked() {
		return false;
	}
	
	public void setTimer(final int n) {
	}
	
	public void setLayer(final int n) {
	}
	
	public void setPriority(final int n) {
	}
	
	public boolean canMove() {
		return false;
	}
	
	public boolean isFlying() {
		return false;
	}
	
	public boolean isHidden() {
		return false;
	}
	
	public boolean isAttackable() {
		return false;
	}
	
	public boolean isCollidable() {
		return false;
	}
	
	public void setStage(final int n) {
	}
	
	public int getCount() {
		return 0;
	}
	
	public int getIndex() {
		return 0;
	}
	
	public void setMode(final int n) {
	}
	
	public short getCost() {
		return 0;
	}
	
	/**
	 * Shifts the origin so that whatever draw paints at (posX, posY) lands at (n, 20). The
	 * translation stays on graphics after the call, so the caller has to undo it.
	 */
	public void drawAt(final Graphics graphics, final int n, final int n2) {
		graphics.translate(-this.posX + n, -this.posY + 20);
		this.draw(graphics);
	}
	
	/**
	 * The bubble's width serves as a countdown of update calls. For example, a width of 3 drops
	 * the bubble during the third update, and a width of 0 drops it on the next one.
	 */
	public void update() {
		if (this.bubble != null) {
			// Anchored at posX, offsetY + 10 px above posY, which is the origin drawBubble lays
			// the box out from.
			this.bubble.setOrigin(this.posX, this.posY - this.offsetY - 10);
			final TextLayout bubble;
			if ((bubble = this.bubble).width > 0) {
				--bubble.width;
			}
			if (bubble.width == 0) {
				this.bubble = null;
			}
		}
	}
	
	public boolean isSolid() {
		return false;
	}
	
	public byte getKind() {
		return 0;
	}
	
	public short getRange() {
		return 0;
	}
	
	public boolean isReady() {
		return false;
	}
	
	public void onHit(final int n, final int n2, final int n3, final long n4) {
	}
	
	public void onBuild(final Vector vector, final byte b, final short n, final int[] array, final int[] array2) {
	}
	
	public void onSelect(final int n) {
	}
	
	public void onAttack(final int n, final int n2, final int n3, final long n4, final boolean b, final boolean b2, final boolean b3, final int n5, final byte b4, final byte b5) {
	}
	
	public short getDamage() {
		return 0;
	}
	
	/**
	 * Draws a rounded box maxWidth by bufferSize pixels, centred on originX and ending 4 px above
	 * originY, then draws the text lines inside it.
	 */
	public void drawBubble(final Graphics graphics) {
		if (this.bubble != null) {
			final TextLayout bubble = this.bubble;
			final TextLayout textLayout = bubble;
			final int n = textLayout.originX - textLayout.maxWidth / 2;
			final int n2 = textLayout.originY - textLayout.bufferSize - 4;
			final int maxWidth = textLayout.maxWidth;
			final int bufferSize = textLayout.bufferSize;
			final int n3 = 1;
			final int n4 = 16777215;
			final int n5 = bufferSize;
			final int n6 = maxWidth;
			final int n7 = n2;
			final int n8 = n;
			final Graphics graphics2 = graphics;
			// Four 8x8 corners come from backImage at y 0, 8, 24 and 16, for top-left, top-right,
			// bottom-left and bottom-right.
			graphics2.drawRegion(TextLayout.backImage, 0, 0, 8, 8, 0, n8, n7, 0);
			graphics2.drawRegion(TextLayout.backImage, 0, 8, 8, 8, 0, n8 + n6 - 8, n7, 0);
			graphics2.drawRegion(TextLayout.backImage, 0, 24, 8, 8, 0, n8, n7 + n5 - 8, 0);
			graphics2.drawRegion(TextLayout.backImage, 0, 16, 8, 8, 0, n8 + n6 - 8, n7 + n5 - 8, 0);
			// White fills the rest of the box, then colour 1 traces one-pixel edges between the
			// corners.
			graphics2.setColor(n4);
			graphics2.fillRect(n8 + 8, n7, n6 - 16, 8);
			graphics2.fillRect(n8 + 8, n7 + n5 - 8, n6 - 16, 7);
			graphics2.fillRect(n8, n7 + 8, n6, n5 - 16);
			graphics2.setColor(n3);
			graphics2.fillRect(n8 + 8, n7, n6 - 16, 1);
			graphics2.fillRect(n8 + 8, n7 + n5 - 1, n6 - 16, 1);
			graphics2.fillRect(n8, n7 + 8, 1, n5 - 16);
			graphics2.fillRect(n8 + n6 - 1, n7 + 8, 1, n5 - 16);
			// spacing 1 adds the icon at originX, originY - 5; anchor 17 is HCENTER | TOP.
			if (textLayout.spacing == 1) {
				graphics.drawImage(TextLayout.iconImage, textLayout.originX, textLayout.originY - 5, 17);
			}
			// Lines start 4 px below the box's top edge and step down 14 px each.
			int originY = textLayout.originY - textLayout.bufferSize;
			for (int i = 0; i < textLayout.lines.length; ++i) {
				Configs.font.drawString(graphics, textLayout.lines[i], textLayout.originX, originY, 2);
				originY += 14;
			}
		}
	}
}
