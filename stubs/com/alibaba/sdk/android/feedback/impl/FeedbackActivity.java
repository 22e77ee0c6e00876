// Stand-in for Alibaba's feedback screen: a plain page with the user's nick and a text box.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FeedbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(FeedbackAPI.userNick == null ? "Feedback" : "Feedback: " + FeedbackAPI.userNick);
        EditText text = new EditText(this);
        root.addView(title);
        root.addView(text);
        setContentView(root);
    }
}
