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
import dialog.DialogBuilder;

import app.ui.selection.WordEntry;
import selection.LocaleHelper;

public class MultiKazandiActivity extends AppCompatActivity implements OnUserEarnedRewardListener {

    private FirebaseFunctions functions;
    ImageView backButton;
    FirebaseAuth auth;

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
    int bonusTier = 1;

    TextView stageLabel;
    TextView dailyScoreLabel;
    TextView totalScoreLabel;

    Boolean adShowing = false;

    private RewardedInterstitialAd rewardedAd;
    MediaPlayer mediaPlayer;


    private Task<HashMap<String,Object>> addMonthlyScore(int puan) {
        Map<String, Object> data = new HashMap<>();
        data.put("puan", puan);
        data.put("userID",GameState.getInstance().user.FirebaseID);
        data.put("dil",String.valueOf(GameState.getInstance().guestFlag));
        data.put("username",GameState.getInstance().user.Username);
        data.put("userPhotoUrl",GameState.getInstance().user.PhotoUrl);
        data.put("thumbnailPhoto",GameState.getInstance().user.ThumbnailPhotoUrl);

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
                        if (task.isSuccessful()) {
                            HashMap<String,Object> resultMap = task.getResult();
                            if(resultMap != null && resultMap.get("resultName") != null){
                                String resultText = resultMap.get("resultName").toString();
                                int gelenPuan = (int) resultMap.get("puan");
                                if(resultText.equals("aylik puan eklendi")){
                                    GameState.getInstance().queuedCount = gelenPuan;
                                    earnedScoreLabel.setText(String.valueOf(GameState.getInstance().queuedCount));

                                }
                            }

                        }
                    }
                });
    }

    private Task<HashMap<String,Object>> sendFriendRequest(String friendUserID) {
        LoadingDialog.show(this);

        Map<String, Object> data = new HashMap<>();
        data.put("userID",GameState.getInstance().user.FirebaseID);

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
                                if(resultText.equals("checkAddFriend tamam")){
                                    final boolean sinirsiz = (boolean) resultMap.get("sinirsizArklikIstegi");
                                    final int kalan = (int) resultMap.get("arklikGonderMeSayisi");

                                    GameState.getInstance().userInfo.sinirsizArklikIstegi = sinirsiz;
                                    GameState.getInstance().userInfo.arklikGonderMeSayisi = kalan;

                                    if(GameState.getInstance().userInfo.sinirsizArklikIstegi == false && GameState.getInstance().userInfo.arklikGonderMeSayisi < 1){
                                        new DialogBuilder(MultiKazandiActivity.this,
                                                1).
                                                setTitleText(getResources().getString(R.string.Arkadaşlıkisteğidoldu)).
                                                setContentText(getResources().getString(R.string.Markettensınırsızhakalabilirsiniz) + "\n").
                                                show();

                                        LoadingDialog.hide();
                                    }
                                    else{
                                        //ARKADASLIK KONTROL ET
                                        GameState.getInstance().databaseRoot
                                                .child("Friends").child(GameState.getInstance().status).child(friendUserID)
                                                .addListenerForSingleValueEvent(new ValueEventListener() {
                                                    @Override
                                                    public void onDataChange(DataSnapshot dataSnapshot1) {
                                                        if (dataSnapshot1.exists()) {
                                                            LoadingDialog.hide();
                                                            new DialogBuilder(MultiKazandiActivity.this,
                                                                    1).
                                                                    setTitleText(getResources().getString(R.string.İşlemBaşarısız)).
                                                                    setContentText(getResources().getString(R.string.Zatenarkadaşsınız)).
                                                                    show();

                                                        }
                                                        else{
                                                            Map<String, Object> usernameDetails = new HashMap<>();
                                                            usernameDetails.put("userID",GameState.getInstance().status);
                                                            usernameDetails.put("username",GameState.getInstance().user.Username);
                                                            usernameDetails.put("userPhotoUrl",GameState.getInstance().user.PhotoUrl);
                                                            usernameDetails.put("userThumbPhotoUrl",GameState.getInstance().user.ThumbnailPhotoUrl);
                                                            usernameDetails.put("userSinglePuan",GameState.getInstance().user.SingleScore);
                                                            usernameDetails.put("userOnlinePuan",GameState.getInstance().user.OnlineScore);
                                                            usernameDetails.put("oneSignalID",GameState.getInstance().user.oneSignalID);
                                                            usernameDetails.put("time", ServerValue.TIMESTAMP);

                                                            GameState.getInstance().databaseRoot
                                                                    .child("FriendRequests")
                                                                    .child(friendUserID)
                                                                    .child(GameState.getInstance().status)
                                                                    .updateChildren(usernameDetails)
                                                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                        @Override
                                                                        public void onSuccess(Void aVoid) {
                                                                            LoadingDialog.hide();
                                                                            if(GameState.getInstance().userInfo.sinirsizArklikIstegi == false){
                                                                                //SINIRSIZ DEGILSE
                                                                                GameState.getInstance().userInfo.arklikGonderMeSayisi = GameState.getInstance().userInfo.arklikGonderMeSayisi - 1;

                                                                                Map<String, Object> data = new HashMap<>();
                                                                                data.put("arklikGonderMeSayisi",GameState.getInstance().userInfo.arklikGonderMeSayisi);
                                                                                GameState.getInstance().databaseRoot
                                                                                        .child(getResources().getString(R.string.uii))
                                                                                        .child(GameState.getInstance().status)
                                                                                        .updateChildren(data);

                                                                                if(GameState.getInstance().tasks != null && GameState.getInstance().tasks.ArklikGondermeSayisi != null){
                                                                                    GameState.getInstance().refreshArklikCount();
                                                                                }
                                                                            }

                                                                            if(GameState.getInstance().userInfo.sinirsizArklikIstegi == true){
                                                                                //SINIRSIZ ARKADASLIK ISTEGI VARSA KALAN HAKK YOK
                                                                                new DialogBuilder(MultiKazandiActivity.this,
                                                                                        2).
                                                                                        setTitleText(getResources().getString(R.string.ArkadaşlıkİsteğinizGönderildi)).
                                                                                        setContentText(getResources().getString(R.string.KalanHakSınırsız)+ "\n").
                                                                                        show();
                                                                            }
                                                                            else{
                                                                                //DEGILSE KALAN HAK YAZ
                                                                                new DialogBuilder(MultiKazandiActivity.this,
                                                                                        2).
                                                                                        setTitleText(getResources().getString(R.string.ArkadaşlıkİsteğinizGönderildi)).
                                                                                        setContentText(getResources().getString(R.string.KalanHak) + GameState.getInstance().userInfo.arklikGonderMeSayisi + "\n").
                                                                                        show();
                                                                            }
                                                                        }
                                                                    });
                                                        }
                                                    }

                                                    @Override
                                                    public void onCancelled(DatabaseError databaseError) {
                                                        Log.w("query error", "loadPost:onCancelled", databaseError.toException());
                                                        //databaseError nedeniyle başarısız
                                                    }
                                                });
                                    }
                                }
                            }
                        } else {
                            LoadingDialog.hide();
                        }
                    }
                });
    }

    private void showInfoBox(){
        if(GameState.getInstance().infoText != null && GameState.getInstance().infoText.equals("Bilgi Yok.") == false && GameState.getInstance().infoText.equals("Bilgi yok.") == false){
            infoTitleLabel.setText(GameState.getInstance().chatDraft);
            infoContentLabel.setText(GameState.getInstance().infoText);

            infoBackground.setVisibility(View.VISIBLE);
            infoView.setVisibility(View.VISIBLE);
        }
    }

    private void showInterstitialAd(){
        if (GameState.getInstance().interstitialAd != null) {
            adShowing = true;
            GameState.getInstance().isVerified = true;
            GameState.getInstance().interstitialAd.show(MultiKazandiActivity.this);//reklam goster
            GameState.getInstance().wrongCount = 0;
        } else {
            GameState.getInstance().wrongCount = GameState.getInstance().roomSize - 2;
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    private Task<HashMap<String,Object>> updateWinCount() {
        // Create the arguments to the callable function.
        Map<String, Object> data = new HashMap<>();
        data.put("userID",GameState.getInstance().user.FirebaseID);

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
                                if(resultText.equals("oyun kazanma eklendi")){
                                    int gelenPuan = (int) resultMap.get("puan");
                                    GameState.getInstance().tasks.KazanmaSayisi = gelenPuan;
                                }
                            }

                        }
                    }
                });
    }

    private Task<HashMap<String,Object>> updateGuessWinCount() {
        // Create the arguments to the callable function.
        Map<String, Object> data = new HashMap<>();
        data.put("userID",GameState.getInstance().user.FirebaseID);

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
                                    int gelenPuan2 = (int) resultMap.get("puan2");
                                    GameState.getInstance().tasks.KazanmaSayisi = gelenPuan2;
                                    GameState.getInstance().tasks.TahminKazanmaSayisi = gelenPuan;
                                }
                            }

                        }
                    }
                });
    }

    private Task<HashMap<String,Object>> addOnlineScore(int puan) {
        Map<String, Object> data = new HashMap<>();
        data.put("puan", puan);
        data.put("userID",GameState.getInstance().user.FirebaseID);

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
                                int gelenPuan = (int) resultMap.get("puan");
                                if(resultText.equals("puan eklendi")){
                                    GameState.getInstance().user.OnlineScore = gelenPuan;
                                    currentScoreLabel.setText(String.valueOf(GameState.getInstance().user.OnlineScore));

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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        GameState.getInstance().isVerified = true;
        GameState.getInstance().isGameOver = false;
        GameState.getInstance().maxPlayers = 10;
    }

    void updateFriendButton(){
        if(GameState.getInstance().user == null){ return; }
        if(GameState.getInstance().user.FirebaseID == null){ return; }
        if(GameState.getInstance().enemy == null){ return; }
        if(GameState.getInstance().enemy.EnemyFirebaseID == null){ return; }

        //check if is friend
        GameState.getInstance().databaseRoot
                .child("Friends").child(GameState.getInstance().user.FirebaseID).child(GameState.getInstance().enemy.EnemyFirebaseID)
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

    void initAds(){
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                showLoading();
                loadRewardedAd();
            }
        });
    }

    public void loadRewardedAd() {
        RewardedInterstitialAd.load(this, "REWARDED_INTERSTITIAL_AD_UNIT_ID",
                new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                        rewardedAd = ad;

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

    void awardRoundPoints(){
        if(GameState.getInstance().user == null){ return; }
        if(GameState.getInstance().user.FirebaseID == null){ return; }
        if(GameState.getInstance().user.ThumbnailPhotoUrl == null){ GameState.getInstance().user.ThumbnailPhotoUrl = "bos";}
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(GameState.getInstance().isReady == false){
                    GameState.getInstance().isReady = true;

                    if(GameState.getInstance().isChatOpen == true){
                        //ROVANS
                        if(GameState.getInstance().maxPlayers == 50){
                            //50 Kisilik
                            if(GameState.getInstance().isSearching == true){
                                addOnlineScore(90);//TAHMN
                            }
                            else{
                                addOnlineScore(90);//TAHMIN YOK
                            }
                        }
                        else{
                            // 10 Kisilik
                            if(GameState.getInstance().isSearching == true){
                                addOnlineScore(18);//TAHMIN
                            }
                            else{
                                addOnlineScore(18);//TAHMIN YOK
                            }
                        }
                    }
                    else if(GameState.getInstance().currentQueue.equals(GameState.getInstance().quickplayMode)){
                        if(GameState.getInstance().isSearching == true){
                            addOnlineScore(18);
                            addMonthlyScore(18);
                        }
                        else{
                            addOnlineScore(18);
                            addMonthlyScore(18);
                        }
                    }
                    else if(GameState.getInstance().currentQueue.equals(GameState.getInstance().quickplayQueue50)){
                        if(GameState.getInstance().isSearching == true){//TAHMIN YAPIYOR
                            addOnlineScore(90);
                            addMonthlyScore(90);
                        }
                        else{//TAHMIN YAPMIYOR
                            addOnlineScore(90);
                            addMonthlyScore(90);
                        }
                    }
                    else if(GameState.getInstance().currentQueue.equals(GameState.getInstance().quickplayQueue250)){
                        if(GameState.getInstance().isSearching == true){//TAHMIN YAPIYOR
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
                        if(GameState.getInstance().isSearching == true){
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

    void applyLanguage(){
        if(GameState.getInstance().guestFlag == 0){
            GameState.getInstance().setLocale("tr", getResources());
        }
        else{
            GameState.getInstance().setLocale("en", getResources());
        }
    }

    void loadLanguagePreference(){
        if(GameState.getInstance().preferences == null){
            GameState.getInstance().preferences = getSharedPreferences("myPref",0);
        }

        GameState.getInstance().guestFlag = GameState.getInstance().preferences.getInt("languageCode", 3);//0 Tr 1 Ingilizce 3 ise mevcut sisteme göre ings formata bakilir

        if(GameState.getInstance().guestFlag == null){
            if(Locale.getDefault().getLanguage().equals("tr")){
                GameState.getInstance().guestFlag = 0;
                GameState.getInstance().preferences.edit().putInt("languageCode", GameState.getInstance().guestFlag).apply();//sistem tr ise tr kaydet
                LocaleHelper.applyLocale(this,"tr");//sistem tr ise tr uygula
            }
            else{
                GameState.getInstance().guestFlag = 1;
                GameState.getInstance().preferences.edit().putInt("languageCode", GameState.getInstance().guestFlag).apply();//sistem tr degil ise en kaydet
                LocaleHelper.applyLocale(this,"en");//sistem tr degil ise en uygula
            }
        }

        if(GameState.getInstance().guestFlag == 3){
            if(Locale.getDefault().getLanguage().equals("tr")){
                GameState.getInstance().guestFlag = 0;
                GameState.getInstance().preferences.edit().putInt("languageCode", GameState.getInstance().guestFlag).apply();//sistem tr ise tr kaydet
                LocaleHelper.applyLocale(this,"tr");//sistem tr ise tr uygula
            }
            else{
                GameState.getInstance().guestFlag = 1;
                GameState.getInstance().preferences.edit().putInt("languageCode", GameState.getInstance().guestFlag).apply();//sistem tr degil ise en kaydet
                LocaleHelper.applyLocale(this,"en");//sistem tr degil ise en uygula
            }
        }
    }

    void showAdIfDue(){
        if(GameState.getInstance().userInfo == null || GameState.getInstance().userInfo.ReklamKaldir == true){
            //REKLAM KALDIRILDIYSA REKLAM GOSTERME
        }
        else{//REKLAM GUNDEMDEYSE REKLAM AC
            GameState.getInstance().wrongCount = GameState.getInstance().wrongCount + 1;
            if(GameState.getInstance().wrongCount % GameState.getInstance().roomSize == GameState.getInstance().roomSize - 1){
                InterstitialAd.load(this, "INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        GameState.getInstance().interstitialAd = interstitialAd;
                        Log.i("ADMOB", "onAdLoaded");

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("ADMOB", loadAdError.getMessage());
                        GameState.getInstance().interstitialAd = null;
                    }
                });
            }

            if(GameState.getInstance().wrongCount >= GameState.getInstance().roomSize){
                new Handler().postDelayed(() -> showInterstitialAd(), 300);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        functions = FirebaseFunctions.getInstance();
        setContentView(R.layout.activity_multi_kazandi);

        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);

        extraBonusImage = (ImageView) findViewById(R.id.extraBonusImage2);
        extraBonusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(GameState.getInstance().user == null){
                    extraBonusImage.setVisibility(View.GONE);
                }
                else if(GameState.getInstance().user.OnlineScore == null){
                    extraBonusImage.setVisibility(View.GONE);
                }
                else{

                    String content = "";
                    String title = "";

                    if( GameState.getInstance().user.OnlineScore < 500){
                        bonusTier = 1;

                        if(GameState.getInstance().guestFlag == 0){
                            title = "Extra 5 online puan ister misiniz?";
                            content = "Günlük puana etkisi olmaz" + "\n";
                        }
                        else{
                            title = "Would you like extra 5 online points?";
                            content = "No effect on daily score" + "\n";
                        }
                    }
                    else if( GameState.getInstance().user.OnlineScore.intValue() < 1500){
                        bonusTier = 2;

                        if(GameState.getInstance().guestFlag == 0){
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

                        if(GameState.getInstance().guestFlag == 0){
                            title = "Extra 25 online puan ister misiniz?";
                            content = "Günlük puana etkisi olmaz" + "\n";
                        }
                        else{
                            title = "Would you like extra 25 online points?";
                            content = "No effect on daily score" + "\n";
                        }
                    }


                    new DialogBuilder(MultiKazandiActivity.this,0).
                            setTitleText(title).
                            setContentText(content).
                            setConfirmText(getResources().getString(R.string.BonusAl)).
                            setConfirmClickListener(new DialogBuilder.DialogClickListener(){

                                @Override
                                public void onClick(final DialogBuilder dialogBuilder) {
                                    initAds();

                                    dialogBuilder.dismissDialog();
                                }
                            }).
                            show();
                }
            }
        });

        infoView = (LinearLayout) findViewById(R.id.bilgiView);
        infoBackground = (ImageView) findViewById(R.id.bilgiBg3);
        infoBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoBackground.setVisibility(View.GONE);
                infoView.setVisibility(View.GONE);
            }
        });
        infoContentLabel = (TextView) findViewById(R.id.bilgiContentLbl);
        infoTitleLabel = (TextView) findViewById(R.id.bilgiTitleLbl);

        new Handler().postDelayed(() -> showInfoBox(), 300);

        if(GameState.getInstance().user == null){
            //KAYIP
            GameState.getInstance().isVerified = true;
            GameState.getInstance().isGameOver = false;
            finish();
        }
        else{
            if(GameState.getInstance().isLoggedIn == true){
                mediaPlayer = MediaPlayer.create(this, R.raw.kazandi);
                if(mediaPlayer != null) mediaPlayer.start();
            }

            loadLanguagePreference();

            infoButton = (ImageButton) findViewById(R.id.kazandiInfoImageBtn);
            infoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new DialogBuilder(MultiKazandiActivity.this,0).
                            setTitleText(getResources().getString(R.string.Bilgilendirme)).
                            setContentText(getResources().getString(R.string.detayKaybettiKazandi) + "\n").
                            show();
                }
            });
            if(GameState.getInstance().isChatOpen == true){
                infoButton.setVisibility(View.VISIBLE);
            }
            else{
                infoButton.setVisibility(View.INVISIBLE);
            }

            GameState.getInstance().isVerified = false;
            auth = FirebaseAuth.getInstance();


            addFriendLabel = (TextView) findViewById(R.id.multiKazandi_arkEkleText);
            newGameLabel = (TextView) findViewById(R.id.multiKazandi_yeniOyunText);

            backButton = (ImageView) findViewById(R.id.multiKazandiGeriBtn);
            backButton.setVisibility(View.INVISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameState.getInstance().isVerified = true;
                    GameState.getInstance().isGameOver = false;
                    GameState.getInstance().maxPlayers = 10;
                    finish();
                }
            });

            showAdIfDue();

            replayButton = (ImageButton) findViewById(R.id.multiKazandi_tekrarOynaBtn);
            replayButton.setEnabled(false);
            replayButton.setAlpha(0.5f);
            replayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    replayButton.setEnabled(false);
                    showLoading();

                    if(GameState.getInstance().isChatOpen == true){
                        GameState.getInstance().isGameOver = true;

                        if(GameState.getInstance().isPremium == true){
                            if(GameState.getInstance().guestFlag == 0){//TURKCE
                                GameState.getInstance().wordList.clear();
                                GameState.getInstance().chatDraft = "";

                                int rngVal = GameState.getInstance().pointsA - 1;
                                Random rand = new Random();
                                int randomIndex = rand.nextInt(rngVal);
                                GameState.getInstance().databaseRoot.child("TrKelimeler").orderByChild("index").equalTo(randomIndex)
                                        .addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(@NonNull DataSnapshot dataSnapshot1) {
                                                if (dataSnapshot1.exists()) {

                                                    for (DataSnapshot snapshot : dataSnapshot1.getChildren()) {

                                                        String word1 = snapshot.child("kelimeler").getValue(String.class);
                                                        String word2 = snapshot.child("ipucu").getValue(String.class);
                                                        Integer word3 = snapshot.child("index").getValue(Integer.class);
                                                        String word4 = snapshot.child("bilgi").getValue(String.class);

                                                        if(word1 != null && word2 != null && word4 != null){
                                                            WordEntry wordEntry = new WordEntry(word1,word2,word4);
                                                            GameState.getInstance().wordList.add(wordEntry);
                                                            GameState.getInstance().chatDraft = word1;

                                                            hideLoading();

                                                            GameState.getInstance().isVerified = true;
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
                                GameState.getInstance().friendList.clear();
                                GameState.getInstance().chatDraft = "";

                                int rngVal = GameState.getInstance().pointsB - 1;
                                Random rand = new Random();
                                int randomIndex = rand.nextInt(rngVal);
                                GameState.getInstance().databaseRoot.child("EnKelimeler").orderByChild("index").equalTo(randomIndex)
                                        .addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(@NonNull DataSnapshot dataSnapshot1) {
                                                if (dataSnapshot1.exists()) {

                                                    for (DataSnapshot snapshot : dataSnapshot1.getChildren()) {

                                                        String word1 = snapshot.child("kelimeler").getValue(String.class);
                                                        String word2 = snapshot.child("ipucu").getValue(String.class);
                                                        Integer word3 = snapshot.child("index").getValue(Integer.class);
                                                        String word4 = snapshot.child("bilgi").getValue(String.class);

                                                        if(word1 != null && word2 != null && word4 != null){
                                                            WordEntry wordEntry = new WordEntry(word1,word2,word4);
                                                            GameState.getInstance().wordList.add(wordEntry);
                                                            GameState.getInstance().chatDraft = word1;

                                                            hideLoading();

                                                            GameState.getInstance().isVerified = true;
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
                            GameState.getInstance().isVerified = true;
                            Intent intent = new Intent(MultiKazandiActivity.this, MultiEslesmeActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                    else{
                        GameState.getInstance().isGameOver = false;
                        if(GameState.getInstance().guestFlag == 0){//TURKCE
                            GameState.getInstance().wordList.clear();
                            GameState.getInstance().chatDraft = "";

                            int rngVal = GameState.getInstance().pointsA - 1;

                            String targetRef = "TrKelimeler";

                            if(GameState.getInstance().currentQueue.equals(GameState.getInstance().quickplayQueue250)){
                                rngVal = GameState.getInstance().pointsE - 1;
                                targetRef = "TrKelimeler250";
                            }
                            else if(GameState.getInstance().currentQueue.equals(GameState.getInstance().quickplayQueue50)){
                                rngVal = GameState.getInstance().pointsA - 1;
                            }
                            else if(GameState.getInstance().currentQueue.equals(GameState.getInstance().quickplayMode)){
                                rngVal = GameState.getInstance().pointsD - 1;
                                targetRef = "TrKelimeler10";
                            }

                            rngVal = rngVal - 1;
                            Random rand = new Random();
                            int randomIndex = rand.nextInt(rngVal);

                            GameState.getInstance().databaseRoot.child(targetRef).orderByChild("index").equalTo(randomIndex)
                                    .addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot1) {
                                            if (dataSnapshot1.exists()) {

                                                for (DataSnapshot snapshot : dataSnapshot1.getChildren()) {

                                                    String word1 = snapshot.child("kelimeler").getValue(String.class);
                                                    String word2 = snapshot.child("ipucu").getValue(String.class);
                                                    Integer word3 = snapshot.child("index").getValue(Integer.class);
                                                    String word4 = snapshot.child("bilgi").getValue(String.class);

                                                    if(word1 != null && word2 != null && word4 != null){
                                                        WordEntry wordEntry = new WordEntry(word1,word2,word4);
                                                        GameState.getInstance().wordList.add(wordEntry);
                                                        GameState.getInstance().chatDraft = word1;

                                                        hideLoading();

                                                        GameState.getInstance().isVerified = true;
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
                            GameState.getInstance().friendList.clear();
                            GameState.getInstance().chatDraft = "";

                            int rngVal = GameState.getInstance().pointsB - 1;

                            String targetRef = "EnKelimeler";

                            if(GameState.getInstance().currentQueue.equals(GameState.getInstance().quickplayQueue250)){
                                rngVal = GameState.getInstance().pointsF - 1;
                                targetRef = "EnKelimeler250";
                            }
                            else if(GameState.getInstance().currentQueue.equals(GameState.getInstance().quickplayQueue50)){
                                rngVal = GameState.getInstance().pointsB - 1;
                            }
                            else if(GameState.getInstance().currentQueue.equals(GameState.getInstance().quickplayMode)){
                                rngVal = GameState.getInstance().pointsC - 1;
                                targetRef = "EnKelimeler10";
                            }

                            rngVal = rngVal - 1;
                            Random rand = new Random();
                            int randomIndex = rand.nextInt(rngVal);

                            GameState.getInstance().databaseRoot.child(targetRef).orderByChild("index").equalTo(randomIndex)
                                    .addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot1) {
                                            if (dataSnapshot1.exists()) {

                                                for (DataSnapshot snapshot : dataSnapshot1.getChildren()) {

                                                    String word1 = snapshot.child("kelimeler").getValue(String.class);
                                                    String word2 = snapshot.child("ipucu").getValue(String.class);
                                                    Integer word3 = snapshot.child("index").getValue(Integer.class);
                                                    String word4 = snapshot.child("bilgi").getValue(String.class);

                                                    if(word1 != null && word2 != null && word4 != null){
                                                        WordEntry wordEntry = new WordEntry(word1,word2,word4);
                                                        GameState.getInstance().wordList.add(wordEntry);
                                                        GameState.getInstance().chatDraft = word1;

                                                        hideLoading();

                                                        GameState.getInstance().isVerified = true;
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

            addFriendButton = (ImageButton) findViewById(R.id.multiKazandiArkEkle);
            addFriendButton.setEnabled(false);
            addFriendButton.setAlpha(0.5f);
            addFriendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(GameState.getInstance().isChatOpen == true){
                        GameState.getInstance().isVerified = true;
                        GameState.getInstance().isGameOver = false;
                        GameState.getInstance().maxPlayers = 10;
                        finish();
                    }
                    else{
                        //Rematch istenmedi ARKADAS EKLE
                        new DialogBuilder(MultiKazandiActivity.this,0).
                                setTitleText(getResources().getString(R.string.ArkadaşlıkİsteğiGönderilsinmi)).
                                setContentText("").
                                setConfirmText(getResources().getString(R.string.Evet)).
                                setCancelText(getResources().getString(R.string.Hayır)).
                                setConfirmClickListener(new DialogBuilder.DialogClickListener(){

                                    @Override
                                    public void onClick(final DialogBuilder dialogBuilder) {
                                        tryAddFriend(GameState.getInstance().enemy.EnemyFirebaseID,GameState.getInstance().enemy.Enemyname);
                                        dialogBuilder.dismissDialog();
                                    }
                                }).
                                setCancelClickListener(new DialogBuilder.DialogClickListener(){

                                    @Override
                                    public void onClick(
                                            final DialogBuilder dialogBuilder) {
                                        dialogBuilder.dismissDialog();
                                    }
                                }).
                                show();

                    }
                }
            });

            hiddenWordLabel = (TextView) findViewById(R.id.multi_kazandi_gizliKelimeTxt);
            currentScoreLabel = (TextView) findViewById(R.id.multi_kazandi_mevcutpuan);
            earnedScoreLabel = (TextView) findViewById(R.id.multi_kazanilan_puan);

            if(GameState.getInstance().isChatOpen == true){
                //ROVANS
                if(GameState.getInstance().maxPlayers == 50){
                    //50 Kisilik
                    if(GameState.getInstance().isSearching == true){
                        currentScoreLabel.setText("+40");
                        earnedScoreLabel.setText("-");
                        if(GameState.getInstance().tasks != null && GameState.getInstance().tasks.KazanmaSayisi != null && GameState.getInstance().tasks.TahminKazanmaSayisi != null){
                            updateGuessWinCount();
                        }
                    }
                    else{
                        currentScoreLabel.setText("+40");
                        earnedScoreLabel.setText("-");
                        if(GameState.getInstance().tasks != null && GameState.getInstance().tasks.KazanmaSayisi != null){
                            updateWinCount();
                        }
                    }
                }
                else{
                    // 10 Kisilik
                    if(GameState.getInstance().isSearching == true){
                        currentScoreLabel.setText("+8");
                        earnedScoreLabel.setText("-");
                        if(GameState.getInstance().tasks != null && GameState.getInstance().tasks.KazanmaSayisi != null && GameState.getInstance().tasks.TahminKazanmaSayisi != null){
                            updateGuessWinCount();
                        }
                    }
                    else{
                        currentScoreLabel.setText("+8");
                        earnedScoreLabel.setText("-");
                        if(GameState.getInstance().tasks != null && GameState.getInstance().tasks.KazanmaSayisi != null){
                            updateWinCount();
                        }
                    }
                }
            }
            else{
                if(GameState.getInstance().currentQueue.equals(GameState.getInstance().quickplayMode)){
                    //QUICKPLAY
                    if(GameState.getInstance().isSearching == true){
                        currentScoreLabel.setText("+8");
                        earnedScoreLabel.setText("+8");
                        if(GameState.getInstance().tasks != null && GameState.getInstance().tasks.KazanmaSayisi != null && GameState.getInstance().tasks.TahminKazanmaSayisi != null){
                            updateGuessWinCount();
                        }
                    }
                    else{
                        currentScoreLabel.setText("+8");
                        earnedScoreLabel.setText("+8");
                        if(GameState.getInstance().tasks != null && GameState.getInstance().tasks.KazanmaSayisi != null){
                            updateWinCount();
                        }
                    }
                }
                else if(GameState.getInstance().currentQueue.equals(GameState.getInstance().quickplayQueue50)){
                    //QUICKPLAY50
                    if(GameState.getInstance().isSearching == true){
                        currentScoreLabel.setText("+40");
                        earnedScoreLabel.setText("+40");
                        if(GameState.getInstance().tasks != null && GameState.getInstance().tasks.KazanmaSayisi != null && GameState.getInstance().tasks.TahminKazanmaSayisi != null){
                            updateGuessWinCount();
                        }
                    }
                    else{
                        currentScoreLabel.setText("+40");
                        earnedScoreLabel.setText("+40");
                        if(GameState.getInstance().tasks != null && GameState.getInstance().tasks.KazanmaSayisi != null){
                            updateWinCount();
                        }
                    }
                }
                else if(GameState.getInstance().currentQueue.equals(GameState.getInstance().quickplayQueue250)){
                    //QUICKPLAY250
                    if(GameState.getInstance().isSearching == true){
                        currentScoreLabel.setText("+200");
                        earnedScoreLabel.setText("+200");
                        if(GameState.getInstance().tasks != null && GameState.getInstance().tasks.KazanmaSayisi != null && GameState.getInstance().tasks.TahminKazanmaSayisi != null){
                            updateGuessWinCount();
                        }
                    }
                    else{
                        currentScoreLabel.setText("+200");
                        earnedScoreLabel.setText("+200");
                        if(GameState.getInstance().tasks != null && GameState.getInstance().tasks.KazanmaSayisi != null){
                            updateWinCount();
                        }
                    }
                }
                else{
                    // 10 Kisilik
                    if(GameState.getInstance().isSearching == true){
                        currentScoreLabel.setText("+8");
                        earnedScoreLabel.setText("+8");
                        if(GameState.getInstance().tasks != null && GameState.getInstance().tasks.KazanmaSayisi != null && GameState.getInstance().tasks.TahminKazanmaSayisi != null){
                            updateGuessWinCount();
                        }
                    }
                    else{
                        currentScoreLabel.setText("+8");
                        earnedScoreLabel.setText("+8");
                        if(GameState.getInstance().tasks != null && GameState.getInstance().tasks.KazanmaSayisi != null){
                            updateWinCount();
                        }
                    }
                }
            }

            awardRoundPoints();

            hiddenWordLabel.setText(getResources().getString(R.string.GizliKelime) + " " +GameState.getInstance().chatDraft);
            GameState.getInstance().activity = MultiKazandiActivity.this;
            GameState.getInstance().isScreenActive = true;

            if(GameState.getInstance().isChatOpen == true){
                newGameLabel.setText(getResources().getString(R.string.RövanşYap));
                addFriendLabel.setText(getResources().getString(R.string.GeriDön));
            }
            else{
                newGameLabel.setText(getResources().getString(R.string.YeniOyun));
                addFriendLabel.setText(getResources().getString(R.string.ArkadaşEkle));
            }

            stageLabel = (TextView) findViewById(R.id.multiKazandiStageText);
            dailyScoreLabel = (TextView) findViewById(R.id.multiKaybettiKazanilanPuanText);
            totalScoreLabel = (TextView) findViewById(R.id.multiKaybettiMevcutPuanText);

            if(GameState.getInstance().guestFlag == 0){
                stageLabel.setText("Rakibinizi\nYendiniz");
                dailyScoreLabel.setText("Günlük\nPuan");
                totalScoreLabel.setText("Toplam\nPuan");
            }
            else{
                stageLabel.setText("YOU WIN");
                dailyScoreLabel.setText("Daily\nScore");
                totalScoreLabel.setText("Total\nScore");
            }

            applyLanguage();

            if(GameState.getInstance().isChatOpen == false){
                updateFriendButton();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if(adShowing == true && GameState.getInstance().isVerified == false){
            //REKLAMDAYKEN UYGULAMAYI KAPATTI YAKALANDI
            BackgroundCheck.onAppPaused();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if(GameState.getInstance().isVerified == false){
            BackgroundCheck.onAppPaused();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(GameState.getInstance().isVerified == false){
            BackgroundCheck.onAppResumed(getBaseContext());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        GameState.getInstance().isVerified = false;
        adShowing = false;
    }

    void showLoading(){
        LoadingDialog.show(this);
    }

    void hideLoading(){
        LoadingDialog.hide();
    }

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
        if(hasFocus){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    void tryAddFriend(final String userID, final String usrName){
        if(GameState.getInstance().user == null){ return; }
        if(GameState.getInstance().user.Username == null){ return;}

        if(GameState.getInstance().user.Username.equals("Misafir") || GameState.getInstance().user.Username.equals("Guest")){
            new DialogBuilder(MultiKazandiActivity.this,1).
                    setTitleText(getResources().getString(R.string.İşlemBaşarısız)).
                    setContentText(getResources().getString(R.string.Lütfenkayıtolun)).
                    show();
        }
        else{
            if(auth.getCurrentUser().isAnonymous()){
                new DialogBuilder(MultiKazandiActivity.this,1).
                        setTitleText(getResources().getString(R.string.İşlemBaşarısız)).
                        setContentText(getResources().getString(R.string.Lütfenkayıtolun)).
                        show();
            }
            else{
                if(usrName.equals("Misafir") || usrName.equals("Guest")){
                    new DialogBuilder(MultiKazandiActivity.this,1).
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
