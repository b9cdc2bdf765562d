/*
 * Maps an ActorState's phase counter to an animType/animId pair and spawns effects and particles
 * through Effects at chosen phases. Each static step method reads phase but changes it only when
 * it resets timer, phase and animId at its final phase. The instance hooks are empty, and
 * getPriority returns 1, so subclasses can override them. The offset tables are static: cinitclone
 * fills them from the static initializer, and clears nulls them. Step methods that read a table
 * therefore work only while the tables are filled.
 */
package game2;

import java.util.Random;
import java.util.Vector;

public abstract class EffectRenderer
{
  public static int[] frameDelays;
  protected static byte[] auxA;
  protected static byte[] ringOffsets;
  protected static byte[] auxB;
  protected static byte[] auxC;
  private static byte[] deathX;
  private static byte[] deathY;
  private static byte[] dirX;
  private static byte[] dirY;
  private static byte[] attackX;
  private static byte[] attackY;

  static
  {
    Static.regClass(67);
    cinitclone();
  }

  public void onUnitsChanged(Vector units)
  {
  }

  public void onTargetChanged(Actor actor)
  {
  }

  public void onSelectionChanged(Vector selection)
  {
  }

  public void onTick(int tick)
  {
  }

  public int getPriority()
  {
    return 1;
  }

  /**
   * Timer, phase and animId are reset only when the state has no target, while animType becomes 4
   * in both cases.
   */
  public void setIdleState(ActorState state)
  {
    if (state.target == null) {
      state.timer = 0;
      state.phase = 0;
      state.animId = -1;
    }

    state.animType = 4;
  }

  /**
   * Phase 20 resets the state. Phases 16–19 give type 5 / id 7, 14–15 give 5/6, and 12–13 give
   * 4/5. Every other phase gives 4/4 and may add effects.
   */
  public static void stepAnimation(ActorState state, int mode)
  {
    if (state.phase == 20) {
      state.timer = 0;
      state.phase = 0;
      state.animId = 0;
    }
    else if ((state.phase == 17) || (state.phase == 16) || (state.phase == 18) || (state.phase == 19))
    {
      state.animType = 5;
      state.animId = 7;
    }
    else if ((state.phase == 15) || (state.phase == 14))
    {
      state.animType = 5;
      state.animId = 6;
    }
    else if ((state.phase == 13) || (state.phase == 12))
    {
      state.animType = 4;
      state.animId = 5;
    }
    else
    {
      state.animType = 4;
      state.animId = 4;
      // Below phase 6, particles sit 20 - phase pixels from the actor, so phase 0 places them 20
      // away and phase 5 places them 15 away. Mode 1 also needs a non-null target, because it adds
      // four particles around that target.
      if (state.phase < 6) {
        Effects.addParticle(state.x - (20 - state.phase), state.y - 4, 4);
        Effects.addParticle(state.x + (20 - state.phase), state.y - 4, 4);
        Effects.addParticle(state.x, state.y - 4 + (20 - state.phase), 4);
        if (mode == 1) {
          GameCanvas.gameScreen.effectTimer = 20;
          Effects.addParticle(state.target.x - (20 - state.phase), state.target.y - 4, 4);
          Effects.addParticle(state.target.x + (20 - state.phase), state.target.y - 4, 4);
          Effects.addParticle(state.target.x, state.target.y - 4 - (20 - state.phase), 4);
          Effects.addParticle(state.target.x, state.target.y - 4 + (20 - state.phase), 4);
        }
      }
      // Every third phase that reaches this branch (0, 3, 6, 9) adds effect 11 at the direction
      // offset.
      if (state.phase % 3 == 0)
        Effects.addEffect(state.x + dirX[state.dir], state.y + dirY[state.dir], 11);
    }
  }

