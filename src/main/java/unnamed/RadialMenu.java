/*
 * Drives a menu screen of tappable square items laid out around the screen centre, built once and
 * reused through getInstance. readState or reset fills or empties the item list, and onStart gives
 * each item a layout slot and starts it at the centre. onExit runs each frame: it eases items
 * towards their targets, ends a timed expanded phase and lifts the floating text. handleKeys moves
 * the selection and, once ready, runs the left command's action on a tapped item. paint draws the
 * items, the blinking selection frame and the rising text.
 */
package unnamed;

import ixtatec.microedition.ui.StringDecoder;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class RadialMenu extends BaseScreen {
    /**
     * Shared screen, built lazily by getInstance and dropped by clears.
     */
    private static RadialMenu instance;

    /**
     * RadialItem entries; readState gives each one an id equal to its list position.
     */
    Vector items;
    private int selectedIndex;
    /**
     * True while items are pulled to the centre; it blocks keyboard selection and hides the
     * selection frame.
     */
    private boolean expanded;
    /**
     * Must be true, together with expanded and a passed deadline, for onExit to end the expanded
     * phase.
     */
    private boolean pending;
    /**
     * Pointer taps run the left command only once this is set, which happens when the expanded
     * phase ends.
     */
    private boolean ready;
    MenuItem primaryButton;
    private MenuItem expandedButton;
    private MenuItem collapsedButton;
    MenuItem centerButton;

    /**
     * Compared against the current time in whole seconds, not milliseconds.
     */
    long deadline;
    public String[] labels;
    /**
     * Wrapped text that floats up from an item; it is painted only while textY differs from
     * textTargetY.
     */
    public String[] textLines;
    public int textX;
    public int textY;
    /**
     * setLabels puts this 20 pixels above the start, so the text rises one pixel per onExit for 20
     * frames.
     */
    public int textTargetY;

    static {
        Static.regClass(15);
        cinitclone();
    }

    public static RadialMenu getInstance() {
        if (instance == null) {
            return instance = new RadialMenu();
        }
        return instance;
    }

    /**
     * Lays the items out again each time the screen is shown.
     */
    public final void show() {
        super.show();
        onStart();
    }

    /**
     * Restores the initial command pair and empties the items; the label and text arrays keep
     * their length, with every entry set to empty.
     */
    public final void reset() {
        int i;
        this.selectedIndex = 0;
        this.expanded = false;
        this.ready = false;
        this.pending = false;
        this.leftCommand = this.primaryButton;
        this.rightCommand = this.centerButton;
        this.textX = 0;
        this.textY = 0;
        this.textTargetY = 0;
        if (this.textLines != null) {
            for (i = 0; i < this.textLines.length; i++) {
                this.textLines[i] = "";
            }
        }
        this.items.removeAllElements();
        if (this.labels != null) {
            for (i = 0; i < this.labels.length; i++) {
                this.labels[i] = "";
            }
        }
    }

    public final void setLabels(byte n, String text, String[] labels) {
        this.labels = labels;
        // Wraps the text to 100 pixels with the text font, then starts it floating from the first
        // item whose id equals n, which switches to icon 1. If no id matches, only labels change.
        String[] txt = Configs.textFont.wrapText(text, 100);
        for (int i = 0; i < this.items.size(); i++) {
            RadialItem item = (RadialItem) this.items.elementAt(i);
            if (item.id == n) {
                item.icon = 1;
                final int cx = item.x;
                final int cy = item.y;
                final String[] lines = txt;
                final int targetX = cx;
                final int texty = cy;
                this.textLines = lines;
                this.textX = targetX;
                this.textY = texty;
                this.textTargetY = texty - 20;
                break;
            }
        }
    }

    public final void readState(PacketBuffer in) {
        try {
            // Layout is one byte item count, one byte label count, then that many UTF strings.
            // Items are rebuilt with ids 0..count-1 and laid out by onStart.
            byte len = in.input().readByte();
            this.labels = new String[in.input().readByte()];
            for (int i = 0; i < this.labels.length; i++) {
                this.labels[i] = in.input().readUTF();
            }
            final int itemCount = len;
            this.items.removeAllElements();
            for (int i = 0; i < itemCount; i++) {
                RadialItem item = new RadialItem();
                item.id = i;
                this.items.addElement(item);
            }
            onStart();
        } catch (Exception e) {
            // malformed data leaves the menu as it was
        }
    }

    public final void onStart() {
        int i;
        // With no items, only the base start runs.
        if (this.items != null && this.items.size() > 0) {
            final int cx = GameScreen2.width / 2;
            final int cy = GameScreen2.height / 2;
            int set = 0;

            // target positions for layouts of 5, 7 and 9 items
            final int[][] xPositions = {
            		
                    {GameScreen2.width / 2 - GameScreen2.width / 5,
                    	GameScreen2.width / 2 + GameScreen2.width / 5, GameScreen2.width / 2,
                    	GameScreen2.width / 2 - GameScreen2.width / 5, GameScreen2.width / 2 + GameScreen2.width / 5},
                    {GameScreen2.width / 2 - GameScreen2.width / 5,
                    GameScreen2.width / 2,
                    GameScreen2.width / 2 + GameScreen2.width / 5, GameScreen2.width / 2,
                    GameScreen2.width / 2 - GameScreen2.width / 5, GameScreen2.width / 2, GameScreen2.width / 2 + GameScreen2.width / 5},
                    {GameScreen2.width / 2 - GameScreen2.width / 5, GameScreen2.width / 2, GameScreen2.width / 2 + GameScreen2.width / 5,
                   GameScreen2.width / 2 - GameScreen2.width / 5, GameScreen2.width / 2, GameScreen2.width / 2 + GameScreen2.width / 5,
                   GameScreen2.width / 2 - GameScreen2.width / 5, GameScreen2.width / 2, GameScreen2.width / 2 + GameScreen2.width / 5}};

            // Rows pair index by index with the xPositions entries.
            final int[][] yPositions = {
            		
                    {GameScreen2.height / 2 - GameScreen2.height / 5, GameScreen2.height / 2 - GameScreen2.height / 5,
                    	GameScreen2.height / 2, GameScreen2.height / 2 + GameScreen2.height / 5, GameScreen2.height / 2 + GameScreen2.height / 5},
                    {GameScreen2.height / 2 - GameScreen2.height / 5, GameScreen2.height / 2 - GameScreen2.height / 5,
                    GameScreen2.height / 2 - GameScreen2.height / 5, GameScreen2.height / 2, GameScreen2.height / 2 + GameScreen2.height / 5,
                   GameScreen2.height / 2 + GameScreen2.height / 5, GameScreen2.height / 2 + GameScreen2.height / 5},
                    {GameScreen2.height / 2 - GameScreen2.height / 5, GameScreen2.height / 2 - GameScreen2.height / 5, GameScreen2.height / 2 - GameScreen2.height / 5, GameScreen2.height / 2,
                    GameScreen2.height / 2, GameScreen2.height / 2,
                   GameScreen2.height / 2 + GameScreen2.height / 5, GameScreen2.height / 2 + GameScreen2.height / 5, GameScreen2.height / 2 + GameScreen2.height / 5}};

            // Counts other than 7 and 9 use the first set. At 240x320 the columns are 72,120,168
            // and the rows 96,160,224, so five items form an X, seven form a full top row, the
            // centre and a full bottom row, and nine form a 3x3 grid.
            if (this.items.size() == 7) {
                set = 1;
            }

            if (this.items.size() == 9) {
                set = 2;
            }

            // Each item restarts at the centre and keeps its slot as home, so toggleExpanded can
            // send it back later.
            for (i = 0; i < this.items.size(); i++) {
                RadialItem item = (RadialItem) this.items.elementAt(i);
                item.x = cx;
                item.y = cy;
                item.targetX = xPositions[set][i];
                item.targetY = yPositions[set][i];
                item.homeX = item.targetX;
                item.homeY = item.targetY;
            }

        }
        super.onStart();
    }

    public RadialMenu() {
        this.items = new Vector();
        // The right command is set by reset, not here.
        this.centerButton = new MenuItem("", new CenterButtonAction(this));
        char[] primaryChars = "".toCharArray();
        primaryChars[3] ^= 0x3257;
        // primaryButton is the initial left command; onExit swaps in expandedButton and
        // collapsedButton for both sides when the expanded phase ends, and reset restores the
        // first pair.
        this.primaryButton = new MenuItem(CipherTableWorker.decryptString(primaryChars, 25337 << 16 | 0x2845), new RadialStartAction(this));
        char[] expandedChars = "".toCharArray();
        expandedChars[2] ^= 0x1f46;
        this.expandedButton = new MenuItem(CipherTableWorker.decryptString(expandedChars, 15974 << 16 | 0x221e), new ConfirmDialogAction(this));
        this.leftCommand = this.primaryButton;
        char[] collapsedChars = "".toCharArray();
        collapsedChars[3] ^= 0x73dc;
        this.collapsedButton = new MenuItem(CipherTableWorker.decryptString(collapsedChars, 16274 << 16 | 0x5119), new ButtonHandler(this));
    }

    public final void paint(Graphics g) {
        int i;
        GameScreen2.menuScreen.drawBackground(g);
        GameAssets.drawHeaderPanel(g, 10, 20, GameScreen2.width - 20, GameScreen2.height - 60);
        char[] titleChars = "".toCharArray();
        titleChars[0] ^= 0x22d7;
        Configs.titleFont.drawString(g, StringDecoder.decode(titleChars, 24289 << 16 | 0x90d), GameScreen2.centerX, 25, 2);
  
        for (i = 0; i < this.items.size(); i++) {
            RadialItem item = (RadialItem) this.items.elementAt(i);
            if (item != null) {
                g.setColor(15852810);
                // Each item is a 32-pixel square with a 2-pixel border and its icon centred;
                // handleKeys uses the same ±16 box as the tap area.
                g.fillRect(item.x - 16, item.y - 16, 32, 32);
                g.setColor(34949);
                g.fillRect(item.x - 14, item.y - 14, 28, 28);
                g.drawImage(GameAssets.tabImages[item.icon], item.x, item.y, 3);
                // Drawn on one frame in four to blink, only around the selected item, and never
                // while expanded.
                if (GameScreen2.frameCounter % 4 == 0 && this.selectedIndex == i && !this.expanded) {
                    g.setColor(16777215);
                    g.drawRect(item.x - 17, item.y - 17, 34, 34);
                }
            }
        }

        // Lines sit 14 pixels apart, centred on textX.
        if (this.textY != this.textTargetY) {
            for (byte i2 = 0; i2 < this.textLines.length; i2++) {
                Configs.fonts[0].drawString(g, this.textLines[i2], this.textX, this.textY + i2 * 14, 2);
            }
        }
  
        super.paint(g);
    }

    /**
     * Runs once per frame despite its name: it animates items, times the expanded phase and lifts
     * the floating text before the base handler.
     */
    public final void onExit() {
        int i = 0;
        for (i = 0; i < this.items.size(); i++) {
            RadialItem item = (RadialItem) this.items.elementAt(i);
            if (item != null) {
                RadialItem m = item;
                // move halfway towards the target each frame
                if (item.x != m.targetX) {
                    // Each step moves half the remaining distance. For example, x from 100 to
                    // target 140 goes 120,130,135,137,138,139; then the halved gap is 0 and x
                    // snaps to 140. Moving left, -1>>1 stays -1, so the last pixel is stepped
                    // rather than snapped.
                    if (m.targetX - m.x >> 1 == 0) {
                        m.x = m.targetX;
                    } else {
                        m.x = m.x + (m.targetX - m.x >> 1);
                    }
                }
                if (m.y != m.targetY) {
                    if (m.targetY - m.y >> 1 == 0) {
                        m.y = m.targetY;
                    } else {
                        m.y = m.y + (m.targetY - m.y >> 1);
                    }
                }
            }
        }
        // Once deadline seconds have passed and pending is set, toggleExpanded clears expanded and
        // sends items home, the command pair switches and taps become active.
        if (this.expanded && this.deadline - (System.currentTimeMillis() / 1000) <= 0 && this.pending) {
            this.pending = false;
            this.toggleExpanded();
            this.leftCommand = this.expandedButton;
            this.rightCommand = this.collapsedButton;
            this.ready = true;
        }
        
        // Text rises one pixel per frame until it reaches textTargetY, and then its lines are
        // emptied in place.
        if (this.textY != this.textTargetY) {
            this.textY--;
        } else {
            this.textY = this.textTargetY;
            if (this.textLines != null) {
                for (byte i2 = 0; i2 < this.textLines.length; i2++) {
                    this.textLines[i2] = "";
                }
            }
        }
        super.onExit();
    }

    public final void handleKeys() {
        int i;
        // Key flags are cleared when read, so one press moves one step; the selection clamps to
        // 0..size-1 and stays fixed while expanded.
        if (GameScreen2.keysHeld[4]) {
            GameScreen2.keysHeld[4] = false;
            if (!this.expanded) {
                this.selectedIndex--;
                if (this.selectedIndex < 0) {
                    this.selectedIndex = 0;
                }
            }
        } else if (GameScreen2.keysHeld[6]) {
            GameScreen2.keysHeld[6] = false;
            if (!this.expanded) {
                this.selectedIndex++;
                if (this.selectedIndex > this.items.size() - 1) {
                    this.selectedIndex = this.items.size() - 1;
                }
            }
        }

        // A tap inside an item's 32-pixel box is consumed even before the menu is ready. Only when
        // ready does it select that item by id and run the current left command.
        if (GameScreen2.pointerUp && this.items.size() > 0) {
            for (i = 0; i < this.items.size(); i++) {
                RadialItem item = (RadialItem) this.items.elementAt(i);
                if (item != null && GameScreen2.pointerX >= item.x - 16 && GameScreen2.pointerX <= item.x + 16) {
                    if (GameScreen2.pointerY >= item.y - 16 && GameScreen2.pointerY <= item.y + 16) {
                        GameScreen2.pointerUp = false;
                        if (this.ready) {
                            this.selectedIndex = item.id;
                            this.leftCommand.action.execute();
                            break;
                        }
                    }
                }
            }
        }

        super.handleKeys();
    }

    /**
     * Expanding sends each item to the centre and collapsing sends it back to its home slot;
     * onExit then animates the move.
     */
    public final void toggleExpanded() {
        int i;
        this.expanded = !this.expanded;
        for (i = 0; i < this.items.size(); i++) {
            final RadialItem item = (RadialItem) this.items.elementAt(i);
            if (this.expanded) {
                item.targetX = GameScreen2.width / 2;
                item.targetY = GameScreen2.height / 2;
            } else {
                item.targetX = item.homeX;
                item.targetY = item.homeY;
            }
        }
    }

    static void setPending(RadialMenu h, boolean pending) {
        h.pending = pending;
    }

    static int getSelectedIndex(RadialMenu h) {
        return h.selectedIndex;
    }

    /**
     * resetSelection, clearExpanded and clearReady set 0 or false whatever value is passed.
     */
    static void resetSelection(RadialMenu h, int selectedIndex) {
        h.selectedIndex = 0;
    }

    static void clearExpanded(RadialMenu h, boolean expanded) {
        h.expanded = false;
    }

    static void clearReady(RadialMenu h, boolean ready) {
        h.ready = false;
    }

	public static void cinitclone()
	{
	}

	public static void clears()
	{	
		// The next getInstance call builds a fresh menu.
		instance = null;	
	}
	
}
