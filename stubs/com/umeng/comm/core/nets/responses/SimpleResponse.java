// Stand-in for the Umeng community SDK's SimpleResponse (a plain stand-in, not the real SDK).
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.nets.Response;

public class SimpleResponse extends Response {
}
