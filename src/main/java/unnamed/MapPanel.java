/*
 * Static table of ten image slots, created when the class loads and set to null by clears.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class MapPanel {
    public static Image[] images;

    static {
        Static.regClass(86);
        cinitclone();
    }

    public static void cinitclone() {
        images = new Image[10];
    }

    public static void clears() {
        images = null;
    }
}
