/*
 * Holds one shared Config whose index starts at -1; the static block registers id 30 and creates
 * it, and clears drops it.
 */
package app.game2;

public final class Config {
    public static Config instance;

    public int index;

    public static void cinitclone() {
        instance = new Config();
    }

    static {
        Static.regClass(30);
        Config.cinitclone();
    }

    public Config() {
        index = -1;
    }

    public static void clears() {
        Config.instance = null;
    }
}
