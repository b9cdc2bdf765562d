/*
 * Runs a background poller that watches the game's small screen and closes it according to a mode
 * chosen by cycling a shared static index. The class initializer loads four labels, and advance
 * both starts the single polling thread on first use and moves the index to the next label. run
 * reads that same static index every 50 ms to pick a closing rule, and for mode 3 asks isAllowed
 * whether the small screen's name is on a fixed list. clears resets the shared statics, after
 * which initLabels must run again before advance or getLabel can use labels.
 */
package game2;

public class StatusPoller implements Action, Runnable {
    /**
     * Polling thread, created lazily by advance; a null value is what lets advance start a new
     * one.
     */
    static Thread t;
    /**
     * Mode labels, one per value of index; initLabels fills four entries, so modes run 0 to 3.
     */
    public static String[] labels;
    /**
     * Current mode, written by advance on the caller's thread and read by run on the poller thread
     * without synchronization; 0 means no screen is ever closed.
     */
    public static int index;

    static {
        // Runs once at class load, before any static member is used.
        Static.regClass(81);
        // Loading the labels here means advance can take labels.length straight away on first
        // call.
        StatusPoller.initLabels();
    }
    
    /**
     * Builds the display text for the current mode by appending labels[index] to a decoded prefix;
     * index must lie within labels, which advance keeps true through its modulo.
     */
    public static String getLabel() {
        char[] cs = "".toCharArray();
        cs[2] ^= 0x560;
        // The key argument packs two 16-bit halves into one int: the first number shifted left by
        // 16 forms the high half and the hex literal the low half, as in every decryptString call
        // in this class.
        return new StringBuffer().append(
                TextDecoder.decryptString(cs, 11470
                        << 16 | 0x3493)).append(labels[index])
                                .toString();
    }

    /**
     * Steps to the next mode and, on the first call only, starts the polling thread that acts on
     * it.
     */
    public void advance() {
        // Only a null check guards the start, so one thread runs per class lifetime until clears
        // nulls t again.
        if (null == t) {
            t = new Thread(this);
            t.start();
        }
        // Increment then modulo wraps the mode: with four labels, index 3 becomes 4 and then 0, so
        // the cycle runs 0, 1, 2, 3, 0.
        index++;
        // labels must be non-null here; clears sets it to null, and only initLabels restores it.
        index = index % labels.length;
        // Sets the canvas transition field to 3 on every mode change, including the first one.
        GameCanvas.transition.index = 3;
    }

    // Polls every 50 ms and closes the small screen according to the selected mode.
    public void run() {
        // The loop has no exit condition, so the thread lives until the program ends.
        while(true) {
            // Reads the shared index afresh each pass, so a mode change made by advance takes
            // effect within about one 50 ms tick.
            switch(index) {
                // Mode 1 closes the small screen whenever its state is anything other than 0.
                case 1:
                    // The null check comes first so that state is never read from a missing small
                    // screen.
                    if (null != GameCanvas.gameScreen.smallScreen
                            && (GameCanvas.gameScreen.smallScreen.state != 0
                            || GameCanvas.gameScreen.smallScreen.state == 3
                            || GameCanvas.gameScreen.smallScreen.state == 4
                            || GameCanvas.gameScreen.smallScreen.state == 7)) {
                        // close is passed true in all three modes.
                        GameCanvas.gameScreen.close(true);
                    }
                    break;
                // Mode 2 closes the small screen only when its state is 0 and the current screen
                // has the same id, meaning the small screen is the one in front.
                case 2:
                    if (null != GameCanvas.gameScreen.smallScreen
                            && GameCanvas.gameScreen.smallScreen.state == 0
                            && GameCanvas.gameScreen.currentScreen.id == 
                            GameCanvas.gameScreen.smallScreen.id) {
                        GameCanvas.gameScreen.close(true);
                    }
                    break;
                // Mode 3 closes any small screen whose name isAllowed rejects, so names on the
                // list stay open.
                case 3:
                    // getName is called on every tick while a small screen is present, so
                    // isAllowed runs, and prints, about twenty times a second.
                    if (null != GameCanvas.gameScreen.smallScreen
                            && !isAllowed(GameCanvas.gameScreen.smallScreen.getName())) {
                        GameCanvas.gameScreen.close(true);
                    }
                    break;
                // Mode 0 and any other value leave the screens untouched but keep the loop
                // polling.
                default:
                    break;
            }

            // Sleeping after each check sets the polling rate and keeps the loop from spinning the
            // processor.
            try {
                // Any exception, including an interrupt, is swallowed and polling continues on the
                // next pass.
                Thread.sleep(50L);
            } catch(Exception e) {}
        }

    }
    
