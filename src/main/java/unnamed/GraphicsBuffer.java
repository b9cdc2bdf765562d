/*
 * Registers with Static when loaded; both reset hooks are empty.
 */
package unnamed;

public final class GraphicsBuffer {
    static {
        Static.regClass(58);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
