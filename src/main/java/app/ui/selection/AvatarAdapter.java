/*
 * Shows a grid of avatar images drawn from the AppSession singleton and, in scored mode, hands the
 * tapped avatar to MainActivity.updateProfilePhoto. onCreateViewHolder inflates one layout per
 * row. onBindViewHolder sets the row's image and attaches a new click listener. AvatarViewHolder
 * turns a tap on the row into onItemClick with the adapter position. The adapter keeps no list of
 * its own, so the row count, the images and the click targets are all read from AppSession at call
 * time, and the adapter has to be notified whenever isMyTurn, avatarTab or the lists change.
 */
package app.ui.selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.emrekhan.hangmanmultiplayerandroid.R;
import com.example.emrekhan.hangmanmultiplayerandroid.AppSession;
import com.example.emrekhan.hangmanmultiplayerandroid.MainActivity;
import com.example.emrekhan.hangmanmultiplayerandroid.models.AvatarsCell;

import java.util.ArrayList;

/**
 * Shows one avatar list chosen from AppSession. isMyTurn picks one group of six lists and avatarTab
 * picks the list within it; any avatarTab other than 0 to 4 falls to the last list of the group.
 * onBindViewHolder, the click handler and getItemCount must all make the same choice, or rows and
 * images stop matching.
 */
public class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder> {

    /**
     * Cast to MainActivity on every avatar click, so the adapter must be built with a MainActivity
     * context or a click throws ClassCastException.
     */
    Context context;

    /**
     * avatarList is not kept, since rows always come from AppSession.
     */
    public AvatarAdapter(ArrayList<AvatarsCell> avatarList, Context c)
    {
        this.context = c;
    }

    /**
     * The resource array is chosen from isMyTurn and avatarTab and indexed with position. Each
     * array must be at least as long as the list that getItemCount returns for the same choice, or
     * the lookup throws ArrayIndexOutOfBoundsException. For example, with isMyTurn true and
     * avatarTab 2, row 3 gets whiteAvatarResources[3].
     */
    @Override
    public void onBindViewHolder(AvatarViewHolder holder, int position) {

        // When getAdapterPosition() is negative, the holder keeps whatever image and listener it had from an
        // earlier bind.
        if(holder.getAdapterPosition() <0){
            return;

        }

        if(AppSession.getInstance().isMyTurn){
            if(AppSession.getInstance().avatarTab == 0){
                holder.avatarImage.setImageResource(AppSession.getInstance().purpleAvatarResources[position]);
            }
            else if(AppSession.getInstance().avatarTab == 1){
                holder.avatarImage.setImageResource(AppSession.getInstance().blackAvatarResources[position]);
            }
            else if(AppSession.getInstance().avatarTab == 2){
                holder.avatarImage.setImageResource(AppSession.getInstance().whiteAvatarResources[position]);
            }
            else if(AppSession.getInstance().avatarTab == 3){
                holder.avatarImage.setImageResource(AppSession.getInstance().pinkAvatarResources[position]);
            }
            else if(AppSession.getInstance().avatarTab == 4){
                holder.avatarImage.setImageResource(AppSession.getInstance().orangeAvatarResources[position]);
            }
            else{
                holder.avatarImage.setImageResource(AppSession.getInstance().yellowAvatarResources[position]);
            }
        }else{
            // With isMyTurn false the second group of six arrays is used, arm for arm in the same
            // order that getItemCount and the click handler use.
            if(AppSession.getInstance().avatarTab == 0){
                holder.avatarImage.setImageResource(AppSession.getInstance().freeAvatarResources[position]);
            }
            else if(AppSession.getInstance().avatarTab == 1){
                holder.avatarImage.setImageResource(AppSession.getInstance().bronzeAvatarResources[position]);
            }
            else if(AppSession.getInstance().avatarTab == 2){
                holder.avatarImage.setImageResource(AppSession.getInstance().silverAvatarResources[position]);
            }
            else if(AppSession.getInstance().avatarTab == 3){
                holder.avatarImage.setImageResource(AppSession.getInstance().goldAvatarResources[position]);
            }
            else if(AppSession.getInstance().avatarTab == 4){
                holder.avatarImage.setImageResource(AppSession.getInstance().blueAvatarResources[position]);
            }
            else{
                holder.avatarImage.setImageResource(AppSession.getInstance().redAvatarResources[position]);
            }
        }

        // Each bind replaces the listener left on the holder by its previous row. The listener
        // reads the row from currentPosition at tap time, not from the position captured at bind.
        holder.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int currentPosition) {

                // Clicks do nothing when isScoredMode is false or user is null.
                if (AppSession.getInstance().isScoredMode) {

                    if (AppSession.getInstance().user == null) {
                    } else if(AppSession.getInstance().isMyTurn){

                        // AppSession is read again at click time. Changing isMyTurn or avatarTab
                        // without rebinding makes a click take the image and foto from a different
                        // list than the one shown. currentPosition indexes both the image array
                        // and the list, so the two must stay in the same order.
                        if(AppSession.getInstance().avatarTab == 0){
                            ((MainActivity) context).updateProfilePhoto(AppSession.getInstance().purpleAvatarResources[currentPosition],AppSession.getInstance().avatarsPurple.get(currentPosition).foto);
                        }
                        else if(AppSession.getInstance().avatarTab == 1){
                            ((MainActivity) context).updateProfilePhoto(AppSession.getInstance().blackAvatarResources[currentPosition],AppSession.getInstance().avatarsBlack.get(currentPosition).foto);
                        }
                        else if(AppSession.getInstance().avatarTab == 2){
                            ((MainActivity) context).updateProfilePhoto(AppSession.getInstance().whiteAvatarResources[currentPosition],AppSession.getInstance().avatarsWhite.get(currentPosition).foto);
                        }
                        else if(AppSession.getInstance().avatarTab == 3){
                            ((MainActivity) context).updateProfilePhoto(AppSession.getInstance().pinkAvatarResources[currentPosition],AppSession.getInstance().avatarsPink.get(currentPosition).foto);
                        }
                        else if(AppSession.getInstance().avatarTab == 4){
                            ((MainActivity) context).updateProfilePhoto(AppSession.getInstance().orangeAvatarResources[currentPosition],AppSession.getInstance().avatarsOrange.get(currentPosition).foto);
                        }
                        else{
                            ((MainActivity) context).updateProfilePhoto(AppSession.getInstance().yellowAvatarResources[currentPosition],AppSession.getInstance().avatarsYellow.get(currentPosition).foto);                        }
                    }else{

                        // The second group mirrors the first. An avatarTab outside 0 to 4 reaches
                        // the redAvatarResources and avatarsRed arm, the same list that bind draws
                        // and getItemCount counts.
                        if(AppSession.getInstance().avatarTab == 0){
                            ((MainActivity) context).updateProfilePhoto(AppSession.getInstance().freeAvatarResources[currentPosition],AppSession.getInstance().avatarsFree.get(currentPosition).foto);
                        }
                        else if(AppSession.getInstance().avatarTab == 1){
                            ((MainActivity) context).updateProfilePhoto(AppSession.getInstance().bronzeAvatarResources[currentPosition],AppSession.getInstance().avatarsBronze.get(currentPosition).foto);
                        }
                        else if(AppSession.getInstance().avatarTab == 2){
                            ((MainActivity) context).updateProfilePhoto(AppSession.getInstance().silverAvatarResources[currentPosition],AppSession.getInstance().avatarsSilver.get(currentPosition).foto);
                        }
                        else if(AppSession.getInstance().avatarTab == 3){
                            ((MainActivity) context).updateProfilePhoto(AppSession.getInstance().goldAvatarResources[currentPosition],AppSession.getInstance().avatarsGold.get(currentPosition).foto);
                        }
                        else if(AppSession.getInstance().avatarTab == 4){
                            ((MainActivity) context).updateProfilePhoto(AppSession.getInstance().blueAvatarResources[currentPosition],AppSession.getInstance().avatarsBlue.get(currentPosition).foto);
                        }
                        else{
                            ((MainActivity) context).updateProfilePhoto(AppSession.getInstance().redAvatarResources[currentPosition],AppSession.getInstance().avatarsRed.get(currentPosition).foto);                        }


                    }
                }
            }

