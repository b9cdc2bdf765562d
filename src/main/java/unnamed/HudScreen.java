/*
 * Base for screens that paint a heads-up layer and map taps and soft keys to three optional
 * commands. paint draws the command labels along the bottom, a status block of player values, and
 * clock-driven notices. When the player's health or the clock meets certain tests, paint also
 * rebuilds the screens and shows the world map with a one-entry transition menu. handleKeys reads
 * shared pointer and key state in GameScreen2, toggles the touch pad from the header area, and
 * runs the matching command, clearing the input flag it consumed so the same press is not handled
 * again. headerImage is static, so every subclass shares it until clears().
 */
package unnamed;

import ixtatec.microedition.ui.StringDecoder;
import java.time.LocalTime;
import java.util.Calendar;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class HudScreen {

   /**
    * Each command may be null: paint then leaves out its label and handleKeys ignores it.
    * handleKeys also ignores a command whose action is null.
    */
   public MenuItem leftCommand;
   public MenuItem centerCommand;
   public MenuItem rightCommand;
   /**
    * Shared by all subclasses; it is drawn, and its tap area responds, only while it is non-null.
    */
   public static Image headerImage;
   /**
    * Records that letter mode was switched off when the touch pad was shown, so hiding the pad can
    * switch it back on.
    */
   boolean touchPadWasVisible = false;

   static {
      Static.regClass(22);
      cinitclone();
   }

   public void paint(Graphics graphics) {
      GameScreen2.resetGraphics(graphics);
      Configs configs;
      // Labels sit 5 pixels in from the left and right edges and at centerX, all on a line
      // BaseScreen.defaultSpeed pixels above the bottom.
      if(this.leftCommand != null) {
         configs = Configs.instance;
         configs.drawString(graphics, this.leftCommand.text, 5, GameScreen2.height - BaseScreen.defaultSpeed, 0);
      }

      if(this.centerCommand != null) {
         configs = Configs.instance;
         configs.drawString(graphics, this.centerCommand.text, GameScreen2.centerX, GameScreen2.height - BaseScreen.defaultSpeed, 2);
      }

      if(this.rightCommand != null) {
         configs = Configs.instance;
         configs.drawString(graphics, this.rightCommand.text, GameScreen2.width - 5, GameScreen2.height - BaseScreen.defaultSpeed, 1);
      }

      Image highlight;
      // Anchor 3 is HCENTER|VCENTER, so while ChatView.pendingRedraw is positive the highlight is
      // centred 7 pixels in from the top-right corner.
      if(ChatView.pendingRedraw > 0) {
         highlight = GameAssets.highlightImage;
         graphics.drawImage(highlight, GameScreen2.width - 7, 7, 3);
      }

      // Anchor 17 is HCENTER|TOP. The header shows only while GameScreen has no overlays.
      if(GameScreen.overlays.size() <= 0 && headerImage != null) {
         graphics.drawImage(headerImage, GameScreen2.centerX, 0, 17);
      }

      // Status rows sit at x 15, 15 pixels apart from y 40: a label, gold, experience, and then
      // the clock line at 85.
      configs = Configs.instance;
      char[] firstChars = "".toCharArray();
      firstChars[3] = (char)(firstChars[3] ^ 14470);
      configs.drawString(graphics, StringDecoder.decode(firstChars, 30989 << 16 | 7762), 15, 40, 0);
      configs = Configs.instance;
      StringBuilder goldText = new StringBuilder();
      char[] goldChars = "".toCharArray();
      goldChars[2] = (char)(goldChars[2] ^ 14886);
      StringBuilder goldPrefix = goldText.append(StringDecoder.decode(goldChars, 1673 << 16 | 1500));
      configs.drawString(graphics, goldPrefix.append(GameScreen2.menuScreen.player.gold).toString(), 15, 55, 0);
      configs = Configs.instance;
      StringBuilder expText = new StringBuilder();
      char[] expChars = "".toCharArray();
      expChars[4] = (char)(expChars[4] ^ 30159);
      StringBuilder expPrefix = expText.append(StringDecoder.decode(expChars, 5975 << 16 | 25189));
      configs.drawString(graphics, expPrefix.append(GameScreen2.menuScreen.player.getExp()).toString(), 15, 70, 0);
      // When hp is at or below zero, a notice is drawn at (155, 85) and the game returns to the
      // world map: overlays are cleared, screens rebuilt, the session refreshed, GameConfig reset
      // and the world map shown. Because this is in paint, it repeats on every repaint while hp
      // stays there.
      if(GameScreen2.menuScreen.player.hp <= 0) {
         configs = Configs.instance;
         char[] deadChars = "".toCharArray();
         deadChars[6] = (char)(deadChars[6] ^ 24878);
         configs.drawString(graphics, StringDecoder.decode(deadChars, 2371 << 16 | 12744), 155, 85, 0);
         GameScreen2.clearOverlay();
         GameScreen2.instance6.initScreens();
         Session.getInstance().refresh();
         GameConfig.init(0, null);
         WorldMapScene.getInstance().show();
      }

      // Runs the same reset as above, then hands the transition a one-entry menu whose action is a
      // ShowLoginAction on the world map, with mode 3. A getHpPercent() of 100 or lower meets the
      // test, and the branch runs on each paint while that holds.
      if(GameScreen2.menuScreen.player.getHpPercent() <= 100) {
         configs = Configs.instance;
         StringBuilder hpText = new StringBuilder();
         char[] hpChars = "".toCharArray();
         hpChars[3] = (char)(hpChars[3] ^ 26287);

         // This text uses the same spot, (155, 85), as the zero-hp notice above.
         hpText.append(StringDecoder.decode(hpChars, 5955 << 16 | 28622)).append(GameScreen2.menuScreen.player.getHpPercent());
         configs.drawString(graphics, hpText.toString(), 155, 85, 0);

         GameScreen2.clearOverlay();
         GameScreen2.instance6.initScreens();
         Session.getInstance().refresh();
         GameConfig.init(0, null);
         WorldMapScene.getInstance().show();

         Vector items = new Vector();
         char[] itemChars = "".toCharArray();
         itemChars[8] = (char)(itemChars[8] ^ 2761);
         MenuItem item = new MenuItem(StringDecoder.decode(itemChars, 2965 << 16 | 12036), new ShowLoginAction(WorldMapScene.instance));
         items.addElement(item);
         GameScreen2.transition.setItems(items, 3);
      }

      configs = Configs.instance;
      StringBuilder timeText = new StringBuilder();
      char[] timeChars = "".toCharArray();
      timeChars[6] = (char)(timeChars[6] ^ 25539);
      configs.drawString(graphics, timeText.append(StringDecoder.decode(timeChars, 20837 << 16 | 30273)).append(LocalTime.now()).toString(), 15, 85, 0);

      // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE, read from the device clock.
      Calendar calendar = Calendar.getInstance();
      int hour = calendar.get(11);
      int minute = calendar.get(12);
      int sum = hour + minute;
      int halfHour = 30;
      // Matches the whole thirtieth minute of any hour, for example every repaint from 14:30:00 to
      // 14:30:59.
      if(minute == halfHour) {
         configs = Configs.instance;
         StringBuilder noticeText = new StringBuilder();
         char[] noticeChars = "".toCharArray();
         noticeChars[10] = (char)(noticeChars[10] ^ 11778);
         // append returns the same builder, so noticeText, noticePrefix and noticeWithTime are one
         // object. Drawing noticePrefix therefore shows the prefix, the time and the suffix
         // appended on the following lines.
         StringBuilder noticePrefix = noticeText.append(StringDecoder.decode(noticeChars, 19853 << 16 | 23253));
         StringBuilder noticeWithTime = noticePrefix.append(LocalTime.now());

         char[] suffixChars = "".toCharArray();
         suffixChars[5] = (char)(suffixChars[5] ^ 23572);
         noticeWithTime.append(StringDecoder.decode(suffixChars, 3128 << 16 | 10200));
         configs.drawString(graphics, noticePrefix.toString(), 15, 100, 0);

         // The same reset and one-entry menu as the health branch, repeated on each repaint during
         // this minute.
         GameScreen2.clearOverlay();
         GameScreen2.instance6.initScreens();
         Session.getInstance().refresh();
         GameConfig.init(0, null);
         WorldMapScene.getInstance().show();

         Vector items = new Vector();
         char[] itemChars = "".toCharArray();
         itemChars[2] = (char)(itemChars[2] ^ 2789);
         MenuItem item = new MenuItem(StringDecoder.decode(itemChars, 23868 << 16 | 25169), new ShowLoginAction(WorldMapScene.instance));
         items.addElement(item);
         GameScreen2.transition.setItems(items, 3);
      }

      // Matches minute 0 of any hour. As above, the chain is a single builder, so noticeText holds
      // prefix, time and suffix when drawn; the discarded toString result does not matter.
      if(minute == 0) {
         configs = Configs.instance;
         StringBuilder noticeText = new StringBuilder();
         char[] noticeChars = "".toCharArray();
         noticeChars[6] = (char)(noticeChars[6] ^ 32676);
         StringBuilder noticeWithTime = noticeText.append(StringDecoder.decode(noticeChars, 19762 << 16 | 5471)).append(LocalTime.now());
         char[] suffixChars = "".toCharArray();
         suffixChars[5] = (char)(suffixChars[5] ^ 21652);
         noticeWithTime.append(StringDecoder.decode(suffixChars, 23683 << 16 | 22796)).toString();
         configs.drawString(graphics, noticeText.toString(), 15, 100, 0);

         GameScreen2.clearOverlay();
         GameScreen2.instance6.initScreens();
         Session.getInstance().refresh();
         GameConfig.init(0, null);
         WorldMapScene.getInstance().show();
         Vector items = new Vector();
         char[] itemChars = "".toCharArray();
         itemChars[5] = (char)(itemChars[5] ^ 15785);
         MenuItem item = new MenuItem(StringDecoder.decode(itemChars, 5177 << 16 | 7560), new ShowLoginAction(WorldMapScene.instance));
         items.addElement(item);
         GameScreen2.transition.setItems(items, 3);
      }

   }

   /**
    * Pointer input is handled first, then keys. Every handled flag in GameScreen2 is cleared, so
    * the same press is not acted on twice.
    */
   public void handleKeys() {
      if(GameScreen2.pointerUp) {
         // The header's tap area is 80 by 20 pixels, centred on centerX at the top of the screen.
         if(headerImage != null && GameScreen2.isPointerIn(GameScreen2.centerX - 40, 0, 80, 20)) {
            if(GameScreen2.currentScreen == GameScreen2.menuScreen) {
               // On the menu screen with the pad hidden, a header tap opens a three-entry menu
               // (LoadAction, ResetAction and OnStartAction on menuScreen) through the transition
               // with mode 3, instead of toggling the pad.
               if(!GameScreen2.touchPadVisible) {
                  Vector items;
                  Vector menuItems = items = new Vector();
                  char[] firstChars = "".toCharArray();
                  firstChars[5] = (char)(firstChars[5] ^ 13143);
                  MenuItem firstItem = new MenuItem(StringDecoder.decode(firstChars, 12422 << 16 | 31520), new LoadAction(GameScreen2.menuScreen));
                  menuItems.addElement(firstItem);
                  char[] secondChars = "".toCharArray();
                  secondChars[1] = (char)(secondChars[1] ^ 25596);
                  items.addElement(new MenuItem(StringDecoder.decode(secondChars, 25871 << 16 | 31141), new ResetAction(GameScreen2.menuScreen)));
                  char[] thirdChars = "".toCharArray();
                  thirdChars[6] = (char)(thirdChars[6] ^ 7793);
                  items.addElement(new MenuItem(StringDecoder.decode(thirdChars, 8248 << 16 | 7656), new OnStartAction(GameScreen2.menuScreen)));
                  GameScreen2.transition.setItems(items, 3);
               } else {
                  // Hiding the pad restores letter mode if it was switched off when the pad was
                  // shown.
                  if(this.touchPadWasVisible) {
                     TextInput.letterMode = true;
                  }

                  GameScreen2.touchPadVisible = !GameScreen2.touchPadVisible;
                  GameScreen2.instance6.sizeChanged(0, 0);
                  // Clearing pointerUp marks the tap as consumed for later handlers.
                  GameScreen2.pointerUp = false;
               }
            } else {
               // Showing the pad turns letter mode off and records that, so the hide branch can
               // turn it back on.
               if(!GameScreen2.touchPadVisible) {
                  if(TextInput.letterMode) {
                     this.touchPadWasVisible = true;
                     TextInput.letterMode = false;
                  }
               } else if(this.touchPadWasVisible) {
                  TextInput.letterMode = true;
               }


               GameScreen2.touchPadVisible = !GameScreen2.touchPadVisible;
               GameScreen2.instance6.sizeChanged(0, 0);
               GameScreen2.pointerUp = false;
            }
         }

         // A release within 10 pixels of the press on both axes counts as a tap; press (50, 300)
         // and release (57, 296) qualifies. pointerUp is not read again here, so this test still
         // runs after the header branch consumed the tap.
         if(Math.abs(GameScreen2.pressY - GameScreen2.pointerY) <= 10 && Math.abs(GameScreen2.pressX - GameScreen2.pointerX) <= 10) {
            // Buttons 0, 1 and 2 map to the left, center and right commands. The center command
            // also clears any overlay before its action runs.
            switch(GameScreen2.getTouchedButton()) {
            case 0:
               if(this.leftCommand != null && this.leftCommand.action != null) {
                  this.leftCommand.action.execute();
                  GameScreen2.pointerUp = false;
               }
               break;
            case 1:
               if(this.centerCommand != null && this.centerCommand.action != null) {
                  GameScreen2.clearOverlay();
                  this.centerCommand.action.execute();
                  GameScreen2.pointerUp = false;
               }
               break;
            case 2:
               if(this.rightCommand != null && this.rightCommand.action != null) {
                  this.rightCommand.action.execute();
                  GameScreen2.pointerUp = false;
               }
               break;
            default:
               break;
            }
         }
      }

      // Keys are checked in order: 5 (center), 12 (left), then 13 (right). The else-if chain stops
      // at the first key held, even when that key has no command.
      if(GameScreen2.keysHeld[5]) {
         if(this.centerCommand != null && this.centerCommand.action != null) {
            this.centerCommand.action.execute();
            GameScreen2.keysHeld[5] = false;
            return;
         }
      } else if(GameScreen2.keysHeld[12]) {
         if(this.leftCommand != null && this.leftCommand.action != null) {
            this.leftCommand.action.execute();
            GameScreen2.keysHeld[12] = false;
            return;
         }
      } else if(GameScreen2.emulatorMode) {
         if(GameScreen2.keysReleased[13] && this.rightCommand != null && this.rightCommand.action != null) {
            this.rightCommand.action.execute();
            GameScreen2.keysReleased[13] = false;
            return;
         }
      } else if(GameScreen2.keysHeld[13] && this.rightCommand != null && this.rightCommand.action != null) {
         this.rightCommand.action.execute();
         GameScreen2.keysHeld[13] = false;
         return;
      }
   }

    /**
     * There is nothing to set up at class init; the static block calls this after
     * Static.regClass(22).
     */
    public static void cinitclone() {

    }

    /**
     * Releases the shared header image. The header stops being drawn, and its tap area stops
     * responding, until the image is set again.
     */
    public static void clears() {
        headerImage = null;
    }
}
