/*
 * Holds one static method that takes two ints and does nothing.
 */
package app.placeholder;

public class NoOpHelper {
    public static void doNothing(int lhs, int rhs) {
    }
}
