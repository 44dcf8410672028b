/*
 * Pairs two players in one realtime-database room and opens the online game once both are in it.
 * onCreate picks the path: quick play reads the queue once in findRoom, which either joins a room
 * through joinRoom or falls back to createRoom; a friend game's host goes straight to createRoom,
 * and the invited player watches the host's room in waitForRoom. createRoom and waitForRoom each
 * keep one listener, held in waitingRoom and AppSession.gameRoomListener, and drop it when a match
 * is found. onBackPressed uses the same pair to undo a wait that has not finished. Both sides end
 * in openGame, which charges the stake through a server function and then switches to
 * MultiplayActivity.
 */
package com.example.emrekhan.hangmanmultiplayerandroid;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;


import com.emrekhan.hangmanmultiplayerandroid.R;
import com.example.emrekhan.hangmanmultiplayerandroid.models.CreateRoomGireniYakalamaEnemyClass;
import com.example.emrekhan.hangmanmultiplayerandroid.models.Enemy;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.functions.FirebaseFunctions;

import java.util.HashMap;
import java.util.Map;

/**
 * Matchmaking. Quick play joins a waiting room of currentQueue as guest, or makes one as host and
 * waits. A friend game (isFriendGame) plays in FriendPlay/<host uid>: the host (isFriendGameHost) makes it,
 * the invited player joins the room of gameInvite.firebaseID. The waiting room holds siraEvSahibinde
 * 1, evSahibiKazandi 2, evSahibiYanlisCvp 0, misafirYanlisCvp 0, evSahibiID, evSahibi (the host's
 * record), kelime (the word), dil (languageCode) and durum "bekliyor"; the guest adds misafirID and
 * misafir and sets durum "basladi", which makes the 11 children MultiplayActivity expects. Each side
 * then pays the entry fee and opens the game.
 */
public class MultiEslesmeActivity extends PresenceActivity {

