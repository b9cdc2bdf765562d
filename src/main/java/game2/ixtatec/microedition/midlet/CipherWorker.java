/*
 * Decodes char arrays in place by XOR with a keystream and caches the results, keyed by their
 * encoded text. The keystream comes from a block function built on the AES S-box and round tables.
 * It runs in output-feedback fashion: each 128-bit output becomes the next input and supplies
 * eight chars. initTables builds the tables, key schedule and seed words once, on first use, by
 * running numbered steps of runStep on the calling thread and on short-lived CipherWorker threads.
 * It then publishes the finished array through the volatile tables field. The seed also mixes in a
 * hash of one stack frame's class and method, so the decoded text depends on the call path.
 */
package game2.ixtatec.microedition.midlet;

import game2.Static;
import game2.util.cache.BoundedCache;

import java.math.BigInteger;

public class CipherWorker extends Thread {
    /**
     * Slots: 0 is the S-box, 1 to 4 are the round lookup tables, 5 the expanded round keys, 6 four
     * seed words, 7 the stack frame index hashed into the seed, and 8 scratch passed between
     * steps. It is assigned only at the end of initTables, after every worker has been joined.
     */
    private static volatile Object[] tables;
    /**
     * The runStep case this thread runs, and the shared table array it works on.
     */
    private final int step;
    private final Object[] arr;
    /**
     * One-element mailbox that steps 8 and 7 use to hand BigIntegers across threads; the array is
     * also the monitor they synchronize on.
     */
    private static BigInteger[] slot;

    static {
        Static.regClass(99);
        cinitclone();
    }

    /**
     * Creates the mailbox and a fresh cache bounded to 96 entries. It leaves tables alone, so a
     * null tables still triggers a rebuild on the next decode.
     */
    public static void cinitclone() {
        slot = new BigInteger[1];
        cache = new BoundedCache<String, String>(96);
    }

    CipherWorker(int step, Object[] arr) {
        this.step = step;
        this.arr = arr;
    }

    /**
     * Thread.join does not carry an exception back, so a step that throws ends only this worker.
     */
    @Override
    public void run() {
        runStep(step, arr);
    }

    /**
     * Maps encoded text, captured before decoding, to decoded text.
     */
    private static volatile BoundedCache<String, String> cache;