            // AvatarViewHolder registers only a click listener, so nothing in this class calls
            // this method.
            @Override
            public void onItemLongClick(View view, int currentPosition) {


            }
        });

    }


    @Override
    public AvatarViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout, so viewType i is ignored. Passing attachToRoot false
        // lets RecyclerView add the view itself while still applying the parent's layout params.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.avatar_secme_layout,viewGroup,false);

        return new AvatarViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        // This makes the same choice as bind, so an avatarTab above 4 or below 0 counts the last
        // list of each group.
        if(AppSession.getInstance().isMyTurn) {
            // Example: isMyTurn true, avatarTab 0 and 12 entries in avatarsPurple give 12 rows, so
            // bind indexes purpleAvatarResources from 0 to 11 and a click reads avatarsPurple at
            // the same index.
            if(AppSession.getInstance().avatarTab == 0){
                return AppSession.getInstance().avatarsPurple.size();
            }else if(AppSession.getInstance().avatarTab == 1){
                return AppSession.getInstance().avatarsBlack.size();
            }else if(AppSession.getInstance().avatarTab == 2){
                return AppSession.getInstance().avatarsWhite.size();
            }else if(AppSession.getInstance().avatarTab == 3){
                return AppSession.getInstance().avatarsPink.size();
            }else if(AppSession.getInstance().avatarTab == 4){
                return AppSession.getInstance().avatarsOrange.size();
            }else{
                return AppSession.getInstance().avatarsYellow.size();
            }
        }else{
            if(AppSession.getInstance().avatarTab == 0){
                return AppSession.getInstance().avatarsFree.size();
            }else if(AppSession.getInstance().avatarTab == 1){
                return AppSession.getInstance().avatarsBronze.size();
            }else if(AppSession.getInstance().avatarTab == 2){
                return AppSession.getInstance().avatarsSilver.size();
            }else if(AppSession.getInstance().avatarTab == 3){
                return AppSession.getInstance().avatarsGold.size();
            }else if(AppSession.getInstance().avatarTab == 4){
                return AppSession.getInstance().avatarsBlue.size();
            }else{
                return AppSession.getInstance().avatarsRed.size();
            }
        }
    }


    /**
     * Holds the image view found once when the holder is created, plus the listener set by the
     * latest bind. The whole item view is the click target.
     */
    public static class AvatarViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView avatarImage;
        private  ItemClickListener listener;


        public AvatarViewHolder(View itemView) {
            super(itemView);



            // avatarImageBg must exist in avatar_secme_layout, otherwise findViewById returns null
            // and the first bind throws a NullPointerException.
            avatarImage = itemView.findViewById(R.id.avatarImageBg);
            // The holder is registered as the click handler once, so a rebind only swaps the
            // listener and never touches the view's own click handler.
            itemView.setOnClickListener(this);
        }

        public void setListener(ItemClickListener listener){
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // The listener is assigned in onBindViewHolder, and the row is reported by getAdapterPosition().
            // A tap while the list is changing (no position) or before the first bind does nothing.
            if (listener == null || getAdapterPosition() == RecyclerView.NO_POSITION) return;
            listener.onItemClick(view,getAdapterPosition());
        }
    }


}
