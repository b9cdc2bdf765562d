/*
 * Attack behaviour that advances an actor's shooting animation one stage per setIdle call and, at
 * stage 3, fires at every target in the Vector last passed to onBatch. An undirected launcher asks
 * GameScreen to spawn effect 5 for each target. A directed launcher builds one Projectile per
 * target, with optional labels, and adds it to the shared effects list. Shots start from the
 * actor's position shifted by the offsets for its facing.
 */
package app.game2;

import java.util.Vector;

public final class ProjectileLauncher extends BattleEffects {

   private boolean  directed;
   /**
    * onBatch replaces this with the caller's Vector. Until then it is empty, so setIdle fires at
    * nothing.
    */
   private Vector   targets = new Vector();


   public ProjectileLauncher(boolean directed) {
      this.directed = directed;
   }

   public final void onBatch(Vector targets) {
      this.targets = targets;
   }

   /**
    * Stage 18 resets to stage 0 and frame 0. Stages below 2 show frame 4, stages 2 and 3 frame 5,
    * stages 4 and 5 frame 6 of type 5, and stages 6 to 17 frame 7 of type 5. The stage then
    * increments, so the reset at 18 leads to stage 1 on the next call.
    */
   public final void setIdle(Actor3 actor) {
      actor.animType = 4;
      if(actor.stage == 18) {
         actor.timer = 0;
         actor.stage = 0;
         actor.frame = 0;
      } else if(actor.stage < 6 || actor.stage >= 18) {
         if(actor.stage == 5 || actor.stage == 4) {
            actor.animType = 5;
            actor.frame = 6;
         } else if(actor.stage == 3 || actor.stage == 2) {
            actor.animType = 4;
            actor.frame = 5;
         } else {
            actor.animType = 4;
            actor.frame = 4;
         }
      } else {
         actor.animType = 5;
         actor.frame = 7;
      }

      // The shot is released on the fourth stage of the animation.
      if(actor.stage == 3) {
         if(!this.directed) {
            for(int i = 0; i < this.targets.size(); ++i) {
               GameScreen.spawnEffect(5, actor, (Actor2)this.targets.elementAt(i), actor.x + facingOffsetX[actor.facing], actor.y + facingOffsetY[actor.facing], actor.value, actor.iconIndex);
            }
         } else {
            for(int i = 0; i < this.targets.size(); ++i) {
               Actor2 target = (Actor2)this.targets.elementAt(i);
               Projectile projectile = new Projectile(actor.x + facingOffsetX[actor.facing], actor.y + facingOffsetY[actor.facing], actor, target, (byte)4);
               // The value label is left out when the value is 0 or 2000000.
               if(actor.value != 0 && actor.value != 2000000) {
                  char[] chars = "".toCharArray();
                  chars[0] ^= 0x1eb5;
                  projectile.labels[0] = (new StringBuffer(CharDecoder.decode(chars, 17896 << 16 | 0x6502))).append(actor.value).toString();
               }

               // The second label is set only when iconIndex is nonzero and a valid index into
               // Notice.texts.
               if(actor.iconIndex != 0 && actor.iconIndex < Notice.texts.length) {
                  projectile.labels[1] = Notice.texts[actor.iconIndex];
               }

               // Added to unnamed.Effects.list rather than to a list in this class, so projectiles
               // outlive the launcher's own state.
               unnamed.Effects.list.addElement(projectile);
            }
         }
      }

      ++actor.stage;
   }

   public final void onBind(Actor actor) {}
}
