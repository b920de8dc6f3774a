package cn.quatetix.shangdan2.view.widget.bar;

/**
 * 横向数值条 (HorizontalValueBar) 的一行: 标题、金额、条长 (ratio, 占最大值的百分数, 0..100)、
 * 颜色、是否可点, 以及作为 100% 的最大值 max。
 */
public class Score {
    private String title;
    private float value;
    private float ratio;
    private int color;
    private boolean click;
    private float max;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }
}
