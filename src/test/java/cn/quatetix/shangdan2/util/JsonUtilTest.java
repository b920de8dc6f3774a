/*
 * Checks JsonUtil: a quoted number fills an int field, a TypeToken yields a typed list, and a
 * value survives toJson followed by fromJson. Malformed or null input gives null rather than an
 * exception.
 */
package cn.quatetix.shangdan2.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {

    static class Item {
        String id;
        int num;
        double price;
    }

    @Test
    public void parsesClassesAndGenericListsAndRoundTrips() {
        // num arrives as the string "3" and must become the int 3.
        Item item = JsonUtil.fromJson("{\"id\":\"12\",\"num\":\"3\",\"price\":2.5}", Item.class);
        assertEquals("12", item.id);
        assertEquals(3, item.num);
        assertEquals(2.5, item.price, 0);

        ArrayList<Item> items = JsonUtil.fromJson("[{\"id\":\"1\"},{\"id\":\"2\"}]", new TypeToken<ArrayList<Item>>() {
        });
        assertEquals(2, items.size());
        assertEquals("2", items.get(1).id);

        Item back = JsonUtil.fromJson(JsonUtil.toJson(item), Item.class);
        assertEquals("12", back.id);
        assertEquals(3, back.num);

        assertNull(JsonUtil.fromJson("not json {", Item.class));
        assertNull(JsonUtil.fromJson(null, Item.class));
    }
}
