/*
 * Animates a damage marker that drops onto a point and then reports the damage as floating text.
 * It cycles four keyframes every update and waits a random delay. It then falls with growing speed
 * until it lands, moving from Effects.ticking to Effects.finished. On an odd frame after landing
 * it spawns effect 62, leaves Effects.finished and shows the damage value.
 */
package game2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FloatingDamageEffect extends Sprite {

    /**
     * Height above y in pixels, since paint draws at y - yOffset. The marker starts 120 pixels up
     * and ends at y.
     */
    private int yOffset = 120;
    private int damage;
    private byte index = 0;
    private byte speed = 5;
    private byte delay = 10;
    private byte tick;
    private byte[] keyframes = new byte[]{0, 1, 2, 3};

    public FloatingDamageEffect(int x, int y, int damage) {
        super();
        this.x = x;
        this.y = y;
        // Staggers the start of the fall so that markers created together do not drop in step.
        this.delay = (byte)GameCanvas.randomInt(5, 20);
        Sprite spr;
        (spr = new Sprite(x, y, 34)).layer = 3;
        Effects.add(spr);
        this.damage = damage;
    }

    public final void update() {
        this.tick++;
        // Wraps tick over keyframes 0 to 3, so index repeats 0,1,2,3.
        if(this.tick > this.keyframes.length - 1) {
            this.tick = 0;
        }

        this.index = this.keyframes[this.tick];
        if(this.delay > 0) {
            --this.delay;
        }

        // Each step moves by speed and then adds 8 to it. From 120 with speed 5 the offsets go
        // 115, 102, 81, 52, 15, then -30.
        if(this.delay <= 0 && this.yOffset > 0) {
            this.yOffset -= this.speed;
            this.speed += 8;
            // The overshoot to -30 is clamped to 0, and that landing moves the effect from the
            // ticking list to the finished list.
            if(this.yOffset < 0) {
                this.yOffset = 0;
                Effects.ticking.removeElement(this);
                Effects.finished.addElement(this);
            }
        }

        if(this.yOffset == 0) {
            // Only odd frame counters trigger the impact, so the landing can wait one frame.
            if(GameCanvas.frameCounter % 2 == 1) {
                Effects.spawnAt(this.x, this.y, 62);
                Effects.finished.removeElement(this);
                Player screen = GameCanvas.gameScreen;
                char[] cs = "".toCharArray();
                cs[1] ^= 0x3e76;
                screen.showText((new StringBuffer(CharDecoder.decode(cs, 26166 << 16 | 0x5f08))).append(this.damage).toString(), 0, this.x, this.y - 25, 1, -2);
            }
        }

    }


    public final void paint(Graphics g) {
        Image floatingDamage;
        if((floatingDamage = Config.getImage(61)) != null) {
            // Picks row index of image 61's vertical strip. Anchor 3 is HCENTER|VCENTER, so the
            // frame is centred on x and the current height.
            g.drawRegion(floatingDamage, 0, this.index * Sprite.heights[61], Sprite.widths[61], Sprite.heights[61], 0, this.x, this.y - this.yOffset, 3);
        }
    }
}
