/*
 * Builds AES lookup tables and a key schedule in a shared nine-slot array, then uses them in
 * decode to turn encoded character arrays into strings. Worker threads each run one numbered stage
 * of runStage. prepareTables orders the stages: stage 0 runs on the calling thread, then stage 1
 * (which chains to 2), then stages 3 (chaining to 5 and 6) and 4 side by side, then stages 7 and 8
 * together. The filled array is published through tables, and stages 7 and 8 pass values through
 * handoff. decode makes a keystream by repeatedly encrypting four counter words, XORs it into the
 * characters, and caches the result by the encoded text.
 */
package app.game2;

import app.game2.util.cache.BoundedCache;

import java.math.BigInteger;

/**
 * Each instance runs one stage on its own thread. The static members hold the shared tables, the
 * handoff slot and the cache.
 */
public class AesTableWorker extends Thread
{
	/**
	 * Stage number passed to runStage when the thread runs.
	 */
	private final int step;

	/**
	 * Slot array shared by all workers. Slot 0 holds the S-box, slots 1-4 the round tables, slot 5
	 * the key schedule and slot 6 the counter words. Slot 7 holds the stack-frame index, and slot
	 * 8 holds scratch data for the next stage.
	 */
	private final Object[] buffers;

	/**
	 * Decoded strings keyed by their encoded text, so a repeated decode skips the cipher.
	 */
	private static volatile BoundedCache cache;

	static
	{
		Static.regClass(105);
		// Creates handoff and cache before any decode can run.
		cinitclone();
	}

	/**
	 * Reassigns handoff and cache, so it also restores them after clears.
	 */
	public static void cinitclone()
	{
		handoff = new BigInteger[1];
		cache = new BoundedCache<>(96);
	}

	AesTableWorker(int step, Object[] obj)
	{
		this.step = step;
		this.buffers = obj;
	}

	@Override
	public void run()
	{
		runStage(step, buffers);
	}

