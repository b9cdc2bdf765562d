/*
 * Base for effects: a subclass is set up with a rectangle, a type and source and target actors. It
 * is then updated and drawn until it sets finished.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Effect {

	public boolean finished;

	public abstract void setup(int x, int y, int width, int height, byte type, Actor source, Actor target);

	public abstract void setLevel(int level);

	public abstract void update();

	public abstract void draw(Graphics g);
}
