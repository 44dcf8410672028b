package com.example.emrekhan.hangmanmultiplayerandroid;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.emrekhan.hangmanmultiplayerandroid.R;

import app.ui.selection.LevelAdapter;

/**
 * Level selection: the 200 levels of LevelAdapter, which finishes this screen when a level starts.
 */
public class LevelSecmeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_secme);
        RecyclerView levels = findViewById(R.id.levelSecmeRecycler);
        levels.setLayoutManager(new GridLayoutManager(this, 4));
        levels.setAdapter(new LevelAdapter(this));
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
