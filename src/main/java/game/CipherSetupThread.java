/*
 * Builds the lookup tables and expanded key of an AES-128 style block cipher, then uses them in
 * decryptString to turn an encoded char array back into text. buildTables fills one shared Object
 * array in a fixed order. Steps 0, 1 and 2 build the S-box and four round tables, steps 3, 5 and 6
 * derive and expand the key, and step 4 with the paired steps 7 and 8 produce the four initial
 * block words. decryptString seeds a 128-bit block from those words, a caller-frame hash and a
 * salt. It re-encrypts the block every eight chars and XORs the result into the chars, then caches
 * each decoded string by its encoded form.
 */
package game;

import java.math.BigInteger;

import unnamed.Static;

import support.cache.CacheMap;

/**
 * Each instance runs one numbered setup step on its own thread against the state array shared by
 * every step.
 */
public class CipherSetupThread extends Thread {

    static { Static.regClass(104); cinitclone(); }

    public static void cinitclone()
    {
        // One-element slot that steps 7 and 8 lock on to pass values; null marks it empty.
        shared = new BigInteger[1];
        cache = new CacheMap<>(96);
    }

    /**
     * Shared state with slots 0 S-box, 1 to 4 round tables, 5 round keys, 6 initial block words, 7
     * stack depth, 8 scratch; it is published only after every setup thread has been joined, and
     * volatile makes the finished array visible to other threads.
     */
    private static volatile Object[] tables;
    private final int step;
    /**
     * The shared state array, handed unchanged to runStep.
     */
    private final Object[] args;

    private static BigInteger[] shared;
    private static volatile CacheMap cache;

    CipherSetupThread(int step, Object[] args) {
        this.step = step;
        this.args = args;
    }

    @Override
    public void run() {
        runStep(step, args);
    }

