/*
 * Loads the current level's tile map into static state. init reads a byte stream, taken from a
 * class resource named after the level or from a given array, and builds tile ids, per-tile flags,
 * overlay cells, items, grouped spot labels with their records, monsters and a mini map with one
 * pixel per tile. drawTerrain and drawCells draw the visible part each frame, and isBlockedAt and
 * recordAt answer position queries; all of them index by row * width + column. resourceData must
 * be filled before init, and after clears, cinitclone must run again.
 */
package unnamed;

import game.GameMidlet;
import ixtatec.microedition.ui.InputCanvas;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.MIDlet;

// Tile map of the current level; all members are static.
public final class GameConfig
{
    /**
     * Map size in tiles, taken from the first two bytes of the stream.
     */
    public static int width = 0;
    public static int height = 0;
    /**
     * Shift between pixels and tiles; 4 means 16-pixel tiles. isBlockedAt, recordAt and
     * drawTerrain use it, while init and drawCells use 4 or 16 directly.
     */
    private static int tileShift;
    /**
     * Map size in pixels, which is the tile size times 16.
     */
    public static int pixelWidth = 0;
    public static int pixelHeight = 0;
    /**
     * MapItem objects read from the item section, three bytes each.
     */
    public static Vector entries;
    /**
     * AnimatedLabel markers, one for each group of adjacent spots, placed near the group's centre.
     */
    public static Vector spots;
    /**
     * Tile id per cell in row-major order; 255 means there is no terrain tile.
     */
    private static short[] tiles = null;
    /**
     * Holds resourceData[tile] for a drawn tile, 0 for an empty one, and 2000000000 plus a records
     * index for a spot tile.
     */
    public static int[] tileFlags = null;
    /**
     * Flag table indexed by tile id; it is not filled in this class.
     */
    public static int[] resourceData = null;
    /**
     * Mini map with one pixel per tile, built at the end of init.
     */
    public static Image mapImage = null;
    public static short gameCode;
    /**
     * Set by setStateFromCode; cinitclone starts it at -1.
     */
    public static byte currentIndex;
    public static int lastSerial;
    /**
     * Overlay cells keyed by Integer(y * width + x); a later cell at the same key replaces the
     * earlier one.
     */
    private static Hashtable cells;
    /**
     * One MapRecord per spot in stream order, so the k-th spot's record is at index k.
     */
    private static Vector records;
    /**
     * True when the byte that follows the item list equals 1.
     */
    public static boolean hasFlag = false;

    static
    {
        // Registers this class under id 66 before the static state is set up.
        Static.regClass(66);
        cinitclone();
    }

    /**
     * Creates empty collections, sets currentIndex to -1 and tileShift to 4; the static block
     * calls it, and it restores usable state after clears.
     */
    public static void cinitclone()
    {
        entries = new Vector();
        spots = new Vector();
        gameCode = 0;
        currentIndex = -1;
        lastSerial = 0;
        cells = new Hashtable();
        records = new Vector();
        tileShift = 4;
    }

    /**
     * Clears the asset caches and the records, then rebuilds the actor list so it holds only the
     * player and its companion if there is one. Tiles, entries and spots are left alone, since
     * init replaces them.
     */
    public static void resetLevel()
    {
        GameAssets.resetTiles();
        GameAssets.resetAll();
        GameAssets.clearOverlayImage();
        GameAssets.clearTileCache();
        records.removeAllElements();
        GameScreen2.menuScreen.actors.removeAllElements();
        GameScreen2.menuScreen.extraActors.removeAllElements();
        GameScreen2.menuScreen.actors.addElement(GameScreen2.menuScreen.player);
        if (GameScreen2.menuScreen.player.companion != null)
            GameScreen2.menuScreen.actors.addElement(GameScreen2.menuScreen.player.companion);
        // Fresh array with ten image slots; the old references are dropped.
        MapPanel.images = new Image[10];
        lastSerial = 0;
    }

