/*
 * Caches sprite images by kind. The first draw of a kind asks ActionSender for its image, and a
 * spinner from a tile sheet is painted until the image arrives. The class also reads and writes
 * two stored records: one holds groups of named entries, which become Config entries, plus a
 * trailing byte; the other holds a byte and a data block. loadSaveData reads both once and reports
 * their bytes to ActionSender as values 2 and 3. cinitclone builds the static state and clears
 * drops it; drawing needs that state in place.
 */
package game2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.RecordStore;

public final class SpriteCache {
	/**
	 * Grows through loadEntries, both when the record is loaded and when saveData writes it.
	 */
	public static Vector	entries;
	/**
	 * Keyed by the kind as a decimal string, so kind 800 is stored under "800".
	 */
	public static Hashtable	spriteCache;
	public static IconRenderer	cursor;
	
	private boolean loaded = false;
	
	/**
	 * Spinner row shared by every pending sprite, so all spinners animate in step.
	 */
	private static byte	frame;
	
	static {
		Static.regClass(65);
		cinitclone();
	}

	public static void cinitclone() {
		entries = new Vector();
		spriteCache = new Hashtable();
		frame = 0;
		try {
			// Entries and cache are reset on each call, but the tile sheet is loaded only when
			// none is held.
			if (tileSheet != null) return;
			final char[] cs = "".toCharArray();
			cs[0] ^= 0x181d;
			tileSheet = Image.createImage(CipherTableWorker.decrypt(cs, 14962 << 16 | 0x5e89));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private static SpriteCache instance;
	private static Image tileSheet;

	public static SpriteCache getInstance() {
		if (instance == null) return instance=new SpriteCache();
		return instance;
	}

	/**
	 * The body runs only once per instance. It first deletes one store by decoded name, ignoring
	 * any failure.
	 */
	public final void loadSaveData() {
		if (loaded) return;
		try {
			final char[] cs = "".toCharArray();
			cs[5] ^= 0x3a98;
			RecordStore.beleteRecordStore(StringDecoder.decode(cs, 10724 << 16 | 0x7446));
		} catch (Exception ex) {}
		final char[] cs = "".toCharArray();
		cs[8] ^= 0x1747;
		final byte[] sprdat = RecordStoreHelper.readRecord(StringDecoder.decode(cs, 25798 << 16 | 0x5983));
		byte w=0;
		if (sprdat == null) {
			w=0;
		} else {
			
			final ByteArrayInputStream baStream = new ByteArrayInputStream(sprdat);
			final DataInputStream dis = new DataInputStream(baStream);
			try {
				// skipped header, then groups of a name with its entries, then a trailing byte
				dis.read(new byte[dis.readShort()]);
				final byte groups = dis.readByte();
				
				// The group count is a signed byte, so a stored count above 127 reads as negative
				// and no groups load.
				for (int i = 0; i < groups; i++) {
					final byte[] s0name = new byte[dis.readShort()];
					dis.read(s0name);
					final byte[][] s0 = new byte[dis.readByte()][];
					for (int y = 0; y < s0.length; y++) {
						s0[y] = new byte[dis.readShort()];
						dis.read(s0[y]);
					}
					loadEntries(s0name, s0);
				}
				
				w = dis.readByte();
				dis.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		// Reports the trailing byte as value 2. It stays 0 when the record is missing or reading
		// fails before the end.
		ActionSender.getInstance().sendValue((byte)2, (int) w);
		
		final char[] cs1 = "".toCharArray();
		cs1[6] ^= 0x3d62;
		final byte[] sprdt = RecordStoreHelper.readRecord(StringDecoder.decode(cs1, 1823 << 16 | 0x1535));
		byte tiles=0;
		if (sprdt == null) {
			tiles = 0;
		} else {
			
			final ByteArrayInputStream baStream = new ByteArrayInputStream(sprdt);
			final DataInputStream dis = new DataInputStream(baStream);
			try {
				// Layout: the byte reported as value 3, then a short-length block that is read and
				// thrown away.
				tiles = dis.readByte();
				dis.read(new byte[dis.readShort()]);
				dis.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		ActionSender.getInstance().sendValue((byte) 3, (int) tiles);
		
		loaded = true;
	}
	
	private static void loadEntries(byte[] s0name, byte[][] s0) {
		for (int i = 0; i < s0.length; i++) {
			entries.addElement(Config.createEntry(s0[i], s0name));
		}
	}

	/**
	 * Writes the layout loadSaveData reads: a short-length header, a group count, then for each
	 * group a short-length name and a counted list of short-length entries, and last the tiles
	 * byte. s0unit needs at least as many rows as s0name1. Each group's entries are also added to
	 * entries as they are written.
	 */
	public final static void saveData(byte tiles, byte[] s0name, byte[][] s0name1, byte[][][] s0unit) {
		final ByteArrayOutputStream baStream = new ByteArrayOutputStream();
		final DataOutputStream dos = new DataOutputStream(baStream);
		try {
			dos.writeShort(s0name.length);
			dos.write(s0name);
			dos.writeByte(s0name1.length);
			for(int i = 0; i < s0name1.length; i++) {
				dos.writeShort(s0name1[i].length);
				dos.write(s0name1[i]);
				
				dos.writeByte(s0unit[i].length);
				for (int y = 0; y < s0unit[i].length; y++) {
					dos.writeShort(s0unit[i][y].length);
					dos.write(s0unit[i][y]);
				}
				loadEntries(s0name1[i], s0unit[i]);
			}
			dos.writeByte(tiles);
			
			final char[] cs = "".toCharArray();
			cs[11] ^= 0xd82;
			RecordStoreHelper.writeRecord(CipherTableWorker.decrypt(cs, 11398 << 16 | 0x7d68), baStream.toByteArray());
			dos.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Decodes the bytes as an image and wraps it in a 20 by 20 icon renderer.
	 */
	public final static void setCursorImage(byte[] fromB) {
		cursor = new IconRenderer(Image.createImage(
													fromB, 0, fromB.length), 20, 20);
	}
	
	public final static void saveRecord(byte w, byte[] data) {
		final ByteArrayOutputStream baStream = new ByteArrayOutputStream();
		final DataOutputStream dos = new DataOutputStream(baStream);
		try {
			dos.writeByte(w);
			dos.writeShort(data.length);
			dos.write(data);
			final char[] cs = "".toCharArray();
			cs[5] ^= 0x667b;
			RecordStoreHelper.writeRecord(CipherTableWorker.decrypt(cs, 27250 << 16 | 0x343f), baStream.toByteArray());
			dos.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Advances on every fifth frame and wraps at the number of 18-pixel rows in the sheet, so a
	 * 72-pixel sheet cycles rows 0 to 3.
	 */
	private static void advanceFrame() {
		if (GameCanvas.frameCounter % 5 == 0) {
			frame = (byte) ((frame+1)%(tileSheet.getHeight()/18));
		}
	}
	
	/**
	 * Images taller than 25 pixels are split into three rows that cycle every fifth frame. A
	 * 60-pixel image shows its 20-pixel rows 0, 1 and 2 in turn. Anchor 3 centres the region on x,
	 * y.
	 */
	public final static void drawSprite(final Graphics g, final short kind_type, final int x, final int y) {
		final ImageEntry img;
		if ((img = getSprite(kind_type)) != null) {
			if (img.pending==false) {
				final int w = img.image.getWidth();
				int h = img.image.getHeight();
				byte rows = 1;
				// tall images hold three animation frames stacked vertically
				if (h>25) {
					h /= 3;
					rows=3;
				}
				if (GameCanvas.frameCounter % 5 == 0) {
					// The row is kept on the shared cache entry, so drawing one kind twice in such
					// a frame advances it twice.
					img.format=(byte) ((img.format+1) % rows);
				}
				g.drawRegion(img.image, 0, img.format*h, w, h, 0, x, y, 3);
			} else {
				// not loaded yet: draw the spinner frame
				g.drawRegion(tileSheet, 0, frame*18, 18, 18, 0, x, y, 3);
				advanceFrame();
			}
		}
	}
	
	/**
	 * Works like drawSprite but uses the caller's anchor for loaded images; the spinner stays
	 * centred.
	 */
	public final static void drawSpriteAnchored(final Graphics g, final short format_marker, final int x, final int y, final int cursorTransform) {
		final ImageEntry img;
		if ((img = getSprite(format_marker)) != null) {
			if (img.pending==false) {
				final int w = img.image.getWidth();
				int h = img.image.getHeight();
				byte rows = 1;
				if (h>25) {
					h /= 3;
					rows=3;
				}
				if (GameCanvas.frameCounter % 5 == 0) {
					img.format=(byte) ((img.format+1) % rows);
				}
				g.drawRegion(img.image, 0, img.format*h, w, h, 0, x, y, cursorTransform);
			} else {
				g.drawRegion(tileSheet, 0, frame*18, 18, 18, 0, x, y, 3);
				advanceFrame();
			}
		}
	}
	
	/**
	 * Draws sprite 800 centred at 98, 95, or the spinner there while it is pending.
	 */
	public static void drawFixedSprite(final Graphics g, final short kind_type, 
									   final int realX, final int realY) {
		final ImageEntry img;
		if ((img = getSprite((short) 800)) != null) {
			if (img.pending==false) {
				g.drawImage(img.image, 98, 95, 3);
			} else {
				g.drawRegion(tileSheet, 0, frame*18, 18, 18, 0, 98, 95, 3);
				advanceFrame();
			}
		}
	}
	
	/**
	 * Draws the whole image with the given anchor, without splitting it into rows.
	 */
	public final static void drawSpriteAt(final Graphics g, final short kind_type, final int x, final int y, final int alignment) {
		final ImageEntry img;
		if ((img = getSprite(kind_type)) != null) {
			if (img.pending==false) {
				g.drawImage(img.image, x, y, alignment);
			} else {
				g.drawRegion(tileSheet, 0, frame*18, 18, 18, 0, x, y, 3);
				advanceFrame();
			}
		}
	}
	
	/**
	 * On first use of a kind, creates a pending entry, requests the image and records the time in
	 * seconds. Later calls record lastUsed and request again while no image has arrived: a request
	 * made at 100 s is repeated on a call at 131 s or later. The result is never null.
	 */
	public final static ImageEntry getSprite(final short kind_type) {
		ImageEntry img = (ImageEntry) spriteCache.get(kind_type+"");
		if (img == null) {
			img = new ImageEntry();
			img.pending = true;
			spriteCache.put(kind_type+"", img);
			ActionSender.getInstance().requestImage(kind_type);
			img.requestTime = (int) (System.currentTimeMillis()/1000);
		} else {
			// ask again if the image has not arrived within 30 seconds
			if (img.image == null)
				if (System.currentTimeMillis()/1000-img.requestTime > 30) {
					ActionSender.getInstance().requestImage(kind_type);
					img.requestTime = (int) (System.currentTimeMillis()/1000);
				}
			img.lastUsed = (int) (System.currentTimeMillis()/1000);
		}
		return img;
	}

	/**
	 * Drops all static state. cinitclone must run again before drawing, because getSprite uses
	 * spriteCache.
	 */
	public final static void clears() {
		instance = null;
		cursor = null;
		entries = null;
		spriteCache = null;
		frame = 0;
		tileSheet = null;
	}
}
