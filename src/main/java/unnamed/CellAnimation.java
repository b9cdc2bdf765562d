/*
 * Parses a packed binary animation description into frame rectangles, layers of positioned cell
 * references, an index list and four byte tables. It draws a layer by cutting each referenced
 * frame out of a sprite image. The constructor reads the whole blob in one pass, in stream order.
 * getTable and getByte find tables through the static tableMap. The static initializer fills
 * tableMap and clears() sets it to null, so lookups after clears() need cinitclone() to run again.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CellAnimation
{
    private Vector layers;
    private Vector tables;
    private Frame[] frames;
    public byte indexes[];
    // Maps a table slot to one of the four loaded tables
    private static byte tableMap[];

    public static void cinitclone() 
    {
        // Slots 0 and 1 keep the default 0 and map to the first table. Slot 2 maps to the second,
        // 3 to the third, 4 to the fourth, and 5 through 8 to the second. Example: getTable(6)
        // returns tables element 1.
        byte table[] = new byte[9];
        table[2]=1;
        table[3]=2;
        table[4]=3;
        table[5]=1;
        table[6]=1;
        table[7]=1;
        table[8]=1;
        tableMap=table;
    }

    static 
    {
        Static.regClass(51);
        cinitclone();
    }

    public CellAnimation(byte data[])
    {
        layers = new Vector();
        tables = new Vector();
        try
        {
            DataInputStream datainputstream;
            // The first byte is a signed frame count. Each frame is five unsigned bytes, passed to
            // Frame in stream order.
            int i = (datainputstream = new DataInputStream(new ByteArrayInputStream(data))).readByte();
            //Load Frames
            frames = new Frame[i];
            for(int j = 0; j < i; j++)frames[j] = new Frame(datainputstream.readUnsignedByte(), datainputstream.readUnsignedByte(), datainputstream.readUnsignedByte(), datainputstream.readUnsignedByte(), datainputstream.readUnsignedByte());

            //Load Layers
            short layerCount = datainputstream.readShort();
            for(int k = 0; k < layerCount; k++)
            {
                Vector vector = new Vector();
                // A signed byte gives the number of cells in this layer. Each CellRef reads two
                // shorts and a byte, which drawLayer uses as x offset, y offset and frame number.
                int l = datainputstream.readByte();
                for(int i1 = 0; i1 < l; i1++)vector.addElement(new CellRef(datainputstream.readShort(), datainputstream.readShort(), datainputstream.readByte()));
                layers.addElement(new Layer(vector));
            }
            //Load Indexes
            short indexCount = datainputstream.readShort();
            indexes = new byte[indexCount];
            // Each index is stored as a short but kept as a byte, so a stored value of 200 becomes
            // -56.
            for(int l1 = 0; l1 < indexCount; l1++)indexes[l1] = (byte)datainputstream.readShort();

            //Skip two unused bytes
            datainputstream.readByte();
            datainputstream.readByte();
            //Load Tables
            byte size1;
            // Each table is a signed length byte followed by that many bytes. The four tables must
            // stay in this order because tableMap refers to them by position 0 to 3.
            byte tableData1[] = new byte[size1 = datainputstream.readByte()];
            datainputstream.read(tableData1);
            Tile tile = new Tile(tableData1);
            tables.addElement(tile);

            byte size2;
            byte tableData2[] = new byte[size2 = datainputstream.readByte()];
            datainputstream.read(tableData2);
            tile = new Tile(tableData2);
            tables.addElement(tile);

            byte size3;
            byte tableData3[] = new byte[size3 = datainputstream.readByte()];
            datainputstream.read(tableData3);
            tile = new Tile(tableData3);
            tables.addElement(tile);

            byte size4;
            byte tableData4[] = new byte[size4 = datainputstream.readByte()];
            datainputstream.read(tableData4);
            tile = new Tile(tableData4);
            tables.addElement(tile);
        }
        catch(Exception exception)
        {
            // Any read error stops parsing at that point. Fields filled before the error keep
            // their values, so a truncated blob leaves later vectors short or indexes null.
            exception.printStackTrace();
        }
    }

    public final Tile getTable(int i)
    {
        return (Tile)tables.elementAt(tableMap[i]);
    }

    public final int getByte(int i, int j)
    {
        Tile tile = (Tile)tables.elementAt(tableMap[j]);
        // An out-of-range position reads as 0 instead of throwing. For example, position 10 of an
        // 8-byte table gives 0.
        if(i < tile.values.length)return tile.values[i];
        else return 0;
    }

    public final void drawLayer(Graphics graphics, int layerIndex, int x, int y, int transform, Image image)
    {
        if(image == null)return;
        Layer layer = (Layer)layers.elementAt(layerIndex);
        try
        {
            for(int i1 = 0; i1 < layer.cells.size(); i1++)
            {
                CellRef cellref = (CellRef)layer.cells.elementAt(i1);
                Frame frame = frames[cellref.frame];
                // In the Sprite transform constants used by drawRegion, 2 is TRANS_MIRROR.
                // Negating the offset and subtracting the width keeps the mirrored cell on the
                // other side of the anchor. Example: x 5 and width 16 give -21.
                int offsetX = cellref.x;
                // Mirror the cell offset when drawn flipped
                if(transform == 2)offsetX = -offsetX - frame.width;
                // Anchor 0 is treated as top-left, so x and y give the cell's top-left corner.
                graphics.drawRegion(image, frame.x, frame.y, frame.width, frame.height, transform, x + offsetX, y + cellref.y, 0);
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
    
    public static void clears() {
        tableMap=null;
    }
}
