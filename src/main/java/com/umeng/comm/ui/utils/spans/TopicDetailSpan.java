/*
 * Span whose doAfterLogin opens TopicDetailActivity for the stored topic, passed under the "topic"
 * extra.
 */
package com.umeng.comm.ui.utils.spans;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.ui.activities.TopicDetailActivity;

public class TopicDetailSpan extends LoginRequiredSpan {
	
    Topic mTopic;
    Context mContext;
    String mSource;
    
    public TopicDetailSpan(Context context, Topic topic, String source) {
    	mTopic = topic;
    	mContext = context;
    	mSource = source;
    }
    
	@Override
    protected void doAfterLogin(View widget) {
		Intent intent = new Intent(mContext, TopicDetailActivity.class);
		intent.putExtra("topic", mTopic);
		// No new-task flag is set, so mContext must be an Activity context for this start to
		// succeed.
		mContext.startActivity(intent);
    }
}
