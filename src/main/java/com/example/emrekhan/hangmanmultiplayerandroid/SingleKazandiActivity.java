/*
 * Runs the screen shown after a single-player win. It plays a win sound, counts the round and the
 * wins toward an interstitial ad, asks Firebase callable functions for points, and shows the
 * word's info popup after a short delay. All progress lives in the AppSession singleton. onCreate
 * must increment roundNumber before updateStage reads it, and must assign functions before
 * updateStage starts the points call. In scored mode, Replay picks a random index, queries the
 * current language's word list in the Realtime Database, stores the first complete entry in
 * AppSession and opens SinglePlayActivity; Back resets the round and opens LevelSecmeActivity.
 */
package com.example.emrekhan.hangmanmultiplayerandroid;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.emrekhan.hangmanmultiplayerandroid.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import loading.LoadingDialog;
import app.ui.selection.WordEntry;

/**
 * Screen shown after a single-player word is won. It credits points, advances the round and level
 * counters in AppSession, and offers replay or return to level selection. The isVerified flag in
 * AppSession decides whether leaving this screen calls BackgroundCheck.onAppPaused/onAppResumed, so every
 * deliberate navigation sets it to true first.
 */
public class SingleKazandiActivity extends AppCompatActivity {

    TextView stageText;

    MediaPlayer mediaPlayer;

    TextView hiddenWordText;
    TextView currentScoreText;

    ImageButton replayButton;

    TextView earnedPointsText;

    ImageView backButton;

    LinearLayout infoView;
    TextView infoContentText;
    TextView infoTitleText;
    ImageView infoBackground;

    /**
     * Assigned in onCreate before updateStage runs, because updateStage calls addSinglePoints,
     * which uses this field straight away.
     */
    private FirebaseFunctions functions;

    /**
     * Set when an interstitial is shown and cleared in onStart; onDestroy reads it to decide
     * whether to report a pause.
     */
    Boolean adShown = false;