    /**
     * Parses one level. The stream holds one unsigned byte per value unless noted: width, height,
     * width*height tile ids, cell blocks, single cells, items, the flag byte, spots with their
     * records, then monsters. Any exception ends the MIDlet, but onMapLoaded and the touch grid
     * setup still run after the try block.
     */
    public static void init(int level, byte[] data)
    {
        try
        {
            // The previous map's tiles, flags and lists are dropped before reading, so none of
            // them carry over into the new level.
            GameAssets.backgroundImage = null;
            GameAssets.loadBackdrop(level);
            tiles = null;
            mapImage = null;
            tileFlags = null;
            entries.removeAllElements();
            spots.removeAllElements();
            records.removeAllElements();
            gameCode = (short) level;
            DataInputStream dio;
            // Without a byte array, the map is read from a class resource whose name ends with the
            // level number.
            if (data == null)
            {
                Class cls = "".getClass();
                char[] chars0 = "".toCharArray();
                chars0[0] ^= 0x2b58;
                InputStream istream = cls.getResourceAsStream(new StringBuffer(LayoutWorker.decodeString(chars0, 19097 << 16 | 0x6133)).append(level).toString());
                dio = new DataInputStream(istream);
            }
            else
            {
                ByteArrayInputStream is = new ByteArrayInputStream(data);
                dio = new DataInputStream(is);
            }
            width = dio.read();
            height = dio.read();
            // With 16-pixel tiles, a map 30 tiles wide is 480 pixels wide.
            pixelWidth = width << 4;
            pixelHeight = height << 4;
            tiles = new short[width * height];
            cells.clear();
            int i = 0;
            tileFlags = new int[width * height];
            while (i < width * height)
            {
                tiles[i] = (short) dio.read();
                // Id 254 is read as 255, so both mean an empty tile.
                if (tiles[i] == 254)
                    tiles[i] = (short) 255;
                // Empty tiles, and -1 from an exhausted stream, keep flag 0 and are never looked
                // up in resourceData.
                if (tiles[i] != (short) 255 && tiles[i] != -1)
                    tileFlags[i] = resourceData[tiles[i]];
                i++;
            }
            // Each cell block is x, y, column count and row count, followed by rows*cols tile
            // bytes row by row; an x of 255 ends the section. Example: the header 2,5,3,2 reads
            // six bytes for columns 2 to 4 on rows 5 and 6.
            while ((i = dio.read()) != 255)
            {
                int j = dio.read();
                int k = dio.read();
                int l = dio.read();
                for (int i1 = j; i1 < j + l; i1++)
                {
                    for (int j1 = i; j1 < i + k; j1++)
                    {
                        short key;
                        // A tile byte of 255 inside a block leaves that cell out.
                        if ((key = (short) dio.read()) != 255)
                        {
                            MapCell cell = new MapCell();
                            cell.y = (short) i1;
                            cell.x = (short) j1;
                            cell.tile = key;
                            cells.put(new Integer(i1 * width + j1), cell);
                        }
                    }
                }
            }
            // Each single cell is x, y and tile, read until an x of 255; a tile of 255 skips the
            // cell.
            while ((i = dio.read()) != 255)
            {
                int x = dio.read();
                short key;
                if ((key = (short) dio.read()) != 255)
                {
                    MapCell cell = new MapCell();
                    cell.y = (short) x;
                    cell.x = (short) i;
                    cell.tile = key;
                    cells.put(new Integer(x * width + i), cell);
                }
            }
            Vector v = new Vector();
            // Each item is three bytes; a first byte of 254 or 255 ends the list and is consumed.
            while ((i = dio.read()) != 254 && i != 255)
            {
                int j = dio.read();
                int k = dio.read();
                v.addElement(new MapItem(i, j, k));
            }
            for (int ii = 0; ii < v.size(); ii++)
                entries.addElement(v.elementAt(ii));
            hasFlag = dio.read() == 1;
            // The spot count comes next; each spot is x, y, two command bytes, then the id and num
            // bytes.
            int nSpots = dio.read();
            Vector xList = new Vector();
            Vector yList = new Vector();
            // Grouping state: mode -1 means no group has started yet, start holds the group's
            // first spot and prev holds the last spot added.
            int mode = -1;
            int startX = -1;
            int startY = -1;
            int prevX = 0;
            int prevY = 0;
            for (int k = 0; k < nSpots; k++)
            {
                int j = dio.read();
                int y = dio.read();
                // The first spot opens a group.
                if (mode == -1)
                {
                    startX = j;
                    startY = y;
                    mode = 0;
                    xList.addElement(String.valueOf(j));
                    yList.addElement(String.valueOf(y));
                    prevX = j;
                    prevY = y;
                }
                else if (j == startX && y != startY && GameScreen2.abs(y - prevY) <= 1)
                {
                    // Joins a vertical run: same x as the group start, a different y, and at most
                    // one row away from the previous spot.
                    xList.addElement(String.valueOf(j));
                    yList.addElement(String.valueOf(y));
                    prevX = j;
                    prevY = y;
                }
                else if (y == startY && j != startX && j - prevX <= 1)
                {
                    // Joins a horizontal run: same y as the start, a different x, and x at most
                    // one more than the previous x; a smaller x also passes, since only this
                    // difference is checked.
                    xList.addElement(String.valueOf(j));
                    yList.addElement(String.valueOf(y));
                    prevX = j;
                    prevY = y;
                }
                else if ((j != startX && y != startY) || GameScreen2.abs(y - prevY) > 1 || j - prevX > 1)
                {
                    // Any other spot closes the current group, places its label and starts a new
                    // group. A spot equal to the start that sits next to the previous spot matches
                    // no branch, so it adds no coordinate, although its record below is still
                    // stored.
                    int midX = minValue(xList);
                    int midY = minValue(yList);
                    int finalX = 0;
                    int finalY = 0;
                    // The label goes at 16 * (min + max) / 2 on each axis. Example: x from 5 to 7
                    // with y 3 gives (96, 48), while a single spot at (5, 3) gives (80, 48).
                    if (xList.size() > 1)
                    {
                        int xSum = 16 * (midX + maxValue(xList));
                        int ySum = 16 * (midY + maxValue(yList));
                        finalX = xSum / 2;
                        finalY = ySum / 2;
                    }
                    else
                    {
                        finalX = midX << 4;
                        finalY = midY << 4;
                    }
                    int dirOffset = 0;
                    // On maps of at least 20 by 20 tiles, labels near an edge are pulled inward.
                    // Within 3 columns of a side the label moves 32 pixels inward and 16 up,
                    // otherwise dirOffset adds 8 to x. Within 4 rows of the top or bottom it moves
                    // 32 inward and dirOffset becomes 4 or -5, otherwise it moves 24 down.
                    if (width >= 20 && height >= 20)
                    {
                        if (finalX / 16 < 3)
                        {
                            finalX += 32;
                            finalY -= 16;
                        }
                        else if (finalX / 16 >= width - 3)
                        {
                            finalX -= 32;
                            finalY -= 16;
                        }
                        else
                        {
                            dirOffset = 8;
                        }
                        if (finalY / 16 < 4)
                        {
                            finalY += 32;
                            dirOffset = 4;
                        }
                        else if (finalY / 16 > height - 4)
                        {
                            finalY -= 32;
                            dirOffset = -5;
                        }
                        else
                        {
                            finalY += 24;
                        }
                    }
                    char[] chars = "".toCharArray();
                    chars[1] ^= 0x7f3b;
                    AnimatedLabel bubble = new AnimatedLabel(LayoutWorker.decodeString(chars, 13180 << 16 | 0x53f9), finalX + dirOffset, finalY);
                    spots.addElement(bubble);
                    // The current spot starts the new group.
                    xList.removeAllElements();
                    yList.removeAllElements();
                    startX = j;
                    startY = y;
                    prevX = j;
                    prevY = y;
                    mode = 0;
                    xList.addElement(String.valueOf(j));
                    yList.addElement(String.valueOf(y));
                }
                // flags of 2000000000 and above hold an index into records
                tileFlags[y * width + j] = k + 2000000000;
                // The loop shifts and then ORs cmd[1] first and cmd[0] last, so the value is
                // little-endian: the bytes 0x34 then 0x12 give 0x1234.
                int[] cmd = new int[2];
                cmd[0] = dio.read();
                cmd[1] = dio.read();
                int cmdValue = 0;
                for (int i5 = 1; i5 >= 0; cmdValue |= 0xff & cmd[i5--])
                    cmdValue <<= 8;
                int id = dio.read();
                int num = dio.read();
                // The value is stored as a short, so values of 0x8000 and up become negative.
                MapRecord spot2 = new MapRecord((short) cmdValue, id, num);
                records.addElement(spot2);
            }
            // The last open group is placed here with the same arithmetic, except that the top and
            // bottom thresholds are 3 rows instead of 4. With no spots, both lists are empty,
            // minValue returns 10000, and a label is still added far beyond the map.
            int midX = minValue(xList);
            int midY = minValue(yList);
            int finalX = 0;
            int finalY = 0;
            int dirOffset = 0;
            if (xList.size() > 1)
            {
                int xSum = 16 * (midX + maxValue(xList));
                int ySum = 16 * (midY + maxValue(yList));
                finalX = xSum / 2;
                finalY = ySum / 2;
            }
            else
            {
                finalX = midX << 4;
                finalY = midY << 4;
            }
            if (width >= 20 && height >= 20)
            {
                if (finalX / 16 < 3)
                {
                    finalX += 32;
                    finalY -= 16;
                }
                else if (finalX / 16 >= width - 3)
                {
                    finalX -= 32;
                    finalY -= 16;
                }
                else
                {
                    dirOffset = 8;
                }
                if (finalY / 16 < 3)
                {
                    finalY += 32;
                    dirOffset = 4;
                }
                else if (finalY / 16 > height - 3)
                {
                    finalY -= 32;
                    dirOffset = -5;
                }
                else
                {
                    finalY += 24;
                }
            }
            char[] chars2 = "".toCharArray();
            chars2[2] ^= 0x2f6f;
            AnimatedLabel bubble2 = new AnimatedLabel(LayoutWorker.decodeString(chars2, 386 << 16 | 0x34b6), finalX + dirOffset, finalY);
            spots.addElement(bubble2);
            // Number of monsters.
            i = dio.read();
            char[] chars3 = "".toCharArray();
            chars3[6] ^= 0x38f7;
            ResourceArchive rs = new ResourceArchive(LayoutWorker.decodeString(chars3, 22959 << 16 | 0x4a68), null);
            // Monsters are read only when the menu screen exists; each one takes three bytes, read
            // left to right because Java evaluates arguments in that order.
            if (GameScreen2.menuScreen != null)
            {
                for (int k = 0; k < i; k++)
                {
                    Monster mon = new Monster(dio.read(), dio.read(), dio.read(), rs);
                    // A tracked mob of the same kind takes this monster's position; when several
                    // match, the last one wins.
                    if (GameScreen.trackedMob != null && GameScreen.trackedMob.kind == mon.kind)
                    {
                        GameScreen.trackedMob.x = mon.posX;
                        GameScreen.trackedMob.y = mon.posY;
                    }
                    GameScreen2.menuScreen.actors.addElement(mon);
                }
            }
            // The archive is closed and releaseInstance is called once every monster has been
            // built.
            rs.close();
            ResourceArchive.releaseInstance();
            // Each pixel is copied from column 0 of backdropImage, at the row equal to the tile
            // id. A cell at a position takes precedence over its base tile, and tile 255 leaves
            // the pixel unpainted.
            Graphics g = (mapImage = Image.createImage(width, height)).getGraphics();
            for (int x = 0; x < width; x++)
            {
                for (int y = 0; y < height; y++)
                {
                    if (cells.get(new Integer(y * width + x)) != null)
                    {
                        MapCell cell2 = (MapCell) cells.get(new Integer(y * width + x));
                        g.drawRegion(GameAssets.backdropImage, 0, cell2.tile, 1, 1, 0, cell2.x, cell2.y, 0);
                    }
                    else
                    {
                        short key;
                        if ((key = tiles[y * width + x]) != 255)
                            g.drawRegion(GameAssets.backdropImage, 0, key, 1, 1, 0, x, y, 0);
                    }
                }
            }
        }
        catch (Exception ex)
        {
            // Any exception during loading ends the MIDlet.
            char[] chars4 = "".toCharArray();
            chars4[1] ^= 0x1958;
            StringBuffer sb2 = new StringBuffer(LayoutWorker.decodeString(chars4, 14985 << 16 | 0xb7e)).append(level);
            char[] chars5 = "".toCharArray();
            chars5[2] ^= 0x4444;
            sb2.append(LayoutWorker.decodeString(chars5, 32232 << 16 | 0x5df7)).append(ex.toString()).toString();
            ((MIDlet) GameMidlet.instance).notifyDestroyed();
        }
        // These steps run after the try block whether or not loading threw.
        if (GameScreen2.menuScreen != null)
            GameScreen2.menuScreen.onMapLoaded();
        // On pointer devices the touch grid is the screen grid clamped to the map, so gridCols 15
        // on a 12-wide map gives 12 columns.
        if (((InputCanvas) GameScreen2.instance6).hasPointerEvents())
        {
            int hudW = GameScreen.gridCols;
            if (hudW > width)
                hudW = width;
            int hudH = GameScreen.gridRows;
            if (hudH > height)
                hudH = height;
            GameScreen.touchGrid = new byte[hudW][hudH];
        }
    }

