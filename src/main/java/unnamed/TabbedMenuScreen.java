/*
 * Singleton overlay screen that loads records from a data stream and groups them into tabs by each
 * record's kind. It paints the tab's records as a list over the screen it was opened from, and
 * changes tab or selection with keys. load must run before painting gives any rows, and activate
 * must run before paint or handleKeys, since both use the previous screen.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TabbedMenuScreen extends BaseScreen {
    /**
     * Created lazily by getInstance and dropped by clears.
     */
    private static TabbedMenuScreen instance;
    /**
     * Static store of all loaded records across tabs. load refills it and clears sets it to null,
     * after which load would fail until cinitclone runs again.
     */
    public static Vector records;
    private BaseScreen previous;
    private int tab;
    private int selected;

    static {
        Static.regClass(50);
        cinitclone();
    }

    public static TabbedMenuScreen getInstance() {
        if (instance == null) {
            instance = new TabbedMenuScreen();
        }
        return instance;
    }

    /**
     * The stream layout is an unsigned byte record count, then for each record: kind, x and y as
     * shorts, name and note as UTF strings, an unsigned byte line count, and that many UTF lines.
     */
    public final void load(DataInputStream in) throws IOException {
        records.removeAllElements();
        // A count of 0 leaves the store empty, so every tab shows nothing.
        for (int n = in.readUnsignedByte(); n > 0; n--) {
            DataRecord record = new DataRecord(this);
            record.kind = in.readShort();
            record.x = in.readShort();
            record.y = in.readShort();
            record.name = in.readUTF();
            record.note = in.readUTF();
            record.lines = new String[in.readUnsignedByte()];
            for (int i = 0; i < record.lines.length; i++) {
                record.lines[i] = in.readUTF();
            }
            records.addElement(record);
        }
        // Tab and selection go back to the start so they cannot point past the new data.
        this.tab = 0;
        this.selected = 0;
    }

    /**
     * Builds a fresh list of the records whose kind equals the current tab, in load order.
     */
    private Vector onTab() {
        Vector shown = new Vector();
        for (int i = 0; i < records.size(); i++) {
            if (((DataRecord) records.elementAt(i)).kind == this.tab) {
                shown.addElement(records.elementAt(i));
            }
        }
        return shown;
    }

    /**
     * Returns the largest kind loaded, or 0 when there are no records or every kind is negative.
     * This is the upper bound for moving right through tabs.
     */
    private int lastTab() {
        int last = 0;
        for (int i = 0; i < records.size(); i++) {
            last = Math.max(last, ((DataRecord) records.elementAt(i)).kind);
        }
        return last;
    }

    /**
     * The caller screen is kept so paint can draw beneath this one and the back key can return to
     * it.
     */
    public final void activate(BaseScreen screen) {
        this.previous = screen;
        super.activate(screen);
    }

    public final void paint(Graphics g) {
        this.previous.paint(g);
        GameScreen2.resetGraphics(g);
        GameAssets.drawHeaderPanel(g, 20, 20, GameScreen2.width - 40, GameScreen2.height - 60);
        Vector shown = this.onTab();
        // Rows start 26 pixels down and each drawn line moves down by the default height.
        int y = 26;
        for (int i = 0; i < shown.size(); i++) {
            DataRecord record = (DataRecord) shown.elementAt(i);
            Configs.fonts[i == this.selected ? 1 : 0].drawString(g, record.name, 26, y, 0);
            y += BaseScreen.defaultHeight;
            // Only the selected record expands, showing all its lines and then its note, which
            // pushes the later rows down.
            if (i == this.selected) {
                for (int j = 0; j < record.lines.length; j++) {
                    Configs.font.drawString(g, record.lines[j], 30, y, 0);
                    y += BaseScreen.defaultHeight;
                }
                Configs.font.drawString(g, record.note, 30, y, 0);
                y += BaseScreen.defaultHeight;
            }
        }
        super.paint(g);
    }

    public final void handleKeys() {
        // Key 5 closes the screen by showing the previous one, skipping the other keys and the
        // base key handling this frame.
        if (GameScreen2.consumeKey(5)) {
            this.previous.show();
            return;
        }
        // Keys 4 and 6 move between tab 0 and the highest kind and reset the selection to the top.
        // A kind with no records in between still becomes a tab, which shows an empty list.
        if (GameScreen2.consumeKey(4) && this.tab > 0) {
            this.tab--;
            this.selected = 0;
        } else if (GameScreen2.consumeKey(6) && this.tab < this.lastTab()) {
            this.tab++;
            this.selected = 0;
        } else if (GameScreen2.consumeKey(2) && this.selected > 0) {
            this.selected--;
        } else if (GameScreen2.consumeKey(8) && this.selected < this.onTab().size() - 1) {
            this.selected++;
        }
        super.handleKeys();
    }

    /**
     * Called from the static block after class id 50 is registered, creating the record store.
     */
    public static void cinitclone() {
        records = new Vector();
    }

    public static void clears() {
        instance = null;
        records = null;
    }
}
