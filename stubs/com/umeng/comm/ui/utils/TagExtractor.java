// Stand-in for the Umeng community SDK's TagExtractor (a plain stand-in, not the real SDK).
package com.umeng.comm.ui.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TagExtractor {
    private static final Pattern TAG = Pattern.compile("#[^#\\s]+#");

    /** The #tag# words of the text, in order. */
    public static List<String> extractTags(String text) {
        List<String> tags = new ArrayList<String>();
        Matcher matcher = TAG.matcher(text);
        while (matcher.find()) {
            tags.add(matcher.group());
        }
        return tags;
    }
}
