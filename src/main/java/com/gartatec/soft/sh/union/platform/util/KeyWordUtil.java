/*
 * Returns a copy of the text in which each literal occurrence of the keyword carries a foreground
 * colour span; other text is unchanged.
 */
package com.gartatec.soft.sh.union.platform.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 关键字高亮
 */
public class KeyWordUtil {

    /**
     * Colours every literal occurrence of keyword in text; an empty or null keyword colours nothing.
     */
    public static CharSequence matcherSearchTitle(int color, String text, String keyword) {
        SpannableString string = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) {
            return string;
        }
        // Quoting makes regex characters in the keyword match literally, so "a.b" matches only
        // "a.b" and not "axb".
        Matcher matcher = Pattern.compile(Pattern.quote(keyword)).matcher(string);
        while (matcher.find()) {
            // Each match needs its own span object, because setting a span instance that is
            // already attached moves it rather than adding a second one. Matches do not overlap:
            // "aa" in "aaa" colours only the first two characters.
            string.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return string;
    }
}
