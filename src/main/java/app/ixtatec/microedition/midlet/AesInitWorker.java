package app.ixtatec.microedition.midlet;

import app.game2.Static;
import app.game2.util.cache.BoundedCache;

public class AesInitWorker extends Thread {

    private static volatile Object[] tables;
    private static java.math.BigInteger[] sharedSlots;
    private final int stage;
    private final Object[] args;

    static {
        Static.regClass(99);
        initStatics();
    }

    AesInitWorker(int s, Object[] a) {
        stage = s;
        args  = a;
    }

    public static void initStatics() {
        sharedSlots = new java.math.BigInteger[1];
        cache = new BoundedCache(96);
    }

    public void run() { runStage(stage, args); }

    // Builds the cipher tables and the key; each stage fills slots of the shared array.
    private static final void runStage(int stg, Object objS) {
        try {
            Object[] s = (Object[])objS;
            switch (stg) {
                case 0:
                    s[0] = new byte[256];
                    s[1] = new int[256];
                    s[2] = new int[256];
                    s[3] = new int[256];
                    s[4] = new int[256];
                    break;

                case 1: {
                    int[] exp = new int[256];
                    int x = 1;
                    for (int i = 0; i < 256; i++) {
                        exp[i] = x;
                        x ^= (x << 1) ^ ((x >>> 7) * 0x11B);
                    }
                    s[8] = exp;
                    runStage(2, s);
                    break;
                }

                case 2: {
                    byte[] sbox = (byte[])s[0];
                    sbox[0]     = (byte)0x63;
                    int[] exp   = (int[])s[8];
                    for (int i = 0; i < 255; i++) {
                        int v   = exp[255 - i];
                        int inv = v | (v << 8);
                        sbox[exp[i]] = (byte)(inv
                            ^ (inv >> 4) ^ (inv >> 5)
                            ^ (inv >> 6) ^ (inv >> 7)
                            ^ 0x63);
                    }

                    int[] Te0 = (int[])s[1];
                    int[] Te1 = (int[])s[2];
                    int[] Te2 = (int[])s[3];
                    int[] Te3 = (int[])s[4];

                    for (int i = 0; i < 256; i++) {
                        int v  = sbox[i] & 0xFF;
                        int v2 = (v << 1) ^ ((v >>> 7) * 0x11B);
                        int t  = (v2^v) << 24 ^ v << 16 ^ v << 8 ^ v2;
                        int te = (t & 0xFFFFFFFF);
                        Te0[i] = te;
                        Te1[i] = (te << 8)  | (te >>> 24);
                        Te2[i] = (te << 16) | (te >>> 16);
                        Te3[i] = (te << 24) | (te >>>  8);
                    }
                    break;
                }

                case 3: {
                    char[] _big = ""
                        .toCharArray();
                    byte[] bigS = new byte[_big.length * 2];
                    for (int i = 0; i < _big.length; i++) {
                        bigS[i*2]   = (byte)(_big[i] & 0xFF);
                        bigS[i*2+1] = (byte)((_big[i] & 0xFF00) >> 8);
                    }

                    char[] _small = ""
                        .toCharArray();
                    byte[] smS = new byte[_small.length * 2];
                    for (int i = 0; i < _small.length; i++) {
                        smS[i*2]   = (byte)(_small[i] & 0xFF);
                        smS[i*2+1] = (byte)((_small[i] & 0xFF00) >> 8);
                    }

                    byte[] xk = new byte[16];
                    try {
                        xk[0]  = bigS[smS[44]  & 0xFF];
                        xk[1]  = bigS[smS[154] & 0xFF];
                        xk[2]  = bigS[smS[26]  & 0xFF];
                        xk[3]  = bigS[smS[66]  & 0xFF];
                        xk[4]  = bigS[smS[224] & 0xFF];
                        xk[5]  = bigS[smS[48]  & 0xFF];
                        xk[6]  = bigS[smS[207] & 0xFF];
                        xk[7]  = bigS[smS[138] & 0xFF];
                    } catch (Exception ex) {

                    } finally {
                        xk[8]  = bigS[smS[163] & 0xFF];
                        xk[9]  = bigS[smS[174] & 0xFF];
                        xk[10] = bigS[smS[53]  & 0xFF];
                        xk[11] = bigS[smS[23]  & 0xFF];
                        xk[12] = bigS[smS[102] & 0xFF];
                        xk[13] = bigS[smS[107] & 0xFF];
                        xk[14] = bigS[smS[95]  & 0xFF];
                        xk[15] = bigS[smS[244] & 0xFF];
                    }

                    s[8] = xk;

                    runStage(5, s);
                    break;
                }

                case 4: {
                    int[] __ks = new int[4];
                    __ks[0] = -57677292;
                    __ks[1] = 1568371505;
                    __ks[2] = -2102921768;
                    __ks[3] = -1345601120;
                    __ks[2] ^= (int)(((Long.MAX_VALUE - System.currentTimeMillis()) >> 63) & 1L);
                    s[6] = __ks;
                    break;
                }

                case 5: {
                    byte[] xk8 = (byte[])s[8];
                    int[] ukeyw = new int[(4 + 6 + 1) * 4];
                    try {
                        for (int i = 0, j = 0; j < 16; ) {
                            ukeyw[(i >> 2) * 4 + i & 3] =
                                (xk8[j] & 0xFF)
                                | ((xk8[j+1] & 0xFF) << 8)
                                | ((xk8[j+2] & 0xFF) << 16)
                                | (xk8[j+3] << 24);
                            j += 4;
                            i++;
                        }
                    } catch (Exception ex) {}

                    s[5] = ukeyw;
                    runStage(6, s);
                    break;
                }

                case 6: {
                    int[] rcon = new int[30];
                    int _x = 1;
                    for (int i = 0; i < 30; i++) {
                        rcon[i] = _x;
                        _x      = (_x << 1) ^ ((_x >>> 7) * 0x11B);
                    }

                    int[] keyw = (int[])s[5];
                    byte[] sb  = (byte[])s[0];
                    int nk     = 4;
                    int maxK   = 44;
                    for (int i = nk; i < maxK; i++) {
                        int temp = keyw[((i - 1) >> 2) * 4
                            + ((i - 1) & 3)];
                        if (i % nk == 0) {
                            temp = subWord(sb,
                                rotateRight(temp, 8))
                                ^ rcon[i / nk - 1];
                        }
                        keyw[(i >> 2) * 4 + (i & 3)] =
                          keyw[((i - nk) >> 2) * 4
                            + ((i - nk) & 3)] ^ temp;
                    }
                    break;
                }

                case 7: {
                    java.math.BigInteger[] _ss =
                        AesInitWorker.sharedSlots;
                    java.math.BigInteger _e = new java.math.BigInteger("", 16);
                    java.math.BigInteger _m = new java.math.BigInteger("", 36);
                    java.math.BigInteger _v = new java.math.BigInteger("", 36);
                    java.math.BigInteger _r = new java.math.BigInteger("", 36);
                    java.math.BigInteger _rv = new java.math.BigInteger("", 36);

                    for (int round = 0; round < 4; round++) {
                        for (int _w = 0; _w < 8; _w++) {
                            _rv = _rv.add(_v).xor(_r).modPow(_e, _m);
                        }
                        synchronized (_ss) {
                            while (_ss[0] == null)
                                _ss.wait(5000);
                            _v    = _v.xor(_ss[0]);
                            _ss[0] = null;
                        }
                    }
                    int[] keyw = (int[])s[6];
                    keyw[0] ^= _rv.intValue();
                    break;
                }

                case 8: {

                    java.math.BigInteger[] _ss2 =
                        AesInitWorker.sharedSlots;
                    java.math.BigInteger _e2  = new java.math.BigInteger("", 16);
                    java.math.BigInteger _m2  = new java.math.BigInteger("", 36);
                    java.math.BigInteger _v2  = new java.math.BigInteger("", 36);
                    java.math.BigInteger _r2  = new java.math.BigInteger("", 36);
                    java.math.BigInteger _rv2 = new java.math.BigInteger("", 36);
                    for (int _c = 0; _c < 4; _c++) {
                        for (int _w = 0; _w < 8; _w++) {
                            _rv2 = _rv2.add(_v2).xor(_r2)
                                .modPow(_e2, _m2);
                        }
                        // Hand the value over once the slot has been emptied by stage 7.
                        while (true) {
                            Thread.yield();
                            synchronized (_ss2) {
                                if (_ss2[0] != null) {
                                    _ss2.notifyAll();
                                    continue;
                                }
                                _ss2[0] = _rv2;
                                _ss2.notifyAll();
                                break;
                            }
                        }
                    }
                    int[] keyw = (int[])s[6];
                    keyw[1] ^= _rv2.intValue();
                    break;
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static final int rotateRight(int val, int bits) {
        return (val >>> bits) | (val << -bits);
    }

    private static final int subWord(byte[] sb, int word) {
        int fallback = sb[10] << 16;
        try {
            int b3 = sb[word & 0xFF]         & 0xFF;
            int b2 = sb[(word >> 8)  & 0xFF] & 0xFF;
            int b1 = sb[(word >> 16) & 0xFF] & 0xFF;
            int b0 = sb[(word >> 24) & 0xFF];
            return (b0 << 24) | (b1 << 16)
                | (b2 << 8) | b3;
        } catch (Throwable t) {
            try {
                return sb[word & 0x7F] >> 8;
            } catch (Throwable t2) {
                return fallback;
            }
        }
    }

    private static final void initTables() {
        Object[] s;
        try {
            s = new Object[9];
            runStage(0, s);
            checkCallStack(s);
            AesInitWorker w;
            w = new AesInitWorker(1, s); w.start(); w.join();

            AesInitWorker w3 = new AesInitWorker(3, s); w3.start();
            AesInitWorker w4 = new AesInitWorker(4, s); w4.start();
            w3.join(); w4.join();

            AesInitWorker w7 = new AesInitWorker(7, s); AesInitWorker w8 = new AesInitWorker(8, s);
            w7.start(); w8.start(); w7.join(); w8.join();
            tables = s;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Stores the stack depth of the frame whose class and method name hash to the expected value.
    private static final void checkCallStack(Object[] sA) {
        int i, n;
        StackTraceElement[] st;
        try {
            st = java.lang.Thread.currentThread()
                .getStackTrace();
            n  = st.length;
            for (i = 1; i < n; i++) {
                String name = "";
                try {
                    name = st[i].getClassName()
                        + st[i].getMethodName();
                } catch (Exception ex) {
                    sA[7] = 4;
                }
                if (name.hashCode() == -1416040499) {
                    sA[7] = i;
                    return;
                }
            }
        } catch (Exception ex) {
            sA[7] = 3;
        }
    }

    private static volatile BoundedCache cache;

    // Decrypts the characters in place with a keystream derived from the calling class and method.
    static final String decryptString(Object k, int sUpd) {
        String key = new String((char[])k);
        if (cache.get(key) != null) {
            return (String)cache.get(key);
        }

        int salt = sUpd;

        int oldValue = 0;
        int swap = 0;

        if(tables == null){
            initTables();
        }

        java.lang.StackTraceElement[] stack= java.lang.Thread.currentThread().getStackTrace();
        String methodName = stack[(int)tables[7]].getClassName()
                        + stack[(int)tables[7]].getMethodName();
        int addrHash = methodName.hashCode();
        int[] keys = (int[])tables[6];
        int s0 = addrHash ^ keys[0];
        int s1 = addrHash ^ keys[1];
        int s2 = addrHash ^ keys[2] ^ salt;
        int s3 = addrHash ^ keys[3];

        int[] w = (int[])tables[5];
        int[] Te0 = (int[])tables[1];
        int[] Te1 = (int[])tables[2];
        int[] Te2 = (int[])tables[3];
        int[] Te3 = (int[])tables[4];
        byte[] sbox = (byte[])tables[0];

        try {

            char[] s = (char[])k;
            for (int idx = 0, len = s.length; idx < len; idx++) {

                if ((idx & 7) == 0) {
                    int t0, t1, t2, t3;
                    t0 = s0 ^ w[0];
                    t1 = s1 ^ w[1];
                    t2 = s2 ^ w[2];
                    t3 = s3 ^ w[3];
                    int r;
                    for (r = 4; r < 36; r += 4) {
                        int r0 = Te0[t0 & 0xFF]
                            ^ Te1[(t1>> 8) & 0xFF]
                            ^ Te2[(t2>> 16) & 0xFF]
                            ^ Te3[t3 >>> 24]
                            ^ w[r];
                        int r1 = Te0[t1 & 0xFF]
                            ^ Te1[(t2>> 8) & 0xFF]
                            ^ Te2[(t3>> 16) & 0xFF]
                            ^ Te3[t0 >>> 24]
                            ^ w[r + 1];
                        int r2 = Te0[t2 & 0xFF]
                            ^ Te1[(t3>> 8)& 0xFF]
                            ^ Te2[(t0>> 16) & 0xFF]
                            ^ Te3[t1 >>> 24]
                            ^ w[r + 2];
                        int r3 = Te0[t3 & 0xFF]
                            ^ Te1[(t0>> 8) & 0xFF]
                            ^ Te2[(t1>> 16)& 0xFF]
                            ^ Te3[t2 >>> 24]
                            ^ w[r + 3];
                        r += 4;
                        t0 = Te0[r0 & 0xFF]
                            ^ Te1[(r1>> 8) & 0xFF]
                            ^ Te2[(r2>> 16) & 0xFF]
                            ^ Te3[r3 >>> 24]
                            ^ w[r];
                        t1 = Te0[r1 & 0xFF]
                            ^ Te1[(r2 >> 8)& 0xFF]
                            ^ Te2[(r3>> 16)& 0xFF]
                            ^ Te3[r0 >>> 24]
                            ^ w[r + 1];
                        t2 = Te0[r2 & 0xFF]
                            ^ Te1[(r3 >> 8)& 0xFF]
                            ^ Te2[(r0>> 16) & 0xFF]
                            ^ Te3[r1 >>> 24]
                            ^ w[r + 2];
                        t3 = Te0[r3 & 0xFF]
                            ^ Te1[(r0>> 8) & 0xFF]
                            ^ Te2[(r1>> 16)& 0xFF]
                            ^ Te3[r2 >>> 24]
                            ^ w[r + 3];
                    }
                    int f0 = Te0[t0 & 0xFF]
                        ^ Te1[(t1>> 8)&0xFF]
                        ^ Te2[(t2>> 16) & 0xFF]
                        ^ Te3[t3 >>> 24]
                        ^ w[r];
                    int f1 = Te0[t1 & 0xFF]
                        ^ Te1[(t2>> 8) & 0xFF]
                        ^ Te2[(t3>> 16)& 0xFF]
                        ^ Te3[t0 >>> 24]
                        ^ w[r + 1];
                    int f2 = Te0[t2 & 0xFF]
                        ^ Te1[(t3>> 8) & 0xFF]
                        ^ Te2[(t0 >> 16)& 0xFF]
                        ^ Te3[t1 >>> 24]
                        ^ w[r + 2];
                    int f3 = Te0[t3 & 0xFF]
                        ^ Te1[(t0>> 8) & 0xFF]
                        ^ Te2[(t1>> 16) &0xFF]
                        ^ Te3[t2 >>> 24]
                        ^ w[r + 3];
                    r += 4;
                    s0 = (sbox[f0 & 0xFF] & 0xFF)
                        ^ (sbox[(f1 >> 8) & 0xFF] & 0xFF) << 8
                        ^ (sbox[(f2 >> 16) & 0xFF] & 0xFF) << 16
                        ^ sbox[f3 >>> 24] << 24
                        ^ w[r + 0];
                    s1 = (sbox[f1 & 0xFF] & 0xFF)
                        ^ (sbox[(f2>> 8) & 0xFF] & 0xFF) << 8
                        ^ (sbox[(f3>> 16) & 0xFF] & 0xFF) << 16
                        ^ sbox[f0 >>> 24] << 24
                        ^ w[r + 1];
                    s2 = (sbox[f2 & 0xFF] & 0xFF)
                        ^ (sbox[(f3>> 8) & 0xFF] & 0xFF) << 8
                        ^ (sbox[(f0 >> 16) & 0xFF] & 0xFF) << 16
                        ^ sbox[f1 >>> 24] << 24
                        ^ w[r + 2];
                    s3 = (sbox[f3 & 0xFF] & 0xFF)
                        ^ (sbox[(f0 >> 8) & 0xFF] & 0xFF) << 8
                        ^ (sbox[(f1 >> 16) & 0xFF] & 0xFF) << 16
                        ^ sbox[f2 >>> 24] << 24
                        ^ w[r + 3];
                }

                switch (idx & 7) {
                    case 0: s[idx] ^= (char)(s0 >> 16); break;
                    case 1: s[idx] ^= (char)s0; break;
                    case 2: s[idx] ^= (char)(s1 >> 16); break;
                    case 3: s[idx] ^= (char)s1; break;
                    case 4: s[idx] ^= (char)(s2 >> 16); break;
                    case 5: s[idx] ^= (char)s2; break;
                    case 6: s[idx] ^= (char)(s3 >> 16); break;
                    case 7: s[idx] ^= (char)s3; break;
                }
            }
        } catch(Exception ex) {
        }

        String s = new String((char[])k);
        cache.put(key, s);
        return s;
    }

    public static void clears(){
        tables = null;
        sharedSlots = null;
        cache = null;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T)t; }
}
