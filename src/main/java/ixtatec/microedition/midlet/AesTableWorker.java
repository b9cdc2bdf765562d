package ixtatec.microedition.midlet;

import java.math.BigInteger;

import unnamed.Static;

import support.cache.CacheMap;

public class AesTableWorker extends Thread {

	private final int mode;

	private final Object[] args;

	private static volatile Object[] tables;

	private static BigInteger[] exchange;

	private static volatile CacheMap cache;

	static {
		Static.regClass(99);
		cinitclone();
	}

	AesTableWorker(int mode, Object[] args) {
		this.mode = mode;
		this.args = args;
	}

	public static void cinitclone() {
		exchange = new BigInteger[1];
		cache = new CacheMap(96);
	}

	@Override
	public void run() {
		runStage(mode, args);
	}

	private static final void runStage(int stage, Object _args) {
		Object[] args = (Object[]) _args;
		switch (stage) {
		case 0: {
			args[0] = new byte[256];
			args[1] = new int[256];
			args[2] = new int[256];
			args[3] = new int[256];
			args[4] = new int[256];
			break;
		}
		case 1: {
			int[] powTable = new int[256];
			int x = 1;
			for (int i = 0; i < 256; i++) {
				powTable[i] = x;
				x = x ^ (x << 1) ^ (((x >>> 7) * 0x11b));
			}
			args[8] = powTable;
			runStage(2, args);
			break;
		}
		case 2: {
			int[] iTable = (int[]) args[8];
			byte[] sBox = (byte[]) args[0];
			sBox[0] = 0x63;
			for (int i = 0; i < 255; i++) {
				int ix = iTable[255 - i];
				/* Compute the AES S-box */
				{
					ix |= ix << 8;
					sBox[iTable[i]] = (byte) (((ix ^ (ix >> 4) ^ (ix >> 5) ^ (ix >> 6) ^ (ix >> 7)) ^ 0x63));
				}
			}
			int[] T0 = (int[]) args[1];
			int[] T1 = (int[]) args[2];
			int[] T2 = (int[]) args[3];
			int[] T3 = (int[]) args[4];
			int T4 = 0xff;
			/*
			 * Compute the forward AES round tables T0..T3.
			 */
			for (int i = 0; i < 256; ++i) {
				/* Compute double and single byte elements in GF(2^8) */
				int s = sBox[i] & T4;
				int s2 = s<<1 ^ (s>>>7) * 0x11b ;
				int T5 = s2 ^ s ;
				T0[i] = T5<<24 ^ s<<16 ^ s<<8 ^ s2 ;
				/*
				 * The remaining tables are byte rotations of T0.
				 */
				T1[i] = T0[i]<<8 | T0[i]>>>24 ;
				T2[i] = T0[i]<<16 | T0[i]>>>16 ;
				T3[i] = T0[i]<<24 | T0[i]>>>8 ;
			}
			break;
		}
		case 3: {
			char[] TimeOffset = ""
					.toCharArray();

			byte[] TimeL = new byte[TimeOffset.length * 2];
			for (int k = 0; k < TimeOffset.length; k++) {
				TimeL[k * 2] = (byte) ((int) (TimeOffset[k]) & 0xFF);
				TimeL[(k * 2) + 1] = (byte) ((int) (TimeOffset[k]) >> 8 & 0xFF);
			}

			char[] FF = ""
					.toCharArray();

			TimeOffset = FF;

			byte[] FFL = new byte[TimeOffset.length * 2];
			for (int k = 0; k < TimeOffset.length; k++) {
				FFL[k * 2] = (byte) ((int) (TimeOffset[k]) & 0xFF);
				FFL[(k * 2) + 1] = (byte) ((int) (TimeOffset[k]) >> 8 & 0xFF);
			}

			byte[] Key = new byte[16];

			/* The key bytes are picked from the first string at offsets taken from the second. */
			try {
				Key[0]  = TimeL[(int)FFL[44] & 0xff];
				Key[1]  = TimeL[(int)FFL[154] & 0xff];
				Key[2]  = TimeL[(int)FFL[26] & 0xff];
				Key[3]  = TimeL[(int)FFL[66] & 0xff];
				Key[4]  = TimeL[(int)FFL[224] & 0xff];
				Key[5]  = TimeL[(int)FFL[48] & 0xff];
				Key[6]  = TimeL[(int)FFL[207] & 0xff];
				Key[7]  = TimeL[(int)FFL[138] & 0xff];
			} catch (Exception ex) {
			} finally {
				Key[8]  = TimeL[(int)FFL[163] & 0xff];
				Key[9]  = TimeL[(int)FFL[174] & 0xff];
				Key[10]  = TimeL[(int)FFL[53] & 0xff];
				Key[11]  = TimeL[(int)FFL[23] & 0xff];
				Key[12]  = TimeL[(int)FFL[102] & 0xff];
				Key[13]  = TimeL[(int)FFL[107] & 0xff];
				Key[14]  = TimeL[(int)FFL[95] & 0xff];
				Key[15]  = TimeL[(int)FFL[244] & 0xff];
			}
			args[8] = Key;
			runStage(5, args);
			break;
		}
		case 4:{
			int[] _x={0xFC8FEA14, 0x5D7B7331, 0x82A7F5D8, 0xAFCBC1A0};
			/* The clock term is 1 only for a negative system time. */
			long mov = 0L;
			mov = mov ^ (Long.MAX_VALUE - System.currentTimeMillis());
			mov = mov >> 63 & 1L;
			_x[2] ^= (int) mov;
			args[6] = _x;
			break;
		}
		case 5: {
			byte[] key = (byte[]) args[8];
			int KC = 4;
			int BC = 4;
			int ROUNDS = KC + 6;
			int[] Ke = new int[(ROUNDS + 1) * BC];
			/* Copy the input key into the temporary variable. */
			int t = 0;
			int ptr = 0;
			try {
				while (ptr < key.length) {
					Ke[(t >> 2) * BC + t & 3] = (int)(
									key[ptr] & 0xff |
									(key[ptr + 1] & 0xff) << 8 |
									(key[ptr + 2] & 0xff) << 16 |
									key[ptr + 3] << 24
									);
					ptr = ptr + 4;
					t++;
				}
			} catch (Exception e) {
			}
			args[5] = Ke;
			runStage(6, args);
			break;
		}
		case 6: {

			int KC = 4;
			int BC = 4;
			int ROUNDS = KC + 6;
			int[] Ke;
			int ROUND_KEY_COUNT = (ROUNDS + 1) * BC;
			int t = 0;
			/* Compute the round constant lookup table. */
			int[] rcon = new int[30];
			int x = 1;
			for (int i = 0; i < 30; i++) {
				rcon[i] = x;
				x = x << 1 ^ (x >>> 7) * 0x11b;
			}

			Ke = (int[]) args[5];
			byte[] sBox = (byte[]) args[0];
			t = KC;
			while (t < ROUND_KEY_COUNT) {
				int tt = Ke[(t - 1 >> 2) * BC + (t - 1 & 3)];
				if (t % KC == 0) {
					tt = subWord(sBox, 
							rotateRight(tt, 8)) ^ rcon[t / KC - 1];
				}
				Ke[(t >> 2) * BC + (t & 3)] = Ke[
						(t - KC >> 2) * BC + (t - KC & 3)] ^
						tt;
				t++;
			}
			break;
		}
		case 7: {
			/* Receives four values from the stage 8 worker and mixes the result into the initial block. */
			BigInteger[] data = exchange;
			BigInteger T = new BigInteger("", 16);
			BigInteger F = new BigInteger("", 36);
			BigInteger IN = new BigInteger("", 36);
			BigInteger Z = new BigInteger("", 36);
			BigInteger OUT = new BigInteger("", 36);
			for (int k = 0; k < 4; k++) {
				for (int J = 0; J < 8; J++) {
					OUT = OUT.add(IN);
					OUT = OUT.xor(Z);
					OUT = OUT.modPow(T, F);
				}
				synchronized (data) {
					while (data[0] == null) {
						try {
							data.wait(5000);
						} catch (InterruptedException e) {
							throw rethrow(e);
						}
					}
					IN = IN.xor(data[0]);
					data[0] = null;
				}
			}
			((int[])args[6])[0] ^= OUT.intValue();
			break;
		}
		case 8: {
			/* Hands four values to the stage 7 worker and mixes the result into the initial block. */
			BigInteger[] data = exchange;
			BigInteger T = new BigInteger("", 16);
			BigInteger F = new BigInteger("", 36);
			BigInteger IN = new BigInteger("", 36);
			BigInteger Z = new BigInteger("", 36);
			BigInteger OUT = new BigInteger("", 36);
			for (int k = 0; k < 4; k++) {
				for (int J = 0; J < 8; J++) {
					OUT = OUT.add(IN);
					OUT = OUT.xor(Z);
					OUT = OUT.modPow(T, F);
				}
				while (true) {
					Thread.yield();
					synchronized (data) {
						if (data[0] == null) {
							data[0] = OUT;
							data.notifyAll();
							break;
						} else {
							data.notifyAll();
						}
					}
				}
			}
			((int[])args[6])[1] ^= OUT.intValue();
			break;
		}
		default:
			break;
		}
	}

