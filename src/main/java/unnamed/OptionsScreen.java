/*
 * An options dialog that lets the player pick one of five entries, one of two groups, a type value
 * and one of two variants, and previews the chosen entry on a Unit2. The static block fills a
 * 5-by-2 ItemData table and the type and group name arrays; the constructor reads that table, so
 * it depends on the static block having run. handleKey moves a five-row selection (0 text field, 1
 * entry, 2 group, 3 type, 4 variant), and keys -3 and -4 change the selected row's value, copying
 * fields from items[itemIndex][groupIndex] into the preview unit. paint draws the world behind a
 * frame, the labels, the preview and the text cursor, and clears() drops the singleton and the
 * static tables.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class OptionsScreen extends BaseScreen {
    /**
     * Indexed [itemIndex 0..4][groupIndex 0..1]; static and edited in place by row 3 of handleKey,
     * so layer changes outlive any one instance until cinitclone or clears replaces the table.
     */
    public static ItemData[][] items;
    /**
     * Only ever 0 or 1 in the shown code; static, so a new instance starts in whatever group the
     * previous one left.
     */
    public static int groupIndex;
    /**
     * Only ever 0 or 1; paint uses it to index GameScreen.labels.
     */
    public static int variantIndex;
    /**
     * Preview unit whose layers, cols, rows, amount and slot mirror the current table entry; its
     * extra field is never copied from the table.
     */
    public Unit2 player;
    /**
     * Text field for row 0; handleKey keeps it focused exactly when selectedRow is 0.
     */
    public TextInput cursor;
    /**
     * Entry index 0..4; reset to 0 by each constructor, unlike the static groupIndex.
     */
    int itemIndex;

    /**
     * Six names indexed by an entry's layers value, so that value must stay in 0..5 for paint to
     * work.
     */
    private static String[] typeNames;
    /**
     * Two names indexed by groupIndex.
     */
    private static String[] groupNames;
    /**
     * Created lazily by getInstance and nulled by clears.
     */
    public static OptionsScreen instance;

    /**
     * Selected dialog row, wrapping within 0..4; starts at 0, matching the cursor's initial focus.
     */
    private int selectedRow;

    /**
     * Creates the screen on first call and returns the same one until clears() sets instance back
     * to null.
     */
    public static OptionsScreen getInstance() {
        if (instance == null) {
            instance = new OptionsScreen();
        }
        return instance;
    }

    /**
     * Plays the current preview entry before BaseScreen.show runs.
     */
    public final void show() {
        playSound();
        super.show();
    }

    /**
     * Places the text field 28 pixels left of and 24 above the screen centre, so
     * GameScreen2.centerX and centerY must already be set; this puts it 4 pixels above row 0's
     * label at centerY - 20.
     */
    public final void onStart() {
        this.cursor.x = GameScreen2.centerX - 28;
        this.cursor.y = GameScreen2.centerY - 24;
    }

    /**
     * Requires items to be non-null. After clears() it stays null, because the static block runs
     * only once per class load, so cinitclone must run again before a new instance is made.
     */
    public OptionsScreen() {
        this.player = new Unit2();
        this.cursor = new TextInput(this);
        this.cursor.width = 80;
        this.cursor.height = BaseScreen.defaultHeight + 2;
        this.cursor.focused = true;
        this.cursor.setInputMode(3);
        
        this.player.mode = 0;
        this.itemIndex = 0;
        this.player.selectedItem = -1;
        // Loads entry [0][groupIndex], the same five fields syncSelection copies, without playing
        // a sound.
        this.player.layers = items[this.itemIndex][groupIndex].layers;
        this.player.cols = items[this.itemIndex][groupIndex].cols;
        this.player.rows = items[this.itemIndex][groupIndex].rows;
        this.player.amount = items[this.itemIndex][groupIndex].amount;
        this.player.slot = items[this.itemIndex][groupIndex].slot;
        
        char[] chars = "".toCharArray();
        chars[3] ^= 0x5346;
        // The left soft command runs MenuActionOne and the right one NameSubmitAction, each bound
        // to this screen.
        this.leftCommand = new MenuItem(CipherWorker.decodeString(chars, 1938 << 16 | 0x26e2), new MenuActionOne(this));
        chars = "".toCharArray();
        chars[1] ^= 0x79f7;
        new MenuItem(CipherWorker.decodeString(chars, 18262 << 16 | 0x53b9), new MenuActionTwo(this));
        chars = "".toCharArray();
        chars[2] ^= 0x38bf;
        this.rightCommand = new MenuItem(CipherWorker.decodeString(chars, 9207 << 16 | 0x2a71), new NameSubmitAction(this));
        
        // Runs last so the text field is positioned after its size and input mode are set.
        this.onStart();
    }

    /**
     * Copies the current entry into the preview without sound; handleKey uses it for group
     * changes, which leave changed false.
     */
    private void syncSelection() {
        this.player.layers = items[this.itemIndex][groupIndex].layers;
        this.player.cols = items[this.itemIndex][groupIndex].cols;
        this.player.rows = items[this.itemIndex][groupIndex].rows;
        this.player.amount = items[this.itemIndex][groupIndex].amount;
        this.player.slot = items[this.itemIndex][groupIndex].slot;
    }

    /**
     * Passes 0 with the preview's amount, slot and extra to Controller.play; amount and slot come
     * from the table, while extra keeps whatever the unit holds.
     */
    private void playSound() {
        Controller.getInstance().play(0,
            this.player.amount,
            this.player.slot,
            this.player.extra);
    }

    /**
     * The text field sees the key before the row moves, so a key that leaves row 0 is also
     * delivered to the text input. The result always comes from BaseScreen.handleKey, whatever was
     * changed here.
     */
    public final boolean handleKey(int key) {
        boolean changed = false;
        
        if (this.selectedRow == 0) {
            this.cursor.handleKey(key);
        }
        
        // Key -2 moves to the next row and wraps 4 to 0; focus follows, so only row 0 edits text.
        if (key == -2) {
            this.selectedRow++;
            if (this.selectedRow > 4) {
                this.selectedRow = 0;
            }
            if (this.selectedRow == 0) {
                this.cursor.focused = true;
            } else {
                this.cursor.focused = false;
            }
        }
        
        // Key -1 moves to the previous row and wraps 0 to 4.
        if (key == -1) {
            this.selectedRow--;
            if (this.selectedRow < 0) {
                this.selectedRow = 4;
            }
            if (this.selectedRow == 0) {
                this.cursor.focused = true;
            } else {
                this.cursor.focused = false;
            }
        }
        
        // Key -3 changes the value on rows 1 to 4; row 0 is handled by the text field alone.
        if (key == -3) {
            if (this.selectedRow == 1) {
                this.itemIndex++;
                if (this.itemIndex >= 5) {
                    this.itemIndex = 0;
                }
                changed = true;
            }
            if (this.selectedRow == 2) {
                // Both key directions just swap 0 and 1, so group has two states and the direction
                // does not matter.
                groupIndex = groupIndex == 1 ? 0 : 1;
                this.syncSelection();
            }
            if (this.selectedRow == 3) {
                // Subtracts 2 and adds 4 on underflow, keeping 0..5 and the parity: 5 gives 3, 1
                // gives 3, 0 gives 2.
                items[this.itemIndex][groupIndex].layers -= 2;
                if (items[this.itemIndex][groupIndex].layers < 0) {
                    items[this.itemIndex][groupIndex].layers += 4;
                }
                changed = true;
            }
            if (this.selectedRow == 4) {
                // With two variants this swaps 0 and 1: 0 goes to -1 and wraps to 1, and 1 goes to
                // 0.
                variantIndex--;
                if (variantIndex < 0) {
                    variantIndex = 1;
                }
            }
        }
        
        // Key -4 mirrors -3, moving the entry index and type the other way.
        if (key == -4) {
            if (this.selectedRow == 1) {
                this.itemIndex--;
                if (this.itemIndex < 0) {
                    this.itemIndex = 4;
                }
                changed = true;
            }
            if (this.selectedRow == 2) {
                groupIndex = groupIndex == 0 ? 1 : 0;
                this.syncSelection();
            }
            if (this.selectedRow == 3) {
                // Adds 2 and reduces values above 5 modulo 2, keeping 0..5 and the parity: 3 gives
                // 5, 4 gives 6 then 0, 5 gives 7 then 1.
                items[this.itemIndex][groupIndex].layers += 2;
                if (items[this.itemIndex][groupIndex].layers > 5) {
                    items[this.itemIndex][groupIndex].layers %= 2;
                }
                changed = true;
            }
            if (this.selectedRow == 4) {
                variantIndex++;
                if (variantIndex > 1) {
                    variantIndex = 0;
                }
            }
        }
        
        // Only rows 1 and 3 set changed: the preview is refreshed and the sound played. Row 2
        // already refreshed silently through syncSelection, and row 4 touches no preview field.
        if (changed) {
            this.player.cols = items[this.itemIndex][groupIndex].cols;
            this.player.rows = items[this.itemIndex][groupIndex].rows;
            this.player.layers = items[this.itemIndex][groupIndex].layers;
            this.player.amount = items[this.itemIndex][groupIndex].amount;
            this.player.slot = items[this.itemIndex][groupIndex].slot;
            this.playSound();
        }
        
        return super.handleKey(key);
    }

    /**
     * Draws back to front: world, frame, labels, preview unit, image overlay, then the text field.
     * The clip is reset to the full screen before BaseScreen.paint, so the base drawing is not
     * limited by any earlier clip.
     */
    public final void paint(Graphics g) {
        // Draw background
        WorldMapScene.getInstance();
        WorldMapScene.paintWorld(g);
        GameScreen2.resetGraphics(g);
        
        // Draw dialog frame
        int textStartX = GameScreen2.centerX - 53;
        // Row r's label sits at textStartY + 17 * r; for example the type row, r = 3, is 51 pixels
        // down.
        int textStartY = GameScreen2.centerY - 20;
        GameAssets.drawFrame(g, GameScreen2.centerX - 75, GameScreen2.centerY - 60);
        
        // Blinking selection indicators
        char[] chars;
        // Markers are drawn when frameCounter % 20 is 5..19 and hidden for the other 5 of every 20
        // frames, giving a blink. They sit at centerX - 60 and centerX + 57 on the selected row,
        // one pixel above its text.
        if (GameScreen2.frameCounter % 20 > 4) {
            chars = "".toCharArray();
            chars[0] ^= 0x6ef6;
            Configs.fonts[0].drawString(g, LayoutWorker.decodeString(chars, 16468 << 16 | 0x19f0), GameScreen2.centerX - 60, textStartY + this.selectedRow * 17 - 1, 0);
            chars = "".toCharArray();
            chars[0] ^= 0x1234;
            Configs.fonts[0].drawString(g, LayoutWorker.decodeString(chars, 5975 << 16 | 0x1834), GameScreen2.centerX + 57, textStartY + this.selectedRow * 17 - 1, 0);
        }
        
        chars = "".toCharArray();
        chars[1] ^= 0x1200;
        Configs.fonts[0].drawString(g, LayoutWorker.decodeString(chars, 2277 << 16 | 0xe36), textStartX, textStartY, 0);
        
        // Item name
        chars = "".toCharArray();
        chars[2] ^= 0x3c32;
        Configs.fonts[0].drawString(g,
            new StringBuffer(LayoutWorker.decodeString(chars, 12650 << 16 | 0x5f1c)).append(items[this.itemIndex][groupIndex].name).toString(),
            textStartX, textStartY + 17, 0);
        
        // Group name
        chars = "".toCharArray();
        chars[4] ^= 0x718a;
        Configs.fonts[0].drawString(g,
            new StringBuffer(LayoutWorker.decodeString(chars, 664 << 16 | 0x416f)).append(groupNames[groupIndex]).toString(),
            textStartX, textStartY + 34, 0);
        
        // Type name
        chars = "".toCharArray();
        chars[3] ^= 0x41d0;
        // The layers value picks the type name, so an entry whose layers left 0..5 would index
        // outside typeNames.
        Configs.fonts[0].drawString(g,
            new StringBuffer(LayoutWorker.decodeString(chars, 32390 << 16 | 0x337f)).append(typeNames[items[this.itemIndex][groupIndex].layers]).toString(),
            textStartX, textStartY + 51, 0);
        
        // Variant label
        chars = "".toCharArray();
        chars[1] ^= 0x3898;
        // variantIndex picks from GameScreen.labels, so that array needs at least two entries.
        Configs.fonts[0].drawString(g,
            new StringBuffer(LayoutWorker.decodeString(chars, 8302 << 16 | 0x2ae6)).append(GameScreen.labels[variantIndex]).toString(),
            textStartX, textStartY + 68, 0);
        
        // Tooltip
        chars = "".toCharArray();
        chars[0] ^= 0x3751;
        Configs.fonts[0].drawString(g,
            new StringBuffer(LayoutWorker.decodeString(chars, 26306 << 16 | 0x5914)).append(items[this.itemIndex][groupIndex].tooltip).toString(),
            textStartX, textStartY + 85, 0);
        
        // Preview item
        this.player.drawAt(g, (short)GameScreen2.centerX, (short)(GameScreen2.centerY - 30));
        
        // The overlay image is drawn only when amount and slot are both not -1 and an image is
        // loaded. It is offset by imageX and imageY from the same anchor as drawAt (centerX,
        // centerY - 30), and drawn one pixel lower when imageFlip is 1.
        if (this.player.amount != -1 && this.player.slot != -1 && this.player.image != null) {
            int yOffset = (this.player.imageFlip == 1) ? 1 : 0;
            g.drawImage(this.player.image,
                GameScreen2.centerX + this.player.imageX,
                GameScreen2.centerY - 30 + this.player.imageY + yOffset, 0);
        }
        
        // Painted after the preview so the text field stays on top.
        this.cursor.paint(g);
        g.setClip(0, 0, GameScreen2.width, GameScreen2.height);
        super.paint(g);
    }

    /**
     * Advances the text field and the preview unit before handing over to BaseScreen.onExit.
     */
    public final void onExit() {
        this.cursor.tick();
        this.player.update();
        super.onExit();
    }

    // ========== Static initializers ==========

    static {
        // Registers this class with Static under 38, then builds the tables, once per class load
        // and before any constructor can read items.
        Static.regClass(38);
        cinitclone();
    }

    /**
     * Public, so calling it again rebuilds every table and resets group and variant, which
     * discards in-place layer edits. Each of the five rows holds two ItemData. The first argument
     * of each equals the row index, and the second-to-last is the row index plus 3 (3..7), with 0
     * last.
     */
    public static void cinitclone() {
        // Each string is decoded at runtime from a masked char array
        char[] chars;
        String first;
        String second;
        String third;
        String fourth;
        // Rows are built in a local array and published at the end, so items never refers to a
        // partly filled table.
        ItemData[][] table = new ItemData[5][];
        ItemData[] row;

        row = new ItemData[2];
        chars = "".toCharArray();
        chars[0] ^= 0x4f58;
        first = LayoutWorker.decodeString(chars, 10310 << 16 | 0x68b8);
        chars = "".toCharArray();
        chars[2] ^= 0xbd8;
        second = LayoutWorker.decodeString(chars, 29600 << 16 | 0x3e4c);
        chars = "".toCharArray();
        chars[3] ^= 0x3dd1;
        third = LayoutWorker.decodeString(chars, 3059 << 16 | 0x5694);
        chars = "".toCharArray();
        chars[3] ^= 0x391e;
        fourth = LayoutWorker.decodeString(chars, 4732 << 16 | 0x1e28);
        chars = "".toCharArray();
        chars[2] ^= 0x7efa;
        row[0] = new ItemData((byte)0, first, second, third, fourth, LayoutWorker.decodeString(chars, 26956 << 16 | 0x21a), 3, 0);
        chars = "".toCharArray();
        chars[6] ^= 0x3f46;
        first = LayoutWorker.decodeString(chars, 9163 << 16 | 0x4337);
        chars = "".toCharArray();
        chars[1] ^= 0xd4c;
        second = LayoutWorker.decodeString(chars, 24320 << 16 | 0x7418);
        chars = "".toCharArray();
        chars[3] ^= 0x755;
        third = LayoutWorker.decodeString(chars, 11093 << 16 | 0x6eea);
        chars = "".toCharArray();
        chars[1] ^= 0x7fe2;
        fourth = LayoutWorker.decodeString(chars, 6806 << 16 | 0x4267);
        chars = "".toCharArray();
        chars[0] ^= 0x11bf;
        row[1] = new ItemData((byte)0, first, second, third, fourth, LayoutWorker.decodeString(chars, 25373 << 16 | 0x67a6), 3, 0);
        table[0] = row;

        row = new ItemData[2];
        chars = "".toCharArray();
        chars[5] ^= 0x598d;
        first = LayoutWorker.decodeString(chars, 28278 << 16 | 0x7d00);
        chars = "".toCharArray();
        chars[0] ^= 0x4fd1;
        second = LayoutWorker.decodeString(chars, 26310 << 16 | 0x22ef);
        chars = "".toCharArray();
        chars[1] ^= 0xbf3;
        third = LayoutWorker.decodeString(chars, 17005 << 16 | 0x56aa);
        chars = "".toCharArray();
        chars[6] ^= 0xd0b;
        fourth = LayoutWorker.decodeString(chars, 8358 << 16 | 0x3437);
        chars = "".toCharArray();
        chars[1] ^= 0x202f;
        row[0] = new ItemData((byte)1, first, second, third, fourth, LayoutWorker.decodeString(chars, 8307 << 16 | 0x220), 4, 0);
        chars = "".toCharArray();
        chars[9] ^= 0x6369;
        first = LayoutWorker.decodeString(chars, 29854 << 16 | 0x1388);
        chars = "".toCharArray();
        chars[0] ^= 0x43c2;
        second = LayoutWorker.decodeString(chars, 14440 << 16 | 0x2493);
        chars = "".toCharArray();
        chars[6] ^= 0x7734;
        third = LayoutWorker.decodeString(chars, 17657 << 16 | 0x1023);
        chars = "".toCharArray();
        chars[3] ^= 0x607d;
        fourth = LayoutWorker.decodeString(chars, 20527 << 16 | 0x6a60);
        chars = "".toCharArray();
        chars[0] ^= 0x3833;
        row[1] = new ItemData((byte)1, first, second, third, fourth, LayoutWorker.decodeString(chars, 23120 << 16 | 0x26ae), 4, 0);
        table[1] = row;

        row = new ItemData[2];
        chars = "".toCharArray();
        chars[2] ^= 0xf7d;
        first = LayoutWorker.decodeString(chars, 18287 << 16 | 0x395b);
        chars = "".toCharArray();
        chars[1] ^= 0x77a9;
        second = LayoutWorker.decodeString(chars, 2888 << 16 | 0x3c7f);
        chars = "".toCharArray();
        chars[5] ^= 0x570b;
        third = LayoutWorker.decodeString(chars, 23213 << 16 | 0xc33);
        chars = "".toCharArray();
        chars[1] ^= 0xe4b;
        fourth = LayoutWorker.decodeString(chars, 21827 << 16 | 0x47bd);
        chars = "".toCharArray();
        chars[3] ^= 0x302e;
        row[0] = new ItemData((byte)2, first, second, third, fourth, LayoutWorker.decodeString(chars, 12323 << 16 | 0x461), 5, 0);
        chars = "".toCharArray();
        chars[5] ^= 0x7904;
        first = LayoutWorker.decodeString(chars, 4480 << 16 | 0x6847);
        chars = "".toCharArray();
        chars[1] ^= 0x1aac;
        second = LayoutWorker.decodeString(chars, 15063 << 16 | 0x616f);
        chars = "".toCharArray();
        chars[2] ^= 0x790e;
        third = LayoutWorker.decodeString(chars, 19028 << 16 | 0x4bb8);
        chars = "".toCharArray();
        chars[3] ^= 0x5c29;
        fourth = LayoutWorker.decodeString(chars, 23038 << 16 | 0x4bc3);
        chars = "".toCharArray();
        chars[3] ^= 0x1615;
        row[1] = new ItemData((byte)2, first, second, third, fourth, LayoutWorker.decodeString(chars, 14647 << 16 | 0x3573), 5, 0);
        table[2] = row;

        row = new ItemData[2];
        chars = "".toCharArray();
        chars[4] ^= 0x52a8;
        first = LayoutWorker.decodeString(chars, 28263 << 16 | 0x614d);
        chars = "".toCharArray();
        chars[0] ^= 0x3ba7;
        second = LayoutWorker.decodeString(chars, 6048 << 16 | 0x37d1);
        chars = "".toCharArray();
        chars[1] ^= 0xe1b;
        third = LayoutWorker.decodeString(chars, 9218 << 16 | 0x162b);
        chars = "".toCharArray();
        chars[4] ^= 0x7523;
        fourth = LayoutWorker.decodeString(chars, 10306 << 16 | 0x46ad);
        chars = "".toCharArray();
        chars[0] ^= 0x3bde;
        row[0] = new ItemData((byte)3, first, second, third, fourth, LayoutWorker.decodeString(chars, 27408 << 16 | 0x59cb), 6, 0);
        chars = "".toCharArray();
        chars[2] ^= 0x4a5a;
        first = LayoutWorker.decodeString(chars, 7918 << 16 | 0x7ccd);
        chars = "".toCharArray();
        chars[0] ^= 0x1371;
        second = LayoutWorker.decodeString(chars, 3499 << 16 | 0x4873);
        chars = "".toCharArray();
        chars[1] ^= 0x2ec2;
        third = LayoutWorker.decodeString(chars, 25398 << 16 | 0x48cc);
        chars = "".toCharArray();
        chars[3] ^= 0x759f;
        fourth = LayoutWorker.decodeString(chars, 27944 << 16 | 0x2ef8);
        chars = "".toCharArray();
        chars[0] ^= 0x7705;
        row[1] = new ItemData((byte)3, first, second, third, fourth, LayoutWorker.decodeString(chars, 4588 << 16 | 0x6913), 6, 0);
        table[3] = row;

        row = new ItemData[2];
        chars = "".toCharArray();
        chars[4] ^= 0x2a84;
        first = LayoutWorker.decodeString(chars, 4243 << 16 | 0x5214);
        chars = "".toCharArray();
        chars[1] ^= 0x4559;
        second = LayoutWorker.decodeString(chars, 2364 << 16 | 0x1881);
        chars = "".toCharArray();
        chars[2] ^= 0x5719;
        third = LayoutWorker.decodeString(chars, 11669 << 16 | 0x2445);
        chars = "".toCharArray();
        chars[1] ^= 0x5212;
        fourth = LayoutWorker.decodeString(chars, 13771 << 16 | 0x3b5f);
        chars = "".toCharArray();
        chars[1] ^= 0xb11;
        row[0] = new ItemData((byte)4, first, second, third, fourth, LayoutWorker.decodeString(chars, 10036 << 16 | 0x7f91), 7, 0);
        chars = "".toCharArray();
        chars[0] ^= 0x39aa;
        first = LayoutWorker.decodeString(chars, 8902 << 16 | 0x5dbd);
        chars = "".toCharArray();
        chars[1] ^= 0x6ffe;
        second = LayoutWorker.decodeString(chars, 20978 << 16 | 0x690);
        chars = "".toCharArray();
        chars[3] ^= 0x4e8e;
        third = LayoutWorker.decodeString(chars, 28294 << 16 | 0xfeb);
        chars = "".toCharArray();
        chars[1] ^= 0x29a4;
        fourth = LayoutWorker.decodeString(chars, 10806 << 16 | 0x62c3);
        chars = "".toCharArray();
        chars[2] ^= 0x7d86;
        row[1] = new ItemData((byte)4, first, second, third, fourth, LayoutWorker.decodeString(chars, 7659 << 16 | 0x627e), 7, 0);
        table[4] = row;

        // Published only after all five rows are filled.
        OptionsScreen.items = table;
        
        // Six names, one for each layers value 0..5 that handleKey can produce.
        String[] types = new String[6];
        chars = "".toCharArray();
        chars[7] ^= 0x42c8;
        types[0] = LayoutWorker.decodeString(chars, 30128 << 16 | 0x33b6);
        chars = "".toCharArray();
        chars[0] ^= 0x4611;
        types[1] = LayoutWorker.decodeString(chars, 19117 << 16 | 0x590e);
        chars = "".toCharArray();
        chars[2] ^= 0xc71;
        types[2] = LayoutWorker.decodeString(chars, 32638 << 16 | 0x5fcf);
        chars = "".toCharArray();
        chars[6] ^= 0x462a;
        types[3] = LayoutWorker.decodeString(chars, 5656 << 16 | 0x4f6d);
        chars = "".toCharArray();
        chars[3] ^= 0xe42;
        types[4] = LayoutWorker.decodeString(chars, 26299 << 16 | 0x4763);
        chars = "".toCharArray();
        chars[8] ^= 0x1c0a;
        types[5] = LayoutWorker.decodeString(chars, 21 << 16 | 0x6a80);
        OptionsScreen.typeNames = types;
        
        // Two names, matching the two group states.
        String[] groups = new String[2];
        chars = "".toCharArray();
        chars[0] ^= 0x3f3b;
        groups[0] = LayoutWorker.decodeString(chars, 25916 << 16 | 0x3338);
        chars = "".toCharArray();
        chars[0] ^= 0x4c10;
        groups[1] = LayoutWorker.decodeString(chars, 32197 << 16 | 0x6282);
        OptionsScreen.groupNames = groups;
        
        // Starts both shared indices at the first group and variant whenever the tables are
        // rebuilt.
        OptionsScreen.groupIndex = 0;
        OptionsScreen.variantIndex = 0;
    }

    /**
     * Drops the singleton and all static tables. getInstance would then build a new screen whose
     * constructor reads the null items, so cinitclone must be called first.
     */
    public static void clears() {
        instance = null;
        items = null;
        typeNames = null;
        groupNames = null;
        groupIndex = 0;
        variantIndex = 0;
    }
}
