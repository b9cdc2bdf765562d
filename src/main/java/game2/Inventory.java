package game2;

import b.ixtatec.microedition.ui.BaseCanvas;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class Inventory extends ActorState {
   public static GridCell[][] grid;
   public boolean active;
   public boolean paused;
   public boolean dirty;
   private boolean blocked;
   private boolean pointerWasDown;
   public byte mode;
   public static Vector queueA;
   public static Vector queueB;
   public static Vector queueC;
   public static Vector queueD;
   public Vector pending = new Vector();
   public Vector history = new Vector();
   public static Piece[] pieces;
   public static short[] rawCodes;
   public boolean finished = false;
   public short flags;
   public short anchorX;
   public short anchorY;
   public int pathIndex = 0;
   public short[] path;
   public short auxValue;
   public int viewOffsetX;
   public int viewOffsetY;
   public String label = "";
   public boolean started = false;
   public Inventory() {
   }

   // Builds the default grid and restores the saved cells when the record belongs to the current hero.
   public final void loadGrid() {
      if(grid == null) {
         grid = new GridCell[2][5];

         for(int col = 0; col < 5; ++col) {
            grid[0][col] = new GridCell();
            grid[1][col] = new GridCell();
         }

         if(itemCounts[1] > 0) {
            grid[0][0].setCapacity(1, false);
         }

         if(itemCounts[2] > 0) {
            grid[0][1].setCapacity(2, false);
         }

         grid[0][2].setCapacity(0, false);
         grid[0][3].setCapacity(1);
         grid[0][4].setCapacity(4);
         grid[1][3].setCapacity(1);
         grid[1][4].setCapacity(4);
         char[] keyChars = "".toCharArray();
         keyChars[12] ^= 0x513;
         String recordName = CipherTableWorker.decrypt(keyChars, 117 << 16 | 0x5d81);
         byte[] data;
         if((data = RecordStoreHelper.readRecord(recordName)) != null) {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
            DataInputStream input = new DataInputStream(byteStream);

            try {
               String owner;
               if(!(owner = input.readUTF()).equals(GameCanvas.gameScreen.hero.name)) {
                  return;
               }

               for(int row = 0; row < grid.length; ++row) {
                  for(int col = 0; col < grid[row].length; ++col) {
                     GridCell cell;
                     cell = grid[row][col];
                     cell.type = input.readUnsignedByte();
                     byte capacity = input.readByte();
                     cell.locked = input.readBoolean();
                     if(cell.type == 2) {
                        cell.setCapacity(capacity);
                     } else {
                        cell.setCapacity(capacity, cell.locked);
                     }

                     Player.checksum = input.readByte();
                  }
               }

               input.close();
               return;
            } catch (IOException e) {
               return;
            }
         }
      }

   }

   public final String formatLevel() {
      StringBuffer buffer = new StringBuffer(String.valueOf(level / 10));
      char[] chars = "".toCharArray();
      chars[0] ^= 0x1292;
      buffer = buffer.append(CipherTableWorker.decrypt(chars, 5399 << 16 | 0x10b2)).append(level % 10);
      chars = "".toCharArray();
      chars[8] ^= 0x1827;
      return buffer.append(CipherTableWorker.decrypt(chars, 18227 << 16 | 0x78d5)).toString();
   }

   public static void addEntryIfAbsent(Notice entry) {
      for(int i = 0; i < notices.size(); ++i) {
         if(((Notice)notices.elementAt(i)).key.equals(entry.key)) {
            return;
         }
      }

      notices.addElement(entry);
   }

   public static String removeEntryByCode(short code) {
      Object found = null;

      for(int i = 0; i < notices.size(); ++i) {
         if(((Notice)notices.elementAt(i)).code == code) {
            String key = ((Notice)notices.elementAt(i)).key;
            notices.removeElementAt(i);
            return key;
         }
      }

      return "";
   }

   public final void update() {
      super.update();
      if(!ended && this.path != null) {
         Inventory self = this;
         // Advance one step along the queued path while standing close to the target.
         if(MathUtils.abs(posX - self.targetX) <= 3 && MathUtils.abs(self.posY - self.targetY) <= 3) {
            for(int step = self.path.length - 1 - self.pathIndex; step >= 0; --step) {
               if(self.path[step] > 0) {
                  byte tileX = (byte)(Player.originX + (self.path[step] >> 8));
                  byte tileY = (byte)(Player.originY + (self.path[step] & 255));
                  if(Player.phase != 2 && (self.facing == 1 || TileMap.hasLinks) && GameCanvas.gameScreen.tryStep((tileX << 4) + self.halfTile, (tileY << 4) + self.halfTile, self.facing)) {
                     self.path = null;
                     self.pathIndex = 0;
                     break;
                  }

                  if(GameCanvas.gameScreen.isOccupied((tileX << 4) + self.halfTile, (tileY << 4) + self.halfTile)) {
                     self.path = null;
                     break;
                  }

                  self.markTile((short)((tileX << 4) + self.halfTile), (short)((tileY << 4) + self.halfTile));
                  GameCanvas.gameScreen.markCell((short)((tileX << 4) + self.halfTile), (short)((tileY << 4) + self.halfTile));
                  self.path[step] = -1;
                  ++self.pathIndex;
                  break;
               }

               if(step == 0) {
                  self.path = null;
                  self.pathIndex = 0;
                  break;
               }
            }
         }

         this.blocked = false;
      }

      if(!this.started && System.currentTimeMillis() - Player.nextTick >= 0L) {
         Player.nextTick = System.currentTimeMillis() + Player.tickInterval;
         this.started = true;
         ActionSender.getInstance().trackPosition(this.posX, this.posY);
      }

      Inventory self = this;
      if(((BaseCanvas)GameCanvas.instance).hasPointerEvents() && Player.phase != 2) {
         if(self.pointerWasDown && !self.blocked && self.pointerState == 1) {
            int offsetX = 0;
            int offsetY = 0;
            if(self.facing == 2) {
               offsetX = -32;
            } else if(self.facing == 3) {
               offsetX = 32;
            }

            if(self.facing == 0) {
               offsetY = 32;
            } else if(self.facing == 1) {
               offsetY = -32;
            }

            if(Math.abs(self.posX - self.anchorX) >= 16 || Math.abs(self.posY - self.anchorY) >= 16) {
               if(GameCanvas.gameScreen.tryStep(self.posX + offsetX, self.posY + offsetY, self.facing)) {
                  self.path = null;
                  self.blocked = true;
                  return;
               }
            }
         }

         if(self.pointerState == 1) {
            self.pointerWasDown = true;
         } else {
            self.pointerWasDown = false;
         }

      }
   }

   public final String[] buildInfoLines(int index) {
      String[] lines = null;
      char[] chars;
      if(itemCounts[index] == -1) {
         lines = new String[2];
         chars = "".toCharArray();
         chars[13] ^= 0x3e3;
         lines[0] = CipherTableWorker.decrypt(chars, 26199 << 16 | 0x6807);
         chars = "".toCharArray();
         chars[10] ^= 0x6d8b;
         lines[1] = new StringBuffer(CipherTableWorker.decrypt(chars, 15904 << 16 | 0x3d33)).append(Tables.levels[index][1]).toString();
      } else if(itemCounts[index] == 0) {
         lines = new String[2];
         chars = "".toCharArray();
         chars[6] ^= 0x2699;
         lines[0] = CipherTableWorker.decrypt(chars, 27827 << 16 | 0x477);
         lines[1] = buildLine(index);
      } else if(!(InventoryPanel.getInstance()).isLocked()) {
         lines = new String[5];
         chars = "".toCharArray();
         chars[0] ^= 0x69c;
         StringBuffer buffer = (new StringBuffer(CipherTableWorker.decrypt(chars, 5444 << 16 | 0x6808))).append(Tables.lookupLong((byte)index, itemCounts[index]));
         chars = "".toCharArray();
         chars[0] ^= 0x7098;
         lines[0] = buffer.append(CipherTableWorker.decrypt(chars, 3576 << 16 | 0x1b97)).toString();
         buffer = new StringBuffer(String.valueOf(Tables.strings[battleType][index])).append(Tables.primaryValue(index, itemCounts[index]));
         chars = "".toCharArray();
         chars[12] ^= 0x6c2e;
         lines[1] = buffer.append(CipherTableWorker.decrypt(chars, 11420 << 16 | 0x7fa6)).toString();
         chars = "".toCharArray();
         chars[8] ^= 0x5bef;
         lines[2] = (new StringBuffer(CipherTableWorker.decrypt(chars, 10661 << 16 | 0x17d5))).append(Tables.getLimit((byte)index)).toString();
         chars = "".toCharArray();
         chars[3] ^= 0x3292;
         lines[3] = (new StringBuffer(CipherTableWorker.decrypt(chars, 1139 << 16 | 0x1e3))).append(Tables.secondaryValue(index, itemCounts[index])).toString();
         String levelLine;
         if(itemCounts[index] < 9) {
            chars = "".toCharArray();
            chars[4] ^= 0x3449;
            levelLine = (new StringBuffer(CipherTableWorker.decrypt(chars, 22462 << 16 | 0x5f68))).append(Tables.levels[index][itemCounts[index]]).toString();
         } else {
            levelLine = "";
         }

         lines[4] = levelLine;
      } else {
         // Row of the shared value table used for each battle type.
         byte[][] tableRows = new byte[][]{{1, 5}, {1, 2}, {3, 4, 5, 6}, {0, 1}, {0, 3}};
         chars = "".toCharArray();
         chars[5] ^= 0x3650;
         String secondaryLine = (new StringBuffer(CipherTableWorker.decrypt(chars, 24370 << 16 | 0xa30))).append(Tables.secondaryValue(index, itemCounts[index])).toString();
         switch(battleType) {
         case 0:
            if(index == 4) {
               lines = new String[4];
               chars = "".toCharArray();
               chars[3] ^= 0x203b;
               lines[0] = CipherTableWorker.decrypt(chars, 26009 << 16 | 0x2e22);
               chars = "".toCharArray();
               chars[17] ^= 0x2048;
               StringBuffer buffer = (new StringBuffer(CipherTableWorker.decrypt(chars, 18772 << 16 | 0x459e))).append(Tables.shortTable3[battleType][index][itemCounts[index]]);
               chars = "".toCharArray();
               chars[2] ^= 0x61c4;
               lines[1] = buffer.append(CipherTableWorker.decrypt(chars, 6675 << 16 | 0x5d3b)).toString();
               lines[2] = secondaryLine;
               String levelLine;
               if(itemCounts[index] < 9) {
                  chars = "".toCharArray();
                  chars[4] ^= 0x78f;
                  levelLine = (new StringBuffer(CipherTableWorker.decrypt(chars, 9553 << 16 | 0x4e6b))).append(Tables.levels[index][itemCounts[index]]).toString();
               } else {
                  levelLine = "";
               }

               lines[3] = levelLine;
            } else if(index == 5) {
               lines = new String[6];
               chars = "".toCharArray();
               chars[16] ^= 0x7987;
               lines[0] = CipherTableWorker.decrypt(chars, 2846 << 16 | 0x4b15);
               chars = "".toCharArray();
               chars[9] ^= 0x48be;
               lines[1] = CipherTableWorker.decrypt(chars, 5220 << 16 | 0x3c52);
               chars = "".toCharArray();
               chars[3] ^= 0x5d22;
               StringBuffer buffer = (new StringBuffer(CipherTableWorker.decrypt(chars, 26361 << 16 | 0x6828))).append(Tables.shortRows[tableRows[battleType][index - 4]][itemCounts[index]]);
               chars = "".toCharArray();
               chars[0] ^= 0x213d;
               lines[2] = buffer.append(CipherTableWorker.decrypt(chars, 17008 << 16 | 0x7e70)).toString();
               chars = "".toCharArray();
               chars[3] ^= 0x6cfe;
               buffer = (new StringBuffer(CipherTableWorker.decrypt(chars, 9471 << 16 | 0x4371))).append(Tables.shortTable3[battleType][index][itemCounts[index]]);
               chars = "".toCharArray();
               chars[13] ^= 0x101;
               lines[3] = buffer.append(CipherTableWorker.decrypt(chars, 1207 << 16 | 0x6b79)).toString();
               lines[4] = secondaryLine;
               String levelLine;
               if(itemCounts[index] < 9) {
                  chars = "".toCharArray();
                  chars[9] ^= 0x37d1;
                  levelLine = (new StringBuffer(CipherTableWorker.decrypt(chars, 14182 << 16 | 0x5463))).append(Tables.levels[index][itemCounts[index]]).toString();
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
               lines[0] = CipherTableWorker.decrypt(chars, 31610 << 16 | 0x69fb);
               chars = "".toCharArray();
               chars[0] ^= 0x688d;
               lines[1] = CipherTableWorker.decrypt(chars, 11517 << 16 | 0x514a);
               chars = "".toCharArray();
               chars[1] ^= 0x4321;
               StringBuffer buffer = (new StringBuffer(CipherTableWorker.decrypt(chars, 25613 << 16 | 0x5b24))).append(Tables.primaryValue(index, itemCounts[index]));
               chars = "".toCharArray();
               chars[7] ^= 0x61e4;
               lines[2] = buffer.append(CipherTableWorker.decrypt(chars, 22679 << 16 | 0x1e4c)).toString();
               String levelLine;
               if(itemCounts[index] < 9) {
                  chars = "".toCharArray();
                  chars[7] ^= 0x385e;
                  levelLine = (new StringBuffer(CipherTableWorker.decrypt(chars, 13826 << 16 | 0x20c5))).append(Tables.levels[index][itemCounts[index]]).toString();
               } else {
                  levelLine = "";
               }

               lines[3] = levelLine;
            } else if(index == 4) {
               lines = new String[4];
               chars = "".toCharArray();
               chars[2] ^= 0x5df4;
               StringBuffer buffer = (new StringBuffer(CipherTableWorker.decrypt(chars, 23893 << 16 | 0x214))).append(Tables.primaryValue(index, itemCounts[index]));
               chars = "".toCharArray();
               chars[12] ^= 0x6ae4;
               lines[0] = buffer.append(CipherTableWorker.decrypt(chars, 18204 << 16 | 0x6804)).toString();
               chars = "".toCharArray();
               chars[8] ^= 0x4108;
               buffer = (new StringBuffer(CipherTableWorker.decrypt(chars, 19955 << 16 | 0x1877))).append(Tables.shortRows[tableRows[battleType][index - 4]][itemCounts[index]]);
               chars = "".toCharArray();
               chars[0] ^= 0x6494;
               lines[1] = buffer.append(CipherTableWorker.decrypt(chars, 24510 << 16 | 0x2d2c)).toString();
               lines[2] = secondaryLine;
               String levelLine;
               if(itemCounts[index] < 9) {
                  chars = "".toCharArray();
                  chars[8] ^= 0x6d3d;
                  levelLine = (new StringBuffer(CipherTableWorker.decrypt(chars, 1780 << 16 | 0x7597))).append(Tables.levels[index][itemCounts[index]]).toString();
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
               lines[0] = CipherTableWorker.decrypt(chars, 19556 << 16 | 0x262f);
               chars = "".toCharArray();
               chars[7] ^= 0xc20;
               lines[1] = CipherTableWorker.decrypt(chars, 1263 << 16 | 0x4514);
               chars = "".toCharArray();
               chars[8] ^= 0x1f4;
               StringBuffer buffer = (new StringBuffer(CipherTableWorker.decrypt(chars, 16794 << 16 | 0x328f))).append(Tables.primaryValue(index, itemCounts[index]));
               chars = "".toCharArray();
               chars[2] ^= 0x6018;
               lines[2] = buffer.append(CipherTableWorker.decrypt(chars, 31756 << 16 | 0x2099)).toString();
               String levelLine;
               if(itemCounts[index] < 9) {
                  chars = "".toCharArray();
                  chars[11] ^= 0x447f;
                  levelLine = (new StringBuffer(CipherTableWorker.decrypt(chars, 27480 << 16 | 0x2e8d))).append(Tables.levels[index][itemCounts[index]]).toString();
               } else {
                  levelLine = "";
               }

               lines[3] = levelLine;
            } else if(index == 4) {
               lines = new String[4];
               chars = "".toCharArray();
               chars[0] ^= 0x27d6;
               StringBuffer buffer = (new StringBuffer(CipherTableWorker.decrypt(chars, 5787 << 16 | 0x7c22))).append(Tables.primaryValue(index, itemCounts[index]));
               chars = "".toCharArray();
               chars[1] ^= 0xeaf;
               lines[0] = buffer.append(CipherTableWorker.decrypt(chars, 18346 << 16 | 0x7393)).toString();
               chars = "".toCharArray();
               chars[0] ^= 0x59da;
               buffer = (new StringBuffer(CipherTableWorker.decrypt(chars, 21787 << 16 | 0x7718))).append(Tables.shortRows[tableRows[battleType][index - 4]][itemCounts[index]]);
               chars = "".toCharArray();
               chars[0] ^= 0x1227;
               lines[1] = buffer.append(CipherTableWorker.decrypt(chars, 21468 << 16 | 0xb10)).toString();
               lines[2] = secondaryLine;
               String levelLine;
               if(itemCounts[index] < 9) {
                  chars = "".toCharArray();
                  chars[7] ^= 0x4d9c;
                  levelLine = (new StringBuffer(CipherTableWorker.decrypt(chars, 24099 << 16 | 0x3a07))).append(Tables.levels[index][itemCounts[index]]).toString();
               } else {
                  levelLine = "";
               }

               lines[3] = levelLine;
            } else if(index == 6) {
               lines = new String[4];
               chars = "".toCharArray();
               chars[1] ^= 0x1f57;
               lines[0] = CipherTableWorker.decrypt(chars, 11654 << 16 | 0x64);
               chars = "".toCharArray();
               chars[5] ^= 0x304a;
               StringBuffer buffer = (new StringBuffer(CipherTableWorker.decrypt(chars, 20430 << 16 | 0x4716))).append(Tables.primaryValue(index, itemCounts[index]));
               chars = "".toCharArray();
               chars[1] ^= 0x1085;
               lines[1] = buffer.append(CipherTableWorker.decrypt(chars, 20064 << 16 | 0x1bed)).toString();
               lines[2] = secondaryLine;
               String levelLine;
               if(itemCounts[index] < 9) {
                  chars = "".toCharArray();
                  chars[3] ^= 0x2171;
                  levelLine = (new StringBuffer(CipherTableWorker.decrypt(chars, 5151 << 16 | 0x7df9))).append(Tables.levels[index][itemCounts[index]]).toString();
               } else {
                  levelLine = "";
               }

               lines[3] = levelLine;
            } else if(index == 7) {
               lines = new String[7];
               chars = "".toCharArray();
               chars[7] ^= 0x2b60;
               lines[0] = CipherTableWorker.decrypt(chars, 25663 << 16 | 0x654b);
               chars = "".toCharArray();
               chars[9] ^= 0x1424;
               lines[1] = CipherTableWorker.decrypt(chars, 4735 << 16 | 0x3328);
               chars = "".toCharArray();
               chars[7] ^= 0x52dd;
               lines[2] = CipherTableWorker.decrypt(chars, 20448 << 16 | 0x6b67);
               chars = "".toCharArray();
               chars[5] ^= 0x1a88;
               StringBuffer buffer = (new StringBuffer(CipherTableWorker.decrypt(chars, 12535 << 16 | 0x7a98))).append(Tables.primaryValue(index, itemCounts[index]));
               chars = "".toCharArray();
               chars[8] ^= 0x78aa;
               lines[3] = buffer.append(CipherTableWorker.decrypt(chars, 16686 << 16 | 0x18ce)).toString();
               chars = "".toCharArray();
               chars[7] ^= 0x5bc5;
               buffer = (new StringBuffer(CipherTableWorker.decrypt(chars, 26624 << 16 | 0x490e))).append(Tables.shortRows[tableRows[battleType][index - 4]][itemCounts[index]]);
               chars = "".toCharArray();
               chars[0] ^= 0x55f3;
               lines[4] = buffer.append(CipherTableWorker.decrypt(chars, 17686 << 16 | 0x109f)).toString();
               lines[5] = secondaryLine;
               String levelLine;
               if(itemCounts[index] < 9) {
                  chars = "".toCharArray();
                  chars[6] ^= 0x3c0;
                  levelLine = (new StringBuffer(CipherTableWorker.decrypt(chars, 6119 << 16 | 0x2e1))).append(Tables.levels[index][itemCounts[index]]).toString();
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
               lines[0] = CipherTableWorker.decrypt(chars, 25343 << 16 | 0x380);
               chars = "".toCharArray();
               chars[5] ^= 0x78bb;
               lines[1] = CipherTableWorker.decrypt(chars, 22060 << 16 | 0x61ea);
               chars = "".toCharArray();
               chars[1] ^= 0x3bc2;
               StringBuffer buffer = (new StringBuffer(CipherTableWorker.decrypt(chars, 29414 << 16 | 0x2e40))).append(Tables.primaryValue(index, itemCounts[index]));
               chars = "".toCharArray();
               chars[16] ^= 0x6f5e;
               lines[2] = buffer.append(CipherTableWorker.decrypt(chars, 21015 << 16 | 0x11bf)).toString();
               lines[3] = buildLine(index);
            } else if(index == 4) {
               lines = new String[6];
               chars = "".toCharArray();
               chars[8] ^= 0x1f34;
               lines[0] = CipherTableWorker.decrypt(chars, 19038 << 16 | 0x7add);
               chars = "".toCharArray();
               chars[4] ^= 0x1e24;
               lines[1] = CipherTableWorker.decrypt(chars, 11144 << 16 | 0x5b37);
               chars = "".toCharArray();
               chars[0] ^= 0x1070;
               lines[2] = CipherTableWorker.decrypt(chars, 19266 << 16 | 0x1a95);
               chars = "".toCharArray();
               chars[14] ^= 0x262c;
               StringBuffer buffer = (new StringBuffer(CipherTableWorker.decrypt(chars, 8652 << 16 | 0x79ca))).append(Tables.primaryValue(index, itemCounts[index]));
               chars = "".toCharArray();
               chars[7] ^= 0x4d86;
               lines[3] = buffer.append(CipherTableWorker.decrypt(chars, 10318 << 16 | 0x5cff)).toString();
               lines[4] = secondaryLine;
               lines[5] = buildLine(index);
            }
            break;
         case 4:
            if(index == 5) {
               lines = new String[3];
               chars = "".toCharArray();
               chars[19] ^= 0x5834;
               lines[0] = CipherTableWorker.decrypt(chars, 32067 << 16 | 0x4751);
               chars = "".toCharArray();
               chars[0] ^= 0x4d86;
               StringBuffer buffer = (new StringBuffer(CipherTableWorker.decrypt(chars, 28691 << 16 | 0x315d))).append(Tables.primaryValue(index, itemCounts[index]));
               chars = "".toCharArray();
               chars[10] ^= 0x603e;
               lines[1] = buffer.append(CipherTableWorker.decrypt(chars, 23686 << 16 | 0x7a9f)).toString();
               lines[2] = buildLine(index);
            } else if(index == 4) {
               lines = new String[5];
               chars = "".toCharArray();
               chars[8] ^= 0x2e8c;
               lines[0] = CipherTableWorker.decrypt(chars, 331 << 16 | 0x5d74);
               chars = "".toCharArray();
               chars[4] ^= 0x72f2;
               lines[1] = (new StringBuffer(CipherTableWorker.decrypt(chars, 3635 << 16 | 0x4ac2))).append(Tables.primaryValue(index, itemCounts[index])).toString();
               chars = "".toCharArray();
               chars[7] ^= 0x59c5;
               StringBuffer buffer = (new StringBuffer(CipherTableWorker.decrypt(chars, 1401 << 16 | 0xc42))).append(Tables.primaryValue(index, itemCounts[index]));
               chars = "".toCharArray();
               chars[0] ^= 0x286f;
               lines[2] = buffer.append(CipherTableWorker.decrypt(chars, 5870 << 16 | 0x145f)).toString();
               lines[3] = secondaryLine;
               lines[4] = buildLine(index);
            }
            break;
         default:
            break;
         }
      }

      return lines;
   }

   private static String buildLine(int index) {
      char[] chars = "".toCharArray();
      chars[9] ^= 0x4217;
      return (new StringBuffer(CipherWorker.decryptString(chars, 7145 << 16 | 0x6015))).append(Tables.levels[index][itemCounts[index]]).toString();
   }

   public final boolean tryDodge(int deltaX, int deltaY) {
      short startX = posX;
      if(deltaX != 0) {
         if(!TileMap.isBlocked(posX + deltaX, posY - 16, 2) && !TileMap.isBlocked(posX, posY - 16, 2)) {
            this.markTile(startX, (short)(posY - 16));
            return true;
         }

         if(!TileMap.isBlocked(posX + deltaX, posY + 16, 2) && !TileMap.isBlocked(posX, posY + 16, 2)) {
            this.markTile(startX, (short)(posY + 16));
            return true;
         }
      } else if(deltaY != 0) {
         if(!TileMap.isBlocked(posX - 16, posY + deltaY, 2) && !TileMap.isBlocked(posX - 16, posY, 2)) {
            this.markTile((short)(posX - 16), posY);
            return true;
         }

         if(!TileMap.isBlocked(posX + 16, posY + deltaY, 2) && !TileMap.isBlocked(posX + 16, posY, 2)) {
            this.markTile((short)(posX + 16), posY);
            return true;
         }
      }

      return false;
   }

   public static void clears() {
      grid = null;
      queueA = null;
      queueB = null;
      queueC = null;
      queueD = null;
      pieces = null;
      rawCodes = null;
   }

   static {
      Static.regClass(77);
      cinitclone();
   }

   public static void cinitclone() {
      queueA = new Vector();
      queueB = new Vector();
      queueC = new Vector();
      queueD = new Vector();
   }
}
