/*
 * Abstract base that holds a shared Vector registry given at construction; subclasses implement
 * the per-id cinitclones and clears hooks.
 */
package lib;

import java.util.Vector;

public abstract class Stack {
	protected final Vector registry;

	public Stack(Vector registry) {
		this.registry = registry;
	}

	public abstract void cinitclones(int id);

	public abstract void clears(int id);
}
