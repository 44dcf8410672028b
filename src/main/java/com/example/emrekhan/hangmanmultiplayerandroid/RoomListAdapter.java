/*
 * Fills the room-selection list with up to three stake tiers: beginner, advanced and expert. Each
 * cell gets its look, its labels and its enabled or dimmed play button from its position,
 * AppSession.languageCode and the user's OnlineScore. Tapping a play button checks the score
 * again, opens a loading dialog, clears the shared word list, picks a random index and queries the
 * tier's Firebase word node once. A complete word is stored in AppSession (wordList, currentWord,
 * turnSeconds) before OdaSecActivity is told to join that tier's room, so the activity can read
 * those fields. The clickLocked flag is shared between the tap handler and hideProgress, which
 * every fetch outcome calls.
 */
package com.example.emrekhan.hangmanmultiplayerandroid;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.emrekhan.hangmanmultiplayerandroid.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Random;

import app.ui.selection.ItemClickListener;
import app.ui.selection.WordEntry;
import loading.LoadingDialog;

/**
 * Adapter for a fixed list of rooms. Cells are built from their position and from AppSession, not
 * from a backing list, so the count and contents change with languageCode and the user's score.
 */
public class RoomListAdapter extends RecyclerView.Adapter<RoomListAdapter.RoomViewHolder> {


    /**
     * Used for toasts, for string resources and for the loading dialog. It is also cast to
     * OdaSecActivity when a fetch succeeds, so the adapter must be built with that activity as its
     * context or the cast throws ClassCastException.
     */
    Context context;
    // Blocks further taps once a room selection is in progress
    Boolean clickLocked = false;

