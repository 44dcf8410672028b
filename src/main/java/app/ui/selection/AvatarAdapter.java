package app.ui.selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.emrekhan.hangmanmultiplayerandroid.R;
import com.example.emrekhan.hangmanmultiplayerandroid.GameState;
import com.example.emrekhan.hangmanmultiplayerandroid.MainActivity;
import com.example.emrekhan.hangmanmultiplayerandroid.models.AvatarsCell;

import java.util.ArrayList;

/**
 * Shows one avatar list chosen from GameState. isMyTurn picks one group of six lists and wordIndex
 * picks the list within it; any wordIndex other than 0 to 4 falls to the last list of the group.
 * onBindViewHolder, the click handler and getItemCount must all make the same choice, or rows and
 * images stop matching.
 */
public class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder> {

    /**
     * This must be a MainActivity, because a click casts it to one.
     */
    Context context;

    /**
     * heroList is not kept, since rows always come from GameState.
     */
    public AvatarAdapter(ArrayList<AvatarsCell> heroList, Context c)
    {
        this.context = c;
    }

    @Override
    public void onBindViewHolder(AvatarViewHolder holder, int position) {

        // When l() is negative, the holder keeps whatever image and listener it had from an
        // earlier bind.
        if(holder.l() <0){
            return;

        }

        String key = String.valueOf(holder.l()+1);

        // The image arrays are indexed by position, so each one must be at least as long as the
        // matching avatar list counted in getItemCount.
        if(GameState.getInstance().isMyTurn){
            if(GameState.getInstance().wordIndex == 0){
                holder.avatarImage.setImageResource(GameState.getInstance().purpleAvatarImages[position]);
            }
            else if(GameState.getInstance().wordIndex == 1){
                holder.avatarImage.setImageResource(GameState.getInstance().blackAvatarImages[position]);
            }
            else if(GameState.getInstance().wordIndex == 2){
                holder.avatarImage.setImageResource(GameState.getInstance().whiteAvatarImages[position]);
            }
            else if(GameState.getInstance().wordIndex == 3){
                holder.avatarImage.setImageResource(GameState.getInstance().pinkAvatarImages[position]);
            }
            else if(GameState.getInstance().wordIndex == 4){
                holder.avatarImage.setImageResource(GameState.getInstance().orangeAvatarImages[position]);
            }
            else{
                holder.avatarImage.setImageResource(GameState.getInstance().yellowAvatarImages[position]);
            }
        }else{
            if(GameState.getInstance().wordIndex == 0){
                holder.avatarImage.setImageResource(GameState.getInstance().freeAvatarImages[position]);
            }
            else if(GameState.getInstance().wordIndex == 1){
                holder.avatarImage.setImageResource(GameState.getInstance().bronzeAvatarImages[position]);
            }
            else if(GameState.getInstance().wordIndex == 2){
                holder.avatarImage.setImageResource(GameState.getInstance().silverAvatarImages[position]);
            }
            else if(GameState.getInstance().wordIndex == 3){
                holder.avatarImage.setImageResource(GameState.getInstance().goldAvatarImages[position]);
            }
            else if(GameState.getInstance().wordIndex == 4){
                holder.avatarImage.setImageResource(GameState.getInstance().blueAvatarImages[position]);
            }
            else{
                holder.avatarImage.setImageResource(GameState.getInstance().redAvatarImages[position]);
            }
        }

        // A new listener is set on every bind so that a recycled holder never keeps the handler of
        // its earlier row.
        holder.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int currentPosition) {

                // Clicks do nothing when soundEnabled is false or user is null.
                if (GameState.getInstance().soundEnabled) {

                    if (GameState.getInstance().user == null) {
                    } else if(GameState.getInstance().isMyTurn){

                        // GameState is read again at click time. Changing isMyTurn or wordIndex
                        // without rebinding makes a click take the image and foto from a different
                        // list than the one shown. currentPosition indexes both the image array
                        // and the list, so the two must stay in the same order.
                        if(GameState.getInstance().wordIndex == 0){
                            ((MainActivity) context).updateProfilePhoto(GameState.getInstance().purpleAvatarImages[currentPosition],GameState.getInstance().avatarsPurple.get(currentPosition).foto);
                        }
                        else if(GameState.getInstance().wordIndex == 1){
                            ((MainActivity) context).updateProfilePhoto(GameState.getInstance().blackAvatarImages[currentPosition],GameState.getInstance().avatarsBlack.get(currentPosition).foto);
                        }
                        else if(GameState.getInstance().wordIndex == 2){
                            ((MainActivity) context).updateProfilePhoto(GameState.getInstance().whiteAvatarImages[currentPosition],GameState.getInstance().avatarsWhite.get(currentPosition).foto);
                        }
                        else if(GameState.getInstance().wordIndex == 3){
                            ((MainActivity) context).updateProfilePhoto(GameState.getInstance().pinkAvatarImages[currentPosition],GameState.getInstance().avatarsPink.get(currentPosition).foto);
                        }
                        else if(GameState.getInstance().wordIndex == 4){
                            ((MainActivity) context).updateProfilePhoto(GameState.getInstance().orangeAvatarImages[currentPosition],GameState.getInstance().avatarsOrange.get(currentPosition).foto);
                        }
                        else{
                            ((MainActivity) context).updateProfilePhoto(GameState.getInstance().yellowAvatarImages[currentPosition],GameState.getInstance().avatarsYellow.get(currentPosition).foto);                        }
                    }else{

                        if(GameState.getInstance().wordIndex == 0){
                            ((MainActivity) context).updateProfilePhoto(GameState.getInstance().freeAvatarImages[currentPosition],GameState.getInstance().avatarsFree.get(currentPosition).foto);
                        }
                        else if(GameState.getInstance().wordIndex == 1){
                            ((MainActivity) context).updateProfilePhoto(GameState.getInstance().bronzeAvatarImages[currentPosition],GameState.getInstance().avatarsBronze.get(currentPosition).foto);
                        }
                        else if(GameState.getInstance().wordIndex == 2){
                            ((MainActivity) context).updateProfilePhoto(GameState.getInstance().silverAvatarImages[currentPosition],GameState.getInstance().avatarsSilver.get(currentPosition).foto);
                        }
                        else if(GameState.getInstance().wordIndex == 3){
                            ((MainActivity) context).updateProfilePhoto(GameState.getInstance().goldAvatarImages[currentPosition],GameState.getInstance().avatarsGold.get(currentPosition).foto);
                        }
                        else if(GameState.getInstance().wordIndex == 4){
                            ((MainActivity) context).updateProfilePhoto(GameState.getInstance().blueAvatarImages[currentPosition],GameState.getInstance().avatarsBlue.get(currentPosition).foto);
                        }
                        else{
                            ((MainActivity) context).updateProfilePhoto(GameState.getInstance().redAvatarImages[currentPosition],GameState.getInstance().avatarsRed.get(currentPosition).foto);                        }


                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int currentPosition) {


            }
        });

    }


    @Override
    public AvatarViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.avatar_secme_layout,viewGroup,false);

        return new AvatarViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        // This makes the same choice as bind, so a wordIndex above 4 or below 0 counts the last
        // list of each group.
        if(GameState.getInstance().isMyTurn) {
            if(GameState.getInstance().wordIndex == 0){
                return GameState.getInstance().avatarsPurple.size();
            }else if(GameState.getInstance().wordIndex == 1){
                return GameState.getInstance().avatarsBlack.size();
            }else if(GameState.getInstance().wordIndex == 2){
                return GameState.getInstance().avatarsWhite.size();
            }else if(GameState.getInstance().wordIndex == 3){
                return GameState.getInstance().avatarsPink.size();
            }else if(GameState.getInstance().wordIndex == 4){
                return GameState.getInstance().avatarsOrange.size();
            }else{
                return GameState.getInstance().avatarsYellow.size();
            }
        }else{
            if(GameState.getInstance().wordIndex == 0){
                return GameState.getInstance().avatarsFree.size();
            }else if(GameState.getInstance().wordIndex == 1){
                return GameState.getInstance().avatarsBronze.size();
            }else if(GameState.getInstance().wordIndex == 2){
                return GameState.getInstance().avatarsSilver.size();
            }else if(GameState.getInstance().wordIndex == 3){
                return GameState.getInstance().avatarsGold.size();
            }else if(GameState.getInstance().wordIndex == 4){
                return GameState.getInstance().avatarsBlue.size();
            }else{
                return GameState.getInstance().avatarsRed.size();
            }
        }
    }


    /**
     * Holds the avatar image and forwards taps on the whole row to the listener set in
     * onBindViewHolder.
     */
    public static class AvatarViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView avatarImage;
        private  ItemClickListener listener;


        public AvatarViewHolder(View itemView) {
            super(itemView);



            avatarImage = itemView.findViewById(R.id.avatarImageBg);
            itemView.setOnClickListener(this);
        }

        public void setListener(ItemClickListener listener){
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // The listener is assigned in onBindViewHolder, and the row is reported by l().
            listener.onItemClick(view,l());
        }
    }


}