    /**
     * Performs one setup step; steps 1, 3 and 5 call the next step directly on the same thread, so
     * one thread covers 1 then 2, and another covers 3, 5 and 6.
     */
    private static final void runStep(int step, Object stateObject) {
        try {
            Object[] state = (Object[]) stateObject;
            switch (step) {
                case 0:
                    // Slots 0 to 4 are allocated first so step 2 can fill them in place.
                    state[0] = new byte[256];
                    state[1] = new int[256];
                    state[2] = new int[256];
                    state[3] = new int[256];
                    state[4] = new int[256];
                    break;
                case 1:
                    {
                        // Powers of the field generator, used to build the substitution box
                        int[] powers = new int[256];
                        int value = 1;
                        for (int index = 0; index < 256; index++) {
                            powers[index] = value;
                            // Multiplies by 3 in GF(2^8) with reduction polynomial 283 (0x11B),
                            // giving 1, 3, 5, 15, and so on through all 255 nonzero field
                            // elements.
                            value ^= value << 1 ^ (value >>> 7) * 283;
                        }
                        // Slot 8 holds the powers only until step 2 reads them; step 3 later
                        // overwrites it.
                        state[8] = powers;
                        runStep(2, state);
                        break;
                    }
                case 2:
                    {
                        byte[] sbox = (byte[]) state[0];
                        // Zero has no multiplicative inverse, so its entry is set directly to the
                        // affine constant.
                        sbox[0] = 99;
                        int[] powers = (int[]) state[8];
                        for (int index = 0; index < 255; index++) {
                            // powers[255 - i] is g^(255-i), the inverse of powers[i], because the
                            // generator has order 255.
                            int inverse = powers[255 - index];
                            int spread = inverse | inverse << 8;
                            // Doubling the byte into 16 bits lets right shifts by 4, 5, 6 and 7
                            // act as left rotations by 4, 3, 2 and 1. The byte cast keeps the low
                            // 8 bits of the AES affine transform.
                            sbox[powers[index]] = (byte) (spread ^ (spread >> 4 ^ spread >> 5 ^ spread >> 6 ^ spread >> 7) ^ 0x63);
                        }
                        int[] table0 = (int[]) state[1];
                        int[] table1 = (int[]) state[2];
                        int[] table2 = (int[]) state[3];
                        int[] table3 = (int[]) state[4];
                        // Round lookup tables and their byte rotations
                        for (int index = 0; index < 256; index++) {
                            int value = sbox[index] & 0xff;
                            // doubled is 2·value in GF(2^8), and value ^ doubled is 3·value.
                            int doubled = value << 1 ^ (value >>> 7) * 283;
                            // Packs the byte's mix-column multiples as 3v,v,v,2v from high to low;
                            // for sbox[0] = 0x63 the word is 0xA56363C6.
                            int word = ((value ^ doubled) << 24 ^ value << 16 ^ value << 8 ^ doubled) & ~0;
                            table0[index] = word;
                            // The other tables are the same word rotated left by 8, 16 and 24
                            // bits; >>> -8 shifts by 24. For example, table1[0] is 0x6363C6A5.
                            table1[index] = word << 8 | word >>> -8;
                            table2[index] = word << 16 | word >>> -16;
                            table3[index] = word << 24 | word >>> -24;
                        }
                        break;
                    }
                case 3:
                    {
                        char[] sourceChars = ""
                                .toCharArray();
                        // Splits each char into its low byte then its high byte, so byte array
                        // index 2k is the low half of char k.
                        byte[] sourceBytes = new byte[sourceChars.length * 2];
                        for (int index = 0; index < sourceChars.length; index++) {
                            sourceBytes[index * 2] = (byte) (sourceChars[index] & 0xff);
                            sourceBytes[index * 2 + 1] = (byte) ((sourceChars[index] & 0xff00) >> 8);
                        }
                        char[] indexChars = ""
                                .toCharArray();
                        byte[] indexBytes = new byte[indexChars.length * 2];
                        for (int index = 0; index < indexChars.length; index++) {
                            indexBytes[index * 2] = (byte) (indexChars[index] & 0xff);
                            indexBytes[index * 2 + 1] = (byte) ((indexChars[index] & 0xff00) >> 8);
                        }
                        byte[] key = new byte[16];
                        try {
                            // Each key byte is taken from sourceBytes at the position stored in
                            // indexBytes, read as unsigned.
                            key[0] = sourceBytes[indexBytes[38] & 0xff];
                            key[1] = sourceBytes[indexBytes[112] & 0xff];
                            key[2] = sourceBytes[indexBytes[0] & 0xff];
                            key[3] = sourceBytes[indexBytes[155] & 0xff];
                            key[4] = sourceBytes[indexBytes[176] & 0xff];
                            key[5] = sourceBytes[indexBytes[107] & 0xff];
                            key[6] = sourceBytes[indexBytes[17] & 0xff];
                            key[7] = sourceBytes[indexBytes[102] & 0xff];
                        } catch (Exception e) {
                        } finally {
                            // The second eight key bytes are assigned in finally, so they are
                            // attempted even if a lookup among the first eight throws.
                            key[8] = sourceBytes[indexBytes[118] & 0xff];
                            key[9] = sourceBytes[indexBytes[141] & 0xff];
                            key[10] = sourceBytes[indexBytes[70] & 0xff];
                            key[11] = sourceBytes[indexBytes[135] & 0xff];
                            key[12] = sourceBytes[indexBytes[234] & 0xff];
                            key[13] = sourceBytes[indexBytes[248] & 0xff];
                            key[14] = sourceBytes[indexBytes[77] & 0xff];
                            key[15] = sourceBytes[indexBytes[204] & 0xff];
                        }
                        // Reuses scratch slot 8, so step 1 must have finished. buildTables
                        // guarantees this by joining step 1 before it starts step 3.
                        state[8] = key;
                        runStep(5, state);
                        break;
                    }
                case 4:
                    {
                        int[] keyWords = new int[4];
                        keyWords[0] = 0x00000000;
                        keyWords[1] = 0x00000000;
                        keyWords[2] = 0x00000000;
                        keyWords[3] = 0x00000000;
                        // Shift binds tighter than ^ and &, so flag is the sign bit of
                        // Long.MAX_VALUE - now. With any non-negative clock, such as now = 1000,
                        // the difference is positive and flag is 0.
                        long flag = 0L ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L;
                        keyWords[2] ^= (int) flag;
                        // Slot 6 must exist before steps 7 and 8 XOR into its first two words,
                        // which is why step 4 is joined before they start.
                        state[6] = keyWords;
                        break;
                    }
                case 5:
                    {
                        byte[] key = (byte[]) state[8];
                        // 11 round keys of 4 words each, 44 words for a 128-bit key.
                        int[] roundKeys = new int[(4 + 6 + 1) * 4];
                        int word = 0;
                        int offset = 0;
                        try {
                            while (offset < 16) {
                                // Packs four key bytes little-endian (bytes 01 02 03 04 become
                                // 0x04030201). The index parses as ((word >> 2) * 4 + word) & 3,
                                // which equals word for 0 to 3.
                                roundKeys[(word >> 2) * 4 + word & 3] = key[offset] & 0xff | (key[offset + 1] & 0xff) << 8
                                        | (key[offset + 2] & 0xff) << 16 | key[offset + 3] << 24;
                                offset += 4;
                                word++;
                            }
                        } catch (Exception e) {}
                        state[5] = roundKeys;
                        // Expansion needs slot 0, so step 6 relies on step 2 having run, which the
                        // join on step 1 ensures.
                        runStep(6, state);
                        break;
                    }
                case 6:
                    {
                        // Round constants for the key expansion
                        int[] roundConstants = new int[30];
                        int value = 1;
                        for (int index = 0; index < 30; index++) {
                            roundConstants[index] = value;
                            // Doubling in GF(2^8) gives 1, 2, 4, …, 0x80, then 0x100 ^ 0x11B =
                            // 0x1B, then 0x36; only the first ten are read.
                            value = value << 1 ^ (value >>> 7) * 283;
                        }
                        int[] roundKeys = (int[]) state[5];
                        byte[] sbox = (byte[]) state[0];
                        int wordCount = 44;
                        for (int index = 4; index < wordCount; index++) {
                            int word = roundKeys[(index - 1 >> 2) * 4 + (index - 1 & 3)];
                            if (index % 4 == 0) {
                                // Every fourth word is rotated, substituted and XORed with a round
                                // constant. For index 4 that is roundKeys[3] and roundConstants[0]
                                // = 1.
                                word = subWord(sbox, rotateWord(word, 8)) ^ roundConstants[index / 4 - 1];
                            }
                            // Each word is the word four back XOR the possibly transformed
                            // previous word; (i >> 2) * 4 + (i & 3) equals i.
                            roundKeys[(index >> 2) * 4 + (index & 3)] = roundKeys[(index - 4 >> 2) * 4 + (index - 4 & 3)] ^ word;
                        }
                        break;
                    }
                case 7:
                    {
                        // Receiving side of a four-round exchange with step 8, which must run at
                        // the same time or the wait below never ends.
                        BigInteger[] exchange = shared;
                        BigInteger exponent = new BigInteger("", 16);
                        BigInteger modulus = new BigInteger("", 36);
                        BigInteger addend = new BigInteger("", 36);
                        BigInteger mask = new BigInteger("", 36);
                        BigInteger accumulator = new BigInteger("", 36);
                        int received = 0;
                        // Each round mixes the accumulator eight times, then XORs the partner's
                        // value into the addend. After four receipts, the accumulator's low 32
                        // bits are XORed into block word 0.
                        while (received < 4) {
                            for (int round = 0; round < 8; round++) {
                                accumulator = accumulator.add(addend).xor(mask).modPow(exponent, modulus);
                            }
                            // Wait for the partner thread to hand over its value
                            synchronized (exchange) {
                                while (exchange[0] == null) {
                                    // The timed wait only rechecks the slot every 5 seconds, in
                                    // case a notify is missed; the loop keeps the thread there
                                    // until a value arrives.
                                    exchange.wait(5000L);
                                }
                                addend = addend.xor(exchange[0]);
                                // Emptying the slot lets the sending thread publish its next
                                // value.
                                exchange[0] = null;
                                received++;
                            }
                        }
                        ((int[]) state[6])[0] ^= accumulator.intValue();
                        break;
                    }
                case 8:
                    {
                        // Sending side of the exchange; after four handoffs, its accumulator's low
                        // 32 bits are XORed into block word 1.
                        BigInteger[] exchange = shared;
                        BigInteger exponent = new BigInteger("", 16);
                        BigInteger modulus = new BigInteger("", 36);
                        BigInteger addend = new BigInteger("", 36);
                        BigInteger mask = new BigInteger("", 36);
                        BigInteger accumulator = new BigInteger("", 36);
                        int sent = 0;
                        while (sent < 4) {
                            for (int round = 0; round < 8; round++) {
                                accumulator = accumulator.add(addend).xor(mask).modPow(exponent, modulus);
                            }
                            // Hand the value over once the slot has been emptied
                            while (true) {
                                Thread.yield();
                                synchronized (exchange) {
                                    // An unread value is still in the slot, so the sender wakes
                                    // the receiver and tries again on the next pass.
                                    if (exchange[0] != null) {
                                        exchange.notifyAll();
                                        continue;
                                    }
                                    // The slot holds at most one value at a time, so the receiver
                                    // sees each of the four values in order.
                                    exchange[0] = accumulator;
                                    exchange.notifyAll();
                                    sent++;
                                    break;
                                }
                            }
                        }
                        ((int[]) state[6])[1] ^= accumulator.intValue();
                        break;
                    }
                default:
                    break;
            }
        } catch (Throwable thrown) {
            // Passes any failure, checked ones included, straight up to the thread's caller.
            throw rethrow$(thrown);
        }
    }

