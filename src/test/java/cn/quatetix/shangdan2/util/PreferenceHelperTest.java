/*
 * Writes a string, an int and a boolean under one preference file name and reads them back. It
 * then checks the defaults for missing keys and for another file name, and that remove clears a
 * key.
 */
package cn.quatetix.shangdan2.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {

    @Test
    public void storesEachTypeAndReadsItBackWithDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceHelper.put(context, "test.pre", "line", "C");
        // The put overload is chosen by the value's type, so each type is stored as itself.
        PreferenceHelper.put(context, "test.pre", "city_statu", 3);
        PreferenceHelper.put(context, "test.pre", "net_link_type", false);

        assertEquals("C", PreferenceHelper.getString(context, "test.pre", "line", "B"));
        assertEquals(3, PreferenceHelper.getInt(context, "test.pre", "city_statu", -1));
        assertFalse(PreferenceHelper.getBoolean(context, "test.pre", "net_link_type", true));

        // missing keys fall back to the defaults
        assertNull(PreferenceHelper.getString(context, "test.pre", "device_id"));
        // A different file name is a separate store, so the key written above is absent there.
        assertEquals("B", PreferenceHelper.getString(context, "other.pre", "line", "B"));
        assertEquals(-1, PreferenceHelper.getInt(context, "test.pre", "missing", -1));
        // Without a default, a missing int reads as 0.
        assertEquals(0, PreferenceHelper.getInt(context, "test.pre", "missing"));
        assertTrue(PreferenceHelper.getBoolean(context, "test.pre", "missing", true));

        assertTrue(PreferenceHelper.contains(context, "test.pre", "line"));
        PreferenceHelper.remove(context, "test.pre", "line");
        assertFalse(PreferenceHelper.contains(context, "test.pre", "line"));
        // Once removed, the key yields the given default again.
        assertEquals("B", PreferenceHelper.getString(context, "test.pre", "line", "B"));
    }
}