    /**
     * Returns the largest of the decimal strings in v, parsing each one back to an int; an empty
     * vector returns -10.
     */
    private static int maxValue(Vector v)
    {
        int max = -10;
        for (int i = 0; i < v.size(); i++)
        {
            // parse decimal string
            String s = (String) v.elementAt(i);
            int val = Integer.parseInt(s);
            if (max < val)
                max = val;
        }
        return max;
    }

    /**
     * Returns the smallest of the decimal strings in v; an empty vector returns 10000.
     */
    private static int minValue(Vector v)
    {
        int min = 10000;
        for (int i = 0; i < v.size(); i++)
        {
            String s = (String) v.elementAt(i);
            int val = Integer.parseInt(s);
            if (min > val)
                min = val;
        }
        return min;
    }

    /**
     * Codes 0, 70 and 80 give 0, codes 3 to 10 give the code minus 2, and 202 gives 9; every other
     * code leaves currentIndex unchanged. Example: code 6 sets 4.
     */
    public static void setStateFromCode(final int code)
    {
        switch (code)
        {
        case 0:
            currentIndex = 0;
            return;
        case 1:
            return;
        case 2:
            return;
        case 3:
            currentIndex = 1;
            return;
        case 4:
            currentIndex = 2;
            return;
        case 5:
            currentIndex = 3;
            return;
        case 6:
            currentIndex = 4;
            return;
        case 7:
            currentIndex = 5;
            return;
        case 8:
            currentIndex = 6;
            return;
        case 9:
            currentIndex = 7;
            return;
        case 10:
            currentIndex = 8;
            return;
        case 11:
            return;
        case 70:
        case 80:
            currentIndex = 0;
            break;
        case 100:
            return;
        case 101:
            return;
        case 102:
            return;
        case 110:
            return;
        case 111:
            return;
        case 112:
            return;
        case 202:
            currentIndex = 9;
            return;
        default:
            break;
        }
    }

