/*
 * Decrypts char arrays in place with AES-128 run in output-feedback mode, building the cipher
 * tables once, lazily, on worker threads. initTables hands one nine-slot array to runStep steps,
 * some chained on one thread and some run in parallel, joining threads so that each slot is
 * written before it is read, and then publishes the array as sharedState. decryptString derives
 * the IV from that state, the hash of a stack frame's class and method name at the depth found by
 * locateCaller, and a per-call int. It XORs each 128-bit keystream block over eight chars and
 * caches results keyed by the ciphertext.
 */
package c.game;

import app.game2.Static;
import c.util.cache.BoundedCache;

import java.math.BigInteger;

/**
 * Each instance runs one numbered step against the array that initTables shares among all workers.
 */
public class CipherWorker extends Thread
{
    static {
        // Creates the exchange slot and the result cache when the class initialises, before any
        // decryptString call can use them.
        Static.regClass(104); cinitclone();
    }

    private final int mode;
    /**
     * The same array is given to every worker, so the steps communicate only through its slots.
     */
    private final Object[] args;

    CipherWorker(int mode, Object[] args)
    {
        this.mode = mode;
        this.args = args;
    }

    public void run()
    {
        runStep(mode, args);
    }

    // Each mode fills one part of the shared table set; some modes chain into the next step.
    private static final void runStep(int mode, final Object args) {try{
        // Slots as filled below: 0 is the S-box, 1 to 4 the round tables, 5 the expanded key
        // words, 6 four IV words, 7 a stack depth, and 8 scratch (first the power table, later the
        // raw key bytes).
        Object[] data = (Object[])args;

        switch (mode)
        {
            case 0:
            {

                // Only allocated here; step 2 fills them.
                data[0] = new byte[256];
                data[1] = new int[256];
                data[2] = new int[256];
                data[3] = new int[256];
                data[4] = new int[256];
            }
            break;

            case 1:
            {

                int[] powTable = new int[256];
                int x = 1;
                for (int i = 0; i < 256; i++)
                {
                    powTable[i] = x;
                    // x ^ (x<<1) multiplies by 3 in GF(2^8), and 0x11B reduces it when bit 8 is
                    // set, e.g. 0x80 becomes 0x80 ^ 0x100 ^ 0x11B = 0x9B; 3 generates the field,
                    // so entries 0 to 254 hold each non-zero byte once.
                    x ^= (x << 1) ^ (((x >>> 7) & 1) * 0x11B);
                }
                // Step 3 later overwrites slot 8, so this thread must end before step 3 starts,
                // which initTables ensures with a join.
                data[8] = powTable;
                runStep(2, args);
            }
            break;

            case 2:
            {

                byte[] SBOX = (byte[])data[0];
                // Zero has no inverse and never appears in the power table, so its entry is just
                // the affine constant.
                SBOX[0] = 0x63;

                int[] powTable = (int[])data[8];
                for (int i = 0; i < 255; i++)
                {
                    // The inverse of 3^i is 3^(255-i); for i=0 this reads powTable[255], which is
                    // 1.
                    int inv = powTable[255 - i];
                    // Doubling the byte into bits 8 to 15 makes each right shift act as an 8-bit
                    // rotation, giving the AES affine transform in the low byte.
                    int s = inv | (inv << 8);
                    s ^= (s >> 4) ^ (s >> 5) ^ (s >> 6) ^ (s >> 7);
                    s ^= 0x63;
                    // The byte cast drops the upper copy, and over i = 0 to 254 every non-zero
                    // index is written once.
                    SBOX[powTable[i]] = (byte)s;
                }

                int[] T0 = (int[])data[1];
                int[] T1 = (int[])data[2];
                int[] T2 = (int[])data[3];
                int[] T3 = (int[])data[4];

                for (int i = 0; i < 256; i++)
                {
                    int s = SBOX[i] & 0xFF;
                    // Doubles s in GF(2^8); s = 0x80 gives 0x100 ^ 0x11B = 0x1B.
                    int s2 = (s << 1) ^ (((s >>> 7) & 1) * 0x11B);

                    // One MixColumns column for input s, packed little-endian: byte 0 is 2s, bytes
                    // 1 and 2 are s, byte 3 is 3s.
                    int word = ((s2 ^ s) << 24) | (s << 16) | (s << 8) | s2;

                    T0[i] = word;
                    // T1 to T3 are the same word rotated left by 8, 16 and 24 bits, so no rotation
                    // is needed at lookup time.
                    T1[i] = (word << 8) | (word >>> 24);
                    T2[i] = (word << 16) | (word >>> 16);
                    T3[i] = (word << 24) | (word >>> 8);
                }
            }
            break;

            case 3:
            {
                String keyMaterial = "";
                String keyIndices = "";
                char[] charArray = keyMaterial.toCharArray();
                byte[] bytes = new byte[charArray.length*2];
                for(int i=0;i<charArray.length;i++) {
                    int j = charArray[i];
                    bytes[i*2] = (byte) (j&0xFF);
                    j = j & 0xFF00;
                    bytes[i*2+1] = (byte) (j>>8);
                }
                char[] charArray2 = keyIndices.toCharArray();
                byte[] bytes2 = new byte[charArray2.length*2];
                for(int i=0;i<charArray2.length;i++) {
                    int j = charArray2[i];
                    bytes2[i*2] = (byte) (j&0xFF);
                    j = j & 0xFF00;
                    bytes2[i*2+1] = (byte) (j>>8);
                }
                byte[] tempBytes = new byte[16];

                try {
                    tempBytes[0] = bytes[bytes2[38] &0xFF];
                    tempBytes[1] = bytes[bytes2[112] &0xFF];
                    tempBytes[2] = bytes[bytes2[0] &0xFF];
                    tempBytes[3] = bytes[bytes2[155] &0xFF];
                    tempBytes[4] = bytes[bytes2[176] &0xFF];
                    tempBytes[5] = bytes[bytes2[107] &0xFF];
                    tempBytes[6] = bytes[bytes2[17] &0xFF];
                    tempBytes[7] = bytes[bytes2[102] &0xFF];
                }catch(Exception e) {

                }finally {
                    tempBytes[8] = bytes[bytes2[118] &0xFF];
                    tempBytes[9] = bytes[bytes2[141] &0xFF];
                    tempBytes[10] = bytes[bytes2[70] &0xFF];
                    tempBytes[11] = bytes[bytes2[135] &0xFF];
                    tempBytes[12] = bytes[bytes2[234] &0xFF];
                    tempBytes[13] = bytes[bytes2[248] &0xFF];
                    tempBytes[14] = bytes[bytes2[77] &0xFF];
                    tempBytes[15] = bytes[bytes2[204] &0xFF];
                }
                // Replaces the power table in slot 8 with the 16 key bytes that step 5 reads.
                data[8] = tempBytes;
                // Chains steps 5 and 6 on this thread, so slot 5 is fully expanded when it ends.
                runStep(5, args);
            }
            break;

            case 4:
            {

                int[] IV = new int[4];

                IV[0] = -146543218; IV[1] = 2083843083; IV[2] = 943290347; IV[3] = -441685746;

                // always zero while the clock reads a non-negative time
                IV[2] ^= (int) (((Long.MAX_VALUE - System.currentTimeMillis()) >> 63) & 1L);

                // Writes no other slot, so it can run alongside the key thread.
                data[6] = IV;
            }
            break;

            case 5:
            {


                byte[] AESkey = (byte[])data[8];

                int r;
                // Eleven round keys of four words, 44 words, the AES-128 size.
                int Nr = 4 + 6 + 1;
                int k = 0;
                int[] w = new int[Nr * 4];
                try{
                    // Packs the key bytes little-endian into w[0..3]; (k>>2)*4 + (k&3) is just k,
                    // and the unmasked top byte's sign bits fall off past bit 31.
                    for(r = 0; r < 16; )
                        w[(k>>2) * 4 + (k++ & 3)] = (AESkey[r++] & 0xFF) | ((AESkey[r++] & 0xFF) << 8) | ((AESkey[r++] & 0xFF) << 16) | (AESkey[r++] << 24);
                }catch(Exception ignored){}

                data[5] = w;
                runStep(6, args);
            }
            break;

            case 6:
            {

                // Yields 1, 2, 4 up to 0x80, then 0x1B and 0x36; only indices 0 to 9 are used,
                // since i/4 - 1 stays in that range.
                int[] rcon = new int[30];
                for (int i = 0, x = 1; i < 30; i++)
                {
                    rcon[i] = x;
                    x = (x << 1) ^ ((x >>> 7) * 0x11b);
                }

                int[] w = (int[])data[5];
                byte[] SBOX = (byte[])data[0];
                int i = 4;
                // Word i is word i-4 XOR word i-1, which is first transformed when i is a multiple
                // of four; both indices reduce to plain i-1 and i-4.
                for(int Nc = 44; i < Nc; i++) {
                    int k1 = w[((i-1)>>2)*4 + ((i-1) & 3)];
                    if((i % 4) == 0) {
                        // With little-endian words, rotating right by 8 gives the byte order that
                        // AES RotWord gives.
                        k1 = rotateWord(k1,8); /* rotWord */
                        k1 = subWord(SBOX, k1); /* subWord */
                        k1 ^= rcon[(i / 4) - 1];
                    }
                    w[(i>>2)*4 + (i&3)] = w[((i-4)>>2)*4+((i-4)&3)] ^ k1;
                }
            }
            break;

            case 7:
            {

                BigInteger[] bigIntegerExchange = CipherWorker.exchange;
                BigInteger e1 = new BigInteger("",16);
                BigInteger e2 = new BigInteger("", 36);
                BigInteger e2b = new BigInteger("", 36);
                BigInteger e3 = new BigInteger("", 36);
                BigInteger e3b = new BigInteger("", 36);
                // Four rounds: eight modPow updates, then one value from step 8 is taken from the
                // shared slot and folded into e3b for the next round.
                for (int i = 0; i < 4; i++)
                {
                    for (int j = 0; j < 8; j++)
                    {
                        e3 = e3.add(e3b).xor(e2b).modPow(e1, e2);
                    }
                    synchronized (bigIntegerExchange)
                    {
                        // The wait re-checks after each wakeup or 5-second timeout, so only a
                        // filled slot lets it go on.
                        while (bigIntegerExchange[0] == null)
                        {
                            bigIntegerExchange.wait(5000);
                        }
                        e3b = e3b.xor(bigIntegerExchange[0]);
                        // Emptying the slot is what lets step 8 store its next value.
                        bigIntegerExchange[0] = null;
                    }
                }
                int[] IV = (int[])data[6];
                // Only the low 32 bits reach the IV.
                IV[0] ^= e3.intValue();
            }
            break;

            case 8:
            {

                BigInteger[] bigIntegerExchange = CipherWorker.exchange;
                BigInteger e1 = new BigInteger("",16);
                BigInteger e2 = new BigInteger("", 36);
                BigInteger e2b = new BigInteger("", 36);
                BigInteger e3 = new BigInteger("", 36);
                BigInteger e3b = new BigInteger("", 36);
                for (int i = 0; i < 4; i++)
                {
                    for (int j = 0; j < 8; j++)
                    {
                        e3 = e3.add(e3b).xor(e2b).modPow(e1, e2);
                    }
                    // While the slot is still full it wakes the consumer and yields, then tries
                    // again.
                    while (true) {
                        Thread.yield();
                        synchronized (bigIntegerExchange)
                        {
                            if (bigIntegerExchange[0] != null)
                            {
                                bigIntegerExchange.notifyAll();
                                continue;
                            }
                            bigIntegerExchange[0] = e3;
                            bigIntegerExchange.notifyAll();
                            break;
                        }
                    }
                }
                int[] IV = (int[])data[6];
                // Steps 7 and 8 change different IV words, so neither overwrites the other.
                IV[1] ^= e3.intValue();
            }
            break;
        }
    }catch(Throwable e){throw rethrow(e);}}

