// Stand-in for the Umeng community SDK's UserInfoActivity (a plain screen, not the real SDK).
package com.umeng.comm.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.umeng.comm.core.beans.CommUser;

/** Shows the name of the CommUser in the "user" extra. */
public class UserInfoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setPadding(24, 24, 24, 24);
        textView.setText(((CommUser) getIntent().getParcelableExtra("user")).name);
        setContentView(textView);
    }
}
