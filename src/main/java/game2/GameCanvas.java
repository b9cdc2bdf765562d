/*
 * Runs a MIDP game canvas that keeps global static state for input, screen size, the current
 * screen and dialogs, and drives a fixed-rate loop on its own thread. The constructor measures the
 * screen, starts a loader thread, loads the splash image and chooses soft-key handling from a
 * system property; initScreens then builds the screen objects. Each frame, run() updates the touch
 * overlay, transition, active dialog and current screen, clears per-frame input, then repaints and
 * waits for PAINT to finish. Raw key and pointer events are turned into a 14-slot key table and
 * pointer flags that screens poll between frames. The show helpers reconfigure one shared dialog
 * panel and make it activeDialog, so one such dialog is up at a time.
 */
package game2;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import b.ixtatec.microedition.ui.BaseCanvas;

public final class GameCanvas extends BaseCanvas implements Runnable, CommandListener
{

    /**
     * Set by the constructor; updateScreenSize reads the size through it, so it must be
     * constructed before sizeChanged runs.
     */
    public static GameCanvas instance;

    /**
     * Loop flag for run(); clears() sets it false, which ends the loop after the frame in
     * progress.
     */
    private static boolean running2;

    /**
     * Set when the record named by storageKeys[0] cannot be read at construction.
     */
    public static boolean loadFailed;

    /**
     * Per-frame press flags for 14 logical keys: 0-9 digits, with 2/4/6/8 also up/left/right/down
     * and 5 fire, 10 star, 11 hash, 12 and 13 the keys for codes -6/-21 and -7/-22;
     * resetFrameInput clears them after each update.
     */
    public static boolean[] keyPressed;

    /**
     * Set on release of a slot; resetFrameInput leaves these set.
     */
    public static boolean[] keyReleased;

    /**
     * Held state per slot, true from press until release or clearKeyDown.
     */
    public static boolean[] keyDown;

    /**
     * True between pointerPressed and pointerReleased; read by wasPointerInRect.
     */
    public static boolean pointerDown;

    /**
     * True only for the frame in which a release arrives, until resetFrameInput.
     */
    public static boolean pointerReleased;

    /**
     * Set and cleared at the same points as pointerDown; read by isPointerInRect.
     */
    public static boolean pointerHeld;

    public static boolean pointerReleasedLatch;

    public static int pointerX;

    public static int pointerY;

    /**
     * Frame count, wrapped so it stays in 0..10000: at 10000 the increment gives 10001, which
     * resets it to 0.
     */
    public static int frameCounter;

    public static int screenWidth;

    public static int screenHeight;

    /**
     * Set only in sizeChanged, so it stays 0 until the first size change.
     */
    public static int centerX;

    public static int centerY;

    /**
     * True when the FIRE game action maps to key code -20; selects the code remapping at the top
     * of both key handlers.
     */
    private static boolean softKeyReversed;

    /**
     * Screen that is updated and painted each frame; onKeyPressed calls handleKey on it without a
     * null check, so it must be set once loading is false.
     */
    public static GameScreen currentScreen;

    public static boolean smallScreen;

    /**
     * Letter and digit key mappings apply only while this is currentScreen.
     */
    public static Player gameScreen;

    public static Random random;

    public static TransitionScreen transition;

    public static Menu menuScreen;

    /**
     * Overlay drawn above the screen and given keys; while non-null, currentScreen.handleInput is
     * skipped each frame.
     */
    public static Overlay activeDialog;

    /**
     * One panel reused by every show helper except showTimedMessage; each call overwrites the
     * previous content.
     */
    public static ScrollTextPanel dialog;

    /**
     * Built in sizeChanged when pointer events exist; updated and painted only while overlayActive
     * is true.
     */
    private static TouchControls touchOverlay;

    public static DialogManager overlay;

    /**
     * Set true by the constructor; key events are ignored and the splash is painted over
     * everything while it holds.
     */
    public static boolean loading;

    /**
     * Chosen from a system property prefix; enables the exit Command, the alternate key tables and
     * wait/notify frame pacing.
     */
    public static boolean softKeys;

    public static boolean alternateLabels;

    public static Image splashImage;

    private static Command exitCommand;

    /**
     * Monitor shared by run(), which waits on it, and PAINT, which notifies it, so the loop waits
     * until the frame is drawn.
     */
    private static Object repaintLock;

    /**
     * Start point of the last press, compared by isTapNearStart.
     */
    public static int pressStartY;

    public static int pressStartX;

    public static boolean overlayReady;

    public static boolean overlayActive;

    public static boolean pointerReleasedFrame;

    public static SettingsStore profile;

    public static HighScores gameData;

    /**
     * Keeps startThread from launching a second game loop.
     */
    private static boolean threadStarted;

