/*
 * Stand-in for btmanager.Pos, the Bluetooth receipt printer SDK's static printing API (an
 * ESC/POS printer library shipped with the app as a jar; no package registry serves it). The app
 * (print/*) calls APP_Init, POS_Open/POS_Close/POS_isConnected and the POS_* print calls.
 * There is no printer here: POS_Open "connects" to the given address and announces it with the
 * same broadcasts the SDK sends (ACTION_STARTCONNECTING, ACTION_CONNECTED, ACTION_DISCONNECTED,
 * each with BluetoothDevice.EXTRA_DEVICE), and everything printed while connected is kept in
 * memory: the slip as text lines (getPrintedLines / getPrintedText) and every call as a command
 * entry (getCommands), so a run can read what was printed.
 */
package btmanager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class Pos {

    public static final String ACTION_STARTCONNECTING = "ACTION_STARTCONNECTING";
    public static final String ACTION_CONNECTED = "ACTION_CONNECTED";
    public static final String ACTION_DISCONNECTED = "ACTION_DISCONNECTED";

    private static final String TAG = "Pos";
    /**
     * Text width of one ASCII character in printer dots (font A, 12x24); a Chinese character takes
     * two. Horizontal positions (ESC $ and POS_S_TextOut's x) are turned into columns with it.
     */
    private static final int DOTS_PER_COLUMN = 12;
    /**
     * The printers print Chinese text in GBK.
     */
    private static final String CHARSET = "GBK";

    private static Context appContext;
    private static boolean debug;
    private static boolean connected;
    private static String address;

    private static final List<String> lines = new ArrayList<>();
    private static final List<String> commands = new ArrayList<>();
    private static final StringBuilder line = new StringBuilder();
    private static int align;

    /**
     * Keeps the application context that the connection broadcasts are sent through.
     */
    public static synchronized void APP_Init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized void POS_isDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static synchronized boolean POS_isConnected() {
        return connected;
    }

    /**
     * Connects to the printer at the Bluetooth address mac: announces the start and the
     * connection. A null or empty address connects nothing.
     */
    public static synchronized void POS_Open(String mac) {
        if (mac == null || mac.length() == 0) {
            return;
        }
        if (connected) {
            POS_Close();
        }
        address = mac;
        send(ACTION_STARTCONNECTING);
        connected = true;
        line.setLength(0);
        align = 0;
        command("OPEN " + mac);
        send(ACTION_CONNECTED);
    }

    public static synchronized void POS_Close() {
        if (!connected) {
            return;
        }
        // A line still being built is printed when the connection ends, as the printer does with
        // its buffer.
        if (line.length() > 0) {
            endLine();
        }
        connected = false;
        command("CLOSE");
        send(ACTION_DISCONNECTED);
    }

    /**
     * ESC @: the printer's settings go back to their defaults (left aligned).
     */
    public static synchronized void POS_Reset() {
        if (!connected) {
            return;
        }
        align = 0;
        command("RESET");
    }

    /**
     * ESC a n: 0 left, 1 centre, 2 right.
     */
    public static synchronized void POS_S_Align(int nAlign) {
        if (!connected) {
            return;
        }
        align = nAlign;
        command("ALIGN " + nAlign);
    }

    /**
     * Prints text starting at the horizontal position nOrgx (dots from the left margin); a
     * position left of the text already on the line continues right after it.
     */
    public static synchronized void POS_S_TextOut(String pszString, int nOrgx, int nWidthTimes, int nHeightTimes,
                                                  int nFontType, int nFontStyle) {
        if (!connected) {
            return;
        }
        command("TEXT x=" + nOrgx + " w=" + nWidthTimes + " h=" + nHeightTimes + " font=" + nFontType
                + " style=" + nFontStyle + " \"" + pszString + "\"");
        moveTo(nOrgx);
        if (pszString != null) {
            line.append(pszString);
        }
    }

    /**
     * Ends the current line (CR LF) and starts the next.
     */
    public static synchronized void POS_FeedLine() {
        if (!connected) {
            return;
        }
        command("FEED");
        endLine();
    }

    /**
     * Sends raw bytes: GBK text and ESC/POS commands. Text goes onto the current line, LF ends
     * it, ESC $ moves to a position, and the other commands are kept as command entries.
     */
    public static synchronized void POS_Write(byte[] buffer) {
        if (!connected || buffer == null || buffer.length == 0) {
            return;
        }
        command("WRITE " + hex(buffer));
        int i = 0;
        int textStart = -1;
        while (i < buffer.length) {
            int b = buffer[i] & 0xff;
            if (b == 0x1b || b == 0x1c || b == 0x1d || b == 0x0a || b == 0x0d) {
                if (textStart >= 0) {
                    appendText(buffer, textStart, i);
                    textStart = -1;
                }
                if (b == 0x0a) {
                    endLine();
                    i++;
                } else if (b == 0x0d) {
                    i++;
                } else {
                    i += escape(buffer, i);
                }
            } else {
                if (textStart < 0) {
                    textStart = i;
                }
                i++;
            }
        }
        if (textStart >= 0) {
            appendText(buffer, textStart, buffer.length);
        }
    }

    /**
     * Prints a picture (e.g. the company seal) nWidth dots wide; kept on the slip as a
     * "[图片 w x h]" line.
     */
    public static synchronized void POS_PrintPicture(Bitmap mBitmap, int nWidth, int nBinaryAlgorithm) {
        if (!connected || mBitmap == null) {
            return;
        }
        command("PICTURE " + mBitmap.getWidth() + "x" + mBitmap.getHeight() + " width=" + nWidth
                + " algorithm=" + nBinaryAlgorithm);
        if (line.length() > 0) {
            endLine();
        }
        line.append("[图片 ").append(mBitmap.getWidth()).append("x").append(mBitmap.getHeight()).append("]");
        endLine();
    }

    // ---- reading what was printed -------------------------------------------------------------

    /**
     * The printed slip(s) so far, one entry a line, in print order.
     */
    public static synchronized List<String> getPrintedLines() {
        return new ArrayList<>(lines);
    }

    /**
     * The printed lines joined with "\n".
     */
    public static synchronized String getPrintedText() {
        StringBuilder sb = new StringBuilder();
        for (String s : lines) {
            sb.append(s).append('\n');
        }
        return sb.toString();
    }

    /**
     * Every call made while connected, in order (OPEN, ALIGN n, TEXT ..., FEED, WRITE hex, ...).
     */
    public static synchronized List<String> getCommands() {
        return new ArrayList<>(commands);
    }

    /**
     * The address given to the last POS_Open.
     */
    public static synchronized String getAddress() {
        return address;
    }

    /**
     * Forgets what was printed (the connection stays as it is).
     */
    public static synchronized void clearPrinted() {
        lines.clear();
        commands.clear();
        line.setLength(0);
    }

    // ---- internals ----------------------------------------------------------------------------

    /**
     * Handles the ESC/FS/GS command at buffer[i]; returns how many bytes it takes.
     */
    private static int escape(byte[] buffer, int i) {
        int b = buffer[i] & 0xff;
        if (i + 1 >= buffer.length) {
            return 1;
        }
        int c = buffer[i + 1] & 0xff;
        if (b == 0x1b && c == 0x40) {
            align = 0;
            return 2;
        }
        if (b == 0x1b && c == 0x24) {
            // ESC $ nL nH: absolute horizontal position in dots
            int nL = i + 2 < buffer.length ? buffer[i + 2] & 0xff : 0;
            int nH = i + 3 < buffer.length ? buffer[i + 3] & 0xff : 0;
            moveTo(nL + nH * 256);
            return Math.min(4, buffer.length - i);
        }
        if (b == 0x1b && c == 0x61 && i + 2 < buffer.length) {
            align = buffer[i + 2] & 0x03;
            return 3;
        }
        if (b == 0x1b && c == 0x64 && i + 2 < buffer.length) {
            // ESC d n: print and feed n lines
            int n = buffer[i + 2] & 0xff;
            endLine();
            for (int k = 1; k < n; k++) {
                endLine();
            }
            return 3;
        }
        // FS & / FS . (Chinese mode on/off) take two bytes; the rest of the common ones
        // (ESC ! n, FS ! n, GS ! n, ESC E n, ESC - n ...) take three.
        if (b == 0x1c && (c == 0x26 || c == 0x2e)) {
            return 2;
        }
        return Math.min(3, buffer.length - i);
    }

    private static void appendText(byte[] buffer, int from, int to) {
        try {
            line.append(new String(buffer, from, to - from, CHARSET));
        } catch (UnsupportedEncodingException e) {
            line.append(new String(buffer, from, to - from));
        }
    }

    /**
     * Pads the current line with spaces up to the column of the position in dots; when the line
     * is already past it, one space keeps the next piece apart from the last.
     */
    private static void moveTo(int dots) {
        int column = Math.max(0, dots) / DOTS_PER_COLUMN;
        int width = width(line);
        if (column > width) {
            for (int k = width; k < column; k++) {
                line.append(' ');
            }
        } else if (line.length() > 0 && line.charAt(line.length() - 1) != ' ' && dots > 0) {
            line.append(' ');
        }
    }

    private static int width(CharSequence s) {
        int w = 0;
        for (int k = 0; k < s.length(); k++) {
            w += s.charAt(k) < 0x80 ? 1 : 2;
        }
        return w;
    }

    private static void endLine() {
        String text = line.toString();
        line.setLength(0);
        lines.add(text);
        if (debug) {
            Log.d(TAG, (align == 1 ? "[中] " : align == 2 ? "[右] " : "") + text);
        }
    }

    private static void command(String c) {
        commands.add(c);
    }

    private static String hex(byte[] buffer) {
        StringBuilder sb = new StringBuilder();
        for (byte b : buffer) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Sends one of the SDK's connection broadcasts with the printer as BluetoothDevice.EXTRA_DEVICE
     * (the screens ignore the broadcast without it).
     */
    private static void send(String action) {
        if (appContext == null) {
            return;
        }
        Intent intent = new Intent(action);
        BluetoothDevice device = device();
        if (device != null) {
            intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        }
        appContext.sendBroadcast(intent);
    }

    private static BluetoothDevice device() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null && address != null && BluetoothAdapter.checkBluetoothAddress(address)) {
                return adapter.getRemoteDevice(address);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "no device for " + address + ": " + e);
        }
        return null;
    }
}
