/*
 * Decrypts char arrays in place with a keystream and caches each result by its ciphertext. The
 * first decrypt call runs initTables, which fills a shared nine-slot Object array by running
 * numbered stages, some on their own worker threads. The stages build the AES field powers, S-box
 * and four round tables, expand a 16-byte key into 44 round-key words, and write a four-word seed.
 * Two more stages pass BigInteger values through a one-slot exchange and fold the results into
 * that seed. decrypt starts a 128-bit block from a stack frame's class-and-method hash, the seed
 * and the key argument, then encrypts that block again every eight chars.
 */
package game2;

import game2.util.cache.BoundedCache;

import java.math.BigInteger;

public class CipherTableWorker extends Thread {
    /**
     * Slot layout: 0 S-box, 1–4 round lookup tables, 5 round keys, 6 seed words, 7 Integer frame
     * index, 8 scratch (field powers, later the key). Volatile and assigned only after every stage
     * has joined, so a non-null value means the tables are complete.
     */
    private static volatile Object[] state;
    /**
     * Stage number and shared table array that run hands to runStage.
     */
    private final int stage;
    private final Object[] args;
    /**
     * One-slot mailbox between stages 7 and 8: null means empty, and the array itself is the
     * monitor both stages synchronize on.
     */
    private static BigInteger[] exchange;
    /**
     * Maps ciphertext strings to decrypted strings; created in cinitclone with the argument 96.
     */
    private static volatile BoundedCache cache;
    
    static {
        Static.regClass(105);
        // Creates exchange and cache but leaves state null, so the first decrypt call builds the
        // tables lazily.
        cinitclone();
    }

    CipherTableWorker(final int stage, final Object[] args) {
        this.stage = stage;
        this.args = args;
    }
    
    /**
     * Recreates the exchange slot and cache that clears sets to null; state is not touched here,
     * because decrypt rebuilds it whenever it is null.
     */
    public static void cinitclone() {
        CipherTableWorker.exchange = new BigInteger[1];
        CipherTableWorker.cache = new BoundedCache<>(96);
    }
    
    @Override
    public void run() {
        // Chained stages (1 into 2, 3 into 5 into 6) run on this same worker thread.
        runStage(this.stage, this.args);
    }
    