  /**
   * The shared step runs first, and the hit is applied only at phase 13. nextInt() % 20 lies in
   * -19..19. With jitter, directions 0 and 1 keep only the horizontal offset and other directions
   * keep only the vertical one. Without jitter, both offsets are 0.
   */
  public final void drawHitEffect(ActorState state, boolean jitter, int divisor, int mode)
  {
    stepAnimation(state, mode);
    if (state.phase == 13) {
      Random random = new Random(System.currentTimeMillis());
      int offsetX = 0;
      int offsetY = 0;
      if (jitter)
        offsetY = offsetX = random.nextInt() % 20;
      if (((state.dir != 0) && (state.dir != 1)) || (!jitter)) {
        offsetX = 0;
      }
      else {
        offsetY = 0;
      }
      if (state.target != null) {
        // Only kind-1 targets are treated as Actor: effect 0 plays a normal hit and effect 2 a
        // special one. The flag becomes 2 for any non-null target.
        if (state.target.kind == 1) {
          if (state.effect == 0) {
            Effects.addEffect(state.target.x + offsetX, state.target.y - 10 + offsetY, 11);
            ((Actor)state.target).onHit();
          }
          else if (state.effect == 2) {
            Effects.addEffect(state.target.x + offsetX, state.target.y - 10 + offsetY, 12);
            ((Actor)state.target).onSpecialHit();
          }
        }
        state.target.flag = 2;
      }
      if (mode == 0) {
        Effects.addParticle(state.target.x - 10 + offsetX, state.target.y - 25 + offsetY, 14);
        Effects.addParticle(state.target.x + 10 + offsetX, state.target.y - 25 + offsetY, 14);
        Effects.addParticle(state.target.x + offsetX, state.target.y - 25 - 10 + offsetY, 14);
      }
      // Damage values of 0 and 2000000 show no number. Otherwise damage / divisor is shown, so 150
      // with divisor 3 shows 50, and divisor must be non-zero.
      if ((state.damage != 0) && (state.damage != 2000000)) {
        char[] damageChars = "".toCharArray();
        damageChars[0] ^= 0x2BF1;
        GameCanvas.gameScreen.showFloating(new StringBuffer(CipherWorker.decryptString(damageChars, 10393 << 16 | 0x60B1)).append(state.damage / divisor).toString(), 0, state.target.x, state.target.y - 15, -1, -2);
      }

      // Effect 0 and indices past the image table draw no image.
      if ((state.effect != 0) && (state.effect < Images.effectImages.length))
        GameCanvas.gameScreen.showFloating(Images.effectImages[state.effect], 0, state.target.x, state.target.y - 15, 2, -2);
    }
  }

  /**
   * Phase 15 resets the state. Phases 13–14 give 5/7, 11–12 give 5/6, and 9–10 give 4/5. Lower
   * phases and phases above 15 add effect 16 every fifth phase. Every seventh phase they add four
   * particles 30 - phase pixels from the death offset, so phase 7 places them 23 away.
   */
  public static void stepDeathAnimation(ActorState state)
  {
    if (state.phase == 15) {
      state.timer = 0;
      state.phase = 0;
      state.animId = 0;
    }
    else if ((state.phase == 14) || (state.phase == 13))
    {
      state.animType = 5;
      state.animId = 7;
    }
    else if ((state.phase == 12) || (state.phase == 11))
    {
      state.animType = 5;
      state.animId = 6;
    }
    else
    {
      if ((state.phase == 10) || (state.phase == 9)) {
        state.animType = 4;
        state.animId = 5;
      }
      else
      {
        if (state.phase % 5 == 0) {
          Effects.addEffect(state.x + deathX[state.dir], state.y + deathY[state.dir], 16);
        }
        if (state.phase % 7 == 0) {
          Effects.addParticle(state.x + deathX[state.dir] + 30 - state.phase, state.y + deathY[state.dir], 17);

          Effects.addParticle(state.x + deathX[state.dir] - 30 + state.phase, state.y + deathY[state.dir], 17);

          Effects.addParticle(state.x + deathX[state.dir], state.y + deathY[state.dir] + 30 - state.phase, 17);

          Effects.addParticle(state.x + deathX[state.dir], state.y + deathY[state.dir] - 30 + state.phase, 17);
        }

        state.animType = 4;
        state.animId = 4;
      }
    }
  }

