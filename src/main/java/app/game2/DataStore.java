/*
 * Holds item entries built from a saved record, plus a cache of icons fetched on demand, behind a
 * singleton whose load reads two records once and reports their version bytes to ServerLink. The
 * entry record holds a length-prefixed prefix, a group count, and for each group a header followed
 * by length-prefixed parts. save writes this layout, load reads it back, and both feed addEntries.
 * Until an icon arrives, each draw method shows a frame from a placeholder sheet of 18-pixel
 * square frames. clears nulls every static, and cinitclone is what recreates the collections and
 * the sheet.
 */
package app.game2;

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

public final class DataStore {
	/**
	 * Holds built items in record order, appended by addEntries.
	 */
	public static Vector entries;
	/**
	 * Keys are the icon id as a decimal string (id + ""); values are CachedIcon.
	 */
	public static Hashtable cache;
	private static DataStore instance;
	public static Animation sprite;
	private boolean loaded = false;
	/**
	 * A single placeholder frame shared by every pending icon, advanced by advanceFrame.
	 */
	private static byte frame;
	private static Image iconSheet;

	static {
		Static.regClass(65);
		cinitclone();
	}

	public DataStore() {
	}

	/**
	 * Recreates entries and cache and resets frame. The sheet loads only if absent, and a load
	 * error is only printed, leaving iconSheet null.
	 */
	public static void cinitclone() {
		entries = new Vector();
		cache = new Hashtable();
		frame = 0;
		try {
			if (iconSheet == null) {
				char[] cs = "".toCharArray();
				cs[0] ^= 0x181d;
				iconSheet = Image.createImage(StringCodec.decode(cs, 14962 << 16 | 0x5e89));
			}
		} catch (Exception error) {
			error.printStackTrace();
		}
	}

	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static DataStore getInstance() {
		if (instance == null) {
			instance = new DataStore();
			return instance;
		}
		return instance;
	}

	/**
	 * The loaded flag limits this to one run per instance. A missing record reports version 0. For
	 * the entry record the version byte comes last, so a read error reports 0. For the second
	 * record the version comes first, so it may survive a later error.
	 */
	public final void load() {
		if (!loaded) {
			try {
				char[] cs = ""
						.toCharArray();
				cs[5] ^= 0x3a98;
				RecordStore.celeteRecordStore(TextCodec.decode(cs, 10724 << 16 | 0x7446));
			} catch (Exception error) {
			}
			char[] cs = ""
					.toCharArray();
			cs[8] ^= 0x1747;
			byte[] data = RecordIO.readRecord(TextCodec.decode(cs, 25798 << 16 | 0x5983));
			byte version = 0;
			if (data == null) {
				version = 0;
			} else {
				ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
				DataInputStream input = new DataInputStream(byteStream);
				try {
					// Skips the prefix by reading its short length and then that many bytes.
					input.read(new byte[input.readShort()]);
					byte groupCount = input.readByte();

					// Counts are single bytes, so up to 127 groups or parts round-trip.
					for (int group = 0; group < groupCount; ++group) {
						byte[] header = new byte[input.readShort()];
						input.read(header);
						byte partCount = input.readByte();
						byte[][] parts = new byte[partCount][];

						for (int part = 0; part < partCount; ++part) {
							parts[part] = new byte[input.readShort()];
							input.read(parts[part]);
						}

						// Entries are added as each group is parsed, so a failure later in the
						// record keeps the earlier groups' entries.
						addEntries(header, parts);
					}

					version = input.readByte();
					input.close();
				} catch (IOException error) {
					error.printStackTrace();
				}
			}

			ServerLink.getInstance().reportVersion((byte) 2, (int) version);
			char[] cs1 = "".toCharArray();
			cs1[6] ^= 0x3d62;
			byte[] data1 = RecordIO.readRecord(TextCodec.decode(cs1, 1823 << 16 | 0x1535));
			byte version1 = 0;
			if (data1 == null) {
				version1 = 0;
			} else {
				ByteArrayInputStream byteStream = new ByteArrayInputStream(data1);
				DataInputStream input = new DataInputStream(byteStream);

				try {
					// This layout matches saveRecord: version byte first, then a length-prefixed
					// payload that is skipped here.
					version1 = input.readByte();
					input.read(new byte[input.readShort()]);
					input.close();
				} catch (IOException error) {
					error.printStackTrace();
				}
			}

			ServerLink.getInstance().reportVersion((byte) 3, (int) version1);
			loaded = true;
		}

	}

	/**
	 * Builds one entry per part, each paired with the group's shared header.
	 */
	private static void addEntries(byte[] header, byte[][] parts) {
		for (int i = 0; i < parts.length; ++i) {
			entries.addElement(Assets.build(parts[i], header));
		}

	}

	/**
	 * Writes the layout that load parses; parts[i] must belong to headers[i]. Entries are appended
	 * in memory as groups are written, so a failure part-way leaves them added without the record
	 * stored.
	 */
	public static void save(byte version, byte[] prefix, byte[][] headers, byte[][][] parts) {
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		DataOutputStream output = new DataOutputStream(byteStream);

		try {
			output.writeShort(prefix.length);
			output.write(prefix);
			output.writeByte(headers.length);

			for (int i = 0; i < headers.length; ++i) {
				output.writeShort(headers[i].length);
				output.write(headers[i]);
				output.writeByte(parts[i].length);

				for (int j = 0; j < parts[i].length; ++j) {
					output.writeShort(parts[i][j].length);
					output.write(parts[i][j]);
				}

				addEntries(headers[i], parts[i]);
			}

			output.writeByte(version);
			char[] cs = ""
					.toCharArray();
			cs[11] ^= 0xd82;
			RecordIO.writeRecord(StringCodec.decode(cs, 11398 << 16 | 0x7d68), byteStream.toByteArray());
			output.close();
		} catch (Exception error) {
			error.printStackTrace();
		}

	}

