/*
 * Shows the screen after a multiplayer round is won, reading and updating shared game state in the
 * AppSession singleton and reporting the win to Firebase callable functions. onCreate wires the
 * views. It picks the displayed score changes and the win-counter call from isFriendGame,
 * friendGamePoints, currentQueue and isFinalGuess, then awardRoundPoints posts the actual points
 * one second later. The replay, add-friend and back controls stay disabled or hidden until
 * addOnlineScore answers. isVerified is raised before every intended screen change or ad, so
 * onPause and onResume skip BackgroundCheck. An optional rewarded ad grants a bonus sized by
 * bonusTier through onUserEarnedReward.
 */
package com.example.emrekhan.hangmanmultiplayerandroid;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.emrekhan.hangmanmultiplayerandroid.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import loading.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

import app.ui.selection.WordEntry;

/**
 * Implements OnUserEarnedRewardListener so that the reward lambda in loadRewardedAd can hand the
 * grant to onUserEarnedReward, which holds all of the bonus logic.
 */
public class MultiKazandiActivity extends AppCompatActivity implements OnUserEarnedRewardListener {

    /**
     * Client for the callable functions used by addMonthlyScore, addOnlineScore, updateWinCount,
     * updateGuessWinCount and sendFriendRequest. It is assigned at the start of onCreate, so none
     * of those helpers may run before that point.
     */
    private FirebaseFunctions functions;
    ImageView backButton;
    FirebaseAuth auth;

    /**
     * These labels and buttons are bound only in onCreate's branch for an existing user; when
     * AppSession.user is null the activity finishes and they stay null.
     */
    TextView newGameLabel;
    TextView addFriendLabel;
    LinearLayout infoView;
    ImageButton replayButton;
    ImageButton infoButton;
    ImageButton addFriendButton;
    TextView hiddenWordLabel;
    TextView currentScoreLabel;
    TextView earnedScoreLabel;
    ImageView infoBackground;
    TextView infoContentLabel;
    TextView infoTitleLabel;
    ImageView extraBonusImage;
    /**
     * Set by the bonus-image click from OnlineScore (below 500 gives 1, below 1500 gives 2,
     * otherwise 3) and read in onUserEarnedReward. The default 1 applies if a reward arrives
     * before any click has set it.
     */
    int bonusTier = 1;

    TextView stageLabel;
    TextView dailyScoreLabel;
    TextView totalScoreLabel;

    /**
     * True only after showInterstitialAd has actually shown an ad. onStart clears it again, and
     * onDestroy combines it with isVerified to decide whether to report a pause.
     */
    Boolean adShowing = false;

    /**
     * The most recently loaded rewarded interstitial. loadRewardedAd shows it as soon as it loads
     * and attaches the full-screen callback to it.
     */
    private RewardedInterstitialAd rewardedAd;
    /**
     * Win sound, created only when isSoundOn is true and released in onDestroy.
     */
    MediaPlayer mediaPlayer;


    /**
     * Sends the points with the player's id, language code and profile fields to the
     * aylikPuanArttirma function. The total returned by the server, not a local sum, becomes
     * monthlyScore and the text of earnedScoreLabel. Only awardRoundPoints calls this, for
     * non-friend games, with the same amount it passes to addOnlineScore.
     */
    private Task<HashMap<String,Object>> addMonthlyScore(int puan) {
        Map<String, Object> data = new HashMap<>();
        data.put("puan", puan);
        data.put("userID",AppSession.getInstance().user.FirebaseID);
        // languageCode is sent as a string, so the function receives for example "0" or "1" rather
        // than a number.
        data.put("dil",String.valueOf(AppSession.getInstance().languageCode));
        data.put("username",AppSession.getInstance().user.Username);
        data.put("userPhotoUrl",AppSession.getInstance().user.PhotoUrl);
        data.put("thumbnailPhoto",AppSession.getInstance().user.ThumbnailPhotoUrl);

        // The continuation unwraps the callable's data into a map, and the completion listener
        // applies it on the main thread, where touching the label is allowed.
        return functions
                .getHttpsCallable("aylikPuanArttirma")
                .call(data)
                .continueWith(new Continuation<HttpsCallableResult, HashMap<String,Object>>() {
                    @Override
                    public HashMap<String, Object> then(@NonNull Task<HttpsCallableResult> task) throws Exception {
                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.
                        HashMap<String,Object> dictionary = (HashMap<String,Object>) task.getResult().getData();
                        return dictionary;
                    }
                }).addOnCompleteListener(new OnCompleteListener<HashMap<String, Object>>() {
                    @Override
                    public void onComplete(@NonNull Task<HashMap<String, Object>> task) {
                        // A failed call, or an exception thrown by getResult in the continuation,
                        // arrives here with isSuccessful false; earnedScoreLabel then keeps the
                        // text set in onCreate.
                        if (task.isSuccessful()) {
                            HashMap<String,Object> resultMap = task.getResult();
                            if(resultMap != null && resultMap.get("resultName") != null){
                                String resultText = resultMap.get("resultName").toString();
                                // This cast runs before the resultName text is compared, so any
                                // reply that carries resultName must also carry puan as an
                                // Integer.
                                int gelenPuan = (int) resultMap.get("puan");
                                // Only this exact resultName text counts as success. Any other
                                // text leaves monthlyScore and the label untouched.
                                if(resultText.equals("aylik puan eklendi")){
                                    AppSession.getInstance().monthlyScore = gelenPuan;
                                    earnedScoreLabel.setText(String.valueOf(AppSession.getInstance().monthlyScore));

                                }
                            }

                        }
                    }
                });
    }

