package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemDetailPanel extends BaseScreen {
   private static ItemDetailPanel instance;
   private Vector lines;
   private short panelWidth;
   private short panelHeight;
   private BaseScreen childPanel;
   private int mode = 0;
   private int iconIndex = -1;
   private short iconId = -1;
   private String title;
   private String text = "";
   private static int scrollOffset;
   private static int scrollPosition;
   private static int scrollVelocity;
   private static int scrollDelta;
   private static int maxScroll;
   private static int topLine;
   private static int visibleLines;
   int textShift = 0;
   int textDirection = 1;

   static {
      Static.regClass(97);
      cinitclone();
   }

   public static void cinitclone() {
      topLine = 0;
      visibleLines = 0;
   }

   public static ItemDetailPanel getInstance() {
      return instance == null?(instance = new ItemDetailPanel()):instance;
   }

   public final void show() {
      if(GameScreen2.currentScreen != this) {
         this.childPanel = GameScreen2.currentScreen;
      }

      super.show();
   }

   public ItemDetailPanel() {
      char[] rightLabel = "".toCharArray();
      rightLabel[1] ^= 0x62dd;
      this.rightCommand = new MenuItem(CipherTableWorker.decryptString(rightLabel, 3930 << 16 | 0x1462), new ClearAction(this));
      char[] leftLabel = "".toCharArray();
      leftLabel[2] ^= 0x1e85;
      this.leftCommand = new MenuItem(CipherTableWorker.decryptString(leftLabel, 25657 << 16 | 0x6bd5), new MenuAction(this));
      this.panelWidth = 150;
      this.panelHeight = 170;
      visibleLines = ((this.panelHeight - 30) / 2) / 14;
   }

   public final void showText(String title, String text) {
      this.title = title;
      this.mode = 2;
      this.lines = new Vector();
      String[] linesArr = Configs.fonts[0].wrapText(text, this.panelWidth - 15);

      for(int i = 0; i < linesArr.length; ++i) {
         this.lines.addElement(linesArr[i]);
      }

      this.updateScrollBounds();
   }

   private void updateScrollBounds() {
      maxScroll = (this.lines.size() * 14 - (this.panelHeight - 25)) + 20;
      if(maxScroll < 0) {
         maxScroll = 0;
      }

      scrollOffset = 0;
      scrollPosition = 0;
      topLine = visibleLines;
   }

   public final void showItem(ItemInfo item) {
      this.title = item.name.toUpperCase();
      this.mode = 0;
      this.iconId = item.iconId;
      this.lines = new Vector();
      this.text = item.subtitle;
      char[] label = "".toCharArray();
      label[1] ^= 0x216c;
      this.lines.addElement(CipherTableWorker.decryptString(label, 1367 << 16 | 0x2a2d) + item.firstStat);
      label = "".toCharArray();
      label[1] ^= 0xc52;
      this.lines.addElement(CipherTableWorker.decryptString(label, 24103 << 16 | 0x61f9) + item.secondStat);
      label = "".toCharArray();
      label[0] ^= 0x14bb;
      this.lines.addElement(CipherTableWorker.decryptString(label, 10225 << 16 | 0x136e) + GameScreen2.formatTime(item.thirdStat));
      label = "".toCharArray();
      label[10] ^= 0x907;
      this.lines.addElement(CipherTableWorker.decryptString(label, 20957 << 16 | 0x3761) + item.fourthStat);
      label = "".toCharArray();
      label[12] ^= 0x3a88;
      this.lines.addElement(CipherTableWorker.decryptString(label, 28190 << 16 | 0x3c51) + item.fifthStat);
      label = "".toCharArray();
      label[9] ^= 0x5e7a;
      this.lines.addElement(CipherTableWorker.decryptString(label, 9158 << 16 | 0x552) + item.sixthStat);
      label = "".toCharArray();
      label[5] ^= 0x6f19;
      this.lines.addElement(CipherTableWorker.decryptString(label, 18536 << 16 | 0x3803) + item.seventhStat);
      this.iconIndex = item.iconFrame;
      if(item.hasDescription) {
         String[] linesArr = Configs.fonts[0].wrapText(item.description, this.panelWidth - 15);

         for(int i = 0; i < linesArr.length; ++i) {
            this.lines.addElement(linesArr[i]);
         }
      }

      this.updateScrollBounds();
   }

   public final void handleKeys() {
      boolean scrolled = false;
      if(GameScreen2.keysDown['\u0002']) {
         --topLine;
         if(topLine < visibleLines) {
            topLine = visibleLines;
         }

         scrolled = true;
      } else if(GameScreen2.keysDown['\b']) {
         scrolled = true;
         if(scrollPosition < maxScroll) {
            ++topLine;
         }

         if(topLine > this.lines.size() - visibleLines + 1) {
            topLine = this.lines.size() - visibleLines + 1;
         }
      }

      if(scrolled) {
         scrollOffset = topLine * 14 - (this.panelHeight - 25) / 2;
         if(scrollOffset < 0) {
            scrollOffset = 0;
         }

         if(scrollOffset > maxScroll) {
            scrollOffset = maxScroll;
         }
      }

      // ease the drawn position toward the target in 1/16 steps
      if(scrollPosition != scrollOffset) {
         scrollDelta = scrollOffset - scrollPosition << 2;
         scrollVelocity += scrollDelta;
         scrollPosition += scrollVelocity >> 4;
         scrollVelocity &= 15;
      }

      super.handleKeys();
      if(this.childPanel != null && this.childPanel != GameScreen2.shop) {
         this.childPanel.onExit();
      }

   }

   public final void paint(Graphics graphics) {
      if(this.childPanel != null) {
         this.childPanel.paint(graphics);
      }

      GameScreen2.resetGraphics(graphics);
      graphics.translate(GameScreen2.centerX - this.panelWidth / 2, GameScreen2.centerY - this.panelHeight / 2);
      GameAssets.drawHeaderPanel(graphics, 0, 0, this.panelWidth, this.panelHeight);
      graphics.setClip(0, 0, this.panelWidth, this.panelHeight);
      Configs.titleFont.drawString(graphics, this.title, this.panelWidth >> 1, 4, 2);
      graphics.setClip(0, 27, this.panelWidth, this.panelHeight - 30);
      graphics.translate(0, -scrollPosition);
      int yOffset;
      int i;
      String line;
      if(this.mode == 0) {
         yOffset = 34;
         if(this.iconId != -1) {
            GameStore.drawSprite(graphics, (short)(this.iconId + 1000), this.panelWidth / 2, 34);
            yOffset += 6;
         }

         if(this.mode == 0 && !this.text.equals("")) {
            int textWidth = Configs.textFont.stringWidth(this.text);
            // text wider than the panel bounces left and right
            if(textWidth > this.panelWidth) {
               if(this.textDirection == 1) {
                  --this.textShift;
               } else {
                  ++this.textShift;
               }

               if(Math.abs(this.textShift) > textWidth / 2 - this.panelWidth / 2 + 10) {
                  this.textDirection = -this.textDirection;
               }
            }

            graphics.setClip(3, 0, this.panelWidth - 6, this.panelHeight);
            Configs.labelFont.drawString(graphics, this.text, (this.panelWidth >> 1) + this.textShift, yOffset, 2);
            yOffset += 14;
         }

         for(i = 0; i < this.lines.size(); ++i) {
            line = (String)this.lines.elementAt(i);
            Configs.textFont.drawString(graphics, line, 5, yOffset, 0);
            yOffset += 14;
         }
      } else {
         yOffset = 34;
         if(this.iconIndex > -1) {
            graphics.drawRegion(GameAssets.pointerImage, 0, this.iconIndex * 12, 12, 12, 0, 5, yOffset, 20);
            yOffset += 15;
         }

         for(i = 0; i < this.lines.size(); ++i) {
            line = (String)this.lines.elementAt(i);
            Configs.textFont.drawString(graphics, line, 5, yOffset, 0);
            yOffset += 14;
         }
      }

      super.paint(graphics);
   }

   static BaseScreen getChildPanel(ItemDetailPanel panel) {
      return panel.childPanel;
   }

   static void clearChildPanel(ItemDetailPanel panel, BaseScreen screen) {
      panel.childPanel = null;
   }

   static Vector getLines(ItemDetailPanel panel) {
      return panel.lines;
   }

   static void clearInstance(ItemDetailPanel panel) {
      instance = null;
   }

   static int getMode(ItemDetailPanel panel) {
      return panel.mode;
   }

   static void setText(ItemDetailPanel panel, String text) {
      panel.text = text;
   }

   static short getIconId(ItemDetailPanel panel) {
      return panel.iconId;
   }

   public static void clears() {
      instance = null;
      scrollOffset = 0;
      scrollPosition = 0;
      scrollVelocity = 0;
      scrollDelta = 0;
      maxScroll = 0;
      topLine = 0;
      visibleLines = 0;
   }
}