    /**
     * No data list is passed in. getItemCount and onBindViewHolder read everything from AppSession
     * when they run.
     */
    public RoomListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RoomListAdapter.RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the layout's root params be resolved against the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.odalar, parent,false);
        return new RoomViewHolder(view);
    }

    /**
     * Looks up the cell's views once and sends taps on both the whole cell and its play button to
     * a single ItemClickListener. onBindViewHolder replaces that listener on every bind.
     */
    public static class RoomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView cellBg;
        TextView titleText, playText, chargeText, rewardText, minimumText, vowelText;
        ImageButton playButton;

        private ItemClickListener clickListener;

        public RoomViewHolder(View itemView) {
            super(itemView);
            // The odalar_cell ids are looked up once per holder, so a rebind only sets text,
            // images and alpha and does no view lookups.
            cellBg = itemView.findViewById(R.id.odalar_cell_bg);
            titleText = itemView.findViewById(R.id.odalar_cell_baslik_text);
            playText = itemView.findViewById(R.id.odalar_cell_playtext);
            chargeText = itemView.findViewById(R.id.odalar_cell_text1);
            rewardText = itemView.findViewById(R.id.odalar_cell_text2);
            minimumText = itemView.findViewById(R.id.odalar_cell_text4);
            vowelText = itemView.findViewById(R.id.odalar_cell_text5);
            playButton = itemView.findViewById(R.id.odalar_cell_playBtn);
            // The holder listens on both the row and the button. The handler tells them apart by
            // view id, and only the button id starts a join.
            itemView.setOnClickListener(this);
            playButton.setOnClickListener(this);
        }

        /**
         * The listener is null until this is called, and onClick uses it without a check.
         * onBindViewHolder must therefore set it before the row can be tapped, which it does on
         * every bind.
         */
        public void setClickListener(ItemClickListener clickListener) { this.clickListener = clickListener; }

        @Override
        public void onClick(View v) {
            // The position is read when the tap happens, not taken from binding, so the handler
            // branches on the row's current adapter position.
            clickListener.onItemClick(v, getAdapterPosition());
        }

    }

    @Override
    public void onBindViewHolder(RoomViewHolder holder, int position) {

        // A negative value is RecyclerView.NO_POSITION. Binding stops before any view or listener
        // is set, so the holder keeps whatever it showed before.
        final int pos = holder.getAdapterPosition();
        if (pos < 0) {
            return;
        }

        // languageCode 0 gets Turkish text; any other value gets English.
        if(AppSession.getInstance().languageCode == 0){
            holder.playText.setText("OYNA");

        }else{
            holder.playText.setText("PLAY");
        }

        // Position 0 is the beginner tier, 1 is the advanced tier and any other position falls to
        // the expert branch. Images, alpha and all five texts are set in every branch, so a
        // recycled holder never keeps another tier's values.
        if (pos == 0) {
            holder.cellBg.setImageResource(R.drawable.maviodabg);
            holder.playButton.setImageResource(R.drawable.mavioyna);
            // Dimming rule: the play button and its label get alpha 0.3 unless a user exists with
            // a non-null OnlineScore at or above the tier threshold, which gives alpha 1. The
            // beginner threshold is fixed at 10, so a score of 9 dims and 10 shows fully. Both
            // views are set in every branch, and the tap handler repeats the same checks, because
            // dimming alone does not block taps.
            if(AppSession.getInstance().user != null) {
                if(AppSession.getInstance().user.OnlineScore != null) {
                    if (AppSession.getInstance().user.OnlineScore < 10) {
                        holder.playButton.setAlpha((float)0.3);
                        holder.playText.setAlpha((float)0.3);
                    }else{
                        holder.playButton.setAlpha((float)1);
                        holder.playText.setAlpha((float)1);
                    }
                }else{
                    holder.playButton.setAlpha((float)0.3);
                    holder.playText.setAlpha((float)0.3);
                }
            }else{
                holder.playButton.setAlpha((float)0.3);
                holder.playText.setAlpha((float)0.3);
            }
            // The beginner texts are literals. The 10-point minimum shown here matches the
            // hard-coded 10 in the score check above and in the tap handler.
            if(AppSession.getInstance().languageCode == 0){
                holder.titleText.setText("Acemiler");
                holder.chargeText.setText("Giriş Ücreti: 10 Puan");
                holder.rewardText.setText("Ödül: 8 Puan");
                holder.minimumText.setText("Minimum Giriş: 10 Puan");
                holder.vowelText.setText("Sesli Harf Seçme: VAR");
            }else{
                holder.titleText.setText("Beginner");
                holder.chargeText.setText("Charge: 10 Points");
                holder.rewardText.setText("Reward: 8 Points");
                holder.minimumText.setText("Minimum Score: 10 Points");
                holder.vowelText.setText("Choosing a Vowel: YES");
            }
        }else if(pos == 1){
            // Advanced tier. The same dimming structure applies, but the threshold comes from
            // AppSession rather than a literal.
            holder.cellBg.setImageResource(R.drawable.yesilodabg);
            holder.playButton.setImageResource(R.drawable.yesiloynabtn);
            if(AppSession.getInstance().user != null) {
                if(AppSession.getInstance().user.OnlineScore != null) {
                    // advancedMinScore is read at bind time. For example, with advancedMinScore
                    // 100 a score of 99 gives alpha 0.3 and 100 gives alpha 1. If the value
                    // changes later, cells already bound keep their old alpha until they are
                    // rebound.
                    if (AppSession.getInstance().user.OnlineScore < AppSession.getInstance().advancedMinScore ) {
                        holder.playButton.setAlpha((float)0.3);
                        holder.playText.setAlpha((float)0.3);
                    }else {
                        holder.playButton.setAlpha((float)1);
                        holder.playText.setAlpha((float)1);
                    }
                }else{
                    holder.playButton.setAlpha((float)0.3);
                    holder.playText.setAlpha((float)0.3);
                }
            }else {
                holder.playButton.setAlpha((float)0.3);
                holder.playText.setAlpha((float)0.3);
            }
            if(AppSession.getInstance().languageCode == 0){
                holder.titleText.setText("Deneyimliler");
                holder.chargeText.setText("Giriş Ücreti: 50 Puan");
                holder.rewardText.setText("Ödül: 40 Puan");
                // The minimum label is built from advancedMinScore, so it shows the same value the
                // dim check and the tap check use. Charge and reward stay literal text.
                holder.minimumText.setText("Minimum Giriş: " + String.valueOf(AppSession.getInstance().advancedMinScore) + " Puan");
                holder.vowelText.setText("Sesli Harf Seçme: VAR");
            }else{
                holder.titleText.setText("Advanced");
                holder.chargeText.setText("Charge: 50 Points");
                holder.rewardText.setText("Reward: 40 Points");
                holder.minimumText.setText("Minimum Entry: " + String.valueOf(AppSession.getInstance().advancedMinScore) + " Points");
                holder.vowelText.setText("Choosing a Vowel: YES");
            }
        }else{
            // Expert tier. This branch also catches any position above 2, though getItemCount
            // returns at most 3.
            holder.cellBg.setImageResource(R.drawable.kirmiziodabg);
            holder.playButton.setImageResource(R.drawable.kirmizioynabtn);
            if(AppSession.getInstance().user != null) {
                if(AppSession.getInstance().user.OnlineScore != null) {
                    // expertMinScore is the threshold here. A score below it always dims, whatever
                    // the language.
                    if (AppSession.getInstance().user.OnlineScore < AppSession.getInstance().expertMinScore) {
                        holder.playButton.setAlpha((float)0.3);
                        holder.playText.setAlpha((float)0.3);
                    }else {
                        // A score that is high enough still leaves the expert button dimmed unless
                        // languageCode is 0. This matches the tap handler, which refuses the
                        // expert room in any other language.
                        if(AppSession.getInstance().languageCode != 0){
                            holder.playButton.setAlpha((float)0.3);
                            holder.playText.setAlpha((float)0.3);
                        }else{
                            holder.playButton.setAlpha((float)1);
                            holder.playText.setAlpha((float)1);
                        }
                    }
                }else{
                    holder.playButton.setAlpha((float)0.3);
                    holder.playText.setAlpha((float)0.3);
                }
            }else {
                holder.playButton.setAlpha((float)0.3);
                holder.playText.setAlpha((float)0.3);
            }
            if(AppSession.getInstance().languageCode == 0){
                holder.titleText.setText("Ustalar");
                holder.chargeText.setText("Giriş Ücreti: 250 Puan");
                holder.rewardText.setText("Ödül: 200 Puan");
                // Like the advanced label, the minimum text comes from the live expertMinScore,
                // while the 250 charge and 200 reward are fixed strings.
                holder.minimumText.setText("Minimum Giriş: " + String.valueOf(AppSession.getInstance().expertMinScore) + " Puan");
                holder.vowelText.setText("Sesli Harf Seçme: YOK");
            }else{
                holder.titleText.setText("Expert");
                holder.chargeText.setText("Charge: 250 Points");
                holder.rewardText.setText("Reward: 200 Points");
                holder.minimumText.setText("Minimum Entry: " + String.valueOf(AppSession.getInstance().expertMinScore) + " Points");
                holder.vowelText.setText("Choosing a Vowel: NO");
            }
        }

        // A new anonymous listener is attached on each bind and replaces the holder's earlier one.
        // It captures this holder so it can compare the tapped view's id with playButton's id.
        holder.setClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on the play button sets the lock before any work, so a second tap during
                // the score check or the fetch is ignored. It is cleared on the paths that show a
                // toast and return, and when the fetch ends (hideProgress).
                if (clickLocked) {
                    return;
                }

                // Taps on the row body reach here but do nothing, because only the play button's
                // id matches. A body tap while the lock is set is also swallowed by the check
                // above.
                if (view.getId() == holder.playButton.getId()) {
                    clickLocked = true;
                    // currentWord is cleared before any check, so a refused or failed attempt
                    // leaves it empty instead of holding an earlier room's word.
                    AppSession.getInstance().currentWord = "";
                    // No user or no score is refused in every room, as binding dims it.
                    if(AppSession.getInstance().user == null || AppSession.getInstance().user.OnlineScore == null){
                        Toast.makeText(context, context.getResources().getString(R.string.BuOdaIcinPuanınızYeterliDegil), Toast.LENGTH_SHORT).show();
                        clickLocked = false;
                        return;
                    }
                    // Every tier follows the same steps: score check, showProgress, clear
                    // wordList, random index, single-value query, then on success store the word,
                    // hideProgress, set turnSeconds and join. Only the threshold, node name, count
                    // field, turn-seconds field and join method differ.
                    if (position == 0) {
                        if(AppSession.getInstance().user.OnlineScore < 10){
                            // This is the same fixed threshold of 10 that binding uses to dim this
                            // cell.
                            Toast.makeText(context, context.getResources().getString(R.string.BuOdaIcinPuanınızYeterliDegil), Toast.LENGTH_SHORT).show();
                            clickLocked = false;
                            return;
                        }

                        // The dialog opens only after the refusal checks, so a refused tap shows a
                        // toast but never a loading dialog.
                        showProgress();

                        if(AppSession.getInstance().languageCode == 0) {
                            // The list is cleared before querying, so after a success it holds
                            // exactly one entry, the fetched word. After a failure it stays empty.
                            AppSession.getInstance().wordList.clear();

                            // nextInt(sayi) returns 0 to sayi - 1, so the index runs from 0 to
                            // trWordCount - 2. For example, trWordCount = 100 gives sayi = 99 and an index
                            // from 0 to 98. sayi must be at least 1, so trWordCount must be at least
                            // 2, or nextInt throws IllegalArgumentException.
                            int sayi = AppSession.getInstance().trWordCount - 1;
                            Random rm = new Random();
                            int kelimeIndex = rm.nextInt(sayi);

                            // The query returns the children of TrKelimeler10 whose index child
                            // equals kelimeIndex. addListenerForSingleValueEvent delivers one
                            // result and then detaches, so each tap reads the node once.
                            AppSession.getInstance().databaseRoot.child("TrKelimeler10").orderByChild("index").equalTo(kelimeIndex).addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {

                                    // When no child has the chosen index, the snapshot does not
                                    // exist. Only hideProgress runs: no toast, no join, and the
                                    // lock is released so the user can tap again.
                                    if (dataSnapshot.exists()) {
                                        // Several children may share an index. The first one with
                                        // word, hint and info all non-null is used, and the return
                                        // ends the loop. Children missing any of these three
                                        // fields are skipped.
                                        for (DataSnapshot ds : dataSnapshot.getChildren()) {
                                            String strKelime = ds.child("kelimeler").getValue(String.class);
                                            String ipucu = ds.child("ipucu").getValue(String.class);
                                            Integer index = ds.child("index").getValue(Integer.class);
                                            String bilgi = ds.child("bilgi").getValue(String.class);

                                            if (strKelime != null && ipucu != null && bilgi != null) {
                                                WordEntry wEntry = new WordEntry(strKelime, ipucu, bilgi);
                                                AppSession.getInstance().wordList.add(wEntry);
                                                AppSession.getInstance().currentWord = strKelime;

                                                // hideProgress runs before the join, so the dialog
                                                // is closed and clickLocked cleared before
                                                // OdaSecActivity takes over.
                                                hideProgress();
                                                // Beginner room: turnSeconds is copied from beginnerTurnSeconds
                                                // before the activity is told to join.
                                                AppSession.getInstance().turnSeconds = AppSession.getInstance().beginnerTurnSeconds;
                                                ((OdaSecActivity) context).joinLowStakeRoom();
                                                return;
                                            }
                                        }
                                        // Reached when matching children existed but none had all
                                        // three fields, so the attempt ends like a missing index.
                                        hideProgress();
                                    } else {
                                        hideProgress();
                                    }
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                    // A cancelled read is logged with tag "ake" and the lock is
                                    // released. wordList stays empty and currentWord stays "".
                                    Log.w("ake", "loadPost:onCancelled", databaseError.toException());
                                    hideProgress();
                                }
                            });
                        }else{
                            // English beginner words use the same steps with EnKelimeler10 and
                            // enWordCount.
                            AppSession.getInstance().wordList.clear();

                            // English words come from their own node; enWordCount sets the index range
                            // the same way trWordCount does above, so enWordCount must be at least 2.
                            int sayi = AppSession.getInstance().enWordCount - 1;
                            Random rm = new Random();
                            int kelimeIndex = rm.nextInt(sayi);

                            // The query, field checks and completion paths match the Turkish
                            // beginner branch exactly. Only the node name differs.
                            AppSession.getInstance().databaseRoot.child("EnKelimeler10").orderByChild("index").equalTo(kelimeIndex).addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {

                                    if (dataSnapshot.exists()) {
                                        for (DataSnapshot ds : dataSnapshot.getChildren()) {
                                            String strKelime = ds.child("kelimeler").getValue(String.class);
                                            String ipucu = ds.child("ipucu").getValue(String.class);
                                            Integer index = ds.child("index").getValue(Integer.class);
                                            String bilgi = ds.child("bilgi").getValue(String.class);

                                            if (strKelime != null && ipucu != null && bilgi != null) {
                                                WordEntry wEntry = new WordEntry(strKelime, ipucu, bilgi);
                                                AppSession.getInstance().wordList.add(wEntry);
                                                AppSession.getInstance().currentWord = strKelime;

                                                hideProgress();
                                                // Beginner room, English words: turnSeconds again comes
                                                // from beginnerTurnSeconds.
                                                AppSession.getInstance().turnSeconds = AppSession.getInstance().beginnerTurnSeconds;
                                                ((OdaSecActivity) context).joinLowStakeRoom();
                                                return;
                                            }
                                        }
                                        hideProgress();
                                    } else {
                                        hideProgress();
                                    }
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                    Log.w("ake", "loadPost:onCancelled", databaseError.toException());
                                    hideProgress();
                                }
                            });
                        }
                    } else if (position == 1) {
                        // Advanced room threshold, matching the advancedMinScore check used for dimming.
                        if(AppSession.getInstance().user.OnlineScore < AppSession.getInstance().advancedMinScore) {
                            // A refused advanced tap uses the same resource string as the beginner
                            // refusal, and releases the lock before returning.
                            Toast.makeText(context, context.getResources().getString(R.string.BuOdaIcinPuanınızYeterliDegil), Toast.LENGTH_SHORT).show();
                            clickLocked = false;
                            return;
                        }

                        // As in the beginner tier, the dialog opens only once the score check has
                        // passed.
                        showProgress();

                        if(AppSession.getInstance().languageCode == 0) {
                            AppSession.getInstance().wordList.clear();

                            // The index runs from 0 to trWordCountMain - 2 in TrKelimeler; trWordCountMain must be
                            // at least 2.
                            int sayi = AppSession.getInstance().trWordCountMain - 1;
                            Random rm = new Random();
                            int kelimeIndex = rm.nextInt(sayi);

                            // The advanced tier reads from TrKelimeler, a different node from the
                            // beginner TrKelimeler10, with its own count field trWordCountMain.
                            AppSession.getInstance().databaseRoot.child("TrKelimeler").orderByChild("index").equalTo(kelimeIndex).addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {

                                    if (dataSnapshot.exists()) {
                                        for (DataSnapshot ds : dataSnapshot.getChildren()) {
                                            String strKelime = ds.child("kelimeler").getValue(String.class);
                                            String ipucu = ds.child("ipucu").getValue(String.class);
                                            Integer index = ds.child("index").getValue(Integer.class);
                                            String bilgi = ds.child("bilgi").getValue(String.class);

                                            if (strKelime != null && ipucu != null && bilgi != null) {
                                                WordEntry wEntry = new WordEntry(strKelime, ipucu, bilgi);
                                                AppSession.getInstance().wordList.add(wEntry);
                                                AppSession.getInstance().currentWord = strKelime;

                                                hideProgress();
                                                // Advanced room: turnSeconds is copied from advancedTurnSeconds,
                                                // not beginnerTurnSeconds.
                                                AppSession.getInstance().turnSeconds = AppSession.getInstance().advancedTurnSeconds;
                                                ((OdaSecActivity) context).joinMidStakeRoom();
                                                return;
                                            }
                                        }
                                        // No complete entry was found in TrKelimeler for the
                                        // chosen index, so the attempt ends without a join.
                                        hideProgress();
                                    } else {
                                        hideProgress();
                                    }
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                    Log.w("ake", "loadPost:onCancelled", databaseError.toException());
                                    hideProgress();
                                }
                            });
                        }else{
                            AppSession.getInstance().wordList.clear();

                            // The index runs from 0 to enWordCountMain - 2 in EnKelimeler; enWordCountMain must be
                            // at least 2.
                            int sayi = AppSession.getInstance().enWordCountMain - 1;
                            Random rm = new Random();
                            int kelimeIndex = rm.nextInt(sayi);

                            // The English advanced words come from EnKelimeler. The callback is
                            // handled the same way as the Turkish one and ends in joinMidStakeRoom
                            // on success.
                            AppSession.getInstance().databaseRoot.child("EnKelimeler").orderByChild("index").equalTo(kelimeIndex).addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {

                                    if (dataSnapshot.exists()) {
                                        for (DataSnapshot ds : dataSnapshot.getChildren()) {
                                            String strKelime = ds.child("kelimeler").getValue(String.class);
                                            String ipucu = ds.child("ipucu").getValue(String.class);
                                            Integer index = ds.child("index").getValue(Integer.class);
                                            String bilgi = ds.child("bilgi").getValue(String.class);

                                            if (strKelime != null && ipucu != null && bilgi != null) {
                                                WordEntry wEntry = new WordEntry(strKelime, ipucu, bilgi);
                                                AppSession.getInstance().wordList.add(wEntry);
                                                AppSession.getInstance().currentWord = strKelime;

                                                hideProgress();
                                                // Advanced room, English words: turnSeconds again comes
                                                // from advancedTurnSeconds.
                                                AppSession.getInstance().turnSeconds = AppSession.getInstance().advancedTurnSeconds;
                                                ((OdaSecActivity) context).joinMidStakeRoom();
                                                return;
                                            }
                                        }
                                        hideProgress();
                                    } else {
                                        hideProgress();
                                    }
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                    Log.w("ake", "loadPost:onCancelled", databaseError.toException());
                                    hideProgress();
                                }
                            });
                        }
                    } else if (position == 2) {
                        // Expert checks run in order: score first, then language. A user below
                        // expertMinScore sees the score message even when the language would also
                        // refuse them.
                        if(AppSession.getInstance().user.OnlineScore < AppSession.getInstance().expertMinScore) {
                            Toast.makeText(context, context.getResources().getString(R.string.BuOdaIcinPuanınızYeterliDegil), Toast.LENGTH_SHORT).show();
                            clickLocked = false;
                            return;
                        }else if(AppSession.getInstance().languageCode != 0){
                            // This refusal uses literal English text rather than a string
                            // resource. It can only be shown when languageCode is not 0.
                            Toast.makeText(context, "This room is inactive", Toast.LENGTH_SHORT).show();
                            clickLocked = false;
                            return;
                        }

                        // Both refusal paths return before this, so the dialog opens only for a
                        // Turkish-language user with enough score.
                        showProgress();

                        // After the check above, languageCode is always 0 here.
                        if(AppSession.getInstance().languageCode == 0) {
                            AppSession.getInstance().wordList.clear();

                            // The index runs from 0 to trWordCount250 - 2 in TrKelimeler250; trWordCount250 must
                            // be at least 2.
                            int sayi = AppSession.getInstance().trWordCount250 - 1;
                            Random rm = new Random();
                            int kelimeIndex = rm.nextInt(sayi);

                            // Expert words come from TrKelimeler250, counted by trWordCount250,
                            // and success ends in joinHighStakeRoom.
                            AppSession.getInstance().databaseRoot.child("TrKelimeler250").orderByChild("index").equalTo(kelimeIndex).addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {

                                    if (dataSnapshot.exists()) {
                                        for (DataSnapshot ds : dataSnapshot.getChildren()) {
                                            String strKelime = ds.child("kelimeler").getValue(String.class);
                                            String ipucu = ds.child("ipucu").getValue(String.class);
                                            Integer index = ds.child("index").getValue(Integer.class);
                                            String bilgi = ds.child("bilgi").getValue(String.class);

                                            if (strKelime != null && ipucu != null && bilgi != null) {
                                                WordEntry wEntry = new WordEntry(strKelime, ipucu, bilgi);
                                                AppSession.getInstance().wordList.add(wEntry);
                                                AppSession.getInstance().currentWord = strKelime;

                                                hideProgress();
                                                // Expert room: turnSeconds is copied from
                                                // expertTurnSeconds.
                                                AppSession.getInstance().turnSeconds = AppSession.getInstance().expertTurnSeconds;
                                                ((OdaSecActivity) context).joinHighStakeRoom();
                                                return;
                                            }
                                        }
                                        // No complete expert entry matched the index, so the lock
                                        // and dialog are released without joining.
                                        hideProgress();
                                    } else {
                                        hideProgress();
                                    }
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                    Log.w("ake", "loadPost:onCancelled", databaseError.toException());
                                    hideProgress();
                                }
                            });
                        }else{
                            AppSession.getInstance().wordList.clear();

                            // The index runs from 0 to enWordCount250 - 2 in EnKelimeler250; enWordCount250 must
                            // be at least 2.
                            int sayi = AppSession.getInstance().enWordCount250 - 1;
                            Random rm = new Random();
                            int kelimeIndex = rm.nextInt(sayi);

                            // This English expert query mirrors the Turkish one, with
                            // EnKelimeler250 as the node.
                            AppSession.getInstance().databaseRoot.child("EnKelimeler250").orderByChild("index").equalTo(kelimeIndex).addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {

                                    if (dataSnapshot.exists()) {
                                        for (DataSnapshot ds : dataSnapshot.getChildren()) {
                                            String strKelime = ds.child("kelimeler").getValue(String.class);
                                            String ipucu = ds.child("ipucu").getValue(String.class);
                                            Integer index = ds.child("index").getValue(Integer.class);
                                            String bilgi = ds.child("bilgi").getValue(String.class);

                                            if (strKelime != null && ipucu != null && bilgi != null) {
                                                WordEntry wEntry = new WordEntry(strKelime, ipucu, bilgi);
                                                AppSession.getInstance().wordList.add(wEntry);
                                                AppSession.getInstance().currentWord = strKelime;

                                                hideProgress();
                                                // Expert room, English words: turnSeconds again comes
                                                // from expertTurnSeconds.
                                                AppSession.getInstance().turnSeconds = AppSession.getInstance().expertTurnSeconds;
                                                ((OdaSecActivity) context).joinHighStakeRoom();
                                                return;
                                            }
                                        }
                                        hideProgress();
                                    } else {
                                        hideProgress();
                                    }
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                    Log.w("ake", "loadPost:onCancelled", databaseError.toException());
                                    hideProgress();
                                }
                            });
                        }
                    }
                }
            }

            // Long presses are ignored. The empty body only satisfies the ItemClickListener
            // interface.
            @Override
            public void onItemLongClick(View view, int position) {
            }
         });
    }

    /**
     * Opens the loading dialog with this adapter's context. It leaves clickLocked alone, since the
     * tap handler has already set it.
     */
    void showProgress(){
        LoadingDialog.show(context);
    }

    /**
     * Called once on every completion path of each fetch listener; a fetch that found no usable
     * word lets the play button be tapped again.
     */
    void hideProgress(){
        // The dialog is hidden before the lock is released. A tap that arrives while hide runs is
        // therefore still ignored.
        LoadingDialog.hide();
        // Clearing the lock here is what allows another tap after a failed or cancelled fetch. A
        // successful fetch also clears it, just before the join call.
        clickLocked = false;
    }

    /**
     * With languageCode 0 all three rooms are listed. Otherwise only the beginner and advanced rooms
     * are, so no cell is bound at position 2.
     */
    @Override
    public int getItemCount() {
        // The count follows languageCode at call time. After languageCode changes, RecyclerView
        // must be told the data changed for the row count and the cell texts to update.
        if(AppSession.getInstance().languageCode == 0){
            return 3;
        }else{
            return 2;
        }
    }
}
