package unnamed;

/**
 * Per-step handler that acts while tileY is non-zero. It updates the magic animation and advances
 * animStep. On step 9, if a target exists, it spawns a HomingProjectile at the unit's position
 * plus the magic offset for its direction.
 */
final class BasicStepHandler extends AnimationEffects {

	public final void initState(final Enemy2 unit) {
		super.initState(unit);
		if (unit.tileY != 0) {
			updateMagic(unit);
			if (unit.animStep == 9 && unit.target != null) {
				Effects.addSprite(new HomingProjectile(unit.posX + magicOffsetX[unit.direction], unit.posY + magicOffsetY[unit.direction], unit.target));
			}
			++unit.animStep;
		}
	}
}