    /**
     * Rotates right by distance bits; the first branch is the one taken.
     */
    private static final int rotateWord(int word, int distance) {
        int original = word;
        int rotated = distance;
        int high = rotated + original >> 24;
        if (0 == 0) {
            // With distance 8, 0xAABBCCDD becomes 0xDDAABBCC, which is the AES RotWord on a
            // little-endian packed word.
            rotated = word >>> distance | word << -distance;
        } else {
            int pass = 0;
            if (pass == 0) {
                pass++;
                rotated = original + high;
            }
        }
        return rotated;
    }

    /**
     * Applies the S-box to each of the four bytes of a word.
     */
    private static final int subWord(byte[] sbox, int word) {
        int result = sbox[10] << 16;
        int attempted = 0;
        while (true) {
            if (attempted != 0) {
                int retried = 0;
                while (retried == 0) {
                    try {
                        retried = 2;
                        return sbox[word & 0x7f] >> 8;
                    } catch (Throwable e) {
                    }
                }
                return result;
            }
            try {
                attempted = 3;
                // The top byte is not masked, but shifting it left by 24 drops its sign-extension
                // bits.
                result = sbox[word & 0xff] & 0xff | (sbox[word >> 8 & 0xff] & 0xff) << 8 | (sbox[word >> 16 & 0xff] & 0xff) << 16
                        | sbox[word >> 24 & 0xff] << 24;
                return result;
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Builds the whole state once, ordering the threads so that each step's inputs exist before
     * the step reads them.
     */
    private static final void buildTables() {
        try {
            Object[] state = new Object[9];
            runStep(0, state);
            // Stores in slot 7 the stack depth that decryptString later uses to pick the frame it
            // hashes.
            findCallerSlot(state);
            CipherSetupThread m2 = new CipherSetupThread(1, state);
            m2.start();
            // Steps 1 and 2 must finish first because they fill the S-box and tables that step 6
            // reads, and they hold slot 8, which step 3 reuses.
            m2.join();
            CipherSetupThread m3 = new CipherSetupThread(3, state);
            m3.start();
            CipherSetupThread m4 = new CipherSetupThread(4, state);
            m4.start();
            // Steps 3 and 4 share no slots, so they run side by side.
            m3.join();
            m4.join();
            CipherSetupThread m5 = new CipherSetupThread(7, state);
            CipherSetupThread m6 = new CipherSetupThread(8, state);
            m5.start();
            // Both exchange partners are started before either is joined, because each blocks
            // until the other acts.
            m6.start();
            m5.join();
            m6.join();
            // Publishing only after every join keeps other threads from seeing a partly built
            // state.
            tables = state;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Walks the current stack for the first frame whose class name followed by method name has the
     * given String hashCode, and records that depth in slot 7.
     */
    private static final void findCallerSlot(Object[] state) {
        int attempted = 0;
        while (true) {
            if (attempted != 0) {
                state[7] = 3;
                return;
            }
            try {
                attempted = 2;
                // Depth 0 is the getStackTrace frame itself, so the search starts at 1.
                StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
                int length = stackTrace.length;
                int targetHash = 62826413;
                // Find the stack depth whose class and method name hash to the expected value
                for (int depth = 1; depth < length; depth++) {
                    StringBuilder builder = new StringBuilder();
                    int appended = 0;
                    try {
                        while (true) {
                            if (appended != 0) {
                                // When reading a frame throws, depth 4 is recorded as a fallback
                                // and the search goes on.
                                state[7] = 4;
                                break;
                            }
                            try {
                                appended = 2;
                                builder = builder.append(stackTrace[depth].getClassName())
                                        .append(stackTrace[depth].getMethodName());
                                break;
                            } catch (Exception e) {
                            }
                        }
                    } finally {
                        // The check runs in finally, so the builder's text is tested whether or
                        // not appending succeeded.
                        if (builder.toString().hashCode() == targetHash) {
                            state[7] = depth;
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                continue;
            }
            return;
        }
    }

    /**
     * Decrypts in place: the caller's char array holds the decoded text afterwards, and the same
     * text is returned and cached.
     */
    static final String decryptString(Object encoded, int salt) {
        CacheMap cache = CipherSetupThread.cache;
        // The cache key is built before the chars are overwritten, so later calls with the same
        // encoded text hit the cache.
        String cacheKey = new String((char[]) encoded);
        if (cache.get(cacheKey) != null) {
            return (String) CipherSetupThread.cache.get(cacheKey);
        }
        if (tables == null) {
            // Tables are built lazily on first use; steps 7 and 8 block until both have finished.
            buildTables();
        }
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Hashes the frame at the recorded depth, so the keystream depends on which class and
        // method sit at that depth.
        int callerHash = (stackTrace[((Integer) tables[7]).intValue()].getClassName()
                + stackTrace[((Integer) tables[7]).intValue()].getMethodName()).hashCode();
        int[] keyWords = (int[]) tables[6];
        // The starting block mixes the caller hash into every word and the salt into word 2 only.
        int block0 = callerHash ^ keyWords[0];
        int block1 = callerHash ^ keyWords[1];
        int block2 = callerHash ^ keyWords[2] ^ salt;
        int block3 = callerHash ^ keyWords[3];
        int[] roundKeys = (int[]) tables[5];
        int[] table0 = (int[]) tables[1];
        int[] table1 = (int[]) tables[2];
        int[] table2 = (int[]) tables[3];
        int[] table3 = (int[]) tables[4];
        byte[] sbox = (byte[]) tables[0];
        char[] chars = (char[]) encoded;
        int attempted = 0;
        while (true) {
            if (attempted != 0) {
                break;
            }
            try {
                attempted++;
                int length = chars.length;
                int index = 0;
                while (index < length) {
                    // Every 8 chars, encrypt the running block to get a fresh keystream
                    if (index % 8 == 0) {
                        // Every eight chars, the block is encrypted and replaced by its own
                        // ciphertext, so each block feeds the next as in output-feedback mode.
                        int state0 = block0 ^ roundKeys[0];
                        int state1 = block1 ^ roundKeys[1];
                        int state2 = block2 ^ roundKeys[2];
                        int state3 = block3 ^ roundKeys[3];
                        int round;
                        int nextRound;
                        // Each pass does two table rounds. Passes start at round keys 4, 12, 20
                        // and 28, covering rounds 1 to 8, and the loop exits at 36.
                        for (round = 4; round < 36; round = nextRound + 4) {
                            int mixed0 = table0[state0 & 0xff] ^ table1[state1 >> 8 & 0xff] ^ table2[state2 >> 16 & 0xff] ^ table3[state3 >>> 24]
                                    ^ roundKeys[round];
                            int mixed1 = table0[state1 & 0xff] ^ table1[state2 >> 8 & 0xff] ^ table2[state3 >> 16 & 0xff] ^ table3[state0 >>> 24]
                                    ^ roundKeys[round + 1];
                            int mixed2 = table0[state2 & 0xff] ^ table1[state3 >> 8 & 0xff] ^ table2[state0 >> 16 & 0xff] ^ table3[state1 >>> 24]
                                    ^ roundKeys[round + 2];
                            int mixed3 = table0[state3 & 0xff] ^ table1[state0 >> 8 & 0xff] ^ table2[state1 >> 16 & 0xff] ^ table3[state2 >>> 24]
                                    ^ roundKeys[round + 3];
                            nextRound = round + 4;
                            state0 = table0[mixed0 & 0xff] ^ table1[mixed1 >> 8 & 0xff] ^ table2[mixed2 >> 16 & 0xff] ^ table3[mixed3 >>> 24]
                                    ^ roundKeys[nextRound];
                            state1 = table0[mixed1 & 0xff] ^ table1[mixed2 >> 8 & 0xff] ^ table2[mixed3 >> 16 & 0xff] ^ table3[mixed0 >>> 24]
                                    ^ roundKeys[nextRound + 1];
                            state2 = table0[mixed2 & 0xff] ^ table1[mixed3 >> 8 & 0xff] ^ table2[mixed0 >> 16 & 0xff] ^ table3[mixed1 >>> 24]
                                    ^ roundKeys[nextRound + 2];
                            state3 = table0[mixed3 & 0xff] ^ table1[mixed0 >> 8 & 0xff] ^ table2[mixed1 >> 16 & 0xff] ^ table3[mixed2 >>> 24]
                                    ^ roundKeys[nextRound + 3];
                        }
                        // Ninth table round with round keys 36 to 39.
                        int mixed0 = table0[state0 & 0xff] ^ table1[state1 >> 8 & 0xff] ^ table2[state2 >> 16 & 0xff] ^ table3[state3 >>> 24]
                                ^ roundKeys[round];
                        int mixed1 = table0[state1 & 0xff] ^ table1[state2 >> 8 & 0xff] ^ table2[state3 >> 16 & 0xff] ^ table3[state0 >>> 24]
                                ^ roundKeys[round + 1];
                        int mixed2 = table0[state2 & 0xff] ^ table1[state3 >> 8 & 0xff] ^ table2[state0 >> 16 & 0xff] ^ table3[state1 >>> 24]
                                ^ roundKeys[round + 2];
                        int mixed3 = table0[state3 & 0xff] ^ table1[state0 >> 8 & 0xff] ^ table2[state1 >> 16 & 0xff] ^ table3[state2 >>> 24]
                                ^ roundKeys[round + 3];
                        int lastRound = round + 4;
                        // Final round uses the S-box alone without column mixing, with round keys
                        // 40 to 43; the unmasked top byte is safe because of the 24-bit shift.
                        block0 = sbox[mixed0 & 0xff] & 0xff ^ (sbox[mixed1 >> 8 & 0xff] & 0xff) << 8
                                ^ (sbox[mixed2 >> 16 & 0xff] & 0xff) << 16 ^ sbox[mixed3 >>> 24] << 24 ^ roundKeys[lastRound + 0];
                        block1 = sbox[mixed1 & 0xff] & 0xff ^ (sbox[mixed2 >> 8 & 0xff] & 0xff) << 8
                                ^ (sbox[mixed3 >> 16 & 0xff] & 0xff) << 16 ^ sbox[mixed0 >>> 24] << 24 ^ roundKeys[lastRound + 1];
                        block2 = sbox[mixed2 & 0xff] & 0xff ^ (sbox[mixed3 >> 8 & 0xff] & 0xff) << 8
                                ^ (sbox[mixed0 >> 16 & 0xff] & 0xff) << 16 ^ sbox[mixed1 >>> 24] << 24 ^ roundKeys[lastRound + 2];
                        block3 = sbox[mixed3 & 0xff] & 0xff ^ (sbox[mixed0 >> 8 & 0xff] & 0xff) << 8
                                ^ (sbox[mixed1 >> 16 & 0xff] & 0xff) << 16 ^ sbox[mixed2 >>> 24] << 24 ^ roundKeys[lastRound + 3];
                    }
                    int done = 0;
                    while (true) {
                        if (done == 0) {
                            try {
                                done = 1;
                                // Each block word gives two chars, its high 16 bits then its low
                                // 16 bits. Index 5 uses the low half of block2, and index 8 starts
                                // a fresh block.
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
                            } catch (Exception e) {
                                continue;
                            }
                        }
                        index++;
                        break;
                    }
                }
            } catch (Exception e) {
                continue;
            }
            break;
        }
        // The chars now hold the decoded text.
        String decrypted = new String(chars);
        CipherSetupThread.cache.put(cacheKey, decrypted);
        return decrypted;
    }

    /**
     * Drops the built tables, exchange slot and cache so they can be collected.
     */
    public static void clears() {

        tables = null;
        shared = null;
        cache = null;
    }

    /**
     * The unchecked cast to T is erased, so any throwable leaves without being declared; the
     * RuntimeException return type lets callers write throw rethrow$(e).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
