// Stand-in for the Umeng community SDK's FeedListPresenter (a plain stand-in, not the real SDK).
package com.umeng.comm.ui.presenters.impl;

import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.ui.presenters.ListPresenter;

import java.util.List;

/** Presents a feed list. */
public class FeedListPresenter extends ListPresenter<List<FeedItem>> {
}
