/*
 * Keeps five global sprite layers and drives them once per frame. Spawn helpers add new sprites to
 * a layer. update advances every layer and drops sprites that report finished, and draw paints the
 * layers in the same order, paths first and the front list last, so later layers overlap earlier
 * ones. cinitclone creates the layers and clears sets them to null, so spawning, updating or
 * drawing in between hits a null vector.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Effects {

	public static Vector sprites;

	public static Vector particles;

	public static Vector list;

	public static Vector projectiles;

	public static Vector paths;

	static {
		Static.regClass(6);
		cinitclone();
	}

	public static void cinitclone() {
		sprites = new Vector();
		particles = new Vector();
		list = new Vector();
		projectiles = new Vector();
		paths = new Vector();
	}

	public static void spawn(final int x, final int y, final int type) {
		sprites.addElement(new Sprite(x, y, type));
	}

	public static void addParticle(final int x, final int y, final int type) {
		particles.addElement(new Sprite(x, y, type));
	}

	/**
	 * Same as addParticle, but marks the sprite with variant 1.
	 */
	public static void spawnBurst(final int x, final int y, final int type) {
		final Sprite sprite = new Sprite(x, y, type);
		sprite.variant = 1;
		particles.addElement(sprite);
	}

	/**
	 * Delegates to spawn, so flashes land in the sprites layer.
	 */
	public static void spawnFlash(final int x, final int y, final int type) {
		spawn(x, y, type);
	}

	/**
	 * The list layer is drawn last, above every other layer.
	 */
	public static void addFrontEffect(final int x, final int y, final int type) {
		list.addElement(new Sprite(x, y, type));
	}

	public static void addSprite(final Sprite sprite) {
		sprites.addElement(sprite);
	}

	public static void addProjectile(final Sprite sprite) {
		projectiles.addElement(sprite);
	}

	private static void update(final Vector layer) {
		// Walking backward lets a finished sprite be removed without skipping the next one, since
		// removal shifts later elements down.
		for (int i = layer.size() - 1; i >= 0; --i) {
			final Sprite sprite = (Sprite)layer.elementAt(i);
			sprite.update();
			if (sprite.finished) {
				layer.removeElement(sprite);
			}
		}
	}

	/**
	 * Layers update in the same order they are drawn.
	 */
	public static void update() {
		update(paths);
		update(particles);
		update(projectiles);
		update(sprites);
		update(list);
	}

	private static void draw(final Graphics g, final Vector layer) {
		for (int i = 0; i < layer.size(); ++i) {
			((Sprite)layer.elementAt(i)).draw(g);
		}
	}

	public static void draw(final Graphics g) {
		draw(g, paths);
		draw(g, particles);
		draw(g, projectiles);
		draw(g, sprites);
		draw(g, list);
	}

	public static void clears() {
		sprites = null;
		particles = null;
		list = null;
		projectiles = null;
		paths = null;
	}
}
