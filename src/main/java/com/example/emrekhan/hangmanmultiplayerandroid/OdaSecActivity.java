/*
 * Lists the rooms and, when one is chosen, records its queue and opens matchmaking.
 */
package com.example.emrekhan.hangmanmultiplayerandroid;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.emrekhan.hangmanmultiplayerandroid.R;

/**
 * Room selection: RoomListAdapter's rooms. The adapter checks the score and loads the word, then
 * calls one of the join methods, which open matchmaking in that room's queue.
 */
public class OdaSecActivity extends PresenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oda_sec);
        RecyclerView rooms = findViewById(R.id.odaSecRecyclerView);
        rooms.setLayoutManager(new LinearLayoutManager(this));
        rooms.setAdapter(new RoomListAdapter(this));
    }

    public void joinLowStakeRoom() {
        // The low-stake room uses quickplayMode as its queue name; openGame charges 10 for any
        // queue other than the 50 and 250 ones.
        joinRoom(AppSession.getInstance().quickplayMode);
    }

    public void joinMidStakeRoom() {
        joinRoom(AppSession.getInstance().quickplayQueue50);
    }

    public void joinHighStakeRoom() {
        joinRoom(AppSession.getInstance().quickplayQueue250);
    }

    void joinRoom(String queue) {
        AppSession s = AppSession.getInstance();
        s.currentQueue = queue;
        // Clears a friend-game flag left from an earlier challenge, so MultiEslesmeActivity takes
        // the quick-play path.
        s.isFriendGame = false;
        s.isVerified = true;
        startActivity(new Intent(this, MultiEslesmeActivity.class));
        // finish takes this screen off the back stack, so Back from matchmaking does not return
        // here.
        finish();
    }

    @Override
    public void onBackPressed() {
        AppSession.getInstance().isVerified = true;
        super.onBackPressed();
    }
}
