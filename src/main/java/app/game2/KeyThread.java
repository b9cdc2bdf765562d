/*
 * Builds AES-style lookup tables and a 44-word key schedule in a shared Object[9], then
 * decryptChars uses them to XOR a keystream into char arrays and caches the resulting strings.
 * Each KeyThread runs one numbered step through process, and initTables runs those steps on helper
 * threads in a fixed order, joining between stages because later steps read slots that earlier
 * ones fill. The slots are: 0 the S-box, 1 to 4 the rotated tables, 5 the expanded key, 6 four key
 * words, 7 a stack depth, and 8 scratch. Two of the steps exchange values through sharedBuffer as
 * a one-slot handoff, so they must run at the same time. The tables become visible through
 * decoderTables only after every step has finished.
 */
package app.game2;

import c.util.cache.BoundedCache;

import java.math.BigInteger;

public class KeyThread extends Thread {
    private final int opcode;
    private final Object[] arguments;

    /**
     * Holds the finished Object[9] from initTables; while it is null, decryptChars builds the
     * tables on its next call.
     */
    private static volatile Object[] decoderTables;
    /**
     * One-element handoff slot between winMutate and winNotify, where a null element means the
     * slot is empty.
     */
    private static BigInteger[] sharedBuffer;
    
    /**
     * Maps encrypted text to its decrypted String so that repeated calls skip the cipher;
     * cinitclone creates it with 96 as the bound.
     */
    private static volatile BoundedCache cache;

    KeyThread(int op, Object[] args) {
        opcode = op;
        arguments = args;
    }

    @Override
    public void run() {
        process(opcode, arguments);
    }
    
    public static void cinitclone() {
    	sharedBuffer = new BigInteger[1];
    	cache = new BoundedCache<>(96);
    }
    
