/*
 * Plain data holder pairing a code with an array of prices.
 */
package unnamed;

public final class PriceList {
    public int code;
    public int[] prices;
}
