/*
 * Formats messages and sends them to android.util.Log under a per-thread tag. tagWithMethodCount
 * stores a one-shot tag and frame count in ThreadLocals. Every output path goes through log, which
 * clears them, looks up the tag's LogSettings, and builds the text. json and xml pretty-print
 * their input first, and exception appends the stack trace.
 */
package com.allebex.fgoods.third.logging;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Writes to logcat: an optional thread line, the calling methods, then the message in chunks
 * logcat accepts. The tag and method count set by tagWithMethodCount apply to the next call of
 * the same thread only.
 */
class LogPrinterImpl implements LogPrinter {
    private static final String DEFAULT_TAG = "PRETTYLOGGER";
    private static final int CHUNK_SIZE = 4000;

    /**
     * This map is shared by all threads, so it is only reached through the synchronized
     * getSettings. Entries are created on first use and never removed.
     */
    private final Map<String, LogSettings> settings = new HashMap<>();
    private final ThreadLocal<String> localTag = new ThreadLocal<>();
    private final ThreadLocal<Integer> localMethodCount = new ThreadLocal<>();

    @Override
    public LogPrinter tagWithMethodCount(String tag, int methodCount) {
        // A null tag keeps any tag already set on this thread, but the count is always replaced.
        if (tag != null) {
            localTag.set(tag);
        }
        localMethodCount.set(methodCount);
        return this;
    }

    @Override
    public synchronized LogSettings getSettings(String tag) {
        String key = tag == null ? DEFAULT_TAG : tag;
        LogSettings s = settings.get(key);
        if (s == null) {
            s = new LogSettings();
            settings.put(key, s);
        }
        return s;
    }

    @Override
    public void debug(String message, Object... args) {
        log(Log.DEBUG, message, args);
    }

    @Override
    public void exception(Throwable throwable, String message, Object... args) {
        String text = format(message, args);
        if (throwable != null) {
            // The trace is joined to the message with " : ", or stands alone when the message is
            // null. log gets no args here, so a '%' in the trace is not formatted again.
            text = (text == null ? "" : text + " : ") + Log.getStackTraceString(throwable);
        }
        log(Log.ERROR, text);
    }

    @Override
    public void json(String json) {
        String text;
        try {
            // Null or blank input goes to the JSONObject branch, which throws and gives the
            // Invalid Json text. Valid input is indented 4 spaces.
            String trimmed = json == null ? "" : json.trim();
            if (trimmed.startsWith("[")) {
                text = new JSONArray(trimmed).toString(4);
            } else {
                text = new JSONObject(trimmed).toString(4);
            }
        } catch (JSONException e) {
            text = "Invalid Json: " + json;
        }
        log(Log.DEBUG, text);
    }

    @Override
    public void logNoThrowable(String message, Object... args) {
        log(Log.VERBOSE, message, args);
    }

    @Override
    public void xml(String xml) {
        String text;
        try {
            Source input = new StreamSource(new StringReader(xml));
            StreamResult output = new StreamResult(new StringWriter());
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(input, output);
            text = output.getWriter().toString();
        } catch (TransformerException | RuntimeException e) {
            text = "Invalid xml: " + xml;
        }
        log(Log.DEBUG, text);
    }

    @Override
    public void info(String message, Object... args) {
        log(Log.INFO, message, args);
    }

    @Override
    public void warning(String message, Object... args) {
        log(Log.WARN, message, args);
    }

    @Override
    public void error(String message, Object... args) {
        log(Log.ERROR, message, args);
    }

    @Override
    public void wtf(String message, Object... args) {
        log(Log.ASSERT, message, args);
    }

    private static String format(String message, Object... args) {
        // String.format runs only with a message and at least one arg, so a bare message
        // containing '%' passes through unchanged.
        return args == null || args.length == 0 || message == null ? message : String.format(message, args);
    }

    private void log(int priority, String message, Object... args) {
        String tag = localTag.get();
        Integer count = localMethodCount.get();
        // The values are cleared before any early return, so an override reaches only this call
        // even when output is suppressed.
        localTag.remove();
        localMethodCount.remove();
        if (tag == null) {
            tag = DEFAULT_TAG;
        }
        LogSettings s = getSettings(tag);
        // A NONE mode drops the whole entry, not only the frames.
        if (s.getStackTraceMode() == StackTraceMode.NONE) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (s.isShowThreadInfo()) {
            sb.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        // A positive per-call count wins. Zero or an unset count falls back to the tag's setting.
        int methods = count != null && count > 0 ? count : s.getMethodCount();
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        int first = 0;
        // first ends one past the last LogPrinterImpl or PrettyLogger frame, so the listing starts
        // at the logger's caller. For example, frames [getStackTrace, log, debug, PrettyLogger
        // frame, Caller.run] give first = 4.
        for (int i = 0; i < trace.length; i++) {
            String cls = trace[i].getClassName();
            if (cls.equals(LogPrinterImpl.class.getName()) || cls.equals(PrettyLogger.class.getName())) {
                first = i + 1;
            }
        }
        for (int i = first; i < trace.length && i < first + methods; i++) {
            sb.append(trace[i].getClassName()).append('.').append(trace[i].getMethodName())
                    .append(" (").append(trace[i].getFileName()).append(':')
                    .append(trace[i].getLineNumber()).append(")\n");
        }
        sb.append(format(message, args));
        String text = sb.toString();
        // The text is sent in 4000-char pieces, each its own logcat entry with the same tag and
        // priority, so 9000 chars go out as 4000, 4000 and 1000.
        for (int i = 0; i < text.length(); i += CHUNK_SIZE) {
            Log.println(priority, tag, text.substring(i, Math.min(text.length(), i + CHUNK_SIZE)));
        }
    }
}
