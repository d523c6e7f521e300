// Stand-in for the Umeng community SDK's network Response (a plain stand-in, not the real SDK).
package com.umeng.comm.core.nets;

public class Response {
    public int errCode;
}
