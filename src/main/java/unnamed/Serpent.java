/*
 * Enemy that wanders around the player, leaves a twelve-point trail of its past positions drawn as
 * body segments, and now and then fires a line effect at the player. An Animator moves it toward
 * an aim point and, each time it finishes, is retargeted to a new random point near the player.
 * Sprites are drawn 50 px above their ground positions, with trailImage placed at ground level.
 * The sprite sheet, trailImage and frame table are static: they are loaded when the class
 * initialises and released by clears.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Serpent extends Enemy {
	
	private int bodyFrame;
	
	private int headAngle;
	
	/**
	 * Trail positions, with index 0 the newest and 11 the oldest.
	 */
	private short[] trailX;
	
	private short[] trailY;
	
	private Actor target;
	
	private Animator motion;
	
	private Actor aim;
	
	/**
	 * Offsets of the sprite drawn by drawHead from posX, posY for each bodyFrame 0 to 7; shots
	 * start from the same point.
	 */
	private byte[] offsetX;
	
	private byte[] offsetY;
	
	/**
	 * headFrames, headFrameSteps and the headOffset arrays are indexed by headAngle and give the
	 * frame, transform and offset of the sprite drawn at the oldest trail point.
	 */
	private byte[] headFrames;
	
	private byte[] headFrameSteps;
	
	private byte[] bodyFrames;
	
	private byte[] bodyFrameSteps;
	
	private byte[] headOffsetX;
	
	private byte[] headOffsetY;
	
	private static ImageFrames resourceData;
	
	private static Image spriteSheet;
	
	private static Image trailImage;
	
	public Serpent() {
		this.trailX = new short[12];
		this.trailY = new short[12];
		new Point();
		this.offsetX = new byte[] { 5, 3, -1, -8, -8, 0, 0, 2 };
		this.offsetY = new byte[] { -5, -8, -10, -7, -2, 0, 0, -3 };
		this.headOffsetX = new byte[] { -12, -6, 0, 10, 10, 7, 0, -8 };
		this.headOffsetY = new byte[8];
		// bodyFrames and bodyFrameSteps give drawHead's frame and transform for each bodyFrame.
		this.bodyFrames = new byte[] { 2, 3, 4, 3, 2, 1, 0, 1 };
		this.bodyFrameSteps = new byte[] { 0, 0, 0, 2, 2, 2, 0, 0 };
		this.headFrames = new byte[8];
		this.headFrameSteps = new byte[] { 4, 3, 3, 1, 7, 0, 0, 2 };
		this.target = GameScreen2.menuScreen.player;
		// Starts 80 px left of and above the player.
		this.posX = (short)(this.target.posX - 80);
		this.posY = (short)(this.target.posY - 80);
		// Every trail slot starts at the spawn point, so no segment is drawn elsewhere before the
		// trail fills.
		for (int i = 0; i < this.trailX.length; i++) {
			this.trailX[i] = this.posX;
			this.trailY[i] = this.posY;
		}
		this.aim = new SerpentAim(this);
		(this.motion = new Animator()).looping = true;
		this.motion.setSpeed(20);
		this.motion.start(7, this.posX, this.posY, 7, this.target);
	}
	
	public final void update() {
		this.updateBase();
		this.motion.update();
		// Each finished leg picks an aim point offset by randomInt(160) from 80 px left of and
		// above the player, then clears finished and timer so the motion restarts toward it.
		if (this.motion.finished) {
			this.motion.finished = false;
			this.motion.timer = 0;
			this.aim.posX = (short)(this.target.posX - 80 + GameAssets.randomInt(160));
			this.aim.posY = (short)(this.target.posY - 80 + GameAssets.randomInt(160));
			this.motion.target = this.aim;
		}
		this.posX = (short)this.motion.x;
		this.posY = (short)this.motion.y;
		// bodyFrame indexes the eight-entry offset and frame arrays, so frameCount has to stay
		// below 16.
		this.bodyFrame = this.motion.frameCount / 2;
		// headAngle follows the direction from trail point 11 to point 9, with y negated for
		// screen coordinates, and is halved after indexOf.
		this.headAngle = AnimatedEffect.indexOf(TrigUtil.atan2Deg(this.trailX[9] - this.trailX[11], -(this.trailY[9] - this.trailY[11]))) / 2;
		// The trail shifts every second frame, so its twelve points span about 22 frames of
		// movement.
		if (GameScreen2.frameCounter % 2 == 0) {
			for (int i = this.trailX.length - 1; i > 0; --i) {
				this.trailX[i] = this.trailX[i - 1];
				this.trailY[i] = this.trailY[i - 1];
			}
			this.trailX[0] = this.posX;
			this.trailY[0] = this.posY;
		}
		// every 20 frames, fire at the target when it lies ahead of the head
		if (GameScreen2.frameCounter % 20 == 10) {
			// n is the player's distance from trail point 2 and n2 from the head point, both
			// raised 50 px. A shot fires only when the player is farther from the body than from
			// the head and the two bearings differ by less than 50, so the player lies roughly
			// ahead of the head.
			int n = TrigUtil.distance(this.target.posX, this.target.posY, this.trailX[2], this.trailY[2] - 50);
			int n2 = TrigUtil.distance(this.target.posX, this.target.posY, this.posX + this.offsetX[this.bodyFrame], this.posY + this.offsetY[this.bodyFrame] - 50);
			int abs = TrigUtil.atan2Deg(this.target.posX - this.trailX[2], -(this.target.posY - (this.trailY[2] - 50)));
			int abs2 = TrigUtil.atan2Deg(this.target.posX - (this.posX + this.offsetX[this.bodyFrame]), -(this.target.posY - (this.posY + this.offsetY[this.bodyFrame] - 50)));
			if (n > n2 && TrigUtil.abs(abs - abs2) < 50) {
				// atan2Deg is the bearing from the head toward trail point 2. n3 and n4 step the
				// opposite way, -10 times cos and 10 times sin, each shifted right by 10, so the
				// shot starts just ahead of the head, away from the body.
				final int atan2Deg = TrigUtil.atan2Deg(this.trailX[2] - (this.posX + this.offsetX[this.bodyFrame]), -(this.trailY[2] - 50 - (this.posY + this.offsetY[this.bodyFrame] - 50)));
				final int n3 = -10 * TrigUtil.cos(atan2Deg) >> 10;
				final int n4 = -(-10 * TrigUtil.sin(atan2Deg)) >> 10;
				GameScreen.addTimedLineEffect(4, this, this.target, this.posX + this.offsetX[this.bodyFrame] + n3, this.posY + this.offsetY[this.bodyFrame] - 50 + n4, 0, (byte)0, atan2Deg);
			}
		}
	}
	
	public final void draw(final Graphics graphics) {
		// trailImage goes at each ground position: the oldest point, then points 0 to 10, then the
		// current position. All of these come before the raised sprites, which therefore appear on
		// top.
		graphics.drawImage(Serpent.trailImage, this.trailX[11], this.trailY[11], 3);
		for (int i = 0; i < this.trailX.length - 1; ++i) {
			graphics.drawImage(Serpent.trailImage, this.trailX[i], this.trailY[i], 3);
		}
		graphics.drawImage(Serpent.trailImage, this.posX, this.posY, 3);
		if (this.backEffects != null) {
			for (int i = 0; i < this.backEffects.size(); ++i) {
				((FrameSprite)this.backEffects.elementAt(i)).drawAt2(graphics, this.posX, this.posY);
			}
		}
		// The sprite at the oldest trail point takes its frame, transform and offset from
		// headAngle.
		graphics.drawRegion(Serpent.spriteSheet, Serpent.resourceData.x[this.headFrames[this.headAngle]], Serpent.resourceData.y[this.headFrames[this.headAngle]], Serpent.resourceData.width[this.headFrames[this.headAngle]], Serpent.resourceData.height[this.headFrames[this.headAngle]], this.headFrameSteps[this.headAngle], this.trailX[11] + this.headOffsetX[this.headAngle], this.trailY[11] + this.headOffsetY[this.headAngle] - 50, 3);
		// For bodyFrame 1 to 3, drawHead runs first so the body segments cover it; otherwise the
		// head sprite is drawn over the body.
		if (this.bodyFrame == 1 || this.bodyFrame == 2 || this.bodyFrame == 3) {
			this.drawHead(graphics);
			this.drawBody(graphics);
		}
		else {
			this.drawBody(graphics);
			this.drawHead(graphics);
		}
		if (this.frontEffects != null) {
			for (int n = 0; n < this.frontEffects.size(); ++n) {
				((FrameSprite)this.frontEffects.elementAt(n)).drawAt2(graphics, this.posX, this.posY);
			}
		}
	}
	
	private void drawBody(final Graphics graphics) {
		// Every trail point except the oldest gets frame 5, untransformed and raised 50 px.
		for (int i = 0; i < this.trailX.length - 1; ++i) {
			graphics.drawRegion(Serpent.spriteSheet, Serpent.resourceData.x[5], Serpent.resourceData.y[5], Serpent.resourceData.width[5], Serpent.resourceData.height[5], 0, this.trailX[i], this.trailY[i] - 50, 3);
		}
	}
	
	private void drawHead(final Graphics graphics) {
		graphics.drawRegion(Serpent.spriteSheet, Serpent.resourceData.x[this.bodyFrames[this.bodyFrame]], Serpent.resourceData.y[this.bodyFrames[this.bodyFrame]], Serpent.resourceData.width[this.bodyFrames[this.bodyFrame]], Serpent.resourceData.height[this.bodyFrames[this.bodyFrame]], this.bodyFrameSteps[this.bodyFrame], this.posX + this.offsetX[this.bodyFrame], this.posY + this.offsetY[this.bodyFrame] - 50, 3);
	}
	
	/**
	 * Drops the static assets; cinitclone has to run again before any Serpent is drawn.
	 */
	public static void clears() {
		Serpent.resourceData = null;
		Serpent.spriteSheet = null;
		Serpent.trailImage = null;
	}
	
	static {
		// Registers the class with Static under 83, then loads its assets once.
		Static.regClass(83);
		cinitclone();
	}
	
	public static void cinitclone() {
		Serpent.resourceData = new ImageFrames();
		try {
			final char[] charArray = "".toCharArray();
			charArray[1] ^= 0x1368;
			Serpent.trailImage = Image.createImage(LayoutWorker.decodeString(charArray, 1761 << 16 | 0x56BD));
			final char[] charArray2 = "".toCharArray();
			charArray2[10] ^= 0x3B3A;
			Serpent.spriteSheet = Image.createImage(LayoutWorker.decodeString(charArray2, 31652 << 16 | 0x3E74));
			final char[] charArray3 = "".toCharArray();
			charArray3[13] ^= 0x384F;
			InputStream resourceAsStream = "".getClass().getResourceAsStream(LayoutWorker.decodeString(charArray3, 29370 << 16 | 0x7FD3));
			// frame table: a count, then five bytes per frame
			final byte count = (byte)resourceAsStream.read();
			Serpent.resourceData.ids = new byte[count];
			Serpent.resourceData.x = new byte[count];
			Serpent.resourceData.y = new byte[count];
			Serpent.resourceData.width = new byte[count];
			Serpent.resourceData.height = new byte[count];
			for (int i = 0; i < count; ++i) {
				Serpent.resourceData.ids[i] = (byte)resourceAsStream.read();
				Serpent.resourceData.x[i] = (byte)resourceAsStream.read();
				Serpent.resourceData.y[i] = (byte)resourceAsStream.read();
				Serpent.resourceData.width[i] = (byte)resourceAsStream.read();
				Serpent.resourceData.height[i] = (byte)resourceAsStream.read();
			}
		}
		catch (IOException ex) {
			// A read failure is only printed, which can leave the images or the table partly set.
			ex.printStackTrace();
		}
	}
}
