/*
 * Loads an equipment layer sprite sheet and draws rectangles cut from it. A sheet holds an encoded
 * image plus a header with one whole-sheet region and anchor, per-row frame rectangles and
 * per-row, per-pose draw offsets. The constructor sizes the rectangle tables from the type, then
 * fills them from a resource named after the type and direction. Types below 4 use a layout where
 * each row's rectangles are followed by its offsets; other types put three rows of rectangles
 * before all offsets. At draw time a pose goes through the shared static frameMap to pick a frame
 * column, and the rectangle is clamped to the image.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class EquipLayerSheet {
	/**
	 * Type passed to the constructor; it selects the frameMap row and the resource name, and
	 * drawFrame draws nothing when it is negative.
	 */
	private int kind;
	/**
	 * Direction passed to the constructor, appended to the resource name and printed when
	 * drawRegionAt fails.
	 */
	private int variant;
	public int frameIndex = 0;
	/**
	 * Frame rectangles are indexed [row][frame], with four rows and a column count fixed by the
	 * type in the constructor.
	 */
	private int[][] srcX;
	private int[][] srcY;
	private int[][] width;
	private int[][] height;
	/**
	 * Draw offsets are indexed [row][pose] and are always 4 by 6, so a pose must be in 0..5.
	 */
	private int[][] offsetX;
	private int[][] offsetY;
	public Image image;
	private int anchorX;
	private int anchorY;
	private int regionX;
	private int regionY;
	private int regionWidth;
	private int regionHeight;
	public int flags;
	/**
	 * Maps a pose 0..5 to a frame column for each type 0..4; shared by every instance and built by
	 * cinitclone.
	 */
	private static byte[][] frameMap;

	// Data layout: image bytes, then a header with the region, anchor, frame rectangles and offsets.
	public final void loadFromBytes(byte[] data, int mode) {
		ByteArrayInputStream stream = null;
		DataInputStream reader = null;
		ByteArrayInputStream headerStream = null;
		DataInputStream headerReader = null;

		try {
			stream = new ByteArrayInputStream(data);
			reader = new DataInputStream(stream);
			// Each block is a signed short length followed by that many bytes, with the image
			// block first and the header block second.
			short imageSize = reader.readShort();
			byte[] imageData = new byte[imageSize];
			reader.read(imageData, 0, imageData.length);
			this.image = Image.createImage(imageData, 0, imageData.length);

			short headerSize = reader.readShort();
			byte[] headerData = new byte[headerSize];
			reader.read(headerData, 0, headerData.length);
			headerStream = new ByteArrayInputStream(headerData);
			headerReader = new DataInputStream(headerStream);

			// Region and anchor values come through GameAssets.readByte, while the rectangle
			// fields below use read(), which yields an unsigned 0..255 value.
			this.regionX = GameAssets.readByte(headerReader);
			this.regionY = GameAssets.readByte(headerReader);
			this.regionWidth = GameAssets.readByte(headerReader);
			this.regionHeight = GameAssets.readByte(headerReader);
			this.anchorX = GameAssets.readByte(headerReader);
			this.anchorY = GameAssets.readByte(headerReader);

			// This inner catch keeps the image, region and anchor already loaded if the rectangle
			// or offset tables run short.
			try {
				int i;
				int j;
				// Below mode 4 each of the four rows has its rectangles and then its six offset
				// pairs; otherwise rows 0..2 get rectangles first, then all four rows get offsets,
				// and row 3 rectangles stay 0.
				if (mode < 4) {
					for(i = 0; i < 4; ++i) {
						for(j = 0; j < this.srcX[i].length; ++j) {
							this.srcX[i][j] = headerReader.read();
							this.srcY[i][j] = headerReader.read();
							this.width[i][j] = headerReader.read();
							this.height[i][j] = headerReader.read();
						}

						for(j = 0; j < 6; ++j) {
							this.offsetX[i][j] = GameAssets.readByte(headerReader);
							this.offsetY[i][j] = GameAssets.readByte(headerReader);
						}
					}
				} else {
					for(i = 0; i < 3; ++i) {
						for(j = 0; j < this.srcX[i].length; ++j) {
							this.srcX[i][j] = headerReader.read();
							this.srcY[i][j] = headerReader.read();
							this.width[i][j] = headerReader.read();
							this.height[i][j] = headerReader.read();
						}
					}

					for(i = 0; i < 4; ++i) {
						for(j = 0; j < 6; ++j) {
							this.offsetX[i][j] = GameAssets.readByte(headerReader);
							this.offsetY[i][j] = GameAssets.readByte(headerReader);
						}
					}
				}
			} catch (Exception ignored) {
			}
		} catch (Exception ignored) {
		} finally {
			// Each close has its own try so that one failing close does not skip the others.
			try {
				stream.close();
			} catch (Exception ignored) {
			}

			try {
				headerStream.close();
			} catch (Exception ignored) {
			}

			try {
				headerReader.close();
			} catch (Exception ignored) {
			}

			try {
				reader.close();
			} catch (Exception ignored) {
			}

		}

	}

	/**
	 * Reads the three-row layout from a resource whose name is
	 * ResourceArchive.decodedStrings[index] followed by the decimal variant, so index 5 with
	 * variant 2 opens that string with "2" appended.
	 */
	private void loadFromResource(int index, int variant) {
		DataInputStream reader = null;
		ByteArrayInputStream headerStream = null;
		DataInputStream headerReader = null;

		try {
			String path = "";
			reader = new DataInputStream(path.getClass().getResourceAsStream(String.valueOf(new StringBuffer(String.valueOf(ResourceArchive.decodedStrings[index])).append(variant).toString())));
			short imageSize = reader.readShort();
			byte[] imageData = new byte[imageSize];
			reader.read(imageData, 0, imageData.length);
			this.image = Image.createImage(imageData, 0, imageData.length);

			short headerSize = reader.readShort();
			byte[] headerData = new byte[headerSize];
			reader.read(headerData, 0, headerData.length);
			headerStream = new ByteArrayInputStream(headerData);
			headerReader = new DataInputStream(headerStream);

			this.regionX = GameAssets.readByte(headerReader);
			this.regionY = GameAssets.readByte(headerReader);
			this.regionWidth = GameAssets.readByte(headerReader);
			this.regionHeight = GameAssets.readByte(headerReader);
			this.anchorX = GameAssets.readByte(headerReader);
			this.anchorY = GameAssets.readByte(headerReader);

			int i;
			int j;
			// Only rows 0..2 receive rectangles here and row 3 keeps zeros, while the offsets
			// below are read for all four rows.
			for(i = 0; i < 3; ++i) {
				for(j = 0; j < this.srcX[i].length; ++j) {
					this.srcX[i][j] = headerReader.read();
					this.srcY[i][j] = headerReader.read();
					this.width[i][j] = headerReader.read();
					this.height[i][j] = headerReader.read();
				}
			}

			for(i = 0; i < 4; ++i) {
				for(j = 0; j < 6; ++j) {
					this.offsetX[i][j] = GameAssets.readByte(headerReader);
					this.offsetY[i][j] = GameAssets.readByte(headerReader);
				}
			}

			// Closed here and again in the finally block; a failure on the second close is
			// ignored.
			headerReader.close();
		} catch (Exception ignored) {
		} finally {
			try {
				headerStream.close();
			} catch (Exception ignored) {
			}

			try {
				headerReader.close();
			} catch (Exception ignored) {
			}

			try {
				reader.close();
			} catch (Exception ignored) {
			}

		}

	}

	/**
	 * Uses the same resource naming as loadFromResource but reads the interleaved four-row layout
	 * that loadFromBytes uses for modes below 4.
	 */
	private void loadFromResourceSplit(int index, int variant) {
		DataInputStream reader = null;
		ByteArrayInputStream headerStream = null;
		DataInputStream headerReader = null;

		try {
			String path = "";
			reader = new DataInputStream(path.getClass().getResourceAsStream(String.valueOf(new StringBuffer(String.valueOf(ResourceArchive.decodedStrings[index])).append(variant).toString())));
			short imageSize = reader.readShort();
			byte[] imageData = new byte[imageSize];
			reader.read(imageData, 0, imageData.length);
			this.image = Image.createImage(imageData, 0, imageData.length);

			short headerSize = reader.readShort();
			byte[] headerData = new byte[headerSize];
			reader.read(headerData, 0, headerData.length);
			headerStream = new ByteArrayInputStream(headerData);
			headerReader = new DataInputStream(headerStream);

			this.regionX = GameAssets.readByte(headerReader);
			this.regionY = GameAssets.readByte(headerReader);
			this.regionWidth = GameAssets.readByte(headerReader);
			this.regionHeight = GameAssets.readByte(headerReader);
			this.anchorX = GameAssets.readByte(headerReader);
			this.anchorY = GameAssets.readByte(headerReader);

			int i;
			int j;
			// A header that ends early leaves the remaining table entries at zero and keeps the
			// image already loaded.
			try {
				for(i = 0; i < 4; ++i) {
					for(j = 0; j < this.srcX[i].length; ++j) {
						this.srcX[i][j] = headerReader.read();
						this.srcY[i][j] = headerReader.read();
						this.width[i][j] = headerReader.read();
						this.height[i][j] = headerReader.read();
					}

					for(j = 0; j < 6; ++j) {
						this.offsetX[i][j] = GameAssets.readByte(headerReader);
						this.offsetY[i][j] = GameAssets.readByte(headerReader);
					}
				}
			} catch (Exception ignored) {
			}
		} catch (Exception ignored) {
		} finally {
			try {
				headerStream.close();
			} catch (Exception ignored) {
			}

			try {
				headerReader.close();
			} catch (Exception ignored) {
			}

			try {
				reader.close();
			} catch (Exception ignored) {
			}

		}

	}

	public EquipLayerSheet(int type, int direction) {
		int[][] flipTable = {{1, 1, 0}, {1, 1, 0}};
		int[][] emptyTable = {};
		this.frameIndex = 0;
		this.kind = type;
		this.variant = direction;
		// Offsets always cover four rows of six poses, whatever the type.
		this.offsetX = new int[4][6];
		this.offsetY = new int[4][6];
		int frames = 0;
		// The frame count sets the rectangle columns: types 0 and 1 get 5, types 2 and 3 get 1,
		// and any other type gets 2.
		switch (type) {
			case 0:
			case 1:
				frames = 5;
				break;
			case 2:
			case 3:
				frames = 1;
				break;
			default:
				frames = 2;
		}

		this.srcX = new int[4][frames];
		this.srcY = new int[4][frames];
		this.width = new int[4][frames];
		this.height = new int[4][frames];
		// Types 0..3 read the interleaved four-row layout; higher types read the three-row layout.
		if (type < 4) {
			this.loadFromResourceSplit(type, direction);
		} else {
			this.loadFromResource(type, direction);
		}

	}

	/**
	 * Draws the frame for a pose at (x, y) plus that pose's offset; facings 0..2 pick their row
	 * directly, and higher facings use row 2 with transform 2, the MIDP mirror transform.
	 */
	public final void drawFrame(Graphics g, int x, int y, int facing, int pose) {
		if (this.kind < 0) {
			return;
		}
		int direction = 0;
		int dirIndex = facing;
		// Facings above 2 reuse the third row mirrored.
		if (facing > 2) {
			direction = 2;
			dirIndex = 2;
		}

		if (this.image != null) {
			int offsetX = this.offsetX[dirIndex][pose];
			int offsetY = this.offsetY[dirIndex][pose];
			// The pose indexes the offsets directly but goes through frameMap for the rectangle,
			// so type 0 with pose 3 reads frame column 2.
			int frameWidth = this.width[dirIndex][frameMap[this.kind][pose]];
			int frameHeight = this.height[dirIndex][frameMap[this.kind][pose]];
			int sourceX = this.srcX[dirIndex][frameMap[this.kind][pose]];
			int sourceY = this.srcY[dirIndex][frameMap[this.kind][pose]];
			// An origin past the image edge resets to 0 and the size is then cut to fit, so an
			// image 64 wide with srcX 60 and width 10 draws 4 pixels.
			if (sourceX > this.image.getWidth()) {
				sourceX = 0;
			}

			if (sourceY > this.image.getHeight()) {
				sourceY = 0;
			}

			if (sourceX + frameWidth > this.image.getWidth()) {
				frameWidth = this.image.getWidth() - sourceX;
			}

			if (sourceY + frameHeight > this.image.getHeight()) {
				frameHeight = this.image.getHeight() - sourceY;
			}

			// Mirroring flips the frame horizontally, so the offset is negated and moved left by
			// the width: offset 5 with width 12 draws at x - 17.
			if (facing > 2) {
				offsetX = -this.offsetX[dirIndex][pose] - frameWidth;
				offsetY = this.offsetY[dirIndex][pose];
			}

			// With anchor 0, the offset point is the top-left corner of the drawn region.
			g.drawRegion(this.image, sourceX, sourceY, frameWidth, frameHeight, direction, x + offsetX, y + offsetY, 0);
		} else {
			// Without an image, drawing goes to GameAssets.drawChannel, which receives x, facing,
			// pose and type but not y.
			GameAssets.drawChannel(g, x, facing, pose, this.kind);
		}

		System.currentTimeMillis();
	}

	/**
	 * Draws a frame with no offsets; anchor 3 (HCENTER plus VCENTER) centres it on (x, y), and
	 * facing indexes the row directly, so it must be 0..3.
	 */
	public final void drawRegionAt(Graphics g, short x, short y, int facing, int frame) {
		try {
			if (this.image == null) {
				return;
			}

			int frameWidth = this.width[facing][frameMap[this.kind][frame]];
			int frameHeight = this.height[facing][frameMap[this.kind][frame]];
			int sourceX = this.srcX[facing][frameMap[this.kind][frame]];
			int sourceY = this.srcY[facing][frameMap[this.kind][frame]];
			if (sourceX > this.image.getWidth()) {
				sourceX = 0;
			}

			if (sourceY > this.image.getHeight()) {
				sourceY = 0;
			}

			if (sourceX + frameWidth > this.image.getWidth()) {
				frameWidth = this.image.getWidth() - sourceX;
			}

			if (sourceY + frameHeight > this.image.getHeight()) {
				frameHeight = this.image.getHeight() - sourceY;
			}

			g.drawRegion(this.image, sourceX, sourceY, frameWidth, frameHeight, 0, x, y, 3);
		} catch (Exception ignored) {
			// Any failure in the lookup or the draw prints a message followed by the variant.
			char[] encoded = "".toCharArray();
			encoded[7] ^= 0x69b6;
			System.out.println(new StringBuffer(LayoutWorker.decodeString(encoded, 27494 << 16 | 0x3872)).append(this.variant).toString());
		}

	}

	public final void drawAt(Graphics g, short x, short y) {
		try {
			if (this.image == null) {
				return;
			}

			// Draws the header region with its top-left corner at (x + anchorX, y + anchorY).
			g.drawRegion(this.image, this.regionX, this.regionY, this.regionWidth, this.regionHeight, 0, x + this.anchorX, y + this.anchorY, 0);
		} catch (Exception ignored) {
		}

	}

	/**
	 * Releases the shared frame map; cinitclone builds it again.
	 */
	public static void clears() {
		frameMap = null;
	}

	static {
		// Registers class id 26, then builds the shared tables.
		Static.regClass(26);
		cinitclone();
	}

	public static void cinitclone() {
		frameMap = new byte[][]{{0, 0, 1, 2, 3, 4}, {0, 0, 1, 2, 3, 4}, {0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0}, {0, 1, 0, 1, 0, 1}};
		int[] stepMapping = {0, 2, 1};
	}
}
