/*
 * Holds one loaded map of 16-pixel tiles in static fields and answers drawing and collision
 * queries on it. loadLevel reads a byte stream, from a resource named after the level id or from a
 * given array. From it, loadLevel builds tiles, per-cell flags, override cells, spawn decorations,
 * link entries with their labels, creatures and a one-pixel-per-cell overview image. drawTiles and
 * drawOverrides paint the cells in the game screen's visible range, while isBlocked and entryAt
 * map pixel positions to cells. cinitclone creates the containers that loadLevel empties and
 * refills, and clears nulls them, so cinitclone must run again before another load.
 */
package game2;

import app.game.GameMidlet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.MIDlet;

// tile map loading and rendering
public final class TileMap
{
	public static int width;
	public static int height;
	public static int pixelWidth;
	public static int pixelHeight;
	public static Vector spawns;
	public static Vector labels;
	/**
	 * Tile id per cell in row-major order (row*width+col); 255 marks an empty cell.
	 */
	private static short[] tiles;
	/**
	 * Per-cell value taken from tileIds, with bit 0x2 read as blocked; a link cell holds
	 * 2000000000 plus its entry index instead.
	 */
	public static int[] cellIndex;
	/**
	 * loadLevel indexes this with each tile id, so it must be filled before loading.
	 */
	public static int[] tileIds;
	public static Image mapImage;
	public static short levelId;
	public static byte mode;
	public static int scrollIndex;
	/**
	 * Cells keyed by Integer(row*width+col) that take the place of the base tile in the overview
	 * image.
	 */
	private static Hashtable cellOverrides;
	/**
	 * One TileLink per entry in read order, so the index stored in cellIndex finds it.
	 */
	private static Vector entries;
	public static boolean hasLinks;
	/**
	 * Log2 of the tile size in pixels; 4 gives 16.
	 */
	private static int tileShift;
	
	static
	{
		Static.regClass(66);
		cinitclone();
	}
	
	public static void cinitclone()
	{
		spawns = new Vector();
		labels = new Vector();
		levelId = 0;
		mode = -1;
		scrollIndex = 0;
		cellOverrides = new Hashtable();
		entries = new Vector();
		tileShift = 4;
	}
	
	/**
	 * Covers columns gameScreen.b_9 up to f and rows e up to g, end-exclusive. Tile i is the 16x16
	 * region at y=i*16 in Config.k, so tile 3 at column 5, row 2 is copied from y 48 to (80, 32).
	 */
	public static final void drawTiles(Graphics g)
	{
		if (tiles == null) return;
		for (int c = GameCanvas.gameScreen.b_9; c < GameCanvas.gameScreen.f; c++)
		{
			for (int r = GameCanvas.gameScreen.e; r < GameCanvas.gameScreen.g; r++)
			{
				short i = tiles[r * width + c];
				if (i != 255) g.drawRegion(Config.k, 0, i << tileShift, 16, 16, 0, c << tileShift, r << tileShift, 0);
			}
		}
	}
	
	/**
	 * Visits every override and skips those outside rows e..g or columns b_9-1..f+1, ends
	 * inclusive, so one extra column on each side is still drawn.
	 */
	public static final void drawOverrides(Graphics g)
	{
		if (cellOverrides.size() > 0)
		{
			Enumeration e = cellOverrides.keys();
			while(e.hasMoreElements())
			{
				Integer i = (Integer)e.nextElement();
				Cell cl = (Cell)cellOverrides.get(i);
				if (cl.b < GameCanvas.gameScreen.e || cl.b > GameCanvas.gameScreen.g) continue;
				if (cl.a < GameCanvas.gameScreen.b_9 - 1 || cl.a > GameCanvas.gameScreen.f + 1) continue;
				g.drawRegion(Config.k, 0, cl.c << 4, 16, 16, 0, cl.a << 4, cl.b << 4, 0);
			}
		}
	}
	
	/**
	 * Converts the pixel position to a flat cell index: at width 10, (35, 20) is row 1, column 2,
	 * index 12. An index outside the array counts as blocked.
	 */
	public static final boolean isBlocked(int x, int y, int z)
	{
		int i = (y >> tileShift) * width + (x >> tileShift);
		if (i >= 0 && i < cellIndex.length)
		{
			return (cellIndex[i] & 0x2) == 2;
		}
		return true;
	}
		
