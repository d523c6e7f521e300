// Stand-in for the Umeng community SDK's NetworkUtils (a plain stand-in, not the real SDK).
package com.umeng.comm.core.nets.uitls;

import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.utils.ToastMsg;

public class NetworkUtils {
    /** Handles a missing reply (no network): shows the network error; true when handled. */
    public static boolean handleResponseComm(Response response) {
        if (response == null) {
            ToastMsg.showShortMsgByResName("umeng_comm_not_network");
        }
        return response == null;
    }

    /** The stand-in knows no other common errors than a missing reply. */
    public static boolean handleResponseAll(Response response) {
        return handleResponseComm(response);
    }
}
