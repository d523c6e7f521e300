package com.allebex.fgoods.common.utils;

/**
 * Prepares server text (e.g. an update log) for Html.fromHtml.
 */
public final class HtmlUtils {

    private HtmlUtils() {
    }

    /** Turns escaped markup back into markup and drops carriage returns. */
    public static String clean(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&amp;", "&").replace("\r", "").trim();
    }

    /** Keeps line breaks through Html.fromHtml. */
    public static String toHtml(String text) {
        return text == null ? "" : text.replace("\n", "<br/>");
    }
}