    /**
     * Only tested when the screen area is at least 70400 pixels, e.g. 240x320 = 76800 qualifies
     * and 176x208 = 36608 does not, leaving it false.
     */
    public static boolean pointerEnabled;

    private int storageHandle;

    public static Command2 messageBox;

    /**
     * Two record names built at class init; the constructor checks that a record exists under the
     * first.
     */
    public static String[] storageKeys;

    /**
     * Separate panel for showTimedMessage so a queued message does not overwrite the shared
     * dialog.
     */
    private static ScrollTextPanel pendingDialog;

    /**
     * Frames left before pendingDialog becomes active; 0 means nothing is queued.
     */
    private static int pendingDelay;

    static
    {
        // Builds the arrays and helpers before any instance can use them.
        Static.regClass(14);
        cinitclone();
    }

    /**
     * Creates the objects that clears() nulls, such as the 14-slot key arrays, the time-seeded
     * Random, the dialog panels and the repaint lock, so it must run again after clears() before
     * input or drawing resumes.
     */
    public static void cinitclone()
    {
        keyPressed = new boolean[14];
        keyReleased = new boolean[14];
        keyDown = new boolean[14];
        random = new Random(System.currentTimeMillis());
        transition = new TransitionScreen();
        dialog = new ScrollTextPanel();
        loading = false;
        alternateLabels = false;
        repaintLock = new Object();
        overlayActive = false;
        threadStarted = false;
        String[] keys = new String[2];
        char[] chars = "".toCharArray();
        chars[4] ^= 0x10fe;
        keys[0] = CipherTableWorker.decrypt(chars, 17744 << 16 | 0xb88);
        chars = "".toCharArray();
        chars[3] ^= 0x2087;
        keys[1] = CipherTableWorker.decrypt(chars, 22958 << 16 | 0x7a);
        storageKeys = keys;
        pendingDialog = new ScrollTextPanel();
        pendingDelay = 0;
    }

    public GameCanvas()
    {
        // Raised first so key events arriving during setup are dropped by the handlers.
        loading = true;
        instance = this;
        char[] chars = "".toCharArray();
        chars[6] ^= 0x6819;
        storageHandle = RecordStoreHelper.readFirstByte(CipherWorker.decryptString(chars, 29572 << 16 | 0x5568));
        // A result of -1 wipes all records and writes a byte of 1, so later starts take the other
        // branch.
        if(storageHandle == -1)
        {
            RecordStoreHelper.deleteAllRecords();
            chars = "".toCharArray();
            chars[7] ^= 0x4b50;
            RecordStoreHelper.writeByte(CipherWorker.decryptString(chars, 26535 << 16 | 0x5469), 1);
        }
        // Full-screen mode is set before measuring so updateScreenSize records the full-screen
        // size.
        setFullScreenMode(true);
        System.gc();
        softKeyReversed = getKeyCode(8) == -20;
        updateScreenSize();
        (new Thread(Config.loader)).start();
        loadSplashImage();
        chars = "".toCharArray();
        chars[14] ^= 0x4e3b;
        String property = System.getProperty(CipherWorker.decryptString(chars, 16283 << 16 | 0x3973));
        chars = "".toCharArray();
        chars[1] ^= 0x69a;
        // indexOf == 0 means the property value starts with the given text, not just contains it.
        softKeys = property.indexOf(CipherWorker.decryptString(chars, 22037 << 16 | 0xb5e)) == 0;
        if(softKeys)
        {
            setCommandListener(this);
            chars = "".toCharArray();
            chars[3] ^= 0xeaf;
            // This Command is mapped to key slot 12 in commandAction.
            exitCommand = new Command(CipherWorker.decryptString(chars, 18105 << 16 | 0x6f8d), 1, 1);
            addCommand(exitCommand);
        }
        profile = new SettingsStore();
        // Pointer input is only taken on screens of at least 70400 pixels, so smaller screens keep
        // pointerEnabled false even with a touch screen.
        if(screenWidth * screenHeight >= 70400)
            pointerEnabled = hasPointerEvents();
        if(screenWidth < 200)
            smallScreen = true;
        // A null read means the first storage key has no record yet.
        if(RecordStoreHelper.readRecord(storageKeys[0]) == null)
            loadFailed = true;
    }

    /**
     * Loads the image once; after an IOException it stays null, the next call retries, and null is
     * returned.
     */
    public static Image loadSplashImage()
    {
        if(splashImage == null)
            try
            {
                char[] chars = "".toCharArray();
                chars[2] ^= 0x3226;
                splashImage = Image.createImage(CipherWorker.decryptString(chars, 3014 << 16 | 0x329b));
            }
            catch(IOException e )
            {
                e.printStackTrace();
            }
        return splashImage;
    }

