/*
 * Mutable logging options whose setters return the same instance, so calls chain, e.g.
 * getSettings(tag).setMethodCount(3).hideThreadInfo(). Defaults are two method frames, thread info
 * shown and full stack traces.
 */
package com.allebex.fgoods.third.logging;

/**
 * 日志配置信息
 *
 */
public final class LogSettings {

	private int methodCount = 2; // 对应方法数
	private boolean showThreadInfo = true;
	private StackTraceMode stackTraceMode = StackTraceMode.FULL;

	public LogSettings hideThreadInfo() {
		showThreadInfo = false;
		return this;
	}

	public LogSettings setMethodCount(int methodCount) {
		this.methodCount = methodCount;
		return this;
	}

	public LogSettings setStackTraceMode(StackTraceMode stackTraceMode) {
		this.stackTraceMode = stackTraceMode;
		return this;
	}

	public int getMethodCount() {
		return methodCount;
	}

	public boolean isShowThreadInfo() {
		return showThreadInfo;
	}

	public StackTraceMode getStackTraceMode() {
		return stackTraceMode;
	}
}