	/**
	 * The state argument must be the nine-slot array built by prepareTables. Stages 1, 3 and 5
	 * call the next stage directly, so one thread does each chain in order.
	 */
	private static final void runStage(int stage, Object state)
	{
		try
		{
			Object[] obj = (Object[]) state;

			Object publicBuffer = obj;

			switch (stage)
			{
				// empty S-box and round tables
				case 0: {
					((Object[]) publicBuffer)[0] = new byte[256];
					((Object[]) publicBuffer)[1] = new int[256];
					((Object[]) publicBuffer)[2] = new int[256];
					((Object[]) publicBuffer)[3] = new int[256];
					((Object[]) publicBuffer)[4] = new int[256];
					// Later stages fill these arrays in place, so they must exist before stage 1
					// starts.
					break;
				}
				// powers of 3 in GF(2^8), then the S-box
				case 1: {
					// Each step multiplies k1 by 3 in GF(2^8), as k1 XOR xtime(k1). The sequence
					// goes 1, 3, 5, 15, 17, and so on, and wraps back to 1 at index 255.
					int[] l = new int[256];
					int k1 = 1;
					for (int i = 0; i < l.length; i++)
					{
						l[i] = k1;
						k1 ^= (k1 << 1) ^ (k1 >>> 7) * 0x11b;
					}
					((Object[]) publicBuffer)[8] = l;
					runStage(2, obj);
					break;
				}
				// S-box and round tables
				case 2: {
					// This is the S-box array that stage 0 allocated, so it is filled in place.
					byte[] arr = ((byte[]) ((Object[]) publicBuffer)[0]);

					// zero has no inverse
					arr[0] = (byte) 0x63;
					// The powers of 3 come from slot 8, which stage 1 filled just before calling
					// this stage.
					int[] a = ((int[]) ((Object[]) publicBuffer)[8]);

					// The inverse of 3^i is 3^(255-i), because 3^255 = 1. The 255 iterations
					// therefore cover every nonzero byte once.
					for (int i1 = 0; i1 < 0xff; i1++)
					{
						int j = a[(255) - (i1)];
						// The byte is doubled into 16 bits, so a right shift by k leaves the left
						// rotation by 8-k in the low byte. That builds the S-box affine transform
						// from shifts alone.
						int num = j | (j) << (8);
						arr[a[i1]] = (byte) ((num ^ ((num >> (4)) ^ (num >> (5)) ^ (num >> (6))
								^ (num >> (7))) ^ (0x63)));
					}

					// The four round tables are the same column rotated by 0, 8, 16 and 24 bits.
					// This lets one round of a column be four lookups XORed together.
					int[] t0 = ((int[]) ((Object[]) publicBuffer)[1]),
							t1 = ((int[]) ((Object[]) publicBuffer)[2]),
							t2 = ((int[]) ((Object[]) publicBuffer)[3]),
							t3 = ((int[]) ((Object[]) publicBuffer)[4]);

					for (int i = 0; i < 0x100; i++)
					{
						int j = arr[(i)] & 0xff;
						// This doubles the byte in GF(2^8). Multiplying by 0x11b when the top bit
						// is set reduces the result back into a byte. For example, 0x80 becomes
						// 0x100 ^ 0x11b = 0x1b.
						int num = (j) << (1) ^ (j >>> (7)) * (0x11b);
						// This packs the bytes 2s, s, s and 3s, low byte first, where 3s is s XOR
						// 2s.
						int temp2 = (((j) ^ (num)) << (24) ^ (j) << (16) ^ (j)
								<< (8) ^ (num)) & -1;
						t0[i] = temp2;
						// A shift by -8 acts as a shift by 24, because Java masks int shift counts
						// to five bits. So each line is a left rotation.
						t1[i] = ((temp2) << (8) | ((temp2) >>> (-8)));
						t2[i] = ((temp2) << (16) | ((temp2) >>> (-16)));
						t3[i] = ((temp2) << (24) | ((temp2) >>> (-24)));
					}
					break;
				}
				// initial key bytes, then the key schedule
				case 3: {
					char[] s = ""
							.toCharArray();

					// bytes
					byte[] bytes = new byte[(s.length) * 2];
					// Each char becomes two bytes, low byte first.
					for (int i1 = 0; i1 < (s.length); i1++)
					{
						bytes[i1 * 2] = (byte) ((s[i1]) & 0x00ff);
						bytes[i1 * 2 + 1] = (byte) (((s[i1]) & 0xff00) >> 8);
					}

					s = ""
							.toCharArray();
					// bytes
					byte[] bytes1 = new byte[(s.length) * 2];
					for (int i1 = 0; i1 < (s.length); i1++)
					{
						bytes1[i1 * 2] = (byte) ((s[i1]) & 0x00ff);
						bytes1[i1 * 2 + 1] = (byte) (((s[i1]) & 0xff00) >> 8);
					}

					byte[] word = new byte[(16)];
					// An exception from the first eight lookups is discarded. The finally block
					// still tries to fill bytes 8-15.
					try
					{
						word[0] = bytes[bytes1[248] & 0xff];
						word[1] = bytes[bytes1[90] & 0xff];
						word[2] = bytes[bytes1[29] & 0xff];
						word[3] = bytes[bytes1[231] & 0xff];
						word[4] = bytes[bytes1[151] & 0xff];
						word[5] = bytes[bytes1[3] & 0xff];
						word[6] = bytes[bytes1[123] & 0xff];
						word[7] = bytes[bytes1[179] & 0xff];
					}
					catch (Exception e)
					{
					}
					finally
					{
						word[8] = bytes[bytes1[154] & 0xff];
						word[9] = bytes[bytes1[8] & 0xff];
						word[10] = bytes[bytes1[91] & 0xff];
						word[11] = bytes[bytes1[73] & 0xff];
						word[12] = bytes[bytes1[93] & 0xff];
						word[13] = bytes[bytes1[167] & 0xff];
						word[14] = bytes[bytes1[194] & 0xff];
						word[15] = bytes[bytes1[39] & 0xff];
					}

					((Object[]) publicBuffer)[8] = word;
					// Slot 8 now holds the 16 key bytes in place of the powers table, which stage
					// 2 has already used.
					runStage(5, obj);
					break;
				}
				// counter words
				case 4: {
					// These are the four counter words that decode encrypts. Stages 7 and 8 later
					// XOR into words 0 and 1.
					int[] r = new int[4];

					// key words (placeholders)
					r[0] = 0;
					r[1] = 0;
					r[2] = 0;
					r[3] = 0;

					// 0 for any non-negative clock value
					long k = 0L ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L;
					// By Java precedence, the subtraction is done first, then the shift by 63,
					// then & 1, then the XOR with 0.
					r[2] ^= (int) k;

					((Object[]) publicBuffer)[6] = r;
					// This stage runs alongside stage 3 but writes only slot 6, so the two never
					// touch the same slot.
					break;
				}
				// first four words of the key schedule
				case 5: {
					byte[] b = (byte[]) ((Object[]) publicBuffer)[8];

					// 44 words are enough for the eleven 4-word round keys of a ten-round cipher.
					int[] w = new int[((4 + 6 + 1) * 4)];
					int n = 4;

					int word = 0;
					int x1 = 0;
					try
					{
						// This loads the 16 key bytes as four little-endian words into w[0..3]. If
						// the array is shorter, the loop stops with an exception and the remaining
						// words stay zero.
						while (x1 < (4 * n))
						{
							w[(word >> 2) * 4 + word & 3] = ((b[x1]) & 0xff)
									| (((b[x1 + 1]) & 0xff) << (8))
									| (((b[x1 + 2]) & 0xff) << (16))
									| (b[x1 + 3]) << (24);
							x1 += 4;
							word++;
						}
					}
					catch (Exception e)
					{
					}

					((Object[]) publicBuffer)[5] = w;
					// Stage 6 reads slot 5, so the schedule must be stored before it runs.
					runStage(6, obj);
					break;
				}
				// expand the key schedule
				case 6: {
					// These are the round constants: repeated doubling in GF(2^8) gives 1, 2, 4,
					// ..., 0x80, 0x1b, 0x36.
					int[] r = new int[(30)];
					int k = 1;
					for (int i1 = 0; i1 < r.length; i1++)
					{
						r[i1] = k;
						k = (k) << (1) ^ (k >>> (7)) * (0x11b);
					}

					int[] w = ((int[]) ((Object[]) publicBuffer)[5]);
					byte[] arr = ((byte[]) ((Object[]) publicBuffer)[0]);

					int i1 = 4;
					// The loop runs up to 44, so w[4] through w[43] are derived from the four key
					// words.
					int w1 = (4) * ((6) + 5);

					for (; i1 < w1; i1++)
					{
						int k2 = i1 - 1;
						int e = w[((k2 >> 2) * 4) + (k2 & 3)];

						// Every fourth word gets the extra step. The word is rotated so its bytes
						// shift one place, passed through the S-box, and XORed with a round
						// constant. For i1 = 4 the constant is r[0] = 1.
						if (i1 % 4 == 0)
						{
							k2 = i1 / 4;
							e = wordFromBytes(arr, rotateWord(e, 8)) ^ r[(k2) - (1)];
						}
						// Each word is the word four places back XORed with e.
						w[(i1 >> 2) * 4 + (i1 & 3)] = w[(((i1 - 4) >> 2) * 4)
								+ ((i1 - 4) & 3)] ^ (e);
					}
					break;
				}
				// mixes the first counter word, taking values from stage 8
				case 7: {
					// Stage 8 puts a value in the single slot, and this stage takes it and clears
					// it, four times. Each value is XORed into bi_im and affects the following
					// iterations. The final temp0 is XORed into counter word 0.
					BigInteger[] biSet = handoff;
					BigInteger bi_1 = new BigInteger("", 16);
					BigInteger temp2 = new BigInteger("", 36);
					BigInteger bi_im = new BigInteger("", 36);
					BigInteger bi_val = new BigInteger("", 36);
					BigInteger temp0 = new BigInteger("", 36);

					for (int i = 0; i < 4; i++)
					{

						for (int x = 0; x < ((6) + 2); x++)
						{
							temp0 = temp0.add(bi_im);
							temp0 = temp0.xor(bi_val);
							temp0 = temp0.modPow(bi_1, temp2);
						}

						synchronized (biSet)
						{
							while (true)
							{
								if (biSet[0] != null)
								{
									bi_im = bi_im.xor(biSet[0]);
									biSet[0] = null;
									break;
								}
								else
								{
									// The timed wait loops until a value arrives, so a missed
									// notify only delays this stage.
									biSet.wait(5000);
								}
							}
						}
					}

					((int[]) ((Object[]) publicBuffer)[6])[0] = ((int[]) ((Object[]) publicBuffer)[6])[0]
							^ temp0.intValue();
					break;
				}
				// mixes the second counter word, handing values to stage 7
				case 8: {
					BigInteger[] biSet = handoff;
					BigInteger bi_1 = new BigInteger("", 16);
					BigInteger temp2 = new BigInteger("", 36);
					BigInteger bi_im = new BigInteger("", 36);
					BigInteger bi_val = new BigInteger("", 36);
					BigInteger temp0 = new BigInteger("", 36);

					for (int i = 0; i < 4; i++)
					{

						for (int x = 0; x < ((6) + 2); x++)
						{
							temp0 = temp0.add(bi_im);
							temp0 = temp0.xor(bi_val);
							temp0 = temp0.modPow(bi_1, temp2);
						}

						// The loop retries while stage 7 has not yet taken the previous value,
						// notifying so stage 7 wakes to take it.
						while (true)
						{
							Thread.yield();
							synchronized (biSet)
							{
								if (biSet[0] != null)
								{
									biSet.notifyAll();
								}
								else
								{
									// The final temp0 is XORed into counter word 1 after the
									// fourth handoff.
									biSet[0] = temp0;
									biSet.notifyAll();
									break;
								}
							}
						}
					}

					((int[]) ((Object[]) publicBuffer)[6])[1] = ((int[]) ((Object[]) publicBuffer)[6])[1]
							^ temp0.intValue();
					break;
				}
			}
		}
		catch (Throwable thrown)
		{
			// rethrow throws the original exception unchanged, even if it is checked. The throw
			// keyword here only tells the compiler that the method ends.
			throw rethrow(thrown);
		}
	}

