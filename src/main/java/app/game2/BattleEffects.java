/*
 * Drives frame-by-frame battle animations: each update method reads actor.frame, sets actor.state
 * and actor.animation for the current phase, spawns effects through Effects, and at a final frame
 * zeroes actionId, frame and animation to end the action. The offset tables are shared static
 * state, filled by cinitclone from the static initializer and nulled by clears. updateStrike runs
 * updateCharge and adds hit resolution on frame 13.
 */
package app.game2;

import java.util.Random;
import java.util.Vector;

public abstract class BattleEffects {

  public static int[] frameCounts;

  protected static byte[] offsetX;

  protected static byte[] offsetY;

  protected static byte[] hitX;

  protected static byte[] hitY;

  /**
   * Per-direction offset of the point where updateCast spawns its effects.
   */
  private static byte[] castX;

  private static byte[] castY;

  /**
   * Per-direction offset of the spark that updateCharge spawns.
   */
  private static byte[] sparkX;

  private static byte[] sparkY;

  /**
   * Eight points on an ellipse, 30 across and 20 up or down from center, indexed by frame in
   * updateCircle.
   */
  private static byte[] ringX;

  private static byte[] ringY;

  public static void cinitclone() {
    frameCounts = new int[] { 3, 3, 3, 3, 4, 4, 5, 6, 7, 8, 8 };
    offsetX = new byte[] {};
    offsetY = new byte[] { -30, -30, -30, -30 };
    hitX = new byte[] {};
    hitY = new byte[] {};
    castX = new byte[] {};
    castY = new byte[] {};
    sparkX = new byte[] {};
    sparkY = new byte[] {};
    ringX = new byte[] { -30, -15, 0, 15, 30, 15, 0, -15 };
    ringY = new byte[] { 0, 13, 20, 13, 0, -13, -20, -13 };
  }

  /**
   * With no target the action is cancelled and animation set to -1; state becomes 4 either way.
   */
  public void begin(Actor3 actor) {
    if (actor.target == null) {
      actor.actionId = 0;
      actor.frame = 0;
      actor.animation = -1;
    }
    actor.state = 4;
  }

  public void bind(Actor actor) {}

  public void collect(Vector list) {}

  public void release(Vector list) {}

  public int getCount() {
    return 1;
  }

  public void setValue(int value) {}

  /**
   * Frames 0-11 wind up (state 4, animation 4), 12-13 use animation 5, 14-15 and 16-19 switch to
   * state 5 with animations 6 and 7, and frame 20 ends the action.
   */
  public static void updateCharge(Actor3 actor, int mode) {
    if (actor.frame == 20) {
      actor.actionId = 0;
      actor.frame = 0;
      actor.animation = 0;
      return;
    }
    if (actor.frame == 17 || actor.frame == 16 || actor.frame == 18 || actor.frame == 19) {
      actor.state = 5;
      actor.animation = 7;
    } else if (actor.frame == 15 || actor.frame == 14) {
      actor.state = 5;
      actor.animation = 6;
    } else if (actor.frame == 13 || actor.frame == 12) {
      actor.state = 4;
      actor.animation = 5;
    } else {
      actor.state = 4;
      actor.animation = 4;
      // Frames 0-5 spawn particles 20 - frame pixels out, e.g. 20 at frame 0 and 15 at frame 5;
      // mode 1 also shakes the screen and repeats this around the target.
      if (actor.frame < 6) {
        Effects.addParticle(actor.posX - (20 - actor.frame),
            actor.posY - 4, 4);
        Effects.addParticle(actor.posX + (20 - actor.frame),
            actor.posY - 4, 4);
        Effects.addParticle(actor.posX, actor.posY - 4 + (20 - actor.frame), 4);
        if (mode == 1) {
          MainCanvas.screen.shake = 20;
          Effects.addParticle(actor.target.posX - (20 - actor.frame),
              actor.target.posY - 4, 4);
          Effects.addParticle(actor.target.posX + (20 - actor.frame),
              actor.target.posY - 4, 4);
          Effects.addParticle(actor.target.posX, actor.target.posY - 4 - (20 - actor.frame), 4);
          Effects.addParticle(actor.target.posX, actor.target.posY - 4 + (20 - actor.frame), 4);
        }
      }
      // Spark at wind-up frames 0, 3, 6 and 9.
      if (actor.frame % 3 == 0) {
        Effects.add(actor.posX + sparkX[actor.direction], actor.posY + sparkY[actor.direction], 11);
      }
    }
  }

