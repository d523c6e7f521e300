// Stand-in for Tencent MTA's StatReportStrategy (a plain stand-in, not the real SDK).
package com.tencent.stat;

public enum StatReportStrategy {
    INSTANT, BATCH, PERIOD
}
