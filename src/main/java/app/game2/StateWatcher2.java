/*
 * Runs a stepped check on the game's menu selection. The label table that cinitclone fills at
 * class load has four entries, which sets how many steps exist. advance moves the shared state
 * index through those steps and wraps around, and describe joins a prefix with the current step's
 * label. The first advance on any instance starts a background thread that loops without end,
 * tests MainCanvas.menuScreen.selected against the current step's rule every 50 ms, and calls
 * reset(true) when the rule is broken. Step 0 has no rule, and clears empties all static fields,
 * so cinitclone must run again before advance or describe.
 */
package app.game2;

/**
 * Implements Runnable so that the instance passed to the Thread in advance supplies the polling
 * loop's body. Every field it uses is static, so all instances share the same step, labels and
 * thread.
 */
public class StateWatcher2 implements Action, Runnable {

    /**
     * Holds the polling thread; it is null until the first advance and again after clears. Because
     * the field is static, a second instance calling advance finds it set and starts nothing of
     * its own.
     */
    static Thread worker;

    /**
     * Step labels that describe reads by index. Their length, 4 after cinitclone, is the modulus
     * advance applies, so the steps run 0, 1, 2, 3 and back to 0. The field is null after clears.
     */
    public static String[] strings;

    /**
     * Current step index, written by whoever calls advance and read by the polling thread. run
     * treats 1, 2 and 3 as rules and every other value as no rule. The field is public, so a value
     * outside 0 to 3 stored directly makes describe throw ArrayIndexOutOfBoundsException.
     */
    public static int state;

    static {
        // Runs first during class initialization, before strings is filled and before any method
        // in this class can be called.
        Static.regClass(79);
        // Fills strings while the class initializes, so strings.length in advance and
        // strings[state] in describe are usable from the very first call.
        cinitclone();
    }

    /**
     * Builds a status text as a prefix followed by the current label. For example, with state 2
     * the result is the prefix string followed by strings[2]. strings must be non-null, so this
     * fails after clears until cinitclone runs again.
     */
    public static String describe() {
        // Collects the two parts in order, the prefix first and the label second, then turns them
        // into one String.
        StringBuffer buffer = new StringBuffer();
        // Starts a fresh buffer for the prefix, so no earlier call's change to the array is
        // carried over.
        char[] chars = "".toCharArray();
        // One element of the buffer is XORed with a fixed constant before the buffer goes to
        // decryptString. verify and cinitclone build each of their strings the same way.
        chars[0] ^= 0x5421;
        // The key is written as high << 16 | low. Because << binds tighter than |, 16835 fills the
        // upper 16 bits and 0x5624 the lower 16, giving one int key. The label for the current
        // step is appended after the returned prefix.
        return buffer.append(AesWorker.decryptString(chars, 16835 << 16 | 0x5624)).append(strings[state]).toString();
    }

    /**
     * Moves to the next step with wrap-around and starts the polling thread on first use. With
     * four labels, state 0 becomes 1 and 2 becomes 3, while 3 becomes 4 and then 0 after the
     * modulus.
     */
    public void advance() {
        // The null test means only the first call after load, or after clears, creates and starts
        // a thread. The thread starts before the increment, so its first pass may still see the
        // previous step.
        if (worker == null) {
            (worker = new Thread(this)).start();
        }
        // The increment and the modulus are two separate writes. Between them state briefly holds
        // 4, which the switch in run treats like step 0, with no rule.
        ++state;
        // Reading strings.length throws NullPointerException if clears ran and cinitclone has not
        // been called since.
        state %= strings.length;
        // Sets the transition's state field to 3 on every step change, whatever the new step is.
        MainCanvas.transition.state = 3;
    }

