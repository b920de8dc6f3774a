package cn.quatetix.shangdan2.view.widget.bar;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 一组横向数值条, 每个 Score 一行: 左边标题, 中间按 ratio 画的色条, 右边金额。
 * 可点的行 (Score.isClick) 在本控件 enabled 时点了回调 OnItemClick(行号);
 * 滑动翻页时调用方用 setEnabled(false) 暂停点击。changeData 换一组数据重画。
 */
public class HorizontalValueBar extends LinearLayout {

    public interface OnValueItemClickListener {
        void OnItemClick(int position);
    }

    private ArrayList<Score> scores;
    private OnValueItemClickListener listener;
    private final DecimalFormat format = new DecimalFormat("0.00");

    public HorizontalValueBar(Context context, ArrayList<Score> scores) {
        super(context);
        setOrientation(VERTICAL);
        changeData(scores);
    }

    public void setOnValueItemClickListener(OnValueItemClickListener listener) {
        this.listener = listener;
    }

    public void changeData(ArrayList<Score> scores) {
        this.scores = scores == null ? new ArrayList<Score>() : scores;
        removeAllViews();
        for (int i = 0; i < this.scores.size(); i++) {
            addView(createRow(i, this.scores.get(i)));
        }
    }

    private View createRow(final int position, final Score score) {
        Context context = getContext();
        int pad = dp(6);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(0, pad, 0, pad);

        TextView title = new TextView(context);
        title.setText(score.getTitle());
        title.setTextColor(Color.DKGRAY);
        row.addView(title, new LayoutParams(dp(80), LayoutParams.WRAP_CONTENT));

        BarView bar = new BarView(context, score.getColor(), score.getRatio());
        row.addView(bar, new LayoutParams(0, dp(16), 1));

        TextView value = new TextView(context);
        value.setText(format.format(score.getValue()));
        value.setGravity(Gravity.RIGHT);
        value.setTextColor(score.getColor());
        row.addView(value, new LayoutParams(dp(90), LayoutParams.WRAP_CONTENT));

        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEnabled() && score.isClick() && listener != null) {
                    listener.OnItemClick(position);
                }
            }
        });
        return row;
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
