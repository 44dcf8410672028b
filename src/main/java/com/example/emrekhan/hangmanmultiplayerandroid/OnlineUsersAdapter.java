/*
 * Fills the rows of a RecyclerView from a list of user cells and turns row clicks into opponent
 * selection. The shared AppSession.playersTab value is read again at bind time, at click time and
 * when the row count is asked for, so all three follow whatever value is current at that moment.
 * Binding sets the name, the score or a rank badge, and the avatar. A PhotoUrl that matches an
 * avatarsAll entry shows a bundled resource; any other is loaded from the web with Picasso. Each
 * bind gives the holder a new click listener, which checks the chosen user and stores them as the
 * opponent in AppSession. It then either reports that they are already in myArks or asks
 * MainActivity to show an online or offline dialog.
 */
package com.example.emrekhan.hangmanmultiplayerandroid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.emrekhan.hangmanmultiplayerandroid.R;
import com.example.emrekhan.hangmanmultiplayerandroid.models.AnaMenuUsersCell;

import java.util.ArrayList;

import app.ui.selection.ItemClickListener;
import app.ui.selection.RoundedCornersTransform;

import com.squareup.picasso.Picasso;

import com.squareup.picasso.Callback;

/**
 * Rendering and clicks depend on AppSession.playersTab. 1 shows name and score, 0 shows name with
 * a rank badge, and any other value shows a leading join entry followed by the users shifted one
 * row down. Binding treats every value other than 0 and 1 that way, while clicks and getItemCount
 * test for 2 specifically.
 */
public class OnlineUsersAdapter extends RecyclerView.Adapter<OnlineUsersAdapter.OnlineUserViewHolder> {
    /**
     * Kept by reference, so changes the caller makes to this list show up after the adapter is
     * notified.
     */
    private ArrayList<AnaMenuUsersCell> users;
    /**
     * Used for toasts and string resources, and cast to MainActivity when a click is handled, so
     * clicks need a MainActivity here.
     */
    Context context;

    public OnlineUsersAdapter(ArrayList<AnaMenuUsersCell> users, Context context) {
        this.users = users;
        this.context=context;
    }

    /**
     * The whole row and its profile button report to the same onClick, so tapping the badge acts
     * exactly like tapping the row.
     */
    public static class OnlineUserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView profileImage;
        TextView usernameTextView;
        TextView scoreTextView;
        ImageButton profileButton;
        /**
         * Replaced on every bind, and bind runs before a row is shown, so a click finds the
         * listener for the row's current content.
         */
        private ItemClickListener listener;

        private OnlineUserViewHolder(View itemView) {
            super(itemView);
            profileImage = itemView.findViewById(R.id.profilImageview);
            usernameTextView = itemView.findViewById(R.id.usernameTextView);
            scoreTextView = itemView.findViewById(R.id.scoreTextView);
            profileButton=itemView.findViewById(R.id.profileimageButton);
            itemView.setOnClickListener(this);
            profileButton.setOnClickListener(this);
        }

