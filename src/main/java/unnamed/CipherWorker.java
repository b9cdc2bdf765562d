/*
 * Restores an encoded char array to text by XORing it with a key stream from a block cipher. The
 * cipher's tables, round keys and key words sit in one shared Object array. On first use,
 * initState builds that array through the numbered stages of runStage, several on their own
 * CipherWorker threads: allocation, field powers, substitution box and round tables, key bytes and
 * expansion, starting key words, and a paired producer and consumer. The producer and consumer
 * trade values through the static bi slot and fold them into two key words. The stream also
 * depends on the hash of the class and method name of one stack frame. Results are cached by their
 * encoded form.
 */
package unnamed;

import java.math.BigInteger;

import support.cache.CacheMap;

/* Decodes encrypted string literals at runtime with an AES-style block cipher whose tables and key are built by the worker stages below. */

public class CipherWorker extends Thread {
  
  /**
   * Slots: 0 substitution box, 1 to 4 round tables, 5 expanded round keys, 6 four key words, 7
   * stack depth, 8 scratch between stages. initState assigns it only after every stage has joined,
   * so a non-null value means the setup finished.
   */
  private static volatile Object[] state;
  /**
   * Selects which runStage case this thread runs; args is the shared array it works on.
   */
  private final int taskId;
  private final Object[] args;
  /**
   * One-element hand-off slot between stages 7 and 8, which also serves as their lock.
   */
  private static BigInteger[] bi;
  /**
   * Maps each encoded string to its decoded text.
   */
  private static volatile CacheMap cache;

  /**
   * Runs cinitclone at class load so bi and cache exist before any decode.
   */
  static
  {
    Static.regClass(105);
    cinitclone();
  }

  CipherWorker(int id, Object[] args)
  {
    this.taskId = id;
    this.args = args;
  }
  
  /**
   * decodeString reads cache first, so after clears this must run again before the next decode.
   */
  public static void cinitclone()
  {
    CipherWorker.bi = new BigInteger[1];
    cache = new CacheMap<>(96);
  }
  
  @Override
  public void run()
  {
    // Each thread runs one stage; stages 1, 3 and 5 go on into the next stage on the same thread.
    runStage(this.taskId, this.args);
  }
  
