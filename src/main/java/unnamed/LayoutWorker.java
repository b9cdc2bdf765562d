/*
 * Decodes character arrays into strings by XORing them with a keystream from a four-word,
 * ten-round table cipher, and caches each result. The tables and round keys are built lazily on
 * the first cache miss. initTables fills one shared nine-slot array by running numbered stages,
 * some inline and some on worker threads joined in a fixed order, because later stages read slots
 * that earlier ones wrote. decodeString then mixes those tables with a hash of a stack frame's
 * class and method name and its mix argument. cinitclone and clears create and drop the shared
 * static state.
 */
package unnamed;

import java.math.BigInteger;

import support.cache.CacheMap;

public class LayoutWorker extends Thread
{
  /**
   * Number of the stage this thread's run method executes.
   */
  private final int taskIndex;

  /**
   * The shared nine-slot array every stage reads and writes: slots 0–4 hold the S-box and round
   * tables, 5 the round keys, 6 the counter words, 7 a stack frame index, and 8 scratch (first the
   * power table, later the key bytes).
   */
  private final Object[] taskArgs;

  /**
   * One-slot hand-over cell between stages 7 and 8, where null means empty; its monitor also
   * carries their wait and notify calls.
   */
  private static BigInteger[] locks;

  /**
   * Maps encoded text to decoded text, so each distinct input is decoded only once.
   */
  private static volatile CacheMap stringCache;

  /**
   * Set only after initTables has run every stage; null means the tables must still be built.
   */
  private static volatile Object[] tables;
  
  static
  {
    Static.regClass(103);
    
    cinitclone();
  }

  LayoutWorker(int taskIndex, Object[] taskArgs)
  {
    this.taskIndex = taskIndex;

    this.taskArgs = taskArgs;
  }

  public static void cinitclone()
  {
    // tables is left untouched here, so a decode after clears still rebuilds everything on demand.
    locks = new BigInteger[1];

    stringCache = new CacheMap(96);
  }

  @Override
  public void run()
  {
    runStage(taskIndex, taskArgs);
  }
  
