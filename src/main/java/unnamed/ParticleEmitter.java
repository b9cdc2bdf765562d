/*
 * Particle effect that loads one image from a resource archive when it is built and then scatters
 * EmitterParticle objects into the shared Effects.particles list. onEnter and onExit replace the
 * list of targets. Each initState call returns early while the enemy's tileY is 0. On every third
 * animStep it spawns six particles around each GameObject in that list, or around the enemy's own
 * target when the list is empty.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ParticleEmitter extends AnimationEffects
{
	
	private Vector items;
	Image image;

	public ParticleEmitter(int type)
	{
		super();
		this.items = new Vector();
		char[] cs = "".toCharArray();
		cs[8] ^= 0x245f;
		// The archive is opened before loadImage and released right after it, so the image has to
		// be read inside that window.
		ResourceArchive.open(CipherTableWorker.decryptString(cs, 4003 << 16 | 0x237d));
		char[] cs1 = "".toCharArray();
		cs1[3] ^= 0x3cd7;
		this.image = ResourceArchive.loadImage(CipherTableWorker.decryptString(cs1, 26742 << 16 | 0xb74));
		ResourceArchive.releaseInstance();
	}

	public final void onEnter(Vector items)
	{
		this.items = items;
	}

	public final void onExit(Vector items)
	{
		this.items = items;
	}

	public final void onBind(Enemy enemy)
	{
	}

	public final void initState(Enemy2 enemy)
	{
		super.initState(enemy);
		if (enemy.tileY == 0)
		{
			return;
		}
		else
		{
			AnimationEffects.updateHit(enemy);
			if (enemy.animStep % 3 == 0)
			{
				if (this.items.size() > 0)
				{
					int i;
					for (i = 0; true; ++i)
					{
						if (i >= this.items.size())
						{
							break;
						}
						else
						{
							EmitterParticle particle;
							GameObject target = (GameObject)this.items.elementAt(i);
							int j;
							for (j = 0; true; ++j)
							{
								if (j >= 6)
								{
									break;
								}
								else
								{
									// Each particle is offset from the target by randomInt(50)
									// minus 25, so a draw of 10 places it at posX - 15 and posY -
									// 15 for that axis.
									particle = new EmitterParticle(this, target.posX - 25 + GameAssets.randomInt(50), target.posY - 25 + GameAssets.randomInt(50));
									Effects.particles.addElement(particle);
								}
							}
						}
					}
				}
				else
				{
					int i = 0;
					EmitterParticle particle;
					for (i = 0; true; ++i)
					{
						if (i >= 6)
						{
							break;
						}
						else
						{
							particle = new EmitterParticle(this, enemy.target.posX - 25 + GameAssets.randomInt(50), enemy.target.posY - 25 + GameAssets.randomInt(50));
							Effects.particles.addElement(particle);
						}
					}
				}
			}
			
			// The step counter advances only on calls that get past the tileY check, so spawns
			// happen when animStep is 0, 3, 6 and so on.
			++enemy.animStep;
		}
	}
}