    private static final int rotateWord(int n, int shift)
    {
        // Java masks shift counts to five bits, so -8 acts as 24 and this rotates right;
        // 0x11223344 becomes 0x44112233.
        return (n >>> shift) | (n << (-shift));
    }

    private static final int subWord(byte[] subMap, int n)
    {
        int sResult = subMap[10] << 16;
        try
        {
            // Substitutes each byte in place; the top byte needs no mask, since its extra bits
            // fall off the int.
            return (subMap[(n) & 0xFF] & 0xFF)
                    | ((subMap[(n >> 8) & 0xFF] & 0xFF) << 8)
                    | ((subMap[(n >> 16) & 0xFF] & 0xFF) << 16)
                    | (subMap[(n >> 24) & 0xFF] << 24);
        }
        catch (Throwable e)
        {
            // fallback values when the table lookup fails
            try
            {
                return subMap[n & 0x7F] >> 8;
            }
            catch (Throwable e2)
            {
                return sResult;
            }
        }
    }

    private static final void initTables() {try{
        Object[] task = new Object[9];
        CipherWorker.runStep(0, task);
        // Runs on the calling thread, so the depth is measured in that thread's call chain.
        CipherWorker.locateCaller(task);

        // Steps 1 and 2 must finish before step 3: both use slot 8, and step 6 reads the S-box.
        CipherWorker threadA = new CipherWorker(1, task);
        threadA.start();
        threadA.join();

        CipherWorker threadB = new CipherWorker(3, task);
        threadB.start();

        // IV setup shares no slot with the key steps, so it runs alongside thread B.
        CipherWorker threadC = new CipherWorker(4, task);
        threadC.start();

        threadB.join();
        threadC.join();

        // These change IV words, so they start only after thread C; they hand values to each other
        // and must run at the same time.
        CipherWorker threadD = new CipherWorker(7, task);
        CipherWorker threadE = new CipherWorker(8, task);

        threadD.start();
        threadE.start();

        threadD.join();
        threadE.join();

        // Published last through a volatile field, so a thread that sees it non-null sees every
        // slot filled.
        sharedState = task;
    }catch(Throwable e){throw rethrow(e);}}

