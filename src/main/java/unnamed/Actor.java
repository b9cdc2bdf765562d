package unnamed;

import java.util.Vector;

public abstract class Actor extends GameObject {

	public byte state;

	public byte direction;

	public int pendingValue;

	public short heightOffset;

	public short speed;

	public Vector effects;

	public boolean effectActive;

	static {
		Static.regClass(16);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public Actor() {
		this.effects = new Vector();
	}

	// the value held back until the hit lands is shown and dropped
	public void onHit() {
		this.pendingValue = 0;
	}

	public void onIdle() {
	}

	public void onSpecialHit() {
	}

	public static void clears() {
	}
}
