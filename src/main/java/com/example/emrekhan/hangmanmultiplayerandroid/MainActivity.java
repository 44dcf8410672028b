/*
 * onCreate reads the loaded AppSession user, attaches three live player lists, wires the tabs and
 * the avatar picker, and builds one GorevlerCell per task threshold from the parallel TASK_
 * tables. updateChecklistImage walks those cells in the same family and row order to fill progress
 * and decide the reward badge, so the tables and taskCells must stay aligned. onStart and onStop
 * attach and detach the invite listener that raises showChallenge. Friend requests and score
 * changes go through Firebase callable functions, whose replies update the session.
 */
package com.example.emrekhan.hangmanmultiplayerandroid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.emrekhan.hangmanmultiplayerandroid.R;
import com.example.emrekhan.hangmanmultiplayerandroid.models.AnaMenuUsersCell;
import com.example.emrekhan.hangmanmultiplayerandroid.models.ArkEnemyOyunDaveti;
import com.example.emrekhan.hangmanmultiplayerandroid.models.GorevDetay;
import com.example.emrekhan.hangmanmultiplayerandroid.models.OnlineUsers;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.functions.FirebaseFunctions;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.ui.selection.AvatarAdapter;
import cn.pedant.SweetAlert.SweetAlertDialog;
import loading.LoadingDialog;

/**
 * The menu screen: the player's picture, name and score, the players lists, the avatar choice and
 * the tasks.
 */
public class MainActivity extends PresenceActivity {

    /** The task families in GorevlerAdapter's row order: key, thresholds, score and joker rewards. */
    static final String[] TASK_KEYS = {"Rutbe", "OyunKazan", "TahminOyunKazan", "ArklikGonder", "SingleLevel",
            "AzHarfAcilmiskenTahmin", "IkiKelimeliTahmin", "ReklamIzleme", "Arkla50PuanlikOyna", "Arkla10PuanlikOyna"};
    /**
     * Index 0 holds the Turkish titles and index 1 the English ones; languageCode 0 picks 0 and
     * any other value picks 1.
     */
    static final String[][] TASK_TITLES = {
            {"Online puan", "Oyun kazan", "Tahminle oyun kazan", "Arkadaşlık isteği gönder", "Single seviye",
                    "Az harf açıkken tahmin et", "İki kelimeli oyun kazan", "Reklam izle", "Arkadaşınla 50'lik oyna", "Arkadaşınla 10'luk oyna"},
            {"Online score", "Win games", "Win by guessing", "Send friend requests", "Single level",
                    "Guess with few letters open", "Win two-word games", "Watch ads", "Play 50s with friends", "Play 10s with friends"}};
    /**
     * Each family's row count here must match its row count in TASK_SCORES and TASK_JOKERS; family
     * 3, for example, has thresholds 10, 40 and 100. Family 0's first threshold is 0, so any score
     * meets it.
     */
    static final int[][] TASK_LIMITS = {{0, 250, 1000, 4000, 10000, 50000}, {10, 25, 50, 100, 250, 500, 1000},
            {10, 25, 50, 100, 250, 500, 1000}, {10, 40, 100}, {10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 150, 200},
            {10, 50, 250, 1000}, {10, 50, 250, 1000}, {10, 50, 250, 1000}, {10, 50, 250, 1000}, {10, 50, 250, 1000}};
    /**
     * Points per threshold. A 0 leaves the points part out of the reward text, as for every row of
     * family 3.
     */
    static final int[][] TASK_SCORES = {{20, 100, 250, 500, 1000, 5000}, {50, 150, 250, 500, 1000, 1000, 1000},
            {50, 150, 250, 500, 1000, 1000, 1000}, {0, 0, 0}, {20, 50, 100, 200, 400, 800, 1500, 2000, 3000, 5000, 7500, 10000},
            {25, 150, 500, 2500}, {25, 150, 500, 2500}, {25, 125, 500, 2500}, {10, 50, 250, 1000}, {10, 50, 250, 1000}};
    /**
     * Jokers per threshold. Family 3 row 0 shows only "2 Joker", while family 1 row 3 shows "500
     * Points + 3 Joker" in English.
     */
    static final int[][] TASK_JOKERS = {{0, 0, 3, 7, 10, 20}, {0, 0, 0, 3, 7, 15, 30}, {0, 0, 0, 3, 7, 15, 30}, {2, 10, 25},
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, {0, 2, 10, 50}, {0, 2, 10, 50}, {1, 5, 25, 100}, {2, 10, 50, 100}, {1, 5, 25, 50}};