	private static final int subWord(final byte[] sBox, int y) {
		return (((sBox[y & 0xff] & 0xff)) |
				((sBox[y >> 8 & 0xff] & 0xff) << 8) |
				((sBox[y >> 16 & 0xff] & 0xff) << 16) |
				(sBox[y >> 24 & 0xff] << 24));
	}

	private static final int rotateRight(int x, int y) {
		return (x >>> y) | (x << -y);
	}

	private static final void initTables() {
		Object[] args = new Object[9];
		runStage(0, args);
		locateCaller(args);
		AesTableWorker at = new AesTableWorker(1, args);
		at.start();
		try {
			at.join();
		} catch (InterruptedException e) {
			throw rethrow(e);
		}
		at = new AesTableWorker(3, args);
		at.start();
		AesTableWorker att = new AesTableWorker(4, args);
		att.start();
		try {
			at.join();
			att.join();
		} catch (InterruptedException e) {
			throw rethrow(e);
		}
		at = new AesTableWorker(7, args);
		att = new AesTableWorker(8, args);
		at.start();
		att.start();
		try {
			at.join();
			att.join();
		} catch (InterruptedException e) {
			throw rethrow(e);
		}
		tables = args;
	}

	private static final void locateCaller(Object[] args) {
		/**
		 * [0] -> byte sBox
		 * [1] -> int   T0
		 * [2] -> int   T1
		 * [3] -> int   T2
		 * [4] -> int   T3
		 * [5] -> int   Ke
		 * [6] -> int   _x
		 * [7] -> int   PosInStack
		 * [8] -> int   power table, then byte Key
		 */
		/* Finds the stack depth of the frame whose class and method name hash to a fixed value. */
		try {
			StackTraceElement[] sx = Thread.currentThread().getStackTrace();
			int ln = sx.length;
			for (int i = 1; i < ln; i++) {
				StringBuilder sb = new StringBuilder();
				try {
					sb.append(sx[i].getClassName()).append(sx[i].getMethodName());
				} catch (Exception e) {
					args[7] = 4;
				} finally {
					if (sb.toString().hashCode() == -1416040499) {
						args[7] = i;
						return;
					}
				}
			}
		} catch (Exception e) {
			args[7] = 3;
		}
	}