    /**
     * Builds a line from items.labels and items.values at items.index, adds a suffix chosen by
     * alternateLabels when softKeys is on, and writes it to the Logger.
     */
    public static void showStatus()
    {
        char[] chars = "".toCharArray();
        chars[6] ^= 0x2946;
        StringBuffer buffer = (new StringBuffer(CipherWorker.decryptString(chars, 31714 << 16 | 0x2a4a))).append(items.labels[items.index]);
        chars = "".toCharArray();
        chars[3] ^= 0x44ad;
        String s = buffer.append(CipherWorker.decryptString(chars, 24255 << 16 | 0x1292)).append(items.values[items.index]).toString();
        chars = "".toCharArray();
        chars[3] ^= 0x4c15;
        buffer = (new StringBuffer(CipherWorker.decryptString(chars, 27832 << 16 | 0x3fe4))).append(items.labels[items.index]);
        chars = "".toCharArray();
        chars[0] ^= 0x4f2e;
        s = buffer.append(CipherWorker.decryptString(chars, 12203 << 16 | 0x12bd)).append(items.values[items.index]).toString();
        if(softKeys)
            if(alternateLabels)
            {
                chars = "".toCharArray();
                chars[11] ^= 0x34a1;
                s = (new StringBuffer(String.valueOf(s))).append(CipherWorker.decryptString(chars, 18155 << 16 | 0xf32)).toString();
            }
            else
            {
                chars = "".toCharArray();
                chars[14] ^= 0x5031;
                s = (new StringBuffer(String.valueOf(s))).append(CipherWorker.decryptString(chars, 26404 << 16 | 0x1571)).toString();
            }
        Logger.getInstance().log(s);
    }

    /**
     * Must run before sizeChanged meets a non-null currentScreen, because that path calls
     * gameScreen.onEnter without a null check.
     */
    public final void initScreens()
    {
        gameScreen = new Player();
        menuScreen = new Menu();
        overlay = new DialogManager();
        gameData = new HighScores();
        messageBox = new Command2("", new ExitListener(this));
    }

    private static void updateScreenSize()
    {
        screenWidth = instance.getWidth();
        screenHeight = instance.getHeight();
    }

    /**
     * Reloads HUD assets, recomputes the center, and re-enters every live screen so layouts follow
     * the new size.
     */
    public final void sizeChanged(int width, int height)
    {
        updateScreenSize();
        if(hasPointerEvents())
        {
            // Banner and icons are loaded only once; later size changes just rebuild the touch
            // overlay and mark it not ready.
            if(GameHud.banner == null)
            {
                char[] chars = "".toCharArray();
                chars[3] ^= 0x1067;
                ResourceArchive.load(StringCipherWorker.decryptString(chars, 14929 << 16 | 0x5ac9));
                chars = "".toCharArray();
                chars[2] ^= 0x55ff;
                GameHud.banner = ResourceArchive.loadImage(StringCipherWorker.decryptString(chars, 27075 << 16 | 0x1da4));
                chars = "".toCharArray();
                chars[2] ^= 0x65ff;
                TouchControls.icons = IconRenderer.createIcon(StringCipherWorker.decryptString(chars, 32091 << 16 | 0xe64), 4, 6);
            }
            touchOverlay = new TouchControls();
            overlayReady = false;
        }
        centerX = screenWidth / 2;
        centerY = screenHeight / 2;
        if(currentScreen != null)
        {
            if(currentScreen == menuScreen)
                menuScreen.onEnter();
            // Runs whenever any screen is current, so the game screen relays out even while
            // hidden; a current screen that also matches a test above gets onEnter twice.
            gameScreen.onEnter();
            if(currentScreen == InventoryPanel.instance)
                InventoryPanel.get().onEnter();
            if(currentScreen == GameState3.instance)
                GameState3.get().onEnter();
            if(currentScreen == Canvas2.instance)
                Canvas2.get().onEnter();
            if(currentScreen == GameState.instance)
                GameState.get().onEnter();
            if(currentScreen == GameContext.instance)
                GameContext.get().onEnter();
            currentScreen.onEnter();
            Config.loadAssets();
            // The dialog manager is refreshed only while it is the dialog on screen.
            if(activeDialog == overlay)
                overlay.refresh();
        }
    }

    public final void startThread()
    {
        if(!threadStarted)
            (new Thread(this)).start();
        threadStarted = true;
    }