  /**
   * Stages 1, 3 and 5 call the next stage directly, so each chain (1→2, 3→5→6) runs in order on a
   * single thread; mask 0xff sizes every table at 256 entries.
   */
  private static final void runStage(int stage, Object state)
  {
    int mask = 0xff;

    switch (stage)
    {
      case 0:

        Object[] args0 = (Object[]) state;

        // Allocated before any worker starts, because stages 2 and 6 fill and read these arrays in
        // place.
        args0[0] = new byte[mask + 1];
        args0[1] = new int[mask + 1];
        args0[2] = new int[mask + 1];
        args0[3] = new int[mask + 1];
        args0[4] = new int[mask + 1];

        break;
      case 1:

        Object[] args1 = (Object[]) state;

        int x = 1;

        int[] idx2exp = new int[mask + 1];

        for (int i = 0; i <= mask; i++)
        {
          idx2exp[i] = x;

          // Each step multiplies x by 3 in GF(2^8), XOR-reducing by 0x11b when a bit shifts past
          // bit 7; the first entries are 1, 3, 5, 15, 17.
          x = x ^ (x << 1) ^ (((x >>> 7)) * 0x11b);
        }

        args1[8] = idx2exp;

        runStage(2, state);

        break;
      case 2:

        Object[] args2 = (Object[]) state;

        byte[] sbox = (byte[]) args2[0];

        // Zero has no power in the table, so its entry is set directly.
        sbox[0] = 0x63;

        // x is reset to 0 here; the element at power x takes its inverse from position 255 − x,
        // and v | v << 8 makes the shifts by 4 to 7 act as byte rotations before the XOR with
        // 0x63.
        int v = ((int[]) args2[8])[255 - (x = 0)];

        v |= (v << 8);

        sbox[((int[]) args2[8])[x]] = (byte) (v ^ (v >> 4) ^ (v >> 5) ^ (v >> 6) ^ (v >> 7) ^ 0x63);

        // Continues through power 254, so all 255 nonzero bytes get an entry.
        while (++x < 255)
        {
          v = ((int[]) args2[8])[255 - x];

          v |= (v << 8);

          sbox[((int[]) args2[8])[x]] = (byte) (v ^ (v >> 4) ^ (v >> 5) ^ (v >> 6) ^ (v >> 7) ^ 0x63);
        }

        int x1;

        int[] dword0 = (int[]) args2[1];

        int[] dword1 = (int[]) args2[2];

        int[] dword2 = (int[]) args2[3];

        int[] dword3 = (int[]) args2[4];

        for (int index = 0; index < mask + 1; index++)
        {
          // The mask undoes the sign extension of the byte, giving 0..255.
          x1 = (sbox[index]) & mask;

          // x2 is the value doubled in the field, reduced the same way as the power table.
          int x2 = ((x1 << 1) ^ (((x1 >>> 7)) * 0x11b));

          // Packs one column as the bytes 3·s, s, s, 2·s from high to low.
          int x3 = ((x1 ^ x2) << 24) ^ (x1 << 16) ^ (x1 << 8) ^ x2;

          x3 &= 0xffffffff;

          dword0[index] = x3;

          // A negative shift count in Java uses only its low five bits, so >>> -8 means >>> 24;
          // tables 1–3 are table 0 rotated left by 8, 16 and 24 bits.
          dword1[index] = (x3 << 8) | (x3 >>> -8);

          dword2[index] = (x3 << 16) | (x3 >>> -16);

          dword3[index] = (x3 << 24) | (x3 >>> -24);
        }

        break;
      case 3:

        char[] c_array2;

        int i_array2;

        char[] c_array3;

        Object[] args3 = (Object[]) state;

        // Each char becomes two bytes, low byte first.
        byte[] array =
          new byte[(c_array3 = "".toCharArray()).length * 2];

        for (int _x = 0; _x < c_array3.length; _x++)
        {
          array[_x * 2] = (byte) (c_array3[_x] & 0xff);

          array[_x * 2 + 1] = (byte) ((c_array3[_x] & 0xff00) >> 8);
        }

        byte[] array2 =
          new byte[(c_array2 = "".toCharArray()).length * 2];

        for (int ___x = 0; ___x < c_array2.length; ___x++)
        {
          array2[___x * 2] = (byte) (c_array2[___x] & 0xff);

          array2[___x * 2 + 1] = (byte) ((c_array2[___x] & 0xff00) >> 8);
        }

        byte[] keyBytes = new byte[16];

        // Bytes 8–15 are assigned in finally, so they are still attempted when an exception from
        // the first eight is swallowed.
        try
        {
          keyBytes[0] = array[array2[93] & 0xff];
          keyBytes[1] = array[array2[232] & 0xff];
          keyBytes[2] = array[array2[27] & 0xff];
          keyBytes[3] = array[array2[64] & 0xff];
          keyBytes[4] = array[array2[208] & 0xff];
          keyBytes[5] = array[array2[132] & 0xff];
          keyBytes[6] = array[array2[189] & 0xff];
          keyBytes[7] = array[array2[252] & 0xff];
        }
        catch (Exception e)
        {
        }
        finally
        {
          keyBytes[8] = array[array2[247] & 0xff];
          keyBytes[9] = array[array2[19] & 0xff];
          keyBytes[10] = array[array2[230] & 0xff];
          keyBytes[11] = array[array2[61] & 0xff];
          keyBytes[12] = array[array2[17] & 0xff];
          keyBytes[13] = array[array2[231] & 0xff];
          keyBytes[14] = array[array2[182] & 0xff];
          keyBytes[15] = array[array2[145] & 0xff];
        }

        // This overwrites stage 2's power table in slot 8, which is safe only because initTables
        // joins stage 1 before stage 3 starts.
        args3[8] = keyBytes;

        runStage(5, state);

        break;

      case 4:

        Object[] args4 = (Object[]) state;

        int[] w = new int[]
        {
          0x20a3f9eb,
          0x86d5b578,
          0x03e2199a,
          0x3e549e22
        };

        // For any non-negative clock reading the difference stays positive, so the sign shift
        // yields 0 and w[2] keeps its value.
        long lxx = Long.MAX_VALUE - System.currentTimeMillis();
        
        lxx = (lxx >> 63);
        
        lxx = 0 ^ lxx;
        
        lxx &= 1L;

        w[2] ^= (int) lxx;

        args4[6] = w;

        break;
      case 5:

        Object[] args5 = (Object[]) state;

        byte[] key = (byte[]) args5[8];

        int nk = 4;

        int nr = nk + 6;

        // 44 words give 11 round keys of four words each for 10 rounds.
        int[] wt = new int[(nr + 1) * 4];

        x = 0;

        i_array2 = 0;

        try
        {
          while (x < 16)
          {
            // The top byte is left unmasked because shifting it left by 24 discards its
            // sign-extension bits.
            int tt = (key[x] & 0xff) | ((key[x + 1] & 0xff) << 8) | ((key[x + 2] & 0xff) << 16) | (key[x + 3] << 24);

            // For i_array2 from 0 to 3 this index works out to i_array2 itself.
            wt[((i_array2 >> 2) * 4) + (i_array2 & 3)] = tt;

            x += 4;

            i_array2 += 1;
          }
        }
        catch (Exception ex)
        {
        }

        args5[5] = wt;

        runStage(6, state);

        break;
      case 6:

        int[] rcon = new int[30];

        int tmp = 1;

        for (int ii = 0; ii < 30; ii++)
        {
          rcon[ii] = tmp;

          // Successive doublings in the field: 1, 2, 4 … 0x80, 0x1b, 0x36; only indices 0 to 9 are
          // read, since i1 / 4 − 1 peaks at 9 when i1 is 40.
          tmp = (tmp << 1) ^ (((tmp >>> 7)) * 0x11b);
        }

        Object[] args6 = (Object[]) state;

        int[] dwords = (int[]) args6[5];

        byte[] sbox2 = (byte[]) args6[0];

        int nk2 = 4;

        int nr2 = nk2 + 6;

        int i1 = nk2;

        // Addition binds tighter than the shift, so this is (10 + 1) << 2 = 44.
        int i2 = nr2 + 1 << 2;

        int temp2;

        while (i1 < i2)
        {
          temp2 = dwords[((i1 - 1 >> 2) * 4) + (i1 - 1 & 3)];

          if (i1 % nk2 == 0)
          {
            // Every fourth word is rotated right by 8, substituted byte by byte and XORed with a
            // round constant.
            temp2 = substituteWord(sbox2, rotateRight(temp2, 8)) ^ rcon[(i1 / nk2) - 1];
          }

          // Each new word is the word four positions back XORed with temp2.
          dwords[((i1 >> 2) * 4) + (i1 & 3)] = dwords[((i1 - nk2 >> 2) * 4) + (i1 - nk2 & 3)] ^ temp2;

          i1 += 1;
        }

        break;
      case 7:

        Object[] args7 = (Object[]) state;

        BigInteger modulusFirst = new BigInteger("", 16);

        BigInteger modulusSecond = new BigInteger("", 36);

        BigInteger first = new BigInteger("", 36);

        BigInteger second = new BigInteger("", 36);

        BigInteger result = new BigInteger("", 36);

        BigInteger mixed;

        x1 = 0;

        BigInteger[] lcks = locks;

        int is = 0;

        // Four times: run eight add/xor/modPow rounds, then wait for stage 8 to post a value, fold
        // it into first and empty the cell so stage 8 can post again.
        while (is < 4)
        {
          for (int iss = 0; iss < 8; iss++)
          {
            mixed = result.add(first);

            mixed = mixed.xor(second);

            result = mixed.modPow(modulusFirst, modulusSecond);
          }

          synchronized (lcks)
          {
            // The timed wait sits in a loop, so a timeout or a spurious wakeup just checks the
            // cell again.
            while (lcks[x1] == null)
            {
              try
              {
                lcks.wait(5000);
              }
              catch (InterruptedException e)
              {
                throw sneakyThrow(e);
              }
            }

            first = first.xor(lcks[x1]);

            lcks[x1] = null;

            is += 1;
          }
        }

        ((int[]) args7[6])[x1] ^= result.intValue();

        break;
      case 8:

        Object[] args8 = (Object[]) state;

        BigInteger mod = new BigInteger("", 16);

        BigInteger _mod = new BigInteger("", 36);

        BigInteger f = new BigInteger("", 36);

        BigInteger s = new BigInteger("", 36);

        BigInteger res = new BigInteger("", 36);

        BigInteger tmp2 = null;

        BigInteger[] locks2 = locks;

        int i2s = 0;

        // Posts four results, one per round batch, to pair with stage 7's four takes.
        while (i2s < 4)
        {
          for (int iss = 0; iss < 8; iss++)
          {
            tmp2 = res.add(f);

            tmp2 = tmp2.xor(s);

            res = tmp2.modPow(mod, _mod);
          }

          // Retries the hand-over until the other worker has taken the previous value
          while (true)
          {
            Thread.yield();

            synchronized (locks2)
            {
              // While stage 7 has not yet taken the previous value, this wakes it and retries
              // after yielding.
              if (locks2[0] != null)
              {
                locks2.notifyAll();

                continue;
              }

              locks2[0] = res;

              locks2.notifyAll();

              i2s += 1;

              break;
            }
          }
        }

        ((int[]) args8[6])[1] ^= res.intValue();

        break;
    }
  }

