package com.example.emrekhan.hangmanmultiplayerandroid;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.emrekhan.hangmanmultiplayerandroid.R;

/**
 * The chat with a friend: the friends screen puts the friend in AppSession (displayName) first.
 */
public class ChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ((TextView) findViewById(R.id.chatTitle)).setText(AppSession.getInstance().displayName);
    }
}