    /**
     * Runs the friend-request flow in three steps. The checkAddFriendYeni function refreshes the
     * sender's request quota, a single read of Friends rules out an existing friendship, and a
     * write under FriendRequests records the request. The loading dialog shown here is hidden in
     * the continuation, before any result is inspected. Only tryAddFriend calls this, after its
     * guest and anonymous checks.
     */
    private Task<HashMap<String,Object>> sendFriendRequest(String friendUserID) {
        LoadingDialog.show(this);

        Map<String, Object> data = new HashMap<>();
        // Only the sender's id goes to the function; the target id is used afterwards to build the
        // database paths.
        data.put("userID",AppSession.getInstance().user.FirebaseID);

        return functions
                .getHttpsCallable("checkAddFriendYeni")
                .call(data)
                .continueWith(new Continuation<HttpsCallableResult, HashMap<String,Object>>() {
                    @Override
                    public HashMap<String, Object> then(@NonNull Task<HttpsCallableResult> task) throws Exception {
                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.

                        MultiKazandiActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.hide();
                            }
                        });

                        // If the call failed, getResult throws here, and the completion listener
                        // then sees isSuccessful false and takes its else branch.
                        HashMap<String,Object> dictionary = (HashMap<String,Object>) task.getResult().getData();
                        return dictionary;
                    }
                }).addOnCompleteListener(new OnCompleteListener<HashMap<String, Object>>() {
                    @Override
                    public void onComplete(@NonNull final Task<HashMap<String, Object>> task) {
                        if (task.isSuccessful()) {

                            HashMap<String,Object> resultMap = task.getResult();
                            if(resultMap != null && resultMap.get("resultName") != null){
                                String resultText = resultMap.get("resultName").toString();
                                // Any other resultName ends the flow silently; the dialog is
                                // already hidden and no message is shown.
                                if(resultText.equals("checkAddFriend tamam")){
                                    // Both casts require the function to return
                                    // sinirsizArklikIstegi as a Boolean and arklikGonderMeSayisi
                                    // as an Integer whenever this result text is present.
                                    final boolean sinirsiz = (boolean) resultMap.get("sinirsizArklikIstegi");
                                    final int kalan = (int) resultMap.get("arklikGonderMeSayisi");

                                    // The server values overwrite the session copies, so the quota
                                    // check below and the later decrement start from fresh
                                    // numbers.
                                    AppSession.getInstance().userInfo.sinirsizArklikIstegi = sinirsiz;
                                    AppSession.getInstance().userInfo.arklikGonderMeSayisi = kalan;

                                    // Blocks the request when the sender has no unlimited flag and
                                    // fewer than one request left. For example,
                                    // arklikGonderMeSayisi 0 with sinirsizArklikIstegi false shows
                                    // the error, while 0 with the flag set still proceeds.
                                    if(AppSession.getInstance().userInfo.sinirsizArklikIstegi == false && AppSession.getInstance().userInfo.arklikGonderMeSayisi < 1){
                                        new SweetAlertDialog(MultiKazandiActivity.this,
                                                SweetAlertDialog.ERROR_TYPE).
                                                setTitleText(getResources().getString(R.string.Arkadaşlıkisteğidoldu)).
                                                setContentText(getResources().getString(R.string.Markettensınırsızhakalabilirsiniz) + "\n").
                                                show();

                                        LoadingDialog.hide();
                                    }
                                    else{
                                        //ARKADASLIK KONTROL ET
                                        AppSession.getInstance().databaseRoot
                                                .child("Friends").child(AppSession.getInstance().currentUserId).child(friendUserID)
                                                .addListenerForSingleValueEvent(new ValueEventListener() {
                                                    @Override
                                                    public void onDataChange(DataSnapshot dataSnapshot1) {
                                                        if (dataSnapshot1.exists()) {
                                                            LoadingDialog.hide();
                                                            new SweetAlertDialog(MultiKazandiActivity.this,
                                                                    SweetAlertDialog.ERROR_TYPE).
                                                                    setTitleText(getResources().getString(R.string.İşlemBaşarısız)).
                                                                    setContentText(getResources().getString(R.string.Zatenarkadaşsınız)).
                                                                    show();

                                                        }
                                                        else{
                                                            // The record carries the sender's id, name, photo
                                                            // URLs, both scores and oneSignalID.
                                                            // ServerValue.TIMESTAMP makes the database server
                                                            // fill in time when the write lands.
                                                            Map<String, Object> usernameDetails = new HashMap<>();
                                                            usernameDetails.put("userID",AppSession.getInstance().currentUserId);
                                                            usernameDetails.put("username",AppSession.getInstance().user.Username);
                                                            usernameDetails.put("userPhotoUrl",AppSession.getInstance().user.PhotoUrl);
                                                            usernameDetails.put("userThumbPhotoUrl",AppSession.getInstance().user.ThumbnailPhotoUrl);
                                                            usernameDetails.put("userSinglePuan",AppSession.getInstance().user.SingleScore);
                                                            usernameDetails.put("userOnlinePuan",AppSession.getInstance().user.OnlineScore);
                                                            usernameDetails.put("oneSignalID",AppSession.getInstance().user.oneSignalID);
                                                            usernameDetails.put("time", ServerValue.TIMESTAMP);

                                                            // The request is stored under
                                                            // FriendRequests/target/sender, so repeating a
                                                            // request to the same player updates that same child
                                                            // instead of adding a second one.
                                                            AppSession.getInstance().databaseRoot
                                                                    .child("FriendRequests")
                                                                    .child(friendUserID)
                                                                    .child(AppSession.getInstance().currentUserId)
                                                                    .updateChildren(usernameDetails)
                                                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                        @Override
                                                                        public void onSuccess(Void aVoid) {
                                                                            LoadingDialog.hide();
                                                                            // For limited senders the quota drops by one locally
                                                                            // and is written back under the node named by
                                                                            // R.string.uii, keyed by currentUserId. For example,
                                                                            // 3 left before the write becomes 2 stored and 2
                                                                            // shown in the success message below.
                                                                            if(AppSession.getInstance().userInfo.sinirsizArklikIstegi == false){
                                                                                //SINIRSIZ DEGILSE
                                                                                AppSession.getInstance().userInfo.arklikGonderMeSayisi = AppSession.getInstance().userInfo.arklikGonderMeSayisi - 1;

                                                                                Map<String, Object> data = new HashMap<>();
                                                                                data.put("arklikGonderMeSayisi",AppSession.getInstance().userInfo.arklikGonderMeSayisi);
                                                                                AppSession.getInstance().databaseRoot
                                                                                        .child(getResources().getString(R.string.uii))
                                                                                        .child(AppSession.getInstance().currentUserId)
                                                                                        .updateChildren(data);

                                                                                // refreshArklikCount runs only when tasks exists and
                                                                                // already tracks ArklikGondermeSayisi.
                                                                                if(AppSession.getInstance().tasks != null && AppSession.getInstance().tasks.ArklikGondermeSayisi != null){
                                                                                    AppSession.getInstance().refreshArklikCount();
                                                                                }
                                                                            }

                                                                            // The success message shows either the unlimited
                                                                            // text or the remaining count, read after the
                                                                            // decrement above.
                                                                            if(AppSession.getInstance().userInfo.sinirsizArklikIstegi == true){
                                                                                //SINIRSIZ ARKADASLIK ISTEGI VARSA KALAN HAKK YOK
                                                                                new SweetAlertDialog(MultiKazandiActivity.this,
                                                                                        SweetAlertDialog.SUCCESS_TYPE).
                                                                                        setTitleText(getResources().getString(R.string.ArkadaşlıkİsteğinizGönderildi)).
                                                                                        setContentText(getResources().getString(R.string.KalanHakSınırsız)+ "\n").
                                                                                        show();
                                                                            }
                                                                            else{
                                                                                //DEGILSE KALAN HAK YAZ
                                                                                new SweetAlertDialog(MultiKazandiActivity.this,
                                                                                        SweetAlertDialog.SUCCESS_TYPE).
                                                                                        setTitleText(getResources().getString(R.string.ArkadaşlıkİsteğinizGönderildi)).
                                                                                        setContentText(getResources().getString(R.string.KalanHak) + AppSession.getInstance().userInfo.arklikGonderMeSayisi + "\n").
                                                                                        show();
                                                                            }
                                                                        }
                                                                    });
                                                        }
                                                    }

                                                    @Override
                                                    public void onCancelled(DatabaseError databaseError) {
                                                        // A cancelled read only logs. The user sees no
                                                        // message, and the dialog was already hidden in the
                                                        // continuation.
                                                        Log.w("query error", "loadPost:onCancelled", databaseError.toException());
                                                        //databaseError nedeniyle başarısız
                                                    }
                                                });
                                    }
                                }
                            }
                        } else {
                            // A failed function call ends the flow here; hiding again matches the
                            // success paths.
                            LoadingDialog.hide();
                        }
                    }
                });
    }

    /**
     * Shows the word's info panel, titled with currentWord, only when currentInfo is non-null and
     * differs from both literal texts compared below. Tapping infoBackground hides both views
     * again. onCreate posts this call 300 ms after it starts.
     */
    private void showInfoBox(){
        if(AppSession.getInstance().currentInfo != null && AppSession.getInstance().currentInfo.equals("Bilgi Yok.") == false && AppSession.getInstance().currentInfo.equals("Bilgi yok.") == false){
            infoTitleLabel.setText(AppSession.getInstance().currentWord);
            infoContentLabel.setText(AppSession.getInstance().currentInfo);

            infoBackground.setVisibility(View.VISIBLE);
            infoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the interstitial preloaded into AppSession and resets the win counter. When none is
     * loaded yet, it sets multiWinsSinceAd to multiWinsPerAd - 2, so the next win preloads again
     * and the one after shows. Example with multiWinsPerAd 5: the counter becomes 3; the next win
     * makes 4, and 4 % 5 == 4 triggers a load; the win after makes 5 and shows the ad.
     */
    private void showInterstitialAd(){
        if (AppSession.getInstance().interstitialAd != null) {
            // adShowing and isVerified are raised before show, so the pause caused by the
            // full-screen ad does not reach BackgroundCheck in onPause.
            adShowing = true;
            AppSession.getInstance().isVerified = true;
            AppSession.getInstance().interstitialAd.show(MultiKazandiActivity.this);//reklam goster
            AppSession.getInstance().multiWinsSinceAd = 0;
        } else {
            AppSession.getInstance().multiWinsSinceAd = AppSession.getInstance().multiWinsPerAd - 2;
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Asks oyunkazanmaSayisiYeni to count a win for this user and stores the returned puan as
     * tasks.KazanmaSayisi. onCreate calls it only when tasks and KazanmaSayisi are non-null and
     * the round did not end with isFinalGuess.
     */
    private Task<HashMap<String,Object>> updateWinCount() {
        // Create the arguments to the callable function.
        Map<String, Object> data = new HashMap<>();
        data.put("userID",AppSession.getInstance().user.FirebaseID);

        return functions
                .getHttpsCallable("oyunkazanmaSayisiYeni")
                .call(data)
                .continueWith(new Continuation<HttpsCallableResult, HashMap<String,Object>>() {
                    @Override
                    public HashMap<String, Object> then(@NonNull Task<HttpsCallableResult> task) throws Exception {
                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.
                        HashMap<String,Object> dictionary = (HashMap<String,Object>) task.getResult().getData();
                        return dictionary;
                    }
                }).addOnCompleteListener(new OnCompleteListener<HashMap<String, Object>>() {
                    @Override
                    public void onComplete(@NonNull Task<HashMap<String, Object>> task) {
                        if (task.isSuccessful()) {
                            HashMap<String,Object> resultMap = task.getResult();
                            if(resultMap != null && resultMap.get("resultName") != null){
                                String resultText = resultMap.get("resultName").toString();
                                // The assignment runs only on this exact text, and tasks must
                                // still be non-null when the reply arrives.
                                if(resultText.equals("oyun kazanma eklendi")){
                                    int gelenPuan = (int) resultMap.get("puan");
                                    AppSession.getInstance().tasks.KazanmaSayisi = gelenPuan;
                                }
                            }

                        }
                    }
                });
    }

    /**
     * Variant for rounds won with isFinalGuess. The oyunTahminlekazanmaSayisiYeni function returns
     * two counters, so one call updates both TahminKazanmaSayisi and KazanmaSayisi. onCreate
     * requires both task fields to be non-null before calling it.
     */
    private Task<HashMap<String,Object>> updateGuessWinCount() {
        // Create the arguments to the callable function.
        Map<String, Object> data = new HashMap<>();
        data.put("userID",AppSession.getInstance().user.FirebaseID);

        return functions
                .getHttpsCallable("oyunTahminlekazanmaSayisiYeni")
                .call(data)
                .continueWith(new Continuation<HttpsCallableResult, HashMap<String,Object>>() {
                    @Override
                    public HashMap<String, Object> then(@NonNull Task<HttpsCallableResult> task) throws Exception {
                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.
                        HashMap<String,Object> dictionary = (HashMap<String,Object>) task.getResult().getData();
                        return dictionary;
                    }
                }).addOnCompleteListener(new OnCompleteListener<HashMap<String, Object>>() {
                    @Override
                    public void onComplete(@NonNull Task<HashMap<String, Object>> task) {
                        if (task.isSuccessful()) {
                            HashMap<String,Object> resultMap = task.getResult();
                            if(resultMap != null && resultMap.get("resultName") != null){
                                String resultText = resultMap.get("resultName").toString();

                                if(resultText.equals("tahmin oyun kazanma eklendi")){
                                    int gelenPuan = (int) resultMap.get("puan");
                                    // puan2 goes to KazanmaSayisi and puan goes to
                                    // TahminKazanmaSayisi; swapping the two assignments would
                                    // exchange the counters.
                                    int gelenPuan2 = (int) resultMap.get("puan2");
                                    AppSession.getInstance().tasks.KazanmaSayisi = gelenPuan2;
                                    AppSession.getInstance().tasks.TahminKazanmaSayisi = gelenPuan;
                                }
                            }

                        }
                    }
                });
    }

    /**
     * Adds puan to the online score through puanArttirmaYeni and shows the new total returned by
     * the server. Whatever the outcome (the success text, another text, a reply without
     * resultName, or a failed call), the add-friend and replay buttons return to full alpha and
     * enabled, and the back button becomes visible. onCreate leaves them disabled until this
     * answer arrives. Used by awardRoundPoints and onUserEarnedReward.
     */
    private Task<HashMap<String,Object>> addOnlineScore(int puan) {
        Map<String, Object> data = new HashMap<>();
        data.put("puan", puan);
        data.put("userID",AppSession.getInstance().user.FirebaseID);

        return functions
                .getHttpsCallable("puanArttirmaYeni")
                .call(data)
                .continueWith(new Continuation<HttpsCallableResult, HashMap<String,Object>>() {
                    @Override
                    public HashMap<String, Object> then(@NonNull Task<HttpsCallableResult> task) throws Exception {
                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.

                        HashMap<String,Object> dictionary = (HashMap<String,Object>) task.getResult().getData();
                        return dictionary;
                    }
                }).addOnCompleteListener(new OnCompleteListener<HashMap<String, Object>>() {
                    @Override
                    public void onComplete(@NonNull Task<HashMap<String, Object>> task) {
                        if (task.isSuccessful()) {
                            HashMap<String,Object> resultMap = task.getResult();

                            if(resultMap != null && resultMap.get("resultName") != null){
                                String resultText = resultMap.get("resultName").toString();
                                // puan is cast before the text check, so any reply that has
                                // resultName must also carry an Integer puan.
                                int gelenPuan = (int) resultMap.get("puan");
                                if(resultText.equals("puan eklendi")){
                                    // Only on the exact success text is OnlineScore replaced by
                                    // the server total and shown in currentScoreLabel, overwriting
                                    // the +N text set in onCreate.
                                    AppSession.getInstance().user.OnlineScore = gelenPuan;
                                    currentScoreLabel.setText(String.valueOf(AppSession.getInstance().user.OnlineScore));

                                    addFriendButton.setEnabled(true);
                                    addFriendButton.setAlpha(1.0f);

                                    replayButton.setEnabled(true);
                                    replayButton.setAlpha(1.0f);

                                    backButton.setVisibility(View.VISIBLE);
                                }
                                else{
                                    addFriendButton.setEnabled(true);
                                    addFriendButton.setAlpha(1.0f);

                                    replayButton.setEnabled(true);
                                    replayButton.setAlpha(1.0f);

                                    backButton.setVisibility(View.VISIBLE);
                                }
                            }
                            else{
                                addFriendButton.setEnabled(true);
                                addFriendButton.setAlpha(1.0f);

                                replayButton.setEnabled(true);
                                replayButton.setAlpha(1.0f);

                                backButton.setVisibility(View.VISIBLE);
                            }

                        } else {
                            addFriendButton.setEnabled(true);
                            addFriendButton.setAlpha(1.0f);

                            replayButton.setEnabled(true);
                            replayButton.setAlpha(1.0f);

                            backButton.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * super.onBackPressed finishes the activity first. The flags are then set as the back button
     * sets them: isVerified true so the following onPause skips BackgroundCheck, isGameOver
     * cleared, and friendGamePoints reset to 10.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppSession.getInstance().isVerified = true;
        AppSession.getInstance().isGameOver = false;
        AppSession.getInstance().friendGamePoints = 10;
    }

    /**
     * Checks once whether the opponent is already stored under Friends/user/enemy and sets the
     * add-friend button accordingly. A match disables it at alpha 0.3 with the already-friends
     * text; otherwise it is enabled with the add-friend text. A missing user or enemy id returns
     * before any read, leaving the button as other code set it. Only non-friend games call this.
     */
    void updateFriendButton(){
        if(AppSession.getInstance().user == null){ return; }
        if(AppSession.getInstance().user.FirebaseID == null){ return; }
        if(AppSession.getInstance().enemy == null){ return; }
        if(AppSession.getInstance().enemy.EnemyFirebaseID == null){ return; }

        //check if is friend
        AppSession.getInstance().databaseRoot
                .child("Friends").child(AppSession.getInstance().user.FirebaseID).child(AppSession.getInstance().enemy.EnemyFirebaseID)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot1) {
                        if (dataSnapshot1.exists()) {
                            addFriendButton.setEnabled(false);
                            addFriendButton.setAlpha(0.3f);

                            addFriendLabel.setText(getResources().getString(R.string.Arkadaşsınız));
                        }
                        else{
                            addFriendButton.setEnabled(true);
                            addFriendButton.setAlpha(1.0f);

                            addFriendLabel.setText(getResources().getString(R.string.ArkadaşEkle));
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Log.w("ake", "loadPost:onCancelled", databaseError.toException());
                        //databaseError nedeniyle başarısız
                    }
                });
    }

    /**
     * Initializes the Mobile Ads SDK, then shows the loading dialog and loads the rewarded ad. The
     * dialog is hidden by whichever ad callback fires first. Runs each time the bonus dialog is
     * confirmed.
     */
    void initAds(){
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // showLoading runs inside the initialization callback, so the dialog appears only
                // once the SDK reports ready.
                showLoading();
                loadRewardedAd();
            }
        });
    }

    /**
     * Loads a rewarded interstitial and shows it the moment it loads. The earned reward goes to
     * onUserEarnedReward, which grants the bonus. Every exit (load failure, show failure, shown,
     * dismissed) hides the loading dialog, so it does not stay on screen whichever way the ad
     * ends.
     */
    public void loadRewardedAd() {
        RewardedInterstitialAd.load(this, "REWARDED_INTERSTITIAL_AD_UNIT_ID",
                new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                        rewardedAd = ad;

                        // The lambda forwards the reward to this activity's own
                        // onUserEarnedReward, keeping the bonus amounts in one method.
                        rewardedAd.show(MultiKazandiActivity.this, rewardItem -> {
                            // Handle the reward.
                            onUserEarnedReward(rewardItem);
                        });

                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.i("huhu","onAdDismissedFullScreenContent");

                                hideLoading();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.i("huhu","onAdFailedToShowFullScreenContent");

                                hideLoading();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.i("huhu","onAdShowedFullScreenContent");

                                hideLoading();
                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        // Handle the error.
                        Log.e("huhu","onAdFailedToLoad");

                        hideLoading();
                    }
                });
    }

    /**
     * Posts the round's points one second later. isWinAwarded in AppSession limits the award to
     * one: the first run sets it, and later runs do nothing until other code clears it. Friend
     * games add only online score, 90 when friendGamePoints is 50 and otherwise 18. Matchmaking
     * queues add the same amount to online and monthly score: quickplayMode 18, quickplayQueue50
     * 90, quickplayQueue250 450, any other queue 18. Both isFinalGuess branches send equal
     * amounts.
     */
    void awardRoundPoints(){
        if(AppSession.getInstance().user == null){ return; }
        if(AppSession.getInstance().user.FirebaseID == null){ return; }
        // A missing thumbnail is replaced by the literal "bos", so addMonthlyScore sends a
        // non-null thumbnailPhoto.
        if(AppSession.getInstance().user.ThumbnailPhotoUrl == null){ AppSession.getInstance().user.ThumbnailPhotoUrl = "bos";}
        // A Handler created with no arguments binds to the calling thread's looper, here the main
        // thread, so the score calls and their label updates run there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(AppSession.getInstance().isWinAwarded == false){
                    AppSession.getInstance().isWinAwarded = true;

                    if(AppSession.getInstance().isFriendGame == true){
                        //ROVANS
                        if(AppSession.getInstance().friendGamePoints == 50){
                            //50 Kisilik
                            if(AppSession.getInstance().isFinalGuess == true){
                                addOnlineScore(90);//TAHMN
                            }
                            else{
                                addOnlineScore(90);//TAHMIN YOK
                            }
                        }
                        else{
                            // 10 Kisilik
                            if(AppSession.getInstance().isFinalGuess == true){
                                addOnlineScore(18);//TAHMIN
                            }
                            else{
                                addOnlineScore(18);//TAHMIN YOK
                            }
                        }
                    }
                    else if(AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayMode)){
                        if(AppSession.getInstance().isFinalGuess == true){
                            addOnlineScore(18);
                            addMonthlyScore(18);
                        }
                        else{
                            addOnlineScore(18);
                            addMonthlyScore(18);
                        }
                    }
                    else if(AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayQueue50)){
                        if(AppSession.getInstance().isFinalGuess == true){//TAHMIN YAPIYOR
                            addOnlineScore(90);
                            addMonthlyScore(90);
                        }
                        else{//TAHMIN YAPMIYOR
                            addOnlineScore(90);
                            addMonthlyScore(90);
                        }
                    }
                    else if(AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayQueue250)){
                        if(AppSession.getInstance().isFinalGuess == true){//TAHMIN YAPIYOR
                            addOnlineScore(450);
                            addMonthlyScore(450);
                        }
                        else{//TAHMIN YAPMIYOR
                            addOnlineScore(450);
                            addMonthlyScore(450);
                        }
                    }
                    else{
                        //10 Kisilik
                        if(AppSession.getInstance().isFinalGuess == true){
                            addOnlineScore(18);//TAHMIN
                            addMonthlyScore(18);
                        }
                        else{
                            addOnlineScore(18);//TAHMIN YOK
                            addMonthlyScore(18);
                        }
                    }
                }
            }
        }, 1000);
    }

    /**
     * Applies locale "tr" when languageCode is 0 and "en" for every other value, through
     * AppSession.setLocale on this activity's resources.
     */
    void applyLanguage(){
        if(AppSession.getInstance().languageCode == 0){
            AppSession.getInstance().setLocale("tr", getResources());
        }
        else{
            AppSession.getInstance().setLocale("en", getResources());
        }
    }

    /**
     * Reads languageCode from the private "myPref" preferences, creating the session's preferences
     * handle on first use. The default 3 means no choice is stored. The device language then
     * decides: "tr" maps to 0 and anything else to 1, and the result is saved and applied. Later
     * launches therefore read 0 or 1 directly and skip this branch.
     */
    void loadLanguagePreference(){
        if(AppSession.getInstance().preferences == null){
            AppSession.getInstance().preferences = getSharedPreferences("myPref", MODE_PRIVATE);
        }

        AppSession.getInstance().languageCode = AppSession.getInstance().preferences.getInt("languageCode", 3);//0 Tr 1 Ingilizce 3 ise mevcut sisteme göre ings formata bakilir

        if(AppSession.getInstance().languageCode == null){
            if(Locale.getDefault().getLanguage().equals("tr")){
                AppSession.getInstance().languageCode = 0;
                AppSession.getInstance().preferences.edit().putInt("languageCode", AppSession.getInstance().languageCode).apply();//sistem tr ise tr kaydet
                AppSession.getInstance().setLocale("tr", this.getResources());//sistem tr ise tr uygula
            }
            else{
                AppSession.getInstance().languageCode = 1;
                AppSession.getInstance().preferences.edit().putInt("languageCode", AppSession.getInstance().languageCode).apply();//sistem tr degil ise en kaydet
                AppSession.getInstance().setLocale("en", this.getResources());//sistem tr degil ise en uygula
            }
        }

        // Example: on a first launch with device language "de", the read returns 3, so 1 is stored
        // and "en" is applied.
        if(AppSession.getInstance().languageCode == 3){
            if(Locale.getDefault().getLanguage().equals("tr")){
                AppSession.getInstance().languageCode = 0;
                AppSession.getInstance().preferences.edit().putInt("languageCode", AppSession.getInstance().languageCode).apply();//sistem tr ise tr kaydet
                AppSession.getInstance().setLocale("tr", this.getResources());//sistem tr ise tr uygula
            }
            else{
                AppSession.getInstance().languageCode = 1;
                AppSession.getInstance().preferences.edit().putInt("languageCode", AppSession.getInstance().languageCode).apply();//sistem tr degil ise en kaydet
                AppSession.getInstance().setLocale("en", this.getResources());//sistem tr degil ise en uygula
            }
        }
    }

    /**
     * Counts this win towards the interstitial cadence unless userInfo is missing or ReklamKaldir
     * is set. Each win increments multiWinsSinceAd. When the counter modulo multiWinsPerAd equals
     * multiWinsPerAd - 1, the next ad is preloaded into AppSession; once the counter reaches
     * multiWinsPerAd, showInterstitialAd runs 300 ms later. Example with multiWinsPerAd 4: wins 1
     * and 2 do nothing, win 3 preloads, win 4 shows and resets the counter to 0.
     */
    void showAdIfDue(){
        // A missing userInfo is treated like removed ads: nothing is counted, loaded or shown.
        if(AppSession.getInstance().userInfo == null || AppSession.getInstance().userInfo.ReklamKaldir == true){
            //REKLAM KALDIRILDIYSA REKLAM GOSTERME
        }
        else{//REKLAM GUNDEMDEYSE REKLAM AC
            AppSession.getInstance().multiWinsSinceAd = AppSession.getInstance().multiWinsSinceAd + 1;
            if(AppSession.getInstance().multiWinsSinceAd % AppSession.getInstance().multiWinsPerAd == AppSession.getInstance().multiWinsPerAd - 1){
                // Loading one win ahead of the showing win gives the ad time to arrive. A failed
                // load clears the session slot, so showInterstitialAd takes its not-ready path.
                InterstitialAd.load(this, "INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        AppSession.getInstance().interstitialAd = interstitialAd;
                        Log.i("ADMOB", "onAdLoaded");

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("ADMOB", loadAdError.getMessage());
                        AppSession.getInstance().interstitialAd = null;
                    }
                });
            }

            // Uses >= rather than ==, so a counter that is already above the threshold still
            // triggers a show.
            if(AppSession.getInstance().multiWinsSinceAd >= AppSession.getInstance().multiWinsPerAd){
                new Handler().postDelayed(() -> showInterstitialAd(), 300);
            }
        }
    }

    /**
     * Builds the result screen. With no AppSession.user it clears the game flags and finishes at
     * once. Otherwise it plays the win sound, resolves the language, and wires the buttons, with
     * replay and add-friend disabled at alpha 0.5 and back hidden. It then advances the ad
     * cadence, sets the score labels and win-counter call for the game type, starts
     * awardRoundPoints, and registers this activity as AppSession.activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before awardRoundPoints and the other callable helpers, all of which use
        // functions.
        functions = FirebaseFunctions.getInstance();
        setContentView(R.layout.activity_multi_kazandi);

        View decorView = getWindow().getDecorView();
        // Hides only the navigation bar at start; onWindowFocusChanged later applies the full
        // immersive flags.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);

        extraBonusImage = findViewById(R.id.extraBonusImage2);
        // The bonus image offers extra online points for watching a rewarded ad. It hides itself
        // instead when there is no user or no OnlineScore.
        extraBonusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppSession.getInstance().user == null){
                    extraBonusImage.setVisibility(View.GONE);
                }
                else if(AppSession.getInstance().user.OnlineScore == null){
                    extraBonusImage.setVisibility(View.GONE);
                }
                else{

                    String content = "";
                    String title = "";

                    // Tiers by OnlineScore: below 500 offers 5 points, below 1500 offers 15, and
                    // otherwise 25. For example, 1499 gives tier 2 and 1500 gives tier 3. The
                    // texts here are chosen inline by languageCode rather than taken from
                    // resources.
                    if( AppSession.getInstance().user.OnlineScore < 500){
                        bonusTier = 1;

                        if(AppSession.getInstance().languageCode == 0){
                            title = "Extra 5 online puan ister misiniz?";
                            content = "Günlük puana etkisi olmaz" + "\n";
                        }
                        else{
                            title = "Would you like extra 5 online points?";
                            content = "No effect on daily score" + "\n";
                        }
                    }
                    else if( AppSession.getInstance().user.OnlineScore < 1500){
                        bonusTier = 2;

                        if(AppSession.getInstance().languageCode == 0){
                            title = "Extra 15 online puan ister misiniz?";
                            content = "Günlük puana etkisi olmaz" + "\n";
                        }
                        else{
                            title = "Would you like extra 15 online points?";
                            content = "No effect on daily score" + "\n";
                        }
                    }
                    else{
                        bonusTier = 3;

                        if(AppSession.getInstance().languageCode == 0){
                            title = "Extra 25 online puan ister misiniz?";
                            content = "Günlük puana etkisi olmaz" + "\n";
                        }
                        else{
                            title = "Would you like extra 25 online points?";
                            content = "No effect on daily score" + "\n";
                        }
                    }


                    // Only the confirm button text comes from resources; the title and content are
                    // the inline strings chosen above.
                    new SweetAlertDialog(MultiKazandiActivity.this,SweetAlertDialog.NORMAL_TYPE).
                            setTitleText(title).
                            setContentText(content).
                            setConfirmText(getResources().getString(R.string.BonusAl)).
                            setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener(){

                                @Override
                                public void onClick(final SweetAlertDialog dialog) {
                                    // Confirming only starts the ad flow. The points are granted
                                    // in onUserEarnedReward, and the image is hidden only after a
                                    // reward arrives.
                                    initAds();

                                    dialog.dismissWithAnimation();
                                }
                            }).
                            show();
                }
            }
        });

        infoView = findViewById(R.id.bilgiView);
        infoBackground = findViewById(R.id.bilgiBg3);
        // Tapping the dimmed background closes the info panel that showInfoBox opened.
        infoBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoBackground.setVisibility(View.GONE);
                infoView.setVisibility(View.GONE);
            }
        });
        infoContentLabel = findViewById(R.id.bilgiContentLbl);
        infoTitleLabel = findViewById(R.id.bilgiTitleLbl);

        // Posted before the user check below, so it still runs 300 ms later even when that check
        // finishes the activity.
        new Handler().postDelayed(() -> showInfoBox(), 300);

        // Without a user the flags are cleared and the activity finishes. The else branch never
        // runs in that case, so the view fields bound there stay null.
        if(AppSession.getInstance().user == null){
            //KAYIP
            AppSession.getInstance().isVerified = true;
            AppSession.getInstance().isGameOver = false;
            finish();
        }
        else{
            if(AppSession.getInstance().isSoundOn == true){
                mediaPlayer = MediaPlayer.create(this, R.raw.kazandi);
                // MediaPlayer.create returns null when the sound cannot be prepared, which is why
                // the null check is needed before start.
                if(mediaPlayer != null) mediaPlayer.start();
            }

            // Resolves languageCode before the branches below read it to choose texts and word
            // nodes.
            loadLanguagePreference();

            infoButton = findViewById(R.id.kazandiInfoImageBtn);
            infoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new SweetAlertDialog(MultiKazandiActivity.this,SweetAlertDialog.NORMAL_TYPE).
                            setTitleText(getResources().getString(R.string.Bilgilendirme)).
                            setContentText(getResources().getString(R.string.detayKaybettiKazandi) + "\n").
                            show();
                }
            });
            // The info button appears only in friend games. INVISIBLE rather than GONE keeps its
            // space in the layout.
            if(AppSession.getInstance().isFriendGame == true){
                infoButton.setVisibility(View.VISIBLE);
            }
            else{
                infoButton.setVisibility(View.INVISIBLE);
            }

            // From here on, a pause without isVerified raised first is reported to
            // BackgroundCheck; onStart sets the same value again right after onCreate.
            AppSession.getInstance().isVerified = false;
            auth = FirebaseAuth.getInstance();


            addFriendLabel = findViewById(R.id.multiKazandi_arkEkleText);
            newGameLabel = findViewById(R.id.multiKazandi_yeniOyunText);

            backButton = findViewById(R.id.multiKazandiGeriBtn);
            // Hidden until addOnlineScore answers, so the player cannot leave through this button
            // before the score request completes.
            backButton.setVisibility(View.INVISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppSession.getInstance().isVerified = true;
                    AppSession.getInstance().isGameOver = false;
                    AppSession.getInstance().friendGamePoints = 10;
                    finish();
                }
            });

            // Runs once per created result screen, so each win advances the ad counter by exactly
            // one.
            showAdIfDue();

            replayButton = findViewById(R.id.multiKazandi_tekrarOynaBtn);
            // Disabled and dimmed until addOnlineScore re-enables it.
            replayButton.setEnabled(false);
            replayButton.setAlpha(0.5f);
            replayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Disabled again on click so a second tap cannot start another word query. The
                    // failure paths below hide the loading dialog, and nothing in them re-enables
                    // the button.
                    replayButton.setEnabled(false);
                    showLoading();

                    // Friend games set isGameOver. Only the host picks the next word before
                    // opening MultiEslesmeActivity; the other player goes straight there.
                    // Matchmaking games clear isGameOver and always pick a word from the node for
                    // the current queue.
                    if(AppSession.getInstance().isFriendGame == true){
                        AppSession.getInstance().isGameOver = true;

                        if(AppSession.getInstance().isFriendGameHost == true){
                            if(AppSession.getInstance().languageCode == 0){//TURKCE
                                // wordList and currentWord are cleared before the query, so a
                                // lookup that finds nothing leaves them empty.
                                AppSession.getInstance().wordList.clear();
                                AppSession.getInstance().currentWord = "";

                                // Friend-game hosts draw from the main word node, with the index
                                // uniform in 0 to trWordCountMain - 2. For example, a count of 100
                                // gives nextInt(99) and indexes 0 to 98. nextInt throws if the
                                // count is 1 or less.
                                int rngVal = AppSession.getInstance().trWordCountMain - 1;
                                Random rand = new Random();
                                int randomIndex = rand.nextInt(rngVal);
                                // Queries the node for entries whose index child equals the drawn
                                // number. The first child with non-null kelimeler, ipucu and bilgi
                                // becomes the next word.
                                AppSession.getInstance().databaseRoot.child("TrKelimeler").orderByChild("index").equalTo(randomIndex)
                                        .addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(@NonNull DataSnapshot dataSnapshot1) {
                                                if (dataSnapshot1.exists()) {

                                                    for (DataSnapshot snapshot : dataSnapshot1.getChildren()) {

                                                        String strKelime = snapshot.child("kelimeler").getValue(String.class);
                                                        String ipucu = snapshot.child("ipucu").getValue(String.class);
                                                        Integer index = snapshot.child("index").getValue(Integer.class);
                                                        String bilgi = snapshot.child("bilgi").getValue(String.class);

                                                        // Entries missing any of the three text fields are
                                                        // skipped. If none qualifies, the dialog is hidden
                                                        // and the screen stays open.
                                                        if(strKelime != null && ipucu != null && bilgi != null){
                                                            WordEntry wordEntry = new WordEntry(strKelime,ipucu,bilgi);
                                                            AppSession.getInstance().wordList.add(wordEntry);
                                                            AppSession.getInstance().currentWord = strKelime;

                                                            hideLoading();

                                                            // isVerified is raised before startActivity, so the
                                                            // pause caused by the transition skips
                                                            // BackgroundCheck.
                                                            AppSession.getInstance().isVerified = true;
                                                            Intent intent = new Intent(MultiKazandiActivity.this, MultiEslesmeActivity.class);
                                                            startActivity(intent);
                                                            finish();

                                                            // Returning ends the loop after the first usable
                                                            // entry, so exactly one word is added.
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
                                        });
                            }
                            else{//INGILIZCE
                                AppSession.getInstance().wordList.clear();
                                AppSession.getInstance().currentWord = "";

                                // Same draw as the branch above, using the English node and
                                // enWordCountMain; a count of 100 again yields indexes 0 to 98.
                                int rngVal = AppSession.getInstance().enWordCountMain - 1;
                                Random rand = new Random();
                                int randomIndex = rand.nextInt(rngVal);
                                AppSession.getInstance().databaseRoot.child("EnKelimeler").orderByChild("index").equalTo(randomIndex)
                                        .addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(@NonNull DataSnapshot dataSnapshot1) {
                                                if (dataSnapshot1.exists()) {

                                                    for (DataSnapshot snapshot : dataSnapshot1.getChildren()) {

                                                        String strKelime = snapshot.child("kelimeler").getValue(String.class);
                                                        String ipucu = snapshot.child("ipucu").getValue(String.class);
                                                        Integer index = snapshot.child("index").getValue(Integer.class);
                                                        String bilgi = snapshot.child("bilgi").getValue(String.class);

                                                        if(strKelime != null && ipucu != null && bilgi != null){
                                                            WordEntry wordEntry = new WordEntry(strKelime,ipucu,bilgi);
                                                            AppSession.getInstance().wordList.add(wordEntry);
                                                            AppSession.getInstance().currentWord = strKelime;

                                                            hideLoading();

                                                            AppSession.getInstance().isVerified = true;
                                                            Intent intent = new Intent(MultiKazandiActivity.this, MultiEslesmeActivity.class);
                                                            startActivity(intent);
                                                            finish();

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
                                        });
                            }
                        }
                        else{
                            // The non-host player opens the matching screen without choosing a
                            // word.
                            AppSession.getInstance().isVerified = true;
                            Intent intent = new Intent(MultiKazandiActivity.this, MultiEslesmeActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                    else{
                        // For matchmaking games the node and count depend on currentQueue.
                        // quickplayQueue250 uses TrKelimeler250 with trWordCount250, quickplayMode
                        // uses TrKelimeler10 with trWordCount, and quickplayQueue50 or any other
                        // queue uses TrKelimeler with trWordCountMain.
                        AppSession.getInstance().isGameOver = false;
                        if(AppSession.getInstance().languageCode == 0){//TURKCE
                            AppSession.getInstance().wordList.clear();
                            AppSession.getInstance().currentWord = "";

                            int rngVal = AppSession.getInstance().trWordCountMain - 1;

                            String targetRef = "TrKelimeler";

                            if(AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayQueue250)){
                                rngVal = AppSession.getInstance().trWordCount250 - 1;
                                targetRef = "TrKelimeler250";
                            }
                            else if(AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayQueue50)){
                                rngVal = AppSession.getInstance().trWordCountMain - 1;
                            }
                            else if(AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayMode)){
                                rngVal = AppSession.getInstance().trWordCount - 1;
                                targetRef = "TrKelimeler10";
                            }

                            // This second decrement narrows the range once more. A count of 300
                            // gives 299, then 298, so nextInt yields indexes 0 to 297; the count
                            // must be at least 3 for nextInt to accept the bound.
                            rngVal = rngVal - 1;
                            Random rand = new Random();
                            int randomIndex = rand.nextInt(rngVal);

                            AppSession.getInstance().databaseRoot.child(targetRef).orderByChild("index").equalTo(randomIndex)
                                    .addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot1) {
                                            if (dataSnapshot1.exists()) {

                                                for (DataSnapshot snapshot : dataSnapshot1.getChildren()) {

                                                    String strKelime = snapshot.child("kelimeler").getValue(String.class);
                                                    String ipucu = snapshot.child("ipucu").getValue(String.class);
                                                    Integer index = snapshot.child("index").getValue(Integer.class);
                                                    String bilgi = snapshot.child("bilgi").getValue(String.class);

                                                    if(strKelime != null && ipucu != null && bilgi != null){
                                                        WordEntry wordEntry = new WordEntry(strKelime,ipucu,bilgi);
                                                        AppSession.getInstance().wordList.add(wordEntry);
                                                        AppSession.getInstance().currentWord = strKelime;

                                                        hideLoading();

                                                        AppSession.getInstance().isVerified = true;
                                                        Intent intent = new Intent(MultiKazandiActivity.this, MultiEslesmeActivity.class);
                                                        startActivity(intent);
                                                        finish();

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
                                    });
                        }
                        else{//INGILIZCE
                            AppSession.getInstance().wordList.clear();
                            AppSession.getInstance().currentWord = "";

                            // English counterpart using EnKelimeler, EnKelimeler250 and
                            // EnKelimeler10 with the matching en counts. The same two decrements
                            // apply, so a count of 300 again yields indexes 0 to 297.
                            int rngVal = AppSession.getInstance().enWordCountMain - 1;

                            String targetRef = "EnKelimeler";

                            if(AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayQueue250)){
                                rngVal = AppSession.getInstance().enWordCount250 - 1;
                                targetRef = "EnKelimeler250";
                            }
                            else if(AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayQueue50)){
                                rngVal = AppSession.getInstance().enWordCountMain - 1;
                            }
                            else if(AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayMode)){
                                rngVal = AppSession.getInstance().enWordCount - 1;
                                targetRef = "EnKelimeler10";
                            }

                            rngVal = rngVal - 1;
                            Random rand = new Random();
                            int randomIndex = rand.nextInt(rngVal);

                            AppSession.getInstance().databaseRoot.child(targetRef).orderByChild("index").equalTo(randomIndex)
                                    .addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot1) {
                                            if (dataSnapshot1.exists()) {

                                                for (DataSnapshot snapshot : dataSnapshot1.getChildren()) {

                                                    String strKelime = snapshot.child("kelimeler").getValue(String.class);
                                                    String ipucu = snapshot.child("ipucu").getValue(String.class);
                                                    Integer index = snapshot.child("index").getValue(Integer.class);
                                                    String bilgi = snapshot.child("bilgi").getValue(String.class);

                                                    if(strKelime != null && ipucu != null && bilgi != null){
                                                        WordEntry wordEntry = new WordEntry(strKelime,ipucu,bilgi);
                                                        AppSession.getInstance().wordList.add(wordEntry);
                                                        AppSession.getInstance().currentWord = strKelime;

                                                        hideLoading();

                                                        AppSession.getInstance().isVerified = true;
                                                        Intent intent = new Intent(MultiKazandiActivity.this, MultiEslesmeActivity.class);
                                                        startActivity(intent);
                                                        finish();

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
                                    });
                        }

                    }
                }
            });

            // Disabled until addOnlineScore answers; in matchmaking games updateFriendButton also
            // sets its state from the Friends read.
            addFriendButton = findViewById(R.id.multiKazandiArkEkle);
            addFriendButton.setEnabled(false);
            addFriendButton.setAlpha(0.5f);
            addFriendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In friend games this button finishes the screen after the same flag reset as
                    // the back button. Otherwise it asks for confirmation and sends a friend
                    // request to the current opponent.
                    if(AppSession.getInstance().isFriendGame == true){
                        AppSession.getInstance().isVerified = true;
                        AppSession.getInstance().isGameOver = false;
                        AppSession.getInstance().friendGamePoints = 10;
                        finish();
                    }
                    else{
                        //Rematch istenmedi ARKADAS EKLE
                        new SweetAlertDialog(MultiKazandiActivity.this,SweetAlertDialog.NORMAL_TYPE).
                                setTitleText(getResources().getString(R.string.ArkadaşlıkİsteğiGönderilsinmi)).
                                setContentText("").
                                setConfirmText(getResources().getString(R.string.Evet)).
                                setCancelText(getResources().getString(R.string.Hayır)).
                                setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener(){

                                    @Override
                                    public void onClick(final SweetAlertDialog dialog) {
                                        // Passes the opponent's id and name. tryAddFriend applies
                                        // the guest and anonymous checks before anything is sent.
                                        tryAddFriend(AppSession.getInstance().enemy.EnemyFirebaseID,AppSession.getInstance().enemy.Enemyname);
                                        dialog.dismissWithAnimation();
                                    }
                                }).
                                setCancelClickListener(new SweetAlertDialog.OnSweetClickListener(){

                                    @Override
                                    public void onClick(
                                            final SweetAlertDialog dialog) {
                                        dialog.dismissWithAnimation();
                                    }
                                }).
                                show();

                    }
                }
            });

            hiddenWordLabel = findViewById(R.id.multi_kazandi_gizliKelimeTxt);
            currentScoreLabel = findViewById(R.id.multi_kazandi_mevcutpuan);
            earnedScoreLabel = findViewById(R.id.multi_kazanilan_puan);

            // The score labels show the round's reward. Friend games show +40 when
            // friendGamePoints is 50 and +8 otherwise, with "-" in the daily label because friend
            // games add no monthly score. Matchmaking shows the same value in both labels: +8, +40
            // or +200 by queue. addOnlineScore and addMonthlyScore later replace these texts with
            // the totals returned by the server.
            if(AppSession.getInstance().isFriendGame == true){
                //ROVANS
                if(AppSession.getInstance().friendGamePoints == 50){
                    //50 Kisilik
                    if(AppSession.getInstance().isFinalGuess == true){
                        currentScoreLabel.setText("+40");
                        earnedScoreLabel.setText("-");
                        // The guess variant needs both task counters known, the plain variant only
                        // KazanmaSayisi. When tasks is missing, no counter call is made at all.
                        if(AppSession.getInstance().tasks != null && AppSession.getInstance().tasks.KazanmaSayisi != null && AppSession.getInstance().tasks.TahminKazanmaSayisi != null){
                            updateGuessWinCount();
                        }
                    }
                    else{
                        currentScoreLabel.setText("+40");
                        earnedScoreLabel.setText("-");
                        if(AppSession.getInstance().tasks != null && AppSession.getInstance().tasks.KazanmaSayisi != null){
                            updateWinCount();
                        }
                    }
                }
                else{
                    // 10 Kisilik
                    if(AppSession.getInstance().isFinalGuess == true){
                        currentScoreLabel.setText("+8");
                        earnedScoreLabel.setText("-");
                        if(AppSession.getInstance().tasks != null && AppSession.getInstance().tasks.KazanmaSayisi != null && AppSession.getInstance().tasks.TahminKazanmaSayisi != null){
                            updateGuessWinCount();
                        }
                    }
                    else{
                        currentScoreLabel.setText("+8");
                        earnedScoreLabel.setText("-");
                        if(AppSession.getInstance().tasks != null && AppSession.getInstance().tasks.KazanmaSayisi != null){
                            updateWinCount();
                        }
                    }
                }
            }
            else{
                // currentQueue is compared with equals, so it must be non-null in non-friend
                // games.
                if(AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayMode)){
                    //QUICKPLAY
                    if(AppSession.getInstance().isFinalGuess == true){
                        currentScoreLabel.setText("+8");
                        earnedScoreLabel.setText("+8");
                        if(AppSession.getInstance().tasks != null && AppSession.getInstance().tasks.KazanmaSayisi != null && AppSession.getInstance().tasks.TahminKazanmaSayisi != null){
                            updateGuessWinCount();
                        }
                    }
                    else{
                        currentScoreLabel.setText("+8");
                        earnedScoreLabel.setText("+8");
                        if(AppSession.getInstance().tasks != null && AppSession.getInstance().tasks.KazanmaSayisi != null){
                            updateWinCount();
                        }
                    }
                }
                else if(AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayQueue50)){
                    //QUICKPLAY50
                    if(AppSession.getInstance().isFinalGuess == true){
                        currentScoreLabel.setText("+40");
                        earnedScoreLabel.setText("+40");
                        if(AppSession.getInstance().tasks != null && AppSession.getInstance().tasks.KazanmaSayisi != null && AppSession.getInstance().tasks.TahminKazanmaSayisi != null){
                            updateGuessWinCount();
                        }
                    }
                    else{
                        currentScoreLabel.setText("+40");
                        earnedScoreLabel.setText("+40");
                        if(AppSession.getInstance().tasks != null && AppSession.getInstance().tasks.KazanmaSayisi != null){
                            updateWinCount();
                        }
                    }
                }
                else if(AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayQueue250)){
                    //QUICKPLAY250
                    if(AppSession.getInstance().isFinalGuess == true){
                        currentScoreLabel.setText("+200");
                        earnedScoreLabel.setText("+200");
                        if(AppSession.getInstance().tasks != null && AppSession.getInstance().tasks.KazanmaSayisi != null && AppSession.getInstance().tasks.TahminKazanmaSayisi != null){
                            updateGuessWinCount();
                        }
                    }
                    else{
                        currentScoreLabel.setText("+200");
                        earnedScoreLabel.setText("+200");
                        if(AppSession.getInstance().tasks != null && AppSession.getInstance().tasks.KazanmaSayisi != null){
                            updateWinCount();
                        }
                    }
                }
                else{
                    // 10 Kisilik
                    if(AppSession.getInstance().isFinalGuess == true){
                        currentScoreLabel.setText("+8");
                        earnedScoreLabel.setText("+8");
                        if(AppSession.getInstance().tasks != null && AppSession.getInstance().tasks.KazanmaSayisi != null && AppSession.getInstance().tasks.TahminKazanmaSayisi != null){
                            updateGuessWinCount();
                        }
                    }
                    else{
                        currentScoreLabel.setText("+8");
                        earnedScoreLabel.setText("+8");
                        if(AppSession.getInstance().tasks != null && AppSession.getInstance().tasks.KazanmaSayisi != null){
                            updateWinCount();
                        }
                    }
                }
            }

            // Called after the labels are set and delayed one second inside, so the server totals
            // replace the +N texts rather than the other way round.
            awardRoundPoints();

            // Shows currentWord, still the word of the finished round, because only a replay click
            // replaces it.
            hiddenWordLabel.setText(getResources().getString(R.string.GizliKelime) + " " +AppSession.getInstance().currentWord);
            // Registers this screen as the session's current activity; onDestroy clears the
            // reference only if it still points here.
            AppSession.getInstance().activity = MultiKazandiActivity.this;
            AppSession.getInstance().isScreenActive = true;

            // Friend games and matchmaking games use different label resources for the replay and
            // add-friend buttons, matching what those buttons do in each case.
            if(AppSession.getInstance().isFriendGame == true){
                newGameLabel.setText(getResources().getString(R.string.RövanşYap));
                addFriendLabel.setText(getResources().getString(R.string.GeriDön));
            }
            else{
                newGameLabel.setText(getResources().getString(R.string.YeniOyun));
                addFriendLabel.setText(getResources().getString(R.string.ArkadaşEkle));
            }

            stageLabel = findViewById(R.id.multiKazandiStageText);
            dailyScoreLabel = findViewById(R.id.multiKaybettiKazanilanPuanText);
            totalScoreLabel = findViewById(R.id.multiKaybettiMevcutPuanText);

            // These three labels are chosen directly by languageCode, not from resources.
            if(AppSession.getInstance().languageCode == 0){
                stageLabel.setText("Rakibinizi\nYendiniz");
                dailyScoreLabel.setText("Günlük\nPuan");
                totalScoreLabel.setText("Toplam\nPuan");
            }
            else{
                stageLabel.setText("YOU WIN");
                dailyScoreLabel.setText("Daily\nScore");
                totalScoreLabel.setText("Total\nScore");
            }

            // Sets the locale for resource lookups made after this point; the texts set above are
            // not affected.
            applyLanguage();

            // In friend games the add-friend button only finishes the screen, so the friendship
            // check runs only in matchmaking games.
            if(AppSession.getInstance().isFriendGame == false){
                updateFriendButton();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the player's native resources; setting the field to null prevents a second
        // release.
        if(mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Clears the session reference only if no later screen has already registered itself in
        // its place.
        if(AppSession.getInstance().activity == this){
            AppSession.getInstance().activity = null;
        }

        // Reports a pause only when an interstitial was shown from this screen and isVerified has
        // since been lowered again.
        if(adShowing == true && AppSession.getInstance().isVerified == false){
            //REKLAMDAYKEN UYGULAMAYI KAPATTI YAKALANDI
            BackgroundCheck.onAppPaused();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Every pause not preceded by raising isVerified, such as pressing home, is reported to
        // BackgroundCheck; navigation and ads raise the flag first.
        if(AppSession.getInstance().isVerified == false){
            BackgroundCheck.onAppPaused();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Mirror of onPause: resumes are reported only while isVerified is false, with the base
        // context passed along.
        if(AppSession.getInstance().isVerified == false){
            BackgroundCheck.onAppResumed(getBaseContext());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs before onResume every time the screen becomes visible. Lowering the flag here means
        // the following onResume reports to BackgroundCheck and later pauses count again;
        // adShowing is cleared at the same time.
        AppSession.getInstance().isVerified = false;
        adShowing = false;
    }

    void showLoading(){
        // LoadingDialog is used through static show and hide calls, so hideLoading also hides a
        // dialog opened by sendFriendRequest, and the reverse.
        LoadingDialog.show(this);
    }

    void hideLoading(){
        LoadingDialog.hide();
    }

    /**
     * Grants the rewarded bonus. It hides the bonus image, then adds 5, 15 or 25 online points for
     * bonusTier 1, 2 or 3, and 5 for any other value. addOnlineScore updates the total label and
     * re-enables the buttons when its answer arrives.
     */
    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        //REKLAM IZLENDI BONUS VER

        extraBonusImage.setVisibility(View.GONE);

        if(bonusTier == 1){
            addOnlineScore(5);
        }
        else if(bonusTier == 2){
            addOnlineScore(15);
        }
        else if(bonusTier == 3){
            addOnlineScore(25);
        }
        else{
            addOnlineScore(5);
        }

        hideLoading();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applies immersive sticky full-screen flags whenever the window regains focus, for
        // example after a dialog or ad closes; onCreate only hid the navigation bar.
        if(hasFocus){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Refuses the request with an error dialog when the sender's Username is one of the two guest
     * literals, when the signed-in Firebase user is anonymous, or when the target's name is a
     * guest literal. Only otherwise does sendFriendRequest run. A null user or Username returns
     * without any message.
     */
    void tryAddFriend(final String userID, final String usrName){
        if(AppSession.getInstance().user == null){ return; }
        if(AppSession.getInstance().user.Username == null){ return;}

        if(AppSession.getInstance().user.Username.equals("Misafir") || AppSession.getInstance().user.Username.equals("Guest")){
            new SweetAlertDialog(MultiKazandiActivity.this,SweetAlertDialog.ERROR_TYPE).
                    setTitleText(getResources().getString(R.string.İşlemBaşarısız)).
                    setContentText(getResources().getString(R.string.Lütfenkayıtolun)).
                    show();
        }
        else{
            // auth is assigned in onCreate, and getCurrentUser is expected to be non-null here. An
            // anonymous account is refused even when its Username is not a guest literal.
            if(auth.getCurrentUser().isAnonymous()){
                new SweetAlertDialog(MultiKazandiActivity.this,SweetAlertDialog.ERROR_TYPE).
                        setTitleText(getResources().getString(R.string.İşlemBaşarısız)).
                        setContentText(getResources().getString(R.string.Lütfenkayıtolun)).
                        show();
            }
            else{
                // usrName must be non-null, because equals is called on it.
                if(usrName.equals("Misafir") || usrName.equals("Guest")){
                    new SweetAlertDialog(MultiKazandiActivity.this,SweetAlertDialog.ERROR_TYPE).
                            setTitleText(getResources().getString(R.string.İşlemBaşarısız)).
                            setContentText(getResources().getString(R.string.Misafirkullanıcılarıekleyemezsiniz)).
                            show();
                }
                else{
                    sendFriendRequest(userID);
                }
            }
        }
    }
}