    /**
     * Any throwable from a step, checked or not, is passed on unchanged, and an unknown op does
     * nothing. Ops 1, 3 and 5 chain into 2, 5 and 6 on the same thread.
     */
    private final static void process(int op, Object args) {
        try {
            Object[] arguments = (Object[])args; switch(op){
            case 0: create(arguments); break;
            case 1: gfInit(arguments); break;
            case 2: computeSbox(arguments); break;
            case 3: deriveKey(arguments); break;
            case 4: noise(arguments); break;
            case 5: expandKey(arguments); break;
            case 6: roundProc(arguments); break;
            case 7: winMutate(arguments); break;
            case 8: winNotify(arguments); break;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    private final static void create(Object[] arguments) {
        // Must run before gfInit, because computeSbox fills these five arrays in place rather than
        // allocating them.
        arguments[0] = new byte[256];
        arguments[1] = new int[256];
        arguments[2] = new int[256];
        arguments[3] = new int[256];
        arguments[4] = new int[256];
    }

    private final static void gfInit(Object[] args) {
        int[] gfLog = new int[256];
        int val = 1;
        for(int i = 0; i< 256; i++) {
            gfLog[i] = val;
            // Multiplies val by 3 in GF(2^8) as val xor 2*val, where doubling is a left shift
            // reduced by 0x11B when bit 7 was set, which keeps val below 256; the values run 1, 3,
            // 5, 15, 17.
            val ^= ((val << 1) ^ (((val >>> 7) * 0x11B)));
        }
        // Slot 8 holds the table only briefly: deriveKey later overwrites slot 8, so computeSbox
        // is called right here on the same thread.
        args[8] = gfLog;
        
        process(2, args);
    }

    private final static void computeSbox(Object[] args) {
        byte[] sbox = (byte[]) args[0];
        int[] gflog = (int[]) args[8];
        // Zero has no inverse, so its entry is set to the affine constant directly.
        sbox[0] = 0x63;

        for(int i = 0; i< 255; i++) {
            // gflog[255 - i] is 3^(255-i), the inverse of gflog[i] = 3^i because 3^255 = 1, so the
            // loop covers each of the 255 nonzero bytes once.
            int b = gflog[255 - i];
            // Copying the byte into bits 8 to 15 makes each right shift act as an 8-bit rotation,
            // and the byte cast below keeps only the low 8 bits.
            b = b | b << 8;
            b ^= (b >> 4) ^ (b >> 5) ^ (b >> 6) ^ (b >> 7) ^ 0x63;
            sbox[gflog[i]] = (byte) b;
        }

        int[] t0 = (int[]) args[1];
        int[] t1 = (int[]) args[2];
        int[] t2 = (int[]) args[3];
        int[] t3 = (int[]) args[4];
        
        for(int i = 0; i< 256; i++) {
            int sboxVal = sbox[i] & 0xff;
            int sboxVal2x = (sboxVal << 1) ^ (((sboxVal >>> 7) * 0x11B));

            // Packs 3s, s, s and 2s from the high byte to the low byte.
            int packed = (((sboxVal ^ sboxVal2x) << 24) ^ (sboxVal << 16) ^ (sboxVal << 8) ^ sboxVal2x) & 0xffffffff;
            t0[i] = packed;
            // A shift by -8 equals a shift by 24, since Java uses only the low five bits of the
            // distance, so t1, t2 and t3 are t0 rotated left by 8, 16 and 24.
            t1[i] = ((packed << 8) | (packed >>> -8));
            t2[i] = ((packed << 16) | (packed >>> -16));
            t3[i] = ((packed << 24) | (packed >>> -24));
        }
    }

    /**
     * Each string becomes bytes with the low byte of each char first. Each of the 16 key bytes is
     * then taken from stringBytes at a position read from a fixed offset in indexBytes, and the
     * result goes to slot 8 for expandKey.
     */
    private final static void deriveKey(Object[] args) {
        char[] stringToComplete="".toCharArray();
        byte[] stringBytes = new byte[stringToComplete.length<<1];
        for(int i=0;i<stringToComplete.length;i++){
            stringBytes[i<<1]=(byte)(stringToComplete[i]&0xFF);
            stringBytes[(i<<1)+1]=(byte)((stringToComplete[i]&0xFF00)>>8);
        }
        char[] indexChars = "".toCharArray();
        byte[] indexBytes=new byte[indexChars.length<<1];
        for(int i=0;i<indexChars.length;i++){
            indexBytes[i<<1]=(byte)(indexChars[i]&0xFF);
            indexBytes[(i<<1)+1]=(byte)((indexChars[i]&0xFF00)>>8);
        }
        byte[] cp=new byte[16];
        try{
            cp[0]=stringBytes[(indexBytes[0x5d]&0xFF)];
            cp[1]=stringBytes[(indexBytes[0xe8]&0xFF)];
            cp[2]=stringBytes[(indexBytes[0x1B]&0xFF)];
            cp[3]=stringBytes[(indexBytes[0x40]&0xFF)];
            cp[4]=stringBytes[(indexBytes[0xd0]&0xFF)];
            cp[5]=stringBytes[(indexBytes[0x84]&0xFF)];
            cp[6]=stringBytes[(indexBytes[0xbd]&0xFF)];
            cp[7]=stringBytes[(indexBytes[0xFC]&0xFF)];
        }catch(Exception e){}
        finally{
            // These eight picks sit in finally, so they run whether or not the first eight finish.
            cp[8]=stringBytes[(indexBytes[0xf7]&0xFF)];
            cp[9]=stringBytes[(indexBytes[0x13]&0xFF)];
            cp[10]=stringBytes[(indexBytes[0xe6]&0xFF)];
            cp[11]=stringBytes[(indexBytes[0x3d]&0xFF)];
            cp[12]=stringBytes[(indexBytes[0x11]&0xFF)];
            cp[13]=stringBytes[(indexBytes[0xe7]&0xFF)];
            cp[14]=stringBytes[(indexBytes[0xb6]&0xFF)];
            cp[15]=stringBytes[(indexBytes[0x91]&0xFF)];
        }
        args[8] = cp;
        
        process(5, args);
    }

    // Base key words; the third one also takes a time-dependent bit.
    private final static void noise(Object[] args) {
        int[] keyWords = new int[4];
        keyWords[0] = 0;
        keyWords[1] = 0;
        keyWords[2] = 0;
        keyWords[3] = 0;
        // By precedence this is ((MAX - t) >> 63) & 1, the sign bit of MAX - t. For any
        // non-negative clock reading, such as t = 1000, the difference is positive and the bit is
        // 0.
        long timeBit = 0L ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L;
        keyWords[2] ^= (int) timeBit;
        // Runs at the same time as deriveKey, which writes only slots 5 and 8, so the two never
        // write the same slot.
        args[6] = keyWords;
    }
    
    private final static void expandKey(Object[] args) {
        byte[] cp8 = (byte[])args[8];
        // 44 words make 11 round keys of four words each. The index expression (r >> 2) * 4 + (r &
        // 3) equals r, so the 16 bytes fill words 0 to 3, low byte first.
        int[] roundKeys = new int[4 * (4 + 6 + 1)];
        
        try{
            int i = 0;
            int r = 0;
            while (i < 16) {
                roundKeys[(r >> 2) * 4 + (r & 3)] = (cp8[i+0] & 0xff) | ((cp8[i+1] & 0xff) << 8) | ((cp8[i+2] & 0xff) << 16) | (cp8[i+3] << 24);
                i += 4;
                r++;
            }
        }catch(Exception e){}

        // roundProc expands this array in place, so it has to be in slot 5 first.
        args[5] = roundKeys;
        
        process(6, args);
    }

    private final static void roundProc(Object[] args) {
        // Successive doublings in GF(2^8): 1, 2, 4, up to 0x80, then 0x1B and 0x36. Only indexes 0
        // to 9 are read, because t / 4 - 1 is at most 9, reached when t = 40.
        int[] rcon = new int[30];
        int rbM = 0x01;
        for (int i = 0; i < 30; i++) {
            rcon[i] = rbM;
            rbM = (rbM << 1) ^ (((rbM >>> 7) * 0x11B));
        }

        int[] roundKeys = (int[])args[5];
        byte[] sbox = (byte[])args[0];

        int t = 4;
        while (t < 4 * (4 + 6 +1)) {
            int tt = roundKeys[((t - 1) >> 2) * 4 + ((t - 1) & 3)];

            // Every fourth word goes through rotate, substitute and rcon. For t = 4, word 3 is
            // rotated right by 8, which moves its low byte to the top, then substituted and XORed
            // with rcon[0] = 1.
            if (t % 4 == 0) {
                tt = substituteWord(sbox, rotateRight(tt, 8));
                tt ^= rcon[(t / 4) - 1];
            }
            // Each new word is the word four back XOR tt, so for t = 5 the result is roundKeys[1]
            // ^ roundKeys[4].
            roundKeys[(t >> 2) * 4 + (t & 3)] = roundKeys[((t - 4) >> 2) * 4 + ((t - 4) & 3)] ^ tt;
            t++;
        }
    }
    
    /**
     * Consumer side of the handoff. Four times it mixes its own value, waits until b[0] holds a
     * value, folds that value in and empties the slot. The result goes into key word 0 of slot 6,
     * so noise must already have run.
     */
    private final static void winMutate(Object[] arguments) throws InterruptedException {
    	BigInteger[] b = sharedBuffer;
    	BigInteger one = new BigInteger("", 16);
        BigInteger two = new BigInteger("", 36);
        BigInteger three = new BigInteger("", 36);
        BigInteger four = new BigInteger("", 36);
        BigInteger five = new BigInteger("", 36);

        for (int i = 0; i<4; i++) {
        	for(int j=0; j<8; j++) five = five.add(three).xor(four).modPow(one,two);
            // wait requires the monitor of b. The loop rechecks after each 5000 ms timeout or
            // wakeup, so it exits only once a value is present.
            synchronized (b) {
                while (b[0]==null) {
                    b.wait(5000);
                }
                three = three.xor(b[0]);
                // Emptying the slot is what lets winNotify place its next value.
                b[0]=null;
            }
        }
        ((int[])arguments[6])[0] ^= five.intValue();
    }
    
    /**
     * Producer side: it places four values, matching the four that winMutate takes. If the slot is
     * still full, it yields, wakes the consumer and retries. With no concurrent winMutate, its
     * fifth attempt would spin forever.
     */
    private final static void winNotify(Object[] arguments) {
    	BigInteger[] b = sharedBuffer;
    	BigInteger one = new BigInteger("", 16);
        BigInteger two = new BigInteger("", 36);
        BigInteger three = new BigInteger("", 36);
        BigInteger four = new BigInteger("", 36);
        BigInteger prod = new BigInteger("", 36);

        for (int i = 0; i<4; i++) {
        	for(int j=0; j<8; j++) prod = prod.add(three).xor(four).modPow(one,two);
            while (true) {
            	Thread.yield();
                synchronized (b) {
                    if (b[0]!=null) {
                        b.notifyAll();
                        continue;
                    }
                    else {
                        b[0] = prod;
                        b.notifyAll();
                        break;
                    }
                }
            }
        }
        ((int[])arguments[6])[1] ^= prod.intValue();
    }

    /**
     * Runs the steps in order: allocate, record the stack depth, build the tables, then derive and
     * expand the key alongside noise, then run the handoff pair. Slots are published only at the
     * end.
     */
    private final static void initTables() {
        try {
            Object[] args = new Object[9];
            process(0, args);
            // Runs on the calling thread, so the depth it finds is measured on the caller's own
            // stack.
            detectCallerIndex(args);

            KeyThread helperThread = new KeyThread(1, args);
            helperThread.start();
            // Joined before op 3 because roundProc reads the S-box that computeSbox fills.
            helperThread.join();

            KeyThread keyThread = new KeyThread(3, args);
            keyThread.start();
            helperThread = new KeyThread(4, args);
            helperThread.start();
            keyThread.join();
            // Both are joined before ops 7 and 8, which XOR into the array that noise puts in slot
            // 6.
            helperThread.join();

            KeyThread p1 = new KeyThread(7, args);
            KeyThread p2 = new KeyThread(8, args);
            // Started together because each one blocks until the other takes part in the handoff.
            p1.start();
            p2.start();
            p1.join();
            p2.join();

            // If any step throws, decoderTables stays null and the next decryptChars call runs
            // initTables again.
            decoderTables = args;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Stores the stack depth of the frame whose class and method name hash to the marker value.
    private final static void detectCallerIndex(Object[] decoderTables) {
        try {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            int l = stackTrace.length;
            for (int i = 1; i<l; i++) {
                StringBuilder sb = new StringBuilder();
                try {
                    sb.append(stackTrace[i].getClassName()).append(stackTrace[i].getMethodName());
                }
                catch (Exception e) {
                    // A frame that cannot be read sets the fallback depth 4, and the scan goes on,
                    // so a later match can still replace it.
                    decoderTables[7] = new Integer(4);
                }
                finally {
                    if (sb.toString().hashCode() == 294633103) {
                        decoderTables[7] = new Integer(i);
                        return;
                    }
                }
            }
        }
        catch (Exception e) {
            decoderTables[7] = new Integer(3);
        }
    }

    private final static int rotateRight(int value, int distance) {
        int original = value;
        int result = distance;
        int spill = result + original >> 24;
        if (0 == 0) {
            // A negative left shift uses the distance mod 32, so with a distance of 8 the value
            // 0x11223344 becomes 0x44112233.
            result = value >>> distance | value << -distance;
        } else {
            int pass = 0;
            if (pass == 0) {
                pass++;
                result = original + spill;
            }
        }
        return result;
    }

    private final static int substituteWord(byte[] sbox, int w) {
        int a = sbox[10] << 16;
        boolean tried = false;
        while (true) {
            if (tried) {
                boolean retried = false;
                while (!retried) {
                    try {
                        retried = true;
                        return sbox[(w&0x7F)]>>8;
                    } catch (Throwable e) {
                    }
                }
                return a;
            }
            try {
                tried = true;
                // Replaces each byte through the S-box and keeps it in place; sign extension from
                // the top byte drops out in the shift by 24.
                a = (sbox[w & 0xff] & 0xff) | ((sbox[w >> 8 & 0xff] & 0xff) << 8) | ((sbox[w >> 16 & 0xff] & 0xff) << 16) | (sbox[w >> 24 & 0xff] << 24);
                return a;
            } catch (Throwable e) {
            }
        }
    }

    // Decrypts the chars in place with a keystream seeded by the calling frame's name.
    static final String decryptChars(Object obj, int index) {
    	BoundedCache c = cache;
    	// new String copies the chars before cs is decrypted in place, so the cache key is the
    	// encrypted text, and a hit returns without changing obj.
    	String cacheKey = new String(((char[])obj));
    	if (c.get(cacheKey) != null) return (String)cache.get(cacheKey);
    	
    	if (decoderTables == null) {
        	initTables();
        }
    	StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // The seed hashes the class and method name of the frame at the depth stored in slot 7, so
        // the same chars decode differently at different call sites.
        int key = (stackTrace[((Integer)(decoderTables[7])).intValue()
         ].getClassName() + stackTrace[((Integer)(decoderTables[7])).intValue()
         ].getMethodName()).hashCode();
        
        int[] roundKeys = (int[])(decoderTables[6]);
        int k1 = key^roundKeys[0];
        int k2 = key^roundKeys[1];
        // index enters only the third word, so equal ciphertext with a different index gets a
        // different keystream.
        int k3 = key^roundKeys[2]^index;
        int k4 = key^roundKeys[3];
        
        // Slot 5 holds the 44 expanded key words.
        int[] roundConstant = (int[])(decoderTables[5]);
        
        int[] DT0 = (int[])(decoderTables[1]);
        int[] DT1 = (int[])(decoderTables[2]);
        int[] DT2 = (int[])(decoderTables[3]);
        int[] DT3 = (int[])(decoderTables[4]);

        byte[] sbox = (byte[])(decoderTables[0]);

        char[] cs = ((char[])obj);

        try {
            int length = cs.length;

            for (int i = 0; i < length; i++) {
                // At every eighth char, k1 to k4 are encrypted and replaced by the output, so each
                // block's keystream is the encryption of the previous block's keystream, and the
                // first block encrypts the seed.
                if (i % 8 == 0) {
                    int a0 = 0;
                    int a1 = 0;
                    int a2 = 0;
                    int a3 = 0;

                    int t1 = k1^roundConstant[0];
                    int t2 = k2^roundConstant[1];
                    int t3 = k3^roundConstant[2];
                    int t4 = k4^roundConstant[3];

                    int rIndex;
                    // rIndex takes the values 4, 12, 20 and 28, with two table rounds each, which
                    // makes 8 rounds and ends at 36. Words 36 to 39 drive the ninth round, and 40
                    // to 43 drive the S-box-only tenth.
                    for (rIndex = 4; rIndex < 36; rIndex += 8) {
                        a0 = (DT0[(t1 & 0xff)] ^ DT1[(t2 >> 8 & 0xff)] ^ DT2[(t3 >> 16 & 0xff)] ^ DT3[(t4 >>> 24)]) ^ roundConstant[rIndex];
                        a1 = (DT0[(t2 & 0xff)] ^ DT1[(t3 >> 8 & 0xff)] ^ DT2[(t4 >> 16 & 0xff)] ^ DT3[(t1 >>> 24)]) ^ roundConstant[rIndex + 1];
                        a2 = (DT0[(t3 & 0xff)] ^ DT1[(t4 >> 8 & 0xff)] ^ DT2[(t1 >> 16 & 0xff)] ^ DT3[(t2 >>> 24)]) ^ roundConstant[rIndex + 2];
                        a3 = (DT0[(t4 & 0xff)] ^ DT1[(t1 >> 8 & 0xff)] ^ DT2[(t2 >> 16 & 0xff)] ^ DT3[(t3 >>> 24)]) ^ roundConstant[rIndex + 3];

                        t1 = (DT0[(a0 & 0xff)] ^ DT1[(a1 >> 8 & 0xff)] ^ DT2[(a2 >> 16 & 0xff)] ^ DT3[(a3 >>> 24)]) ^ roundConstant[rIndex + 4];
                        t2 = (DT0[(a1 & 0xff)] ^ DT1[(a2 >> 8 & 0xff)] ^ DT2[(a3 >> 16 & 0xff)] ^ DT3[(a0 >>> 24)]) ^ roundConstant[rIndex + 5];
                        t3 = (DT0[(a2 & 0xff)] ^ DT1[(a3 >> 8 & 0xff)] ^ DT2[(a0 >> 16 & 0xff)] ^ DT3[(a1 >>> 24)]) ^ roundConstant[rIndex + 6];
                        t4 = (DT0[(a3 & 0xff)] ^ DT1[(a0 >> 8 & 0xff)] ^ DT2[(a1 >> 16 & 0xff)] ^ DT3[(a2 >>> 24)]) ^ roundConstant[rIndex + 7];
                    }

                    a0 = (DT0[(t1 & 0xff)] ^ DT1[(t2 >> 8 & 0xff)] ^ DT2[(t3 >> 16 & 0xff)] ^ DT3[(t4 >>> 24)]) ^ roundConstant[rIndex];
                    a1 = (DT0[(t2 & 0xff)] ^ DT1[(t3 >> 8 & 0xff)] ^ DT2[(t4 >> 16 & 0xff)] ^ DT3[(t1 >>> 24)]) ^ roundConstant[rIndex + 1];
                    a2 = (DT0[(t3 & 0xff)] ^ DT1[(t4 >> 8 & 0xff)] ^ DT2[(t1 >> 16 & 0xff)] ^ DT3[(t2 >>> 24)]) ^ roundConstant[rIndex + 2];
                    a3 = (DT0[(t4 & 0xff)] ^ DT1[(t1 >> 8 & 0xff)] ^ DT2[(t2 >> 16 & 0xff)] ^ DT3[(t3 >>> 24)]) ^ roundConstant[rIndex + 3];
                    rIndex += 4;

                    k1 = ((sbox[a0 & 0xff] & 0xff) | ((sbox[a1 >> 8 & 0xff] & 0xff) << 8) | ((sbox[a2 >> 16 & 0xff] & 0xff) << 16) | (sbox[a3 >>> 24] << 24)) ^ roundConstant[rIndex];
                    k2 = ((sbox[a1 & 0xff] & 0xff) | ((sbox[a2 >> 8 & 0xff] & 0xff) << 8) | ((sbox[a3 >> 16 & 0xff] & 0xff) << 16) | (sbox[a0 >>> 24] << 24)) ^ roundConstant[rIndex + 1];
                    k3 = ((sbox[a2 & 0xff] & 0xff) | ((sbox[a3 >> 8 & 0xff] & 0xff) << 8) | ((sbox[a0 >> 16 & 0xff] & 0xff) << 16) | (sbox[a1 >>> 24] << 24)) ^ roundConstant[rIndex + 2];
                    k4 = ((sbox[a3 & 0xff] & 0xff) | ((sbox[a0 >> 8 & 0xff] & 0xff) << 8) | ((sbox[a1 >> 16 & 0xff] & 0xff) << 16) | (sbox[a2 >>> 24] << 24)) ^ roundConstant[rIndex + 3];
                }

                // The compound XOR narrows to char, so k >> 16 contributes the high half of a word
                // and k the low half. For example, i = 9 gives i % 8 = 1, which uses the low half
                // of the k1 computed at i = 8.
                switch (i % 8) {
                case 0:
                    cs[i] ^= k1>>16;
                    break;
                case 1:
                    cs[i] ^= k1;
                    break;
                case 2:
                    cs[i] ^= k2>>16;
                    break;
                case 3:
                    cs[i] ^= k2;
                    break;
                case 4:
                    cs[i] ^= k3>>16;
                    break;
                case 5:
                    cs[i] ^= k3;
                    break;
                case 6:
                    cs[i] ^= k4>>16;
                    break;
                case 7:
                    cs[i] ^= k4;
                    break;
                default:
                    break;
                }
            }
        } catch (Exception e) {
        }

        // cs is obj's own array and now holds the decrypted chars.
        String s = new String(cs);
        cache.put(cacheKey, s);
        return s;
    }
    
    public static void clears() {
		// cinitclone must run again before decryptChars, which reads cache first.
		decoderTables = null;
		sharedBuffer = null;
		cache = null;
	}
	static {
		Static.regClass(103);
		// Runs at class load, so the buffer and the cache exist before the first decryptChars
		// call.
		cinitclone();
	}

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable passes unchanged. The
        // RuntimeException return type lets callers write throw rethrow(t), which the compiler
        // then treats as ending the path.
        throw (T) thrown;
    }
}
