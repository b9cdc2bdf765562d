/*
 * Steers a projectile toward an Actor2 target: init sets its position, an angle from one of four
 * directions and a speed from the static table, then each homeTowardTarget call turns, speeds up
 * and moves it until done is set.
 */
package app.game2;

public final class HomingShot {
    public int x;
    public int y;
    private short speed;
    private int angle;
    public boolean done;
    public Actor2 target;
    private static short[] speedTable;
    public int dirX;
    int age;
    public int dir;
    private int velX;
    private int velY;
    public int dirY;
    public boolean boosted;

    static {
        Static.regClass(47);
        cinitclone();
    }

    public static void cinitclone() {
        speedTable = new short[]{};
    }

    public HomingShot() {
        this.dir = 0;
        this.boosted = false;
        this.done = false;
    }

    /**
     * Velocity depends on both speed and angle and is recomputed here with the same formula that
     * init and each homing step use.
     */
    public final void setAngle(int angle) {
        this.angle = angle;
        this.velX = this.speed * Trig.cos(angle) >> 10;
        this.velY = this.speed * Trig.sin(angle) >> 10;
    }

    public final void init(int action, int x, int y, int dir, Actor2 target) {
        this.x = x;
        this.y = y;
        this.target = target;
        switch (dir) {
            case 0:
                this.angle = 90;
                break;
            case 1:
                this.angle = 270;
                break;
            case 2:
                this.angle = 180;
                break;
            case 3:
                this.angle = 0;
                break;
        }

        // Action 20 uses the same speed entry as action 2.
        if (action == 20) {
            action = 2;
        }

        // Speed is the table entry times 256, stored in a short; for example, entry 4 gives 1024.
        this.speed = (short) (256 * speedTable[action]);
        this.age = 0;
        this.velX = this.speed * Trig.cos(this.angle) >> 10;
        this.velY = this.speed * Trig.sin(this.angle) >> 10;
    }

    public final void homeTowardTarget() {
        if (this.target == null) {
            this.done = true;
        } else {
            int dx = this.target.posX - this.x;
            int dy = this.target.posY - (this.target.height >> 1) - this.y;
            ++this.age;
            // The shot ends when the target is within 16 units on both axes or after 60 steps,
            // whichever comes first.
            if (Trig.abs(dx) < 16 && Trig.abs(dy) < 16 || this.age > 60) {
                this.done = true;
            } else {
                int desiredAngle = Trig.atan2(dx, dy);
                // steer at most 15 degrees per step toward the target
                if (Math.abs(desiredAngle - this.angle) < 90 || dx * dx + dy * dy > 4096) {
                    if (Math.abs(desiredAngle - this.angle) < 15) {
                        this.angle = desiredAngle;
                    } else if (desiredAngle - this.angle >= 0 && desiredAngle - this.angle < 180 || desiredAngle - this.angle < -180) {
                        this.angle = Trig.normalizeAngle(this.angle + 15);
                    } else {
                        this.angle = Trig.normalizeAngle(this.angle - 15);
                    }
                }

                // Unless boosted, speed grows by 1024 per step while under 8192; for example, 256
                // reaches 8448 after eight steps.
                if (!this.boosted && this.speed < 8192) {
                    this.speed = (short) (this.speed + 1024);
                }

                this.velX = this.speed * Trig.cos(this.angle) >> 10;
                this.velY = this.speed * Trig.sin(this.angle) >> 10;
                // The addition happens before the shift, so the move is (dx + velX) >> 10.
                this.x += dx + this.velX >> 10;
                this.y += dy + this.velY >> 10;
                // Facing comes from the angle of this step with y negated, and dirX and dirY are
                // looked up by that index.
                this.dir = AnimatedEffect.indexForDistance(Trig.atan2(dx + this.velX >> 10, -(dy + this.velY >> 10)));
                this.dirX = AnimatedEffect.frameRowTable[this.dir];
                this.dirY = AnimatedEffect.frameOffsets[this.dir];
            }
        }
    }

    /**
     * After this call, init fails until cinitclone rebuilds the table.
     */
    public static void clears() {
        speedTable = null;
    }
}