  /**
   * Phase 16 resets the state. Phases 14–15 give 5/7, 12–13 give 5/6, and 10–11 give 4/5. Phases
   * 0–3 add effects and 4–7 add particles at successive attack offsets, while phases 8, 9 and
   * above 16 add nothing.
   */
  public static void stepMoveAnimation(ActorState state)
  {
    if (state.phase == 16) {
      state.timer = 0;
      state.phase = 0;
      state.animId = 0;
    }
    else if ((state.phase >= 14) && (state.phase < 16))
    {
      state.animType = 5;
      state.animId = 7;
    }
    else if ((state.phase == 13) || (state.phase == 12))
    {
      state.animType = 5;
      state.animId = 6;
    }
    else
    {
      if ((state.phase == 11) || (state.phase == 10)) {
        state.animType = 4;
        state.animId = 5;
      }
      else
      {
        if (state.phase < 4)
          Effects.addEffect(state.x + attackX[state.phase], state.y - 10 + attackY[state.phase], 15);
        else if (state.phase < 8) {
          Effects.addParticle(state.x + attackX[state.phase], state.y - 10 + attackY[state.phase], 15);
        }

        state.animType = 4;
        state.animId = 4;
      }
    }
  }

  /**
   * Phase 8 resets the state. Phases 6–7 reach the final else and give 5/7, 4–5 give 5/6, and 2–3
   * give 4/5. Phases 0–1, phases above 8 and negative phases give 4/4.
   */
  public static void stepHitAnimation(ActorState state)
  {
    if (state.phase == 8) {
      state.timer = 0;
      state.phase = 0;
      state.animId = 0;
    }
    else if ((state.phase < 6) || (state.phase >= 8))
    {
      if ((state.phase == 5) || (state.phase == 4)) {
        state.animType = 5;
        state.animId = 6;
      }
      else if ((state.phase == 3) || (state.phase == 2))
      {
        state.animType = 4;
        state.animId = 5;
      }
      else
      {
        state.animType = 4;
        state.animId = 4;
      }
    }
    else
    {
      state.animType = 5;
      state.animId = 7;
    }
  }

  /**
   * Phase 8 resets the state, using the same mapping as stepHitAnimation. Phases 6–7 are tested
   * explicitly here, and phases above 8 fall to 4/4.
   */
  public static void stepDamageAnimation(ActorState state)
  {
    if (state.phase == 8) {
      state.timer = 0;
      state.phase = 0;
      state.animId = 0;
    }
    else
    {
      if ((state.phase == 7) || (state.phase == 6)) {
        state.animType = 5;
        state.animId = 7;
      }
      else if ((state.phase == 5) || (state.phase == 4)) {
        state.animType = 5;
        state.animId = 6;
      }
      else if ((state.phase == 3) || (state.phase == 2))
      {
        state.animType = 4;
        state.animId = 5;
      }
      else
      {
        state.animType = 4;
        state.animId = 4;
      }
    }
  }

  /**
   * After this call, step methods that read a nulled table throw NullPointerException until
   * cinitclone runs again.
   */
  public static void clears()
  {
    frameDelays = null;
    auxA = null;
    ringOffsets = null;
    auxB = null;
    auxC = null;
    deathX = null;
    deathY = null;
    dirX = null;
    dirY = null;
    attackX = null;
    attackY = null;
  }

  public static void cinitclone()
  {
    frameDelays = new int[] { 3, 3, 3, 3, 4, 4, 5, 6, 7, 8, 8 };

    auxA = new byte[0];

    ringOffsets = new byte[] { -30, -30, -30, -30 };

    auxB = new byte[0];

    auxC = new byte[0];

    deathX = new byte[0];

    deathY = new byte[0];

    dirX = new byte[0];

    dirY = new byte[0];

    // The eight attack offsets step around an ellipse 30 pixels wide and 20 high, so phase 2 lands
    // at (0, 20) relative to (x, y - 10).
    attackX = new byte[] { -30, -15, 0, 15, 30, 15, 0, -15 };

    attackY = new byte[] { 0, 13, 20, 13, 0, -13, -20, -13 };
  }
}
