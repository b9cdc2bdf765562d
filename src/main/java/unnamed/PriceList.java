package unnamed;

public final class PriceList {
    public int[] prices;
}
