/*
 * Registers this class under id 61; both the setup and the clear hooks are empty.
 */
package unnamed;

public final class GameNotice {
    static {
        Static.regClass(61);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
