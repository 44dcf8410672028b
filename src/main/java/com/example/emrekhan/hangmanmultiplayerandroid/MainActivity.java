package com.example.emrekhan.hangmanmultiplayerandroid;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.emrekhan.hangmanmultiplayerandroid.R;
import com.squareup.picasso.Picasso;

/**
 * The menu screen: the player's picture, name and score.
 */
public class MainActivity extends AppCompatActivity {

    ImageView profileImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppSession s = AppSession.getInstance();
        s.activity = this;
        profileImage = findViewById(R.id.mainProfileImage);
        ((TextView) findViewById(R.id.mainUsername)).setText(s.user.Username);
        ((TextView) findViewById(R.id.mainScore)).setText(String.valueOf(s.user.OnlineScore));
        showPhoto(s.user.PhotoUrl);
        findViewById(R.id.mainOnlineBtn).setOnClickListener(v -> {
            AppSession.getInstance().isVerified = true;
            startActivity(new Intent(this, OdaSecActivity.class));
        });
    }

    /** A built-in avatar by its name, otherwise the picture at the address. */
    void showPhoto(String foto) {
        AppSession s = AppSession.getInstance();
        for (int i = 0; i < s.avatarsAll.size(); i++) {
            if (s.avatarsAll.get(i).foto.equals(foto)) {
                profileImage.setImageResource(s.firstPoints[i]);
                return;
            }
        }
        if (foto != null && !foto.isEmpty()) {
            Picasso.get().load(foto).placeholder(R.drawable.kayit_ol_man).error(R.drawable.kayit_ol_man).into(profileImage);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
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
