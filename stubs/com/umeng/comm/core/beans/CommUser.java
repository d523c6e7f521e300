// Stand-in for the Umeng community SDK's CommUser bean (a plain stand-in, not the real SDK).
package com.umeng.comm.core.beans;

public class CommUser {
    public String id;
    public String token;
    public String name;
    public String customField;
}
