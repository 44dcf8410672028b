/*
 * onCreate settles the language and builds the avatar catalogue in AppSession. Only when a
 * Firebase user is signed in does it start four one-time reads and three live lists under that
 * user's id. The four reads share the pending counter: each finished read decrements it, and the
 * one that reaches zero writes presence, sets isVerified and opens MainActivity, but only if the
 * Users read produced a user. The live listeners are never removed here, so they keep the friends,
 * requests and chat lists and their counts current in AppSession after this screen finishes.
 */
package com.example.emrekhan.hangmanmultiplayerandroid;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.emrekhan.hangmanmultiplayerandroid.R;
import com.example.emrekhan.hangmanmultiplayerandroid.models.ArklarimCell;
import com.example.emrekhan.hangmanmultiplayerandroid.models.AvatarsCell;
import com.example.emrekhan.hangmanmultiplayerandroid.models.GorevDetay;
import com.example.emrekhan.hangmanmultiplayerandroid.models.Gorevler;
import com.example.emrekhan.hangmanmultiplayerandroid.models.KaraListeStruct;
import com.example.emrekhan.hangmanmultiplayerandroid.models.UseriapInfo;
import com.example.emrekhan.hangmanmultiplayerandroid.models.Users;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The login screen. With a signed-in user it loads the session, writes the player's presence and
 * opens MainActivity; with nobody signed in it goes no further.
 */
public class GirisActivity extends AppCompatActivity {