    public final void run()
    {
        for(running2 = true; running2;)
            try
            {
                long l;
                long elapsed;
                l = System.currentTimeMillis();
                // Wraps before exceeding 10000 so the counter stays small.
                if(++frameCounter > 10000)
                    frameCounter = 0;
                if(overlayActive)
                    touchOverlay.update();
                if(transition.active)
                {
                    // Update and finish run back to back each frame.
                    transition.update();
                    transition.finish();
                }
                if(activeDialog != null)
                    activeDialog.update();
                if(currentScreen != null)
                {
                    currentScreen.update();
                    // Screens still update under a transition or dialog, but only read input when
                    // neither is active.
                    if(!transition.active && activeDialog == null)
                        currentScreen.handleInput();
                }
                // Counts a queued message down; with delay 3 it becomes active on the third frame,
                // but if a dialog is up when it reaches 0 it is never shown.
                if(pendingDelay > 0)
                {
                    pendingDelay--;
                    if(pendingDelay == 0 && activeDialog == null)
                        activeDialog = pendingDialog;
                }
                // Clearing after the updates means a press is seen by exactly one update pass.
                resetFrameInput();
                repaint();
                // With soft keys the loop blocks until PAINT notifies, or at most one second;
                // otherwise serviceRepaints blocks until the paint is done.
                if(softKeys)
                    synchronized(repaintLock)
                    {
                        try
                        {
                            repaintLock.wait(1000L);
                        }
                        catch(InterruptedException e )
                        {
                            e.printStackTrace();
                        }
                    }
                else
                    serviceRepaints();
                // Paces frames to about 32 ms: 20 ms of work sleeps 12 ms, 40 ms of work still
                // sleeps 1 ms to yield the CPU.
                elapsed = System.currentTimeMillis() - l;
                try
                {
                    if(elapsed < 32L)
                        Thread.sleep(32L - elapsed);
                    else
                        Thread.sleep(1L);
                }
                catch(InterruptedException e )
                {
                }
            }
            catch(Exception e )
            {
                e.printStackTrace();
            }

    }

    /**
     * Maps a key code to slots in order: device remap or soft-key shortcuts, then the current
     * screen's own handler, then the shared slot table, then the active dialog.
     */
    public final void onKeyPressed(int code)
    {
        if(loading)
            return;
        // Remaps this device's codes onto the ones handled below, e.g. -20 becomes -5 (slot 5) and
        // -21 becomes -6 (slot 12); each code is remapped once, with no chaining.
        if(softKeyReversed)
            switch(code)
            {
                case -23: 
                    code = -8;
                    break;

                case -22: 
                case 22: // '\026'
                    code = -7;
                    break;

                case -21: 
                case 21: // '\025'
                    code = -6;
                    break;

                case -20: 
                    code = -5;
                    break;

                case -6: // '\uFFFA'
                    code = -2;
                    break;

                case -5: // '\uFFFB'
                    code = -4;
                    break;

                case -2: // '\uFFFE'
                    code = -3;
                    break;
            }
        else
        if(softKeys)
            switch(code)
            {
                case -8: 
                    keyDown[5] = keyPressed[5] = true;
                    return;

                case 1: // '\001'
                    keyDown[2] = keyPressed[2] = true;
                    return;

                case 2: // '\002'
                    keyDown[4] = keyPressed[4] = true;
                    return;

                case 5: // '\005'
                    keyDown[6] = keyPressed[6] = true;
                    return;

                case 6: // '\006'
                    keyDown[8] = keyPressed[8] = true;
                    return;

                default:
                    // On the game screen, e/s/f/x act as up/left/right/down.
                    if(currentScreen == gameScreen)
                        switch(code)
                        {
                            case 115: // 's'
                                keyDown[4] = keyPressed[4] = true;
                                return;

                            case 120: // 'x'
                                keyDown[8] = keyPressed[8] = true;
                                return;

                            case 101: // 'e'
                                keyDown[2] = keyPressed[2] = true;
                                return;

                            case 102: // 'f'
                                keyDown[6] = keyPressed[6] = true;
                                return;
                        }
                    break;
            }
        // Code 10 is handled as -5, the fire slot.
        if(code == 10)
            code = -5;
        // The screen gets first refusal; slots change only when handleKey returns false.
        if(!currentScreen.handleKey(code))
            switch(code)
            {
                case -22: 
                case -7: 
                    keyDown[13] = keyPressed[13] = true;
                    break;

                case -21: 
                case -6: 
                    keyDown[12] = keyPressed[12] = true;
                    break;

                case -5: 
                    keyDown[5] = keyPressed[5] = true;
                    break;

                case 35: // '#'
                    keyDown[11] = keyPressed[11] = true;
                    break;

                case 42: // '*'
                    keyDown[10] = keyPressed[10] = true;
                    break;

                case 48: // '0'
                case 49: // '1'
                case 50: // '2'
                case 51: // '3'
                case 52: // '4'
                case 53: // '5'
                case 54: // '6'
                case 55: // '7'
                case 56: // '8'
                case 57: // '9'
                    // Digits set slots only on the game screen with no dialog, no soft keys and
                    // touch controls not in use; '7' (55) sets slot 55 - 48 = 7.
                    if(activeDialog == null && currentScreen == gameScreen && !softKeys && (!overlayActive || !TouchControls.enabled))
                        keyDown[code - 48] = keyPressed[code - 48] = true;
                    break;

                default:
                    // Codes 65..122 skip game action lookup, so letters never trigger directions
                    // here.
                    if(code >= 65 && code <= 122)
                        break;
                    switch(getGameAction(code))
                    {
                        case 8: // '\b'
                            keyDown[5] = keyPressed[5] = true;
                            break;

                        case 1: // '\001'
                            keyDown[2] = keyPressed[2] = true;
                            break;

                        case 6: // '\006'
                            keyDown[8] = keyPressed[8] = true;
                            break;

                        case 5: // '\005'
                            keyDown[6] = keyPressed[6] = true;
                            break;

                        case 2: // '\002'
                            keyDown[4] = keyPressed[4] = true;
                            break;
                    }
                    break;
            }
        // The dialog gets the code after the slots are set, whether or not the screen consumed it.
        if(activeDialog != null)
            activeDialog.handleKey(code);
    }

