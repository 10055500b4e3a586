/*
 * Holds static helpers the app calls directly: count and phone formatting, phone masking, hashing,
 * Base64 file reading, sorted query strings, today's date, a MathJax loader script for WebViews,
 * and per-character highlight spans for spaced text. The methods share no state and do not call
 * each other. highlightText is the involved one: it maps each space-separated unit of the text to
 * a character range, then marks letters in that range that match the unit's entry in a '|'
 * separated mark list.
 */
package com.talvador.edu.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.talvador.edu.R;
import com.talvador.edu.widget.ColorRoundedSpan;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;

public class CommonUtils2 {


    /**
     * Counts above 10000 become tenths of ten-thousands with the 万 suffix, e.g. 12345 gives
     * "1.2万"; 10000 itself stays "10000". The default locale picks the decimal mark.
     */
    public static String formatCount(int count) {
        if (count > 10000) {
            return String.format(Locale.getDefault(), "%.1f万", count / 10000f);
        } else {
            return String.valueOf(count);
        }
    }

    /**
     * Builds JavaScript to run inside a page: it injects CSS that fixes scale, line height and
     * font size for MathJax output, then loads MathJax from the app assets if it is not yet
     * defined, or else queues a fresh typeset. On first load it sets inline math delimiters to
     * $...$ and \(...\) (the "\\\\(" in Java becomes "\\(" in the JS string), and after
     * typesetting it calls window.MathJaxCallback.onMathJaxRendered(), so the WebView must expose
     * an object under that name. The re-typeset branch makes no callback. The "\n" ends the JS
     * line comment, since the script is otherwise a single line.
     */
    public static String getMathJaxScript() {
        return "var style = document.createElement('style');" +
                "style.textContent = 'html, body { transform: scale(1) !important; transform-origin: 0 0 !important; line-height: 1.5 !important; font-size: 16px !important; }" +
                ".MathJax_Display { padding: 10px 0 !important; overflow: visible !important; background: transparent !important; }" +
                ".MathJax_SVG, .MathJax_PNG { min-height: 1.5em !important; background: transparent !important; }" + // 确保公式高度
                ".MathJax_Display > div { overflow: visible !important; background: transparent !important; }';" +
                "document.head.appendChild(style);" +

                "if (typeof MathJax === 'undefined') {" +
                "  var script = document.createElement('script');" +
                "  script.src = 'file:///android_asset/MathJax-2.7.7/MathJax.js?config=TeX-MML-AM_CHTML';" +
                "  script.async = true;" +
                "  script.onload = function() {" +
                "    MathJax.Hub.Config({" +
                "      tex2jax: {inlineMath: [['$','$'],['\\\\(','\\\\)']]}, " +
                "      displayAlign: 'left'," +
                "      showProcessingMessages: false," +
                "      messageStyle: 'none'," +
                "      timeout: 10000" +
                "    });" +
                "    // 渲染完成后通知Android端重新布局\n" +
                "    MathJax.Hub.Queue([" +
                "      'Typeset', MathJax.Hub," +
                "      function() {" +
                "          window.MathJaxCallback.onMathJaxRendered();" +
                "      }" +
                "    ]);" +
                "  };" +
                "  script.onerror = function() {" +
                "    console.error('MathJax加载失败');" +
                "  };" +
                "  document.head.appendChild(script);" +
                "} else {" +
                "  MathJax.Hub.Queue(['Typeset', MathJax.Hub]);" +
                "}";
    }




