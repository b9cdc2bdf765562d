/*
 * Runs a two-level menu drawn as a scrolling list over the game screen, kept as one shared
 * instance. The table in items holds one row per top-level entry. At the top level each row's
 * first string is shown. Choosing a row either runs an action directly or opens that row as a
 * sub-menu that lists the row's remaining strings. The fields selected, category, count,
 * scrollTarget, scrollOffset and maxScroll are shared by every method. handleKeys and selectItem
 * change the selection and the scroll target, each call of onExit moves scrollOffset toward
 * scrollTarget, and paint draws the current list shifted by scrollOffset. show must run before the
 * list has rows to paint, because it sets count and resets the menu to the top level.
 */
package unnamed;

import game.GameMidlet;

import java.util.Vector;

import ixtatec.microedition.ui.InputCanvas;

import javax.microedition.lcdui.Graphics;

import lib.MIDlet;

public final class MainMenu
        extends BaseScreen {
    /**
     * Largest scroll offset, in pixels, for the current list. onStart can leave it negative when
     * the rows fit inside the box; only the sub-menu path in selectItem clamps it to 0.
     */
    public int maxScroll;
    public int height;
    public int itemHeight;
    /**
     * Shared instance created by getInstance and dropped by clears, so the next getInstance call
     * builds a fresh table.
     */
    public static MainMenu instance;
    /**
     * Row r's element 0 is its top-level label, and elements 1 onward are the entries of its
     * sub-menu.
     */
    private String[][] items;
    /**
     * Index of the highlighted row in the list now shown, from 0 to count - 1 once show has run.
     */
    int selected;
    /**
     * Set to -1 while the top level is shown; otherwise it holds the index of the row whose
     * sub-menu is open.
     */
    int category;
    /**
     * Number of rows the current list draws and navigates. It is 0 until show or a sub-menu sets
     * it.
     */
    int count;
    /**
     * Scroll offset that input asks for. onExit eases scrollOffset toward it instead of jumping.
     */
    public int scrollTarget;

    static {
        // Runs once when the class is initialised: it registers the class with Static and then
        // calls the empty cinitclone hook.
        Static.regClass(84);
        cinitclone();
    }

    public static MainMenu getInstance() {
        // Creates the instance on first use and reuses it afterwards.
        if (instance == null) return instance = new MainMenu();
        return instance;
    }

    /**
     * Vertical offset in pixels actually applied when painting.
     */
    private int scrollOffset;
    /**
     * Carries the leftover sixteenths of a pixel between easing steps in onExit.
     */
    private int scrollVelocity;
    /**
     * Scratch value for onExit: four times the remaining distance to scrollTarget.
     */
    private int scrollDelta;

    /**
     * Top-left corner and width of the list box, centred on the screen by onStart.
     */
    private int x, y, width;

    /**
     * Set on the first pointer-down inside the box and cleared on pointer-up, so the tap-selection
     * logic runs once per press.
     */
    private boolean dragging;
    /**
     * Scroll offset when the current drag began; the drag distance is added to it.
     */
    private int dragStartOffset;

    /**
     * Builds the nine-row table, starts at the top level and computes the layout through onStart.
     * It then attaches the left and right soft commands, each given this menu. count stays 0 here,
     * so nothing is drawn until show is called.
     */
    private MainMenu() {
        // top-level entries; rows with more than one entry open a sub-menu
        String[][] table = new String[9][];
        // Row 0 has a single entry, so choosing it at the top level runs case 0 of selectItem
        // directly.
        String[] row = new String[1];
        char[] chars = "".toCharArray();
        chars[9] ^= 0x506f;
        row[0] = LayoutWorker.decodeString(chars, 6298 << 16 | 0x6e0d);
        table[0] = row;

        // Nine entries, so category 1 gets eight choices, handled by sub-menu cases 0 to 7.
        row = new String[9];
        chars = "".toCharArray();
        chars[4] ^= 0x577e;
        row[0] = LayoutWorker.decodeString(chars, 733 << 16 | 0x5657);
        chars = "".toCharArray();
        chars[2] ^= 0x1333;
        row[1] = LayoutWorker.decodeString(chars, 24184 << 16 | 0x4782);
        chars = "".toCharArray();
        chars[3] ^= 0x7f28;
        row[2] = LayoutWorker.decodeString(chars, 6508 << 16 | 0x5cfb);
        chars = "".toCharArray();
        chars[3] ^= 0x208f;
        row[3] = LayoutWorker.decodeString(chars, 10262 << 16 | 0x7355);
        chars = "".toCharArray();
        chars[3] ^= 0x249c;
        row[4] = LayoutWorker.decodeString(chars, 8173 << 16 | 0x5059);
        chars = "".toCharArray();
        chars[7] ^= 0x116f;
        row[5] = LayoutWorker.decodeString(chars, 27054 << 16 | 0x58f6);
        chars = "".toCharArray();
        chars[1] ^= 0x4ef4;
        row[6] = LayoutWorker.decodeString(chars, 31692 << 16 | 0x5f04);
        chars = "".toCharArray();
        chars[5] ^= 0x1ffa;
        row[7] = LayoutWorker.decodeString(chars, 29632 << 16 | 0x7224);
        chars = "".toCharArray();
        chars[8] ^= 0x2b6c;
        row[8] = LayoutWorker.decodeString(chars, 30537 << 16 | 0x5906);
        table[1] = row;

        // Ten entries, so category 2 gets nine choices, handled by sub-menu cases 0 to 8.
        row = new String[10];
        chars = "".toCharArray();
        chars[1] ^= 0x700f;
        row[0] = LayoutWorker.decodeString(chars, 17534 << 16 | 0x3777);
        chars = "".toCharArray();
        chars[0] ^= 0x1055;
        row[1] = LayoutWorker.decodeString(chars, 32268 << 16 | 0x581b);
        chars = "".toCharArray();
        chars[2] ^= 0x5e5b;
        row[2] = LayoutWorker.decodeString(chars, 2123 << 16 | 0x30b2);
        chars = "".toCharArray();
        chars[5] ^= 0x159f;
        row[3] = LayoutWorker.decodeString(chars, 24121 << 16 | 0x3d6f);
        chars = "".toCharArray();
        chars[6] ^= 0x665e;
        row[4] = LayoutWorker.decodeString(chars, 31822 << 16 | 0x36ed);
        chars = "".toCharArray();
        chars[1] ^= 0x6a73;
        row[5] = LayoutWorker.decodeString(chars, 11169 << 16 | 0x6ab3);
        chars = "".toCharArray();
        chars[6] ^= 0x4c6a;
        row[6] = LayoutWorker.decodeString(chars, 9061 << 16 | 0x42b0);
        chars = "".toCharArray();
        chars[5] ^= 0x3b86;
        row[7] = LayoutWorker.decodeString(chars, 29044 << 16 | 0x3022);
        chars = "".toCharArray();
        chars[3] ^= 0x317f;
        row[8] = LayoutWorker.decodeString(chars, 9106 << 16 | 0x4a54);
        chars = "".toCharArray();
        chars[0] ^= 0x486a;
        row[9] = LayoutWorker.decodeString(chars, 27012 << 16 | 0x74b0);
        table[2] = row;

        // Rows 3, 4 and 5 each have one entry and run top-level cases 3, 4 and 5 of selectItem.
        row = new String[1];
        chars = "".toCharArray();
        chars[1] ^= 0x1bf1;
        row[0] = LayoutWorker.decodeString(chars, 23668 << 16 | 0x2cd1);
        table[3] = row;

        row = new String[1];
        chars = "".toCharArray();
        chars[4] ^= 0x916;
        row[0] = LayoutWorker.decodeString(chars, 19823 << 16 | 0x6490);
        table[4] = row;

        row = new String[1];
        chars = "".toCharArray();
        chars[4] ^= 0x511c;
        row[0] = LayoutWorker.decodeString(chars, 15804 << 16 | 0x6593);
        table[5] = row;

        // Ten entries, so category 6 gets nine sub-menu choices.
        row = new String[10];
        chars = "".toCharArray();
        chars[3] ^= 0x449d;
        row[0] = LayoutWorker.decodeString(chars, 29286 << 16 | 0x2a0f);
        chars = "".toCharArray();
        chars[6] ^= 0x4b7d;
        row[1] = LayoutWorker.decodeString(chars, 5922 << 16 | 0x4360);
        chars = "".toCharArray();
        chars[2] ^= 0x1059;
        row[2] = LayoutWorker.decodeString(chars, 16304 << 16 | 0x37fb);
        chars = "".toCharArray();
        chars[3] ^= 0x4ebe;
        row[3] = LayoutWorker.decodeString(chars, 28007 << 16 | 0x3603);
        chars = "".toCharArray();
        chars[7] ^= 0x7828;
        row[4] = LayoutWorker.decodeString(chars, 16464 << 16 | 0x586);
        chars = "".toCharArray();
        chars[6] ^= 0x33c0;
        row[5] = LayoutWorker.decodeString(chars, 7520 << 16 | 0xab2);
        chars = "".toCharArray();
        chars[2] ^= 0x603;
        row[6] = LayoutWorker.decodeString(chars, 17773 << 16 | 0x52fa);
        chars = "".toCharArray();
        chars[7] ^= 0x2596;
        row[7] = LayoutWorker.decodeString(chars, 16743 << 16 | 0x5ffd);
        chars = "".toCharArray();
        chars[1] ^= 0x4698;
        row[8] = LayoutWorker.decodeString(chars, 5530 << 16 | 0x18d4);
        chars = "".toCharArray();
        chars[0] ^= 0x2c48;
        row[9] = LayoutWorker.decodeString(chars, 14704 << 16 | 0x7a14);
        table[6] = row;

        // Placeholder row 7 with a single empty label until updateActionItems replaces it. While
        // it has one entry, choosing it falls through to open an empty sub-menu.
        table[7] = new String[]{""};

        // Single-entry row 8, handled by top-level case 8, which opens the inventory.
        row = new String[1];
        chars = "".toCharArray();
        chars[4] ^= 0x26cd;
        row[0] = LayoutWorker.decodeString(chars, 27248 << 16 | 0x3a9f);
        table[8] = row;

        // items must be set before onStart, because onStart computes maxScroll from items.length.
        items = table;
        selected = 0;
        category = -1;

        dragging = false;
        dragStartOffset = 0;
        onStart();

        chars = "".toCharArray();
        chars[1] ^= 0xf7a;
        leftCommand = new MenuItem(LayoutWorker.decodeString(chars, 25042 << 16 | 0x691a), new MainMenuLeftAction(this));
        chars = "".toCharArray();
        chars[1] ^= 0x7f10;
        rightCommand = new MenuItem(LayoutWorker.decodeString(chars, 31732 << 16 | 0x3483), new MainMenuRightAction(this));
    }

    // Rebuilds the entries of category 7 from the player's current state
    public final void updateActionItems() {
        // A player whose cameraVelX is -1 gets the short variant of row 7. selectItem checks the
        // same condition for category 7, case 1 and case 8.
        if (GameScreen2.menuScreen.player.cameraVelX == -1) {
            // Three strings mean a label plus two sub-menu choices.
            String[] row = new String[3];
            char[] chars = "".toCharArray();
            chars[5] ^= 0x11ec;
            row[0] = CipherWorker.decodeString(chars, 12396 << 16 | 0x31e3);
            chars = "".toCharArray();
            chars[1] ^= 0x321;
            row[1] = CipherWorker.decodeString(chars, 17057 << 16 | 0x3f50);
            chars = "".toCharArray();
            chars[2] ^= 0x7858;
            row[2] = CipherWorker.decodeString(chars, 26814 << 16 | 0x5cb);
            items[7] = row;
            return;
        }
        // When hitTimes is 0, row 7 gets ten strings. Case 8 of selectItem makes the same test to
        // pick SoundToggleAction.
        if (GameScreen2.menuScreen.player.hitTimes == 0) {
            String[] row = new String[10];
            char[] chars = "".toCharArray();
            chars[1] ^= 0x2fea;
            row[0] = CipherWorker.decodeString(chars, 22653 << 16 | 0x3f20);
            chars = "".toCharArray();
            chars[9] ^= 0x35fb;
            row[1] = CipherWorker.decodeString(chars, 19323 << 16 | 0x42ad);
            chars = "".toCharArray();
            chars[4] ^= 0xc5e;
            row[2] = CipherWorker.decodeString(chars, 4265 << 16 | 0x7641);
            chars = "".toCharArray();
            chars[16] ^= 0x19d1;
            row[3] = CipherWorker.decodeString(chars, 7250 << 16 | 0x651);
            chars = "".toCharArray();
            chars[6] ^= 0x332d;
            row[4] = CipherWorker.decodeString(chars, 2863 << 16 | 0x4805);
            chars = "".toCharArray();
            chars[0] ^= 0x6bdd;
            row[5] = CipherWorker.decodeString(chars, 29037 << 16 | 0x5369);
            chars = "".toCharArray();
            chars[6] ^= 0x6733;
            row[6] = CipherWorker.decodeString(chars, 25552 << 16 | 0x7018);
            chars = "".toCharArray();
            chars[0] ^= 0x7522;
            row[7] = CipherWorker.decodeString(chars, 30479 << 16 | 0x10b4);
            chars = "".toCharArray();
            chars[7] ^= 0x469b;
            row[8] = CipherWorker.decodeString(chars, 9879 << 16 | 0x53b8);
            chars = "".toCharArray();
            chars[1] ^= 0x4a31;
            row[9] = CipherWorker.decodeString(chars, 19422 << 16 | 0x710f);
            items[7] = row;
            // When Enemy2.expanded is set, the last entry's label is replaced. Case 8 of
            // selectItem chooses its confirmation text by the same flag.
            if (Enemy2.expanded) {
                chars = "".toCharArray();
                chars[3] ^= 0x507;
                items[7][9] = CipherWorker.decodeString(chars, 9311 << 16 | 0xa3b);
                return;
            }
        } else {
            // Any other player state gets a ten-string row with its own labels, which leads to
            // ResetSelectionAction in case 8.
            String[] row = new String[10];
            char[] chars = "".toCharArray();
            chars[7] ^= 0x4bb1;
            row[0] = CipherWorker.decodeString(chars, 19946 << 16 | 0x3645);
            chars = "".toCharArray();
            chars[3] ^= 0x7f0f;
            row[1] = CipherWorker.decodeString(chars, 2060 << 16 | 0x1082);
            chars = "".toCharArray();
            chars[3] ^= 0x27ac;
            row[2] = CipherWorker.decodeString(chars, 282 << 16 | 0x3c0e);
            chars = "".toCharArray();
            chars[7] ^= 0x1e06;
            row[3] = CipherWorker.decodeString(chars, 32714 << 16 | 0x6698);
            chars = "".toCharArray();
            chars[6] ^= 0x2a7c;
            row[4] = CipherWorker.decodeString(chars, 12521 << 16 | 0x44e9);
            chars = "".toCharArray();
            chars[13] ^= 0x119e;
            row[5] = CipherWorker.decodeString(chars, 6360 << 16 | 0x470b);
            chars = "".toCharArray();
            chars[5] ^= 0x240f;
            row[6] = CipherWorker.decodeString(chars, 11622 << 16 | 0x3ae6);
            chars = "".toCharArray();
            chars[2] ^= 0x2469;
            row[7] = CipherWorker.decodeString(chars, 13111 << 16 | 0x3535);
            chars = "".toCharArray();
            chars[1] ^= 0x6c12;
            row[8] = CipherWorker.decodeString(chars, 26070 << 16 | 0x623f);
            chars = "".toCharArray();
            chars[5] ^= 0xe70;
            row[9] = CipherWorker.decodeString(chars, 16590 << 16 | 0x76be);
            items[7] = row;
        }
    }

    public final void onStart() {

        // Key-only layout: a 128 by 83 pixel box with 18-pixel rows.
        width = 128;
        height = 83;

        itemHeight = 18;

        // Screens that report pointer events get a larger 170 by 130 box and 24-pixel rows, which
        // are easier to tap.
        if ( ( (InputCanvas) GameScreen2.instance6 ).hasPointerEvents() ) {
            width = 170;
            height = 130;
            itemHeight = 24;
        }

        // Centres the box. For example, a 176-pixel-wide screen with the 128-pixel box gives x =
        // (176 - 128) / 2 = 24.
        this.x = ( GameScreen2.width - width ) / 2;

        this.y = ( GameScreen2.height - height ) / 2;

        this.scrollOffset = 0;

        // Based on the full table length. Nine rows at 18 pixels give 162 - 83 = 79, and at 24
        // pixels give 216 - 130 = 86.
        this.maxScroll = items.length * itemHeight - height;
    }

    public final void paint(Graphics graphics) {
        // The game screen and its message bar are painted first, so the menu appears on top of
        // them.
        GameScreen2.menuScreen.paint( graphics );
        GameScreen2.menuScreen.drawMessageBar( graphics );

        // The frame extends 5 pixels past the box on each side and 10 pixels above and below, so
        // it spans width + 10 by height + 20.
        GameAssets.drawTiledPanel( graphics , x - 5 , y - 10 , width + 10  , height + 20 );

        // The clip keeps scrolled rows from drawing outside the box. It allows 2 pixels of slack
        // so the highlight panel's edges stay visible.
        graphics.setClip( x , y - 2 , width + 2 , height + 4 );

        // Rows are laid out from the box top, and the translate call shifts all of them up by
        // scrollOffset.
        int yTemp = y;
                // Scrolling Array
        graphics.translate( 0, -scrollOffset );

                // Drawing
        for ( int i = 0; i < count; i++ ) {
            // The selected row gets a background panel and is drawn with fonts[0]; every other row
            // uses Configs.font.
            if ( i == selected ) {
                GameAssets.drawPanel( graphics , x, yTemp , width , itemHeight );
                // At the top level row i shows items[i][0]. Inside a sub-menu it shows
                // items[category][i + 1], because element 0 is the row's own label.
                Configs.fonts[0].drawString( graphics ,
                (category == -1) ? items[i][0] : items[category][i + 1] ,
                 GameScreen2.centerX , yTemp + itemHeight / 2 - Configs.fonts[0].getHeight() / 2 , 0x02 );
            }
            else {
                Configs.font.drawString( graphics ,
                (category == -1) ? items[i][0] : items[category][i + 1] ,
                 GameScreen2.centerX , yTemp + itemHeight / 2 - Configs.fonts[0].getHeight() / 2 , 0x02 );
            }
            // Each row sits one itemHeight below the previous one. The text is vertically centred
            // by subtracting half the font height from the row middle.
            yTemp += itemHeight;
        }

        super.paint(graphics);
    }

    public final void onExit() {
        // The game screen's own update runs first, then the menu's scroll easing.
        GameScreen2.menuScreen.onExit();

        // ease the scroll offset towards the target
        if ( this.scrollOffset !=  this.scrollTarget ) {

            // Subtraction binds tighter than the shift, so this is (target - offset) * 4. Adding
            // it to the velocity and shifting right by 4 moves about a quarter of the gap per
            // call. For example, from offset 0 to target 40 the first step is 160 >> 4 = 10, and
            // the next is 120 >> 4 = 7 with 8 sixteenths carried over.
            this.scrollDelta =  this.scrollTarget - this.scrollOffset << 2;
            this.scrollVelocity += this.scrollDelta;
            this.scrollOffset += this.scrollVelocity >> 4;
            // Only the low four bits are kept: the fraction lost by the shift, carried into the
            // next call. Example: -40 leaves 8 here after moving the offset by -40 >> 4 = -3.
            this.scrollVelocity &= 0x0F;

        }

        // A drag may pull the list up to 10 pixels past either end. Once the offset nears such a
        // target, the target snaps back to the real edge so the list springs back.
        if ( Math.abs( this.scrollTarget - this.scrollOffset ) < 15 && this.scrollOffset < 0 ) {
            this.scrollTarget = 0;
        }

        if ( Math.abs( this.scrollTarget - this.scrollOffset ) < 10 && this.scrollOffset > this.maxScroll ) {
            this.scrollTarget = this.maxScroll;
        }
    }

    public final void handleKeys() {
        // All pointer handling below applies only while the pointer is inside the list box.
        if(GameScreen2.isPointerIn( x , y , width , height )){
            if ( GameScreen2.pointerDown ) {
                // Runs only on the first pointer-down call of a press, so one tap picks one row.
                if ( !dragging ) {
                    dragStartOffset = scrollOffset;
                    dragging = true;
                    int row;
                    // Turns the touch point into a row index. For example, with y = 20, itemHeight
                    // = 24, scrollTarget = 0 and pointerY = 70, row = 50 / 24 = 2. Tapping the
                    // already selected row activates it.
                    if ( ( row = ( scrollTarget + GameScreen2.pointerY - y ) / itemHeight ) == selected )
                        selectItem();
                    // The tapped row becomes the selection, clamped to 0 through count - 1.
                    selected = row;
                    if ( selected < 0 )
                        selected = 0;
                    if ( selected >= this.count )
                        selected = this.count - 1;
                    this.scrollTarget = selected * itemHeight - this.height / 2;
                    if (  this.scrollTarget < 0 )
                          this.scrollTarget = 0;
                }

                // Dragging scrolls by how far the pointer has moved from where it was pressed. For
                // example, a press at 100 dragged to 60 adds 40 to the starting offset.
                this.scrollTarget = dragStartOffset + ( GameScreen2.pressY - GameScreen2.pointerY );

                // The drag is limited to 10 pixels of overscroll at each end, which onExit later
                // pulls back.
                if ( this.scrollTarget < -10 )
                      this.scrollTarget = -10;

                if ( this.scrollTarget > maxScroll + 10)
                      this.scrollTarget = maxScroll + 10;
            }

            // pointerUp is cleared here so the release is handled once, and the next press starts
            // a new drag.
            if ( GameScreen2.pointerUp ) {
                GameScreen2.pointerUp = false;
                dragging = false;
            }
        }

        // Key code 8 moves the selection forward and wraps from the last row to the first.
        if( GameScreen2.consumeKey(8) ) {
            selected++;
            if ( selected >= this.count )
                selected = 0;
            // Scrolls so the selected row sits near the box middle, clamped to 0 through
            // maxScroll. For example, selected 5 with 18-pixel rows and height 83 gives 90 - 41 =
            // 49.
            this.scrollTarget = selected * itemHeight - this.height / 2;
            if ( this.scrollTarget < 0 )
                    this.scrollTarget = 0;
            if ( this.scrollTarget > this.maxScroll )
                    this.scrollTarget = this.maxScroll;
        }
        // Key code 2 moves the selection back and wraps from the first row to the last.
        if( GameScreen2.consumeKey(2) ) {

            selected--;
            if ( selected < 0 )
                    selected = count - 1;
            this.scrollTarget = selected * itemHeight - this.height / 2;
            if ( this.scrollTarget < 0 )
                    this.scrollTarget = 0;
            if ( this.scrollTarget > this.maxScroll)
                    this.scrollTarget = this.maxScroll;
        }

        super.handleKeys();
    }

    private void selectItem() {
        // At the top level, selected is a row index into items.
        if ( this.category == -1 ) {
            // Only single-entry rows can run a direct action. Rows with more entries skip the
            // switch and open as a sub-menu.
            if ( this.items[this.selected].length == 1 ) {
                switch( this.selected ) {
                    // Builds the menu through MainMenuSetup and returns without opening a
                    // sub-menu.
                    case 0: {
                        GameMidlet midlet = GameMidlet.instance;
                        MainMenuSetup.buildMenu();
                        return;
                    }
                    // Case 3 ends with break rather than return. After showing the list and
                    // running the right command's action, it still goes on to open row 3 as a
                    // sub-menu with zero entries.
                    case 3:
                        GameScreen2.menuScreen.showList();
                        rightCommand.action.execute();
                        break;
                    // Top-level row 4 opens the inventory on page 6 through sendRequest.
                    case 4:
                        this.sendRequest(0x06);
                        return;
                    case 5:
                        GameScreen2.menuScreen.show();
                        GameScreen2.shop.show();
                        return;
                    // The inventory is sized by the highest tier in GameAssets.entryList plus one.
                    // For example, tiers 0, 2 and 1 give max = 3, so the array is {20, 20, 20}; an
                    // empty list gives an empty array.
                    case 8: {
                        int max = 0;
                        for ( int n = 0; n < GameAssets.entryList.size(); ++n ) {
                            ItemDefinition definition;
                            if ( ( definition = (ItemDefinition) GameAssets.entryList.elementAt(n) ).tier + 1 > max ) {
                                max = definition.tier + 1;
                            }
                        }

                        byte[] array = new byte[max];
                        for ( int m = 0; m < array.length; ++m )
                            array[m] = 20;

                        InventoryScreen2.getInstance().load( 0, true, array );
                        InventoryScreen2.getInstance().show();
                        return;
                    }
                    // Single-entry rows without a case, such as the placeholder row 7, fall
                    // through and open as an empty sub-menu.
                    default:
                        break;
                }
            }

            // open the selected entry as a sub-menu
            this.category = this.selected;

            // Entry 0 is the row's top-level label, so the sub-menu shows one fewer item than the
            // row holds.
            this.count = this.items[this.selected].length - 1;

            // For example, 9 sub-items at 18 pixels give 162 - 83 = 79. A list shorter than the
            // box would go negative, which the next step stops.
            this.maxScroll = this.count * this.itemHeight - this.height;
            if ( this.maxScroll < 0 )
                this.maxScroll = 0;

            // The new list starts with its first entry selected and unscrolled, so a stale offset
            // from the top level is not carried in.
            this.selected = 0;
            this.scrollTarget = 0;
            this.scrollOffset = 0;
            return;
        }
        // Inside a sub-menu, selected is the 0-based entry index, shown as
        // items[category][selected + 1]. The action depends on both the entry index and the
        // category.
        switch( this.selected ) {
            case 0:
                // Entry 0 resets the view in category 1, requests page 0 in category 2, opens chat
                // in category 6 and opens page 5 in category 7.
                if ( this.category == 1 ) {
                    GameScreen2.menuScreen.resetView();
                    GameScreen2.menuScreen.show();
                    return;
                }
                else if ( this.category == 2 ) {
                    this.sendRequest(0x00);
                    return;
                }
                else if ( this.category == 6 ) {
                    GameScreen2.menuScreen.show();
                    ChatView.getInstance().show();
                    return;
                }
                else if ( this.category == 7 ) {
                    GameScreen2.menuScreen.show();
                    Controller.getInstance().openPage( 5, 0 );
                    return;
                }
                break;
            case 1:
                if ( this.category == 1 ) {
                    GameScreen2.menuScreen.show();
                    final MainMenu menu = this;

                    // Passed to MapDetailPanel as an empty array of rows.
                    final short[][] emptyRows = new short[][] {    };

                    // map ids, the index selects the entry of GameAssets.menuLabels
                    final short[] mapIds = new short[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 110, 111, 112, 202, 104 };
                    // The current map's position in mapIds picks the label. An unlisted map uses
                    // index 0; for example, map 110 gives index 12.
                    int mapIndex = 0;
                    for (int n = 0; n < mapIds.length; ++n) {
                        if (GameScreen2.menuScreen.currentMap == mapIds[n]) {
                            mapIndex = n;
                            break;
                        }
                    }
                    // Centres a 197 by 168 detail box on the screen, raised by
                    // BaseScreen.defaultSpeed.
                    DetailScreen.getInstance().open(GameScreen2.centerX - 94, GameScreen2.centerY - 84 - BaseScreen.defaultSpeed, 197, 168, GameAssets.menuLabels[mapIndex], null);
                    DetailScreen.getInstance().mode = 1;
                    char[] chars = "".toCharArray();
                    chars[5] ^= 0x39b;
                    DetailScreen.getInstance().centerCommand = new MenuItem(LayoutWorker.decodeString(chars, 16487 << 16 | 0x456), new MapDetailAction(menu) );

                    DetailScreen.getInstance().panel = new MapDetailPanel( menu, emptyRows, mapIndex);

                    DetailScreen.getInstance().show();

                    return;
                }
                else if ( this.category == 2 ) {
                    this.sendRequest(0x03);
                    return;
                }
                else if ( this.category == 6 ) {
                    this.sendRequest(0x05);
                    return;
                }
                else if ( this.category == 7 ) {
                    GameScreen2.menuScreen.show();

                    GameScreen2.clearOverlay();

                    // With cameraVelX at -1 the controller's default page opens. Otherwise slot 0
                    // is selected and command 27 is sent.
                    if ( GameScreen2.menuScreen.player.cameraVelX == -1 ) {
                        Controller.getInstance().openDefault();
                        return;
                    }
                    Controller.getInstance().selectSlot( 0 );
                    GameScreen.sendCommand( 0,false, new byte[] { 27 } );
                    GameScreen2.clearOverlay();

                    return;
                }
                break;
            case 2:
                if ( this.category == 1 ) {
                    GameScreen2.menuScreen.show();
                    final GameScreen menuScreen = GameScreen2.menuScreen;
                    // counter2 cycles through 0, 1, 2 and back to 0 on each selection.
                    ++menuScreen.counter2;

                    if (GameScreen2.menuScreen.counter2 > 2) {
                        GameScreen2.menuScreen.counter2 = 0;
                    }

                    break;
                }
                else if ( this.category == 2 ) {
                    this.sendRequest(0x02);
                    return;
                }
                else if ( this.category == 6 ) {
                    GameScreen2.menuScreen.show();
                    // Lists the pending entries only when there are any; otherwise a message is
                    // shown instead.
                    if ( ListScreen2.getInstance().pending != null && ListScreen2.getInstance().pending.size() != 0 ) {
                        final Vector vector = new Vector();
                        for ( int n = 0; n < ListScreen2.getInstance().pending.size(); ++n ) {
                            // Each pending element is cast to Enemy2, so an element of another
                            // type throws ClassCastException here.
                            vector.addElement((Enemy2) ListScreen2.getInstance().pending.elementAt(n));
                        }

                        char[] chars = "".toCharArray();
                        chars[1] ^= 0x52b0;
                        ListScreen2.getInstance().setup(vector, 0, LayoutWorker.decodeString(chars, 13150 << 16 | 0xf0f) );
                        ListScreen2.getInstance().show();
                        return;
                    }
                    char[] chars = "".toCharArray();
                    chars[0] ^= 0x38e5;
                    GameScreen2.showText( LayoutWorker.decodeString(chars, 3486 << 16 | 0x534f) );
                    return;

                }
                else if ( this.category == 7 ) {

                    GameScreen2.clearOverlay();
                    // Requests details for the player's cameraVelX value, the same value row 7 was
                    // built from.
                    Controller.getInstance().requestDetails( GameScreen2.menuScreen.player.cameraVelX,  (byte)0);

                    return;
                }
                break;
            case 3:
                if ( this.category == 1 ) {
                    GameScreen2.menuScreen.show();
                    HelpScreen.getInstance().show();
                    return;
                }
                else if ( this.category == 2 ) {
                    this.sendRequest(0x01);
                    return;
                }
                else if ( this.category == 6 ) {
                    Controller.getInstance().openPage( 4, 0 );
                    return;
                }
                else if ( this.category == 7 ) {
                    GameScreen2.clearOverlay();
                    Controller.getInstance().requestEntry( GameScreen2.menuScreen.player.cameraVelX);
                    return;
                }
                break;
            case 4:
                if ( this.category == 1 ) {
                    // Toggles selectedId: any nonzero value becomes 0 and 0 becomes 1. show reads
                    // it to relabel items[1][5], which is this very entry.
                    if ( SelectionHolder.instance != null ) {
                        if ( SelectionHolder.instance.selectedId != 0 ) {
                            SelectionHolder.instance.selectedId = 0;
                            GameScreen2.menuScreen.show();
                            break;
                        }
                        else {
                            SelectionHolder.instance.selectedId = 1;
                            GameScreen2.menuScreen.show();
                            break;
                        }
                    }
                    break;
                }
                else if ( this.category == 2 ) {
                    this.sendRequest(4);
                    return;
                }
                else if ( this.category == 6 ) {
                    GameScreen2.menuScreen.show();
                    Controller.getInstance().openPage( 3, 0 );
                    return;
                }
                else if ( this.category == 7 ) {
                    GameScreen2.menuScreen.show();
                    Controller.getInstance().requestList( null,  (byte)1, 0 );

                    return;
                }
                break;
            case 5:
                if ( this.category == 7 ) {
                    // Category 7 is tested first here, so its command is sent before the category
                    // 2 and 6 checks.
                    GameScreen.sendCommand( 0,true, new byte[] { 29, 30 } );

                    return;
                }

                if ( this.category == 2 ) {
                    this.sendRequest(0x07);
                    return;
                }

                else if ( this.category == 6 ) {
                    Controller.getInstance().openPage( 7, 0 );

                    return;
                }

                else if ( this.category == 1 ) {

                    // Flips dirty3, then sends option 4 when it is now false and option 5 when it
                    // is true. The message shown follows the same state.
                    GameScreen2.menuScreen.dirty3 =  !GameScreen2.menuScreen.dirty3;

                    Controller.getInstance().setOption( !GameScreen2.menuScreen.dirty3 ? 0x04 : 0x05);
                    GameScreen2.menuScreen.show();
                    String text;
                    if ( !GameScreen2.menuScreen.dirty3 ) {
                        char[] chars = "".toCharArray();
                        chars[25] ^= 0x67eb;
                        text = LayoutWorker.decodeString(chars, 28448 << 16 | 0x5d63);
                    }
                    else {
                        char[] chars = "".toCharArray();
                        chars[20] ^= 0x25c5;
                        text = LayoutWorker.decodeString(chars, 13565 << 16 | 0x5f55);
                    }
                    GameScreen2.showText(text);
                    break;
                }
                break;
            case 6:
                if ( this.category == 7 ) {
                    GameScreen2.menuScreen.show();
                    char[] chars = "".toCharArray();
                    chars[2] ^= 0x7f27;
                    ChatView.getInstance().appendMessage("", LayoutWorker.decodeString(chars, 30147 << 16 | 0x707a));
                    chars = "".toCharArray();
                    chars[1] ^= 0x72ed;
                    ChatView.getInstance().selectItem(LayoutWorker.decodeString(chars, 22045 << 16 | 0x1823));
                    ChatView.getInstance().show();
                    return;
                }
                else if ( this.category == 1 ) {

                    // Entry 6 of category 1 only shows the settings screen. Entry 7 also opens its
                    // level dialog.
                    GameScreen2.settingsScreen.show();

                    break;
                }
                else if ( this.category == 6 ) {
                    ( ( ListScreen.instance == null ) ? ( ListScreen.instance = new ListScreen() ) : ListScreen.instance ).show();
                    return;
                }
                else if ( this.category == 2 ) {
                    ItemMenu.getInstance().activate( GameScreen2.menuScreen);
                    return;
                }
                break;
            case 7:

                if ( this.category == 7 ) {

                    char[] chars = "".toCharArray();
                    chars[6] ^= 0x7e75;
                    // Opens an input dialog whose result is handled by ParseNumberInputCommand for
                    // this menu.
                    GameScreen2.game.open( LayoutWorker.decodeString(chars, 868 << 16 | 0x45b7) , new ParseNumberInputCommand( this ), 1, 100, false );

                    // Making the dialog the overlay puts it above the current screen.
                    GameScreen2.overlay = GameScreen2.game;
                    break;
                }
                else
                if ( this.category == 6 ) {
                    try {
                        if ( GameMidlet.emptyText == "" ) return;

                        ( ( MIDlet )GameMidlet.instance ).platformRequest( GameMidlet.emptyText );
                    }
                    catch ( Exception extras ) {
                        // Any exception from the platform request is printed, and the menu stays
                        // as it is.
                        extras.printStackTrace();
                    }
                    return;
                }
                else if ( this.category == 2 ) {
                    TabbedMenuScreen.getInstance().activate(GameScreen2.menuScreen);

                    return;
                }
                else
                if ( this.category == 1 ) {
                    GameScreen2.settingsScreen.show();
                    GameScreen2.settingsScreen.inDialog = true;
                    // The dialog's cursor style is set from GameScreen.autoAimMode before the
                    // level menu is built.
                    GameScreen2.settingsScreen.cursorStyle = GameScreen.autoAimMode;
                    GameScreen2.settingsScreen.buildLevelMenu();
                    return;
                }
                break;
            case 8:

                // In category 2 entry 8 asks for the top list. Every other category goes on to the
                // player-state checks below.
                if ( this.category == 2 ) {

                    Controller.getInstance().requestTop();

                    break;
                }

                // Same three-way split as updateActionItems: cameraVelX of -1, then hitTimes of 0,
                // then anything else.
                if ( GameScreen2.menuScreen.player.cameraVelX == -1 ) {
                    char[] chars = "".toCharArray();
                    chars[9] ^= 0x2de8;
                    GameScreen2.showText( LayoutWorker.decodeString(chars, 31245 << 16 | 0x13f5) );
                    return;
                }

                // Asks for confirmation; SoundToggleAction runs if accepted. The prompt text
                // depends on Enemy2.expanded.
                if ( GameScreen2.menuScreen.player.hitTimes == 0 ) {
                    String text;
                    if ( Enemy2.expanded ) {
                        char[] chars = "".toCharArray();
                        chars[10] ^= 0x3c65;
                        text = LayoutWorker.decodeString(chars, 650 << 16 | 0x57a1);
                    }
                    else {
                        char[] chars = "".toCharArray();
                        chars[3] ^= 0x218d;
                        text = LayoutWorker.decodeString(chars, 9635 << 16 | 0xb2e);
                    }
                    GameScreen2.showAction( text, new SoundToggleAction( this ) );
                    return;
                }
                else {
                    char[] chars = "".toCharArray();
                    chars[5] ^= 0x4fea;
                    // Any other state asks for confirmation before running ResetSelectionAction.
                    GameScreen2.showAction( LayoutWorker.decodeString(chars, 4227 << 16 | 0x69f7), new ResetSelectionAction( this ) );
                }

                break;
            default:
                break;
        }
    }

    /**
     * Lets code outside the instance run the current selection, the same as tapping the selected
     * row.
     */
    static void callSelectItem( final MainMenu mainMenu ) {
           mainMenu.selectItem();
    }

    /**
     * Returns the live table itself, so changes made by the caller show up in the menu.
     */
    static String[][] getItems(final MainMenu mainMenu) {
        return mainMenu.items;
    }

    /**
     * Clears the shared instance, so the next getInstance call rebuilds the table and layout.
     */
    public static void clears() {
        instance = null;
    }

    /**
     * Shows the inventory screen, then loads page n into it and refreshes its pages. When flagQ is
     * set it reuses the screen's own pageData; otherwise it builds a default list.
     */
    public static void sendRequest( final int n ) {
        InventoryScreen2.getInstance().show();

        final InventoryScreen2 instance = InventoryScreen2.getInstance();
        // flagQ is read before load, which may change it, and the same value is then passed back
        // in.
        final boolean flagq = InventoryScreen2.getInstance().flagQ;
        byte[] pageData;
        if ( InventoryScreen2.getInstance().flagQ ) {
            pageData = InventoryScreen2.getInstance().pageData;
        }
        else {
            // Default page list {0, 1, 2, 3, 4, 5, 6, 0x1F}; index 0 stays 0 from array creation.
            pageData = new byte[ 8];
            pageData[1] = 1;
            pageData[2] = 2;
            pageData[3] = 3;
            pageData[4] = 4;
            pageData[5] = 5;
            pageData[6] = 6;
            pageData[7] = 0x1F;
        }

        instance.load(n, flagq, pageData);
        // The player is stored as the battle state before the refresh, so the refreshed pages can
        // use it.
        InventoryScreen2.battleState = GameScreen2.menuScreen.player;
        InventoryScreen2.getInstance().refreshPages();
    }

    public final void show() {
        // Always returns to the top level, with one list row per table row.
        this.count = this.items.length;

        this.selected = 0;
        this.category = -1;
        // This value uses a fixed 18-pixel row height. onStart below recomputes maxScroll with the
        // real itemHeight.
        this.maxScroll = this.count * 18 - height;
        this.scrollOffset = 0;
        this.scrollTarget = 0;

        // Relabels entry 5 of row 1 from the current selectedId: one label for 1, the other for
        // any other value. Nothing changes when no SelectionHolder exists.
        if ( SelectionHolder.instance != null ) {
            if ( SelectionHolder.instance.selectedId == 1 ) {
                char[] chars = "".toCharArray();
                chars[2] ^= 0x56b9;
                items[1][5] = CipherWorker.decodeString( chars , 8756 << 16 | 0x3a19 );
            }
            else    {
                char[] chars = "".toCharArray();
                chars[8] ^= 0x2f9f;
                items[1][5] = CipherWorker.decodeString( chars , 9196 << 16 | 0x764d );
            }
        }
        // The base show runs first; onStart then recomputes the box position and maxScroll from
        // the current screen size.
        super.show();
        onStart();
    }

    public static void cinitclone() {}
}
