/*
 * Decrypts char-array strings with an AES-128-style block cipher whose output feeds back as its
 * next input, and caches each result by its ciphertext. On first use initSharedState fills a
 * nine-slot array with the S-box, four round tables, the 44-word expanded key, four seed words and
 * a stack-frame index. It runs the stages on worker threads in a fixed order and publishes the
 * array through sharedState only when all are done. decryptString hashes the class and method name
 * of the frame at the stored index and mixes that hash, the seed words and mix into a 128-bit
 * state. It encrypts that state once per eight chars and XORs the keystream into the input in
 * place.
 */
package unnamed;

import support.cache.CacheMap;

import java.math.BigInteger;

public class CipherTableWorker extends Thread {
    /**
     * Stage number that run hands to runStage; the switch there says what each value builds.
     */
    private final int stage;
    /**
     * Array shared by every worker of one initialization: 0 S-box, 1 to 4 round tables, 5 expanded
     * key, 6 seed words, 7 frame index, 8 scratch for the power table and then the key bytes.
     */
    private final Object[] buffers;

    /**
     * Null until every stage has finished; decryptString builds it when it finds null.
     */
    private static volatile Object[] sharedState;
    /**
     * One-slot mailbox that stages 7 and 8 lock on; null means empty.
     */
    private static BigInteger[] exchange;
    private static volatile CacheMap cache;


    CipherTableWorker(int stage, Object[] buffers) {
        this.stage = stage;
        this.buffers = buffers;
    }

    static {
        Static.regClass(102);
        cinitclone();
    }

    /**
     * 初始化
     */
    public static void cinitclone() {
        // Both must be set before decryptString runs, since it reads cache first and
        // initialization passes values through exchange.
        exchange = new BigInteger[1];
        cache = new CacheMap<>(96);
    }

    @Override
    public void run() {
        runStage(stage, buffers);
    }

