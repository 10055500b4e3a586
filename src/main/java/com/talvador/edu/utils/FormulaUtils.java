package com.talvador.edu.utils;

import android.text.TextUtils;

public class FormulaUtils {

    /**
     * 检查文本是否包含$、$$限定的公式、\(\)限定的公式、\[\]限定的公式、\begin{equation}和\end{equation}限定的公式。
     *
     * @param text 要检查的文本。
     * @return 如果文本包含公式，则返回true；否则返回false。
     */
    public static boolean isFormula(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }

        // 检查是否整体为$$限定的公式
        if (text.length() > 4 && text.startsWith("$$") && text.endsWith("$$")) {
            return true;
        }

        // String.matches must cover the whole text, hence the leading ".*?" and trailing ".*".
        // With DOTALL, '.' also crosses line breaks.
        String regex = "(?s).*?(?:" // 匹配任意字符，后接任一公式形式
                + "\\$([^$\\\\]|\\\\.)*\\$" // 匹配$包围的内容
                + "|\\$\\$([^$\\\\]|\\\\.)*\\$\\$" // 匹配$$包围的内容
                + "|\\\\\\(([^\\\\]|\\\\.)*\\\\\\)" // 匹配\(和\)包围的内容
                + "|\\\\\\[([^\\\\]|\\\\.)*\\\\\\]" // 匹配\[和\]包围的内容
                + "|\\\\begin\\{equation\\}([^\\\\]|\\\\.)*?\\\\end\\{equation\\})" // 匹配\begin{equation}和\end{equation}包围的内容
                + ".*"; // 匹配任意字符

        return text.matches(regex);
    }
}
