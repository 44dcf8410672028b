/*
 * Shows the lost screen of an online game in Turkish when languageCode is 0 and in English
 * otherwise, with the round's word and the player's online score.
 */
package com.example.emrekhan.hangmanmultiplayerandroid;

import android.os.Bundle;
import android.widget.TextView;


import com.emrekhan.hangmanmultiplayerandroid.R;

/**
 * The lost screen of an online game: the hidden word and the player's total score; Back returns to
 * the menu.
 */
public class MultiKaybettiActivity extends PresenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_kaybetti);
        TextView stageText = findViewById(R.id.multiKaybettiStageText);
        TextView totalScoreLabel = findViewById(R.id.multiKaybettiMevcutPuanText);
        if (AppSession.getInstance().languageCode == 0) {
            stageText.setText("Kaybettiniz");
            totalScoreLabel.setText("Toplam\nPuan");
        } else {
            stageText.setText("YOU LOSE");
            totalScoreLabel.setText("Total\nScore");
        }
        TextView hiddenWordText = findViewById(R.id.multi_kaybetti_gizliKelimeTxt);
        // currentWord still holds the word of the game just lost.
        hiddenWordText.setText(getResources().getString(R.string.GizliKelime) + " " + AppSession.getInstance().currentWord);
        TextView totalScoreText = findViewById(R.id.multi_kaybetti_mevcutpuan);
        // This is the score as last stored in the session, for example after openGame's entry fee.
        totalScoreText.setText(String.valueOf(AppSession.getInstance().user.OnlineScore));
        findViewById(R.id.multiKaybettiGeriBtn).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // Set before leaving so the pause caused by this navigation is not taken for leaving the
        // app.
        AppSession.getInstance().isVerified = true;
        super.onBackPressed();
    }
}
