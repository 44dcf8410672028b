/*
 * Runs one online two-player hangman match on a single screen and keeps both clients in step
 * through a shared realtime-database room node. Each client uncovers letters locally, then
 * publishes its move by writing whose turn it is, its own wrong-guess count and, once the game is
 * decided, the winner flag. Listeners on those same fields drive the opponent's board, both timers
 * and the switch to the win or lose screen. Scores and counters go through callable cloud
 * functions, some with direct database writes as fallback. A temporary chat node, block list and
 * report path sit beside the game, and every exit deletes the room and chat nodes.
 */
package com.example.emrekhan.hangmanmultiplayerandroid;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.emrekhan.hangmanmultiplayerandroid.R;
import com.example.emrekhan.hangmanmultiplayerandroid.models.KaraListeStruct;
import com.example.emrekhan.hangmanmultiplayerandroid.models.Messages;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import com.squareup.picasso.Callback;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.ui.selection.RoundedCornersTransform;

/**
 * Implements OnClickListener so one onClick switch handles the back, guess, joker, report and send
 * controls and all 29 letter buttons. createButtons registers every letter button with this same
 * listener.
 */
public class MultiplayActivity extends AppCompatActivity implements View.OnClickListener{
    //Values
    private FirebaseFunctions functions;
    /**
     * Elapsed-realtime stamp of the last accepted click. onClick drops any click that arrives
     * within 100 ms of it, so a fast double tap on a letter cannot run driver twice.
     */
    private long lastClickTime = 0;
    /**
     * One single-character string per character of AppSession.currentWord, including the space in
     * a two-word entry. getRoomWord fills it, fillSecondWord reads it for the second row, and
     * finishWinGame uses its size for the few-letters counter.
     */
    private List<String> wordLetters = new ArrayList<>();
    /**
     * Number of slots the word occupies: the character count, minus one for the space in a
     * two-word entry. guessChar declares the word found once currentCount reaches this value. It
     * stays 0 until getRoomWord sets it, and the win check skips 0.
     */
    int wordCount = 0;
    /**
     * Index in wordLetters of the first letter after the space. fillSecondWord copies letters from
     * this index into the second row of slots, starting at slot 10.
     */
    int secondWordStart = 0;
    /**
     * Own wrong letters so far, counted only outside the final guess. Each increment swaps the own
     * hangman image and is published through updateMyErrorCount. The opponent's compareErrorCount
     * ends the game when this count reaches 6.
     */
    int errorCount = 0;
    /**
     * Number of slots uncovered so far. It grows by one per matching slot, not per letter, so
     * picking K in a word with two Ks adds 2.
     */
    int currentCount = 0;
    /**
     * Copy of currentCount taken when a final guess is confirmed. finishWinGame compares it with
     * the word length to decide whether the win counts as a guess made with few letters open.
     */
    int drawnCount = 0;
    /**
     * Letter of the current move. The letter buttons or reduceJoker set it before driver runs, and
     * guessChar, disableSelectedLetter and hideMatchingButton all compare slot and button text
     * against it.
     */
    String selectedLetter = "";
    /**
     * Set by getRoomWord when the word contains a space. It switches slot filling to the two-row
     * layout, and it makes a win also report to the two-word win counter.
     */
    boolean isTwoWords = false;
    String extraText = "";
    /**
     * Becomes true once updateChatListVisibility sees one of the guest usernames. Focusing the
     * chat field or tapping the chat area then shows a sign-up toast instead of working.
     */
    Boolean isGuest = false;
    /**
     * Local chat gate, separate from AppSession.isVerified. While it is false, focusing or tapping
     * chat shows the unverified-account toast.
     */
    Boolean isVerified = true;
    /**
     * Limits the joker to one attempt per game. It is set when the joker dialog is confirmed, even
     * if no jokers remain. It is checked before the dialog opens again and before startCountDown
     * re-enables the joker button.
     */
    boolean jokerUsed = false;
    /**
     * Only checkConnection writes this field, and it only ever sets it to false, when the database
     * reports the link as lost.
     */
    boolean connected = true;
    /**
     * One-shot latch for room start-up. listenGameRoom runs its setup only while this is false and
     * then sets it. secondCheckRun also sets it 3 seconds after onCreate, and full-room snapshots
     * are ignored after that.
     */
    private boolean ilkGiris = false;
    /**
     * The 20 letter-slot texts. Slots 0 to 9 form the first row and 10 to 19 the second, and index
     * k pairs with imageAZ index k.
     */
    public ArrayList<TextView> txtAz = new ArrayList<>();
    /**
     * Cover images laid over the slots. A visible cover marks a letter that is still hidden, which
     * is how reduceJoker finds a letter to give away.
     */
    public ArrayList<ImageView> imageAZ = new ArrayList<>();
    /**
     * The 29 keyboard buttons in Turkish alphabet order, tagged 0 to 28. In English only the first
     * 26 are shown, and each one carries the English letter with the same index. That is why the
     * onClick cases map button ids to shifted letters in English mode.
     */
    public ArrayList<ImageButton> myTxtButtons = new ArrayList<>();
    /**
     * Labels drawn on the keyboard buttons, index-aligned with myTxtButtons. disableSelectedLetter
     * and hideMatchingButton find a button by the text of its label.
     */
    public ArrayList<TextView> myTxtViews = new ArrayList<>();
    //To check if enemy is blocked or user blocked the enemy.
    Boolean enemyBlocked = false;
    /**
     * Number of hints found for the current word. It is reset to 0 before the lookup, so a word
     * with no hints leaves the hint label empty.
     */
    int hintCount = 0;
    /**
     * The 29 keyboard labels in Turkish order. The vowels sit at indexes 0, 5, 10, 11, 17, 18, 24
     * and 25, which are the Turkish indexes that dimUnusedLetters and returnToPreviousAlphas
     * touch.
     */
    String[] turkishLetters = new String[]{"A","B","C","Ç","D","E","F","G","Ğ","H","I","İ","J","K","L","M","N","O","Ö","P","R","S","Ş","T","U","Ü","V","Y","Z"};
    /**
     * The 26 keyboard labels for English. The vowels sit at indexes 0, 4, 8, 14 and 20, which are
     * the English-mode indexes those two methods use.
     */
    String[] englishLetters = new String[]{"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
    /**
     * Lowercase fragments that sendMessage refuses. Matching is a plain substring test on the
     * lowercased message, so a fragment also matches inside a longer word.
     */
    String[] profaneWords = new String[]{"sikerim", "sikiş ister", "götünü sikerim", "amına sokarım",
            "götüne sokarım", "amq", "amk", "aq", "yalarım", "yalarm", "skerim", "sikerm",
            "orospu", "kaltak", "orspu", "kaltk", "pezevenk", "yarak kafa", "çok azdım",
            "orospu çocuğu", "çok azdm", "boşalt", "sakso çek", "taşşak",
            "daşşak", "16cm", "17cm", "18cm", "19cm", "20cm", "21cm", "22cm", "23cm", "24cm", "25cm",
            "16 cm", "17 cm", "18 cm", "19 cm", "20 cm", "21 cm", "22 cm", "23 cm", "24 cm", "25 cm",
            "ananı sikerim", "karını sikerim"};
    CountDownTimer countDownTimer3 = null;
    /**
     * Clock for the local player's turn, created by startCountDown. If it runs out, the local side
     * writes the opponent's win.
     */
    CountDownTimer countDownTimer = null;
    /**
     * One-second grace timer, started when the connection drops and cancelled by cancelCountdown
     * once the connection returns. If it fires, the match is abandoned.
     */
    CountDownTimer disconnectTimer = null;
    /**
     * Watchdog for the opponent's turn, running five seconds longer than a normal turn. If it
     * fires, the local side claims the win.
     */
    CountDownTimer countDownTimer2 = null;
    CountDownTimer countDownTimer4 = null;
    /**
     * Top-level database node that holds the room: the queue name for matched games and FriendPlay
     * for friend games. Several methods reassign it before they build listener paths from it.
     */
    String gameRoom = AppSession.getInstance().currentQueue;
    /**
     * Top-level node for chat. startGame switches it to the friend-game node when needed, and the
     * key under it comes from setChatRoomID.
     */
    String chatRoom = "TempMesajlasmalar";
    /**
     * Set once the game is decided or abandoned. While it is true, both timer starters only cancel
     * timers and never start one.
     */
    boolean isFinished = false;
    boolean trueFalse = true;
    /**
     * Local turn flag, set by startCountDown and startCountDownTimer2. When a final guess starts,
     * checkTurn reads it so that only the waiting side restarts the opponent watchdog.
     */
    Boolean myTurn = true;
    //Images
    ImageView userAdam;
    /**
     * Hangman figures: userAdam shows the own errors and rakipAdam the opponent's. Their alpha
     * also marks whose turn it is, 1 for the side that moves and 0.4 for the side that waits.
     */
    ImageView rakipAdam;
    ImageView userProfileImage;
    ImageView rakipProfileImage;
    ImageView buyukResim;
    /**
     * sarriYildiz is shown while the opponent moves and maviYildiz during the local player's turn.
     * checkTurn hides both during a final guess.
     */
    ImageView sarriYildiz;
    ImageView maviYildiz;
    //Timer
    TextView sureTxt;
    //Buttons
    ImageButton backBtn;
    ImageButton tahminEtBtn;
    ImageButton jokerKullanBtn;
    ImageButton sikayetEtBtn;
    //Text
    TextView hintTxt;
    TextView userNamePlay;
    TextView rakipNamePlay;
    TextView gonderTxt;
    TextView chatField;
    /**
     * Chat on/off switch. It is frozen and turned off for blocked opponents and for guest
     * accounts.
     */
    Switch aSwitch;
    /**
     * sound2 plays when a final guess starts, sound3 when the local turn begins and sound4 at five
     * seconds left. All three are released in onDestroy if they still exist.
     */
    MediaPlayer sound2;
    MediaPlayer sound3;
    MediaPlayer sound4;
    //Layouts
    LinearLayout klavye;
    LinearLayout klavyeCakma;
    /**
     * Overlay that holds the large opponent picture. showProfile and hideProfile toggle it.
     */
    ConstraintLayout buyukProfilImageBg;
    RecyclerView chatList;
    ConstraintLayout chatBg;
    private ChatAdapter chatAdapter;
    private RecyclerView.LayoutManager chatLayoutManager;
    /**
     * Handle of the .info/connected listener, kept so cleanUpGameRoom and onDestroyRemoveListeners
     * can detach it.
     */
    ValueEventListener connectedListener;
    /**
     * Listener on the whole room node, registered by listenGameRoom and detached by
     * cleanUpGameRoom.
     */
    ValueEventListener roomListener;
    Vibrator v;
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Converts the screen width from pixels to density-independent pixels, which the anchored
     * adaptive banner call takes. For example, 1080 pixels at density 2.75 gives 392.7, which is
     * truncated to 392.
     */
    private AdSize buildAdSize() {
        Display display = getWindowManager()
                .getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Reports a played 10-point friend game to a counter callable, sending only the user id. Only
     * the reply text is inspected. A failed call is dropped, with no direct database write as
     * fallback.
     */
    private void addTenLikOnlineDuelTable() {
        Map<String,Object> map = new HashMap<>();
        map.put("userID",AppSession.getInstance().user.FirebaseID);
        functions
                .getHttpsCallable("arkadasla10likOyunSayisi")
                .call(map)
                .continueWith(new Continuation<HttpsCallableResult, HashMap<String,Object>>() {
                    @Override
                    public HashMap<String,Object> then(@NonNull Task<HttpsCallableResult> task) {
                        // getData is cast to a HashMap, so the callable must answer with an
                        // object. getResult throws when the call failed; that fails this
                        // continuation task as well, and the listener below then sees an
                        // unsuccessful task.
                        return (HashMap<String,Object>) task.getResult().getData();
                    }
                })
                .addOnCompleteListener(new OnCompleteListener<HashMap<String,Object>>() {
                    @Override
                    public void onComplete(@NonNull Task<HashMap<String,Object>> task) {

                        if(task.isSuccessful()){
                            HashMap<String,Object> map1 = task.getResult();
                            if(map1 != null && map1.get("resultName") != null) {
                                String resultName = map1.get("resultName").toString();
                                if (resultName.equals("arkla 10lik sayisi eklendi")) {
                                    if (AppSession.getInstance().tasks != null) {
                                       Integer onlineDueltablosu = AppSession.getInstance().tasks.ReklamIzlemeSayisi;
                                    }
                                }
                            }
                        }

                    }
                });
    }
    /**
     * Same as addTenLikOnlineDuelTable but for 50-point friend games. listenGameRoom chooses
     * between the two from friendGamePoints.
     */
    private void addFiftyLikOnlineDuelTable() {
        Map<String,Object> map = new HashMap<>();
        map.put("userID",AppSession.getInstance().user.FirebaseID);
        functions
                .getHttpsCallable("arkadasla50likOyunSayisi")
                .call(map)
                .continueWith(new Continuation<HttpsCallableResult, HashMap<String,Object>>() {
                    @Override
                    public HashMap<String,Object> then(@NonNull Task<HttpsCallableResult> task) {
                        return (HashMap<String,Object>) task.getResult().getData();
                    }
                })
                .addOnCompleteListener(new OnCompleteListener<HashMap<String,Object>>() {
                    @Override
                    public void onComplete(@NonNull Task<HashMap<String,Object>> task) {

                        if(task.isSuccessful()){
                            HashMap<String,Object> map = task.getResult();
                            if(map != null && map.get("resultName") != null) {
                                String resultName = map.get("resultName").toString();
                                if (resultName.equals("arkla 50lik sayisi eklendi")) {
                                    if (AppSession.getInstance().tasks != null) {
                                        Integer onlineDueltablosu = AppSession.getInstance().tasks.ReklamIzlemeSayisi;
                                    }
                                }
                            }
                        }

                    }
                });
    }


    /**
     * Adds points to this month's leaderboard through a callable. Besides the points and user id,
     * it sends the language code, the username and both photo URLs for the board entry. On success
     * the returned total becomes AppSession.monthlyScore. On any failure, addMonthlyScoreTable
     * performs a direct read-and-add instead.
     */
    private void addMonthlyScore(int addedCount) {
        Map<String,Object> map = new HashMap<>();
        map.put("puan",addedCount);
        map.put("userID",AppSession.getInstance().user.FirebaseID);
        map.put("dil",String.valueOf(AppSession.getInstance().languageCode));
        map.put("username",AppSession.getInstance().user.Username);
        map.put("userPhotoUrl",AppSession.getInstance().user.PhotoUrl);
        map.put("thumbnailPhoto",AppSession.getInstance().user.ThumbnailPhotoUrl);
        functions
                .getHttpsCallable("aylikPuanArttirma")
                .call(map)
                .continueWith(new Continuation<HttpsCallableResult, HashMap<String,Object>>() {
                    @Override
                    public HashMap<String,Object> then(@NonNull Task<HttpsCallableResult> task) {
                        return (HashMap<String,Object>) task.getResult().getData();
                    }
                })
                .addOnCompleteListener(new OnCompleteListener<HashMap<String,Object>>() {
                    @Override
                    public void onComplete(@NonNull Task<HashMap<String,Object>> task) {

                        if(task.isSuccessful()){
                            HashMap<String,Object> map1 = task.getResult();
                            if(map1 != null && map1.get("resultName") != null) {
                                String resultName = map1.get("resultName").toString();
                                // The returned total is cast straight to int, so the callable has
                                // to send puan back as an Integer.
                                int point = (int) map1.get("puan");
                                if (resultName.equals("aylik puan eklendi")) {
                                    AppSession.getInstance().monthlyScore = point;
                                }
                            }
                        }else {
                          addMonthlyScoreTable(addedCount);
                        }

                    }
                });
    }
    private void addAzOnlineHintTable() {
        Map<String,Object> map = new HashMap<>();
        map.put("userID",AppSession.getInstance().user.FirebaseID);
        functions
                .getHttpsCallable("azHarfAcilmiskenTahminSayisi")
                .call(map)
                .continueWith(new Continuation<HttpsCallableResult, HashMap<String,Object>>() {
                    @Override
                    public HashMap<String,Object> then(@NonNull Task<HttpsCallableResult> task) {
                        return (HashMap<String,Object>) task.getResult().getData();
                    }
                })
                .addOnCompleteListener(new OnCompleteListener<HashMap<String,Object>>() {
                    @Override
                    public void onComplete(@NonNull Task<HashMap<String,Object>> task) {

                        if(task.isSuccessful()){
                            HashMap<String,Object> map1 = task.getResult();
                            if(map1 != null && map1.get("resultName") != null) {
                                String resultName = map1.get("resultName").toString();
                                if (resultName.equals("az harf acildi sayisi eklendi")) {
                                    if (AppSession.getInstance().tasks != null) {
                                        Integer onlineDueltablosu = AppSession.getInstance().tasks.ReklamIzlemeSayisi;
                                    }
                                }
                            }
                        }

                    }
                });
    }

    /**
     * Hands the turn over in queue rooms other than quick-play mode, through a callable that gets
     * the room id, the queue name and the new turn value. The value matches updateEvSahibiSira:
     * the host passes 0 and the guest passes 1, meaning the other side moves next. If the call
     * fails, the same value is written directly to siraEvSahibinde so the turn still changes.
     */
    private void updateEvSahibiSiraOdalar() {
        Map<String,Object> map = new HashMap<>();
        map.put("odaID",AppSession.getInstance().currentRoomId);
        map.put("odaTuru",AppSession.getInstance().currentQueue);
        if(AppSession.getInstance().hostFlag == 1){
            map.put("sira",0);
        }else {
            map.put("sira",1);
        }
        functions
                .getHttpsCallable("siraKimdeOdalarYeni")
                .call(map)
                .continueWith(new Continuation<HttpsCallableResult, HashMap<String,Object>>() {
                    @Override
                    public HashMap<String,Object> then(@NonNull Task<HttpsCallableResult> task) {
                        return (HashMap<String,Object>) task.getResult().getData();
                    }
                })
                .addOnCompleteListener(new OnCompleteListener<HashMap<String,Object>>() {
                    @Override
                    public void onComplete(@NonNull Task<HashMap<String,Object>> task) {

                        // Fallback write of the value the callable would have stored. The
                        // checkTurn listeners on both clients fire from this field alone.
                        if(!task.isSuccessful()){
                            if(AppSession.getInstance().hostFlag == 1){
                                Map<String,Object> map = new HashMap<>();
                                map.put("siraEvSahibinde",0);
                                AppSession.getInstance().databaseRoot.child(AppSession.getInstance().currentQueue).child(AppSession.getInstance().currentRoomId).updateChildren(map);
                            }else {
                                Map<String,Object> map = new HashMap<>();
                                map.put("siraEvSahibinde",1);
                                AppSession.getInstance().databaseRoot.child(AppSession.getInstance().currentQueue).child(AppSession.getInstance().currentRoomId).updateChildren(map);
                            }
                        }else {
                            HashMap<String,Object> map1 = task.getResult();
                            if(map1 != null){
                                // A successful reply needs no local action, because checkTurn
                                // reacts to the siraEvSahibinde change itself.
                                String resultName = map1.get("resultName").toString();
                                if(resultName.equals("siraDegisti")){

                                }
                            }
                        }

                    }
                });
    }
    /**
     * Hands the turn over by writing directly, with no callable: the host writes 0 and the guest
     * writes 1. driver uses it in matched games when AppSession.isMyTurn is false.
     */
    private void updateEvSahibiSira() {
        if (AppSession.getInstance().hostFlag == 1) {
            Map<String, Object> map = new HashMap<>();
            map.put("siraEvSahibinde", 0);
            AppSession.getInstance().databaseRoot.child(AppSession.getInstance().currentQueue).child(AppSession.getInstance().currentRoomId).updateChildren(map);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("siraEvSahibinde", 1);
            AppSession.getInstance().databaseRoot.child(AppSession.getInstance().currentQueue).child(AppSession.getInstance().currentRoomId).updateChildren(map);
        }
    }

    /**
     * Quick-play variant of the callable hand-over. No queue name is sent, and on failure the
     * value is written straight into the room under currentQueue.
     */
    private void updateMySiraKim() {
        Map<String,Object> map = new HashMap<>();
        map.put("odaID",AppSession.getInstance().currentRoomId);
        if(AppSession.getInstance().hostFlag == 1){
            map.put("sira",0);
        }else {
            map.put("sira",1);
        }
        functions
                .getHttpsCallable("siraKimdeYeni")
                .call(map)
                .continueWith(new Continuation<HttpsCallableResult, HashMap<String,Object>>() {
                    @Override
                    public HashMap<String,Object> then(@NonNull Task<HttpsCallableResult> task) {
                        return (HashMap<String,Object>) task.getResult().getData();
                    }
                })
                .addOnCompleteListener(new OnCompleteListener<HashMap<String,Object>>() {
                    @Override
                    public void onComplete(@NonNull Task<HashMap<String,Object>> task) {

                      if(!task.isSuccessful()){
                          if(AppSession.getInstance().hostFlag == 1){
                              Map<String,Object> map = new HashMap<>();
                              map.put("siraEvSahibinde",0);
                              AppSession.getInstance().databaseRoot.child(AppSession.getInstance().currentQueue).child(AppSession.getInstance().currentRoomId).updateChildren(map);
                          }else {
                              Map<String,Object> map = new HashMap<>();
                              map.put("siraEvSahibinde",1);
                              AppSession.getInstance().databaseRoot.child(AppSession.getInstance().currentQueue).child(AppSession.getInstance().currentRoomId).updateChildren(map);
                          }
                      }else {
                          HashMap<String,Object> map1 = task.getResult();
                          if(map1 != null){
                              String resultName = map1.get("resultName").toString();
                              if(resultName.equals("siraDegisti")){

                              }
                          }
                      }

                    }
                });
    }
    /**
     * Friend-game variant of the callable hand-over. Its fallback write goes to the room under
     * FriendPlay instead of the queue node.
     */
    private void updateEvSahibiSiraFriendGame() {
        Map<String,Object> map = new HashMap<>();
        map.put("odaID",AppSession.getInstance().currentRoomId);
        if(AppSession.getInstance().hostFlag == 1){
            map.put("sira",0);
        }else {
            map.put("sira",1);
        }
        functions
                .getHttpsCallable("siraKimdeFriendPlayYeni")
                .call(map)
                .continueWith(new Continuation<HttpsCallableResult, HashMap<String,Object>>() {
                    @Override
                    public HashMap<String,Object> then(@NonNull Task<HttpsCallableResult> task) {
                        return (HashMap<String,Object>) task.getResult().getData();
                    }
                })
                .addOnCompleteListener(new OnCompleteListener<HashMap<String,Object>>() {
                    @Override
                    public void onComplete(@NonNull Task<HashMap<String,Object>> task) {

                        if(!task.isSuccessful()){
                            if(AppSession.getInstance().hostFlag == 1){
                                Map<String,Object> map = new HashMap<>();
                                map.put("siraEvSahibinde",0);
                                AppSession.getInstance().databaseRoot.child("FriendPlay").child(AppSession.getInstance().currentRoomId).updateChildren(map);
                            }else {
                                Map<String,Object> map = new HashMap<>();
                                map.put("siraEvSahibinde",1);
                                AppSession.getInstance().databaseRoot.child("FriendPlay").child(AppSession.getInstance().currentRoomId).updateChildren(map);
                            }
                        }else {
                            HashMap<String,Object> map1 = task.getResult();
                            if(map1 != null){
                                String resultName = map1.get("resultName").toString();
                                if(resultName.equals("siraDegisti")){

                                }
                            }
                        }

                    }
                });
    }

    /**
     * Direct-write hand-over for friend games, used by driver when AppSession.isMyTurn is false.
     */
    private void updateMySiraFriendGame() {
        if (AppSession.getInstance().hostFlag == 1) {
            Map<String, Object> map = new HashMap<>();
            map.put("siraEvSahibinde", 0);
            AppSession.getInstance().databaseRoot.child("FriendPlay").child(AppSession.getInstance().currentRoomId).updateChildren(map);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("siraEvSahibinde", 1);
            AppSession.getInstance().databaseRoot.child("FriendPlay").child(AppSession.getInstance().currentRoomId).updateChildren(map);
        }
    }

    /**
     * Builds the screen and starts the match in a fixed order. Listeners left on this room are
     * detached first. startGame fills the view lists that resetBoard and getRoomWord index into,
     * and then the turn listener and photos are set up. The room listener starts after 1 second
     * and the start latch closes after 3 seconds. startGame may already have called finish(); the
     * later steps still run, because finish() only schedules the close.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplay);
        // The language must be settled before any string lookup and before createButtons picks the
        // alphabet.
        loadLanguagePref();
        ilkGiris = false;
        // AppSession.isVerified acts as a leave-allowed flag. It is false here, so onPause treats
        // leaving the screen as a forfeit until an exit path sets the flag back to true.
        AppSession.getInstance().isVerified = false;
        functions = FirebaseFunctions.getInstance();
        hintTxt = findViewById(R.id.multi_ipucuTxt);
        sound2 = MediaPlayer.create(this,R.raw.finaltahmin);
        sound3 = MediaPlayer.create(this,R.raw.sirasendesound);
        sound4 = MediaPlayer.create(this,R.raw.sureazaldi);
        buyukProfilImageBg = findViewById(R.id.MultiBigImageBg);
        buyukProfilImageBg.setVisibility(View.INVISIBLE);
        aSwitch = findViewById(R.id.oyuniciSwitch);
        sikayetEtBtn = findViewById(R.id.sikayetEtBtn);
        sikayetEtBtn.setOnClickListener(this);


        // The switch turns in-game chat on and off and saves the choice under isSohbetSustu. A
        // blocked opponent makes it do nothing. Calling setChecked with the state the switch
        // already has does not fire this listener again, so the calls inside it do not loop.
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if(!enemyBlocked) {
                        aSwitch.setChecked(true);
                        AppSession.getInstance().isListVisible = true;
                        AppSession.getInstance().preferences.edit().putBoolean("isSohbetSustu",AppSession.getInstance().isListVisible).apply();
                        updateChatListVisibility();
                        MultiplayActivity.this.runOnUiThread(() -> chatAdapter.refresh());
                    }
                } else {
                    if(!enemyBlocked){
                    aSwitch.setChecked(false);
                        AppSession.getInstance().isListVisible = false;
                        AppSession.getInstance().preferences.edit().putBoolean("isSohbetSustu",AppSession.getInstance().isListVisible).apply();
                        updateChatListVisibility();
                        MultiplayActivity.this.runOnUiThread(() -> chatAdapter.refresh());
                }
            }
        }});
        // Chooses ranked mode, which locks chat in updateChatListVisibility. Only matched games
        // can be ranked, and only while the win count is below winsRequired + 2. With winsRequired
        // 3, a player with 4 wins is ranked (4 < 5) and a player with 5 is not. Friend games are
        // never ranked. If tasks or KazanmaSayisi is missing, the previous value stays.
        if(AppSession.getInstance().tasks != null && AppSession.getInstance().tasks.KazanmaSayisi != null){
            if(AppSession.getInstance().isFriendGame == false){
               if(AppSession.getInstance().tasks.KazanmaSayisi < AppSession.getInstance().winsRequired + 2){
                 AppSession.getInstance().isRankedMode = true;
               }else {
                   AppSession.getInstance().isRankedMode = false;
               }
            }else {
                AppSession.getInstance().isRankedMode = false;
            }
        }
        buyukResim = findViewById(R.id.multiBigImage);
        buyukResim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!enemyBlocked){
                hideProfile();
            }}
        });
        userProfileImage = findViewById(R.id.userprofilImageMulti);
        rakipProfileImage = findViewById(R.id.enemyprofilImageMulti);
        rakipProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!enemyBlocked) {
                    showProfile();
                }
            }
        });
        userNamePlay = findViewById(R.id.multiplay_username);
        rakipNamePlay = findViewById(R.id.multiplay_rakipname);
        rakipNamePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!enemyBlocked) {
                    showProfile();
                }
            }
        });
        userAdam = findViewById(R.id.multiPlay_userAdam);
        rakipAdam = findViewById(R.id.multiPlay_rakipAdam);
        tahminEtBtn = findViewById(R.id.multi_tahminEtBtn);
        jokerKullanBtn = findViewById(R.id.multi_jokerKullanBtn);
        sarriYildiz = findViewById(R.id.mavi_yildiz_rakip);
        maviYildiz = findViewById(R.id.mavi_yildiz_evsahibi);
        klavye = findViewById(R.id.klavye);
        klavyeCakma = findViewById(R.id.klavyeCakma);
        sureTxt = findViewById(R.id.sureCountLbl);
        sureTxt.setText(String.valueOf(AppSession.getInstance().turnSeconds));
        chatList = findViewById(R.id.multi_recyclerChat);
        gonderTxt = findViewById(R.id.multi_gonderTxt);
        chatField = findViewById(R.id.multi_chatTextField);
        // The checks run in order, and each one disables the field and stops: chat switched off,
        // guest account, unverified account. A field disabled here stays disabled until
        // updateChatListVisibility enables it again.
        chatField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if(!AppSession.getInstance().isListVisible){
                    Toast.makeText(MultiplayActivity.this, getResources().getString(R.string.oyunİçiSohbetInaktifDurumda), Toast.LENGTH_SHORT).show();
                    chatField.setEnabled(false);
                    return;
                }
                if(isGuest == true){
                    Toast.makeText(MultiplayActivity.this, getResources().getString(R.string.sohbetIcinUyeOlunuz), Toast.LENGTH_SHORT).show();
                    chatField.setEnabled(false);
                    return;
                }
                if(!isVerified) {
                    Toast.makeText(MultiplayActivity.this, getResources().getString(R.string.hesabiDogrulamamisUyeler), Toast.LENGTH_SHORT).show();
                    chatField.setEnabled(false);
                    return;
                }
                // Losing focus hides the soft keyboard, and hideKeyboard also re-applies immersive
                // mode.
                if (!hasFocus) {
                    hideKeyboard(view);
                }
            }

        });
        // The adapter reads AppSession.messages directly, so listenChat only has to change that
        // list and call refresh.
        chatLayoutManager = new WrapContentLinearLayoutManager(MultiplayActivity.this,RecyclerView.VERTICAL,false);

        chatList.setHasFixedSize(true);
        chatList.setItemAnimator(null);
        chatList.setLayoutManager(chatLayoutManager);
        chatAdapter = new ChatAdapter(AppSession.getInstance().messages,MultiplayActivity.this);
        chatList.setAdapter(chatAdapter);
        chatField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The keyboard's send action posts a message only while chat is on and
                // AppSession.isScoredMode is set. The keyboard is hidden either way, and true is
                // returned to mark the event as handled.
                if( i == EditorInfo.IME_ACTION_SEND){
                    if(AppSession.getInstance().isListVisible == true && AppSession.getInstance().isScoredMode == true){
                    sendMessage();
                    hideKeyboard(textView);}else {
                        hideKeyboard(textView);
                    }

                    return true;
                }
                return false;
            }
        });
        backBtn = findViewById(R.id.multi_backBtn);
        backBtn.setOnClickListener(this);
        backBtn.setVisibility(View.VISIBLE);
        tahminEtBtn.setOnClickListener(this);
        jokerKullanBtn.setOnClickListener(this);
        gonderTxt.setOnClickListener(this);
        chatList.setOnClickListener(this);
        v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        chatBg = findViewById(R.id.chatBg);
        chatBg.setOnClickListener(this);

        // Detaches room listeners that an earlier registration left in AppSession before this
        // screen adds its own, so old callbacks cannot fire into this match.
        removeValueEventListeners();
        startGame();
        // resetBoard has to run before getRoomWord, because slot filling only writes into slots
        // whose text is empty.
        resetBoard();
        AppSession.getInstance().activity = MultiplayActivity.this;
        getRoomWord();

        // The turn listener is registered at once, so the first siraEvSahibinde value already
        // starts the right clock and turn marker.
        checkTurn();
        loadProfilePhotos();
        // listenGameRoom runs after 1 second, and at 3 seconds secondCheckRun closes the start
        // latch. A room snapshot that first shows all 11 fields later than that is not acted on.
        Handler handler1 = new Handler(Looper.getMainLooper());
        handler1.postDelayed(() -> delayedRun(), 1000);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> secondCheckRun(), 3000);
        // Friend games skip the block-list check; matched games run it 1 second after start-up.
        if(AppSession.getInstance().isFriendGame == false){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkEnemyInBlockList();
                }
            }, 1000);

        }

        // The banner loads only when userInfo exists and ReklamKaldir is not true, so a missing
        // userInfo also means no banner.
        if(AppSession.getInstance().userInfo != null && AppSession.getInstance().userInfo.ReklamKaldir != true){
            loadBannerAd();
        }

        // In ranked mode the stored chat preference is not applied to the switch;
        // updateChatListVisibility disables the chat controls instead.
        if(AppSession.getInstance().isRankedMode == false){
        if(AppSession.getInstance().isListVisible){
            aSwitch.setChecked(true);
        }else {
            aSwitch.setChecked(false);
        }}
        updateChatListVisibility();


    }

    /**
     * Closes the start latch 3 seconds after onCreate, which stops listenGameRoom from running its
     * setup after that point.
     */
    private void secondCheckRun() {
        ilkGiris = true;
    }

    private void delayedRun() {
        listenGameRoom();
    }

    /**
     * Builds and loads the banner. onPause, onResume and onDestroy forward to the same adView, and
     * each checks it for null because it exists only after a banner was loaded.
     */
    private void loadBannerAd() {
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adContainerView.addView(adView);
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();
        AdSize adSize = buildAdSize();

        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are detached and the room and chat nodes deleted before the media players are
        // released. sound4 may already be null here, because several paths release it earlier.
        onDestroyRemoveListeners();
        if (adView != null) {
            adView.destroy();
        }
        if(sound4 != null){
            sound4.stop();
            sound4.release();
            sound4 = null;
        }
        if(sound3 != null){
            sound3.stop();
            sound3.release();
            sound3 = null;
        }
        if(sound2 != null){
            sound2.stop();
            sound2.release();
            sound2 = null;
        }
    }

    /**
     * Leaving the screen without an allowed exit counts as a forfeit. The pausing side writes the
     * opponent's win to evSahibiKazandi (the host writes 0, the guest writes 1), and the
     * enemyWinListener on each client then sends that client to its result screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(!AppSession.getInstance().isVerified){
            BackgroundCheck.onAppPaused();
            if(AppSession.getInstance().hostFlag == 1){
                Map<String,Object> map = new HashMap<>();
                map.put("evSahibiKazandi",0);
                AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).updateChildren(map);
            }else {
                Map<String,Object> map = new HashMap<>();
                map.put("evSahibiKazandi",1);
                AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).updateChildren(map);
            }
            Toast.makeText(this, getResources().getString(R.string.OyunEsnasındaEkrandanCıkılamaz), Toast.LENGTH_LONG).show();
              }
        if (adView != null) {
            adView.pause();
        }
    }
    /**
     * BackgroundCheck is told the app came back only while the match is still running, mirroring
     * the condition in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(!AppSession.getInstance().isVerified){
            BackgroundCheck.onAppResumed(getBaseContext());
              }
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers this screen as the session's current activity again each time it becomes
        // visible.
        AppSession.getInstance().activity = MultiplayActivity.this;
    }

    //Dim the button and make it unclickable
    void disableButton(ImageButton btn, TextView txtview){
        // Disabled letters stay off for the rest of the game. Later turns only call setEnabled,
        // which leaves the clickable flag false.
        btn.setAlpha(0.3f);
        btn.setClickable(false);
        txtview.setAlpha(0.3f);
    };
    void cancelCountDownTimer4(){
        if(countDownTimer4 != null){
            countDownTimer4.cancel();
            countDownTimer4 = null;
        }
    }
    void cancelCountDownTimer2(){
        if(countDownTimer2 != null){
            countDownTimer2.cancel();
            countDownTimer2 = null;
        }
    }
    /**
     * Besides stopping the own-turn clock, this resets the countdown label to the full turn
     * length, so the label shows 30 again while the opponent moves if turnSeconds is 30.
     */
    void cancelCountDownTimer(){
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        sureTxt.setText(String.valueOf(AppSession.getInstance().turnSeconds));
    }
    /**
     * Starts the local player's turn. Both the own clock and the opponent watchdog are cancelled
     * first, so at most one clock runs; then a turnSeconds countdown ticking each second starts
     * and the controls unlock. checkTurn calls this on each turn change, and a confirmed final
     * guess calls it again, which restarts the full time for the guess.
     */
    void startCountDown(){
        myTurn = true;
        cancelCountDownTimer();
        cancelCountDownTimer2();
        if(!isFinished) {
            // With turnSeconds 30 this is 30000 ms, ticking 30 times at one-second steps.
            final int milliSec = (AppSession.getInstance().turnSeconds) * 1000;
           countDownTimer = new CountDownTimer(milliSec, 1000) {
                @Override
                public void onFinish() {
                    // Time ran out on the local turn, so this side writes the opponent's win: the
                    // host writes 0 and the guest writes 1.
                    isFinished = true;
                    if(AppSession.getInstance().hostFlag == 1){
                        Map<String,Object> map = new HashMap<>();
                        map.put("evSahibiKazandi",0);
                        AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).updateChildren(map);
                    }else {
                        Map<String,Object> map = new HashMap<>();
                        map.put("evSahibiKazandi",1);
                        AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).updateChildren(map);
                    }
                    cancelCountDownTimer();
                }

                @Override
                public void onTick(long millisUntilFinished) {

                        // Integer division rounds down, so 4,999 ms remaining reads as 4 seconds.
                        int leftSeconds = (int) (millisUntilFinished / 1000);
                        Log.i("oyunSure: ", String.valueOf(leftSeconds));
                        // At 4 seconds left the phone vibrates; at 5 the label turns orange and
                        // the warning sound plays once, if sound is on.
                        if(leftSeconds == 4){
                            vibrateAction();
                        }
                        if(leftSeconds == 5){
                            sureTxt.setTextColor(getResources().getColor(R.color.md_deep_orange_900));
                            if(AppSession.getInstance().isSoundOn == true) {
                                if (sound4 != null) {
                                    sound4.start();
                                }
                            }
                        }
                        sureTxt.setText(String.valueOf(leftSeconds));

                }
            }.start();
            //Set button clickable when it is player's turn
            if(!jokerUsed){jokerKullanBtn.setEnabled(true);
            jokerKullanBtn.setAlpha(1f);}
            // The guess button is always re-enabled here, the joker button only while jokerUsed is
            // false.
            tahminEtBtn.setEnabled(true);
            tahminEtBtn.setAlpha(1f);
            //Player image opaque settings
            userAdam.setAlpha(1f);
            rakipAdam.setAlpha(0.4f);
            // The bound is fixed at 29, the full Turkish set. In English mode the last three
            // buttons are enabled too, but they stay invisible.
            for(int x=0;x<29;x++) {
                myTxtButtons.get(x).setEnabled(true);
            }
            klavye.setAlpha(1f);

        }else {
            cancelCountDownTimer2();
            cancelCountDownTimer();
        }
    }

