/*
 * Static facade over one LogPrinterImpl created when the class loads. Every method forwards to
 * that single shared printer, so settings fetched here and tags applied through tag() act on the
 * same instance for all callers. The no-argument getSettings reads the settings stored under the
 * fixed TAG.
 */
package com.allebex.fgoods.third.logging;

public final class PrettyLogger {
    private static final String TAG = "PRETTYLOGGER";
    private static final LogPrinter printer = new LogPrinterImpl();
    private static final int DEFAULT_OFFSET = 0;

    private PrettyLogger() { //do nothing
    }

    public static LogSettings getSettings() {
        return printer.getSettings(TAG);
    }

    public static LogSettings getSettings(String tag) {
        return printer.getSettings(tag);
    }

    /**
     * Passes a method count of 0 (DEFAULT_OFFSET) along with the tag, not the LogSettings default
     * of 2.
     */
    public static LogPrinter tag(String tag) {
        return printer.tagWithMethodCount(tag, DEFAULT_OFFSET);
    }

    public static LogPrinter methodCount(int methodCount) {
        // Passes a null tag together with the requested method count.
        return printer.tagWithMethodCount(null, methodCount);
    }

    public static LogPrinter tagWithMethodCount(String tag, int methodCount) {
        return printer.tagWithMethodCount(tag, methodCount);
    }

    public static void debug(String message, Object... args) {
        printer.debug(message, args);
    }

    public static void logNoThrowable(String message, Object... args) {
        // Routes to exception with a null throwable rather than to the printer's own
        // logNoThrowable, so message-only logging goes through the exception path.
        printer.exception(null, message, args);
    }

    public static void exception(Throwable throwable, String message, Object... args) {
        printer.exception(throwable, message, args);
    }

    public static void warning(String message, Object... args) {
        printer.warning(message, args);
    }

    public static void error(String message, Object... args) {
        printer.error(message, args);
    }

    public static void info(String message, Object... args) {
        printer.info(message, args);
    }

    public static void wtf(String message, Object... args) {
        printer.wtf(message, args);
    }

    public static void json(String json) {
        printer.json(json);
    }

    public static void xml(String xml) {
        printer.xml(xml);
    }
}