    /**
     * Asks the callable function for a 5-point online bonus for the current FirebaseID.
     * updateStage calls it only when the player reaches a level above their stored SingleLevel. A
     * failed task or an unexpected reply changes nothing and shows no message.
     */
    private Task<HashMap<String, Object>> addPoints() {
        // Create the arguments to the callable function.
        Map<String, Object> data = new HashMap<>();
        data.put("puan", 5);
        data.put("userID", AppSession.getInstance().user.FirebaseID);

        return functions
                .getHttpsCallable("puanArttirmaYeni")
                .call(data)
                .continueWith(new Continuation<HttpsCallableResult, HashMap<String, Object>>() {
                    @Override
                    public HashMap<String, Object> then(@NonNull Task<HttpsCallableResult> task) throws Exception {
                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.
                        return (HashMap<String, Object>) task.getResult().getData();

                    }
                }).addOnCompleteListener(new OnCompleteListener<HashMap<String, Object>>() {
                    @Override
                    public void onComplete(Task<HashMap<String, Object>> task) {
                        if (task.isSuccessful()) {
                            HashMap<String, Object> result = task.getResult();
                            // A null map or a missing resultName leaves OnlineScore as it was,
                            // with no toast, unlike addSinglePoints.
                            if (result == null || result.get("resultName") == null) {//hata
                            } else {
                                String resultName = result.get("resultName").toString();

                                // The cast needs the reply's puan to arrive as an Integer, or the
                                // listener throws ClassCastException.
                                int puan = (int) result.get("puan");

                                if(resultName.equals("puan eklendi"))
                                {
                                    // The server's returned total replaces the local OnlineScore,
                                    // so the client does no adding of its own.
                                    AppSession.getInstance().user.OnlineScore = puan;
                                }
                            }
                        }
                    }
                });
    }
    /**
     * Asks the single-player callable function for 10 points, the same figure shown in
     * earnedPointsText. When the reply's resultName matches, it stores the returned total as
     * SingleScore and shows it.
     */
    private Task<HashMap<String, Object>> addSinglePoints() {
        // Create the arguments to the callable function.
        Map<String, Object> data = new HashMap<>();
        data.put("puan", 10);
        data.put("userID", AppSession.getInstance().user.FirebaseID);

        return functions
                .getHttpsCallable("singlePuanArttirmaYeni")
                .call(data)
                .continueWith(new Continuation<HttpsCallableResult, HashMap<String, Object>>() {
                    @Override
                    public HashMap<String, Object> then(@NonNull Task<HttpsCallableResult> task) throws Exception {
                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.
                        return (HashMap<String, Object>) task.getResult().getData();

                    }
                }).addOnCompleteListener(new OnCompleteListener<HashMap<String, Object>>() {
                    @Override
                    public void onComplete(Task<HashMap<String, Object>> task) {
                        if (task.isSuccessful()) {
                            HashMap<String, Object> result = task.getResult();
                            if (result == null || result.get("resultName") == null) {//hata
                                // A reply without resultName is reported to the player here, which
                                // addPoints does not do.
                                Toast.makeText(SingleKazandiActivity.this, getResources().getString(R.string.Error), Toast.LENGTH_SHORT).show();
                            } else {
                                // The callback runs after the request completes, so the user is
                                // checked again here and not taken from the check in updateStage.
                                if (AppSession.getInstance().user == null || AppSession.getInstance().user.SingleScore == null) {
                                    Toast.makeText(SingleKazandiActivity.this, getResources().getString(R.string.Error), Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                String resultName = result.get("resultName").toString();

                                int puan = (int) result.get("puan");

                                if(resultName.equals("single puan eklendi"))
                                {
                                    AppSession.getInstance().user.SingleScore = puan;
                                    // The score text changes only after the server confirms, so
                                    // until then it shows whatever the layout holds.
                                    currentScoreText.setText(String.valueOf(AppSession.getInstance().user.SingleScore));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Opens the info popup only when currentInfo is non-null and differs from both capitalisations
     * of the placeholder "Bilgi Yok.". The popup's title is the current word. onCreate schedules
     * this call 300 ms after creation, and tapping the popup's background hides it again.
     */
    private void showInfo()
    {
        if(AppSession.getInstance().currentInfo != null && !AppSession.getInstance().currentInfo.equals("Bilgi Yok.") && !AppSession.getInstance().currentInfo.equals("Bilgi yok.")){
            infoTitleText.setText(AppSession.getInstance().currentWord);
            infoContentText.setText(AppSession.getInstance().currentInfo);
            infoBackground.setVisibility(View.VISIBLE);
            infoView.setVisibility(LinearLayout.VISIBLE);
        }
    }

    /**
     * Before show(), isVerified is set so the onPause caused by the ad covering this activity does
     * not call BackgroundCheck.onAppPaused. singleWinsSinceAd restarts the ad cycle at 0.
     */
    private void showInterstitial() {
        // Show the ad if it's ready.

        if (AppSession.getInstance().interstitialAd != null) {

            adShown = true;
            AppSession.getInstance().isVerified = true;
            AppSession.getInstance().interstitialAd.show(this);
            AppSession.getInstance().singleWinsSinceAd = 0;
        } else {
            // When no ad is loaded, the count is moved two short of the limit. With singleWinsPerAd 5 it
            // becomes 3: the next win reaches 4 and preloads, and the win after reaches 5 and
            // shows.
            AppSession.getInstance().singleWinsSinceAd = AppSession.getInstance().singleWinsPerAd - 2;
            Log.d("ADMOB", "The interstitial ad wasn't ready yet.");
        }
    }
    /**
     * languageCode 0 selects Turkish, and any other value selects English.
     */
    void applyLanguage()
    {
        if(AppSession.getInstance().languageCode == 0)
        {
            AppSession.getInstance().setLocale("tr", getResources());
        }
        else
        {
            AppSession.getInstance().setLocale("en", getResources());
        }
    }

    /**
     * Opens the "myPref" shared preferences once and keeps them in AppSession. It then reads
     * languageCode, defaulting to 3 when nothing is stored.
     */
    void loadLanguage()
    {
        if(AppSession.getInstance().preferences == null)
        {
            AppSession.getInstance().preferences = getSharedPreferences("myPref", Context.MODE_PRIVATE);
        }

        AppSession.getInstance().languageCode = AppSession.getInstance().preferences.getInt("languageCode", 3);

        if(AppSession.getInstance().languageCode == null)
        {
            if (Locale.getDefault().getLanguage().equals("tr")) {

                AppSession.getInstance().languageCode = 0;
                AppSession.getInstance().preferences.edit().putInt("languageCode", AppSession.getInstance().languageCode).apply();
                AppSession.getInstance().setLocale("tr", this.getResources());
            } else {
                AppSession.getInstance().languageCode = 1;
                AppSession.getInstance().preferences.edit().putInt("languageCode", AppSession.getInstance().languageCode).apply();
                AppSession.getInstance().setLocale("en", this.getResources());
            }
        }

        // 3 is the getInt default, so a missing key lands here. A device language of "tr" gives 0
        // and any other gives 1, and the choice is written back, so later runs skip this branch.
        if(AppSession.getInstance().languageCode == 3)
        {
            if (Locale.getDefault().getLanguage().equals("tr")) {

                AppSession.getInstance().languageCode = 0;
                AppSession.getInstance().preferences.edit().putInt("languageCode", AppSession.getInstance().languageCode).apply();
                AppSession.getInstance().setLocale("tr", this.getResources());
            } else {
                AppSession.getInstance().languageCode = 1;
                AppSession.getInstance().preferences.edit().putInt("languageCode", AppSession.getInstance().languageCode).apply();
                AppSession.getInstance().setLocale("en", this.getResources());
            }
        }
    }

    /**
     * Relies on roundNumber having already been incremented in onCreate for the round just won.
     * Four rounds make a level: reaching 4 completes the level and resets roundNumber to 1. A
     * value of 3 shows part 2 and lower values show part 1. When isScoredMode is false the round
     * counts as practice and earns nothing.
     */
    void updateStage()
    {
        // Practice mode, where isScoredMode is false, skips the points call and the round logic,
        // and shows a practice label with "-" as the score.
        if(AppSession.getInstance().isScoredMode)
        {
            if (AppSession.getInstance().user == null) {//hata
                // With no user the screen shows a connection error and closes before any points
                // are requested.
                Toast.makeText(SingleKazandiActivity.this, getResources().getString(R.string.BağlantıKurulamadı), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            // The call is asynchronous; the score text is updated later, in its completion
            // listener.
            addSinglePoints();

            // Starting from roundNumber 1, successive wins take it to 2 (part 1 shown), 3 (part 2
            // shown) and 4 (level complete, then back to 1).
            if(AppSession.getInstance().roundNumber >= 4)
            {
                stageText.setText(getResources().getString(R.string.Seviye) + "\n" + getResources().getString(R.string.Tamamlandı));

                // currentLevel is incremented before the user checks below. A null user or
                // SingleLevel still leaves the level advanced locally, with the stored level not
                // updated.
                AppSession.getInstance().currentLevel += 1;

                AppSession.getInstance().roundNumber = 1;

                if (AppSession.getInstance().user == null) {
                    Toast.makeText(SingleKazandiActivity.this, getResources().getString(R.string.Error), Toast.LENGTH_SHORT).show();
                    return;
                }

                if(AppSession.getInstance().user.SingleLevel == null)
                {
                    Toast.makeText(SingleKazandiActivity.this, getResources().getString(R.string.Error), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The stored level is written only when the new currentLevel exceeds it, so
                // replaying an earlier level neither lowers it nor earns the bonus again.
                if(AppSession.getInstance().user.SingleLevel < AppSession.getInstance().currentLevel)
                {
                    AppSession.getInstance().user.SingleLevel = AppSession.getInstance().currentLevel;

                    // Save the reached level to the database
                    Map<String, Object> levelChildUpdates = new HashMap<>();

                    levelChildUpdates.put("SingleLevel", AppSession.getInstance().currentLevel);

                    // updateChildren writes only the SingleLevel key under users/currentUserId, leaving
                    // the user's other fields untouched.
                    AppSession.getInstance().databaseRoot.child(getResources().getString(R.string.users)).child(AppSession.getInstance().currentUserId).updateChildren(levelChildUpdates);

                    // The 5-point online bonus goes with each newly reached level.
                    addPoints();
                }
            }
            else {
                if (AppSession.getInstance().roundNumber == 3)
                {
                    stageText.setText(getResources().getString(R.string.Seviyenin2Bölümü) + "\n" + getResources().getString(R.string.Tamamlandı));
                } else {
                    stageText.setText(getResources().getString(R.string.Seviyenin1Bölümü) + "\n" + getResources().getString(R.string.Tamamlandı));
                }
            }
        }
        else
        {
            stageText.setText(getResources().getString(R.string.Antreman) + "\n" + getResources().getString(R.string.Modu));
            currentScoreText.setText("-");
        }
    }
    /**
     * Any open dialog is hidden first; showing the new one is posted to the UI thread.
     */
    void showLoading()
    {
        LoadingDialog.hide();

        runOnUiThread(new Runnable(){
            public void run() {
                LoadingDialog.show(SingleKazandiActivity.this);
            }
        });
    }
    /**
     * Posted to the UI thread because the Firebase listeners in the replay handler call it.
     */
    void hideLoading()
    {
        runOnUiThread(new Runnable(){
            public void run() {
                LoadingDialog.hide();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag is set after super, but before the onPause that the finish brings, so leaving
        // by Back does not report a pause.
        AppSession.getInstance().isVerified = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_kazandi);

        // Hides the navigation bar at once; onWindowFocusChanged applies the full immersive flag
        // set whenever focus returns.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        loadLanguage();

        infoView = findViewById(R.id.bilgiView);
        infoBackground = findViewById(R.id.bilgiBg2);
        infoBackground.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                infoBackground.setVisibility(View.GONE);
                infoView.setVisibility(LinearLayout.GONE);
            }

        });
        infoContentText = findViewById(R.id.bilgiContentLbl);
        infoTitleText = findViewById(R.id.bilgiTitleLbl);

        // Kept as a final local so the delayed runnables below can call this activity's methods.
        final SingleKazandiActivity activity = this;
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                activity.showInfo();
            }
        };

        // The 300 ms delay gives the new layout time to show before the popup covers it.
        handler.postDelayed(runnable, 300);

        if (AppSession.getInstance().isSoundOn) {

            // MediaPlayer.create can return null, so playback starts only when a player was made;
            // onDestroy releases it.
            mediaPlayer = MediaPlayer.create(this, R.raw.kazandi);
            if (mediaPlayer != null)
                mediaPlayer.start();
        }

        if(AppSession.getInstance().isScoredMode) {

            // Without userInfo nothing is counted: neither the round nor the wins toward an ad.
            if (AppSession.getInstance().userInfo != null) {

                AppSession.getInstance().roundNumber += 1;

                // Users with ReklamKaldir set skip the ad counter entirely.
                if (!AppSession.getInstance().userInfo.ReklamKaldir) {
                    AppSession.getInstance().singleWinsSinceAd += 1;

                    // Preload the interstitial one game before it is due
                    if (AppSession.getInstance().singleWinsSinceAd % AppSession.getInstance().singleWinsPerAd == AppSession.getInstance().singleWinsPerAd - 1) {
                        // Example with singleWinsPerAd 5: the fourth counted win gives 4 % 5 == 4
                        // and starts the load. The loaded ad is kept in AppSession so the screen
                        // for the fifth win can show it.
                        AdRequest adRequest = new AdRequest.Builder().build();

                        InterstitialAd.load(SingleKazandiActivity.this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                                new InterstitialAdLoadCallback() {
                                    @Override
                                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                        // Stored in the session because a later instance of this
                                        // screen shows it.
                                        AppSession.getInstance().interstitialAd = interstitialAd;
                                        Log.i("ADMOB", "onAdLoaded");
                                    }

                                    @Override
                                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                        Log.i("ADMOB", loadAdError.getMessage());
                                        // Clearing it makes showInterstitial take its fallback
                                        // branch and push the counter back.
                                        AppSession.getInstance().interstitialAd = null;
                                    }
                                });

                    }

                    // The check uses >=, so a count above the limit still triggers. The show is
                    // delayed 300 ms, like the info popup.
                    if (AppSession.getInstance().singleWinsSinceAd >= AppSession.getInstance().singleWinsPerAd)
                    {
                        Handler handler2 = new Handler();
                        Runnable runnable2 = new Runnable() {
                            @Override
                            public void run() {

                                activity.showInterstitial();
                            }
                        };

                        handler2.postDelayed(runnable2, 300);
                    }
                }
            }
        }
        else
        {
            // Practice rounds do not advance the level, so the round counter starts again at 1.
            AppSession.getInstance().roundNumber = 1;
        }

        earnedPointsText = findViewById(R.id.single_kazanilanPuanTxt);
        if(AppSession.getInstance().isScoredMode)
        {
            // Matches the 10 points that addSinglePoints requests; practice earns none.
            earnedPointsText.setText("10");
        }
        else
        {
            earnedPointsText.setText("-");
        }

        // Cleared here so that leaving the screen by any unplanned path calls
        // BackgroundCheck.onAppPaused in onPause.
        AppSession.getInstance().isVerified = false;

        functions = FirebaseFunctions.getInstance();

        replayButton = findViewById(R.id.singleKazandi_tekrarOynaBtn);
        replayButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Scored mode fetches a fresh random word before replaying; practice goes straight
                // to SinglePlayActivity.
                if(AppSession.getInstance().isScoredMode) {

                    showLoading();

                    // languageCode 0 reads the Turkish list "TrKelimeler10", and any other value
                    // reads "EnKelimeler10".
                    if (AppSession.getInstance().languageCode == 0) {

                        // The old word is cleared before the query. If no usable entry comes back,
                        // currentWord stays empty and the screen stays open.
                        AppSession.getInstance().wordList.clear();
                        AppSession.getInstance().currentWord = "";

                        Random rand = new Random();
                        // nextInt needs a positive bound, so trWordCount must be at least 2. The
                        // random index ranges over 0 to trWordCount - 2.
                        int count = AppSession.getInstance().trWordCount - 1;
                        int randIndex = rand.nextInt(count);

                        // Matches children whose index field equals randIndex; the result can hold
                        // several entries or none.
                        Query query = AppSession.getInstance().databaseRoot.child("TrKelimeler10").orderByChild("index").equalTo(randIndex);

                        query.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                // An empty result only hides the loading dialog, leaving the
                                // player on this screen to tap Replay again.
                                if (dataSnapshot.exists())
                                {
                                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                                        String name = postSnapshot.child("kelimeler").getValue(String.class);
                                        String ipucu = postSnapshot.child("ipucu").getValue(String.class);
                                        Integer i = postSnapshot.child("index").getValue(Integer.class);
                                        String info = postSnapshot.child("bilgi").getValue(String.class);

                                        // Entries missing the word, hint or info are skipped; the
                                        // first complete one is used.
                                        if (name != null && ipucu != null && info != null) {
                                            WordEntry wordEntry = new WordEntry(name, ipucu, info);
                                            AppSession.getInstance().wordList.add(wordEntry);

                                            AppSession.getInstance().currentWord = name;
                                            AppSession.getInstance().currentHint = ipucu;
                                            AppSession.getInstance().currentInfo = info;

                                            hideLoading();

                                            // Navigation is deliberate, so onPause skips
                                            // BackgroundCheck.onAppPaused.
                                            AppSession.getInstance().isVerified = true;
                                            Intent intent = new Intent(SingleKazandiActivity.this, SinglePlayActivity.class);
                                            startActivity(intent);
                                            finish();

                                            // Returning stops the loop, so later matches are
                                            // ignored and the final hideLoading is not called a
                                            // second time.
                                            return;
                                        }
                                    }

                                    hideLoading();
                                }else {
                                    hideLoading();
                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {
                                // Getting Post failed, log a message
                                Log.w("ake", "loadPost:onCancelled", databaseError.toException());

                                hideLoading();
                            }
                        });
                    } else {
                        // Mirrors the Turkish branch, reading the English list with the English
                        // word count.
                        AppSession.getInstance().wordList.clear();
                        AppSession.getInstance().currentWord = "";

                        Random rand = new Random();
                        // Same rule as the Turkish branch: enWordCount must be at least 2.
                        int count = AppSession.getInstance().enWordCount - 1;
                        int randIndex = rand.nextInt(count);

                        Query query = AppSession.getInstance().databaseRoot.child("EnKelimeler10").orderByChild("index").equalTo(randIndex);

                        query.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                if (dataSnapshot.exists())
                                {
                                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                                        String name = postSnapshot.child("kelimeler").getValue(String.class);
                                        String ipucu = postSnapshot.child("ipucu").getValue(String.class);
                                        Integer i = postSnapshot.child("index").getValue(Integer.class);
                                        String info = postSnapshot.child("bilgi").getValue(String.class);

                                        if (name != null && ipucu != null && info != null) {
                                            WordEntry wordEntry = new WordEntry(name, ipucu, info);
                                            AppSession.getInstance().wordList.add(wordEntry);

                                            AppSession.getInstance().currentWord = name;
                                            AppSession.getInstance().currentHint = ipucu;
                                            AppSession.getInstance().currentInfo = info;

                                            hideLoading();

                                            // Set before navigating so the onPause that follows
                                            // does not report a pause.
                                            AppSession.getInstance().isVerified = true;
                                            Intent intent = new Intent(SingleKazandiActivity.this, SinglePlayActivity.class);
                                            startActivity(intent);
                                            finish();

                                            return;
                                        }
                                    }

                                    hideLoading();
                                }else {
                                    hideLoading();
                                }
                            }
                            @Override
                            public void onCancelled(DatabaseError databaseError) {
                                // Getting Post failed, log a message
                                Log.w("ake", "loadPost:onCancelled", databaseError.toException());

                                hideLoading();
                            }
                        });

                    }
                }
                else
                {
                    // Practice replays without a database read; currentWord, currentHint and
                    // currentInfo keep the values they already have.
                    AppSession.getInstance().isVerified = true;
                    Intent intent = new Intent(SingleKazandiActivity.this, SinglePlayActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        backButton= findViewById(R.id.singleKazandiGeriBtn);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                AppSession.getInstance().isVerified = true;

                // Leaving for level selection resets roundNumber, so progress partway through a
                // level starts again at round 1.
                AppSession.getInstance().roundNumber = 1;

                Intent intent = new Intent(SingleKazandiActivity.this, LevelSecmeActivity.class);
                startActivity(intent);
                finish();
            }
        });

        hiddenWordText = findViewById(R.id.singleKazandiGizliKelimeTxt);
        currentScoreText = findViewById(R.id.singleKazandi_mevcutPuanTxt);

        hiddenWordText.setText(AppSession.getInstance().currentWord);

        stageText = findViewById(R.id.singleKazandiStageText);

        // Runs after the views are found, because it writes stageText, and its points callback
        // later writes currentScoreText.
        updateStage();

        AppSession.getInstance().activity = this;
        AppSession.getInstance().isPaused = true;

        applyLanguage();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            // Frees the player made in onCreate; the null assignment keeps a second destroy from
            // touching a released player.
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // An ad was shown and this activity is being destroyed without a deliberate navigation, so
        // BackgroundCheck.onAppPaused is called.
        if (adShown && !AppSession.getInstance().isVerified) {

            BackgroundCheck.onAppPaused();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any exit not flagged by a deliberate navigation, such as the app going to the
        // background, is reported.
        if (!AppSession.getInstance().isVerified) {
            BackgroundCheck.onAppPaused();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resuming without a deliberate navigation flagged is reported with the base context.
        if (!AppSession.getInstance().isVerified) {
            BackgroundCheck.onAppResumed(this.getBaseContext());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs right after onCreate and before the 300 ms delayed showInterstitial, so the
        // isVerified = true set there is not cleared before the ad opens.
        AppSession.getInstance().isVerified = false;
        adShown = false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies sticky immersive mode whenever focus returns, since the bars can reappear
        // after popups or other windows.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }
}
