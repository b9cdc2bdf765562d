/*
 * Chat window drawn over whichever screen was current when it opened, with a row of overlapping
 * tabs, a scrolling message list per tab and a text input on some tabs. A single instance is kept
 * in the static instance field. show() records the host screen, loads the selected tab and lays
 * the window out. appendMessage files wrapped lines into the tab named by its second argument and
 * creates that tab if needed, while onSend sends typed text either to the Controller or into the
 * current tab. handleKeys sets a target scroll position, each onExit call eases the static scroll
 * offset toward it, and paint draws the lines under that offset.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ChatView extends BaseScreen {

   /**
    * Singleton reference; getInstance creates it on first use and clears() sets it back to null.
    */
   public static ChatView instance;

   // chat tabs
   private Vector items;
   /**
    * Index into items of the current tab; the constructor sets it to 0 before anything reads it,
    * and tab switching wraps it within 0..items.size()-1.
    */
   private int selectedIndex = 1;

   // host screen (painted behind the chat view)
   private BaseScreen parent;

   // tab tile
   private int itemWidth = 60;
   private int itemHeight = 20;
   /**
    * Horizontal distance between the left edges of adjacent tabs; updateListSize recomputes it
    * together with itemWidth.
    */
   private int itemStep = 10;

   // window dimensions and position
   private int width;
   private int height;
   private int left;
   private int top;

   // message list, 14 px per line
   private static int targetScroll;
   /**
    * These scroll fields are static, so every ChatView shares them and only clears() zeroes them.
    * scrollOffset is the pixel amount paint shifts the list up by, and onExit moves it toward
    * targetScroll, carrying the sub-step remainder in scrollVelocity.
    */
   private static int scrollOffset;
   private static int scrollVelocity;
   private static int scrollDelta;
   private static int maxScroll;
   /**
    * Line index that handleKeys keeps at the vertical middle of the list; it starts at
    * linesPerPage, which holds about half a page of lines, not a full page.
    */
   private static int firstLine;
   private static int linesPerPage;
   /**
    * Height of the message area: the window height minus the tab row, and 21 px less again when
    * the tab shows the input box.
    */
   private static int viewHeight;

   // currently selected tab
   private ChatItem selectedItem;

   /**
    * Messages with no tab name, or with the home tab's name, go here, so appendMessage never
    * creates a second tab with that name.
    */
   private ChatItem homeItem; // tab at index 0
   private TextInput inputBox;

   /**
    * Set to 1 when a message for a non-home tab arrives while this screen is not current; show()
    * and clears() put it back to 0.
    */
   public static byte pendingRedraw;

   /**
    * Resets two statics; the static initializer calls it once when the class loads.
    */
   public static void cinitclone() {
        firstLine = 0;
        pendingRedraw = 0;
   }

   static
   {
        Static.regClass(13);
        cinitclone();
   }

   public static ChatView getInstance() {
        if(instance == null)
        {
            return instance = new ChatView();
        } else
        {
            return instance;
        }
   }

   /**
    * The host screen is recorded first because paint draws it underneath. loadSelected runs before
    * onStart, so viewHeight is computed from the previous layout's window height.
    */
   public final void show() {
        parent = GameScreen2.currentScreen;
        loadSelected();
        pendingRedraw = 0;
        System.currentTimeMillis();
        super.show();
        onStart();
   }

   /**
    * onStart runs here before items exists, so its updateListSize call returns without touching
    * the tab sizes. The method runs again at the end, once the home tab is selected.
    */
   public ChatView() {
        char[] cs = "".toCharArray();
        cs[0] ^= 0x5a91;
        centerCommand = new MenuItem(LayoutWorker.decodeString(cs, 10945 << 16 | 0x344a), new MenuBuilder(this));
        inputBox = new TextInput();
        onStart();
        inputBox.focused = true;
        items = new Vector();
        char[] cs1 = "".toCharArray();
        cs1[4] ^= 0x2df1;
        homeItem = new ChatItem(LayoutWorker.decodeString(cs1, 4795 << 16 | 0x30c8), null, null, false);
        selectedIndex = 0;
        homeItem.messages = new Vector();
        items.addElement(homeItem);
        loadSelected();
        updateListSize();
   }

   /**
    * Insets the window 24 px on the left, right and top and 40 px at the bottom. On a 240x320
    * screen it is 192x256 at (24,24), and the 20 px input box sits at y = 24+256-25 = 255, 4 px in
    * from each side.
    */
   public final void onStart() {
        width = GameScreen2.width - 48;
        height = GameScreen2.height - 64;
        top = 24;
        left = 24;

        inputBox.x = left + 4;
        inputBox.y = top + height - 25;

        inputBox.height = 20;
        inputBox.width = width - 8;
        updateListSize();
   }

   /**
    * Tabs overlap: each starts itemStep px after the previous one and is sized so the last tab
    * ends 1 px short of the window's right edge. With width 192 and 3 tabs, itemWidth = 192 - (60
    * - 20) - 1 = 151. If that is narrower than the selected name plus 15 px, the width grows to
    * fit the name and the step shrinks so the row still spans the window.
    */
   public final void updateListSize() {
        if(items != null && selectedItem != null)
        {
            itemStep = 20;
            itemWidth = width - (itemStep * items.size() - itemStep) - 1;
            if(itemWidth < Configs.font.stringWidth(selectedItem.name) + 15)
            {
                itemWidth = Configs.font.stringWidth(selectedItem.name) + 15;
                itemStep = (width - itemWidth) / (items.size() - 1);
            }
            if(items.size() == 1)
            {
                itemWidth = width - 1;
            }
        }
   }

   /**
    * Matching is by name and does not stop at the first hit, so with duplicate names the last one
    * wins. Only selectedItem and selectedIndex change; scroll state and soft-key commands stay as
    * loadSelected last set them.
    */
   public final void selectItem(String s) {
        for(int i = 0; i < items.size(); i++)
        {
            ChatItem chatitem = (ChatItem)items.elementAt(i);
            if(chatitem.name.equals(s))
            {
                chatitem.highlighted = false;
                selectedItem = chatitem;
                selectedIndex = i;
            }
        }
   }

   /**
    * s is the text and s1 the tab name, and a null name goes to the home tab. An unknown name gets
    * a new tab with a ChatTabAction command and the input box's handler. An empty s still creates
    * that tab but adds no lines.
    */
   public final void appendMessage(String s, String s1) {
        ChatItem target = null;
        if(s1 != null && !s1.equals(homeItem.name))
        {
            String s2 = s1;
            for(int j = 0; j < items.size(); j++)
            {
                ChatItem chatitem = (ChatItem)items.elementAt(j);
                if(chatitem.name.equals(s2))
                {
                    target = chatitem;
                    break;
                }
            }
            // Only messages for tabs other than the home tab set pendingRedraw, and only while
            // this screen is not showing.
            if(this != GameScreen2.currentScreen)
            {
                pendingRedraw = 1;
            }
        } else
        {
            target = homeItem;
        }
        if(target == null)
        {
            char[] cs = "".toCharArray();
            cs[2] ^= 0x1dbb;
            target = new ChatItem(s1, new MenuItem(LayoutWorker.decodeString(cs, 10485 << 16 | 0x2d0f), new ChatTabAction(this)), inputBox.handler, true);
            target.messages = new Vector();
            items.addElement(target);
            updateListSize();
        }
        if(!s.equals(""))
        {
            // Text is wrapped to the window width less 20 px, and each wrapped line is stored
            // separately; a tab keeps at most 50 lines, dropping the oldest.
            String as[] = Configs.textFont.wrapText(s, width - 20);
            for(int k = 0; k < as.length; k++)
            {
                target.messages.addElement(as[k]);
                if(target.messages.size() > 50)
                {
                    target.messages.removeElementAt(0);
                }
            }
        }
        if(target == selectedItem)
        {
            // keep following the newest line when the view was at the end
            if(firstLine + 1 == selectedItem.messages.size() - linesPerPage)
            {
                // The view follows only when it sat exactly one line short of the new end. With
                // linesPerPage 7 and firstLine 13, a 21st line gives 21-7 = 14 = 13+1, so
                // firstLine becomes 14; a message that wraps to two lines leaves it in place.
                firstLine = selectedItem.messages.size() - linesPerPage;
                targetScroll = firstLine * 14 - viewHeight / 2;
            }
            // maxScroll leaves 50 px of room past the last line; a list shorter than the view
            // clamps it to 0.
            maxScroll = selectedItem.messages.size() * 14 - viewHeight + 50;
            if(maxScroll < 0)
            {
                maxScroll = 0;
            }
        } else
        {
            // A message for a background tab makes that tab blink in paint until loadSelected or
            // selectItem clears the flag.
            target.highlighted = true;
        }
   }

   /**
    * Empty input is ignored. On one fixed tab name the text goes to Controller.sendText; on any
    * other tab it is echoed locally as the player's name, a fixed separator and the text, then
    * passed to Controller.logEvent with the tab name. The input is cleared after either path.
    */
   protected final void onSend() {
        if(inputBox.getText().equals(""))
        {
            return;
        }
        System.currentTimeMillis();
        char[] cs = "".toCharArray();
        cs[1] ^= 0x33a9;
        if(selectedItem.name.equals(LayoutWorker.decodeString(cs, 11977 << 16 | 0x1f70)))
        {
            Controller.getInstance().sendText(inputBox.getText());
        } else
        {
            StringBuffer buffer = new StringBuffer(String.valueOf(GameScreen2.menuScreen.player.name));
            char[] cs1 = "".toCharArray();
            cs1[0] ^= 0x24a7;
            appendMessage(buffer.append(LayoutWorker.decodeString(cs1, 22507 << 16 | 0x6ab9)).append(inputBox.getText()).toString(), selectedItem.name);
            Controller.getInstance().logEvent(selectedItem.name, inputBox.getText());
        }
        inputBox.setText("");
   }

   /**
    * Recomputes the scroll geometry for the newly selected tab and resets it to the top.
    * linesPerPage is half the visible lines: with viewHeight 215, (215-10)/2/14 = 7. firstLine
    * starts there because handleKeys centres firstLine, and 7*14 - 107 = -9 clamps to 0, which is
    * the top.
    */
   private void loadSelected() {
        selectedItem = (ChatItem)items.elementAt(selectedIndex);
        selectedItem.highlighted = false;

        viewHeight = height - itemHeight;
        if(selectedItem.hasInput)
        {
            viewHeight -= 21;
        }
        maxScroll = selectedItem.messages.size() * 14 - viewHeight + 50;
        if(maxScroll < 0)
        {
            maxScroll = 0;
        }
        targetScroll = 0;
        scrollOffset = 0;
        firstLine = linesPerPage = (viewHeight - 10) / 2 / 14;

        // Soft-key commands come from the tab, so switching tabs changes them.
        leftCommand = selectedItem.leftCommand;
        rightCommand = selectedItem.rightCommand;
   }

   /**
    * The translation is reset first because the end of this method leaves the graphics shifted by
    * -scrollOffset. The host screen is painted underneath, then the body gets a 3 px border in
    * colorTable[0..2].
    */
   public final void paint(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        parent.paint(g);
        GameScreen2.resetGraphics(g);
        super.paint(g);
        g.setColor(277044);
        g.fillRect(left, top + itemHeight, width, height - itemHeight);
        for(int i = 0; i < 3; i++)
        {
            g.setColor(GameAssets.colorTable[i]);
            g.drawRect(left + i, top + i + itemHeight, width - (i << 1) - 1, height - (i << 1) - itemHeight - 1);
        }

        // tabs behind the selected one
        for(int j = items.size() - 1; j > selectedIndex; j--)
        {
            // Drawn from the last tab leftwards so each one overlaps the tab to its right; the
            // selected tab is drawn in the next loop, on top.
            ChatItem chatitem = (ChatItem)items.elementAt(j);
            for(int k = 0; k < 3; k++)
            {
                g.setColor(GameAssets.colorTable[k]);
                g.drawRect(left + k + j * itemStep, top + k, itemWidth - (k << 1), itemHeight - (k << 1));
            }
            // blinkTick advances once per paint and runs 0..10; a highlighted tab is filled solid
            // for ticks 5 to 10, which is 6 frames of every 11.
            chatitem.blinkTick++;
            if(chatitem.blinkTick > 10)
            {
                chatitem.blinkTick = 0;
            }
            if(chatitem.highlighted && chatitem.blinkTick >= 5)
            {
                g.setColor(573098);
                g.fillRect(left + 3 + itemStep * j, top + 3, itemWidth - 5, itemHeight - 3);
            } else
            {
                // Only the rightmost itemStep px of this tab stay uncovered by the tab to its
                // left, so the image is clipped to that strip.
                g.setClip((left + j * itemStep + itemWidth) - itemStep, top, itemStep - 2, itemHeight);
                g.drawImage(GameAssets.borderImages[2], (left + itemStep * j + 3 + itemWidth) - 70, top + 3, 0);
                g.setClip(left, top, width, height);
            }
        }

        // the selected tab and the tabs before it
        for(int i1 = 0; i1 <= selectedIndex; i1++)
        {
            for(int j1 = 0; j1 < 3; j1++)
            {
                g.setColor(GameAssets.colorTable[j1]);
                g.drawRect(left + j1 + i1 * itemStep, top + j1, itemWidth - (j1 << 1), itemHeight - (j1 << 1));
            }
            ChatItem chatitem1 = (ChatItem)items.elementAt(i1);
            chatitem1.blinkTick++;
            if(chatitem1.blinkTick > 10)
            {
                chatitem1.blinkTick = 0;
            }
            if(chatitem1.highlighted && chatitem1.blinkTick >= 5)
            {
                g.setColor(573098);
                g.fillRect(left + 3 + itemStep * i1, top + 3, itemWidth - 5, (itemHeight - 3) + (i1 != selectedIndex ? 0 : 4));
            } else
            if(i1 == selectedIndex)
            {
                // The selected tab tiles the image in 70 px steps across its width, itemWidth/70+1
                // copies, for example 3 copies for a width of 151.
                g.setClip(left + i1 * itemStep + 3, top, itemWidth - 5, itemHeight + 3);
                for(int k1 = 0; k1 < itemWidth / 70 + 1; k1++)
                {
                    g.drawImage(GameAssets.borderImages[2], left + 3 + itemStep * i1 + k1 * 70, top + 3, 0);
                }
            } else
            {
                // Tabs left of the selection are covered by the next tab, so only their leftmost
                // itemStep px get the image.
                g.setClip(left + itemStep * i1, top, itemStep, itemHeight);
                g.drawImage(GameAssets.borderImages[2], left + itemStep * i1 + 3, top + 3, 0);
            }
            g.setClip(left - 4, top - 4, width + 8, height + 9);
        }

        // The corner pieces of the selected tab and the window's bottom corners all come from the
        // same 18x19 region, drawn with different transforms.
        g.drawImage(GameAssets.borderImages[0], (left - 2) + itemStep * selectedIndex, top - 2, 0);
        g.drawRegion(GameAssets.borderImages[0], 0, 0, 18, 19, 2, left + 3 + itemWidth + itemStep * selectedIndex, top - 2, 24);
        for(int l1 = 0; l1 < 2; l1++)
        {
            for(int i2 = 0; i2 < 2; i2++)
            {
                g.setColor(GameAssets.colorTable[l1 == 0 ? i2 + 1 : 2 - i2]);
                g.fillRect(left + selectedIndex * itemStep + (i2 + 1) + (itemWidth - 3) * l1, (top + itemHeight) - 8 + 6 + (l1 != 0 ? 1 - i2 : i2), 1, 3);
            }
        }
        g.setClip(0, 0, GameScreen2.width, GameScreen2.height);
        g.drawRegion(GameAssets.borderImages[0], 0, 0, 18, 19, 6, left - 2, top + height + 2, 36);
        g.drawRegion(GameAssets.borderImages[0], 0, 0, 18, 19, 3, left + width + 2, top + height + 2, 40);

        Configs.font.drawString(g, selectedItem.name, left + itemWidth / 2 + selectedIndex * itemStep, (top + itemHeight / 2) - 5, 2);
        // The input box is hidden while a transition runs.
        if(selectedItem.hasInput && !GameScreen2.transition.active)
        {
            inputBox.paint(g);
        }

        g.setClip(left, top + itemHeight + 5, width - 3, viewHeight - 9);
        g.translate(0, -scrollOffset);
        if(selectedItem.messages.size() > 0)
        {
            int i1 = scrollOffset / 14;
            int j2 = i1 + (viewHeight / 14) + 1;
            if(j2 >= selectedItem.messages.size())
            {
                j2 = selectedItem.messages.size();
            }
            for(int j1 = i1; j1 < j2; j1++)
            {
                String s = (String)selectedItem.messages.elementAt(j1);
                Configs.textFont.drawString(g, s, left + 8, top + j1 * 14 + itemHeight + 3, 0);
            }
        }
   }

   /**
    * Keys reach the input box only when the tab has one, the box is focused and no transition
    * runs; the base class always gets the key as well.
    */
   public final boolean handleKey(int i) {
        if(selectedItem.hasInput && inputBox.focused && !GameScreen2.transition.active)
        {
            inputBox.handleKey(i);
        }
        return super.handleKey(i);
   }

   /**
    * Besides forwarding to the host screen, each call eases scrollOffset toward targetScroll. Four
    * times the gap is added to scrollVelocity, the offset moves by scrollVelocity/16, which is a
    * quarter of the gap, and the low 4 bits are kept as a carried remainder. From 0 toward 100,
    * 400 gives +25 with remainder 0, then 300 gives +18 with remainder 12.
    */
   public final void onExit() {
        parent.onExit();

        // ease the scroll offset towards the target
        if(scrollOffset != targetScroll)
        {
            scrollDelta = targetScroll - scrollOffset << 2;
            scrollVelocity += scrollDelta;
            scrollOffset += scrollVelocity >> 4;
            scrollVelocity &= 0xf;
        }
   }

   /**
    * Tab switching uses consumeKey, so it moves one tab per press and wraps at both ends.
    * Scrolling reads keysDown, so a held key moves one line on every call.
    */
   public final void handleKeys() {
        if(selectedItem.hasInput && !GameScreen2.transition.active)
        {
            inputBox.tick();
        }
        boolean flag = false;

        // 4 / 6 switch tabs, 2 / 8 scroll the messages
        if(GameScreen2.consumeKey(4))
        {
            if(--selectedIndex < 0)
            {
                selectedIndex = items.size() - 1;
            }
            loadSelected();
        } else
        if(GameScreen2.consumeKey(6))
        {
            if(++selectedIndex >= items.size())
            {
                selectedIndex = 0;
            }
            loadSelected();
        }
        if(GameScreen2.keysDown[2])
        {
            if(--firstLine < linesPerPage)
            {
                firstLine = linesPerPage;
            }
            flag = true;
        } else
        if(GameScreen2.keysDown[8])
        {
            // Down moves only while the view is short of maxScroll, and firstLine never goes past
            // the message count minus linesPerPage.
            if(scrollOffset < maxScroll)
            {
                firstLine++;
            }
            if(firstLine > selectedItem.messages.size() - linesPerPage)
            {
                firstLine = selectedItem.messages.size() - linesPerPage;
            }
            flag = true;
        }

        if(flag)
        {
            targetScroll = firstLine * 14 - viewHeight / 2;
            if(targetScroll < 0)
            {
                targetScroll = 0;
            }
            if(targetScroll > maxScroll)
            {
                targetScroll = maxScroll;
            }
        }

        super.handleKeys();
   }

   /**
    * Package-level static accessors to private state.
    */
   static int getSelectedIndex(ChatView c) {
        return c.selectedIndex;
   }

   static Vector getItems(ChatView c) {
        return c.items;
   }

   static void setSelectedIndex(ChatView c, int i) {
        c.selectedIndex = i;
   }

   static void loadSelected(ChatView c) {
        c.loadSelected();
   }

   static BaseScreen getParent(ChatView c) {
        return c.parent;
   }

   /**
    * The scroll state is static, so it is zeroed here as well as dropping the singleton; the next
    * getInstance builds a fresh view with only the home tab.
    */
   public static void clears() {
        instance = null;
        targetScroll = scrollOffset = scrollVelocity = scrollDelta = 0;
        maxScroll = firstLine = linesPerPage = viewHeight = 0;
        pendingRedraw = 0;
   }
}
