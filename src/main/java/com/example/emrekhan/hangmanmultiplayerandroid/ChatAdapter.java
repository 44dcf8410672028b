/*
 * Binds a list of chat messages to RecyclerView rows. Each row is a single TextView showing "name:
 * message", colored dark when the sender name equals the current user's Username and reddish
 * otherwise. In a friend game or an unranked game the rows mirror the list only while
 * isListVisible is true. In a ranked game that is not a friend game, the adapter reports exactly
 * one row, which holds a notice of how many more wins are needed before chatting.
 */
package com.example.emrekhan.hangmanmultiplayerandroid;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.emrekhan.hangmanmultiplayerandroid.R;
import com.example.emrekhan.hangmanmultiplayerandroid.models.Messages;

import java.util.ArrayList;

import app.ui.selection.ItemClickListener;

/**
 * Row count and content depend on AppSession's isFriendGame, isRankedMode and isListVisible as well
 * as on the list. After changing any of those flags, the adapter must be notified for the list to
 * redraw.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MessageViewHolder>{

    Context context;
    /**
     * Kept by reference, so additions the caller makes to its own list show up after refresh.
     */
    private ArrayList<Messages> messages;
    public ChatAdapter(ArrayList<Messages> messages, Context c){
        this.messages=messages;
        context = c;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, final int position) {

        // Taken from the holder rather than from the bind argument; it is -1 when the holder has
        // no adapter position, and then the bind stops after installing the click listener and
        // leaves the text alone.
        final int location = holder.getAdapterPosition();
        // Installs a listener whose methods do nothing, so a tap reaches MessageViewHolder.onClick
        // with a non-null listener and has no effect.
        holder.setItemClickListener(new ItemClickListener(){

            @Override
            public void onItemClick(View v, int pos) {

            }

            @Override
            public void onItemLongClick(View v, int pos) {

            }
        });
        if (location<0) return;

        if (AppSession.getInstance().isFriendGame){

            // Rejects positions outside the list, which can happen when the row count and the list
            // disagree for a moment.
            if (messages.size()>0 && position>=0 && location != -1 && position < messages.size()){
                // A message without a name or text leaves the row empty, not showing a recycled row's message.
                holder.textView.setText("");
                if (messages.get(position).userName==null) return;
                if (messages.get(position).userMesaj==null) return;
                String userText = messages.get(position).userName+": "+messages.get(position).userMesaj;
                // The color choice matches on display name only, and user must be non-null at this
                // point.
                if (messages.get(position).userName.equals(AppSession.getInstance().user.Username)){
                    holder.textView.setTextColor(Color.parseColor("#150e0e"));
                } else {
                    holder.textView.setTextColor(Color.parseColor("#ad5a5a"));
                }
                holder.textView.setText(userText);
            }

        } else {//!AppSession.getInstance().isFriendGame

            // getItemCount reports a single row in this mode, so this branch fills that one row
            // whatever the position.
            if (AppSession.getInstance().isRankedMode){//chat not allowed

                if (AppSession.getInstance().tasks != null){

                    if (AppSession.getInstance().tasks.KazanmaSayisi != null){
                        // Example: with winsRequired 10 and KazanmaSayisi 4, the notice asks for
                        // 10 + 2 - 4 = 8 more games; a count above 12 would give a negative
                        // number.
                        int kalanOyun = AppSession.getInstance().winsRequired+2-AppSession.getInstance().tasks.KazanmaSayisi;
                        // languageCode 0 selects the Turkish text and any other value selects the
                        // English text. The value must be non-null, because == 0 unboxes it.
                        if (AppSession.getInstance().languageCode == 0){
                            holder.textView.setText("* Mesaj gönderebilmek için "+ String.valueOf(kalanOyun) + " oyun daha kazanmalısınız *");
                        } else {
                            holder.textView.setText("* You must win "+ String.valueOf(kalanOyun) + " more games to send a message *");
                        }

                    } else {
                        // This fallback is shown in Turkish whatever languageCode is, because it
                        // is used when the win count is missing.
                        holder.textView.setText("Kazanma Sayınız Yeterli Değil");

                    }
                } else {
                    holder.textView.setText("Kazanma Sayınız Yeterli Değil");

                }


            } else {

                // Same rendering as the friend-game branch, because unranked games allow chat.
                if (messages.size()>0 && position>=0 && location != -1 && position < messages.size()){
                    // Clears the recycled row's text first, so a message without a name or text
                    // shows an empty row.
                    holder.textView.setText("");
                    if (messages.get(position).userName==null) return;
                    if (messages.get(position).userMesaj==null) return;
                    String userText = messages.get(position).userName+": "+messages.get(position).userMesaj;
                    if (messages.get(position).userName.equals(AppSession.getInstance().user.Username)){
                        holder.textView.setTextColor(Color.parseColor("#150e0e"));
                    } else {
                        holder.textView.setTextColor(Color.parseColor("#ad5a5a"));
                    }
                    holder.textView.setText(userText);
                }

            }
        }
    }

    /** Redraws every row after the messages or the chat flags changed. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.messages_cell,viewGroup,false);
        MessageViewHolder viewHolder = new MessageViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {

        int returningnumber = 0;

        if (AppSession.getInstance().isFriendGame){

            if (AppSession.getInstance().isListVisible){
                returningnumber = messages.size();
            } else {
                returningnumber = 0;
            }

        } else {//!AppSession.getInstance().isFriendGame

            if (AppSession.getInstance().isRankedMode){//chat not allowed
                // One row even when messages is empty, so the notice always appears in ranked
                // play.
                returningnumber = 1;
            } else {
                if (AppSession.getInstance().isListVisible){
                    returningnumber = messages.size();
                } else {
                    returningnumber = 0;
                }
            }
        }
        return returningnumber;
    }


    /**
     * Holds one row's TextView and forwards row taps to the listener set by onBindViewHolder,
     * along with the holder's current adapter position; onClick requires that a listener was set
     * first, which happens on every bind.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textView;
        private ItemClickListener clickListener;
        public MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.usertext_tempMesaj);
            itemView.setOnClickListener(this);
        }

        public void setItemClickListener(ItemClickListener ic)
        {
            this.clickListener=ic;
        }
        @Override
        public void onClick(View view) {
            clickListener.onItemClick(view,getAdapterPosition());
        }

    }
}
