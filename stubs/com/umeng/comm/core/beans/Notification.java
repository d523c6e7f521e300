// Stand-in for the Umeng community SDK's Notification bean (a plain stand-in, not the real SDK).
package com.umeng.comm.core.beans;

public class Notification extends BaseBean {
}
