/*
 * All screens share one AppSession flag, isVerified: every start clears it, and each deliberate
 * navigation sets it before the pause.
 */
package com.example.emrekhan.hangmanmultiplayerandroid;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that keeps the player's presence: leaving the app from it without a deliberate move
 * (isVerified false) removes the presence, and coming back writes it again.
 */
public class PresenceActivity extends AppCompatActivity {

    @Override
    protected void onStart() {
        super.onStart();
        // Cleared on every start, so a screen must set isVerified to true again each time before
        // it leaves on purpose.
        AppSession.getInstance().isVerified = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!AppSession.getInstance().isVerified) {
            BackgroundCheck.onAppPaused();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!AppSession.getInstance().isVerified) {
            BackgroundCheck.onAppResumed(getBaseContext());
        }
    }
}
