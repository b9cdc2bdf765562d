package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// Grid picker modal. Lays out a {@link Vector} of
// {@link MenuItem} entries in {@link #columns} columns on a
// {@link #width}x{@link #height} panel. {@link #scrollPos} eases toward
// {@link #targetScroll}; {@link #scrollVelocity} and {@link #scrollForce}
// drive the spring lerp used by {@link #onExit()}.
public final class ItemGrid extends BaseScreen {

    public Vector items;
    public int selectedIndex;
    private String title;

    // Singleton. Use getInstance; first call allocates the instance.
    private static ItemGrid instance;


    // The screen that was current when this grid was shown; drawn behind it.
    private BaseScreen previousScreen;

    // scroller state shared by the spring lerp of onExit.
    private static int targetScroll;
    private static int scrollPos;
    private static int scrollVelocity;
    private static int scrollForce;

    // Upper scroll bound: row count * cellSize - (height - 32), clamped at 0.
    private static int maxScroll;

    static {
        Static.regClass(90);
        cinitclone();
    }

    // Lazy singleton accessor. Returns the single ItemGrid instance, constructing it
    // on demand.
    public static ItemGrid getInstance() {
        if (instance == null) {
            instance = new ItemGrid();
        }
        return instance;
    }

    public final void show() {
        this.previousScreen = GameScreen2.currentScreen;
        super.show();
    }

    // Lay out the panel: originX/originY are always 20 (x and y are
    // ignored), then derive cellSize and the margins from the column count.
    public final void configure(int x, int y, int width, int height, int columns) {
        this.originX = 20;
        this.originY = 20;
        this.width = width;
        this.height = height;
        this.columns = columns;
        this.cellSize = (this.width - 6) / columns;
        this.marginX = (this.width - 6 - this.cellSize * columns) / 2;
        this.marginY = this.marginX;
    }

    // Install a fresh payload. Stores title + items
    // and refreshes the max-scroll bound for the new list.
    public final void setItems(Vector items, String title) {
        this.title = title;
        this.items = items;
        int i = 0;
        if (items.size() % this.columns != 0) {
            i = 1;
        }
        maxScroll = (items.size() / this.columns + i) * this.cellSize - (this.height - 32);
        if (maxScroll < 0) {
            maxScroll = 0;
        }
    }

    // Advance one logical frame. Animates the scroller via a
    // spring lerp: force = (target - current) << 2, velocity += force,
    // pos += velocity >> 4, velocity &= 0xf.
    public final void onExit() {
        if (scrollPos != targetScroll) {
            scrollForce = targetScroll - scrollPos << 2;
            scrollVelocity += scrollForce;
            scrollPos += scrollVelocity >> 4;
            scrollVelocity &= 15;
        }
    }

    // Routes pad presses to one 2D navigation. Updates
    // selectedIndex and recomputes targetScroll clamped
    // to [0, maxScroll]; onExit eases scrollPos toward the target.
    public final void handleKeys() {
        boolean moved = false;
        if (GameScreen2.consumeKey(2)) {
            moved = true;
            if (this.selectedIndex / this.columns > 0) {
                this.selectedIndex -= this.columns;
            }
        } else if (GameScreen2.consumeKey(4)) {
            moved = true;
            if (--this.selectedIndex < 0) {
                this.selectedIndex = 0;
            }
        } else if (GameScreen2.consumeKey(6)) {
            moved = true;
            if (++this.selectedIndex >= this.items.size()) {
                this.selectedIndex = this.items.size() - 1;
            }
        } else if (GameScreen2.consumeKey(8)) {
            moved = true;
            if (this.selectedIndex / this.columns < this.items.size() / this.columns && this.selectedIndex + this.columns < this.items.size()) {
                this.selectedIndex += this.columns;
            }
        }
        if (moved) {
            targetScroll = this.selectedIndex / this.columns * this.cellSize - (this.height - 31) / 2;
            if (targetScroll < 0) {
                targetScroll = 0;
            }
            if (targetScroll > maxScroll) {
                targetScroll = maxScroll;
            }
        }
        super.handleKeys();
    }

    // Draws the picker: previousScreen behind, a modal panel over it,
    // the title at the top, the highlight behind {@link #selectedIndex}
    // and the visible rows of the {@link #items} grid.
    public final void paint(Graphics g) {
        this.previousScreen.paint(g);
        GameScreen2.resetGraphics(g);
        GameAssets.drawHeaderPanel(g, this.originX, this.originY, this.width, this.height);
        Configs.titleFont.drawString(g, this.title, this.originX + this.width / 2, this.originY + 2, 2);
        g.translate(this.originX + 3 + this.marginX, this.originY + 26 + this.marginY);
        g.setClip(0, 0, this.width - (this.marginX << 1), this.height - 30 - this.marginY);
        g.translate(0, -scrollPos);
        GameAssets.drawPanel(g, this.selectedIndex % this.columns * this.cellSize, this.selectedIndex / this.columns * this.cellSize, this.cellSize, this.cellSize);
        int i;
        if ((i = scrollPos / this.cellSize * this.columns) <= 0) {
            i = 0;
        }
        int j;
        if ((j = i + ((this.height - 31) / this.cellSize + 2) * this.columns) > this.items.size()) {
            j = this.items.size();
        }
        for (int index = i; index < j; index++) {
            MenuItem m;
            if ((m = (MenuItem)this.items.elementAt(index)) != null) {
                g.setColor(GameAssets.colorTable[0]);
                g.drawRect(index % this.columns * this.cellSize, index / this.columns * this.cellSize, this.cellSize, this.cellSize);
                m.draw(g, index % this.columns * this.cellSize + this.cellSize / 2, index / this.columns * this.cellSize + this.cellSize / 2);
            }
        }
        super.paint(g);
    }

    static BaseScreen getPreviousScreen(ItemGrid grid) {
        return grid.previousScreen;
    }

    // The argument is ignored; the title is always cleared.
    static void clearTitle(ItemGrid grid, String title) {
        grid.title = null;
    }

    // The argument is ignored; the previous screen is always cleared.
    static void clearPreviousScreen(ItemGrid grid, BaseScreen screen) {
        grid.previousScreen = null;
    }

    public static void cinitclone() {
    }

    // Resets all static state to defaults.
    public static void clears() {
        instance = null;
        targetScroll = 0;
        scrollPos = 0;
        scrollVelocity = 0;
        scrollForce = 0;
        maxScroll = 0;
    }

    private int originX;

    private int originY;

    private int width;

    private int height;

    private int columns;

    private int cellSize;

    private int marginX;

    private int marginY;

    public ItemGrid() {
        char[] cs = "".toCharArray();
        cs[2] ^= 0x6449;
        this.rightCommand = new MenuItem(LayoutWorker.decodeString(cs, 28297 << 16 | 0x6e82), new ItemGridCloseAction(this));
        char[] cs1 = "".toCharArray();
        cs1[2] ^= 0x7376;
        this.centerCommand = new MenuItem(LayoutWorker.decodeString(cs1, 27096 << 16 | 0x5e60), new ItemGridCenterAction(this));
    }

}
