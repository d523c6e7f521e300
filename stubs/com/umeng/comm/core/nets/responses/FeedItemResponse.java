// Stand-in for the Umeng community SDK's FeedItemResponse (a plain stand-in, not the real SDK).
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.nets.Response;

public class FeedItemResponse extends Response {
    public FeedItem result;
}