    /**
     * Body of the thread started in advance. The loop has no exit condition, so the thread runs
     * until an exception escapes this method or the process ends.
     */
    public void run() {
        // Polls every 50 ms and resets the menu screen once the check of the current state fails.
        while (true) {
            // Reads the shared step on each pass, so a call to advance changes the rule applied no
            // later than the next pass, about 50 ms later.
            switch (state) {
                // Step 1: with something selected, reset whenever the selection is not of kind 0.
                case 1: {
                    // A missing selection is never reset in any step; each rule is checked only
                    // once something is selected.
                    if (MainCanvas.menuScreen.selected != null) {
                        // Trace: kind 4 passes the first test, kind != 0, at once; kind 0 fails
                        // that test and is not equal to 3, 4 or 7. So in this step only kind 0 is
                        // left alone, and every nonzero kind resets.
                        if (MainCanvas.menuScreen.selected.kind != 0 || MainCanvas.menuScreen.selected.kind == 3 || MainCanvas.menuScreen.selected.kind == 4 || MainCanvas.menuScreen.selected.kind == 7) {
                            // The call repeats on every 50 ms pass for as long as the rule stays
                            // broken, since nothing here records that a reset already happened.
                            MainCanvas.menuScreen.reset(true);
                        }
                    }
                }
                // Without this break, step 1 would fall through and also apply the step 2 rule.
                break;
                // Step 2: reset when a kind 0 entry inside the current group is selected.
                case 2: {
                    if (MainCanvas.menuScreen.selected != null) {
                        // Example: if current.group is 5 and the selection has kind 0 and group 5,
                        // the menu resets. Kind 0 in group 6, or kind 1 in group 5, is left alone.
                        // Both operands are read from menuScreen on each pass.
                        if (MainCanvas.menuScreen.selected.kind == 0 && MainCanvas.menuScreen.current.group == MainCanvas.menuScreen.selected.group) {
                            MainCanvas.menuScreen.reset(true);
                        }
                    }
                }
                break;
                // Step 3: reset unless the selected entry's text is one of the entries verify
                // accepts.
                case 3: {
                    if (MainCanvas.menuScreen.selected != null) {
                        // verify prints and rebuilds its candidate strings on every call, so this
                        // step does the most work per pass.
                        if (!verify(MainCanvas.menuScreen.selected.getText())) {
                            MainCanvas.menuScreen.reset(true);
                        }
                    }
                }
                break;
                // Step 0 and every other value, including the brief 4 inside advance, apply no
                // rule, and the thread only sleeps.
                default:
                    break;
            }
            // The catch swallows InterruptedException, so interrupting this thread only cuts one
            // sleep short and the loop keeps running.
            try {
                // This pause sets how quickly a broken rule is undone and how often verify runs
                // while step 3 is active.
                Thread.sleep(50);
            } catch (Exception e) {
            }
        }
    }