    /**
     * Clears held state and sets release flags, using the same remap as onKeyPressed but never
     * asking the screen first.
     */
    public final void onKeyReleased(int code)
    {
        if(loading)
            return;
        if(softKeyReversed)
            switch(code)
            {
                case -23: 
                    code = -8;
                    break;

                case -22: 
                case 22: // '\026'
                    code = -7;
                    break;

                case -21: 
                case 21: // '\025'
                    code = -6;
                    break;

                case -20: 
                    code = -5;
                    break;

                case -6: // '\uFFFA'
                    code = -2;
                    break;

                case -5: // '\uFFFB'
                    code = -4;
                    break;

                case -2: // '\uFFFE'
                    code = -3;
                    break;
            }
        else
        if(softKeys)
        {
            // With soft keys, code 27 releases slot 13 like -7.
            if(code == 27)
                code = -7;
            if(currentScreen == gameScreen)
                switch(code)
                {
                    case 115: // 's'
                        // Letter releases also clear the press flag, unlike the other releases
                        // below.
                        keyDown[4] = keyPressed[4] = false;
                        keyReleased[4] = true;
                        return;

                    case 120: // 'x'
                        keyDown[8] = keyPressed[8] = false;
                        keyReleased[8] = true;
                        return;

                    case 101: // 'e'
                        keyDown[2] = keyPressed[2] = false;
                        keyReleased[2] = true;
                        return;

                    case 102: // 'f'
                        keyDown[6] = keyPressed[6] = false;
                        keyReleased[6] = true;
                        return;
                }
        }
        switch(code)
        {
            case -22: 
            case -7: 
                keyDown[13] = false;
                keyReleased[13] = true;
                return;

            case -21: 
            case -6: 
                keyDown[12] = false;
                keyReleased[12] = true;
                return;

            case -5: 
            case 10: 
                keyDown[5] = false;
                keyReleased[5] = true;
                return;

            case 35: // '#'
                keyDown[11] = false;
                keyReleased[11] = true;
                return;

            case 42: // '*'
                keyDown[10] = false;
                keyReleased[10] = true;
                return;

            case 48: // '0'
            case 49: // '1'
            case 50: // '2'
            case 51: // '3'
            case 52: // '4'
            case 53: // '5'
            case 54: // '6'
            case 55: // '7'
            case 56: // '8'
            case 57: // '9'
                // Digits are released whatever screen is up, even though presses were filtered.
                keyDown[code - 48] = false;
                keyReleased[code - 48] = true;
                return;

            default:
                switch(getGameAction(code))
                {
                    case 8: // '\b'
                        keyDown[5] = false;
                        keyReleased[5] = true;
                        break;

                    case 1: // '\001'
                        keyDown[2] = false;
                        keyReleased[2] = true;
                        break;

                    case 6: // '\006'
                        keyDown[8] = false;
                        keyReleased[8] = true;
                        break;

                    case 5: // '\005'
                        keyDown[6] = false;
                        keyReleased[6] = true;
                        break;

                    case 2: // '\002'
                        keyDown[4] = false;
                        keyReleased[4] = true;
                        break;
                }
                break;
        }
    }

    /**
     * Only tracks position; no press or release flags change while dragging.
     */
    protected final void pointerDragged(int x, int y)
    {
        pointerX = x;
        pointerY = y;
    }

