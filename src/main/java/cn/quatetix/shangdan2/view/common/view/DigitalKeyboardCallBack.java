/*
 * Receives the typed number together with the position set on the keyboard.
 */
package cn.quatetix.shangdan2.view.common.view;

public interface DigitalKeyboardCallBack
{
    void getDKGoodsNum(int position,String number);
}
