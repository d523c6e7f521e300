// Stand-in for the Umeng community SDK's CommunityMainFragment (a plain screen, not the real SDK).
package com.umeng.comm.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FeedsResponse;
import com.umeng.comm.core.nets.responses.TopicResponse;
import com.umeng.comm.ui.activities.FeedDetailActivity;

/**
 * Lists the community's topics with their feeds; a feed opens FeedDetailActivity, the back row
 * calls the host's back listener.
 */
public class CommunityMainFragment extends Fragment {

    /** Back listener of the host. */
    public interface b_2 {
        void p();
    }

    private b_2 backListener;

    public void a(b_2 listener) {
        backListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = getActivity();
        final LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        TextView back = new TextView(context);
        back.setText("< 返回");
        back.setPadding(24, 24, 24, 24);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.p();
                }
            }
        });
        list.addView(back);

        final CommunitySDK sdk = CommunityFactory.getCommSDK(context);
        sdk.fetchTopics(new Listeners.FetchListener<TopicResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(TopicResponse response) {
                for (Topic topic : response.result) {
                    addRow(list, "#" + topic.name + "#", null);
                    sdk.fetchTopicFeed(topic.id, new Listeners.FetchListener<FeedsResponse>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onComplete(FeedsResponse feeds) {
                            for (FeedItem feed : feeds.result) {
                                addRow(list, feed.text, feed.id);
                            }
                        }
                    });
                }
            }
        });
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        return scroll;
    }

    private void addRow(LinearLayout list, String text, final String feedId) {
        final Context context = list.getContext();
        TextView row = new TextView(context);
        row.setText(text);
        row.setPadding(24, 16, 24, 16);
        if (feedId != null) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, FeedDetailActivity.class).putExtra("feed_id", feedId));
                }
            });
        }
        list.addView(row);
    }
}
