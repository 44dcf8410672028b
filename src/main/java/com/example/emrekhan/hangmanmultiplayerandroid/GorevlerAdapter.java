/*
 * Shows a list of goal rows in a RecyclerView and runs the claim flow behind each row's reward
 * button. Binding reads each GorevlerCell for title, reward text and progress. It also reads the
 * matching boolean in the AppSession taskDetail object to choose the odulalindi image, a live
 * button or a dimmed one. A reward-button tap in isScoredMode first reloads fresh values from the
 * Firebase Realtime Database into the AppSession singleton through fetchUserStats or
 * fetchGoalParams, and their callbacks then call claimReward. claimReward tests the row's
 * threshold, writes a true flag under Gorevler/<FirebaseID>, grants score and bonus through
 * MainActivity, sets the same taskDetail flag and refreshes the checklist image. Row positions 0
 * to 54 therefore act as one shared index across the routing list, claimReward and the bind chain.
 */
package com.example.emrekhan.hangmanmultiplayerandroid;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.emrekhan.hangmanmultiplayerandroid.R;
import com.example.emrekhan.hangmanmultiplayerandroid.models.Gorevler;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.ui.selection.ItemClickListener;

/**
 * Keeps only the row list, the Context used for toasts and MainActivity calls, and one click
 * stamp; all other state it reads or writes lives in the AppSession singleton.
 */
public class GorevlerAdapter extends RecyclerView.Adapter<GorevlerAdapter.GorevlerViewHolder> {

    /**
     * Each index is both a row position and the claimReward index, so the order of this list must
     * match the index chain in claimReward and the bind chain. The constructor stores the list it
     * is given without copying it.
     */
    private ArrayList<GorevlerCell> gorevlerList;
    /**
     * Must be a MainActivity for any successful claim, because claimReward casts it to call
     * increaseOnlineScore, grantBonus and updateChecklistImage. It also supplies the string
     * resources for every toast.
     */
    Context context;
    /**
     * Holds the elapsedRealtime of the last claim that passed the guard in claimReward, and is 0
     * until the first one. A single value serves every row, so a claim on one row blocks claims on
     * all rows for one second.
     */
    private long lastClickTime = 0;

    /**
     * Stores both arguments as given; nothing else is set up here, so the list and context must be
     * ready before the first bind.
     */
    public GorevlerAdapter(ArrayList<GorevlerCell> gorevlerList, Context context) {

        this.gorevlerList = gorevlerList;
        this.context = context;
    }

    /**
     * Holds one row's views and sends both row taps and reward-button taps to a single
     * ItemClickListener, which onBindViewHolder installs.
     */
    public static class GorevlerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView titleText;
        TextView subtitleText;
        ProgressBar progressBar;
        ImageButton rewardButton;
        TextView percentText;
        LinearLayout cellLayout;

        /**
         * Set on every bind, and onClick calls it without checking it, so the holder must be bound
         * before it can handle a tap.
         */
        private ItemClickListener clickListener;

