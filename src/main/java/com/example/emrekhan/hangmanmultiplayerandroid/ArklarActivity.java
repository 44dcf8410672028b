/*
 * Runs the friends screen. A single RecyclerView is rebound to one of four session lists (friends,
 * friend requests, search results or chats) each time a tab button is pressed, and a profile
 * overlay filled by loadProfile shows one player. The screen shares its state with other screens
 * through the AppSession singleton: badge counts, languageCode, mode, pendingUserId,
 * friendGamePoints, and isVerified, which tells onPause and onResume whether a move to another
 * screen is an in-app navigation. A challenge runs as a chain of single-value Firebase reads
 * (online, score, opponent IsPlay, existing invitations), then writes an invitation and fetches a
 * random word before MultiEslesmeActivity starts. Deleting a friend removes both Friends entries
 * and both chat branches, and can also add a blacklist entry.
 */
package com.example.emrekhan.hangmanmultiplayerandroid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.emrekhan.hangmanmultiplayerandroid.R;
import com.example.emrekhan.hangmanmultiplayerandroid.models.ArkEnemy;
import com.example.emrekhan.hangmanmultiplayerandroid.models.ArkEnemyOyunDaveti;
import com.example.emrekhan.hangmanmultiplayerandroid.models.ArklarimCell;
import com.example.emrekhan.hangmanmultiplayerandroid.models.KaraListeStruct;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.ui.selection.RoundedCornersTransform;
import app.ui.selection.WordEntry;

import loading.LoadingDialog;

