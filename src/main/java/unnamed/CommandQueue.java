package unnamed;

/**
 * Registers class id 34 with Static and provides empty init and clear hooks.
 */
public final class CommandQueue {
    static {
        Static.regClass(34);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }
}
