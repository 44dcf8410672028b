/*
 * Holds app-wide state in one instance that is created eagerly and reached through getInstance.
 * The state covers the signed-in user, opponent and room data, Firebase listener handles, avatar
 * lists and resource ids, game settings, counters and UI flags, mostly as public mutable fields.
 * setLocale swaps the language of a given Resources configuration. refreshArklikCount calls the
 * callable function arklikYollamaSayisiYeni with the current user's FirebaseID and, on a matching
 * reply, copies its puan value into tasks.ArklikGondermeSayisi. That method reads user and tasks
 * from this same instance, so both must be set before it runs and before its reply arrives.
 */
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

public class AppSession {

    /**
     * Built during class initialization, so getInstance never returns null and every caller reads
     * and writes the same fields.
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
     * Starts null because, unlike the int fields, it has no default; any comparison that unboxes
     * it, such as == 0, must run only after it is assigned.
     */
    public Integer languageCode;
    public boolean isLoading = false;
    public Gorevler tasks;
    /**
     * A Firebase reference detaches a listener only when given the same instance it registered, so
     * these fields keep the registered objects reachable for that.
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
    /**
     * Starts as the string "bos" instead of null, so calls such as equals on it do not throw
     * before a real value is stored; the other "bos" strings below start the same way.
     */
    public String chatRoomID = "bos";
    /** True while the entry fee of the current game has been taken and not yet refunded. */
    public boolean scoreAwardPending;
    public boolean isScreenActive;

    public InterstitialAd interstitialAd;
    Locale locale;
    /**
     * These are boxed Booleans, so reading any of them in a primitive condition unboxes it and
     * throws if it was ever set to null.
     */
    public Boolean isScoredMode = true, musicEnabled = true, vibrationEnabled = true, hintsEnabled = false, adsEnabled = false;
    SharedPreferences preferences;
    public AppCompatActivity activity;


    public String currentUserId = "bos";
    private FirebaseFunctions functions;
    /**
     * Resolved as soon as the class is first used, so the default Firebase app must already be
     * initialized by then or FirebaseDatabase.getInstance throws.
     */
    public DatabaseReference databaseRoot = FirebaseDatabase.getInstance().getReference();
    public int gameCounter = 0;
    public Boolean isOnline = false;
    public int currentLevel=1;
    public Integer level=0;
    public ArrayList<AnaMenuUsersCell> menuUsers = new ArrayList<AnaMenuUsersCell>();
    public ArrayList<AnaMenuUsersCell> menuUsersOnline = new ArrayList<AnaMenuUsersCell>();
    public ArrayList<Object> pendingItems = new ArrayList<Object>();
    public ArrayList<ArklarimCell> myArks = new ArrayList<ArklarimCell>();
    public ArrayList<ArklarimCell> arkRequests = new ArrayList<ArklarimCell>();
    public ArrayList<ArklarimCell> arkSearchResults = new ArrayList<ArklarimCell>();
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
    public ArrayList<KaraListeStruct> blackList = new ArrayList<KaraListeStruct>();



    /**
     * The expert, beginner, advanced and current turn lengths all start at 30 seconds and are
     * independent fields, so changing one leaves the others as they are.
     */
    public int expertTurnSeconds = 30;

    public int beginnerTurnSeconds = 30;
    public int advancedTurnSeconds = 30, turnSeconds = 30;
    public int avatarTab = 0;
    public boolean isMyTurn = true;
    /**
     * Each English word count starts at 3238 and each Turkish count at 5462; the Main, plain and
     * 250 variants are separate fields that do not track each other.
     */
    public int winCount = 0, enWordCountMain = 3238, trWordCountMain = 5462,enWordCount = 3238, trWordCount = 5462,enWordCount250 = 3238, trWordCount250 = 5462, difficulty = 1;

    public int[] avatarResources;
    public int[] freeAvatarResources;
    public int[] bronzeAvatarResources;
    public int[] silverAvatarResources;
    public int[] goldAvatarResources;
    public int[] blueAvatarResources;
    public int[] redAvatarResources;
    public int[] greenAvatarResources;
    public int[] purpleAvatarResources;
    public int[] blackAvatarResources;
    public int[] whiteAvatarResources;
    public int[] pinkAvatarResources;
    public int[] orangeAvatarResources;
    public int[] yellowAvatarResources;
    public int[] extraAvatarResources;

    // chat
    public ArrayList<ArkChat> chatMessages = new ArrayList<ArkChat>();
    public ArrayList<OnlineUsers> onlineList = new ArrayList<OnlineUsers>();
    public int playersTab = 0;
    public ArrayList<WordEntry> wordList = new ArrayList<WordEntry>();
    public ArrayList<WordEntry> friendList = new ArrayList<WordEntry>();
    public ArrayList<WordEntry> blockedList = new ArrayList<WordEntry>();
    public ArrayList<WordEntry> inviteList = new ArrayList<WordEntry>();
    public int roundNumber = 1;

