/*
 * Drives a multi-hit spell inside a battle: each setIdleState call advances battle.step, and at
 * step 9 it either shows one hit through Hud.showHit or queues a Missile. onTick must set level
 * before getPriority turns that level into the hit count. The static offset and frame tables are
 * built at class load and released by clears.
 */
package game2;

public final class SpellEffect extends Effect {
    /**
     * Per-hit position nudges indexed by this.step; step 1 adds 20 to x only, step 3 adds 20 to y
     * only, and steps 5 to 8 add 20 to both.
     */
    private static byte[] offsetX;
    private static byte[] offsetY;
    private int level;
    private int hitIndex = 0;
    private byte hitCount = (byte) 1;
    private byte step;
    public static short[][] frameTable;

    static {
        Static.regClass(87);
        cinitclone();
    }

    public SpellEffect(int level) {
    }

    public final void onTick(int i) {
        this.level = i;
    }

    /**
     * Caches the delay for the current level as hitCount, which the damage split and the rewind
     * below both read.
     */
    public final int getPriority() {
        this.hitCount = (byte) Effect.frameDelays[this.level];
        return Effect.frameDelays[this.level];
    }

    public final void setIdleState(Battle battle) {
        super.setIdleState(battle);
        if (battle.state != (byte) 0) {
            // Step 16 starts a fresh round, so the next hit sequence reads the offset tables from
            // index 0 again.
            if (battle.step == (byte) 16) {
                this.step = (byte) 0;
            }
            Effect.stepMoveAnimation(battle);
            if (battle.step == (byte) 9) {
                // Any exception here, such as an index past the end of a table row, is swallowed,
                // so that hit is skipped and battle.step still advances.
                try {
                    if (this.hitIndex == 0) {
                        // Each hit gets the damage divided by hitCount, e.g. 90 over 3 hits gives
                        // 30 each; the 2000000 value is passed whole.
                        Hud.showHit(4, battle, battle.target, (battle.posX + Effect.auxB[battle.direction]) + offsetX[this.step], (battle.posY + Effect.auxC[battle.direction]) + offsetY[this.step], battle.damage == 2000000 ? battle.damage : battle.damage / this.hitCount, battle.effectIndex, frameTable[battle.direction][this.step]);
                        this.step = (byte) (this.step + 1);
                        // rewind so the next hit fires until all hits are out
                        if (this.step < this.hitCount) {
                            // Set to 8 because the increment at the end of the method brings it
                            // back to 9; with hitCount 3, hits fire for this.step 0, 1 and 2, then
                            // battle.step moves on to 10.
                            battle.step = (byte) 8;
                        }
                    } else {
                        Missile missile = new Missile(battle.posX, battle.posY + 30, battle.target, (byte) 2, true);
                        // Levels of 0 or below and of 7 or above get the highlighted missile.
                        if (this.level <= 0 || this.level >= 7) {
                            missile.highlight = true;
                        } else {
                            missile.highlight = false;
                        }
                        if (!(battle.damage == 0 || battle.damage == 2000000)) {
                            char[] chars = "".toCharArray();
                            chars[0] ^= 0x37b5;
                            missile.messages[0] = new StringBuffer(StringDecoder.decrypt(chars, 28780 << 16 | 0xbc6)).append(battle.damage).toString();
                        }
                        if (!(battle.effectIndex == 0 || battle.effectIndex >= Images.texts.length)) {
                            missile.messages[1] = Images.texts[battle.effectIndex];
                        }
                        Effects.missiles.addElement(missile);
                    }
                } catch (Exception e) {
                }
            }
            battle.step = (byte) (battle.step + 1);
        }
    }

    public final void onTargetChanged(Creature creature) {
    }

    public static void cinitclone() {
        byte[] offsets = new byte[9];
        offsets[1] = (byte) 20;
        offsets[2] = (byte) 20;
        offsets[5] = (byte) 20;
        offsets[6] = (byte) 20;
        offsets[7] = (byte) 20;
        offsets[8] = (byte) 20;
        offsetX = offsets;
        offsets = new byte[9];
        offsets[3] = (byte) 20;
        offsets[4] = (byte) 20;
        offsets[5] = (byte) 20;
        offsets[6] = (byte) 20;
        offsets[7] = (byte) 20;
        offsets[8] = (byte) 20;
        offsetY = offsets;
        // Only direction 3 has frame values, twelve of them; the rows for directions 0 to 2 are
        // empty arrays.
        short[][] table = new short[4][];
        table[0] = new short[0];
        table[1] = new short[0];
        table[2] = new short[0];
        table[3] = new short[]{(short) 0, (short) 135, (short) 225, (short) 0, (short) 135, (short) 225, (short) 0, (short) 135, (short) 225, (short) 135, (short) 225, (short) 225};
        frameTable = table;
    }

    public static void clears() {
        offsetX = null;
        offsetY = null;
        frameTable = null;
    }
}