    /**
     *
     * @param content 原文
     * @param mcs 标记的字
     * @return 带标记的文本
     */
    public static SpannableString highlightText(Context context, boolean isNight, String content, String mcs) {
        // With empty content or marks, the plain unstyled text is returned.
        SpannableString s = new SpannableString(content);
        
        if (TextUtils.isEmpty(mcs) || TextUtils.isEmpty(content)) {
            return s;
        }
        
        // The i-th '|' segment of mcs belongs to the i-th whitespace-separated unit of content;
        // e.g. content "ni hao" with mcs "n|a" pairs "n" with "ni" and "a" with "hao".
        String[] markedChars = mcs.split("\\|");
        String[] characters = content.split("\\s+"); // 按空格分割汉字
        
        // 计算每个汉字在原文中的位置
        List<int[]> charPositions = new ArrayList<>();
        // Records [start, end) for each unit by skipping whitespace and then moving by the unit's
        // length; "ni hao" gives [0,2] and [3,6].
        int currentPos = 0;
        for (int i = 0; currentPos < content.length() && i < characters.length; i++) {
            String character = characters[i];
            // 移动到当前位置的非空格字符
            while (currentPos < content.length() && Character.isWhitespace(content.charAt(currentPos))) {
                currentPos++;
            }
            int startPos = currentPos;
            int endPos = Math.min(currentPos + character.length(), content.length());
            charPositions.add(new int[]{startPos, endPos});
            currentPos = endPos;
        }
        
        // 遍历每个标记段
        boolean[] matchedPositions = new boolean[content.length()]; // 记录已匹配的位置，避免重复匹配
        // matchedPositions stops any one character from being styled twice across segments or
        // candidates.
        for (int i = 0; i < markedChars.length; i++) {
            String markSegment = markedChars[i];
            if (i < charPositions.size()) { // 确保汉字位置存在
                int[] charPos = charPositions.get(i);
                int startPos = charPos[0];
                int endPos = charPos[1];
                
                if (!TextUtils.isEmpty(markSegment)) {
                    // 获取标记段的备选版本（逗号分隔）
                    List<String> candidates = new ArrayList<>();
                    // A segment like "ni,i" gives a main candidate "ni" and an alternate "i"; only
                    // the first comma splits, so any later commas stay in the alternate.
                    if (markSegment.contains(",")) {
                        String[] parts = markSegment.split(",", 2); // 只分割一次
                        candidates.add(parts[0]); // 主版本
                        if (parts.length > 1) {
                            candidates.add(parts[1]); // 备选版本
                        }
                    } else {
                        candidates.add(markSegment); // 只有一个版本
                    }
                    
                    // 依次用每个候选版本进行匹配
                    for (String candidate : candidates) {
                        int candidateLength = candidate.length();
                        if (candidateLength == 0) continue;
                        
                        // First try a contiguous run: the earliest position in the unit's range
                        // where every candidate letter matches an unstyled character. For "a" in
                        // "hao" at [3,6] this is position 4.
                        int bestStartPos = -1;
                        
                        // 在汉字范围内寻找连续匹配
                        for (int pos = startPos; pos <= endPos - candidateLength; pos++) {
                            boolean isMatch = true;
                            for (int j = 0; j < candidateLength; j++) {
                                if (pos + j < content.length() && 
                                    content.charAt(pos + j) == candidate.charAt(j) &&
                                    !matchedPositions[pos + j]) {
                                    continue;
                                } else {
                                    isMatch = false;
                                    break;
                                }
                            }
                            if (isMatch) {
                                bestStartPos = pos;
                                break; // 找到第一个匹配就停止
                            }
                        }
                        
                        // Each matched character gets its own span in c_ccc at night or c_333
                        // otherwise; the next candidate then searches only after this match.
                        if (bestStartPos != -1) {
                            // 找到连续匹配
                            for (int j = 0; j < candidateLength; j++) {
                                int currentSpanPos = bestStartPos + j;
                                ColorRoundedSpan colorSpan = new ColorRoundedSpan(isNight?ContextCompat.getColor(context, R.color.c_ccc):ContextCompat.getColor(context, R.color.c_333), 12f/2);
                                s.setSpan(colorSpan, currentSpanPos, currentSpanPos + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                matchedPositions[currentSpanPos] = true;
                            }
                            // 下一个候选版本从匹配结束处开始
                            startPos = bestStartPos + candidateLength;
                        } else {
                            // 没有连续匹配时，逐字符匹配
                            for (int j = 0; j < candidateLength; j++) {
                                // Fallback when no contiguous run exists: each letter is sought in
                                // turn from startPos, and startPos moves past each hit, so letters
                                // are matched in order but may have gaps; "ho" in "hao" marks h
                                // and o.
                                char targetChar = candidate.charAt(j);
                                int searchPos = startPos;
                                int foundPos = -1;

                                while (searchPos < endPos) {
                                    if (searchPos < content.length() &&
                                        content.charAt(searchPos) == targetChar &&
                                        !matchedPositions[searchPos]) {
                                        foundPos = searchPos;
                                        break;
                                    }
                                    searchPos++;
                                }

                                if (foundPos != -1) {
                                    ColorRoundedSpan colorSpan = new ColorRoundedSpan(isNight?ContextCompat.getColor(context, R.color.c_ccc):ContextCompat.getColor(context, R.color.c_333), 12f/2);
                                    startPos = foundPos + 1;
                                    s.setSpan(colorSpan, foundPos, startPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    matchedPositions[foundPos] = true;
                                }
                            }
                        }
                    }
                }
            } else {
                // Mark segments past the last unit are ignored.
                break; // 标记数量多于汉字数量，停止处理
            }
        }
        
        return s;
    }


    /**
     * 手机号码中间4位改成*
     */
    public static String maskPhone(String num) {
        // Strings of 11 or more characters keep the first 3 and the characters at 7 to 10, with
        // "****" between; "13812345678" gives "138****5678". Shorter input is returned unchanged.
        StringBuffer buffer = new StringBuffer();
        if (num.length() > 10) {
            buffer.append(num.substring(0, 3));
            String s = num.substring(3, 7);
            buffer.append(s.replace(s, "****"));
            buffer.append(num.substring(7, 11));
            num = buffer.toString();
        }
        return num;
    }


    /**
     * Sizes the buffer from the file length, reads once into it, and encodes with Base64.DEFAULT,
     * which breaks lines in the output; I/O errors go to the caller.
     */
    public static String readFileAsBase64(String path) throws Exception{
        File file = new File(path);
        FileInputStream fileInputStream = new FileInputStream(file);
        byte bytes[] = new byte[(int)file.length()];
        fileInputStream.read(bytes);
        fileInputStream.close();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }


    /**
     * Returns null for an empty path or on any exception, which is printed instead of thrown; the
     * stream is closed in the finally block either way.
     */
    public static String readFileAsBase64Safe(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        FileInputStream fileInputStream = null;
        String returnValue = null;
        // 处理IO流
        try {
            fileInputStream = new FileInputStream(path);
            // The buffer is sized by available(), and a single read fills it before encoding.
            byte[] bytes = new byte[fileInputStream.available()];
            fileInputStream.read(bytes);
            returnValue = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return returnValue;
    }



    /**
     * Only input longer than 10 characters is reformatted: non-digits are removed, then dashes
     * split it 3-4-rest, so "138 1234 5678" gives "138-1234-5678". Input of 10 characters or fewer
     * is returned as given, separators included.
     */
    public static String formatPhone(String phone){
        // 仅在特殊长度时进行格式化
        if (phone.length() > 10) {
            String regex = "\\D";
            String cleanNumber = phone.replaceAll(regex, "");  // 移除非数字字符

            StringBuilder formattedNumber = new StringBuilder();
            if (cleanNumber.length() >= 3) {
                formattedNumber.append(cleanNumber.substring(0, 3));
                formattedNumber.append("-");
            }
            if (cleanNumber.length() >= 7) {
                formattedNumber.append(cleanNumber.substring(3, 7));
                formattedNumber.append("-");
            }
            // Appends what is left after the groups already written: from index 7, or 3, or the
            // whole string if under 3 digits.
            formattedNumber.append(cleanNumber.substring(cleanNumber.length() >= 7 ? 7 : (cleanNumber.length() >= 3 ? 3 : 0)));

            return formattedNumber.toString();
        }else{
            return phone;
        }
    }


    /**
     * Hashes the UTF-8 bytes of the input with MD5 and returns lowercase hex.
     */
    public static String md5(String input) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5"); // 创建一个提供信息摘要算法的对象，初始化为md5算法对象
            md.reset();
            md.update(input.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[] byteArray = md.digest();

        StringBuffer md5StrBuff = new StringBuffer();

        // Bytes under 0x10 get a leading zero, so 0x0a becomes "0a" and the result is always 32
        // characters.
        for (int i = 0; i < byteArray.length; i++) {
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            } else {
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }
        }

        return md5StrBuff.toString();
    }

    /**
     * Joins pairs as name=value with '&', sorted by name; [b=2, a=1] gives "a=1&b=2". A null list
     * gives "", and values are added without URL encoding.
     */
    public static String buildParamString(List<NameValuePair> params) {
        if (null == params) {
            return "";
        }
        String string = "";
        for (int i = 0; i < params.size(); i++) {
            string += params.get(i).getName() + ",";
        }

        // The names are collected as a comma-joined string and split back, so a name containing a
        // comma would not match any pair below.
        String[] stringArray = string.split(",");
        Arrays.sort(stringArray);
        String paramString = "";
        for (int i = 0; i < stringArray.length; i++) {
            for (int j = 0; j < params.size(); j++) {
                NameValuePair p = params.get(j);
                if (stringArray[i].toString().equals(p.getName())) {
                    // This == check against the literal holds only before the first append, since
                    // concatenation makes a new String; it keeps a '&' from coming before the
                    // first pair.
                    if (paramString == "") {
                        paramString += p.getName() + "="
                                + p.getValue();
                    } else {
                        paramString += "&" + p.getName() + "="
                                + p.getValue();
                    }
                }
            }
        }
        return paramString;
    }



    /**
     * Formats the current time as yyyy-MM-dd in the device's default time zone.
     */
    public static String getCurrentDate() {
        Date currentDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(currentDate);
    }




}
