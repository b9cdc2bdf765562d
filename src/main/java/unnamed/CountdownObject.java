/*
 * Map object that counts down a time given in seconds and shows it as a minutes-and-seconds label
 * above itself, optionally with a Marker sprite placed below its origin. The constructor and setup
 * both split the seconds into minutes and seconds and restart the clock. setup reuses or removes
 * the existing marker, so this object never puts a second marker into the shared sprites list.
 * update advances the clock and rebuilds the label text, which draw then renders in a boxed badge.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CountdownObject extends GameObject {
	
	/**
	 * Whole minutes still to count. update lowers this past zero to -1, after which the text is no
	 * longer rebuilt and draw shows no badge.
	 */
	private int minutes;
	
	private int seconds;
	
	/**
	 * Moment the current minute began; secondsLeft is measured from here.
	 */
	private long startTime3;
	
	private byte secondsLeft;
	
	private byte fontIndex;
	
	public boolean hasOwner;
	
	public Marker marker;
	
	private String text;
	
	/**
	 * n3 is the countdown in seconds, n the marker icon or -1 for none, n2 the marker kind, and b
	 * an extra vertical shift for the marker.
	 */
	public CountdownObject(final int score, final int n, final int posX, final int posY, final String label, final int n2, final int n3, final boolean hasOwner, final byte b, final byte fontIndex) {
		this.minutes = 0;
		this.startTime3 = 0L;
		this.text = "";
		this.score = (short)score;
		this.posX = (short)posX;
		this.posY = (short)posY;
		this.level = 10;
		this.label = label;
		// For example, n3 = 125 gives minutes 2 and seconds 5.
		this.minutes = n3 / 60;
		this.seconds = n3 % 60;
		this.marker = null;
		this.hasOwner = hasOwner;
		this.startTime3 = System.currentTimeMillis();
		this.fontIndex = fontIndex;
		if (n > -1) {
			// The marker sits 16 px right of and 16 + b px below the object's origin, and it is
			// added to the shared sprites list.
			this.marker = new Marker(n, posX + 16, posY + 16 + b, n2);
			GameScreen2.menuScreen.sprites.addElement(this.marker);
		}
	}
	
	public final void setup(final int score, final int n, final int posX, final int posY, final String label, final int n2, final int n3, final boolean hasOwner, final byte b, final byte fontIndex) {
		this.score = (short)score;
		this.posX = (short)posX;
		this.posY = (short)posY;
		this.level = 10;
		this.label = label;
		this.minutes = n3 / 60;
		this.seconds = n3 % 60;
		this.hasOwner = hasOwner;
		this.startTime3 = System.currentTimeMillis();
		this.fontIndex = fontIndex;
		// An existing marker has its fields overwritten in place, with offset reset to 1, instead
		// of another element being added to sprites.
		if (n > -1) {
			if (this.marker != null) {
				this.marker.offset = 1;
				this.marker.iconId = (short)n;
				this.marker.kind = (byte)n2;
				this.marker.x = posX + 16;
				this.marker.y = posY + 16 + b;
			}
			else {
				this.marker = new Marker(n, posX + 16, posY + 16 + b, n2);
				GameScreen2.menuScreen.sprites.addElement(this.marker);
			}
		}
		else if (this.marker != null) {
			// A negative icon takes the old marker out of sprites so it is not left behind.
			GameScreen2.menuScreen.sprites.removeElement(this.marker);
			this.marker = null;
		}
	}
	
	public final void draw(final Graphics graphics) {
		if (GameAssets.markerImages != null) {
			// Background image: index 0 for an owned object without a marker, 2 for an owned
			// object with a marker, and 1 when not owned.
			if (this.hasOwner) {
				if (this.marker == null) {
					graphics.drawImage(GameAssets.markerImages[0], this.posX, this.posY, 0);
				}
				else {
					graphics.drawImage(GameAssets.markerImages[2], this.posX, this.posY, 0);
				}
			}
			else {
				graphics.drawImage(GameAssets.markerImages[1], this.posX, this.posY, 0);
			}
		}
		if (this.showLabel) {
			if (this.minutes > -1 && this.marker != null) {
				final int measureText = Configs.fonts[this.fontIndex].stringWidth(this.text);
				graphics.setColor(1593912);
				// The badge is centred on posX + 16. It is the text width plus 5 wide and 14 px
				// tall, raised by the marker's offset plus 15.
				graphics.fillRect(this.posX + 16 - measureText / 2 - 3, this.posY - ((this.marker == null) ? 8 : (this.marker.offset + 15)), measureText + 5, 14);
				graphics.setColor(16772608);
				graphics.drawRect(this.posX + 16 - measureText / 2 - 3, this.posY - ((this.marker == null) ? 8 : (this.marker.offset + 15)), measureText + 5, 14);
				Configs.fonts[this.fontIndex].drawString(graphics, this.text, this.posX + 16, this.posY - ((this.marker == null) ? 8 : (this.marker.offset + 15)), 2);
			}
			if (AnimatedLabel.spinner != null) {
				// The spinner's y adds frameCounter % 8, so it moves down through 8 px and jumps
				// back every 8 frames.
				AnimatedLabel.spinner.drawFrame(0, this.posX + 16, this.posY - ((this.marker == null) ? 8 : this.marker.offset) + GameScreen2.frameCounter % 8, 0, 33, graphics);
			}
		}
	}
	
	@Override
	public final void update() {
		// Seconds left in the current minute: seconds minus the whole seconds elapsed since
		// startTime3.
		this.secondsLeft = (byte)(this.seconds - (System.currentTimeMillis() - this.startTime3) / 1000L);
		// When the minute runs out the clock restarts at 59. For example, seconds 5 reaches 0
		// after 5 s, minutes drops from 2 to 1, and the next minute counts down from 59.
		if (this.secondsLeft <= 0) {
			--this.minutes;
			this.startTime3 = System.currentTimeMillis();
			this.seconds = 59;
		}
		// The text is minutes, a decoded separator, then seconds; each number below 10 gets a
		// decoded prefix first.
		if (this.showLabel && this.minutes > -1 && this.marker != null) {
			String string;
			if (this.minutes < 10) {
				final char[] charArray = "".toCharArray();
				charArray[0] ^= 0x3F0A;
				string = new StringBuffer(LayoutWorker.decodeString(charArray, 9360 << 16 | 0x3111)).append(this.minutes).toString();
			}
			else {
				string = new StringBuffer(String.valueOf(this.minutes)).toString();
			}
			final StringBuffer sb = new StringBuffer(String.valueOf(string));
			final char[] charArray2 = "".toCharArray();
			charArray2[0] ^= 0x2350;
			final StringBuffer append = sb.append(LayoutWorker.decodeString(charArray2, 12113 << 16 | 0x133E));
			String string2;
			if (this.secondsLeft < 10) {
				final char[] charArray3 = "".toCharArray();
				charArray3[0] ^= 0x407;
				string2 = new StringBuffer(LayoutWorker.decodeString(charArray3, 19855 << 16 | 0x33C)).append(this.secondsLeft).toString();
			}
			else {
				string2 = new StringBuffer(String.valueOf(this.secondsLeft)).toString();
			}
			this.text = append.append(string2).toString();
		}
		// The base update still has to run so any speech bubble ages.
		super.update();
	}
	
	@Override
	public final void moveTo(final short n, final short n2) {
	}
}
