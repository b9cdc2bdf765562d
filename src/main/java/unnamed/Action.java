package unnamed;

/**
 * Single-method command interface implemented by the button and menu callbacks in this package.
 */
public interface Action {
	void execute();
}
