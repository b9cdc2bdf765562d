/*
 * Decrypts char arrays by XORing them with a keystream made by AES-128 encryption rounds, where
 * the S-box, lookup tables, round keys and mask words are all built at run time. initTables starts
 * KeyWorker threads in a fixed order, each running one numbered stage of runStage over one shared
 * nine-slot Object array. It publishes that array through the volatile tables field only after
 * every worker has joined. decrypt seeds the cipher from a hash of one stack frame's class and
 * method name, the mask words and its ss argument, then caches the result under the input text.
 * cinitclone creates the static cache and mailbox, and clears drops them.
 */
package app.game;

import game2.Static;
import app.util.cache.BoundedCache;

import java.math.BigInteger;

public class KeyWorker
extends Thread {
    /**
     * Slots: 0 S-box, 1 to 4 lookup tables, 5 the 44 round-key words, 6 four mask words, 7 the
     * frame index from locateCaller, 8 scratch holding the powers and later the 16 key bytes. It
     * is assigned only after all workers join, so a non-null value means the arrays are complete.
     */
    private static volatile Object[] tables = null;
    /**
     * Keyed by the input text, as a String made before the in-place XOR; cinitclone creates it
     * with 96 as the constructor argument.
     */
    private static volatile BoundedCache<String, String> cache;
    /**
     * One-element mailbox for stages 7 and 8: null means empty, and a non-null entry waits to be
     * taken. The array object is also the monitor both stages lock.
     */
    private static BigInteger[] sharedSlots;
    private final int stage;
    private final Object[] args;

    static {
        // Runs once on class load, so the cache and mailbox exist before the first decrypt.
        Static.regClass(104);
        KeyWorker.cinitclone();
    }


    /**
     * args must be the same array for every worker of one initTables call, since stages read slots
     * that earlier stages filled.
     */
    KeyWorker(final int stage, final Object[] args) {
        this.stage = stage;
        this.args = args;
    }

    /**
     * The static initializer calls this. After clears it must run again before decrypt, which
     * calls get on the cache without a null check.
     */
    public static void cinitclone() {
        sharedSlots = new BigInteger[1];
        cache = new BoundedCache<String, String>(96);
    }

    @Override
    public void run() {
        KeyWorker.runStage(this.stage, this.args);
    }

    /**
     * Stages 1, 3 and 5 chain into 2, 5 and 6 on the same thread. A worker started with 1
     * therefore fills the S-box and tables, and one started with 3 leaves finished round keys. Any
     * Throwable is rethrown unchanged.
     */
    private static final void runStage(final int stage, final Object state) {
        try {
            Object[] result = (Object[]) state;
            switch (stage) {
                case 0: {
                    // table slots: 0 = S-box, 1..4 = round tables
                    result[0] = new byte[256];
                    result[1] = new int[256];
                    result[2] = new int[256];
                    result[3] = new int[256];
                    result[4] = new int[256];
                    break;
                }
                case 1: {
                    // powers of the generator 3 in GF(2^8)
                    int[] powers = new int[256];
                    int n = 1;
                    for (int i = 0; i < 256; i++) {
                        powers[i] = n;
                        n ^= n << 1 ^ (n >>> 7) * 283;
                    }
                    result[8] = powers;
                    KeyWorker.runStage(2, result);
                    break;
                }
                case 2: {
                    byte[] sbox = (byte[]) result[0];
                    // Zero has no inverse, so its entry is set directly to 0x63.
                    sbox[0] = 99;
                    int[] powers = (int[]) result[8];
                    for (int i = 0; i < 255; i++) {
                        // powers[255 - i] is the inverse of powers[i], since 3 to the 255th is 1.
                        // For i = 0, index 255 and index 0 both hold 1.
                        int inverse = powers[255 - i];
                        // Copying the byte into bits 8 to 15 makes the right shifts by 4, 5, 6 and
                        // 7 act as left rotations by 4, 3, 2 and 1 on the low eight bits. Together
                        // with XOR 0x63 this is the AES affine step; the byte cast keeps only
                        // those bits.
                        int doubled = inverse | inverse << 8;
                        sbox[powers[i]] = (byte) (doubled ^ (doubled >> 4 ^ doubled >> 5 ^ doubled >> 6 ^ doubled >> 7) ^ 0x63);
                    }
                    int[] te0 = (int[]) result[1];
                    int[] te1 = (int[]) result[2];
                    int[] te2 = (int[]) result[3];
                    int[] te3 = (int[]) result[4];
                    for (int i = 0; i < 256; i++) {
                        int value = sbox[i] & 0xff;
                        // Doubles value in GF(2^8); for example 0x80 gives 0x100 ^ 0x11B = 0x1B.
                        int times2 = value << 1 ^ (value >>> 7) * 283;
                        // Packs one column low byte first: bits 0 to 7 hold 2s, bits 8 to 23 hold
                        // s twice, and bits 24 to 31 hold 3s. The other tables are this word
                        // rotated left by 8, 16 and 24, since a shift by -8 is taken mod 32 as 24.
                        int word = ((value ^ times2) << 24 ^ value << 16 ^ value << 8 ^ times2) & ~0;
                        te0[i] = word;
                        te1[i] = word << 8 | word >>> -8;
                        te2[i] = word << 16 | word >>> -16;
                        te3[i] = word << 24 | word >>> -24;
                    }
                    break;
                }
                case 3: {
                    // Both strings unpack low byte first, so char k fills bytes 2k and 2k+1.
                    char[] tableChars = "".toCharArray();
                    byte[] tableBytes = new byte[tableChars.length * 2];
                    for (int i = 0; i < tableChars.length; ++i) {
                        tableBytes[i * 2] = (byte) (tableChars[i] & 255);
                        tableBytes[i * 2 + 1] = (byte) ((tableChars[i] & 65280) >> 8);
                    }
                    char[] indexChars = "".toCharArray();
                    byte[] indexBytes = new byte[indexChars.length * 2];
                    for (int i = 0; i < indexChars.length; ++i) {
                        indexBytes[i * 2] = (byte) (indexChars[i] & 255);
                        indexBytes[i * 2 + 1] = (byte) ((indexChars[i] & 65280) >> 8);
                    }
                    // Each key byte is found indirectly: an index byte, masked to 0..255, selects
                    // a table byte.
                    byte[] keyBytes = new byte[16];
                    // An exception in the first eight lookups is swallowed, and the finally block
                    // still fills bytes 8 to 15.
                    try {
                        keyBytes[0] = tableBytes[indexBytes[38] & 255];
                        keyBytes[1] = tableBytes[indexBytes[112] & 255];
                        keyBytes[2] = tableBytes[indexBytes[0] & 255];
                        keyBytes[3] = tableBytes[indexBytes[155] & 255];
                        keyBytes[4] = tableBytes[indexBytes[176] & 255];
                        keyBytes[5] = tableBytes[indexBytes[107] & 255];
                        keyBytes[6] = tableBytes[indexBytes[17] & 255];
                        keyBytes[7] = tableBytes[indexBytes[102] & 255];
                    }
                    catch (Exception _ignored) {}
                    finally {
                        keyBytes[8] = tableBytes[indexBytes[118] & 255];
                        keyBytes[9] = tableBytes[indexBytes[141] & 255];
                        keyBytes[10] = tableBytes[indexBytes[70] & 255];
                        keyBytes[11] = tableBytes[indexBytes[135] & 255];
                        keyBytes[12] = tableBytes[indexBytes[234] & 255];
                        keyBytes[13] = tableBytes[indexBytes[248] & 255];
                        keyBytes[14] = tableBytes[indexBytes[77] & 255];
                        keyBytes[15] = tableBytes[indexBytes[204] & 255];
                    }
                    // Slot 8 can be reused because stage 2 consumed the powers, and its worker was
                    // joined before this one started.
                    result[8] = keyBytes;
                    KeyWorker.runStage(5, result);
                    break;
                }
                case 4: {
                    int[] kk = new int[4];
                    kk[0] = -146543218;
                    kk[1] = 2083843083;
                    kk[2] = 943290347;
                    kk[3] = -441685746;
                    // Shift and & bind tighter than ^, so timeBit is the sign bit of
                    // Long.MAX_VALUE minus the clock. For any non-negative clock reading that
                    // difference is non-negative, so timeBit is 0.
                    long timeBit = 0L ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L;
                    kk[2] ^= (int) timeBit;
                    // Stages 7 and 8 later XOR into words 0 and 1 of this array, so initTables
                    // joins this worker before starting them.
                    result[6] = kk;
                    break;
                }
                case 5: {
                    byte[] keyBytes = (byte[]) result[8];
                    // Four key words plus four for each of 10 rounds give 44 words, that is,
                    // eleven 128-bit round keys.
                    int[] kk = new int[(4 + 6 + 1) * 4];
                    int k = 0;
                    int i_ = 0;
                    try {
                        while (i_ < 16) {
                            // Plus binds tighter than &, so the index is ((k >> 2) * 4 + k) & 3,
                            // which is k for k from 0 to 3. Bytes 1, 2, 3, 4 pack to 0x04030201.
                            // The last byte needs no mask, since its sign bits shift out past bit
                            // 31.
                            kk[(k >> 2) * 4 + k & 3] = keyBytes[i_] & 255 | (keyBytes[i_ + 1] & 255) << 8
                                    | (keyBytes[i_ + 2] & 255) << 16 | keyBytes[i_ + 3] << 24;
                            i_ += 4;
                            ++k;
                        }
                    }
                    catch (Exception exception) {}
                    result[5] = kk;
                    KeyWorker.runStage(6, result);
                    break;
                }
                case 6: {
                    // key expansion
                    int[] rcon = new int[30];
                    int r = 1;
                    // Round constants come from repeated doubling: 1, 2, 4 up to 0x80, then 0x1B
                    // and 0x36. Only the first ten are read, at index i / 4 - 1 for i = 4 to 40.
                    for (int i = 0; i < 30; ++i) {
                        rcon[i] = r;
                        r = r << 1 ^ (r >>> 7) * 283;
                    }
                    int[] roundKeys = (int[]) result[5];
                    byte[] sbox = (byte[]) result[0];
                    int wordCount = 44;
                    // Word i is word i - 4 XOR the previous word. Every fourth word first has its
                    // bytes rotated and substituted, and the round constant XORed into its low
                    // byte. The index (i >> 2) * 4 + (i & 3) equals i.
                    for (int i = 4; i < wordCount; i++) {
                        int temp = roundKeys[(i - 1 >> 2) * 4 + (i - 1 & 3)];
                        if (i % 4 == 0) {
                            temp = KeyWorker.subWord(sbox, KeyWorker.rotateRight(temp, 8)) ^ rcon[i / 4 - 1];
                        }
                        roundKeys[(i >> 2) * 4 + (i & 3)] = roundKeys[(i - 4 >> 2) * 4 + (i - 4 & 3)] ^ temp;
                    }
                    break;
                }
                case 7: {
                    // consumer side of the value exchange with stage 8
                    BigInteger[] slots = sharedSlots;
                    BigInteger exponent = new BigInteger("", 16);
                    BigInteger modulus = new BigInteger("", 36);
                    BigInteger mixer = new BigInteger("", 36);
                    BigInteger mask = new BigInteger("", 36);
                    BigInteger accumulator = new BigInteger("", 36);
                    int exchanged = 0;
                    while (exchanged < 4) {
                        // Eight add, xor and modPow steps run before each exchange. Only the
                        // producer's accumulator crosses over; the consumer's is used only for its
                        // own result.
                        for (int j = 0; j < 8; j++) {
                            accumulator = accumulator.add(mixer).xor(mask).modPow(exponent, modulus);
                        }
                        synchronized (slots) {
                            // Looping on the condition covers spurious wakeups, and the 5000 ms
                            // timeout only makes the wait recheck the slot.
                            while (slots[0] == null) {
                                slots.wait(5000L);
                            }
                            mixer = mixer.xor(slots[0]);
                            // Clearing the slot lets the producer post again. Four takes match the
                            // producer's four posts.
                            slots[0] = null;
                            exchanged++;
                        }
                    }
                    ((int[]) result[6])[0] ^= accumulator.intValue();
                    break;
                }
                case 8: {
                    // producer side of the value exchange with stage 7
                    BigInteger[] slots = sharedSlots;
                    BigInteger exponent = new BigInteger("", 16);
                    BigInteger modulus = new BigInteger("", 36);
                    BigInteger mixer = new BigInteger("", 36);
                    BigInteger mask = new BigInteger("", 36);
                    BigInteger accumulator = new BigInteger("", 36);
                    int exchanged = 0;
                    while (exchanged < 4) {
                        for (int j = 0; j < 8; j++) {
                            accumulator = accumulator.add(mixer).xor(mask).modPow(exponent, modulus);
                        }
                        // While the slot is still full, the producer notifies so a waiting
                        // consumer wakes. continue leaves the synchronized block, releasing the
                        // lock, and the thread yields before retrying.
                        while (true) {
                            Thread.yield();
                            synchronized (slots) {
                                if (slots[0] != null) {
                                    slots.notifyAll();
                                    continue;
                                }
                                slots[0] = accumulator;
                                slots.notifyAll();
                                exchanged++;
                                break;
                            }
                        }
                    }
                    ((int[]) result[6])[1] ^= accumulator.intValue();
                    break;
                }
                default:
                    break;
            }
        }
        catch (Throwable throwable) {
            throw KeyWorker.rethrow(throwable);
        }
    }

    /**
     * Returns _v rotated right by _s bits. With _s = 8, a little-endian word with bytes b0 b1 b2
     * b3 becomes b1 b2 b3 b0, the byte rotation key expansion needs.
     */
    private static final int rotateRight(int _v, int _s) {
        int result = _s;
        int high = result + _v >> 24;
        if (0 == 0) {
            result = _v >>> _s | _v << -_s;
        } else {
            int counter = 0;
            if (counter == 0) {
                counter++;
                result = _v + high;
            }
        }
        return result;
    }

    /**
     * Replaces each of the four bytes of w with its S-box entry in place. The top byte needs no
     * mask, since its sign bits shift out.
     */
    private static final int subWord(byte[] _S, int w) {
        int fallback = _S[10] << 16;
        try {
            return _S[w & 255] & 255 | (_S[w >> 8 & 255] & 255) << 8 | (_S[w >> 16 & 255] & 255) << 16
                    | _S[w >> 24 & 255] << 24;
        }
        catch (Throwable e) {
            try {
                return _S[w & 127] >> 8;
            }
            catch (Throwable e0) {
                return fallback;
            }
        }
    }

    /**
     * Stage 0 allocates the arrays before anything fills them. Stage 1 must finish first, because
     * stage 6 reads the S-box. Stages 3 and 4 write different slots, so they run in parallel.
     * Stages 7 and 8 must run at the same time, since each waits on the other.
     */
    private static final void initTables() {
        try {
            Object[] state = new Object[9];
            KeyWorker.runStage(0, state);
            KeyWorker.locateCaller(state);
            KeyWorker powersWorker = new KeyWorker(1, state);
            powersWorker.start();
            powersWorker.join();
            KeyWorker keyWorker = new KeyWorker(3, state);
            keyWorker.start();
            KeyWorker maskWorker = new KeyWorker(4, state);
            maskWorker.start();
            keyWorker.join();
            maskWorker.join();
            KeyWorker consumer = new KeyWorker(7, state);
            KeyWorker producer = new KeyWorker(8, state);
            consumer.start();
            producer.start();
            consumer.join();
            producer.join();
            // Published last, so decrypt never reads a half-built state.
            tables = state;
        }
        catch (Throwable throwable) {
            throw KeyWorker.rethrow(throwable);
        }
    }

    /**
     * Walks the current stack from frame 1 and hashes the class name plus method name of each
     * frame. It stores in slot 7 the index of the first frame whose hash matches, and decrypt
     * later reads that same index on its own stack.
     */
    private static final void locateCaller(Object[] state) {
        try {
            StackTraceElement[] sTE = Thread.currentThread().getStackTrace();
            int length = sTE.length;
            for (int i = 1; i < length; i++) {
                StringBuilder ai = new StringBuilder();
                try {
                    try {
                        ai = ai.append(sTE[i].getClassName()).append(sTE[i].getMethodName());
                    }
                    catch (Exception e) {
                        // The finally check still runs after this catch, so a later matching frame
                        // overwrites the 4.
                        state[7] = 4;
                    }
                }
                finally {
                    // hash of the expected caller's class and method name
                    if (ai.toString().hashCode() == 62826413) {
                        state[7] = i;
                        return;
                    }
                }
            }
        }
        catch (Exception exception) {
            // 3 is stored only if walking the stack fails outright.
            state[7] = 3;
        }
    }

    /**
     * Decrypts the char array _str in place and returns it as a String. ss is folded into the
     * third starting word, so the same text with another ss gives another result. Since this is
     * XOR with a keystream, applying it twice with the same key, frame and ss restores the input.
     */
    static final String decrypt(Object _str, int ss) {
        BoundedCache<String, String> localCache = cache;
        // Copied before the in-place XOR, so the cache key is the input text.
        String str = new String((char[]) _str);
        if (localCache.get(str) != null) {
            return (String) cache.get(str);
        }
        if (tables == null) {
            KeyWorker.initTables();
        }
        StackTraceElement[] sTE = Thread.currentThread().getStackTrace();
        // The frame at the index from locateCaller is hashed, so the keystream depends on that
        // frame's class and method name. The same hash feeds all four starting words.
        int hashCode = (String.valueOf(sTE[(int) tables[7]].getClassName()) + sTE[(int) tables[7]].getMethodName()).hashCode();
        int[] keyMask = (int[]) tables[6];
        int E0 = hashCode ^ keyMask[0];
        int E1 = hashCode ^ keyMask[1];
        int E2 = hashCode ^ keyMask[2] ^ ss;
        int E3 = hashCode ^ keyMask[3];
        int[] uKE = (int[]) tables[5];
        int[] Te0 = (int[]) tables[1];
        int[] Te1 = (int[]) tables[2];
        int[] Te2 = (int[]) tables[3];
        int[] Te3 = (int[]) tables[4];
        byte[] Sbox = (byte[]) tables[0];
        char[] chars = (char[]) _str;
        try {
            int length = chars.length;
            for (int i = 0; i < length; i++) {
                // One 128-bit block covers 8 chars at 16 bits each. For a 10-char input, a block
                // is encrypted at i = 0 and again at i = 8, and chars 8 and 9 use E0 of the second
                // block.
                if (i % 8 == 0) {
                    // encrypt the running block to get the keystream for the next 8 chars
                    int s0 = E0 ^ uKE[0];
                    int s1 = E1 ^ uKE[1];
                    int s2 = E2 ^ uKE[2];
                    int s3 = E3 ^ uKE[3];
                    int round;
                    // Each pass runs two rounds on 8 key words, so passes start at 4, 12, 20 and
                    // 28 and round ends at 36. The four lines after the loop are the ninth full
                    // round, using words 36 to 39.
                    for (round = 4; round < 36; round += 8) {
                        int t0 = Te0[s0 & 255] ^ Te1[s1 >> 8 & 255] ^ Te2[s2 >> 16 & 255] ^ Te3[s3 >>> 24] ^ uKE[round];
                        int t1 = Te0[s1 & 255] ^ Te1[s2 >> 8 & 255] ^ Te2[s3 >> 16 & 255] ^ Te3[s0 >>> 24] ^ uKE[round + 1];
                        int t2 = Te0[s2 & 255] ^ Te1[s3 >> 8 & 255] ^ Te2[s0 >> 16 & 255] ^ Te3[s1 >>> 24] ^ uKE[round + 2];
                        int t3 = Te0[s3 & 255] ^ Te1[s0 >> 8 & 255] ^ Te2[s1 >> 16 & 255] ^ Te3[s2 >>> 24] ^ uKE[round + 3];
                        s0 = Te0[t0 & 255] ^ Te1[t1 >> 8 & 255] ^ Te2[t2 >> 16 & 255] ^ Te3[t3 >>> 24] ^ uKE[round + 4];
                        s1 = Te0[t1 & 255] ^ Te1[t2 >> 8 & 255] ^ Te2[t3 >> 16 & 255] ^ Te3[t0 >>> 24] ^ uKE[round + 5];
                        s2 = Te0[t2 & 255] ^ Te1[t3 >> 8 & 255] ^ Te2[t0 >> 16 & 255] ^ Te3[t1 >>> 24] ^ uKE[round + 6];
                        s3 = Te0[t3 & 255] ^ Te1[t0 >> 8 & 255] ^ Te2[t1 >> 16 & 255] ^ Te3[t2 >>> 24] ^ uKE[round + 7];
                    }
                    int t0 = Te0[s0 & 255] ^ Te1[s1 >> 8 & 255] ^ Te2[s2 >> 16 & 255] ^ Te3[s3 >>> 24] ^ uKE[round];
                    int t1 = Te0[s1 & 255] ^ Te1[s2 >> 8 & 255] ^ Te2[s3 >> 16 & 255] ^ Te3[s0 >>> 24] ^ uKE[round + 1];
                    int t2 = Te0[s2 & 255] ^ Te1[s3 >> 8 & 255] ^ Te2[s0 >> 16 & 255] ^ Te3[s1 >>> 24] ^ uKE[round + 2];
                    int t3 = Te0[s3 & 255] ^ Te1[s0 >> 8 & 255] ^ Te2[s1 >> 16 & 255] ^ Te3[s2 >>> 24] ^ uKE[round + 3];
                    // The last round uses only the S-box and words 40 to 43. Its output replaces
                    // E0 to E3, so each block is the encryption of the one before.
                    int last = round + 4;
                    E0 = (Sbox[t0 & 255] & 255) ^ (Sbox[t1 >> 8 & 255] & 255) << 8 ^ (Sbox[t2 >> 16 & 255] & 255) << 16 ^ Sbox[t3 >>> 24] << 24 ^ uKE[last + 0];
                    E1 = (Sbox[t1 & 255] & 255) ^ (Sbox[t2 >> 8 & 255] & 255) << 8 ^ (Sbox[t3 >> 16 & 255] & 255) << 16 ^ Sbox[t0 >>> 24] << 24 ^ uKE[last + 1];
                    E2 = (Sbox[t2 & 255] & 255) ^ (Sbox[t3 >> 8 & 255] & 255) << 8 ^ (Sbox[t0 >> 16 & 255] & 255) << 16 ^ Sbox[t1 >>> 24] << 24 ^ uKE[last + 2];
                    E3 = (Sbox[t3 & 255] & 255) ^ (Sbox[t0 >> 8 & 255] & 255) << 8 ^ (Sbox[t1 >> 16 & 255] & 255) << 16 ^ Sbox[t2 >>> 24] << 24 ^ uKE[last + 3];
                }
                try {
                    // Each word gives its high half first, via the shift by 16 with the char cast
                    // keeping 16 bits, and then its low half.
                    switch (i % 8) {
                        case 0:
                            chars[i] = (char) (E0 >> 16 ^ chars[i]);
                            break;
                        case 1:
                            chars[i] = (char) (E0 ^ chars[i]);
                            break;
                        case 2:
                            chars[i] = (char) (E1 >> 16 ^ chars[i]);
                            break;
                        case 3:
                            chars[i] = (char) (E1 ^ chars[i]);
                            break;
                        case 4:
                            chars[i] = (char) (E2 >> 16 ^ chars[i]);
                            break;
                        case 5:
                            chars[i] = (char) (E2 ^ chars[i]);
                            break;
                        case 6:
                            chars[i] = (char) (E3 >> 16 ^ chars[i]);
                            break;
                        case 7:
                            chars[i] = (char) (E3 ^ chars[i]);
                            break;
                        default:
                            break;
                    }
                }
                catch (Exception ignored) {}
            }
        }
        catch (Exception ignored) {}
        String decrypted = new String(chars);
        // Cached under the input text, so a later call with the same text returns this result
        // whatever its ss or caller.
        KeyWorker.cache.put(str, decrypted);
        return decrypted;
    }

    /**
     * tables is rebuilt lazily, but the cache and mailbox come back only through cinitclone.
     */
    public static void clears() {
        tables = null;
        sharedSlots = null;
        cache = null;
    }

    /**
     * The cast to T is unchecked under erasure, so any Throwable, checked or not, is thrown
     * unchanged without a throws clause. The RuntimeException return type lets callers write throw
     * rethrow(t) to end the path.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
