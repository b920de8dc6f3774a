/*
 * Part of the stand-in for the company's PHP server: what the boss's order, return, rank, profit and
 * promotion screens need from the orders (see BossBook for the records): an order's
 * kind as the order list filters it, periods by the app's time types, and per-goods sums of an
 * order's lines (money at the line price, promotion lines not charged; cost at the unit's base
 * price; quantity in the goods' smallest unit).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Records.d;
import static backend.Records.s;

final class BossReports {

    private BossReports() {
    }

    /** The order list's kinds: 1 car sale, 5 pre-order, 4 pre-deposit, 3 display payment (9, direct sale, is kept apart). */
    static int kind(JsonObject order) {
        return Integer.parseInt(SaleFiguresController.type(order));
    }

    static String day(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** [from, to] of the app's time types: 1 today, 2 yesterday, 3 this week, 4 last week, 5 this month, 6 last month. */
    static String[] period(int type) {
        Calendar c = Calendar.getInstance();
        switch (type) {
            case 2:
                c.add(Calendar.DAY_OF_MONTH, -1);
                return new String[]{day(c), day(c)};
            case 3:
            case 4: {
                int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7; // days since Monday
                c.add(Calendar.DAY_OF_MONTH, -back - (type == 4 ? 7 : 0));
                String from = day(c);
                c.add(Calendar.DAY_OF_MONTH, 6);
                return new String[]{from, day(c)};
            }
            case 5:
            case 6: {
                if (type == 6) {
                    c.set(Calendar.DAY_OF_MONTH, 1);
                    c.add(Calendar.MONTH, -1);
                }
                c.set(Calendar.DAY_OF_MONTH, 1);
                String from = day(c);
                c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
                return new String[]{from, day(c)};
            }
            default:
                return new String[]{day(c), day(c)};
        }
    }

    /** Whether an order line is a promotion item (given, not charged). */
    static boolean promotion(JsonObject line) {
        return "0".equals(s(line, "cuxiao"));
    }

    /** What the line charges: nothing for promotion items. */
    static double money(JsonObject line) {
        return promotion(line) ? 0 : d(line, "num", 0) * d(line, "price", 0);
    }

    static double cost(BossBook book, JsonObject line) {
        return d(line, "num", 0) * d(book.unit(s(line, "unitId")), "basePrice", 0);
    }

    /** The line's quantity in the goods' smallest unit. */
    static int small(Records r, JsonObject line) {
        JsonObject g = r.byId("goods", s(line, "goodsId"));
        return (int) Math.round(d(line, "num", 0)) * (g == null ? 1 : StockBook.factor(g, s(line, "unitId")));
    }

    /** Sums of one goods' lines. */
    static final class Sum {
        int small;
        double money;
        double cost;
    }

    /**
     * Per goods id (in order of first appearance) the sums of the orders' lines: all lines, only
     * promotion lines (promotionOnly true) or only charged lines (promotionOnly false and
     * chargedOnly true).
     */
    static Map<String, Sum> byGoods(Records r, BossBook book, List<JsonObject> orders, boolean promotionOnly, boolean chargedOnly) {
        Map<String, Sum> sums = new LinkedHashMap<>();
        for (JsonObject o : orders) {
            for (JsonElement e : Records.arr(o, "goods")) {
                JsonObject l = e.getAsJsonObject();
                if ((promotionOnly && !promotion(l)) || (chargedOnly && promotion(l))) {
                    continue;
                }
                Sum v = sums.computeIfAbsent(s(l, "goodsId"), k -> new Sum());
                v.small += small(r, l);
                v.money += money(l);
                v.cost += cost(book, l);
            }
        }
        return sums;
    }

    /** "3箱2瓶" for a goods' quantity in small units. */
    static String text(Records r, String goodsId, int small) {
        JsonObject g = r.byId("goods", goodsId);
        return g == null ? String.valueOf(small) : StockBook.text(r, g, small);
    }
}
