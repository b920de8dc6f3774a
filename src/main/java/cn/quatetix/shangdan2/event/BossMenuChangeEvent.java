/*
 * Carries an int array as the payload of a boss menu change event.
 */
package cn.quatetix.shangdan2.event;

public class BossMenuChangeEvent {
    public final int[] value;
    public BossMenuChangeEvent(int[] value) {
        this.value = value;
    }
}
