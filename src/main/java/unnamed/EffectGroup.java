/*
 * Runs a multi-target effect that is timed by an enemy's animation step. onEnter and onExit both
 * refill targets by looking up each participant's score through the menu screen. initState is then
 * called once per tick: it chooses pose and frame from owner.animStep and spawns a small effect on
 * some steps. At step 9 it builds a trail through the targets and applies hits to those that
 * cannot move. The targets, the last recorded position and the reused trail are state kept across
 * these calls.
 */
package unnamed;

import java.util.Vector;

public final class EffectGroup extends AnimationEffects
{
     /**
      * Actors found by rebuildTargets, read only at step 9 of initState.
      */
     private Vector targets;
     /**
      * Owner position recorded on the most recent even step of the default branch, so the trail
      * built at step 9 starts from the position taken at step 8.
      */
     private int lastX;
     private int lastY;
     /**
      * Only compared with 4, and that result is passed to Path.build as its flag.
      */
     private int mode;
     /**
      * Created on first use, then cleared and refilled each time step 9 runs.
      */
     private Path trail;

     public EffectGroup(int mode) {
		this.targets = new Vector();
		this.mode = mode;
	}

	public final void onEnter(Vector participants)
    {
        rebuildTargets(participants);
    }

        public final void onExit(Vector participants)
    {
        rebuildTargets(participants);
    }

    /**
     * Entries whose score finds no actor are dropped, so targets can be shorter than source; an
     * empty source leaves targets empty.
     */
    private void rebuildTargets(Vector source)
    {
        targets.removeAllElements();
        for (int i = 0; i < source.size(); i++)
        {
            Actor entry = (Actor)source.elementAt(i);
            GameObject resolved;
            if ((resolved = GameScreen2.menuScreen.findActor(entry.score)) != null)
            {
                targets.addElement(resolved);
            }
        }
    }

    public final void onBind(Enemy owner)
    {
    }

        public final void initState(Enemy2 owner)
    {
        owner.pose = 4;
        // Step 16 zeroes tileY, animStep and frameIndex, and the increment at the end then leaves
        // animStep at 1. Steps 14 and 15 give frame 7, 12 and 13 give frame 6, 10 and 11 give
        // frame 5, and any other step gives frame 4.
        if (owner.animStep == 16)
        {
            owner.tileY = 0;
            owner.animStep = 0;
            owner.frameIndex = 0;
        } else if (owner.animStep >= 14 && owner.animStep < 16)
        {
            owner.pose = 5;
            owner.frameIndex = 7;
        } else if (owner.animStep == 13 || owner.animStep == 12)
        {
            owner.pose = 5;
            owner.frameIndex = 6;
        } else if (owner.animStep == 11 || owner.animStep == 10)
        {
            owner.pose = 4;
            owner.frameIndex = 5;
        } else
        {
            if (owner.animStep % 2 == 0)
            {
                lastX = owner.posX;
                lastY = owner.posY;
                Effects.spawn(owner.posX, owner.posY - 40, 3);
            }
            owner.pose = 4;
            owner.frameIndex = 4;
        }
        // at step 9 the trail is built and the hits are applied
        if (owner.animStep == 9)
        {
            if (trail == null)
            {
                trail =  new Path();
            }
            trail.clear();
            for (int i = 0; i < targets.size(); i++)
            {
                Actor entry = (Actor)targets.elementAt(i);
                trail.points.addElement( new Point(entry.posX, entry.posY));
            }
            // The path is built and queued in Effects.paths only when at least one target exists.
            if (trail.points.size() > 0)
            {
                trail.build(trail.points,  new Point(lastX, lastY - 40), mode == 4);
                Effects.paths.addElement(trail);
            }
            for (int i = 0; i < targets.size(); i++)
            {
                try
                {
                    // Only targets whose canMove returns false get popups and onHit. An exception
                    // on one target is printed, and the loop goes on to the next target.
                    if (!((Actor)targets.elementAt(i)).canMove())
                    {
                        Actor entry = (Actor)targets.elementAt(i);
                        // No damage popup is shown for 0 or for 2000000.
                        if (owner.damage != 0 && owner.damage != 2000000)
                        {
                            char[] cs = "".toCharArray();
                            cs[0] ^= 0x90e;
                            GameScreen2.menuScreen.addPopup(new StringBuffer(CipherTableWorker.decryptString(cs, 32289 << 16 | 0x1253)).append(owner.damage).toString(), 0, entry.posX, entry.posY - 15, 1, -2);
                        }
                        // iconIndex must be nonzero and a valid index into MessageEntry.messages.
                        if (owner.iconIndex != 0 && owner.iconIndex < MessageEntry.messages.length)
                        {
                            GameScreen2.menuScreen.addPopup(MessageEntry.messages[(int)owner.iconIndex], 0, entry.posX, entry.posY - 15, 2, -2);
                        }
                        entry.onHit();
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        // Runs on every call, including after the reset at step 16.
        owner.animStep++;
    }
}