	// rotates the word right by shift bits
	private static final int rotateWord(int word, int shift)
	{
		// A negative shift count of -shift acts as 32 - shift, which completes the rotation.
		return word >>> shift | word << -shift;
	}

	// passes each byte of the word through the S-box
	private static final int wordFromBytes(byte[] b, int i)
	{
		// The value b[10] << 16 is computed before the lookups. It is returned only if both later
		// attempts throw.
		int fallback = b[10] << 16;
		try
		{
			// Each byte of i is replaced by its S-box entry in the same position.
			return ((b[i & 0xff]) & 0xff) | (((b[(i >> 8) & 0xff]) & 0xff) << 8)
					| (((b[(i >> 16) & 0xff]) & 0xff) << 16)
					| (b[(i >> 24) & 0xff]) << 24;
		}
		catch (Throwable e)
		{
		}

		try
		{
			return b[(i) & 0x7f] >> 8;
		}
		catch (Throwable e)
		{
		}

		return fallback;
	}

	/**
	 * This single-slot array lets stage 8 hand values to stage 7. Both stages synchronize on the
	 * array itself.
	 */
	private static BigInteger[] handoff;

	/**
	 * Each join keeps a later stage from reading a slot before it is written.
	 */
	private static final void prepareTables()
	{
		try
		{
			Object[] obj = new Object[9];

			// Runs on the calling thread so the arrays exist before any worker starts.
			runStage(0, obj);

			// Slot 7 is set here, on the stack of the thread that called decode.
			findCallerFrame(obj);

			AesTableWorker thread1 = new AesTableWorker(1, obj);
			thread1.start();

			// wait to complete
			thread1.join();

			// Stage 3 fills slots 8 and 5 while stage 4 fills slot 6. Both finish before stages 7
			// and 8 modify slot 6.
			thread1 = new AesTableWorker(3, obj);
			thread1.start();
			Thread thread2 = new AesTableWorker(4, obj);
			thread2.start();

			thread1.join();
			thread2.join();

			// mix the counter words
			thread1 = new AesTableWorker(7, obj);
			// Stages 7 and 8 must run at the same time, because each waits on the other through
			// handoff.
			thread2 = new AesTableWorker(8, obj);
			thread1.start();
			thread2.start();

			thread1.join();
			thread2.join();

			// The volatile write happens after all joins. A reader that sees a non-null tables
			// also sees every slot filled.
			tables = obj;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	/**
	 * This stays null until prepareTables completes. decode builds it on first use.
	 */
	private static volatile Object[] tables;

	/**
	 * Walks the current stack from index 1 and records in slot 7 the first index whose class name
	 * joined with its method name has the hash held in code. Slot 7 is set to 3 if the walk
	 * throws, and to 4 if one element throws, in which case the walk continues.
	 */
	private static final void findCallerFrame(Object[] publicBuffer)
	{
		int code = -1639811112;
		try
		{
			StackTraceElement[] t = Thread.currentThread().getStackTrace();
			for(int i=1;i<t.length;i++)
			{
				String temp="";
				try
				{
					temp+=t[i].getClassName()+t[i].getMethodName();
				}
				catch(Exception e)
				{
					publicBuffer[7]=4;
				}
				if(temp.hashCode()==code)
				{
					publicBuffer[7]=i;
					return;
				}
			}
		}
		catch (Exception e)
		{
			publicBuffer[7]=3;
		}
	}

	/**
	 * Decodes the characters in place and caches the result.
	 * @param arg encoded characters
	 * @param addValue value mixed into the third counter word
	 */
	static final String decode(Object arg, int addValue)
	{
		// cache
		String key = new String((char[]) arg);
		// The key is copied before the array is changed in place, so the cache maps encoded text
		// to decoded text. The add value is not part of the key, so it matters only on the first
		// decode of a given text.
		if (cache.get(key) != null)
		{
			return (String) cache.get(key);
		}

		if(tables == null)
		{
			prepareTables();
		}
		int skipTime = 0;
		StackTraceElement[] t = Thread.currentThread().getStackTrace();
		// The index from slot 7 is applied to decode's own stack, which has fewer helper frames
		// above the callers. The class and method hashed are those at that depth in the current
		// call, so moving a call site can change the result.
		skipTime=(t[(Integer)tables[7]].getClassName()+t[(Integer)tables[7]].getMethodName()).hashCode();

		// Each counter word is XORed with the frame hash, and word 2 is also XORed with addValue.
		int k0 = skipTime ^((int[]) tables[6])[0],
           k1 = skipTime ^((int[]) tables[6])[1],
		   k2 = skipTime ^((int[]) tables[6])[2] ^ addValue,
		   k3 = skipTime ^((int[]) tables[6])[3];

		int[] w = ((int[]) tables[5]), t0 = ((int[]) tables[1]), t1 = ((int[]) tables[2]), t2 = ((int[]) tables[3]), t3 = ((int[]) tables[4]);

		byte[] arr = ((byte[]) tables[0]);

		// buffer is the caller's array, so the caller's characters are overwritten with the
		// result.
		char[] chars = (char[]) arg;

		char[] buffer = chars;
		int x = chars.length;

		try
		{
		int t00,t11,t22,t33;
		// An empty array skips the loop and yields an empty string, which is also cached.
		for (int i = 0; i < x; i++)
		{
			// every eight characters the counter words are encrypted again
			if(i%8==0)
			{
			// first round key
			t00=k0^w[0];
			// This XORs in the first round key, w[0..3], before the table rounds.
			t11=k1^w[1];
			t22=k2^w[2];
			t33=k3^w[3];

			// two rounds per pass
			int xx=(4);
			// j takes the values 4, 12, 20 and 28. That gives four passes of two rounds each,
			// using w[4] to w[35] for rounds one through eight.
			for (int j = 4; j < (xx) * ((6) + 3); j += 8)
			{

				int temp2 = t0[t00 & 0xff]
						^ t1[(t11 >> 8) & 0xff]
						^ t2[(t22 >> 16) & 0xff]
						^ t3[t33

						>>> 24] ^ w[j];

				int t4 = t0[t11 & 0xff]
						^ t1[(t22 >> 8) & 0xff]
						^ t2[(t33 >> 16) & 0xff]
						^ t3[t00

						>>> 24] ^ w[j + 1];

				int t5 = t0[t22

				& 0xff]
						^ t1[(t33 >> 8) & 0xff]
						^ t2[(t00 >> 16) & 0xff]
						^ t3[t11

						>>> 24] ^ w[j + 2];

				int t6 = t0[t33

				& 0xff]
						^ t1[(t00

						>> 8) & 0xff] ^ t2[(t11 >> 16) & 0xff] ^ t3[t22

						>>> 24] ^ w[j + 3];

				t00 = t0[temp2

				& 0xff]
						^ t1[(t4 >> 8) & 0xff]
						^ t2[(t5 >> 16) & 0xff]
						^ t3[t6

						>>> 24] ^ w[j + 4];

				t11 = t0[t4 & 0xff]
						^ t1[(t5 >> 8) & 0xff]
						^ t2[(t6 >> 16) & 0xff]
						^ t3[temp2

						>>> 24] ^ w[j + 5];

				t22 = t0[t5 & 0xff]
						^ t1[(t6 >> 8) & 0xff]
						^ t2[(temp2 >> 16) & 0xff]
						^ t3[t4

						>>> 24] ^ w[j + 6];

				t33 = t0[t6 & 0xff]
						^ t1[(temp2 >> 8) & 0xff]
						^ t2[(t4 >> 16) & 0xff]
						^ t3[t5

						>>> 24] ^ w[j + 7];

			}
			// The ninth round uses w[36..39]. The last round uses the S-box alone with w[40..43],
			// for ten rounds in all.
			int ae=4*((6)+3);
			// ninth round

			int temp0 = t0[t00 & 0xff]
					^ t1[(t11 >> 8) & 0xff]
					^ t2[(t22 >> 16) & 0xff]
					^ t3[t33

					>>> 24] ^ w[ae+0];

			int temp1 = t0[t11 & 0xff]
					^ t1[(t22 >> 8) & 0xff]
					^ t2[(t33 >> 16) & 0xff]
					^ t3[(t00

					>>> 24)] ^ w[ae+1];

			int ab0 = t0[t22 & 0xff]
					^ t1[(t33 >> 8) & 0xff]
					^ t2[(t00 >> 16) & 0xff]
					^ t3[(t11

					>>> 24)] ^ w[ae+2];

			int ab1 = t0[t33 & 0xff]
					^ t1[(t00 >> 8) & 0xff]
					^ t2[(t11 >> 16) & 0xff]
					^ t3[(t22

					>>> 24)] ^ w[ae+3];

				// last round, S-box only
				k0 = ((arr[(temp0) & 0xff] & 0xff))
						^ ((arr[(temp1 >> 8) & 0xff] & 0xff) << 8)
						^ ((arr[(ab0 >> 16) & 0xff] & 0xff) << 16)
						^ (arr[(ab1 >>> 24)] << 24)
						^ w[ae+4];
				// The cipher output replaces the counter words, so the next block of eight
				// characters encrypts the previous output.
				k1 = ((arr[(temp1) & 0xff] & 0xff))
						^ ((arr[(ab0 >> 8) & 0xff] & 0xff) << 8)
						^ ((arr[(ab1 >> 16) & 0xff] & 0xff) << 16)
						^ (arr[(temp0 >>> 24)] << 24)
						^ w[ae+5];
				k2 = ((arr[(ab0) & 0xff] & 0xff))
						^ ((arr[(ab1 >> 8) & 0xff] & 0xff) << 8)
						^ ((arr[(temp0 >> 16) & 0xff] & 0xff) << 16)
						^ (arr[(temp1 >>> 24)] << 24)
						^ w[ae+6];
				k3 = ((arr[(ab1) & 0xff] & 0xff))
						^ ((arr[(temp0 >> 8) & 0xff] & 0xff) << 8)
						^ ((arr[(temp1 >> 16) & 0xff] & 0xff) << 16)
						^ (arr[(ab0 >>> 24)] << 24)
						^ w[ae+7];
			}
			
			int temp = 0;
			// Each word supplies two characters: the even position uses the high 16 bits and the
			// odd position the low 16 bits, since the char cast keeps only the low 16 bits. For
			// example, i = 9 gives 9 % 8 = 1 and uses the low half of k0 from the block made at i
			// = 8.
			switch(i%8)
			{
				case 0:temp=(k0 >> 16) ^ buffer[(int) (i)];
					break;
				case 1:temp=(k0) ^ buffer[(int) (i)];
					break;	
				case 2:temp=(k1 >> 16) ^ buffer[(int) (i)];
					break;
				case 3:temp=(k1) ^ buffer[(int) (i)];
					break;
				case 4:temp=(k2 >> 16) ^ buffer[(int) (i)];
					break;
				case 5:temp=(k2) ^ buffer[(int) (i)];
					break;
				case 6:temp=(k3 >> 16) ^ buffer[(int) (i)];
					break;
				case 7:temp=(k3) ^ buffer[(int) (i)];
					break;
			}
			buffer[(int) (i)] = (char) (temp);
		}
		}
		catch(Exception error)
		{
		}

		// store
		String r = new String(buffer);
		// If the loop ends early with an exception, the characters converted so far are still
		// cached and returned.
		cache.put(key, r);

		return r;

	}

	/**
	 * cinitclone reassigns handoff and cache. tables is rebuilt by the next decode that finds it
	 * null.
	 */
	public static void clears()
	{
		tables = null;
		handoff = null;
		cache = null;
	}

	/**
	 * The unchecked cast lets a checked Throwable leave runStage without being wrapped.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}


}
