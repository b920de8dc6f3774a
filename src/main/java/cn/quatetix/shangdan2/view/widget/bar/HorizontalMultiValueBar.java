package cn.quatetix.shangdan2.view.widget.bar;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 分组横条: 每个 Score2 一行, 左边标题, 右边上下叠着几根条 (如今年和去年的毛利),
 * 第 i 根用 color[i] 画到 ratio[i]%, 条后写 value[i]。只用来看, 不接受点击。
 */
public class HorizontalMultiValueBar extends LinearLayout {

    public HorizontalMultiValueBar(Context context, ArrayList<Score2> scores) {
        super(context);
        setOrientation(VERTICAL);
        if (scores != null) {
            for (Score2 score : scores) {
                addView(createRow(score));
            }
        }
    }

    private LinearLayout createRow(Score2 score) {
        Context context = getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(0, dp(6), 0, dp(6));

        TextView title = new TextView(context);
        title.setText(score.getTitle());
        title.setTextColor(Color.DKGRAY);
        row.addView(title, new LayoutParams(dp(48), LayoutParams.WRAP_CONTENT));

        LinearLayout bars = new LinearLayout(context);
        bars.setOrientation(VERTICAL);
        int n = score.getValue() == null ? 0 : score.getValue().length;
        for (int i = 0; i < n; i++) {
            int color = score.getColor() != null && i < score.getColor().length ? score.getColor()[i] : Color.GRAY;
            float ratio = score.getRatio() != null && i < score.getRatio().length ? score.getRatio()[i] : 0;
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.addView(new BarView(context, color, ratio), new LayoutParams(0, dp(12), 1));
            TextView value = new TextView(context);
            value.setText(String.valueOf(score.getValue()[i]));
            value.setGravity(Gravity.RIGHT);
            value.setTextColor(color);
            line.addView(value, new LayoutParams(dp(80), LayoutParams.WRAP_CONTENT));
            bars.addView(line);
        }
        row.addView(bars, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