    /**
     * Draws columns from firstCol up to but not including lastCol, and rows the same way. Each
     * tile is a 16 by 16 region of backgroundImage at source y tile << tileShift, so tile 7 is cut
     * from y 112. Does nothing before a map is loaded.
     */
    public static final void drawTerrain(Graphics g)
    {
        if (tiles == null)
            return;
        for (int i = GameScreen2.menuScreen.firstCol; i < GameScreen2.menuScreen.lastCol; i++)
        {
            for (int y = GameScreen2.menuScreen.firstRow; y < GameScreen2.menuScreen.lastRow; y++)
            {
                short t;
                if ((t = tiles[y * width + i]) != 255)
                    g.drawRegion(GameAssets.backgroundImage, 0, t << tileShift, 16, 16, 0, i << tileShift, y << tileShift, 0);
            }
        }
    }

    /**
     * Tests every cell each frame, since cells are kept in a hash table and not by row. A cell is
     * drawn when its row lies within firstRow to lastRow and its column lies within one tile of
     * firstCol to lastCol, both ranges inclusive.
     */
    public static final void drawCells(Graphics g)
    {
        if (cells.size() <= 0)
            return;
        Enumeration ee = cells.keys();
        MapCell cell;
        while (ee.hasMoreElements())
        {
            Integer location = (Integer) ee.nextElement();
            cell = (MapCell) cells.get(location);
            if (cell.y >= GameScreen2.menuScreen.firstRow && cell.y <= GameScreen2.menuScreen.lastRow)
            {
                if (cell.x >= GameScreen2.menuScreen.firstCol - 1 && cell.x <= GameScreen2.menuScreen.lastCol + 1)
                {
                    g.drawRegion(GameAssets.backgroundImage, 0, cell.tile << 4, 16, 16, 0, cell.x << 4, cell.y << 4, 0);
                }
            }
        }
    }

