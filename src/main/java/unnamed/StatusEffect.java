/*
 * Applies a timed effect to an actor. The constructor starts the effect according to its kind, and
 * update runs each tick to apply periodic damage. Once the duration in whole seconds has passed,
 * update restores what the start changed and removes the effect from the owner's effects. draw
 * renders the visible kinds around the owner.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class StatusEffect extends Sprite {
	private Actor owner;
	private int startTime;
	public int duration;
	private int lastTick;
	private Image sprite;
	private int[] colors;
	private short savedValue;
	private LoopingIcon animation;

    public StatusEffect(short effectKind, int duration, Actor owner) {
        this.owner = owner;
        this.kind = effectKind;
        this.duration = duration;
        this.startTime = (int)(System.currentTimeMillis() / 1000L);
        switch (effectKind) {
            case 0:
                // Kind 0 pauses the menu screen only when the owner's score matches the player's;
                // for any other actor the effect removes itself at once.
                if (owner.score == GameScreen2.menuScreen.player.score) GameScreen2.menuScreen.paused2 = true;
                else owner.effects.removeElement(this);
                break;
            case 1:
                // Setting lastTick one second back makes the first drain fall on the next whole
                // second: started at 100, it drains at 101, then 103 and 105.
                this.lastTick = ((int)(System.currentTimeMillis() / 1000L) - 1);
                this.animation = new LoopingIcon(owner.posX, owner.posY - 17, 22);
                break;
            case 2:
                this.colors = new int[] {};
                break;
            case 3:
            case 4:
                // draw the owner off-screen, then map its pixels onto a colour table
                int[] palette;
                if (effectKind == 3) palette = new int[] {};
                else palette = new int[] {};
                this.sprite = Image.createImage(50, 105);
                Graphics graphics = this.sprite.getGraphics();
                graphics.setColor(-65315);
                graphics.fillRect(0, 0, 50, 105);
                // Puts the owner's position at x 25, y 100 of the 50 by 105 image; draw reverses
                // this by anchoring the image's bottom centre at posY + 5.
                graphics.translate(-owner.posX + 25, -owner.posY + 105 - 5);
                owner.draw(graphics);
                this.sprite = GameAssets.recolorImage(this.sprite);
                int[] pixels = new int[5250];
                this.sprite.getRGB(pixels, 0, 50, 0, 0, 50, 105);
                int divisor = 1864135;
                for (int i = 0; i < pixels.length; i++)
                    if (pixels[i] != 16777215) pixels[i] = palette[TrigUtil.abs((pixels[i] / divisor))];
                this.sprite = Image.createRGBImage(pixels, 50, 105, true);
                // Stays set until update clears it when the effect expires.
                owner.hidden = true;
                break;
            case 5:
                this.savedValue = owner.speed;
                // Integer halving: speed 7 becomes 3, and the saved 7 is restored on expiry.
                owner.speed = ((short)(owner.speed / 2));
        }
    }

    public final void update() {
        if (this.kind == 1) {
            this.animation.update();
            this.animation.setPosition(this.owner.posX, this.owner.posY - 17);
            if (System.currentTimeMillis() / 1000L - this.lastTick > 1L) {
                this.lastTick = ((int)(System.currentTimeMillis() / 1000L));
                this.owner.energy -= 1000;
                GameScreen screen = GameScreen2.menuScreen;
                char[] popupChars = "".toCharArray();
                popupChars[0] ^= 0x1b13;
                screen.addPopup(LayoutWorker.decodeString(popupChars, 28185 << 16 | 0x5b33), 4, this.owner.posX, this.owner.posY - 40, 0, -1);
                // Energy is clamped at zero after each 1000-point drain.
                if (this.owner.energy < 0) this.owner.energy = 0;
            }
        }
        // Expiry needs strictly more than duration seconds: started at 100 with duration 5, the
        // effect ends at second 106.
        if (System.currentTimeMillis() / 1000L - this.startTime > this.duration) {
            switch (this.kind) {
                case 0:
                    GameScreen2.menuScreen.paused2 = false;
                    break;
                case 3:
                case 4:
                    this.owner.hidden = false;
                    break;
                case 5:
                    this.owner.speed = this.savedValue;
            }
            this.owner.effects.removeElement(this);
        }
    }

    public final void draw(Graphics graphics) {
        switch (this.kind) {
            case 1:
                this.animation.draw(graphics);
                break;
            case 2:
                for (int i = 0; i < 12; i++) {
                    // Twelve sparks at 30-degree steps on a radius of 8. The shift divides by
                    // 1024, and the sine term is negated because screen y grows downward.
                    int j = 8 * TrigUtil.cos(i * 30) >> 10;
                    int k = -(8 * TrigUtil.sin(i * 30)) >> 10;
                    // A colour is picked afresh for every spark on every draw.
                    graphics.setColor(this.colors[GameAssets.randomInt(5)]);
                    graphics.fillRect(this.owner.posX + j, this.owner.posY - this.owner.offsetY + 4 + k, 1, 5);
                }
                break;
            case 3:
            case 4:
                // Anchor 33 is HCENTER | BOTTOM, which lines the recoloured copy up with where the
                // owner stood.
                graphics.drawImage(this.sprite, this.owner.posX, this.owner.posY + 5, 33);
        }
    }
}
