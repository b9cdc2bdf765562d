/*
 * Builds AES-128 lookup tables and a round key schedule once, then turns a char array into a
 * string by XORing it with a key stream. initTables splits the setup into numbered runStep cases,
 * several on their own threads, which fill slots of one shared Object array. That array is
 * published in sharedTables only after every started thread has joined. decryptString seeds a
 * four-word state from the seed block, the hash of a stack frame's class and method name, and its
 * ix argument, and encrypts that state every eight chars to get the next 128 bits of key stream.
 * Results are cached by input text.
 */
package game2;

import game2.util.cache.BoundedCache;

import java.math.BigInteger;

public class StringDecoder extends Thread {
    /**
     * Slot layout once filled: 0 S-box, 1 to 4 round tables, 5 the 44 round key words, 6 the
     * four-word seed block, 7 the depth from recordCallerIndex, 8 scratch (first the powers of 3,
     * then the key bytes).
     */
    private static volatile Object[] sharedTables;
    private final int mode;
    private final Object[] args;
    /**
     * One-slot mailbox between the step 7 and step 8 threads; null means empty, and every access
     * is synchronized on the array itself.
     */
    private static BigInteger[] handoff;

	private static volatile BoundedCache cache;

    static {
        Static.regClass(103);
        cinitclone();
    }

    StringDecoder(int mode, Object[] args) {
        this.mode = mode;
        this.args = args;
    }

    /**
     * Must run before decryptString, which reads the cache before anything else; sharedTables is
     * instead rebuilt lazily when null.
     */
    public static void cinitclone() {
        handoff = new BigInteger[1];
        cache = new BoundedCache<>(96);
    }

    @Override
    public void run() {
        // Runs the case chosen at construction on this thread; args is the shared slot array from
        // initTables.
        runStep(mode, args);
    }
    
