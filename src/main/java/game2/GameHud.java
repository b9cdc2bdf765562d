/*
 * Acts as the base on-screen HUD. It draws three soft-key labels, status lines for the player
 * character and a clock, and routes taps and keys to the actions attached to those labels. paint
 * also checks the character's hit points, its level and the current minute. Each of those
 * conditions closes the dialog, rebuilds screens and reloads level 0, and some then open a menu
 * with an info action. handleInput toggles an overlay through the top banner area and remembers
 * whether a text field must be re-enabled when the overlay closes.
 */
package game2;

import java.time.LocalTime;
import java.util.Calendar;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class GameHud {
    /**
     * These are the soft-key items for the left, center and right positions; a null item or a null
     * action makes that key do nothing.
     */
    public MenuItem leftCommand;
    public MenuItem centerCommand;
    public MenuItem rightCommand;
    
    /**
     * Optional top banner. When set, it is drawn while no player sprites exist, and its area acts
     * as a toggle button.
     */
    public static Image banner;
    /**
     * Set when opening the overlay disabled the text field, so that closing the overlay turns the
     * field back on.
     */
    boolean restoreFlag = false;

    static {
        Static.regClass(22);
        cinitclone();
    }

    public void paint(Graphics g) {
        // Labels sit GameScreen.layer above the bottom edge: 5 pixels from the left, at the
        // center, and 5 pixels from the right.
        GameCanvas.resetClip(g);
        if (leftCommand != null) {
            FontRenderer.instance.drawText(g, leftCommand.label, 5, GameCanvas.screenHeight - GameScreen.layer, 0);
        }
        if (centerCommand != null) {
            FontRenderer.instance.drawText(g, centerCommand.label, GameCanvas.centerX, GameCanvas.screenHeight - GameScreen.layer, 2);
        }
        if (rightCommand != null) {
            FontRenderer.instance.drawText(g, rightCommand.label, GameCanvas.screenWidth - 5, GameCanvas.screenHeight - GameScreen.layer, 1);
        }
        if (GameState.pending > 0) {
            // Anchor 3 is HCENTER|VCENTER, which centers the badge 7 pixels in from the top-right
            // corner.
            g.drawImage(Assets.badge, GameCanvas.screenWidth - 7, 7, 3);
        }
        if (Player.sprites.size() <= 0 && banner != null) {
            // Anchor 17 is HCENTER|TOP, so the banner hangs from the top center.
            g.drawImage(banner, GameCanvas.centerX, 0, 17);
        }
        FontRenderer font = FontRenderer.instance;
        String blank = "";
        char[] chars = blank.toCharArray();
        chars[3] = (char)(chars[3] ^ 14470);
        // Status lines are stacked at x 15, 15 pixels apart, with points at y 55 and rank at y 70.
        font.drawText(g, StringCipherWorker.decryptString(chars, 30989 << 16 | 0x1e52), 15, 40, 0);
        font = FontRenderer.instance;
        StringBuilder text = new StringBuilder();
        chars = "".toCharArray();
        chars[2] = (char)(chars[2] ^ 14886);
        font.drawText(g, text.append(StringCipherWorker.decryptString(chars, 1673 << 16 | 0x5dc)).append(GameCanvas.gameScreen.character.points).toString(), 15, 55, 0);
        font = FontRenderer.instance;
        text = new StringBuilder();
        chars = "".toCharArray();
        chars[4] = (char)(chars[4] ^ 30159);
        font.drawText(g, text.append(StringCipherWorker.decryptString(chars, 5975 << 16 | 0x6265)).append(GameCanvas.gameScreen.character.getRank()).toString(), 15, 70, 0);
        // When hp is zero or below, a message is drawn and the game is reset: the dialog closes,
        // screens rebuild, the log flushes, level 0 loads with no callback and the info refreshes.
        if (GameCanvas.gameScreen.character.hp <= 0) {
            font = FontRenderer.instance;
            blank = "";
            chars = blank.toCharArray();
            chars[6] = (char)(chars[6] ^ 24878);
            font.drawText(g, StringCipherWorker.decryptString(chars, 2371 << 16 | 0x31c8), 155, 85, 0);
            GameCanvas.closeDialog();
            GameCanvas.instance.initScreens();
            Logger.getInstance().flush();
            TileMap.loadLevel(0, (Action)null);
            GameInfo.getInstance().refresh();
        }

        // The same reset runs whenever the character's level is 100 or less. It is followed by a
        // menu whose only item runs an InfoAction on the shared info.
        if (GameCanvas.gameScreen.character.getLevel() <= 100) {
            FontRenderer levelFont = FontRenderer.instance;
            StringBuilder levelText = new StringBuilder();
            chars = "".toCharArray();
            chars[3] = (char)(chars[3] ^ 26287);
            levelFont.drawText(g, levelText.append(StringCipherWorker.decryptString(chars, 5955 << 16 | 0x6fce)).append(GameCanvas.gameScreen.character.getLevel()).toString(), 155, 85, 0);
            GameCanvas.closeDialog();
            GameCanvas.instance.initScreens();
            Logger.getInstance().flush();
            TileMap.loadLevel(0, (Action)null);
            GameInfo.getInstance().refresh();
            Vector menuItems = new Vector();
            blank = "";
            chars = blank.toCharArray();
            chars[8] = (char)(chars[8] ^ 2761);
            menuItems.addElement(new MenuItem(StringCipherWorker.decryptString(chars, 2965 << 16 | 0x2f04), new InfoAction(GameInfo.info)));
            GameCanvas.transition.showMenu(menuItems, 3);
        }

        FontRenderer clockFont = FontRenderer.instance;
        StringBuilder clockText = new StringBuilder();
        chars = "".toCharArray();
        chars[6] = (char)(chars[6] ^ 25539);
        // The clock line appends LocalTime.now() in its default toString form, which is hours and
        // minutes, plus seconds and fractions when these are nonzero.
        clockFont.drawText(g, clockText.append(StringCipherWorker.decryptString(chars, 20837 << 16 | 0x7641)).append(LocalTime.now()).toString(), 15, 85, 0);
        Calendar cal = Calendar.getInstance();
        int sum = cal.get(Calendar.HOUR_OF_DAY) + cal.get(Calendar.MINUTE);
        // At minute 30 of any hour, a second clock line is drawn at y 100 and the reset-and-menu
        // sequence runs on every paint during that minute.
        if (cal.get(Calendar.MINUTE) == 30) {
            clockFont = FontRenderer.instance;
            clockText = new StringBuilder();
            chars = "".toCharArray();
            chars[10] = (char)(chars[10] ^ 11778);
            clockText = clockText.append(StringCipherWorker.decryptString(chars, 19853 << 16 | 0x5ad5)).append(LocalTime.now());
            chars = "".toCharArray();
            chars[5] = (char)(chars[5] ^ 23572);
            clockFont.drawText(g, clockText.append(StringCipherWorker.decryptString(chars, 3128 << 16 | 0x27d8)).toString(), 15, 100, 0);
            GameCanvas.closeDialog();
            GameCanvas.instance.initScreens();
            Logger.getInstance().flush();
            TileMap.loadLevel(0, (Action)null);
            GameInfo.getInstance().refresh();
            Vector halfHourItems = new Vector();
            chars = "".toCharArray();
            chars[2] = (char)(chars[2] ^ 2789);
            halfHourItems.addElement(new MenuItem(StringCipherWorker.decryptString(chars, 23868 << 16 | 0x6251), new InfoAction(GameInfo.info)));
            GameCanvas.transition.showMenu(halfHourItems, 3);
        }

        // Minute 0 repeats the same sequence with its own texts.
        if (cal.get(Calendar.MINUTE) == 0) {
            clockFont = FontRenderer.instance;
            clockText = new StringBuilder();
            chars = "".toCharArray();
            chars[6] = (char)(chars[6] ^ 32676);
            clockText = clockText.append(StringCipherWorker.decryptString(chars, 19762 << 16 | 0x155f)).append(LocalTime.now());
            chars = "".toCharArray();
            chars[5] = (char)(chars[5] ^ 21652);
            clockFont.drawText(g, clockText.append(StringCipherWorker.decryptString(chars, 23683 << 16 | 0x590c)).toString(), 15, 100, 0);
            GameCanvas.closeDialog();
            GameCanvas.instance.initScreens();
            Logger.getInstance().flush();
            TileMap.loadLevel(0, (Action)null);
            GameInfo.getInstance().refresh();
            Vector hourItems = new Vector();
            chars = "".toCharArray();
            chars[5] = (char)(chars[5] ^ 15785);
            hourItems.addElement(new MenuItem(StringCipherWorker.decryptString(chars, 5177 << 16 | 0x1d88), new InfoAction(GameInfo.info)));
            GameCanvas.transition.showMenu(hourItems, 3);
        }
    }


    /**
     * Clears the pointer or key flag it acts on, so the same event is not handled twice; actions
     * run on the calling thread before this returns.
     */
    public void handleInput() {
        if (GameCanvas.pointerReleased) {
            // The banner's hit area is an 80 by 20 box centered on the top edge.
            if (banner != null && GameCanvas.wasPointerInRect(GameCanvas.centerX - 40, 0, 80, 20)) {
                if (GameCanvas.currentScreen == GameCanvas.gameScreen) {
                    // On the game screen, a closed overlay is answered with a menu of
                    // ResumeAction, RestartAction and QuitAction, each bound to this HUD; an open
                    // overlay is closed instead.
                    if (!GameCanvas.overlayActive) {
                        Vector options = new Vector();
                        String blank = "";
                        char[] chars = blank.toCharArray();
                        chars[5] = (char)(chars[5] ^ 13143);
                        options.addElement(new MenuItem(StringCipherWorker.decryptString(chars, 12422 << 16 | 0x7b20), new ResumeAction(this)));
                        chars = "".toCharArray();
                        chars[1] = (char)(chars[1] ^ 25596);
                        options.addElement(new MenuItem(StringCipherWorker.decryptString(chars, 25871 << 16 | 0x79a5), new RestartAction(this)));
                        chars = "".toCharArray();
                        chars[6] = (char)(chars[6] ^ 7793);
                        options.addElement(new MenuItem(StringCipherWorker.decryptString(chars, 8248 << 16 | 0x1de8), new QuitAction(this)));
                        GameCanvas.transition.showMenu(options, 3);
                    } else {
                        if (restoreFlag) {
                            TextField2.enabled = true;
                        }

                        // sizeChanged(0, 0) follows each toggle so that the layout is redone for
                        // the new overlay state.
                        GameCanvas.overlayActive = !GameCanvas.overlayActive;
                        GameCanvas.instance.sizeChanged(0, 0);
                        GameCanvas.pointerReleased = false;
                    }
                } else {
                    // On other screens, opening the overlay disables an enabled text field and
                    // records that in restoreFlag. Closing the overlay re-enables the field only
                    // when that flag is set.
                    if (!GameCanvas.overlayActive) {
                        if (TextField2.enabled) {
                            restoreFlag = true;
                            TextField2.enabled = false;
                        }
                    } else if (restoreFlag) {
                        TextField2.enabled = true;
                    }

                    GameCanvas.overlayActive = !GameCanvas.overlayActive;
                    GameCanvas.instance.sizeChanged(0, 0);
                    GameCanvas.pointerReleased = false;
                }
            }

            // A release counts as a tap only if the pointer moved at most 10 pixels on each axis
            // from the press; a press at (105, 58) followed by a release at (100, 50) still
            // triggers.
            if (Math.abs(GameCanvas.pressStartY - GameCanvas.pointerY) <= 10 && Math.abs(GameCanvas.pressStartX - GameCanvas.pointerX) <= 10) {
                // Buttons 0, 1 and 2 map to the left, center and right items, and the center item
                // closes any dialog before it runs.
                switch (GameCanvas.getTouchedButton()) {
                    case 0:
                        if (leftCommand != null && leftCommand.action != null) {
                            leftCommand.action.run();
                            GameCanvas.pointerReleased = false;
                        }
                        break;
                    case 1:
                        if (centerCommand != null && centerCommand.action != null) {
                            GameCanvas.closeDialog();
                            centerCommand.action.run();
                            GameCanvas.pointerReleased = false;
                        }
                        break;
                    case 2:
                        if (rightCommand != null && rightCommand.action != null) {
                            rightCommand.action.run();
                            GameCanvas.pointerReleased = false;
                        }
                }
            }
        }

        // Keys are checked in priority order center, left, right, so at most one key action runs
        // per call. Its flag is cleared only when an action actually ran.
        if (GameCanvas.keyPressed[5]) {
            if (centerCommand != null && centerCommand.action != null) {
                centerCommand.action.run();
                GameCanvas.keyPressed[5] = false;
            }
        } else if (GameCanvas.keyPressed[12]) {
            if (leftCommand != null && leftCommand.action != null) {
                leftCommand.action.run();
                GameCanvas.keyPressed[12] = false;
            }
        } else if (GameCanvas.threadedRepaint) {
            if (GameCanvas.keyReleased[13] && rightCommand != null && rightCommand.action != null) {
                rightCommand.action.run();
                GameCanvas.keyReleased[13] = false;
            }
        } else if (GameCanvas.keyPressed[13] && rightCommand != null && rightCommand.action != null) {
            rightCommand.action.run();
            GameCanvas.keyPressed[13] = false;
        }

    }

    /**
     * This is an empty static initializer hook, called from the static block.
     */
    public static void cinitclone() {
    }

    /**
     * Drops the shared banner image; the HUD then stops drawing the banner and ignores taps on its
     * area.
     */
    public static void clears() {
        banner = null;
    }
}
