package com.example.emrekhan.hangmanmultiplayerandroid;

import android.os.Bundle;
import android.widget.TextView;


import com.emrekhan.hangmanmultiplayerandroid.R;

/**
 * The lost screen of an online game; Back returns to the menu.
 */
public class MultiKaybettiActivity extends PresenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_kaybetti);
        TextView stageText = findViewById(R.id.multiKaybettiStageText);
        if (AppSession.getInstance().guestFlag == 0) {
            stageText.setText("Kaybettiniz");
        } else {
            stageText.setText("YOU LOSE");
        }
        findViewById(R.id.multiKaybettiGeriBtn).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        AppSession.getInstance().isVerified = true;
        super.onBackPressed();
    }
}