  private static final void runStage(int t, Object args)
  {
    try
    {
      /* shared state array passed between the stages */

      Object[] f = (Object[]) args;
      switch (t)
      {
        case 0:
          
          /* initialises the state array members */
          
          f[0] = new byte[0x100]; //Sbox
          f[1] = new int[0x100]; //Te0
          f[2] = new int[0x100]; //Te1
          f[3] = new int[0x100]; //Te2
          f[4] = new int[0x100]; //Te3
        break;        
        case 1:
          
          /* powers of 3 in GF(2^8) */
          
          int k = 0x01, xtime[] = new int[0x100];

          // Each step multiplies k by 3 in GF(2^8): k ^ (k << 1) is k times 3, and when bit 7 was
          // set, 0x11b clears bit 8. Starting from 1 this gives 1, 3, 5, 15, 17, 51.
          for (int i = 0; i < 0x100; i++)
          {
            xtime[i] = k;
            k ^= (k << 1) ^ ((k >>> 7) * 0x11b);
          }
          // The power table stays in f[8] until stage 3 overwrites it, which is why initState
          // joins this stage first.
          f[8] = xtime;
          runStage(2, f);
        break;
        case 2:
          byte[] sb = (byte[])f[0];
          // 0 has no inverse, so its entry is set directly.
          sb[0] = Byte.parseByte(Integer.valueOf(0x63).toString());
          int[] xtimeTable = (int[])f[8];
          // For x = 3^i the inverse is 3^(255-i), read back from the table. i runs from 0 to 254,
          // so every nonzero x is written once.
          for (int i = 0; i < 0xff; i++)
          {
            int x_inv = xtimeTable[0xff - i];
            // Copying the byte into bits 8 to 15 turns right shifts by 4, 5, 6 and 7 into left
            // rotations by 4, 3, 2 and 1. XORing them with x and 0x63 gives the affine step, and
            // the byte cast keeps the low 8 bits.
            int s = x_inv | x_inv << 8;
            s ^= (s >> 4) ^ (s >> 5) ^ (s >> 6) ^ (s >> 7);
            s ^= 0x63;
            sb[xtimeTable[i]] = (byte) s;
          }
          int[] Te0 = (int[])f[1];
          int[] Te1 = (int[])f[2];
          int[] Te2 = (int[])f[3];
          int[] Te3 = (int[])f[4];
          for (int i = 0; i < 0x100; i++)
          {
            // s2 is 2 times s in the field. Te0 packs 3s, s, s, 2s from the high byte down, and
            // Te1 to Te3 are Te0 rotated left by 8, 16 and 24 bits.
            int s = ((int) (sb[i] & 0xff));
            int s2 = (s << 1) ^ ((s >>> 7) * 0x11b);
            Te0[i] = ((s ^ s2) << 24) ^ (s << 16) ^ (s << 8) ^ s2;
            Te0[i] &= 0xffffffff;
            Te1[i] = Te0[i] << 8 | Te0[i] >>> 24;
            Te2[i] = Te0[i] << 16 | Te0[i] >>> 16;
            Te3[i] = Te0[i] << 24 | Te0[i] >>> 8;
          }
        break;
        case 3:
          
          /* picks the 16 key bytes from one encoded table through the indices of another */
          
          char[] keyA = "".toCharArray();
          // Each char splits into two bytes, low byte first, so an n-char literal gives 2n bytes.
          byte[] keyA_a = new byte[keyA.length*2];

          for (int i = 0; i < keyA.length; i++)
          {
            keyA_a[2*i] = (byte) (keyA[i] & 0xff);
            keyA_a[2*i+1] = (byte) (keyA[i] >> 8);
          }
          char[] keyB = "".toCharArray();
          byte[] keyB_a = new byte[keyB.length*2];

          for (int i = 0; i < keyB.length; i++)
          {
            keyB_a[2*i] = (byte) (keyB[i] & 0xff);
            keyB_a[2*i+1] = (byte) (keyB[i] >> 8);
          }
          byte[] rand = new byte[16];
          try
          {
            // Each key byte is the keyA_a byte at the position named by one keyB_a byte, masked to
            // 0..255.
            rand[0] = keyA_a[keyB_a[248] & 0xff];
            rand[1] = keyA_a[keyB_a[90] & 0xff];
            rand[2] = keyA_a[keyB_a[29] & 0xff];
            rand[3] = keyA_a[keyB_a[231] & 0xff];
            rand[4] = keyA_a[keyB_a[151] & 0xff];
            rand[5] = keyA_a[keyB_a[3] & 0xff];
            rand[6] = keyA_a[keyB_a[123] & 0xff];
            rand[7] = keyA_a[keyB_a[179] & 0xff];
          }
          catch (Exception e) {} 
          finally
          {
            // The first eight picks sit in a try whose exception is dropped, and this finally
            // still runs the last eight; any pick not reached keeps its zero.
            rand[8] = keyA_a[keyB_a[154] & 0xff];
            rand[9] = keyA_a[keyB_a[8] & 0xff];
            rand[10] = keyA_a[keyB_a[91] & 0xff];
            rand[11] = keyA_a[keyB_a[73] & 0xff];
            rand[12] = keyA_a[keyB_a[93] & 0xff];
            rand[13] = keyA_a[keyB_a[167] & 0xff];
            rand[14] = keyA_a[keyB_a[194] & 0xff];
            rand[15] = keyA_a[keyB_a[39] & 0xff];
          }
          // The 16 key bytes replace the power table in f[8]; stage 5 runs next on this thread.
          f[8] = rand;
          runStage(5, f);
        break;
        case 4:
          
          /* initial key words */
          
          int[] keyKey = {0x0, 0x0, 0x0, 0x0};
          // Operators group as 0L ^ (((Long.MAX_VALUE - now) >> 63) & 1L). For any non-negative
          // time the difference is non-negative, so the shift gives 0 and keyKey[2] is unchanged.
          long mask = 0L ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L;
          keyKey[2] ^= (int) mask;
          // These key words are later changed by stages 7 and 8 and read by decodeString.
          f[6] = keyKey;
        break; 
        case 5:
          
          //round key words from the key bytes
          
          byte[] i_key = (byte[])f[8];
          int Nb = 4;
          int Nr = 6;
          // (4 + 6 + 1) * 4 = 44 words, which matches the 44 that stage 6 fills and decodeString
          // reads.
          int[] Key = new int[(Nb + Nr + 1) * 4];
          int word = 0;
          int y = 0;
          try
          {
            while (y < Nb * 4)
            {
              // Packs four bytes little-endian into each word. Since + binds tighter than &, the
              // index is ((word >> 2) * 4 + word) & 3, which equals word for words 0 to 3, the
              // only ones written because y stops at 16.
              Key[(word >> 2) * 4 + word & 3] = i_key[y] & 0xff | ((i_key[y + 1] & 0xff) << 8)
                          | ((i_key[y + 2] & 0xff) << 16) | (i_key[y + 3] << 24);
              y += 4;
              word++;
            }
          }
          catch (Exception e) {}
          f[5] = Key;
          runStage(6, f);
        break;
        case 6:
          
          //rcon generation
          
          int[] Nk_rcon = new int[30];
          k = 0x01;
          // Successive doublings in GF(2^8): 1, 2, 4 up to 0x80, then 0x1b and 0x36.
          for (int i = 0; i < 30; i++)
          {
            Nk_rcon[i] = k;
            k = k << 1 ^ (k >>> 7) * 0x11b;
          }

          //key expansion

          int[] Key_kw = (int[])f[5];
          byte[] S = (byte[])f[0];
          final int kcref = Integer.parseInt("44");
          for (int i = 4; i < kcref; i++)
          {
            // (n >> 2) * 4 + (n & 3) equals n, so this simply reads word i-1.
            int temp = Key_kw[(i - 1 >> 2) * 4 + (i - 1 & 3)];
            if (i % 4 == 0)
            {
              // Every fourth word is rotated right by 8 bits, passed byte by byte through the
              // substitution box and XORed with a round constant. Word 4 uses 1 and word 8 uses 2.
              temp = readWordFromBytes(S, rotateRight(temp, 8)) // RotWord
              ^ Nk_rcon[i / 4 - 1];
            }
            // Each new word is word i-4 XOR temp.
            Key_kw[(i >> 2) * 4 + (i & 3)] = Key_kw[(i - 4 >> 2) * 4 + (i - 4 & 3)] ^ temp;
          }
        break;
        case 7:
          
          //waits for each value handed over by stage 8 and folds it into the first key word
          
          final BigInteger[] slot = CipherWorker.bi;
          BigInteger BigInteger = new BigInteger("", 16);
          BigInteger mod = new BigInteger("", 36);
          BigInteger param = new BigInteger("", 36);
          BigInteger a_key = new BigInteger("", 36);
          BigInteger func = new BigInteger("", 36);
          // Each of the four rounds first applies eight add, xor and modPow steps to func. It then
          // blocks until stage 8 fills the slot, XORs that value into param and clears the slot so
          // the next one can arrive.
          for (int i = 0; i < 4; ++i)
          {
            for (int round = 0; round < 8; ++round)
            {
              func = func.add(param).xor(a_key).modPow(BigInteger, mod);
            }
            synchronized (slot)
            {
              while (slot[0] == null)
              {
                // Waits in a loop that rechecks the slot, so a spurious wakeup or an early notify
                // only causes another wait of up to 5 s.
                slot.wait(5000L);
              }
              param = param.xor(slot[0]);
              slot[0] = null;
            }
          }
          int[] kw = (int[])f[6];
          // intValue keeps the low 32 bits of func.
          kw[0] ^= func.intValue();
        break;
        case 8:
          
          //hands each computed value over to stage 7 and folds the last one into the second key word
          
          final BigInteger[] slot2 = CipherWorker.bi;
          BigInteger BigInteger2 = new BigInteger("", 16);
          BigInteger mod2 = new BigInteger("", 36);
          BigInteger param2 = new BigInteger("", 36);
          BigInteger a_key2 = new BigInteger("", 36);
          BigInteger func2 = new BigInteger("", 36);
          for (int i = 0; i < 4; ++i)
          {
            for (int round = 0; round < 8; ++round)
            {
              func2 = func2.add(param2).xor(a_key2).modPow(BigInteger2, mod2);
            }
            // Yields and retries while the slot still holds the previous value, notifying the
            // consumer each time. Only an empty slot takes func2, so the four values pass one at a
            // time and in order.
            while (true)
            {
              Thread.yield();
              synchronized (slot2)
              {
                if (slot2[0] != null)
                {
                  slot2.notifyAll();
                  continue;
                }
                slot2[0] = func2;
                slot2.notifyAll();
              }
              break;
            }
          }
          int[] kw2 = (int[])f[6];
          // Only func2 after its last round reaches key word 1.
          kw2[1] ^= func2.intValue();
      }
    }
    catch (Throwable thrown)
    {
      // Rethrows any throwable unchanged, checked or not.
      throw sneakyThrow(thrown);
    }
  }
  
