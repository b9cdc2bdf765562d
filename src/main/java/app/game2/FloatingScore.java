package app.game2;

import javax.microedition.lcdui.Graphics;

public final class FloatingScore extends Entity {

    private int posX;
    private int posY;
    private int speed;
    int value;
    private Actor2 owner;
    private int[] srcRect;

    public FloatingScore(final HandlerLc handler, final int x, final int y, final Actor2 owner) {

        this.speed = 5;
        this.srcRect = new int[] { 0, 0, 24, 24 };
        this.posX = MainCanvas.randomInt(x - 15, x + 15);
        this.posY = MainCanvas.randomInt(y - 20, y + 20);
        this.owner = owner;

    }

    public final void execute() {

        this.posY += this.speed;
        this.speed += 2;

        if (this.posY > this.owner.groundY - 15) {

            EffectLayer.effects.removeElement(this);

            EffectLayer.spawn(this.posX, this.posY - 5, 30);

        }

        if (this.value != 0) {

            final char[] prefix = "".toCharArray();
            prefix[0] ^= 0x3afa;
            MainCanvas.menuScreen.drawString(new StringBuffer(AesWorker.decode(prefix, 20882 << 16 | 0x7b42)).append(this.value).toString(), 0, this.posX, this.posY - 15, 1, -2);

        } else {

            final char[] zeroText = "".toCharArray();
            zeroText[2] ^= 0x5bc7;
            MainCanvas.menuScreen.drawString(AesWorker.decode(zeroText, 4378 << 16 | 0x5812), 0, this.posX, this.posY - 15, 1, -2);

        }

    }

    public final void paint(final Graphics g) {

        if (Assets.getImage(4) != null) {

            g.drawRegion(Assets.getImage(4), this.srcRect[0], this.srcRect[1], this.srcRect[2], this.srcRect[3], 5, this.posX, this.posY, 3);

        }

    }
}