    /**
     * Records the press origin used by isTapNearStart.
     */
    protected final void pointerPressed(int x, int y)
    {
        pointerDown = true;
        pointerHeld = true;
        pointerX = x;
        pointerY = y;
        pressStartX = x;
        pressStartY = y;
    }

    /**
     * The three release flags last until the next resetFrameInput, so one update pass sees the
     * release.
     */
    protected final void pointerReleased(int x, int y)
    {
        pointerDown = false;
        pointerReleased = true;
        pointerReleasedFrame = true;
        pointerHeld = false;
        pointerReleasedLatch = true;
        pointerX = x;
        pointerY = y;
    }

    /**
     * Only held state is cleared; press flags stay for this frame.
     */
    public static void clearKeyDown()
    {
        for(int i = 0; i < 14; i++)
            keyDown[i] = false;
    }

    /**
     * Clears one-frame flags only; keyDown and keyReleased carry over.
     */
    public static void resetFrameInput()
    {
        pointerReleased = false;
        pointerReleasedFrame = false;
        pointerReleasedLatch = false;
        for(int i = 0; i < 14; i++)
            keyPressed[i] = false;
    }

    public static void resetClip(Graphics g)
    {
        // Undoes any translation left by painters before clipping to the full screen.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, screenWidth, screenHeight);
    }

    /**
     * Layers in this order: screen, dialog, transition, splash while loading, touch overlay, then
     * the player layer.
     */
    protected final void PAINT(Graphics g)
    {
        try
        {
            if(currentScreen != null)
                currentScreen.paint(g);
            if(activeDialog != null)
                activeDialog.paint(g);
            if(transition.active)
                transition.paint(g);
            if(loading)
            {
                // The splash is drawn centered on black over everything before it; anchor 3 is
                // HCENTER | VCENTER.
                resetClip(g);
                g.setColor(0);
                g.fillRect(0, 0, getWidth(), getHeight());
                g.drawImage(splashImage, getWidth() >> 1, getHeight() >> 1, 3);
            }
            if(overlayActive)
                touchOverlay.paint(g);
            if(softKeys)
                synchronized(repaintLock)
                {
                    // Wakes run() so the loop goes on once this frame is drawn; if painting throws
                    // first, the loop waits out its one-second timeout.
                    repaintLock.notify();
                }
            Player.paintPlayer(g);
        }
        catch(Exception e) { }
        resetClip(g);
    }

    public static int abs(int value)
    {
        // For Integer.MIN_VALUE negation overflows and the result stays negative.
        return value <= 0 ? -value : value;
    }

    /**
     * Only clears the reference; the panel keeps its content for reuse.
     */
    public static void closeDialog()
    {
        activeDialog = null;
    }

    /**
     * The first and second buttons both run action1, and the third runs action2.
     */
    public static void showOptionsDialog(String msg, String options[], Action action1, Action action2)
    {
        dialog.showIcon = false;
        char[] chars = "".toCharArray();
        chars[0] ^= 0x1e28;
        Command2 firstButton = new Command2(CipherTableWorker.decrypt(chars, 1976 << 16 | 0x10b8), action1);
        Command2 emptyButton = new Command2("", action1);
        chars = "".toCharArray();
        chars[4] ^= 0x589;
        dialog.init(msg, options, firstButton, emptyButton, (new Command2(CipherTableWorker.decrypt(chars, 4875 << 16 | 0x1a22), action2)));
        activeDialog = dialog;
    }

    /**
     * One button, bound to a new CloseListener.
     */
    public static void showPrompt(String msg, boolean showIcon)
    {
        dialog.showIcon = showIcon;
        char[] chars = "".toCharArray();
        chars[0] ^= 0x45ac;
        dialog.init(msg, (new Command2(CipherTableWorker.decrypt(chars, 5775 << 16 | 0x6d98), (new CloseListener()))), null, null);
        activeDialog = dialog;
    }

    /**
     * Same as showPrompt but takes several lines and binds a ListListener.
     */
    public static void showTextLines(String message[])
    {
        dialog.showIcon = false;
        char[] chars = "".toCharArray();
        chars[1] ^= 0x3c05;
        dialog.init(message, (new Command2(CipherWorker.decryptString(chars, 14134 << 16 | 0x23af), (new ListListener()))), null, null);
        activeDialog = dialog;
    }

    public static void showMessage(String msg)
    {
        showPrompt(msg, false);
    }

    /**
     * Same button layout as showOptionsDialog, without the options list.
     */
    public static void showChoice(String msg, Action action1, Action action2)
    {
        dialog.showIcon = false;
        char[] chars = "".toCharArray();
        chars[0] ^= 0x5c73;
        Command2 firstButton = new Command2(CipherWorker.decryptString(chars, 12515 << 16 | 0x5d3c), action1);
        Command2 emptyButton = new Command2("", action1);
        chars = "".toCharArray();
        chars[4] ^= 0x10b0;
        dialog.init(msg, firstButton, emptyButton, (new Command2(CipherWorker.decryptString(chars, 329 << 16 | 0x5270), action2)));
        activeDialog = dialog;
    }