    /**
     * Overwrites encoded, which must be a char[], with its decoded chars and returns them as a
     * String. k is mixed into the third seed word, so the same array with another k gives other
     * text. A cache hit returns early and leaves the array untouched.
     */
    static final String decodeString(Object encoded, final int k) {
        BoundedCache lcache = cache;
        // The key is copied from the still-encoded chars because the loop below overwrites the
        // same array.
        String key = new String((char[]) encoded);
        if (lcache.get(key) != null) {
            return cache.get(key);
        }
        int i = k, j;
        // Callers arriving here together can each run initTables; whichever finishes last
        // publishes its array.
        if (tables == null) {
            initTables();
        }


        // generate key for this call
        StackTraceElement[] e = Thread.currentThread().getStackTrace();
        // Hashes the class name plus method name of the frame at the index that findCallerIndex
        // stored in slot 7.
        int kk = (e[(Integer) tables[7]].getClassName() + e[(Integer) tables[7]].getMethodName()).hashCode();
        int[] keys = (int[]) tables[6];
        // The four seed words form the first 128-bit block; k2 also takes the caller's k, which i
        // holds at this point.
        int k0 = kk ^ keys[0], k1 = kk ^ keys[1], k2 = kk ^ keys[2] ^ i, k3 =
                kk ^ keys[3];
        int[] ekeys = (int[]) tables[5];
        int[] e0 = (int[]) tables[1];
        int[] e1 = (int[]) tables[2];
        int[] e2 = (int[]) tables[3];
        int[] e3 = (int[]) tables[4];
        byte[] bs = (byte[]) tables[0];
        char[] arr = (char[]) encoded;

        int len = arr.length;
        // on failure the characters decoded so far are kept
        try {
            // Every eighth char, the block function replaces the current block with its output,
            // which covers the next eight chars. With len 10, blocks are produced at i 0 and 8,
            // and chars 8 and 9 use only k0.
            for (i = 0; i < len; i++) {
                if (i % 8 == 0) {
                    // Initial key addition with round keys 0 to 3.
                    int a0 = k0 ^ ekeys[0], a1 = k1 ^ ekeys[1], a2 =
                            k2 ^ ekeys[2], a3 = k3 ^ ekeys[3], b0, b1, b2, b3;
                    // j advances by 8 per pass, once in the body and once in the header. Passes
                    // start at 4, 12, 20 and 28 and make eight full rounds with round keys 4 to
                    // 35; j leaves the loop at 36.
                    for (j = 4; j < 36; j += 4) {
                        b0 = ((e0[a0 & 0xff] ^ e1[(a1 >> 8) & 0xff] ^ e2[(a2 >> 16) & 0xff] ^ e3[a3 >>> 24]) ^ ekeys[j]);
                        b1 = ((e0[a1 & 0xff] ^ e1[(a2 >> 8) & 0xff] ^ e2[(a3 >> 16) & 0xff] ^ e3[a0 >>> 24]) ^ ekeys[j + 1]);
                        b2 = ((e0[a2 & 0xff] ^ e1[(a3 >> 8) & 0xff] ^ e2[(a0 >> 16) & 0xff] ^ e3[a1 >>> 24]) ^ ekeys[j + 2]);
                        b3 = ((e0[a3 & 0xff] ^ e1[(a0 >> 8) & 0xff] ^ e2[(a1 >> 16) & 0xff] ^ e3[a2 >>> 24]) ^ ekeys[j + 3]);
                        j += 4;
                        a0 = ((e0[b0 & 0xff] ^ e1[(b1 >> 8) & 0xff] ^ e2[(b2 >> 16) & 0xff] ^ e3[b3 >>> 24]) ^ ekeys[j]);
                        a1 = ((e0[b1 & 0xff] ^ e1[(b2 >> 8) & 0xff] ^ e2[(b3 >> 16) & 0xff] ^ e3[b0 >>> 24]) ^ ekeys[j + 1]);
                        a2 = ((e0[b2 & 0xff] ^ e1[(b3 >> 8) & 0xff] ^ e2[(b0 >> 16) & 0xff] ^ e3[b1 >>> 24]) ^ ekeys[j + 2]);
                        a3 = ((e0[b3 & 0xff] ^ e1[(b0 >> 8) & 0xff] ^ e2[(b1 >> 16) & 0xff] ^ e3[b2 >>> 24]) ^ ekeys[j + 3]);
                    }

                    // A ninth full round using round keys 36 to 39.
                    b0 = ((e0[a0 & 0xff] ^ e1[(a1 >> 8) & 0xff] ^ e2[(a2 >> 16) & 0xff] ^ e3[a3 >>> 24]) ^ ekeys[j]);
                    b1 = ((e0[a1 & 0xff] ^ e1[(a2 >> 8) & 0xff] ^ e2[(a3 >> 16) & 0xff] ^ e3[a0 >>> 24]) ^ ekeys[j + 1]);
                    b2 = ((e0[a2 & 0xff] ^ e1[(a3 >> 8) & 0xff] ^ e2[(a0 >> 16) & 0xff] ^ e3[a1 >>> 24]) ^ ekeys[j + 2]);
                    b3 = ((e0[a3 & 0xff] ^ e1[(a0 >> 8) & 0xff] ^ e2[(a1 >> 16) & 0xff] ^ e3[a2 >>> 24]) ^ ekeys[j + 3]);
                    j += 4;
                    // The final round uses only S-box bytes, with no mixing tables, and keys 40 to
                    // 43; its output becomes the new block. The top byte needs no mask because <<
                    // 24 pushes out the sign-extended bits.
                    k0 = (bs[(b0 & 0xff)] & 0xff ^ (bs[(b1 >> 8) & 0xff] & 0xff) << 8 ^ (bs[(b2 >> 16) & 0xff] & 0xff) << 16 ^ bs[(b3 >>> 24)] << 24) ^ ekeys[j + 0];
                    k1 = (bs[(b1 & 0xff)] & 0xff ^ (bs[(b2 >> 8) & 0xff] & 0xff) << 8 ^ (bs[(b3 >> 16) & 0xff] & 0xff) << 16 ^ bs[(b0 >>> 24)] << 24) ^ ekeys[j + 1];
                    k2 = (bs[(b2 & 0xff)] & 0xff ^ (bs[(b3 >> 8) & 0xff] & 0xff) << 8 ^ (bs[(b0 >> 16) & 0xff] & 0xff) << 16 ^ bs[(b1 >>> 24)] << 24) ^ ekeys[j + 2];
                    k3 = (bs[(b3 & 0xff)] & 0xff ^ (bs[(b0 >> 8) & 0xff] & 0xff) << 8 ^ (bs[(b1 >> 16) & 0xff] & 0xff) << 16 ^ bs[(b2 >>> 24)] << 24) ^ ekeys[j + 3];
                }
                // Each 32-bit word gives two chars, high half first: for k0 = 0x12345678, char 0
                // is XORed with 0x1234 and char 1 with 0x5678.
                switch (i % 8) {
                    case 0:
                        arr[i] = (char) (arr[i] ^ (char) (k0 >> 16));
                        break;
                    case 1:
                        arr[i] = (char) (arr[i] ^ (char) k0);
                        break;
                    case 2:
                        arr[i] = (char) (arr[i] ^ (char) (k1 >> 16));
                        break;
                    case 3:
                        arr[i] = (char) (arr[i] ^ (char) k1);
                        break;

                    case 4:
                        arr[i] = (char) (arr[i] ^ (char) (k2 >> 16));
                        break;
                    case 5:
                        arr[i] = (char) (arr[i] ^ (char) k2);
                        break;

                    case 6:
                        arr[i] = (char) (arr[i] ^ (char) (k3 >> 16));
                        break;
                    case 7:
                        arr[i] = (char) (arr[i] ^ (char) k3);
                        break;
                }
            }
        } catch (Exception ex) {
        }

        // Whatever came out, full or partial, is cached under the encoded key and returned.
        String s = new String(arr);
        cache.put(key, s);
        return s;
    }

