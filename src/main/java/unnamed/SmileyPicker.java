/*
 * Picker drawn over the menu screen as a 10x10 grid of 16 px cells, labelled from a packet read by
 * loadEntries. The selected cell moves with the 2/4/6/8 keys, or is set by a pointer release on
 * the grid, which also runs the left command at once. onStart runs on every show and rebuilds both
 * soft-key commands and the grid origin. One instance is kept in a static field until clears()
 * drops it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SmileyPicker extends BaseScreen {

   public Vector entries = new Vector();
   /**
    * Index 0..99 of the highlighted cell: column selectedCell % 10, row selectedCell / 10.
    */
   byte selectedCell;
   private int originX;
   private int originY;
   private static SmileyPicker instance;

   public static void cinitclone() {
   }

   static
   {
        Static.regClass(0);
        cinitclone();
   }

   public static SmileyPicker getInstance() {
        if(instance == null)
        {
            return instance = new SmileyPicker();
        } else
        {
            return instance;
        }
   }

   public SmileyPicker() {
   }

   /**
    * Packet layout is a count byte, then one byte per entry. Each entry is stored as text, and
    * values under 10 get a fixed prefix. The list is replaced first, so earlier entries are gone
    * even if reading fails, and a count of zero or below leaves it empty.
    */
   public final void loadEntries(PacketBuffer packetbuffer) {
        try
        {
            entries = new Vector();
            byte byte1 = packetbuffer.input().readByte();
            for(int i = 0; i < byte1; i++)
            {
                byte byte2 = packetbuffer.input().readByte();
                Vector vector = entries;
                String s;
                if(byte2 < 10)
                {
                    char[] cs = "".toCharArray();
                    cs[0] ^= 0x5f56;
                    s = LayoutWorker.decodeString(cs, 14301 << 16 | 0x6abc);
                } else
                {
                    s = "";
                }
                vector.addElement((new StringBuffer(String.valueOf(s))).append(byte2).toString());
            }
        }
        catch(Exception exception)
        {
            // a broken packet keeps the entries read so far
        }
   }

   public final void paint(Graphics g) {
        GameScreen2.menuScreen.paint(g);
        GameScreen2.resetGraphics(g);
        GameAssets.drawTiledPanel(g, originX - 5, originY - 5, 171, 171);

        g.setColor(0xffffff);
        // Cell n sits at (n%10*16, n/10*16) from the origin, so cell 37 is at originX+112,
        // originY+48. The white fill comes before the cell images, which are drawn over it.
        g.fillRect(originX + (selectedCell % 10 << 4), originY + (selectedCell / 10 << 4), 16, 16);
        // 10 x 10 grid of 16 px cells
        for(int i = 0; i < 100; i++) {
            g.drawImage(GameAssets.hudImage, originX + (i % 10 << 4), originY + (i / 10 << 4), 0);
        }

        // Entry k is labelled in cell k, 3 px right and 2 px down inside it.
        for(int k = 0; k < entries.size(); k++) {
            String s = (String)entries.elementAt(k);
            Configs.fonts[1].drawString(g, s, originX + 3 + (k % 10 << 4), originY + 2 + (k / 10 << 4), 0);
        }

        super.paint(g);
   }

   public final void onExit() {
        GameScreen2.menuScreen.onExit();
        super.onExit();
   }

   public final void handleKeys() {
        // One move per call, and the key's held flag is cleared so each press moves once. Down and
        // right wrap past 99 to 0, and up and left wrap below 0 to 99, so down from 95 goes to 0,
        // not 5.
        if(GameScreen2.keysHeld[8])
        {
            GameScreen2.keysHeld[8] = false;
            selectedCell += 10;
            if(selectedCell > 99)
            {
                selectedCell = 0;
            }
        } else
        if(GameScreen2.keysHeld[4])
        {
            GameScreen2.keysHeld[4] = false;
            selectedCell--;
            if(selectedCell < 0)
            {
                selectedCell = 99;
            }
        } else
        if(GameScreen2.keysHeld[6])
        {
            GameScreen2.keysHeld[6] = false;
            selectedCell++;
            if(selectedCell > 99)
            {
                selectedCell = 0;
            }
        } else
        if(GameScreen2.keysHeld[2])
        {
            GameScreen2.keysHeld[2] = false;
            selectedCell -= 10;
            if(selectedCell < 0)
            {
                selectedCell = 99;
            }
        }
        // A release inside the 160x160 grid picks the cell under the press position: a press at
        // originX+50, originY+20 gives column 3, row 1, cell 13. The pointer flag is consumed, and
        // the left command runs as if chosen by key.
        if(GameScreen2.isPointerIn(originX, originY, 160, 160) && GameScreen2.pointerUp)
        {
            int i = (GameScreen2.pressX - originX) / 16;
            int j = (GameScreen2.pressY - originY) / 16;
            selectedCell = (byte)(i + j * 10);
            if(selectedCell <= 0)
            {
                selectedCell = 0;
            }
            if(selectedCell > 99)
            {
                selectedCell = 99;
            }
            GameScreen2.pointerUp = false;
            if(leftCommand != null)
            {
                leftCommand.action.execute();
            }
        }
        super.handleKeys();
   }

   /**
    * onStart runs after super.show, so the commands and origin are rebuilt each time the picker
    * opens.
    */
   public final void show() {
        super.show();
        onStart();
   }

   /**
    * The grid is 160 px square. originX centres it horizontally, and originY centres it in the
    * height less 35 but never above 10: on a 320-high screen (320-35)/2 - 80 = 62.
    */
   public final void onStart() {
        super.onStart();

        char[] cs = "".toCharArray();
        cs[1] ^= 0x521a;
        leftCommand = new MenuItem(LayoutWorker.decodeString(cs, 19399 << 16 | 0x184b), new SmileySelectAction(this));
        char[] cs1 = "".toCharArray();
        cs1[1] ^= 0x3937;
        rightCommand = new MenuItem(LayoutWorker.decodeString(cs1, 29956 << 16 | 0x535b), new SmileyCancelAction(this));
        originX = GameScreen2.centerX - 80;
        originY = (GameScreen2.height - 35) / 2 - 80;
        if(originY < 10)
        {
            originY = 10;
        }
   }

   /**
    * The next getInstance builds a fresh picker with cell 0 and no entries.
    */
   public static void clears() {
        instance = null;
   }
}