    /**
     * The button goes in the second position, bound to a PromptListener.
     */
    public static void showNotice(String msg, boolean showIcon)
    {
        dialog.showIcon = showIcon;
        char[] chars = "".toCharArray();
        chars[1] ^= 0xc8;
        dialog.init(msg, null, (new Command2(CipherTableWorker.decrypt(chars, 11892 << 16 | 0x311), (new PromptListener()))), null);
        activeDialog = dialog;
    }

    /**
     * Shows a fixed message with one unlabelled button bound to a NoticeListener.
     */
    public static void showStartDialog()
    {
        dialog.showIcon = false;
        char[] chars = ""
                .toCharArray();
        chars[68] ^= 0x1be;
        dialog.init(CipherWorker.decryptString(chars, 31593 << 16 | 0x3477), null, (new Command2("", (new NoticeListener()))), null);
        activeDialog = dialog;
    }

    /**
     * Only queues the message; run() shows it after delay frames of about 32 ms each, so 30 is
     * about a second, and a delay of 0 or less never shows it.
     */
    public static void showTimedMessage(String msg, boolean showIcon, int delay)
    {
        pendingDialog.showIcon = false;
        char[] chars = "".toCharArray();
        chars[1] ^= 0x143c;
        pendingDialog.init(msg, null, (new Command2(StringCipherWorker.decryptString(chars, 7308 << 16 | 0x6204), (new DelayListener()))), null);
        pendingDelay = delay;
    }

    public static void showConfirm(String msg, Action action)
    {
        dialog.showIcon = false;
        char[] chars = "".toCharArray();
        chars[1] ^= 0x28f5;
        dialog.init(msg, null, (new Command2(CipherTableWorker.decrypt(chars, 29520 << 16 | 0xdd5), action)), null);
        activeDialog = dialog;
    }

    public static void showQuestion(String msg, Action action)
    {
        dialog.showIcon = false;
        char[] chars = "".toCharArray();
        chars[0] ^= 0x4913;
        Command2 firstButton = new Command2(CipherTableWorker.decrypt(chars, 28281 << 16 | 0x3632), action);
        Command2 emptyButton = new Command2("", action);
        chars = "".toCharArray();
        chars[2] ^= 0x4bb0;
        dialog.init(msg, firstButton, emptyButton, (new Command2(CipherTableWorker.decrypt(chars, 32212 << 16 | 0x2c42), (new LinkListener()))));
        activeDialog = dialog;
    }

