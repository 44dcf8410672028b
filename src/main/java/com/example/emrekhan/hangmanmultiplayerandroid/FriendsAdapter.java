/*
 * Drives one RecyclerView list of ArklarimCell rows whose look and click actions depend on
 * AppSession's mode: 0 shows friends with a profile button, 1 shows incoming friend requests with
 * accept and reject buttons, 2 shows users with an add button, and any other mode shows chat
 * entries that open a chat when tapped. onBindViewHolder fills each cell and installs an
 * ItemClickListener, and FriendViewHolder routes row and button clicks through it back to the
 * adapter's actions by view id and mode. Those actions write to Firebase Realtime Database nodes
 * under AppSession's databaseRoot (Friends, FriendRequests, KaraListeYeni) and call a Firebase
 * callable function. They show LoadingDialog while work is pending and SweetAlertDialog for
 * outcomes. An empty list still yields one cell, which shows a mode-specific placeholder message.
 */
package com.example.emrekhan.hangmanmultiplayerandroid;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.emrekhan.hangmanmultiplayerandroid.R;
import com.example.emrekhan.hangmanmultiplayerandroid.models.ArklarimCell;
import com.example.emrekhan.hangmanmultiplayerandroid.models.KaraListeStruct;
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import cn.pedant.SweetAlert.SweetAlertDialog;

import loading.LoadingDialog;

import app.ui.selection.ItemClickListener;
import app.ui.selection.RoundedCornersTransform;

/**
 * Every action method takes a position into friends and reads the row again when its callbacks
 * run, so the list should not be reordered while a request is in flight.
 */
public class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.FriendViewHolder> {

    /**
     * The constructor stores the caller's list object itself, so changes the owner makes to it
     * show up on the next bind or click without passing a new list.
     */
    private ArrayList<ArklarimCell> friends;
    /**
     * Null until onAddFriendClicked assigns it, which happens before each sendFriendRequest call.
     */
    private FirebaseFunctions functions;
    /**
     * Assigned on each onAddFriendClicked call and used there only for the anonymous-user check.
     */
    FirebaseAuth auth;
    /**
     * Used for resources and dialogs, and cast to ArklarActivity and Activity in the click paths,
     * so it must be an ArklarActivity for those paths to work.
     */
    Context context;


    public FriendsAdapter(ArrayList<ArklarimCell> friends, Context ctx){
        this.friends = friends;
        context = ctx;
    }