    // Whether the name matches one of the listed names; only the first one is compared in lower case.
    boolean isAllowed(String s) {
        // Writes each name checked to standard output before any comparison takes place.
        System.out.println(s);
        // A null name fails here, because toLowerCase is called on it directly.
        String rs = s.toLowerCase();
        char[] cs = "".toCharArray();
        cs[5] ^= 0x6e43;
        // The lowered copy is used only in this first comparison; every later check compares the
        // original string case-sensitively.
        if (rs.equals(TextDecoder.decryptString(cs, 23058 << 16 | 0x4a04))) return true;
        cs = "".toCharArray();
        cs[6] ^= 0x394a;
        // Each check rebuilds a char array, decodes one list entry and returns true on the first
        // match, so the order of checks changes only how soon the method returns, never its
        // result.
        if (s.equals(TextDecoder.decryptString(cs, 11853 << 16 | 0x15d5))) return true;
        cs = "".toCharArray();
        cs[2] ^= 0x7d2b;
        if (s.equals(TextDecoder.decryptString(cs, 27301 << 16 | 0x7445))) return true;
        cs = "".toCharArray();
        cs[1] ^= 0x2f54;
        if (s.equals(TextDecoder.decryptString(cs, 30027 << 16 | 0x453))) return true;
        cs = "".toCharArray();
        cs[15] ^= 0x7aa5;
        if (s.equals(TextDecoder.decryptString(cs, 21787 << 16 | 0x473f))) return true;
        cs = "".toCharArray();
        cs[0] ^= 0x4d58;
        if (s.equals(TextDecoder.decryptString(cs, 1089 << 16 | 0x27d0))) return true;
        cs = "".toCharArray();
        cs[4] ^= 0x3c84;
        if (s.equals(TextDecoder.decryptString(cs, 31228 << 16 | 0xfd4))) return true;
        cs = "".toCharArray();
        cs[0] ^= 0x60b;
        if (s.equals(TextDecoder.decryptString(cs, 26297 << 16 | 0x14a1))) return true;
        cs = "".toCharArray();
        cs[3] ^= 0x54c;
        if (s.equals(TextDecoder.decryptString(cs, 15339 << 16 | 0x5467))) return true;
        cs = "".toCharArray();
        cs[17] ^= 0x1d8f;
        if (s.equals(TextDecoder.decryptString(cs, 9981 << 16 | 0x4c2b))) return true;
        cs = "".toCharArray();
        cs[1] ^= 0xab;
        if (s.equals(TextDecoder.decryptString(cs, 14103 << 16 | 0x78d7))) return true;
        cs = "".toCharArray();
        cs[11] ^= 0x774a;
        if (s.equals(TextDecoder.decryptString(cs, 18805 << 16 | 0x5965))) return true;
        cs = "".toCharArray();
        cs[3] ^= 0x444d;
        if (s.equals(TextDecoder.decryptString(cs, 19855 << 16 | 0x32e3))) return true;
        cs = "".toCharArray();
        cs[1] ^= 0x7de3;
        if (s.equals(TextDecoder.decryptString(cs, 30067 << 16 | 0x73ca))) return true;
        cs = "".toCharArray();
        cs[0] ^= 0x3f45;
        if (s.equals(TextDecoder.decryptString(cs, 6254 << 16 | 0x3e12))) return true;
        cs = "".toCharArray();
        cs[9] ^= 0x462b;
        if (s.equals(TextDecoder.decryptString(cs, 25620 << 16 | 0x37d2))) return true;
        cs = "".toCharArray();
        cs[16] ^= 0x1efb;
        if (s.equals(TextDecoder.decryptString(cs, 30869 << 16 | 0x1602))) return true;
        cs = "".toCharArray();
        cs[2] ^= 0x5632;
        if (s.equals(TextDecoder.decryptString(cs, 29848 << 16 | 0x2bb1))) return true;
        cs = "".toCharArray();
        cs[7] ^= 0x5a42;
        if (s.equals(TextDecoder.decryptString(cs, 22916 << 16 | 0x79b0))) return true;
        cs = "".toCharArray();
        cs[16] ^= 0x38ff;
        if (s.equals(TextDecoder.decryptString(cs, 13177 << 16 | 0x902))) return true;
        cs = "".toCharArray();
        cs[0] ^= 0x5b2e;
        if (s.equals(TextDecoder.decryptString(cs, 12088 << 16 | 0x3dc6))) return true;
        cs = "".toCharArray();
        cs[8] ^= 0x1936;
        if (s.equals(TextDecoder.decryptString(cs, 16679 << 16 | 0xb86))) return true;
        cs = "".toCharArray();
        cs[8] ^= 0x684f;
        if (s.equals(TextDecoder.decryptString(cs, 854 << 16 | 0x34eb))) return true;
        cs = "".toCharArray();
        cs[14] ^= 0x5e02;
        if (s.equals(TextDecoder.decryptString(cs, 12781 << 16 | 0xc14))) return true;
        cs = "".toCharArray();
        cs[12] ^= 0x2334;
        if (s.equals(TextDecoder.decryptString(cs, 31116 << 16 | 0x391c))) return true;
        cs = "".toCharArray();
        cs[15] ^= 0x4915;
        if (s.equals(TextDecoder.decryptString(cs, 685 << 16 | 0x7f39))) return true;
        cs = "".toCharArray();
        cs[8] ^= 0x3e5;
        if (s.equals(TextDecoder.decryptString(cs, 24021 << 16 | 0x709a))) return true;
        cs = "".toCharArray();
        cs[5] ^= 0x7e1e;
        if (s.equals(TextDecoder.decryptString(cs, 21 << 16 | 0x5bd4))) return true;
        cs = "".toCharArray();
        cs[3] ^= 0x5bb9;
        if (s.equals(TextDecoder.decryptString(cs, 14698 << 16 | 0x643e))) return true;
        cs = "".toCharArray();
        cs[9] ^= 0x573;
        if (s.equals(TextDecoder.decryptString(cs, 30099 << 16 | 0x6d33))) return true;
        cs = "".toCharArray();
        cs[4] ^= 0x4d4f;
        if (s.equals(TextDecoder.decryptString(cs, 23134 << 16 | 0x1f14))) return true;
        cs = "".toCharArray();
        cs[2] ^= 0x2ccb;
        if (s.equals(TextDecoder.decryptString(cs, 16452 << 16 | 0xe28))) return true;
        cs = "".toCharArray();
        cs[12] ^= 0x1bb1;
        if (s.equals(TextDecoder.decryptString(cs, 26865 << 16 | 0x3e1f))) return true;
        cs = "".toCharArray();
        cs[0] ^= 0x7490;
        if (s.equals(TextDecoder.decryptString(cs, 7389 << 16 | 0x15b5))) return true;
        cs = "".toCharArray();
        cs[6] ^= 0x37ee;
        if (s.equals(TextDecoder.decryptString(cs, 26361 << 16 | 0x4ff0))) return true;
        cs = "".toCharArray();
        cs[3] ^= 0x3a4e;
        if (s.equals(TextDecoder.decryptString(cs, 13357 << 16 | 0x27bb))) return true;
        cs = "".toCharArray();
        cs[2] ^= 0x4875;
        if (s.equals(TextDecoder.decryptString(cs, 761 << 16 | 0x2a23))) return true;
        cs = "".toCharArray();
        cs[6] ^= 0x5fbe;
        if (s.equals(TextDecoder.decryptString(cs, 27435 << 16 | 0x7d4e))) return true;
        cs = "".toCharArray();
        cs[2] ^= 0x7871;
        if (s.equals(TextDecoder.decryptString(cs, 22284 << 16 | 0x7e94))) return true;
        cs = "".toCharArray();
        cs[5] ^= 0x16d7;
        if (s.equals(TextDecoder.decryptString(cs, 5970 << 16 | 0x6971))) return true;
        cs = "".toCharArray();
        cs[10] ^= 0x9dc;
        if (s.equals(TextDecoder.decryptString(cs, 22849 << 16 | 0x934))) return true;
        cs = "".toCharArray();
        cs[2] ^= 0x2417;
        if (s.equals(TextDecoder.decryptString(cs, 31658 << 16 | 0x448a))) return true;
        cs = "".toCharArray();
        cs[2] ^= 0x37ac;
        if (s.equals(TextDecoder.decryptString(cs, 19370 << 16 | 0x6d7c))) return true;
        cs = "".toCharArray();
        cs[4] ^= 0x5f55;
        if (s.equals(TextDecoder.decryptString(cs, 14216 << 16 | 0xb85))) return true;
        cs = "".toCharArray();
        cs[11] ^= 0x3f54;
        if (s.equals(TextDecoder.decryptString(cs, 11839 << 16 | 0xa0d))) return true;
        cs = "".toCharArray();
        cs[3] ^= 0x58eb;
        if (s.equals(TextDecoder.decryptString(cs, 23827 << 16 | 0x29a0))) return true;
        cs = "".toCharArray();
        cs[3] ^= 0x6244;
        if (s.equals(TextDecoder.decryptString(cs, 14889 << 16 | 0x554c))) return true;
        cs = "".toCharArray();
        cs[10] ^= 0x9c1;
        if (s.equals(TextDecoder.decryptString(cs, 31704 << 16 | 0x3fc7))) return true;
        cs = "".toCharArray();
        cs[11] ^= 0x75e7;
        if (s.equals(TextDecoder.decryptString(cs, 25274 << 16 | 0x208d))) return true;
        cs = "".toCharArray();
        cs[6] ^= 0x2a00;
        if (s.equals(TextDecoder.decryptString(cs, 6272 << 16 | 0x1f88))) return true;
        cs = "".toCharArray();
        cs[3] ^= 0x1ee4;
        if (s.equals(TextDecoder.decryptString(cs, 2042 << 16 | 0x69e1))) return true;
        cs = "".toCharArray();
        cs[1] ^= 0x5778;
        if (s.equals(TextDecoder.decryptString(cs, 2549 << 16 | 0x6e3f))) return true;
        cs = "".toCharArray();
        cs[10] ^= 0x453d;
        if (s.equals(TextDecoder.decryptString(cs, 11587 << 16 | 0x96f))) return true;
        cs = "".toCharArray();
        cs[3] ^= 0x6d09;
        if (s.equals(TextDecoder.decryptString(cs, 25058 << 16 | 0x4435))) return true;
        cs = "".toCharArray();
        cs[4] ^= 0x4a3c;
        if (s.equals(TextDecoder.decryptString(cs, 12303 << 16 | 0x7855))) return true;
        cs = "".toCharArray();
        cs[8] ^= 0x3ad5;
        if (s.equals(TextDecoder.decryptString(cs, 14698 << 16 | 0x223e))) return true;
        cs = "".toCharArray();
        cs[1] ^= 0x339f;
        if (s.equals(TextDecoder.decryptString(cs, 14107 << 16 | 0x59ef))) return true;
        cs = "".toCharArray();
        cs[2] ^= 0x688f;
        if (s.equals(TextDecoder.decryptString(cs, 6165 << 16 | 0x4de0))) return true;
        cs = "".toCharArray();
        cs[2] ^= 0x1fbe;
        if (s.equals(TextDecoder.decryptString(cs, 31457 << 16 | 0x7613))) return true;
        cs = "".toCharArray();
        cs[0] ^= 0x6acd;
        if (s.equals(TextDecoder.decryptString(cs, 29585 << 16 | 0x617e))) return true;
        cs = "".toCharArray();
        cs[1] ^= 0x2034;
        if (s.equals(TextDecoder.decryptString(cs, 16728 << 16 | 0x1df5))) return true;
        cs = "".toCharArray();
        cs[7] ^= 0x1643;
        if (s.equals(TextDecoder.decryptString(cs, 17083 << 16 | 0x417c))) return true;
        cs = "".toCharArray();
        cs[0] ^= 0x488d;
        if (s.equals(TextDecoder.decryptString(cs, 17715 << 16 | 0x5a43))) return true;
        cs = "".toCharArray();
        cs[4] ^= 0x531b;
        if (s.equals(TextDecoder.decryptString(cs, 16256 << 16 | 0x8cb))) return true;
        cs = "".toCharArray();
        cs[3] ^= 0x702f;
        if (s.equals(TextDecoder.decryptString(cs, 20501 << 16 | 0x736c))) return true;
        cs = "".toCharArray();
        cs[4] ^= 0x72b4;
        if (s.equals(TextDecoder.decryptString(cs, 18677 << 16 | 0x1c41))) return true;
        cs = "".toCharArray();
        cs[7] ^= 0x7fa4;
        if (s.equals(TextDecoder.decryptString(cs, 4268 << 16 | 0x6ea4))) return true;
        cs = "".toCharArray();
        cs[11] ^= 0x1f47;
        if (s.equals(TextDecoder.decryptString(cs, 8689 << 16 | 0x2500))) return true;
        cs = "".toCharArray();
        cs[5] ^= 0x5656;
        if (s.equals(TextDecoder.decryptString(cs, 27356 << 16 | 0x379d))) return true;
        cs = "".toCharArray();
        cs[5] ^= 0x7aa5;
        if (s.equals(TextDecoder.decryptString(cs, 7330 << 16 | 0x40c3))) return true;
        cs = "".toCharArray();
        cs[7] ^= 0x3817;
        if (s.equals(TextDecoder.decryptString(cs, 19768 << 16 | 0x5c40))) return true;
        cs = "".toCharArray();
        cs[2] ^= 0x4b33;
        if (s.equals(TextDecoder.decryptString(cs, 32711 << 16 | 0x70f9))) return true;
        cs = "".toCharArray();
        cs[6] ^= 0x7813;
        if (s.equals(TextDecoder.decryptString(cs, 3675 << 16 | 0x3f11))) return true;
        cs = "".toCharArray();
        cs[3] ^= 0x6e2a;
        if (s.equals(TextDecoder.decryptString(cs, 23628 << 16 | 0x3dc0))) return true;
        cs = "".toCharArray();
        cs[0] ^= 0x6a52;
        if (s.equals(TextDecoder.decryptString(cs, 516 << 16 | 0x58b8))) return true;
        cs = "".toCharArray();
        cs[4] ^= 0x6476;
        if (s.equals(TextDecoder.decryptString(cs, 6490 << 16 | 0x2fae))) return true;
        cs = "".toCharArray();
        cs[7] ^= 0x3d02;
        if (s.equals(TextDecoder.decryptString(cs, 27100 << 16 | 0x6afa))) return true;
        cs = "".toCharArray();
        cs[13] ^= 0x4f71;
        if (s.equals(TextDecoder.decryptString(cs, 14721 << 16 | 0xa89))) return true;
        cs = "".toCharArray();
        cs[9] ^= 0x2542;
        if (s.equals(TextDecoder.decryptString(cs, 20383 << 16 | 0x6155))) return true;
        cs = "".toCharArray();
        cs[3] ^= 0x29cd;
        if (s.equals(TextDecoder.decryptString(cs, 19548 << 16 | 0x1011))) return true;
        cs = "".toCharArray();
        cs[4] ^= 0x7f0d;
        if (s.equals(TextDecoder.decryptString(cs, 2552 << 16 | 0x4664))) return true;
        cs = "".toCharArray();
        cs[7] ^= 0x7c32;
        if (s.equals(TextDecoder.decryptString(cs, 8640 << 16 | 0x1d84))) return true;
        cs = "".toCharArray();
        cs[0] ^= 0x2a98;
        if (s.equals(TextDecoder.decryptString(cs, 31898 << 16 | 0x6834))) return true;
        cs = "".toCharArray();
        cs[4] ^= 0x29c5;
        if (s.equals(TextDecoder.decryptString(cs, 29840 << 16 | 0x29c8))) return true;
        cs = "".toCharArray();
        cs[10] ^= 0x4cba;
        if (s.equals(TextDecoder.decryptString(cs, 32331 << 16 | 0x5e73))) return true;
        cs = "".toCharArray();
        cs[12] ^= 0x792e;
        if (s.equals(TextDecoder.decryptString(cs, 9075 << 16 | 0x322e))) return true;
        cs = "".toCharArray();
        cs[12] ^= 0x4558;
        if (s.equals(TextDecoder.decryptString(cs, 27063 << 16 | 0x1d8b))) return true;
        cs = "".toCharArray();
        cs[10] ^= 0x6e22;
        if (s.equals(TextDecoder.decryptString(cs, 21880 << 16 | 0x9e9))) return true;
        cs = "".toCharArray();
        cs[11] ^= 0x1a39;
        if (s.equals(TextDecoder.decryptString(cs, 27531 << 16 | 0x1611))) return true;
        cs = "".toCharArray();
        cs[0] ^= 0x4d3b;
        if (s.equals(TextDecoder.decryptString(cs, 7731 << 16 | 0x6a11))) return true;
        // Reached only when no entry matched, which in mode 3 makes run close the small screen.
        return false;
    }
    
