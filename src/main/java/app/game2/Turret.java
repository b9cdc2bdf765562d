/*
 * Drives a flying enemy drawn as a head with a twelve-point trail. The static block loads a marker
 * image, a sprite sheet and a frame table once, and clears() drops them. Each instance rides a
 * HomingShot: when the shot reaches its marker, the marker jumps to a random point near the
 * player. The head's direction picks one of eight poses, the trail samples the head every second
 * frame, and every 20 frames the head may fire at the player.
 */
package app.game2;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Turret extends Actor {

    /**
     * Per-frame source rectangles into spriteSheet, indexed by frame number.
     */
    private static ImageFrames spriteData;
    private static Image spriteSheet;
    private static Image markerImage;
    
    static {
        Static.regClass(83);
        cinitclone();
    }

    /**
     * Runs from the static block. An IOException is only printed, which leaves whatever had been
     * built so far.
     */
    public static void cinitclone() {
        spriteData = new ImageFrames();
        try {
            char[] markerName = "".toCharArray();
            markerName[1] ^= 0x1368;
            markerImage = Image.createImage(KeyThread.decryptChars(markerName, 0x06E156BD));
            char[] sheetName = "".toCharArray();
            sheetName[10] ^= 0x3b3a;
            spriteSheet = Image.createImage(KeyThread.decryptChars(sheetName, 0x7BA43E74));
            char[] tableName = "".toCharArray();
            tableName[13] ^= 0x384f;
            InputStream inputStream = "".getClass().getResourceAsStream(KeyThread.decryptChars(tableName, 0x72BA7FD3));
            // Frame table: a count, then id, x, y, width and height for each frame.
            byte n = (byte) inputStream.read();
            // n is a signed byte, so only a first byte of 0 to 127 gives a valid array size.
            spriteData.frameIds = new byte[n];
            spriteData.frameX = new byte[n];
            spriteData.frameY = new byte[n];
            spriteData.frameWidth = new byte[n];
            spriteData.frameHeight = new byte[n];
            for (int i = 0; i < n; i++) {
                // Each value is cast to byte, so positions and sizes above 127 wrap to negatives.
                spriteData.frameIds[i] = (byte) inputStream.read();
                spriteData.frameX[i] = (byte) inputStream.read();
                spriteData.frameY[i] = (byte) inputStream.read();
                spriteData.frameWidth[i] = (byte) inputStream.read();
                spriteData.frameHeight[i] = (byte) inputStream.read();
            }
        } catch (final IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Past head positions: index 0 is the newest and index 11 the oldest.
     */
    private short[] trailX;
    private short[] trailY;
    private HomingShot shot;
    private Actor2 player;
    private Actor2 target;
    /**
     * Body pose 0–7 is taken from the shot direction, and tailPhase from the direction of the
     * trail's end.
     */
    private int phase;
    private int tailPhase;
    /**
     * The eight-entry tables are indexed by phase or tailPhase and give draw offsets, frame
     * numbers and transforms. tailOffsetY and tailFrames stay all zero.
     */
    private byte[] offsetX;
    private byte[] offsetY;
    private byte[] tailOffsetX;
    private byte[] tailOffsetY;
    private byte[] bodyFrames;
    private byte[] bodyTransforms;
    private byte[] tailFrames;
    private byte[] tailTransforms;

    public Turret() {
        this.trailX = new short[12];
        this.trailY = new short[12];
        new Point();
        this.offsetX = new byte[]{5, 3, -1, -8, -8, 0, 0, 2};
        this.offsetY = new byte[]{-5, -8, -10, -7, -2, 0, 0, -3};
        this.tailOffsetX = new byte[]{-12, -6, 0, 10, 10, 7, 0, -8};
        this.tailOffsetY = new byte[8];
        this.bodyFrames = new byte[]{2, 3, 4, 3, 2, 1, 0, 1};
        this.bodyTransforms = new byte[]{0, 0, 0, 2, 2, 2, 0, 0};
        this.tailFrames = new byte[8];
        this.tailTransforms = new byte[]{4, 3, 3, 1, 7, 0, 0, 2};
        this.player = MainCanvas.menuScreen.player;
        // Starts 80 px left of and above the player, and fills every trail slot with that point so
        // the first frames draw no stray segments.
        this.x = (short) (this.player.x - 80);
        this.y = (short) (this.player.y - 80);
        for (int k = 0; k < this.trailX.length; ++k) {
            this.trailX[k] = this.x;
            this.trailY[k] = this.y;
        }
        this.target = new TargetMarker(this);
        (this.shot = new HomingShot()).boosted = true;
        this.shot.setAngle(20);
        // The shot first homes on the player, until its first arrival retargets it to the marker.
        this.shot.init(7, this.x, this.y, 7, this.player);
    }

    public final void update() {
        this.updateBase();
        this.shot.homeTowardTarget();
        // On arrival the shot is reset and sent to a marker placed at a random offset, starting 80
        // px left of and above the player.
        if (this.shot.done) {
            this.shot.done = false;
            this.shot.age = 0;
            this.target.x = (short) (this.player.x - 80 + Assets.random(160));
            this.target.y = (short) (this.player.y - 80 + Assets.random(160));
            this.shot.target = this.target;
        }
        // The shot owns the movement, and the turret copies its position.
        this.x = (short) (this.shot).x;
        this.y = (short) (this.shot).y;
        // For example, dir 7 gives phase 3. dir must stay below 16 so that phase indexes the
        // eight-entry tables.
        this.phase = (this.shot).dir / 2;
        // Tail direction comes from the oldest segment, between trail points 9 and 11.
        this.tailPhase = AnimatedEffect.indexForDistance(MathUtil.atan2(this.trailX[9] - this.trailX[11], -(this.trailY[9] - this.trailY[11]))) / 2;
        // The trail shifts only on even frames, so the twelve samples span about 24 frames of
        // motion.
        if (MainCanvas.frameCount % 2 == 0) {
            for (int i = this.trailX.length - 1; i > 0; --i) {
                this.trailX[i] = this.trailX[i - 1];
                this.trailY[i] = this.trailY[i - 1];
            }
            this.trailX[0] = this.x;
            this.trailY[0] = this.y;
        }
        // Every 20 frames, fire at the player when the head is nearer than the trail and roughly in line with it.
        if (MainCanvas.frameCount % 20 == 10) {
            // The -50 lifts the check points to where the head and trail are drawn, matching the
            // -50 in rendering.
            final int tailDistance = MathUtil.distance(this.player.x, this.player.y, this.trailX[2], this.trailY[2] - 50);
            final int headDistance = MathUtil.distance(this.player.x, this.player.y, this.x + this.offsetX[this.phase], this.y + this.offsetY[this.phase] - 50);
            final int tailAngle = MathUtil.atan2(this.player.x - this.trailX[2], -(this.player.y - (this.trailY[2] - 50)));
            final int headAngle = MathUtil.atan2(this.player.x - (this.x + this.offsetX[this.phase]), -(this.player.y - (this.y + this.offsetY[this.phase] - 50)));
            // For example, a tail distance of 120 against a head distance of 80, with angles of
            // 100 and 130, passes both tests because 30 < 50, so it fires.
            if (tailDistance > headDistance && MathUtil.abs(tailAngle - headAngle) < 50) {
                final int angle = MathUtil.atan2(this.trailX[2] - (this.x + this.offsetX[this.phase]), -(this.trailY[2] - 50 - (this.y + this.offsetY[this.phase] - 50)));
                // The shot starts 10 px from the head, opposite the direction toward trail point
                // 2, and carries that angle.
                GameScreen.spawnShot(4, this, this.player, this.x + this.offsetX[this.phase] + (-10 * MathUtil.cos(angle) >> 10), this.y + this.offsetY[this.phase] - 50 + (-(-10 * MathUtil.sin(angle)) >> 10), 0, (byte) 0, angle);
            }
        }
    }

    public final void render(final Graphics graphics) {
        // Markers sit at the oldest trail point, the other eleven trail points and the head, all
        // without the 50 px lift.
        graphics.drawImage(Turret.markerImage, this.trailX[11], this.trailY[11], 3);
        for (int i = 0; i < this.trailX.length - 1; ++i) {
            graphics.drawImage(Turret.markerImage, this.trailX[i], this.trailY[i], 3);
        }
        graphics.drawImage(Turret.markerImage, this.x, this.y, 3);
        if (underlays != null) {
            for (int i = 0; i < underlays.size(); ++i) {
                ((AnimatedSprite) underlays.elementAt(i)).drawAt(graphics, this.x, this.y);
            }
        }
        // The tail sprite is drawn at the oldest trail point, lifted 50 px.
        graphics.drawRegion(Turret.spriteSheet, Turret.spriteData.frameX[this.tailFrames[this.tailPhase]], Turret.spriteData.frameY[this.tailFrames[this.tailPhase]], Turret.spriteData.frameWidth[this.tailFrames[this.tailPhase]], Turret.spriteData.frameHeight[this.tailFrames[this.tailPhase]], this.tailTransforms[this.tailPhase], this.trailX[11] + this.tailOffsetX[this.tailPhase], this.trailY[11] + this.tailOffsetY[this.tailPhase] - 50, 3);
        // In phases 1–3 the trail is drawn over the body. In the other phases the body covers the
        // trail.
        if (this.phase == 1 || this.phase == 2 || this.phase == 3) {
            this.drawBody(graphics);
            this.drawTrail(graphics);
        }
        else {
            this.drawTrail(graphics);
            this.drawBody(graphics);
        }
        if (overlays != null) {
            for (int i = 0; i < overlays.size(); ++i) {
                ((AnimatedSprite) overlays.elementAt(i)).drawAt(graphics, this.x, this.y);
            }
        }
    }

    private void drawTrail(final Graphics graphics) {
        for (int i = 0; i < this.trailX.length - 1; ++i) {
            // Every trail point except the oldest uses frame 5 untransformed, so the table needs
            // at least six frames.
            graphics.drawRegion(Turret.spriteSheet, Turret.spriteData.frameX[5], Turret.spriteData.frameY[5], Turret.spriteData.frameWidth[5], Turret.spriteData.frameHeight[5], 0, this.trailX[i], this.trailY[i] - 50, 3);
        }
    }

    private void drawBody(final Graphics graphics) {
        graphics.drawRegion(Turret.spriteSheet, Turret.spriteData.frameX[this.bodyFrames[this.phase]], Turret.spriteData.frameY[this.bodyFrames[this.phase]], Turret.spriteData.frameWidth[this.bodyFrames[this.phase]], Turret.spriteData.frameHeight[this.bodyFrames[this.phase]], this.bodyTransforms[this.phase], this.x + this.offsetX[this.phase], this.y + this.offsetY[this.phase] - 50, 3);
    }

    /**
     * render needs these again, so cinitclone must run before the next draw.
     */
    public static void clears() {
        spriteData = null;
        spriteSheet = null;
        markerImage = null;
    }
}
