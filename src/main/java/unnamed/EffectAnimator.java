/*
 * Animates a ranged attack: after the base step logic and updateBeam, step 9 either fires
 * multiplier attack effects that split the damage, or, for a nonzero variant, queues one
 * floating-text effect with the damage and message. multiplier comes from getLevel reading
 * frameDelays at tier, and frame indexes the static offset tables; clears nulls those tables and
 * initStatics rebuilds them.
 */
package unnamed;

public final class EffectAnimator extends AnimationEffects {
   private int tier;
   private int variant;
   private byte multiplier;
   private byte frame;
   private static byte[] offsetX;
   private static byte[] offsetY;
   public static short[][] frameDelays2;

   public static void clears() {
      offsetX = null;
      offsetY = null;
      frameDelays2 = null;
   }

   static {
      Static.regClass(87);
      initStatics();
   }

   /**
    * Frame 0 adds no offset, frames 1-2 add 20 to x, 3-4 add 20 to y, and 5-8 add 20 to both; only
    * row 3 of frameDelays2 holds values.
    */
   public static void initStatics() {
      byte[] offsets = new byte[9];
      offsets[1] = 20;
      offsets[2] = 20;
      offsets[5] = 20;
      offsets[6] = 20;
      offsets[7] = 20;
      offsets[8] = 20;
      offsetX = offsets;
      offsets = new byte[9];
      offsets[3] = 20;
      offsets[4] = 20;
      offsets[5] = 20;
      offsets[6] = 20;
      offsets[7] = 20;
      offsets[8] = 20;
      offsetY = offsets;
      short[][] table = new short[4][];
      short[] row = new short[0];
      table[0] = row;
      row = new short[0];
      table[1] = row;
      row = new short[0];
      table[2] = row;
      row = new short[12];
      row[1] = 135;
      row[2] = 225;
      row[4] = 135;
      row[5] = 225;
      row[7] = 135;
      row[8] = 225;
      row[9] = 135;
      row[10] = 225;
      row[11] = 225;
      table[3] = row;
      frameDelays2 = table;
   }

   public EffectAnimator(int tier) {
      super();
      this.multiplier = 1;
      this.variant = 0;
      this.setTier(tier);
   }

   public final void setTier(int tier) {
      this.tier = tier;
   }

   public final int getLevel() {
      // Cached as a byte so initState can divide damage and count shots by it.
      this.multiplier = (byte)frameDelays[this.tier];
      return frameDelays[this.tier];
   }

   public final void initState(Enemy2 unit) {
      super.initState(unit);
      if(unit.tileY != 0) {
         // Step 16 resets frame so the next volley starts again at offset index 0.
         if(unit.animStep == 16) {
            this.frame = 0;
         }

         updateBeam(unit);
         if(unit.animStep == 9) {
            try {
               if(this.variant == 0) {
                  GameScreen.addAttackEffect(4, unit, unit.target, unit.posX + magicOffsetX[unit.direction] + offsetX[this.frame], unit.posY + magicOffsetY[unit.direction] + offsetY[this.frame], unit.damage != 2000000?unit.damage / this.multiplier:unit.damage, unit.iconIndex, frameDelays2[unit.direction][this.frame]);
                  ++this.frame;
                  // Step 8 plus the increment below gives 9, so the next call fires again; with
                  // multiplier 3 and damage 90 this fires three effects of 30 at frames 0, 1 and
                  // 2.
                  if(this.frame < this.multiplier) {
                     unit.animStep = 8;
                  }
               } else {
                  GameUtil text = new GameUtil(unit.posX, unit.posY + 30, unit.target, 2, true);
                  // Tiers 1 to 6 leave the text unflipped; tier 0 or 7 and above flip it.
                  if(this.tier > 0 && this.tier < 7) {
                     text.flipped = false;
                  } else {
                     text.flipped = true;
                  }

                  char[] chars;
                  if(unit.damage != 0 && unit.damage != 2000000) {
                     String[] texts = text.texts;
                     chars = "".toCharArray();
                     chars[0] ^= 14261;
                     texts[0] = (new StringBuffer(CipherWorker.decodeString(chars, 28780 << 16 | 3014))).append(unit.damage).toString();
                  }

                  if(unit.iconIndex != 0 && unit.iconIndex < MessageEntry.messages.length) {
                     text.texts[1] = MessageEntry.messages[unit.iconIndex];
                  }

                  Effects.list.addElement(text);
               }
            } catch (Exception ignored) {
               // a failed effect does not stop the animation
            }
         }

         ++unit.animStep;
      }
   }

   public final void onBind(Enemy enemy) {
   }
}
