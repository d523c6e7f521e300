/*
 * Stack trace display choice held by LogSettings: full or none.
 */
package com.allebex.fgoods.third.logging;

/**
 * 日志显示模式
 */
public enum StackTraceMode {
    FULL, NONE
}