    public String currentWord = "";
    public String currentHint = "";
    public String currentInfo = "Bilgi yok.";
    public String statusText = "bos";
    int hostFlag = 1;
    String lastMessage = "bos";
    boolean isFinalGuess;
    boolean isPaused;
    public boolean isFriendGame;
    public boolean isGameOver;
    public ArrayList<Messages> messages = new ArrayList<Messages>();
    public ArkEnemyOyunDaveti gameInvite = new ArkEnemyOyunDaveti();
    public int singleWinsSinceAd;
    public int multiWinsSinceAd;
    public int correctCount;
    /**
     * ChatAdapter shows winsRequired + 2 - KazanmaSayisi as the number of games still needed
     * before chat opens in ranked play.
     */
    public int winsRequired=10;
    public int lossCount;
    boolean isRankedMode;
    public int roundScore;
    public int streak;
    public int timerSeconds;
    public int tickCount;
    public int expertMinScore=10000;
    public int advancedMinScore=1000;
    public int retryCount;
    public int monthlyScore;
    public int errorCode;
    public String currentRoomId="bos";
    public boolean isConnected;
    public boolean isListVisible=true;
    public boolean isRefreshing=true;
    public int selectedIndex;
    public boolean isSoundOn=true;
    public boolean isVibrateOn=true;
    public int unreadCount;
    public int unreadChatCount;
    public boolean isLocked;
    public boolean isVisible=true;
    public boolean isActive=true;
    public boolean isBlocked;
    public boolean isNotified;
    public int mode;
    public String pendingUserId="bos";
    public boolean isVerified;
    public boolean isFriendGameHost;
    public boolean animateRequestBadge=true;
    public boolean animateChatBadge=true;
    public boolean isDirty=true;
    public boolean isFinished;

    public String opponentId="bos";
    public  String opponentName= "Misafir";
    public String opponentPhotoUrl="bos";

    public Boolean lastResult=false;
    public boolean isRematch;
    public boolean isWinAwarded;
    public String chatFriendId="bos";
    public String chatFriendName="Misafir";
    public String chatFriendPhotoUrl="bos";
    public String chatFriendOneSignalId="bos";
    public boolean isLoggedIn = true;
    public boolean isSubscribed=true;
    public boolean isFirstRun=true;
    public String quickplayMode="Quickplay";
    public String quickplayQueue50="Quickplay50";
    public String quickplayQueue250="Quickplay250";
    public String currentQueue="Quickplay";
    public int minPlayers=1;
    public int friendGamePoints=10;
    public String chatToken="bos";
    public int multiWinsPerAd=2;
    public int singleWinsPerAd=3;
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
     * Stores the new Locale and writes it into the Configuration of the given Resources, then
     * applies it with updateConfiguration and the current display metrics. Only that Resources
     * object changes, so text already on screen keeps its old language until it is loaded again.
     */
    public void setLocale(String lang, Resources resource) {
        locale = new Locale(lang);
        DisplayMetrics dm = resource.getDisplayMetrics();
        Configuration conf = resource.getConfiguration();
        conf.locale = locale;
        resource.updateConfiguration(conf, dm);
    }

    /**
     * Sends a map holding userID to the callable function and converts the reply's data to a map.
     * It returns that task so callers can attach their own listeners. The update of tasks happens
     * in the complete listener added below. If user is null, it throws right away, before any
     * request goes out.
     */
    public Task<HashMap<String,Object>> refreshArklikCount(){
        // FirebaseFunctions.getInstance returns the shared default instance, so reassigning the
        // field on each call keeps pointing at the same object.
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
                        // getResult rethrows a failed call, and the unchecked cast throws if the
                        // data is not a map; either failure fails this continuation task, and the
                        // listener below then sees isSuccessful as false.
                        return (HashMap<String,Object>) task.getResult().getData();
                    }
                })
                .addOnCompleteListener(new OnCompleteListener<HashMap<String,Object>>() {
                    @Override
                    public void onComplete(@NonNull Task<HashMap<String,Object>> task) {
                        if (task.isSuccessful()) {
                            HashMap<String,Object> result = task.getResult();
                            // Both checks guard the toString below, so a reply without resultName
                            // is ignored rather than throwing.
                            if (result != null && result.get("resultName") != null){
                                String resultName = result.get("resultName").toString();
                                // Only this exact reply text updates the count; any other
                                // resultName leaves tasks untouched.
                                if (resultName.equals("arklik yollama sayisina eklendi")){
                                    // The cast from Object to int works only when puan arrives as
                                    // an Integer; null or another numeric type throws here, and
                                    // tasks must be non-null at this point.
                                    AppSession.getInstance().tasks.ArklikGondermeSayisi = (int)result.get("puan");
                                }
                            }
                        }
                    }
                });
    }

}