	/**
	 * A cell value of at least 2000000000 is a link; the excess indexes entries. Ordinary cells
	 * and indexes outside the array give null.
	 */
	public static final TileLink entryAt(int x, int y)
	{
		if ((y >> tileShift) * width + (x >> tileShift) < cellIndex.length && (y >> tileShift) * width + (x >> tileShift) >= 0)
		{
			if (cellIndex[(y >> tileShift) * width + (x >> tileShift)] >= 2000000000)
			{
				return (TileLink)entries.elementAt(cellIndex[(y >> tileShift) * width + (x >> tileShift)] - 2000000000);
			}
			return null;
		}
		return null;
	}

	/**
	 * Empties the link entries and the game screen's l and m lists. It then puts gameScreen.q back
	 * into l, along with its bV when set, and gives ImageCache.d a fresh 10-slot array.
	 */
	public static void resetState()
	{
		Config.e();
		Config.d();
		Config.g();
		Config.h();
		
		entries.removeAllElements();
		
		GameCanvas.gameScreen.l.removeAllElements();
		GameCanvas.gameScreen.m.removeAllElements();
		
		GameCanvas.gameScreen.l.addElement(GameCanvas.gameScreen.q);
		if (GameCanvas.gameScreen.q.bV != null) GameCanvas.gameScreen.l.addElement(GameCanvas.gameScreen.q.bV);
		
		ImageCache.d = new Image[10];
		scrollIndex = 0;
	}
	
	/**
	 * Parses each string as an int; an empty vector yields 10000 here and -10 in maxOf.
	 */
	private static int minOf(Vector v)
	{
		int i = 10000;
		for (int c = 0; c < v.size(); c++)
		{
			int r = Integer.parseInt((String)v.elementAt(c));
			if (i > r)
			{
				i = r;
			}
		}
		return i;
	}
	
	private static int maxOf(Vector v)
	{
		int i = -10;
		for (int c = 0; c < v.size(); c++)
		{
			int r = Integer.parseInt((String)v.elementAt(c));
			if (i < r)
			{
				i = r;
			}
		}
		return i;
	}
	
	public static void clears()
	{
		width = 0;
		height = 0;
		pixelWidth = 0;
		pixelHeight = 0;
		spawns = null;
		labels = null;
		tiles = null;
		cellIndex = null;
		tileIds = null;
		mapImage = null;
		levelId = 0;
		
		mode = 0;
		scrollIndex = 0;
		cellOverrides = null;
		entries = null;
		hasLinks = false;
		tileShift = 0;
	}
	
