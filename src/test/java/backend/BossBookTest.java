package backend;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.io.IOException;

/** The rules the boss's figures rest on, over the stand-in's seed records. */
public class BossBookTest {

    private Records records;
    private BossBook book;

    @Before
    public void seed() throws IOException {
        records = Records.seed();
        book = new BossBook(records, "1");
    }

    @Test
    public void todaysSalesLeaveOutPromotionGoodsReturnsAndCancelledOrders() {
        String today = BossBook.today();
        // orders 3 (156: the two free noodles are not charged) and 4 (72); the return is apart
        assertEquals(228, book.sales(today, today), 0.001);
        assertEquals(7, book.returned(today, today), 0.001);
        records.byId("orders", "4").addProperty("status", DriverController.ORDER_CANCELLED);
        assertEquals(156, book.sales(today, today), 0.001);
    }

    @Test
    public void payingBackLowersWhatIsOwedAndCountsAsReceived() {
        String today = BossBook.today();
        JsonObject order = records.byId("orders", "3");
        assertEquals(56, book.owed(order), 0.001);
        double received = book.received(today, today);
        // paying back shrinks the order's open debt and is recorded as a repayment
        JsonObject debt = records.first("arrears", a -> Records.eq(a, "orderId", "3"));
        debt.addProperty("money", 36);
        records.insert("repays", Json.obj("orderId", "3", "shopId", "1", "staffId", "2", "price", 20, "time", Records.now()));
        assertEquals(36, book.owed(order), 0.001);
        assertEquals(received + 20, book.received(today, today), 0.001);
        // credit given today does not change by paying back
        assertEquals(56, book.credit(today, today), 0.001);
    }

    @Test
    public void profitIsSalesLessBaseCostAndPromotionGoodsCost() {
        JsonObject order = records.byId("orders", "3");
        // 2 boxes at 60 (base 48), 1 case at 36 (base 28), 2 free packs (base 2.5)
        assertEquals(2 * 12 + 8 - 5, book.profit(order), 0.001);
        assertEquals(5, book.promotion(order), 0.001);
    }

    @Test
    public void aShopNotVisitedForAWeekIsAWarning() {
        BossAlarmController alarms = new BossAlarmController();
        assertEquals(2, alarms.omitShops(records, "1", "", "").size());
        records.insert("visits", Json.obj("shopId", "4", "staffId", "3", "time", Records.now(), "content", ""));
        assertEquals(1, alarms.omitShops(records, "1", "", "").size());
        // 台东副食批发部 was last visited long ago: level C, none in A
        assertEquals(0, alarms.omitShops(records, "1", "", "A").size());
    }
}