    private static final void runStage(final int id, final Object obj) {
        try {
            final Object[] arr = (Object[])obj;
            switch (id) {
                case 0:
                    // Stage 0 allocates the S-box and four 256-entry tables that stage 2 fills.
                    arr[0] = new byte[256]; arr[1] = new int[256];
                    arr[2] = new int[256]; arr[3] = new int[256];
                    arr[4] = new int[256];
                    return;
                case 1:
                    // Stage 1: pow[i] is 3 to the power i in GF(2^8) with polynomial 283, giving
                    // 1, 3, 5, 15 and so on; pow[255] comes back to 1.
                    int[] pow = new int[256];
                    int x = 1;
                    for (int i = 0; i < 256; ++i) {
                        pow[i] = x;
                        x ^= x << 1 ^ (x >>> 7) * 283;
                    }
                    arr[8] = pow;
                    // Stage 2 runs on this same thread, so the tables are complete once the thread
                    // is joined.
                    runStage(2, arr); return;
                case 2:
                    // The zero byte has no power of 3 and so no inverse, which is why it is set
                    // directly.
                    byte[] sb = (byte[]) arr[0]; sb[0] = 99;
                    final int[] invTab = (int[]) arr[8];
                    for (int j = 0; j < 255; ++j) {
                        // pow[255 - j] is the inverse of pow[j] because 3^255 is 1.
                        int inv = invTab[255 - j];
                        // Copying the byte into bits 8 to 15 makes the right shifts below act as
                        // 8-bit rotations.
                        inv = inv | inv << 8;
                        // Worked case j = 0: inv 1 becomes 0x101, XOR 0x1E gives 0x11F, XOR 99
                        // gives 0x17C, so sb[1] is 124.
                        sb[invTab[j]] = (byte)(inv ^ (inv >> 4 ^ inv >> 5 ^ inv >> 6 ^ inv >> 7) ^ 99);
                    }
                    final int[] table0 = (int[]) arr[1], table1 = (int[]) arr[2], table2 = (int[]) arr[3], table3 = (int[]) arr[4];
                    for (int k = 0; k < 256; ++k) {
                        int value = sb[k] & 255;
                        // Doubling in GF(2^8): shift left and reduce with 283 when bit 7 was set.
                        int doubled = value << 1 ^ (value >>> 7) * 283;
                        // Packs the multipliers 2, 1, 1, 3 from low byte to high; for k = 0, value
                        // 99 gives doubled 0xC6 and mixed 0xA56363C6.
                        int mixed = (value ^ doubled) << 24 ^ value << 16 ^ value << 8 ^ doubled;
                        mixed &= -1;
                        table0[k] = mixed;
                        // Shift counts are taken mod 32, so >>> -8 is >>> 24 and these are left
                        // rotations by 8, 16 and 24 bits.
                        table1[k] = mixed << 8 | mixed >>> -8;
                        table2[k] = mixed << 16 | mixed >>> -16;
                        table3[k] = mixed << 24 | mixed >>> -24;
                    }
                    return;
                case 3:
                    char[] firstChars = "".toCharArray();
                    final byte[] firstBytes = new byte[firstChars.length * 2];
                    // Each char becomes two bytes, low byte first.
                    for (int index = 0; index < firstChars.length; ++index) {
                        firstBytes[index * 2] = (byte)(firstChars[index] & 255);
                        firstBytes[index * 2 + 1] = (byte)((firstChars[index] & 65280) >> 8);
                    }
                    final char[] secondChars = "".toCharArray();
                    final byte[] secondBytes = new byte[secondChars.length * 2];
                    for (int index = 0; index < secondChars.length; ++index) {
                        secondBytes[index * 2] = (byte)(secondChars[index] & 255);
                        secondBytes[index * 2 + 1] = (byte)((secondChars[index] & 65280) >> 8);
                    }
                    final byte[] keyBytes = new byte[16];
                    try {
                        // Each key byte comes from firstBytes at the position held in a fixed
                        // entry of secondBytes.
                        keyBytes[0] = firstBytes[secondBytes[253] & 255];
                        keyBytes[1] = firstBytes[secondBytes[8] & 255];
                        keyBytes[2] = firstBytes[secondBytes[147] & 255];
                        keyBytes[3] = firstBytes[secondBytes[233] & 255];
                        keyBytes[4] = firstBytes[secondBytes[97] & 255];
                        keyBytes[5] = firstBytes[secondBytes[146] & 255];
                        keyBytes[6] = firstBytes[secondBytes[61] & 255];
                        keyBytes[7] = firstBytes[secondBytes[210] & 255];
                    } catch (Exception ex) {
                    } finally {
                        // The finally block assigns bytes 8 to 15 whether or not the first eight
                        // threw.
                        keyBytes[8] = firstBytes[secondBytes[70] & 255];
                        keyBytes[9] = firstBytes[secondBytes[58] & 255];
                        keyBytes[10] = firstBytes[secondBytes[114] & 255];
                        keyBytes[11] = firstBytes[secondBytes[18] & 255];
                        keyBytes[12] = firstBytes[secondBytes[133] & 255];
                        keyBytes[13] = firstBytes[secondBytes[232] & 255];
                        keyBytes[14] = firstBytes[secondBytes[194] & 255];
                        keyBytes[15] = firstBytes[secondBytes[38] & 255];
                    }
                    // Overwriting slot 8 is only safe because the thread that read the power table
                    // there was joined before this stage started.
                    arr[8] = keyBytes; runStage(5, arr); return;
                case 4:
                    final int[] seedWords = new int[4];
                    seedWords[0] = 1221088311; seedWords[1] = -1972398272;
                    seedWords[2] = 1697539477; seedWords[3] = 1450591916;
                    // Shift binds tighter than & and ^, so flag is the sign bit of Long.MAX_VALUE
                    // minus the time: 0 for any non-negative clock, 1 only when a negative clock
                    // overflows the subtraction.
                    long flag = 0L ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L;
                    seedWords[2] ^= (int) flag; arr[6] = seedWords; return;
                case 5:
                    final byte[] keySource = (byte[]) arr[8];
                    // 44 words: eleven four-word round keys for ten rounds.
                    final int[] roundKeys = new int[(4 + 6 + 1) * 4];
                    int column = 0, offset = 0;
                    try {
                        while (offset < 16) {
                            // Plus binds tighter than &, so for column 0 to 3 the index reduces to
                            // column; the top byte needs no mask because shifting by 24 drops its
                            // sign bits.
                            roundKeys[(column >> 2) * 4 + column & 3] = (keySource[offset] & 255) | (keySource[offset + 1] & 255) << 8 | (keySource[offset + 2] & 255) << 16 | keySource[offset + 3] << 24;
                            offset += 4;
                            ++column;
                        }
                    } catch (Exception ex1) {
                    }
                    arr[5] = roundKeys; runStage(6, arr); return;
                case 6:
                    // Round constants by repeated doubling, 1, 2, 4, 8 and so on; the loop below
                    // reads only the first ten.
                    int[] rpow = new int[30];
                    int rx = 1;
                    for (int k = 0; k < 30; ++k) {
                        rpow[k] = rx;
                        rx = rx << 1 ^ (rx >>> 7) * 283;
                    }
                    final int[] expanded = (int[])arr[5];
                    final byte[] sbox = (byte[])arr[0];
                    final int total = 44;
                    for (int index = 4; index < total; ++index) {
                        int temp = expanded[((index - 1) >> 2) * 4 + ((index - 1) & 3)];
                        if (index % 4 == 0) {
                            // With bytes stored low first, rotating right by 8 is the byte
                            // rotation; index 4 takes word 3 rotated, substituted and XORed with
                            // rpow[0] = 1.
                            temp = subWord(sbox, rotateRight(temp, 8)) ^ rpow[index / 4 - 1];
                        }
                        // The index expressions reduce to index and index - 4.
                        expanded[(index >> 2) * 4 + (index & 3)] = expanded[((index - 4) >> 2) * 4 + ((index - 4) & 3)] ^ temp;
                    }
                    return;
                case 7:
                    // Stage 7 receives: each of four rounds takes one value from stage 8 and XORs
                    // it into mask.
                    final BigInteger[] slot = exchange;
                    final BigInteger exponent = new BigInteger("", 16);
                    final BigInteger modulus = new BigInteger("", 36);
                    BigInteger mask = new BigInteger("", 36);
                    BigInteger salt = new BigInteger("", 36);
                    BigInteger acc = new BigInteger("", 36);
                    int rounds = 0;
                    while (rounds < 4) {
                        for (int step = 0; step < 8; ++step) {
                            acc = acc.add(mask).xor(salt).modPow(exponent, modulus);
                        }
                        synchronized (slot) {
                            // The timed wait re-checks the slot, so a missed notify costs at most
                            // five seconds; if stage 8 is not running this loop never ends.
                            while (slot[0] == null) {
                                slot.wait(5000L);
                            }
                            mask = mask.xor(slot[0]);
                            // Emptying the slot lets stage 8 post its next value.
                            slot[0] = null;
                            ++rounds;
                        }
                    }
                    final int[] seed = (int[])arr[6];
                    // Only the low 32 bits of the accumulator reach the seed.
                    seed[0] ^= acc.intValue();
                    return;
                case 8:
                    // Stage 8 sends: after each batch of eight steps it posts its accumulator, so
                    // stage 7's mask folds in all four values.
                    final BigInteger[] slot2 = exchange;
                    final BigInteger exponent2 = new BigInteger("", 16);
                    final BigInteger modulus2 = new BigInteger("", 36);
                    BigInteger mask2 = new BigInteger("", 36);
                    BigInteger salt2 = new BigInteger("", 36);
                    BigInteger acc2 = new BigInteger("", 36);
                    for (int round = 0; round < 4; ++round) {
                        int step = 0;
                        while (step < 8) {
                            acc2 = acc2.add(mask2).xor(salt2).modPow(exponent2, modulus2);
                            ++step;
                        }
                        while (true) {
                            Thread.yield();
                            synchronized (slot2) {
                                // Slot still full: wake the receiver, leave the lock, yield and
                                // retry.
                                if (slot2[0] != null) {
                                    slot2.notifyAll();
                                    continue;
                                }
                                slot2[0] = acc2;
                                slot2.notifyAll();
                            }
                            break;
                        }
                    }
                    final int[] seed2 = (int[])arr[6];
                    // This stage changes word 1 and stage 7 changes word 0, so the two never write
                    // the same element.
                    seed2[1] ^= acc2.intValue();
                    return;
                default:
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static final int rotateRight(final int value, final int distance) {
        return value >>> distance | value << -distance;
    }

    private static final int subWord(final byte[] sbox, final int word) {
        int result = sbox[10] << 16;
        try {
            // Substitutes each byte of the word through the S-box; the top byte needs no mask
            // because shifting by 24 drops its sign bits.
            result = sbox[word & 255] & 255 | (sbox[word >> 8 & 255] & 255) << 8 | (sbox[word >> 16 & 255] & 255) << 16 | sbox[word >> 24 & 255] << 24;
            return result;
        } catch (Throwable fail) {
            try {
                return sbox[word & 127] >> 8;
            } catch (Throwable fallbackFail) {
                return result;
            }
        }
    }

    private static final void initSharedState() {
        try {
            final Object[] arr = new Object[9];
            runStage(0, arr);
            // Runs on the calling thread, so the frames it scans belong to the decryptString call
            // that started initialization.
            locateCallerFrame(arr);
            // Stage 1 also runs stage 2 and must finish before stage 3 overwrites slot 8 and
            // before stage 6 reads the S-box.
            final CipherTableWorker t1 = new CipherTableWorker(1, arr);
            t1.start();
            t1.join();
            // Stages 3, 5 and 6 on one thread and stage 4 on another write different slots, so
            // they can run at the same time.
            final CipherTableWorker t2 = new CipherTableWorker(3, arr);
            t2.start();
            final CipherTableWorker t3 = new CipherTableWorker(4, arr);
            t3.start();
            t2.join(); t3.join();
            // Stages 7 and 8 change the seed words from stage 4, and each waits on the other
            // through exchange, so they must run together.
            final CipherTableWorker t4 = new CipherTableWorker(7, arr);
            final CipherTableWorker t5 = new CipherTableWorker(8, arr);
            t4.start(); t5.start();
            t4.join(); t5.join();
            // Assigned last, so other threads never see a half-built array through the volatile
            // field.
            sharedState = arr;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static final void locateCallerFrame(final Object[] arr) {
        try {
            final StackTraceElement[] frames = Thread.currentThread().getStackTrace();
            final int length = frames.length;
            final int targetHash = 839569577;
            // Frame 0 is skipped; the first later frame whose class name plus method name hashes
            // to targetHash is recorded.
            for (int index = 1; index < length; ++index) {
                StringBuilder name = new StringBuilder();
                try {
                    name = name.append(frames[index].getClassName()).append(frames[index].getMethodName());
                } catch (Exception ex) {
                    // Fallback index if a name cannot be read; the loop goes on and a later match
                    // replaces it.
                    arr[7] = 4;
                } finally {
                    if (name.toString().hashCode() == targetHash) {
                        arr[7] = index;
                        return;
                    }
                }
            }
        } catch (Exception ex1) {
            // Fallback index when the whole scan fails.
            arr[7] = 3;
        }
    }

    /**
     * 解密
     */
    public static final String decryptString(final Object ctext, int mix) {
        final CacheMap cache2 = cache;
        // Copied before the chars are overwritten in place, so the cache key stays the ciphertext.
        final String key = new String((char[])ctext);
        // A hit returns the stored text without looking at mix or the caller.
        if (cache2.get(key) != null) return (String)cache.get(key);
        if (sharedState == null) initSharedState();
        final StackTraceElement[] els = Thread.currentThread().getStackTrace();
        // A different method at the depth locateCallerFrame recorded gives a different hash and so
        // a different keystream.
        final int context = (els[((Integer)sharedState[7]).intValue()]
                .getClassName() + els[((Integer)sharedState[7]).intValue()]
                .getMethodName()).hashCode();
        final int[] seed = (int[])sharedState[6];
        // Only word 2 takes mix.
        int n0 = context ^ seed[0];
        int n1 = context ^ seed[1];
        int n2 = context ^ seed[2] ^ mix;
        int n3 = context ^ seed[3];
        final int[] ke = (int[])sharedState[5];
        final int[] t1 = (int[])sharedState[1], t2 = (int[])sharedState[2], t3 = (int[])sharedState[3], t4 = (int[])sharedState[4];
        final byte[] box = (byte[])sharedState[0];
        final char[] cip = (char[])ctext;
        try {
            for (int i = 0; i < cip.length; ++i) {
                // every 8 chars the 4-word state is run through one AES block to refresh the keystream
                if (i % 8 == 0) {
                    // Initial XOR with round-key words 0 to 3.
                    int k0 = n0 ^ ke[0];
                    int k1 = n1 ^ ke[1];
                    int k2 = n2 ^ ke[2];
                    int k3 = n3 ^ ke[3];
                    int st = 4;
                    final int r1 = 36, r2 = 4;
                    // Each pass does two table rounds, so st goes 4, 12, 20, 28 and stops at 36
                    // after eight rounds.
                    while (st < r1) {
                        final int a = t1[k0 & 255] ^ t2[k1 >> 8 & 255] ^ t3[k2 >> 16 & 255] ^ t4[k3 >>> 24] ^ ke[st];
                        final int b = t1[k1 & 255] ^ t2[k2 >> 8 & 255] ^ t3[k3 >> 16 & 255] ^ t4[k0 >>> 24] ^ ke[st + 1];
                        final int c = t1[k2 & 255] ^ t2[k3 >> 8 & 255] ^ t3[k0 >> 16 & 255] ^ t4[k1 >>> 24] ^ ke[st + 2];
                        final int d = t1[k3 & 255] ^ t2[k0 >> 8 & 255] ^ t3[k1 >> 16 & 255] ^ t4[k2 >>> 24] ^ ke[st + 3];
                        st += r2;
                        k0 = t1[a & 255] ^ t2[b >> 8 & 255] ^ t3[c >> 16 & 255] ^ t4[d >>> 24] ^ ke[st];
                        k1 = t1[b & 255] ^ t2[c >> 8 & 255] ^ t3[d >> 16 & 255] ^ t4[a >>> 24] ^ ke[st + 1];
                        k2 = t1[c & 255] ^ t2[d >> 8 & 255] ^ t3[a >> 16 & 255] ^ t4[b >>> 24] ^ ke[st + 2];
                        k3 = t1[d & 255] ^ t2[a >> 8 & 255] ^ t3[b >> 16 & 255] ^ t4[c >>> 24] ^ ke[st + 3];
                        st += r2;
                    }
                    // Ninth round, using ke[36] to ke[39].
                    final int lastA = t1[k0 & 255] ^ t2[k1 >> 8 & 255] ^ t3[k2 >> 16 & 255] ^ t4[k3 >>> 24] ^ ke[st];
                    final int lastB = t1[k1 & 255] ^ t2[k2 >> 8 & 255] ^ t3[k3 >> 16 & 255] ^ t4[k0 >>> 24] ^ ke[st + 1];
                    final int lastC = t1[k2 & 255] ^ t2[k3 >> 8 & 255] ^ t3[k0 >> 16 & 255] ^ t4[k1 >>> 24] ^ ke[st + 2];
                    final int lastD = t1[k3 & 255] ^ t2[k0 >> 8 & 255] ^ t3[k1 >> 16 & 255] ^ t4[k2 >>> 24] ^ ke[st + 3];
                    final int last = st + 4;
                    // The last round uses the S-box with no column mixing and ke[40] to ke[43];
                    // its output becomes the state that the next block encrypts.
                    n0 = ((box[lastA & 255] & 255) ^ (box[lastB >> 8 & 255] & 255) << 8 ^ (box[lastC >> 16 & 255] & 255) << 16 ^ box[lastD >>> 24] << 24 ^ ke[last]);
                    n1 = ((box[lastB & 255] & 255) ^ (box[lastC >> 8 & 255] & 255) << 8 ^ (box[lastD >> 16 & 255] & 255) << 16 ^ box[lastA >>> 24] << 24 ^ ke[last + 1]);
                    n2 = ((box[lastC & 255] & 255) ^ (box[lastD >> 8 & 255] & 255) << 8 ^ (box[lastA >> 16 & 255] & 255) << 16 ^ box[lastB >>> 24] << 24 ^ ke[last + 2]);
                    n3 = ((box[lastD & 255] & 255) ^ (box[lastA >> 8 & 255] & 255) << 8 ^ (box[lastB >> 16 & 255] & 255) << 16 ^ box[lastC >>> 24] << 24 ^ ke[last + 3]);
                }
                try {
                    // Each word yields two chars, high 16 bits first: i = 5 uses the low half of
                    // n2, and i = 8 starts a new block.
                    switch (i % 8) {
                        case 0: {
                            cip[i] = (char)(n0 >> 16 ^ cip[i]);
                            break;
                        }
                        case 1: {
                            cip[i] = (char)(n0 ^ cip[i]);
                            break;
                        }
                        case 2: {
                            cip[i] = (char)(n1 >> 16 ^ cip[i]);
                            break;
                        }
                        case 3: {
                            cip[i] = (char)(n1 ^ cip[i]);
                            break;
                        }
                        case 4: {
                            cip[i] = (char)(n2 >> 16 ^ cip[i]);
                            break;
                        }
                        case 5: {
                            cip[i] = (char)(n2 ^ cip[i]);
                            break;
                        }
                        case 6: {
                            cip[i] = (char)(n3 >> 16 ^ cip[i]);
                            break;
                        }
                        case 7: {
                            cip[i] = (char)(n3 ^ cip[i]);
                            break;
                        }
                        default:
                            break;
                    }
                } catch (Exception ex) {
                }
            }
        } catch (Exception ex) {
        }
        final String pl = new String(cip);
        // The input array now holds the plaintext as well.
        cache.put(key, pl);
        return pl;
    }

    public static void clears() {
        // decryptString reads cache at once, so cinitclone must run again before its next call;
        // sharedState is rebuilt by that call.
        sharedState = null;
        exchange = null;
        cache = null;
    }

    /**
     * The unchecked cast lets any Throwable, checked ones included, leave a method that declares
     * none; it never returns, and the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
