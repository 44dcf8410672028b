/*
 * Fills a fixed 200-row grid of level cells and starts single play from a tapped cell.
 * onBindViewHolder draws each row and attaches a click listener. Both the drawing and the listener
 * read the same AppSession state: isScoredMode, user and user.SingleLevel. In scored mode, tapping
 * an unlocked row shows a loading dialog, picks a random word index and runs a one-shot query on
 * the word tree for the current language. It then stores the first complete entry in AppSession,
 * opens SinglePlayActivity and finishes the host Activity. Outside scored mode only row 0 opens
 * the game, and it runs no query.
 */
package app.ui.selection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.emrekhan.hangmanmultiplayerandroid.R;
import com.example.emrekhan.hangmanmultiplayerandroid.AppSession;
import com.example.emrekhan.hangmanmultiplayerandroid.SinglePlayActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import loading.LoadingDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.Random;

public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.LevelViewHolder> {

     /**
      * Used for string resources, alert dialogs and the loading dialog, and to start
      * SinglePlayActivity. It is also cast to Activity so it can be finished, which requires the
      * adapter to be built with an Activity.
      */
     Context context;


    public LevelAdapter(Context c) {

        this.context = c;
    }


    @Override
    public void onBindViewHolder(final LevelViewHolder holder, int position) {

            // When getAdapterPosition() is negative, the row is left untouched.
            final int index = holder.getAdapterPosition();


            if (index <0){
                return;

            }
            // key is the 1-based level number shown on the cell; for example row 0 shows "1" and
            // row 199 shows "200".
            final String key = String.valueOf(index+1);

        // Rows 0 to 49, 50 to 99 and 100 to 199 get three different background and lock drawable
        // pairs. For example, row 75 (level 76) takes the second pair.
        if(index < 50){
            holder.background.setImageResource(R.drawable.seviye_mavi);
            holder.lockIcon.setImageResource(R.drawable.seviye_kilit);

        }else if(index < 100){
            holder.background.setImageResource(R.drawable.seviye_yesil);
            holder.lockIcon.setImageResource(R.drawable.lock_yesil);
        }else{
            holder.background.setImageResource(R.drawable.seviye_kirmizi);
            holder.lockIcon.setImageResource(R.drawable.lock_kirmizi);
        }

        // Every branch below sets the lock visibility and both texts explicitly, because a
        // recycled holder still carries them from its previous row. The number and label set here
        // survive only in the SingleLevel branch, so with a known SingleLevel even row 0 shows as
        // level 1 instead of the Antreman label.
        if (AppSession.getInstance().isScoredMode){
            holder.levelNumber.setText(key);
            holder.levelLabel.setText(context.getResources().getString(R.string.Seviye));

            // With no user, or no SingleLevel, the cells look the same as outside scored mode, but
            // any tap, row 0 included, only shows the Error dialog.
            if(AppSession.getInstance().user == null){
                if(index == 0){
                    holder.levelNumber.setText("");
                    holder.levelLabel.setText(context.getResources().getString(R.string.Antreman));
                    holder.lockIcon.setVisibility(View.INVISIBLE);
                }else{
                    holder.levelNumber.setText(key);
                    holder.levelLabel.setText(context.getResources().getString(R.string.Seviye));
                    holder.lockIcon.setVisibility(View.VISIBLE);
                }
            }
            else if(AppSession.getInstance().user.SingleLevel == null){
                if(index == 0){
                    holder.levelNumber.setText("");
                    holder.levelLabel.setText(context.getResources().getString(R.string.Antreman));
                    holder.lockIcon.setVisibility(View.INVISIBLE);
                }else{
                    holder.levelNumber.setText(key);
                    holder.levelLabel.setText(context.getResources().getString(R.string.Seviye));
                    holder.lockIcon.setVisibility(View.VISIBLE);
                }
            }else{

                // A row is unlocked when its level, index+1, is at most SingleLevel. For example,
                // SingleLevel 5 unlocks rows 0 to 4 and locks row 5 onward, while SingleLevel 0 or
                // less locks every row.
                if((index+1) <= AppSession.getInstance().user.SingleLevel){
                    holder.lockIcon.setVisibility(View.INVISIBLE);

                }else{
                    holder.lockIcon.setVisibility(View.VISIBLE);

                }
            }

        }else{
            // With isScoredMode false, every row except 0 shows locked, which matches the click
            // path, where only row 0 starts play.
            if(index == 0){
                holder.levelNumber.setText("");
                holder.levelLabel.setText(context.getResources().getString(R.string.Antreman));
                holder.lockIcon.setVisibility(View.INVISIBLE);
            }else{
                holder.levelNumber.setText(key);
                holder.levelLabel.setText(context.getResources().getString(R.string.Seviye));
                holder.lockIcon.setVisibility(View.VISIBLE);
            }
        }

        // AppSession is read again when the row is tapped, so if the state changed after the last
        // bind, the lock test here can disagree with what the cell shows.
        holder.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int currentPosition) {
                if (AppSession.getInstance().isScoredMode){
                    if(AppSession.getInstance().user == null){
                        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText(context.getResources().getString(R.string.Error)).setContentText("").show();
                    } else if(AppSession.getInstance().user.SingleLevel == null){
                        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText(context.getResources().getString(R.string.Error)).setContentText("").show();
                    }else if ((currentPosition + 1) <= AppSession.getInstance().user.SingleLevel){

                        // Every outcome of the query callback hides the dialog: a complete entry,
                        // matches with no complete entry, no match, and cancellation.
                        showLoading();

                        // 0 loads a random Turkish word, anything else an English one
                        if(AppSession.getInstance().languageCode == 0){
                            // These are cleared before the query, so a query that finds nothing
                            // leaves them empty instead of holding the previous game's word.
                            AppSession.getInstance().wordList.clear();
                            AppSession.getInstance().currentWord = "";

                            int startNum = AppSession.getInstance().trWordCount;

                            // nextInt(startNum-1) returns 0 to startNum-2; for example,
                            // trWordCount 500 gives an index from 0 to 498. trWordCount must be at
                            // least 2, because nextInt rejects a bound below 1.
                            int rand_int1 = new Random().nextInt(startNum-1);

                            // Selects the children whose index field equals rand_int1 and reads
                            // them once. The callback runs later on the main thread, after
                            // onItemClick has already returned.
                            AppSession.getInstance().databaseRoot.child("TrKelimeler10").orderByChild("index").equalTo(rand_int1).addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    if (dataSnapshot.exists()) {
                                        for (DataSnapshot word : dataSnapshot.getChildren()) {
                                            // A missing child reads as null. Any entry with a null
                                            // kelimeler, ipucu or bilgi is skipped.
                                            String name = word.child("kelimeler").getValue(String.class);
                                            String ipucu = word.child("ipucu").getValue(String.class);
                                            Integer index = word.child("index").getValue(Integer.class);
                                            String bilgi = word.child("bilgi").getValue(String.class);

                                            // Only the first entry with all three strings is used,
                                            // and the return ends the loop, so any further
                                            // children matching the same index are ignored.
                                            if(name != null && ipucu != null && bilgi != null){
                                                WordEntry wEntry = new WordEntry(name, ipucu, bilgi);
                                                AppSession.getInstance().wordList.add(wEntry);
                                                AppSession.getInstance().currentWord = name;
                                                AppSession.getInstance().currentHint = ipucu;
                                                AppSession.getInstance().currentInfo = bilgi;
                                                hideLoading();
                                                AppSession.getInstance().isVerified = true;
                                                // currentLevel holds the level number, which is one
                                                // more than the row.
                                                AppSession.getInstance().currentLevel = (currentPosition + 1);

                                                Intent intent = new Intent(context, SinglePlayActivity.class);
                                                // finish() removes the level screen from the back
                                                // stack, so leaving the game does not come back to
                                                // this grid. The cast requires context to be an
                                                // Activity.
                                                context.startActivity(intent);
                                                ((Activity) context).finish();
                                                return;
                                            }
                                        }
                                        // Matches existed but none had all three fields, so the
                                        // user stays on the grid with wordList empty.
                                        hideLoading();

                                    } else {
                                        // No child has this index, for example when the stored
                                        // indices have a gap, so nothing opens.
                                        hideLoading();
                                    }
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                    Log.w("ake", "loadPost:onCancelled", databaseError.toException());
                                    hideLoading();


                                }
                            });
                        } else {
                            // Same flow as the Turkish branch, but against EnKelimeler10 with
                            // enWordCount as the bound, which must also be at least 2.
                            AppSession.getInstance().wordList.clear();
                            AppSession.getInstance().currentWord = "";

                            int startNum = AppSession.getInstance().enWordCount;

                            int rand_int1 = new Random().nextInt(startNum - 1);

                            AppSession.getInstance().databaseRoot.child("EnKelimeler10").orderByChild("index").equalTo(rand_int1).addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    if (dataSnapshot.exists()) {
                                        for (DataSnapshot word : dataSnapshot.getChildren()) {
                                            String name = word.child("kelimeler").getValue(String.class);
                                            String ipucu = word.child("ipucu").getValue(String.class);
                                            Integer index = word.child("index").getValue(Integer.class);
                                            String bilgi = word.child("bilgi").getValue(String.class);

                                            if(name != null && ipucu != null && bilgi != null){
                                                WordEntry wEntry = new WordEntry(name, ipucu, bilgi);
                                                AppSession.getInstance().wordList.add(wEntry);
                                                AppSession.getInstance().currentWord = name;
                                                AppSession.getInstance().currentHint = ipucu;
                                                AppSession.getInstance().currentInfo = bilgi;
                                                hideLoading();

                                                AppSession.getInstance().isVerified = true;
                                                AppSession.getInstance().currentLevel = (currentPosition + 1);

                                                Intent intent = new Intent(context, SinglePlayActivity.class);
                                                context.startActivity(intent);
                                                ((Activity) context).finish();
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

                    }else{
                        // Reached when SingleLevel is below the tapped level; for example,
                        // SingleLevel 3 and row 3, which is level 4.
                        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText(context.getResources().getString(R.string.KilitliBölüm)).setContentText("").show();
                    }

                }else{

                    // With isScoredMode false, only row 0 starts play, always as round 1 and
                    // without querying a word here.
                    if(currentPosition == 0){
                        AppSession.getInstance().isVerified = true;
                        AppSession.getInstance().currentLevel = 1;

                        Intent intent = new Intent(context, SinglePlayActivity.class);
                        context.startActivity(intent);
                        ((Activity) context).finish();

                    }else{
                        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText(context.getResources().getString(R.string.AntremanModuAktif)).setContentText("").show();
                    }
                }
            }

            // LevelViewHolder registers only a click listener, so nothing in this class calls this
            // method.
            @Override
            public void onItemLongClick(View view, int currentPosition) {
            }
        });
    }

    @Override
    public LevelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // All 200 rows share one layout, so viewType i is ignored.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.single_levels_layout,viewGroup,false);

        return new LevelViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        // The count is fixed and does not depend on SingleLevel or isScoredMode. The drawable
        // bands at 50 and 100 are independent of it.
        return 200 ;
    }


    /**
     * The four views are looked up once per holder, and each bind then only sets their content.
     */
    public static class LevelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView levelNumber, levelLabel;
        ImageView background, lockIcon;
        private ItemClickListener listener;


        public LevelViewHolder(View itemView) {
            super(itemView);
            lockIcon = itemView.findViewById(R.id.seviye_secme_cell_kilit);
            levelLabel = itemView.findViewById(R.id.seviye_secme_cell_seviyeLbl);
            levelNumber = itemView.findViewById(R.id.seviye_secme_cell_seviyenumber_text);
            background = itemView.findViewById(R.id.seviye_secme_cell_bg);


            // The holder handles clicks for the whole cell, and each bind replaces only the
            // listener it forwards to.
            itemView.setOnClickListener(this);
        }

        public void setListener(ItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // The listener is assigned in onBindViewHolder, and the row is reported by getAdapterPosition().
            listener.onItemClick(view,getAdapterPosition());
        }
    }

    /**
     * Wraps the static LoadingDialog: it is shown with this adapter's context and hidden without
     * one.
     */
    void showLoading(){
        LoadingDialog.show(context);
    }

    void hideLoading(){
        LoadingDialog.hide();
    }

}
