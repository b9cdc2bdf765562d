/*
 * A single-line text field that takes phone key codes and pointer taps. handleKey sends digit keys
 * to multi-tap entry, letters and other printable codes to direct insertion, and arrow and delete
 * codes to cursor moves. Every text change then runs through rebuildMasked and updateScroll, so
 * the shown string and its horizontal offset follow the cursor. tick must run once per frame: it
 * counts down keyHoldTimer, which ends a multi-tap cycle, and it handles focus and the touch pad
 * when the pointer is released. The key tables, case mode, last key and letter mode are static, so
 * every instance shares them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TextInput extends Control {

    /**
     * Input is accepted and the cursor is drawn only while this is true. tick sets and clears it
     * from pointer taps.
     */
    public boolean focused;
	/**
	 * Index into keyTimings that selects how many ticks a multi-tap cycle stays open.
	 */
	private static int baseIndex;
	private static int[] keyTimings;
	private boolean dirty = false;
	private boolean drawBackground = true;
	private static int fontHeight;
	private static String[] lowerKeys;
	private static String[] symbolKeys;
	private static String[] alphaKeys;
	/**
	 * The real content. maskedText is the string shown in mode 2, and displayText is whichever of
	 * the two was last chosen for drawing.
	 */
	private String text = "";
	private String maskedText = "";
	private String displayText = "";
	/**
	 * Insertion index, from 0 to text.length(). Characters are inserted before it and deleted from
	 * just before it.
	 */
	private int cursorPos = 0;
	private int blinkTick = 0;
	private int maxLength = 500;
	/**
	 * Pixel offset added to x + 4 when drawing. updateScroll keeps it at or below 0.
	 */
	private int scrollX = 0;
	/**
	 * -1984 means no key is pending. Otherwise it holds the code of the key whose multi-tap cycle
	 * is still open.
	 */
	private static int lastKey;
	/**
	 * Ticks left during which pressing the same key again replaces the last character instead of
	 * adding one. The cursor is hidden while this is above 0.
	 */
	private int keyHoldTimer = 0;
	private int cycleIndex = 0;
	private int cursorBlinkDelay = 10;
	/**
	 * 0 is multi-tap with lowerKeys, 1 inserts the key code directly, 2 uses symbolKeys and shows
	 * maskedText, and 3 uses symbolKeys unmasked.
	 */
	private int inputMode = 0;
	public static boolean letterMode;
	private static int letterTimer;
	/**
	 * 0 forces lowercase, 1 uppercases until it is dropped back to 0, 2 keeps uppercase, and 3
	 * takes the last character of the key's string.
	 */
	public static int caseMode;
	public static String[] modeLabels;
	private static int cycleKey;
	public MenuItem handler;
	private BaseScreen owner;

	/**
	 * Records that this field opened the touch pad, so that tapping elsewhere closes it again.
	 */
	private boolean resized;

	
    /**
     * Backspace at the cursor. For example, "abc" with the cursor at 2 becomes "ac" with the
     * cursor at 1. Nothing happens when the cursor is at 0.
     */
    public final void deleteChar()
    {
        if(cursorPos > 0 && text.length() > 0)
        {
            text = new StringBuffer(String.valueOf(text.substring(0, cursorPos - 1))).append(text.substring(cursorPos, text.length())).toString();
            cursorPos--;
            updateScroll();
            rebuildMasked();
        }
    }

	/**
	 * Fills the static tables. lowerKeys and symbolKeys hold 12 entries indexed by key - 48, so
	 * '0'..'9' use 0-9, and '*' and '#' (remapped to 58 and 59) use 10 and 11. In emulator mode
	 * alphaKeys is indexed by the keyGroups row instead.
	 */
	public static void cinitclone()
	{
		baseIndex = 2;
		keyTimings = (new int[] {
			
		});
		fontHeight = 0;
		char[] chars;
		String[] keys = new String[12];
		chars = "".toCharArray();
		chars[1] ^= 0x38e2;
		keys[0] = LayoutWorker.decodeString(chars, 12925 << 16 | 0x754f);
		chars = "".toCharArray();
		chars[25] ^= 0x71fd;
		keys[1] = LayoutWorker.decodeString(chars, 2783 << 16 | 0xd4a);
		chars = "".toCharArray();
		chars[19] ^= 0x43d7;
		keys[2] = LayoutWorker.decodeString(chars, 9803 << 16 | 0x453c);
		chars = "".toCharArray();
		chars[15] ^= 0x76da;
		keys[3] = LayoutWorker.decodeString(chars, 28399 << 16 | 0x6047);
		chars = "".toCharArray();
		chars[5] ^= 0x29df;
		keys[4] = LayoutWorker.decodeString(chars, 8811 << 16 | 0xb00);
		chars = "".toCharArray();
		chars[2] ^= 0x2e56;
		keys[5] = LayoutWorker.decodeString(chars, 11815 << 16 | 0x4447);
		chars = "".toCharArray();
		chars[21] ^= 0x34e1;
		keys[6] = LayoutWorker.decodeString(chars, 25409 << 16 | 0x450b);
		chars = "".toCharArray();
		chars[4] ^= 0x3d0c;
		keys[7] = LayoutWorker.decodeString(chars, 17464 << 16 | 0x49b2);
		chars = "".toCharArray();
		chars[11] ^= 0x4fd8;
		keys[8] = LayoutWorker.decodeString(chars, 24994 << 16 | 0x299a);
		chars = "".toCharArray();
		chars[10] ^= 0x4218;
		keys[9] = LayoutWorker.decodeString(chars, 30712 << 16 | 0x5c68);
		chars = "".toCharArray();
		chars[0] ^= 0x2ea4;
		keys[10] = LayoutWorker.decodeString(chars, 7793 << 16 | 0x5927);
		chars = "".toCharArray();
		chars[0] ^= 0x41e4;
		keys[11] = LayoutWorker.decodeString(chars, 24819 << 16 | 0x4590);
		lowerKeys = keys;
		keys = new String[12];
		chars = "".toCharArray();
		chars[0] ^= 0xd21;
		keys[0] = LayoutWorker.decodeString(chars, 15917 << 16 | 0x4425);
		chars = "".toCharArray();
		chars[0] ^= 0x7d10;
		keys[1] = LayoutWorker.decodeString(chars, 18493 << 16 | 0x75c7);
		chars = "".toCharArray();
		chars[2] ^= 0x5656;
		keys[2] = LayoutWorker.decodeString(chars, 237 << 16 | 0x394d);
		chars = "".toCharArray();
		chars[1] ^= 0x3050;
		keys[3] = LayoutWorker.decodeString(chars, 17143 << 16 | 0x791b);
		chars = "".toCharArray();
		chars[2] ^= 0x3727;
		keys[4] = LayoutWorker.decodeString(chars, 28340 << 16 | 0x558c);
		chars = "".toCharArray();
		chars[3] ^= 0x28d6;
		keys[5] = LayoutWorker.decodeString(chars, 4117 << 16 | 0x45d5);
		chars = "".toCharArray();
		chars[3] ^= 0x3722;
		keys[6] = LayoutWorker.decodeString(chars, 7323 << 16 | 0x905);
		chars = "".toCharArray();
		chars[2] ^= 0x21f1;
		keys[7] = LayoutWorker.decodeString(chars, 16904 << 16 | 0xbb0);
		chars = "".toCharArray();
		chars[1] ^= 0x43d3;
		keys[8] = LayoutWorker.decodeString(chars, 26658 << 16 | 0x7768);
		chars = "".toCharArray();
		chars[2] ^= 0x346c;
		keys[9] = LayoutWorker.decodeString(chars, 30032 << 16 | 0x5bfe);
		chars = "".toCharArray();
		chars[0] ^= 0x3649;
		keys[10] = LayoutWorker.decodeString(chars, 13918 << 16 | 0x558a);
		chars = "".toCharArray();
		chars[0] ^= 0x24df;
		keys[11] = LayoutWorker.decodeString(chars, 17883 << 16 | 0x3075);
		symbolKeys = keys;
		keys = new String[17];
		chars = "".toCharArray();
		chars[1] ^= 0x5a8d;
		keys[0] = LayoutWorker.decodeString(chars, 16206 << 16 | 0x3fa2);
		chars = "".toCharArray();
		chars[1] ^= 0x6a69;
		keys[1] = LayoutWorker.decodeString(chars, 1789 << 16 | 0x49ee);
		chars = "".toCharArray();
		chars[2] ^= 0x6c9c;
		keys[2] = LayoutWorker.decodeString(chars, 15455 << 16 | 0x4b20);
		chars = "".toCharArray();
		chars[1] ^= 0xd19;
		keys[3] = LayoutWorker.decodeString(chars, 15927 << 16 | 0x1f50);
		chars = "".toCharArray();
		chars[2] ^= 0x13d;
		keys[4] = LayoutWorker.decodeString(chars, 26346 << 16 | 0x6616);
		chars = "".toCharArray();
		chars[2] ^= 0x6afb;
		keys[5] = LayoutWorker.decodeString(chars, 89 << 16 | 0x4b07);
		chars = "".toCharArray();
		chars[1] ^= 0x7313;
		keys[6] = LayoutWorker.decodeString(chars, 21079 << 16 | 0x2ee);
		chars = "".toCharArray();
		chars[2] ^= 0x1177;
		keys[7] = LayoutWorker.decodeString(chars, 12135 << 16 | 0x1123);
		chars = "".toCharArray();
		chars[2] ^= 0x19bd;
		keys[8] = LayoutWorker.decodeString(chars, 30637 << 16 | 0x3526);
		chars = "".toCharArray();
		chars[0] ^= 0x75fd;
		keys[9] = LayoutWorker.decodeString(chars, 7865 << 16 | 0x3732);
		chars = "".toCharArray();
		chars[0] ^= 0x6c2f;
		keys[10] = LayoutWorker.decodeString(chars, 29969 << 16 | 0x1f7e);
		chars = "".toCharArray();
		chars[0] ^= 0x228f;
		keys[11] = LayoutWorker.decodeString(chars, 5614 << 16 | 0x5344);
		chars = "".toCharArray();
		chars[2] ^= 0x41b0;
		keys[12] = LayoutWorker.decodeString(chars, 6150 << 16 | 0x2f50);
		chars = "".toCharArray();
		chars[2] ^= 0x5233;
		keys[13] = LayoutWorker.decodeString(chars, 26811 << 16 | 0x1b4e);
		chars = "".toCharArray();
		chars[0] ^= 0x7b25;
		keys[14] = LayoutWorker.decodeString(chars, 30120 << 16 | 0x62a7);
		chars = "".toCharArray();
		chars[2] ^= 0x13c3;
		keys[15] = LayoutWorker.decodeString(chars, 30237 << 16 | 0x164e);
		chars = "".toCharArray();
		chars[1] ^= 0x4c4e;
		keys[16] = LayoutWorker.decodeString(chars, 5985 << 16 | 0x30bc);
		alphaKeys = keys;
		lastKey = -1984;
		caseMode = 0;
		keys = new String[4];
		chars = "".toCharArray();
		chars[0] ^= 0x1f45;
		keys[0] = LayoutWorker.decodeString(chars, 7007 << 16 | 0x45f4);
		chars = "".toCharArray();
		chars[0] ^= 0x7fe0;
		keys[1] = LayoutWorker.decodeString(chars, 18080 << 16 | 0x1909);
		chars = "".toCharArray();
		chars[1] ^= 0xe40;
		keys[2] = LayoutWorker.decodeString(chars, 28558 << 16 | 0x4f94);
		chars = "".toCharArray();
		chars[1] ^= 0x4f2c;
		keys[3] = LayoutWorker.decodeString(chars, 16917 << 16 | 0x6892);
		modeLabels = keys;
		cycleKey = 11;
		keyGroups = (new int[][] {
			
		});
	}

	/**
	 * Registers the class and then fills the statics. clears() resets them to zero and null.
	 */
	static
	{
		Static.regClass(28);
		cinitclone();
	}

	/**
	 * The cursor height comes from the first configured font plus 1. The menu item's listener is
	 * bound to this field and is installed as the owner's right command only when an owner was
	 * given.
	 */
	private void init()
	{
		fontHeight = (Configs.fonts[0].getHeight() + 1);
		char[] chars = "".toCharArray();
		chars[1] ^= 0x1f74;
		handler = new MenuItem(CipherTableWorker.decryptString(chars, 29592 << 16 | 0x4eb0), new InputCommandListener(this));
		if(owner != null)
			owner.rightCommand = handler;
	}

	public TextInput(BaseScreen BaseScreen)
	{
		text = "";
		owner = BaseScreen;
		init();
	}

	public TextInput()
	{
		text = "";
		init();
	}

	/**
	 * Bounds are assigned after init, so init cannot depend on them.
	 */
	public TextInput(int i, int j, int k, int l)
	{
		text = "";
		init();
		x = i;
		y = j;
		width = k;
		height = l;
	}

	/**
	 * Picks the masked or plain text, then moves scrollX so the cursor stays inside the box. For
	 * example, with width 100, the cursor 120 px into the text and scrollX 0: 0 + 120 >= 88, so
	 * scrollX = 100 - 10 - 120 - 8 = -38, and the cursor is drawn at x + 86.
	 */
	public final void updateScroll()
	{
		String s;
		if(inputMode == 2)
			s = maskedText;
		else
			s = text;
		displayText = s;

		// If the text is scrolled left but now ends before the right margin, for example after a
		// delete, it is pulled back so its end sits near the right edge.
		if(scrollX < 0 && (scrollX + Configs.font.stringWidth(displayText)) < width - 4 - 13)
			scrollX = -10 + (width - Configs.font.stringWidth(displayText));
		int i = Configs.font.stringWidth(s.substring(0, cursorPos));
		// A cursor left of the visible start jumps so that it sits 40 px inside the box.
		if(scrollX + i <= 0)
		{
			scrollX = -Configs.font.stringWidth(this.displayText.substring(0, this.cursorPos));
			scrollX += 40;
		} else
		if(scrollX + Configs.font.stringWidth(s.substring(0, cursorPos)) >= width - 12)
			scrollX = width - 10 - Configs.font.stringWidth(this.displayText.substring(0, this.cursorPos)) - 8;
		// Text never starts right of the left padding.
		if(scrollX > 0)
			scrollX = 0;
	}

	// Multi-tap entry: repeated presses of the same key cycle through its characters
	private void handleMultiTap(int i)
	{
		String as[];
		if(GameScreen2.emulatorMode)
			as = alphaKeys;
		else
		if(inputMode == 2 || inputMode == 3)
			as = symbolKeys;
		else
			as = lowerKeys;
		// In emulator mode the raw code becomes '0' + k for the keyGroups row k that lists it.
		// Codes found in no row are ignored.
		if(GameScreen2.emulatorMode)
		{
			// map the raw key code to a digit key through its group
			int j = i;
			i = -1;
			int k = 0;
			search:
			do
			{
				if(k >= keyGroups.length)
					break;
				for(int l = 0; l < keyGroups[k].length; l++)
				{
					if(keyGroups[k][l] != j)
						continue;
					i = k + 48;
					break search;
				}

				k++;
			} while(true);
			if(i == -1)
				return;
		}
		// Same key while its cycle is open: the character before the cursor is swapped for the
		// key's next character. For a three-character string with cycleIndex 2, (1 + 2) % 3 = 0
		// wraps to the first. The cursor does not move.
		if(i == lastKey && keyHoldTimer > 0)
		{
			cycleIndex = (1 + cycleIndex) % as[i - 48].length();
			char c1 = as[i - 48].charAt(cycleIndex);
			// Modes 1 and 2 both uppercase. Mode 3 ignores the cycle position and always takes the
			// string's last character.
			if(caseMode == 0)
				c1 = Character.toLowerCase(c1);
			else
			if(caseMode == 1)
				c1 = Character.toUpperCase(c1);
			else
			if(caseMode == 2)
				c1 = Character.toUpperCase(c1);
			else
				c1 = as[i - 48].charAt(as[i - 48].length() - 1);
			String s1 = new StringBuffer(String.valueOf(text.substring(0, cursorPos - 1))).append(c1).toString();
			if(cursorPos < text.length())
				s1 = new StringBuffer(String.valueOf(s1)).append(text.substring(cursorPos, text.length())).toString();
			text = s1;
			// Each press restarts the timeout, so the cycle stays open while presses continue.
			keyHoldTimer = keyTimings[baseIndex];
			rebuildMasked();
		} else
		if(text.length() < maxLength)
		{
			// Case mode 1 drops to lowercase before the character is chosen when another key is
			// still pending. After cycleKey, tick clears lastKey first, so the next letter still
			// comes out uppercase.
			if(caseMode == 1 && lastKey != -1984)
				caseMode = 0;
			cycleIndex = 0;
			char c2 = as[i - 48].charAt(cycleIndex);
			if(caseMode == 0)
				c2 = Character.toLowerCase(c2);
			else
			if(caseMode == 1)
				c2 = Character.toUpperCase(c2);
			else
			if(caseMode == 2)
				c2 = Character.toUpperCase(c2);
			else
				c2 = as[i - 48].charAt(as[i - 48].length() - 1);
			// Inserts at the cursor and advances it, keeping any text after the cursor.
			String s2 = new StringBuffer(String.valueOf(text.substring(0, cursorPos))).append(c2).toString();
			if(cursorPos < text.length())
				s2 = new StringBuffer(String.valueOf(s2)).append(text.substring(cursorPos, text.length())).toString();
			text = s2;
			keyHoldTimer = keyTimings[baseIndex];
			cursorPos++;
			rebuildMasked();
			updateScroll();
		} else
			return;
		// lastKey is recorded only after a character has been written, so the next press of this
		// key cycles it.
		lastKey = i;
	}

	/**
	 * Direct insertion of a key code as a character. Modes 2 and 3 accept only ASCII digits and
	 * letters, and every mode drops input silently once maxLength is reached.
	 */
	private void insertChar(int i)
	{
		if((inputMode == 2 || inputMode == 3) && (i < 48 || i > 57) && (i < 65 || i > 90) && (i < 97 || i > 122))
			return;
		if(text.length() < maxLength)
		{
			String s = new StringBuffer(String.valueOf(text.substring(0, cursorPos))).append((char)i).toString();
			if(cursorPos < text.length())
				s = new StringBuffer(String.valueOf(s)).append(text.substring(cursorPos, text.length())).toString();
			text = s;
			cursorPos++;
			rebuildMasked();
			updateScroll();
		}
	}

	/**
	 * Steps through 0, 1, 2, 3 and back to 0. It also marks cycleKey as the last key, which tick
	 * checks before undoing case mode 1.
	 */
	public static void cycleCase()
	{
		caseMode++;
		if(caseMode > 3)
			caseMode = 0;
		lastKey = cycleKey;
		System.currentTimeMillis();
	}

	/**
	 * Returns true when the key was used, and also when the field is unfocused. Returns false for
	 * keys it passes over, for cursor moves at either end, and for the '_' replacement.
	 */
	public final boolean handleKey(int key) {
	    if(!this.focused)
	        return true;
	    // The delete codes differ between emulator mode and device mode.
	    if(GameScreen2.emulatorMode)
	    {
	        if(key == 8 || key == 127)
	        {
	            deleteChar();
	            return true;
	        }
	    } else
	    if(key == 8 || key == -8 || key == 204)
	    {
	        deleteChar();
	        return true;
	    }
	    if(!GameScreen2.emulatorMode && key >= 65 && key <= 122)
	    {
	        letterMode = true;
	        letterTimer = 0;
	    }
	    if(key >= 65 && key <= 122)
	    {
	        letterMode = true;
	        letterTimer = 0;
	    }
	    if(letterMode && !GameScreen2.emulatorMode)
	    {
	        // A second '-' while lastKey is still '-' and keyHoldTimer is below the full timeout
	        // turns the character before the cursor into '_'. It then clears lastKey so that a
	        // third '-' starts afresh.
	        if(key == 45)
	        {
	            if(key == lastKey && keyHoldTimer < keyTimings[baseIndex])
	            {
	                text = new StringBuffer(String.valueOf(text.substring(0, cursorPos - 1))).append('_').append(text.substring(cursorPos)).toString();
	                displayText = text;
	                rebuildMasked();
	                updateScroll();
	                lastKey = -1984;
	                return false;
	            }
	            lastKey = 45;
	        }
	        // In letter mode every printable code from 32 upward goes straight in.
	        if(key >= 32)
	        {
	            insertChar(key);
	            return true;
	        }
	    }
	    // keyHoldTimer 1 makes tick clear lastKey on the next tick, which closes any multi-tap
	    // cycle.
	    if(key == cycleKey)
	    {
	        caseMode++;
	        if(caseMode > 3)
	            caseMode = 0;
	        keyHoldTimer = 1;
	        lastKey = key;
	        return true;
	    }
	    // '*' and '#' take the slots after '9'
	    if(key == 42)
	        key = 58;
	    if(key == 35)
	        key = 59;
	    // In emulator mode, multi-tap gets the raw code and maps it through keyGroups. Codes from
	    // 48 up are all handled here and return false.
	    if(GameScreen2.emulatorMode && key >= 48)
	    {
	        if(letterMode)
	        {
	            insertChar(key);
	            keyHoldTimer = 1;
	        } else
	        if(inputMode == 0 || inputMode == 2 || inputMode == 3)
	            handleMultiTap(key);
	        else
	        if(inputMode == 1)
	        {
	            insertChar(key);
	            keyHoldTimer = 1;
	        }
	    } else
	    {
	        // Covers '0'..'9' and the remapped '*' and '#'.
	        if(key >= 48 && key <= 59)
	        {
	            if(inputMode == 0 || inputMode == 2 || inputMode == 3)
	                handleMultiTap(key);
	            else
	            if(inputMode == 1)
	            {
	                insertChar(key);
	                keyHoldTimer = 1;
	            }
	            return true;
	        }
	        // Any other key closes the multi-tap cycle.
	        cycleIndex = 0;
	        lastKey = -1984;
	        if(key == -3)
	        {
	            if(cursorPos > 0)
	            {
	                cursorPos--;
	                updateScroll();
	                // Resetting the delay keeps the cursor solid for a short time after it moves.
	                cursorBlinkDelay = 10;
	                return true;
	            }

	        } else
	        if(key == -4)
	        {
	            if(cursorPos < text.length())
	            {
	                cursorPos++;
	                updateScroll();
	                cursorBlinkDelay = 10;
	                return true;
	            }
	        } else
	        if(key == -8)
	        {
	            deleteChar();
	            return true;
	        } else
	        {
	            // Unhandled keys are still recorded as the last key.
	            lastKey = key;
	        }
	    }
	    return false;
	}

    /**
     * A focused field gets the light fill only when drawBackground is set, and an unfocused one
     * always gets the darker fill. The text is clipped inside the border and centred vertically.
     */
    public final void paint(Graphics g)
    {
        boolean b1 = focused;
        if(inputMode == 2)
            displayText = maskedText;
        else
            displayText = text;
        if(b1)
        {
            if(drawBackground)
            {
                g.setColor(0xffdb94);
                g.fillRect(x + 1, y + 1, width - 1, height - 1);
                g.setColor(0x795000);
            }
        } else
        {
            g.setColor(0xb3914e);
            g.fillRect(x + 1, y + 1, width - 1, height - 1);
            g.setColor(0x5b3f07);
        }
        g.drawRect(x + 1, y + 1, width - 2, height - 2);
        g.setClip(x + 3, y + 1, width - 8, height - 4);
        g.setColor(0);
        Configs.font.drawString(g, displayText, x + 4 + scrollX, y + (height - Configs.font.getHeight()) / 2, 0);
        if(focused && keyHoldTimer == 0)
        {
            // The cursor stays solid while cursorBlinkDelay runs, and then blinks: on for
            // blinkTick 0-4, off for 5-9, and so on.
            if(cursorBlinkDelay > 0 || blinkTick / 5 % 2 == 0)
            {
                g.setColor(0);
                int cursorX = x + 4 + scrollX + Configs.font.stringWidth(displayText.substring(0, cursorPos));
                g.fillRect(cursorX, y + (height - fontHeight) / 2 + 1, 1, fontHeight);
            }
        }
    }

	// In password mode the text is masked, only the last typed character stays visible while its key is held
	private void rebuildMasked()
	{
		// Only mode 2 keeps maskedText up to date.
		if(inputMode != 2)
			return;
		maskedText = "";
		for(int i = 0; i < text.length(); i++)
		{
			char[] chars = "".toCharArray();
			chars[0] ^= 0x494e;
			maskedText = new StringBuffer(String.valueOf(maskedText)).append(LayoutWorker.decodeString(chars, 23406 << 16 | 0x626d)).toString();
		}

		// While a key's cycle is open, the mask piece at cursorPos - 1 is replaced by the real
		// character. For example, with "abc" and the cursor at 3, the last piece shows 'c'.
		if(keyHoldTimer > 0 && cursorPos > 0)
			maskedText = new StringBuffer(String.valueOf(maskedText.substring(0, cursorPos - 1))).append(text.charAt(cursorPos - 1)).append(maskedText.substring(cursorPos, maskedText.length())).toString();
	}

	/**
	 * Runs once per frame. blinkTick drives the cursor blink, and keyHoldTimer counts down the
	 * multi-tap timeout.
	 */
	public final void tick()
	{
		blinkTick++;
		if(keyHoldTimer > 0)
		{
			keyHoldTimer--;
			// Timeout reached: the cycle resets, case mode 1 falls back to 0 unless cycleKey was
			// the last key, lastKey is cleared, and the mask is rebuilt to hide the revealed
			// character.
			if(keyHoldTimer == 0)
			{
				cycleIndex = 0;
				if(caseMode == 1 && lastKey != cycleKey)
					caseMode = 0;
				lastKey = -1984;
				rebuildMasked();
			}
		}
		if(cursorBlinkDelay > 0)
			cursorBlinkDelay--;
		// Acts on a pointer release only when no overlay other than the game is shown, no
		// transition is running and the pointer is on screen.
		if(GameScreen2.pointerUp && (GameScreen2.overlay == null || GameScreen2.overlay == GameScreen2.game) && !GameScreen2.transition.active && GameScreen2.isPointerIn(0, 0, GameScreen2.width, GameScreen2.height))
			if(GameScreen2.isPointerIn(x, y, width, height))
			{
				if(!focused)
				{
					focused = true;
				} else
				{
					// A tap on an already focused field consumes the release and opens the touch
					// pad, and sizeChanged lets the screen lay itself out again.
					GameScreen2.pointerUp = false;
					if(!GameScreen2.touchPadVisible)
					{
						resized = true;
						GameScreen2.touchPadVisible = true;
						GameScreen2.instance6.sizeChanged(0, 0);
					}
					TouchControls.active = true;
				}
			} else
			{
				// A tap outside the field hides the touch pad only if this field opened it, and
				// then drops focus.
				if(resized)
				{
					GameScreen2.pointerUp = false;
					GameScreen2.touchPadVisible = false;
					GameScreen2.instance6.sizeChanged(0, 0);
					resized = false;
				}
				focused = false;
			}
	}

	public final String getText()
	{
		return text;
	}

	/**
	 * Null is ignored. Pending multi-tap state is cleared first, so rebuildMasked shows no
	 * revealed character, and the cursor is then moved to the end.
	 */
	public final void setText(String s)
	{
		if(s == null)
			return;
		lastKey = -1984;
		keyHoldTimer = 0;
		cycleIndex = 0;
		text = s;
		displayText = s;
		rebuildMasked();
		cursorPos = s.length();
		updateScroll();
	}

	/**
	 * Sends the current text through the controller and then empties the field.
	 */
	public final void submit()
	{
		Controller.getInstance().sendText(text);
		setText("");
	}

	/**
	 * The limit is checked only when characters are inserted. setText does not trim longer text.
	 */
	public final void setMaxLength(int i)
	{
		maxLength = i;
	}

	/**
	 * The mask and scroll are not recomputed here. maskedText changes on the next edit or setText.
	 */
	public final void setInputMode(int i)
	{
		inputMode = i;
	}

	/**
	 * After this, the key tables are null until cinitclone runs again.
	 */
	public static void clears()
	{
		baseIndex = 0;
		keyTimings = null;
		fontHeight = 0;
		lowerKeys = null;
		symbolKeys = null;
		alphaKeys = null;
		lastKey = 0;
		letterMode = false;
		letterTimer = 0;
		caseMode = 0;
		modeLabels = null;
		cycleKey = 0;
		keyGroups = null;
	}

	/**
	 * In emulator mode, row k lists the raw codes that act as digit key '0' + k.
	 */
	private static int[][] keyGroups;

}