	/**
	 * Reads the sections in a fixed order: width and height, one byte per cell, override blocks,
	 * single overrides, decorations, the link flag and entries, then creatures. Each section must
	 * be consumed completely before the next one starts.
	 */
	public static void loadLevel(int id, byte[] data)
	{
		try
		{
			Config.k = null;
			Config.l(id);
			
			tiles = null;
			mapImage = null;
			cellIndex = null;
			spawns.removeAllElements();
			labels.removeAllElements();
			
			entries.removeAllElements();
			
			levelId = (short) id;
			ResourceArchive r = null;
			ResourceArchive v = null;
			
			DataInputStream in = null;
			if (data == null)
			{
				char[] pathChars = "".toCharArray();
				pathChars[0] ^= 0x2b58;
				InputStream is = "".getClass().getResourceAsStream(StringCipherWorker.decryptString(pathChars, 19097 << 16 | 0x6133) + id);
				in = new DataInputStream(is);
			}
			else
			{
				ByteArrayInputStream theByteArrayInputStream = new ByteArrayInputStream(data);
				in = new DataInputStream(theByteArrayInputStream);
			}
			
			// Each dimension is one byte, so a map is at most 255 by 255 cells.
			width = in.read();
			height = in.read();
			pixelWidth = width << 4;
			pixelHeight = height << 4;
			tiles = new short[width * height];
			
			cellOverrides.clear();
			
			cellIndex = new int[width * height];
			for (int i = 0; i < width * height; i++)
			{
				tiles[i] = (short)in.read();
				// 0xFE is folded into 0xFF, the empty tile; empty cells, and -1 from an exhausted
				// stream, keep cellIndex at 0.
				if (tiles[i] == 0xFE) tiles[i] = 0xFF;
				if (tiles[i] != 0xFF && tiles[i] != 0xFFFFFFFF)
				{
					cellIndex[i] = tileIds[tiles[i]];
				}
			}
			
			// rectangular blocks of override cells
			int startCol;
			// Each block is start column, start row, column count and row count, then one id per
			// cell row by row; 255 leaves a cell unset, and a 255 start column ends the section.
			// Example: 2,3,2,1 followed by ids 7,9 sets row 3, columns 2 and 3.
			while((startCol = in.read()) != 255)
			{
				int startRow = in.read();
				int cols = in.read();
				int rows = in.read();
				
				for (int row = startRow; row < startRow + rows; row++)
				{
					for (int col = startCol; col < startCol + cols; col++)
					{
						short cid = (short)in.read();
						if (cid != 255)
						{
							Cell cl = new Cell();
							cl.b = (short)row;
							cl.a = (short)col;
							cl.c = cid;
							cellOverrides.put(new Integer(row * width + col), cl);
						}
					}
				}
			}
			
			// single override cells
			int cellCol;
			// Single overrides are column, row, id triples, ended by a 255 column.
			while((cellCol = in.read()) != 255)
			{
				int cellRow = in.read();
				short cid = (short)in.read();
				if (cid != 255)
				{
					Cell cl = new Cell();
					cl.b = (short)cellRow;
					cl.a = (short)cellCol;
					cl.c = cid;
					cellOverrides.put(new Integer(cellRow * width + cellCol), cl);
				}
			}
			
			int decorType;
			int x;
			int y;
			Vector temp = new Vector();
			
			while(true)
			{
				x = in.read();
				// 0xFE ends the decoration list just as 0xFF does; each decoration is type, x, y.
				if (x == 0xFE) x = 0xFF;
				decorType = x;
				
				if (decorType == 0xFF) break;
				
				x = in.read();
				y = in.read();
				temp.addElement(new Decoration(decorType, x, y));
			}
			
			for (int c = 0; c < temp.size(); c++)
			{
				spawns.addElement(temp.elementAt(c));
			}
			
			int linkFlag = in.read();
			hasLinks = (linkFlag == 1);
			// Each entry is x, y, a two-byte id, then width and height bytes.
			int numEntries = in.read();
			
			// entries are grouped into horizontal or vertical runs; each run gets one label
			Vector xi = new Vector();
			Vector yi = new Vector();
			int firstX = -1, firstY = -1, groupState = -1;
			int lastX = 0, lastY = 0;
			// The first entry starts a run. A later entry joins the run in either of two cases. In
			// the first, it shares the first entry's column and Player.c of its y step from the
			// previous entry is at most 1. In the second, it shares the first entry's row and
			// entryX - lastX is at most 1. An entry in that row or column within those steps that
			// matches neither case, such as a repeat of the first position, is left out. Any other
			// entry closes the run with a label and starts a new run.
			for (int entry = 0; entry < numEntries; entry++)
			{
				int entryX = in.read();
				int entryY = in.read();
				if (groupState == -1) // first entry
				{
					firstX = entryX;
					firstY = entryY;
					groupState = 0;
					xi.addElement(entryX + "");
					yi.addElement(entryY + "");
					lastX = entryX;
					lastY = entryY;
				}
				else if (firstY != entryY && entryX == firstX && Player.c(entryY - lastY) <= 1) // continues a vertical run
				{
					xi.addElement(entryX + "");
					yi.addElement(entryY + "");
					lastX = entryX;
					lastY = entryY;
				}
				else if (firstY == entryY && firstX != entryX && entryX - lastX <= 1) // continues a horizontal run
				{
					xi.addElement(entryX + "");
					yi.addElement(entryY + "");
					lastX = entryX;
					lastY = entryY;
				}
				else if ((firstY == entryY || firstX == entryX) && Player.c(entryY - lastY) <= 1 && entryX - lastX <= 1)
				{
					// nothing to do
				}
				else
				{
					// close the current run and add its label
					int item_x = minOf(xi);
					int item_y = minOf(yi);
					
					// A multi-entry run is labelled at the midpoint of its smallest and largest
					// tile coordinates in pixels: x tiles 4,5,6 in row 7 give ((4+6)*16)/2 = 80
					// and ((7+7)*16)/2 = 112. A single entry uses its tile's top-left pixel.
					if (xi.size() > 1)
					{
						int item_width = 0;
						int item_height = 0;
						
						item_width = maxOf(xi);
						item_height = maxOf(yi);
						
						item_x += item_width;
						item_y += item_height;
						
						item_x = item_x * 16;
						item_y = item_y * 16;
						
						item_x /= 2;
						item_y /= 2;
					}
					else
					{
						item_x = item_x << 4;
						item_y = item_y << 4;
					}
					
					int offset = 0;
					
					// Only maps of at least 20 by 20 move the label. Within 3 columns of the left
					// edge it moves 32 right and 16 up, and within 3 of the right edge 32 left and
					// 16 up; otherwise offset is 8. Within 4 rows of the top it moves 32 down with
					// offset 4, past height-4 it moves 32 up with offset -5, and otherwise it
					// moves 24 down. The row rule's offset replaces the column rule's.
					if (width >= 20 && height >= 20)
					{
						if (item_x / 16 < 3)
						{
							item_x += 32;
							item_y -= 16;
						}
						else
						{
							if (item_x / 16 >= width - 3)
							{
								item_x -= 32;
								item_y -= 16;
							}
							else
							{
								offset = 8;
							}
						}
						
						if (item_y / 16 < 4)
						{
							offset = 4;
							item_y += 32;
						}
						else
						{
							if (item_y / 16 > height - 4)
							{
								offset = -5;
								item_y -= 32;
							}
							else
							{
								item_y += 24;
							}
						}
					}
					
					char[] labelChars = "".toCharArray();
					labelChars[1] ^= 0x7f3b;
					SpeechBubble sb = new SpeechBubble(StringCipherWorker.decryptString(labelChars, 13180 << 16 | 0x53f9), item_x + offset, item_y);
					labels.addElement(sb);
					
					xi.removeAllElements();
					yi.removeAllElements();
					
					firstX = entryX;
					firstY = entryY;
					
					lastX = entryX;
					lastY = entryY;
					
					groupState = 0;
					xi.addElement(entryX + "");
					yi.addElement(entryY + "");
				}
				// Every entry, whether in a run or not, marks its cell with 2000000000 plus its
				// index, which entryAt decodes.
				cellIndex[(entryY * width) + entryX] = 2000000000 + entry;
				
				TileLink te = null;
				int[] tileid = { in.read(), in.read() };
				short tileid2 = 0;
				
				// little-endian 16-bit value
				for (int a1 = tileid.length - 1; a1 >= 0; a1--)
				{
					tileid2 = (short)(tileid2 << 8);
					tileid2 = (short)(tileid2 | (0xFF & tileid[a1]));
				}
				
				int width1 = in.read();
				int height1 = in.read();
				te = new TileLink(tileid2, width1, height1);
				entries.addElement(te);
			}
			
			// label for the last run
			int item_x = minOf(xi);
			int item_y = minOf(yi);
			
			if (xi.size() > 1)
			{
				int item_width = 0;
				int item_height = 0;
				item_width = maxOf(xi);
				item_height = maxOf(yi);
				item_x += item_width;
				item_y += item_height;
				item_x = item_x * 16;
				item_y = item_y * 16;
				
				item_x /= 2;
				item_y /= 2;
			}
			else
			{
				item_x = item_x << 4;
				item_y = item_y << 4;
			}
			
			int offset = 0;
			
			// Same placement as inside the loop, except the top and bottom limits here are 3 rows.
			if (width >= 20 && height >= 20)
			{
				if (item_x / 16 < 3)
				{
					item_x += 32;
					item_y -= 16;
				}
				else
				{
					if (item_x / 16 >= width - 3)
					{
						item_x -= 32;
						item_y -= 16;
					}
					else
					{
						offset = 8;
					}
				}
				
				if (item_y / 16 < 3)
				{
					offset = 4;
					item_y += 32;
				}
				else
				{
					if (item_y / 16 > height - 3)
					{
						offset = -5;
						item_y -= 32;
					}
					else
					{
						item_y += 24;
					}
				}
			}
			
			char[] lastLabelChars = "".toCharArray();
			lastLabelChars[2] ^= 0x2f6f;
			SpeechBubble sb = new SpeechBubble(StringCipherWorker.decryptString(lastLabelChars, 386 << 16 | 0x34b6), item_x + offset, item_y);
			labels.addElement(sb);
			
			// Each creature is three bytes passed to Creature with the archive r; they are read
			// only when gameScreen exists.
			int creatureCount = in.read();
			char[] archiveChars = "".toCharArray();
			archiveChars[6] ^= 0x38f7;
			r = new ResourceArchive(StringCipherWorker.decryptString(archiveChars, 22959 << 16 | 0x4a68), null);
			if (GameCanvas.gameScreen != null)
			{
				for (int c = 0; c < creatureCount; c++)
				{
					int at4 = in.read();
					int at5 = in.read();
					int at6 = in.read();
					Creature creature = new Creature(at4, at5, at6, r);
					
					if (Player.M != null)
					{
						// When the creature's kind equals Player.M.f, its cK and cL are copied
						// into M.a and M.b.
						if (Player.M.f == creature.kind)
						{
							Player.M.a = creature.cK;
							Player.M.b = creature.cL;
						}
					}
					GameCanvas.gameScreen.l.addElement(creature);
				}
			}
			// Closed only after every creature has been built from it.
			r.close();
			ResourceArchive.release();
			
			// One pixel per cell: the 1x1 source at x = tile id in Config.L is drawn at the cell's
			// coordinates. An override's id takes the place of the base tile, and empty cells are
			// left undrawn.
			mapImage = Image.createImage(width, height);
			Graphics g = mapImage.getGraphics();
			for (int x1 = 0; x1 < width; x1++) // cols
			{
				for (int y1 = 0; y1 < height; y1++) // rows
				{
					if (cellOverrides.get(new Integer(y1 * width + x1)) != null)
					{
						Cell cl = (Cell)cellOverrides.get(new Integer(y1 * width + x1));
						g.drawRegion(Config.L, 0, cl.c, 1, 1, 0, cl.a, cl.b, 0);
					}
					else
					{
						int xf = y1 * width + x1;
						short tilee = tiles[xf];
						if (tilee == 255)
						{
							continue;
						}
						g.drawRegion(Config.L, 0, tilee, 1, 1, 0, x1, y1, 0);
					}
				}
			}
		}
		catch (Exception e)
		{
			// Any failure while loading builds a message from the level id and the exception, then
			// ends the MIDlet through notifyDestroyed.
			char[] errorChars = "".toCharArray();
			errorChars[1] ^= 0x1958;
			StringBuffer s = new StringBuffer(StringCipherWorker.decryptString(errorChars, 14985 << 16 | 0xb7e)).append(id);
			char[] detailChars = "".toCharArray();
			detailChars[2] ^= 0x4444;
			s.append(StringCipherWorker.decryptString(detailChars, 32232 << 16 | 0x5df7)).append(e.toString()).toString();
			((MIDlet)GameMidlet.instance2).notifyDestroyed();
		}
		// Runs after both the normal and the failed path.
		if (GameCanvas.gameScreen != null)
		{
			GameCanvas.gameScreen.a();
		}
		
		// On pointer devices Player.aQ becomes a Player.aq by Player.ar grid capped at the map
		// size; with aq 40 and width 25 the first dimension is 25.
		if (((b.ixtatec.microedition.ui.BaseCanvas)GameCanvas.instance).hasPointerEvents())
		{
			int wx = Player.aq;
			if (wx > width) wx = width;
			
			int wy = Player.ar;
			if (wy > height) wy = height;
			
			Player.aQ = new byte[wx][wy];
		}
	}
	
	/**
	 * Codes 0, 70 and 80 store mode 0, codes 3 through 10 store 1 through 8, and 202 stores 9.
	 * Every other code leaves mode unchanged.
	 */
	public static void setMode(int mode)
	{
		switch(mode)
		{
			case 0:
				TileMap.mode = 0;
				return;
			case 1: return;
			case 2: return;
			case 3:
				TileMap.mode = 1;
				return;
			case 4:
				TileMap.mode = 2;
				return;
			case 5:
				TileMap.mode = 3;
				return;
			case 6:
				TileMap.mode = 4;
				return;
			case 7:
				TileMap.mode = 5;
				return;
			case 8:
				TileMap.mode = 6;
				return;
			case 9:
				TileMap.mode = 7;
				return;
			case 10:
				TileMap.mode = 8;
				return;
			case 11: return;
			case 70:
			case 80:
				TileMap.mode = 0;
				break;
			case 100: return;
			case 101: return;
			case 102: return;
			case 110: return;
			case 111: return;
			case 112: return;
			case 202:
				TileMap.mode = 9;
				return;
			default:
				break;
		}
	}
}
