package unnamed;

import javax.microedition.lcdui.Image;

// a cached tile image
public final class FrameData {

	public Image image;
}
