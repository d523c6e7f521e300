// Stand-in for the Umeng community SDK's FeedDetailActivity (a plain screen, not the real SDK).
package com.umeng.comm.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FeedsResponse;
import com.umeng.comm.core.nets.responses.TopicResponse;

/** Shows the text of the feed named by the feed_id extra. */
public class FeedDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String feedId = getIntent().getStringExtra("feed_id");
        final TextView textView = new TextView(this);
        textView.setPadding(24, 24, 24, 24);
        textView.setText("该内容不存在");
        final CommunitySDK sdk = CommunityFactory.getCommSDK(this);
        sdk.fetchTopics(new Listeners.FetchListener<TopicResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(TopicResponse response) {
                for (Topic topic : response.result) {
                    sdk.fetchTopicFeed(topic.id, new Listeners.FetchListener<FeedsResponse>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onComplete(FeedsResponse feeds) {
                            for (FeedItem feed : feeds.result) {
                                if (feed.id.equals(feedId)) {
                                    textView.setText(feed.text);
                                }
                            }
                        }
                    });
                }
            }
        });
        setContentView(textView);
    }
}
