/*
 * Moves a projectile from a point 40 pixels above its launch position toward a Target, re-aiming
 * at the target's current position on each update. a() adds 6 to the distance travelled. Once that
 * distance exceeds the straight-line distance, a() plays the hit once: an effect, removal from
 * Effects.b_9, target.a_(), optional texts and a flash. a(Graphics) draws the projectile and three
 * animated particles at the travelled distance along the current angle. The static frame tables
 * are set by cinitclone and nulled by clears.
 */
package game2;

import javax.microedition.lcdui.Graphics;

// projectile
public final class Missile extends Sprite
{
	private Target target;
	/**
	 * Set once the hit has played; it stops the target tracking and keeps the hit branch from
	 * running twice.
	 */
	private boolean done = false;
	private int angle = 0;
	/**
	 * Distance from the origin to the aim point; the hit happens when elapsed passes it.
	 */
	private int limit;
	/**
	 * Distance travelled so far, grown by 6 on each update.
	 */
	private int elapsed;
	private int originX;
	private int originY;
	private int frames;
	/**
	 * Current animation frame of each of the three particles, advanced on every draw.
	 */
	private int[] frameOffsets;
	private boolean spawnFx = true;
	
	// texts shown at the target on hit
	public String[] messages;
	
	/**
	 * Selects the hit effect and the row of the particle frame tables.
	 */
	private int kind = 0;
	
	public boolean highlight = false;
	
	private static byte[][] frameIds;
	private static byte[][] frameSizes;
	private static byte[] frameCounts;
	
	static
	{
		Static.regClass(59);
		cinitclone();
	}
	
	public static void cinitclone()
	{
		frameIds = new byte[][] {};
		frameSizes = new byte[][] {};
		frameCounts = new byte[] {};
	}
	
	/**
	 * Starts 40 px above (x, y) and aims at the target; both messages start null and may be filled
	 * by the caller before the hit.
	 */
	public Missile(int x, int y, Target target, int kind, boolean h)
	{
		this.kind = kind;
		e = target.cK;
		f = target.cL - 10;
		originX = x;
		originY = y - 40;
		this.target = target;
		// minus because y grows downward
		angle = Trig.atan2Deg(target.cK - 10 - this.originX, -(target.cL - originY));
		
		limit = Trig.distance(originX, originY, target.cK - 10, target.cL);
		
		frameOffsets = new int[3];
		for (int c = 0; c < 3; c++)
		{
			// starting frame per particle
			frameOffsets[c] = Config.m(6);
		}
		
		messages = new String[2];
	}
	
	public final void a()
	{
		// recalculate angle and distance for a moving target on every frame
		angle = Trig.atan2Deg(e - originX, -(f - originY));
		limit = Trig.distance(originX, originY, e, f);
		
		// Speed is a fixed 6 per update, so a limit of 100 is passed on the 17th call, when
		// elapsed reaches 102.
		elapsed += 6;
		frames ++;
		
		// follow the target until the hit
		if (!done)
		{
			e = target.cK;
			f = target.cL - 10;
		}
		
		if (elapsed > limit && !done)
		{
			Effects.a(target.cK, target.cL - 10, 12);
			Effects.b_9.removeElement(this);
			
			target.a_();
			
			done = true;
			
			// Both texts appear 15 px above the hit point and differ only in the fifth argument, 1
			// or 2.
			if (messages[0] != null)
			{
				GameCanvas.gameScreen.a(messages[0], 0, e, f - 15, 1, 0xFFFFFFFE);
			}
			if (messages[1] != null)
			{
				GameCanvas.gameScreen.a(messages[1], 0, e, f - 15, 2, 0xFFFFFFFE);
			}
			
			if (spawnFx)
			{
				Effect flash = null;
				// Kind 1 gets the small flash. Any other kind gets the large one, and kind 2 also
				// drops an Item2 at the target, offset by EffectRenderer.d and e indexed by
				// target.D.
				if (kind == 1)
				{
					flash = new Effect(e, f, 4, 5, 14, 14, false, false);
				}
				else
				{
					flash = new Effect(e, f, 28, 3, 32, 31, true, false);
					
					if (kind == 2)
					{
						Item2 it = new Item2(target.cK + EffectRenderer.d[target.D], target.cL + EffectRenderer.e[target.D], target, target, (byte)5);
						it.o = highlight;
						Effects.b_9.addElement(it);
					}
				}
				
				Effects.a.addElement(flash);
			}
		}
	}
	
	/**
	 * Position is the origin plus elapsed along the current angle. The >> 10 treats the Trig
	 * values as fixed-point with 10 fractional bits, and y is negated for the downward screen
	 * axis: a sine of 512 with elapsed 60 gives offY -30.
	 */
	public final void a(Graphics g)
	{
		// fixed-point offsets along the flight direction
		int offX = elapsed * Trig.cos(Trig.normalize(angle)) >> 10;
		int offY = -(elapsed * Trig.sin(Trig.normalize(angle))) >> 10;
		
		g.drawImage(Config.j, originX + offX, originY + offY, 0x3);
		for (int c = 0; c < 3; c++)
		{
			// The particle's frame index is halved, so each frame shows for two draws, then scaled
			// by frameSizes[kind*2][1] to choose the source position.
			Config.a(g, frameIds[kind][0], 0, frameOffsets[c] / 2 * frameSizes[kind << 1][1], frameSizes[kind << 1][0], frameSizes[kind << 1][1], originX + offX + Config.m(10) - 5, originY + offY + Config.m(10) - 10, 3);
			frameOffsets[c] ++;
			
			// Wraps at frameCounts[kind], keeping offsets in 0..count-1.
			if (frameOffsets[c] >= frameCounts[kind]) frameOffsets[c] = 0;
		}
	}
	
	/**
	 * After this, drawing fails on the null tables until cinitclone runs again.
	 */
	public static void clears()
	{
		frameIds = null;
		frameSizes = null;
		frameCounts = null;
	}
}