        public GorevlerViewHolder(View itemView){

            super(itemView);

            titleText = itemView.findViewById(R.id.gorevBaslikCell);
            subtitleText = itemView.findViewById(R.id.gorevAltBaslikCell);
            progressBar = itemView.findViewById(R.id.gorevProgressBarCell);
            rewardButton = itemView.findViewById(R.id.gorevodulToplaBtnCell);
            percentText = itemView.findViewById(R.id.gorevyuzdelikDilimText);
            cellLayout = itemView.findViewById(R.id.gorevlerCell);

            // The holder listens on both views, so onClick gets either the button or the whole
            // row; the adapter's listener tells them apart by view id.
            rewardButton.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        public void setClickListener(ItemClickListener itemClickListener) {

            this.clickListener = itemClickListener;
        }

        @Override
        public void onClick(View view) {

            // getAdapterPosition is read at click time, so the index passed on follows the row's
            // current place in the adapter rather than the position it had when it was bound.
            clickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Refreshes the eight counters stored under Gorevler/<FirebaseID>/Parametreler, then claims
     * rewardIndex. It requires a user with FirebaseID and OnlineScore set, and returns silently
     * otherwise. Any path that does not reach claimReward shows no message and leaves the button
     * disabled.
     */
    void fetchGoalParams(int rewardIndex){

        if (AppSession.getInstance().user == null || AppSession.getInstance().user.FirebaseID == null || AppSession.getInstance().user.OnlineScore == null) {

            return;
        }

        // Reads Gorevler/<FirebaseID>/Parametreler once. addListenerForSingleValueEvent drops the
        // listener after the first result, so each tap makes exactly one read.
        AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).child("Parametreler").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // An absent Parametreler node ends the claim here, before tasks is touched.
                if (dataSnapshot.exists()){

                    // getValue(Integer.class) returns null for a missing child; the check below
                    // turns any such null into a silent stop.
                    Integer kazanmaSayisi = dataSnapshot.child("KazanmaSayisi").getValue(Integer.class);
                    Integer tahminKazanmaSayisi = dataSnapshot.child("TahminKazanmaSayisi").getValue(Integer.class);
                    Integer arklikGondermeSayisi = dataSnapshot.child("ArklikGondermeSayisi").getValue(Integer.class);
                    Integer azHarfAcilmiskenTahminSayisi = dataSnapshot.child("AzHarfAcilmiskenTahminSayisi").getValue(Integer.class);
                    Integer ikiKelimeliOyunKazanmaSayisi = dataSnapshot.child("IkiKelimeliOyunKazanmaSayisi").getValue(Integer.class);
                    Integer reklamIzlemeSayisi = dataSnapshot.child("ReklamIzlemeSayisi").getValue(Integer.class);
                    Integer arkadasla50likOyunSayisi = dataSnapshot.child("Arkadasla50likOyunSayisi").getValue(Integer.class);
                    Integer arkadasla10likOyunSayisi = dataSnapshot.child("Arkadasla10likOyunSayisi").getValue(Integer.class);

                    // One missing counter aborts the whole claim without a toast. The arguments
                    // below must stay in the Gorevler constructor's parameter order,
                    // which is the order of the child reads above.
                    if (kazanmaSayisi == null || tahminKazanmaSayisi == null || arklikGondermeSayisi == null || azHarfAcilmiskenTahminSayisi == null || ikiKelimeliOyunKazanmaSayisi == null || reklamIzlemeSayisi == null || arkadasla50likOyunSayisi == null || arkadasla10likOyunSayisi == null){

                        return;
                    }

                    // Replaces the whole tasks object, so every counter that claimReward may test
                    // comes from this one read and not from a mix of old and new values.
                    AppSession.getInstance().tasks = new Gorevler(kazanmaSayisi, tahminKazanmaSayisi, arklikGondermeSayisi, azHarfAcilmiskenTahminSayisi, ikiKelimeliOyunKazanmaSayisi, reklamIzlemeSayisi, arkadasla50likOyunSayisi, arkadasla10likOyunSayisi);

                    // Called inside the callback so claimReward sees the refreshed tasks. Calling
                    // it right after adding the listener would test the values from before the
                    // read.
                    claimReward(rewardIndex);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Refreshes OnlineScore and SingleLevel from Users/<FirebaseID>, then claims rewardIndex. It has
     * the same preconditions and silent early exits as fetchGoalParams.
     */
    void fetchUserStats(int rewardIndex){

        if (AppSession.getInstance().user == null || AppSession.getInstance().user.FirebaseID == null || AppSession.getInstance().user.OnlineScore == null) {

            return;
        }

        // Reads the user's node under Users/<FirebaseID> once; only its OnlineScore and
        // SingleLevel children are used.
        AppSession.getInstance().databaseRoot.child("Users").child(AppSession.getInstance().user.FirebaseID).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // An absent user node ends the claim here without changing the session user.
                if (dataSnapshot.exists()){

                    Integer onlineScore = dataSnapshot.child("OnlineScore").getValue(Integer.class);
                    Integer singleLevel = dataSnapshot.child("SingleLevel").getValue(Integer.class);

                    // If either child is missing, the claim stops before the session user is
                    // changed, so the two fields are updated together or not at all.
                    if (onlineScore == null || singleLevel == null) {

                        return;
                    }

                    // Overwrites the session values, so anything that reads AppSession afterwards
                    // sees the fetched score and level, whether or not the claim then succeeds.
                    AppSession.getInstance().user.OnlineScore = onlineScore;
                    AppSession.getInstance().user.SingleLevel = singleLevel;

                    // The tapped row's index is passed through unchanged; the threshold test
                    // inside claimReward uses the two values just stored.
                    claimReward(rewardIndex);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Applies one claim for the row index. It runs the one-second guard and the null checks first.
     * A chain on indexRow then picks one value and threshold, and on success writes <key>: true
     * under Gorevler/<FirebaseID>, calls MainActivity for score and bonus, sets the same key in
     * taskDetail and shows OdulunuzHesabınızaEklendi. Below the threshold it shows the Error
     * toast. updateChecklistImage runs after the chain for every call that passed the guards,
     * including failed claims and indices outside 0 to 54, which match no branch.
     */
    void claimReward(int indexRow) {

        // Prevent double clicking
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){

            // Example: a claim at elapsedRealtime 50000 stores 50000; one at 50600 differs by 600
            // and returns here with no toast, while one at 51000 differs by exactly 1000 and goes
            // on. The fetch methods call this from their database callbacks, so the time measured
            // is when the reply arrives, not when the button was pressed.
            return;
        }
        else {

            // The stamp is taken before the null checks below, so a call rejected there still
            // blocks every other claim for the next second.
            lastClickTime = SystemClock.elapsedRealtime();
        }

        // A route through fetchUserStats still needs tasks and its three counters from an earlier
        // fetchGoalParams. A route through fetchGoalParams needs SingleLevel from an earlier load.
        // Without them the claim returns here with no toast.
        if (AppSession.getInstance().user == null || AppSession.getInstance().user.OnlineScore == null || AppSession.getInstance().user.SingleLevel == null || AppSession.getInstance().tasks == null || AppSession.getInstance().tasks.ArklikGondermeSayisi == null || AppSession.getInstance().tasks.TahminKazanmaSayisi == null || AppSession.getInstance().tasks.KazanmaSayisi == null) {

            return;
        }

        // Indices 0 to 5 compare OnlineScore, which fetchUserStats has just refreshed from
        // Users/<FirebaseID>.
        if (indexRow == 0) {

            // A score of zero or more passes this test, so index 0 fails only on a negative score.
            // Success writes Rutbe1 and adds 20 to the online score, with no bonus.
            if (AppSession.getInstance().user.OnlineScore >= 0) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                // Each branch writes a database key with the same name as the taskDetail field it
                // sets a few steps later, so the stored flag and the local flag stand for the same
                // claim.
                firebaseMap.put("Rutbe1", true);

                // updateChildren merges this one key into Gorevler/<FirebaseID> and leaves sibling
                // keys such as Parametreler in place. Its result is not awaited, so the grants and
                // toast below run before the write completes.
                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(20);

                // Process
                AppSession.getInstance().taskDetail.Rutbe1 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                // The Error toast is the only sign that a claim fell below its threshold; nothing
                // in this method enables the reward button again.
                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }
        }
        else if (indexRow == 1){

            // Index 1: an OnlineScore of 250 passes and 249 does not. Success writes Rutbe2 and
            // adds 100 to the score, still with no bonus.
            if (AppSession.getInstance().user.OnlineScore >= 250) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("Rutbe2", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(100);

                // Process
                AppSession.getInstance().taskDetail.Rutbe2 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }
        }
        else if (indexRow == 2){

            // Index 2 is the first OnlineScore tier that also calls grantBonus: at 1000 or more it
            // writes Rutbe3, adds 250 and grants 3.
            if (AppSession.getInstance().user.OnlineScore >= 1000) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("Rutbe3", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(250);

                // Grant bonus
                ((MainActivity) context).grantBonus(3);

                // Process
                AppSession.getInstance().taskDetail.Rutbe3 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 3){

            // Index 3 needs an OnlineScore of 4000; success writes Rutbe4, adds 500 and grants 7.
            if (AppSession.getInstance().user.OnlineScore >= 4000) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("Rutbe4", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(500);

                // Grant bonus
                ((MainActivity) context).grantBonus(7);

                // Process
                AppSession.getInstance().taskDetail.Rutbe4 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 4){

            // Index 4 needs 10000; success writes Rutbe5, adds 1000 and grants 10.
            if (AppSession.getInstance().user.OnlineScore >= 10000) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("Rutbe5", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(1000);

                // Grant bonus
                ((MainActivity) context).grantBonus(10);

                // Process
                AppSession.getInstance().taskDetail.Rutbe5 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 5){

            // Index 5 is the last OnlineScore tier: 50000 or more writes Rutbe6, adds 5000 and
            // grants 20. From index 6 on, the tests read counters from tasks instead.
            if (AppSession.getInstance().user.OnlineScore >= 50000) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("Rutbe6", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(5000);

                // Grant bonus
                ((MainActivity) context).grantBonus(20);

                // Process
                AppSession.getInstance().taskDetail.Rutbe6 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 6){

            // Indices 6 to 12 read KazanmaSayisi from the Gorevler object that fetchGoalParams has
            // just built. Index 6 needs 10 and adds 50 with no bonus; a counter of 9 leads to the
            // Error toast.
            if (AppSession.getInstance().tasks.KazanmaSayisi >= 10) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("OyunKazan10", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(50);

                // Process
                AppSession.getInstance().taskDetail.OyunKazan10 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 7){

            // Index 7 needs a KazanmaSayisi of 25; success writes OyunKazan25 and adds 150, with
            // no bonus.
            if (AppSession.getInstance().tasks.KazanmaSayisi >= 25) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("OyunKazan25", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(150);

                // Process
                AppSession.getInstance().taskDetail.OyunKazan25 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 8){

            // Index 8 needs 50; success writes OyunKazan50 and adds 250, still with no bonus.
            if (AppSession.getInstance().tasks.KazanmaSayisi >= 50) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("OyunKazan50", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(250);

                // Process
                AppSession.getInstance().taskDetail.OyunKazan50 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 9){

            // Index 9 needs 100 and is the first KazanmaSayisi tier with a bonus: it adds 500 and
            // grants 3.
            if (AppSession.getInstance().tasks.KazanmaSayisi >= 100) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("OyunKazan100", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(500);

                // Grant bonus
                ((MainActivity) context).grantBonus(3);

                // Process
                AppSession.getInstance().taskDetail.OyunKazan100 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 10){

            // Index 10 needs 250; success writes OyunKazan250, adds 1000 and grants 7.
            if (AppSession.getInstance().tasks.KazanmaSayisi >= 250) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("OyunKazan250", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(1000);

                // Grant bonus
                ((MainActivity) context).grantBonus(7);

                // Process
                AppSession.getInstance().taskDetail.OyunKazan250 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 11){

            // Index 11 needs 500; it adds the same 1000 as index 10 but grants 15.
            if (AppSession.getInstance().tasks.KazanmaSayisi >= 500) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("OyunKazan500", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(1000);

                // Grant bonus
                ((MainActivity) context).grantBonus(15);

                // Process
                AppSession.getInstance().taskDetail.OyunKazan500 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 12){

            // Index 12 is the last KazanmaSayisi tier: 1000 adds 1000 and grants 30.
            if (AppSession.getInstance().tasks.KazanmaSayisi >= 1000) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("OyunKazan1000", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(1000);

                // Grant bonus
                ((MainActivity) context).grantBonus(30);

                // Process
                AppSession.getInstance().taskDetail.OyunKazan1000 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 13){

            // Indices 13 to 19 repeat the thresholds, scores and bonuses of indices 6 to 12 for
            // TahminKazanmaSayisi and write TahminOyunKazanN keys. Index 13 needs 10 and adds 50.
            if (AppSession.getInstance().tasks.TahminKazanmaSayisi >= 10) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("TahminOyunKazan10", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(50);

                // Process
                AppSession.getInstance().taskDetail.TahminOyunKazan10 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 14){

            // Index 14 needs a TahminKazanmaSayisi of 25 and adds 150, with no bonus.
            if (AppSession.getInstance().tasks.TahminKazanmaSayisi >= 25) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("TahminOyunKazan25", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(150);

                // Process
                AppSession.getInstance().taskDetail.TahminOyunKazan25 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 15){

            // Index 15 needs 50 and adds 250, with no bonus.
            if (AppSession.getInstance().tasks.TahminKazanmaSayisi >= 50) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("TahminOyunKazan50", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(250);

                // Process
                AppSession.getInstance().taskDetail.TahminOyunKazan50 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 16){

            // Index 16 needs 100, adds 500 and grants 3, matching index 9.
            if (AppSession.getInstance().tasks.TahminKazanmaSayisi >= 100) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("TahminOyunKazan100", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(500);

                // Grant bonus
                ((MainActivity) context).grantBonus(3);

                // Process
                AppSession.getInstance().taskDetail.TahminOyunKazan100 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 17){

            // Index 17 needs 250, adds 1000 and grants 7.
            if (AppSession.getInstance().tasks.TahminKazanmaSayisi >= 250) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("TahminOyunKazan250", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(1000);

                // Grant bonus
                ((MainActivity) context).grantBonus(7);

                // Process
                AppSession.getInstance().taskDetail.TahminOyunKazan250 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 18){

            // Index 18 needs 500, adds 1000 and grants 15.
            if (AppSession.getInstance().tasks.TahminKazanmaSayisi >= 500) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("TahminOyunKazan500", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(1000);

                // Grant bonus
                ((MainActivity) context).grantBonus(15);

                // Process
                AppSession.getInstance().taskDetail.TahminOyunKazan500 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 19){

            // Index 19 needs 1000, adds 1000 and grants 30, matching index 12.
            if (AppSession.getInstance().tasks.TahminKazanmaSayisi >= 1000) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("TahminOyunKazan1000", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(1000);

                // Grant bonus
                ((MainActivity) context).grantBonus(30);

                // Process
                AppSession.getInstance().taskDetail.TahminOyunKazan1000 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 20){

            // Indices 20 to 22 read ArklikGondermeSayisi and call only grantBonus, never
            // increaseOnlineScore. Index 20 needs 10 and grants 2.
            if (AppSession.getInstance().tasks.ArklikGondermeSayisi >= 10) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("ArklikGonder10", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Grant bonus
                ((MainActivity) context).grantBonus(2);

                // Process
                AppSession.getInstance().taskDetail.ArklikGonder10 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 21){

            // Index 21 needs 40, a step no other counter uses, and grants 10.
            if (AppSession.getInstance().tasks.ArklikGondermeSayisi >= 40) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("ArklikGonder40", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Grant bonus
                ((MainActivity) context).grantBonus(10);

                // Process
                AppSession.getInstance().taskDetail.ArklikGonder40 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 22){

            // Index 22 needs 100 and grants 25.
            if (AppSession.getInstance().tasks.ArklikGondermeSayisi >= 100) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("ArklikGonder100", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Grant bonus
                ((MainActivity) context).grantBonus(25);

                // Process
                AppSession.getInstance().taskDetail.ArklikGonder100 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 23){

            // Indices 23 to 34 compare SingleLevel, which fetchUserStats refreshed, and only add
            // online score, with no bonus. Index 23 needs level 10 and adds 20.
            if (AppSession.getInstance().user.SingleLevel >= 10) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("SingleLevel10", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(20);

                // Process
                AppSession.getInstance().taskDetail.SingleLevel10 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 24){

            // Index 24 needs level 20 and adds 50.
            if (AppSession.getInstance().user.SingleLevel >= 20) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("SingleLevel20", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(50);

                // Process
                AppSession.getInstance().taskDetail.SingleLevel20 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 25){

            // Index 25 needs level 30 and adds 100.
            if (AppSession.getInstance().user.SingleLevel >= 30) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("SingleLevel30", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(100);

                // Process
                AppSession.getInstance().taskDetail.SingleLevel30 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 26){

            // Index 26 needs level 40 and adds 200.
            if (AppSession.getInstance().user.SingleLevel >= 40) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("SingleLevel40", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(200);

                // Process
                AppSession.getInstance().taskDetail.SingleLevel40 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 27){

            // Index 27 needs level 50 and adds 400.
            if (AppSession.getInstance().user.SingleLevel >= 50) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("SingleLevel50", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(400);

                // Process
                AppSession.getInstance().taskDetail.SingleLevel50 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 28){

            // Index 28 needs level 60 and adds 800.
            if (AppSession.getInstance().user.SingleLevel >= 60) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("SingleLevel60", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(800);

                // Process
                AppSession.getInstance().taskDetail.SingleLevel60 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 29){

            // Index 29 needs level 70 and adds 1500.
            if (AppSession.getInstance().user.SingleLevel >= 70) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("SingleLevel70", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(1500);

                // Process
                AppSession.getInstance().taskDetail.SingleLevel70 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 30){

            // Index 30 needs level 80 and adds 2000.
            if (AppSession.getInstance().user.SingleLevel >= 80) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("SingleLevel80", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(2000);

                // Process
                AppSession.getInstance().taskDetail.SingleLevel80 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 31){

            // Index 31 needs level 90 and adds 3000.
            if (AppSession.getInstance().user.SingleLevel >= 90) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("SingleLevel90", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(3000);

                // Process
                AppSession.getInstance().taskDetail.SingleLevel90 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 32){

            // Index 32 needs level 100 and adds 5000; after it the level steps grow from 10 to 50.
            if (AppSession.getInstance().user.SingleLevel >= 100) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("SingleLevel100", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(5000);

                // Process
                AppSession.getInstance().taskDetail.SingleLevel100 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 33){

            // Index 33 needs level 150 and adds 7500.
            if (AppSession.getInstance().user.SingleLevel >= 150) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("SingleLevel150", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(7500);

                // Process
                AppSession.getInstance().taskDetail.SingleLevel150 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 34){

            // Index 34 is the last SingleLevel tier: level 200 adds 10000, while level 199 gets
            // the Error toast.
            if (AppSession.getInstance().user.SingleLevel >= 200) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("SingleLevel200", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(10000);

                // Process
                AppSession.getInstance().taskDetail.SingleLevel200 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 35){

            // Indices 35 to 38 read AzHarfAcilmiskenTahminSayisi in steps of 10, 50, 250 and 1000.
            // Index 35 needs 10 and adds 25 with no bonus.
            if (AppSession.getInstance().tasks.AzHarfAcilmiskenTahminSayisi >= 10) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("AzHarfAcilmiskenTahmin10", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(25);

                // Process
                AppSession.getInstance().taskDetail.AzHarfAcilmiskenTahmin10 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 36){

            // Index 36 needs 50, adds 150 and grants 2.
            if (AppSession.getInstance().tasks.AzHarfAcilmiskenTahminSayisi >= 50) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("AzHarfAcilmiskenTahmin50", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(150);

                // Grant bonus
                ((MainActivity) context).grantBonus(2);

                // Process
                AppSession.getInstance().taskDetail.AzHarfAcilmiskenTahmin50 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 37){

            // Index 37 needs 250, adds 500 and grants 10.
            if (AppSession.getInstance().tasks.AzHarfAcilmiskenTahminSayisi >= 250) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("AzHarfAcilmiskenTahmin250", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(500);

                // Grant bonus
                ((MainActivity) context).grantBonus(10);

                // Process
                AppSession.getInstance().taskDetail.AzHarfAcilmiskenTahmin250 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 38){

            // Index 38 needs 1000, adds 2500 and grants 50.
            if (AppSession.getInstance().tasks.AzHarfAcilmiskenTahminSayisi >= 1000) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("AzHarfAcilmiskenTahmin1000", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(2500);

                // Grant bonus
                ((MainActivity) context).grantBonus(50);

                // Process
                AppSession.getInstance().taskDetail.AzHarfAcilmiskenTahmin1000 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 39){

            // Indices 39 to 42 test IkiKelimeliOyunKazanmaSayisi but write IkiKelimeliTahminN keys
            // and taskDetail fields, so the key names differ from the counter name. Their rewards
            // match indices 35 to 38; index 39 needs 10 and adds 25.
            if (AppSession.getInstance().tasks.IkiKelimeliOyunKazanmaSayisi >= 10) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("IkiKelimeliTahmin10", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(25);

                // Process
                AppSession.getInstance().taskDetail.IkiKelimeliTahmin10 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 40){

            // Index 40 needs 50, adds 150 and grants 2.
            if (AppSession.getInstance().tasks.IkiKelimeliOyunKazanmaSayisi >= 50) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("IkiKelimeliTahmin50", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(150);

                // Grant bonus
                ((MainActivity) context).grantBonus(2);

                // Process
                AppSession.getInstance().taskDetail.IkiKelimeliTahmin50 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 41){

            // Index 41 needs 250, adds 500 and grants 10.
            if (AppSession.getInstance().tasks.IkiKelimeliOyunKazanmaSayisi >= 250) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("IkiKelimeliTahmin250", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(500);

                // Grant bonus
                ((MainActivity) context).grantBonus(10);

                // Process
                AppSession.getInstance().taskDetail.IkiKelimeliTahmin250 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 42){

            // Index 42 needs 1000, adds 2500 and grants 50.
            if (AppSession.getInstance().tasks.IkiKelimeliOyunKazanmaSayisi >= 1000) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("IkiKelimeliTahmin1000", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(2500);

                // Grant bonus
                ((MainActivity) context).grantBonus(50);

                // Process
                AppSession.getInstance().taskDetail.IkiKelimeliTahmin1000 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 43){

            // Indices 43 to 46 read ReklamIzlemeSayisi, and every tier both adds score and grants
            // a bonus. Index 43 needs 10, adds 25 and grants 1.
            if (AppSession.getInstance().tasks.ReklamIzlemeSayisi >= 10) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("ReklamIzleme10", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(25);

                // Grant bonus
                ((MainActivity) context).grantBonus(1);

                // Process
                AppSession.getInstance().taskDetail.ReklamIzleme10 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 44){

            // Index 44 needs 50, adds 125 and grants 5.
            if (AppSession.getInstance().tasks.ReklamIzlemeSayisi >= 50) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("ReklamIzleme50", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(125);

                // Grant bonus
                ((MainActivity) context).grantBonus(5);

                // Process
                AppSession.getInstance().taskDetail.ReklamIzleme50 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 45){

            // Index 45 needs 250, adds 500 and grants 25.
            if (AppSession.getInstance().tasks.ReklamIzlemeSayisi >= 250) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("ReklamIzleme250", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(500);

                // Grant bonus
                ((MainActivity) context).grantBonus(25);

                // Process
                AppSession.getInstance().taskDetail.ReklamIzleme250 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 46){

            // Index 46 needs 1000, adds 2500 and grants 100.
            if (AppSession.getInstance().tasks.ReklamIzlemeSayisi >= 1000) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("ReklamIzleme1000", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(2500);

                // Grant bonus
                ((MainActivity) context).grantBonus(100);

                // Process
                AppSession.getInstance().taskDetail.ReklamIzleme1000 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 47){

            // Indices 47 to 50 read Arkadasla50likOyunSayisi and write Arkla50PuanlikOynaN keys.
            // Index 47 needs 10, adds 10 and grants 2.
            if (AppSession.getInstance().tasks.Arkadasla50likOyunSayisi >= 10) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("Arkla50PuanlikOyna10", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(10);

                // Grant bonus
                ((MainActivity) context).grantBonus(2);

                // Process
                AppSession.getInstance().taskDetail.Arkla50PuanlikOyna10 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 48){

            // Index 48 needs 50, adds 50 and grants 10.
            if (AppSession.getInstance().tasks.Arkadasla50likOyunSayisi >= 50) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("Arkla50PuanlikOyna50", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(50);

                // Grant bonus
                ((MainActivity) context).grantBonus(10);

                // Process
                AppSession.getInstance().taskDetail.Arkla50PuanlikOyna50 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 49){

            // Index 49 needs 250, adds 250 and grants 50.
            if (AppSession.getInstance().tasks.Arkadasla50likOyunSayisi >= 250) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("Arkla50PuanlikOyna250", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(250);

                // Grant bonus
                ((MainActivity) context).grantBonus(50);

                // Process
                AppSession.getInstance().taskDetail.Arkla50PuanlikOyna250 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 50){

            // Index 50 needs 1000, adds 1000 and grants 100.
            if (AppSession.getInstance().tasks.Arkadasla50likOyunSayisi >= 1000) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("Arkla50PuanlikOyna1000", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(1000);

                // Grant bonus
                ((MainActivity) context).grantBonus(100);

                // Process
                AppSession.getInstance().taskDetail.Arkla50PuanlikOyna1000 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 51){

            // Indices 51 to 54 read Arkadasla10likOyunSayisi with the same thresholds and scores
            // as indices 47 to 50 but smaller bonuses. Index 51 needs 10, adds 10 and grants 1.
            if (AppSession.getInstance().tasks.Arkadasla10likOyunSayisi >= 10) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("Arkla10PuanlikOyna10", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(10);

                // Grant bonus
                ((MainActivity) context).grantBonus(1);

                // Process
                AppSession.getInstance().taskDetail.Arkla10PuanlikOyna10 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 52){

            // Index 52 needs 50, adds 50 and grants 5.
            if (AppSession.getInstance().tasks.Arkadasla10likOyunSayisi >= 50) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("Arkla10PuanlikOyna50", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(50);

                // Grant bonus
                ((MainActivity) context).grantBonus(5);

                // Process
                AppSession.getInstance().taskDetail.Arkla10PuanlikOyna50 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 53){

            // Index 53 needs 250, adds 250 and grants 25.
            if (AppSession.getInstance().tasks.Arkadasla10likOyunSayisi >= 250) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("Arkla10PuanlikOyna250", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(250);

                // Grant bonus
                ((MainActivity) context).grantBonus(25);

                // Process
                AppSession.getInstance().taskDetail.Arkla10PuanlikOyna250 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }
        else if (indexRow == 54){

            // Index 54 is the highest index handled: 1000 adds 1000 and grants 50. A larger index
            // skips every branch and goes straight to updateChecklistImage.
            if (AppSession.getInstance().tasks.Arkadasla10likOyunSayisi >= 1000) {

                // Append to Db
                Map<String, Object> firebaseMap = new HashMap<>();
                firebaseMap.put("Arkla10PuanlikOyna1000", true);

                AppSession.getInstance().databaseRoot.child("Gorevler").child(AppSession.getInstance().user.FirebaseID).updateChildren(firebaseMap);

                // Increase Online Score
                ((MainActivity) context).increaseOnlineScore(1000);

                // Grant bonus
                ((MainActivity) context).grantBonus(50);

                // Process
                AppSession.getInstance().taskDetail.Arkla10PuanlikOyna1000 = true;

                // Done
                Toast.makeText(context,context.getResources().getString(R.string.OdulunuzHesabınızaEklendi),Toast.LENGTH_LONG).show();
            }
            else {

                Toast.makeText(context,context.getResources().getString(R.string.Error),Toast.LENGTH_SHORT).show();
            }

        }

        ((MainActivity) context).updateChecklistImage();
    }

    @Override
    public GorevlerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row view itself; the parent is
        // still passed so the layout parameters from gorevler_cell_layout apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gorevler_cell_layout, parent, false);
        return new GorevlerViewHolder(view);
    }

    /**
     * Fills one row from gorevlerList.get(position) and AppSession. The position argument drives
     * colors, text and the reward branch, while a click uses the holder's adapter position at the
     * time of the click.
     */
    @Override
    public void onBindViewHolder(final GorevlerViewHolder holder, int position) {

        // A holder whose adapter position is NO_POSITION, which is -1, is left untouched.
        if (holder.getAdapterPosition() < 0) {

            return;
        }

        // Each bind replaces the holder's previous listener, so the listener always refers to the
        // holder being bound now.
        holder.setClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Row taps also arrive here through itemView, but only a view whose id equals the
                // reward button's id starts a claim. The position parameter here is the click-time
                // adapter position and shadows the bind-time one.
                if (view.getId() == holder.rewardButton.getId()) {

                    // Disabling the button first blocks repeated taps while the database round
                    // trip runs. In this adapter only a later bind sets the button's enabled state
                    // again.
                    holder.rewardButton.setEnabled(false);

                    // Without isScoredMode no read starts and the NoInternetConnection toast
                    // shows, and the button stays disabled until the row is bound again.
                    if (AppSession.getInstance().isScoredMode) {

                        // These eighteen positions, 0 to 5 and 23 to 34, are the claimReward
                        // indices that test OnlineScore or SingleLevel, so they refresh
                        // Users/<FirebaseID>. Every other position depends on a counter and
                        // refreshes Parametreler. Adding a row means changing this list, the
                        // claimReward chain and the bind chain together.
                        if (position == 0 || position == 1 || position == 2 || position == 3 || position == 4 || position == 5 || position == 23 || position == 24 || position == 25 || position == 26 || position == 27 || position == 28 || position == 29 || position == 30 || position == 31 || position == 32 || position == 33 || position == 34) {

                            // Check User
                            fetchUserStats(position);
                        }
                        else {

                            // Check Goal
                            fetchGoalParams(position);
                        }

                    }
                    else {

                        Toast.makeText(context,context.getResources().getString(R.string.NoInternetConnection),Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

                //not used
            }
        });

        // Odd positions take the first color string and even positions the second. For example,
        // position 3 gives 3 % 2 == 1 and the first color, while position 4 gets the second.
        if (position % 2 == 1) {

            holder.cellLayout.setBackgroundColor(Color.parseColor("#1976D2"));
        } else {

            holder.cellLayout.setBackgroundColor(Color.parseColor("#01579B"));
        }

        // The title comes straight from the cell, with no language switch, unlike the subtitle
        // prefix below.
        holder.titleText.setText(gorevlerList.get(position).gorevlerTitle);

        // languageCode 0 selects the first prefix here and the odulal image below. Any other value
        // selects the second prefix and odulal_eb.
        if (AppSession.getInstance().languageCode == 0) {

            holder.subtitleText.setText("Ödül: " + gorevlerList.get(position).odullerTitle);
        }
        else {

            holder.subtitleText.setText("Prize: " + gorevlerList.get(position).odullerTitle);
        }

        // The bar's maximum and the a / b label both use the rounded limit. For example, progress
        // 7 with limit 10 gives the label 7 / 10 and a bar maximum of 10.
        holder.progressBar.setMax(Math.round(gorevlerList.get(position).maxSinirlar));
        holder.percentText.setText(String.valueOf(Math.round(gorevlerList.get(position).gorevProgressValue)) + " / " + String.valueOf(Math.round(gorevlerList.get(position).maxSinirlar)));

        // The quotient of progress and limit picks one of four tints: below 0.33, below 0.66,
        // below 1.0, and 1.0 or above. A quotient of exactly 0.33 falls in the second band, and
        // one of 1.2 in the last.
        if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 0.33) {

            holder.progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FFE91E63")));
        }
        else if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 0.66) {

            holder.progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FFFFC107")));
        }
        else if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

            holder.progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FFFF9800")));
        }
        else {

            // Progress at or past the limit gets this tint. The same condition makes the reward
            // button live below, unless the row is already claimed.
            holder.progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#FF009688")));
        }

        // setProgress(int, boolean) exists only from API 24, named by VERSION_CODES.N, so older
        // devices set the value without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            holder.progressBar.setProgress(Math.round(gorevlerList.get(position).gorevProgressValue),true);
        }
        else {

            holder.progressBar.setProgress(Math.round(gorevlerList.get(position).gorevProgressValue));
        }

        // Every branch sets alpha, enabled state and image, because recycled holders keep whatever
        // the last row left. A claimed flag shows the claimed image at 0.4 alpha and disabled.
        // Otherwise languageCode picks the claim image, and the button is live only when progress has
        // reached the limit. Positions past 54 match no branch and keep the recycled button state.
        if (position == 0) {

            // Row 0 reads Rutbe1, which claimReward index 0 sets. A true flag takes priority over
            // progress, so a claimed row keeps odulalindi even if its progress later reads below
            // the limit.
            if (AppSession.getInstance().taskDetail.Rutbe1) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                // Progress is judged from the cell's gorevProgressValue and maxSinirlar, not from
                // the AppSession values that claimReward tests. A live button can therefore still
                // end in the Error toast if the fetched value is lower. For example, 9 of 10 dims
                // the button, and 10 of 10 or 12 of 10 makes it live.
                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    // Alpha 1 and enabled together make the button live; onItemClick disables it
                    // again as soon as it is tapped.
                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 1) {

            // Row 1 reads Rutbe2, the flag that claim index 1 sets once OnlineScore reaches 250.
            if (AppSession.getInstance().taskDetail.Rutbe2) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 2) {

            // Row 2 reads Rutbe3, which claim index 2 sets at an OnlineScore of 1000.
            if (AppSession.getInstance().taskDetail.Rutbe3) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 3) {

            // Row 3 reads Rutbe4, which claim index 3 sets at an OnlineScore of 4000.
            if (AppSession.getInstance().taskDetail.Rutbe4) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 4) {

            // Row 4 reads Rutbe5, which claim index 4 sets at an OnlineScore of 10000.
            if (AppSession.getInstance().taskDetail.Rutbe5) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 5) {

            // Row 5 reads Rutbe6, the last flag in the OnlineScore rows that are claimed through
            // fetchUserStats.
            if (AppSession.getInstance().taskDetail.Rutbe6) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 6) {

            // Row 6 reads OyunKazan10. Rows 6 to 22 send their claims through fetchGoalParams.
            if (AppSession.getInstance().taskDetail.OyunKazan10) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 7) {

            // Row 7 reads OyunKazan25, which claim index 7 sets once KazanmaSayisi reaches 25.
            if (AppSession.getInstance().taskDetail.OyunKazan25) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 8) {

            // Row 8 reads OyunKazan50, set by claim index 8.
            if (AppSession.getInstance().taskDetail.OyunKazan50) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 9) {

            // Row 9 reads OyunKazan100, the first KazanmaSayisi tier whose claim also grants a
            // bonus.
            if (AppSession.getInstance().taskDetail.OyunKazan100) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 10) {

            // Row 10 reads OyunKazan250, set by claim index 10.
            if (AppSession.getInstance().taskDetail.OyunKazan250) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 11) {

            // Row 11 reads OyunKazan500, set by claim index 11.
            if (AppSession.getInstance().taskDetail.OyunKazan500) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 12) {

            // Row 12 reads OyunKazan1000, the last of the KazanmaSayisi flags.
            if (AppSession.getInstance().taskDetail.OyunKazan1000) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 13) {

            // Row 13 reads TahminOyunKazan10, the first of the TahminKazanmaSayisi flags.
            if (AppSession.getInstance().taskDetail.TahminOyunKazan10) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 14) {

            // Row 14 reads TahminOyunKazan25, set by claim index 14.
            if (AppSession.getInstance().taskDetail.TahminOyunKazan25) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 15) {

            // Row 15 reads TahminOyunKazan50, set by claim index 15.
            if (AppSession.getInstance().taskDetail.TahminOyunKazan50) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 16) {

            // Row 16 reads TahminOyunKazan100, set by claim index 16.
            if (AppSession.getInstance().taskDetail.TahminOyunKazan100) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 17) {

            // Row 17 reads TahminOyunKazan250, set by claim index 17.
            if (AppSession.getInstance().taskDetail.TahminOyunKazan250) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 18) {

            // Row 18 reads TahminOyunKazan500, set by claim index 18.
            if (AppSession.getInstance().taskDetail.TahminOyunKazan500) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 19) {

            // Row 19 reads TahminOyunKazan1000, the last of the TahminKazanmaSayisi flags.
            if (AppSession.getInstance().taskDetail.TahminOyunKazan1000) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 20) {

            // Row 20 reads ArklikGonder10, whose claim grants only a bonus.
            if (AppSession.getInstance().taskDetail.ArklikGonder10) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 21) {

            // Row 21 reads ArklikGonder40, set when ArklikGondermeSayisi reaches 40.
            if (AppSession.getInstance().taskDetail.ArklikGonder40) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 22) {

            // Row 22 reads ArklikGonder100, the last row claimed through fetchGoalParams before
            // the level rows.
            if (AppSession.getInstance().taskDetail.ArklikGonder100) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 23) {

            // Row 23 reads SingleLevel10. Rows 23 to 34 send their claims through fetchUserStats.
            if (AppSession.getInstance().taskDetail.SingleLevel10) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 24) {

            // Row 24 reads SingleLevel20, set by claim index 24.
            if (AppSession.getInstance().taskDetail.SingleLevel20) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 25) {

            // Row 25 reads SingleLevel30, set by claim index 25.
            if (AppSession.getInstance().taskDetail.SingleLevel30) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 26) {

            // Row 26 reads SingleLevel40, set by claim index 26.
            if (AppSession.getInstance().taskDetail.SingleLevel40) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 27) {

            // Row 27 reads SingleLevel50, set by claim index 27.
            if (AppSession.getInstance().taskDetail.SingleLevel50) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 28) {

            // Row 28 reads SingleLevel60, set by claim index 28.
            if (AppSession.getInstance().taskDetail.SingleLevel60) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 29) {

            // Row 29 reads SingleLevel70, set by claim index 29.
            if (AppSession.getInstance().taskDetail.SingleLevel70) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 30) {

            // Row 30 reads SingleLevel80, set by claim index 30.
            if (AppSession.getInstance().taskDetail.SingleLevel80) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 31) {

            // Row 31 reads SingleLevel90, set by claim index 31.
            if (AppSession.getInstance().taskDetail.SingleLevel90) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 32) {

            // Row 32 reads SingleLevel100, set by claim index 32.
            if (AppSession.getInstance().taskDetail.SingleLevel100) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 33) {

            // Row 33 reads SingleLevel150, set by claim index 33.
            if (AppSession.getInstance().taskDetail.SingleLevel150) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 34) {

            // Row 34 reads SingleLevel200, the last level flag; later rows go back to
            // fetchGoalParams.
            if (AppSession.getInstance().taskDetail.SingleLevel200) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 35) {

            // Row 35 reads AzHarfAcilmiskenTahmin10, the first of the AzHarfAcilmiskenTahminSayisi
            // flags.
            if (AppSession.getInstance().taskDetail.AzHarfAcilmiskenTahmin10) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 36) {

            // Row 36 reads AzHarfAcilmiskenTahmin50, set by claim index 36.
            if (AppSession.getInstance().taskDetail.AzHarfAcilmiskenTahmin50) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 37) {

            // Row 37 reads AzHarfAcilmiskenTahmin250, set by claim index 37.
            if (AppSession.getInstance().taskDetail.AzHarfAcilmiskenTahmin250) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 38) {

            // Row 38 reads AzHarfAcilmiskenTahmin1000, set by claim index 38.
            if (AppSession.getInstance().taskDetail.AzHarfAcilmiskenTahmin1000) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 39) {

            // Row 39 reads IkiKelimeliTahmin10, which claim index 39 sets from
            // IkiKelimeliOyunKazanmaSayisi.
            if (AppSession.getInstance().taskDetail.IkiKelimeliTahmin10) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 40) {

            // Row 40 reads IkiKelimeliTahmin50, set by claim index 40.
            if (AppSession.getInstance().taskDetail.IkiKelimeliTahmin50) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 41) {

            // Row 41 reads IkiKelimeliTahmin250, set by claim index 41.
            if (AppSession.getInstance().taskDetail.IkiKelimeliTahmin250) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 42) {

            // Row 42 reads IkiKelimeliTahmin1000, set by claim index 42.
            if (AppSession.getInstance().taskDetail.IkiKelimeliTahmin1000) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 43) {

            // Row 43 reads ReklamIzleme10, the first of the ReklamIzlemeSayisi flags.
            if (AppSession.getInstance().taskDetail.ReklamIzleme10) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 44) {

            // Row 44 reads ReklamIzleme50, set by claim index 44.
            if (AppSession.getInstance().taskDetail.ReklamIzleme50) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 45) {

            // Row 45 reads ReklamIzleme250, set by claim index 45.
            if (AppSession.getInstance().taskDetail.ReklamIzleme250) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 46) {

            // Row 46 reads ReklamIzleme1000, set by claim index 46.
            if (AppSession.getInstance().taskDetail.ReklamIzleme1000) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 47) {

            // Row 47 reads Arkla50PuanlikOyna10, which claim index 47 sets from
            // Arkadasla50likOyunSayisi.
            if (AppSession.getInstance().taskDetail.Arkla50PuanlikOyna10) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 48) {

            // Row 48 reads Arkla50PuanlikOyna50, set by claim index 48.
            if (AppSession.getInstance().taskDetail.Arkla50PuanlikOyna50) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 49) {

            // Row 49 reads Arkla50PuanlikOyna250, set by claim index 49.
            if (AppSession.getInstance().taskDetail.Arkla50PuanlikOyna250) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 50) {

            // Row 50 reads Arkla50PuanlikOyna1000, set by claim index 50.
            if (AppSession.getInstance().taskDetail.Arkla50PuanlikOyna1000) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 51) {

            // Row 51 reads Arkla10PuanlikOyna10, which claim index 51 sets from
            // Arkadasla10likOyunSayisi.
            if (AppSession.getInstance().taskDetail.Arkla10PuanlikOyna10) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 52) {

            // Row 52 reads Arkla10PuanlikOyna50, set by claim index 52.
            if (AppSession.getInstance().taskDetail.Arkla10PuanlikOyna50) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 53) {

            // Row 53 reads Arkla10PuanlikOyna250, set by claim index 53.
            if (AppSession.getInstance().taskDetail.Arkla10PuanlikOyna250) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
        else if (position == 54) {

            // Row 54 reads Arkla10PuanlikOyna1000, the last row with a reward branch in both this
            // chain and claimReward.
            if (AppSession.getInstance().taskDetail.Arkla10PuanlikOyna1000) {

                holder.rewardButton.setAlpha(0.4f);
                holder.rewardButton.setEnabled(false);
                holder.rewardButton.setImageResource(R.drawable.odulalindi);
            }
            else {

                if (AppSession.getInstance().languageCode == 0) {

                    holder.rewardButton.setImageResource(R.drawable.odulal);
                }
                else {

                    holder.rewardButton.setImageResource(R.drawable.odulal_eb);
                }

                if (gorevlerList.get(position).gorevProgressValue / gorevlerList.get(position).maxSinirlar < 1.0) {

                    holder.rewardButton.setAlpha(0.4f);
                    holder.rewardButton.setEnabled(false);
                }
                else {

                    holder.rewardButton.setAlpha(1f);
                    holder.rewardButton.setEnabled(true);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size. Rows past index 54 still bind their text and progress,
        // and a tap on them goes through fetchGoalParams to claimReward, which then only refreshes
        // the checklist image.
        return gorevlerList.size();
    }
}
