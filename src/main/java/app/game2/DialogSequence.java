/*
 * Drives one two-branch dialog and tracks its progress counters. choose shows the first line of
 * the branch chosen by option, or finalText. Each press of key 5 then goes through advance, which
 * shows the next line over the partner or the speaker, picked by a one-character prefix. Near the
 * end of branch 0, advance opens a confirm dialog. At the end of branch 1 it logs the end to
 * ServerLink, sets phase 3 and clears the overlay. The format methods bump the first open counter
 * and return progress or completion text, and describe builds a summary for phases 1 and 2.
 */
package app.game2;

import java.util.Vector;

public final class DialogSequence {
   public byte kind;
   public short id;
   /**
    * Side values a partner must still report in phase 0 or phase 1 for advance to keep going;
    * 32000 is the default until set.
    */
   public short sideZeroPos;
   public short sideOnePos;
   public byte category;
   public Vector lines0;
   public Vector lines1;
   public String finalText;
   public String name;
   public short[] keys0;
   public short[] counters0;
   public short[] limits0;
   /**
    * Dialog stage: the constructor leaves it at -1; the shown code sets 3 when a branch ends, and
    * advance and describe also branch on 0, 1 and 2.
    */
   public byte phase;
   public short[] keys2;
   public short[] counters2;
   public short[] limits2;
   public String suffix;
   public boolean waiting;
   public short limit;
   /**
    * Position in the current line list; choose and the side-mismatch path reset it to 0.
    */
   byte index;

   public DialogSequence(int dialogId) {
      this.kind = 0;
      this.sideZeroPos = 32000;
      this.sideOnePos = 32000;
      this.category = 0;
      this.lines0 = new Vector();
      this.lines1 = new Vector();
      this.finalText = "";
      this.name = "";
      this.phase = 0;
      this.suffix = "";
      this.waiting = false;
      this.limit = 0;
      this.index = 0;
      this.index = 0;
      this.phase = -1;
      this.id = (short)dialogId;
   }

   public final void advance(Actor4 speaker, Actor4 partner) {
      // The key flag is cleared at once, so one press advances only one line.
      if (MainCanvas.keysDown[5]) {
         MainCanvas.keysDown[5] = false;
         // If a non-null partner reports a side other than the one stored for the current phase,
         // the dialog resets instead of advancing; a null partner skips this check.
         if (partner != null && (partner.getSide() != this.sideZeroPos && this.phase == 0 || partner.getSide() != this.sideOnePos && this.phase == 1)) {
            this.waiting = false;
            this.index = 0;
         } else {
            ++this.index;
            String line;
            if (this.phase == 0) {
               // Branch 0 ends here only for kind 3: its line at the current index is shown over
               // the partner and the end is logged; other kinds have already switched to the
               // confirm dialog one line earlier.
               if (this.index >= this.lines0.size() - 1) {
                  if (this.kind == 3) {
                     GameScreen.showMessage(partner, (String)this.lines0.elementAt(this.index), 100);
                     this.phase = 3;
                     ServerLink.getInstance().logDialogEnd(1, this.id, this.category);
                     this.waiting = false;
                     this.index = 0;
                     return;
                  }
               } else {
                  // The first character of each line is a speaker marker that substring(1) drops;
                  // lines starting with the decoded prefix are shown over the partner, all others
                  // over the speaker.
                  line = (String)this.lines0.elementAt(this.index);
                  char[] prefix = "".toCharArray();
                  prefix[0] ^= 0x436e;
                  if (line.startsWith(AesTableWorker.decode(prefix, 20974 << 16 | 9461))) {
                     GameScreen.showMessage(partner, line.substring(1), 100);
                  } else {
                     GameScreen.showMessage(speaker, line.substring(1), 100);
                  }

                  if (this.kind != 3 && this.index >= this.lines0.size() - 2) {
                     ++this.index;
                     MainCanvas.showConfirmDialog((String)this.lines0.elementAt(this.index), new OnSuccess(this), new OnFailure(this));
                  }
               }
            } else if (this.phase == 1) {
               // Reaching the last index of branch 1 ends the dialog: the end is logged, phase
               // becomes 3 and the overlay is cleared.
               if (this.index >= this.lines1.size() - 1) {
                  ServerLink.getInstance().logDialogEnd(1, this.id, this.category);
                  this.waiting = false;
                  this.phase = 3;
                  MainCanvas.clearOverlay();
                  return;
               }

               line = (String)this.lines1.elementAt(this.index);
               char[] prefix = "".toCharArray();
               prefix[0] ^= 0x3776;
               if (line.startsWith(AesTableWorker.decode(prefix, 5582 << 16 | 25837))) {
                  GameScreen.showMessage(partner, line.substring(1), 100);
               } else {
                  GameScreen.showMessage(speaker, line.substring(1), 100);
               }

               // Branch 1 also ends as soon as its second-to-last line has been shown, without
               // waiting for another key press.
               if (this.index >= this.lines1.size() - 2) {
                  ++this.index;
                  ServerLink.getInstance().logDialogEnd(1, this.id, this.category);
                  this.waiting = false;
                  this.phase = 3;
                  MainCanvas.clearOverlay();
               }
            } else if (this.phase == 2) {
               // In phase 2 every press shows finalText over the partner again and resets the
               // position.
               GameScreen.showMessage(partner, this.finalText, 100);
               this.waiting = false;
               this.index = 0;
            }

         }
      }
   }