    /**
     * Each case fills or reads fixed slots of the shared array, and some chain into the next on
     * the same thread (1 into 2, 3 into 5 into 6), so dependent work runs in order without another
     * join. Any throwable leaves unchanged through rethrow.
     */
    private static final void runStep(int mode, Object tables) {
        try {
            Object[] data = (Object[]) tables;
    
            switch (mode) {
    
            case 0:
    
                // S-box and the four round lookup tables
                data[0] =
                    (new byte[0xff + 0x01]);
                data[1] =
                    (new int[0xff + 0x01]);
                data[2] =
                    (new int[0xff + 0x01]);
                data[3] =
                    (new int[0xff + 0x01]);
                data[4] =
                    (new int[0xff + 0x01]);
    
                break;
    
            case 1: {
    
                // successive powers of 3 in GF(2^8)
                final int[] powers =
                    (new int[0xff + 0x01]);
    
                int power = 0x01;
                for (int i = 0x00; i < 0x0100; i++) {
                    powers[i] = power;
                    // Multiplies by 3 in GF(2^8): the shift doubles, (power >>> 7) * 0x11b folds
                    // bit 8 back into the byte, and the last XOR adds the original. Example: 0x80
                    // doubles to 0x100, XOR 0x11b gives 0x1b, XOR 0x80 gives 0x9b.
                    power = ((power << 1) ^ (power >>> 7) * 0x11b) ^ power;
                }
                data[8] = powers;
                
                // Step 2 needs these powers, so it runs here before the join in initTables
                // returns.
                runStep(2, data);
    
                break;
            }
    
            case 2: {
    
                final byte[] sbox = (byte[]) data[0];
                // Zero has no inverse and is never a power of 3, so its S-box value is set
                // directly.
                sbox[0x00] = (byte) 0x63;
                final int[] powers = (int[]) data[8];
                for (int i = 0x00; i < 0xff; i++) {
                    // Since 3 to the 255th is 1, 3^(255 - i) is the multiplicative inverse of
                    // powers[i].
                    final int inverse = powers[0xff - i];
                    // Copying the byte into bits 8 to 15 makes a right shift by k leave the byte
                    // rotated left by 8 - k in the low eight bits, so shifts 4 to 7 give the AES
                    // affine rotations by 4, 3, 2 and 1; the byte cast keeps only those bits.
                    final int doubled = (inverse | (inverse << 8));
                    final int value = (doubled ^ (doubled >> 0x04) ^ (doubled >> 0x05)
                            ^ (doubled >> 0x06) ^ (doubled >> 0x07)) ^ 0x63;
                    sbox[powers[i]] = (byte) value;
                }
    
                final int[] table0 = (int[]) data[1];
                final int[] table1 = (int[]) data[2];
                final int[] table2 = (int[]) data[3];
                final int[] table3 = (int[]) data[4];
                for (int i = 0x00; i < 0x100; i++) {
                    int entry = sbox[i] & 0xff;
                    // times2 and times3 are the S-box value times 2 and 3 in GF(2^8), reduced as
                    // in step 1.
                    final int times2 = entry << 1 ^ (entry >>> 7) * 0x11b;
                    final int times3 = times2 ^ entry;
                    // Packs one MixColumns column, 2s in the low byte, then s, s and 3s on top;
                    // the other tables hold this word rotated left by 8, 16 and 24 bits, so each
                    // round output word needs four lookups.
                    entry = ((times3 << 24) ^ (entry << 16) ^ (entry << 8) ^ times2)
                            & 0xFFFFFFFF;
                    table0[i] = entry;
                    table1[i] = (entry << 8) | (entry >>> 24);
                    table2[i] = (entry << 16) | (entry >>> 16);
                    table3[i] = (entry << 24) | (entry >>> 8);
                }
    
                break;
            }
    
            case 3: {
                
                final char[] sourceChars = "".toCharArray();
                
				// Each char becomes two bytes, low byte first.
				final byte[] sourceBytes = new byte[sourceChars.length * 0x02];
		        for (int i = 0; i < sourceChars.length; i++) {
		            sourceBytes[i * 0x02] = (byte)(sourceChars[i] & 0xff);
		            sourceBytes[i * 0x02 + 1] = (byte)((sourceChars[i] & 0xff00) >> 8);
		        }
                
		        final char[] indexChars = "".toCharArray();
				
                final byte[] indexBytes = new byte[indexChars.length * 0x02];
		        for (int i = 0; i < indexChars.length; i++) {
		            indexBytes[i * 0x02] = (byte)(indexChars[i] & 0xff);
		            indexBytes[i * 0x02 + 1] = (byte)((indexChars[i] & 0xff00) >> 8);
		        }
		        
				final byte[] key = new byte[0x10];
				
	        	try {
	        		// Each key byte is the source byte at a position read from indexBytes, masked
	        		// to 0..255 so a negative byte still gives a positive index.
	        		key[0] = sourceBytes[indexBytes[93] & 0xff];
	                key[1] = sourceBytes[indexBytes[232] & 0xff];
	                key[2] = sourceBytes[indexBytes[27] & 0xff];
	                key[3] = sourceBytes[indexBytes[64] & 0xff];
	                key[4] = sourceBytes[indexBytes[208] & 0xff];
	                key[5] = sourceBytes[indexBytes[132] & 0xff];
	                key[6] = sourceBytes[indexBytes[189] & 0xff];
	                key[7] = sourceBytes[indexBytes[252] & 0xff];
                }catch(Exception ex) {
                }finally {
            	    // These picks sit in finally, so they run even if the first eight throw; an
            	    // exception here is not caught locally and leaves through rethrow.
            	    key[ 8] = sourceBytes[indexBytes[247] & 0xff];
		            key[ 9] = sourceBytes[indexBytes[ 19] & 0xff];
		            key[10] = sourceBytes[indexBytes[230] & 0xff];
		            key[11] = sourceBytes[indexBytes[ 61] & 0xff];
		            key[12] = sourceBytes[indexBytes[ 17] & 0xff];
		            key[13] = sourceBytes[indexBytes[231] & 0xff];
		            key[14] = sourceBytes[indexBytes[182] & 0xff];
		            key[15] = sourceBytes[indexBytes[145] & 0xff];
                }
                
                // Overwrites the powers in slot 8, which is why initTables joins the step 1 thread
                // before starting this one.
                data[8] = key;
                runStep(5, data);
                break;
            }
    
            case 4:
                data[6] = (new int[] {
                        0x00000000,
                        0x00000000,
                        0x00000000,
                        0x00000000,
                });
    
                // For any non-negative clock value the difference stays positive and the shift
                // gives 0, leaving word 2 unchanged; only a negative clock overflows the
                // subtraction and gives 1.
                final long timeBit = 0 ^ ((Long.MAX_VALUE - System.currentTimeMillis()) >> 63);
                ((int[]) data[6])[2] ^= timeBit & 0x00000001;
                break;
    
            case 5: {
    
                final byte[] key = (byte[]) data[8];
                
        		// 11 round keys of four words each, for the ten rounds of AES-128.
        		final int[] roundKeys = (new int[(4 + 6 + 1) * 4]);
                int word = 0;
                try {
	                for (int offset = 0; offset < 16; offset += 4, word++) {
	                    // By precedence the index is ((word >> 2) * 4 + word) & 3, which equals
	                    // word for words 0 to 3. Bytes pack little-endian; the top byte needs no
	                    // mask because << 24 shifts its sign bits out.
	                    roundKeys[(word >> 2) * 4 + word & 3] = (key[offset] & 0xff) | ((key[offset + 1] & 0xff) << 8) | ((key[offset + 2] & 0xff) << 16) | (key[offset + 3] << 24);
	                }
                }catch(Exception ex) {}
                data[5] = roundKeys;
                runStep(6, data);
    
                break;
            }
    
            case 6: {
    
                // round constants
                final int[] rcon = (new int[0x1e]);
                int value = 0x01;
                for (int i = 0x00; i < 0x1e; i++) {
                    rcon[i] = value;
                    // Doubling in GF(2^8): 1, 2, 4 up to 0x80, then 0x1b, 0x36; only entries 0 to
                    // 9 are read, by words 4 to 40.
                    value = ((value << 1) ^ (value >>> 7) * 0x11b);
                }
    
                final int[] roundKeys = (int[]) data[5];
                final byte[] sbox = (byte[]) data[0];
                final int wordCount = 44;
    
                // expand the key into the full round key schedule
                for (int i = 4; i < wordCount; i++) {
    
                    // The index expression reduces to i - 1 (and below to i and i - 4), so each
                    // word comes from the one before it and the one four back.
                    int temp = roundKeys[
                               (((i-1) >> 2) << 2) + ((i-1) & 3)
                               ];
    
                    // With bytes stored little-endian, rotating right by 8 bits is the AES byte
                    // rotation, and the round constant lands in the first, low byte.
                    if (i % 4 == 0) {
    
                        temp = substituteWord(sbox,
                                rotateRight(temp, 0x08))
                                ^ rcon[(i / 4) - 1];
                    }
                    roundKeys[(((i) >> 2) << 2) + ((i) & 3)] = roundKeys[
                                                    (((i-4) >> 2) << 2) + ((i-4) & 3)
                                                    ]
                            ^ temp;
                }
    
                break;
            }
    
            case 7: {
    
                final BigInteger[] slot = handoff;
                final BigInteger exponent = new BigInteger("", 16);
                final BigInteger modulus = new BigInteger("", 36);
                BigInteger received = new BigInteger("", 36);
                final BigInteger mask = new BigInteger("", 36);
                BigInteger accumulator = new BigInteger("", 36);
    
                for (int round = 0x0; round < 0x4; round++) {
    
                    for (int step = 0x0; step < 0x8; step++) {
                        // Eight chained modPow steps per round, so each round's result depends on
                        // every value received so far.
                        accumulator = accumulator.add(received).xor(mask).modPow(exponent, modulus);
                    }
    
                    // wait for the partner thread to publish a value
                    synchronized (slot) {
    
                        // Loops because wait can time out or wake spuriously; the timed wait
                        // rechecks the slot at least every 5 seconds.
                        while (slot[0x0] == null) {
                            slot.wait(5000);
                        }
                        received = received.xor(slot[0x0]);
                        // Emptying the slot is what lets the step 8 thread publish its next value.
                        slot[0x0] = null;
                    }
                }
                ((int[]) data[6])[0] ^= accumulator.intValue();
                break;
            }
    
            case 8: {
    
                final BigInteger[] slot = handoff;
                final BigInteger exponent = new BigInteger("", 16);
                final BigInteger modulus = new BigInteger("", 36);
                BigInteger received = new BigInteger("", 36);
                final BigInteger mask = new BigInteger("", 36);
                BigInteger accumulator = new BigInteger("", 36);
    
                for (int round = 0x0; round < 0x4; round++) {
    
                    for (int step = 0x0; step < 0x8; step++) {
                        accumulator = accumulator.add(received).xor(mask).modPow(exponent, modulus);
                    }
    
                    // publish the value once the partner thread has taken the previous one
                    while (true) {
                        // Yields and retries until the receiver has emptied the slot; notifyAll on
                        // a full slot wakes a waiting receiver. Both steps loop four times, so
                        // every published value is matched by one take.
                        Thread.yield();
                        synchronized (slot) {
                            if (slot[0x0] != null) {
                                slot.notifyAll();
                                continue;
                            }
                            slot[0x0] = accumulator;
                            slot.notifyAll();
                            break;
                        }
                    }
                }
                ((int[]) data[6])[1] ^= accumulator.intValue();
    
                break;
            }
    
            default:
                break;
            }
    
        } catch (final Throwable e) {
            throw rethrow(e);
        }
    }

