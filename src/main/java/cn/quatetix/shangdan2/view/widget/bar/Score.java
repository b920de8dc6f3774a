/*
 * One row of a HorizontalValueBar: a title, the value printed beside the bar, the bar's length as
 * a percentage (ratio, 0-100) of the longest, its colour, and whether a tap on it is reported.
 * max is the amount that a ratio of 100 stands for.
 */
package cn.quatetix.shangdan2.view.widget.bar;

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
