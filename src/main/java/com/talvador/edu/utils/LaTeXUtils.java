package com.talvador.edu.utils;

import android.text.TextUtils;

public class LaTeXUtils {


    /**
     * Null or empty text returns false.
     */
    public static boolean containsLaTeXMathRegex(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }

        // Quick path for text wrapped entirely in "$$". A length over 4 needs content between the
        // delimiters, as in "$$x$$".
        if (text.length() > 4 && text.startsWith("$$") && text.endsWith("$$")) {
            return true;
        }

        // The .*? before and .* after let matches() find a formula anywhere. Because . skips line
        // breaks, a break outside the formula makes the result false.
        final String regex = ".*?(?:"
                + "\\$([^$\\\\]|\\\\.)*\\$" /* Inline math formula "$...$" with possible escaped dollar signs (\$) inside */
                + "|\\$\\$([^$\\\\]|\\\\.)*\\$\\$" /* Display math formula "$$...$$" with possible escaped dollar signs inside */
                + "|\\\\\\(([^\\\\]|\\\\.)*\\\\\\)" /* Inline math formula "\\(...\\)" with possible escaped backslashes (\\\\) and dollar signs inside */
                + "|\\\\\\[([^\\\\]|\\\\.)*\\\\\\]" /* Display math formula "\\[...\\]" with possible escaped backslashes (\\\\) and dollar signs inside */
                + "|\\\\begin\\{equation\\}([^\\\\]|\\\\.)*?\\\\end\\{equation\\}" /* Display math formula "\\begin{equation}...\\end{equation}" with possible escaped backslashes (\\\\) and dollar signs inside */
                + ").*";

        return text.matches(regex);
    }





}