	static final String decryptString(Object skey, int data) {
		CacheMap cc_ = cache;
		String keyStr = new String((char[]) skey);
		if (cc_.get(keyStr) != null) {
			return (String) cache.get(keyStr);
		}
		int dataInt = data;
		int rounds = 0;
		int ID = 0;
		if (tables == null) {
			initTables();
		}
		StackTraceElement[] ste = Thread.currentThread().getStackTrace();
		int fsum = (ste[(int) tables[7]].getClassName()
				+ ste[(int) tables[7]].getMethodName()).hashCode();
		int[] kk = (int[]) tables[6];
		int kk0 = fsum ^ kk[0];
		int kk1 = fsum ^ kk[1];
		int kk2 = (fsum ^ kk[2]) ^ dataInt;
		int kk3 = fsum ^ kk[3];
		int[] T5 = (int[]) tables[5];
		int[] T1 = (int[]) tables[1];
		int[] T2 = (int[]) tables[2];
		int[] T3 = (int[]) tables[3];
		int[] T4 = (int[]) tables[4];
		byte[] sBox = (byte[]) tables[0];
		char[] keyChars = (char[]) skey;
		int length = keyChars.length;
		try {
			for (int i = 0; i < length; i++) {
				if (i % 8 == 0) {
					int a0 = 0;
					int a1 = 0;
					int a2 = 0;
					int a3 = 0;
					/*
					 * Encrypt the previous block with AES-128 to get the
					 * keystream for the next eight characters.
					 */
					a0 = kk0 ^ T5[0];
					a1 = kk1 ^ T5[1];
					a2 = kk2 ^ T5[2];
					a3 = kk3 ^ T5[3];
					int r;
					int b0;
					int b1;
					int b2;
					int b3;
					for (r = 4; r < 36; r += 8) {
						b0 = T1[a0 & 0xff] ^
								T2[a1>>8 & 0xff] ^
								T3[a2>>16 & 0xff] ^
								T4[a3>>>24] ^ T5[r];
						b1 = T1[a1 & 0xff] ^
								T2[a2>>8 & 0xff] ^
								T3[a3>>16 & 0xff] ^
								T4[a0>>>24] ^ T5[r + 1];
						b2 = T1[a2 & 0xff] ^
								T2[a3>>8 & 0xff] ^
								T3[a0>>16 & 0xff] ^
								T4[a1>>>24] ^ T5[r + 2];
						b3 = T1[a3 & 0xff] ^
								T2[a0>>8 & 0xff] ^
								T3[a1>>16 & 0xff] ^
								T4[a2>>>24] ^ T5[r + 3];
						a0 = T1[b0 & 0xff] ^
								T2[b1>>8 & 0xff] ^
								T3[b2>>16 & 0xff] ^
								T4[b3>>>24] ^ T5[r + 4];
						a1 = T1[b1 & 0xff] ^
								T2[b2>>8 & 0xff] ^
								T3[b3>>16 & 0xff] ^
								T4[b0>>>24] ^ T5[r + 5];
						a2 = T1[b2 & 0xff] ^
								T2[b3>>8 & 0xff] ^
								T3[b0>>16 & 0xff] ^
								T4[b1>>>24] ^ T5[r + 6];
						a3 = T1[b3 & 0xff] ^
								T2[b0>>8 & 0xff] ^
								T3[b1>>16 & 0xff] ^
								T4[b2>>>24] ^ T5[r + 7];
					}
					b0 = T1[a0 & 0xff] ^
							T2[a1>>8 & 0xff] ^
							T3[a2>>16 & 0xff] ^
							T4[a3>>>24] ^ T5[r];
					b1 = T1[a1 & 0xff] ^
							T2[a2>>8 & 0xff] ^
							T3[a3>>16 & 0xff] ^
							T4[a0>>>24] ^ T5[r + 1];
					b2 = T1[a2 & 0xff] ^
							T2[a3>>8 & 0xff] ^
							T3[a0>>16 & 0xff] ^
							T4[a1>>>24] ^ T5[r + 2];
					b3 = T1[a3 & 0xff] ^
							T2[a0>>8 & 0xff] ^
							T3[a1>>16 & 0xff] ^
							T4[a2>>>24] ^ T5[r + 3];
					kk0 = ((sBox[b0&0xff] & 0xff) |
							(sBox[b1>>8 & 0xff] & 0xff) << 8 |
							(sBox[b2>>16 & 0xff] & 0xff) << 16 |
							sBox[b3>>>24] << 24) ^ T5[r + 4];
					kk1 = ((sBox[b1&0xff] & 0xff) |
							(sBox[b2>>8 & 0xff] & 0xff) << 8 |
							(sBox[b3>>16 & 0xff] & 0xff) << 16 |
							sBox[b0>>>24] << 24) ^ T5[r + 5];
					kk2 = ((sBox[b2&0xff] & 0xff) |
							(sBox[b3>>8 & 0xff] & 0xff) << 8 |
							(sBox[b0>>16 & 0xff] & 0xff) << 16 |
							sBox[b1>>>24] << 24) ^ T5[r + 6];
					kk3 = ((sBox[b3 & 0xff] & 0xff) |
							(sBox[b0>>8 & 0xff] & 0xff) << 8 |
							(sBox[b1>>16 & 0xff] & 0xff) << 16 |
							sBox[b2>>>24] << 24) ^ T5[r + 7];
				}
				switch (i % 8) {
				case 0: keyChars[i]=(char)(keyChars[i]^(kk0>>16)&0xffff); break;
				case 1: keyChars[i]=(char)(keyChars[i]^kk0); break;
				case 2: keyChars[i]=(char)(keyChars[i]^(kk1>>16)&0xffff); break;
				case 3: keyChars[i]=(char)(keyChars[i]^kk1); break;
				case 4: keyChars[i]=(char)(keyChars[i]^(kk2>>16)&0xffff); break;
				case 5: keyChars[i]=(char)(keyChars[i]^kk2); break;
				case 6: keyChars[i]=(char)(keyChars[i]^(kk3>>16)&0xffff) ; break;
				case 7: keyChars[i]=(char)(keyChars[i]^kk3); break;
				default: break;
				}
			}
		} catch (Exception e) {
			/* A failure leaves the remaining characters unchanged. */
		}
		String outPut = new String(keyChars);
		cache.put(keyStr, outPut);
		return outPut;
	}

	public static void clears() {
		tables = null;
		exchange = null;
		cache = null;
	}

	/* Rethrows a checked exception without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