  public final void updateStrike(Actor3 actor, boolean jitter, int divisor, int mode) {
    updateCharge(actor, mode);
    if (actor.frame == 13) {
      final Random random = new Random(System.currentTimeMillis());
      int dx = 0;
      int dy = 0;
      if (jitter) {
        // The remainder keeps nextInt's sign, so the jitter lies in -19..19; directions 0 and 1
        // keep it only horizontally, the others only vertically.
        dx = random.nextInt() % 20;
        dy = dx;
      }
      if (actor.direction == 0 || actor.direction == 1) {
        if (jitter) {
          dy = 0;
        }
      } else if (jitter) {
        dx = 0;
      }
      if (actor.target != null) {
        // Only kind-1 targets get an impact: hitType 0 uses effect 11 and playHit, hitType 2 uses
        // effect 12 and playGuard; hurtState is set for any target.
        if (actor.target.kind == 1) {
          if (actor.hitType == 0) {
            Effects.add(actor.target.posX + dx, actor.target.posY - 10 + dy, 11);
            ((Actor) actor.target).playHit();
          } else if (actor.hitType == 2) {
            Effects.add(actor.target.posX + dx, actor.target.posY - 10 + dy, 12);
            ((Actor) actor.target).playGuard();
          }
        }
        actor.target.hurtState = 2;
      }
      if (mode == 0) {
        Effects.addParticle(actor.target.posX - 10 + dx,
            actor.target.posY - 25 + dy, 14);
        Effects.addParticle(actor.target.posX + 10 + dx,
            actor.target.posY - 25 + dy, 14);
        Effects.addParticle(actor.target.posX + dx,
            actor.target.posY - 25 - 10 + dy, 14);
      }
      // Damage 0 and 2000000 show no number; otherwise integer division applies, e.g. 450 / 100
      // shows 4.
      if (actor.damage != 0 && actor.damage != 2000000) {
        final GameScreen screen = MainCanvas.screen;
        final char[] chars = "".toCharArray();
        chars[0] ^= 0x2bf1;
        screen.addText(new StringBuffer(KeyThread.decode(chars, 10393 << 16 | 0x60b1)).append(actor.damage / divisor).toString(), 0, actor.target.posX,
            actor.target.posY - 15, -1, -2);
      }
      // A nonzero hitType inside Notice.messages adds that message as a second floating text.
      if (actor.hitType != 0 && actor.hitType < Notice.messages.length) {
        MainCanvas.screen.addText(Notice.messages[actor.hitType], 0, actor.target.posX,
            actor.target.posY - 15, 2, -2);
      }
    }
  }