    /**
     * Runs the friend-request flow in stages. It calls a callable function to refresh the sender's
     * request allowance into AppSession.userInfo. If a request is allowed, it checks the Friends
     * node and then writes the request. On success it decrements and saves the allowance. Results
     * are reported only through dialogs.
     */
    private Task<HashMap<String,Object>> sendFriendRequest(final int pos){

        //check whether another friend request may be sent
        LoadingDialog.show(context);
        // The callable receives only the sender's FirebaseID under the key "userID".
        Map<String,Object> data = new HashMap<>();
        data.put("userID", AppSession.getInstance().user.FirebaseID);
        // continueWith hides the loading dialog as soon as the call ends. If the call failed,
        // task.getResult() throws inside the continuation, the chained task fails, and control
        // reaches the else branch near the end of onComplete.
        return functions.getHttpsCallable("checkAddFriendYeni").call(data)
                .continueWith(new Continuation<HttpsCallableResult, HashMap<String,Object>>() {
                    @Override
                    public HashMap<String, Object> then(@NonNull Task<HttpsCallableResult> task) throws Exception {
                        LoadingDialog.hide();
                        // The callable's data is treated as a string-keyed map. Later code reads
                        // resultName, sinirsizArklikIstegi and arklikGonderMeSayisi from it.
                        HashMap<String,Object> o = (HashMap<String,Object>) task.getResult().getData();
                        return o;
                    }
                }).addOnCompleteListener(new OnCompleteListener<HashMap<String,Object>>() {
                    @Override
                    public void onComplete(@NonNull Task<HashMap<String, Object>> task) {

                        if (task.isSuccessful()){
                            HashMap<String,Object> result = task.getResult();
                            if(result != null){
                                // Only a resultName of exactly "checkAddFriend tamam" continues. A
                                // null map or any other resultName ends the flow without a dialog,
                                // after the continuation has already hidden the loader.
                                if(result.get("resultName") != null && result.get("resultName").toString().equals("checkAddFriend tamam")){
                                    // Both values are stored into AppSession.userInfo before use.
                                    // The permission check below and the later decrement both work
                                    // from the session copy rather than from this map.
                                    boolean sinirsizArklik = (boolean) result.get("sinirsizArklikIstegi");
                                    int arklikGonderilebilecekSayisi = (int) result.get("arklikGonderMeSayisi");
                                    AppSession.getInstance().userInfo.sinirsizArklikIstegi = sinirsizArklik;
                                    AppSession.getInstance().userInfo.arklikGonderMeSayisi =arklikGonderilebilecekSayisi;
                                    // A request is allowed when sinirsizArklikIstegi is true or at
                                    // least one send remains. For example, a flag of false with a
                                    // count of 0 goes to the warning dialog in the else branch,
                                    // while a count of 1 proceeds.
                                    if (AppSession.getInstance().userInfo.sinirsizArklikIstegi || (AppSession.getInstance().userInfo.arklikGonderMeSayisi >= 1)){
                                        //Check if already friends
                                        if (friends.get(pos) == null) {
                                            LoadingDialog.hide();
                                            return;
                                        }
                                        // Both the target's username and userID are needed,
                                        // because the userID forms the database paths below. If
                                        // either is missing, the else branch only hides the
                                        // loader.
                                        if (friends.get(pos).username != null && friends.get(pos).userID != null) {
                                            // If this node exists, the flow counts the user as
                                            // already a friend and shows the failure dialog
                                            // instead of writing a request. The node sits under
                                            // the currentUserId key and is keyed by the target's
                                            // user id.
                                            AppSession.getInstance().databaseRoot.child("Friends").child(AppSession.getInstance().currentUserId).child(friends.get(pos).userID).addListenerForSingleValueEvent(new ValueEventListener() {
                                                @Override
                                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                    if (snapshot.exists()) {
                                                        LoadingDialog.hide();
                                                        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText(context.getResources().getString(R.string.İşlemBaşarısız)).setContentText(context.getResources().getString(R.string.Zatenarkadaşsınız)).show();
                                                    }
                                                    else {
                                                        // The request payload describes the sender (the
                                                        // current user), not the target, so the receiver's
                                                        // list can show who asked.
                                                        Map<String, Object> updates = new HashMap<>();
                                                        updates.put("userID", AppSession.getInstance().currentUserId);
                                                        updates.put("username", AppSession.getInstance().user.Username);
                                                        updates.put("userPhotoUrl", AppSession.getInstance().user.PhotoUrl);
                                                        updates.put("userThumbPhotoUrl", AppSession.getInstance().user.ThumbnailPhotoUrl);
                                                        updates.put("userSinglePuan", AppSession.getInstance().user.SingleScore);
                                                        updates.put("userOnlinePuan", AppSession.getInstance().user.OnlineScore);
                                                        updates.put("oneSignalID", AppSession.getInstance().user.oneSignalID);
                                                        // ServerValue.TIMESTAMP is a placeholder that the
                                                        // database server replaces with its own clock in
                                                        // milliseconds at write time.
                                                        updates.put("time", ServerValue.TIMESTAMP);

                                                        // The request is stored under the target's ID, then
                                                        // the sender's currentUserId key. updateChildren merges
                                                        // into that single node, so sending twice overwrites
                                                        // the same request instead of adding a second one.
                                                        AppSession.getInstance().databaseRoot.child("FriendRequests").child(friends.get(pos).userID).child(AppSession.getInstance().currentUserId).updateChildren(updates).addOnSuccessListener(new OnSuccessListener<Void>() {
                                                            @Override
                                                            public void onSuccess(Void aVoid) {
                                                                LoadingDialog.hide();
                                                                // The allowance is decremented only when sending is
                                                                // not unlimited. The new count is written back under
                                                                // the node named by R.string.uii for the current
                                                                // user. For example, a count of 3 becomes 2, is
                                                                // saved, and the dialog below reports 2 left.
                                                                if(!AppSession.getInstance().userInfo.sinirsizArklikIstegi){
                                                                    AppSession.getInstance().userInfo.arklikGonderMeSayisi--;
                                                                    Map<String, Object> updates = new HashMap<>();
                                                                    updates.put("arklikGonderMeSayisi", AppSession.getInstance().userInfo.arklikGonderMeSayisi);
                                                                    AppSession.getInstance().databaseRoot.child(context.getResources().getString(R.string.uii)).child(AppSession.getInstance().currentUserId).updateChildren(updates);
                                                                    // refreshArklikCount is called only when the
                                                                    // session's tasks object and its
                                                                    // ArklikGondermeSayisi are present.
                                                                    if (AppSession.getInstance().tasks != null && AppSession.getInstance().tasks.ArklikGondermeSayisi != null) {
                                                                        AppSession.getInstance().refreshArklikCount();
                                                                    }
                                                                }
                                                                // The success text depends on the flag: unlimited
                                                                // senders see the unlimited message, others see the
                                                                // remaining count appended to the KalanHak string.
                                                                if(AppSession.getInstance().userInfo.sinirsizArklikIstegi){
                                                                    new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE).setTitleText(context.getResources().getString(R.string.ArkadaşlıkİsteğinizGönderildi)).setContentText(context.getResources().getString(R.string.KalanHakSınırsız) + "\n").show();
                                                                }
                                                                else{
                                                                    new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE).setTitleText(context.getResources().getString(R.string.ArkadaşlıkİsteğinizGönderildi)).setContentText(context.getResources().getString(R.string.KalanHak) + AppSession.getInstance().userInfo.arklikGonderMeSayisi + "\n").show();
                                                                }
                                                            }
                                                        });
                                                    }
                                                }

                                                @Override
                                                public void onCancelled(@NonNull DatabaseError databaseError) {
                                                    // A cancelled read is only logged. No dialog is
                                                    // shown and no request is written.
                                                    Log.w("query error", "loadPost:onCancelled", databaseError.toException());
                                                }
                                            });
                                        }
                                        else{
                                            LoadingDialog.hide();
                                        }
                                    }
                                    else{
                                        // Reached when sending is not unlimited and the count is
                                        // below 1. The user is pointed at the market text instead
                                        // of sending.
                                        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.Arkadaşlıkisteğidoldu)).setContentText(context.getResources().getString(R.string.Markettensınırsızhakalabilirsiniz) + "\n").show();
                                        LoadingDialog.hide();
                                    }
                                }
                            }
                        }
                        else{
                            // A failed callable or a cast failure in the continuation ends here,
                            // with no message shown to the user.
                            LoadingDialog.hide();
                        }

                    }
                });

    }

    /**
     * Checks preconditions in order and calls sendFriendRequest only if all pass. The session user
     * and username must exist, the sender must not be a guest or an anonymous Firebase user, and
     * the target must not be a guest. Failures show an error dialog, except the null-user checks,
     * which return silently.
     */
    void onAddFriendClicked(final int pos){

        // Both Firebase handles are fetched here so that sendFriendRequest finds functions set
        // when it runs.
        auth = FirebaseAuth.getInstance();
        functions = FirebaseFunctions.getInstance();
        if (AppSession.getInstance().user == null ){
            return;
        }
        if (AppSession.getInstance().user.Username == null)
            return;

        // Usernames equal to "Misafir" or "Guest" are treated as guest accounts and cannot send
        // requests.
        if (AppSession.getInstance().user.Username.equals("Misafir") || AppSession.getInstance().user.Username.equals("Guest")){
            new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText(context.getResources().getString(R.string.İşlemBaşarısız)).setContentText(context.getResources().getString(R.string.Lütfenkayıtolun)).show();
            return;
        }

        // Anonymous Firebase sign-ins get the same register-first error as named guest accounts.
        if (auth.getCurrentUser().isAnonymous()){
            new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText(context.getResources().getString(R.string.İşlemBaşarısız)).setContentText(context.getResources().getString(R.string.Lütfenkayıtolun)).show();
            return;
        }
        // The target row's username is compared with the same two guest names, so guest users
        // cannot be added.
        if (friends.get(pos).username.equals("Misafir") || friends.get(pos).username.equals("Guest")){
            new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText(context.getResources().getString(R.string.İşlemBaşarısız)).setContentText(context.getResources().getString(R.string.Misafirkullanıcılarıekleyemezsiniz)).show();
            return;
        }

        if (AppSession.getInstance().user == null) {
            Toast.makeText(context, context.getResources().getString(R.string.Error), Toast.LENGTH_SHORT).show();
            return;
        }

        // The returned task is not kept. Success or failure is reported by the dialogs inside
        // sendFriendRequest.
        sendFriendRequest(pos);

    }




    /**
     * Accepts the request at pos through three chained steps, each starting only after the
     * previous succeeds. First the requester is added to the current user's Friends node. Then the
     * current user is added to the requester's Friends node. Finally the pending FriendRequests
     * entry is removed. Any failure hides the loader and stops the chain, leaving the earlier
     * writes in place.
     */
    void acceptFriendRequest(final int pos){
        // Positions at or beyond the list size are ignored, so a stale click after the list shrank
        // does nothing.
        if (pos < friends.size() ){
            LoadingDialog.show(context);
            // This first entry copies the requester's data from the row into
            // Friends/currentUserId/requesterId.
            Map<String, Object> updates = new HashMap<>();
            updates.put("userID", friends.get(pos).userID);
            updates.put("username", friends.get(pos).username);
            updates.put("userPhotoUrl", friends.get(pos).userPhotoUrl);
            updates.put("oneSignalID", friends.get(pos).oneSignalID);
            updates.put("userOnlinePuan", friends.get(pos).userOnlinePuan);
            updates.put("userSinglePuan", friends.get(pos).userSinglePuan);
            updates.put("addedTime", ServerValue.TIMESTAMP);


            AppSession.getInstance().databaseRoot.child("Friends").child(AppSession.getInstance().currentUserId).child(friends.get(pos).userID).updateChildren(updates).addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // add the current user to the other user's friends
                    Map<String, Object> updates = new HashMap<>();
                    // The mirrored entry describes the current user. Its userID value comes from
                    // user.FirebaseID, while the path key is currentUserId.
                    updates.put("userID", AppSession.getInstance().user.FirebaseID);
                    updates.put("username", AppSession.getInstance().user.Username);
                    updates.put("userPhotoUrl", AppSession.getInstance().user.PhotoUrl);
                    updates.put("oneSignalID", AppSession.getInstance().user.oneSignalID);
                    updates.put("userOnlinePuan", AppSession.getInstance().user.OnlineScore);
                    updates.put("userSinglePuan", AppSession.getInstance().user.SingleScore);
                    updates.put("addedTime", ServerValue.TIMESTAMP);

                    AppSession.getInstance().databaseRoot.child("Friends").child( friends.get(pos).userID).child(AppSession.getInstance().currentUserId).updateChildren(updates).addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            // Deleting the request comes last. If either friend write fails, the
                            // request stays listed and can be accepted again.
                            AppSession.getInstance().databaseRoot.child("FriendRequests").child(AppSession.getInstance().currentUserId).child(friends.get(pos).userID).removeValue().addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    ((ArklarActivity) context).updateRequestsBadge();
                                    new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE).setTitleText(context.getResources().getString(R.string.TEBRİKLER)).setContentText(context.getResources().getString(R.string.Yenibirarkadaşınızoldu)).show();
                                    notifyDataSetChanged();
                                    LoadingDialog.hide();

                                }
                            }).addOnFailureListener(e -> LoadingDialog.hide());                                      }
                    }).addOnFailureListener(e -> LoadingDialog.hide());
                }
            }).addOnFailureListener(e -> LoadingDialog.hide());
        }
    }

    /**
     * Shows a confirm dialog with two outcomes for the request at pos. Confirm (KaraListeyeAl)
     * blocks the requester and then removes the request. Cancel (Reddet2) only removes the
     * request. Each path dismisses the dialog right after starting its writes, without waiting for
     * them.
     */
    void showRejectDialog(final int pos){
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.EminMisiniz)).setContentText(context.getResources().getString(R.string.arkReddetAciklama) + "\n").setConfirmText(context.getResources().getString(R.string.KaraListeyeAl)).setCancelText(context.getResources().getString(R.string.Reddet2)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                if (pos < friends.size() ){
                    LoadingDialog.show(context);
                    Map<String,Object> updates = new HashMap<>();
                    // The block date is stored as whole seconds in UTC. For example, 1700000000123
                    // ms divides to 1700000000, which is then narrowed to int.
                    Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    int timeInSeconds = (int) (cal.getTimeInMillis() / 1000);
                    // "id" holds the currentUserId, not the blocked user; the blocked
                    // user's ID is the child key of this entry.
                    updates.put("id", AppSession.getInstance().currentUserId);
                    // The entry stores the blocked user's username under "isim" and the seconds
                    // value under "date".
                    updates.put("isim", friends.get(pos).username);
                    updates.put("date", timeInSeconds);
                    // This write is not awaited. The in-memory blackList is updated at once, so
                    // code reading AppSession.blackList sees the block before the server confirms
                    // it.
                    AppSession.getInstance().databaseRoot.child("KaraListeYeni").child(AppSession.getInstance().currentUserId).child(friends.get(pos).userID).updateChildren(updates);
                    KaraListeStruct karaListeStruct = new KaraListeStruct(friends.get(pos).userID, friends.get(pos).username, timeInSeconds);
                    AppSession.getInstance().blackList.add(karaListeStruct);
                    // The request entry is removed from the current user's FriendRequests node
                    // under the requester's ID, the same path acceptFriendRequest deletes.
                    AppSession.getInstance().databaseRoot.child("FriendRequests").child(AppSession.getInstance().currentUserId).child(friends.get(pos).userID).removeValue().addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            ((ArklarActivity) context).updateRequestsBadge();
                            ((Activity) context).runOnUiThread(() -> {
                                notifyDataSetChanged();
                                LoadingDialog.hide();
                            });                            }
                    });
                }
                // Dismissing here, outside the size check, closes the dialog even when pos was out
                // of range and nothing was written.
                dialog.dismiss();
            }
        }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                // The reject-only path repeats the bounds check and removes the request without
                // adding any block entry.
                if (pos < friends.size() ){
                    LoadingDialog.show(context);
                    AppSession.getInstance().databaseRoot.child("FriendRequests").child(AppSession.getInstance().currentUserId).child(friends.get(pos).userID).removeValue().addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            ((ArklarActivity) context).updateRequestsBadge();
                            ((Activity) context).runOnUiThread(() -> {
                                notifyDataSetChanged();
                                LoadingDialog.hide();
                            });                           }
                    });
                }
                // As with confirm, the dialog closes at once whether or not a removal was started.
                dialog.dismiss();
            }
        }).show();
    }

    //----------------------------------------------------------
    //  cell layout

    public static class FriendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        /**
         * Shows the row's username, or a mode-specific placeholder text when the list is empty.
         */
        TextView usernameText;
        /**
         * Gets either a bundled drawable or an image that Picasso loads from the row's photo URL.
         */
        ImageView photoImage;
        /**
         * Made visible only for request rows in mode 1, where it acts as reject. Every other bind
         * hides it.
         */
        ImageButton secondaryButton;
        /**
         * Its icon and action change by mode: profile in 0, accept in 1, add in 2, and an envelope
         * in other modes.
         */
        ImageButton primaryButton;

        /**
         * Replaced on every bind. A click on a holder that has never been bound would find this
         * null.
         */
        private ItemClickListener clickListener;

        public void setItemClickListener(ItemClickListener itemClickListener){
            this.clickListener = itemClickListener;
        }

        /**
         * The row and both buttons share this holder as their click handler, so the listener tells
         * them apart by comparing view ids.
         */
        public FriendViewHolder(View itemView) {
            super(itemView);
            usernameText = itemView.findViewById(R.id.arklarimCellUsername);
            photoImage = itemView.findViewById(R.id.arklarimCellFoto);
            secondaryButton = itemView.findViewById(R.id.arklarimCellImageBtn1);
            primaryButton = itemView.findViewById(R.id.arklarimCellImageBtn2);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            secondaryButton.setOnClickListener(this);
            primaryButton.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION while the list is changing.
            // The bound listener returns early in that case.
            clickListener.onItemClick(view, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View view) {
            clickListener.onItemLongClick(view, getAdapterPosition());
            // Returning true consumes the long press, so a normal click does not also fire.
            return true;
        }
    }

    /**
     * The pos2 argument is ignored. The position comes from the holder, and click handlers receive
     * the position current at click time.
     */
    @Override
    public void onBindViewHolder(@NonNull final FriendViewHolder holder, int pos2) {

        final int pos = holder.getAdapterPosition(); // gets item position
        // A negative position returns before a listener or any content is set, so the holder keeps
        // whatever it showed before.
        if (pos < 0) {
            return;
        }
        // A new listener is created for each bind. It captures holder so it can compare the
        // clicked view's id against that holder's buttons.
        holder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos3) {
                if (pos3 == RecyclerView.NO_POSITION){
                    return;
                }
                // The secondary button acts only in mode 1, where it opens the reject dialog. In
                // other modes it is hidden and a tap on it does nothing.
                if(v.getId() == holder.secondaryButton.getId()){
                    if (AppSession.getInstance().mode == 1){

                        if (AppSession.getInstance().mode == 1) {
                            //reddet
                            if (friends.size() == 0)
                                return;
                            // Each action is guarded by an emptiness and bounds check, because the
                            // list may have changed since the cell was bound.
                            if (friends.size() <= pos3)
                                return;

                            showRejectDialog(pos3);
                        }



                    }

                }
                else if (v.getId() == holder.primaryButton.getId()){
                    // In mode 0 the primary button opens the tapped user's profile.
                    if (AppSession.getInstance().mode == 0){

                        //profil
                        if (friends.size() == 0)
                            return;
                        if (friends.size() <= pos3)
                            return;
                        // pendingUserId is set before loadProfile is called, so the activity can
                        // read which user to load.
                        AppSession.getInstance().pendingUserId = friends.get(pos3).userID;
                        ((ArklarActivity) context).loadProfile(pos3);
                    }
                    else if (AppSession.getInstance().mode == 1) {
                        //kabul et
                        if (friends.size() == 0)
                            return;
                        if (friends.size() <= pos3)
                            return;
                        // In mode 1 the primary button accepts the request directly, without a
                        // confirm dialog.
                        acceptFriendRequest(pos3);
                    }

                    else if (AppSession.getInstance().mode == 2) {
                        //ekle
                        if (friends.size() == 0)
                            return;
                        if (friends.size() <= pos3)
                            return;

                        // In mode 2 the primary button starts the add-friend flow.
                        onAddFriendClicked(pos3);


                    }
                }
                else{
                    // A tap on the row outside the buttons acts by mode: profile in 0, nothing in
                    // 1, add in 2, and open chat otherwise.
                    if (AppSession.getInstance().mode == 0){

                        //profil
                        if (friends.size() == 0)
                            return;
                        if (friends.size() <= pos3)
                            return;
                        AppSession.getInstance().pendingUserId = friends.get(pos3).userID;
                        ((ArklarActivity) context).loadProfile(pos3);
                    }
                    else if (AppSession.getInstance().mode == 1) {
                        // a request cell itself does nothing on click
                    }
                    else if (AppSession.getInstance().mode == 2) {
                        //cell click
                        //ekle
                        if (friends.size() == 0)
                            return;
                        if (friends.size() <= pos3)
                            return;

                        onAddFriendClicked(pos3);


                    }
                    else {
                        //cell click
                        if (friends.size() == 0)
                            return;
                        if (friends.size() <= pos3)
                            return;


                        // Each chat field is copied only when non-null, so a missing value leaves
                        // whatever the previous chat selection stored in AppSession.
                        if (friends.get(pos3).oneSignalID  != null)
                        {
                            AppSession.getInstance().chatFriendOneSignalId = friends.get(pos3).oneSignalID;
                        }

                        if (friends.get(pos3).userPhotoUrl  != null)
                        {
                            AppSession.getInstance().chatFriendPhotoUrl = friends.get(pos3).userPhotoUrl;
                        }

                        if (friends.get(pos3).username  != null)
                        {
                            AppSession.getInstance().chatFriendName = friends.get(pos3).username;
                        }

                        if (friends.get(pos3).userID  != null)
                        {
                            AppSession.getInstance().chatFriendId = friends.get(pos3).userID;
                        }


                        ((ArklarActivity) context).showChatScreen();
                    }

                }
            }

            @Override
            public void onItemLongClick(View v, int pos3) {
                if (pos3 == RecyclerView.NO_POSITION){
                    return;
                }

                try {

                    // Long press acts only in mode 3, where it asks whether to delete the friend's
                    // messages.
                    if (AppSession.getInstance().mode == 3){

                        if (friends.size() == 0)
                            return;
                        if (friends.size() <= pos3)
                            return;
                        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE).setTitleText(context.getResources().getString(R.string.Arkadaşınızınmesajınısilmekistermisiniz)).setContentText( " ").setConfirmText(context.getResources().getString(R.string.Evet)).setCancelText(context.getResources().getString(R.string.Hayır)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {
                                // The row is checked again when Evet is pressed, because the list
                                // may have changed while the dialog was open.
                                if (friends != null && friends.size() > pos3 && friends.get(pos3) != null && friends.get(pos3).userID != null)
                                    ((ArklarActivity) context).removeChatFriend(friends.get(pos3).userID);
                                dialog.dismiss();
                            }
                        }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
                    }

                }
                catch (IllegalStateException e){
                    Log.d("alertError2", "Exception", e);

                }

            }
        });
        // RecyclerView.NO_POSITION is -1, so after the negative check above this branch is always
        // taken.
        if (pos != RecyclerView.NO_POSITION) {


                // Mode 0 lists friends, each with a profile button.
                if (AppSession.getInstance().mode == 0) {

                    // A non-empty list draws the row and returns. An empty list falls through to
                    // the single placeholder cell that getItemCount provides.
                    if (friends.size() != 0) {

                        // A row with a null username or photo URL returns without touching the
                        // cell, which keeps the contents of any earlier bind.
                        if (friends.get(pos).username == null) return;
                        if (friends.get(pos).userPhotoUrl == null) return;

                        if (friends.size() > pos){
                            holder.usernameText.setText(friends.get(pos).username);
                            String urlStr = friends.get(pos).userPhotoUrl;
                            // The default avatar is set first, so a recycled cell does not keep
                            // showing the previous row's image while Picasso loads.
                            holder.photoImage.setImageResource(R.drawable.kayit_ol_man);
                            Boolean found = false;

                            // A URL equal to a built-in avatar's foto uses the bundled drawable at
                            // the same index. avatarResources must be aligned with
                            // avatarsAll and at least as long.
                            for (int i = 0; i < AppSession.getInstance().avatarsAll.size(); i++)
                            {
                                if (urlStr.equals(AppSession.getInstance().avatarsAll.get(i).foto)) {
                                    holder.photoImage.setImageResource(AppSession.getInstance().avatarResources[i]);                                    found = true;
                                    break;
                                }
                            }
                            // Only URLs that match no built-in avatar are fetched. The placeholder
                            // and error image are the same default avatar, and the image is fit,
                            // center-cropped and given rounded corners.
                            if (found == false) {
                                Picasso.get().load(urlStr)
                                        .error(R.drawable.kayit_ol_man)
                                        .fit()
                                        .centerCrop()
                                        .transform(new RoundedCornersTransform(10, 0))
                                        .placeholder(R.drawable.kayit_ol_man)
                                        .into(holder.photoImage);
                            }



                            // Friend rows show only the primary button, with the profile icon.
                            holder.secondaryButton.setVisibility(View.INVISIBLE);
                            holder.primaryButton.setVisibility(View.VISIBLE);
                            holder.primaryButton.setImageResource(R.drawable.arklarim_profil_icon);

                        }

                        return;

                    }

                    // With no friends, the single cell shows the app icon and the no-friends text,
                    // with both buttons hidden.
                    holder.photoImage.setImageResource(R.drawable.icon);
                    holder.secondaryButton.setVisibility(View.INVISIBLE);
                    holder.primaryButton.setVisibility(View.INVISIBLE);
                    holder.usernameText.setText(context.getResources().getString(R.string.Arkadaşınızyok));


                }
                else if (AppSession.getInstance().mode == 1) {

                    // Mode 1 lists incoming requests with accept and reject buttons.
                    if (friends.size() != 0) {

                        if (friends.get(pos).username == null) return;
                        if (friends.get(pos).userPhotoUrl == null) return;

                        // When isRefreshing is false, the cell shows the requests-hidden text in
                        // place of the request. getItemCount reports one item in that state, so
                        // only row 0 is drawn.
                        if (!AppSession.getInstance().isRefreshing){
                            holder.usernameText.setText(context.getResources().getString(R.string.ArkadaşlıkIStekleriGizli));
                            holder.secondaryButton.setVisibility(View.INVISIBLE);
                            holder.primaryButton.setVisibility(View.INVISIBLE);
                            holder.photoImage.setImageResource(R.drawable.icon);
                            return;
                        }

                        if (friends.size() > pos){
                            holder.usernameText.setText(friends.get(pos).username);
                            String urlStr = friends.get(pos).userPhotoUrl;
                            holder.photoImage.setImageResource(R.drawable.kayit_ol_man);
                            Boolean found = false;

                            for (int i = 0; i < AppSession.getInstance().avatarsAll.size(); i++)
                            {
                                if (urlStr.equals(AppSession.getInstance().avatarsAll.get(i).foto)) {
                                    holder.photoImage.setImageResource(AppSession.getInstance().avatarResources[i]);                                    found = true;
                                    break;
                                }
                            }
                            if (found == false) {
                                Picasso.get().load(urlStr)
                                        .error(R.drawable.kayit_ol_man)
                                        .fit()
                                        .centerCrop()
                                        .transform(new RoundedCornersTransform(10, 0))
                                        .placeholder(R.drawable.kayit_ol_man)
                                        .into(holder.photoImage);
                            }

                            // Request rows show both buttons: accept as primary and reject as
                            // secondary.
                            holder.primaryButton.setImageResource(R.drawable.arkistek_kabulbtn);
                            holder.secondaryButton.setImageResource(R.drawable.arkistek_redbtn);
                            holder.secondaryButton.setVisibility(View.VISIBLE);
                            holder.primaryButton.setVisibility(View.VISIBLE);
                        }

                        return;

                    }
                    // An empty request list shows the no-requests text, whatever isRefreshing is.
                    holder.usernameText.setText(context.getResources().getString(R.string.Arkadaşlıkisteğiyok));

                    holder.secondaryButton.setVisibility(View.INVISIBLE);
                    holder.primaryButton.setVisibility(View.INVISIBLE);
                    holder.photoImage.setImageResource(R.drawable.icon);




                }
                else if (AppSession.getInstance().mode == 2) {

                    // Mode 2 lists users who can be added, each with an add button.
                    if (friends.size() != 0) {

                        if (friends.get(pos).username == null) return;
                        if (friends.get(pos).userPhotoUrl == null) return;

                        if (friends.size() > pos) {
                            //ekle
                            holder.usernameText.setText(friends.get(pos).username);
                            String urlStr = friends.get(pos).userPhotoUrl;
                            holder.photoImage.setImageResource(R.drawable.kayit_ol_man);
                            Boolean found = false;
                            for (int i = 0; i < AppSession.getInstance().avatarsAll.size(); i++) {
                                if (urlStr.equals(AppSession.getInstance().avatarsAll.get(i).foto)) {
                                    holder.photoImage.setImageResource(AppSession.getInstance().avatarResources[i]);
                                    found = true;
                                    break;
                                }
                            }
                            if (found == false) {
                                Picasso.get().load(urlStr)
                                        .error(R.drawable.kayit_ol_man)
                                        .fit()
                                        .centerCrop()
                                        .transform(new RoundedCornersTransform(10, 0))
                                        .placeholder(R.drawable.kayit_ol_man)
                                        .into(holder.photoImage);
                            }

                            // Add rows show only the primary button, with the add-friend icon.
                            holder.primaryButton.setImageResource(R.drawable.arklar_add_friend);
                            holder.secondaryButton.setVisibility(View.INVISIBLE);
                            holder.primaryButton.setVisibility(View.VISIBLE);
                        }

                        return;

                    }

                    // An empty mode-2 list shows just "-", with the app icon and no buttons.
                    holder.usernameText.setText("-");
                    holder.secondaryButton.setVisibility(View.INVISIBLE);
                    holder.primaryButton.setVisibility(View.INVISIBLE);
                    holder.photoImage.setImageResource(R.drawable.icon);


                }
                else {

                    // Any other mode lists chat entries. A tap opens the chat, and in mode 3 a
                    // long press offers to delete messages.
                    if (friends.size() != 0) {

                        if (friends.get(pos).username == null) return;
                        if (friends.get(pos).userPhotoUrl == null) return;

                        if (friends.size() > pos){
                            holder.usernameText.setText(friends.get(pos).username);
                            String urlStr = friends.get(pos).userPhotoUrl;
                            holder.photoImage.setImageResource(R.drawable.kayit_ol_man);
                            Boolean found = false;
                            for (int i = 0; i < AppSession.getInstance().avatarsAll.size(); i++) {
                                if (urlStr.equals(AppSession.getInstance().avatarsAll.get(i).foto)) {
                                    holder.photoImage.setImageResource(AppSession.getInstance().avatarResources[i]);
                                    found = true;
                                    break;
                                }
                            }
                            if (found == false) {
                                Picasso.get().load(urlStr)
                                        .error(R.drawable.kayit_ol_man)
                                        .fit()
                                        .centerCrop()
                                        .transform(new RoundedCornersTransform(10, 0))
                                        .placeholder(R.drawable.kayit_ol_man)
                                        .into(holder.photoImage);
                            }

                            // The envelope icon is set on the primary button, which is visible
                            // only when the row's userSinglePuan is exactly 0.
                            holder.primaryButton.setImageResource(R.drawable.arklarim_zarf);
                            holder.secondaryButton.setVisibility(View.INVISIBLE);
                            if (friends.get(pos).userSinglePuan == 0) {
                                holder.primaryButton.setVisibility(View.VISIBLE);
                            }
                            else {
                                holder.primaryButton.setVisibility(View.INVISIBLE);
                            }

                        }

                        return;

                    }
                    // An empty chat list shows the no-messages text.
                    holder.usernameText.setText(context.getResources().getString(R.string.MesajınızYok));
                    holder.secondaryButton.setVisibility(View.INVISIBLE);
                    holder.primaryButton.setVisibility(View.INVISIBLE);
                    holder.photoImage.setImageResource(R.drawable.icon);

                }


        }

    }

    @NonNull
    @Override
    public FriendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cell is inflated without attaching it (attachToRoot false), because RecyclerView
        // adds the view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.arklarim_cell_layout, parent, false);
        return new FriendViewHolder(itemView);
    }

    /**
     * Never returns 0, so a placeholder cell always appears. For example, an empty list gives 1,
     * and a list of 4 gives 4, unless mode is 1 and isRefreshing is false, in which case 1 is
     * returned.
     */
    @Override
    public int getItemCount() {

        // In mode 1 with isRefreshing false, only one cell is reported. onBindViewHolder then
        // shows the hidden or no-requests message in it instead of the rows.
        if (AppSession.getInstance().mode == 1 ){
            if (!AppSession.getInstance().isRefreshing)
                return 1;
            else if (friends.size() == 0)
                return 1;
            else
                return friends.size();
        }else{
            if (friends.size() == 0)
                return 1;
            else
                return friends.size();

        }

    }
}
