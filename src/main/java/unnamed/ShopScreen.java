/*
 * A singleton shop screen that draws three slot boxes over the world map and lets the player move
 * between them with keys or taps. open takes the item array, builds the four soft-key menu items
 * and sets the commands. paint draws the slots and a label for the selected item. onExit handles
 * input each tick and swaps the commands depending on whether the selected slot holds an item. A
 * second tap on the already selected slot runs the left command.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ShopScreen extends BaseScreen {
    public static ShopScreen instance;

    public Unit2[] slots;
    Unit2[] items;
    /**
     * Slot index, kept in 0..2 by wrap-around even when fewer than three items exist.
     */
    public int selected = 0;
    private MenuItem upgradeButton = null;
    private MenuItem sellButton = null;
    public MenuItem actionButton = null;
    private MenuItem closeButton = null;

    public static ShopScreen getInstance() {
        if (instance == null) {
            return instance = new ShopScreen();
        }
        return instance;
    }

    public final void open(Unit2[] shopItems) {
        // Without an active session nothing is set, and the buttons keep their earlier values.
        if (!Session.getInstance().active) {
            return;
        }
        GameScreen2.mainMenu.onStart();
        if (!GameScreen2.menuScreen.paused) {
            GameScreen2.clearOverlay();
        }
        this.slots = shopItems;
        this.items = new Unit2[shopItems.length];
        // After this line items and slots are the same array, so a change through either field
        // shows in both.
        this.items = shopItems;
        char[] charArray = "".toCharArray();
        charArray[2] = (char) (charArray[2] ^ 28209);
        this.upgradeButton = new MenuItem(CipherTableWorker.decryptString(charArray, 4770 << 16 | 10781), new ConfirmLevelAction(this));
        char[] charArray2 = "".toCharArray();
        charArray2[3] = (char) (charArray2[3] ^ 16744);
        this.sellButton = new MenuItem(CipherTableWorker.decryptString(charArray2, 30924 << 16 | 2570), new SellAction2(this));
        char[] charArray3 = "".toCharArray();
        charArray3[2] = (char) (charArray3[2] ^ 19601);
        this.actionButton = new MenuItem(CipherTableWorker.decryptString(charArray3, 4835 << 16 | 25913), new DialogChoiceAction(this));
        char[] charArray4 = "".toCharArray();
        charArray4[0] = (char) (charArray4[0] ^ 28678);
        this.closeButton = new MenuItem(CipherTableWorker.decryptString(charArray4, 2193 << 16 | 8691), new CloseAction(this));
        // A filled slot offers upgrade and action; an empty slot offers only sell. Close is always
        // the centre command.
        if (this.selected < this.items.length) {
            this.leftCommand = this.upgradeButton;
            this.rightCommand = this.actionButton;
        } else {
            this.leftCommand = this.sellButton;
            this.rightCommand = null;
        }
        this.centerCommand = this.closeButton;
        // The action label depends on whether the selected item's state is 1; for an empty slot
        // the label is left unchanged here.
        if (this.selected < shopItems.length) {
            if (shopItems[this.selected].state == 1) {
                MenuItem menuItem = this.actionButton;
                char[] charArray5 = "".toCharArray();
                charArray5[1] = (char) (charArray5[1] ^ 7410);
                menuItem.text = CipherTableWorker.decryptString(charArray5, 7152 << 16 | 6934);
                return;
            }
            MenuItem menuItem2 = this.actionButton;
            char[] charArray6 = "".toCharArray();
            charArray6[2] = (char) (charArray6[2] ^ 15110);
            menuItem2.text = CipherTableWorker.decryptString(charArray6, 17223 << 16 | 11776);
        }
    }

    @Override // unnamed.BaseScreen
    public final void paint(Graphics g) {
        WorldMapScene.getInstance();
        WorldMapScene.paintWorld(g);
        GameScreen2.resetGraphics(g);
        Configs fontSet = Configs.font;
        char[] charArray = "".toCharArray();
        charArray[8] = (char) (charArray[8] ^ 18715);
        fontSet.drawString(g, CipherWorker.decodeString(charArray, 10267 << 16 | 21711), GameScreen2.centerX, GameScreen2.centerY - 65, 2);
        int drawX = GameScreen2.centerX - 60;
        int drawY = GameScreen2.centerY - 30;
        // Exactly three boxes are drawn, 40 px apart from centerX-57, each 34x84. Entries past the
        // third are not shown, and slots without an item are drawn empty.
        int i = 0;
        int slotX = drawX;
        while (i < 3) {
            // The selected slot gets a brighter fill, and items whose state is not 1 get a
            // different hue.
            if (i == this.selected) {
                g.setColor(15769344);
                if (i < this.slots.length) {
                    g.setColor((this.slots.length <= 0 || this.slots[i].state == 1) ? 15769344 : 2205861);
                }
            } else {
                g.setColor(10644224);
                if (i < this.slots.length) {
                    g.setColor((this.slots.length <= 0 || this.slots[i].state == 1) ? 10644224 : 34949);
                }
            }
            g.fillRect(slotX + 3, drawY - 10, 34, 84);
            g.setColor(1379840);
            g.drawRect(slotX + 3, drawY - 10, 34, 84);
            if (i < this.items.length) {
                // The item's draw position is stored on the item as its slot centre (slotX+20) and
                // 64 px below the row top.
                this.items[i].drawX = (short) (slotX + 20);
                this.items[i].drawY = (short) (drawY + 64);
                this.items[i].drawAt(g, this.items[i].drawX, this.items[i].drawY);
            }
            i++;
            slotX += 40;
        }
        if (this.selected < this.items.length) {
            Configs fontSet2 = Configs.font;
            StringBuffer levelText = new StringBuffer(String.valueOf(this.slots[this.selected].title));
            char[] charArray2 = "".toCharArray();
            charArray2[2] = (char) (charArray2[2] ^ 14892);
            // The label is the title plus a decoded suffix plus anchorX, with 1 used when anchorX
            // is not positive.
            fontSet2.drawString(g, levelText.append(CipherWorker.decodeString(charArray2, 4468 << 16 | 20310)).append(this.slots[this.selected].anchorX > 0 ? this.slots[this.selected].anchorX : 1).toString(), GameScreen2.centerX, GameScreen2.centerY + 45, 2);
            // The speed line is shown only for state 0.
            if (this.slots[this.selected].state == 0) {
                Configs fontSet3 = Configs.font;
                char[] charArray3 = "".toCharArray();
                charArray3[4] = (char) (charArray3[4] ^ 26637);
                StringBuffer speedText = new StringBuffer(CipherWorker.decodeString(charArray3, 3144 << 16 | 15241)).append(this.slots[this.selected].speed);
                char[] charArray4 = "".toCharArray();
                charArray4[0] = (char) (charArray4[0] ^ 29801);
                fontSet3.drawString(g, speedText.append(CipherWorker.decodeString(charArray4, 28524 << 16 | 15840)).toString(), GameScreen2.centerX, GameScreen2.centerY + 58, 2);
            }
            if (this.slots[this.selected].iconIndex != -1) {
                Configs fontSet4 = Configs.font;
                StringBuffer stringBuffer = new StringBuffer(String.valueOf(this.slots[this.selected].title));
                char[] charArray5 = "".toCharArray();
                charArray5[1] = (char) (charArray5[1] ^ 17848);
                // Width of the same label paint drew above, needed to find its left edge. Example:
                // a width of 60 puts the 11x11 icon at centerX-45. Anchor 20 is top-left.
                int labelWidth = fontSet4.stringWidth(stringBuffer.append(CipherWorker.decodeString(charArray5, 28019 << 16 | 28140)).append(this.slots[this.selected].anchorX > 0 ? this.slots[this.selected].anchorX : 1).toString());
                // icon sits left of the centered label
                g.drawRegion(GameAssets.pointerImage, 0, this.slots[this.selected].iconIndex * 11, 11, 11, 0, (GameScreen2.centerX - (labelWidth / 2)) - 15, GameScreen2.centerY + 48, 20);
            }
        }
        super.paint(g);
    }

    @Override // unnamed.BaseScreen
    public final void onExit() {
        GameScreen2.mainMenu.updateOrbit();
        // Every item is updated each tick, even while input is blocked.
        for (int i = 0; i < this.items.length; i++) {
            this.items[i].update();
        }
        // Input is accepted only with no overlay, no running transition, and this screen current.
        boolean free = GameScreen2.overlay == null && !GameScreen2.transition.active && GameScreen2.currentScreen == this;
        boolean changed = false;
        // Key 4 moves left and wraps from 0 to 2; key 6 moves right and wraps from 2 to 0.
        if (free && GameScreen2.consumeKey(4)) {
            this.selected--;
            changed = true;
            if (this.selected < 0) {
                this.selected = 2;
            }
            this.relabel();
        } else if (free && GameScreen2.consumeKey(6)) {
            this.selected++;
            changed = true;
            if (this.selected > 2) {
                this.selected = 0;
            }
            // Same labelling as relabel: text for state 1, other text for any other state, and
            // empty when the slot has no item.
            if (this.slots.length > 0) {
                if (this.selected < this.slots.length) {
                    if (this.slots[this.selected].state == 1) {
                        MenuItem menuItem3 = this.actionButton;
                        char[] charArray3 = "".toCharArray();
                        charArray3[0] = (char) (charArray3[0] ^ 11120);
                        menuItem3.text = CipherTableWorker.decryptString(charArray3, 8709 << 16 | 24002);
                    } else {
                        MenuItem menuItem4 = this.actionButton;
                        char[] charArray4 = "".toCharArray();
                        charArray4[7] = (char) (charArray4[7] ^ 25130);
                        menuItem4.text = CipherTableWorker.decryptString(charArray4, 9524 << 16 | 8162);
                    }
                } else {
                    this.actionButton.text = "";
                }
            }
        }
        int tappedSlot = -1;
        // a tap inside the slot row selects the slot under the pointer
        if (free && GameScreen2.pointerUp && GameScreen2.isPointerIn(GameScreen2.centerX - 58, GameScreen2.centerY - 40, 115, 84)) {
            // Each column is 38 px wide: a tap at centerX+20 gives 78/38 = 2. The rightmost edge
            // gives 3, which the range check below ignores.
            tappedSlot = (GameScreen2.pointerX - (GameScreen2.centerX - 58)) / 38;
            changed = true;
        }
        if (changed) {
            // Computed before selected changes, so it holds only for a tap on the slot already
            // selected. Key moves leave tappedSlot at -1 and never match.
            boolean again = tappedSlot == this.selected;
            if (tappedSlot < 3 && tappedSlot >= 0) {
                this.selected = tappedSlot;
                this.relabel();
            }
            if (this.selected < this.items.length) {
                this.leftCommand = this.upgradeButton;
                this.rightCommand = this.actionButton;
            } else {
                this.leftCommand = this.sellButton;
                this.rightCommand = null;
            }
            if (again) {
                // Runs upgrade for a filled slot or sell for an empty one, following the command
                // set just above.
                this.leftCommand.action.execute();
            }
        }
        super.onExit();
    }

    private void relabel() {
        // With no items the label is left as is; past the last item it is cleared.
        if (this.slots.length > 0) {
            if (this.selected < this.slots.length) {
                if (this.slots[this.selected].state == 1) {
                    MenuItem menuItem = this.actionButton;
                    char[] charArray = "".toCharArray();
                    charArray[2] = (char) (charArray[2] ^ 30926);
                    menuItem.text = CipherTableWorker.decryptString(charArray, 32643 << 16 | 19650);
                } else {
                    MenuItem menuItem2 = this.actionButton;
                    char[] charArray2 = "".toCharArray();
                    charArray2[3] = (char) (charArray2[3] ^ 15819);
                    menuItem2.text = CipherTableWorker.decryptString(charArray2, 11870 << 16 | 16689);
                }
            } else {
                this.actionButton.text = "";
            }
        }
    }

    static {
        Static.regClass(25);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
        // The next getInstance call builds a fresh screen with selected reset to 0.
        instance = null;
    }
}
