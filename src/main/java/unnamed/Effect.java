package unnamed;

import javax.microedition.lcdui.Graphics;

// a moving effect of a fight between two actors
public abstract class Effect {

	public boolean finished;

	public abstract void update();

	public abstract void draw(Graphics g);
}