    /**
     * Decodes the four mode labels into a new array and publishes it with a single assignment at
     * the end.
     */
    public static void initLabels() {
        // The array size of four sets labels.length, which is the modulus advance uses to wrap the
        // mode.
        String [] t = new String[4];
        char[] cs = "".toCharArray();
        cs[0] ^= 0x7fdb;
        t[0] = TextDecoder.decryptString(cs, 29926 << 16 | 0x46);
        char[] cs1 = "".toCharArray();
        cs1[13] ^= 0x2740;
        t[1] = TextDecoder.decryptString(cs1, 5947 << 16 | 0x2db1);
        char[] cs2 = "".toCharArray();
        cs2[1] ^= 0x2e29;
        t[2] = TextDecoder.decryptString(cs2, 21849
                << 16 | 0x7485);
        char[] cs3 = "".toCharArray();
        cs3[7] ^= 0x18b9;
        t[3] = TextDecoder.decryptString(cs3, 20703
                << 16 | 0x4ef4);
        // Assigning labels only after all four entries are filled means no reader sees a partly
        // built array through this field.
        labels = t;
    }

    /**
     * Resets the shared statics to their starting values; a poller thread that is already running
     * keeps going, because only the reference to it is dropped.
     */
    public static void clears() {
        // With t null, the next advance starts a new polling thread.
        t = null;
        // labels stays null until initLabels runs again; advance and getLabel both read it.
        labels = null;
        // Resets the mode to 0, so any running poller stops closing screens from its next pass.
        index = 0;
    }
}
