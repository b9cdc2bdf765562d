package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class InventoryScreen2 extends BaseScreen
{
   public static InventoryScreen2 instance;

   public int maxPos;

   public int firstIndex;

   public int selectedIndex;

   public int columns = 7;

   public int mode2;

   private int listOffset;

   public int cellWidth;

   public int cellHeight;

   public static String[] labels;

   public int counter;

   public String title;

   public Vector items2;

   public Vector extras;

   public boolean flagQ;

   public boolean busy2;

   private boolean dirty;

   private static int anchorX;

   public static int offsetX;

   private static int anchorY;

   private static int lastAction;

   private static int scrollMax;

   private static int animTarget;

   private static int animValue;

   private static int animPhase;

   private static int animDelta;

   private static int dragStart;

   public static int offsetY;

   public static int scrollX;

   private static int flags;

   private static int mode;

   public static int maxScroll;

   public static int stateIndex;

   private static int animDeltaX;

   private static int animStepDir;

   public static byte[] itemTypes;

   private Vector helpLines;

   public int lastX;

   public Vector slots;

   public Vector cells;

   public Vector equipped;

   private Unit[] itemSlots;

   private short[][] cellGrid;

   public static byte categoryG;

   private static byte animLeftFrames;

   private static byte animRightFrames;

   public static byte layoutMode;

   public static byte categoryI;

   public static byte alignment;

   public static byte categoryK;

   public static short selectedMenu;

   public static short agility;

   public static short focusId;

   public static Enemy2 battleState;

   private byte[] dataBuffer;

   public static boolean debugFlag;

   public static byte difficulty;

   public static byte highlightMode;

   public static byte flagB;

   public static byte flagC;

   public static byte animMode;

   private int bookIndex;

   private String[] detailLines;

   private static int[] cellOrderA;

   private static int[] cellOrderB;

   public Vector hiddenIds;

   public Image backgroundImage;

   private static byte[] colorTable;

   private static byte[] scratchBytes;

   private static byte[][] keyMap;

   private void rebuildItemList()
   {
      items2.removeAllElements();
      int size = GameScreen2.menuScreen.pendingEvents.size();
      for (int i = 0; i < size; i++)
      {
         Unit unit = (Unit)GameScreen2.menuScreen.pendingEvents.elementAt(i);
         items2.addElement(new UnitListEntry(this, "", new UnitListAction(this, unit), unit));
      }
   }

   public final void confirmSelection()
   {
      if (extras.size() > 0)
      {
         if (itemTypes[stateIndex] == 10)
         {
            Controller.getInstance().sendUpdates(extras);
         }
         else if (itemTypes[stateIndex] == 19)
         {
            Controller.getInstance().sendRemovals(extras);
         }
         else
         {
            Controller.getInstance().sendAdds(extras);
         }

         extras.removeAllElements();
      }

      if (itemTypes[stateIndex] == 21 || itemTypes[stateIndex] == 25)
      {
         if (itemTypes[stateIndex] == 21)
         {
            Controller.getInstance().sendSelectionA(-1);
         }
         else
         {
            Controller.getInstance().sendSelectionB(-1);
         }

         BagEntry bagEntry;
         InventorySlot inventorySlot;
         int size = Unit2.pendingEntries.size();
         for (int j = 0; j < size; j++)
         {
            inventorySlot = (InventorySlot)Unit2.pendingEntries.elementAt(j);
            bagEntry = BagEntry.findEntry(inventorySlot.key);
            if (bagEntry != null)
            {
               bagEntry.count++;
               break;
            }
         }

         Unit2.pendingEntries.removeAllElements();
         GameScreen2.menuScreen.player.hasSound = null;
         backgroundImage = null;
         bookIndex = -1;
      }
      else
      {
         if (itemTypes[stateIndex] == 22)
         {
            GameScreen2.menuScreen.dispatcher.reset();
            return;
         }

         if (itemTypes[stateIndex] == 8)
         {
            GameScreen2.menuScreen.dispatcher.select(
               (int)GameScreen2.menuScreen.player.localPlayerId);

            GameScreen2.menuScreen.player.actionTimer = false;
         }
      }
   }

   public static void clearPendingItems()
   {
      Unit2.pendingEntries.removeAllElements();
   }

   private void loadHelpText()
   {
      helpLines = new Vector();
      String text = readLocalizedText(0);
      String text1 = readLocalizedText(1);
      String text2 = readLocalizedText(2);
      if (!text.equals(""))
      {
         char[] cs = "".toCharArray();
         cs[0] ^= 0x15f8;
         String[] lines = TrigUtil.splitString(text, 
            LayoutWorker.decodeString(cs, 30197 << 16 | 0x63b8));

         helpLines.addElement(GameScreen.leftTarget.text);
         for (int i = 0; i < lines.length; i++)
         {
            helpLines.addElement(lines[i]);
         }
      }

      if (!text1.equals(""))
      {
         char[] cs = "".toCharArray();
         cs[0] ^= 0x478d;
         String[] lines = TrigUtil.splitString(text1, 
            LayoutWorker.decodeString(cs, 26818 << 16 | 0x416c));

         helpLines.addElement(GameScreen.panelB.text);
         for (int i = 0; i < lines.length; i++)
         {
            helpLines.addElement(lines[i]);
         }
      }

      if (!text2.equals(""))
      {
         char[] cs = "".toCharArray();
         cs[0] ^= 0x4724;
         String[] lines = TrigUtil.splitString(text2, 
            LayoutWorker.decodeString(cs, 16888 << 16 | 0xc81));

         helpLines.addElement(GameScreen.panelC.text);
         for (int i = 0; i < lines.length; i++)
         {
            helpLines.addElement(lines[i]);
         }
      }

      return;
   }

   public final void setMessage(String string)
   {
      helpLines = new Vector();
      String[] lines = Configs.fonts[0].wrapText(string, 100);
      for (int i = 0; i < lines.length; i++)
      {
         helpLines.addElement(lines[i]);
      }
      GameScreen2.clearOverlay();
      return;
   }

   static void clearLabels(InventoryScreen2 ms, String[] lines)
   {
      ms.detailLines = null;
   }

   static void clearHelpLines(InventoryScreen2 ms, Vector vector)
   {
      ms.helpLines = null;
   }

   static void showSlotMenu(InventoryScreen2 screen)
   {
      InventoryScreen2 ms = screen;
      Vector items = new Vector();
      int row = ms.selectedIndex / ms.columns;
      int col = ms.selectedIndex % ms.columns;
      int pairIndex = (row << 1) + col / 2;
      if ((row == 4 && (ms.bookIndex == -1 || col >= Enemy2.queue.size())) ||
         (row != 4 && ((col == 1 && ms.bookIndex != -1) || 
         (col != 1 && pairIndex < Unit2.pendingEntries.size()))))
      {
         String label;
         if (row != 4)
         {
            char[] cs = "".toCharArray();
            cs[1] ^= 0x79a1;
            label = CipherTableWorker.decryptString(cs, 2730 << 16 | 0x7659);
         }
         else
         {
            char[] cs = "".toCharArray();
            cs[3] ^= 0x945;
            label = CipherTableWorker.decryptString(cs, 19058 << 16 | 0x5747);
         }

         items.addElement(new Command2(label, 
            new InventorySlotAction(ms, row, col)));
      }

      if (row == 4 || (col != 1 && pairIndex < Unit2.pendingEntries.size()) || 
         (ms.bookIndex != -1 && col == 1))
      {
         char[] cs = "".toCharArray();
         cs[8] ^= 0x77d6;
         items.addElement(new Command2(
            CipherTableWorker.decryptString(cs, 30488 << 16 | 0x78fe),
            new SlotSecondaryAction(ms)));
      }

      GameScreen2.transition.openMenu(items, 3);
   }

   static void showDetailMenu(InventoryScreen2 screen)
   {
      InventoryScreen2 ms = screen;
      Vector items = new Vector();
      if (ms.mode2 != 1)
      {
         if (ms.selectedIndex % ms.columns < ms.cells.size())
         {
            BagEntry bagEntry = 
               (BagEntry)ms.cells.elementAt(ms.selectedIndex % ms.columns);

            char[] cs = "".toCharArray();
            cs[0] ^= 0x1ea6;
            items.addElement(new Command2
            (
               CipherTableWorker.decryptString(cs, 17016 << 16 | 0x46ec),
               new BagEntryAction(ms, bagEntry)));

            items.addElement(ms.makeCellCommand(bagEntry, 
               ms.selectedIndex % ms.columns * 20 + 4, 86));
         }

      }
      else if (ms.selectedIndex < ms.equipped.size())
      {
         InventorySlot inventorySlot = 
            (InventorySlot)ms.equipped.elementAt(ms.selectedIndex);

         char[] cs = "".toCharArray();
         cs[5] ^= 0x5697;
         items.addElement(new Command2
         (
            CipherTableWorker.decryptString(cs, 14026 << 16 | 0x324f),
            new EquippedSlotAction(ms, inventorySlot)));

         BagEntry bagEntry = new BagEntry();
         bagEntry.itemId = inventorySlot.key;
         items.addElement(
            ms.makeCellCommand(bagEntry, ms.cellGrid[ms.selectedIndex][0], 
            ms.cellGrid[ms.selectedIndex][1]));
      }

      GameScreen2.transition.openMenu(items, 2);
   }

   static void refreshItems(InventoryScreen2 screen)
   {
      screen.buildItemMenu();
   }

   static void stackItem(InventoryScreen2 screen, 
      BagEntry source)
   {
      BagEntry bagEntry = source;
      InventoryScreen2 ms = screen;

      bagEntry.count--;
      if (bagEntry.count <= 0)
      {
         ms.equipped.removeElement(bagEntry);
      }

      boolean found = false;
      int size = ms.cells.size();
      BagEntry bagEntry1;
      for (int i = 0; i < size; i++)
      {
         bagEntry1 = (BagEntry)ms.cells.elementAt(i);
         if (bagEntry1.itemId == bagEntry.itemId)
         {
            bagEntry1.count++;
            found = true;
            break;
         }
      }

      if (!found)
      {
         // a single-item copy goes into the cell list
         bagEntry1 = new BagEntry(bagEntry.itemId);
         BagEntry.copyState(bagEntry, bagEntry1);
         bagEntry1.count = 1;
         ms.cells.addElement(bagEntry1);
      }

      return;
   }

   static void refreshAll(InventoryScreen2 screen)
   {
      screen.resizePages();
   }

   static void showTextAt(InventoryScreen2 screen, String string, 
      int i, int j)
   {
      screen.showPopup(string, i, j);
   }

   static void showItemTooltip(InventoryScreen2 screen, 
      Unit unit, boolean fill, int i, int j)
   {
      screen.drawItemIcon(unit, fill, i, j);
   }

   static void setSelectedSlot(InventoryScreen2 screen, int val)
   {
      screen.bookIndex = val;
   }

   static int getSelectedSlot(InventoryScreen2 screen)
   {
      return screen.bookIndex;
   }

   static void openActionMenu(InventoryScreen2 screen)
   {
      InventoryScreen2 ms = screen;
      int btlId = 0;
      int count = 0;
      if (ms.selectedIndex % 3 == 1)
      {
         if (battleState.inBattle && ms.selectedIndex != 4)
         {
            int x = ms.selectedIndex / 3;
            int nextCmd = x << 1;
            int idx = ms.selectedIndex % 3;
            int offset = 0;
            if (idx > 0)
            {
               offset++;
            }

            idx -= offset;
            idx += nextCmd;
            int size = battleState.units.size();
            for (int i = 0; i < size; i++)
            {
               Unit unit = (Unit)battleState.units.elementAt(i);
               UnitStats stats = GameAssets.findUnit((int)unit.templateId);
               if (stats.hp == 13)
               {
                  ms.drawItemIcon(unit, false, 
                     keyMap[idx][0] + 5, 
                     keyMap[idx][1] - 2);
               }
            }

         }
         else if (itemTypes.length == 1)
         {
            if (ms.selectedIndex == 4)
            {
               int size = battleState.units.size();
               for (int i = 0; i < size; i++)
               {
                  Unit unit = (Unit)battleState.units.elementAt(i);
                  UnitStats stats = GameAssets.findUnit((int)unit.templateId);
                  if (stats.hp == 19)
                  {
                     ms.drawItemIcon(unit, false, keyMap[9][0] + 5, 
                        keyMap[9][1] - 2);

                     break;
                  }
               }

               return;
            }

            Vector items = new Vector();
            char[] cs = "".toCharArray();
            cs[3] ^= 0x499f;
            items.addElement(new Command2(
               LayoutWorker.decodeString(cs, 3114 << 16 | 0x7a36),
               new SingleTypePrimaryAction(ms)));
            char[] cs1 = "".toCharArray();
            cs1[7] ^= 0x41e;
            items.addElement(new Command2(
               LayoutWorker.decodeString(cs1, 1232 << 16 | 0x4b85),
               new SingleTypeSecondaryAction(ms)));
            GameScreen2.transition.openMenu(items, 3);
         }
         else
         {
            if (ms.selectedIndex == 4)
            {
               int size = battleState.units.size();
               for (int i = 0; i < size; i++)
               {
                  Unit unit = (Unit)battleState.units.elementAt(i);
                  UnitStats stats = GameAssets.findUnit((int)unit.templateId);
                  if (stats.hp == 19)
                  {
                     ms.drawItemIcon(unit, false, keyMap[9][0] + 5, 
                        keyMap[9][1] - 2);

                     break;
                  }
               }

               return;
            }

            Vector items = new Vector();
            char[] cs = "".toCharArray();
            cs[7] ^= 0x5a9a;
            items.addElement(new Command2(
               LayoutWorker.decodeString(cs, 24727 << 16 | 0x12a2),
               new MultiTypePrimaryAction(ms)));
            char[] cs1 = "".toCharArray();
            cs1[0] ^= 0x69a5;
            items.addElement(new Command2(
               LayoutWorker.decodeString(cs1, 13865 << 16 | 0x1471),
               new MultiTypeSecondaryAction(ms)));
            GameScreen2.transition.openMenu(items, 3);
         }
      }
      else
      {
         int x = ms.selectedIndex / 3;
         int nextCmd = x << 1;
         int idx = ms.selectedIndex % 3;
         int offset = 0;
         if (idx > 0)
         {
            offset++;
         }

         idx -= offset;
         idx += nextCmd;
         int size = battleState.units.size();
         for (int i = 0; i < size; i++)
         {
            Unit unit = (Unit)battleState.units.elementAt(i);
            UnitStats stats = GameAssets.findUnit((int)unit.templateId);
            if (stats.hp == (int)colorTable[
               idx] || (colorTable[idx] == -1 && stats
               .hp > 2 && stats.hp < 8))
            {

               btlId++;
               // slot 7 skips the first match
               if (idx != 7 || btlId != 1)
               {
                  ms.drawItemIcon(unit, false, keyMap[idx][0] + 5, 
                     keyMap[idx][1] - 2);

                  break;
               }
               continue;
            }
         }
      }

      return;
   }

   static void openConfirmDialog(InventoryScreen2 screen)
   {
      InventoryScreen2 ms = screen;
      if (GameScreen2.menuScreen.player.remainingUses == 0)
      {
         char[] cs = "".toCharArray();
         cs[69] ^= 0x2d5a;
         GameScreen2.showText(
            LayoutWorker.decodeString(cs, 19339 << 16 | 0x3a85));

      }
      else
      {
         char[] cs = "".toCharArray();
         cs[4] ^= 0x4d57;
         GameScreen2.game.showAction(LayoutWorker.decodeString(
            cs, 5767 << 16 | 0x4f6f), new ConfirmAction(ms), 1, 10, true);
         GameScreen2.overlay = GameScreen2.game;
      }

      return;
   }

   static void openItemMenu(InventoryScreen2 screen)
   {
      InventoryScreen2 ms = screen;
      if (Enemy2.states[
         ms.selectedIndex] == -1)
      {
         char[] cs = "".toCharArray();
         cs[20] ^= 0x292e;
         GameScreen2.showText(LayoutWorker.decodeString(cs, 1250 << 16 | 0xb4e));

      }
      else
      {
         Vector items = new Vector();
         boolean isItem = false;
         boolean hidden = false;
         isItem = ms.isSelectableItem();
         if (isItem)
         {
            boolean blank = CodeTables.flagBytes[GameScreen2
               .menuScreen.player.flagMask][ms.selectedIndex - 4] == -1;

            hidden = blank;
         }

         if (isItem && !hidden)
         {
            char[] cs = "".toCharArray();
            cs[5] ^= 0x313d;
            items.addElement(new Command2
            (
               LayoutWorker.decodeString(cs, 32023 << 16 | 0x231c),
               new ItemPrimaryAction(ms, isItem)));

         }

         if (!hidden)
         {
            char[] cs = "".toCharArray();
            cs[13] ^= 0x4785;
            items.addElement(new Command2
            (
               LayoutWorker.decodeString(cs, 4758 << 16 | 0x6484),
               new ItemSecondaryAction(ms, isItem)));

         }

         char[] cs = "".toCharArray();
         cs[2] ^= 0x1d7d;
         items.addElement(new Command2
         (
            LayoutWorker.decodeString(cs, 14954 << 16 | 0xa89),
            new ItemMenuDefaultAction(ms)));

         GameScreen2.transition.openMenu(items, 2);
      }

      return;
   }

   static void openEquipMenu(InventoryScreen2 screen)
   {
      InventoryScreen2 ms = screen;
      if (battleState.reserves != null && battleState.reserves.size() > 0)
      {
         int size = battleState.reserves.size();
         for (int i = 0; i < size; i++)
         {
            Unit unit = (Unit)battleState.reserves.elementAt(i);
            UnitStats stats = GameAssets.findUnit((int)unit.templateId);
            if (stats.hp == (int)scratchBytes[
               ms.selectedIndex])
            {
               ms.drawItemIcon(unit, false, keyMap[0][0] + 5, 
                  keyMap[0][1] - 2);

               break;
            }
         }

      }
      return;
   }

   static String describeSlot(InventoryScreen2 screen, int slotIndex)
   {
      int index = slotIndex;
      InventoryScreen2 ms = screen;
      String string;
      if (index >= 7 && index < 14)
      {
         if (index >= 7 && index < 14)
         {
            char[] cs = "".toCharArray();
            cs[0] ^= 0x5c4a;
            string = new StringBuffer(CipherWorker.decodeString(cs,
               2570 << 16 | 0x110d)).append((
               Unit2.sprites[index].name))
               .toString();

            char[] cs1 = "".toCharArray();
            cs1[7] ^= 0x5219;
            string = new StringBuffer(String.valueOf(string)).append(
               CipherWorker.decodeString(cs1, 25023 << 16 | 0x4e4b)).append((
               GameScreen2.menuScreen.player.blackout[index]))
               .toString();

         }
         else
         {
            string = GameAssets.secondaryText;
            char[] cs = "".toCharArray();
            cs[4] ^= 0x438c;
            string = new StringBuffer(String.valueOf(string)).append(
               CipherWorker.decodeString(cs, 32212 << 16 | 0x5c57)).append((
               GameScreen2.menuScreen.player.blackout[index]))
               .toString();

         }

      }
      else
      {
         char[] cs = "".toCharArray();
         cs[0] ^= 0x32be;
         string = new StringBuffer(CipherWorker.decodeString(cs,
            16687 << 16 | 0x169c)).append((
            Unit2.sprites[index].name)).toString()
            ;

         char[] cs1 = "".toCharArray();
         cs1[4] ^= 0x237f;
         string = new StringBuffer(String.valueOf(string)).append(
            CipherWorker.decodeString(cs1, 21062 << 16 | 0x7659)).append((
            GameScreen2.menuScreen.player.blackout[index]))
            .toString();

         if (ms.flagQ)
         {
            char[] cs2 = "".toCharArray();
            cs2[17] ^= 0x3d89;
            string = new StringBuffer(String.valueOf(string)).append(
               CipherWorker.decodeString(cs2, 20734 << 16 | 0x521a)).toString();

         }

         if (ms.hiddenIds.contains(new StringBuffer(String.valueOf(index))
            .toString()))
         {

            ItemDefinition itemDefinition = null;
            int size = GameAssets.entryList.size();
            for (int i = 0; i < size; i++)
            {
               if (((ItemDefinition)GameAssets.entryList.elementAt(
                  i)).range == index - 19)
               {

                  itemDefinition = (ItemDefinition)GameAssets.entryList
                     .elementAt(i);

                  break;
               }
            }

            if (itemDefinition != null && (index < 69 || index > 77))
            {
               char[] cs2 = "".toCharArray();
               cs2[0] ^= 0x6c59;
               string = new StringBuffer(String.valueOf(string)).append(
                  Unit.joinWith((itemDefinition.label), 
                  CipherWorker.decodeString(cs2, 12286 << 16 | 0x63b7))).toString();

            }

            return string;
         }
         else
         {
            char[] cs2 = "".toCharArray();
            cs2[6] ^= 0x213c;
            char[] cs3 = "".toCharArray();
            cs3[0] ^= 0x8ab;
            char[] cs4 = "".toCharArray();
            cs4[0] ^= 0x47c2;
            string = new StringBuffer(String.valueOf(string)).append(
               Unit.joinWith((
               new StringBuffer(CipherWorker.decodeString(
               cs2, 21451 << 16 | 0x578e))
               .append(index - 19 < 0 ? (int)(
               GameAssets.channelArray[index].Value) : 
               (int)(GameAssets.channelArray[
               index - 19].Value)).append(
               CipherWorker.decodeString(
               cs3, 18488 << 16 | 0x408f))
               .append((Unit2.sprites[
               index].detail)).toString()), 
               CipherWorker.decodeString(cs4, 32360 << 16 | 0x3fa4)))
               .toString();

            return string;
         }
      }
      return string;
   }

   static Unit[] getItemSlots(InventoryScreen2 screen)
   {
      return screen.itemSlots;
   }

   static boolean checkListFull(InventoryScreen2 screen)
   {
      InventoryScreen2 ms = screen;
      if (screen.extras.size() >= 100)
      {
         char[] cs = "".toCharArray();
         cs[18] ^= 0x536e;
         GameScreen2.showText(CipherWorker.decodeString(cs, 14067 << 16 | 0x56b));

         return true;
      }

      return false;
   }

   public static void clears()
   {
      instance = null;
      labels = null;
      anchorX = 0;
      offsetX = 0;
      anchorY = 0;
      lastAction = 0;
      scrollMax = 0;
      animTarget = 0;
      animValue = 0;
      animPhase = 0;
      animDelta = 0;
      dragStart = 0;
      offsetY = 0;
      scrollX = 0;
      flags = 0;
      mode = 0;
      maxScroll = 0;
      stateIndex = 0;
      animDeltaX = 0;
      animStepDir = 0;
      itemTypes = null;
      categoryG = 0;
      animLeftFrames = 0;
      animRightFrames = 0;
      layoutMode = 0;
      categoryI = 0;
      alignment = 0;
      categoryK = 0;
      selectedMenu = 0;
      agility = 0;
      focusId = 0;
      battleState = null;
      debugFlag = false;
      difficulty = 0;
      highlightMode = 0;
      flagB = 0;
      flagC = 0;
      animMode = 0;
      cellOrderA = null;
      cellOrderB = null;
      colorTable = null;
      scratchBytes = null;
      keyMap = null;
   }
}
