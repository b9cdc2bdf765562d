/*
 * Scrollable list of the player's item texts, drawn in a panel over the still-running game screen.
 * onEnter word-wraps each entry of Player.items, counts the wrapped lines and works out how far
 * the list can scroll; it must run before painting, and activate calls it. handleInput turns
 * drags, taps and keys into a target offset and a selected line, and eases scrollOffset toward
 * that target each call. paint draws the rows shifted by scrollOffset inside a clip below the
 * title.
 */
package game2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemListScreen extends GameScreen {

   private Vector rowGroups = new Vector();
   private boolean dragging;
   private int dragStart;
   private int scrollTarget;
   private int scrollOffset;
   private int scrollVelocity;
   private int scrollStep;
   private int scrollMax;
   /**
    * Index of a wrapped line across all groups, not of an item group.
    */
   public int selected;
   public int totalRows;
   public static ItemListScreen instance;

   static {
      Static.regClass(19);
      cinitclone();
   }


   public final void activate() {
      super.activate();
      this.onEnter();
   }

   public final void onEnter() {
      this.rowGroups = new Vector();
      this.totalRows = 0;

      for(int i = 0; i < Player.items.size(); ++i) {
         ItemGroup group;
         (group = (ItemGroup)Player.items.elementAt(i)).lines = FontRenderer.font.wrap(group.id, GameCanvas.screenWidth - 44);
         this.rowGroups.addElement(group);
         this.totalRows += group.lines.length;
      }

      // Example: 20 rows and screen height 320 give 300 - 260 + 35 = 75 pixels of scroll; a list
      // that fits clamps to 0.
      this.scrollMax = this.totalRows * 15 - (GameCanvas.screenHeight - 60) + 35;
      if(this.scrollMax < 0) {
         this.scrollMax = 0;
      }

      this.scrollTarget = 0;
      this.scrollOffset = 0;
   }

   public ItemListScreen() {
      char[] cs = "".toCharArray();
      cs[0] ^= 0x7b49;
      this.command = new Command2(StringDecoder.decryptString(cs, 23426 << 16 | 0x5162), new ListCommandHandler(this));
   }

   public final void paint(Graphics g) {
      GameCanvas.gameScreen.paint(g);
      Assets.drawPanel(g, 20, 20, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 60);
      FontRenderer title = FontRenderer.titleFont;
      char[] cs = "".toCharArray();
      cs[9] ^= 0x80e;
      title.drawText(g, StringDecoder.decryptString(cs, 16351 << 16 | 0x3a8e), GameCanvas.screenWidth / 2, 26, 2);
      // Clips rows to the panel area under the title. The 47-pixel translate puts row y = 2 + 15 *
      // index in panel space, and the highlight box uses the same formula.
      g.setClip(20, 46, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 90);
      g.translate(20, 47);
      g.translate(0, -this.scrollOffset);
      if(this.rowGroups.size() > 0) {
         Assets.drawBox(g, 4, this.selected * 15 + 2, GameCanvas.screenWidth - 49, 15);
      }

      int y = 2;

      for(int i = 0; i < this.rowGroups.size(); ++i) {
         ItemGroup group = (ItemGroup)this.rowGroups.elementAt(i);

         for(int line = 0; line < group.lines.length; ++line) {
            FontRenderer.font.drawText(g, group.lines[line], 8, y, 0);
            y += 15;
         }
      }

      GameCanvas.resetClip(g);
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      super.paint(g);
   }

   public final void handleInput() {
      boolean moved = false;
      if(GameCanvas.wasPointerInRect(20, 20, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 60)) {
         if(GameCanvas.pointerDown) {
            if(!this.dragging) {
               this.dragStart = this.scrollOffset;
               this.dragging = true;
            }

            // Dragging up increases the target, so content follows the finger; the target stays
            // within 0 to scrollMax.
            if(Math.abs(GameCanvas.pressStartY - GameCanvas.pointerY) != 0) {
               this.scrollTarget = this.dragStart + (GameCanvas.pressStartY - GameCanvas.pointerY);
               if(this.scrollTarget < 0) {
                  this.scrollTarget = 0;
               }

               if(this.scrollTarget > this.scrollMax) {
                  this.scrollTarget = this.scrollMax;
               }
            }
         }

         if(GameCanvas.pointerReleased) {
            GameCanvas.pointerReleased = false;
            this.selected = (this.scrollTarget + GameCanvas.pointerY - 47) / 15;
            if(this.selected > this.totalRows - 1) {
               this.selected = this.totalRows - 1;
            }

            if(this.selected < 0) {
               this.selected = 0;
            }

            this.dragging = false;
         }
      }

      // Key flags are cleared as they are read, so a held key moves the selection only once per
      // press.
      if(GameCanvas.keyPressed[8]) {
         GameCanvas.keyPressed[8] = false;
         ++this.selected;
         if(this.selected > this.totalRows - 1) {
            this.selected = this.totalRows - 1;
         }

         moved = true;
      } else if(GameCanvas.keyPressed[2]) {
         GameCanvas.keyPressed[2] = false;
         --this.selected;
         if(this.selected < 0) {
            this.selected = 0;
         }

         moved = true;
      }

      // ease the scroll offset towards its target
      if(this.scrollOffset != this.scrollTarget) {
         // The gap is scaled by 4 and kept as 1/16ths in scrollVelocity. The & 15 keeps only the
         // fraction, so each call covers about a quarter of the remaining gap. Example: a gap of
         // 40 moves 10, then 30 moves 7 with 8 left over.
         this.scrollStep = this.scrollTarget - this.scrollOffset << 2;
         this.scrollVelocity += this.scrollStep;
         this.scrollOffset += this.scrollVelocity >> 4;
         this.scrollVelocity &= 15;
         if(this.scrollOffset < 0) {
            this.scrollOffset = 0;
         }

         if(this.scrollOffset > this.scrollMax) {
            this.scrollOffset = this.scrollMax;
         }
      }

      if(moved) {
         // After a key move, the selected line is placed about a fifth of the panel height below
         // the top of the view.
         this.scrollTarget = this.selected * 15 - (GameCanvas.screenHeight - 60) / 5;
         if(this.scrollTarget < 0) {
            this.scrollTarget = 0;
         }

         if(this.scrollTarget > this.scrollMax) {
            this.scrollTarget = this.scrollMax;
         }
      }

      super.handleInput();
   }

   public final void update() {
      // Updates the underlying game screen too, so play continues while the list is open.
      GameCanvas.gameScreen.update();
      super.update();
   }

   public static void cinitclone() {
   }

   public static void clears() {
      instance = null;
   }

}
