package com.example.emrekhan.hangmanmultiplayerandroid;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.example.emrekhan.hangmanmultiplayerandroid.models.AnaMenuUsersCell;
import com.example.emrekhan.hangmanmultiplayerandroid.models.ArkChat;
import com.example.emrekhan.hangmanmultiplayerandroid.models.ArkEnemyOyunDaveti;
import com.example.emrekhan.hangmanmultiplayerandroid.models.ArklarimCell;
import com.example.emrekhan.hangmanmultiplayerandroid.models.AvatarsCell;
import com.example.emrekhan.hangmanmultiplayerandroid.models.BonusSoruStruct;
import com.example.emrekhan.hangmanmultiplayerandroid.models.CreateRoomGireniYakalamaEnemyClass;
import com.example.emrekhan.hangmanmultiplayerandroid.models.Enemy;
import com.example.emrekhan.hangmanmultiplayerandroid.models.GorevDetay;
import com.example.emrekhan.hangmanmultiplayerandroid.models.Gorevler;
import com.example.emrekhan.hangmanmultiplayerandroid.models.KaraListeStruct;
import com.example.emrekhan.hangmanmultiplayerandroid.models.Messages;
import com.example.emrekhan.hangmanmultiplayerandroid.models.OnlineUsers;
import com.example.emrekhan.hangmanmultiplayerandroid.models.UseriapInfo;
import com.example.emrekhan.hangmanmultiplayerandroid.models.Users;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.ui.selection.WordEntry;

/**
 * Single process-wide holder of session, game and UI state. Nothing here is synchronized. The Task
 * callbacks in this file run on the main thread by default, so their writes land on the same
 * thread as UI reads.
 */
public class AppSession {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares these same fields.
     */
    private static AppSession instance = new AppSession();

    public Users user;
    public UseriapInfo userInfo;
    public BonusSoruStruct bonusQuestion;
    public KaraListeStruct blankList;
    public Enemy enemy;
    public CreateRoomGireniYakalamaEnemyClass roomEnemy;
    public OnlineUsers onlineUsers;
    public GorevDetay taskDetail;
    /**
     * ChatAdapter compares this with == 0, which unboxes it, so it must be non-null before
     * ranked-mode chat rows are bound. A value of 0 picks the Turkish text there.
     */
    public Integer guestFlag;
    public boolean isLoading = false;
    public Gorevler tasks;
    /**
     * Firebase detaches a listener only when handed the same instance it was registered with, so
     * these fields are what allow each one to be removed later.
     */
    public ValueEventListener userListener;
    public ValueEventListener onlineListener;
    public ValueEventListener roomListener;
    public ValueEventListener chatListener;
    public ValueEventListener challengeListener;
    public ValueEventListener messageListener;
    public ValueEventListener tasksListener;
    public ValueEventListener enemyListener;
    public ChildEventListener chatChildListener;

    public ChildEventListener onlineChildListener;
    /** Room and turn listeners: matchmaking keeps its room listeners here, and the game removes them. */
    public ValueEventListener gameRoomListener, roomChangeListener, roomUpdateListener, roomStatusListener, roomValueListener,
            backButtonListener, turnListener, enemyWinListener, enemyValueListener;
    public String chatRoomID = "bos";
    /** True while the entry fee of the current game has been taken and not yet refunded. */
    public boolean scoreAwardPending;
    public boolean isScreenActive;

    public InterstitialAd interstitialAd;
    Locale locale;
    public Boolean soundEnabled = true, musicEnabled = true, vibrationEnabled = true, hintsEnabled = false, adsEnabled = false;
    SharedPreferences preferences;
    public AppCompatActivity activity;


    public String status = "bos";
    private FirebaseFunctions functions;
    /**
     * Evaluated during class loading, so the default Firebase app must already be initialized the
     * first time AppSession is touched.
     */
    public DatabaseReference databaseRoot = FirebaseDatabase.getInstance().getReference();
    public int gameCounter = 0;
    public Boolean isOnline = false;
    public int currentRound=1;
    public Integer level=0;
    public ArrayList<AnaMenuUsersCell> menuUsers = new ArrayList<AnaMenuUsersCell>();
    public ArrayList<AnaMenuUsersCell> menuUsersOnline = new ArrayList<AnaMenuUsersCell>();
    public ArrayList<Object> pendingItems = new ArrayList<Object>();
    public ArrayList<ArklarimCell> myArks = new ArrayList<ArklarimCell>();
    public ArrayList<ArklarimCell> sharedArks = new ArrayList<ArklarimCell>();
    public ArrayList<ArklarimCell> arkRequests = new ArrayList<ArklarimCell>();
    public ArrayList<ArklarimCell> arkInvites = new ArrayList<ArklarimCell>();
    public ArrayList<ArklarimCell> chatList = new ArrayList<ArklarimCell>();

