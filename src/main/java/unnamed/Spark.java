/*
 * Mutable particle record holding a position, a velocity per axis and an age counter.
 */
package unnamed;

public final class Spark {
    public int x;
    public int y;
    public int velocityX;
    public int velocityY;
    public int age;

    public Spark(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