    ImageView profileImage, checklistImage, panelImage;
    TextView scoreText, panelName, panelScore;
    Button friendButton;
    View profilePanel;
    RecyclerView usersList, avatarList;
    OnlineUsersAdapter usersAdapter;
    AvatarAdapter avatarAdapter;
    GorevlerAdapter tasksAdapter;
    /**
     * Only this screen holds the monthly table; the other two lists live in AppSession.
     */
    final ArrayList<AnaMenuUsersCell> monthlyUsers = new ArrayList<>();
    /** The challenge on screen; it closes when its invite is withdrawn. */
    SweetAlertDialog challengeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final AppSession s = AppSession.getInstance();
        s.activity = this;
        profileImage = findViewById(R.id.mainProfileImage);
        scoreText = findViewById(R.id.mainScore);
        checklistImage = findViewById(R.id.mainChecklistImage);
        profilePanel = findViewById(R.id.mainProfilePanel);
        panelImage = findViewById(R.id.mainPanelImage);
        panelName = findViewById(R.id.mainPanelName);
        panelScore = findViewById(R.id.mainPanelScore);
        friendButton = findViewById(R.id.mainFriendButton);
        ((TextView) findViewById(R.id.mainUsername)).setText(s.user.Username);
        scoreText.setText(String.valueOf(s.user.OnlineScore));
        showPhoto(profileImage, s.user.PhotoUrl);
        findViewById(R.id.mainOnlineBtn).setOnClickListener(v -> {
            // Setting isVerified before leaving marks the move as deliberate, as every screen
            // change started here does.
            s.isVerified = true;
            startActivity(new Intent(this, OdaSecActivity.class));
        });
        findViewById(R.id.mainSingleBtn).setOnClickListener(v -> {
            s.isVerified = true;
            startActivity(new Intent(this, LevelSecmeActivity.class));
        });

        usersList = findViewById(R.id.mainUsersRecycler);
        usersList.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // limitToLast(50) on an ascending order gives the top 50 scores lowest first, and players
        // reverses them.
        s.databaseRoot.child("Users").orderByChild("OnlineScore").limitToLast(50).addValueEventListener(players(s.menuUsers));
        // The monthly table is kept separately for each language code.
        s.databaseRoot.child("AylikPuanTablosu").child(String.valueOf(s.languageCode)).orderByChild("OnlineScore").limitToLast(50)
                .addValueEventListener(players(monthlyUsers));
        // Takes every presence record, with no ordering or limit.
        s.databaseRoot.child("OnlineUsers").addValueEventListener(players(s.menuUsersOnline));
        int[] tabs = {R.id.mainTabRanking, R.id.mainTabMonthly, R.id.mainTabOnline};
        for (int i = 0; i < tabs.length; i++) {
            final int mode = i;
            findViewById(tabs[i]).setOnClickListener(v -> showPlayers(mode));
        }
        // Reopens the tab chosen last, because playersTab is kept in the session.
        showPlayers(s.playersTab);
        findViewById(R.id.mainPanelClose).setOnClickListener(v -> profilePanel.setVisibility(View.GONE));
        // opponentId and opponentName are read from the session at click time, not when the
        // listener is wired.
        friendButton.setOnClickListener(v -> sendFriendRequest(s.opponentId, s.opponentName));

        avatarList = findViewById(R.id.mainAvatarRecycler);
        avatarList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        avatarAdapter = new AvatarAdapter(s.avatarsAll, this);
        avatarList.setAdapter(avatarAdapter);
        findViewById(R.id.mainAvatarGroup).setOnClickListener(v -> {
            // Flips the session's isMyTurn flag and redraws the avatar list.
            s.isMyTurn = !s.isMyTurn;
            avatarAdapter.notifyDataSetChanged();
        });
        int[] avatarTabs = {R.id.mainAvatarTab1, R.id.mainAvatarTab2, R.id.mainAvatarTab3, R.id.mainAvatarTab4, R.id.mainAvatarTab5, R.id.mainAvatarTab6};
        for (int i = 0; i < avatarTabs.length; i++) {
            final int tab = i;
            findViewById(avatarTabs[i]).setOnClickListener(v -> {
                // The tab index, 0 to 5, goes into the session's avatarTab before the list is
                // redrawn.
                s.avatarTab = tab;
                avatarAdapter.notifyDataSetChanged();
            });
        }

