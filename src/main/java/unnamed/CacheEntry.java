package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Plain record of a cached Image with a missing flag, a frame byte and two int fields, loadedAt
 * and lastUsed.
 */
public final class CacheEntry {
    public Image image;
    public boolean missing;
    public byte frame;
    public int loadedAt;
    public int lastUsed;
}
