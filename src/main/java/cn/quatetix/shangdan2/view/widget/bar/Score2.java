/*
 * One group of a HorizontalMultiValueBar: a title and, index for index, the values, their bar
 * lengths as percentages (0-100) of the largest value, and the colours of the bars.
 */
package cn.quatetix.shangdan2.view.widget.bar;

public class Score2 {
    private String title;
    private int[] value;
    private float[] ratio;
    private int[] color;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int[] getValue() {
        return value;
    }

    public void setValue(int[] value) {
        this.value = value;
    }

    public float[] getRatio() {
        return ratio;
    }

    public void setRatio(float[] ratio) {
        this.ratio = ratio;
    }

    public int[] getColor() {
        return color;
    }

    public void setColor(int[] color) {
        this.color = color;
    }
}
