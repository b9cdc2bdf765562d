package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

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

	// the status effects on the actor; each drops itself from the list when it ends
	public final void updateEffects() {
		for (int i = this.effects.size() - 1; i >= 0; --i) {
			((Sprite)this.effects.elementAt(i)).update();
		}
	}

	public final void drawEffects(final Graphics g) {
		for (int i = 0; i < this.effects.size(); ++i) {
			((Sprite)this.effects.elementAt(i)).draw(g);
		}
	}

	public void onNormalHit() {
	}

	public void onSpecialHit() {
	}

	public static void clears() {
	}
}
