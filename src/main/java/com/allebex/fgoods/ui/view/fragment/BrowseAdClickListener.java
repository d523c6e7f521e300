/*
 * Handles taps on home banner slides. It reads the tapped slide's URL and title from the
 * fragment's itemMapList, opens the in-app web view only for http or https links, and reports the
 * tap as an analytics event. The index i must be a valid position in that list, which the banner
 * callback fills.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.content.Intent;
import android.view.View;
import android.webkit.URLUtil;

import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.ui.view.AtyShareWebView;
import com.allebex.fgoods.ui.widget.slidingplayview.OnItemClickListener;


import org.json.JSONException;
import org.json.JSONObject;

class BrowseAdClickListener implements OnItemClickListener {
    final FragmentBrowse browse;

    BrowseAdClickListener(FragmentBrowse fragmentbrowse) {
        browse = fragmentbrowse;
    }

    @Override
    public void onClick(int i) {
        String url;
        android.content.Intent intent;
        JSONObject jsonobject;
        browse.slidingPlayView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        browse.slidingPlayView.clearChildFocus(browse.slidingPlayView.getFocusedChild());
        url = browse.itemMapList.get(i).get("URL").trim();
        // Links that are neither http nor https are ignored, so no page opens and no event is
        // reported.
        if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) {
            return;
        }
        intent = new Intent(browse.appContext, AtyShareWebView.class);
        // The flag is appended with '&' when the URL already has a query, else with '?'. For
        // example, '/p?x=1' becomes '/p?x=1&isNotDisplayDownloadApp=1' and '/p' becomes
        // '/p?isNotDisplayDownloadApp=1'.
        intent.putExtra("url_web", url + (url.contains("?") ? "&" : "?") + "isNotDisplayDownloadApp=1");
        intent.putExtra("title", browse.itemMapList.get(i).get("TITLE"));
        intent.putExtra("from", "\u9996\u9875");
        browse.startActivity(intent);
        jsonobject = new JSONObject();
        try {
            jsonobject.put("\u5e7f\u544a\u6807\u9898", browse.itemMapList.get(i).get("TITLE"));
            // The reported link carries the same appended flag as the URL that was opened.
            jsonobject.put("\u5e7f\u544a\u94fe\u63a5", url + (url.contains("?") ? "&" : "?") + "isNotDisplayDownloadApp=1");
            EventReporter.reportEvent(browse.appContext, "\u9996\u9875_\u5e7f\u544a", jsonobject);
        } catch (JSONException e) {
            // A JSON error is only logged, because the page has already been started by then.
            e.printStackTrace();
            return;
        }
    }
}