        private void setListener(ItemClickListener listener) {
            this.listener = listener;
        }
        @Override
        public void onClick(View view) {
            // The position is taken when the click happens. It is RecyclerView.NO_POSITION (-1)
            // while the row is being removed or the data is being refreshed, and the listener
            // checks for that.
            listener.onItemClick(view, getAdapterPosition());
        }
    }

    @Override
    public OnlineUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned view itself; the parent is
        // passed only so the layout params come out right.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.online_users_cell_layout, parent, false);
        return new OnlineUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OnlineUserViewHolder holder, int position) {
        // Overwrites the passed position with the holder's adapter position, so the NO_POSITION
        // check further down applies to both.
        position = holder.getAdapterPosition();
        // Final copy for the anonymous listener. In join mode it only decides whether the join row
        // was tapped.
        final int pos = position;
        // A new listener on each bind ties the captured pos to the row this holder now shows, not
        // to one it showed before being recycled.
        holder.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int currentPosition) {
                // The mode is read at click time, so a click follows the current playersTab even
                // if the rows were bound under another value.
                if(AppSession.getInstance().playersTab==2){
                    // In this mode the first row is the "join the list" entry, users start at row 1
                    if(users.size()==0){
                            ((MainActivity)context).openFriendsList();
                    }
                    else {
                        // Example with three users: getItemCount gives 4 rows. Tapping row 2
                        // reaches users.get(1), and tapping row 0 opens the friends list.
                        if (currentPosition != RecyclerView.NO_POSITION) {
                            if(pos == 0){
                                ((MainActivity)context).openFriendsList();
                            }
                            else{
                                // The click reports the adapter position, and in this mode row 0
                                // is the join entry, so the user for row n is users[n-1]. A click
                                // with no position (-1, the list is changing) does nothing. The
                                // position captured at bind time (pos) only decides whether row 0
                                // was hit.
                                if (users.get(currentPosition-1) != null) {
                                    // Each missing field below makes the tap do nothing, with no
                                    // message.
                                    if(AppSession.getInstance().user == null){return;}
                                    if(AppSession.getInstance().user.FirebaseID == null){return;}
                                    if(users.get(currentPosition-1).Username == null){return;}
                                    if(users.get(currentPosition-1).FirebaseID == null){return;}
                                    if(users.get(currentPosition-1).PhotoUrl == null){return;}

                                    // Tapping your own entry does nothing. The null checks above
                                    // ensure that equals has a non-null receiver and argument.
                                    if(AppSession.getInstance().user.FirebaseID.equals(users.get(currentPosition-1).FirebaseID)){
                                        return;
                                    }
                                    // The opponent fields are set before the myArks check, so they
                                    // stay set even when the already-friends toast ends the click.
                                    AppSession.getInstance().opponentName =users.get(currentPosition-1).Username;
                                    AppSession.getInstance().opponentId =users.get(currentPosition-1).FirebaseID;
                                    AppSession.getInstance().opponentPhotoUrl = users.get(currentPosition-1).PhotoUrl;

                                    // Linear scan of myArks by userID. Each entry's userID must be
                                    // non-null because equals is called on it. The first match
                                    // sets button text 0, shows the toast and stops here.
                                    for (int i=0;i<AppSession.getInstance().myArks.size();i++){
                                        if(AppSession.getInstance().myArks.get(i).userID.equals(AppSession.getInstance().opponentId)){
                                            ((MainActivity)context).setFriendButtonText(0);
                                            Toast.makeText(context,context.getResources().getString(R.string.Zatenarkadaşsınız),Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    }
                                    // A null OnlineScore picks the offline dialog. Otherwise the
                                    // online dialog gets the score and the opponent id. Either
                                    // way, the button text is then set to 1.
                                    if(users.get(currentPosition-1).OnlineScore==null) {
                                        ((MainActivity)context).showOfflineFriendDialog(users.get(currentPosition-1).PhotoUrl,users.get(currentPosition-1).Username);
                                    }
                                    else{
                                        ((MainActivity)context).showOnlineFriendDialog(users.get(currentPosition-1).PhotoUrl,users.get(currentPosition-1).Username,users.get(currentPosition-1).OnlineScore,AppSession.getInstance().opponentId);
                                    }
                                    ((MainActivity)context).setFriendButtonText(1);
                                }
                            }
                        }
                    }
                }
                 else {
                    // With an empty list, getItemCount returns 0 in these modes, so no row exists
                    // to click.
                    if (users.size() > 0) {

                        // In these modes the position reported by the click indexes users
                        // directly, with no offset; it is -1 while the list is changing.
                        if (currentPosition != RecyclerView.NO_POSITION) {

                            // Example: tapping row 2 acts on users.get(2), where join mode would
                            // use users.get(1).
                            if (users.get(currentPosition) != null) {
                                if(AppSession.getInstance().user == null){return;}
                                if(AppSession.getInstance().user.FirebaseID == null){return;}
                                if(users.get(currentPosition).Username == null){return;}
                                if(users.get(currentPosition).FirebaseID == null){return;}
                                if(users.get(currentPosition).PhotoUrl == null){return;}

                                if(AppSession.getInstance().user.FirebaseID.equals(users.get(currentPosition).FirebaseID)){
                                    return;
                                }
                                // Same selection, friend check and dialog choice as the join-mode
                                // branch, with the index used as is.
                                AppSession.getInstance().opponentName =users.get(currentPosition).Username;
                                AppSession.getInstance().opponentId =users.get(currentPosition).FirebaseID;
                                AppSession.getInstance().opponentPhotoUrl = users.get(currentPosition).PhotoUrl;

                                for (int i=0;i<AppSession.getInstance().myArks.size();i++){
                                    if(AppSession.getInstance().myArks.get(i).userID.equals(AppSession.getInstance().opponentId)){
                                        ((MainActivity)context).setFriendButtonText(0);
                                        Toast.makeText(context,context.getResources().getString(R.string.Zatenarkadaşsınız),Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }

                                if(users.get(currentPosition).OnlineScore==null) {
                                    ((MainActivity)context).showOfflineFriendDialog(users.get(currentPosition).PhotoUrl,users.get(currentPosition).Username);
                                }
                                else{
                                    ((MainActivity)context).showOnlineFriendDialog(users.get(currentPosition).PhotoUrl,users.get(currentPosition).Username,users.get(currentPosition).OnlineScore,AppSession.getInstance().opponentId);
                                }
                                ((MainActivity)context).setFriendButtonText(1);
                            }
                        }
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int currentPosition) {

            }

        });



        // A download still pending for the row this holder showed before would arrive late over
        // the new row's picture.
        Picasso.get().cancelRequest(holder.profileImage);
        // A holder with no adapter position gets nothing new, not even the listener's row content.
        if(position!=RecyclerView.NO_POSITION) {
            if (AppSession.getInstance().playersTab == 1) {
                if (users != null) {
                    // INVISIBLE keeps the button's space in the layout, so names line up the same
                    // across modes.
                    holder.profileButton.setVisibility(View.INVISIBLE);
                    holder.scoreTextView.setVisibility(View.VISIBLE);
                    holder.usernameTextView.setText(users.get(position).Username);
                    holder.scoreTextView.setText(String.valueOf(users.get(position).OnlineScore));
                    final String str= users.get(position).PhotoUrl;
                    final String strsm= users.get(position).ThumbnailPhotoUrl;
                    // The default avatar goes in first, so the holder never keeps the previous
                    // row's picture while matching or loading.
                    holder.profileImage.setImageResource(R.drawable.kayit_ol_man);
                    // Built-in avatars are shown from local resources, others are loaded from the web
                    Boolean fotoBuldum = false;
                    // avatarsAll and avatarResources are read with the same index, so entry x must
                    // correspond to image x and avatarResources must be at least as long as
                    // avatarsAll. PhotoUrl must be non-null because equals is called on it.
                    for(int x = 0; x<AppSession.getInstance().avatarsAll.size(); x++)
                    {
                        // The first avatarsAll entry whose foto equals PhotoUrl wins. Example: a
                        // match at index 3 shows avatarResources[3], and no web load follows.
                        if(str.equals(AppSession.getInstance().avatarsAll.get(x).foto))
                        {
                            holder.profileImage.setImageResource(AppSession.getInstance().avatarResources[x]);
                            fotoBuldum = true;
                            break;
                        }
                    }
                    // ThumbnailPhotoUrl is loaded first. Only if that load reports an error is
                    // PhotoUrl loaded.
                    if(fotoBuldum == false) {
                        // Try the thumbnail first and fall back to the full photo
                        Picasso.get()
                                .load(strsm)
                                .fit().centerCrop()
                                .transform(new RoundedCornersTransform(10,0))
                                .placeholder(R.drawable.kayit_ol_man)
                                .into(holder.profileImage, new Callback() {
                                    // Nothing to do. Picasso has already put the thumbnail into
                                    // the view.
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        // Second attempt with the full-size PhotoUrl, with the
                                        // same crop, corners and placeholder, and no further
                                        // callback.
                                        Picasso.get()
                                                .load(str)
                                                .fit().centerCrop()
                                                .transform(new RoundedCornersTransform(10,0))
                                                .placeholder(R.drawable.kayit_ol_man).into(holder.profileImage);
                                    }
                                });
                    }
                }else {
                    // Fixed diagnostic text shown when the list reference is null in this mode.
                    Toast.makeText(context,"array null anaSayfaZirveTablo_Tag 1",Toast.LENGTH_LONG).show();
                }
            }
            else if (AppSession.getInstance().playersTab == 0) {
                if (users != null) {
                    // Mode 0 shows the badge button and hides the score.
                    holder.profileButton.setVisibility(View.VISIBLE);
                    holder.scoreTextView.setVisibility(View.INVISIBLE);
                    if(users.get(position).Username!=null){
                        holder.usernameTextView.setText(users.get(position).Username);
                    }
                    else{
                        // The placeholder name is written back into the cell, so later binds and
                        // clicks see a non-null Username.
                        users.get(position).Username = "99Misafir99";
                        holder.usernameTextView.setText("99Misafir99");
                    }
                    final String str= users.get(position).PhotoUrl;
                    // Used as the first web source, with str as the fallback, the same as in mode
                    // 1.
                    final String strKucuk= users.get(position).ThumbnailPhotoUrl;
                    holder.profileImage.setImageResource(R.drawable.kayit_ol_man);
                    Boolean fotoBuldum = false;
                    for(int x = 0; x<AppSession.getInstance().avatarsAll.size(); x++)
                    {
                        if(str.equals(AppSession.getInstance().avatarsAll.get(x).foto))
                        {
                            holder.profileImage.setImageResource(AppSession.getInstance().avatarResources[x]);
                            fotoBuldum = true;
                            break;
                        }
                    }
                    if(fotoBuldum == false) {
                        Picasso.get()
                                .load(strKucuk)
                                .fit().centerCrop()
                                .transform(new RoundedCornersTransform(10,0))
                                .placeholder(R.drawable.kayit_ol_man)
                                .into(holder.profileImage, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        Picasso.get()
                                                .load(str)
                                                .fit().centerCrop()
                                                .transform(new RoundedCornersTransform(10,0))
                                                .placeholder(R.drawable.kayit_ol_man).into(holder.profileImage);
                                    }
                                });
                    }
                    // The null score is replaced by 0 in the shared cell itself, so the
                    // comparisons below never unbox null. After this bind, a tap on this user
                    // finds a non-null OnlineScore and opens the online dialog.
                    if(users.get(position).OnlineScore==null){
                        users.get(position).OnlineScore=0;
                    }

                    // Rank badge by score, Turkish or English artwork
                    if(AppSession.getInstance().languageCode==0) {
                        // Thresholds are inclusive lower bounds, checked from the highest down.
                        // Example: 12000 gets elmas, exactly 250 gets gumus, and 249 falls to
                        // bronz.
                        if (users.get(position).OnlineScore >= 50000) {
                            holder.profileButton.setImageResource(R.drawable.elit_tr);
                        } else if (users.get(position).OnlineScore >= 10000) {
                            holder.profileButton.setImageResource(R.drawable.elmas_tr);
                        } else if (users.get(position).OnlineScore >= 4000) {
                            holder.profileButton.setImageResource(R.drawable.platin_tr);
                        } else if (users.get(position).OnlineScore >= 1000) {
                            holder.profileButton.setImageResource(R.drawable.altin_tr);
                        } else if (users.get(position).OnlineScore >= 250) {
                            holder.profileButton.setImageResource(R.drawable.gumus_tr);
                        } else {
                            holder.profileButton.setImageResource(R.drawable.bronz_tr);
                        }
                    }
                    else {
                        if (users.get(position).OnlineScore >= 50000) {
                            holder.profileButton.setImageResource(R.drawable.elit_en);
                        } else if (users.get(position).OnlineScore >= 10000) {
                            holder.profileButton.setImageResource(R.drawable.elmas_en);
                        } else if (users.get(position).OnlineScore >= 4000) {
                            holder.profileButton.setImageResource(R.drawable.platin_en);
                        } else if (users.get(position).OnlineScore >= 1000) {
                            holder.profileButton.setImageResource(R.drawable.altin_en);
                        } else if (users.get(position).OnlineScore >= 250) {
                            holder.profileButton.setImageResource(R.drawable.gumus_en);
                        } else {
                            holder.profileButton.setImageResource(R.drawable.bronz_en);
                        }
                    }
                    // Rows whose FirebaseID equals one of these two fixed ids have their score
                    // badge replaced by the adminicon image. FirebaseID must be non-null here.
                    if(users.get(position).FirebaseID.equals("fAQm94cMY6dnkE0xXZna6kgJgg73") || users.get(position).FirebaseID.equals("vE7IZKI4RacPVtsUQmQKxyVa1Gm1")){
                        holder.profileButton.setImageResource(R.drawable.adminicon);
                    }
                    // Runs after the admin check, so membership in menuUsersOnline overrides both
                    // earlier badges. The loop does not break, but repeat matches set the same
                    // image.
                    for (AnaMenuUsersCell aluser:  AppSession.getInstance().menuUsersOnline) {
                        if(aluser.FirebaseID.equals(users.get(position).FirebaseID)){
                            holder.profileButton.setImageResource(R.drawable.vipiconn2);
                        }
                    }
                }else {
                    Toast.makeText(context,"array null anaSayfaZirveTablo_Tag 2",Toast.LENGTH_LONG).show();
                }

            }
            else{
                // An empty list still has one row (getItemCount returns 1), and it is the join
                // entry.
                if(users.size()==0) {
                    holder.profileButton.setVisibility(View.INVISIBLE);
                    holder.scoreTextView.setVisibility(View.INVISIBLE);
                    holder.usernameTextView.setText(context.getResources().getString(R.string.ListeyeGirmekİçinTıkla));
                    holder.profileImage.setImageResource(R.drawable.plus2);
                }
                else {
                    if (position == 0) {
                        holder.profileButton.setVisibility(View.INVISIBLE);
                        holder.scoreTextView.setVisibility(View.INVISIBLE);
                        holder.usernameTextView.setText(context.getResources().getString(R.string.ListeyeGirmekİçinTıkla));
                        holder.profileImage.setImageResource(R.drawable.plus2);
                    }
                    else {
                        // Users are read at position - 1 because row 0 is the join entry. Example:
                        // row 1 shows users.get(0).
                        holder.profileButton.setVisibility(View.INVISIBLE);
                        holder.scoreTextView.setVisibility(View.INVISIBLE);
                        if (users.get(position - 1).Username != null) {
                            holder.usernameTextView.setText(users.get(position - 1).Username);
                        } else {
                            users.get(position - 1).Username = "99Misafir99";
                            holder.usernameTextView.setText("99Misafir99");
                        }
                        // Only the full PhotoUrl is used in this mode, with no thumbnail step. It
                        // must be non-null for the avatar match below.
                        final String str = users.get(position - 1).PhotoUrl;
                        holder.profileImage.setImageResource(R.drawable.kayit_ol_man);
                        Boolean fotoBuldum = false;
                        for (int x = 0; x < AppSession.getInstance().avatarsAll.size(); x++) {
                            if (str.equals(AppSession.getInstance().avatarsAll.get(x).foto)) {
                                holder.profileImage.setImageResource(AppSession.getInstance().avatarResources[x]);
                                fotoBuldum = true;
                                break;
                            }
                        }
                        if (fotoBuldum == false) {
                            // error() shows the default avatar if the single web load fails, in
                            // place of the callback fallback used in the other modes.
                            Picasso.get()
                                    .load(str)
                                    .error(R.drawable.kayit_ol_man)
                                    .fit().centerCrop()
                                    .transform(new RoundedCornersTransform(10, 0))
                                    .placeholder(R.drawable.kayit_ol_man).into(holder.profileImage);
                        }
                    }
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        // Read on every call, so the count follows the current playersTab. It must agree with what
        // onBindViewHolder and the click handler assume for the same value.
        if(AppSession.getInstance().playersTab==2){
            // One extra row for the "join the list" entry
            if(users.size()==0){
                return 1;
            }
            else {
                return users.size() + 1;
            }
        }
        else {
            // Both branches return users.size(), so the result is simply the list size. An empty
            // list gives no rows.
            if (users.size() != 0) {
                return users.size();
            } else {
                return 0;
            }
        }
    }
}