    public ArrayList<GorevlerCell> taskCells = new ArrayList<GorevlerCell>();

    public ArrayList<AvatarsCell> avatarsAll = new ArrayList<AvatarsCell>();
    public ArrayList<AvatarsCell> avatarsFree = new ArrayList<AvatarsCell>();

    public ArrayList<AvatarsCell> avatarsBronze = new ArrayList<AvatarsCell>();
    public ArrayList<AvatarsCell> avatarsSilver = new ArrayList<AvatarsCell>();
    public ArrayList<AvatarsCell> avatarsGold = new ArrayList<AvatarsCell>();
    public ArrayList<AvatarsCell> avatarsBlue = new ArrayList<AvatarsCell>();
    public ArrayList<AvatarsCell> avatarsRed = new ArrayList<AvatarsCell>();

    public ArrayList<AvatarsCell> avatarsGreen = new ArrayList<AvatarsCell>();

    public ArrayList<AvatarsCell> avatarsPurple = new ArrayList<AvatarsCell>();

    public ArrayList<AvatarsCell> avatarsBlack = new ArrayList<AvatarsCell>();

    public ArrayList<AvatarsCell> avatarsWhite = new ArrayList<AvatarsCell>();

    public ArrayList<AvatarsCell> avatarsPink = new ArrayList<AvatarsCell>();

    public ArrayList<AvatarsCell> avatarsOrange = new ArrayList<AvatarsCell>();

    public ArrayList<AvatarsCell> avatarsYellow = new ArrayList<AvatarsCell>();

    public ArrayList<AvatarsCell> avatarsExtra = new ArrayList<AvatarsCell>();
    public ArrayList<KaraListeStruct> blankListHistory = new ArrayList<KaraListeStruct>();



    public int maxWrongGuesses = 30;

    public int maxLetters = 30;
    public int maxTime = 30, maxHints = 30;
    public int wordIndex = 0;
    public boolean isMyTurn = true;
    public int winCount = 0, pointsA = 3238, pointsB = 5462,pointsC = 3238, pointsD = 5462,pointsE = 3238, pointsF = 5462, difficulty = 1;

    public int[] firstPoints;
    public int[] secondPoints;
    public int[] thirdPoints;
    public int[] fourthPoints;
    public int[] fifthPoints;
    public int[] sixthPoints;
    public int[] seventhPoints;
    public int[] eighthPoints;
    public int[] ninthPoints;
    public int[] tenthPoints;
    public int[] eleventhPoints;
    public int[] twelfthPoints;
    public int[] thirteenthPoints;
    public int[] fourteenthPoints;
    public int[] fifteenthPoints;

    // chat
    public ArrayList<ArkChat> chatMessages = new ArrayList<ArkChat>();
    public ArrayList<OnlineUsers> onlineList = new ArrayList<OnlineUsers>();
    public int onlineCount = 0;
    public ArrayList<WordEntry> friendRequests = new ArrayList<WordEntry>();
    public ArrayList<WordEntry> friendList = new ArrayList<WordEntry>();
    public ArrayList<WordEntry> blockedList = new ArrayList<WordEntry>();
    public ArrayList<WordEntry> inviteList = new ArrayList<WordEntry>();
    public int roundNumber = 1;

    public String chatDraft = "";
    public String roomName = "";
    public String infoText = "Bilgi yok.";
    public String statusText = "bos";
    int pageIndex = 1;
    String lastMessage = "bos";
    boolean isSearching;
    boolean isPaused;
    public boolean isChatOpen;
    public boolean isGameOver;
    public ArrayList<Messages> messages = new ArrayList<Messages>();
    public ArkEnemyOyunDaveti gameInvite = new ArkEnemyOyunDaveti();
    public int hintCount;
    public int wrongCount;
    public int correctCount;
    /**
     * ChatAdapter computes the games still needed before ranked chat opens as winsRequired + 2
     * minus the current win count.
     */
    public int winsRequired=10;
    public int lossCount;
    /**
     * Package-private, unlike most fields. ChatAdapter reads it from the same package to replace
     * ranked-mode chat with a notice.
     */
    boolean isRankedMode;
    public int roundScore;
    public int streak;
    public int timerSeconds;
    public int tickCount;
    public int scoreLimit=10000;
    public int timeoutMs=1000;
    public int retryCount;
    public int queuedCount;
    public int errorCode;
    public String currentRoomId="bos";
    public boolean isConnected;
    public boolean isListVisible=true;
    public boolean isRefreshing=true;
    public int selectedIndex;
    public boolean isSoundOn=true;
    public boolean isVibrateOn=true;
    public int unreadCount;
    public int listCapacity;
    public boolean isLocked;
    public boolean isVisible=true;
    public boolean isActive=true;
    public boolean isBlocked;
    public boolean isNotified;
    public int mode;
    public String pendingUserId="bos";
    public String pendingUserName="bos";
    public boolean isVerified;
    public boolean isPremium;
    public boolean isLoadingMore=true;
    public boolean isWaiting=true;
    public boolean isDirty=true;
    public boolean isFinished;

