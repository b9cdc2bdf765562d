/*
 * Player-side unit extending Enemy2 with several parts: a static 2-by-5 skill-icon grid restored
 * from a stored record, tile-path following, pointer-driven obstacle probing, skill detail text,
 * and a large set of character stats. update runs the base update and then steps along path one
 * packed tile entry at a time, once the unit is within 3 pixels of its current target. It also
 * sends its position once after the shared spawn time passes, and on pointer devices stops
 * movement when an obstacle lies 32 pixels ahead. cinitclone creates the static vectors and clears
 * releases them; loadGrid builds slots only while it is null.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class Unit2 extends Enemy2 {
   /**
    * Shared across all instances as rows by columns: 2 rows of 5 icons, built by loadGrid.
    */
   public static SkillIcon[][] slots;
   public boolean dirty;
   /**
    * Set when the pointer probe in update finds an obstacle. While it is set, later probes are
    * skipped until path following clears it.
    */
   private boolean blocked;
   /**
    * Pressed state from the previous update, so the probe only runs while the pointer stays held
    * across frames.
    */
   private boolean pointerWasDown;
   public byte mode;
   public static Vector pendingEntries;
   public static Vector queuedEntries;
   public static Vector sharedQueue;
   public static Vector messages;
   public Vector pending = new Vector();
   public Vector history = new Vector();
   public static ItemStock[] sprites;
   public static short[] frameDelays;
   public boolean finished = false;
   public short flags;
   /**
    * anchorX and anchorY are the reference point for the pointer probe, which waits until the unit
    * is 16 pixels away from it on either axis.
    */
   public short anchorX;
   public short anchorY;
   /**
    * Counts path entries already used; the scan in update starts at path.length - 1 - pathIndex.
    */
   public int pathIndex = 0;
   /**
    * Each positive entry packs a tile offset from the map origin, x in the high byte and y in the
    * low byte. Used entries are set to -1.
    */
   public short[] path;
   public short auxValue;
   public int viewOffsetX;
   public int viewOffsetY;
   public String label = "";
   /**
    * Becomes true after the first position report, so the report in update is sent once per
    * instance.
    */
   public boolean started = false;
   public Unit2() {
   }

   /**
    * Builds the grid once, applies the default icons, then overwrites them from the stored record
    * if it belongs to the current player. Later calls do nothing while slots is non-null.
    */
   public final void loadGrid() {
      if(slots == null) {
         slots = new SkillIcon[2][5];

         for(int col = 0; col < 5; ++col) {
            slots[0][col] = new SkillIcon();
            slots[1][col] = new SkillIcon();
         }

         // The first two cells of row 0 show icons only for skills 1 and 2 that have a level above
         // 0. Cell 2 always shows icon 0, and cells 3 and 4 of both rows start filling.
         if(skillLevels[1] > 0) {
            slots[0][0].show(1, false);
         }

         if(skillLevels[2] > 0) {
            slots[0][1].show(2, false);
         }

         slots[0][2].show(0, false);
         slots[0][3].startFill(1);
         slots[0][4].startFill(4);
         slots[1][3].startFill(1);
         slots[1][4].startFill(4);
         char[] keyChars = "".toCharArray();
         keyChars[12] ^= 0x513;
         String recordName = CipherTableWorker.decryptString(keyChars, 117 << 16 | 0x5d81);
         byte[] data;
         // With no stored record the defaults above stay in place.
         if((data = RecordIO.readRecord(recordName)) != null) {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
            DataInputStream input = new DataInputStream(byteStream);

            try {
               String owner;
               // The record starts with the owner string. A record saved for a different player is
               // ignored and the defaults are kept.
               if(!(owner = input.readUTF()).equals(GameScreen2.menuScreen.player.actionList)) {
                  return;
               }

               // After the owner string, each of the 10 cells is read in row order as 4 values: an
               // unsigned state byte, a capacity byte, a timer flag and an action-code byte.
               for(int row = 0; row < slots.length; ++row) {
                  for(int col = 0; col < slots[row].length; ++col) {
                     SkillIcon cell;
                     cell = slots[row][col];
                     cell.state = input.readUnsignedByte();
                     byte capacity = input.readByte();
                     cell.showTimer = input.readBoolean();
                     // State 2 restarts filling with the stored capacity. Any other state shows it
                     // as an icon using the stored timer flag.
                     if(cell.state == 2) {
                        cell.startFill(capacity);
                     } else {
                        cell.show(capacity, cell.showTimer);
                     }

                     // The same static field is overwritten for every cell, so the last cell's
                     // byte is the value that remains.
                     GameScreen.actionCode = input.readByte();
                  }
               }

               input.close();
               return;
            } catch (IOException e) {
               // A short or corrupt record stops the load. Cells read before the error keep their
               // stored values and the rest keep the defaults.
               return;
            }
         }
      }

   }

   /**
    * Formats rank as tens digit, a separator, units digit and a suffix. For example, rank 37
    * becomes 3, the separator, 7 and the suffix.
    */
   public final String formatRank() {
      StringBuffer buffer = new StringBuffer(String.valueOf(rank / 10));
      char[] chars = "".toCharArray();
      chars[0] ^= 0x1292;
      buffer = buffer.append(CipherTableWorker.decryptString(chars, 5399 << 16 | 0x10b2)).append(rank % 10);
      chars = "".toCharArray();
      chars[8] ^= 0x1827;
      return buffer.append(CipherTableWorker.decryptString(chars, 18227 << 16 | 0x78d5)).toString();
   }

   /**
    * Adds a message unless one with an equal name is already in messageList, so names stay unique.
    */
   public static void addEntry(ItemMessage entry) {
      for(int i = 0; i < messageList.size(); ++i) {
         if(((ItemMessage)messageList.elementAt(i)).name.equals(entry.name)) {
            return;
         }
      }

      messageList.addElement(entry);
   }

   /**
    * Removes the first message whose id equals code and returns its name, or returns an empty
    * string when none matches.
    */
   public static String removeEntryByCode(short code) {
      Object found = null;

      for(int i = 0; i < messageList.size(); ++i) {
         if(((ItemMessage)messageList.elementAt(i)).id == code) {
            String key = ((ItemMessage)messageList.elementAt(i)).name;
            messageList.removeElementAt(i);
            return key;
         }
      }

      return "";
   }

   public final void update() {
      super.update();
      // Path stepping runs only when not paused and a path exists. The blocked flag is reset in
      // this same block.
      if(!paused && this.path != null) {
         Unit2 self = this;
         // A new tile is taken only once the unit is within 3 pixels of its current target on both
         // axes, so each tile move finishes before the next starts.
         if(TrigUtil.abs(posX - self.targetX) <= 3 && TrigUtil.abs(self.posY - self.targetY) <= 3) {
            // Scans from the last unused entry toward index 0 and stops at the first positive one.
            // For example, with length 5 and pathIndex 1 it starts at index 3.
            for(int step = self.path.length - 1 - self.pathIndex; step >= 0; --step) {
               if(self.path[step] > 0) {
                  // Entry 0x0305 with map origin (10, 20) gives tile (13, 25). Shifting by 4 makes
                  // pixels 208 and 400, plus halfTile to centre on the tile.
                  byte tileX = (byte)(GameScreen.mapX + (self.path[step] >> 8));
                  byte tileY = (byte)(GameScreen.mapY + (self.path[step] & 255));
                  // The obstacle test applies outside input mode 2, and only when facing direction
                  // 1 or when GameConfig.hasFlag is set. A hit drops the path and its progress.
                  if(GameScreen.inputMode != 2 && (self.direction == 1 || GameConfig.hasFlag) && GameScreen2.menuScreen.hasObstacle((tileX << 4) + self.halfTile, (tileY << 4) + self.halfTile, self.direction)) {
                     self.path = null;
                     self.pathIndex = 0;
                     break;
                  }

                  // An occupied tile also drops the path but leaves pathIndex as it was.
                  if(GameScreen2.menuScreen.isOccupied((tileX << 4) + self.halfTile, (tileY << 4) + self.halfTile)) {
                     self.path = null;
                     break;
                  }

                  // The move and the step-on notice use the same centred pixel position. The entry
                  // is then marked used and counted, and one tile is taken per update.
                  self.moveTo((short)((tileX << 4) + self.halfTile), (short)((tileY << 4) + self.halfTile));
                  GameScreen2.menuScreen.stepOn((short)((tileX << 4) + self.halfTile), (short)((tileY << 4) + self.halfTile));
                  self.path[step] = -1;
                  ++self.pathIndex;
                  break;
               }

               // Reached only when entry 0 is not positive, meaning no usable entry remains, so
               // the path is finished and reset.
               if(step == 0) {
                  self.path = null;
                  self.pathIndex = 0;
                  break;
               }
            }
         }

         this.blocked = false;
      }

      // Once the shared spawn time has passed, the first unit to update pushes it forward by
      // spawnDelay and reports its position a single time.
      if(!this.started && System.currentTimeMillis() - GameScreen.spawnAt >= 0L) {
         GameScreen.spawnAt = System.currentTimeMillis() + GameScreen.spawnDelay;
         this.started = true;
         Controller.getInstance().sendPosition(this.posX, this.posY);
      }

      Unit2 self = this;
      // Pointer probing is skipped in input mode 2 and on devices without pointer events.
      if(GameScreen2.instance6.hasPointerEvents() && GameScreen.inputMode != 2) {
         // The probe needs the pointer held on this and the previous update, and no obstacle found
         // yet.
         if(self.pointerWasDown && !self.blocked && self.pressState == 1) {
            int offsetX = 0;
            int offsetY = 0;
            // The probe point is 32 pixels ahead of the facing direction: 2 is -x, 3 is +x, 0 is
            // +y and 1 is -y. Any other direction probes the unit's own position.
            if(self.direction == 2) {
               offsetX = -32;
            } else if(self.direction == 3) {
               offsetX = 32;
            }

            if(self.direction == 0) {
               offsetY = 32;
            } else if(self.direction == 1) {
               offsetY = -32;
            }

            // Probing waits until the unit has moved at least 16 pixels from the anchor on either
            // axis.
            if(Math.abs(self.posX - self.anchorX) >= 16 || Math.abs(self.posY - self.anchorY) >= 16) {
               if(GameScreen2.menuScreen.hasObstacle(self.posX + offsetX, self.posY + offsetY, self.direction)) {
                  self.path = null;
                  self.blocked = true;
                  // Returning here skips the pressed-state update below, so pointerWasDown keeps
                  // its old value for this frame.
                  return;
               }
            }
         }

         if(self.pressState == 1) {
            self.pointerWasDown = true;
         } else {
            self.pointerWasDown = false;
         }

      }
   }

   /**
    * Builds the detail text lines for skill index. The skill's state chooses the branch: not
    * available (-1), not learned (0), learned without the advanced mode, or advanced, which
    * depends on class and index. It returns null when no branch builds lines, for example class 0
    * with index 6 in advanced mode.
    */
   public final String[] getDetailLines(int index) {
      String[] lines = null;
      char[] chars;
      if(skillLevels[index] == -1) {
         lines = new String[2];
         chars = "".toCharArray();
         chars[13] ^= 0x3e3;
         lines[0] = CipherTableWorker.decryptString(chars, 26199 << 16 | 0x6807);
         chars = "".toCharArray();
         chars[10] ^= 0x6d8b;
         lines[1] = new StringBuffer(CipherTableWorker.decryptString(chars, 15904 << 16 | 0x3d33)).append(CodeTables.levels[index][1]).toString();
      } else if(skillLevels[index] == 0) {
         lines = new String[2];
         chars = "".toCharArray();
         chars[6] ^= 0x2699;
         lines[0] = CipherTableWorker.decryptString(chars, 27827 << 16 | 0x477);
         lines[1] = buildLine(index);
      } else if(!(InventoryScreen2.getInstance()).isAdvanced()) {
         lines = new String[5];
         chars = "".toCharArray();
         chars[0] ^= 0x69c;
         StringBuffer buffer = (new StringBuffer(CipherTableWorker.decryptString(chars, 5444 << 16 | 0x6808))).append(CodeTables.lookupLong((byte)index, skillLevels[index]));
         chars = "".toCharArray();
         chars[0] ^= 0x7098;
         lines[0] = buffer.append(CipherTableWorker.decryptString(chars, 3576 << 16 | 0x1b97)).toString();
         buffer = new StringBuffer(String.valueOf(CodeTables.strings[classIndex][index])).append(CodeTables.lookupShort(index, skillLevels[index]));
         chars = "".toCharArray();
         chars[12] ^= 0x6c2e;
         lines[1] = buffer.append(CipherTableWorker.decryptString(chars, 11420 << 16 | 0x7fa6)).toString();
         chars = "".toCharArray();
         chars[8] ^= 0x5bef;
         lines[2] = (new StringBuffer(CipherTableWorker.decryptString(chars, 10661 << 16 | 0x17d5))).append(CodeTables.getLimit((byte)index)).toString();
         chars = "".toCharArray();
         chars[3] ^= 0x3292;
         lines[3] = (new StringBuffer(CipherTableWorker.decryptString(chars, 1139 << 16 | 0x1e3))).append(CodeTables.getAltShortValue(index, skillLevels[index])).toString();
         String levelLine;
         // From level 9 on there is no next-level line, so an empty string keeps the array length
         // fixed.
         if(skillLevels[index] < 9) {
            chars = "".toCharArray();
            chars[4] ^= 0x3449;
            levelLine = (new StringBuffer(CipherTableWorker.decryptString(chars, 22462 << 16 | 0x5f68))).append(CodeTables.levels[index][skillLevels[index]]).toString();
         } else {
            levelLine = "";
         }

         lines[4] = levelLine;
      } else {
         // Row picks are indexed by class and then by index - 4. For example, class 2 with index 7
         // uses row 6 of shortRows, and class 0 with index 5 uses row 5.
         byte[][] tableRows = new byte[][]{{1, 5}, {1, 2}, {3, 4, 5, 6}, {0, 1}, {0, 3}};
         chars = "".toCharArray();
         chars[5] ^= 0x3650;
         // This line is shared by most advanced branches, and is built before the switch even for
         // cases that do not use it.
         String secondaryLine = (new StringBuffer(CipherTableWorker.decryptString(chars, 24370 << 16 | 0xa30))).append(CodeTables.getAltShortValue(index, skillLevels[index])).toString();
         // Each class fills lines only for its own skill indexes: 4 and 5 for classes 0, 1, 3 and
         // 4, and 4 through 7 for class 2. Other indexes leave lines null.
         switch(classIndex) {
         case 0:
            if(index == 4) {
               lines = new String[4];
               chars = "".toCharArray();
               chars[3] ^= 0x203b;
               lines[0] = CipherTableWorker.decryptString(chars, 26009 << 16 | 0x2e22);
               chars = "".toCharArray();
               chars[17] ^= 0x2048;
               StringBuffer buffer = (new StringBuffer(CipherTableWorker.decryptString(chars, 18772 << 16 | 0x459e))).append(CodeTables.shortTable3[classIndex][index][skillLevels[index]]);
               chars = "".toCharArray();
               chars[2] ^= 0x61c4;
               lines[1] = buffer.append(CipherTableWorker.decryptString(chars, 6675 << 16 | 0x5d3b)).toString();
               lines[2] = secondaryLine;
               String levelLine;
               if(skillLevels[index] < 9) {
                  chars = "".toCharArray();
                  chars[4] ^= 0x78f;
                  levelLine = (new StringBuffer(CipherTableWorker.decryptString(chars, 9553 << 16 | 0x4e6b))).append(CodeTables.levels[index][skillLevels[index]]).toString();
               } else {
                  levelLine = "";
               }

               lines[3] = levelLine;
            } else if(index == 5) {
               lines = new String[6];
               chars = "".toCharArray();
               chars[16] ^= 0x7987;
               lines[0] = CipherTableWorker.decryptString(chars, 2846 << 16 | 0x4b15);
               chars = "".toCharArray();
               chars[9] ^= 0x48be;
               lines[1] = CipherTableWorker.decryptString(chars, 5220 << 16 | 0x3c52);
               chars = "".toCharArray();
               chars[3] ^= 0x5d22;
               // shortTable3 is indexed by class, index and level, while shortRows is indexed by
               // the picked row and level.
               StringBuffer buffer = (new StringBuffer(CipherTableWorker.decryptString(chars, 26361 << 16 | 0x6828))).append(CodeTables.shortRows[tableRows[classIndex][index - 4]][skillLevels[index]]);
               chars = "".toCharArray();
               chars[0] ^= 0x213d;
               lines[2] = buffer.append(CipherTableWorker.decryptString(chars, 17008 << 16 | 0x7e70)).toString();
               chars = "".toCharArray();
               chars[3] ^= 0x6cfe;
               buffer = (new StringBuffer(CipherTableWorker.decryptString(chars, 9471 << 16 | 0x4371))).append(CodeTables.shortTable3[classIndex][index][skillLevels[index]]);
               chars = "".toCharArray();
               chars[13] ^= 0x101;
               lines[3] = buffer.append(CipherTableWorker.decryptString(chars, 1207 << 16 | 0x6b79)).toString();
               lines[4] = secondaryLine;
               String levelLine;
               if(skillLevels[index] < 9) {
                  chars = "".toCharArray();
                  chars[9] ^= 0x37d1;
                  levelLine = (new StringBuffer(CipherTableWorker.decryptString(chars, 14182 << 16 | 0x5463))).append(CodeTables.levels[index][skillLevels[index]]).toString();
               } else {
                  levelLine = "";
               }

               lines[5] = levelLine;
            }
            break;
         case 1:
            if(index == 5) {
               lines = new String[4];
               chars = "".toCharArray();
               chars[6] ^= 0xa04;
               lines[0] = CipherTableWorker.decryptString(chars, 31610 << 16 | 0x69fb);
               chars = "".toCharArray();
               chars[0] ^= 0x688d;
               lines[1] = CipherTableWorker.decryptString(chars, 11517 << 16 | 0x514a);
               chars = "".toCharArray();
               chars[1] ^= 0x4321;
               StringBuffer buffer = (new StringBuffer(CipherTableWorker.decryptString(chars, 25613 << 16 | 0x5b24))).append(CodeTables.lookupShort(index, skillLevels[index]));
               chars = "".toCharArray();
               chars[7] ^= 0x61e4;
               lines[2] = buffer.append(CipherTableWorker.decryptString(chars, 22679 << 16 | 0x1e4c)).toString();
               String levelLine;
               if(skillLevels[index] < 9) {
                  chars = "".toCharArray();
                  chars[7] ^= 0x385e;
                  levelLine = (new StringBuffer(CipherTableWorker.decryptString(chars, 13826 << 16 | 0x20c5))).append(CodeTables.levels[index][skillLevels[index]]).toString();
               } else {
                  levelLine = "";
               }

               lines[3] = levelLine;
            } else if(index == 4) {
               lines = new String[4];
               chars = "".toCharArray();
               chars[2] ^= 0x5df4;
               StringBuffer buffer = (new StringBuffer(CipherTableWorker.decryptString(chars, 23893 << 16 | 0x214))).append(CodeTables.lookupShort(index, skillLevels[index]));
               chars = "".toCharArray();
               chars[12] ^= 0x6ae4;
               lines[0] = buffer.append(CipherTableWorker.decryptString(chars, 18204 << 16 | 0x6804)).toString();
               chars = "".toCharArray();
               chars[8] ^= 0x4108;
               buffer = (new StringBuffer(CipherTableWorker.decryptString(chars, 19955 << 16 | 0x1877))).append(CodeTables.shortRows[tableRows[classIndex][index - 4]][skillLevels[index]]);
               chars = "".toCharArray();
               chars[0] ^= 0x6494;
               lines[1] = buffer.append(CipherTableWorker.decryptString(chars, 24510 << 16 | 0x2d2c)).toString();
               lines[2] = secondaryLine;
               String levelLine;
               if(skillLevels[index] < 9) {
                  chars = "".toCharArray();
                  chars[8] ^= 0x6d3d;
                  levelLine = (new StringBuffer(CipherTableWorker.decryptString(chars, 1780 << 16 | 0x7597))).append(CodeTables.levels[index][skillLevels[index]]).toString();
               } else {
                  levelLine = "";
               }

               lines[3] = levelLine;
            }
            break;
         case 2:
            if(index == 5) {
               lines = new String[4];
               chars = "".toCharArray();
               chars[12] ^= 0xf04;
               lines[0] = CipherTableWorker.decryptString(chars, 19556 << 16 | 0x262f);
               chars = "".toCharArray();
               chars[7] ^= 0xc20;
               lines[1] = CipherTableWorker.decryptString(chars, 1263 << 16 | 0x4514);
               chars = "".toCharArray();
               chars[8] ^= 0x1f4;
               StringBuffer buffer = (new StringBuffer(CipherTableWorker.decryptString(chars, 16794 << 16 | 0x328f))).append(CodeTables.lookupShort(index, skillLevels[index]));
               chars = "".toCharArray();
               chars[2] ^= 0x6018;
               lines[2] = buffer.append(CipherTableWorker.decryptString(chars, 31756 << 16 | 0x2099)).toString();
               String levelLine;
               if(skillLevels[index] < 9) {
                  chars = "".toCharArray();
                  chars[11] ^= 0x447f;
                  levelLine = (new StringBuffer(CipherTableWorker.decryptString(chars, 27480 << 16 | 0x2e8d))).append(CodeTables.levels[index][skillLevels[index]]).toString();
               } else {
                  levelLine = "";
               }

               lines[3] = levelLine;
            } else if(index == 4) {
               lines = new String[4];
               chars = "".toCharArray();
               chars[0] ^= 0x27d6;
               StringBuffer buffer = (new StringBuffer(CipherTableWorker.decryptString(chars, 5787 << 16 | 0x7c22))).append(CodeTables.lookupShort(index, skillLevels[index]));
               chars = "".toCharArray();
               chars[1] ^= 0xeaf;
               lines[0] = buffer.append(CipherTableWorker.decryptString(chars, 18346 << 16 | 0x7393)).toString();
               chars = "".toCharArray();
               chars[0] ^= 0x59da;
               buffer = (new StringBuffer(CipherTableWorker.decryptString(chars, 21787 << 16 | 0x7718))).append(CodeTables.shortRows[tableRows[classIndex][index - 4]][skillLevels[index]]);
               chars = "".toCharArray();
               chars[0] ^= 0x1227;
               lines[1] = buffer.append(CipherTableWorker.decryptString(chars, 21468 << 16 | 0xb10)).toString();
               lines[2] = secondaryLine;
               String levelLine;
               if(skillLevels[index] < 9) {
                  chars = "".toCharArray();
                  chars[7] ^= 0x4d9c;
                  levelLine = (new StringBuffer(CipherTableWorker.decryptString(chars, 24099 << 16 | 0x3a07))).append(CodeTables.levels[index][skillLevels[index]]).toString();
               } else {
                  levelLine = "";
               }

               lines[3] = levelLine;
            } else if(index == 6) {
               lines = new String[4];
               chars = "".toCharArray();
               chars[1] ^= 0x1f57;
               lines[0] = CipherTableWorker.decryptString(chars, 11654 << 16 | 0x64);
               chars = "".toCharArray();
               chars[5] ^= 0x304a;
               StringBuffer buffer = (new StringBuffer(CipherTableWorker.decryptString(chars, 20430 << 16 | 0x4716))).append(CodeTables.lookupShort(index, skillLevels[index]));
               chars = "".toCharArray();
               chars[1] ^= 0x1085;
               lines[1] = buffer.append(CipherTableWorker.decryptString(chars, 20064 << 16 | 0x1bed)).toString();
               lines[2] = secondaryLine;
               String levelLine;
               if(skillLevels[index] < 9) {
                  chars = "".toCharArray();
                  chars[3] ^= 0x2171;
                  levelLine = (new StringBuffer(CipherTableWorker.decryptString(chars, 5151 << 16 | 0x7df9))).append(CodeTables.levels[index][skillLevels[index]]).toString();
               } else {
                  levelLine = "";
               }

               lines[3] = levelLine;
            } else if(index == 7) {
               lines = new String[7];
               chars = "".toCharArray();
               chars[7] ^= 0x2b60;
               lines[0] = CipherTableWorker.decryptString(chars, 25663 << 16 | 0x654b);
               chars = "".toCharArray();
               chars[9] ^= 0x1424;
               lines[1] = CipherTableWorker.decryptString(chars, 4735 << 16 | 0x3328);
               chars = "".toCharArray();
               chars[7] ^= 0x52dd;
               lines[2] = CipherTableWorker.decryptString(chars, 20448 << 16 | 0x6b67);
               chars = "".toCharArray();
               chars[5] ^= 0x1a88;
               StringBuffer buffer = (new StringBuffer(CipherTableWorker.decryptString(chars, 12535 << 16 | 0x7a98))).append(CodeTables.lookupShort(index, skillLevels[index]));
               chars = "".toCharArray();
               chars[8] ^= 0x78aa;
               lines[3] = buffer.append(CipherTableWorker.decryptString(chars, 16686 << 16 | 0x18ce)).toString();
               chars = "".toCharArray();
               chars[7] ^= 0x5bc5;
               buffer = (new StringBuffer(CipherTableWorker.decryptString(chars, 26624 << 16 | 0x490e))).append(CodeTables.shortRows[tableRows[classIndex][index - 4]][skillLevels[index]]);
               chars = "".toCharArray();
               chars[0] ^= 0x55f3;
               lines[4] = buffer.append(CipherTableWorker.decryptString(chars, 17686 << 16 | 0x109f)).toString();
               lines[5] = secondaryLine;
               String levelLine;
               if(skillLevels[index] < 9) {
                  chars = "".toCharArray();
                  chars[6] ^= 0x3c0;
                  levelLine = (new StringBuffer(CipherTableWorker.decryptString(chars, 6119 << 16 | 0x2e1))).append(CodeTables.levels[index][skillLevels[index]]).toString();
               } else {
                  levelLine = "";
               }

               lines[6] = levelLine;
            }
            break;
         case 3:
            if(index == 5) {
               lines = new String[4];
               chars = "".toCharArray();
               chars[12] ^= 0x757d;
               lines[0] = CipherTableWorker.decryptString(chars, 25343 << 16 | 0x380);
               chars = "".toCharArray();
               chars[5] ^= 0x78bb;
               lines[1] = CipherTableWorker.decryptString(chars, 22060 << 16 | 0x61ea);
               chars = "".toCharArray();
               chars[1] ^= 0x3bc2;
               StringBuffer buffer = (new StringBuffer(CipherTableWorker.decryptString(chars, 29414 << 16 | 0x2e40))).append(CodeTables.lookupShort(index, skillLevels[index]));
               chars = "".toCharArray();
               chars[16] ^= 0x6f5e;
               lines[2] = buffer.append(CipherTableWorker.decryptString(chars, 21015 << 16 | 0x11bf)).toString();
               // Class 3 ends its lines with buildLine, which does not check the level-9 limit the
               // other classes apply.
               lines[3] = buildLine(index);
            } else if(index == 4) {
               lines = new String[6];
               chars = "".toCharArray();
               chars[8] ^= 0x1f34;
               lines[0] = CipherTableWorker.decryptString(chars, 19038 << 16 | 0x7add);
               chars = "".toCharArray();
               chars[4] ^= 0x1e24;
               lines[1] = CipherTableWorker.decryptString(chars, 11144 << 16 | 0x5b37);
               chars = "".toCharArray();
               chars[0] ^= 0x1070;
               lines[2] = CipherTableWorker.decryptString(chars, 19266 << 16 | 0x1a95);
               chars = "".toCharArray();
               chars[14] ^= 0x262c;
               StringBuffer buffer = (new StringBuffer(CipherTableWorker.decryptString(chars, 8652 << 16 | 0x79ca))).append(CodeTables.lookupShort(index, skillLevels[index]));
               chars = "".toCharArray();
               chars[7] ^= 0x4d86;
               lines[3] = buffer.append(CipherTableWorker.decryptString(chars, 10318 << 16 | 0x5cff)).toString();
               lines[4] = secondaryLine;
               lines[5] = buildLine(index);
            }
            break;
         case 4:
            if(index == 5) {
               lines = new String[3];
               chars = "".toCharArray();
               chars[19] ^= 0x5834;
               lines[0] = CipherTableWorker.decryptString(chars, 32067 << 16 | 0x4751);
               chars = "".toCharArray();
               chars[0] ^= 0x4d86;
               StringBuffer buffer = (new StringBuffer(CipherTableWorker.decryptString(chars, 28691 << 16 | 0x315d))).append(CodeTables.lookupShort(index, skillLevels[index]));
               chars = "".toCharArray();
               chars[10] ^= 0x603e;
               lines[1] = buffer.append(CipherTableWorker.decryptString(chars, 23686 << 16 | 0x7a9f)).toString();
               lines[2] = buildLine(index);
            } else if(index == 4) {
               lines = new String[5];
               chars = "".toCharArray();
               chars[8] ^= 0x2e8c;
               lines[0] = CipherTableWorker.decryptString(chars, 331 << 16 | 0x5d74);
               chars = "".toCharArray();
               chars[4] ^= 0x72f2;
               lines[1] = (new StringBuffer(CipherTableWorker.decryptString(chars, 3635 << 16 | 0x4ac2))).append(CodeTables.lookupShort(index, skillLevels[index])).toString();
               chars = "".toCharArray();
               chars[7] ^= 0x59c5;
               StringBuffer buffer = (new StringBuffer(CipherTableWorker.decryptString(chars, 1401 << 16 | 0xc42))).append(CodeTables.lookupShort(index, skillLevels[index]));
               chars = "".toCharArray();
               chars[0] ^= 0x286f;
               lines[2] = buffer.append(CipherTableWorker.decryptString(chars, 5870 << 16 | 0x145f)).toString();
               lines[3] = secondaryLine;
               lines[4] = buildLine(index);
            }
            break;
         default:
            break;
         }
      }

      // Callers get null for any class and index pair that no branch handles.
      return lines;
   }

   /**
    * Returns a decoded prefix followed by the levels table entry for the skill's current level.
    */
   private static String buildLine(int index) {
      char[] chars = "".toCharArray();
      chars[9] ^= 0x4217;
      return (new StringBuffer(CipherWorker.decodeString(chars, 7145 << 16 | 0x6015))).append(CodeTables.levels[index][skillLevels[index]]).toString();
   }

   /**
    * When a move is blocked, tries a 16-pixel shift across the direction of travel. Horizontal
    * moves try up first and then down, and vertical moves try left first and then right. Returns
    * true on the first shift taken, or false when both deltas are zero or both sides are blocked.
    */
   public final boolean sidestep(int deltaX, int deltaY) {
      short startX = posX;
      if(deltaX != 0) {
         // A side is usable only when the cell beside the unit and the cell ahead of it on that
         // side are both free.
         if(!GameConfig.isBlockedAt(posX + deltaX, posY - 16, 2) && !GameConfig.isBlockedAt(posX, posY - 16, 2)) {
            this.moveTo(startX, (short)(posY - 16));
            return true;
         }

         if(!GameConfig.isBlockedAt(posX + deltaX, posY + 16, 2) && !GameConfig.isBlockedAt(posX, posY + 16, 2)) {
            this.moveTo(startX, (short)(posY + 16));
            return true;
         }
      } else if(deltaY != 0) {
         if(!GameConfig.isBlockedAt(posX - 16, posY + deltaY, 2) && !GameConfig.isBlockedAt(posX - 16, posY, 2)) {
            this.moveTo((short)(posX - 16), posY);
            return true;
         }

         if(!GameConfig.isBlockedAt(posX + 16, posY + deltaY, 2) && !GameConfig.isBlockedAt(posX + 16, posY, 2)) {
            this.moveTo((short)(posX + 16), posY);
            return true;
         }
      }

      // No shift was possible, so the position is unchanged.
      return false;
   }

   public String actionList = "";
   public int rank;
   public int group;
   public int homeId;
   public short mapId;
   public short stateLevel;
   public String displayName = "";
   public String guildName = "";
   public int hp;
   public int maxHealth;
   public int hpPercent;
   public int exp;
   public int mana;
   public int maxMana;
   public int stamina;
   public int maxStamina;
   public int attack;
   public int defense;
   public int accuracy;
   public int evasion;
   public int critRate;
   public int strength;
   public int dexterity;
   public int intelligence;
   public int charisma;
   public int luck;
   public int resistance;
   public int fireResist;
   public int iceResist;
   public int shockResist;
   public int poisonResist;
   public int power;
   public int cooldowns;
   public int slotIds;
   public int offsetX;
   public int waypointIndex;
   public int waypointOffsets;
   public int textX;
   public int offsetY;
   public int gold;
   public int coins;
   public int gems;
   public int points;
   public int tokens;
   public int dimmed;
   public int skillPoints;
   public int maxLevel;
   public int[] upgradeCosts = new int[3];
   public int pageCount;
   public int menuFlag;
   public int inputAllowance;
   public int cameraVelX = -1;
   public int hitTimes;
   public int alphaLevel = -1;
   public int activeIndex = -1;
   public int queuedIndex = -1;
   public int selectedItem = -1;
   public boolean cameraTarget;
   public boolean actionTimer;
   public boolean hasBonus;
   public boolean locked;
   public boolean loaded;
   public long lastActionTime;
   public byte lastActionType;
   public int[] blackout = new int[32];
   public long[] viewWidth = new long[10];
   public long[] cooldownMs = new long[10];
   public long[] cameraOffsetX = new long[32];
   public Vector inventory = new Vector();
   public Vector equipment = new Vector();
   public Unit selectedUnit;
   public GameObject companion;
   public short layers;
   public short cols;
   public short rows;
   public short amount;
   public short slot;
   public int extra;
   public Image image;
   public int imageFlip;
   public int imageX;
   public int imageY;
   public int presetMain;
   public int presetSub;
   public int presetExtra;
   public short drawX;
   public short drawY;
   public static String[] details = new String[0];

   public final int getMaxHealth() {
      return this.maxHealth;
   }

   public final int getHpPercent() {
      return this.hpPercent;
   }

   public final int getExp() {
      return this.exp;
   }

   public final int slotCount() {
      return this.skillCount();
   }

   /**
    * The skill count is the number of names listed for the unit's class, and slotCount returns the
    * same value.
    */
   public final int skillCount() {
      return CodeTables.names[this.classIndex].length;
   }

   public final int usedCapacity() {
      return this.inventory.size();
   }

   /**
    * Each page holds 42 items. With pageCount 2 the bag is full at 84 items, and with pageCount 0
    * it always counts as full.
    */
   public final boolean isBagFull() {
      return this.usedCapacity() >= 42 * this.pageCount;
   }

   public final boolean isLoaded() {
      return this.loaded;
   }

   /**
    * step must be 0, 1 or 2, since the cost array has three entries.
    */
   public final int getUpgradeCost(int step) {
      return this.upgradeCosts[step];
   }

   /**
    * Releases the static vectors and tables. slots returns to null, so the next loadGrid rebuilds
    * and reloads the grid.
    */
   public static void clears() {
      slots = null;
      pendingEntries = null;
      queuedEntries = null;
      sharedQueue = null;
      messages = null;
      sprites = null;
      frameDelays = null;
   }

   static {
      // Registers class id 77 and then creates the static vectors.
      Static.regClass(77);
      cinitclone();
   }

   /**
    * Only the four message and entry vectors are created here. slots, sprites and frameDelays stay
    * null until other code fills them.
    */
   public static void cinitclone() {
      pendingEntries = new Vector();
      queuedEntries = new Vector();
      sharedQueue = new Vector();
      messages = new Vector();
   }
}
