/*
 * Sprite that lays a trail from a start point to an end point, one waypoint per run call, then
 * marks itself finished and may show damage text. The constructor splits the path into evenly
 * spaced points. Each run after the first spawns a pair of effect sprites with frames 52 and 51 at
 * the current point, and the last call adds a pair at the exact end point.
 */
package game2;

public final class TrailEffect2 extends Sprite {
    private int[] xs;
    private int[] ys;
    private int dx;
    private int dy;
    private int step;
    private int endX;
    private int endY;
    private Target target;

    public TrailEffect2(int x0, int y0, int x1, int y1, Target target) {
        super();
        this.target = null;
        this.target = target;
        this.posX = x0;
        this.posY = y0;
        this.endX = x1;
        this.endY = y1;
        this.dx = this.endX - this.posX;
        this.dy = this.endY - this.posY;
        Trig.atan2Deg(this.dx, this.dy);
        // one segment per roughly 30 px of travel, at least two
        int segments = (Math.abs(this.dx) + Math.abs(this.dy)) / 30;
        if(segments < 2) {
            segments = 2;
        }

        this.xs = new int[segments];
        this.ys = new int[segments];
        int i;
        for(i = 0; i < segments; ++i) {
            this.xs[i] = this.posX + i * this.dx / segments;
            this.ys[i] = this.posY + i * this.dy / segments;
        }
    }

    private static void spawn(int x, int y, int frame) {
        Effects.add(new Sprite(x, y, frame));
    }

    public final void run() {
        // Step 0 is the start point, so nothing is spawned on the first call.
        if(this.step >= 1) {
            TrailEffect2.spawn(this.xs[this.step] + 3, this.ys[this.step] + 15, 52);
            TrailEffect2.spawn(this.xs[this.step], this.ys[this.step], 51);
        }

        if(this.step < this.xs.length) {
            ++this.step;
        }

        // Once step reaches the length it is pulled back to the last slot, which is overwritten
        // with the end point, so the final pair lands exactly there.
        if(this.step >= this.xs.length) {
            this.step = this.xs.length - 1;
            this.xs[this.step] = this.endX;
            this.ys[this.step] = this.endY;
            TrailEffect2.spawn(this.xs[this.step] + 3, this.ys[this.step] + 15, 52);
            TrailEffect2.spawn(this.xs[this.step], this.ys[this.step], 51);
            this.finished = true;
            // No text appears when there is no target, when damage is 0, or when damage equals the
            // value 0x1E8480.
            if((this.target != null) && (this.target.damage != 0) && (this.target.damage != 0x1E8480)) {
                Player screen = GameCanvas.gameScreen;
                char[] prefix = "".toCharArray();
                prefix[0] ^= 0xf2d;
                // The text is placed at the target's screenX, at 15 px above the bottom edge given
                // by screenY + height.
                screen.addFloatingText(new StringBuffer(CipherWorker.decryptString(prefix, 22827 << 16 | 0x1cfa)).append(this.target.damage).toString(), 0, this.target.screenX, this.target.screenY + this.target.height - 15, 1, -2);
            }
        }
    }
}
