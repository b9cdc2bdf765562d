/*
 * Cycles a shared mode through four states and runs a background thread that watches the menu's
 * small screen, forcing a menu refresh whenever the current mode's condition holds. Each execute
 * call starts the watcher thread the first time only, then advances the mode, so the mode a user
 * picks and the thread that acts on it meet only through the static phase field. The static
 * initializer fills the label table whose length sets how many modes there are, and getLabel joins
 * a fixed prefix with the label for the current mode. clearState resets the static fields so the
 * cycle begins again from mode zero.
 */
package unnamed;

public class PhaseMonitor implements Action, Runnable{
	/**
	 * The single watcher thread; it stays null until the first execute call, and that null check
	 * is the only guard against starting a second thread.
	 */
	static Thread worker;

	/**
	 * Labels indexed by phase. initStrings fills four of them, so phase runs from 0 to 3, and
	 * strings.length is the divisor that wraps it.
	 */
	public static String[] strings;

	/**
	 * The current mode, written by execute on the caller's thread and read every 50 ms by the
	 * watcher thread and by getLabel. Zero means the watcher does nothing.
	 */
	public static int phase;

	static{
		// Registration runs before initStrings, so the label table is built once the class has
		// been registered.
		Static.regClass(79);
		// Fills strings during class loading, before execute or getLabel can first read
		// strings.length or strings[phase].
		initStrings();
	}
	public PhaseMonitor(){
	}
	/**
	 * Builds the label shown for the current mode by joining a fixed decrypted prefix with the
	 * entry of strings at phase. It relies on strings being set and phase being within its bounds,
	 * which execute keeps by wrapping with the table length.
	 */
	public static String getLabel(){
		char[] chars = "".toCharArray();
		chars[0] ^= 0x5421;
		return new StringBuffer().append(CipherTableWorker.decryptString(chars, 16835 << 16 | 0x5624)).append(strings[phase]).toString();
	}
	/**
	 * Each call starts the watcher if none has been started yet and then moves to the next mode.
	 * With four labels the modes run 1, 2, 3, 0, 1 and so on from the initial zero.
	 */
	public void execute(){
		// Because worker is set on the first call and never cleared here, repeated calls reuse the
		// same thread rather than starting a new one each time.
		if(worker == null){
			worker = new Thread(this);
			worker.start();
		}
		// The modulo wraps the mode back to zero after the last label. For example, with phase at
		// 3 and four labels, (3+1)%4 gives 0, which turns the watcher's actions off.
		phase = (phase+1)%strings.length;
		// Sets the shared transition's mode after each switch, so every press of the action goes
		// through that transition setting whatever mode is now chosen.
		GameScreen2.transition.mode = 3;
	}
	/**
	 * Loops forever on the watcher thread, reading phase afresh on each pass, so a mode change
	 * from execute takes effect within about one 50 ms sleep. No branch ends the loop.
	 */
	public void run(){
		while(true){
			switch(phase){
			// Mode 1 refreshes the menu while the small screen's state is anything but zero.
			case 1:
				// Each mode checks for a missing small screen first, because the screen may not
				// exist yet and its state or title cannot be read until it does.
				if(GameScreen2.menuScreen.smallScreen != null){
					if(GameScreen2.menuScreen.smallScreen.state != 0 || GameScreen2.menuScreen.smallScreen.state == 3 || GameScreen2.menuScreen.smallScreen.state == 4 || GameScreen2.menuScreen.smallScreen.state == 7){
						GameScreen2.menuScreen.refresh(true);
					}
				}
				break;
			// Mode 2 is the reverse of mode 1 for the state: it refreshes only when the state is
			// zero and the menu's current screen has the same id as the small screen.
			case 2:
				if(GameScreen2.menuScreen.smallScreen != null){
					if(GameScreen2.menuScreen.smallScreen.state == 0){
						if(GameScreen2.menuScreen.currentScreen.id == GameScreen2.menuScreen.smallScreen.id){
							GameScreen2.menuScreen.refresh(true);
						}
					}
				}
				break;
			// Mode 3 refreshes whenever the small screen's title is not in the accepted list that
			// validate checks.
			case 3:
				if(GameScreen2.menuScreen.smallScreen != null){
					if(!validate(GameScreen2.menuScreen.smallScreen.getTitle())){
						GameScreen2.menuScreen.refresh(true);
					}
				}
				break;
			// Mode 0, or any value outside 1 to 3, leaves the menu alone, so the thread keeps
			// polling but takes no action.
			default:
				break;
			}
			// The 50 ms pause sets how often the checks repeat. An interrupt or any other
			// exception from sleep is swallowed and the loop goes on.
			try {
				Thread.sleep(50L);
			} catch (Exception e) {}
		}
	}
	// Only the first entry is compared against the lower-cased name; the rest use the name as given.
	boolean validate(String name){
		System.out.println(name);
		String lowerName = name.toLowerCase();
		// Each entry is decrypted just before it is compared, so the later entries are never
		// decrypted if an early one matches.
		char[] chars = "".toCharArray();
		chars[0] ^= 0x7784;
		if(lowerName.equals(CipherTableWorker.decryptString(chars, 32598 << 16 | 0x128))) return true;
		chars = "".toCharArray();
		chars[5] ^= 0x60b0;
		if(name.equals(CipherTableWorker.decryptString(chars, 17085 << 16 | 0x497f))) return true;
		chars = "".toCharArray();
		chars[11] ^= 0x7b66;
		if(name.equals(CipherTableWorker.decryptString(chars, 28273 << 16 | 0x19ec))) return true;
		chars = "".toCharArray();
		chars[3] ^= 0x2895;
		if(name.equals(CipherTableWorker.decryptString(chars, 30038 << 16 | 0x65ba))) return true;
		chars = "".toCharArray();
		chars[7] ^= 0x50e0;
		if(name.equals(CipherTableWorker.decryptString(chars, 18728 << 16 | 0x2c26))) return true;
		chars = "".toCharArray();
		chars[7] ^= 0x6cbd;
		if(name.equals(CipherTableWorker.decryptString(chars, 21394 << 16 | 0x4e80))) return true;
		chars = "".toCharArray();
		chars[2] ^= 0x1a2d;
		if(name.equals(CipherTableWorker.decryptString(chars, 13996 << 16 | 0x7601))) return true;
		chars = "".toCharArray();
		chars[1] ^= 0x6b3a;
		if(name.equals(CipherTableWorker.decryptString(chars, 25413 << 16 | 0x276d))) return true;
		chars = "".toCharArray();
		chars[0] ^= 0x3ed8;
		if(name.equals(CipherTableWorker.decryptString(chars, 6513 << 16 | 0x549a))) return true;
		chars = "".toCharArray();
		chars[10] ^= 0x4b04;
		if(name.equals(CipherTableWorker.decryptString(chars, 22930 << 16 | 0x1880))) return true;
		chars = "".toCharArray();
		chars[0] ^= 0x52ef;
		if(name.equals(CipherTableWorker.decryptString(chars, 720 << 16 | 0x22e2))) return true;
		chars = "".toCharArray();
		chars[8] ^= 0x78c4;
		if(name.equals(CipherTableWorker.decryptString(chars, 25112 << 16 | 0x3fb1))) return true;
		chars = "".toCharArray();
		chars[0] ^= 0x339a;
		if(name.equals(CipherTableWorker.decryptString(chars, 5696 << 16 | 0x9ad))) return true;
		chars = "".toCharArray();
		chars[1] ^= 0x40f;
		if(name.equals(CipherTableWorker.decryptString(chars, 18780 << 16 | 0xb75))) return true;
		chars = "".toCharArray();
		chars[8] ^= 0x278f;
		if(name.equals(CipherTableWorker.decryptString(chars, 29239 << 16 | 0x68e3))) return true;
		chars = "".toCharArray();
		chars[16] ^= 0x212a;
		if(name.equals(CipherTableWorker.decryptString(chars, 4288 << 16 | 0x4fa0))) return true;
		chars = "".toCharArray();
		chars[0] ^= 0x345f;
		if(name.equals(CipherTableWorker.decryptString(chars, 11931 << 16 | 0x5c2e))) return true;
		chars = "".toCharArray();
		chars[14] ^= 0x1365;
		if(name.equals(CipherTableWorker.decryptString(chars, 4742 << 16 | 0x5bfa))) return true;
		chars = "".toCharArray();
		chars[4] ^= 0x6919;
		if(name.equals(CipherTableWorker.decryptString(chars, 15835 << 16 | 0x4215))) return true;
		chars = "".toCharArray();
		chars[12] ^= 0x1953;
		if(name.equals(CipherTableWorker.decryptString(chars, 20012 << 16 | 0x3204))) return true;
		chars = "".toCharArray();
		chars[10] ^= 0x77b3;
		if(name.equals(CipherTableWorker.decryptString(chars, 16113 << 16 | 0x51))) return true;
		chars = "".toCharArray();
		chars[6] ^= 0x31c8;
		if(name.equals(CipherTableWorker.decryptString(chars, 10814 << 16 | 0x7fd1))) return true;
		chars = "".toCharArray();
		chars[6] ^= 0x6b1b;
		if(name.equals(CipherTableWorker.decryptString(chars, 5579 << 16 | 0x1855))) return true;
		chars = "".toCharArray();
		chars[17] ^= 0x4ec2;
		if(name.equals(CipherTableWorker.decryptString(chars, 27000 << 16 | 0x7518))) return true;
		chars = "".toCharArray();
		chars[11] ^= 0x47bb;
		if(name.equals(CipherTableWorker.decryptString(chars, 16336 << 16 | 0x6201))) return true;
		chars = "".toCharArray();
		chars[5] ^= 0x56bd;
		if(name.equals(CipherTableWorker.decryptString(chars, 16921 << 16 | 0xb4c))) return true;
		chars = "".toCharArray();
		chars[1] ^= 0x5205;
		if(name.equals(CipherTableWorker.decryptString(chars, 16103 << 16 | 0x7940))) return true;
		chars = "".toCharArray();
		chars[4] ^= 0x3d8e;
		if(name.equals(CipherTableWorker.decryptString(chars, 8734 << 16 | 0x63ce))) return true;
		chars = "".toCharArray();
		chars[3] ^= 0x56b2;
		if(name.equals(CipherTableWorker.decryptString(chars, 15931 << 16 | 0x7dbc))) return true;
		chars = "".toCharArray();
		chars[6] ^= 0x3624;
		if(name.equals(CipherTableWorker.decryptString(chars, 2848 << 16 | 0x92b))) return true;
		chars = "".toCharArray();
		chars[0] ^= 0x70ef;
		if(name.equals(CipherTableWorker.decryptString(chars, 29330 << 16 | 0x52af))) return true;
		chars = "".toCharArray();
		chars[5] ^= 0x3686;
		if(name.equals(CipherTableWorker.decryptString(chars, 15009 << 16 | 0x4429))) return true;
		chars = "".toCharArray();
		chars[8] ^= 0x1341;
		if(name.equals(CipherTableWorker.decryptString(chars, 17842 << 16 | 0x3265))) return true;
		chars = "".toCharArray();
		chars[1] ^= 0x6cd9;
		if(name.equals(CipherTableWorker.decryptString(chars, 6908 << 16 | 0x4cb7))) return true;
		chars = "".toCharArray();
		chars[0] ^= 0x52e8;
		if(name.equals(CipherTableWorker.decryptString(chars, 5812 << 16 | 0x5ee5))) return true;
		chars = "".toCharArray();
		chars[1] ^= 0x3720;
		if(name.equals(CipherTableWorker.decryptString(chars, 14246 << 16 | 0x5986))) return true;
		chars = "".toCharArray();
		chars[10] ^= 0x4d96;
		if(name.equals(CipherTableWorker.decryptString(chars, 20457 << 16 | 0x2439))) return true;
		chars = "".toCharArray();
		chars[2] ^= 0x1267;
		if(name.equals(CipherTableWorker.decryptString(chars, 19995 << 16 | 0x23b7))) return true;
		chars = "".toCharArray();
		chars[0] ^= 0x61d;
		if(name.equals(CipherTableWorker.decryptString(chars, 28537 << 16 | 0xbbf))) return true;
		chars = "".toCharArray();
		chars[5] ^= 0x28e2;
		if(name.equals(CipherTableWorker.decryptString(chars, 18373 << 16 | 0x37f8))) return true;
		chars = "".toCharArray();
		chars[9] ^= 0x59dd;
		if(name.equals(CipherTableWorker.decryptString(chars, 10520 << 16 | 0x26c1))) return true;
		chars = "".toCharArray();
		chars[0] ^= 0x405f;
		if(name.equals(CipherTableWorker.decryptString(chars, 4930 << 16 | 0x4864))) return true;
		chars = "".toCharArray();
		chars[10] ^= 0x4ec9;
		if(name.equals(CipherTableWorker.decryptString(chars, 29100 << 16 | 0x3a9a))) return true;
		chars = "".toCharArray();
		chars[4] ^= 0x58d;
		if(name.equals(CipherTableWorker.decryptString(chars, 24813 << 16 | 0x172c))) return true;
		chars = "".toCharArray();
		chars[0] ^= 0x5882;
		if(name.equals(CipherTableWorker.decryptString(chars, 31747 << 16 | 0x7ef2))) return true;
		chars = "".toCharArray();
		chars[2] ^= 0x4dc4;
		if(name.equals(CipherTableWorker.decryptString(chars, 18806 << 16 | 0x532a))) return true;
		chars = "".toCharArray();
		chars[6] ^= 0x680e;
		if(name.equals(CipherTableWorker.decryptString(chars, 10002 << 16 | 0x1807))) return true;
		chars = "".toCharArray();
		chars[9] ^= 0x59f2;
		if(name.equals(CipherTableWorker.decryptString(chars, 4306 << 16 | 0x4e5e))) return true;
		chars = "".toCharArray();
		chars[3] ^= 0x37b8;
		if(name.equals(CipherTableWorker.decryptString(chars, 20793 << 16 | 0x6ca4))) return true;
		chars = "".toCharArray();
		chars[3] ^= 0x29cf;
		if(name.equals(CipherTableWorker.decryptString(chars, 5490 << 16 | 0x2628))) return true;
		chars = "".toCharArray();
		chars[3] ^= 0x23a4;
		if(name.equals(CipherTableWorker.decryptString(chars, 29449 << 16 | 0x1a5e))) return true;
		chars = "".toCharArray();
		chars[3] ^= 0x1cde;
		if(name.equals(CipherTableWorker.decryptString(chars, 7497 << 16 | 0x55e2))) return true;
		chars = "".toCharArray();
		chars[5] ^= 0x2565;
		if(name.equals(CipherTableWorker.decryptString(chars, 25196 << 16 | 0x38df))) return true;
		chars = "".toCharArray();
		chars[3] ^= 0x4b0c;
		if(name.equals(CipherTableWorker.decryptString(chars, 10545 << 16 | 0x2fdb))) return true;
		chars = "".toCharArray();
		chars[2] ^= 0x786a;
		if(name.equals(CipherTableWorker.decryptString(chars, 7713 << 16 | 0x7c12))) return true;
		chars = "".toCharArray();
		chars[3] ^= 0x35cd;
		if(name.equals(CipherTableWorker.decryptString(chars, 24357 << 16 | 0x7d54))) return true;
		chars = "".toCharArray();
		chars[3] ^= 0x78fd;
		if(name.equals(CipherTableWorker.decryptString(chars, 28698 << 16 | 0x663f))) return true;
		chars = "".toCharArray();
		chars[7] ^= 0x2e35;
		if(name.equals(CipherTableWorker.decryptString(chars, 20783 << 16 | 0x79b1))) return true;
		chars = "".toCharArray();
		chars[5] ^= 0x6195;
		if(name.equals(CipherTableWorker.decryptString(chars, 20373 << 16 | 0x55d1))) return true;
		chars = "".toCharArray();
		chars[5] ^= 0x64bf;
		if(name.equals(CipherTableWorker.decryptString(chars, 1502 << 16 | 0x632c))) return true;
		chars = "".toCharArray();
		chars[1] ^= 0x1cc4;
		if(name.equals(CipherTableWorker.decryptString(chars, 27394 << 16 | 0x5bf5))) return true;
		chars = "".toCharArray();
		chars[5] ^= 0x7d42;
		if(name.equals(CipherTableWorker.decryptString(chars, 11654 << 16 | 0x79e))) return true;
		chars = "".toCharArray();
		chars[0] ^= 0x6db4;
		if(name.equals(CipherTableWorker.decryptString(chars, 16931 << 16 | 0x3632))) return true;
		chars = "".toCharArray();
		chars[11] ^= 0x1538;
		if(name.equals(CipherTableWorker.decryptString(chars, 13217 << 16 | 0x1de3))) return true;
		chars = "".toCharArray();
		chars[9] ^= 0x1cb7;
		if(name.equals(CipherTableWorker.decryptString(chars, 8544 << 16 | 0x2848))) return true;
		chars = "".toCharArray();
		chars[4] ^= 0x6e2b;
		if(name.equals(CipherTableWorker.decryptString(chars, 29734 << 16 | 0x1e40))) return true;
		chars = "".toCharArray();
		chars[6] ^= 0x4614;
		if(name.equals(CipherTableWorker.decryptString(chars, 28680 << 16 | 0x25cb))) return true;
		chars = "".toCharArray();
		chars[4] ^= 0x472a;
		if(name.equals(CipherTableWorker.decryptString(chars, 3835 << 16 | 0x2d72))) return true;
		chars = "".toCharArray();
		chars[7] ^= 0x795b;
		if(name.equals(CipherTableWorker.decryptString(chars, 26856 << 16 | 0x63aa))) return true;
		chars = "".toCharArray();
		chars[5] ^= 0x3097;
		if(name.equals(CipherTableWorker.decryptString(chars, 28856 << 16 | 0x5096))) return true;
		chars = "".toCharArray();
		chars[5] ^= 0x787b;
		if(name.equals(CipherTableWorker.decryptString(chars, 1830 << 16 | 0x497a))) return true;
		chars = "".toCharArray();
		chars[6] ^= 0x5521;
		if(name.equals(CipherTableWorker.decryptString(chars, 27869 << 16 | 0x7caa))) return true;
		chars = "".toCharArray();
		chars[6] ^= 0x3658;
		if(name.equals(CipherTableWorker.decryptString(chars, 28593 << 16 | 0x2c89))) return true;
		chars = "".toCharArray();
		chars[5] ^= 0x165f;
		if(name.equals(CipherTableWorker.decryptString(chars, 13005 << 16 | 0x7ccf))) return true;
		chars = "".toCharArray();
		chars[1] ^= 0x307e;
		if(name.equals(CipherTableWorker.decryptString(chars, 17648 << 16 | 0x487e))) return true;
		chars = "".toCharArray();
		chars[0] ^= 0x5c0c;
		if(name.equals(CipherTableWorker.decryptString(chars, 13446 << 16 | 0x2b01))) return true;
		chars = "".toCharArray();
		chars[14] ^= 0x1d28;
		if(name.equals(CipherTableWorker.decryptString(chars, 3605 << 16 | 0x100))) return true;
		chars = "".toCharArray();
		chars[12] ^= 0x310e;
		if(name.equals(CipherTableWorker.decryptString(chars, 25757 << 16 | 0x6358))) return true;
		chars = "".toCharArray();
		chars[7] ^= 0x4571;
		if(name.equals(CipherTableWorker.decryptString(chars, 25226 << 16 | 0x1531))) return true;
		chars = "".toCharArray();
		chars[11] ^= 0x3fbd;
		if(name.equals(CipherTableWorker.decryptString(chars, 29142 << 16 | 0x1785))) return true;
		chars = "".toCharArray();
		chars[7] ^= 0x11b2;
		if(name.equals(CipherTableWorker.decryptString(chars, 6738 << 16 | 0x5e0b))) return true;
		chars = "".toCharArray();
		chars[0] ^= 0x7e4f;
		if(name.equals(CipherTableWorker.decryptString(chars, 21022 << 16 | 0x13b2))) return true;
		chars = "".toCharArray();
		chars[4] ^= 0x4fb7;
		if(name.equals(CipherTableWorker.decryptString(chars, 23148 << 16 | 0x7a66))) return true;
		chars = "".toCharArray();
		chars[3] ^= 0x7953;
		if(name.equals(CipherTableWorker.decryptString(chars, 1190 << 16 | 0x456))) return true;
		chars = "".toCharArray();
		chars[1] ^= 0x66c5;
		if(name.equals(CipherTableWorker.decryptString(chars, 5679 << 16 | 0x39d6))) return true;
		chars = "".toCharArray();
		chars[11] ^= 0x4ba0;
		if(name.equals(CipherTableWorker.decryptString(chars, 25217 << 16 | 0x328c))) return true;
		chars = "".toCharArray();
		chars[3] ^= 0x75f8;
		if(name.equals(CipherTableWorker.decryptString(chars, 11311 << 16 | 0x3563))) return true;
		chars = "".toCharArray();
		chars[7] ^= 0x7a68;
		if(name.equals(CipherTableWorker.decryptString(chars, 4723 << 16 | 0x110f))) return true;
		chars = "".toCharArray();
		chars[5] ^= 0x4a17;
		if(name.equals(CipherTableWorker.decryptString(chars, 2086 << 16 | 0x50ee))) return true;
		chars = "".toCharArray();
		chars[0] ^= 0x4281;
		if(name.equals(CipherTableWorker.decryptString(chars, 15353 << 16 | 0x20e2))) return true;
		// Reached only when no entry matched, which in mode 3 makes the watcher refresh the menu.
		return false;
	}
	/**
	 * Builds the labels in a local array and assigns it to strings only after all four slots are
	 * filled, so other threads never see a half-filled table. Four entries fix the mode cycle at 0
	 * through 3.
	 */
	public static void initStrings(){
		String[] values = new String[4];
		char[] chars = "".toCharArray();
		chars[0] ^= 0x6679;
		values[0] = LayoutWorker.decodeString(chars, 6174 << 16 | 0x5a66);
		chars = "".toCharArray();
		chars[5] ^= 0x568d;
		values[1] = LayoutWorker.decodeString(chars, 26925 << 16 | 0x3f20);
		chars = "".toCharArray();
		chars[2] ^= 0x66a5;
		values[2] = LayoutWorker.decodeString(chars, 14847 << 16 | 0x1660);
		chars = "".toCharArray();
		chars[6] ^= 0x183;
		values[3] = LayoutWorker.decodeString(chars, 25324 << 16 | 0x52f7);
		// Publishing the finished array last also means a second call replaces the table as a
		// whole, and the cycle length follows the new length.
		strings = values;
	}

	/**
	 * Returns the static fields to their starting values, with phase back at zero. It drops the
	 * thread reference but does not stop the thread, whose loop never ends. A later execute
	 * therefore starts another watcher, and strings must be filled again by initStrings before
	 * execute or getLabel reads it.
	 */
	public static void clearState(){
		worker = null;
		strings = null;
		phase = 0;
	}
}