public class ArklarActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set once in onCreate and never replaced. Only the adapter changes when the tab changes.
     */
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Replaced by a new FriendsAdapter each time a tab or a search result is shown. refreshAdapter
     * notifies whichever instance is current, so it always targets the list that is on screen.
     */
    private FriendsAdapter adapter;
    RecyclerView recyclerView;
    ImageButton backButton;
    ImageButton deleteUserButton;
    ImageButton inviteButton;
    ImageButton challengeButton;
    ImageButton profileChatButton;

    ImageButton profileBackButton;
    ImageButton friendsButton;
    ImageButton requestsButton;
    ImageButton searchButton;
    ImageButton chatButton;
    /**
     * The profile panel. It is always shown and hidden together with overlayBackground, and
     * tapping that background closes both.
     */
    ConstraintLayout profileSubView;

    TextView singleScoreText;

    TextView titleText;
    TextView profileUsername;
    TextView onlineScoreText;
    TextView requestsCountLabel;
    TextView searchField;
    TextView chatCountLabel;
    TextView friendsWarning;
    TextView infoText;

    /**
     * Profile currently open. loadProfile fills it from the users branch, and sendChallenge
     * overwrites it with a fresh read. It becomes null when the user record is missing, and
     * deleteFriend, openProfileChat and sendChallenge all check it before use.
     */
    ArkEnemy enemy;
    ImageView onlineIcon;
    ImageView bigImage;
    /**
     * Shown and hidden together with bigImage whenever the enlarged avatar opens or closes.
     */
    ImageView fakeImage;
    ImageView profileUserImage;
    ImageView overlayBackground;

    /**
     * IsPlay value of the last opponent record read. sendChallenge sends an invitation only when
     * it is 0.
     */
    int playState =0;


    /**
     * Each time the window regains focus, for example after a dialog or the keyboard closes, the
     * full immersive flag set is applied again through hideSystemUi.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUi();
        }
    }

    /**
     * Order matters here. Language preferences are loaded before anything reads languageCode, the
     * views are bound before the badges are drawn, and showFriends binds the list before the tab
     * buttons receive their images.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arklar);

        // Only the navigation bar is hidden at this point. The full immersive flag set is applied
        // once the window gains focus.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Reset to false so that leaving through home or the app switcher is reported to
        // BackgroundCheck. Every in-app exit from this screen sets it back to true before it
        // leaves.
        AppSession.getInstance().isVerified = false;

        // Must run before the languageCode checks below, which choose the button images and the
        // locale.
        loadLanguagePrefs();
        // The session keeps a reference to the visible activity. onStart sets it again when the
        // screen comes back into view.
        AppSession.getInstance().activity = this;

        challengeButton = findViewById(R.id.arkProfilMeydanOkuBtn);
        challengeButton.setOnClickListener(this);

        onlineIcon = findViewById(R.id.onlineIconYeni);

        friendsWarning = findViewById(R.id.friendsUyari);
        friendsWarning.setText(getResources().getString(R.string.arkSohbetUyari));

        profileChatButton = findViewById(R.id.arkProfilSohbetEtBtn);
        profileChatButton.setOnClickListener(this);

        infoText = findViewById(R.id.arklarBilgiTextview);
        infoText.setOnClickListener(this);

        requestsCountLabel = findViewById(R.id.arkIstekleriCountLbl);

        // Request badge: "??" until isRefreshing is set, and counts above 9 show "9+". The
        // animation plays only when animateRequestBadge is set.
        if(AppSession.getInstance().isRefreshing){
            // Example: unreadCount 12 shows "9+" and 3 shows "3", and both may animate. 0 shows
            // "0" and never animates.
            if(AppSession.getInstance().unreadCount > 9){
                if(AppSession.getInstance().animateRequestBadge)
                    animateRequestsCount();
                requestsCountLabel.setText("9+");
            }else if(AppSession.getInstance().unreadCount == 0) {
                requestsCountLabel.setText("0");
            }else {
                if(AppSession.getInstance().animateRequestBadge)
                    animateRequestsCount();
                requestsCountLabel.setText(String.valueOf(AppSession.getInstance().unreadCount));
            }
        }else {
            requestsCountLabel.setText("??");
        }

        chatButton = findViewById(R.id.chatBtn);
        chatButton.setOnClickListener(this);

        chatCountLabel = findViewById(R.id.arklarChatCountLbl);


        // Chat badge: unreadChatCount with the same "9+" cap. The animation plays only when animateChatBadge
        // is set.
        if(AppSession.getInstance().unreadChatCount > 9){
            if(AppSession.getInstance().animateChatBadge)
                animateChatCount();
            chatCountLabel.setText("9+");
        }else if(AppSession.getInstance().unreadChatCount == 0) {
            chatCountLabel.setText("0");
        }else {
            if(AppSession.getInstance().animateChatBadge)
                animateChatCount();
            chatCountLabel.setText(String.valueOf(AppSession.getInstance().unreadChatCount));
        }

        // Both flags are cleared after one use, so the tada effect plays only on this first draw.
        // Tab switches and onStart redraw the badges without animation.
        AppSession.getInstance().animateChatBadge = false;
        AppSession.getInstance().animateRequestBadge = false;

        inviteButton = findViewById(R.id.arklar_davetEtBtn);
        inviteButton.setOnClickListener(this);

        deleteUserButton = findViewById(R.id.arkProfilUserDeleteBtn);
        deleteUserButton.setOnClickListener(this);

        searchField = findViewById(R.id.arkara_textfield);
        // Losing focus hides the soft keyboard, which also restores the immersive flags through
        // hideKeyboard.
        searchField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if(!hasFocus){
                    hideKeyboard(v);
                }
            }
        });
        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action is handled here. It returns true even for
                // empty text, in which case nothing is searched. Non-empty text starts searchUser,
                // and the field is then cleared and the keyboard hidden. Other actions return
                // false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    if(!searchField.getText().toString().equals("")){
                        searchUser(searchField.getText().toString());
                        searchField.setText("");
                        hideKeyboard(v);
                    }
                    return true;
                }
                return false;
            }
        });

        // The search field stays hidden until the search tab is chosen. Every other tab hides it
        // again.
        searchField.setVisibility(View.GONE);

        profileUsername = findViewById(R.id.arkProfilUsername);
        onlineScoreText = findViewById(R.id.arkprofil_onlinePuanTxt);
        singleScoreText = findViewById(R.id.arkprofil_singlePuanTxt);

        profileUserImage = findViewById(R.id.arkProfilUserImage);
        profileUserImage.setOnClickListener(this);

        backButton = findViewById(R.id.arklarim_geriBtn);
        backButton.setOnClickListener(this);

        profileBackButton = findViewById(R.id.arkProfilGeriBtn);
        profileBackButton.setOnClickListener(this);

        overlayBackground = findViewById(R.id.arklarim_cakma_bg);
        overlayBackground.setOnClickListener(this);

        profileSubView = findViewById(R.id.arklar_profilSubView);

        titleText = findViewById(R.id.arklarTitle);

        recyclerView = findViewById(R.id.arklarimRecyclerView);

        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // so swapping lists does not force a relayout of the parent.
        layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        // Binds the friends list first, which is also the tab shown when the screen opens.
        showFriends();

        friendsButton = findViewById(R.id.arklarimBtn);
        friendsButton.setOnClickListener(this);
        requestsButton = findViewById(R.id.arkIstekleriBtn);
        requestsButton.setOnClickListener(this);
        searchButton = findViewById(R.id.oyuncuAramaBtn);
        searchButton.setOnClickListener(this);

        // The profile panel starts closed. It opens only through loadProfile.
        hideProfile();

        // "bos" serves as the empty marker for currentUserId. Otherwise the player's IsPlay is set to 0
        // on entering this screen, which is the value sendChallenge requires of an opponent.
        if(!AppSession.getInstance().currentUserId.equals("bos")){
            Map<String, Object> user = new HashMap<>();
            user.put("IsPlay", 0);
            // updateChildren changes only IsPlay and leaves every other field of the user record
            // as it is.
            AppSession.getInstance().databaseRoot.child(getResources().getString(R.string.users)).child(AppSession.getInstance().currentUserId).updateChildren(user);
        }

        // languageCode 0 selects the Turkish button images; any other value selects the English ones.
        if(AppSession.getInstance().languageCode == 0) {
            friendsButton.setImageResource(R.drawable.arkadaslarim_arklarim_tr);
            requestsButton.setImageResource(R.drawable.arkadaslarim_arkadaslik_isteklerii_tr);
            searchButton.setImageResource(R.drawable.arkadaslarim_oyuncuaramaa_tr);
        }else {
            friendsButton.setImageResource(R.drawable.arkadaslarim_arklarim_en);
            requestsButton.setImageResource(R.drawable.arkadaslarim_arkadaslik_isteklerii_en);
            searchButton.setImageResource(R.drawable.arkadaslarim_oyuncuaramaa_en);
        }

        bigImage = findViewById(R.id.bigImageView);
        bigImage.setOnClickListener(this);

        fakeImage = findViewById(R.id.fakeImageeee);

        // Sets the locale from languageCode on every creation. loadLanguagePrefs sets it only when
        // it first has to pick a language. Strings already placed above were read before this
        // call.
        applyLanguage();
    }

    /**
     * Called from onCreate only when animateRequestBadge was set. The view is looked up by id and
     * plays a Tada effect of 1000 ms with repeat(2).
     */
    void animateRequestsCount() {
        YoYo.with(Techniques.Tada)
                .duration(1000)
                .repeat(2)
                .playOn(findViewById(R.id.arkIstekleriCountLbl));
    }

    /**
     * Counterpart for the chat badge, used only while animateChatBadge is set during onCreate.
     */
    void animateChatCount() {
        YoYo.with(Techniques.Tada)
                .duration(1000)
                .repeat(2)
                .playOn(findViewById(R.id.arklarChatCountLbl));
    }


    /**
     * Only notifies the current adapter that its list may have changed. Before any tab has been
     * bound, the adapter is null and nothing happens.
     */
    private void refreshAdapter() {
        if(adapter!=null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Starts a friend game with the opponent in enemy. It is called from the stake dialog after
     * friendGamePoints is set and challengeButton is disabled. Every failure or cancel path
     * re-enables the button. On success the screen finishes instead and moves to
     * MultiEslesmeActivity. The reads are nested, so each step runs only inside the callback of
     * the one before it.
     */
    void sendChallenge(){

        // No profile loaded: the button is re-enabled, and the profile panel and loading dialog
        // are closed.
        if (enemy == null) {
            challengeButton.setEnabled(true);
            hideProfile();
            LoadingDialog.hide();
            return;
        }

        // No opponent id to look up: the profile stays open and only the button and dialog are
        // reset.
        if (enemy.FirebaseID == null) {
            challengeButton.setEnabled(true);
            LoadingDialog.hide();
            return;
        }

        ValueEventListener userListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The opponent must be online to receive an invitation
                if(dataSnapshot.exists()){

                    // friendGamePoints holds the stake picked in the challenge dialog, 10 or 50. The
                    // player needs at least that many online points, e.g. 30 points allows a
                    // 10-point challenge but not a 50-point one.
                    if( AppSession.getInstance().user.OnlineScore >= AppSession.getInstance().friendGamePoints) {

                        // Second read: the opponent's full user record, to check whether they are
                        // already in a game.
                        ValueEventListener userListener = new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                if(dataSnapshot.exists()){

                                    // The fresh snapshot replaces the enemy read by loadProfile,
                                    // so the invitation below uses the current record.
                                    enemy = new ArkEnemy();
                                    enemy = dataSnapshot.getValue(ArkEnemy.class);

                                    playState = dataSnapshot.child("IsPlay").getValue(int.class);

                                    // 0 is the value onCreate writes for a player who opens this
                                    // screen. Any other value ends here with the "friend is in a
                                    // game" toast.
                                    if(playState == 0){

                                        // These session flags tell the next screen that this is a
                                        // friend game and that this player is its host.
                                        AppSession.getInstance().isFriendGame = true;
                                        AppSession.getInstance().isFriendGameHost = true;
                                        // The dialog is hidden and shown again so that exactly one
                                        // loading dialog is visible while the invitation check
                                        // runs.
                                        LoadingDialog.hide();
                                        LoadingDialog.show(ArklarActivity.this);

                                        ValueEventListener inviteListener = new ValueEventListener() {
                                            @Override
                                            public void onDataChange(DataSnapshot dataSnapshot) {
                                                // An existing invitation means the friend is already being invited
                                                if(dataSnapshot.exists()){

                                                    // The toast and the hiding of the dialog are wrapped
                                                    // in runOnUiThread. The button is re-enabled so that
                                                    // the player can try again later.
                                                    challengeButton.setEnabled(true);
                                                    runOnUiThread(new Runnable(){
                                                        public void run() {
                                                            LoadingDialog.hide();
                                                            Toast.makeText(ArklarActivity.this, getResources().getString(R.string.Davetyollanamadı) + " " + getResources().getString(R.string.ArkadaşınızOyunda), Toast.LENGTH_SHORT).show();
                                                        }
                                                    });

                                                }else {
                                                    // The invitation carries the player's id, online
                                                    // score, language, photo and username, then 0, then
                                                    // the stake chosen in the dialog.
                                                    ArkEnemyOyunDaveti davet = new ArkEnemyOyunDaveti(AppSession.getInstance().user.FirebaseID, AppSession.getInstance().user.OnlineScore,AppSession.getInstance().user.Dil ,AppSession.getInstance().user.PhotoUrl, AppSession.getInstance().user.Username, 0, AppSession.getInstance().friendGamePoints);
                                                    // The invitation is stored under the opponent's id
                                                    // and then the sender's currentUserId. Each sender
                                                    // therefore holds at most one invitation per
                                                    // opponent, and writing again overwrites it.
                                                    AppSession.getInstance().databaseRoot.child("ArkadasOyunDavetleri").child(enemy.FirebaseID).child(AppSession.getInstance().currentUserId).setValue(davet);

                                                    // The invitation dialog is swapped for the general
                                                    // loading dialog, which stays up until the word
                                                    // query finishes.
                                                    LoadingDialog.hide();
                                                    showLoading();

                                                    // languageCode 0 picks the Turkish word list, any other
                                                    // value the English one.
                                                    if(AppSession.getInstance().languageCode == 0) {
                                                        // The word list and current word are emptied, so the
                                                        // next screen sees only the single word fetched
                                                        // below.
                                                        AppSession.getInstance().wordList.clear();
                                                        AppSession.getInstance().currentWord = "";
                                                        Integer pNumber = AppSession.getInstance().trWordCountMain - 1;
                                                        Random rnd = new Random();
                                                        // nextInt needs a positive bound, so trWordCountMain must be
                                                        // at least 2. The index falls in 0 to trWordCountMain - 2,
                                                        // e.g. trWordCountMain = 500 gives 0..498.
                                                        Integer id = rnd.nextInt(pNumber);

                                                        // The query returns the children whose index equals
                                                        // id. The first child with word, hint and info all
                                                        // present is added to wordList and becomes
                                                        // currentWord. This screen then starts
                                                        // MultiEslesmeActivity and finishes. If the query
                                                        // returns nothing or no complete child, only the
                                                        // loading dialog is hidden.
                                                        ValueEventListener wordListener = new ValueEventListener() {
                                                            @Override
                                                            public void onDataChange(DataSnapshot snapshot) {

                                                                if (snapshot.exists()) {

                                                                    for (DataSnapshot postSnapshot : snapshot.getChildren()) {

                                                                        String kelime = postSnapshot.child("kelimeler").getValue(String.class);
                                                                        String ipucu = postSnapshot.child("ipucu").getValue(String.class);
                                                                        String bilgi = postSnapshot.child("bilgi").getValue(String.class);
                                                                        Integer index = postSnapshot.child("index").getValue(Integer.class);

                                                                        if (kelime != null && ipucu != null && bilgi != null) {
                                                                            WordEntry kelimeStruct = new WordEntry(kelime, ipucu, bilgi);
                                                                            AppSession.getInstance().wordList.add(kelimeStruct);
                                                                            AppSession.getInstance().currentWord = kelime;

                                                                            hideLoading();
                                                                            hideProfile();

                                                                            // Set before startActivity, so the onPause that
                                                                            // follows does not report the app as going to the
                                                                            // background.
                                                                            AppSession.getInstance().isVerified = true;
                                                                            Intent intent = new Intent(ArklarActivity.this, MultiEslesmeActivity.class);
                                                                            startActivity(intent);
                                                                            finish();

                                                                            challengeButton.setEnabled(true);

                                                                            // Returns after the first complete word, so at most
                                                                            // one entry is added and only one activity is
                                                                            // started.
                                                                            return;
                                                                        }

                                                                    }
                                                                    hideLoading();

                                                                } else {
                                                                    hideLoading();
                                                                }
                                                            }

                                                            @Override
                                                            public void onCancelled(DatabaseError databaseError) {
                                                                Log.w("ake", "loadPost:onCancelled", databaseError.toException());
                                                                hideLoading();
                                                            }
                                                        };

                                                        // Single read of TrKelimeler filtered on the index
                                                        // child. It needs that field to hold integers that
                                                        // match the random id.
                                                        AppSession.getInstance().databaseRoot.child("TrKelimeler").orderByChild("index").equalTo(id).addListenerForSingleValueEvent(wordListener);
                                                    }else{

                                                        // Same steps as the Turkish branch, but read from
                                                        // EnKelimeler and bounded by enWordCountMain.
                                                        AppSession.getInstance().wordList.clear();
                                                        AppSession.getInstance().currentWord = "";
                                                        Integer pNumber = AppSession.getInstance().enWordCountMain - 1;
                                                        Random rnd = new Random();
                                                        // Same rule with enWordCountMain: it must be at least 2, and
                                                        // the index is 0 to enWordCountMain - 2.
                                                        Integer id = rnd.nextInt(pNumber);

                                                        // Same handling as the Turkish word listener: the
                                                        // first complete child becomes the word and the game
                                                        // screen starts. Otherwise only the loading dialog
                                                        // is hidden.
                                                        ValueEventListener wordListener = new ValueEventListener() {
                                                            @Override
                                                            public void onDataChange(DataSnapshot snapshot) {

                                                                if (snapshot.exists()) {

                                                                    for (DataSnapshot postSnapshot : snapshot.getChildren()) {

                                                                        String kelime = postSnapshot.child("kelimeler").getValue(String.class);
                                                                        String ipucu = postSnapshot.child("ipucu").getValue(String.class);
                                                                        Integer index = postSnapshot.child("index").getValue(Integer.class);
                                                                        String bilgi = postSnapshot.child("bilgi").getValue(String.class);

                                                                        if (kelime != null && ipucu != null && bilgi != null) {
                                                                            WordEntry kelimeStruct = new WordEntry(kelime, ipucu, bilgi);
                                                                            AppSession.getInstance().wordList.add(kelimeStruct);
                                                                            AppSession.getInstance().currentWord = kelime;

                                                                            hideLoading();
                                                                            hideProfile();

                                                                            AppSession.getInstance().isVerified = true;
                                                                            Intent intent = new Intent(ArklarActivity.this, MultiEslesmeActivity.class);
                                                                            startActivity(intent);
                                                                            finish();

                                                                            challengeButton.setEnabled(true);

                                                                            return;
                                                                        }
                                                                    }
                                                                    hideLoading();

                                                                } else {
                                                                    hideLoading();
                                                                }
                                                            }

                                                            @Override
                                                            public void onCancelled(DatabaseError databaseError) {
                                                                Log.w("ake", "loadPost:onCancelled", databaseError.toException());
                                                                hideLoading();
                                                            }
                                                        };

                                                        // Single read of EnKelimeler filtered on the index
                                                        // child, with the same integer matching as the
                                                        // Turkish query.
                                                        AppSession.getInstance().databaseRoot.child("EnKelimeler").orderByChild("index").equalTo(id).addListenerForSingleValueEvent(wordListener);

                                                    }
                                                }
                                            }

                                            @Override
                                            public void onCancelled(DatabaseError databaseError) {
                                                Log.w("ake", "loadPost:onCancelled", databaseError.toException());
                                                challengeButton.setEnabled(true);
                                                LoadingDialog.hide();
                                            }
                                        };

                                        // Reads every invitation addressed to the opponent,
                                        // whoever sent it. Any existing child blocks this
                                        // challenge.
                                        AppSession.getInstance().databaseRoot.child("ArkadasOyunDavetleri").child(enemy.FirebaseID).addListenerForSingleValueEvent(inviteListener);

                                    }else {
                                        // Opponent's IsPlay is non-zero: shows the same toast as
                                        // an existing invitation and re-enables the button.
                                        challengeButton.setEnabled(true);
                                        runOnUiThread(new Runnable(){
                                            public void run() {
                                                LoadingDialog.hide();
                                                Toast.makeText(ArklarActivity.this, getResources().getString(R.string.Davetyollanamadı) + " " + getResources().getString(R.string.ArkadaşınızOyunda), Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }

                                }else {
                                    // The opponent's user record is missing: the button is
                                    // re-enabled with no message.
                                    challengeButton.setEnabled(true);
                                    return;
                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {
                                Log.w("ake", "loadPost:onCancelled", databaseError.toException());
                                challengeButton.setEnabled(true);
                                LoadingDialog.hide();
                            }
                        };

                        // This read uses pendingUserId, the same key loadProfile used, not
                        // enemy.FirebaseID.
                        AppSession.getInstance().databaseRoot.child(getResources().getString(R.string.users)).child(AppSession.getInstance().pendingUserId).addListenerForSingleValueEvent(userListener);
                    }else{

                        // Not enough online points for the chosen stake: the error dialog explains
                        // how points are earned.
                        challengeButton.setEnabled(true);
                        LoadingDialog.hide();
                        new SweetAlertDialog(ArklarActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(getResources().getString(R.string.OnlinePuanınızKalmadı))
                                .setContentText(getResources().getString(R.string.SingleModdatamamlayacağınızherseviyeiçin) + "\n")
                                .show();
                    }

                }else {
                    // The opponent has no OnlineUsers entry: the button is re-enabled and a "not
                    // online" error dialog is shown.
                    challengeButton.setEnabled(true);
                    new SweetAlertDialog(ArklarActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getResources().getString(R.string.Davetyollanamadı))
                            .setContentText(getResources().getString(R.string.Arkadaşınızonlinedeğil) + "\n")
                            .show();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w("ake", "loadPost:onCancelled", databaseError.toException());
                challengeButton.setEnabled(true);
                LoadingDialog.hide();
            }
        };

        // First read. The existence of the opponent's OnlineUsers entry alone counts as being
        // online.
        AppSession.getInstance().databaseRoot.child(getResources().getString(R.string.OnlineUsers)).child(enemy.FirebaseID).addListenerForSingleValueEvent(userListener);

    }

    /**
     * Removes the player's own ChatFriends entry for userId. Only after that succeeds are the
     * player's messages with that user removed and the chat list rebound through showChats. The
     * other user's copies are not touched.
     */
    void removeChatFriend(String userId){

        AppSession.getInstance().databaseRoot.child("ChatFriends").child(AppSession.getInstance().currentUserId).child(userId).removeValue().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {

                AppSession.getInstance().databaseRoot.child("ChatMesajlasma").child(AppSession.getInstance().currentUserId).child(userId).removeValue();

                showChats();
            }
        });
    }

    /**
     * Deletes the open friend after confirmation. It needs a currentUserId and a loaded enemy with an id;
     * otherwise it does nothing.
     */
    void deleteFriend(){

        if(AppSession.getInstance().currentUserId == null)
            return;

        if(enemy == null || enemy.FirebaseID == null)
            return;

        // The confirm button deletes the friend, and the cancel button deletes and blocks. Closing
        // the dialog in any other way changes nothing.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getResources().getString(R.string.silmekistedigindeneminmisin))
                .setContentText(getResources().getString(R.string.buIslemGeriAlinamaz) + "\n")
                .setConfirmText(getResources().getString(R.string.sil))
                .setCancelText(getResources().getString(R.string.silveEngelle))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {

                        LoadingDialog.show(ArklarActivity.this);
                        // The player's Friends entry is removed first. The friend's mirror entry
                        // is removed only after that succeeds, and the four chat removals are then
                        // started without waiting for each other.
                        AppSession.getInstance().databaseRoot.child("Friends").child(AppSession.getInstance().currentUserId).child(enemy.FirebaseID).removeValue().addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {

                                AppSession.getInstance().databaseRoot.child("Friends").child(enemy.FirebaseID).child(AppSession.getInstance().currentUserId).removeValue().addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void unused) {

                                        AppSession.getInstance().databaseRoot.child("ChatFriends").child(AppSession.getInstance().currentUserId).child(enemy.FirebaseID).removeValue();
                                        AppSession.getInstance().databaseRoot.child("ChatMesajlasma").child(AppSession.getInstance().currentUserId).child(enemy.FirebaseID).removeValue();
                                        AppSession.getInstance().databaseRoot.child("ChatFriends").child(enemy.FirebaseID).child(AppSession.getInstance().currentUserId).removeValue();
                                        AppSession.getInstance().databaseRoot.child("ChatMesajlasma").child(enemy.FirebaseID).child(AppSession.getInstance().currentUserId).removeValue();

                                        LoadingDialog.hide();
                                        // Only notifies the adapter. The session friend list
                                        // itself is not edited here.
                                        runOnUiThread(() -> refreshAdapter());
                                        hideProfile();
                                    }
                                });
                            }
                        });

                        // The dialog closes at once while the deletes continue. The loading dialog
                        // stays until the second removal succeeds.
                        dialog.dismissWithAnimation();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {

                        LoadingDialog.show(ArklarActivity.this);
                        // Same two-step Friends removal as the delete button, followed by the
                        // blacklist writes.
                        AppSession.getInstance().databaseRoot.child("Friends").child(AppSession.getInstance().currentUserId).child(enemy.FirebaseID).removeValue().addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {

                                AppSession.getInstance().databaseRoot.child("Friends").child(enemy.FirebaseID).child(AppSession.getInstance().currentUserId).removeValue().addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void unused) {

                                        AppSession.getInstance().databaseRoot.child("ChatFriends").child(AppSession.getInstance().currentUserId).child(enemy.FirebaseID).removeValue();
                                        AppSession.getInstance().databaseRoot.child("ChatMesajlasma").child(AppSession.getInstance().currentUserId).child(enemy.FirebaseID).removeValue();
                                        AppSession.getInstance().databaseRoot.child("ChatFriends").child(enemy.FirebaseID).child(AppSession.getInstance().currentUserId).removeValue();
                                        AppSession.getInstance().databaseRoot.child("ChatMesajlasma").child(enemy.FirebaseID).child(AppSession.getInstance().currentUserId).removeValue();

                                        Map<String, Object> updates = new HashMap<>();
                                        // Seconds since the epoch in UTC. For example, 90,500 ms
                                        // becomes 90. The int cast holds values up to
                                        // 2,147,483,647 seconds.
                                        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                                        Long timeLong = cal.getTimeInMillis();
                                        Integer timeInt = (int) (timeLong / 1000);

                                        updates.put("id", AppSession.getInstance().currentUserId);
                                        updates.put("isim", enemy.Username);
                                        updates.put("date", timeInt);

                                        // The blacklist entry is keyed by the player and then the
                                        // blocked friend. "id" stores the player's own currentUserId and
                                        // "isim" the blocked name.
                                        AppSession.getInstance().databaseRoot.child("KaraListeYeni").child(AppSession.getInstance().currentUserId).child(enemy.FirebaseID).updateChildren(updates);

                                        // The in-memory blacklist is updated together with the
                                        // database, so the session matches without a fresh read.
                                        KaraListeStruct karaListeStruct = new KaraListeStruct(enemy.FirebaseID, enemy.Username, timeInt);
                                        AppSession.getInstance().blackList.add(karaListeStruct);

                                        // The toast confirms the block before the loading dialog
                                        // closes and the profile panel is hidden.
                                        Toast.makeText(ArklarActivity.this, getResources().getString(R.string.arkadaskaralisteyeeklendi), Toast.LENGTH_SHORT).show();
                                        LoadingDialog.hide();
                                        runOnUiThread(() -> refreshAdapter());
                                        hideProfile();
                                    }
                                });
                            }
                        });
                        dialog.dismissWithAnimation();
                    }
                })
                .show();

    }

    /**
     * Redraws the request badge with the same rules as onCreate, but never animates.
     */
    void updateRequestsBadge(){
        if(AppSession.getInstance().isRefreshing){
            if(AppSession.getInstance().unreadCount > 9){
                    requestsCountLabel.setText("9+");
            }else if(AppSession.getInstance().unreadCount == 0) {
                requestsCountLabel.setText("0");
            }else {
                requestsCountLabel.setText(String.valueOf(AppSession.getInstance().unreadCount));
            }
        }else {
            requestsCountLabel.setText("??");
        }
    }

    /**
     * Copies each non-null field of enemy into the session's chatFriend fields that ChatActivity
     * reads. A null field leaves whatever value an earlier chat set. Nothing happens when no
     * profile is loaded.
     */
    void openProfileChat(){
        if(enemy == null)
            return;

        if(enemy.PhotoUrl != null)
            AppSession.getInstance().chatFriendPhotoUrl = enemy.PhotoUrl;

        if(enemy.Username != null)
            AppSession.getInstance().chatFriendName = enemy.Username;

        if(enemy.oneSignalID != null)
            AppSession.getInstance().chatFriendOneSignalId = enemy.oneSignalID;

        if(enemy.FirebaseID != null)
            AppSession.getInstance().chatFriendId = enemy.FirebaseID;

        hideProfile();
        showChatScreen();
    }

    /**
     * Returning from this screen resets mode to the friends tab and marks the exit as in-app, so
     * onPause does not report it to BackgroundCheck.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        AppSession.getInstance().mode = 0;
        AppSession.getInstance().isVerified = true;
    }

    /**
     * BackgroundCheck is told about a pause only while isVerified is false, that is, when no
     * in-app navigation set it before leaving.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if(!AppSession.getInstance().isVerified) {
            BackgroundCheck.onAppPaused();
        }
    }

    /**
     * Mirrors onPause, so the resume reaches BackgroundCheck only for exits it was told about.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(!AppSession.getInstance().isVerified) {
            BackgroundCheck.onAppResumed(getBaseContext());
        }
    }

    /**
     * Runs each time the screen becomes visible, for example when returning from ChatActivity. It
     * refreshes the list and the chat badge. The request badge is not redrawn here.
     */
    @Override
    protected void onStart() {
        super.onStart();

        AppSession.getInstance().activity = this;
        runOnUiThread(() -> refreshAdapter());

        if(AppSession.getInstance().unreadChatCount > 9){
            chatCountLabel.setText("9+");
        }else if(AppSession.getInstance().unreadChatCount == 0) {
            chatCountLabel.setText("0");
        }else {
            chatCountLabel.setText(String.valueOf(AppSession.getInstance().unreadChatCount));
        }
    }

    /**
     * Opens the profile panel for pendingUserId and fills it from the users branch. position is
     * the row in myArks whose online flag checkOnline updates. The panel and the loading dialog
     * are shown before the id is checked.
     */
    void loadProfile(int position){

        // Resets both images to the default drawable, so the previous profile's avatar does not
        // show while the new one loads.
        bigImage.setImageResource(R.drawable.kayit_ol_man);
        profileUserImage.setImageResource(R.drawable.kayit_ol_man);

        LoadingDialog.show(this);

        profileSubView.setVisibility(View.VISIBLE);
        overlayBackground.setVisibility(View.VISIBLE);

        if(AppSession.getInstance().pendingUserId == null)
            return;

        if(AppSession.getInstance().pendingUserId.isEmpty())
            return;

        ValueEventListener userListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists()){

                    enemy = new ArkEnemy();
                    enemy = dataSnapshot.getValue(ArkEnemy.class);

                    // A record without IsPlay closes the panel, so playState is only assigned when
                    // the field exists.
                    if (dataSnapshot.child("IsPlay").getValue(int.class) == null) {
                        LoadingDialog.hide();
                        hideProfile();
                        return;
                    }

                    playState = dataSnapshot.child("IsPlay").getValue(int.class);

                    if(enemy == null){
                        LoadingDialog.hide();
                        hideProfile();
                        return;
                    }

                    // A profile needs both scores and a username, because all three are written
                    // into the panel below.
                    if(enemy.SingleScore == null || enemy.OnlineScore == null || enemy.Username == null){
                        LoadingDialog.hide();
                        hideProfile();
                        return;
                    }

                    // Starts a separate read of OnlineUsers, which sets the online icon and the
                    // myArks flag for this row.
                    if(enemy.FirebaseID != null){
                        checkOnline(enemy.FirebaseID,position);
                    }

                    singleScoreText.setText(String.valueOf(enemy.SingleScore));
                    onlineScoreText.setText(String.valueOf(enemy.OnlineScore));
                    profileUsername.setText(enemy.Username);

                    // A missing photo becomes "bos", so the equals check below always has a
                    // non-null string to compare.
                    if(enemy.PhotoUrl == null)
                        enemy.PhotoUrl = "bos";

                    String profileAvatar = enemy.PhotoUrl;

                    profileUserImage.setImageResource(R.drawable.kayit_ol_man);

                    Boolean foundAvatar = false;

                    // Built-in avatars are matched by name, anything else is loaded as a URL
                    for(int i=0; i < AppSession.getInstance().avatarsAll.size(); i++) {
                        // avatarsAll and avatarResources are parallel: entry i of avatarsAll matches
                        // drawable i of avatarResources, so both must keep the same order and avatarResources
                        // must be at least as long.
                        if (profileAvatar.equals(AppSession.getInstance().avatarsAll.get(i).foto)) {

                            profileUserImage.setImageResource(AppSession.getInstance().avatarResources[i]);
                            bigImage.setImageResource(AppSession.getInstance().avatarResources[i]);

                            foundAvatar = true;
                            break;
                        }

                    }

                    // No built-in avatar matched, so the value is loaded by Picasso as a URL into
                    // the small image only, with the default drawable as placeholder and on error.
                    // bigImage keeps the default drawable in this case.
                    if(foundAvatar == false){
                        Picasso.get().load(profileAvatar).error(R.drawable.kayit_ol_man).fit().centerCrop().transform(new RoundedCornersTransform(10, 0)).placeholder(R.drawable.kayit_ol_man).into(profileUserImage);
                    }

                    LoadingDialog.hide();

                }else {

                    // No record for this id: enemy is cleared and the texts blanked, but the panel
                    // stays open.
                    enemy = null;

                    singleScoreText.setText(" ");
                    onlineScoreText.setText(" ");
                    profileUsername.setText(" ");

                    LoadingDialog.hide();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w("ake", "loadPost:onCancelled", databaseError.toException());
                LoadingDialog.hide();
            }
        };

        AppSession.getInstance().databaseRoot.child(getResources().getString(R.string.users)).child(AppSession.getInstance().pendingUserId).addListenerForSingleValueEvent(userListener);

    }

    /**
     * Marks row pos of myArks as online (1) or offline (0) depending on whether userId has an
     * OnlineUsers entry, and shows or hides the profile's online icon to match. The size check
     * skips rows that no longer exist when the reply arrives. "bos" ids are skipped.
     */
    void checkOnline(String userId, int pos){

        if(userId.equals("bos"))
            return;

        ValueEventListener userListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists()){

                    if(AppSession.getInstance().myArks.size() > pos) {
                        AppSession.getInstance().myArks.get(pos).isOnline =  1;
                        showOnlineIcon();
                    }

                    hideLoading();

                }else {

                    if(AppSession.getInstance().myArks.size() > pos) {
                        AppSession.getInstance().myArks.get(pos).isOnline =  0;
                        hideOnlineIcon();
                    }

                    hideLoading();

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w("ake", "loadPost:onCancelled", databaseError.toException());
            }
        };

        AppSession.getInstance().databaseRoot.child(getResources().getString(R.string.OnlineUsers)).child(userId).addListenerForSingleValueEvent(userListener);

    }

    /**
     * languageCode 0 sets the "tr" locale; any other value sets "en".
     */
    void applyLanguage(){

        if(AppSession.getInstance().languageCode == 0){
            AppSession.getInstance().setLocale("tr", getResources());
        }else {
            AppSession.getInstance().setLocale("en", getResources());
        }
    }

    /**
     * Friends tab: both badges are redrawn, the search field is hidden and myArks is bound again
     * through showFriends.
     */
    void showFriendsTab(){

        if(AppSession.getInstance().isRefreshing){
            if(AppSession.getInstance().unreadCount > 9){
                requestsCountLabel.setText("9+");
            }else if(AppSession.getInstance().unreadCount == 0) {
                requestsCountLabel.setText("0");
            }else {
                requestsCountLabel.setText(String.valueOf(AppSession.getInstance().unreadCount));
            }
        }else {
            requestsCountLabel.setText("??");
        }

        if(AppSession.getInstance().unreadChatCount > 9){
            chatCountLabel.setText("9+");
        }else if(AppSession.getInstance().unreadChatCount == 0) {
            chatCountLabel.setText("0");
        }else {
            chatCountLabel.setText(String.valueOf(AppSession.getInstance().unreadChatCount));
        }

        searchField.setVisibility(View.GONE);

        showFriends();
    }

    void hideOnlineIcon(){
        onlineIcon.setVisibility(View.GONE);
    }

    void showOnlineIcon(){
        onlineIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Thin wrappers, so the code above can show or hide LoadingDialog without passing the
     * activity.
     */
    void showLoading(){
        LoadingDialog.show(this);
    }

    void hideLoading(){
        LoadingDialog.hide();
    }

    /**
     * Requests tab: after the badges are redrawn, a new adapter over arkRequests replaces the
     * current one, and the loading dialog shown by the tab button is closed.
     */
    void showRequests(){

        if(AppSession.getInstance().isRefreshing){
            if(AppSession.getInstance().unreadCount > 9){
                requestsCountLabel.setText("9+");
            }else if(AppSession.getInstance().unreadCount == 0) {
                requestsCountLabel.setText("0");
            }else {
                requestsCountLabel.setText(String.valueOf(AppSession.getInstance().unreadCount));
            }
        }else {
            requestsCountLabel.setText("??");
        }

        if(AppSession.getInstance().unreadChatCount > 9){
            chatCountLabel.setText("9+");
        }else if(AppSession.getInstance().unreadChatCount == 0) {
            chatCountLabel.setText("0");
        }else {
            chatCountLabel.setText(String.valueOf(AppSession.getInstance().unreadChatCount));
        }

        searchField.setVisibility(View.GONE);

        adapter = null;
        adapter = new FriendsAdapter(AppSession.getInstance().arkRequests, this);

        recyclerView.setAdapter(adapter);

        hideLoading();

    }

    /**
     * Chats tab: same badge redraw, then chatList is bound. removeChatFriend also calls this to
     * rebind after a chat is removed.
     */
    void showChats(){

        if(AppSession.getInstance().isRefreshing){
            if(AppSession.getInstance().unreadCount > 9){
                requestsCountLabel.setText("9+");
            }else if(AppSession.getInstance().unreadCount == 0) {
                requestsCountLabel.setText("0");
            }else {
                requestsCountLabel.setText(String.valueOf(AppSession.getInstance().unreadCount));
            }
        }else {
            requestsCountLabel.setText("??");
        }

        searchField.setVisibility(View.GONE);

        if(AppSession.getInstance().unreadChatCount > 9){
            chatCountLabel.setText("9+");
        }else if(AppSession.getInstance().unreadChatCount == 0) {
            chatCountLabel.setText("0");
        }else {
            chatCountLabel.setText(String.valueOf(AppSession.getInstance().unreadChatCount));
        }

        adapter = null;
        adapter = new FriendsAdapter(AppSession.getInstance().chatList, this);

        recyclerView.setAdapter(adapter);

        hideLoading();
    }

    /**
     * Search tab: the earlier results are cleared before binding, so the tab always opens empty
     * until searchUser fills it.
     */
    void showSearchTab(){

        if(AppSession.getInstance().isRefreshing){
            if(AppSession.getInstance().unreadCount > 9){
                requestsCountLabel.setText("9+");
            }else if(AppSession.getInstance().unreadCount == 0) {
                requestsCountLabel.setText("0");
            }else {
                requestsCountLabel.setText(String.valueOf(AppSession.getInstance().unreadCount));
            }
        }else {
            requestsCountLabel.setText("??");
        }

        if(AppSession.getInstance().unreadChatCount > 9){
            chatCountLabel.setText("9+");
        }else if(AppSession.getInstance().unreadChatCount == 0) {
            chatCountLabel.setText("0");
        }else {
            chatCountLabel.setText(String.valueOf(AppSession.getInstance().unreadChatCount));
        }

        searchField.setVisibility(View.VISIBLE);
        AppSession.getInstance().arkSearchResults.clear();

        adapter = null;
        adapter = new FriendsAdapter(AppSession.getInstance().arkSearchResults, this);

        recyclerView.setAdapter(adapter);

        hideLoading();
    }

    /**
     * Every friend's isOnline is reset to 0 before binding, so online state shows only after
     * checkOnline runs for an opened profile. Unlike the other tab methods, the badges are not
     * redrawn here.
     */
    void showFriends(){

        for (int i=0; i < AppSession.getInstance().myArks.size(); i++) {
            AppSession.getInstance().myArks.get(i).isOnline = 0;
        }

        adapter = null;
        adapter = new FriendsAdapter(AppSession.getInstance().myArks, this);

        recyclerView.setAdapter(adapter);

        hideLoading();

    }

    /**
     * Closes only the panel and its background. The enlarged avatar is closed separately by the
     * profile back button or by tapping it.
     */
    void hideProfile(){
        profileSubView.setVisibility(View.GONE);
        overlayBackground.setVisibility(View.GONE);
    }

    /**
     * A single handler for every clickable view on this screen. The tab buttons set mode to 0 for
     * friends, 1 for requests, 2 for search and 3 for chats, and each shows the loading dialog
     * before rebinding the list.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.arklarim_geriBtn: {

                // Same session flags as onBackPressed, then the screen closes.
                AppSession.getInstance().isVerified = true;
                AppSession.getInstance().mode = 0;
                finish();

                break;
            }
            case R.id.arklarim_cakma_bg: {
                hideProfile();
                break;
            }
            case R.id.arkProfilMeydanOkuBtn: {

                // Stake dialog: confirm sets 10 points and cancel sets 50. The challenge button is
                // disabled before sendChallenge, so further taps wait until one of its outcomes
                // re-enables it.
                new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText(getResources().getString(R.string.lütfenPuanSecin))
                        .setContentText(" ")
                        .setConfirmText(getResources().getString(R.string.onpuan))
                        .setCancelText(getResources().getString(R.string.ellipuan))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {

                                challengeButton.setEnabled(false);
                                AppSession.getInstance().friendGamePoints = 10;
                                sendChallenge();
                                dialog.dismissWithAnimation();
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {

                                challengeButton.setEnabled(false);
                                AppSession.getInstance().friendGamePoints = 50;
                                sendChallenge();
                                dialog.dismissWithAnimation();
                            }
                        })
                        .show();

                break;
            }
            case R.id.arkProfilSohbetEtBtn: {

                openProfileChat();

                break;
            }
            case R.id.arkProfilGeriBtn: {
                // Closing the profile also closes and resets the enlarged avatar, so it cannot
                // reappear over the next profile.
                bigImage.setVisibility(View.GONE);
                bigImage.setImageResource(R.drawable.kayit_ol_man);
                fakeImage.setVisibility(View.GONE);
                hideProfile();
                break;
            }
            case R.id.arkProfilUserDeleteBtn: {

                deleteFriend();
                break;
            }
            case R.id.arkIstekleriBtn: {
                showLoading();
                titleText.setText(getResources().getString(R.string.ARKADAŞLIKİSTEKLERİ));
                AppSession.getInstance().mode = 1;
                showRequests();
                break;
            }
            case R.id.oyuncuAramaBtn: {
                showLoading();
                titleText.setText(getResources().getString(R.string.OYUNCUARAMA));
                AppSession.getInstance().mode = 2;
                showSearchTab();
                break;
            }
            // The chats tab swaps the warning text and the friends tab restores it. The requests
            // and search tabs keep whichever text was set last.
            case R.id.chatBtn: {
                showLoading();
                titleText.setText(getResources().getString(R.string.MESAJKUTUSU));
                friendsWarning.setText(getResources().getString(R.string.arkSohbetUyari2));
                AppSession.getInstance().mode = 3;
                showChats();
                break;
            }
            case R.id.arklarimBtn: {
                showLoading();
                titleText.setText(getResources().getString(R.string.ARKADAŞLARIM));
                friendsWarning.setText(getResources().getString(R.string.arkSohbetUyari));
                AppSession.getInstance().mode = 0;
                showFriendsTab();
                break;
            }
            case R.id.arklar_davetEtBtn: {

                    // A plain-text share sheet with the game title as subject and the store link
                    // as body. The chooser lets the player pick any app that handles ACTION_SEND.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.MultiplayerAdamAsmaca));
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.hangmanmultiplayerandroid");
                    startActivity(Intent.createChooser(intent, getResources().getString(R.string.Paylaş)));

                break;
            }
            case R.id.arklarBilgiTextview: {

                showInfoDialog();
                break;
            }
            // Tapping the small avatar opens the enlarged one over the panel. Tapping the enlarged
            // image closes it again.
            case R.id.arkProfilUserImage: {
                bigImage.setVisibility(View.VISIBLE);
                fakeImage.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.bigImageView: {

                bigImage.setVisibility(View.GONE);
                fakeImage.setVisibility(View.GONE);
                break;
            }

        }
    }


    /**
     * Also reapplies the immersive flags, because showing the keyboard can bring the system bars
     * back.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        hideSystemUi();
    }

    /**
     * Uses the View system UI flags. STICKY means bars revealed by a swipe stay visible only
     * briefly and do not trigger a layout change.
     */
    private void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Hide the nav bar and status bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        // Bars swiped in by the user hide again on their own
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Reads the stored language choice into languageCode, creating the shared preferences first if
     * the session has none.
     */
    void loadLanguagePrefs(){

        if (AppSession.getInstance().preferences == null)
            AppSession.getInstance().preferences = getSharedPreferences("myPref", MODE_PRIVATE);

        // 3 means no language chosen yet: fall back to the device language
        AppSession.getInstance().languageCode = AppSession.getInstance().preferences.getInt("languageCode", 3);

        if(AppSession.getInstance().languageCode == null){
            if(Locale.getDefault().getLanguage().equals("tr")) {
                AppSession.getInstance().languageCode = 0;
                AppSession.getInstance().preferences.edit().putInt("languageCode", AppSession.getInstance().languageCode).apply();
                AppSession.getInstance().setLocale("tr", ArklarActivity.this.getResources());
            }
            else {
                AppSession.getInstance().languageCode = 1;
                AppSession.getInstance().preferences.edit().putInt("languageCode", AppSession.getInstance().languageCode).apply();
                AppSession.getInstance().setLocale("en", ArklarActivity.this.getResources());
            }
        }

        // Example: a device set to Turkish gets 0 and the "tr" locale, and any other device
        // language gets 1 and "en". The choice is saved, so later launches read 0 or 1 and skip
        // this step.
        if(AppSession.getInstance().languageCode == 3){
            if(Locale.getDefault().getLanguage().equals("tr")){
                AppSession.getInstance().languageCode = 0;
                AppSession.getInstance().preferences.edit().putInt("languageCode", AppSession.getInstance().languageCode).apply();
                AppSession.getInstance().setLocale("tr", ArklarActivity.this.getResources());
            }
            else {
                AppSession.getInstance().languageCode = 1;
                AppSession.getInstance().preferences.edit().putInt("languageCode", AppSession.getInstance().languageCode).apply();
                AppSession.getInstance().setLocale("en", ArklarActivity.this.getResources());
            }
        }

    }

    /**
     * Looks for users whose Username exactly equals the typed text, keeping at most the last 50
     * matches. Each match becomes a row with id, photo and name, and the rows are bound to a new
     * adapter. Searching for the player's own name or a guest name is refused with a dialog and no
     * query.
     */
    void searchUser(String username){

        if (AppSession.getInstance().user == null) {
            return;
        }

        if(AppSession.getInstance().user.Username == null)
            return;

        if(username.equals(AppSession.getInstance().user.Username)){

            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getResources().getString(R.string.İşlemBaşarısız))
                    .setContentText(getResources().getString(R.string.Kendiniziarayamazsınız) + "\n")
                    .show();

            return;

        }

        // Exact, case-sensitive match on the two guest names only.
        if(username.equals("Misafir") || username.equals("Guest")){

            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getResources().getString(R.string.İşlemBaşarısız))
                    .setContentText(getResources().getString(R.string.Misafirkullanıcılarıarayamazsınız) + "\n")
                    .show();

            return;
        }

        LoadingDialog.show(ArklarActivity.this);
        // Cleared before the query starts, so the visible list is already empty while the result
        // is awaited.
        AppSession.getInstance().arkSearchResults.clear();
        ValueEventListener searchListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // With matches, the list is rebuilt and bound to a new adapter. With none, it
                // stays empty and the current adapter is only notified.
                if(snapshot.exists()){

                    AppSession.getInstance().arkSearchResults.clear();

                    for (DataSnapshot postSnapshot: snapshot.getChildren()) {

                        ArklarimCell arkSearchCell = new ArklarimCell();

                        arkSearchCell.userID = postSnapshot.child("FirebaseID").getValue(String.class);
                        arkSearchCell.userPhotoUrl = postSnapshot.child("PhotoUrl").getValue(String.class);
                        arkSearchCell.username = postSnapshot.child("Username").getValue(String.class);

                        AppSession.getInstance().arkSearchResults.add(arkSearchCell);
                    }

                    adapter = null;
                    adapter = new FriendsAdapter(AppSession.getInstance().arkSearchResults, ArklarActivity.this);

                    recyclerView.setAdapter(adapter);

                    LoadingDialog.hide();

                }else {

                    AppSession.getInstance().arkSearchResults.clear();

                    runOnUiThread(new Runnable(){
                        public void run() {

                            if(adapter != null)
                                adapter.notifyDataSetChanged();

                            LoadingDialog.hide();
                        }
                    });
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w("ake", "loadPost:onCancelled", databaseError.toException());
                LoadingDialog.hide();
            }
        };

        // limitToLast(50) caps the result at 50 children from the end of the Username ordering.
        // Because of equalTo, all of them share the same name.
        AppSession.getInstance().databaseRoot.child(getResources().getString(R.string.users)).orderByChild("Username").equalTo(username).limitToLast(50).addListenerForSingleValueEvent(searchListener);
    }

    /**
     * languageCode 1 shows the English text; any other value shows the Turkish text.
     */
    void showInfoDialog(){

        String infoTitle;
        String infoBody;

        if(AppSession.getInstance().languageCode == 1) {
            infoTitle = "- Attention -";
            infoBody = "Chats with friends will be deleted every Monday!\n";
        }else {
            infoTitle = "- Bilgilendirme -";
            infoBody = "Her hafta pazartesi arkadaş sohbetleri silinecektir!\n";
        }

        // A plain information dialog with no buttons wired, so it has no effect beyond being read.
        new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(infoTitle)
                .setContentText(infoBody)
                .show();
    }

    /**
     * Sets isVerified first, so the onPause caused by opening the chat is not reported. This
     * screen is not finished, so going back from the chat returns here.
     */
    void showChatScreen(){
        AppSession.getInstance().isVerified = true;
        Intent intent = new Intent(ArklarActivity.this, ChatActivity.class);
        startActivity(intent);
    }

}
