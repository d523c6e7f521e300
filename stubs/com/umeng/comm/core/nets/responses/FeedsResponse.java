// Stand-in for the Umeng community SDK's FeedsResponse (a plain stand-in, not the real SDK).
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.nets.Response;

import java.util.List;

public class FeedsResponse extends Response {
    public List<FeedItem> result;
}
