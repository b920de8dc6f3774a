/*
 * Limits numeric text as an InputFilter: it finds the first '.' or ',' already in the field, caps
 * the characters before it at dotBeforLength and those after it at length, and refuses a second
 * separator. Returning null keeps the typed text; returning "" drops it.
 */
package cn.quatetix.shangdan2.view.common;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入数字限制
 * 
 */
public class NumInputFilter implements InputFilter {

	/**
	 * 保留位数
	 */
	private int length;
	/**
	 * Defaults to 9 characters before the separator; zero or less turns that cap off, since every
	 * check tests dotBeforLength > 0 first.
	 */
	private int dotBeforLength = 9;

	public NumInputFilter(int length) {
		super();
		this.length = length;
	}

	public NumInputFilter(int dotBeforLength, int length) {
		super();
		this.length = length;
		this.dotBeforLength = dotBeforLength;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// 删除等特殊字符，直接返回
		if ("".equals(source.toString())) {
			return null;
		}
		int dotPos = -1;
		int len = dest.length();
		// 整体替换全部内容时不做限制
		if (dstart == 0 && dend == len) {
			return null;
		}
		for (int i = 0; i < len; i++) {
			char c = dest.charAt(i);
			if (c == '.' || c == ',') {
				dotPos = i;
				break;
			}
		}
		if (dotPos >= 0) {

			// protects against many dots
			if (source.equals(".") || source.equals(",")) {
				return "";
			}
			// if the text is entered before the dot
			if (dend <= dotPos) {
				if (dotBeforLength > 0 && source.length() + dotPos > dotBeforLength) {
					return "";
				}
				return null;
			}

			// Example with length 2: in "3.1", 3 - 1 = 2 is not over 2, so a second decimal is
			// accepted; in "3.14", 4 - 1 = 3, so a third is refused.
			if (len - dotPos > length) {
				return "";
			}
		} else {
			if (!source.equals(".") && !source.equals(",") && dotBeforLength > 0
					&& source.length() + len > dotBeforLength) {
				return "";
			}
		}

		return null;
	}

}
