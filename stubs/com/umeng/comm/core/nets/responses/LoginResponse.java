// Stand-in for the Umeng community SDK's LoginResponse (a plain stand-in, not the real SDK).
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.nets.Response;

public class LoginResponse extends Response {
}
