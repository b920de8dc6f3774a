package backend;

/** Lets the app's screen tests read the stand-in's stock book (StockBook is package-private). */
public final class StockBookAccess {

    private StockBookAccess() {
    }

    public static int num(String storeId, String goodsId) {
        return StockBook.num(BackendServer.records(), storeId, goodsId);
    }
}
