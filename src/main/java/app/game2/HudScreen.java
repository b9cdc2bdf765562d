/*
 * Draws a screen's soft-key labels and status lines, and routes touch and key presses to the three
 * soft-key actions. Besides the labels, drawHud shows the hero's bonus, maximum health and the
 * current time. When health is at or below 0, energy is at or below 100, or the clock minute is 0
 * or 30, drawHud clears the overlay, resets instance3, flushes the logger, fires game event 0 and
 * saves the context. handleInput toggles MainCanvas.overlayActive from a banner tap and clears
 * each pointer or key flag it acts on, so one press fires one action.
 */
package app.game2;

import java.time.LocalTime;
import java.util.Calendar;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class HudScreen {
    /**
     * A null button draws no label and ignores its key or touch zone.
     */
    public MenuEntry leftButton;
    public MenuEntry rightButton;
    public MenuEntry centerButton;
    /**
     * Static, so one image is shared by every HUD screen. It is drawn only while
     * GameScreen.sprites is empty, and a non-null value also enables banner taps.
     */
    public static Image backgroundImage;
    /**
     * Set when the overlay opens on a screen other than the menu screen while Toggle.on was true,
     * so closing the overlay can turn Toggle.on back on.
     */
    boolean restoreFlag = false;

    static {
        // Registers class id 22 with Static before anything else touches the class.
        Static.regClass(22);
        cinitclone();
    }

    public void drawHud(Graphics graphics) {
        // The clip is reset first so labels at the screen edges are not cut by clipping left from
        // earlier drawing.
        MainCanvas.resetClip(graphics);
        if (this.leftButton != null) {
            // Labels sit at screenHeight minus BaseScreen.frameDelay. rightButton is drawn at the
            // horizontal middle and centerButton at the right edge, with the last drawText
            // argument passed through as an anchor mode.
            Fonts.instance.drawText(graphics, this.leftButton.label, 5, MainCanvas.screenHeight - BaseScreen.frameDelay, 0);
        }

        if (this.rightButton != null) {
            Fonts.instance.drawText(graphics, this.rightButton.label, MainCanvas.halfWidth, MainCanvas.screenHeight - BaseScreen.frameDelay, 2);
        }

        if (this.centerButton != null) {
            Fonts.instance.drawText(graphics, this.centerButton.label, MainCanvas.screenWidth - 5, MainCanvas.screenHeight - BaseScreen.frameDelay, 1);
        }

        if (Player.shield > 0) {
            // Anchor 3 centres the icon on the point 7 pixels in from the top right corner.
            graphics.drawImage(Assets.iconImage, MainCanvas.screenWidth - 7, 7, 3);
        }

        if (GameScreen.sprites.size() <= 0 && backgroundImage != null) {
            // Anchor 17 centres the image horizontally and pins its top to y 0, which is the area
            // the banner tap test in handleInput checks.
            graphics.drawImage(backgroundImage, MainCanvas.halfWidth, 0, 17);
        }

        // Status lines start at x 15 and step down 15 pixels each, from y 40 to y 100.
        Fonts fonts = Fonts.instance;
        char[] chars = "".toCharArray();
        chars[3] ^= 14470;
        fonts.drawText(graphics, TextCipher.decryptQuery(chars, 2030902866), 15, 40, 0);
        fonts = Fonts.instance;
        StringBuilder builder = new StringBuilder();
        chars = "".toCharArray();
        chars[2] ^= 14886;
        fonts.drawText(graphics, builder.append(TextCipher.decryptQuery(chars, 109643228)).append(MainCanvas.menuScreen.hero.bonus).toString(), 15, 55, 0);
        fonts = Fonts.instance;
        builder = new StringBuilder();
        chars = "".toCharArray();
        chars[4] ^= 30159;
        fonts.drawText(graphics, builder.append(TextCipher.decryptQuery(chars, 391602789)).append(MainCanvas.menuScreen.hero.maxHealth()).toString(), 15, 70, 0);
        // drawHud performs no latch, so the clear, flush, event and save sequence runs on every
        // call while health stays at or below 0.
        if (MainCanvas.menuScreen.hero.health <= 0) {
            fonts = Fonts.instance;
            chars = "".toCharArray();
            chars[6] ^= 24878;
            fonts.drawText(graphics, TextCipher.decryptQuery(chars, 155398600), 155, 85, 0);
            MainCanvas.clearOverlay();
            MainCanvas.instance3.reset();
            Logger.getInstance().flush();
            GameEvents.trigger(0, (int[])null);
            GameContext.getInstance().save();
        }

        // The test includes exactly 100. Unlike the health branch, this one also opens a one-entry
        // menu in mode 3 whose action shows GameContext.hudScreen.
        if (MainCanvas.menuScreen.hero.energy() <= 100) {
            fonts = Fonts.instance;
            builder = new StringBuilder();
            chars = "".toCharArray();
            chars[3] ^= 26287;
            fonts.drawText(graphics, builder.append(TextCipher.decryptQuery(chars, 390295502)).append(MainCanvas.menuScreen.hero.energy()).toString(), 155, 85, 0);
            MainCanvas.clearOverlay();
            MainCanvas.instance3.reset();
            Logger.getInstance().flush();
            GameEvents.trigger(0, (int[])null);
            GameContext.getInstance().save();
            Vector vector = new Vector();
            chars = "".toCharArray();
            chars[8] ^= 2761;
            vector.addElement(new MenuEntry(TextCipher.decryptQuery(chars, 194326276), new ShowScreenAction(GameContext.hudScreen)));
            MainCanvas.transition.showMenu(vector, 3);
        }

        fonts = Fonts.instance;
        builder = new StringBuilder();
        chars = "".toCharArray();
        chars[6] ^= 25539;
        fonts.drawText(graphics, builder.append(TextCipher.decryptQuery(chars, 1365603905)).append(LocalTime.now()).toString(), 15, 85, 0);
        // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE. At 14:30 only the minute 30 block
        // below runs, and at 15:00 only the minute 0 block runs.
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(11);
        int minute = calendar.get(12);
        int sum = hour + minute;
        // on the half hour and on the full hour the same notice and reset run
        if (minute == 30) {
            // Because this test is on the minute alone, every draw during that whole minute
            // repeats the notice, the save and the menu.
            fonts = Fonts.instance;
            builder = new StringBuilder();
            chars = "".toCharArray();
            chars[10] ^= 11778;
            StringBuilder textBuilder = builder.append(TextCipher.decryptQuery(chars, 1301109461)).append(LocalTime.now());
            chars = "".toCharArray();
            chars[5] ^= 23572;
            fonts.drawText(graphics, textBuilder.append(TextCipher.decryptQuery(chars, 205006808)).toString(), 15, 100, 0);
            MainCanvas.clearOverlay();
            MainCanvas.instance3.reset();
            Logger.getInstance().flush();
            GameEvents.trigger(0, (int[])null);
            GameContext.getInstance().save();
            Vector vector = new Vector();
            chars = "".toCharArray();
            chars[2] ^= 2789;
            vector.addElement(new MenuEntry(TextCipher.decryptQuery(chars, 1564238417), new ShowScreenAction(GameContext.hudScreen)));
            MainCanvas.transition.showMenu(vector, 3);
        }

        if (minute == 0) {
            // Same sequence as the half hour block, with its own label texts at y 100 and the same
            // one-entry menu back to GameContext.hudScreen.
            fonts = Fonts.instance;
            builder = new StringBuilder();
            chars = "".toCharArray();
            chars[6] ^= 32676;
            StringBuilder textBuilder = builder.append(TextCipher.decryptQuery(chars, 1295127903)).append(LocalTime.now());
            chars = "".toCharArray();
            chars[5] ^= 21652;
            fonts.drawText(graphics, textBuilder.append(TextCipher.decryptQuery(chars, 1552111884)).toString(), 15, 100, 0);
            MainCanvas.clearOverlay();
            MainCanvas.instance3.reset();
            Logger.getInstance().flush();
            GameEvents.trigger(0, (int[])null);
            GameContext.getInstance().save();
            Vector vector = new Vector();
            chars = "".toCharArray();
            chars[5] ^= 15785;
            vector.addElement(new MenuEntry(TextCipher.decryptQuery(chars, 339287432), new ShowScreenAction(GameContext.hudScreen)));
            MainCanvas.transition.showMenu(vector, 3);
        }

    }

    /**
     * Pointer handling comes first, then hardware keys. Each handled flag is set to false so the
     * next call does not fire the action again.
     */
    public void handleInput() {
        if (MainCanvas.pointerUp) {
            // a tap on the banner at the top of the screen
            if (backgroundImage != null && MainCanvas.isPointerInRect(MainCanvas.halfWidth - 40, 0, 80, 20)) {
                // On the menu screen with the overlay closed, a banner tap opens a three-entry
                // menu in mode 3 instead of toggling the overlay.
                if (MainCanvas.currentScreen == MainCanvas.menuScreen) {
                    if (!MainCanvas.overlayActive) {
                        Vector vector = new Vector();
                        char[] chars = "".toCharArray();
                        chars[5] ^= 13143;
                        vector.addElement(new MenuEntry(TextCipher.decryptQuery(chars, 814119712), new FirstMenuAction(this)));
                        chars = "".toCharArray();
                        chars[1] ^= 25596;
                        vector.addElement(new MenuEntry(TextCipher.decryptQuery(chars, 1695512997), new SecondMenuAction(this)));
                        chars = "".toCharArray();
                        chars[6] ^= 7793;
                        vector.addElement(new MenuEntry(TextCipher.decryptQuery(chars, 540548584), new ThirdMenuAction(this)));
                        MainCanvas.transition.showMenu(vector, 3);
                    } else {
                        // With the overlay open on the menu screen, the tap restores Toggle.on if
                        // it was saved earlier, then closes the overlay.
                        if (this.restoreFlag) {
                            Toggle.on = true;
                        }

                        MainCanvas.overlayActive = !MainCanvas.overlayActive;
                        // sizeChanged(0, 0) is called after every toggle so instance3 can react to
                        // the overlay change.
                        MainCanvas.instance3.sizeChanged(0, 0);
                        MainCanvas.pointerUp = false;
                    }
                } else {
                    // Opening the overlay elsewhere saves a true Toggle.on into restoreFlag and
                    // switches it off. Closing it switches it back on if restoreFlag is set.
                    if (!MainCanvas.overlayActive) {
                        if (Toggle.on) {
                            this.restoreFlag = true;
                            Toggle.on = false;
                        }
                    } else if (this.restoreFlag) {
                        Toggle.on = true;
                    }

                    MainCanvas.overlayActive = !MainCanvas.overlayActive;
                    MainCanvas.instance3.sizeChanged(0, 0);
                    MainCanvas.pointerUp = false;
                }
            }

            // only a tap that moved at most 10 pixels presses a soft key
            if (Math.abs(MainCanvas.pressStartX - MainCanvas.pointerX) <= 10 && Math.abs(MainCanvas.pressStartY - MainCanvas.pointerY) <= 10) {
                // Soft-key zones are 0 for left, 1 for right and 2 for centre; any other value is
                // ignored.
                int softKey = MainCanvas.getTouchedSoftKey();
                switch (softKey) {
                    case 0:
                        if (this.leftButton != null && this.leftButton.action != null) {
                            this.leftButton.action.execute();
                            MainCanvas.pointerUp = false;
                        }
                        break;
                    case 1:
                        if (this.rightButton != null && this.rightButton.action != null) {
                            // The right soft key clears the overlay before running its action,
                            // which the other two keys do not.
                            MainCanvas.clearOverlay();
                            this.rightButton.action.execute();
                            MainCanvas.pointerUp = false;
                        }
                        break;
                    case 2:
                        if (this.centerButton != null && this.centerButton.action != null) {
                            this.centerButton.action.execute();
                            MainCanvas.pointerUp = false;
                        }
                }
            }
        }

        // The else-if chain runs at most one key action per call, in order of priority: key 5 for
        // right, then 12 for left, then 13 for centre.
        if (MainCanvas.keysDown[5]) {
            if (this.rightButton != null && this.rightButton.action != null) {
                this.rightButton.action.execute();
                MainCanvas.keysDown[5] = false;
            }
        } else if (MainCanvas.keysDown[12]) {
            if (this.leftButton != null && this.leftButton.action != null) {
                this.leftButton.action.execute();
                MainCanvas.keysDown[12] = false;
            }
        } else if (MainCanvas.manualRepaint) {
            // In manual repaint mode the centre action waits for key 13 to be released, not
            // pressed.
            if (MainCanvas.keysReleased[13] && this.centerButton != null && this.centerButton.action != null) {
                this.centerButton.action.execute();
                MainCanvas.keysReleased[13] = false;
            }
        } else if (MainCanvas.keysDown[13] && this.centerButton != null && this.centerButton.action != null) {
            this.centerButton.action.execute();
            MainCanvas.keysDown[13] = false;
        }

    }

    public static void cinitclone() {
    }

    /**
     * After this the banner is no longer drawn and banner taps are ignored until backgroundImage
     * is set again.
     */
    public static void clears() {
        backgroundImage = null;
    }
}
