/*
 * Turns the key stream of a scanner that types like a keyboard into barcode strings.
 * analysisKeyEvent adds each printable key-down character to a buffer that is kept across calls.
 * On Enter it passes the buffered text to the listener and empties the buffer. isScanGunEvent
 * separately tells whether an event looks like such input, so a screen can route only those events
 * here.
 */
package cn.quatetix.shangdan2.view.common;

import android.view.KeyEvent;

/**
 * 扫码枪输入: 扫码枪像外接键盘一样逐个发按键, 以回车结束。把这些按键拼成条码, 回车时交给监听器。
 */
public class ScanGunKeyEventHelper {

    private final StringBuilder buffer = new StringBuilder();
    private final OnScanSuccessListener listener;

    public ScanGunKeyEventHelper(OnScanSuccessListener listener) {
        this.listener = listener;
    }

    /**
     * 处理一个按键事件 (只看按下), 回车时把已收到的字符作为条码交出。
     */
    public void analysisKeyEvent(KeyEvent event) {
        // Only key-down counts, because each key press also sends a key-up that would otherwise
        // add every character twice.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
            String code = buffer.toString();
            // The buffer is cleared before the callback, so the next scan starts empty, and an
            // Enter with nothing buffered reports nothing.
            buffer.setLength(0);
            if (code.length() > 0 && listener != null) {
                listener.onScanSuccess(code);
            }
            return;
        }
        int ch = event.getUnicodeChar(event.getMetaState());
        if (ch > 0 && !Character.isISOControl(ch)) {
            buffer.append((char) ch);
        }
    }

    /**
     * 是否来自扫码枪这样的实体按键设备 (软键盘的虚拟按键和返回/菜单/音量等系统键不算)
     */
    public boolean isScanGunEvent(KeyEvent event) {
        if (event.getDeviceId() == android.view.KeyCharacterMap.VIRTUAL_KEYBOARD) {
            return false;
        }
        int keyCode = event.getKeyCode();
        // Shift keys count as scanner keys too: they carry no character of their own but set the
        // case of the next key.
        return keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
                || event.getUnicodeChar(event.getMetaState()) > 0 || keyCode == KeyEvent.KEYCODE_SHIFT_LEFT
                || keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT;
    }

    public interface OnScanSuccessListener {
        void onScanSuccess(String barcode);
    }
}