	public static void loadSprite(byte[] imageData) {
		sprite = new Animation(Image.createImage(imageData, 0, imageData.length), 20, 20);
	}

	/**
	 * Writes the second record that load reads: a value byte, a short length, then the payload.
	 */
	public static void saveRecord(byte value, byte[] payload) {
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		DataOutputStream output = new DataOutputStream(byteStream);

		try {
			output.writeByte(value);
			output.writeShort(payload.length);
			output.write(payload);
			char[] cs = "".toCharArray();
			cs[5] ^= 0x667b;
			RecordIO.writeRecord(StringCodec.decode(cs, 27250 << 16 | 0x343f), byteStream.toByteArray());
			output.close();
		} catch (Exception error) {
			error.printStackTrace();
		}

	}

	/**
	 * Moves on every fifth canvas frame and wraps over height/18 stacked frames; a 72-pixel-tall
	 * sheet cycles 0 to 3. It runs once per pending icon drawn, so several pending icons can push
	 * it more than one step in the same tick.
	 */
	private static void advanceFrame() {
		if (MainCanvas.frameCount % 5 == 0) {
			frame = (byte) ((frame + 1) % (iconSheet.getHeight() / 18));
		}

	}

	/**
	 * An image taller than 25 px counts as three stacked frames: a 20x60 image draws 20x20 regions
	 * and cycles frames 0, 1, 2 every fifth tick. Anchor 3 centres the icon on x, y.
	 */
	public static void drawIcon(Graphics g, short id, int x, int y) {
		CachedIcon icon;
		if ((icon = getItem(id)) != null) {
			if (!icon.pending) {
				int srcX = 0;
				int width = icon.image.getWidth();
				int frames = 1;
				int height = icon.image.getHeight();
				if (height > 25) {
					frames = 3;
					height /= frames;
				}

				if (MainCanvas.frameCount % 5 == 0) {
					icon.frame = (byte) ((icon.frame + 1) % frames);
				}

				g.drawRegion(icon.image, srcX, icon.frame * height, width, height, 0, x, y, 3);
			} else {
				g.drawRegion(iconSheet, 0, frame * 18, 18, 18, 0, x, y, 3);
				advanceFrame();
			}
		}

	}

	/**
	 * Same as the method above, except a loaded icon uses the caller's anchor; the placeholder
	 * still draws centred.
	 */
	public static void drawIcon(Graphics g, short id, int x, int y, int anchor) {
		CachedIcon icon;
		if ((icon = getItem(id)) != null) {
			if (!icon.pending) {
				int srcX = 0;
				int width = icon.image.getWidth();
				int frames = 1;
				int height = icon.image.getHeight();
				if (height > 25) {
					frames = 3;
					height /= frames;
				}

				if (MainCanvas.frameCount % 5 == 0) {
					icon.frame = (byte) ((icon.frame + 1) % frames);
				}

				g.drawRegion(icon.image, srcX, icon.frame * height, width, height, 0, x, y, anchor);
			} else {
				g.drawRegion(iconSheet, 0, frame * 18, 18, 18, 0, x, y, 3);
				advanceFrame();
			}
		}

	}

	// Always draws icon 800 at a fixed position; the id and coordinates are not used.
	public static void drawFixedIcon(Graphics g, short id, int x, int y) {
		CachedIcon icon;
		if ((icon = getItem((short) 800)) != null) {
			if (!icon.pending) {
				g.drawImage(icon.image, 98, 95, 3);
			} else {
				g.drawRegion(iconSheet, 0, frame * 18, 18, 18, 0, 98, 95, 3);
				advanceFrame();
			}
		}

	}

	/**
	 * Draws the whole loaded image with no frame splitting.
	 */
	public static void drawIconAt(Graphics g, short id, int x, int y, int anchor) {
		CachedIcon icon;
		if ((icon = getItem(id)) != null) {
			if (!icon.pending) {
				g.drawImage(icon.image, x, y, anchor);
			} else {
				g.drawRegion(iconSheet, 0, frame * 18, 18, 18, 0, x, y, 3);
				advanceFrame();
			}
		}

	}

	// Returns the cached icon, requesting it again when it is missing or still not loaded after 30 seconds.
	public static CachedIcon getItem(short id) {
		CachedIcon icon;
		// lastUsed is stamped only on cache hits, not when the entry is first created. The retry
		// checks image == null, not pending.
		if ((icon = (CachedIcon) cache.get(id + "")) == null) {
			icon = new CachedIcon();
			icon.pending = true;
			cache.put(id + "", icon);
			ServerLink.getInstance().requestIcon(id);
			icon.requestTime = (int) (System.currentTimeMillis() / 1000L);
		} else {
			if (icon.image == null && System.currentTimeMillis() / 1000L - (long) icon.requestTime > 30L) {
				ServerLink.getInstance().requestIcon(id);
				icon.requestTime = (int) (System.currentTimeMillis() / 1000L);
			}

			icon.lastUsed = (int) (System.currentTimeMillis() / 1000L);
		}

		return icon;
	}

	/**
	 * Once this runs, getItem and the draw methods need cinitclone to have run again.
	 */
	public static void clears() {
		instance = null;
		sprite = null;
		entries = null;
		cache = null;
		frame = 0;
		iconSheet = null;
	}
}