   /**
    * Option 0 starts branch 0 and option 1 starts branch 1. Option 2 only shows finalText and
    * returns, leaving waiting unchanged.
    */
   public final void choose(Actor4 speaker, Actor4 partner, int option) {
      this.index = 0;
      String line = "";
      if (option == 0) {
         line = (String)this.lines0.elementAt(this.index);
      } else if (option == 2) {
         GameScreen.showMessage(partner, this.finalText, 100);
         return;
      }

      if (option == 1) {
         line = (String)this.lines1.elementAt(this.index);
      }

      char[] prefix = "".toCharArray();
      prefix[0] ^= 0x5c8e;
      if (line.startsWith(AesTableWorker.decode(prefix, 10757 << 16 | 16320))) {
         GameScreen.showMessage(partner, line.substring(1), 100);
      } else {
         GameScreen.showMessage(speaker, line.substring(1), 100);
      }

      // Marks the dialog as in progress; advance and the end paths clear it again.
      this.waiting = true;
      // Lists of two lines or fewer are handled here, because advance would never reach its end
      // checks for them: branch 0 goes straight to the confirm dialog with its second line, and
      // branch 1 ends immediately.
      if (this.phase == 0 && this.kind != 3 && this.lines0.size() <= 2) {
         ++this.index;
         MainCanvas.showConfirmDialog((String)this.lines0.elementAt(this.index), new OnAccept(this), new OnDecline(this));
      } else if (this.phase == 1 && this.kind != 3 && this.lines1.size() <= 2) {
         ++this.index;
         ServerLink.getInstance().logDialogEnd(1, this.id, this.category);
         this.waiting = false;
         this.phase = 3;
         MainCanvas.clearOverlay();
      }

   }

   /**
    * Only for kind 2: finds the first entry whose key matches and whose counter is below its
    * limit, and bumps that counter. If the counter is still below the limit it returns progress
    * text with the count, the limit and Names.names[key]; otherwise it returns completion text
    * with name. For example, counter 1 of 3 becomes 2 and gives progress text, while 2 of 3
    * becomes 3 and gives completion text. It returns "" when nothing matches.
    */
   public final String formatCounter(int key) {
      if (this.kind == 2) {
         for(int i = 0; i < this.keys2.length; ++i) {
            if (this.keys2[i] == key && this.counters2[i] < this.limits2[i]) {
               ++this.counters2[i];
               if (this.counters2[i] < this.limits2[i]) {
                  char[] chars1 = "".toCharArray();
                  chars1[2] ^= 0x5611;
                  char[] chars2 = "".toCharArray();
                  chars2[0] ^= 0x65cb;
                  char[] chars3 = "".toCharArray();
                  chars3[0] ^= 0x2fe9;
                  return (new StringBuffer(AesWorker.decryptString(chars1, 12441 << 16 | 18174))).append(this.counters2[i]).append(AesWorker.decryptString(chars2, 16121 << 16 | 2088)).append(this.limits2[i]).append(AesWorker.decryptString(chars3, 29158 << 16 | 8904)).append(Names.names[key]).toString();
               }

               char[] chars1 = "".toCharArray();
               chars1[7] ^= 0x166d;
               char[] chars2 = "".toCharArray();
               chars2[3] ^= 0x5da8;
               return (new StringBuffer(AesWorker.decryptString(chars1, 3326 << 16 | 245))).append(this.name).append(AesWorker.decryptString(chars2, 2589 << 16 | 2407)).toString();
            }
         }

         return "";
      } else {
         return "";
      }
   }

