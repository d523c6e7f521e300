// Stand-in for the Umeng community SDK's TopicDetailActivity (a plain screen, not the real SDK).
package com.umeng.comm.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.umeng.comm.core.beans.Topic;

/** Shows the name of the Topic in the "topic" extra. */
public class TopicDetailActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setPadding(24, 24, 24, 24);
        textView.setText(((Topic) getIntent().getParcelableExtra("topic")).name);
        setContentView(textView);
    }
}
