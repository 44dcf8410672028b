/*
 * Forwards a launch straight to GirisActivity and finishes itself, so Back never returns to this
 * screen.
 */
package com.example.emrekhan.hangmanmultiplayerandroid;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity( new Intent(this, GirisActivity.class));

        finish();
    }
}
