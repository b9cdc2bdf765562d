/*
 * A line-drawing sprite that connects a list of points and finishes a few updates after build.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Path extends Sprite {

	public Vector points;

	/**
	 * When true, every segment is drawn from the first point; when false, the points are joined
	 * one after another.
	 */
	private boolean branched;

	private int life;

	static {
		Static.regClass(35);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public Path() {
		this.points = new Vector();
	}

	/**
	 * Empties the point list and marks the path active again.
	 */
	public final void clear() {
		this.points.removeAllElements();
		this.finished = false;
	}

	/**
	 * Puts origin at the front of the stored list. It then resets the life to six updates and
	 * clears the finished flag.
	 */
	public final void build(final Vector points, final Point origin, final boolean branched) {
		this.points.insertElementAt(origin, 0);
		this.branched = branched;
		this.life = 6;
		this.finished = false;
	}

	public final void update() {
		if (--this.life <= 0) {
			this.finished = true;
		}
	}

	/**
	 * The colour swaps between two RGB values as life changes parity, so the line flickers. With
	 * fewer than two points, nothing is drawn.
	 */
	public final void draw(final Graphics g) {
		g.setColor(this.life % 2 == 0 ? 16777215 : 10079487);
		for (int i = 1; i < this.points.size(); ++i) {
			// Example with points A, B, C: when branched, it draws A-B and A-C; otherwise it draws
			// A-B and B-C.
			final Point from = (Point)this.points.elementAt(this.branched ? 0 : i - 1);
			final Point to = (Point)this.points.elementAt(i);
			g.drawLine(from.x, from.y, to.x, to.y);
		}
	}

	public static void clears() {
	}
}