  private static final int substituteWord(byte[] sbox, int word)
  {
    // The later returns are used only if an earlier lookup throws.
    int fallback = sbox[10] << 16;

    try
    {
      // The low three bytes are masked so a negative S-box byte cannot spread sign bits; the top
      // byte needs no mask because << 24 drops them.
      return ((((sbox[(word) & 255] & 255)) | (((sbox[(word >> 8) & 255] & 255)) << 8) | (((sbox[(word >> 16) & 255] & 255)) << 16) | ((sbox[(word >> 24) & 255]) << 24)));
    }
    catch (Throwable th)
    {
    }

    try
    {
      return (sbox[word & 0x7F] >> 8);
    }
    catch (Throwable th)
    {
    }

    return fallback;
  }

  private static final int rotateRight(int word, int bits)
  {
    if ((0 == 0))
    {
      int t = 3;

      // A shift by −bits uses 32 − bits, so rotateRight(0x11223344, 8) gives 0x44112233.
      return ((word >>> bits) | (word << -bits));
    }
    else
    {
      Object objx = null;
    }

    return (((word >>> bits) | (word << -bits)));
  }

  private static final void initTables()
  {
    Object[] tables = new Object[9];

    // Slot 7 and the empty tables are set up before any worker reads them.
    runStage(0, tables);

    findCallerIndex(tables);

    LayoutWorker w1 = new LayoutWorker(1, tables);

    w1.start();

    try
    {
      // Stage 1 must finish before stage 3, because stage 3 overwrites slot 8 and stage 6 reads
      // the S-box that stage 2 writes.
      w1.join();
    }
    catch (InterruptedException e)
    {
      throw sneakyThrow(e);
    }

    LayoutWorker w3 = new LayoutWorker(3, tables);

    w3.start();

    LayoutWorker w4 = new LayoutWorker(4, tables);

    w4.start();

    try
    {
      // Stages 7 and 8 XOR into slot 6, so stage 4 must have written it first.
      w3.join();

      w4.join();
    }
    catch (InterruptedException e)
    {
      throw sneakyThrow(e);
    }

    LayoutWorker w7 = new LayoutWorker(7, tables);

    LayoutWorker w8 = new LayoutWorker(8, tables);

    // Both must run at once, because each waits on the other through the hand-over cell.
    w7.start();

    w8.start();

    try
    {
      w7.join();

      w8.join();
    }
    catch (InterruptedException e)
    {
      throw sneakyThrow(e);
    }

    // Published last, so another thread never sees a partly built array through this field.
    LayoutWorker.tables = tables;
  }