    /**
     * Reads and clears a press flag, so a second caller in the same frame gets false; keyCode must
     * be 0..13.
     */
    public static boolean consumeKeyPress(int keyCode)
    {
        if(keyPressed[keyCode])
        {
            keyPressed[keyCode] = false;
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Builds the text from the low end three digits at a time, putting before each group a prefix
     * chosen by its size; e.g. 1234567 takes groups 567 and 234, then stops at 1 since it is below
     * 1000.
     */
    public static String formatCompact(long value)
    {
        String str = "";
        // Loop bound gives enough passes for every group; 0 yields "0", and a negative value at or
        // below -1000 gives a bound below 1, so the result is empty.
        long v = (value / 1000L) + 1L;
        for(int i = 0; i < v; i++)
        {
            if(value < 1000L)
            {
                str = (new StringBuffer(String.valueOf(value))).append(str).toString();
                break;
            }
            long rem = value % 1000L;
            // A zero group adds only its prefix string, without the digits.
            if(rem == 0L)
            {
                char[] chars = "".toCharArray();
                chars[0] ^= 0x4a92;
                str = (new StringBuffer(StringCipherWorker.decryptString(chars, 17635 << 16 | 0x49fa))).append(str).toString();
            }
            else
            if(rem < 10L)
            {
                char[] chars = "".toCharArray();
                chars[0] ^= 0x375c;
                str = (new StringBuffer(StringCipherWorker.decryptString(chars, 24016 << 16 | 0x393))).append(rem).append(str).toString();
            }
            else
            if(rem < 100L)
            {
                char[] chars = "".toCharArray();
                chars[0] ^= 0x30e5;
                str = (new StringBuffer(StringCipherWorker.decryptString(chars, 18703 << 16 | 0x5619))).append(rem).append(str).toString();
            }
            else
            {
                char[] chars = "".toCharArray();
                chars[0] ^= 0x2a2a;
                str = (new StringBuffer(StringCipherWorker.decryptString(chars, 22836 << 16 | 0x1145))).append(rem).append(str).toString();
            }
            value /= 1000L;
        }

        return str;
    }

    /**
     * Returns 0, 1 or 2 for the left, centered and right bottom zones, each 50 wide and twice
     * GameScreen.layer tall, or -1 for none; left wins where zones overlap.
     */
    public static int getTouchedButton()
    {
        if(wasPointerInRect(0, screenHeight - (GameScreen.layer << 1), 50, GameScreen.layer << 1))
            return 0;
        if(wasPointerInRect(centerX - 25, screenHeight - (GameScreen.layer << 1), 50, GameScreen.layer << 1))
            return 1;
        return !wasPointerInRect(screenWidth - 50, screenHeight - (GameScreen.layer << 1), 50, GameScreen.layer << 1) ? -1 : 2;
    }

    /**
     * Counts only while pressed or in the release frame; edges are inclusive, so a zone covers w +
     * 1 columns.
     */
    public static boolean wasPointerInRect(int x, int y, int w, int h)
    {
        if(!pointerDown && !pointerReleased)
            return false;
        return pointerX >= x && pointerX <= x + w && pointerY >= y && pointerY <= y + h;
    }

    /**
     * Appends the first value with its suffix when positive, a separator if both are positive,
     * then the second value with its suffix; both zero gives "".
     */
    public static String formatDuration(long seconds, int minutes)
    {
        String str = "";
        if(seconds > 0L)
        {
            char[] chars = "".toCharArray();
            chars[1] ^= 0x61d;
            str = (new StringBuffer(String.valueOf(str))).append(formatCompact(seconds)).append(CipherTableWorker.decrypt(chars, 24112 << 16 | 0x4c99)).toString();
        }
        if(minutes > 0)
        {
            if(seconds > 0L)
            {
                char[] chars = "".toCharArray();
                chars[1] ^= 0x67e9;
                str = (new StringBuffer(String.valueOf(str))).append(CipherTableWorker.decrypt(chars, 17872 << 16 | 0x235e)).toString();
            }
            char[] chars = "".toCharArray();
            chars[0] ^= 0x4998;
            str = (new StringBuffer(String.valueOf(str))).append(formatCompact((long)minutes)).append(CipherTableWorker.decrypt(chars, 20611 << 16 | 0x3d15)).toString();
        }
        return str;
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        // The exit Command acts as a press of slot 12, the same slot as codes -6/-21.
        if(command == exitCommand)
            keyPressed[12] = true;
    }

    /**
     * Same test as wasPointerInRect but on the held and latch flags, which in this file change
     * together with the other pair.
     */
    public static boolean isPointerInRect(int x, int y, int w, int h)
    {
        if(!pointerHeld && !pointerReleasedLatch)
            return false;
        return pointerX >= x && pointerX <= x + w && pointerY >= y && pointerY <= y + h;
    }

    public static int randomInt(int min, int max)
    {
        // Result is in [min, max), e.g. randomInt(3, 7) gives 3..6; max <= min makes nextInt throw
        // IllegalArgumentException.
        return min + random.nextInt(max - min);
    }

    public static boolean isTapNearStart()
    {
        // True when the pointer is under 10 px from the press point on both axes: press (100,100)
        // and release (108,95) pass, (110,100) does not.
        return Math.abs(pointerX - pressStartX) < 10 && Math.abs(pointerY - pressStartY) < 10;
    }

    /**
     * Resets the static fields so the loop stops and a new instance can start; the key arrays are
     * null until cinitclone runs again.
     */
    public static void clears()
    {
        instance = null;
        running2 = false;
        loadFailed = false;
        keyPressed = null;
        keyReleased = null;
        keyDown = null;
        pointerDown = false;
        pointerReleased = false;
        pointerHeld = false;
        pointerReleasedLatch = false;
        pointerX = 0;
        pointerY = 0;
        frameCounter = 0;
        screenWidth = 0;
        screenHeight = 0;
        centerX = 0;
        centerY = 0;
        softKeyReversed = false;
        currentScreen = null;
        smallScreen = false;
        gameScreen = null;
        random = null;
        transition = null;
        menuScreen = null;
        activeDialog = null;
        dialog = null;
        touchOverlay = null;
        overlay = null;
        loading = false;
        softKeys = false;
        alternateLabels = false;
        splashImage = null;
        exitCommand = null;
        repaintLock = null;
        pressStartY = 0;
        pressStartX = 0;
        overlayReady = false;
        pointerReleasedFrame = false;
        profile = null;
        gameData = null;
        threadStarted = false;
        pointerEnabled = false;
        messageBox = null;
        storageKeys = null;
        pendingDialog = null;
        pendingDelay = 0;
        overlayActive = false;
    }

}
