/*
 * Registers class slot 12 with Static and has empty static setup and teardown hooks.
 */
package unnamed;

public final class PopupPanel {
    static {
        Static.regClass(12);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