    public String opponentId="bos";
    public  String guestName= "Misafir";
    public String opponentName="bos";

    public Boolean lastResult=false;
    public boolean isRematch;
    public boolean isReady;
    public String sessionToken="bos";
    public String displayName="Misafir";
    public String avatarUrl="bos";
    public String email="bos";
    public boolean isLoggedIn = true;
    public boolean isSubscribed=true;
    public boolean isFirstRun=true;
    public String quickplayMode="Quickplay";
    public String quickplayQueue50="Quickplay50";
    public String quickplayQueue250="Quickplay250";
    public String currentQueue="Quickplay";
    public int minPlayers=1;
    public int maxPlayers=10;
    public String chatToken="bos";
    public int roomSize=2;
    public int hintLimit=3;
    public int roundLimit=5;
    public int lastScore;
    public boolean isAutoMatch=true;
    public boolean isMuted;
    public int pendingCountTotal=0;



    // make sure to have the default constructor to be private.
    // other part of code must NOT be able to use the "new" operator on this clas
    private AppSession(){

    }


    public static AppSession getInstance() {
        return instance;
    }



    /**
     * Changes the configuration of the given Resources in place and keeps the Locale in the locale
     * field. Views already inflated keep their old strings until they are recreated.
     */
    public void setLocale(String lang, Resources resource) {
        locale = new Locale(lang);
        DisplayMetrics dm = resource.getDisplayMetrics();
        Configuration conf = resource.getConfiguration();
        conf.locale = locale;
        resource.updateConfiguration(conf, dm);
    }

    /**
     * Sends the current user's FirebaseID to the "arklikYollamaSayisiYeni" callable. user must be
     * non-null here, because the ID is read before the request goes out. The returned Task is the
     * one the completion listener is attached to, so callers also receive the result map.
     */
    public Task<HashMap<String,Object>> refreshArklikCount(){
        functions = FirebaseFunctions.getInstance();

        String name = "arklikYollamaSayisiYeni";
        Map<String,Object> data = new HashMap<>();
        data.put("userID", AppSession.getInstance().user.FirebaseID);

        return functions
                .getHttpsCallable(name)
                .call(data)
                .continueWith(new Continuation<HttpsCallableResult, HashMap<String,Object>>() {
                    @Override
                    public HashMap<String,Object> then(@NonNull Task<HttpsCallableResult> task) throws Exception {
                        // getResult throws if the call failed, and the cast fails if the payload
                        // is not a HashMap. Either way the chained Task fails instead of passing a
                        // bad value on.
                        return (HashMap<String,Object>) task.getResult().getData();
                    }
                })
                .addOnCompleteListener(new OnCompleteListener<HashMap<String,Object>>() {
                    @Override
                    public void onComplete(@NonNull Task<HashMap<String,Object>> task) {
                        // A failed call is dropped without notice, and the stored count keeps its
                        // old value.
                        if (task.isSuccessful()) {
                            HashMap<String,Object> result = task.getResult();
                            if (result != null && result.get("resultName") != null){
                                String resultt = result.get("resultName").toString();
                                // Only this exact server message updates the count. Any other
                                // resultName leaves tasks unchanged.
                                if (resultt.equals("arklik yollama sayisina eklendi")){
                                    // The cast unboxes an Integer, so "puan" must arrive as an
                                    // Integer. tasks must also be non-null by the time the
                                    // response comes back.
                                    int Puan = (int)result.get("puan");
                                    AppSession.getInstance().tasks.ArklikGondermeSayisi = Puan;
                                }
                            }
                        }
                    }
                });
    }

}
