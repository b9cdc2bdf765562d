/*
 * A timed status effect on an actor, chosen by its type code. The constructor applies the effect,
 * update does per-tick work and undoes the effect once its duration in whole seconds has passed,
 * and render draws it. Type 0 locks the menu screen, 1 drains coins under an animation, 2 draws a
 * ring of colored dashes, 3 and 4 draw a recolored snapshot of the actor, and 5 halves speed. On
 * expiry the effect removes itself from world.effects.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Effect2 extends Entity
{
  private Actor2 world;
  private int startTime; //In seconds.
  public int duration; //In seconds.

  private int lastTick; //In seconds.
  private Animation sprite;
  private int[] colors;

  private Image image;
  private short savedSpeed;

  public Effect2(short type, int duration, Actor2 world) 
  {
    this.world = world;
    this.h = type;
    this.duration = duration;
    this.startTime = (int)(System.currentTimeMillis() / 1000);
    switch (type)
    {
      case 0:
	//If the owner of the Actor is the current player, then it is him that
	//should be locked, otherwise this Effect is removed.
	if (world.ownerId == MainCanvas.menuScreen.player.ownerId)
        {
          MainCanvas.menuScreen.locked = true;
        }
        else //Remove this Effect.
        {
          // For an actor not owned by the local player, the effect drops itself from the actor's
          // list at once, so it does no locking.
          world.effects.removeElement(this);
        }
	break;
      case 1:
	// Starts one second back because update needs more than one elapsed second, so the first
	// deduction comes one second after creation instead of two.
	this.lastTick = (int)(System.currentTimeMillis() / 1000) - 1;
	this.sprite = new Animation(world.x, world.y - 17, 22);
	break;
      case 2:
	this.colors = new int[] {};
	break;
      case 3:
      case 4:
	int[] colors = null;
	if (h == 3)
          colors = new int[] {};
        else 
          colors = new int[] {};
	image = Image.createImage(50, 105);
	Graphics g = image.getGraphics();
	g.setColor(0xffff00dd);
	g.fillRect(0, 0, 50, 105);

	// Draw the target.
	g.translate(-world.x + 25, -world.y + 105 - 5);
	world.render(g);

        // Recolor the target.
	image = Assets.applyFilter(image);
	int[] img = new int[50 * 105];
	image.getRGB(img, 0, 50, 0, 0, 50, 105);
	int step = 1864135;
	for (int i = 0; i < img.length; i++) 
        {
          if (img[i] == 0xffffff)
            continue;
          // The pixel value divided by step, made non-negative by Trig.abs, picks the palette
          // entry.
          img[i] = colors[Trig.abs(img[i] / step)];
	}
	image = Image.createRGBImage(img, 50, 105, true);
	world.flashing = true;
	break;
      case 5:
	savedSpeed = world.speed;
	world.speed = (short)(world.speed / 2);
	break;
    }
  }

  public final void update()
  {
    if (h == 1)
    {
      this.sprite.advance();
      this.sprite.setPosition(world.x, world.y - 17);
      // Uses whole seconds and needs more than 1 elapsed, so after the first deduction each
      // 1000-coin charge comes two seconds apart; the balance is then clamped at 0.
      if (((System.currentTimeMillis() / 1000) - lastTick) > 1) 
      {
        lastTick = (int)(System.currentTimeMillis() / 1000);
        world.coins -= 1000;
        char[] cs = "".toCharArray();
        cs[0] ^= 0x1b13;
        MainCanvas.menuScreen.addText(StringDecoder.decode(cs, 28185 << 16 | 0x5b33), 4, world.x, world.y - 40, 0, -1);
        if (world.coins < 0) 
        {
          world.coins = 0;
        }
      }
    }
    
    // Expires once elapsed whole seconds exceed duration, so a duration of 5 ends on the first
    // update at least 6 seconds after start.
    if (((System.currentTimeMillis() / 1000) - startTime) > duration)
    {
      switch (h)
      {
      case 0:
        MainCanvas.menuScreen.locked = false;
	break;
      case 3:
      case 4:
	world.flashing = false;
        break;
      case 5:
        // Restores the saved value instead of doubling, since halving loses odd values (7 / 2 =
        // 3).
        world.speed = savedSpeed;
	break;
      default:
	break;
      }
      
      world.effects.removeElement(this);
    }
  }

  public final void render(Graphics g)
  {
    switch (h)
    {
      case 1:
        sprite.render(g);
        break;
      case 2:
        for (int i = 0, dx, dy; i < 12; i++) 
        {
          // Twelve dashes at 30-degree steps. Shifting right by 10 divides by 1024, scaling Trig's
          // result down to a radius of 8 pixels.
          dx = (8 * Trig.cos(i * 30)) >> 10;
          dy = -(8 * Trig.sin(i * 30)) >> 10;
          g.setColor(colors[Assets.nextIndex(5)]);
          g.fillRect(world.x + dx, (world.y - world.height) + 4 + dy, 1, 5);
        }
        break;
      case 3:
      case 4:
	// Drawn bottom-centered at y + 5, matching the offset used for the snapshot, so the copy lines
	// up over the actor.
	g.drawImage(image, world.x, world.y + 5, Graphics.HCENTER | Graphics.BOTTOM);
        break;
      default:
	break;      
    }
  }
}
