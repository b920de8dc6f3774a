package cn.quatetix.shangdan2.view.widget.bar;

/**
 * 多值横条 (HorizontalMultiValueBar) 的一行: 一个标题下并排几根条, 第 i 根的数值 value[i]、
 * 条长 ratio[i] (百分数) 和颜色 color[i]; 三个数组按下标对应。
 */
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