    // Returns true when the text matches one of the accepted entries.
    boolean verify(String text) {
        // Writes the text to standard output on every call, so in step 3 with a selection present
        // it prints about 20 times a second.
        System.out.println(text);
        // Only the first candidate is compared with this lowercased copy, which follows the
        // default locale's case rules. A null text reaches this call and throws
        // NullPointerException; nothing in run catches it, so the polling thread ends.
        String lowerText = text.toLowerCase();
        char[] chars = "".toCharArray();
        chars[0] ^= 0x7784;
        // First candidate. If the string decryptString returns is all lowercase, every casing of
        // the same letters passes. If it holds an uppercase letter, no input can match this test.
        if (!lowerText.equals(AesWorker.decryptString(chars, 32598 << 16 | 0x128))) {
            // Each candidate starts from a new array, so the XOR applied for the previous
            // candidate does not carry into the next call.
            chars = "".toCharArray();
            chars[5] ^= 0x60b0;
            // From here on, each candidate is compared with the text exactly as given.
            // String.equals compares char by char with case, and a null argument makes it return
            // false.
            if (!text.equals(AesWorker.decryptString(chars, 17085 << 16 | 0x497f))) {
                chars = "".toCharArray();
                chars[11] ^= 0x7b66;
                // Each test is nested inside the failure branch of the one before. So a test runs
                // only when all earlier tests failed, and the first match skips every later call
                // to decryptString.
                if (!text.equals(AesWorker.decryptString(chars, 28273 << 16 | 0x19ec))) {
                    chars = "".toCharArray();
                    chars[3] ^= 0x2895;
                    if (!text.equals(AesWorker.decryptString(chars, 30038 << 16 | 0x65ba))) {
                        chars = "".toCharArray();
                        chars[7] ^= 0x50e0;
                        if (!text.equals(AesWorker.decryptString(chars, 18728 << 16 | 0x2c26))) {
                            chars = "".toCharArray();
                            chars[7] ^= 0x6cbd;
                            if (!text.equals(AesWorker.decryptString(chars, 21394 << 16 | 0x4e80))) {
                                chars = "".toCharArray();
                                chars[2] ^= 0x1a2d;
                                if (!text.equals(AesWorker.decryptString(chars, 13996 << 16 | 0x7601))) {
                                    chars = "".toCharArray();
                                    chars[1] ^= 0x6b3a;
                                    if (!text.equals(AesWorker.decryptString(chars, 25413 << 16 | 0x276d))) {
                                        chars = "".toCharArray();
                                        chars[0] ^= 0x3ed8;
                                        if (!text.equals(AesWorker.decryptString(chars, 6513 << 16 | 0x549a))) {
                                            chars = "".toCharArray();
                                            chars[10] ^= 0x4b04;
                                            if (!text.equals(AesWorker.decryptString(chars, 22930 << 16 | 0x1880))) {
                                                chars = "".toCharArray();
                                                chars[0] ^= 0x52ef;
                                                if (!text.equals(AesWorker.decryptString(chars, 720 << 16 | 0x22e2))) {
                                                    chars = "".toCharArray();
                                                    chars[8] ^= 0x78c4;
                                                    // No candidate is kept between calls. Each one is
                                                    // rebuilt on every call, so the cost grows with how
                                                    // far down the list the text matches.
                                                    if (!text.equals(AesWorker.decryptString(chars, 25112 << 16 | 0x3fb1))) {
                                                        chars = "".toCharArray();
                                                        chars[0] ^= 0x339a;
                                                        if (!text.equals(AesWorker.decryptString(chars, 5696 << 16 | 0x9ad))) {
                                                            chars = "".toCharArray();
                                                            chars[1] ^= 0x40f;
                                                            if (!text.equals(AesWorker.decryptString(chars, 18780 << 16 | 0xb75))) {
                                                                chars = "".toCharArray();
                                                                chars[8] ^= 0x278f;
                                                                if (!text.equals(AesWorker.decryptString(chars, 29239 << 16 | 0x68e3))) {
                                                                    chars = "".toCharArray();
                                                                    chars[16] ^= 0x212a;
                                                                    if (!text.equals(AesWorker.decryptString(chars, 4288 << 16 | 0x4fa0))) {
                                                                        chars = "".toCharArray();
                                                                        chars[0] ^= 0x345f;
                                                                        if (!text.equals(AesWorker.decryptString(chars, 11931 << 16 | 0x5c2e))) {
                                                                            chars = "".toCharArray();
                                                                            chars[14] ^= 0x1365;
                                                                            if (!text.equals(AesWorker.decryptString(chars, 4742 << 16 | 0x5bfa))) {
                                                                                chars = "".toCharArray();
                                                                                chars[4] ^= 0x6919;
                                                                                if (!text.equals(AesWorker.decryptString(chars, 15835 << 16 | 0x4215))) {
                                                                                    chars = "".toCharArray();
                                                                                    chars[12] ^= 0x1953;
                                                                                    if (!text.equals(AesWorker.decryptString(chars, 20012 << 16 | 0x3204))) {
                                                                                        chars = "".toCharArray();
                                                                                        chars[10] ^= 0x77b3;
                                                                                        if (!text.equals(AesWorker.decryptString(chars, 16113 << 16 | 0x51))) {
                                                                                            chars = "".toCharArray();
                                                                                            chars[6] ^= 0x31c8;
                                                                                            if (!text.equals(AesWorker.decryptString(chars, 10814 << 16 | 0x7fd1))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[6] ^= 0x6b1b;
                                                                                                // Candidate order changes only how many calls to
                                                                                                // decryptString happen before a match, not the
                                                                                                // result, because any match yields true.
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 5579 << 16 | 0x1855))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[17] ^= 0x4ec2;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 27000 << 16 | 0x7518))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[11] ^= 0x47bb;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 16336 << 16 | 0x6201))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[5] ^= 0x56bd;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 16921 << 16 | 0xb4c))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[1] ^= 0x5205;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 16103 << 16 | 0x7940))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[4] ^= 0x3d8e;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 8734 << 16 | 0x63ce))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[3] ^= 0x56b2;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 15931 << 16 | 0x7dbc))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[6] ^= 0x3624;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 2848 << 16 | 0x92b))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[0] ^= 0x70ef;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 29330 << 16 | 0x52af))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[5] ^= 0x3686;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 15009 << 16 | 0x4429))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[8] ^= 0x1341;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 17842 << 16 | 0x3265))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[1] ^= 0x6cd9;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 6908 << 16 | 0x4cb7))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[0] ^= 0x52e8;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 5812 << 16 | 0x5ee5))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[1] ^= 0x3720;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 14246 << 16 | 0x5986))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[10] ^= 0x4d96;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 20457 << 16 | 0x2439))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[2] ^= 0x1267;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 19995 << 16 | 0x23b7))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[0] ^= 0x61d;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 28537 << 16 | 0xbbf))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[5] ^= 0x28e2;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 18373 << 16 | 0x37f8))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[9] ^= 0x59dd;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 10520 << 16 | 0x26c1))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[0] ^= 0x405f;
                                                                                                // Each candidate has its own array index, XOR
                                                                                                // constant and key, and the three belong together.
                                                                                                // Moving one of them to another candidate changes
                                                                                                // the string that candidate's call returns.
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 4930 << 16 | 0x4864))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[10] ^= 0x4ec9;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 29100 << 16 | 0x3a9a))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[4] ^= 0x58d;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 24813 << 16 | 0x172c))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[0] ^= 0x5882;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 31747 << 16 | 0x7ef2))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[2] ^= 0x4dc4;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 18806 << 16 | 0x532a))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[6] ^= 0x680e;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 10002 << 16 | 0x1807))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[9] ^= 0x59f2;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 4306 << 16 | 0x4e5e))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[3] ^= 0x37b8;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 20793 << 16 | 0x6ca4))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[3] ^= 0x29cf;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 5490 << 16 | 0x2628))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[3] ^= 0x23a4;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 29449 << 16 | 0x1a5e))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[3] ^= 0x1cde;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 7497 << 16 | 0x55e2))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[5] ^= 0x2565;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 25196 << 16 | 0x38df))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[3] ^= 0x4b0c;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 10545 << 16 | 0x2fdb))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[2] ^= 0x786a;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 7713 << 16 | 0x7c12))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[3] ^= 0x35cd;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 24357 << 16 | 0x7d54))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[3] ^= 0x78fd;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 28698 << 16 | 0x663f))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[7] ^= 0x2e35;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 20783 << 16 | 0x79b1))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[5] ^= 0x6195;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 20373 << 16 | 0x55d1))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[5] ^= 0x64bf;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 1502 << 16 | 0x632c))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[1] ^= 0x1cc4;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 27394 << 16 | 0x5bf5))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[5] ^= 0x7d42;
                                                                                                // A new candidate goes in as one more array, XOR and
                                                                                                // key block at the innermost level, just above
                                                                                                // return false. A miss then still reaches false only
                                                                                                // after every test has failed.
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 11654 << 16 | 0x79e))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[0] ^= 0x6db4;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 16931 << 16 | 0x3632))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[11] ^= 0x1538;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 13217 << 16 | 0x1de3))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[9] ^= 0x1cb7;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 8544 << 16 | 0x2848))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[4] ^= 0x6e2b;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 29734 << 16 | 0x1e40))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[6] ^= 0x4614;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 28680 << 16 | 0x25cb))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[4] ^= 0x472a;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 3835 << 16 | 0x2d72))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[7] ^= 0x795b;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 26856 << 16 | 0x63aa))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[5] ^= 0x3097;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 28856 << 16 | 0x5096))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[5] ^= 0x787b;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 1830 << 16 | 0x497a))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[6] ^= 0x5521;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 27869 << 16 | 0x7caa))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[6] ^= 0x3658;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 28593 << 16 | 0x2c89))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[5] ^= 0x165f;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 13005 << 16 | 0x7ccf))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[1] ^= 0x307e;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 17648 << 16 | 0x487e))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[0] ^= 0x5c0c;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 13446 << 16 | 0x2b01))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[14] ^= 0x1d28;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 3605 << 16 | 0x100))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[12] ^= 0x310e;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 25757 << 16 | 0x6358))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[7] ^= 0x4571;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 25226 << 16 | 0x1531))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[11] ^= 0x3fbd;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 29142 << 16 | 0x1785))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[7] ^= 0x11b2;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 6738 << 16 | 0x5e0b))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[0] ^= 0x7e4f;
                                                                                                // Every key keeps the high << 16 | low form. Each
                                                                                                // high half here is below 32768 and each low half
                                                                                                // below 0x10000, so each packed key is a
                                                                                                // non-negative int and the halves never overlap.
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 21022 << 16 | 0x13b2))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[4] ^= 0x4fb7;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 23148 << 16 | 0x7a66))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[3] ^= 0x7953;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 1190 << 16 | 0x456))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[1] ^= 0x66c5;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 5679 << 16 | 0x39d6))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[11] ^= 0x4ba0;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 25217 << 16 | 0x328c))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[3] ^= 0x75f8;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 11311 << 16 | 0x3563))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[7] ^= 0x7a68;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 4723 << 16 | 0x110f))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[5] ^= 0x4a17;
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 2086 << 16 | 0x50ee))) {
                                                                                                chars = "".toCharArray();
                                                                                                chars[0] ^= 0x4281;
                                                                                                // Last candidate; failing this test is the only way
                                                                                                // to reach return false.
                                                                                                if (!text.equals(AesWorker.decryptString(chars, 15353 << 16 | 0x20e2))) {
                                                                                                // Reached only when the text equals none of the
                                                                                                // candidates, which in step 3 makes run call
                                                                                                // reset(true).
                                                                                                return false;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A successful equals skips the body of its if, so control leaves all the enclosing blocks
        // and arrives here.
        return true;
    }

    /**
     * Fills strings with four labels. Each one comes from KeyThread.decryptChars, called with a
     * fresh buffer that has one element XORed and a packed high << 16 | low key. The method is
     * public and static, so it can be called after clears to restore the labels before advance or
     * describe is used.
     */
    public static void cinitclone() {
        // Size 4 becomes strings.length and therefore the number of steps advance cycles through.
        // An extra label would add a step, but only steps 1 to 3 have rules in run.
        String[] values = new String[4];
        char[] chars = "".toCharArray();
        chars[0] ^= 0x6679;
        // Label for step 0, the step with no rule in run.
        values[0] = KeyThread.decryptChars(chars, 6174 << 16 | 0x5a66);
        chars = "".toCharArray();
        chars[5] ^= 0x568d;
        // Label for step 1, which resets any selection of nonzero kind.
        values[1] = KeyThread.decryptChars(chars, 26925 << 16 | 0x3f20);
        chars = "".toCharArray();
        chars[2] ^= 0x66a5;
        // Label for step 2, which resets a kind 0 selection in the current group.
        values[2] = KeyThread.decryptChars(chars, 14847 << 16 | 0x1660);
        chars = "".toCharArray();
        chars[6] ^= 0x183;
        // Label for step 3, which resets when verify rejects the selected text.
        values[3] = KeyThread.decryptChars(chars, 25324 << 16 | 0x52f7);
        // Assigned only after all four entries are set, so within this thread strings never refers
        // to a partly filled array.
        strings = values;
    }

    /**
     * Returns the static fields to their starting values but does not stop a running polling
     * thread. That thread keeps looping, and because worker becomes null, the next advance starts
     * a second thread beside it.
     */
    public static void clears() {
        // Clearing the reference is what lets the next advance create and start a new thread.
        worker = null;
        // After this, advance and describe throw NullPointerException until cinitclone runs again.
        strings = null;
        // Step 0 has no rule, so a polling thread that is still running only sleeps until advance
        // is called again.
        state = 0;
    }

}