    private static final int rotateRight(final int value, final int distance) {
        // Java uses only the low five bits of a shift count, so << -distance shifts by 32 -
        // distance; for distance 8 that is 24.
        return ((value >>> distance) | (value << -distance));
    }

    /**
     * Passes each of the four bytes through the S-box in place. Indices are masked to 0..255, so
     * with a 256-entry table the main expression stays in bounds.
     */
    private static final int substituteWord(final byte[] sbox, final int word) {
        int fallback = sbox[10] << 16;
        try {
            return ((sbox[word & 0xff] & 0xff))
                    | ((sbox[(word >> 8) & 0xff] & 0xff) << 8)
                    | ((sbox[(word >> 16) & 0xff] & 0xff) << 16)
                    | (sbox[(word >> 24) & 0xff] << 24);
        } catch (final Throwable e) {
            try {
                return sbox[word & 0x7f] >> 8;
            } catch (final Throwable inner) {
                return fallback;
            }
        }
    }

    private static final void initTables() {
        try {
            Object[] data = new Object[0x09];
            runStep(0, data);
            // Runs on this thread before any worker, so the depth it records is measured along
            // initTables' own call chain.
            recordCallerIndex(data);
            StringDecoder powersStep = new StringDecoder(1, data);
            powersStep.start();
            // Steps 1 and 2 must finish first: step 3 overwrites slot 8, which still holds the
            // powers, and step 6 reads the S-box.
            powersStep.join();
            StringDecoder keyStep = new StringDecoder(3, data);
            // Steps 3 and 4 write different slots (8 and 5 against 6), so they can run together.
            keyStep.start();
            StringDecoder blockStep = new StringDecoder(4, data);
            blockStep.start();
            keyStep.join();
            blockStep.join();
            StringDecoder receiverStep = new StringDecoder(7, data);
            StringDecoder senderStep = new StringDecoder(8, data);
            // Both must run at once: the receiver blocks until the sender publishes and the sender
            // spins until the receiver takes, so joining one before starting the other would hang.
            // Both fold into the seed block made by step 4.
            receiverStep.start();
            senderStep.start();
            receiverStep.join();
            senderStep.join();
            // Published last through the volatile field, so decryptString never sees a partly
            // filled array.
            sharedTables = data;

        } catch (final Throwable e) {
            throw rethrow(e);
        }
    }

