package unnamed;

/**
 * Abstract base that keeps a control's position and size in four public int fields.
 */
public abstract class Control {
    public int x;
    public int y;
    public int width;
    public int height;
}