    // Stores in slot 7 the stack depth of the frame whose class and method name hash to the target.
    private static final void locateCaller(Object[] caller) {
        Object[] localCaller = caller;
        try
        {
            StackTraceElement[] stk = Thread.currentThread().getStackTrace();
            int size = stk.length;
            int targetHash = 62826413;
            // Index 0 is skipped.
            int stackBottom = 1;

            for (int i = stackBottom; i < size; i++)
            {
                StringBuilder sb = new StringBuilder();
                try
                {
                    try
                    {
                        sb.append(stk[i].getClassName()).append(stk[i].getMethodName());
                    }
                    catch (Exception e)
                    {
                        localCaller[7] = 4;
                    }
                }
                finally
                {
                    // Checked in finally, so the test runs even after append threw; the first
                    // matching frame ends the search.
                    if (sb.toString().hashCode() == targetHash)
                    {
                        localCaller[7] = i; 
                        return;
                    }
                }
            }
        }
        catch (Exception e)
        {
            localCaller[7] = 3; 
        }
    }
    /**
     * IvRand is XORed into the third IV word, so a given ciphertext decrypts correctly only with
     * its own IvRand and the same frame at the recorded depth.
     */
    static final String decryptString(Object encrypted, int IvRand) {
        int IV_rand = IvRand;
        // Built before the in-place XOR, so the cache key is the ciphertext.
        String encryptedText = new String((char[]) encrypted);
        if(cache.get(encryptedText) != null){
        	return (String)cache.get(encryptedText);
        }

        // Two threads arriving together may both build tables; each publishes a complete set.
        if (sharedState == null)
        {
            initTables();
        }

        StackTraceElement[] stk = Thread.currentThread().getStackTrace();
        // Hashes class name plus method name of the frame at the depth in slot 7 and mixes it into
        // all four IV words.
        int hash = (stk[(int)sharedState[7]].getClassName() + stk[(int)sharedState[7]].getMethodName()).hashCode();

        int iv0 = hash ^ ((int[])sharedState[6])[0];
        int iv1 = hash ^ ((int[])sharedState[6])[1];
        int iv2 = hash ^ ((int[])sharedState[6])[2] ^ IV_rand;
        int iv3 = hash ^ ((int[])sharedState[6])[3];

        int[] w = (int[])sharedState[5];

        int[] T0 = (int[])sharedState[1];
        int[] T1 = (int[])sharedState[2];
        int[] T2 = (int[])sharedState[3];
        int[] T3 = (int[])sharedState[4];

        byte[] SBOX = (byte[])sharedState[0]; 

        // The caller's array itself, which ends up holding the plaintext.
        char[] encryptedChars = (char[]) encrypted;
        try
        {
            for (int i = 0, len2 = encryptedChars.length; i < len2; i++)
            {
                // a fresh keystream block every 8 characters
                if (i % 8 == 0)
                {
                    int ti0;
                    int ti1;
                    int ti2;
                    int ti3;

                    // Output feedback: each block encrypts the previous IV words, starting with
                    // AddRoundKey on w[0..3].
                    int s0 = iv0 ^ w[0];
                    int s1 = iv1 ^ w[1];
                    int s2 = iv2 ^ w[2];
                    int s3 = iv3 ^ w[3];

                    int k;
                    // Each pass does two table rounds, as k also advances inside; passes run at k
                    // = 4, 12, 20 and 28 and leave k at 36.
                    for (k = 4; k < 36; k += 4)
                    {
                        ti0 = T0[s0 & 0xFF] ^ T1[(s1 >> 8) & 0xFF] ^ T2[(s2 >> 16) & 0xFF] ^ T3[(s3 >>> 24)] ^ w[k];
                        ti1 = T0[s1 & 0xFF] ^ T1[(s2 >> 8) & 0xFF] ^ T2[(s3 >> 16) & 0xFF] ^ T3[(s0 >>> 24)] ^ w[k+1];
                        ti2 = T0[s2 & 0xFF] ^ T1[(s3 >> 8) & 0xFF] ^ T2[(s0 >> 16) & 0xFF] ^ T3[(s1 >>> 24)] ^ w[k+2];
                        ti3 = T0[s3 & 0xFF] ^ T1[(s0 >> 8) & 0xFF] ^ T2[(s1 >> 16) & 0xFF] ^ T3[(s2 >>> 24)] ^ w[k+3];

                        k += 4;

                        s0 = T0[ti0 & 0xFF] ^ T1[(ti1 >> 8) & 0xFF] ^ T2[(ti2 >> 16) & 0xFF] ^ T3[(ti3 >>> 24)] ^ w[k];
                        s1 = T0[ti1 & 0xFF] ^ T1[(ti2 >> 8) & 0xFF] ^ T2[(ti3 >> 16) & 0xFF] ^ T3[(ti0 >>> 24)] ^ w[k+1];
                        s2 = T0[ti2 & 0xFF] ^ T1[(ti3 >> 8) & 0xFF] ^ T2[(ti0 >> 16) & 0xFF] ^ T3[(ti1 >>> 24)] ^ w[k+2];
                        s3 = T0[ti3 & 0xFF] ^ T1[(ti0 >> 8) & 0xFF] ^ T2[(ti1 >> 16) & 0xFF] ^ T3[(ti2 >>> 24)] ^ w[k+3];
                    }

                    // Ninth round, with w[36..39].
                    ti0 = T0[s0 & 0xFF] ^ T1[(s1 >> 8) & 0xFF] ^ T2[(s2 >> 16) & 0xFF] ^ T3[(s3 >>> 24)] ^ w[k];
                    ti1 = T0[s1 & 0xFF] ^ T1[(s2 >> 8) & 0xFF] ^ T2[(s3 >> 16) & 0xFF] ^ T3[(s0 >>> 24)] ^ w[k+1];
                    ti2 = T0[s2 & 0xFF] ^ T1[(s3 >> 8) & 0xFF] ^ T2[(s0 >> 16) & 0xFF] ^ T3[(s1 >>> 24)] ^ w[k+2];
                    ti3 = T0[s3 & 0xFF] ^ T1[(s0 >> 8) & 0xFF] ^ T2[(s1 >> 16) & 0xFF] ^ T3[(s2 >>> 24)] ^ w[k+3];

                    k += 4;

                    // The last round uses plain S-box lookups and no MixColumns, with w[40..43];
                    // the result is both this block's keystream and the next block's input.
                    iv0 = (SBOX[ti0 & 0xFF] & 0xFF) ^ ((SBOX[(ti1 >> 8) & 0xFF] & 0xFF) << 8) ^ ((SBOX[(ti2 >> 16) & 0xFF] & 0xFF) << 16) ^ (SBOX[(ti3 >>> 24)] << 24) ^ w[k+0];
                    iv1 = (SBOX[ti1 & 0xFF] & 0xFF) ^ ((SBOX[(ti2 >> 8) & 0xFF] & 0xFF) << 8) ^ ((SBOX[(ti3 >> 16) & 0xFF] & 0xFF) << 16) ^ (SBOX[(ti0 >>> 24)] << 24) ^ w[k+1];
                    iv2 = (SBOX[ti2 & 0xFF] & 0xFF) ^ ((SBOX[(ti3 >> 8) & 0xFF] & 0xFF) << 8) ^ ((SBOX[(ti0 >> 16) & 0xFF] & 0xFF) << 16) ^ (SBOX[(ti1 >>> 24)] << 24) ^ w[k+2];
                    iv3 = (SBOX[ti3 & 0xFF] & 0xFF) ^ ((SBOX[(ti0 >> 8) & 0xFF] & 0xFF) << 8) ^ ((SBOX[(ti1 >> 16) & 0xFF] & 0xFF) << 16) ^ (SBOX[(ti2 >>> 24)] << 24) ^ w[k+3];
                }

                // A block covers eight 16-bit chars: even positions take the high half of a word,
                // odd the low; ^= narrows to char, so iv0 = 0x12345678 gives 0x1234 then 0x5678.
                switch (i % 8)
                {
                    case 0:
                        encryptedChars[i] ^= (iv0 >> 16);
                        break;

                    case 1:
                        encryptedChars[i] ^= iv0;
                        break;

                    case 2:
                        encryptedChars[i] ^= (iv1 >> 16);
                        break;

                    case 3:
                        encryptedChars[i] ^= iv1;
                        break;

                    case 4:
                        encryptedChars[i] ^= (iv2 >> 16);
                        break;

                    case 5:
                        encryptedChars[i] ^= iv2;
                        break;

                    case 6:
                        encryptedChars[i] ^= (iv3 >> 16);
                        break;

                    case 7:
                        encryptedChars[i] ^= iv3;
                        break;
                }
            }
        }
        catch (Exception e)
        {
            // keep whatever was decoded before the failure
        }
        String res = new String(encryptedChars);
        // Cached even if the loop stopped early.
        cache.put(encryptedText,res);
        return res;
    }
    /**
     * Drops all three, so the next decryptString rebuilds the tables, but it also needs cache and
     * exchange, which cinitclone recreates.
     */
    public static void clears() {
    	CipherWorker.sharedState = null;
    	CipherWorker.exchange = null;
    	CipherWorker.cache = null;
    }
    /**
     * Null means the tables are not built yet.
     */
    private static volatile Object[] sharedState;

    /**
     * The one-slot handoff between steps 7 and 8, also used as their lock and monitor.
     */
    private static BigInteger[] exchange;

    private static volatile BoundedCache cache;

    public static void cinitclone()
    {
        exchange = new BigInteger[1];
        cache = new BoundedCache(32*3);
    }
    /**
     * T is inferred as an unchecked type at call sites, so any Throwable, checked ones included,
     * propagates unchanged; the return type only lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T)e;
    }
}