        RecyclerView tasksList = findViewById(R.id.mainTasksRecycler);
        tasksList.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Cleared first because taskCells lives in the session, and a new menu screen would
        // otherwise append a second set.
        s.taskCells.clear();
        for (int family = 0; family < TASK_KEYS.length; family++) {
            for (int row = 0; row < TASK_LIMITS[family].length; row++) {
                // For family 1 row 3 in English this gives "500 Points", and the joker step then
                // adds " + 3 Joker". With no points, the text starts with the joker count alone.
                String reward = TASK_SCORES[family][row] > 0 ? TASK_SCORES[family][row] + (s.languageCode == 0 ? " Puan" : " Points") : "";
                if (TASK_JOKERS[family][row] > 0) {
                    reward += (reward.isEmpty() ? "" : " + ") + TASK_JOKERS[family][row] + " Joker";
                }
                // The title is the family title plus the threshold, such as "Win games 25".
                // Progress starts at 0, and the threshold becomes maxSinirlar.
                s.taskCells.add(new GorevlerCell(TASK_TITLES[s.languageCode == 0 ? 0 : 1][family] + " " + TASK_LIMITS[family][row], reward, 0, TASK_LIMITS[family][row]));
            }
        }
        tasksAdapter = new GorevlerAdapter(s.taskCells, this);
        tasksList.setAdapter(tasksAdapter);
        // Fills in real progress as soon as the cells exist; this relies on the user, s.tasks and
        // s.taskDetail loaded at login.
        updateChecklistImage();
    }

    /** Keeps a players list live; rankings arrive lowest first and are shown highest first. */
    private ValueEventListener players(final ArrayList<AnaMenuUsersCell> list) {
        return new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                list.clear();
                for (DataSnapshot item : snapshot.getChildren()) {
                    // Presence records have their own shape and are converted here. The online
                    // list keeps snapshot order.
                    if (list == AppSession.getInstance().menuUsersOnline) {
                        OnlineUsers online = item.getValue(OnlineUsers.class);
                        list.add(new AnaMenuUsersCell(item.getKey(), online.onlineScore, online.foto, null, online.name, online.ThumbnailPhotoUrl));
                    } else {
                        AnaMenuUsersCell cell = item.getValue(AnaMenuUsersCell.class);
                        cell.FirebaseID = item.getKey();
                        // Inserting at 0 reverses the ascending ranking, so the highest score
                        // comes first.
                        list.add(0, cell);
                    }
                }
                // usersAdapter is null until showPlayers first runs. It belongs to whichever tab
                // is shown, so it is notified even when a different list changed.
                if (usersAdapter != null) {
                    usersAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        };
    }

    /** Tab 0 the ranking, 1 the monthly table, 2 the players online now. */
    void showPlayers(int mode) {
        AppSession s = AppSession.getInstance();
        s.playersTab = mode;
        // Each switch creates a new adapter bound to the list for that mode. Any mode other than 0
        // or 1 shows the online list.
        usersAdapter = new OnlineUsersAdapter(mode == 0 ? s.menuUsers : mode == 1 ? monthlyUsers : s.menuUsersOnline, this);
        usersList.setAdapter(usersAdapter);
    }

    /** A built-in avatar by its name, otherwise the picture at the address. */
    void showPhoto(ImageView image, String foto) {
        AppSession s = AppSession.getInstance();
        // Built-in avatars are matched by name in avatarsAll and drawn from avatarResources at the
        // same index. Only a non-empty name with no match is loaded as an address, with
        // kayit_ol_man shown while loading and on failure; null or empty leaves the view
        // unchanged.
        for (int i = 0; i < s.avatarsAll.size(); i++) {
            if (s.avatarsAll.get(i).foto.equals(foto)) {
                image.setImageResource(s.avatarResources[i]);
                return;
            }
        }
        if (foto != null && !foto.isEmpty()) {
            Picasso.get().load(foto).placeholder(R.drawable.kayit_ol_man).error(R.drawable.kayit_ol_man).into(image);
        }
    }

    public void openFriendsList() {
        AppSession.getInstance().mode = 0;
        AppSession.getInstance().isVerified = true;
        startActivity(new Intent(this, ArklarActivity.class));
    }

    public void showOnlineFriendDialog(String photo, String name, Integer score, String id) {
        showPhoto(panelImage, photo);
        panelName.setText(name);
        panelScore.setText(String.valueOf(score));
        profilePanel.setVisibility(View.VISIBLE);
    }

    public void showOfflineFriendDialog(String photo, String name) {
        showPhoto(panelImage, photo);
        panelName.setText(name);
        panelScore.setText("");
        profilePanel.setVisibility(View.VISIBLE);
    }

    /** 0: already friends, the button is off; 1: the button sends a friend request. */
    public void setFriendButtonText(int state) {
        // Any state other than 0 enables the button.
        friendButton.setText(state == 0 ? R.string.Arkadaşsınız : R.string.ArkadaşEkle);
        friendButton.setEnabled(state != 0);
    }

    private void showDialog(int type, int title, String content) {
        new SweetAlertDialog(this, type).setTitleText(getString(title)).setContentText(content).show();
    }

    /** Sends a friend request to the player shown in the profile panel, within the request allowance. */
    void sendFriendRequest(final String friendUserID, String friendName) {
        final AppSession s = AppSession.getInstance();
        // Guest accounts, whether by name or by anonymous sign-in, are refused before any server
        // call.
        if (s.user.Username.equals("Misafir") || s.user.Username.equals("Guest") || FirebaseAuth.getInstance().getCurrentUser().isAnonymous()) {
            showDialog(SweetAlertDialog.ERROR_TYPE, R.string.İşlemBaşarısız, getString(R.string.Lütfenkayıtolun));
            return;
        }
        if (friendName.equals("Misafir") || friendName.equals("Guest")) {
            showDialog(SweetAlertDialog.ERROR_TYPE, R.string.İşlemBaşarısız, getString(R.string.Misafirkullanıcılarıekleyemezsiniz));
            return;
        }
        LoadingDialog.show(this);
        Map<String, Object> data = new HashMap<>();
        data.put("userID", s.user.FirebaseID);
        // The server reports the current allowance. A failed call or any other resultName ends
        // silently once the spinner is hidden.
        FirebaseFunctions.getInstance().getHttpsCallable("checkAddFriendYeni").call(data).addOnCompleteListener(task -> {
            LoadingDialog.hide();
            if (!task.isSuccessful()) return;
            HashMap<String, Object> result = (HashMap<String, Object>) task.getResult().getData();
            if (result == null || !"checkAddFriend tamam".equals(result.get("resultName"))) return;
            // The casts expect a Boolean and an Integer in the reply map.
            s.userInfo.sinirsizArklikIstegi = (boolean) result.get("sinirsizArklikIstegi");
            s.userInfo.arklikGonderMeSayisi = (int) result.get("arklikGonderMeSayisi");
            // Without the unlimited option, an allowance of 0 stops here before any database read.
            if (!s.userInfo.sinirsizArklikIstegi && s.userInfo.arklikGonderMeSayisi < 1) {
                showDialog(SweetAlertDialog.ERROR_TYPE, R.string.Arkadaşlıkisteğidoldu, getString(R.string.Markettensınırsızhakalabilirsiniz) + "\n");
                return;
            }
            s.databaseRoot.child("Friends").child(s.currentUserId).child(friendUserID).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // An existing Friends row for this player means the two are already friends,
                    // so nothing is sent.
                    if (snapshot.exists()) {
                        showDialog(SweetAlertDialog.ERROR_TYPE, R.string.İşlemBaşarısız, getString(R.string.Zatenarkadaşsınız));
                        return;
                    }
                    Map<String, Object> request = new HashMap<>();
                    request.put("userID", s.currentUserId);
                    request.put("username", s.user.Username);
                    request.put("userPhotoUrl", s.user.PhotoUrl);
                    request.put("userThumbPhotoUrl", s.user.ThumbnailPhotoUrl);
                    request.put("userSinglePuan", s.user.SingleScore);
                    request.put("userOnlinePuan", s.user.OnlineScore);
                    request.put("oneSignalID", s.user.oneSignalID);
                    // ServerValue.TIMESTAMP is replaced with the server's time when written.
                    request.put("time", ServerValue.TIMESTAMP);
                    // The request is stored under the receiver and then the sender, so sending
                    // again to the same player rewrites the same row.
                    s.databaseRoot.child("FriendRequests").child(friendUserID).child(s.currentUserId).updateChildren(request).addOnSuccessListener(unused -> {
                        String left = getString(R.string.KalanHakSınırsız);
                        if (!s.userInfo.sinirsizArklikIstegi) {
                            // Only after the request is written is the allowance counted down
                            // locally and written back. With 3 left it stores 2, and the dialog
                            // shows the remaining text followed by 2.
                            s.userInfo.arklikGonderMeSayisi--;
                            Map<String, Object> allowance = new HashMap<>();
                            allowance.put("arklikGonderMeSayisi", s.userInfo.arklikGonderMeSayisi);
                            s.databaseRoot.child(getString(R.string.uii)).child(s.currentUserId).updateChildren(allowance);
                            if (s.tasks != null && s.tasks.ArklikGondermeSayisi != null) {
                                // The badge is recomputed once the refreshed count comes back, and
                                // only when the task parameters include that count.
                                s.refreshArklikCount().addOnCompleteListener(count -> updateChecklistImage());
                            }
                            left = getString(R.string.KalanHak) + s.userInfo.arklikGonderMeSayisi;
                        }
                        showDialog(SweetAlertDialog.SUCCESS_TYPE, R.string.ArkadaşlıkİsteğinizGönderildi, left + "\n");
                    });
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                }
            });
        });
    }

    /** The chosen avatar becomes the player's picture, also in the presence record. */
    public void updateProfilePhoto(int drawable, String foto) {
        AppSession s = AppSession.getInstance();
        profileImage.setImageResource(drawable);
        s.user.PhotoUrl = foto;
        // The name goes to Users/<uid>/PhotoUrl, then onAppResumed rewrites the presence record
        // with the new PhotoUrl.
        s.databaseRoot.child(getString(R.string.users)).child(s.currentUserId).child("PhotoUrl").setValue(foto);
        BackgroundCheck.onAppResumed(this);
    }

    /** Adds to the online score through the server, which answers with the new total. */
    public void increaseOnlineScore(int puan) {
        final AppSession s = AppSession.getInstance();
        Map<String, Object> data = new HashMap<>();
        data.put("puan", puan);
        data.put("userID", s.user.FirebaseID);
        FirebaseFunctions.getInstance().getHttpsCallable("puanArttirmaYeni").call(data).addOnSuccessListener(result -> {
            HashMap<String, Object> reply = (HashMap<String, Object>) result.getData();
            if (reply != null && "puan eklendi".equals(reply.get("resultName"))) {
                // The server's total replaces the local score; puan is never added locally.
                s.user.OnlineScore = (int) reply.get("puan");
                scoreText.setText(String.valueOf(s.user.OnlineScore));
                updateChecklistImage();
            }
        });
    }

    /** Adds jokers. */
    public void grantBonus(int jokers) {
        AppSession s = AppSession.getInstance();
        // A null count is treated as 0, so null plus 3 stores 3.
        s.userInfo.JokerSayisi = (s.userInfo.JokerSayisi == null ? 0 : s.userInfo.JokerSayisi) + jokers;
        s.databaseRoot.child(getString(R.string.uii)).child(s.currentUserId).child("JokerSayisi").setValue(s.userInfo.JokerSayisi);
    }

    /** Brings the tasks' progress up to date, redraws them and shows whether a reward is waiting. */
    public void updateChecklistImage() {
        AppSession s = AppSession.getInstance();
        // One entry per family in TASK_KEYS order. Families 0 and 4 come from the user, the rest
        // from s.tasks, and a null entry counts as 0 progress.
        Integer[] progress = {s.user.OnlineScore, null, null, null, s.user.SingleLevel, null, null, null, null, null};
        if (s.tasks != null) {
            progress[1] = s.tasks.KazanmaSayisi;
            progress[2] = s.tasks.TahminKazanmaSayisi;
            progress[3] = s.tasks.ArklikGondermeSayisi;
            progress[5] = s.tasks.AzHarfAcilmiskenTahminSayisi;
            progress[6] = s.tasks.IkiKelimeliOyunKazanmaSayisi;
            progress[7] = s.tasks.ReklamIzlemeSayisi;
            progress[8] = s.tasks.Arkadasla50likOyunSayisi;
            progress[9] = s.tasks.Arkadasla10likOyunSayisi;
        }
        boolean waiting = false;
        int index = 0;
        for (int family = 0; family < TASK_KEYS.length; family++) {
            // index walks taskCells in the order onCreate filled it, so family and row here point
            // at the matching cell.
            for (int row = 0; row < TASK_LIMITS[family].length; row++, index++) {
                GorevlerCell cell = s.taskCells.get(index);
                cell.gorevProgressValue = progress[family] == null ? 0 : progress[family];
                // Builds the GorevDetay field name: family 0 uses its row number, such as Rutbe3,
                // and the others use their threshold, such as OyunKazan25.
                String key = TASK_KEYS[family] + (family == 0 ? String.valueOf(row + 1) : String.valueOf(TASK_LIMITS[family][row]));
                try {
                    // A reward is waiting when progress reaches the threshold and the flag is
                    // still false; 30 wins against 25 with OyunKazan25 false counts. A missing
                    // field throws IllegalStateException, so every generated key must exist in
                    // GorevDetay.
                    waiting |= cell.gorevProgressValue >= cell.maxSinirlar && !((Boolean) GorevDetay.class.getField(key).get(s.taskDetail));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        checklistImage.setImageResource(waiting ? R.drawable.gorevler_odul_var : R.drawable.gorevler_odul_yok);
        tasksAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
        final AppSession s = AppSession.getInstance();
        // IsPlay is set to 0 every time the menu becomes visible.
        s.databaseRoot.child("Users").child(s.currentUserId).child("IsPlay").setValue(0);
        s.challengeListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // If the shown invite's key is gone from the snapshot, its dialog is closed.
                if (challengeDialog != null && !snapshot.child(s.gameInvite.firebaseID).exists()) {
                    challengeDialog.dismiss();
                }
                // Only the first invite is stored and shown, because the loop returns after it. An
                // empty node leaves gameInvite as it was.
                for (DataSnapshot item : snapshot.getChildren()) {
                    s.gameInvite = item.getValue(ArkEnemyOyunDaveti.class);
                    showChallenge();
                    return;
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        };
        // The listener is kept in the session so onStop can remove the same instance.
        s.databaseRoot.child("ArkadasOyunDavetleri").child(s.currentUserId).addValueEventListener(s.challengeListener);
    }

    /** Coming back from another screen: the score and the tasks as that screen left them. */
    @Override
    protected void onRestart() {
        super.onRestart();
        scoreText.setText(String.valueOf(AppSession.getInstance().user.OnlineScore));
        updateChecklistImage();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppSession s = AppSession.getInstance();
        s.databaseRoot.child("ArkadasOyunDavetleri").child(s.currentUserId).removeEventListener(s.challengeListener);
    }

    /** A friend's challenge: accept joins the friend's game as guest, either answer removes the invite. */
    void showChallenge() {
        final AppSession s = AppSession.getInstance();
        challengeDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(s.gameInvite.name)
                .setContentText(getString(R.string.ArkadaşOyunDaveti, s.gameInvite.meydanOkunanPuan))
                .setConfirmText(getString(R.string.Evet))
                .setCancelText(getString(R.string.Hayır))
                .setConfirmClickListener(dialog -> {
                    // The invite is removed before joining so it will not be offered again; the
                    // removal also reaches challengeListener.
                    s.databaseRoot.child("ArkadasOyunDavetleri").child(s.currentUserId).child(s.gameInvite.firebaseID).removeValue();
                    // Joins as guest with the invite's points, setting these session fields before
                    // MultiEslesmeActivity starts.
                    s.isFriendGame = true;
                    s.isFriendGameHost = false;
                    s.friendGamePoints = s.gameInvite.meydanOkunanPuan;
                    s.isVerified = true;
                    dialog.dismissWithAnimation();
                    startActivity(new Intent(this, MultiEslesmeActivity.class));
                })
                .setCancelClickListener(dialog -> {
                    s.databaseRoot.child("ArkadasOyunDavetleri").child(s.currentUserId).child(s.gameInvite.firebaseID).removeValue();
                    dialog.dismissWithAnimation();
                });
        challengeDialog.show();
    }
}