    /**
     * Turns a pixel position into a tile index: (40, 20) with tileShift 4 is tile (2, 1), index
     * width + 2. An index outside tileFlags counts as blocked; otherwise the flag bit of value 2
     * blocks, except on spot tiles of 2000000000 or more. Only the index is range-checked, so an x
     * past the right edge reads a tile on the next row. The third argument is not read.
     */
    public static final boolean isBlockedAt(final int x, final int y, final int unused)
    {
        int idx = (y >> tileShift) * width + (x >> tileShift);
        if (idx >= 0 && idx < tileFlags.length)
        {
            if (tileFlags[idx] < 2000000000 && (tileFlags[idx] & 2) == 2)
                return true;
            return false;
        }
        return true;
    }

    /**
     * Uses the same index rule as isBlockedAt and returns the spot's record, or null when the tile
     * has no spot marker or the index falls outside tileFlags.
     */
    public static final MapRecord recordAt(final int x, final int y)
    {
        if ((y >> tileShift) * width + (x >> tileShift) < tileFlags.length && (y >> tileShift) * width + (x >> tileShift) >= 0)
        {
            if (tileFlags[(y >> tileShift) * width + (x >> tileShift)] >= 2000000000)
                return (MapRecord) records.elementAt(tileFlags[(y >> tileShift) *
                                                         width + (x >> tileShift)] - 2000000000);
            return null;
        }
        return null;
    }

    /**
     * Resets every static field, leaving the collections null and tileShift at 0; cinitclone must
     * run again before init, resetLevel or drawCells.
     */
    public static void clears()
    {
        width = 0;
        height = 0;
        pixelWidth = 0;
        pixelHeight = 0;
        entries = null;
        spots = null;
        tiles = null;
        tileFlags = null;
        resourceData = null;
        mapImage = null;
        gameCode = 0;
        currentIndex = 0;
        lastSerial = 0;
        cells = null;
        records = null;
        hasFlag = false;
        tileShift = 0;
    }
}