    /**
     * The root child that holds the rooms: "FriendPlay" for a friend game, otherwise the name in
     * currentQueue. Every room read and write on this screen goes under it.
     */
    String gameRoom;
    /** The room this screen waits on, and whether it made it. */
    DatabaseReference waitingRoom;
    /**
     * Only createRoom sets this, so onBackPressed deletes a room only on the host's side; a guest
     * who backs out of waitForRoom leaves the host's room in place.
     */
    boolean madeRoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_eslesme);
        AppSession s = AppSession.getInstance();
        TextView text = findViewById(R.id.multiEslesmeText);
        if (s.languageCode == 0) {
            text.setText("Rakip aranıyor...");
        } else {
            text.setText("Looking for an opponent...");
        }
        findViewById(R.id.multiEslesmeGeriBtn).setOnClickListener(v -> onBackPressed());

        if (s.isFriendGame) {
            gameRoom = "FriendPlay";
            s.turnSeconds = s.advancedTurnSeconds;
            if (s.isFriendGameHost) {
                // The host's room is keyed by its own uid, so a host has at most one friend room,
                // and the setValue in createRoom replaces any earlier one.
                createRoom(s.currentUserId);
            } else {
                waitForRoom(s.gameInvite.firebaseID);
            }
        } else {
            gameRoom = s.currentQueue;
            findRoom();
        }
    }

    /** The first waiting room in the player's language, else a new room. */
    void findRoom() {
        AppSession s = AppSession.getInstance();
        // The query filters on durum only, so the language check is done on the client below. It
        // runs once, so rooms that start waiting later are not seen.
        s.databaseRoot.child(gameRoom).orderByChild("durum").equalTo("bekliyor").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot rooms) {
                for (DataSnapshot room : rooms.getChildren()) {
                    // Both sides are Integer objects. A room without dil reads as null and never
                    // matches, and with languageCode 1 a waiting room with dil 0 is skipped.
                    if (s.languageCode.equals(room.child("dil").getValue(Integer.class))) {
                        joinRoom(room);
                        return;
                    }
                }
                // Reached when no waiting room matched, including an empty queue. push().getKey()
                // makes a new unique key on the device without writing anything.
                createRoom(s.databaseRoot.child(gameRoom).push().getKey());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // The error is only logged: no room is made and the screen keeps waiting until
                // Back.
                Log.w("ake", "loadPost:onCancelled", databaseError.toException());
            }
        });
    }

    /** Writes the waiting room with the game's start values and waits for a guest. */
    void createRoom(String roomID) {
        AppSession s = AppSession.getInstance();
        Map<String, Object> room = new HashMap<>();
        room.put("siraEvSahibinde", 1);
        room.put("evSahibiKazandi", 2);
        room.put("evSahibiYanlisCvp", 0);
        room.put("misafirYanlisCvp", 0);
        room.put("evSahibiID", s.currentUserId);
        room.put("evSahibi", player());
        room.put("kelime", s.currentWord);
        room.put("dil", s.languageCode);
        room.put("durum", "bekliyor");
        s.databaseRoot.child(gameRoom).child(roomID).setValue(room);
        madeRoom = true;
        waitingRoom = s.databaseRoot.child(gameRoom).child(roomID);
        // The listener is stored in the session so onBackPressed can remove it.
        s.gameRoomListener = waitingRoom.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot room) {
                // The first callback delivers the room just written, which has no misafirID yet,
                // so nothing happens until the guest's update arrives.
                if (room.child("misafirID").exists()) {
                    // Dropping the listener and clearing waitingRoom keeps later writes during the
                    // game from calling openGame again. It also stops onBackPressed from deleting
                    // a room that has started.
                    waitingRoom.removeEventListener(this);
                    waitingRoom = null;
                    s.currentRoomId = roomID;
                    s.hostFlag = 1;
                    openGame(room.child("misafirID").getValue(String.class), room.child("misafir"));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w("ake", "loadPost:onCancelled", databaseError.toException());
            }
        });
    }

    /** A friend game's guest waits until the host's room is there. */
    void waitForRoom(String hostID) {
        AppSession s = AppSession.getInstance();
        waitingRoom = s.databaseRoot.child(gameRoom).child(hostID);
        s.gameRoomListener = waitingRoom.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot room) {
                // The first callback can come before the host has written the room, when durum
                // reads null, so the guest keeps waiting. A room already set to "basladi" is not
                // joined either.
                if ("bekliyor".equals(room.child("durum").getValue(String.class))) {
                    waitingRoom.removeEventListener(this);
                    waitingRoom = null;
                    joinRoom(room);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w("ake", "loadPost:onCancelled", databaseError.toException());
            }
        });
    }

    /** Takes the host's word and adds the guest to the room. */
    void joinRoom(DataSnapshot room) {
        AppSession s = AppSession.getInstance();
        s.currentRoomId = room.getKey();
        s.hostFlag = 0;
        // The guest takes the host's word, replacing whatever currentWord held, so both sides play
        // the same word.
        s.currentWord = room.child("kelime").getValue(String.class);
        Map<String, Object> guest = new HashMap<>();
        guest.put("misafirID", s.currentUserId);
        guest.put("misafir", player());
        guest.put("durum", "basladi");
        // updateChildren adds the three children and keeps the host's start values. Setting durum
        // to "basladi" takes the room out of findRoom's query and fires the host's listener.
        s.databaseRoot.child(gameRoom).child(room.getKey()).updateChildren(guest);
        openGame(room.child("evSahibiID").getValue(String.class), room.child("evSahibi"));
    }

    /**
     * The record each side stores for the other to read back as evSahibi or misafir, built from
     * the signed-in user's profile and online score.
     */
    CreateRoomGireniYakalamaEnemyClass player() {
        AppSession s = AppSession.getInstance();
        return new CreateRoomGireniYakalamaEnemyClass(s.user.PhotoUrl, s.user.OnlineScore, s.user.Username, s.user.ThumbnailPhotoUrl);
    }

    /**
     * Takes the entry fee through the server, from the score and the monthly table as the game's
     * refund returns it, marks the player as in a game (IsPlay 1), then opens the game.
     */
    void openGame(String enemyID, DataSnapshot enemyRecord) {
        AppSession s = AppSession.getInstance();
        CreateRoomGireniYakalamaEnemyClass e = enemyRecord.getValue(CreateRoomGireniYakalamaEnemyClass.class);
        s.enemy = new Enemy(enemyID, e.puan, e.userPhotoUrl, e.username, e.userThumbnailPhotoUrl);
        s.isWinAwarded = false;
        s.scoreAwardPending = false;
        // Stake examples: a friend game for 50 sends puan -50, quickplayQueue50 sends -50,
        // quickplayQueue250 sends -250, and any other queue, including quickplayMode, sends -10.
        int stake = 10;
        if (s.isFriendGame) {
            stake = s.friendGamePoints;
        } else if (s.currentQueue.equals(s.quickplayQueue50)) {
            stake = 50;
        } else if (s.currentQueue.equals(s.quickplayQueue250)) {
            stake = 250;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("puan", -stake);
        data.put("userID", s.user.FirebaseID);
        FirebaseFunctions.getInstance().getHttpsCallable("puanArttirmaYeni").call(data).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                HashMap<String, Object> result = (HashMap<String, Object>) task.getResult().getData();
                // The new score comes from the server's reply and is not computed here. Any other
                // reply leaves OnlineScore as it was and scoreAwardPending false.
                if (result != null && "puan eklendi".equals(result.get("resultName"))) {
                    s.user.OnlineScore = (int) result.get("puan");
                    s.scoreAwardPending = true;
                    // The monthly call gets the same negative puan and userID, plus the player's
                    // language and profile fields. Its result is not awaited.
                    Map<String, Object> monthly = new HashMap<>(data);
                    monthly.put("dil", String.valueOf(s.languageCode));
                    monthly.put("username", s.user.Username);
                    monthly.put("userPhotoUrl", s.user.PhotoUrl);
                    monthly.put("thumbnailPhoto", s.user.ThumbnailPhotoUrl);
                    FirebaseFunctions.getInstance().getHttpsCallable("aylikPuanArttirma").call(monthly);
                }
            }
            // This runs whether or not the fee call succeeded. Setting isVerified to true keeps
            // PresenceActivity.onPause from treating the switch to the game as leaving the app.
            s.isVerified = true;
            s.databaseRoot.child("Users").child(s.currentUserId).child("IsPlay").setValue(1);
            startActivity(new Intent(MultiEslesmeActivity.this, MultiplayActivity.class));
            finish();
        });
    }

    /** Leaving while waiting removes the room this screen made, and a friend game's invite. */
    @Override
    public void onBackPressed() {
        AppSession s = AppSession.getInstance();
        // Null means no wait was started or a match already cleared it, so there is nothing to
        // undo.
        if (waitingRoom != null) {
            waitingRoom.removeEventListener(s.gameRoomListener);
            if (madeRoom) {
                waitingRoom.removeValue();
                if (s.isFriendGame) {
                    // The invite is stored under the invited player's uid, then the host's:
                    // ArkadasOyunDavetleri/<pendingUserId>/<host uid>.
                    s.databaseRoot.child("ArkadasOyunDavetleri").child(s.pendingUserId).child(s.currentUserId).removeValue();
                }
            }
            waitingRoom = null;
        }
        s.isVerified = true;
        super.onBackPressed();
    }
}
