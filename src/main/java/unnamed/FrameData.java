/*
 * Holder for a single image reference that callers fill in and read directly.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class FrameData {

	public Image image;
}
