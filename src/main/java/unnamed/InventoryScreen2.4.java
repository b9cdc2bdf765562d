package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class InventoryScreen2 extends BaseScreen {

    public static InventoryScreen2 instance;

    public int cursorX;
    public int height;
    public int selectedIndex;
    public int columns = 7;
    public int mode2;
    public int cellWidth;
    public int cellHeight;
    public int counter;
    private Vector infoLines; // details info
    public boolean flagQ;
    public boolean busy2;
    public static int offsetX;
    public static int offsetY;
    public static int scrollX;
    public static int stateIndex;
    private static int animStepDir;
    public static byte[] itemTypes;
    private Vector helpLines;
    public Vector slots;
    public Vector cells;
    public Vector equipped;
    public Vector buffs;
    public Vector items;
    private Unit[] itemSlots;

    private short[][] cellGrid;

    public static byte layoutMode;
    public static byte alignment;
    public static short focusId;
    public static byte difficulty;
    public static byte flagB;
    public static byte flagC;
    private int panelOffset;
    private String[] tabLabels;

    public Image backgroundImage;

    private void paintInventory(Graphics canvas) {
        canvas.setClip(0, 0, this.cursorX - 4, this.height + 4);
        int i;

        // draw cells first row
        for (i = 0; i < 5; ++i) {
            canvas.drawImage(GameAssets.hudImage, this.cellGrid[i][0], this.cellGrid[i][1], 0);
        }

        // draw cursor
        canvas.setColor(10595790);
        if (this.mode2 == 1 && this.selectedIndex < 5) {
            canvas.fillRect(this.cellGrid[this.selectedIndex][0] + 1, this.cellGrid[this.selectedIndex][1] + 1, 16, 16);
        }

        // draw slot items in first row
        for (i = 0; i < this.itemSlots.length; ++i) {
            if (this.itemSlots[i] != null) {
                drawEntry(canvas, this.itemSlots[i], this.cellGrid[i][0] + 10, this.cellGrid[i][1] + 10);
            }
        }

        // draw labels
        int fontIndex = 3;
        if (layoutMode == 3) {
            fontIndex = 2;
        } else if (layoutMode == 2) {
            fontIndex = 1;
        }
        Configs.fonts[fontIndex].drawText(canvas, "" + this.tabLabels[fontIndex], this.cellGrid[2][0] + 10, this.cellGrid[1][1], 2);
        Configs largeFont = Configs.fonts[0];
        {
            char[] buffer = "".toCharArray();
            buffer[1] ^= 0xe1f;
            largeFont.drawText(canvas, new StringBuffer(StringCipher.fieldCombiner32(buffer, 387 << 16 | 0x7445)).append(this.alignment).toString(), this.cellGrid[2][0] + 10, 3 * this.cellHeight, 2);
        }

        int index;

        // draw items in second row
        if (this.mode2 == 1 && this.selectedIndex >= 6 && this.selectedIndex < 12) {
            canvas.fillRect(this.selectedIndex % 6 * 20 + 5, 4 * this.cellHeight - 4, 16, 16);
        }

        for (i = 0; i < 6; i++) {
            canvas.drawImage(GameAssets.hudImage, i * 20 + 4, 4 * this.cellHeight - 5, 0);
        }

        for (int count = this.equipped.size(), j = 0; j < count; ++j) {
            BagEntry entry = (BagEntry) this.equipped.elementAt(j);
            ItemDefinition def = GameAssets.pickText(entry.itemIndex);
            String slot = def.slotName;
            slot = slot.substring(def.slotName.length() - 1);
            int level = Integer.parseInt(slot);

            GameAssets.drawSideA(canvas, GameAssets.pickText(entry.itemIndex).cost, j % 6 * 20 + this.cellWidth / 2 + 3, 4 * this.cellHeight + 3);

            Configs.smallFonts[3].drawText(canvas, new StringBuffer(String.valueOf(level)).toString(), j % 6 * 20 + 5, 4 * this.cellHeight - 7, 0);
            Configs.smallFonts[3].drawText(canvas, new StringBuffer(String.valueOf(entry.quantity)).toString(), j % 6 * 20 + this.cellWidth / 2 + 10, 4 * this.cellHeight + 8, 1);
        }

        canvas.translate(-scrollX, 0);
        if (this.mode2 != 1) {
            canvas.fillRect(this.selectedIndex % this.columns * 20, 5 * this.cellHeight + 1, 17, 16);
        }

        // draw items in third row

        index = 0;

        for (int k = 0; k < this.items.size(); k++) {
            Unit item = (Unit) this.items.elementAt(k);
            canvas.drawImage(GameAssets.hudImage, index * 20, 5 * this.cellHeight, 0);
            item.draw(canvas, index * 20 + 8, this.cellHeight * 5 + 8);
            index++;
        }

        this.drawCells(canvas, index, 5 * this.cellHeight);

        for (int i2 = index + this.cells.size(); i2 < 6; ++i2) {
            canvas.drawImage(GameAssets.hudImage, i2 * 20, 5 * this.cellHeight, 0);
        }
    }

    private void paintHeaders(Graphics canvas) {
        canvas.setClip(0, 0, this.cursorX, this.height);
        int i;

        // one text line per entry
        for (i = 0; i < this.buffs.size(); ++i) {
            Threshold v = (Threshold) this.buffs.elementAt(i);
            Configs regularFone = Configs.fonts[0];
            {
                StringBuffer line = new StringBuffer(String.valueOf(v.low));
                char[] buffer = "".toCharArray();
                buffer[1] ^= 0x2de6;
                line = line.append(StringCipher.fieldCombiner32(buffer, 2280 << 16 | 0x3a2d)).append(v.high);
                char[] suffix = "".toCharArray();
                suffix[3] ^= 0x28b4;
                regularFone.drawText(canvas, line.append(StringCipher.fieldCombiner32(suffix, 15134 << 16 | 0x15ef)).toString(), 0, i * 13 + 2, 0);
            }
        }

        // separator lines
        canvas.setColor(16766498);
        int rowY = 4 + this.buffs.size() * 13;
        canvas.fillRect(0, rowY, this.cursorX, 2);
        canvas.fillRect(0, rowY + this.cellHeight * 3, this.cursorX, 2);

        // draw cursor
        canvas.setColor(10595790);
        if (this.selectedIndex / this.columns < 2) {
            canvas.translate(-scrollX, 0);
            canvas.fillRect(this.selectedIndex % this.columns * this.cellWidth + 4, this.buffs.size() * 13 + this.selectedIndex / this.columns * this.cellWidth + 13, 17, 17);
        }

        // draw equipped items in first row
        int j;
        for (i = 0, j = 0; j < this.equipped.size(); j++) {
            BagEntry v1 = (BagEntry) this.equipped.elementAt(j);
            int k = this.equipped.size() / 2;
            if (k < 6) {
                k = 6;
            }

            canvas.drawImage(GameAssets.hudImage, j % k * this.cellWidth + 4, this.buffs.size() * 13 + j / k * this.cellWidth + 13, 0);
            GameAssets.drawSideA(canvas, GameAssets.pickText(v1.itemIndex).cost, j % k * this.cellWidth + this.cellWidth / 2 + 4, this.buffs.size() * 13 + 13 + j / k * this.cellWidth + this.cellWidth / 2);

            Configs.smallFonts[3].drawText(canvas, new StringBuffer(String.valueOf(v1.quantity)).toString(), j % k * this.cellWidth + this.cellWidth / 2 + 4, this.buffs.size() * 13 + 13 + j / k * this.cellWidth + this.cellWidth / 2, 1);
            ++i;
        }

        for (int i2 = i; i2 < 12; ++i2) {
            canvas.drawImage(GameAssets.hudImage, i2 % 6 * this.cellWidth + 4, this.buffs.size() * 13 + i2 / 6 * this.cellWidth + 13, 0);
        }

        if (this.selectedIndex / this.columns < 2) {
            canvas.translate(scrollX, 0);
        }

        // draw items in second row
        if (this.selectedIndex / this.columns >= 2) {
            canvas.translate(-scrollX, 0);
            canvas.fillRect(this.selectedIndex % this.columns * this.cellWidth + 4, 5 * this.cellHeight, 17, 17);
        }

        this.paintItemRow(canvas, 0, 5 * this.cellHeight);
        for (int i2 = 0 + this.cells.size(); i2 < 6; ++i2) {
            canvas.drawImage(GameAssets.hudImage, i2 * 20 + 4, 5 * this.cellHeight, 0);
        }

    }

    private static void drawCursor(Graphics canvas, int cx, int cy) {
        canvas.setColor(10595790);
        canvas.fillRect(cx, cy, 16, 16);
    }

    private void paintItemGrid(Graphics canvas) {
        canvas.setClip(0, 0, this.cursorX, this.height);
        int row = 0;

        int x;
        int y;
        if (this.selectedIndex % this.columns < 3) {
            canvas.translate(0, -offsetX);
            if (!this.busy2) {
                drawCursor(canvas, this.selectedIndex % this.columns * 18 + 1, this.selectedIndex / this.columns * 18 + 1);
            }
        } else {
            canvas.translate(0, -this.panelOffset);
        }

        // paint team grid
        for (int k = 0; k < this.mode2; k++) {
            for (int n = 0; n < 3; n++) {
                canvas.drawImage(GameAssets.hudImage, n * 18, k * 18, 0);
            }
        }

        for (int i2 = 0; i2 < Enemy2.party.size(); ++i2) {
            y = i2 % 3 * 18;
            x = i2 / 3 * 18;
            Unit teamUnit;
            if ((teamUnit = (Unit) Enemy2.party.elementAt(i2)).showDetails) {
                canvas.setColor(7706352);
                canvas.fillRect(y + 2, x + 2, 14, 14);
            }

            teamUnit.draw(canvas, y + 9, x + 9);
        }

        row = Enemy2.party.size();

        for (int i2 = 0; i2 < Unit2.queuedEntries.size(); ++i2) {
            y = row % 3 * 18;
            x = row / 3 * 18;
            BagEntry entry = (BagEntry) Unit2.queuedEntries.elementAt(i2);
            GameAssets.drawSideA(canvas, GameAssets.pickText(entry.itemIndex).cost, y + 9, x + 9);
            Configs.smallFonts[3].drawText(canvas, new StringBuffer(String.valueOf(entry.quantity)).toString(), y + 18, x + 18 - Configs.smallFonts[3].getHeight(), 1);
            ++row;
        }

        int m;
        if (this.selectedIndex % this.columns > 2) {
            canvas.translate(0, this.panelOffset);
            canvas.translate(0, -offsetX);
        } else {
            canvas.translate(0, offsetX);
            canvas.translate(0, -this.panelOffset);
        }

        // internal grid
        for (m = 0; m < this.mode2; m++) {
            for (int n = 0; n < 3; n++) {
                canvas.setColor(6568449);
                canvas.fillRect(n * 18 + 54, m * 18, 18, 18);
                canvas.drawImage(GameAssets.hudImage, n * 18 + 54, m * 18, 0);
            }
        }

        // cursor
        if (this.selectedIndex % this.columns > 2 && !this.busy2) {
            drawCursor(canvas, this.selectedIndex % this.columns * 18 + 1, this.selectedIndex / this.columns * 18 + 1);
        }

        Vector entries;
        if (itemTypes[stateIndex] == 22) {
            entries = Enemy2.reserve;
        } else {
            entries = this.slots;
        }

        // draw items in slots
        for (m = 0; m < entries.size(); ++m) {

            if (entries.elementAt(m) instanceof Unit) {
                Unit u;
                (u = (Unit) entries.elementAt(m)).draw(canvas, m % 3 * 18 + 54 + 9, m / 3 * 18 + 9);
            } else {
                GameAssets.drawSideA(canvas, GameAssets.pickText(((InventorySlot) entries.elementAt(m)).itemIndex).cost, m % 3 * 18 + 54 + 9, m / 3 * 18 + 9);
            }

        }
    }

    private void paintSlotRow(Graphics canvas) {
        canvas.setClip(4, 0, this.cursorX - 8, this.height);
        int i;
        for (i = 0; i < 5; ++i) {
            canvas.drawImage(GameAssets.hudImage, this.cellGrid[i][0], this.cellGrid[i][1], 0);
        }

        canvas.setColor(10595790);
        if (this.mode2 == 1 && this.selectedIndex < 5) {
            canvas.fillRect(this.cellGrid[this.selectedIndex][0] + 1, this.cellGrid[this.selectedIndex][1] + 1, 16, 16);
        }

        for (i = 0; i < this.equipped.size(); ++i) {
            InventorySlot slot = (InventorySlot) this.equipped.elementAt(i);
            GameAssets.drawSideA(canvas, GameAssets.pickText(slot.itemIndex).cost, this.cellGrid[i][0] + 10, this.cellGrid[i][1] + 10);
        }

        canvas.translate(-scrollX, 0);
        if (this.mode2 != 1) {
            canvas.fillRect(this.selectedIndex % this.columns * 20 + 4, 5 * this.cellHeight + 1, 16, 16);
        }

        this.paintItemRow(canvas, 0, 5 * this.cellHeight);

        for (int i2 = 0 + this.cells.size(); i2 < 6; ++i2) {
            canvas.drawImage(GameAssets.hudImage, i2 * 20 + 4, 5 * this.cellHeight, 0);
        }

    }

    private void paintItemRow(Graphics canvas, int cellIndex, int position) {
        int n = cellIndex;

        for (int k = 0; k < this.cells.size(); k++) {

            if (difficulty == 1 && itemTypes[stateIndex] == 28 || flagB == 1 && itemTypes[stateIndex] == 21 || flagC == 1 && itemTypes[stateIndex] == 25) {
                canvas.setColor(3276851);
                canvas.fillRect(n * 20 + 4, position, 17, 17);
            }

            if (difficulty == 1 && this.selectedIndex / this.columns >= 2 && this.selectedIndex % this.columns == n) {
                canvas.setColor(10595790);
                canvas.fillRect(this.selectedIndex % this.columns * this.cellWidth + 4, 5 * this.cellHeight, 17, 17);
            }

            if (this.selectedIndex / this.columns == 4 && flagB == 1 && itemTypes[stateIndex] == 21 && this.selectedIndex % this.columns == n) {
                canvas.setColor(10595790);
                canvas.fillRect(this.selectedIndex % this.columns * this.cellWidth + 4, 4 * this.cellHeight + 1, 17, 17);
            }

            if (this.selectedIndex / this.columns == 4 && flagC == 1 && itemTypes[stateIndex] == 25 && this.selectedIndex % this.columns == n) {
                canvas.setColor(10595790);
                canvas.fillRect(this.selectedIndex % this.columns * this.cellWidth + 4, 4 * this.cellHeight + 1, 17, 17);
            }

            canvas.drawImage(GameAssets.hudImage, n * 20 + 4, position, 0);

            BagEntry entry = (BagEntry) this.cells.elementAt(k);
            GameAssets.drawSideA(canvas, GameAssets.pickText(entry.itemIndex).cost, n * 20 + 10 + 4, position + 8);
            if (itemTypes[stateIndex] != 21) {
                ItemDefinition defs = GameAssets.pickText(entry.itemIndex);

                String name = defs.slotName.substring(defs.slotName.length() - 1);
                try {
                    int p;
                    p = Integer.parseInt(name);
                    Configs.smallFonts[3].drawText(canvas, new StringBuffer(String.valueOf(p)).toString(), n * 20 + 4, position, 0);
                } catch (Exception e) {
                }
            }

            Configs.smallFonts[3].drawText(canvas, new StringBuffer(String.valueOf(entry.quantity)).toString(), n * 20 + 16 + 4, position + 10, 1);
            ++n;
        }
    }

    private void paintMiniMap(Graphics canvas) {
        Graphics gfx = canvas;
        InventoryScreen2 frame = this;

        if (!frame.busy2 && GameScreen2.frameCounter % 10 > 3 && frame.selectedIndex / frame.columns < 4) {
            gfx.setColor(10595790);
            if (frame.selectedIndex % frame.columns == 1 && frame.selectedIndex / frame.columns != 4) {
                gfx.fillRect(25, 0, 75, 86);
            } else {
                gfx.fillRect(frame.selectedIndex % frame.columns * 50 + 4, frame.selectedIndex / frame.columns * frame.cellHeight + 1, 17, 17);
            }
        }

        int j;
        for (j = 0; j < 8; ++j) {
            int column = j / 4;
            int row = j % 4;
            gfx.drawImage(GameAssets.hudImage, column * (5 * frame.cellWidth) + 4, row * frame.cellHeight, 0);
        }

        gfx.setColor(10595790);
        gfx.drawRect(25, 0, 75, 86);
        canvas.setClip(4, 0, this.cursorX - 8, this.height);

        if (backgroundImage != null) {
            canvas.drawImage(backgroundImage, 63, 43, Graphics.HCENTER | Graphics.VCENTER);
        }

        for (j = 0; j < Unit2.pendingEntries.size(); ++j) {
            InventorySlot slot = (InventorySlot) Unit2.pendingEntries.elementAt(j);
            GameAssets.drawSideA(canvas, GameAssets.pickText(slot.itemIndex).cost, j % 2 * 100 + 10 + 3, j / 2 * this.cellHeight + this.cellHeight / 2);
        }

        canvas.translate(-scrollX, 0);
        int v5;
        if (this.selectedIndex / this.columns == 4) {
            canvas.fillRect(this.selectedIndex % this.columns * this.cellWidth + 4, 4 * this.cellHeight + 1, 17, 17);
        }

        for (j = 0, v5 = 0; v5 < Enemy2.party.size(); ++j, ++v5) {
            Unit u;
            canvas.drawImage(GameAssets.hudImage, j * this.cellWidth + 4, 4 * this.cellHeight, 0);
            (u = (Unit) Enemy2.party.elementAt(v5)).draw(canvas, j * 20 + 10 + 4, 4 * this.cellHeight + 8);
        }

        this.paintItemRow(canvas, j, 4 * this.cellHeight);

        for (v5 = j + this.cells.size(); v5 <= 6; ++v5) {
            canvas.drawImage(GameAssets.hudImage, v5 * 20 + 4, 4 * this.cellHeight, 0);
        }

    }

    private void paintStatusBar(Graphics canvas) {
        canvas.setClip(0, 0, this.cursorX, this.height + 18);
        Graphics g = canvas;
        int r = 0;

        int x;
        while (true) {

            while (r < 5) {

                for (x = 0; x < 6; ++x) {
                    if (x > 2) {
                        g.setColor(6568449);
                        g.fillRect(x * 18, r * 18, 18, 18);
                    }

                    g.drawImage(GameAssets.hudImage, x * 18, r * 18, 0);
                }
                ++r;
            }
            canvas.translate(-scrollX, 0);
            if (!this.busy2) {
                canvas.setColor(10595790);
                canvas.fillRect(this.selectedIndex % this.columns * 18 + 1, this.selectedIndex / this.columns * 18 + 1, 16, 16);
            }

            x = 0;
            int c;
            for (c = 0; c < Enemy2.party.size(); ++c) {
                Unit unit;
                UnitStats bayname = GameAssets.findUnit((int) (unit = (Unit) Enemy2.party.elementAt(c)).templateId);
                canvas.drawImage(GameAssets.hudImage, x, 90, 0);
                if (unit.showDetails) {
                    canvas.setColor(7706352);
                    canvas.fillRect(x + 2, 92, 14, 14);
                }

                GameStore.drawSprite(canvas, bayname.range, x + 9, 99);
                x += 18;
            }

            for (c = 0; c < Unit2.sprites.length; ++c) {
                if (Unit2.sprites[c].total - Unit2.sprites[c].used > 0 && Unit2.sprites[c].enabled) {

                    canvas.drawImage(GameAssets.hudImage, x, 90, 0);
                    GameStore.drawSprite(canvas, (short) (Unit2.sprites[c].iconOffset + 5500), x + 9, 98);
                    Configs.smallFonts[3].drawText(canvas, new StringBuffer(String.valueOf(Unit2.sprites[c].total - Unit2.sprites[c].used)).toString(), x + 9, 99, 1);
                    x += 18;
                }
            }

            if (x / 18 < 6) {
                for (c = 0; c < 6 - x / 18; ++c) {
                    canvas.drawImage(GameAssets.hudImage, x + c * 18, 90, 0);
                }
            }

            canvas.translate(scrollX, 0);
            Vector mouseX = GameScreen2.menuScreen.currentScreen.leftItems;
            Vector menuItems = GameScreen2.menuScreen.currentScreen.rightItems;
            int count = mouseX.size();

            for (c = 0; c < count; ++c) {
                drawEntry(canvas, mouseX.elementAt(c), c % 3 * 18, c / 3 * 18);
            }

            count = menuItems.size();

            for (c = 0; c < count; ++c) {
                drawEntry(canvas, menuItems.elementAt(c), 54 + c % 3 * 18, c / 3 * 18);
            }

            return;
        }
    }

    private static void drawEntry(Graphics canvas, Object value, int cellX, int cellY) {
        if (value instanceof Unit) {
            Unit unit = (Unit) value;
            unit.draw(canvas, cellX + 9, cellY + 9);
        } else {
            LabelEntry entry = (LabelEntry) value;
            GameStore.drawSprite(canvas, (short) (entry.spriteBase + 5500), cellX + 9, cellY + 9);
            Configs.smallFonts[3].drawText(canvas, new StringBuffer(String.valueOf(entry.amount)).toString(), cellX + 17, cellY + 9, 1);
        }
    }

    private void paintDetails(Graphics canvas) {

        String[] titles = new String[5];
        char[] buffer0 = "".toCharArray();
        buffer0[6] ^= 0x69d5;
        titles[0] = StringDecoder.fieldStringDecoder251(buffer0, 14258 << 16 | 0x47d1);
        char[] buffer1 = "".toCharArray();
        buffer1[9] ^= 0x6b36;
        titles[1] = StringDecoder.fieldStringDecoder251(buffer1, 5453 << 16 | 0x792e);
        char[] buffer2 = "".toCharArray();
        buffer2[0] ^= 0x7f07;
        titles[2] = StringDecoder.fieldStringDecoder251(buffer2, 19542 << 16 | 0x1ba6);
        char[] buffer3 = "".toCharArray();
        buffer3[5] ^= 0x7f92;
        titles[3] = StringDecoder.fieldStringDecoder251(buffer3, 8146 << 16 | 0x3b3d);
        char[] buffer4 = "".toCharArray();
        buffer4[7] ^= 0x2394;
        titles[4] = StringDecoder.fieldStringDecoder251(buffer4, 21069 << 16 | 0x5f70);

        Configs largeFont = Configs.fonts[0];

        // draw label
        largeFont.drawText(canvas, titles[GameScreen2.menuScreen.currentScreen.tabIndex], 60, -14, 2);

        canvas.setColor(11908533);
        canvas.fillRect(-8, 0, 133, 1);
        canvas.fillRect(-8, 30, 133, 1);

        canvas.setClip(0, 0, this.cursorX, this.height);
        canvas.translate(-scrollX, 0);
        int r;
        for (r = 0; r < columns; ++r) {
            SpriteEntry mob = (SpriteEntry) ((Vector) GameScreen.enemies.elementAt(GameScreen2.menuScreen.currentScreen.tabIndex)).elementAt(r);
            GameStore.cursor.drawTile(mob.spriteId, r * 23 + this.cellWidth / 2, this.height / 2, 0, 3, canvas);
            canvas.drawImage(GameAssets.checkImage, r * 23 + this.cellWidth / 2, this.height / 2, 3);
        }

        if (!this.busy2 && GameScreen2.frameCounter % 10 > 3) {
            canvas.setColor(14139920);
            canvas.drawRect(this.selectedIndex * this.cellWidth, 5, this.cellWidth - 2, 20);
        }

        if (this.busy2) {
            return;
        }
        canvas.translate(scrollX, 0);
        canvas.setClip(-10, 28, 133, 72);
        canvas.translate(0, -offsetX);

        if (this.infoLines != null) {
            for (r = 0; r < this.infoLines.size(); ++r) {
                String prefix = (String) this.infoLines.elementAt(r);
                {
                    String prefixOpcode0x4fa = prefix.substring(0, prefix.length() - (prefix.length() - 1));
                    char[] buffer = "".toCharArray();
                    buffer[0] ^= 0x311d;
                    if (prefixOpcode0x4fa.equals(StringDecoder.fieldStringDecoder251(buffer, 4491 << 16 | 0x4fa))) {
                        Configs.fonts[0].drawText(canvas, prefix.substring(1, prefix.length()), -5, 30 + (r) * 12, 0);
                    } else {
                        Configs.plainFont.drawText(canvas, (String) this.infoLines.elementAt(r), -5, 30 + (r) * 12, 0);
                    }
                }
            }
        }
    }

    private void paintFrame(Graphics canvas) {
        canvas.setColor(11908533);
        canvas.drawRect(0, 0, this.cursorX, this.height + 1);
        canvas.setClip(0, 0, this.cursorX, this.height + 1);
        canvas.translate(0, 1 - offsetX);
    }

    private void paintHelp(Graphics canvas) {
        this.paintFrame(canvas);

        for (int i = 0; i < helpLines.size(); ++i) {
            String text = (String) helpLines.elementAt(i);

            if (text.length() >= 2) {
                String prefix = text.substring(0, text.length() - (text.length() - 1));
                char[] buffer = "".toCharArray();
                buffer[0] ^= 0x2169;
                if (prefix.equals(StringDecoder.fieldStringDecoder251(buffer, 14002 << 16 | 0x3043))) {
                    text = text.substring(1, text.length());
                    Configs.fonts[0].drawText(canvas, text, 4, i * 15, 0);
                } else {
                    Configs.plainFont.drawText(canvas, (String) helpLines.elementAt(i), 4, i * 15, 0);
                }
            } else {
                Configs.plainFont.drawText(canvas, (String) helpLines.elementAt(i), 4, i * 15, 0);
            }
        }
    }

    private static String readLocalizedText(int name) {
        String text = "";
        if (name == 0 && GameScreen.leftTarget != null) {
            text = GameScreen.leftTarget.readText();
            text = text.replace('\u00c2', '\u00e2');
            text = text.replace('\u00d4', '\u00f4');
        }

        if (GameScreen.panelB != null && name == 1) {
            try {
                text = GameScreen.panelB.readText();
                text = text.replace('\u00c2', '\u00e2');
                text = text.replace('\u00d4', '\u00f4');
            } catch (Exception error) {
            }
        }

        if (GameScreen.panelC != null && name == 2) {
            try {
                text = GameScreen.panelC.readText();
                text = text.replace('\u00c2', '\u00e2');
                text = text.replace('\u00d4', '\u00f4');
            } catch (Exception error) {
                error.printStackTrace();
            }
        }

        return text;
    }

}