    // finds the stack depth of the frame whose class and method name hash to the expected value
    private static final void recordCallerIndex(final Object[] data) {
        try {
            final StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            for (int depth = 0x1, n = trace.length; depth < n; depth++) {
                String frame = "";
                try {
                    frame += trace[depth].getClassName()
                            + trace[depth].getMethodName();

                } catch (final Exception err) {
                    // Depth 4 is stored on failure, but the finally still compares the hash and a
                    // later match overwrites it.
                    data[0x7] = 4;
                } finally {
                    // The walk stops at the first match; with no match and no exception, slot 7 is
                    // left as it was.
                    if (frame.hashCode() == 294633103) {
                    	data[0x7] = depth;
                        break;
                    }
                }
            }
        } catch (final Exception e) {
       	 	// Any other failure of the walk stores depth 3.
       	 	data[0x7] = 3;
       	 	}
    }

    /**
     * Works on the chars of encrypted in place, so the caller's array ends holding the result;
     * strKey is copied first, so the cache is keyed by the input text. Since only XOR touches the
     * chars, the same call with the same frame hash, seed block and ix also turns the output back
     * into the input.
     */
    static final String decryptString(final Object encrypted, int ix) {
        BoundedCache cachelocal = cache;
		String strKey = new String((char[])encrypted);
		if(cachelocal.get(strKey)!=null)
			return (String) cache.get(strKey) ;
    	
        int[] seedBlock = null;
        
        final int n = ix;
        
        // Built lazily on first use; the cache lookup above needs no tables.
        if (sharedTables == null) {

            initTables();
        }

        final StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // Reuses the depth found by recordCallerIndex to pick a frame in this method's own trace;
        // the hash of its class and method name feeds every state word, so the key stream depends
        // on that frame as well as on ix.
        String sm = trace[(int)sharedTables[7]].getClassName() + trace[(int)sharedTables[7]].getMethodName();
    	int smh = sm.hashCode();
        
        final int callerHash = smh;
        seedBlock = (int[]) sharedTables[6];
        int state0 = callerHash ^ seedBlock[0x0];
        int state1 = callerHash ^ seedBlock[0x1];
        seedBlock = (int[]) sharedTables[6];
        // ix is mixed into word 2 only.
        int state2 = callerHash ^ seedBlock[0x02] ^ n;
        int state3 = callerHash ^ seedBlock[0x3];
        final int[] roundKeys = (int[]) sharedTables[5];
        int tableIndex = 1;
        final int[] table0 = (int[]) sharedTables[tableIndex++];
        final int[] table1 = (int[]) sharedTables[tableIndex++];
        final int[] table2 = (int[]) sharedTables[tableIndex++];
        final int[] table3 = (int[]) sharedTables[tableIndex];
        final byte[] sbox = (byte[]) sharedTables[0];
        final char[] chars = (char[]) encrypted;

        try {
            for (int index = 0x0; index < chars.length; index++) {

                // every eight chars the state block is encrypted again to give the next key stream
                if (index % 8 == 0) {
                    // Initial round key addition with words 0 to 3.
                    int r0 = state0 ^ roundKeys[0x0];
                    int r1 = state1 ^ roundKeys[0x1];
                    int r2 = state2 ^ roundKeys[0x2];
                    int r3 = state3 ^ roundKeys[0x3];

                    int round;
                    // Two table rounds per pass at round 4, 12, 20 and 28, eight in all; round
                    // leaves at 36 for the ninth round below. Each output word takes byte k from
                    // input word (j + k) mod 4, folding ShiftRows into the lookups.
                    for (round = 0x4; round < 36; round = round + 0x8) {
                        final int t0 = table0[r0 & 0xff]
                                ^ table1[(r1 >> 8) & 0xff]
                                ^ table2[(r2 >> 16) & 0xff]
                                ^ table3[r3 >>> 24]
                                ^ roundKeys[round];
                        final int t1 = table0[r1 & 0xff]
                                ^ table1[(r2 >> 8) & 0xff]
                                ^ table2[(r3 >> 16) & 0xff]
                                ^ table3[r0 >>> 24]
                                ^ roundKeys[round + 0x1];
                        final int t2 = table0[r2 & 0xff]
                                ^ table1[(r3 >> 8) & 0xff]
                                ^ table2[(r0 >> 16) & 0xff]
                                ^ table3[r1 >>> 24]
                                ^ roundKeys[round + 0x2];
                        final int t3 = table0[r3 & 0xff]
                                ^ table1[(r0 >> 8) & 0xff]
                                ^ table2[(r1 >> 16) & 0xff]
                                ^ table3[r2 >>> 24]
                                ^ roundKeys[round + 0x3];

                        r0 = table0[t0 & 0xff]
                                ^ table1[(t1 >> 8) & 0xff]
                                ^ table2[(t2 >> 16) & 0xff]
                                ^ table3[t3 >>> 24]
                                ^ roundKeys[round + 0x4];
                        r1 = table0[t1 & 0xff]
                                ^ table1[(t2 >> 8) & 0xff]
                                ^ table2[(t3 >> 16) & 0xff]
                                ^ table3[t0 >>> 24]
                                ^ roundKeys[round + 0x5];
                        r2 = table0[t2 & 0xff]
                                ^ table1[(t3 >> 8) & 0xff]
                                ^ table2[(t0 >> 16) & 0xff]
                                ^ table3[t1 >>> 24]
                                ^ roundKeys[round + 0x6];
                        r3 = table0[t3 & 0xff]
                                ^ table1[(t0 >> 8) & 0xff]
                                ^ table2[(t1 >> 16) & 0xff]
                                ^ table3[t2 >>> 24]
                                ^ roundKeys[round + 0x7];
                    }

                    // Ninth round, with round key words 36 to 39.
                    final int t0 = table0[r0 & 0xff]
                            ^ table1[(r1 >> 8) & 0xff]
                            ^ table2[(r2 >> 16) & 0xff]
                            ^ table3[r3 >>> 24]
                            ^ roundKeys[round];
                    final int t1 = table0[r1 & 0xff]
                            ^ table1[(r2 >> 8) & 0xff]
                            ^ table2[(r3 >> 16) & 0xff]
                            ^ table3[r0 >>> 24]
                            ^ roundKeys[round + 0x1];
                    final int t2 = table0[r2 & 0xff]
                            ^ table1[(r3 >> 8) & 0xff]
                            ^ table2[(r0 >> 16) & 0xff]
                            ^ table3[r1 >>> 24]
                            ^ roundKeys[round + 0x2];
                    final int t3 = table0[r3 & 0xff]
                            ^ table1[(r0 >> 8) & 0xff]
                            ^ table2[(r1 >> 16) & 0xff]
                            ^ table3[r2 >>> 24]
                            ^ roundKeys[round + 0x3];
                    // Last round uses the bare S-box, without column mixing, and words 40 to 43;
                    // the new state is both the key stream for the next eight chars and the input
                    // to the next block, as in output feedback.
                    state0 = (sbox[t0 & 0xff] & 0xff)
                            ^ ((sbox[(t1 >> 8) & 0xff] & 0xff) << 8)
                            ^ ((sbox[(t2 >> 16) & 0xff] & 0xff) << 16)
                            ^ (sbox[t3 >>> 24] << 24)
                            ^ roundKeys[round + 0x4];
                    state1 = (sbox[t1 & 0xff] & 0xff)
                            ^ ((sbox[(t2 >> 8) & 0xff] & 0xff) << 8)
                            ^ ((sbox[(t3 >> 16) & 0xff] & 0xff) << 16)
                            ^ (sbox[t0 >>> 24] << 24)
                            ^ roundKeys[round + 0x5];
                    state2 = (sbox[t2 & 0xff] & 0xff)
                            ^ ((sbox[(t3 >> 8) & 0xff] & 0xff) << 8)
                            ^ ((sbox[(t0 >> 16) & 0xff] & 0xff) << 16)
                            ^ (sbox[t1 >>> 24] << 24)
                            ^ roundKeys[round + 0x6];
                    state3 = (sbox[t3 & 0xff] & 0xff)
                            ^ ((sbox[(t0 >> 8) & 0xff] & 0xff) << 8)
                            ^ ((sbox[(t1 >> 16) & 0xff] & 0xff) << 16)
                            ^ (sbox[t2 >>> 24] << 24)
                            ^ roundKeys[round + 0x7];

                }
                try {
                    // Even positions take the high 16 bits of a state word and odd ones the low 16
                    // (the char cast drops the rest), so eight chars use all 128 bits. Example:
                    // index 9 is case 1, the low half of state0 from the second block.
                    switch (index % 8) {
                    case 0:

                        chars[index] =
                                (char) ((state0 >> 16) ^ chars[index]);
                        break;

                    case 1:

                        chars[index] =
                                (char) (state0 ^ chars[index]);
                        break;

                    case 2:

                        chars[index] =
                                (char) ((state1 >> 16) ^ chars[index]);
                        break;

                    case 3:

                        chars[index] =
                                (char) (state1 ^ chars[index]);
                        break;

                    case 4:

                        chars[index] =
                                (char) ((state2 >> 16)
                                        ^ chars[index]);
                        break;

                    case 5:

                        chars[index] =
                                (char) (state2 ^ chars[index]);
                        break;

                    case 6:

                        chars[index] =
                                (char) ((state3 >> 16) ^ chars[index]);
                        break;

                    case 7:

                        chars[index] =
                                (char) (state3 ^ chars[index]);
                        break;

                    }
                } catch (Exception ex) {
                }
            }
        } catch (final Exception ex) {
        }
    	

        String st = new String(chars);
        cache.put(strKey, st);
        return st;
    }

	public static void clears() {
		// After this, cinitclone must run again before decryptString, which reads the cache first.
		sharedTables = null;
		handoff = null;
		cache = null;
	}

    // throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any checked throwable pass as T, inferred as RuntimeException at
        // the call sites, so it propagates unchanged; callers write throw rethrow(e) so the
        // compiler sees the branch end.
        throw (T) thrown;
    }
}