    /**
     * Reads still outstanding. It is set to 4 to match the four read calls, so adding or removing
     * a read means changing that number.
     */
    private int pending;
    /**
     * Drawable ids in the order group adds cells to avatarsAll, so index i here matches index i
     * there.
     */
    private final ArrayList<Integer> allDrawables = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giris);
        final AppSession s = AppSession.getInstance();
        if (s.preferences == null) {
            s.preferences = getSharedPreferences("myPref", MODE_PRIVATE);
        }
        // A stored 3 marks no saved choice. In that case the device language picks 0 for "tr" and
        // 1 for anything else, and the result is saved so later starts skip this step.
        s.languageCode = s.preferences.getInt("languageCode", 3);
        if (s.languageCode == 3) {
            s.languageCode = Locale.getDefault().getLanguage().equals("tr") ? 0 : 1;
            s.preferences.edit().putInt("languageCode", s.languageCode).apply();
        }
        s.setLocale(s.languageCode == 0 ? "tr" : "en", getResources());
        fillAvatars();

        FirebaseUser current = FirebaseAuth.getInstance().getCurrentUser();
        if (current == null) {
            return;
        }
        s.currentUserId = current.getUid();
        pending = 4;
        read(getString(R.string.users), snapshot -> s.user = snapshot.getValue(Users.class));
        read(getString(R.string.uii), snapshot -> s.userInfo = snapshot.getValue(UseriapInfo.class));
        read("Gorevler", snapshot -> {
            s.tasks = snapshot.child("Parametreler").getValue(Gorevler.class);
            // A missing Gorevler node gives an empty GorevDetay. Every public field that is still
            // null is then set to false by reflection, so MainActivity can cast each flag to
            // Boolean and unbox it with no null check.
            s.taskDetail = snapshot.exists() ? snapshot.getValue(GorevDetay.class) : new GorevDetay();
            for (Field flag : GorevDetay.class.getFields()) {
                try {
                    if (flag.get(s.taskDetail) == null) flag.set(s.taskDetail, false);
                } catch (IllegalAccessException ignored) {
                }
            }
        });
        read("KaraListeYeni", snapshot -> {
            s.blackList.clear();
            for (DataSnapshot item : snapshot.getChildren()) {
                // A missing date is stored as 0.
                Integer date = item.child("date").getValue(Integer.class);
                s.blackList.add(new KaraListeStruct(item.getKey(), item.child("isim").getValue(String.class), date == null ? 0 : date));
            }
        });
        // These listeners fill lists that AppSession owns, so other screens see the same list
        // objects change in place.
        listen("Friends", s.myArks);
        listen("FriendRequests", s.arkRequests);
        listen("ChatFriends", s.chatList);
    }

    interface Loader {
        void load(DataSnapshot snapshot);
    }

    /** Reads <node>/<uid> once; when the last read is in, the menu opens. */
    private void read(String node, final Loader loader) {
        final AppSession s = AppSession.getInstance();
        s.databaseRoot.child(node).child(s.currentUserId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                loader.load(snapshot);
                // The decrement comes before the test, so only the last read to finish passes. If
                // the user is still null at that point, the menu never opens.
                if (--pending == 0 && s.user != null) {
                    BackgroundCheck.onAppResumed(getBaseContext());
                    s.isVerified = true;
                    startActivity(new Intent(GirisActivity.this, MainActivity.class));
                    finish();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /** Keeps a list of <node>/<uid> live, changed in place, with its badge count. */
    private void listen(final String node, final ArrayList<ArklarimCell> list) {
        final AppSession s = AppSession.getInstance();
        s.databaseRoot.child(node).child(s.currentUserId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                list.clear();
                int unseen = 0;
                for (DataSnapshot item : snapshot.getChildren()) {
                    ArklarimCell cell = item.getValue(ArklarimCell.class);
                    // The child key is the other player's id, and it replaces any userID the
                    // stored value held.
                    cell.userID = item.getKey();
                    list.add(cell);
                    // userSinglePuan 0 marks an unseen row, the value ChatActivity writes for the
                    // receiving side.
                    if (cell.userSinglePuan == 0) unseen++;
                }
                // The request badge is the number of requests, the chat badge counts only rows
                // with 0, and the friends list sets no count.
                if (list == s.arkRequests) s.unreadCount = list.size();
                if (list == s.chatList) s.unreadChatCount = unseen;
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /** The avatar catalogue: each group's pictures, and all of them together. */
    private void fillAvatars() {
        AppSession s = AppSession.getInstance();
        // Runs once while the session keeps its avatars. A non-empty avatarsAll means the
        // catalogue and arrays are already set, and filling them again would duplicate every cell.
        if (!s.avatarsAll.isEmpty()) return;
        s.freeAvatarResources = group(s.avatarsFree, "free", R.drawable.avatar_free_1, R.drawable.avatar_free_2);
        s.bronzeAvatarResources = group(s.avatarsBronze, "bronze", R.drawable.avatar_bronze_1, R.drawable.avatar_bronze_2);
        s.silverAvatarResources = group(s.avatarsSilver, "silver", R.drawable.avatar_silver_1, R.drawable.avatar_silver_2);
        s.goldAvatarResources = group(s.avatarsGold, "gold", R.drawable.avatar_gold_1, R.drawable.avatar_gold_2);
        s.blueAvatarResources = group(s.avatarsBlue, "blue", R.drawable.avatar_blue_1, R.drawable.avatar_blue_2);
        s.redAvatarResources = group(s.avatarsRed, "red", R.drawable.avatar_red_1, R.drawable.avatar_red_2);
        s.greenAvatarResources = group(s.avatarsGreen, "green", R.drawable.avatar_green_1, R.drawable.avatar_green_2);
        s.purpleAvatarResources = group(s.avatarsPurple, "purple", R.drawable.avatar_purple_1, R.drawable.avatar_purple_2);
        s.blackAvatarResources = group(s.avatarsBlack, "black", R.drawable.avatar_black_1, R.drawable.avatar_black_2);
        s.whiteAvatarResources = group(s.avatarsWhite, "white", R.drawable.avatar_white_1, R.drawable.avatar_white_2);
        s.pinkAvatarResources = group(s.avatarsPink, "pink", R.drawable.avatar_pink_1, R.drawable.avatar_pink_2);
        s.orangeAvatarResources = group(s.avatarsOrange, "orange", R.drawable.avatar_orange_1, R.drawable.avatar_orange_2);
        s.yellowAvatarResources = group(s.avatarsYellow, "yellow", R.drawable.avatar_yellow_1, R.drawable.avatar_yellow_2);
        s.extraAvatarResources = new int[0];
        // Flattens allDrawables into an array parallel to avatarsAll. For example, free_1 is index
        // 0, free_2 index 1 and bronze_1 index 2.
        s.avatarResources = new int[allDrawables.size()];
        for (int i = 0; i < s.avatarResources.length; i++) {
            s.avatarResources[i] = allDrawables.get(i);
        }
    }

    private int[] group(ArrayList<AvatarsCell> list, String name, int... drawables) {
        for (int i = 0; i < drawables.length; i++) {
            // Names run "<group>_1", "<group>_2" and so on. Each cell goes into its group list and
            // into avatarsAll, and its drawable goes into allDrawables at the same position. The
            // given ids are returned as the group's array.
            AvatarsCell cell = new AvatarsCell(name + "_" + (i + 1));
            list.add(cell);
            AppSession.getInstance().avatarsAll.add(cell);
            allDrawables.add(drawables[i]);
        }
        return drawables;
    }
}
