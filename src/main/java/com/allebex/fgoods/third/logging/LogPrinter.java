/*
 * Contract for a logging backend. tagWithMethodCount returns a printer scoped to a tag and a
 * stack-frame count, and getSettings exposes the LogSettings kept for a tag. The other methods
 * emit messages at levels or format JSON and XML payloads.
 */
package com.allebex.fgoods.third.logging;

public interface LogPrinter {

	public abstract LogPrinter tagWithMethodCount(String tag, int methodCount);
	public abstract LogSettings getSettings(String tag);
	public abstract void debug(String message, Object... args);
	public abstract void exception(Throwable throwable, String message, Object... args);
	public abstract void json(String json);
	public abstract void logNoThrowable(String message, Object... args);
	public abstract void xml(String xml);
	public abstract void info(String message, Object... args);
	public abstract void warning(String message, Object... args);
	public abstract void error(String message, Object... args);
	public abstract void wtf(String message, Object... args);

}
