/*
 * onCreate builds the screen from the AppSession chat fields and attaches a child listener that
 * appends each message to the shared lines list. It also marks my inbox row seen, and onDestroy
 * detaches that same listener. sendMessage pushes one MesajlarSabit copy into each side's
 * conversation, then writes both inbox rows through writeInboxRow. Because the sender's copy goes
 * to the reference being listened to, the sent line reaches the screen through onChildAdded, not
 * through sendMessage.
 */
package com.example.emrekhan.hangmanmultiplayerandroid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.emrekhan.hangmanmultiplayerandroid.R;
import com.example.emrekhan.hangmanmultiplayerandroid.models.MesajlarSabit;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The chat with a friend: the friends screen puts the friend in AppSession first (chatFriendId,
 * chatFriendName, chatFriendPhotoUrl, chatFriendOneSignalId). Shows ChatMesajlasma/<me>/<friend> live and
 * sends each message to both sides with both ChatFriends inbox rows. Back is no deliberate move
 * here: the friends screen resumes with isVerified false and writes the presence again.
 */
public class ChatActivity extends PresenceActivity {

    /**
     * Display text for each message, in arrival order. The adapter reads it by position, and the
     * shown code only ever appends to it.
     */
    final ArrayList<String> lines = new ArrayList<>();
    RecyclerView chatList;
    TextView chatField;
    DatabaseReference messages;
    ChildEventListener messagesListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        final AppSession s = AppSession.getInstance();
        ((TextView) findViewById(R.id.chatTitle)).setText(s.chatFriendName);
        ImageView photo = findViewById(R.id.chatPhoto);
        // Looks up the friend's photo among the built-in avatars. avatarsAll and avatarResources
        // share indexes, so a match at i picks drawable i. With no match the view keeps the image
        // from its layout.
        for (int i = 0; i < s.avatarsAll.size(); i++) {
            if (s.avatarsAll.get(i).foto.equals(s.chatFriendPhotoUrl)) {
                photo.setImageResource(s.avatarResources[i]);
            }
        }
        chatField = findViewById(R.id.chatTextField);
        findViewById(R.id.chatSendBtn).setOnClickListener(v -> sendMessage());

        chatList = findViewById(R.id.chatRecyclerView);
        chatList.setLayoutManager(new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        chatList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.messages_cell, parent, false);
                // An anonymous holder is enough because binding looks the text view up on itemView
                // each time.
                return new RecyclerView.ViewHolder(view) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.usertext_tempMesaj)).setText(lines.get(position));
            }

            @Override
            public int getItemCount() {
                return lines.size();
            }
        });

        // My copy of the conversation. sendMessage pushes to this same reference, so sent messages
        // arrive in the list through onChildAdded.
        messages = s.databaseRoot.child("ChatMesajlasma").child(s.currentUserId).child(s.chatFriendId);
        messagesListener = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, String previousChildName) {
                // Every existing child arrives here once when the listener is attached, then each
                // new one. An entry reads "User: BenimMesaj", so a User of X with text hi shows as
                // "X: hi".
                MesajlarSabit message = snapshot.getValue(MesajlarSabit.class);
                lines.add(message.User + ": " + message.BenimMesaj);
                chatList.getAdapter().notifyItemInserted(lines.size() - 1);
                // Scrolls to the newest line so the latest message stays in view.
                chatList.scrollToPosition(lines.size() - 1);
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        };
        messages.addChildEventListener(messagesListener);

        // Opening the conversation marks its inbox row seen, so the chats badge drops.
        final DatabaseReference myRow = s.databaseRoot.child("ChatFriends").child(s.currentUserId).child(s.chatFriendId);
        myRow.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Only an existing row is touched. Setting one child on a missing path would
                // create a row without the other inbox fields.
                if (snapshot.exists()) myRow.child("userSinglePuan").setValue(1);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /** Writes the message to both sides; the friend's inbox row for me is unseen, mine seen. */
    void sendMessage() {
        String text = chatField.getText().toString();
        // An empty field sends nothing; text made only of spaces is still sent.
        if (text.isEmpty()) return;
        AppSession s = AppSession.getInstance();
        // The send time in milliseconds is stored as a string.
        MesajlarSabit message = new MesajlarSabit(text, s.currentUserId, s.user.Username, String.valueOf(System.currentTimeMillis()));
        messages.push().setValue(message);
        // The friend's copy gets its own push key, so the two sides hold the message under
        // different keys.
        s.databaseRoot.child("ChatMesajlasma").child(s.chatFriendId).child(s.currentUserId).push().setValue(message);
        // The friend's row points at me with my name, photo and 0, so their inbox counts it
        // unseen. My row points at them with 1, so mine stays seen.
        writeInboxRow(s.chatFriendId, s.currentUserId, s.user.Username, s.user.PhotoUrl, s.user.oneSignalID, 0);
        writeInboxRow(s.currentUserId, s.chatFriendId, s.chatFriendName, s.chatFriendPhotoUrl, s.chatFriendOneSignalId, 1);
        chatField.setText("");
    }

    /** ChatFriends/<owner>/<other> with the fields the inbox shows; userSinglePuan 0 is unseen. */
    void writeInboxRow(String owner, String other, String name, String photo, String oneSignalID, int seen) {
        Map<String, Object> row = new HashMap<>();
        row.put("userID", other);
        row.put("username", name);
        row.put("userPhotoUrl", photo);
        row.put("oneSignalID", oneSignalID);
        row.put("userSinglePuan", seen);
        // updateChildren sets these five fields and leaves any other fields of the row in place.
        AppSession.getInstance().databaseRoot.child("ChatFriends").child(owner).child(other).updateChildren(row);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching here stops callbacks from adding to the list and adapter of a destroyed
        // screen.
        messages.removeEventListener(messagesListener);
    }
}