   /**
    * Same counting as formatCounter, but over the kind-0 arrays, with the caller's text appended
    * in place of a name lookup.
    */
   public final String formatCounterWithSuffix(int key, String text) {
      if (this.kind == 0) {
         for(int i = 0; i < this.keys0.length; ++i) {
            if (this.keys0[i] == key && this.counters0[i] < this.limits0[i]) {
               ++this.counters0[i];
               if (this.counters0[i] < this.limits0[i]) {
                  char[] chars1 = "".toCharArray();
                  chars1[1] ^= 0x5444;
                  char[] chars2 = "".toCharArray();
                  chars2[0] ^= 0x307f;
                  char[] chars3 = "".toCharArray();
                  chars3[0] ^= 0x6347;
                  return (new StringBuffer(AesTableWorker.decode(chars1, 22684 << 16 | 9559))).append(this.counters0[i]).append(AesTableWorker.decode(chars2, 4862 << 16 | 26133)).append(this.limits0[i]).append(AesTableWorker.decode(chars3, 21014 << 16 | 20231)).append(text).toString();
               }

               char[] chars1 = "".toCharArray();
               chars1[6] ^= 0x4edc;
               char[] chars2 = "".toCharArray();
               chars2[3] ^= 0x72d;
               return (new StringBuffer(AesTableWorker.decode(chars1, 31990 << 16 | 32595))).append(this.name).append(AesTableWorker.decode(chars2, 32008 << 16 | 9562)).toString();
            }
         }

         return "";
      } else {
         return "";
      }
   }

   /**
    * Only for kind 4 and a level no higher than limit; it ignores keys and bumps the first
    * counters0 entry still under its limit, formatting it as in the other counters.
    */
   public final String formatLimitedCounter(int level) {
      if (this.kind == 4 && level <= this.limit) {
         for(int i = 0; i < this.counters0.length; ++i) {
            if (this.counters0[i] < this.limits0[i]) {
               ++this.counters0[i];
               if (this.counters0[i] < this.limits0[i]) {
                  char[] chars1 = "".toCharArray();
                  chars1[5] ^= 0x2b;
                  char[] chars2 = "".toCharArray();
                  chars2[0] ^= 0x56df;
                  char[] chars3 = "".toCharArray();
                  chars3[0] ^= 0x433a;
                  return (new StringBuffer(KeyThread.decryptChars(chars1, 28326 << 16 | 1261))).append(this.counters0[i]).append(KeyThread.decryptChars(chars2, 9665 << 16 | 8838)).append(this.limits0[i]).append(KeyThread.decryptChars(chars3, 20895 << 16 | 28876)).toString();
               }

               char[] chars1 = "".toCharArray();
               chars1[7] ^= 0x49c7;
               char[] chars2 = "".toCharArray();
               chars2[2] ^= 0x270;
               return (new StringBuffer(KeyThread.decryptChars(chars1, 23927 << 16 | 29274))).append(this.name).append(KeyThread.decryptChars(chars2, 6785 << 16 | 5165)).toString();
            }
         }

         return "";
      } else {
         return "";
      }
   }