  /* rotates x right by r bits */

  private static final int rotateRight(int x, int r)
  {
    // Java masks int shift counts to 5 bits, so -r acts as 32 - r; for r = 8, 0x11223344 becomes
    // 0x44112233.
    return (x >>> r) | (x << -r);
  }

  /* substitutes each byte of the word through the table */

  private static final int readWordFromBytes(byte[] b, int i)
  {
    int fallback = b[10] << 16;
    try
    {
      // Each byte of i is replaced by the table entry at that byte's value, in the same position.
      // The top byte is not masked after lookup, but shifting by 24 discards its sign bits.
      return (int) ((b[i & 0xff] & 0xff) | ((b[(i >> 8) & 0xff] & 0xff) << 8)
          | ((b[(i >> 16) & 0xff] & 0xff) << 16) | (b[i >> 24 & 0xff] << 24));
    }
    catch (Throwable eiw)
    {
      try
      {
        return (int) (b[i & 0x7f] >> 8);
      }
      catch (Throwable eiw2)
      {
        return fallback;
      }
    }
  }
  
  /**
   * The order is required: stage 0 allocates and slot 7 is set, and tables are built and joined
   * before stages 3 and 4 run side by side. Stage 6 needs the substitution box, and 7 and 8 change
   * key words set by 4.
   */
  private static final void initState()
  {
    try
    {
      // Nine slots, indices 0 to 8, as listed at state.
      final Object[] keyA = new Object[9];
      runStage(0, keyA);
      // Runs on the caller's thread, so the depth is measured in the stack of the first decode.
      findCallerDepth(keyA);
      CipherWorker tableWorker = new CipherWorker(1, keyA);
      tableWorker.start();
      tableWorker.join();
      CipherWorker keyWorker = new CipherWorker(3, keyA);
      keyWorker.start();
      CipherWorker keyWordWorker = new CipherWorker(4, keyA);
      keyWordWorker.start();
      keyWorker.join();
      keyWordWorker.join();
      CipherWorker consumer = new CipherWorker(7, keyA);
      CipherWorker producer = new CipherWorker(8, keyA);
      // Both must run at once, since each waits for the other to act on the slot.
      consumer.start();
      producer.start();
      consumer.join();
      producer.join();
      // Published only after all joins, so other readers never see partly built tables.
      state = keyA;
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }
  
  /* Stores in k[7] the stack depth of the frame whose class and method name hash to the expected value. */
  
  private static final void findCallerDepth(Object[] k)
  {
    final Object[] km = k;
    try
    {
      StackTraceElement[] trace = Thread.currentThread().getStackTrace();
      int stackLength = trace.length;
      // Frames are checked outward from index 1 and the first match returns, so slot 7 holds the
      // nearest matching frame.
      for (int i = 1; i < stackLength; i++)
      {
        StringBuilder hash = new StringBuilder();
        try
        {
          hash = hash
                .append(trace[i].getClassName())
                .append(trace[i].getMethodName());
        }
        catch (Exception ec)
        {
          // The finally block still tests the hash and the loop goes on, so a later match can
          // replace this 4.
          km[7] = 4;
        }
        finally
        {
          if (hash.toString().hashCode() == -1639811112)
          {
            km[7] = i;
            return;
          }
        }
      }
    }
    catch (Exception ecx)
    {
      // Stored only if reading the trace itself throws.
      km[7] = 3;
    }
  }
  
  /* Decodes an encrypted string literal and caches the result. The key stream depends on the class and method at the recorded stack depth. */

  static final String decodeString(Object arg, int r2)
  {
    CacheMap c = CipherWorker.cache;
    String k = new String((char[])arg);
    int r = r2;
    // A hit returns without touching state, so each encoded form is decoded once.
    if (c.get(k) != null)
    {
      return (String) CipherWorker.cache.get(k);
    }
    if (state == null)
    {
      initState();
    }
    // The trace is taken again on every decode. A caller whose frame at the recorded depth has a
    // different class or method gets a different hs and so a different key stream.
    StackTraceElement[] trace = Thread.currentThread().getStackTrace();
    int hs = ((trace[((Integer) state[7]).intValue()].getClassName() + trace[((Integer) state[7])
            .intValue()].getMethodName()).hashCode());
    int[] kw = (int[]) state[6];
    int a0 = hs ^ kw[0];
    int a1 = hs ^ kw[1];
    // r enters only this word, so two literals with different numbers get different streams under
    // the same caller.
    int a2 = hs ^ kw[2] ^ r;
    int a3 = hs ^ kw[3];
    int[] ekw0 = (int[]) state[5];
    int[] Te0 = (int[]) state[1];
    int[] Te1 = (int[]) state[2];
    int[] Te2 = (int[]) state[3];
    int[] Te3 = (int[]) state[4];
    byte[] S = (byte[]) state[0];
    // caret aliases arg, so the caller's array is decoded in place.
    char[] caret = (char[]) arg;
    try
    {
      int len = caret.length;
      for (int it = 0; it < len; it++)
      {
        /* a new block of key stream every 8 chars */

        if (it % 8 == 0)
        {
          int t0 = a0;
          int t1 = a1;
          int t2 = a2;
          int t3 = a3;

          t0 ^= ekw0[0];
          t1 ^= ekw0[1];
          t2 ^= ekw0[2];
          t3 ^= ekw0[3];
          int t0_, t1_, t2_, t3_;
          int b = 4;
          // b takes 4, 12, 20 and 28, and each pass does two rounds with words b to b+7. Eight
          // rounds thus use words 4 to 35, and b ends at 36.
          for (; b < 36; b += 8)
          {
            t0_ = Te0[t0 & 0xff] ^ Te1[(t1 >> 8) & 0xff] ^ Te2[(t2 >> 16) & 0xff]
                ^ Te3[t3 >>> 24] ^ ekw0[b];
            t1_ = Te0[t1 & 0xff] ^ Te1[(t2 >> 8) & 0xff] ^ Te2[(t3 >> 16) & 0xff]
                ^ Te3[t0 >>> 24] ^ ekw0[b + 1];
            t2_ = Te0[t2 & 0xff] ^ Te1[(t3 >> 8) & 0xff] ^ Te2[(t0 >> 16) & 0xff]
                ^ Te3[t1 >>> 24] ^ ekw0[b + 2];
            t3_ = Te0[t3 & 0xff] ^ Te1[(t0 >> 8) & 0xff] ^ Te2[(t1 >> 16) & 0xff]
                ^ Te3[t2 >>> 24] ^ ekw0[b + 3];

            t0 = Te0[t0_ & 0xff] ^ Te1[(t1_ >> 8) & 0xff] ^ Te2[(t2_ >> 16) & 0xff]
                ^ Te3[t3_ >>> 24] ^ ekw0[b + 4];
            t1 = Te0[t1_ & 0xff] ^ Te1[(t2_ >> 8) & 0xff] ^ Te2[(t3_ >> 16) & 0xff]
                ^ Te3[t0_ >>> 24] ^ ekw0[b + 5];
            t2 = Te0[t2_ & 0xff] ^ Te1[(t3_ >> 8) & 0xff] ^ Te2[(t0_ >> 16) & 0xff]
                ^ Te3[t1_ >>> 24] ^ ekw0[b + 6];
            t3 = Te0[t3_ & 0xff] ^ Te1[(t0_ >> 8) & 0xff] ^ Te2[(t1_ >> 16) & 0xff]
                ^ Te3[t2_ >>> 24] ^ ekw0[b + 7];
          }
          // The ninth full round uses words 36 to 39.
          t0_ = Te0[t0 & 0xff] ^ Te1[(t1 >> 8) & 0xff] ^ Te2[(t2 >> 16) & 0xff]
              ^ Te3[t3 >>> 24] ^ ekw0[b];
          t1_ = Te0[t1 & 0xff] ^ Te1[(t2 >> 8) & 0xff] ^ Te2[(t3 >> 16) & 0xff]
              ^ Te3[t0 >>> 24] ^ ekw0[b + 1];
          t2_ = Te0[t2 & 0xff] ^ Te1[(t3 >> 8) & 0xff] ^ Te2[(t0 >> 16) & 0xff]
              ^ Te3[t1 >>> 24] ^ ekw0[b + 2];
          t3_ = Te0[t3 & 0xff] ^ Te1[(t0 >> 8) & 0xff] ^ Te2[(t1 >> 16) & 0xff]
              ^ Te3[t2 >>> 24] ^ ekw0[b + 3];
          {
            // The last round uses only the substitution box and words 40 to 43. Its output
            // replaces a0 to a3, so each block encrypts the previous one.
            a0 = (S[t0_ & 0xff] & 0xff)
                ^ ((S[(t1_ >> 8) & 0xff] & 0xff) << 8)
                ^ ((S[(t2_ >> 16) & 0xff] & 0xff) << 16)
                ^ (S[(t3_ >>> 24)] << 24) ^ ekw0[b + 4];
            a1 = (S[t1_ & 0xff] & 0xff)
                ^ ((S[(t2_ >> 8) & 0xff] & 0xff) << 8)
                ^ ((S[(t3_ >> 16) & 0xff] & 0xff) << 16)
                ^ (S[(t0_ >>> 24)] << 24) ^ ekw0[b + 5];
            a2 = (S[t2_ & 0xff] & 0xff)
                ^ ((S[(t3_ >> 8) & 0xff] & 0xff) << 8)
                ^ ((S[(t0_ >> 16) & 0xff] & 0xff) << 16)
                ^ (S[(t1_ >>> 24)] << 24) ^ ekw0[b + 6];
            a3 = (S[t3_ & 0xff] & 0xff)
                ^ ((S[(t0_ >> 8) & 0xff] & 0xff) << 8)
                ^ ((S[(t1_ >> 16) & 0xff] & 0xff) << 16)
                ^ (S[(t2_ >>> 24)] << 24) ^ ekw0[b + 7];
          }
        }
        char[] carets = caret;
        try
        {
          // Each word supplies two chars, high 16 bits first; chars 0 and 1 come from a0 and chars
          // 6 and 7 from a3. The char cast keeps 16 bits.
          switch (it % 8)
          {
            case 0:
              carets[it] = (char) ((a0 >> 16) ^ carets[it]);
              break;
            case 1:
              carets[it] = (char) (a0 ^ carets[it]);
              break;
            case 2:
              carets[it] = (char) ((a1 >> 16) ^ carets[it]);
              break;
            case 3:
              carets[it] = (char) (a1 ^ carets[it]);
              break;
            case 4:
              carets[it] = (char) ((a2 >> 16) ^ carets[it]);
              break;
            case 5:
              carets[it] = (char) (a2 ^ carets[it]);
              break;
            case 6:
              carets[it] = (char) ((a3 >> 16) ^ carets[it]);
              break;
            case 7:
              carets[it] = (char) (a3 ^ carets[it]);
          }
        }
        catch (Exception ecx)
        {
        }
      }
    }
    catch (Exception ecx)
    {
    }
    String re = new String(caret);
    // k was copied before the in-place decode, so the cache key is still the encoded form.
    CipherWorker.cache.put(k, re);
    return re;
  }
  
  public static void clears()
  {
    // The next decode fails on the null cache until cinitclone runs; after that, state is rebuilt.
    CipherWorker.state = null;
    CipherWorker.bi = null;
    CipherWorker.cache = null;
  }

  /* rethrows any throwable without declaring it */

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // The unchecked cast to T lets a checked throwable leave with no throws clause, and the
    // RuntimeException return type lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }

}
