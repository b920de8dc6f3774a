/*
 * Lazily creates one shared instance. On the first call to getSelling it also creates one ICU
 * transliterator, which later calls reuse.
 */
package cn.quatetix.shangdan2.util;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音 (用系统 ICU 的 Han-Latin 转写), 用于按拼音搜索和排序。
 */
public class CharacterParser {

    private static CharacterParser instance;
    private Transliterator transliterator;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * 整句转成连写的小写全拼, 非汉字原样保留 (字母转小写), 如 "张三abc" → "zhangsanabc"。
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            // Only the basic CJK range is converted, one character at a time, so a character with
            // several readings always gets the same one. Latin-ASCII then strips tone marks, e.g.
            // "zhāng" to "zhang".
            if (c >= 0x4e00 && c <= 0x9fa5) {
                sb.append(transliterator.transliterate(String.valueOf(c)).trim());
            } else {
                sb.append(c);
            }
        }
        return sb.toString().toLowerCase();
    }
}