    /**
     * Drops all shared state; cinitclone must run before the next decodeString, which reads cache
     * without a null check.
     */
    public static void clears() {
        tables = null;
        slot = null;
        cache = null;
    }

    /**
     * Runs one build step on the shared Object[] passed as arr. Some steps chain into the next on
     * the same thread: 1 runs 2, 3 runs 5, and 5 runs 6. Any Throwable, checked or not, leaves
     * unwrapped through rethrow.
     */
    private static final void runStep(int step, final Object arr) {
        final int k = step;
        final Object arr0 = arr;

        final Object[] tables = (Object[]) arr0;

        try {
            switch (k) {

                // Allocates the S-box and the four 256-entry round tables that step 2 fills.
                case 0:
                    tables[0] = new byte[256];
                    tables[1] = new int[256];
                    tables[2] = new int[256];
                    tables[3] = new int[256];
                    tables[4] = new int[256];

                    break;
                case 1:
                    // Powers of 3 in GF(2^8) modulo 0x11b, since x ^= 2x multiplies by 3: exps
                    // runs 1, 3, 5, 15, 17 and so on. They are parked in slot 8 for step 2.
                    int[] exps = new int[256];
                    for (int i = 0, x = 1; i < 256; i++) {
                        exps[i] = x;
                        x ^= x << 1 ^ (x >>> 7) * 0x11b;
                    }
                    tables[8] = exps;
                    runStep(2, arr);
                    break;
                case 2:

                    // bs[0] is set directly because zero has no power of 3. For x = 3^i, exps2[255
                    // - i] is its inverse because 3^255 = 1, and the shifts and XORs apply the
                    // affine map with constant 0x63.
                    byte[] bs = (byte[]) tables[0];
                    bs[0] = 0x63;

                    int[] exps2 = (int[]) tables[8];
                    for (int i = 0; i < 255; i++) {
                        int x = exps2[255 - i];
                        int y = x | x << 8;
                        bs[exps2[i]] = (byte) ((y ^ (y >> 4) ^ (y >> 5) ^ (y >> 6) ^ (y >>
                                7)) ^ 0x63);
                    }
                    int[] e0 = (int[]) tables[1];
                    int[] e1 = (int[]) tables[2];
                    int[] e2 = (int[]) tables[3];
                    int[] e3 = (int[]) tables[4];
                    int v, u, h;
                    // v is 2·s and h is 3·s in GF(2^8), packed as h, s, s, v from the top byte
                    // down. e1 to e3 are the same words rotated left by 8, 16 and 24 bits.
                    for (int i = 0; i < 256; i++) {
                        u = bs[i] & 0xff;
                        v = u << 1 ^ (u >>> 7) * 0x11b;
                        h = u ^ v;
                        e0[i] = h << 24 ^ u << 16 ^ u << 8 ^ v;
                        e0[i] &= ~0;
                        e1[i] = e0[i] << 8 | e0[i] >>> -8;
                        e2[i] = e0[i] << 16 | e0[i] >>> -16;
                        e3[i] = e0[i] << 24 | e0[i] >>> -24;
                    }


                    break;

                case 3:

                    // Spreads each char of the two strings into little-endian byte pairs, then
                    // picks 16 key bytes by using bytes of us as indexes into s.
                    char[] c = "".toCharArray();
                    byte[] s = new byte[c.length * 2];
                    for (int i = 0; i < c.length; i++) {
                        s[i * 2] = (byte) (c[i] & 0xff);
                        s[i * 2 + 1] = (byte) ((c[i] & 0xff00) >> 8);
                    }


                    c = "".toCharArray();
                    byte[] us = new byte[c.length * 2];
                    for (int i = 0; i < c.length; i++) {
                        us[i * 2] = (byte) (c[i] & 0xff);
                        us[i * 2 + 1] = (byte) ((c[i] & 0xff00) >> 8);
                    }


                    byte[] mm = new byte[16];
                    // The finally block fills bytes 8 to 15 even when filling bytes 0 to 7 throws.
                    try {
                        mm[0] = s[us[44] & 0xff];
                        mm[1] = s[us[154] & 0xff];
                        mm[2] = s[us[26] & 0xff];
                        mm[3] = s[us[66] & 0xff];
                        mm[4] = s[us[224] & 0xff];
                        mm[5] = s[us[48] & 0xff];
                        mm[6] = s[us[207] & 0xff];
                        mm[7] = s[us[138] & 0xff];
                    } catch (Exception ee) {
                    } finally {
                        mm[8] = s[us[163] & 0xff];
                        mm[9] = s[us[174] & 0xff];
                        mm[10] = s[us[53] & 0xff];
                        mm[11] = s[us[23] & 0xff];
                        mm[12] = s[us[102] & 0xff];
                        mm[13] = s[us[107] & 0xff];
                        mm[14] = s[us[95] & 0xff];
                        mm[15] = s[us[244] & 0xff];
                    }

                    // The key bytes replace the exponent table in slot 8, then step 5 expands them
                    // on this thread.
                    tables[8] = mm;
                    runStep(5, arr);
                    break;

                case 4:
                    // Seed words; this step runs alongside step 3, which writes other slots.
                    int[] keys = new int[4];
                    keys[0] = -57677292;
                    keys[1] = 1568371505;
                    keys[2] = -2102921768;
                    keys[3] = -1345601120;

                    // hand is the sign bit of Long.MAX_VALUE minus the clock, which is 0 for any
                    // non-negative time and leaves keys[2] as set.
                    long hand = (0 | Long.MAX_VALUE - System.currentTimeMillis()) >> 63 & 1;
                    keys[2] ^= (int) hand;
                    tables[6] = keys;
                    break;

                case 5: {

                    byte[] key = (byte[]) tables[8];
                    // 44 words, room for eleven 4-word round keys; the index (i >> 2) * 4 + (i &
                    // 3) equals i.
                    final int[] ks = new int[4 * (4 + 6 + 1)];
                    int i = 0, j = 0;

                    try {
                        while (j < 16) {
                            // Packs the key bytes little-endian into the first four words, so j =
                            // 0 puts key[0] in the low byte.
                            ks[(i >> 2) * 4 + (i & (4 - 1))] =
                                    key[j] & 0xff | (key[j + 1] & 0xff) << 8 |
                                            (key[j + 2] & 0xff) << 16 | key[j + 3] << 24;

                            j += 4;
                            i++;
                        }
                    } catch (Exception e) {
                    }
                    tables[5] = ks;

                    runStep(6, arr);

                    break;
                }

                // Round constants are successive doublings modulo 0x11b: 1, 2, 4, up to 0x80, then
                // 0x1b and 0x36.
                case 6:
                    int[] rc = new int[30];
                    for (int i = 0, x = 1; i < 30; i++) {
                        rc[i] = x;
                        x = x << 1 ^ (x >>> 7) * 0x11b;
                    }

                    int[] aw = (int[]) tables[5];
                    byte[] sbs = (byte[]) tables[0];
                    int NK = 4, NR = 6;
                    // Expands the key in place: each new word is the word four back XOR the
                    // previous word. Every fourth word is first rotated by 8, byte-substituted and
                    // XORed with a round constant. With NR 6 the loop stops at word 28, so words
                    // 28 to 43 keep their allocated zeros.
                    for (int i = NK, t; i < 4 * (NR + 1); i++) {
                        t = aw[((i - 1) >> 2) * 4 + ((i - 1) & (4 - 1))];
                        if (i % NK == 0)
                            t = substituteWord(sbs, rotateRight(t, 8)) ^ rc[i / NK - 1];
                        aw[(i >> 2) * 4 + (i & (4 - 1))] = aw[((i - 4) >> 2) * 4 + ((i - 4) & (4 - 1))] ^ t;
                    }
                    break;


                // Consumer half of a four-round exchange with step 8. Each round makes eight
                // modPow updates, then waits on the mailbox, rechecking on notify or every 5
                // seconds, until a value arrives. It folds that value into chks and empties the
                // mailbox; the final b then alters seed word 0.
                case 7:

                    BigInteger[] lslot = slot;
                    BigInteger clsh = new BigInteger("", 16);
                    BigInteger clshdd = new BigInteger("", 36);
                    BigInteger chks = new BigInteger("", 36);
                    BigInteger chksd = new BigInteger("", 36);
                    BigInteger b = new BigInteger("", 36);

                    for (int x = 0; x < 4; ) {
                        for (int y = 0; y < 8; y++) {
                            b = b.add(chks).xor(chksd).modPow(clsh, clshdd);
                        }


                        synchronized (lslot) {
                            while (lslot[0] == null) {
                                lslot.wait(5000);
                            }

                            chks = chks.xor(lslot[0]);
                            lslot[0] = null;
                            x++;
                        }
                    }

                    ((int[]) tables[6])[0] ^= b.intValue();

                    break;
                // Producer half: after its eight updates per round it yields and retries until the
                // mailbox is empty, deposits b and wakes the consumer, then alters seed word 1.
                // The variables declared in case 7 share the switch block's scope, so they are
                // assigned here without being redeclared.
                case 8:
                    lslot = slot;
                    clsh = new BigInteger("", 16);
                    clshdd = new BigInteger("", 36);
                    chks = new BigInteger("", 36);
                    chksd = new BigInteger("", 36);
                    b = new BigInteger("", 36);

                    for (int x = 0; x < 4; ) {
                        for (int y = 0; y < 8; y++) {
                            b = b.add(chks).xor(chksd).modPow(clsh, clshdd);
                        }

                        while (true) {
                            Thread.yield();
                            synchronized (lslot) {
                                if (lslot[0] != null) {

                                    lslot.notifyAll();
                                    continue;
                                }
                                lslot[0] = b;
                                lslot.notifyAll();
                                x++;
                                break;
                            }
                        }
                    }

                    ((int[]) tables[6])[1] ^= b.intValue();

                    break;

            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns i rotated right by k bits; an int shift count uses only its low five bits, so i <<
     * -8 shifts left by 24.
     */
    private static final int rotateRight(int i, int k) {
        int carry = k + i >> 24;
        if (0 == 0) {
            return i >>> k | i << -k;
        } else {
            return i + carry;
        }
    }

    /**
     * Replaces each byte of i with its S-box entry, keeping byte positions.
     */
    private static final int substituteWord(byte[] is, int i) {
        int fallback = is[10] << 16;
        try {
            return (is[(i & 0xff)] & 0xff | (is[(i >> 8) & 0xff] & 0xff)
                    << 8 | (is[(i >> 16) & 0xff] & 0xff) << 16 |
                    is[(i >> 24) & 0xff] << 24);
        } catch (Throwable t) {
            try {
                return is[(i & 127)] >> 8;
            } catch (Throwable t2) {
                return fallback;
            }
        }
    }

    /**
     * Builds a fresh table array in dependency order: step 0 here, then 1 with 2, then 3 with 5
     * and 6 beside 4, then the paired exchange of 7 and 8. Each join comes before the next start,
     * so later steps see the writes of earlier ones.
     */
    private static final void initTables() {
        Object[] tables0 = new Object[9];
        runStep(0, tables0);

        // Runs on the calling thread, whose stack holds the frames being searched.
        findCallerIndex(tables0);

        CipherWorker cw = new CipherWorker(1, tables0);
        cw.start();
        try {
            cw.join();
        } catch (Throwable t) {
            throw rethrow(t);
        }

        cw = new CipherWorker(3, tables0);
        CipherWorker cw2 = new CipherWorker(4, tables0);
        cw.start();
        cw2.start();
        try {
            cw.join();
            cw2.join();
        } catch (Throwable t) {
            throw rethrow(t);
        }

        cw = new CipherWorker(7, tables0);
        cw2 = new CipherWorker(8, tables0);
        cw.start();
        cw2.start();
        try {
            cw.join();
            cw2.join();
        } catch (Throwable t) {
            throw rethrow(t);
        }
        tables = tables0;
    }

    /**
     * Stores in slot 7 the first index, from 1 up, whose class name plus method name hashes to the
     * constant. If appending a frame's names throws, 4 is stored and the scan goes on; an
     * exception outside the loop stores 3.
     */
    private static final void findCallerIndex(Object[] tables) {
        try {
            StackTraceElement[] e = Thread.currentThread().getStackTrace();
            for (int i = 1, j = e.length; i < j; i++) {
                StringBuilder sb = new StringBuilder();
                try {
                    sb = sb.append(e[i].getClassName());
                    sb = sb.append(e[i].getMethodName());
                } catch (Exception ee) {
                    tables[7] = 4;
                } finally {
                    if (sb.toString().
                            hashCode() ==
                            (-1416040499)) {
                        tables[7] = i;
                        return;
                    }
                }
            }
        } catch (Exception ee) {
            tables[7] = 3;
        }

    }


    /**
     * Throws x unchanged: the unchecked cast to the type variable lets a checked Throwable pass
     * with no throws clause. The return type lets callers write throw rethrow(t), so the statement
     * ends the branch.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }

}