  /**
   * Frames 0-8 wind up, 9-10 use animation 5, 11-12 and 13-14 use state 5 with animations 6 and 7,
   * and frame 15 ends the cast.
   */
  public static void updateCast(Actor3 actor) {
    if (actor.frame == 15) {
      actor.actionId = 0;
      actor.frame = 0;
      actor.animation = 0;
      return;
    }
    if (actor.frame == 14 || actor.frame == 13) {
      actor.state = 5;
      actor.animation = 7;
    } else if (actor.frame == 12 || actor.frame == 11) {
      actor.state = 5;
      actor.animation = 6;
    } else if (actor.frame == 10 || actor.frame == 9) {
      actor.state = 4;
      actor.animation = 5;
    } else {
      if (actor.frame % 5 == 0) {
        Effects.add(actor.posX + castX[actor.direction], actor.posY + castY[actor.direction], 16);
      }
      // At frames 0 and 7, four particles sit 30 - frame pixels from the cast point along each
      // axis: 30, then 23.
      if (actor.frame % 7 == 0) {
        Effects.addParticle(actor.posX + castX[actor.direction] + 30 - actor.frame,
            actor.posY + castY[actor.direction], 17);
        Effects.addParticle(actor.posX + castX[actor.direction] - 30 + actor.frame,
            actor.posY + castY[actor.direction], 17);
        Effects.addParticle(actor.posX + castX[actor.direction], actor.posY + castY[actor.direction] + 30
            - actor.frame, 17);
        Effects.addParticle(actor.posX + castX[actor.direction], actor.posY + castY[actor.direction] - 30
            + actor.frame, 17);
      }
      actor.state = 4;
      actor.animation = 4;
    }
  }

  /**
   * Ends at frame 16; the wind-up walks the ring by frame, using Effects.add for points 0-3,
   * addParticle for points 4-7, and nothing at frames 8 and 9.
   */
  public static void updateCircle(Actor3 actor) {
    if (actor.frame == 16) {
      actor.actionId = 0;
      actor.frame = 0;
      actor.animation = 0;
      return;
    }
    if (actor.frame >= 14 && actor.frame < 16) {
      actor.state = 5;
      actor.animation = 7;
    } else if (actor.frame == 13 || actor.frame == 12) {
      actor.state = 5;
      actor.animation = 6;
    } else if (actor.frame == 11 || actor.frame == 10) {
      actor.state = 4;
      actor.animation = 5;
    } else {
      if (actor.frame < 4) {
        Effects.add(actor.posX + ringX[actor.frame], actor.posY - 10 + ringY[actor.frame],
            15);
      } else if (actor.frame < 8) {
        Effects.addParticle(actor.posX + ringX[actor.frame], actor.posY - 10 + ringY[actor.frame], 15);
      }
      actor.state = 4;
      actor.animation = 4;
    }
  }

  /**
   * Ends at frame 8, with two frames per animation 4-7 and state 5 from frame 4; same result as
   * updateQuick frame for frame.
   */
  public static void updateShort(Actor3 actor) {
    if (actor.frame == 8) {
      actor.actionId = 0;
      actor.frame = 0;
      actor.animation = 0;
      return;
    }
    if (actor.frame >= 6 && actor.frame < 8) {
      actor.state = 5;
      actor.animation = 7;
    } else if (actor.frame == 5 || actor.frame == 4) {
      actor.state = 5;
      actor.animation = 6;
    } else if (actor.frame == 3 || actor.frame == 2) {
      actor.state = 4;
      actor.animation = 5;
    } else {
      actor.state = 4;
      actor.animation = 4;
    }
  }

  public static void updateQuick(Actor3 actor) {
    if (actor.frame == 8) {
      actor.actionId = 0;
      actor.frame = 0;
      actor.animation = 0;
      return;
    }
    if (actor.frame == 7 || actor.frame == 6) {
      actor.state = 5;
      actor.animation = 7;
    } else if (actor.frame == 5 || actor.frame == 4) {
      actor.state = 5;
      actor.animation = 6;
    } else if (actor.frame == 3 || actor.frame == 2) {
      actor.state = 4;
      actor.animation = 5;
    } else {
      actor.state = 4;
      actor.animation = 4;
    }
  }

  /**
   * After this, any update method that reads a table throws NullPointerException until cinitclone
   * runs again.
   */
  public static void clears() {
    frameCounts = null;
    offsetX = null;
    offsetY = null;
    hitX = null;
    hitY = null;
    castX = null;
    castY = null;
    sparkX = null;
    sparkY = null;
    ringX = null;
    ringY = null;
  }

  static {
    Static.regClass(67);
    cinitclone();
  }
}
