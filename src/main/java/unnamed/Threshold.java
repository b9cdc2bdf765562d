/*
 * Plain record holding a starting id and a limit.
 */
package unnamed;

public final class Threshold {
    public short startId;
    public int limit;
}
