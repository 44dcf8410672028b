/*
 * Setting roundNumber to 1 before the grid exists means any level picked here starts from round 1.
 * The grid shows LevelAdapter's levels in four columns, and the adapter receives this activity.
 */
package com.example.emrekhan.hangmanmultiplayerandroid;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.emrekhan.hangmanmultiplayerandroid.R;

import app.ui.selection.LevelAdapter;

/**
 * Level selection: the 200 levels of LevelAdapter, which finishes this screen when a level starts.
 * Each level starts at its first round.
 */
public class LevelSecmeActivity extends PresenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_secme);
        AppSession.getInstance().roundNumber = 1;
        RecyclerView levels = findViewById(R.id.levelSecmeRecycler);
        levels.setLayoutManager(new GridLayoutManager(this, 4));
        levels.setAdapter(new LevelAdapter(this));
    }
}
