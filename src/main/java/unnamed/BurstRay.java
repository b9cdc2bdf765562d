package unnamed;

/**
 * Single ray of a ParticleBurst. Its end point is the start offset by 60 times the cosine and sine
 * of the angle, each shifted right by 10 bits. The sine term is subtracted from y.
 */
public final class BurstRay {

	public int x;

	public int y;

	public int targetX;

	public int targetY;

	public boolean finished;

	private final ParticleBurst owner;

	public BurstRay(final ParticleBurst owner, final int x, final int y, final int angle) {
		this.owner = owner;
		this.x = x;
		this.y = y;
		this.targetX = x + (60 * TrigUtil.cos(angle) >> 10);
		this.targetY = y - (60 * TrigUtil.sin(angle) >> 10);
	}
}
