package cn.quatetix.shangdan2.view.boss;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Records;

/** What the boss's screen tests read and tap: visible texts, rows of lists, the stand-in's records. */
public final class BossScreens {

    private BossScreens() {
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The text shown right after a label (a label and its value side by side). */
    public static String after(View root, String label) {
        List<String> t = texts(root);
        int i = t.indexOf(label);
        return i < 0 || i + 1 >= t.size() ? null : t.get(i + 1);
    }

    /** The texts of one row of a list as its adapter draws it. */
    public static List<String> row(AdapterView<? extends ListAdapter> list, int position) {
        ListAdapter a = list.getAdapter();
        return texts(a.getView(position, null, list));
    }

    /** Taps a row of a list (as the item click listener sees it). */
    public static void tapRow(AdapterView<? extends ListAdapter> list, int position) {
        ListAdapter a = list.getAdapter();
        list.performItemClick(a.getView(position, null, list), position, a.getItemId(position));
    }

    /** The running stand-in's records. */
    public static Records records() {
        return BackendServer.records();
    }
}