    /**
     * Half-second vibration when the vibration setting is on. API 26 and above take a
     * VibrationEffect; older versions take the duration directly.
     */
    void vibrateAction(){
        if(AppSession.getInstance().isVibrateOn) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                //deprecated in API 26
                v.vibrate(500);
            }
        }
    }

    /**
     * Applies selectedLetter to the board and publishes the outcome. Every slot whose text equals
     * the letter is uncovered and counted. A miss outside the final guess adds an error, advances
     * the own figure and publishes the count. A miss during the final guess loses at once. When
     * every slot is open, the local side writes its own win.
     */
    void guessChar(){

        // Winner flag values: 1 means the host won and 0 means the guest won. These two locals
        // name those values for the writes below.
        Integer misafirKazandi =0;
        Integer evSahibiKazandi=1;
        int errorCheck = 1;
        for(int k=0;k<txtAz.size();k++){
            if(txtAz.get(k).getText().equals(selectedLetter)) {
                String st = txtAz.get(k).getText().toString();
                // The text is cleared and set back around the visibility change, so the slot ends
                // up showing the same letter with its cover hidden.
                txtAz.get(k).setText("");
                txtAz.get(k).setVisibility(View.VISIBLE);
                imageAZ.get(k).setVisibility(View.INVISIBLE);
                ++currentCount;
                txtAz.get(k).setText(st);
                errorCheck = 0;
            }
        }

            if(errorCheck == 1) {
                if(AppSession.getInstance().isFinalGuess == false){
                ++errorCount;

                // Error n shows image n+1, so the figure is complete on the sixth miss. That is
                // the same count at which compareErrorCount on the other client ends the game.
                if(errorCount == 1){
                    userAdam.setImageResource(R.drawable.multi_adam2);
                }else if(errorCount == 2){
                    userAdam.setImageResource(R.drawable.multi_adam3);
                }else if(errorCount == 3){
                    userAdam.setImageResource(R.drawable.multi_adam4);
                }else if(errorCount == 4){
                    userAdam.setImageResource(R.drawable.multi_adam5);
                }else if(errorCount == 5){
                    userAdam.setImageResource(R.drawable.multi_adam6);
                }else {
                    userAdam.setImageResource(R.drawable.multi_adam7);
                }
                updateMyErrorCount();}else {
                    if(AppSession.getInstance().hostFlag == 1){
                        Map<String,Object> map = new HashMap<>();
                        map.put("evSahibiKazandi",misafirKazandi);
                        AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).updateChildren(map);

                    }else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("evSahibiKazandi", evSahibiKazandi);
                        AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).updateChildren(map);
                    }
                }

            }

        // Win check after the reveal. For KAYAK, wordCount is 5; after K (2 slots), A (2 slots)
        // and Y (1 slot), currentCount is 5 and the win is written. The check also runs during a
        // final guess, so uncovering the last letter that way also wins.
        if(wordCount == currentCount && wordCount != 0){
            if(AppSession.getInstance().hostFlag == 1){
                Map<String, Object> map = new HashMap<>();
                map.put("evSahibiKazandi",evSahibiKazandi);
                AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).updateChildren(map);
            }else {
                Map<String, Object> map = new HashMap<>();
                map.put("evSahibiKazandi", misafirKazandi);
                AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).updateChildren(map);
            }


        }
    }

    //Timer for the opponent's turn
    void startCountDownTimer2(){
        // This watchdog runs 5 seconds past a normal turn, so normally the opponent's own timeout
        // is written first. If the watchdog still fires, the local side writes its own win: the
        // host writes 1 and the guest writes 0.
        myTurn = false;
        cancelCountDownTimer2();
        if(!isFinished){
            final int milliSec = (AppSession.getInstance().turnSeconds+5)*1000;
             countDownTimer2 = new CountDownTimer(milliSec,1000) {
                @Override
                public void onFinish() {
                    isFinished = true;
                    if(AppSession.getInstance().hostFlag == 1){
                        Map<String,Object> map = new HashMap<>();
                        map.put("evSahibiKazandi",1);
                        AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).updateChildren(map);
                    }else {
                        Map<String,Object> map = new HashMap<>();
                        map.put("evSahibiKazandi",0);
                        AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).updateChildren(map);
                    }
                    cancelCountDownTimer2();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    int leftSeconds = (int) (millisUntilFinished / 1000);
                    Log.i("ucak modu", String.valueOf(leftSeconds));
                    // A toast is shown once, at 5 seconds left on the watchdog.
                    if(leftSeconds == 5){
                        Toast.makeText(MultiplayActivity.this, getResources().getString(R.string.Saniye15Kazanacaksiniz), Toast.LENGTH_SHORT).show();
                    }

                }
            }.start();

        }else {
        cancelCountDownTimer2();
        cancelCountDownTimer();}
    }

    //Own error count
    void updateMyErrorCount(){
        // The host and the guest each own one error field, so the two clients never write the same
        // counter.
        if(AppSession.getInstance().hostFlag == 1){
            Map<String,Object> map = new HashMap<>();
            map.put("evSahibiYanlisCvp",errorCount);
            AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).updateChildren(map);
        }else {
            Map<String,Object> map = new HashMap<>();
            map.put("misafirYanlisCvp",errorCount);
            AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).updateChildren(map);
        }
    };

    //Disable the button of the selected letter
    void disableSelectedLetter(){
        // Matches by label text, so in English mode it finds the position that holds the English
        // letter.
        for(int k=0;k<myTxtViews.size();k++){
            if(myTxtViews.get(k).getText().toString().equals(selectedLetter)) {
                disableButton(myTxtButtons.get(k), myTxtViews.get(k));
            }
        }
    };

    //Disable all buttons after changing turn
    void setUnclickable(){
        // Used before a joker is spent. The own clock stops at once, so time cannot run out while
        // the joker callable is still pending.
        cancelCountDownTimer();
        userAdam.setAlpha(0.4f);
        rakipAdam.setAlpha(1f);
        tahminEtBtn.setEnabled(false);
        tahminEtBtn.setAlpha(0.5f);
        jokerKullanBtn.setEnabled(false);
        jokerKullanBtn.setAlpha(0.5f);
        klavye.setAlpha(0.4f);
        for(int x=0;x<myTxtButtons.size();x++) {
            myTxtButtons.get(x).setEnabled(false);
        }
    };
    /**
     * Central move handler after a letter is chosen. Outside the final guess it stops the own
     * clock, starts the opponent watchdog, hands the turn over, applies the letter and locks the
     * controls. During a final guess the turn stays with the guesser, so only the letter is
     * applied and both figures stay fully opaque. The turn write is sent before guessChar, so any
     * win or loss write from guessChar follows it.
     */
    void driver(){
        if(!AppSession.getInstance().isFinalGuess){
            cancelCountDownTimer();
            if(isFinished == false) {
                startCountDownTimer2();
            }
            // Hand-over route: matched quick-play games, other queues and friend games each have
            // their own callable, used when AppSession.isMyTurn is set. Otherwise the turn value
            // is written directly to the matching room node.
            if(AppSession.getInstance().isFriendGame == false) {
                if (AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayMode)) {
                    if (AppSession.getInstance().isMyTurn) {
                        updateMySiraKim();
                    } else {
                        updateEvSahibiSira();
                    }
                }else {
                    if (AppSession.getInstance().isMyTurn) {
                        updateEvSahibiSiraOdalar();
                    }else {
                        updateEvSahibiSira();
                    }
                }
            }else {
                if (AppSession.getInstance().isMyTurn) {
                    updateEvSahibiSiraFriendGame();
                }else {
                    updateMySiraFriendGame();
                }
                }
            guessChar();
            userAdam.setAlpha(0.4f);
            rakipAdam.setAlpha(1f);
            tahminEtBtn.setEnabled(false);
            tahminEtBtn.setAlpha(0.5f);
            jokerKullanBtn.setEnabled(false);
            jokerKullanBtn.setAlpha(0.5f);
            klavye.setAlpha(0.4f);
            for (int x = 0; x < myTxtButtons.size(); x++) {
                myTxtButtons.get(x).setEnabled(false);
            }
        }else {
            guessChar();
            userAdam.setAlpha(1f);
            rakipAdam.setAlpha(1f);
        }
    };

    /**
     * gameRoom is recomputed first, because the listener paths below are built from it.
     */
    void removeValueEventListeners(){
        if(AppSession.getInstance().isFriendGame == false){
            gameRoom = AppSession.getInstance().currentQueue;
        }else {
            gameRoom = "FriendPlay";
        }
        if(AppSession.getInstance().gameRoomListener != null){
            AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).removeEventListener(AppSession.getInstance().gameRoomListener);
        }
        if(AppSession.getInstance().roomChangeListener != null){
            AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).removeEventListener(AppSession.getInstance().roomChangeListener);
        }
        if(AppSession.getInstance().roomUpdateListener != null){
            AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).removeEventListener(AppSession.getInstance().roomUpdateListener);
        }
        if(AppSession.getInstance().roomStatusListener != null){
            AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).removeEventListener(AppSession.getInstance().roomStatusListener);
        }
        if(AppSession.getInstance().backButtonListener != null){
            AppSession.getInstance().databaseRoot.child("FriendPlay").child(AppSession.getInstance().currentRoomId).child("geriBtn").removeEventListener(AppSession.getInstance().backButtonListener);
        }
        if(AppSession.getInstance().turnListener != null){
            AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).child("siraEvSahibinde").removeEventListener(AppSession.getInstance().turnListener);
        }
    }

    /**
     * Teardown run from onDestroy. Besides the work cleanUpGameRoom does, it also detaches the
     * room-level listeners that removeValueEventListeners handles. Deleting the room and chat
     * nodes here lets the opponent's room listener see that the room is gone.
     */
    void onDestroyRemoveListeners(){
        if(AppSession.getInstance().isFriendGame == false){
            gameRoom = AppSession.getInstance().currentQueue;
        }else {
            gameRoom = "FriendPlay";
        }
        if(AppSession.getInstance().gameRoomListener != null){
            AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).removeEventListener(AppSession.getInstance().gameRoomListener);
        }
        if(AppSession.getInstance().roomChangeListener != null){
            AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).removeEventListener(AppSession.getInstance().roomChangeListener);
        }
        if(AppSession.getInstance().roomUpdateListener != null){
            AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).removeEventListener(AppSession.getInstance().roomUpdateListener);
        }
        if(AppSession.getInstance().roomStatusListener != null){
            AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).removeEventListener(AppSession.getInstance().roomStatusListener);
        }
        if(AppSession.getInstance().backButtonListener != null){
            AppSession.getInstance().databaseRoot.child("FriendPlay").child(AppSession.getInstance().currentRoomId).child("geriBtn").removeEventListener(AppSession.getInstance().backButtonListener);
        }
        if(AppSession.getInstance().turnListener != null){
            AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).child("siraEvSahibinde").removeEventListener(AppSession.getInstance().turnListener);
        }
        if(connectedListener != null){
            FirebaseDatabase.getInstance().getReference(".info/connected").removeEventListener(connectedListener);
        }
        if(AppSession.getInstance().enemyWinListener != null){
            AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).child("evSahibiKazandi").removeEventListener(AppSession.getInstance().enemyWinListener);
        }
        if(AppSession.getInstance().roomValueListener != null){
            AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).removeEventListener(AppSession.getInstance().roomValueListener);
        }
        if(AppSession.getInstance().chatChildListener != null){
            AppSession.getInstance().databaseRoot.child(chatRoom).child(AppSession.getInstance().chatRoomID).removeEventListener(AppSession.getInstance().chatChildListener);
        }
        if(AppSession.getInstance().enemyValueListener != null){
            if(AppSession.getInstance().hostFlag == 1){
                AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).child("misafirYanlisCvp").removeEventListener(AppSession.getInstance().enemyValueListener);
            }else {
                AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).child("evSahibiYanlisCvp").removeEventListener(AppSession.getInstance().enemyValueListener);
            }
        }

        if(sound4 != null){
            sound4.stop();
            sound4.release();
            sound4 = null;
        }
        // Removing the whole room node also removes siraEvSahibinde and evSahibiKazandi. A room
        // listener still attached on the other client then receives a missing room and leaves.
        AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).removeValue();
        cancelCountDownTimer2();
        cancelCountDownTimer();
        cancelCountdown();
        cancelCountDownTimer4();
        AppSession.getInstance().messages.clear();
        AppSession.getInstance().databaseRoot.child(chatRoom).child(AppSession.getInstance().chatRoomID).removeValue();
    }
    /**
     * Watches the winner flag, the one field every ending writes. The host reads 1 as a win and 0
     * as a loss, the guest reads them the other way round, and other values are ignored. Because
     * both sides listen, a flag written by timeout, forfeit, a found word or a sixth error sends
     * both clients to their result screens.
     */
    void enemyWinValueListener(){
        if(AppSession.getInstance().enemyWinListener != null){
            AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).child("evSahibiKazandi").removeEventListener(AppSession.getInstance().enemyWinListener);
        }
        AppSession.getInstance().enemyWinListener = new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {
                Log.w("ake", "loadPost:onCancelled", error.toException());
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists()) {
                    // getValue(Integer.class) is unboxed into an int, so the field is expected to
                    // hold a number.
                    int y = dataSnapshot.getValue(Integer.class);
                    if(AppSession.getInstance().hostFlag == 1){
                        if(y==1){
                            finishWinGame();
                        }else if(y==0){
                            finishLoseGame();
                        }
                    }else {
                        if(y==0){
                            finishWinGame();
                        }else if(y==1){
                            finishLoseGame();
                        }
                    }
                }
            }
        };
        AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).child("evSahibiKazandi").addValueEventListener(AppSession.getInstance().enemyWinListener);
    };

    /**
     * languageCode 0 selects Turkish resources; any other value selects English.
     */
    void setLanguage(){
        if(AppSession.getInstance().languageCode == 0) {
            AppSession.getInstance().setLocale("tr", getResources());
        }else {
            AppSession.getInstance().setLocale("en", getResources());
        }
    }
    /**
     * 3 is the stored default and means no choice has been made yet. In that case the device
     * language decides (tr gives 0, anything else 1), and the result is saved so this branch runs
     * only once.
     */
    void loadLanguagePref(){
        if(AppSession.getInstance().preferences == null){
            AppSession.getInstance().preferences = getSharedPreferences("myPref", MODE_PRIVATE);
        }
        AppSession.getInstance().languageCode = AppSession.getInstance().preferences.getInt("languageCode", 3);
        if (AppSession.getInstance().languageCode == null) {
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
        if (AppSession.getInstance().languageCode == 3) {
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
     * Rebuilds the view lists from scratch, so calling it again does not duplicate entries. The
     * slot ids cover two rows of ten and the keyboard uses 29 buttons in Turkish order. Only as
     * many buttons as the active alphabet has letters are labelled and made visible.
     */
    public void createButtons(){
        txtAz.clear();
        imageAZ.clear();
        myTxtButtons.clear();
        myTxtViews.clear();
        // ids and ids1 are parallel: index k gives both the cover image and the text of slot k,
        // first row 0 to 9, second row 10 to 19.
        final int[] ids = {R.id.multi_Image11, R.id.multi_Image12, R.id.multi_Image13,R.id.multi_Image14,R.id.multi_Image15,R.id.multi_Image16,R.id.multi_Image17,R.id.multi_Image18,R.id.multi_Image19,R.id.multi_Image110,
                R.id.multi_Image21,R.id.multi_Image22,R.id.multi_Image23,R.id.multi_Image24,R.id.multi_Image25,R.id.multi_Image26,R.id.multi_Image27,R.id.multi_Image28,R.id.multi_Image29,R.id.multi_Image210};
        final int[] ids1 = { R.id.multi_h11, R.id.multi_h12, R.id.multi_h13,R.id.multi_h14,R.id.multi_h15,R.id.multi_h16,R.id.multi_h17,R.id.multi_h18,R.id.multi_h19,R.id.multi_h110,
                R.id.multi_h21,R.id.multi_h22,R.id.multi_h23,R.id.multi_h24,R.id.multi_h25,R.id.multi_h26,R.id.multi_h27,R.id.multi_h28,R.id.multi_h29,R.id.multi_h210};
        for(int k=0;k<ids.length;k++ ) {
            TextView t = findViewById(ids1[k]);
            txtAz.add(t);
            ImageView i = findViewById(ids[k]);
            imageAZ.add(i);
        }

        final int[] ids2 = {R.id.btn_A,R.id.btn_B, R.id.btn_C, R.id.btn_Ç, R.id.btn_D ,R.id.btn_E,R.id.btn_F,R.id.btn_G,R.id.btn_Ğ ,R.id.btn_H,R.id.btn_I,R.id.btn_İ,R.id.btn_J,R.id.btn_K,R.id.btn_L,R.id.btn_M,R.id.btn_N,R.id.btn_O,R.id.btn_Ö,R.id.btn_P,R.id.btn_R,R.id.btn_S,R.id.btn_Ş,R.id.btn_T,R.id.btn_U,R.id.btn_Ü,R.id.btn_V,R.id.btn_Y,R.id.btn_Z};
        for(int k=0;k<ids2.length;k++ ) {
            ImageButton b = findViewById(ids2[k]);
            b.setOnClickListener(this);
            // The tag is the button's index into both myTxtButtons and myTxtViews.
            b.setTag(k);
            myTxtButtons.add(b);
        }

        final int[] ids3 = {R.id.txt_A, R.id.txt_B, R.id.txt_C, R.id.txt_Ç, R.id.txt_D ,R.id.txt_E,R.id.txt_F,R.id.txt_G,R.id.txt_Ğ ,R.id.txt_H,R.id.txt_I,R.id.txt_İ,R.id.txt_J,R.id.txt_K,R.id.txt_L,R.id.txt_M,R.id.txt_N,R.id.txt_O,R.id.txt_Ö,R.id.txt_P,R.id.txt_R,R.id.txt_S,R.id.txt_Ş,R.id.txt_T,R.id.txt_U,R.id.txt_Ü,R.id.txt_V,R.id.txt_Y,R.id.txt_Z};
        for(int k=0;k<ids3.length;k++ ) {

            TextView t = findViewById(ids3[k]);
            t.setTag(k);
            myTxtViews.add(t);

        }

        // Everything is hidden first, so in English mode buttons 26 to 28 stay invisible.
        for(int i = 0; i<myTxtButtons.size();i++){
            myTxtButtons.get(i).setVisibility(View.INVISIBLE);
            myTxtViews.get(i).setVisibility(View.INVISIBLE);
        };
        if(AppSession.getInstance().languageCode==0) {
            for(int i=0;i<turkishLetters.length;i++){
                myTxtViews.get(i).setText(turkishLetters[i]);
                myTxtButtons.get(i).setVisibility(View.VISIBLE);
                myTxtViews.get(i).setVisibility(View.VISIBLE);
            }
        }else{
            for(int i=0;i<englishLetters.length;i++){
                myTxtViews.get(i).setText(englishLetters[i]);
                myTxtButtons.get(i).setVisibility(View.VISIBLE);
                myTxtViews.get(i).setVisibility(View.VISIBLE);
            }
        }

    };

    /**
     * Fallback used when the monthly callable fails. It reads this user's entry on the board for
     * the current language, adds the points and writes the total back; nothing is written if the
     * entry does not exist. For example, 120 stored plus 50 gives 170, both in the database and in
     * AppSession.monthlyScore.
     */
    void addMonthlyScoreTable(int puan) {
        if(AppSession.getInstance().user == null){
            return;
        }else if(AppSession.getInstance().user.OnlineScore == null || AppSession.getInstance().user.FirebaseID == null){
            return;
        }
        AppSession.getInstance().databaseRoot.child("AylikPuanTablosu").child(String.valueOf(AppSession.getInstance().languageCode)).child(AppSession.getInstance().user.FirebaseID).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w("ake", "loadPost:onCancelled", databaseError.toException());
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists()) {
                    try {
                         // Conversion errors reported as IllegalStateException are logged, and the
                         // write is skipped.
                         int count = dataSnapshot.child("OnlineScore").getValue(int.class);
                         AppSession.getInstance().monthlyScore = count + puan;
                        Map<String, Object> map = new HashMap<>();
                        map.put("OnlineScore",AppSession.getInstance().monthlyScore);
                        AppSession.getInstance().databaseRoot.child("AylikPuanTablosu").child(String.valueOf(AppSession.getInstance().languageCode)).child(AppSession.getInstance().user.FirebaseID).updateChildren(map);

                    }catch (IllegalStateException e){
                        Log.d("alertError2", "Exception", e);
                    }

                }

            }
        });}

    /**
     * Shows the large opponent picture; tapping that picture calls hideProfile.
     */
    void showProfile(){
        buyukProfilImageBg.setVisibility(View.VISIBLE);
    }
    void hideProfile(){
        buyukProfilImageBg.setVisibility(View.GONE);
    }

    //Chat room id is built from both player ids, host first
    void setChatRoomID(){
        // Both clients therefore build the same key: with host h1 and guest g2, both use h1g2.
        String enemyID = AppSession.getInstance().enemy.EnemyFirebaseID;
        if (AppSession.getInstance().hostFlag == 1) {
            AppSession.getInstance().chatRoomID = AppSession.getInstance().currentUserId + enemyID;
        } else {
            AppSession.getInstance().chatRoomID = enemyID + AppSession.getInstance().currentUserId;
        }
    }

    /**
     * Sets up the board for the local side. It settles the room and chat nodes, then aborts with a
     * toast and cleanup if the own profile or the opponent's data is incomplete. Missing opponent
     * data also grants the pending score through awardScore; missing own data does not. Otherwise
     * it shows first names, unlocks every letter and gives the opening move to the host.
     */
    void startGame(){
        createButtons();


        if(AppSession.getInstance().isFriendGame){
            gameRoom = "FriendPlay";
            chatRoom = "TempMesajlasmalarFriendGame";
        }else {
            gameRoom = AppSession.getInstance().currentQueue;
            chatRoom = "TempMesajlasmalar";
        }

        // isVerified is set before finish() on every abort path, so onPause does not record a
        // forfeit as the screen closes.
        if(AppSession.getInstance().user == null){
            AppSession.getInstance().isVerified = true;
            Toast.makeText(this, getResources().getString(R.string.BağlantıKurulamadı), Toast.LENGTH_SHORT).show();
            cleanUpGameRoom();
            finish();
            return;
        }
        if(AppSession.getInstance().user.Username == null){
            AppSession.getInstance().isVerified = true;
            Toast.makeText(this, getResources().getString(R.string.BağlantıKurulamadı), Toast.LENGTH_SHORT).show();
            cleanUpGameRoom();
            finish();
            return;
        }
        if(AppSession.getInstance().user.PhotoUrl == null){
            AppSession.getInstance().isVerified = true;
            Toast.makeText(this, getResources().getString(R.string.BağlantıKurulamadı), Toast.LENGTH_SHORT).show();
            cleanUpGameRoom();
            finish();
            return;
        }

        if(AppSession.getInstance().enemy == null){
            AppSession.getInstance().isVerified = true;
            Toast.makeText(this, getResources().getString(R.string.BağlantıKurulamadı), Toast.LENGTH_SHORT).show();
            awardScore();
            cleanUpGameRoom();
            finish();
            return;
        }

        if(AppSession.getInstance().enemy.EnemyPhotoUrl == null){
            AppSession.getInstance().isVerified = true;
            Toast.makeText(this, getResources().getString(R.string.BağlantıKurulamadı), Toast.LENGTH_SHORT).show();
            awardScore();
            cleanUpGameRoom();
            finish();
            return;
        }
        if(AppSession.getInstance().enemy.EnemyFirebaseID == null){
            AppSession.getInstance().isVerified = true;
            Toast.makeText(this, getResources().getString(R.string.BağlantıKurulamadı), Toast.LENGTH_SHORT).show();
            awardScore();
            cleanUpGameRoom();
            finish();
            return;
        }
        if(AppSession.getInstance().user.PhotoUrl == null){
            AppSession.getInstance().isVerified = true;
            Toast.makeText(this, getResources().getString(R.string.BağlantıKurulamadı), Toast.LENGTH_SHORT).show();
            cleanUpGameRoom();
            finish();
            return;
        }

        setChatRoomID();

        // Only the first space-separated part is shown, so First Last becomes First. A name made
        // only of spaces splits into an empty array, and the full name is used instead.
        String[] myNameSurName = AppSession.getInstance().user.Username.split(" ");
        String[] enemyNameSurName = AppSession.getInstance().enemy.Enemyname.split(" ");

        if(myNameSurName.length > 0){
            userNamePlay.setText(myNameSurName[0].trim());
        }else {
            userNamePlay.setText(AppSession.getInstance().user.Username);
        }
        if(enemyNameSurName.length > 0){
            rakipNamePlay.setText(enemyNameSurName[0].trim());
        }else {
            rakipNamePlay.setText(AppSession.getInstance().enemy.Enemyname);
        }

        AppSession.getInstance().isPaused = true;
        isFinished = false;
        for(int i = 0;i<myTxtButtons.size();i++){
            myTxtButtons.get(i).setAlpha(1f);
            myTxtButtons.get(i).setEnabled(true);
            myTxtButtons.get(i).setClickable(true);
        }

        // hostFlag 0 is the guest, who waits with controls locked; the host moves first with
        // everything enabled.
        if(AppSession.getInstance().hostFlag == 0){
        tahminEtBtn.setEnabled(false);
        tahminEtBtn.setAlpha(0.5f);
        jokerKullanBtn.setEnabled(false);
        jokerKullanBtn.setAlpha(0.5f);
        userAdam.setAlpha(0.4f);
        rakipAdam.setAlpha(1f);
        klavye.setAlpha(0.4f);
        for(int x=0;x<29;x++) {
            myTxtButtons.get(x).setEnabled(false);
        }

    }else {
        tahminEtBtn.setEnabled(true);
        tahminEtBtn.setAlpha(1f);
            jokerKullanBtn.setEnabled(true);
            jokerKullanBtn.setAlpha(1f);
            userAdam.setAlpha(1f);
            rakipAdam.setAlpha(0.4f);
            for(int x=0;x<29;x++) {
                myTxtButtons.get(x).setEnabled(true);
            }
        klavye.setAlpha(1f);

    }
        // In the quickplayQueue250 room the vowels start dimmed. The letter handlers refuse them
        // until a final guess, and confirming the guess undims them.
        if(AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayQueue250)){
            dimUnusedLetters();
        }

    }
    /**
     * Closes the soft keyboard for the given view, then re-applies immersive mode.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        hideSystemUI();
    }
    /**
     * Sticky immersive full screen: the bars hide again after a swipe reveals them.
     * onWindowFocusChanged re-applies this whenever focus returns.
     */
    private void hideSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // Hide the nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // Hide the status bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUI();
        }

    }
    /**
     * Watches the client's connection flag. A false value starts a one-second timer that abandons
     * the match with a toast, and a later true value cancels it through cancelCountdown.
     * listenGameRoom registers it once the room is ready.
     */
    void checkConnection(){
        connectedListener = FirebaseDatabase.getInstance().getReference(".info/connected").addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {
                System.err.println("Listener was cancelled");
            }
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists()){
                    // This local hides the connected field; the field is set separately in the
                    // branch below.
                    boolean connected = dataSnapshot.getValue(Boolean.class);
                    if (connected) {
                        cancelCountdown();
                    } else {
                        System.out.println("not connected");
                        MultiplayActivity.this.connected = false;
                        // Total and tick are both 1000 ms, so the only effect is onFinish after
                        // one second.
                        disconnectTimer = new CountDownTimer(1000, 1000) {
                            @Override
                            public void onTick(long l) {
                                long leftSeconds = l / 1000;
                            }

                            @Override
                            public void onFinish() {
                                isFinished = true;
                                Toast.makeText(MultiplayActivity.this, getResources().getString(R.string.internetKontrol), Toast.LENGTH_LONG).show();
                                cleanUpGameRoom();
                                finish();
                            }
                        };
                        disconnectTimer.start();
                    }}else {
                    System.out.println("not connected");
                }
            }
        });

    }
    /**
     * Report path from the complaint dialog. It hides the opponent's identity locally and blocks
     * them, then copies the whole chat node into a new report under the reported player's id,
     * together with both names and ids. The copy is skipped if no chat exists or if the opponent's
     * name or id is missing.
     */
    void reportEnemy(){
        sikayetEtBtn.setVisibility(View.INVISIBLE);
        new SweetAlertDialog(MultiplayActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(getResources().getString(R.string.sikayettiletildi)).setContentText("")
                .show();
        rakipNamePlay.setText(getResources().getString(R.string.Guest));
        rakipProfileImage.setImageResource(R.drawable.kayit_ol_man);
        // Setting enemyBlocked here makes the switch and the profile taps do nothing for the rest
        // of the game.
        disableEnemy();
        enemyBlocked = true;
        aSwitch.setClickable(false);
        aSwitch.setChecked(false);
        hideProfile();
        addEnemyToBlockListSilently();
        AppSession.getInstance().databaseRoot.child(chatRoom).child(AppSession.getInstance().chatRoomID).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists()){
                    if(AppSession.getInstance().enemy == null){
                        return;
                    }else if(AppSession.getInstance().enemy.Enemyname == null || AppSession.getInstance().enemy.EnemyFirebaseID == null){
                        return;
                    }
                    Map<String,Object> map = new HashMap<>();
                    // The chat node's full value goes into the report unchanged, under the
                    // Mesajlar key.
                    map.put("Mesajlar",dataSnapshot.getValue());
                    map.put("Şikayet Eden ID",AppSession.getInstance().currentUserId);
                    map.put("Şikayet Eden İsim",AppSession.getInstance().user.Username);
                    map.put("Şikayet Edilen İsim",AppSession.getInstance().enemy.Enemyname);
                    map.put("Şikayet Edilen ID",AppSession.getInstance().enemy.EnemyFirebaseID);
                    AppSession.getInstance().databaseRoot.child("OyunIciSohbetlerSikayetler").child(AppSession.getInstance().enemy.EnemyFirebaseID).push().setValue(map);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    void disableEnemy(){
        chatList.setVisibility(View.INVISIBLE);
        gonderTxt.setAlpha(0f);
        gonderTxt.setEnabled(false);
        chatField.setEnabled(false);
        chatField.setVisibility(View.INVISIBLE);
    }
    /**
     * Single entry point for every button. After the 100 ms debounce, the send, report, guess,
     * joker, back and chat-area ids are handled directly, and any other id is tried against the
     * letter buttons.
     */
    @Override
    public void onClick(View view) {

        if (SystemClock.elapsedRealtime() - lastClickTime < 100){
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        switch (view.getId()) {
            case R.id.multi_gonderTxt:
                if(AppSession.getInstance().isListVisible == true && AppSession.getInstance().isScoredMode == true){
                sendMessage();}

                break;

            case R.id.sikayetEtBtn:

                SweetAlertDialog builderKaraListe = new SweetAlertDialog(MultiplayActivity.this, SweetAlertDialog.WARNING_TYPE);
                builderKaraListe.setTitleText(getResources().getString(R.string.rakibiSikayetEdiyosunuz))
                        .setContentText(getResources().getString(R.string.sikayetinSebebiNedir) + "\n")
                        .setConfirmText(getResources().getString(R.string.KufurluSohbet))
                        .setCancelText(getResources().getString(R.string.uyeyiEngelle))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {
                                Log.d("şikayet", "Küfürlü Sohbet");
                                dialog.dismiss();
                                reportEnemy();
                                dialog.dismissWithAnimation();
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {
                                addEnemyToBlockList();
                                hideProfile();
                                Log.d("şikayet", "Üyeyi Engelle!");
                                dialog.dismissWithAnimation();
                            }
                        })
                        .show();
                break;

            // Final guess. After confirmation the player keeps the turn with a fresh full clock,
            // and any wrong letter loses at once. Both clients learn about the guess because
            // siraEvSahibinde becomes 2.
            case R.id.multi_tahminEtBtn:
                String line1 = getResources().getString(R.string.Hatalıharfseçersenizkaybedersiniz);
                String line2 = getResources().getString(R.string.Saniye30içindekelimeyibulmalısınız);
                // line3 is built from turnSeconds in the chosen language, for example 30 seconds.
                String line3 ;
                if(AppSession.getInstance().languageCode == 0){
                   line3 = String.valueOf(AppSession.getInstance().turnSeconds) + " Saniye içinde kelimeyi bulmalısınız\n";
                }else {
                    line3 = "You should find the word in " + String.valueOf(AppSession.getInstance().turnSeconds) + " seconds\n";
                }
                SweetAlertDialog tahminDialog = new SweetAlertDialog(MultiplayActivity.this, SweetAlertDialog.NORMAL_TYPE);
                tahminDialog.setTitleText(getResources().getString(R.string.Hatalıharfseçersenizkaybedersiniz))
                        .setContentText(line3)
                        .setConfirmText(getResources().getString(R.string.TahminEt))
                        .setCancelText(getResources().getString(R.string.GeriDön))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {
                                dialog.dismiss();
                                startCountDown();
                                tahminEtBtn.setAlpha(0.5f);
                                tahminEtBtn.setEnabled(false);
                                jokerKullanBtn.setEnabled(false);
                                jokerKullanBtn.setAlpha(0.5f);
                                AppSession.getInstance().isFinalGuess = true;
                                // Number of letters already open when the guess begins;
                                // finishWinGame uses it for the few-letters counter.
                                drawnCount = currentCount;
                                if (AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayQueue250)) {
                                    returnToPreviousAlphas();
                                }
                                Map<String, Object> map = new HashMap<>();
                                // Value 2 tells both checkTurn listeners that a final guess is
                                // running: both hide their turn markers and play the final-guess
                                // sound.
                                map.put("siraEvSahibinde",2);
                                AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).updateChildren(map);
                                dialog.dismissWithAnimation();
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {
                                dialog.dismissWithAnimation();
                            }
                        }).show();
                break;
            // The joker button is dimmed at once. If userInfo or JokerSayisi is missing, the
            // handler returns and the button stays off.
            case R.id.multi_jokerKullanBtn:
                jokerKullanBtn.setEnabled(false);
                jokerKullanBtn.setAlpha(0.4f);
                    if (AppSession.getInstance().userInfo == null) {
                        return;
                    }
                    if (AppSession.getInstance().userInfo.JokerSayisi == null) {
                        return;
                    }
                if(!jokerUsed) {
                    SweetAlertDialog jokerDialog = new SweetAlertDialog(MultiplayActivity.this, SweetAlertDialog.WARNING_TYPE);
                    jokerDialog.setTitleText(getResources().getString(R.string.harfsatinalmakistiyormusunuz))
                            .setContentText(getResources().getString(R.string.mevcuthakkiniz) + " " + AppSession.getInstance().userInfo.JokerSayisi + "\n")
                            .setConfirmText(getResources().getString(R.string.Evet))
                            .setCancelText(getResources().getString(R.string.Hayır))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog dialog) {
                                    // Spending goes through reduceJoker, which reveals a letter
                                    // and ends the turn through driver. setUnclickable first stops
                                    // the clock and locks input while the call runs.
                                    jokerUsed = true;
                                    jokerKullanBtn.setEnabled(true);
                                    if (AppSession.getInstance().userInfo.JokerSayisi > 0) {
                                        dialog.dismiss();
                                        setUnclickable();
                                        reduceJoker();
                                    } else {
                                        jokerKullanBtn.setEnabled(false);
                                        SweetAlertDialog jokerUyariDialog = new SweetAlertDialog(MultiplayActivity.this, SweetAlertDialog.ERROR_TYPE);
                                        jokerUyariDialog.setTitleText(getResources().getString(R.string.jokerinizKalmadi))
                                                .setContentText("").show();
                                    }
                                    dialog.dismissWithAnimation();
                                }
                            })
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog dialog) {
                                    jokerKullanBtn.setEnabled(true);
                                    dialog.dismissWithAnimation();
                                }
                            }).show();
                }else {
                    SweetAlertDialog jokerUyariDialog = new SweetAlertDialog(MultiplayActivity.this, SweetAlertDialog.ERROR_TYPE);
                    jokerUyariDialog.setTitleText(getResources().getString(R.string.heroyundaenfazla1kerekullanabilirisiniz))
                            .setContentText("").show();
                    jokerKullanBtn.setEnabled(true);
                }
                break;
            case R.id.multi_recyclerChat:
                if(isGuest == true){
                    Toast.makeText(this, getResources().getString(R.string.sohbetIcinUyeOlunuz), Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!isVerified) {
                    Toast.makeText(this, getResources().getString(R.string.hesabiDogrulamamisUyeler), Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            // Leaving through the button: isVerified is set first so onPause does not write a
            // second forfeit, then the opponent's win is written. The result screen follows from
            // enemyWinListener.
            case R.id.multi_backBtn:
                SweetAlertDialog builder = new SweetAlertDialog(MultiplayActivity.this, SweetAlertDialog.WARNING_TYPE);
                builder.setTitleText(getResources().getString(R.string.OyundanÇıkmakÜzeresiniz))
                        .setContentText(getResources().getString(R.string.Online10puankaybetmeyikabulediyormusunuz))
                        .setConfirmText(getResources().getString(R.string.EvetOyunuTerket))
                        .setCancelText(getResources().getString(R.string.HayırOyunaDevamEt))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {
                                dialog.dismiss();
                                AppSession.getInstance().isVerified = true;
                                if(AppSession.getInstance().hostFlag == 1){
                                    Map<String,Object> map = new HashMap<>();
                                    map.put("evSahibiKazandi",0);
                                    AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).updateChildren(map);
                                }else {
                                    Map<String,Object> map = new HashMap<>();
                                    map.put("evSahibiKazandi",1);
                                    AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).updateChildren(map);
                                }

                                dialog.dismissWithAnimation();
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {
                                dialog.dismissWithAnimation();
                            }
                        }).show();
                break;
            case R.id.chatBg:
                if(isGuest == true){
                    Toast.makeText(this, getResources().getString(R.string.sohbetIcinUyeOlunuz), Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!isVerified) {
                    Toast.makeText(this, getResources().getString(R.string.hesabiDogrulamamisUyeler), Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            //Alphabet buttons
            default:
                // The letter buttons are positional. In Turkish each id gives its own letter; in
                // English the button at index i gives englishLetters[i], so btn_Ç means D and
                // btn_Ş means W. In quickplayQueue250, vowel positions are refused until a final
                // guess.
                switch (view.getId()) {
                    case R.id.btn_A: {
                        // The vowel check runs before disableButton, so a refused vowel stays
                        // available for the final guess.
                        if(AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayQueue250)){
                            if(AppSession.getInstance().isFinalGuess == false){
                                Toast.makeText(MultiplayActivity.this, getResources().getString(R.string.Buodadasesliharfsecemezsiniz), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        selectedLetter = "A";
                        disableButton(myTxtButtons.get(0), myTxtViews.get(0));
                        driver();
                        break;
                    }
                    case R.id.btn_B: {
                        selectedLetter = "B";
                        disableButton(myTxtButtons.get(1), myTxtViews.get(1));
                        driver();
                        break;
                    }
                    case R.id.btn_C: {
                        selectedLetter = "C";
                        disableButton(myTxtButtons.get(2), myTxtViews.get(2));
                        driver();
                        break;
                    }
                    case R.id.btn_Ç: {
                        if(AppSession.getInstance().languageCode==0) {
                            selectedLetter = "Ç";
                        }else {
                            selectedLetter = "D";
                        }
                        disableButton(myTxtButtons.get(3), myTxtViews.get(3));
                        driver();
                        break;
                    }
                    case R.id.btn_D: {
                        if(AppSession.getInstance().languageCode==0) {
                            selectedLetter = "D";
                        }else {
                            // In English this position holds E, a vowel, so the check applies in
                            // this branch and not in the Turkish one.
                            selectedLetter = "E";
                            if(AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayQueue250)){
                                if(AppSession.getInstance().isFinalGuess == false){
                                    Toast.makeText(MultiplayActivity.this, getResources().getString(R.string.Buodadasesliharfsecemezsiniz), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }
                        disableButton(myTxtButtons.get(4), myTxtViews.get(4));
                        driver();
                        break;
                    }
                    case R.id.btn_E: {
                        if(AppSession.getInstance().languageCode==0) {
                            selectedLetter = "E";
                            if(AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayQueue250)){
                                if(AppSession.getInstance().isFinalGuess == false){
                                    Toast.makeText(MultiplayActivity.this, getResources().getString(R.string.Buodadasesliharfsecemezsiniz), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }else {
                            selectedLetter = "F";
                        }
                        disableButton(myTxtButtons.get(5), myTxtViews.get(5));
                        driver();
                        break;
                    }
                    case R.id.btn_F: {
                        if(AppSession.getInstance().languageCode==0) {
                            selectedLetter = "F";
                        }else {
                            selectedLetter = "G";
                        }

                        disableButton(myTxtButtons.get(6), myTxtViews.get(6));
                        driver();
                        break;
                    }
                    case R.id.btn_G: {
                        if(AppSession.getInstance().languageCode==0) {
                            selectedLetter = "G";
                        }else {
                            selectedLetter = "H";
                        }
                        disableButton(myTxtButtons.get(7), myTxtViews.get(7));
                        driver();
                        break;
                    }
                    case R.id.btn_Ğ: {
                        if(AppSession.getInstance().languageCode==0) {
                            selectedLetter = "Ğ";
                        }else {
                            selectedLetter = "I";
                            if(AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayQueue250)){
                                if(AppSession.getInstance().isFinalGuess == false){
                                    Toast.makeText(MultiplayActivity.this, getResources().getString(R.string.Buodadasesliharfsecemezsiniz), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }
                        disableButton(myTxtButtons.get(8), myTxtViews.get(8));
                        driver();
                        break;
                    }
                    case R.id.btn_H: {
                        if(AppSession.getInstance().languageCode==0) {
                            selectedLetter = "H";
                        }else {
                            selectedLetter = "J";
                        }
                        disableButton(myTxtButtons.get(9), myTxtViews.get(9));
                        driver();
                        break;
                    }
                    case R.id.btn_I: {
                        if(AppSession.getInstance().languageCode==0) {
                            selectedLetter = "I";
                            if(AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayQueue250)){
                                if(AppSession.getInstance().isFinalGuess == false){
                                    Toast.makeText(MultiplayActivity.this, getResources().getString(R.string.Buodadasesliharfsecemezsiniz), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }else {
                            selectedLetter = "K";
                        }
                        disableButton(myTxtButtons.get(10), myTxtViews.get(10));
                        driver();
                        break;
                    }
                    case R.id.btn_İ: {
                        if(AppSession.getInstance().languageCode==0) {
                            selectedLetter = "İ";
                            if(AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayQueue250)){
                                if(AppSession.getInstance().isFinalGuess == false){
                                    Toast.makeText(MultiplayActivity.this, getResources().getString(R.string.Buodadasesliharfsecemezsiniz), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }else {
                            selectedLetter = "L";
                        }
                        disableButton(myTxtButtons.get(11), myTxtViews.get(11));
                        driver();
                        break;
                    }
                    case R.id.btn_J: {
                        if(AppSession.getInstance().languageCode==0) {
                            selectedLetter = "J";
                        }else {
                            selectedLetter = "M";
                        }
                        disableButton(myTxtButtons.get(12), myTxtViews.get(12));
                        driver();
                        break;
                    }
                    case R.id.btn_K: {
                        if(AppSession.getInstance().languageCode==0) {
                            selectedLetter = "K";
                        }else {
                            selectedLetter = "N";
                        }
                        disableButton(myTxtButtons.get(13), myTxtViews.get(13));
                        driver();
                        break;
                    }
                    case R.id.btn_L: {
                        if(AppSession.getInstance().languageCode==0) {
                            selectedLetter = "L";
                        }else {
                            selectedLetter = "O";
                            if(AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayQueue250)){
                                if(AppSession.getInstance().isFinalGuess == false){
                                    Toast.makeText(MultiplayActivity.this, getResources().getString(R.string.Buodadasesliharfsecemezsiniz), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }
                        disableButton(myTxtButtons.get(14), myTxtViews.get(14));
                        driver();
                        break;
                    }
                    case R.id.btn_M: {
                        if(AppSession.getInstance().languageCode==0) {
                            selectedLetter = "M";
                        }else {
                            selectedLetter = "P";
                        }
                        disableButton(myTxtButtons.get(15), myTxtViews.get(15));
                        driver();
                        break;
                    }
                    case R.id.btn_N: {
                        if(AppSession.getInstance().languageCode==0) {
                            selectedLetter = "N";
                        }else {
                            selectedLetter = "Q";
                        }
                        disableButton(myTxtButtons.get(16), myTxtViews.get(16));
                        driver();
                        break;
                    }
                    case R.id.btn_O: {
                        if(AppSession.getInstance().languageCode==0) {
                            selectedLetter = "O";
                            if(AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayQueue250)){
                                if(AppSession.getInstance().isFinalGuess == false){
                                    Toast.makeText(MultiplayActivity.this, getResources().getString(R.string.Buodadasesliharfsecemezsiniz), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }else {
                            selectedLetter = "R";
                        }
                        disableButton(myTxtButtons.get(17), myTxtViews.get(17));
                        driver();
                        break;
                    }
                    case R.id.btn_Ö: {
                        if(AppSession.getInstance().languageCode==0) {
                            selectedLetter = "Ö";
                            if(AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayQueue250)){
                                if(AppSession.getInstance().isFinalGuess == false){
                                    Toast.makeText(MultiplayActivity.this, getResources().getString(R.string.Buodadasesliharfsecemezsiniz), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }else {
                            selectedLetter = "S";
                        }

                        disableButton(myTxtButtons.get(18), myTxtViews.get(18));
                        driver();
                        break;
                    }
                    case R.id.btn_P: {
                        if(AppSession.getInstance().languageCode==0) {
                            selectedLetter = "P";
                        }else {
                            selectedLetter = "T";
                        }
                        disableButton(myTxtButtons.get(19), myTxtViews.get(19));
                        driver();
                        break;
                    }
                    case R.id.btn_R: {
                        if(AppSession.getInstance().languageCode==0) {
                            selectedLetter = "R";
                        }else {
                            selectedLetter = "U";
                            if(AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayQueue250)){
                                if(AppSession.getInstance().isFinalGuess == false){
                                    Toast.makeText(MultiplayActivity.this, getResources().getString(R.string.Buodadasesliharfsecemezsiniz), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }
                        disableButton(myTxtButtons.get(20), myTxtViews.get(20));
                        driver();
                        break;
                    }
                    case R.id.btn_S: {
                        if(AppSession.getInstance().languageCode==0) {
                            selectedLetter = "S";
                        }else {
                            selectedLetter = "V";
                        }
                        disableButton(myTxtButtons.get(21), myTxtViews.get(21));
                        driver();
                        break;
                    }
                    case R.id.btn_Ş: {
                        if(AppSession.getInstance().languageCode==0) {
                            selectedLetter = "Ş";
                        }else {
                            selectedLetter = "W";
                        }
                        disableButton(myTxtButtons.get(22), myTxtViews.get(22));
                        driver();
                        break;
                    }
                    case R.id.btn_T: {
                        if(AppSession.getInstance().languageCode==0) {
                            selectedLetter = "T";
                        }else {
                            selectedLetter = "X";
                        }
                        disableButton(myTxtButtons.get(23), myTxtViews.get(23));
                        driver();
                        break;
                    }
                    case R.id.btn_U: {
                        if(AppSession.getInstance().languageCode==0) {
                            selectedLetter = "U";
                            if(AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayQueue250)){
                                if(AppSession.getInstance().isFinalGuess == false){
                                    Toast.makeText(MultiplayActivity.this, getResources().getString(R.string.Buodadasesliharfsecemezsiniz), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }else {
                            selectedLetter = "Y";
                        }
                        disableButton(myTxtButtons.get(24), myTxtViews.get(24));
                        driver();
                        break;
                    }
                    case R.id.btn_Ü: {
                        if(AppSession.getInstance().languageCode==0) {
                            selectedLetter = "Ü";
                            if(AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayQueue250)){
                                if(AppSession.getInstance().isFinalGuess == false){
                                    Toast.makeText(MultiplayActivity.this, getResources().getString(R.string.Buodadasesliharfsecemezsiniz), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }else {
                            selectedLetter = "Z";
                        }
                        disableButton(myTxtButtons.get(25), myTxtViews.get(25));
                        driver();
                        break;
                    }
                    // The V, Y and Z ids sit at indexes 26 to 28, which only the Turkish alphabet
                    // uses, so in English mode these cases do nothing.
                    case R.id.btn_V: {
                        if(AppSession.getInstance().languageCode==0) {
                            selectedLetter = "V";
                            disableButton(myTxtButtons.get(26), myTxtViews.get(26));
                            driver();
                        }
                        break;
                    }
                    case R.id.btn_Y: {
                        if(AppSession.getInstance().languageCode==0) {
                            selectedLetter = "Y";
                            disableButton(myTxtButtons.get(27), myTxtViews.get(27));
                            driver();
                        }
                        break;
                    }
                    case R.id.btn_Z: {
                        if(AppSession.getInstance().languageCode==0) {
                            selectedLetter = "Z";
                            disableButton(myTxtButtons.get(28), myTxtViews.get(28));
                            driver();
                        }
                        break;
                    }
                }
                break;
        }
    }
    /**
     * Posts the chat text unless it is empty or contains a blocked fragment. A blocked message
     * shows a warning dialog, and the text stays in the field. Each message is pushed as a new
     * child under the shared chat key, where listenChat on both clients receives it.
     */
    void sendMessage(){
        if(!chatField.getText().toString().equals("")){

            String inputedText = chatField.getText().toString();
            // Lowercasing uses the device's default locale.
            String lowerCaseText = inputedText.toLowerCase();
            for (int i = 0; i < profaneWords.length; i++) {
                if (lowerCaseText.contains(profaneWords[i])) {
                    SweetAlertDialog builder = new SweetAlertDialog(MultiplayActivity.this, SweetAlertDialog.WARNING_TYPE);
                    builder.setTitleText(getResources().getString(R.string.kufurBaslik))
                            .setContentText(getResources().getString(R.string.detayYazi)+ "\n")
                            .show();
                    return;
                }
            }
            String userName = AppSession.getInstance().user.Username;
            Messages messages = new Messages(userName,inputedText);
            AppSession.getInstance().databaseRoot.child(chatRoom).child(AppSession.getInstance().chatRoomID).push().setValue(messages);
            chatField.setText("");

        }
    }

    /**
     * Dims the vowel positions of the active alphabet. Only the alpha changes, so the buttons
     * still receive taps and the letter handlers do the refusing.
     */
    void dimUnusedLetters(){
        if(AppSession.getInstance().languageCode==0) {
            myTxtButtons.get(0).setAlpha(0.3f);
            myTxtViews.get(0).setAlpha(0.3f);
            myTxtButtons.get(5).setAlpha(0.3f);
            myTxtViews.get(5).setAlpha(0.3f);
            myTxtButtons.get(10).setAlpha(0.3f);
            myTxtViews.get(10).setAlpha(0.3f);
            myTxtButtons.get(11).setAlpha(0.3f);
            myTxtViews.get(11).setAlpha(0.3f);
            myTxtButtons.get(17).setAlpha(0.3f);
            myTxtViews.get(17).setAlpha(0.3f);
            myTxtButtons.get(18).setAlpha(0.3f);
            myTxtViews.get(18).setAlpha(0.3f);
            myTxtButtons.get(24).setAlpha(0.3f);
            myTxtViews.get(24).setAlpha(0.3f);
            myTxtButtons.get(25).setAlpha(0.3f);
            myTxtViews.get(25).setAlpha(0.3f);
        }else {
            myTxtButtons.get(0).setAlpha(0.3f);
            myTxtViews.get(0).setAlpha(0.3f);
            myTxtButtons.get(4).setAlpha(0.3f);
            myTxtViews.get(4).setAlpha(0.3f);
            myTxtButtons.get(8).setAlpha(0.3f);
            myTxtViews.get(8).setAlpha(0.3f);
            myTxtButtons.get(14).setAlpha(0.3f);
            myTxtViews.get(14).setAlpha(0.3f);
            myTxtButtons.get(20).setAlpha(0.3f);
            myTxtViews.get(20).setAlpha(0.3f);
        }
    }
    /**
     * Starts a fresh chat view. The local list is cleared, the server is told to delete the chat
     * node if this client disconnects, and a child listener appends each message. Firebase first
     * delivers existing children through onChildAdded, so earlier messages in this chat also
     * appear.
     */
    void listenChat(){
        AppSession.getInstance().messages.clear();
        chatList.getRecycledViewPool().clear();
        AppSession.getInstance().databaseRoot.child(chatRoom).child(AppSession.getInstance().chatRoomID).onDisconnect().removeValue();
        if(AppSession.getInstance().chatChildListener != null){
            AppSession.getInstance().databaseRoot.child(chatRoom).child(AppSession.getInstance().chatRoomID).removeEventListener(AppSession.getInstance().chatChildListener);
        }
        AppSession.getInstance().chatChildListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                if(dataSnapshot.exists()) {
                    if(chatList == null){
                        return;
                    }else if(dataSnapshot.child("userName").getValue(String.class) == null){
                        AppSession.getInstance().messages.clear();
                        chatList.getRecycledViewPool().clear();
                        return;
                    }else if(dataSnapshot.child("userMesaj").getValue(String.class) == null){
                        AppSession.getInstance().messages.clear();
                        chatList.getRecycledViewPool().clear();
                        return;
                    }
                    String userName = dataSnapshot.child("userName").getValue(String.class);
                    String message = dataSnapshot.child("userMesaj").getValue(String.class);
                    Messages messages2 = new Messages(userName, message);
                    AppSession.getInstance().messages.add(messages2);
                    // The adapter refresh and the scroll run on the UI thread, and the list
                    // scrolls to its last item so the newest message is visible.
                    MultiplayActivity.this.runOnUiThread(() -> {
                        //Call our adapter for displaying our chat
                        if (chatAdapter != null) {
                            if(AppSession.getInstance().messages == null || AppSession.getInstance().messages.isEmpty()){
                                return;
                            }
                                chatAdapter.refresh();
                                if (AppSession.getInstance().messages.size() > 0) {
                                    chatList.scrollToPosition(AppSession.getInstance().messages.size() - 1);
                                }
                        }else {
                            AppSession.getInstance().messages.clear();
                            chatList.getRecycledViewPool().clear();
                        }
                    });
                }else {
                    AppSession.getInstance().messages.clear();
                    chatList.getRecycledViewPool().clear();
                }
            }
            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {}
            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }
            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w("ake", "loadPost:onCancelled", databaseError.toException());
                AppSession.getInstance().messages.clear();
                chatList.getRecycledViewPool().clear();
            }
        };
        AppSession.getInstance().databaseRoot.child(chatRoom).child(AppSession.getInstance().chatRoomID).addChildEventListener(AppSession.getInstance().chatChildListener);
    }
    /**
     * Restores full alpha at the same indexes dimUnusedLetters dimmed. It is called when a final
     * guess starts in quickplayQueue250, where the vowels could not be picked before.
     */
    void returnToPreviousAlphas(){
        if(AppSession.getInstance().languageCode==0) {
            myTxtButtons.get(0).setAlpha(1f);
            myTxtViews.get(0).setAlpha(1f);
            myTxtButtons.get(5).setAlpha(1f);
            myTxtViews.get(5).setAlpha(1f);
            myTxtButtons.get(10).setAlpha(1f);
            myTxtViews.get(10).setAlpha(1f);
            myTxtButtons.get(11).setAlpha(1f);
            myTxtViews.get(11).setAlpha(1f);
            myTxtButtons.get(17).setAlpha(1f);
            myTxtViews.get(17).setAlpha(1f);
            myTxtButtons.get(18).setAlpha(1f);
            myTxtViews.get(18).setAlpha(1f);
            myTxtButtons.get(24).setAlpha(1f);
            myTxtViews.get(24).setAlpha(1f);
            myTxtButtons.get(25).setAlpha(1f);
            myTxtViews.get(25).setAlpha(1f);
        }else {
            myTxtButtons.get(0).setAlpha(1f);
            myTxtViews.get(0).setAlpha(1f);
            myTxtButtons.get(4).setAlpha(1f);
            myTxtViews.get(4).setAlpha(1f);
            myTxtButtons.get(8).setAlpha(1f);
            myTxtViews.get(8).setAlpha(1f);
            myTxtButtons.get(14).setAlpha(1f);
            myTxtViews.get(14).setAlpha(1f);
            myTxtButtons.get(20).setAlpha(1f);
            myTxtViews.get(20).setAlpha(1f);
        }
    }
    //Split the room word into letters, load its hint and fill the letter slots
    void getRoomWord(){
        Locale trLocale = new Locale("tr","TR");
        Locale enLocale = new Locale("en","US");
        // split("") yields one string per character; the loop below removes any empty entries it
        // can also produce.
        String[] letters = AppSession.getInstance().currentWord.split("");
        wordLetters.clear();
        wordLetters = new ArrayList<>(Arrays.asList(letters));
        for (int i = 0; i < wordLetters.size(); i++) {
            if (wordLetters.get(i).equals("")) {
                wordLetters.remove(i);
            }
        }
        hintTxt.setText("");
        AppSession.getInstance().currentHint = " ";
        AppSession.getInstance().currentInfo = "Bilgi yok.";
        List<String> hints = new ArrayList<>();
        List<String> infos = new ArrayList<>();
        hintCount = 0;
        int language = AppSession.getInstance().languageCode;
        // Word table choice. In Turkish, quickplayQueue250 and quick-play mode each have their own
        // table, and every other room, friend games included, uses TrKelimeler. In English, the
        // 250 and quick-play tables apply the same way, other matched queues use EnKelimeler, and
        // quickplayQueue50 and friend games keep the EnKelimeler default.
        String wordTable = "EnKelimeler";
        if (language == 0) {
            if (!AppSession.getInstance().isFriendGame) {
                if (AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayQueue250)) {
                    wordTable = "TrKelimeler250";
                } else if (!AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayQueue50) && AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayMode)) {
                    wordTable = "TrKelimeler10";
                } else {
                    wordTable = "TrKelimeler";
                }
            } else {
                wordTable = "TrKelimeler";
            }
        } else if (!AppSession.getInstance().isFriendGame) {
            if (AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayQueue250)) {
                wordTable = "EnKelimeler250";
            } else if (!AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayQueue50)) {
                if (AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayMode)) {
                    wordTable = "EnKelimeler10";
                } else {
                    wordTable = "EnKelimeler";
                }
            }
        }
        // Asynchronous lookup of every entry whose kelimeler equals the word. The slot filling
        // below runs without waiting for it.
        AppSession.getInstance().databaseRoot.child(wordTable).orderByChild("kelimeler").equalTo(AppSession.getInstance().currentWord)
                .addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w("ake", "loadPost:onCancelled", databaseError.toException());
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    for (DataSnapshot child : dataSnapshot.getChildren()) {
                        String hint = child.child("ipucu").getValue(String.class);
                        String info = child.child("bilgi").getValue(String.class);
                        // infos stays paired with hints; an entry with no info keeps the default text.
                        if (hint != null) {
                            hints.add(hint);
                            infos.add(info != null ? info : AppSession.getInstance().currentInfo);
                        }
                    }
                    hintCount = hints.size();
                    if (hintCount > 0) {
                        // One hint is picked at random, and the info at the same index goes into
                        // AppSession.currentInfo. With three hints, nextInt(3) returns 0, 1 or 2.
                        int index = new Random().nextInt(hintCount);
                        AppSession.getInstance().currentHint = hints.get(index);
                        AppSession.getInstance().currentInfo = infos.get(index);
                        if (AppSession.getInstance().languageCode == 0) {
                            hintTxt.setText("İpucu: " + AppSession.getInstance().currentHint);
                        } else {
                            hintTxt.setText("Hint: " + AppSession.getInstance().currentHint);
                        }
                    }
                }
            }
        });
        // A space makes the word a two-word entry: for AB CD, 5 characters give a wordCount of 4.
        for (int i = 0; i < wordLetters.size(); i++) {
            if (wordLetters.get(i).equals(" ")) {
                isTwoWords = true;
                wordCount = wordLetters.size() - 1;
            }
        }
        if (!isTwoWords) {
            wordCount = wordLetters.size();
            // Slot i is filled when some k ≥ i exists, that is, when i is below the word length. A
            // 5-letter word fills slots 0 to 4 and leaves slots 5 to 19 covered and empty.
            for (int i = 0; i < txtAz.size(); i++) {
                for (int k = 0; k < wordLetters.size(); k++) {
                    if (txtAz.get(i).getText().toString().equals("") && i <= k) {
                        txtAz.get(i).setText(wordLetters.get(i));
                        imageAZ.get(i).setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            for (int i = 0; i < txtAz.size(); i++) {
                for (int k = 0; k < wordLetters.size(); k++) {
                    // Reaching the space ends the first row. For AB CD the space is at index 2, so
                    // secondWordStart becomes 3 and the remaining letters go to the second row.
                    if (wordLetters.get(i).equals(" ")) {
                        secondWordStart = i + 1;
                        fillSecondWord();
                        return;
                    }
                    if (txtAz.get(i).getText().toString().equals("") && i <= k) {
                        txtAz.get(i).setText(wordLetters.get(i));
                        imageAZ.get(i).setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
    //The second word starts at the second row of letter slots
    void fillSecondWord(){
        for (int i = 10; i < txtAz.size(); i++) {
            for (int k = secondWordStart; k < wordLetters.size(); k++) {
                // Slot i takes letter secondWordStart + (i - 10). For AB CD with secondWordStart
                // 3, slot 10 gets C, slot 11 gets D, and slot 12 fails the length test because 2 <
                // 2 is false.
                if (txtAz.get(i).getText().toString().equals("") && i - 10 < wordLetters.size() - secondWordStart) {
                    txtAz.get(i).setText(wordLetters.get(k + i - 10));
                    imageAZ.get(i).setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * In quickplayQueue250, a letter revealed by a joker uses this instead of dimming, so the
     * matching button disappears rather than turning grey.
     */
    void hideMatchingButton(){
        for(int i=0;i<myTxtViews.size();i++){
            if(myTxtViews.get(i).getText().toString().equals(selectedLetter)){
                myTxtButtons.get(i).setVisibility(View.INVISIBLE);
                myTxtViews.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }
    //Check if the player is guest or not verified
    void updateChatListVisibility(){
        // Friend games ignore ranked mode. When chat is on, the literal names Misafir and Guest
        // count as guest accounts: chat is greyed, the switch is frozen off and isListVisible is
        // cleared. Other names get chat fully enabled. A missing user or username leaves the
        // controls unchanged.
        if(AppSession.getInstance().isFriendGame == true){
            if(!AppSession.getInstance().isListVisible){
                chatField.setAlpha(0.3f);
                gonderTxt.setAlpha(0.3f);
                gonderTxt.setEnabled(false);
                chatList.setAlpha(0.3f);
                chatField.setEnabled(false);
            }else {
                if(AppSession.getInstance().user == null){
                    return;
                }else if(AppSession.getInstance().user.Username == null){
                    return;
                }
                if(AppSession.getInstance().user.Username.equals("Misafir") || AppSession.getInstance().user.Username.equals("Guest")){
                    chatField.setAlpha(0.3f);
                    gonderTxt.setAlpha(0.3f);
                    gonderTxt.setEnabled(false);
                    chatList.setAlpha(0.3f);
                    isGuest = true;
                    AppSession.getInstance().isListVisible = false;
                    chatField.setEnabled(false);
                    aSwitch.setClickable(false);
                    aSwitch.setChecked(false);
                }else {
                    chatField.setAlpha(1f);
                    gonderTxt.setAlpha(1f);
                    gonderTxt.setEnabled(true);
                    chatList.setAlpha(1f);
                    isGuest = false;
                    isVerified = true;
                    chatField.setEnabled(true);
                }
            }
        }else {
            // Ranked matches lock the send button, the field and the switch without greying them.
            if(AppSession.getInstance().isRankedMode){
                gonderTxt.setEnabled(false);
                chatField.setEnabled(false);
                aSwitch.setEnabled(false);
            }else if(!AppSession.getInstance().isListVisible){
                chatField.setAlpha(0.3f);
                gonderTxt.setAlpha(0.3f);
                gonderTxt.setEnabled(false);
                chatList.setAlpha(0.3f);
                chatField.setEnabled(false);
            }else {
                if(AppSession.getInstance().user == null){
                    return;
                }else if(AppSession.getInstance().user.Username == null){
                    return;
                }
                if(AppSession.getInstance().user.Username.equals("Misafir") || AppSession.getInstance().user.Username.equals("Guest")){
                    chatField.setAlpha(0.3f);
                    gonderTxt.setAlpha(0.3f);
                    gonderTxt.setEnabled(false);
                    chatList.setAlpha(0.3f);
                    isGuest = true;
                    AppSession.getInstance().isListVisible = false;
                    chatField.setEnabled(false);
                    aSwitch.setClickable(false);
                    aSwitch.setChecked(false);
                }else {
                    chatField.setAlpha(1f);
                    gonderTxt.setAlpha(1f);
                    gonderTxt.setEnabled(true);
                    chatList.setAlpha(1f);
                    isGuest = false;
                    chatField.setEnabled(true);
                }
            }
        }

    }
    /**
     * Win exit. It marks the exit as allowed, tears down the room, opens the win screen and closes
     * this one. finish() only schedules the close, so the counter calls after it still run. A
     * two-word win is counted, and a final-guess win counts as a few-letters win when at most half
     * the letters were open.
     */
    void finishWinGame(){
        AppSession.getInstance().isVerified = true;
        cleanUpGameRoom();
        isFinished = true;
        Intent intent = new Intent(MultiplayActivity.this, MultiKazandiActivity.class);
        startActivity(intent);
        finish();
        if(isTwoWords && AppSession.getInstance().user != null && AppSession.getInstance().user.FirebaseID != null){
            addTwoWordWinsTable();
        }
        if(AppSession.getInstance().isFinalGuess && wordLetters != null && AppSession.getInstance().user != null && AppSession.getInstance().user.FirebaseID != null){
            int size = wordLetters.size();
            // For an 8-character word guessed with 3 letters open, 3 × 2 = 6 ≤ 8, so it counts;
            // with 5 open, 10 > 8, so it does not. The size includes the space of a two-word
            // entry.
            if(drawnCount * 2 <= size){
                addAzOnlineHintTable();
            }
        }
    }
    /**
     * Loss exit. It follows the same steps as finishWinGame but reports no counters, and it
     * releases the warning sound first.
     */
    void finishLoseGame(){
        if(sound4 != null){
            sound4.stop();
            sound4.release();
            sound4 = null;
        }
        AppSession.getInstance().isVerified = true;
        cleanUpGameRoom();
        isFinished = true;
        Intent intent = new Intent(MultiplayActivity.this, MultiKaybettiActivity.class);
        startActivity(intent);
        finish();
    }
    /**
     * Runs two checks, both requiring all four ids. The local block list shows whether this user
     * blocked the opponent; the server entry under the opponent's id shows whether the opponent
     * blocked this user. Either way the opponent is shown as a guest and chat with them is shut
     * off, with a different toast for each direction.
     */
    void checkEnemyInBlockList(){
        if(AppSession.getInstance().user != null && AppSession.getInstance().enemy != null
                && AppSession.getInstance().user.FirebaseID != null && AppSession.getInstance().enemy.EnemyFirebaseID != null){
                for(int i = 0; i<AppSession.getInstance().blackList.size();i++){
                    if(AppSession.getInstance().blackList.get(i).userFirebaseID.equals(AppSession.getInstance().enemy.EnemyFirebaseID)){
                        enemyBlocked = true;
                        rakipNamePlay.setText(getResources().getString(R.string.Guest));
                        rakipProfileImage.setImageResource(R.drawable.kayit_ol_man);
                        Toast.makeText(this, getResources().getString(R.string.karaListenizde), Toast.LENGTH_LONG).show();
                        disableEnemy();
                        aSwitch.setClickable(false);
                        aSwitch.setChecked(false);
                        sikayetEtBtn.setVisibility(View.INVISIBLE);
                        return;
                    }
                }
                // The path puts the opponent first, so this reads the opponent's list, laid out
                // the same way addEnemyToBlockListSilently writes the local user's list.
                AppSession.getInstance().databaseRoot.child("KaraListeYeni").child(AppSession.getInstance().enemy.EnemyFirebaseID).child(AppSession.getInstance().currentUserId).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Log.w("ake", "loadPost:onCancelled", databaseError.toException());
                    }

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if(dataSnapshot.exists()) {
                            enemyBlocked = true;
                            rakipNamePlay.setText(getResources().getString(R.string.Guest));
                            rakipProfileImage.setImageResource(R.drawable.kayit_ol_man);
                            Toast.makeText(MultiplayActivity.this, getResources().getString(R.string.karaListesinde), Toast.LENGTH_LONG).show();
                            disableEnemy();
                            aSwitch.setClickable(false);
                            aSwitch.setChecked(false);
                            sikayetEtBtn.setVisibility(View.INVISIBLE);

                        }else {
                            enemyBlocked = false;
                        }
                    }
                });
        }

    }
    /**
     * Shared teardown for every exit. It detaches this match's listeners, deletes the room and
     * chat nodes, stops all timers and empties the local message list. The paths are built from
     * gameRoom and chatRoom, so those must still name this match's nodes when it runs.
     */
    void cleanUpGameRoom() {
        if(AppSession.getInstance().turnListener != null){
            AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).child("siraEvSahibinde").removeEventListener(AppSession.getInstance().turnListener);
        }
        if(connectedListener != null){
            FirebaseDatabase.getInstance().getReference(".info/connected").removeEventListener(connectedListener);
        }
        if(AppSession.getInstance().enemyWinListener != null){
            AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).child("evSahibiKazandi").removeEventListener(AppSession.getInstance().enemyWinListener);
        }
        if(AppSession.getInstance().roomValueListener != null){
            AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).removeEventListener(AppSession.getInstance().roomValueListener);
        }
        if(AppSession.getInstance().chatChildListener != null){
            AppSession.getInstance().databaseRoot.child(chatRoom).child(AppSession.getInstance().chatRoomID).removeEventListener(AppSession.getInstance().chatChildListener);
        }
        if(roomListener != null){
            AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).removeEventListener(roomListener);
        }
        if(AppSession.getInstance().enemyValueListener != null){
           if(AppSession.getInstance().hostFlag == 1){
               AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).child("misafirYanlisCvp").removeEventListener(AppSession.getInstance().enemyValueListener);
           }else {
               AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).child("evSahibiYanlisCvp").removeEventListener(AppSession.getInstance().enemyValueListener);
           }

        }
        if(sound4 != null){
            sound4.stop();
            sound4.release();
            sound4 = null;
        }
        // Deleting the room is what the opponent's room listener sees as the match ending.
        AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).removeValue();
        cancelCountDownTimer2();
        cancelCountDownTimer();
        cancelCountdown();
        cancelCountDownTimer4();
        AppSession.getInstance().messages.clear();
        AppSession.getInstance().databaseRoot.child(chatRoom).child(AppSession.getInstance().chatRoomID).removeValue();
    }
    /**
     * Mirrors the opponent's wrong-guess count onto their figure and decides the sixth-error win.
     * The host watches misafirYanlisCvp and the guest watches evSahibiYanlisCvp, the field the
     * other side writes in updateMyErrorCount. At 6 or more the local side writes its own win,
     * drops the listener and shows the full figure. Values 0 to 5 map to images 1 to 6.
     */
    void compareErrorCount(){
        if(AppSession.getInstance().hostFlag == 1){
            if(AppSession.getInstance().enemyValueListener != null){
                AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).child("misafirYanlisCvp").removeEventListener(AppSession.getInstance().enemyValueListener);
            }
            AppSession.getInstance().enemyValueListener = new ValueEventListener() {
                @Override
                public void onCancelled(DatabaseError error) {
                    Log.w("ake", "loadPost:onCancelled", error.toException());
                }

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if(dataSnapshot.exists()) {
                        int y = dataSnapshot.getValue(Integer.class);
                        if(y >= 6){
                            Map<String,Object> map = new HashMap<>();
                            map.put("evSahibiKazandi",1);
                            AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).updateChildren(map);
                            if(AppSession.getInstance().enemyValueListener != null){
                                AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).child("misafirYanlisCvp").removeEventListener(AppSession.getInstance().enemyValueListener);
                            }
                            rakipAdam.setImageResource(R.drawable.multi_adam7);
                        }else if(y == 0){
                            rakipAdam.setImageResource(R.drawable.multi_adam1);
                        }else if(y == 1){
                            rakipAdam.setImageResource(R.drawable.multi_adam2);
                        }else if(y == 2){
                            rakipAdam.setImageResource(R.drawable.multi_adam3);
                        }else if(y == 3){
                            rakipAdam.setImageResource(R.drawable.multi_adam4);
                        }else if(y == 4){
                            rakipAdam.setImageResource(R.drawable.multi_adam5);
                        }else if(y == 5){
                            rakipAdam.setImageResource(R.drawable.multi_adam6);
                        }
                    }
                }
            };
            AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).child("misafirYanlisCvp").addValueEventListener(AppSession.getInstance().enemyValueListener);
        }else {
            if(AppSession.getInstance().enemyValueListener != null){
                AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).child("evSahibiYanlisCvp").removeEventListener(AppSession.getInstance().enemyValueListener);
            }
            AppSession.getInstance().enemyValueListener = new ValueEventListener() {
                @Override
                public void onCancelled(DatabaseError error) {
                    Log.w("ake", "loadPost:onCancelled", error.toException());
                }

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if(dataSnapshot.exists()) {
                        int y = dataSnapshot.getValue(Integer.class);
                        if(y >= 6){
                            Map<String,Object> map = new HashMap<>();
                            map.put("evSahibiKazandi",0);
                            AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).updateChildren(map);
                            if(AppSession.getInstance().enemyValueListener != null){
                                AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).child("evSahibiYanlisCvp").removeEventListener(AppSession.getInstance().enemyValueListener);
                            }
                            rakipAdam.setImageResource(R.drawable.multi_adam7);
                        }else if(y == 0){
                            rakipAdam.setImageResource(R.drawable.multi_adam1);
                        }else if(y == 1){
                            rakipAdam.setImageResource(R.drawable.multi_adam2);
                        }else if(y == 2){
                            rakipAdam.setImageResource(R.drawable.multi_adam3);
                        }else if(y == 3){
                            rakipAdam.setImageResource(R.drawable.multi_adam4);
                        }else if(y == 4){
                            rakipAdam.setImageResource(R.drawable.multi_adam5);
                        }else if(y == 5){
                            rakipAdam.setImageResource(R.drawable.multi_adam6);
                        }
                    }
                }
            };
            AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).child("evSahibiYanlisCvp").addValueEventListener(AppSession.getInstance().enemyValueListener);
        }
    };

    /**
     * Drives turns from siraEvSahibinde, which holds 1 while the host moves, 0 while the guest
     * moves and 2 during a final guess. When the value means its own turn, a side starts its clock
     * and shows its marker. When it means the opponent's turn, the side locks its controls and
     * resets the timer colour and warning sound. On 2 both markers hide, and only the waiting side
     * restarts the opponent watchdog.
     */
    void checkTurn(){
        if(AppSession.getInstance().isFriendGame == false){
            gameRoom = AppSession.getInstance().currentQueue;
        }else {
            gameRoom = "FriendPlay";
        }
        if(AppSession.getInstance().turnListener != null){
            AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).child("siraEvSahibinde").removeEventListener(AppSession.getInstance().turnListener);
        }
        AppSession.getInstance().turnListener = new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {
                Log.w("ake", "loadPost:onCancelled", error.toException());
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists()) {
                    int x = dataSnapshot.getValue(Integer.class);
                    if(AppSession.getInstance().hostFlag == 1){
                        if(x == 1){
                            myTurn = true;
                            if(AppSession.getInstance().isSoundOn == true) {
                                if(sound3 != null){
                                    sound3.start();
                                }
                            }
                            startCountDown();
                            maviYildiz.setVisibility(View.VISIBLE);
                            sarriYildiz.setVisibility(View.INVISIBLE);


                        }else if(x == 2){
                            maviYildiz.setVisibility(View.INVISIBLE);
                            sarriYildiz.setVisibility(View.INVISIBLE);
                            hintTxt.setText(getResources().getString(R.string.TahmindeBulunuluyor));
                            if(AppSession.getInstance().isSoundOn == true) {
                                if (sound2 != null) {
                                    sound2.start();
                                }
                            }
                            // The watchdog is restarted at full length to match the guesser's
                            // fresh clock. The guesser itself has myTurn true and runs only
                            // startCountDown.
                            cancelCountDownTimer2();
                            if(myTurn == false){
                                startCountDownTimer2();
                            }


                        }else {
                            maviYildiz.setVisibility(View.INVISIBLE);
                            sarriYildiz.setVisibility(View.VISIBLE);
                            tahminEtBtn.setEnabled(false);
                            tahminEtBtn.setAlpha(0.4f);
                            jokerKullanBtn.setEnabled(false);
                            jokerKullanBtn.setAlpha(0.5f);
                            userAdam.setAlpha(0.4f);
                            rakipAdam.setAlpha(1f);
                            sureTxt.setTextColor(getResources().getColor(R.color.white));
                            if(sound4 != null){
                                sound4.stop();
                                sound4.release();
                                sound4 = null;
                                // A fresh player, so the warning sounds again on the next turn.
                                sound4 = MediaPlayer.create(MultiplayActivity.this, R.raw.sureazaldi);
                            }
                            }
                        }



                    else {
                        if(x == 1){
                            maviYildiz.setVisibility(View.INVISIBLE);
                            sarriYildiz.setVisibility(View.VISIBLE);
                            tahminEtBtn.setEnabled(false);
                            tahminEtBtn.setAlpha(0.4f);
                            jokerKullanBtn.setEnabled(false);
                            jokerKullanBtn.setAlpha(0.5f);
                            userAdam.setAlpha(0.4f);
                            rakipAdam.setAlpha(1f);
                            sureTxt.setTextColor(getResources().getColor(R.color.white));
                            if(sound4 != null){
                                sound4.stop();
                                sound4.release();
                                sound4 = null;
                                // A fresh player, so the warning sounds again on the next turn.
                                sound4 = MediaPlayer.create(MultiplayActivity.this, R.raw.sureazaldi);
                            }
                        }else if(x == 2) {
                            maviYildiz.setVisibility(View.INVISIBLE);
                            sarriYildiz.setVisibility(View.INVISIBLE);
                            hintTxt.setText(getResources().getString(R.string.TahmindeBulunuluyor));
                            if(AppSession.getInstance().isSoundOn == true) {
                                if (sound2 != null) {
                                    sound2.start();
                                }
                            }
                            cancelCountDownTimer2();
                            if(myTurn == false){
                                startCountDownTimer2();
                            }

                        }else {
                            startCountDown();
                            maviYildiz.setVisibility(View.VISIBLE);
                            sarriYildiz.setVisibility(View.INVISIBLE);
                            if(AppSession.getInstance().isSoundOn == true) {
                                if (sound3 != null) {
                                    sound3.start();
                                }
                            }
                        }
                    }

                    }
            }
        };
        // A value listener also fires once with the current value, so the turn state is applied as
        // soon as the listener is registered.
        AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).child("siraEvSahibinde").addValueEventListener(AppSession.getInstance().turnListener);

    }
    /**
     * Cancels the disconnect grace timer. It is called when the connection returns and again
     * during teardown.
     */
    void cancelCountdown(){
        if(disconnectTimer != null){
            disconnectTimer.cancel();
            disconnectTimer = null;
        }

    }

    /**
     * Blocks the opponent without a confirmation dialog; reportEnemy uses it. It writes this
     * user's entry for the opponent (the reporting id, the opponent's name and a seconds
     * timestamp) and adds it to the local list, so checkEnemyInBlockList matches it at once.
     */
    void addEnemyToBlockListSilently(){
        Map<String,Object> map = new HashMap<>();
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        long milliSeconds = c.getTimeInMillis();
        // Epoch milliseconds divided by 1000, so 5,250 ms gives 5 s. The UTC calendar does not
        // change the epoch value.
        int seconds = (int)(milliSeconds/1000);
        map.put("id",AppSession.getInstance().currentUserId);
        map.put("isim",AppSession.getInstance().enemy.Enemyname);
        map.put("date",seconds);
        AppSession.getInstance().databaseRoot.child("KaraListeYeni").child(AppSession.getInstance().currentUserId).child(AppSession.getInstance().enemy.EnemyFirebaseID).updateChildren(map);
        KaraListeStruct struc = new KaraListeStruct(AppSession.getInstance().enemy.EnemyFirebaseID,AppSession.getInstance().enemy.Enemyname,seconds);
        AppSession.getInstance().blackList.add(struc);
        Toast.makeText(this, getResources().getString(R.string.karaListeEklendi), Toast.LENGTH_SHORT).show();
    }
    /**
     * Confirmed block from the complaint dialog. With complete data it writes the same entry as
     * the silent variant and hides the report button. With missing user or opponent data it shows
     * an error toast but still cuts the opponent off locally.
     */
    void addEnemyToBlockList(){
        SweetAlertDialog builder = new SweetAlertDialog(MultiplayActivity.this, SweetAlertDialog.WARNING_TYPE);
        builder.setTitleText(getResources().getString(R.string.karaListeyeEkleMi))
                .setContentText(getResources().getString(R.string.karaListeMesajlasamayacaksiniz) + "\n")
                .setConfirmText(getResources().getString(R.string.Evet))
                .setCancelText(getResources().getString(R.string.Hayır))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.dismiss();
                        if(AppSession.getInstance().enemy == null || AppSession.getInstance().user == null){
                            Toast.makeText(MultiplayActivity.this, getResources().getString(R.string.karaListeEklerkenHata), Toast.LENGTH_SHORT).show();
                            disableEnemy();
                            enemyBlocked = true;
                            aSwitch.setClickable(false);
                            aSwitch.setChecked(false);
                            rakipNamePlay.setText(getResources().getString(R.string.Guest));
                            rakipProfileImage.setImageResource(R.drawable.kayit_ol_man);
                        }else if(AppSession.getInstance().enemy.EnemyFirebaseID == null || AppSession.getInstance().enemy.Enemyname == null || AppSession.getInstance().user.FirebaseID == null
                                || AppSession.getInstance().user.Username == null){
                            Toast.makeText(MultiplayActivity.this, getResources().getString(R.string.karaListeEklerkenHata), Toast.LENGTH_SHORT).show();
                            disableEnemy();
                            enemyBlocked = true;
                            aSwitch.setClickable(false);
                            aSwitch.setChecked(false);
                            rakipNamePlay.setText(getResources().getString(R.string.Guest));
                            rakipProfileImage.setImageResource(R.drawable.kayit_ol_man);
                        }else {
                            Map<String,Object> map = new HashMap<>();
                            Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                            long milliSeconds = c.getTimeInMillis();
                            int seconds = (int)(milliSeconds/1000);
                            map.put("id",AppSession.getInstance().currentUserId);
                            map.put("isim",AppSession.getInstance().enemy.Enemyname);
                            map.put("date",seconds);
                            AppSession.getInstance().databaseRoot.child("KaraListeYeni").child(AppSession.getInstance().currentUserId).child(AppSession.getInstance().enemy.EnemyFirebaseID).updateChildren(map);
                            KaraListeStruct struc = new KaraListeStruct(AppSession.getInstance().enemy.EnemyFirebaseID,AppSession.getInstance().enemy.Enemyname,seconds);
                            AppSession.getInstance().blackList.add(struc);
                            Toast.makeText(MultiplayActivity.this, getResources().getString(R.string.karaListeEklendi), Toast.LENGTH_SHORT).show();
                            disableEnemy();
                            enemyBlocked = true;
                            aSwitch.setClickable(false);
                            aSwitch.setChecked(false);
                            rakipNamePlay.setText(getResources().getString(R.string.Guest));
                            rakipProfileImage.setImageResource(R.drawable.kayit_ol_man);
                            sikayetEtBtn.setVisibility(View.INVISIBLE);
                        }
                        dialog.dismissWithAnimation();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.dismissWithAnimation();
                    }
                }).show();
    }

    //Listen to the whole game room and leave when it is no longer complete
    void listenGameRoom(){
        if(AppSession.getInstance().isFriendGame == false){
            gameRoom = AppSession.getInstance().currentQueue;
        }else {
            gameRoom = "FriendPlay";
        }
        // Without AppSession.isScoredMode, the match is left at once, before any listener is
        // added.
        if(!AppSession.getInstance().isScoredMode){
            AppSession.getInstance().isVerified = true;
            Toast.makeText(this, getResources().getString(R.string.internetiKontrolEdin), Toast.LENGTH_SHORT).show();
            cleanUpGameRoom();
            finish();
            return;
        }
        if(roomListener != null){
            AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).removeEventListener(roomListener);
        }
        roomListener = AppSession.getInstance().databaseRoot.child(gameRoom).child(AppSession.getInstance().currentRoomId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(MultiplayActivity.this, getResources().getString(R.string.BağlantıKurulamadı), Toast.LENGTH_SHORT).show();
                cleanUpGameRoom();
                AppSession.getInstance().isVerified = true;
                new Handler().postDelayed(() -> finish(), 1000);
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists()){
                    // Exactly 11 fields means the room is complete. The first such snapshot while
                    // the latch is open attaches the error, winner and chat listeners, sets the
                    // language, starts the guest's watchdog and begins connection monitoring.
                    // Later snapshots return early.
                    if(dataSnapshot.getChildrenCount() == 11){
                        if(ilkGiris) return;
                        ilkGiris = true;
                        // An empty word cannot be played, so the pending score is granted and the
                        // match is left.
                        if(AppSession.getInstance().currentWord.equals("")){
                            Toast.makeText(MultiplayActivity.this, getResources().getString(R.string.BağlantıKurulamadı), Toast.LENGTH_SHORT).show();
                            awardScore();
                            cleanUpGameRoom();
                            AppSession.getInstance().isVerified = true;
                            new Handler().postDelayed(() -> finish(), 1000);
                            return;
                        }
                        // Friend games report the played match to the 50-point or the 10-point
                        // counter, depending on friendGamePoints.
                        if(AppSession.getInstance().isFriendGame && AppSession.getInstance().user != null && AppSession.getInstance().user.FirebaseID != null){
                            if(AppSession.getInstance().friendGamePoints == 50){
                                addFiftyLikOnlineDuelTable();
                            }else {
                                addTenLikOnlineDuelTable();
                            }
                        }
                        compareErrorCount();
                        enemyWinValueListener();
                        onRoomReady();
                        listenChat();
                        setLanguage();
                        // The host's clock starts through checkTurn; the guest, who waits first,
                        // starts the opponent watchdog here.
                        if(AppSession.getInstance().hostFlag == 0){
                            startCountDownTimer2();
                        }
                        checkConnection();
                    }else if(dataSnapshot.getChildrenCount() == 10){
                        awardScore();
                        Toast.makeText(MultiplayActivity.this, getResources().getString(R.string.BağlantıKurulamadı), Toast.LENGTH_SHORT).show();
                        cleanUpGameRoom();
                        AppSession.getInstance().isVerified = true;
                        new Handler().postDelayed(() -> finish(), 1000);
                    }else {
                        awardScore();
                        Toast.makeText(MultiplayActivity.this, getResources().getString(R.string.BağlantıKurulamadı), Toast.LENGTH_SHORT).show();
                        cleanUpGameRoom();
                        AppSession.getInstance().isVerified = true;
                        new Handler().postDelayed(() -> finish(), 1000);
                    }
                }else {
                    awardScore();
                    Toast.makeText(MultiplayActivity.this, getResources().getString(R.string.BağlantıKurulamadı), Toast.LENGTH_SHORT).show();
                    cleanUpGameRoom();
                    AppSession.getInstance().isVerified = true;
                    new Handler().postDelayed(() -> finish(), 1000);
                }
            }
        });
    }

    //Give the pending score once, the amount depends on the room type
    private void awardScore() {
        // scoreAwardPending is cleared before scoring, so several failure paths together award
        // points at most once. Friend games give 50 or 10 depending on friendGamePoints;
        // quick-play mode gives 10, quickplayQueue50 gives 50, quickplayQueue250 gives 250 and any
        // other queue gives 10. Each amount goes to both the total and the monthly score.
        if(AppSession.getInstance().scoreAwardPending){
            AppSession.getInstance().scoreAwardPending = false;
            if(AppSession.getInstance().isFriendGame){
                if(AppSession.getInstance().friendGamePoints == 50){
                    addScore(50);
                    addMonthlyScore(50);
                }else {
                    addScore(10);
                    addMonthlyScore(10);
                }
            }else if(AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayMode)){
                addScore(10);
                addMonthlyScore(10);
            }else if(AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayQueue50)){
                addScore(50);
                addMonthlyScore(50);
            }else if(AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayQueue250)){
                addScore(250);
                addMonthlyScore(250);
            }else {
                addScore(10);
                addMonthlyScore(10);
            }
        }
    }

    /**
     * Adds points to the user's total through a callable. On a 'puan eklendi' reply, the returned
     * total is stored in user.OnlineScore, which requires puan to come back as an Integer. On
     * failure, addScoreToUser performs a direct read-and-add.
     */
    private void addScore(int addedCount) {
        Map<String,Object> map = new HashMap<>();
        map.put("puan",addedCount);
        map.put("userID",AppSession.getInstance().user.FirebaseID);
        functions
                .getHttpsCallable("puanArttirmaYeni")
                .call(map)
                .continueWith(new Continuation<HttpsCallableResult, HashMap<String,Object>>() {
                    @Override
                    public HashMap<String,Object> then(@NonNull Task<HttpsCallableResult> task) {
                        return (HashMap<String,Object>) task.getResult().getData();
                    }
                })
                .addOnCompleteListener(new OnCompleteListener<HashMap<String,Object>>() {
                    @Override
                    public void onComplete(@NonNull Task<HashMap<String,Object>> task) {

                        if(task.isSuccessful()){
                            HashMap<String,Object> map1 = task.getResult();
                            if(map1 != null && map1.get("resultName") != null) {
                                String resultName = map1.get("resultName").toString();
                                int point = (int) map1.get("puan");
                                if (resultName.equals("puan eklendi")) {
                                    AppSession.getInstance().user.OnlineScore = point;
                                }
                            }
                        }else {
                            addScoreToUser(addedCount);
                        }

                    }
                });
    }

    /**
     * Fallback read-and-add on the Users node: an OnlineScore of 340 plus 10 writes 350 and
     * updates the local copy. It returns early when the user, the score or the id is missing, and
     * it writes nothing if the user node does not exist.
     */
    void addScoreToUser(int puan) {
        if(AppSession.getInstance().user == null){
            return;
        }else if(AppSession.getInstance().user.OnlineScore == null || AppSession.getInstance().user.FirebaseID == null){
            return;
        }
        AppSession.getInstance().databaseRoot.child("Users").child(AppSession.getInstance().user.FirebaseID).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w("ake", "loadPost:onCancelled", databaseError.toException());
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists()) {
                    try {
                        int count = dataSnapshot.child("OnlineScore").getValue(int.class);
                        AppSession.getInstance().user.OnlineScore = count + puan;
                        Map<String, Object> map = new HashMap<>();
                        map.put("OnlineScore",AppSession.getInstance().user.OnlineScore);
                        AppSession.getInstance().databaseRoot.child("Users").child(AppSession.getInstance().user.FirebaseID).updateChildren(map);

                    }catch (IllegalStateException e){
                        Log.d("alertError2", "Exception", e);
                    }

                }

            }
        });
    }

    /**
     * Clears all 20 slots and hides their covers so the empty-text test in getRoomWord can fill
     * them. It also resets both figures to the first image and leaves final-guess mode.
     */
    void resetBoard(){
        for(int i = 0; i < 20; i++){
            txtAz.get(i).setVisibility(View.INVISIBLE);
            txtAz.get(i).setText("");
            imageAZ.get(i).setVisibility(View.INVISIBLE);
        }
        userAdam.setImageResource(R.drawable.multi_adam1);
        rakipAdam.setImageResource(R.drawable.multi_adam1);
        AppSession.getInstance().isFinalGuess = false;
    }

    //Load profile photos
    void loadProfilePhotos(){
        // The placeholders are set first, so something shows if no photo resolves. A URL equal to
        // a bundled avatar's foto uses the resource at the same index of avatarResources; any
        // other URL is downloaded with Picasso.
        rakipProfileImage.setImageResource(R.drawable.kayit_ol_man);
        buyukResim.setImageResource(R.drawable.kayit_ol_man);
        userProfileImage.setImageResource(R.drawable.kayit_ol_man);
        rakipProfileImage.setImageResource(R.drawable.kayit_ol_man);
        if(AppSession.getInstance().user != null && AppSession.getInstance().user.PhotoUrl != null){
            Boolean found = false;
            String photoUrl = AppSession.getInstance().user.PhotoUrl;
            for(int i = 0; i < AppSession.getInstance().avatarsAll.size(); i++){
                if(photoUrl.equals(AppSession.getInstance().avatarsAll.get(i).foto)){
                    userProfileImage.setImageResource(AppSession.getInstance().avatarResources[i]);
                    found = true;
                    break;
                }
            }
            if(!found){
                Picasso.get().load(photoUrl).error(R.drawable.kayit_ol_man).fit()
                        .centerCrop().transform(new RoundedCornersTransform(10, 0)).placeholder(R.drawable.kayit_ol_man)
                        .into(userProfileImage);
            }
        }
        // Guest opponents keep the placeholder. The opponent photo downloads into the large image,
        // and on success its bitmap is copied to the small one, so one request fills both views.
        if(AppSession.getInstance().enemy != null && AppSession.getInstance().enemy.EnemyPhotoUrl != null && !AppSession.getInstance().enemy.Enemyname.equals("Misafir")
                && !AppSession.getInstance().enemy.Enemyname.equals("Guest")){
            String photoUrl = AppSession.getInstance().enemy.EnemyPhotoUrl;
            Boolean found = false;
            for(int i = 0; i < AppSession.getInstance().avatarsAll.size(); i++){
                if(photoUrl.equals(AppSession.getInstance().avatarsAll.get(i).foto)){
                    rakipProfileImage.setImageResource(AppSession.getInstance().avatarResources[i]);
                    buyukResim.setImageResource(AppSession.getInstance().avatarResources[i]);
                    found = true;
                    break;
                }
            }
            if(!found){
                Picasso.get().load(photoUrl).error(R.drawable.kayit_ol_man).fit()
                        .centerCrop().transform(new RoundedCornersTransform(10, 0)).placeholder(R.drawable.kayit_ol_man)
                        .into(buyukResim, new Callback() {
                    @Override
                    public void onSuccess() {
                        rakipProfileImage.setImageBitmap(((BitmapDrawable) buyukResim.getDrawable()).getBitmap());
                    }

                    @Override
                    public void onError(Exception e) {}
                });
            }
        }
    }

    /**
     * Counts a win in a two-word game; called from finishWinGame. Like the other counters, a
     * failed call is dropped without a fallback.
     */
    private void addTwoWordWinsTable() {
        Map<String,Object> map = new HashMap<>();
        map.put("userID",AppSession.getInstance().user.FirebaseID);
        functions
                .getHttpsCallable("ikiKelimeliOyunKazanmaSayisi")
                .call(map)
                .continueWith(new Continuation<HttpsCallableResult, HashMap<String,Object>>() {
                    @Override
                    public HashMap<String,Object> then(@NonNull Task<HttpsCallableResult> task) {
                        return (HashMap<String,Object>) task.getResult().getData();
                    }
                })
                .addOnCompleteListener(new OnCompleteListener<HashMap<String,Object>>() {
                    @Override
                    public void onComplete(@NonNull Task<HashMap<String,Object>> task) {

                        if(task.isSuccessful()){
                            HashMap<String,Object> map1 = task.getResult();
                            if(map1 != null && map1.get("resultName") != null) {
                                String resultName = map1.get("resultName").toString();
                                if (resultName.equals("iki kelime kazandi sayisi eklendi")) {
                                    if (AppSession.getInstance().tasks != null) {
                                        Integer onlineDueltablosu = AppSession.getInstance().tasks.ReklamIzlemeSayisi;
                                    }
                                }
                            }
                        }

                    }
                });
    }
    /**
     * Spends one joker and reveals a letter as the move. On a 'joker cikti' reply, the returned
     * count is stored and the first slot still covered supplies selectedLetter. Its button is
     * hidden in quickplayQueue250 and dimmed elsewhere, and driver plays it like a normal pick. If
     * the call fails, the count is lowered and written to UseriapInfo directly, and the same
     * reveal runs with dimming.
     */
    private void reduceJoker() {
        Map<String,Object> map = new HashMap<>();
        map.put("userID",AppSession.getInstance().user.FirebaseID);
        functions
                .getHttpsCallable("jokerAzaltmaYeni")
                .call(map)
                .continueWith(new Continuation<HttpsCallableResult, HashMap<String,Object>>() {
                    @Override
                    public HashMap<String,Object> then(@NonNull Task<HttpsCallableResult> task) {
                        return (HashMap<String,Object>) task.getResult().getData();
                    }
                })
                .addOnCompleteListener(new OnCompleteListener<HashMap<String,Object>>() {
                    @Override
                    public void onComplete(@NonNull Task<HashMap<String,Object>> task) {

                        if(task.isSuccessful()){
                            HashMap<String,Object> map1 = task.getResult();
                            if(map1 != null && map1.get("resultName") != null) {
                                String resultName = map1.get("resultName").toString();
                                int jokerSayisi = (int) map1.get("joker");
                                if(resultName.equals("joker cikti")){
                                    AppSession.getInstance().userInfo.JokerSayisi = jokerSayisi;
                                    // isShown is true only for covers that are still visible, so
                                    // the first unrevealed slot in slot order is chosen; in a
                                    // two-word game the first row comes first.
                                    for(int i = 0; i<imageAZ.size();i++){
                                        if(imageAZ.get(i).isShown()){
                                            selectedLetter = txtAz.get(i).getText().toString();
                                            if(AppSession.getInstance().currentQueue.equals(AppSession.getInstance().quickplayQueue250)){
                                                hideMatchingButton();
                                            }else {
                                                disableSelectedLetter();
                                            }
                                            driver();
                                            return;
                                        }
                                    }
                                }
                            }
                        }else {
                            if(AppSession.getInstance().userInfo == null){
                                return;
                            }else if(AppSession.getInstance().userInfo.JokerSayisi == null){
                                return;
                            }
                            Map<String,Object> map = new HashMap<>();
                            AppSession.getInstance().userInfo.JokerSayisi = AppSession.getInstance().userInfo.JokerSayisi - 1;
                            map.put("JokerSayisi",AppSession.getInstance().userInfo.JokerSayisi);
                            AppSession.getInstance().databaseRoot.child("UseriapInfo").child(AppSession.getInstance().currentUserId).updateChildren(map);
                            for(int i = 0; i<imageAZ.size();i++){
                                if(imageAZ.get(i).isShown()){
                                    selectedLetter = txtAz.get(i).getText().toString();
                                    disableSelectedLetter();
                                    driver();
                                    return;
                                }
                            }
                        }

                    }
                });
    }

    void onRoomReady(){}

    /**
     * System back does nothing here, so the match can only be left through the back button's
     * forfeit dialog or by the game ending.
     */
    @Override
    public void onBackPressed() {}
}
