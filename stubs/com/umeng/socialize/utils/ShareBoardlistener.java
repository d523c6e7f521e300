// Stand-in for the Umeng share SDK's ShareBoardlistener (a plain stand-in, not the real SDK).
package com.umeng.socialize.utils;

import com.umeng.socialize.c.c;
import com.umeng.socialize.shareboard.a_2;

public interface ShareBoardlistener {
    /** Called with the platform tapped on the share board. */
    void a(a_2 snsPlatform, c platform);
}
