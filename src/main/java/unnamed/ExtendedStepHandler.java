/*
 * After the base setup, a unit whose tileY is nonzero updates its beam and advances its animation
 * step by one.
 */
package unnamed;

final class ExtendedStepHandler extends AnimationEffects {

	public final void initState(final Enemy2 unit) {
		super.initState(unit);
		if (unit.tileY != 0) {
			updateBeam(unit);
			// At step 9, and only when the unit has a target, a projectile is spawned at the
			// target's position and carries the unit's damage.
			if (unit.animStep == 9 && unit.target != null) {
				Effects.addProjectile(new ProjectileSprite(unit.target.posX, unit.target.posY, unit.damage));
			}
			++unit.animStep;
		}
	}
}
