/*
 * Runs a segmented creature that circles the player: a HomingMissile moves the head, and each time
 * it is flagged dead it is aimed at a fresh random point near the player. Past head positions
 * shift through twelve segment slots to form a trailing body, a shot toward the player may spawn
 * every twenty frames, and paint layers ground images, tail, segments and head from one sprite
 * sheet. The sheet, ground image and frame table are static, loaded by cinitclone from the static
 * initializer and released by clears.
 */
package game2;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TrailPainter extends Creature {

   /**
    * update revives this and retargets it whenever its dead flag is set; posX/posY and facing are
    * copied from it each update.
    */
   private HomingMissile motion;
   private static Image  sheetImage;
   private static Image  bodyImage;
   /**
    * Frame table shared by all instances; paint picks entries by index from the per-instance
    * region tables.
    */
   private static ImageFrames regionTable;
   /**
    * Twelve earlier head positions with segmentY; index 0 is the newest and 11 the oldest.
    */
   private short[]       segmentX;
   private short[]       segmentY;
   /**
    * FollowTarget whose position update overwrites with a random point near the player before each
    * new pursuit.
    */
   private Target        target;
   private Target        player;
   /**
    * Half of motion.cellIndex; indexes the eight-entry head tables, so cellIndex must stay below
    * 16.
    */
   private int           facing;
   /**
    * Per-facing head offsets from posX/posY with headOffsetY; update also uses them as the shot
    * origin.
    */
   private byte[]        headOffsetX;
   private byte[]        headOffsetY;
   /**
    * Per-facing regionTable entry for the head, with headPhases as the drawRegion transform.
    */
   private byte[]        headRegions;
   private byte[]        headPhases;
   /**
    * Per-angleIndex offset, region and transform of the tail sprite drawn at the oldest segment.
    */
   private byte[]        bodyOffsetX;
   private byte[]        bodyOffsetY;
   private byte[]        bodyPhases;
   private byte[]        bodyRegions;
   /**
    * Direction from segment 11 to segment 9 as FrameInfo's frame index halved; it selects the tail
    * tables.
    */
   private int           angleIndex;

   static {
      Static.regClass(83);
      cinitclone();
   }

   public static void cinitclone() {
      // Created before the try, so regionTable exists even when loading fails, though its arrays
      // then stay null.
      regionTable = new ImageFrames();

      try {
         char[] bodyName = "".toCharArray();
         bodyName[1] ^= 0x1368;
         bodyImage = Image.createImage(StringDecoder.decryptString(bodyName, 1761 << 16 | 0x56bd));
         char[] sheetName = "".toCharArray();
         sheetName[10] ^= 0x3b3a;
         sheetImage = Image.createImage(StringDecoder.decryptString(sheetName, 31652 << 16 | 0x3e74));
         Class stringClass = "".getClass();
         char[] tableName = "".toCharArray();
         tableName[13] ^= 0x384f;
         // The table is opened as a resource through String's class.
         InputStream stream = stringClass.getResourceAsStream(StringDecoder.decryptString(tableName, 29370 << 16 | 0x7fd3));
         // The first byte gives the number of five-byte entries that follow.
         byte count = (byte)stream.read();
         regionTable.ids = new byte[count];
         regionTable.srcX = new byte[count];
         regionTable.srcY = new byte[count];
         regionTable.widths = new byte[count];
         regionTable.heights = new byte[count];

         // each frame entry is five bytes: id, source x, source y, width, height
         for(int i = 0; i < count; ++i) {
            regionTable.ids[i] = (byte)stream.read();
            regionTable.srcX[i] = (byte)stream.read();
            regionTable.srcY[i] = (byte)stream.read();
            regionTable.widths[i] = (byte)stream.read();
            regionTable.heights[i] = (byte)stream.read();
         }
      } catch (IOException e) {
         // A read failure is only printed, leaving images or the table partly loaded.
         e.printStackTrace();
      }

   }

   /**
    * Builds the per-facing tables, places the creature 80 left of and 80 above the player, fills
    * every segment with that point so the trail starts collapsed, and launches the motion toward
    * the player itself.
    */
   public TrailPainter() {
      this.segmentX = new short[12];
      this.segmentY = new short[12];
      new GameTimer();
      // Entries not set stay 0; e.g. headOffsetX becomes {5, 3, -1, -8, -8, 0, 0, 2}.
      byte[] table;
      (table = new byte[8])[0] = 5;
      table[1] = 3;
      table[2] = -1;
      table[3] = -8;
      table[4] = -8;
      table[7] = 2;
      this.headOffsetX = table;
      (table = new byte[8])[0] = -5;
      table[1] = -8;
      table[2] = -10;
      table[3] = -7;
      table[4] = -2;
      table[7] = -3;
      this.headOffsetY = table;
      (table = new byte[8])[0] = -12;
      table[1] = -6;
      table[3] = 10;
      table[4] = 10;
      table[5] = 7;
      table[7] = -8;
      this.bodyOffsetX = table;
      // The tail sprite has no vertical offset at any angle.
      this.bodyOffsetY = new byte[8];
      (table = new byte[8])[0] = 2;
      table[1] = 3;
      table[2] = 4;
      table[3] = 3;
      table[4] = 2;
      table[5] = 1;
      table[7] = 1;
      this.headRegions = table;
      (table = new byte[8])[3] = 2;
      table[4] = 2;
      table[5] = 2;
      this.headPhases = table;
      // bodyRegions is all zero, so the tail always uses regionTable entry 0 and only its offset
      // and transform change.
      this.bodyRegions = new byte[8];
      (table = new byte[8])[0] = 4;
      table[1] = 3;
      table[2] = 3;
      table[3] = 1;
      table[4] = 7;
      table[7] = 2;
      this.bodyPhases = table;
      this.player = Game.hud.player;
      this.posX = (short)(this.player.posX - 80);
      this.posY = (short)(this.player.posY - 80);

      // Every slot starts at the spawn point, so the body unfolds from one spot.
      for(int i = 0; i < this.segmentX.length; ++i) {
         this.segmentX[i] = this.posX;
         this.segmentY[i] = this.posY;
      }

      this.target = new FollowTarget(this);
      this.motion = new HomingMissile();
      this.motion.straight = true;
      this.motion.setAngle(20);
      this.motion.launch(7, this.posX, this.posY, 7, this.player);
   }

   public final void update() {
      // Creature updates run before the motion moves.
      this.updateCreature();
      this.motion.update();
      // Reviving here keeps the creature moving forever; the next target is the player's position
      // minus 80 plus Assets.randomInt(160) on each axis.
      if (this.motion.dead) {
         this.motion.dead = false;
         this.motion.ticks = 0;
         this.target.posX = (short)(this.player.posX - 80 + Assets.randomInt(160));
         this.target.posY = (short)(this.player.posY - 80 + Assets.randomInt(160));
         this.motion.target = this.target;
      }

      this.posX = (short)this.motion.x;
      this.posY = (short)this.motion.y;
      this.facing = this.motion.cellIndex / 2;
      // Measured along the tail rather than from the head, so the tail sprite turns only after the
      // body has followed.
      this.angleIndex = FrameInfo.toFrameIndex(Trig.atan2Deg(this.segmentX[9] - this.segmentX[11], -(this.segmentY[9] - this.segmentY[11]))) / 2;
      // The trail shifts only on even frames, so twelve slots span about 24 frames; copying from
      // the end backward keeps each value from being overwritten before it moves, then slot 0
      // takes the head position.
      if (Game.frameCounter % 2 == 0) {
         for(int i = this.segmentX.length - 1; i > 0; --i) {
            this.segmentX[i] = this.segmentX[i - 1];
            this.segmentY[i] = this.segmentY[i - 1];
         }

         this.segmentX[0] = this.posX;
         this.segmentY[0] = this.posY;
      }

      // The shot check runs once every 20 frames, when frameCounter mod 20 is 10.
      if (Game.frameCounter % 20 == 10) {
         // The -50 lifts ground positions to the height the sprites are drawn at in paint, so both
         // distances use drawn positions.
         int segmentDistance = Trig.distance(this.player.posX, this.player.posY, this.segmentX[2], this.segmentY[2] - 50);
         int headDistance = Trig.distance(this.player.posX, this.player.posY, this.posX + this.headOffsetX[this.facing], this.posY + this.headOffsetY[this.facing] - 50);
         int segmentAngle = Trig.atan2Deg(this.player.posX - this.segmentX[2], -(this.player.posY - (this.segmentY[2] - 50)));
         int headAngle = Trig.atan2Deg(this.player.posX - (this.posX + this.headOffsetX[this.facing]), -(this.player.posY - (this.posY + this.headOffsetY[this.facing] - 50)));
         // Fires only when the player is farther from segment 2 than from the head and the two
         // directions to the player differ by less than 50, so the player lies on the head's side
         // away from the body.
         if (segmentDistance > headDistance && Trig.abs(segmentAngle - headAngle) < 50) {
            // shotAngle points from the head toward segment 2; the -10 factor places the spawn
            // point 10 units the other way, just ahead of the head.
            int shotAngle = Trig.atan2Deg(this.segmentX[2] - (this.posX + this.headOffsetX[this.facing]), -(this.segmentY[2] - 50 - (this.posY + this.headOffsetY[this.facing] - 50)));
            int offsetX = -10 * Trig.cos(shotAngle) >> 10;
            int offsetY = -(-10 * Trig.sin(shotAngle)) >> 10;
            Hud.spawn(4, this, this.player, this.posX + this.headOffsetX[this.facing] + offsetX, this.posY + this.headOffsetY[this.facing] - 50 + offsetY, 0, (byte)0, shotAngle);
         }
      }

   }

   public final void paint(Graphics graphics) {
      // Ground images go at the oldest segment, at segments 0 to 10 and at the head, before any
      // raised sprite, so the sprites cover them.
      graphics.drawImage(bodyImage, this.segmentX[11], this.segmentY[11], 3);

      int i;
      for(i = 0; i < this.segmentX.length - 1; ++i) {
         graphics.drawImage(bodyImage, this.segmentX[i], this.segmentY[i], 3);
      }

      graphics.drawImage(bodyImage, this.posX, this.posY, 3);
      if (this.bodyParts != null) {
         for(i = 0; i < this.bodyParts.size(); ++i) {
            ((AnimatedSprite)this.bodyParts.elementAt(i)).drawAt(graphics, this.posX, this.posY);
         }
      }

      graphics.drawRegion(sheetImage, regionTable.srcX[this.bodyRegions[this.angleIndex]], regionTable.srcY[this.bodyRegions[this.angleIndex]], regionTable.widths[this.bodyRegions[this.angleIndex]], regionTable.heights[this.bodyRegions[this.angleIndex]], this.bodyPhases[this.angleIndex], this.segmentX[11] + this.bodyOffsetX[this.angleIndex], this.segmentY[11] + this.bodyOffsetY[this.angleIndex] - 50, 3);
      // Facings 1 to 3 draw the head first so segments cover it; other facings draw segments first
      // so the head covers them.
      if (this.facing != 1 && this.facing != 2 && this.facing != 3) {
         this.drawSegments(graphics);
         this.drawHead(graphics);
      } else {
         this.drawHead(graphics);
         this.drawSegments(graphics);
      }

      if (this.overlays != null) {
         for(i = 0; i < this.overlays.size(); ++i) {
            ((AnimatedSprite)this.overlays.elementAt(i)).drawAt(graphics, this.posX, this.posY);
         }
      }

   }

   private void drawSegments(Graphics graphics) {
      for(int i = 0; i < this.segmentX.length - 1; ++i) {
         // Every segment uses regionTable entry 5 untransformed, raised by 50; slot 11 is skipped
         // because the tail sprite is drawn there.
         graphics.drawRegion(sheetImage, regionTable.srcX[5], regionTable.srcY[5], regionTable.widths[5], regionTable.heights[5], 0, this.segmentX[i], this.segmentY[i] - 50, 3);
      }

   }

   private void drawHead(Graphics graphics) {
      graphics.drawRegion(sheetImage, regionTable.srcX[this.headRegions[this.facing]], regionTable.srcY[this.headRegions[this.facing]], regionTable.widths[this.headRegions[this.facing]], regionTable.heights[this.headRegions[this.facing]], this.headPhases[this.facing], this.posX + this.headOffsetX[this.facing], this.posY + this.headOffsetY[this.facing] - 50, 3);
   }

   /**
    * Drops the static sheet, ground image and table; paint needs them again, and cinitclone
    * reloads them.
    */
   public static void clears() {
      regionTable = null;
      sheetImage = null;
      bodyImage = null;
   }
}
