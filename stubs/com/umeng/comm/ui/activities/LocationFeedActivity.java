// Stand-in for the Umeng community SDK's LocationFeedActivity (a plain screen, not the real SDK).
package com.umeng.comm.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.umeng.comm.core.beans.FeedItem;

/** Shows the text of the FeedItem in the "feed" extra. */
public class LocationFeedActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setPadding(24, 24, 24, 24);
        textView.setText(((FeedItem) getIntent().getParcelableExtra("feed")).text);
        setContentView(textView);
    }
}
