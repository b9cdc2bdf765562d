/*
 * A single shared popup screen that lays out up to eight item slots at fixed spots around a
 * central image, tracks the selected slot and shows a wrapped, scrollable text box. layoutItems
 * must run first; it fixes the slot positions and resets slots, selection and text. addSlot then
 * fills those positions in order. Keys and pointer presses move the selection or scroll the text.
 * Left, enter and right pass the selected index to Controller with codes 2, 1 and 3. With a
 * pointer the screen is 300 by 180 with the text panel on its right half; without one it is 180
 * wide and setText centres the box.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemMenu extends BaseScreen {
  private static ItemMenu instance;

  public BaseScreen detailPanel;
  public String title = "";
  /**
   * Absolute screen x of each slot position, set by layoutItems; index i belongs to the i-th added
   * slot.
   */
  int[] itemX;
  int[] itemY;
  /**
   * Index into items; handleKeys wraps it around at both ends.
   */
  private int selected;
  private int panelX;
  private int panelY;
  private int panelW;
  private int panelH;

  private int screenW;
  private int originX;
  private int screenH;
  private int originY;
  /**
   * Moves slots and the central image left on pointer layouts; layoutItems sets it to 0 without a
   * pointer.
   */
  private int iconOffset = 76;
  public ListView scroll = new ListView();
  public Vector items = new Vector();
  /**
   * Wrapped text for the box. It is never null and holds one empty line by default.
   */
  private String[] lines = new String[] { "" };
  
  MenuItem okButton;
  MenuItem backButton;
  MenuItem cancelButton;
  private MenuItem helpButton;
  MenuItem extraButton;

  /**
   * True while the box shows text from setText. Without a pointer it also sends up and down keys
   * to scrolling.
   */
  private boolean open;
  private MenuItem closedButton;
  /**
   * Name and category of the selected slot, rebuilt on every paint; null when no slot is selected.
   */
  private String hint = null;

  static {
    Static.regClass(45);
    cinitclone();
  }

  /**
   * Creates the shared menu on first use. clears() drops it, so the next call builds a fresh one.
   */
  public static ItemMenu getInstance() {
    if (instance == null)
      return instance = new ItemMenu();
    return instance;
  }

  public ItemMenu() {
    // Runs first so itemX and itemY exist before any addSlot.
    layoutItems();
    char[] cs = "".toCharArray();
    cs[0] ^= 0x20e4;
    this.helpButton = new MenuItem(LayoutWorker.decodeString(cs, 25610 << 16 | 0x339), new HelpButtonAction(this));
    char[] cs1 = "".toCharArray();
    cs1[3] ^= 0x4584;
    this.cancelButton = new MenuItem(LayoutWorker.decodeString(cs1, 4035 << 16 | 0x32f5), new CancelButtonAction(this));
    char[] cs2 = "".toCharArray();
    cs2[0] ^= 0x483d;
    this.backButton = new MenuItem(LayoutWorker.decodeString(cs2, 9100 << 16 | 0x4cf2), new BackButtonAction(this));
    String okLabel;
    // Pointer devices get an empty OK label; the OK action is attached either way.
    if (GameScreen2.hasPointer) {
      okLabel = "";
    } else {
      char[] cs3 = "".toCharArray();
      cs3[1] ^= 0x6816;
      okLabel = LayoutWorker.decodeString(cs3, 21295 << 16 | 0x2cfb);
    }
    this.okButton = new MenuItem(okLabel, new OkButtonAction(this));
    char[] cs4 = "".toCharArray();
    cs4[2] ^= 0x937;
    this.extraButton = new MenuItem(LayoutWorker.decodeString(cs4, 28027 << 16 | 0x4019), new ExtraButtonAction(this));
    this.closedButton = new MenuItem("", new ClosedButtonAction(this));

    this.leftCommand = this.helpButton;
    this.centerCommand = this.okButton;
    this.rightCommand = this.extraButton;

    // The screen is 300x180 with a pointer and 180x180 without, centred on the display. A 240x320
    // display without a pointer gives origin (30, 70).
    this.screenW = 300;
    this.screenH = 180;
    if (!GameScreen2.hasPointer) {
      this.screenW = 180;
    }
    this.originX = GameScreen2.width / 2 - this.screenW / 2;
    this.originY = GameScreen2.height / 2 - this.screenH / 2;

    this.panelW = 140;
    // Only the pointer layout fixes the text panel here, on the right half: panelW = 150 - 6 = 144
    // and panelH = 180 - 36 = 144. Without a pointer, setText places the panel.
    if ((GameScreen2.hasPointer) && (this.screenW == 300)) {
      this.panelX = (this.originX + this.screenW / 2);
      this.panelY = (this.originY + 25);
      this.panelW = (this.screenW / 2 - 6);
      this.panelH = (this.screenH - 36);
    }
  }

  protected final void onEnter() {
    // Enter is ignored when selected is out of range, for example when no slots have been added.
    if ((this.selected < 0) || (this.selected > this.items.size() - 1)) return;
    Controller.getInstance().handleSlot(this.selected, 1);
    this.items.elementAt(this.selected);
  }

  /**
   * Splits text at the separator, wraps each piece to the box width and stores all the lines. A
   * first pass counts the lines so the array gets its exact size, and a second pass fills it with
   * the same wrapping.
   */
  public final void setText(String text) {
    int boxWidth;
    boxWidth = GameScreen2.hasPointer ? this.panelW - 16 : 120;
    char[] cs = "".toCharArray();
    cs[0] ^= 0x523f;
    String[] tokens = TrigUtil.splitString(text, LayoutWorker.decodeString(cs, 6186 << 16 | 0x2fbb));
    int totalLines = 0;
    int k = 0;
    for (int i = 0; i < tokens.length; i++)
      totalLines += Configs.fonts[0].wrapText(tokens[i], boxWidth).length;
    String[] lineSrc = new String[totalLines];
    for (int i = 0; i < tokens.length; i++) {
      String[] parts = Configs.fonts[0].wrapText(tokens[i], boxWidth);
      for (int j = 0; j < parts.length; j++) {
        lineSrc[k] = parts[j];
        k++;
      }
    }
    this.lines = lineSrc;
    // Without a pointer the panel is fitted to the text and centred. One line gets height 35; n
    // lines get n*(defaultHeight-3)+5, so 4 lines at defaultHeight 17 give 61. Height is capped at
    // 150 and the top is kept at 5 or more.
    if (!GameScreen2.hasPointer) {
      if (this.lines.length == 1) {
        this.panelH = 35;
        this.panelY = (GameScreen2.height / 2 - Configs.fonts[0].getHeight() / 2);
      } else {
        this.panelH = (this.lines.length * (BaseScreen.defaultHeight - 3) + 5);
        this.panelY = (GameScreen2.height / 2 - this.lines.length * (BaseScreen.defaultHeight - 3) / 2);
      }
      if (this.panelY < 5) this.panelY = 5;
      if (this.panelH > 150) this.panelH = 150;
      this.panelX = (GameScreen2.width / 2 - 75);
    }
    this.open = true;
    // Without a pointer, the centre and right commands switch to closedButton while the box is
    // open; left stays help.
    if (!GameScreen2.hasPointer) {
      this.centerCommand = this.closedButton;
      this.rightCommand = this.closedButton;
    }
  }

  /**
   * Slots take the precomputed positions in insertion order, so at most eight can be added after
   * layoutItems. The icon number is kept in quantity and later drawn as image 8200 plus it, so
   * icon 3 draws 8203.
   */
  public final void addSlot(int icon, byte type, String name, String description) {
    ItemRecord slot = new ItemRecord(this);
    slot.itemId = this.itemX[this.items.size()];
    slot.price = this.itemY[this.items.size()];
    slot.quantity = icon;
    slot.type = type;
    slot.name = name;
    slot.description = description;
    this.items.addElement(slot);
  }

  protected final void onLeft() {
    Controller.getInstance().handleSlot(this.selected, 2);
  }

  protected final void onRight() {
    Controller.getInstance().handleSlot(this.selected, 3);
  }

  /**
   * Relative slot offsets become absolute by adding the corner of a 150x150 area centred on
   * screen, shifted 12 down and iconOffset left. On a 240x320 display without a pointer, slot 0
   * lands at (10+45, 72+97) = (55, 169).
   */
  public final void layoutItems() {
    this.itemX = new int[8];
    this.itemY = new int[8];
    int ax = GameScreen2.width / 2 - 75;
    int ay = GameScreen2.height / 2 - 75;
    this.itemX[0] = 10; this.itemY[0] = 72;
    this.itemX[1] = 43; this.itemY[1] = 62;
    this.itemX[2] = 20; this.itemY[2] = 28;
    this.itemX[3] = 52; this.itemY[3] = 17;
    this.itemX[4] = 70; this.itemY[4] = 56;
    this.itemX[5] = 82; this.itemY[5] = 7;
    this.itemX[6] = 106; this.itemY[6] = 22;
    this.itemX[7] = 112; this.itemY[7] = 64;
    ay += 12;
    if (!GameScreen2.hasPointer) {
      this.iconOffset = 0;
    }
    for (int i = 0; i < this.itemX.length; i++) {
      this.itemX[i] += ax - this.iconOffset;
      this.itemY[i] += ay;
    }
    // Also clears scroll, slots, selection and text, so any earlier addSlot calls are lost.
    this.scroll.reset();
    this.items = new Vector();
    this.selected = 0;
    this.lines = new String[] { "" };
  }

  private void drawTextBox(Graphics graphics) {
    graphics.setColor(25695);
    graphics.fillRect(this.panelX - 5, this.panelY + 10, this.panelW, this.panelH - 10);
    graphics.setColor(16774720);
    graphics.drawRect(this.panelX - 5, this.panelY + 10, this.panelW, this.panelH - 10);
    if ((this.open) || (this.hint == null) || (!GameScreen2.hasPointer)) return;
    char[] cs = "".toCharArray();
    cs[0] ^= 0x73c9;
    String[] parts = TrigUtil.splitString(this.hint, LayoutWorker.decodeString(cs, 15389 << 16 | 0x3135));
    for (int i = 0; i < parts.length; i++)
      Configs.fonts[0].drawString(graphics, parts[i], this.panelX, this.panelY + i * 14 + 14, 0);
  }

  /**
   * On the wide layout the frame is always drawn and may carry the hint. On the narrow layout
   * nothing is drawn until setText opens the box. Once open, the scroll view is sized to the line
   * count and the lines are drawn.
   */
  private void drawBody(Graphics graphics) {
    GameScreen2.resetGraphics(graphics);
    if (this.screenW >= 300) {
      drawTextBox(graphics);
      if (!this.open) {
        return;
      }
    } else {
      if (!this.open) {
        return;
      }
      drawTextBox(graphics);
    }
    this.scroll.setup(this.lines.length, BaseScreen.defaultHeight, this.panelX, this.panelY, this.panelW - 2, this.panelH - 10, true, 0);
    this.scroll.paint(graphics, this.panelX - 3, this.panelY + 10, this.panelW - 2, this.panelH - 15);
    for (int i = 0; i < this.lines.length; i++)
      Configs.fonts[0].drawString(graphics, this.lines[i], this.panelX, this.panelY + i * (BaseScreen.defaultHeight - 3) + 14, 0);
  }

  /**
   * Paint order: detail panel behind, then frame and title, central image, slots, text box,
   * tooltip, and last the base class's commands.
   */
  public final void paint(Graphics graphics) {
    if (this.detailPanel != null) {
      this.detailPanel.paint(graphics);
    }
    GameAssets.drawListPanel(graphics, this.originX, this.originY, this.screenW, this.screenH, 0, this.title, false, 0);

    int offset = GameScreen2.hasPointer ? this.iconOffset : this.screenW / 2;
    GameStore.drawImageAt(graphics, (short) 8214, this.originX + offset, GameScreen2.height / 2 + 12, 3);

    ItemRecord slot;

    // hint is rebuilt on each frame, so drawBody and the tooltip reflect only the current
    // selection.
    this.hint = null;
    int highlightX = 0;
    int highlightY = 0;
    for (int i = 0; i < this.items.size(); i++) {
      slot = (ItemRecord)this.items.elementAt(i);
      // Null entries are skipped and get neither highlight nor icon.
      if (slot == null) continue;
      if (this.selected == i) {
        graphics.setColor(25695);
        graphics.fillRect(slot.itemId, slot.price, 16, 30);
        graphics.setColor(16774720);
        graphics.drawRect(slot.itemId, slot.price, 16, 30);

        highlightX = slot.itemId;
        highlightY = slot.price;
        String cat = "";
        // Types 0, 1 and 2 each pick a category string; any other type leaves it empty.
        if (slot.type == 1) {
          char[] cs = "".toCharArray();
          cs[2] ^= 0x47eb;
          cat = LayoutWorker.decodeString(cs, 296 << 16 | 0x55b8);
        }
        if (slot.type == 0) {
          char[] cs = "".toCharArray();
          cs[2] ^= 0x567;
          cat = LayoutWorker.decodeString(cs, 11074 << 16 | 0x9e6);
        }
        if (slot.type == 2) {
          char[] cs = "".toCharArray();
          cs[1] ^= 0x210a;
          cat = LayoutWorker.decodeString(cs, 10113 << 16 | 0x75bc);
        }
        char[] cs = "".toCharArray();
        cs[0] ^= 0x1795;
        this.hint = new StringBuffer(String.valueOf(slot.name)).append(LayoutWorker.decodeString(cs, 25318 << 16 | 0x19e)).append(cat).toString();
      }

      GameStore.drawImageAt(graphics, (short) (slot.quantity + 8200), slot.itemId, slot.price, 0);
    }

    drawBody(graphics);
    // Without a pointer, the hint becomes a two-line tooltip centred on the selected slot's x plus
    // 16 and as wide as the longer part. The hint must split into at least two parts here.
    if ((this.hint != null) && (!GameScreen2.hasPointer) && (!this.open)) {
      char[] cs = "".toCharArray();
      cs[0] ^= 0x18b9;
      String[] parts = TrigUtil.splitString(this.hint, LayoutWorker.decodeString(cs, 28674 << 16 | 0xbe3));
      int leftW = Configs.fonts[0].stringWidth(parts[0]);
      int rightW = Configs.fonts[0].stringWidth(parts[1]);

      int boxW = leftW < rightW ? rightW : leftW;
      graphics.setColor(1593912);
      graphics.fillRect(highlightX + 16 - boxW / 2 - 3, highlightY - 16, boxW + 5, 30);
      graphics.setColor(16772608);
      graphics.drawRect(highlightX + 16 - boxW / 2 - 3, highlightY - 16, boxW + 5, 30);
      Configs.fonts[0].drawString(graphics, parts[0], highlightX + 16, highlightY - 15, 2);
      Configs.fonts[0].drawString(graphics, parts[1], highlightX + 16, highlightY, 2);
    }
    super.paint(graphics);
  }

  /**
   * Forwards exit to the detail panel, and calls the scroll view's poll and step only when no
   * overlay is up.
   */
  public final void onExit() {
    if (this.detailPanel != null) {
      this.detailPanel.onExit();
    }
    if (GameScreen2.overlay == null) {
      this.scroll.poll();
      this.scroll.step();
    }
    super.onExit();
  }

  /**
   * Keys 2 and 8 move the text by 50 pixels, clamped to 0 and maxOffset. Each key flag is cleared,
   * so one press scrolls once.
   */
  private void scrollText() {
    if (GameScreen2.keysHeld[2]) {
      GameScreen2.keysHeld[2] = false;
      this.scroll.offset -= 50;
      if (this.scroll.offset < 0) {
        this.scroll.offset = 0;
        return;
      }
    } else if (GameScreen2.keysHeld[8]) {
      GameScreen2.keysHeld[8] = false;
      this.scroll.offset += 50;
      if (this.scroll.offset > this.scroll.maxOffset)
        this.scroll.offset = this.scroll.maxOffset;
    }
  }

  /**
   * Without a pointer, an open text box takes the keys for scrolling. Otherwise keys 4 and 6 step
   * the selection with wrap-around, so stepping left from slot 0 with 5 slots gives 4. On pointer
   * devices, changing the selection also closes the text and resets the scroll.
   */
  public final void handleKeys() {
    if ((this.open) && (!GameScreen2.hasPointer)) {
      scrollText();
    } else {
      if (GameScreen2.keysHeld[4]) {
        GameScreen2.keysHeld[4] = false;
        this.selected -= 1;
        if (this.selected < 0) this.selected = (this.items.size() - 1);
        if (GameScreen2.hasPointer) {
          this.open = false;
          this.scroll.reset();
        }
      }
      if (GameScreen2.keysHeld[6]) {
        GameScreen2.keysHeld[6] = false;
        this.selected += 1;
        if (this.selected > this.items.size() - 1) this.selected = 0;
        if (GameScreen2.hasPointer) {
          this.open = false;
          this.scroll.reset();
        }
      }
      if (GameScreen2.hasPointer) scrollText();

    }

    // A press inside a slot's 16x31 hit area selects that slot, closes the text and runs the
    // centre command at once.
    if ((GameScreen2.hasPointer || !this.open) && GameScreen2.pointerDown) {
      for (int i = 0; i < this.itemX.length; i++) {
        if ((GameScreen2.pointerX >= this.itemX[i]) && (GameScreen2.pointerX <= this.itemX[i] + 15) && (GameScreen2.pointerY >= this.itemY[i]) && (GameScreen2.pointerY <= this.itemY[i] + 30)) {
          GameScreen2.pointerDown = false;
          this.open = false;
          this.scroll.reset();
          this.selected = i;
          if (this.open) break;
          if (this.centerCommand != null) this.centerCommand.action.execute(); break;
        }
      }
    }
    super.handleKeys();
  }

  public final void show() {
    super.show();
  }

  public final void activate(BaseScreen detail)
  {
    this.detailPanel = detail; super.activate(detail);
  }

  static boolean isOpen(ItemMenu menu) {
    return menu.open;
  }

  // Always closes the text box; the flag argument is not used.
  static void setOpen(ItemMenu menu, boolean open) {
    menu.open = false;
  }

  static int getSelected(ItemMenu menu) {
    return menu.selected;
  }

  public static void cinitclone() {}

  /**
   * Drops the shared menu so the next getInstance builds a new one.
   */
  public static void clears() {
    instance = null;
  }
}