    /**
     * Dispatches on stage, and unknown numbers do nothing. Any Throwable, including the checked
     * InterruptedException from wait, leaves unwrapped through rethrow, so a failing worker ends
     * with that exception while join in initTables still returns.
     */
    private static final void runStage(final int stage, final Object source) {
        try {
            final Object[] tables = (Object[]) source;
            switch (stage) {
                case 0:
                    // Allocates the 256-entry S-box and four lookup tables in slots 0–4 so stage 2
                    // can fill them in place.
                    tables[0] = new byte[256];
                    tables[1] = new int[256];
                    tables[2] = new int[256];
                    tables[3] = new int[256];
                    tables[4] = new int[256];
                    break;
                case 1: {
                    // powers of the field generator
                    final int[] powers = new int[256];
                    // Each step multiplies by 3 in GF(2^8) (value ^ value*2, reduced by 283 =
                    // 0x11B when bit 7 is set), so powers[i] = 3^i: 1, 3, 5, 15, 17, and so on.
                    // Every non-zero byte appears once in indices 0–254.
                    int value = 1;
                    for (int index = 0; index < 256; index++) {
                        powers[index] = value;
                        value ^= value << 1 ^ (value >>> 7) * 283;
                    }
                    tables[8] = powers;
                    // Chains straight into stage 2 on this thread, because the S-box needs these
                    // powers.
                    runStage(2, tables);
                    break;
                }
                case 2: {
                    // S-box and the four round lookup tables
                    final byte[] sbox = (byte[]) tables[0];
                    // Zero has no inverse, so its entry is set directly to 99 (0x63, the affine
                    // constant alone).
                    sbox[0] = 99;
                    final int[] powers = (int[]) tables[8];
                    for (int index = 0; index < 255; index++) {
                        // 3^(255-i) is the multiplicative inverse of 3^i, because 3^255 = 1.
                        final int inverse = powers[255 - index];
                        // Copying the byte into bits 8–15 makes a right shift by k act as a
                        // rotate-right inside the low byte. The XOR of shifts 4–7 plus 0x63 is
                        // then the AES affine transform of the inverse, and the cast keeps the low
                        // byte.
                        final int doubled = inverse | inverse << 8;
                        sbox[powers[index]] = (byte) (doubled ^ (doubled >> 4 ^ doubled >> 5 ^ doubled >> 6 ^ doubled >> 7) ^ 0x63);
                    }
                    final int[] table0 = (int[]) tables[1];
                    final int[] table1 = (int[]) tables[2];
                    final int[] table2 = (int[]) tables[3];
                    final int[] table3 = (int[]) tables[4];
                    for (int index = 0; index < 256; index++) {
                        // Each entry packs the MixColumns column (2s, s, s, 3s) for S-box output
                        // s, with byte 0 holding 2s. For example, s = 0x80 gives 0x100 ^ 0x11B =
                        // 0x1B.
                        final int substituted = sbox[index] & 0xff;
                        final int times2 = substituted << 1 ^ (substituted >>> 7) * 283;
                        final int column = ((substituted ^ times2) << 24 ^ substituted << 16 ^ substituted << 8 ^ times2) & ~0;
                        table0[index] = column;
                        // table1–table3 are the same column rotated left by 8, 16 and 24 bits;
                        // Java masks a shift of -8 to 24, so column >>> -8 equals column >>> 24.
                        table1[index] = column << 8 | column >>> -8;
                        table2[index] = column << 16 | column >>> -16;
                        table3[index] = column << 24 | column >>> -24;
                    }
                    break;
                }
                case 3: {
                    final char[] tableChars = "".toCharArray();
                    final byte[] tableBytes = new byte[tableChars.length * 2];
                    for (int index = 0; index < tableChars.length; index++) {
                        // Each char is split into two bytes, low byte first: 0x1234 becomes 0x34,
                        // 0x12.
                        tableBytes[index * 2] = (byte) (tableChars[index] & 0xff);
                        tableBytes[index * 2 + 1] = (byte) ((tableChars[index] & 0xff00) >> 8);
                    }
                    final char[] indexChars = "".toCharArray();
                    final byte[] indexBytes = new byte[indexChars.length * 2];
                    for (int index = 0; index < indexChars.length; index++) {
                        indexBytes[index * 2] = (byte) (indexChars[index] & 0xff);
                        indexBytes[index * 2 + 1] = (byte) ((indexChars[index] & 0xff00) >> 8);
                    }
                    final byte[] key = new byte[16];
                    try {
                        // Key bytes are picked through the index bytes, each masked to 0–255
                        // before it indexes the table bytes. Exceptions in the first eight picks
                        // are swallowed; the finally block still fills bytes 8–15, and any
                        // exception there propagates.
                        key[0] = tableBytes[indexBytes[248] & 0xff];
                        key[1] = tableBytes[indexBytes[90] & 0xff];
                        key[2] = tableBytes[indexBytes[29] & 0xff];
                        key[3] = tableBytes[indexBytes[231] & 0xff];
                        key[4] = tableBytes[indexBytes[151] & 0xff];
                        key[5] = tableBytes[indexBytes[3] & 0xff];
                        key[6] = tableBytes[indexBytes[123] & 0xff];
                        key[7] = tableBytes[indexBytes[179] & 0xff];
                    } catch (Exception ignored) {
                    } finally {
                        key[8] = tableBytes[indexBytes[154] & 0xff];
                        key[9] = tableBytes[indexBytes[8] & 0xff];
                        key[10] = tableBytes[indexBytes[91] & 0xff];
                        key[11] = tableBytes[indexBytes[73] & 0xff];
                        key[12] = tableBytes[indexBytes[93] & 0xff];
                        key[13] = tableBytes[indexBytes[167] & 0xff];
                        key[14] = tableBytes[indexBytes[194] & 0xff];
                        key[15] = tableBytes[indexBytes[39] & 0xff];
                    }
                    // Slot 8 held the field powers, which stage 2 has finished with because
                    // initTables joins stage 1 before starting this stage; the key replaces them.
                    tables[8] = key;
                    runStage(5, tables);
                    break;
                }
                case 4: {
                    final int[] seed = new int[4];
                    seed[0] = 0; // placeholder
                    seed[1] = 0; // placeholder
                    seed[2] = 0; // placeholder
                    seed[3] = 0; // placeholder
                    // Precedence makes this ((Long.MAX_VALUE - now) >> 63) & 1. The difference is
                    // positive for any non-negative clock (now = 1000 gives 0), and only a
                    // negative clock overflows it to a negative number and yields 1.
                    final long expired = 0L ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L;
                    // So the low bit of seed word 2 flips only in that negative-clock case.
                    seed[2] ^= (int) expired;
                    // Stage 4 only writes slot 6; stages 7 and 8 later XOR into words 0 and 1 of
                    // this array.
                    tables[6] = seed;
                    break;
                }
                case 5: {
                    final byte[] key = (byte[]) tables[8];
                    // (4 + 6 + 1) * 4 = 44 words: eleven four-word round keys for the ten rounds
                    // run in decrypt.
                    final int[] roundKeys = new int[(4 + 6 + 1) * 4];
                    int word = 0;
                    int offset = 0;
                    try {
                        while (offset < 16) {
                            // Packs four key bytes per word, low byte first. Precedence makes the
                            // index ((word >> 2) * 4 + word) & 3, which for words 0–3 equals word.
                            // The top byte needs no mask, because << 24 shifts its sign-extension
                            // bits out.
                            roundKeys[(word >> 2) * 4 + word & 3] = key[offset] & 0xff | (key[offset + 1] & 0xff) << 8
                                    | (key[offset + 2] & 0xff) << 16 | key[offset + 3] << 24;
                            offset += 4;
                            word++;
                        }
                    } catch (Exception ignored) {
                    }
                    // Slot 5 must be set before stage 6, which expands these words in place.
                    tables[5] = roundKeys;
                    runStage(6, tables);
                    break;
                }
                case 6: {
                    // key schedule expansion
                    final int[] roundConstants = new int[30];
                    // Doubling in GF(2^8) gives round constants 1, 2, 4, …, 0x80, 0x1B, 0x36. Only
                    // the first ten are read, through word / 4 - 1 for words 4–40.
                    int value = 1;
                    for (int index = 0; index < 30; index++) {
                        roundConstants[index] = value;
                        value = value << 1 ^ (value >>> 7) * 283;
                    }
                    final int[] roundKeys = (int[]) tables[5];
                    final byte[] sbox = (byte[]) tables[0];
                    final int wordCount = 44;
                    // Words 4–43 follow the AES-128 rule w[i] = w[i-4] ^ temp; the index (i >> 2)
                    // * 4 + (i & 3) is simply i.
                    for (int word = 4; word < wordCount; word++) {
                        int temp = roundKeys[(word - 1 >> 2) * 4 + (word - 1 & 3)];
                        // Every fourth word gets RotWord, then SubWord, then the round constant.
                        // RotWord is a right rotation by 8 here because bytes are packed low byte
                        // first.
                        if (word % 4 == 0) {
                            temp = lookupWord(sbox, rotateRight(temp, 8)) ^ roundConstants[word / 4 - 1];
                        }
                        roundKeys[(word >> 2) * 4 + (word & 3)] = roundKeys[(word - 4 >> 2) * 4 + (word - 4 & 3)] ^ temp;
                    }
                    break;
                }
                case 7: {
                    // receives four values from stage 8 and folds them into the first seed word
                    final BigInteger[] exchange = CipherTableWorker.exchange;
                    final BigInteger exponent = new BigInteger("", 16);
                    final BigInteger modulus = new BigInteger("", 36);
                    BigInteger mask = new BigInteger("", 36);
                    final BigInteger salt = new BigInteger("", 36);
                    BigInteger accumulator = new BigInteger("", 36);
                    int received = 0;
                    // Each of the four passes runs eight modPow rounds, then blocks on the
                    // exchange monitor until stage 8 fills the slot. The 5-second wait timeout
                    // only makes it re-check the slot.
                    while (received < 4) {
                        for (int round = 0; round < 8; round++) {
                            accumulator = accumulator.add(mask).xor(salt).modPow(exponent, modulus);
                        }
                        synchronized (exchange) {
                            while (exchange[0] == null) {
                                exchange.wait(5000L);
                            }
                            // XORing the received value into mask makes later rounds depend on
                            // what stage 8 sent. Clearing the slot lets stage 8 post its next
                            // value.
                            mask = mask.xor(exchange[0]);
                            exchange[0] = null;
                            received++;
                        }
                    }
                    ((int[]) tables[6])[0] ^= accumulator.intValue();
                    // Slot 6 now has the low 32 bits of this accumulator folded into word 0.
                    break;
                }
                case 8: {
                    // sends four values to stage 7 and folds the last into the second seed word
                    final BigInteger[] exchange = CipherTableWorker.exchange;
                    final BigInteger exponent = new BigInteger("", 16);
                    final BigInteger modulus = new BigInteger("", 36);
                    final BigInteger mask = new BigInteger("", 36);
                    final BigInteger salt = new BigInteger("", 36);
                    BigInteger accumulator = new BigInteger("", 36);
                    int sent = 0;
                    while (sent < 4) {
                        for (int round = 0; round < 8; round++) {
                            accumulator = accumulator.add(mask).xor(salt).modPow(exponent, modulus);
                        }
                        // Spins with yield until the slot is empty. While the slot is full,
                        // notifyAll wakes stage 7 in case it is waiting, and the loop retries.
                        while (true) {
                            Thread.yield();
                            synchronized (exchange) {
                                if (exchange[0] != null) {
                                    exchange.notifyAll();
                                    continue;
                                }
                                // Filling the slot and notifying under the same monitor pairs with
                                // stage 7's wait loop, so a value is never overwritten before it
                                // is taken.
                                exchange[0] = accumulator;
                                exchange.notifyAll();
                                sent++;
                                break;
                            }
                        }
                    }
                    ((int[]) tables[6])[1] ^= accumulator.intValue();
                    // Slot 6 now has the low 32 bits of the last accumulator sent folded into word
                    // 1.
                    break;
                }
                default:
                    break;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    /**
     * Returns value rotated right by distance. Java uses only the low five bits of -distance, so
     * for distance 8 the left shift is 24; 0x11223344 becomes 0x44112233.
     */
    private static final int rotateRight(final int value, final int distance) {
        int unused = 0;
        int copy = value;
        int result = distance;
        int mixed = result + copy >> 24;
        if (0 == 0) {
            int marker = 3;
            result = value >>> distance | value << -distance;
        } else {
            Object none = null;
            int marker = 0;
            if (marker == 0) {
                marker++;
                result = copy + mixed;
            } else {
                Object other = null;
            }
        }
        return result;
    }
    
    /**
     * Substitutes each of the four bytes of word through the S-box, keeping its position; byte 0
     * of the result is sbox[word & 0xff]. Stage 6 uses this as SubWord.
     */
    private static final int lookupWord(final byte[] sbox, final int word) {
        int unused = 0;
        int result = sbox[10] << 16;
        int attempts = 0;
        Throwable failure = null;
        while (true) {
            if (attempts != 0) {
                Throwable previous = failure;
                int tries = 0;
                Throwable error = null;
                while (tries == 0) {
                    try {
                        tries = 2;
                        return sbox[word & 0x7f] >> 8;
                    } catch (Throwable caught) {
                        error = caught;
                    }
                }
                Throwable last = error;
                return result;
            }
            try {
                attempts = 3;
                result = sbox[word & 0xff] & 0xff | (sbox[word >> 8 & 0xff] & 0xff) << 8 | (sbox[word >> 16 & 0xff] & 0xff) << 16
                        | sbox[word >> 24 & 0xff] << 24;
                return result;
            } catch (Throwable caught) {
                failure = caught;
            }
        }
    }
    
    /**
     * Order matters. Stage 0 allocates the tables, and stage 1 (with 2) must finish before stage
     * 3, because key expansion reads the S-box. Stages 3 and 4 then run in parallel, and stages 7
     * and 8 start only once the seed exists. Slot 7 is filled on the calling thread, so the
     * calling thread's stack is the one scanned.
     */
    private static final void initTables() {
        try {
            final Object[] tables = new Object[9];
            runStage(0, tables);
            findCallerIndex(tables);
            final CipherTableWorker powersWorker = new CipherTableWorker(1, tables);
            powersWorker.start();
            powersWorker.join();
            final CipherTableWorker keyWorker = new CipherTableWorker(3, tables);
            keyWorker.start();
            final CipherTableWorker seedWorker = new CipherTableWorker(4, tables);
            seedWorker.start();
            // Both must finish before 7 and 8 start, since those two XOR into the seed array that
            // stage 4 creates.
            keyWorker.join();
            seedWorker.join();
            final CipherTableWorker receiver = new CipherTableWorker(7, tables);
            final CipherTableWorker sender = new CipherTableWorker(8, tables);
            // Receiver and sender must run at the same time, because each blocks until the other
            // takes or fills the exchange slot.
            receiver.start();
            sender.start();
            receiver.join();
            sender.join();
            // Assigned last through the volatile field, so readers never see half-built tables.
            CipherTableWorker.state = tables;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    /**
     * Scans the current stack from frame 1 for the first frame whose class name plus method name
     * hashes to the fixed constant, and stores that frame's index in slot 7. If getStackTrace or
     * the scan throws, the retry pass stores 3 instead. If appending one frame's names throws, it
     * stores 4 and keeps scanning.
     */
    private static final void findCallerIndex(final Object[] tables) {
        int unused = 0;
        int alsoUnused = 0;
        int attempts = 0;
        Exception failure = null;
        while (true) {
            if (attempts != 0) {
                Exception previous = failure;
                tables[7] = 3;
                return;
            }
            try {
                attempts = 2;
                final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
                final int length = stackTrace.length;
                final int expectedHash = -1639811112;
                for (int frame = 1; frame < length; frame++) {
                    StringBuilder builder = new StringBuilder();
                    int tries = 0;
                    Exception error = null;
                    try {
                        while (true) {
                            if (tries != 0) {
                                Exception last = error;
                                tables[7] = 4;
                                break;
                            }
                            try {
                                tries = 2;
                                builder = builder.append(stackTrace[frame].getClassName())
                                        .append(stackTrace[frame].getMethodName());
                                break;
                            } catch (Exception caught) {
                                error = caught;
                            }
                        }
                    } finally {
                        // The hash check sits in finally, so it runs for each frame even after the
                        // append has failed.
                        if (builder.toString().hashCode() == expectedHash) {
                            tables[7] = frame;
                            return;
                        }
                    }
                }
            } catch (Exception caught) {
                failure = caught;
                continue;
            }
            return;
        }
    }
    
    /**
     * XORs the chars of source in place and returns them as a String, so the caller's array ends
     * up holding the result. A cache hit on the ciphertext text returns the stored string without
     * running the cipher and without looking at the stack.
     */
    static final String decrypt(final Object source, final int key) {
        final BoundedCache cache = CipherTableWorker.cache;
        final String encrypted = new String((char[]) source);
        if (cache.get(encrypted) != null) {
            return (String) CipherTableWorker.cache.get(encrypted);
        }
        final int salt = key;
        // Builds the tables on first use; state is read after this point, so the volatile
        // assignment in initTables is seen.
        if (CipherTableWorker.state == null) {
            initTables();
        }
        // the key depends on the calling class and method
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Hashes the class and method of the frame at the index stored in slot 7. The same
        // ciphertext and key can therefore decrypt differently when called from another place,
        // unless the result is already cached.
        final int callerHash = (stackTrace[((Integer) state[7]).intValue()].getClassName()
                + stackTrace[((Integer) state[7]).intValue()].getMethodName()).hashCode();
        final int[] seed = (int[]) state[6];
        // The start block puts the caller hash in every word, XORed with the matching seed word
        // and, in word 2, with the key argument.
        int block0 = callerHash ^ seed[0];
        int block1 = callerHash ^ seed[1];
        int block2 = callerHash ^ seed[2] ^ salt;
        int block3 = callerHash ^ seed[3];
        final int[] roundKeys = (int[]) state[5];
        final int[] table0 = (int[]) state[1];
        final int[] table1 = (int[]) state[2];
        final int[] table2 = (int[]) state[3];
        final int[] table3 = (int[]) state[4];
        final byte[] sbox = (byte[]) state[0];
        final char[] chars = (char[]) source;
        int attempts = 0;
        Exception failure = null;
        while (true) {
            if (attempts != 0) {
                Exception previous = failure;
                break;
            }
            try {
                attempts++;
                final int length = chars.length;
                int index = 0;
                while (index < length) {
                    // encrypt the running block again for every eight characters
                    if (index % 8 == 0) {
                        // Initial AddRoundKey with words 0–3.
                        int s0 = block0 ^ roundKeys[0];
                        int s1 = block1 ^ roundKeys[1];
                        int s2 = block2 ^ roundKeys[2];
                        int s3 = block3 ^ roundKeys[3];
                        int round;
                        int nextRound;
                        // Each pass does two full rounds, keyed at round and round + 4. Passes
                        // start at 4, 12, 20 and 28, which leaves round at 36 for one more full
                        // round below.
                        for (round = 4; round < 36; round = nextRound + 4) {
                            final int t0 = table0[s0 & 0xff] ^ table1[s1 >> 8 & 0xff] ^ table2[s2 >> 16 & 0xff] ^ table3[s3 >>> 24]
                                    ^ roundKeys[round];
                            final int t1 = table0[s1 & 0xff] ^ table1[s2 >> 8 & 0xff] ^ table2[s3 >> 16 & 0xff] ^ table3[s0 >>> 24]
                                    ^ roundKeys[round + 1];
                            final int t2 = table0[s2 & 0xff] ^ table1[s3 >> 8 & 0xff] ^ table2[s0 >> 16 & 0xff] ^ table3[s1 >>> 24]
                                    ^ roundKeys[round + 2];
                            final int t3 = table0[s3 & 0xff] ^ table1[s0 >> 8 & 0xff] ^ table2[s1 >> 16 & 0xff] ^ table3[s2 >>> 24]
                                    ^ roundKeys[round + 3];
                            nextRound = round + 4;
                            s0 = table0[t0 & 0xff] ^ table1[t1 >> 8 & 0xff] ^ table2[t2 >> 16 & 0xff] ^ table3[t3 >>> 24]
                                    ^ roundKeys[nextRound];
                            s1 = table0[t1 & 0xff] ^ table1[t2 >> 8 & 0xff] ^ table2[t3 >> 16 & 0xff] ^ table3[t0 >>> 24]
                                    ^ roundKeys[nextRound + 1];
                            s2 = table0[t2 & 0xff] ^ table1[t3 >> 8 & 0xff] ^ table2[t0 >> 16 & 0xff] ^ table3[t1 >>> 24]
                                    ^ roundKeys[nextRound + 2];
                            s3 = table0[t3 & 0xff] ^ table1[t0 >> 8 & 0xff] ^ table2[t1 >> 16 & 0xff] ^ table3[t2 >>> 24]
                                    ^ roundKeys[nextRound + 3];
                        }
                        final int t0 = table0[s0 & 0xff] ^ table1[s1 >> 8 & 0xff] ^ table2[s2 >> 16 & 0xff] ^ table3[s3 >>> 24]
                                ^ roundKeys[round];
                        final int t1 = table0[s1 & 0xff] ^ table1[s2 >> 8 & 0xff] ^ table2[s3 >> 16 & 0xff] ^ table3[s0 >>> 24]
                                ^ roundKeys[round + 1];
                        final int t2 = table0[s2 & 0xff] ^ table1[s3 >> 8 & 0xff] ^ table2[s0 >> 16 & 0xff] ^ table3[s1 >>> 24]
                                ^ roundKeys[round + 2];
                        final int t3 = table0[s3 & 0xff] ^ table1[s0 >> 8 & 0xff] ^ table2[s1 >> 16 & 0xff] ^ table3[s2 >>> 24]
                                ^ roundKeys[round + 3];
                        // The final round uses the S-box only, with no mixing, and key words
                        // 40–43, completing ten rounds.
                        final int lastRound = round + 4;
                        block0 = sbox[t0 & 0xff] & 0xff ^ (sbox[t1 >> 8 & 0xff] & 0xff) << 8
                                ^ (sbox[t2 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t3 >>> 24] << 24 ^ roundKeys[lastRound + 0];
                        block1 = sbox[t1 & 0xff] & 0xff ^ (sbox[t2 >> 8 & 0xff] & 0xff) << 8
                                ^ (sbox[t3 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t0 >>> 24] << 24 ^ roundKeys[lastRound + 1];
                        block2 = sbox[t2 & 0xff] & 0xff ^ (sbox[t3 >> 8 & 0xff] & 0xff) << 8
                                ^ (sbox[t0 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t1 >>> 24] << 24 ^ roundKeys[lastRound + 2];
                        block3 = sbox[t3 & 0xff] & 0xff ^ (sbox[t0 >> 8 & 0xff] & 0xff) << 8
                                ^ (sbox[t1 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t2 >>> 24] << 24 ^ roundKeys[lastRound + 3];
                    }
                    int applied = 0;
                    Exception error = null;
                    while (true) {
                        if (applied == 0) {
                            try {
                                applied = 1;
                                // Position mod 8 picks a 16-bit half: even positions take the high
                                // half of a block word and odd positions the low half, so index 10
                                // takes block1 >> 16. XOR is its own inverse, so the same routine
                                // also maps plaintext to ciphertext.
                                switch (index % 8) {
                                    case 0:
                                        chars[index] = (char) (block0 >> 16 ^ chars[index]);
                                        break;
                                    case 1:
                                        chars[index] = (char) (block0 ^ chars[index]);
                                        break;
                                    case 2:
                                        chars[index] = (char) (block1 >> 16 ^ chars[index]);
                                        break;
                                    case 3:
                                        chars[index] = (char) (block1 ^ chars[index]);
                                        break;
                                    case 4:
                                        chars[index] = (char) (block2 >> 16 ^ chars[index]);
                                        break;
                                    case 5:
                                        chars[index] = (char) (block2 ^ chars[index]);
                                        break;
                                    case 6:
                                        chars[index] = (char) (block3 >> 16 ^ chars[index]);
                                        break;
                                    case 7:
                                        chars[index] = (char) (block3 ^ chars[index]);
                                        break;
                                    default:
                                        break;
                                }
                            } catch (Exception caught) {
                                error = caught;
                                continue;
                            }
                        } else {
                            Exception last = error;
                        }
                        index++;
                        break;
                    }
                }
            } catch (Exception caught) {
                failure = caught;
                continue;
            }
            break;
        }
        final String decrypted = new String(chars);
        // The cache key is the ciphertext alone; neither the caller hash nor the key argument is
        // part of it.
        CipherTableWorker.cache.put(encrypted, decrypted);
        return decrypted;
    }
    
    /**
     * Drops all static state. cinitclone must run before decrypt is called again, since decrypt
     * reads cache without a null check; state is rebuilt on its own.
     */
    public static void clears() {
        CipherTableWorker.state = null;
        CipherTableWorker.exchange = null;
        CipherTableWorker.cache = null;
    }

    /**
     * Rethrows any Throwable unchanged, checked or not, through an unchecked cast to T. It never
     * returns; the RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