  // Stores the stack depth of the frame whose class and method name hash to the marker value
  private static final void findCallerIndex(Object[] tables)
  {
    StringBuilder sb;

    int hash = 0;

    try
    {
      StackTraceElement[] array = Thread.currentThread().getStackTrace();

      int length = array.length;

      hash = 294633103;

      int index = 1;

      // Starts at 1 and stores the first frame whose name hashes to the marker; if no frame
      // matches, slot 7 keeps its previous value.
      while (index < length)
      {
        sb = new StringBuilder();

        try
        {
          try
          {
            sb = sb.append(array[index].getClassName()).append(array[index].getMethodName());
          }
          catch (Exception e)
          {
            tables[7] = 4;
          }
        }
        finally
        {
          // Because this check sits in finally, a frame whose append threw is still tested, and
          // returning from finally discards any pending exception.
          if (sb.toString().hashCode() == hash)
          {
            tables[7] = index;

            return;
          }
        }

        index += 1;
      }
    }
    catch (Exception e)
    {
      tables[7] = 3;
    }
  }

  // Decodes the characters in place with a keystream derived from the calling frame's class and method name;
  // results are cached by the encoded text
  static final String decodeString(Object obj, int mix)
  {
    CacheMap stringCache = LayoutWorker.stringCache;

    // The key is copied before decoding, because ch is the caller's array and is overwritten in
    // place.
    String str = new String((char[]) obj);

    if (stringCache.get(str) != null)
    {
      return (String) LayoutWorker.stringCache.get(str);
    }

    if (tables == null)
    {
      initTables();
    }

    StackTraceElement[] array = Thread.currentThread().getStackTrace();

    // Hashes the frame at the index stored in slot 7, counted in this method's own stack trace.
    int hash = (array[((Integer) tables[7])].getClassName() + array[((Integer) tables[7])].getMethodName()).hashCode();

    int[] dword = (int[]) (int[]) tables[6];

    // The counter block is the frame hash XORed into each counter word, with mix also folded into
    // the third word.
    int p1 = hash ^ dword[0];

    int p2 = hash ^ dword[1];

    int p3 = hash ^ dword[2];

    p3 ^= mix;

    int p4 = hash ^ dword[3];

    int[] dwords = (int[]) (int[]) tables[5];

    int[] dword0 = (int[]) (int[]) tables[1];

    int[] dword1 = (int[]) (int[]) tables[2];

    int[] dword2 = (int[]) (int[]) tables[3];

    int[] dword3 = (int[]) (int[]) tables[4];

    int a, b, c, d, a2, b2, c2, d2;

    byte[] sbox = (byte[]) (byte[]) tables[0];

    char[] ch = (char[]) obj;

    int len = ch.length;

    try
    {
      for (int counter2 = 0; counter2 < len; counter2++)
      {
        // Eight 16-bit chars use one 128-bit block, so a new block is encrypted every eighth char.
        if ((counter2 & 0x07) == 0)
        {
          a = p1 ^ dwords[0];

          b = p2 ^ dwords[1];

          c = p3 ^ dwords[2];

          d = p4 ^ dwords[3];

          // Each pass runs two rounds: four passes use keys 4–35, one more full round uses keys
          // 36–39, and the final S-box round uses keys 40–43.
          int kPos = 4;

          while (kPos < 36)
          {
            a2 = (dword0[a & 0xff]) ^ (dword1[(b >> 8) & 0xff]) ^ (dword2[(c >> 16) & 0xff]) ^ (dword3[d >>> 24]) ^ dwords[kPos];

            b2 = (dword0[b & 0xff]) ^ (dword1[(c >> 8) & 0xff]) ^ (dword2[(d >> 16) & 0xff]) ^ (dword3[a >>> 24]) ^ dwords[kPos + 1];

            c2 = (dword0[c & 0xff]) ^ (dword1[(d >> 8) & 0xff]) ^ (dword2[(a >> 16) & 0xff]) ^ (dword3[b >>> 24]) ^ dwords[kPos + 2];

            d2 = (dword0[d & 0xff]) ^ (dword1[(a >> 8) & 0xff]) ^ (dword2[(b >> 16) & 0xff]) ^ (dword3[c >>> 24]) ^ dwords[kPos + 3];

            kPos += 4;

            a = (dword0[a2 & 0xff]) ^ (dword1[(b2 >> 8) & 0xff]) ^ (dword2[(c2 >> 16) & 0xff]) ^ (dword3[d2 >>> 24]) ^ dwords[kPos];

            b = (dword0[b2 & 0xff]) ^ (dword1[(c2 >> 8) & 0xff]) ^ (dword2[(d2 >> 16) & 0xff]) ^ (dword3[a2 >>> 24]) ^ dwords[kPos + 1];

            c = (dword0[c2 & 0xff]) ^ (dword1[(d2 >> 8) & 0xff]) ^ (dword2[(a2 >> 16) & 0xff]) ^ (dword3[b2 >>> 24]) ^ dwords[kPos + 2];

            d = (dword0[d2 & 0xff]) ^ (dword1[(a2 >> 8) & 0xff]) ^ (dword2[(b2 >> 16) & 0xff]) ^ (dword3[c2 >>> 24]) ^ dwords[kPos + 3];

            kPos += 4;
          }

          a2 = (dword0[a & 0xff]) ^ (dword1[(b >> 8) & 0xff]) ^ (dword2[(c >> 16) & 0xff]) ^ (dword3[d >>> 24]) ^ dwords[kPos];

          b2 = (dword0[b & 0xff]) ^ (dword1[(c >> 8) & 0xff]) ^ (dword2[(d >> 16) & 0xff]) ^ (dword3[a >>> 24]) ^ dwords[kPos + 1];

          c2 = (dword0[c & 0xff]) ^ (dword1[(d >> 8) & 0xff]) ^ (dword2[(a >> 16) & 0xff]) ^ (dword3[b >>> 24]) ^ dwords[kPos + 2];

          d2 = (dword0[d & 0xff]) ^ (dword1[(a >> 8) & 0xff]) ^ (dword2[(b >> 16) & 0xff]) ^ (dword3[c >>> 24]) ^ dwords[kPos + 3];

          kPos += 4;

          // The output replaces p1–p4, so each block encrypts the previous one's output.
          p1 = (((sbox[(a2 & 0xff)] & 0xff)) | (((sbox[((b2 >> 8) & 0xff)] & 0xff)) << 8) | (((sbox[((c2 >> 16) & 0xff)] & 0xff)) << 16) | ((sbox[(d2 >>> 24)]) << 24));

          p1 ^= dwords[kPos + 0];

          p2 = (((sbox[b2 & 0xff] & 0xff)) | ((sbox[(c2 >> 8) & 0xff] & 0xff) << 8) | ((sbox[(d2 >> 16) & 0xff] & 0xff) << 16) | ((sbox[a2 >>> 24]) << 24));

          p2 ^= dwords[kPos + 1];

          p3 = (((sbox[(c2 & 0xff)] & 0xff)) | (((sbox[(d2 >> 8) & 0xff] & 0xff)) << 8) | (((sbox[(a2 >> 16) & 0xff] & 0xff)) << 16) | ((sbox[(b2 >>> 24)]) << 24));

          p3 ^= dwords[kPos + 2];

          p4 = (((sbox[(d2 & 0xff)] & 0xff)) | (((sbox[(a2 >> 8) & 0xff] & 0xff)) << 8) | (((sbox[(b2 >> 16) & 0xff] & 0xff)) << 16) | ((sbox[(c2 >>> 24)]) << 24));

          p4 ^= dwords[kPos + 3];
        }

        try
        {
          // Char 0 of a block takes the high half of p1 and char 1 the low half, and so on; the
          // cast keeps 16 bits, and XOR with the same keystream reverses it.
          switch (counter2 & 0x07)
          {
            case 0:

              ch[counter2] = (char) ((p1 >> 16) ^ ch[counter2]);

              break;
            case 1:

              ch[counter2] = (char) (p1 ^ ch[counter2]);

              break;
            case 2:

              ch[counter2] = (char) ((p2 >> 16) ^ ch[counter2]);

              break;
            case 3:

              ch[counter2] = (char) (p2 ^ ch[counter2]);

              break;
            case 4:

              ch[counter2] = (char) ((p3 >> 16) ^ ch[counter2]);

              break;
            case 5:

              ch[counter2] = (char) (p3 ^ ch[counter2]);

              break;
            case 6:

              ch[counter2] = (char) ((p4 >> 16) ^ ch[counter2]);

              break;
            case 7:

              ch[counter2] = (char) (p4 ^ ch[counter2]);

              break;
          }
        }
        catch (Exception e)
        {
        }
      }
    }
    catch (Exception e)
    {
    }

    String decoded = new String(ch);

    // Keyed by the encoded copy, so a repeat call returns the decoded text without touching
    // tables.
    LayoutWorker.stringCache.put(str, decoded);

    return decoded;
  }
  
  public static void clears()
  {
    // After this, cinitclone must run before decodeString, which reads stringCache unchecked.
    tables = null;
    
    locks = null;
    
    stringCache = null;
  }

  // Throws a checked exception without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // The unchecked cast lets a checked exception escape without a throws clause, and the
    // RuntimeException return type allows callers to write throw sneakyThrow(e).
    throw (T) thrown;
  }

}