   /**
    * Phase 1 gives finalText plus the suffix. Phase 2 lists every counter against its limit for
    * kinds 0 and 2, or the first counter for kind 4. Those cases read element 0 directly, so the
    * arrays must not be empty. Any other phase or kind returns "".
    */
   public final String describe() {
      String result = "";
      if (this.phase == 1) {
         char[] chars1 = "".toCharArray();
         chars1[0] ^= 0x697a;
         result = (new StringBuffer(String.valueOf(this.finalText))).append(KeyThread.decryptChars(chars1, 14043 << 16 | 600)).append(this.suffix).toString();
      } else if (this.phase == 2) {
         switch(this.kind) {
         case 0: {
            char[] chars1 = "".toCharArray();
            chars1[0] ^= 0x8dc;
            char[] chars2 = "".toCharArray();
            chars2[0] ^= 0x793;
            String text = (new StringBuffer(String.valueOf(Assets.items[this.keys0[0]].name))).append(KeyThread.decryptChars(chars1, 21814 << 16 | 27720)).append(this.counters0[0]).append(KeyThread.decryptChars(chars2, 2580 << 16 | 32243)).append(this.limits0[0]).toString();

            for(int i = 1; i < this.keys0.length; ++i) {
               char[] chars3 = "".toCharArray();
               chars3[0] ^= 0x32b1;
               char[] chars4 = "".toCharArray();
               chars4[1] ^= 0x41e9;
               char[] chars5 = "".toCharArray();
               chars5[0] ^= 0x2f06;
               text = (new StringBuffer(String.valueOf(text))).append(KeyThread.decryptChars(chars3, 3631 << 16 | 30655)).append(Assets.items[this.keys0[i]]).append(KeyThread.decryptChars(chars4, 8244 << 16 | 11277)).append(this.counters0[i]).append(KeyThread.decryptChars(chars5, 19471 << 16 | 3621)).append(this.limits0[i]).toString();
            }

            char[] chars3 = "".toCharArray();
            chars3[0] ^= 0x4149;
            result = (new StringBuffer(String.valueOf(text))).append(KeyThread.decryptChars(chars3, 10006 << 16 | 8907)).append(this.suffix).toString();
            break;
         }
         case 2: {
            char[] chars1 = "".toCharArray();
            chars1[1] ^= 0x579d;
            char[] chars2 = "".toCharArray();
            chars2[0] ^= 0x4f11;
            String text = (new StringBuffer(String.valueOf(Names.names[this.keys2[0]]))).append(KeyThread.decryptChars(chars1, 29375 << 16 | 7109)).append(this.counters2[0]).append(KeyThread.decryptChars(chars2, 6180 << 16 | 23141)).append(this.limits2[0]).toString();

            for(int i = 1; i < this.keys2.length; ++i) {
               char[] chars3 = "".toCharArray();
               chars3[0] ^= 0x9bc;
               char[] chars4 = "".toCharArray();
               chars4[1] ^= 0x5dfd;
               char[] chars5 = "".toCharArray();
               chars5[0] ^= 0x1264;
               text = (new StringBuffer(String.valueOf(text))).append(KeyThread.decryptChars(chars3, 6505 << 16 | 19969)).append(Names.names[this.keys2[i]]).append(KeyThread.decryptChars(chars4, 9055 << 16 | 30894)).append(this.counters2[i]).append(KeyThread.decryptChars(chars5, 16687 << 16 | 18456)).append(this.limits2[i]).toString();
            }

            char[] chars3 = "".toCharArray();
            chars3[0] ^= 0x5dc3;
            result = (new StringBuffer(String.valueOf(text))).append(KeyThread.decryptChars(chars3, 22905 << 16 | 11199)).append(this.suffix).toString();
            break;
         }
         case 4: {
            char[] chars1 = "".toCharArray();
            chars1[2] ^= 0x345c;
            char[] chars2 = "".toCharArray();
            chars2[0] ^= 0x29fa;
            char[] chars3 = "".toCharArray();
            chars3[0] ^= 0x73dc;
            result = (new StringBuffer(String.valueOf((new StringBuffer(KeyThread.decryptChars(chars1, 21514 << 16 | 21834))).append(this.counters0[0]).append(KeyThread.decryptChars(chars2, 31956 << 16 | 17980)).append(this.limits0[0]).toString()))).append(KeyThread.decryptChars(chars3, 4394 << 16 | 1928)).append(this.suffix).toString();
         }
         }
      }

      return result;
   }

   public final boolean isKindZero() {
      return this.kind == 0;
   }

   public final boolean isKindFour() {
      return this.kind == 4;
   }

   public final boolean isFinished() {
      return this.phase == 2;
   }
}
