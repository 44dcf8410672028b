/*
 * Robolectric tests that drive the friends screen, chat and friend challenges through their views,
 * against the sample data that Sample.reset restores before each test. Most tests sign in as u1
 * and reach ArklarActivity from the menu's online tab; the invite tests sign in as u2 instead. The
 * helpers lay out a RecyclerView so its rows exist, tap a view and call Sample.idle before any
 * assertion, and read titles from the latest SweetAlertDialog. Writes through db play the part of
 * the other player's app, and serverAllows replaces two server functions with local fakes.
 */
package com.example.emrekhan.hangmanmultiplayerandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.emrekhan.hangmanmultiplayerandroid.R;
import com.example.emrekhan.hangmanmultiplayerandroid.models.ArkEnemyOyunDaveti;
import com.example.emrekhan.hangmanmultiplayerandroid.models.CreateRoomGireniYakalamaEnemyClass;
import com.example.emrekhan.hangmanmultiplayerandroid.models.OnlineUsers;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.functions.FirebaseFunctions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    /**
     * Read from AppSession only after signing in, in open or invited, and reassigned when a test
     * signs in again.
     */
    AppSession s;
    /**
     * Captured right after the reset and used to write what another player's app or the server
     * would write.
     */
    DatabaseReference db;
    /**
     * Kept so the challenge test can return to the menu with Sample.comeBack.
     */
    MainActivity menu;

    @Before
    public void setUp() throws Exception {
        Sample.reset();
        db = AppSession.getInstance().databaseRoot;
    }

    /** The menu's online tab, whose first row is the way to the friends screen. */
    ArklarActivity open() throws Exception {
        menu = Sample.signInToMenu("u1");
        s = AppSession.getInstance();
        menu.findViewById(R.id.mainTabOnline).performClick();
        row(menu.findViewById(R.id.mainUsersRecycler), 0).performClick();
        return (ArklarActivity) Sample.next(menu);
    }

    static View row(RecyclerView list, int i) {
        // A RecyclerView creates row views only after a layout pass, so the list is measured and
        // laid out at 480 by 800 first. An index past the rows shown returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(i);
    }

    static View row(ArklarActivity a, int i) {
        return row(a.recyclerView, i);
    }

    static String name(ArklarActivity a, int i) {
        return ((TextView) row(a, i).findViewById(R.id.arklarimCellUsername)).getText().toString();
    }

    /**
     * A button value of 0 taps the row itself, which opens the profile or chat; any other value
     * taps the child view with that id.
     */
    static void tapRow(ArklarActivity a, int i, int button) {
        View row = row(a, i);
        (button == 0 ? row : row.findViewById(button)).performClick();
        Sample.idle();
    }

    static void tap(ArklarActivity a, int id) {
        a.findViewById(id).performClick();
        Sample.idle();
    }

    static String text(ArklarActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The latest dialog Robolectric saw, cast because every dialog in these flows is a
     * SweetAlertDialog.
     */
    static SweetAlertDialog dialog() {
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    static String title() {
        return ((TextView) dialog().findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString();
    }

    static String content() {
        return ((TextView) dialog().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    /** Taps the dialog's confirm (true) or cancel (false) button. */
    static void answer(boolean confirm) {
        dialog().findViewById(confirm ? cn.pedant.SweetAlert.R.id.confirm_button : cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        Sample.idle();
    }

    static void search(ArklarActivity a, String name) {
        tap(a, R.id.oyuncuAramaBtn);
        // Types the name and fires the keyboard's search action, the same way a player would
        // submit it.
        a.searchField.setText(name);
        a.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Sample.idle();
    }

    String str(ArklarActivity a, int id) {
        return a.getString(id);
    }

    /** The server's request allowance check, and the task counter it keeps. */
    static void serverAllows(int left) {
        // Reports a limited allowance with the given number of requests remaining; the screen
        // decides from it whether a request may go out.
        FirebaseFunctions.getInstance().register("checkAddFriendYeni", data -> {
            HashMap<String, Object> reply = new HashMap<>();
            reply.put("resultName", "checkAddFriend tamam");
            reply.put("sinirsizArklikIstegi", false);
            reply.put("arklikGonderMeSayisi", left);
            return reply;
        });
        FirebaseFunctions.getInstance().register("arklikYollamaSayisiYeni", data -> {
            // Adds one to the stored task counter and returns the new value as puan. For example,
            // a stored 1 becomes 2, which the send test expects in s.tasks.
            String path = "Gorevler/" + data.get("userID") + "/Parametreler/ArklikGondermeSayisi";
            int count = ((Number) Sample.read(path)).intValue() + 1;
            AppSession.getInstance().databaseRoot.child("Gorevler").child((String) data.get("userID")).child("Parametreler").child("ArklikGondermeSayisi").setValue(count);
            HashMap<String, Object> reply = new HashMap<>();
            reply.put("resultName", "arklik yollama sayisina eklendi");
            reply.put("puan", count);
            return reply;
        });
    }

    /** u2's app writes its presence. */
    void online() {
        // A presence entry for u2 is what makes the friend count as online; without it, a
        // challenge is refused as offline.
        db.child("OnlineUsers").child("u2").setValue(new OnlineUsers("blue_2", "Mehmet", 0, 300, "blue_2"));
        Sample.idle();
    }

    @Test
    public void friendsScreenShowsItsTabsBadgesAndAFriendsOnlineMark() throws Exception {
        ArklarActivity a = open();
        // Mode 0 is the friends list, the screen's starting tab, with both badges at 1.
        assertEquals(0, s.mode);
        assertEquals(str(a, R.string.ARKADAŞLARIM), text(a, R.id.arklarTitle));
        assertEquals("Mehmet", name(a, 0));
        assertEquals("1", text(a, R.id.arkIstekleriCountLbl));
        assertEquals("1", text(a, R.id.arklarChatCountLbl));
        // Each tab button switches s.mode: requests to 1, chat to 3, search to 2, and friends back
        // to 0.
        tap(a, R.id.arkIstekleriBtn);
        assertEquals(1, s.mode);
        assertEquals("Zeynep", name(a, 0));
        tap(a, R.id.chatBtn);
        assertEquals(3, s.mode);
        assertEquals("Mehmet", name(a, 0));
        assertEquals(View.VISIBLE, row(a, 0).findViewById(R.id.arklarimCellImageBtn2).getVisibility());
        tap(a, R.id.oyuncuAramaBtn);
        assertEquals(2, s.mode);
        assertEquals(View.VISIBLE, a.searchField.getVisibility());
        // Search mode with no query yet shows a single "-" row.
        assertEquals("-", name(a, 0));
        tap(a, R.id.arklarimBtn);
        assertEquals(0, s.mode);

        online();
        tapRow(a, 0, R.id.arklarimCellImageBtn2);
        assertEquals(View.VISIBLE, a.profileSubView.getVisibility());
        assertEquals("Mehmet", text(a, R.id.arkProfilUsername));
        assertEquals("300", text(a, R.id.arkprofil_onlinePuanTxt));
        // The online mark, and isOnline 1 on the friend's model, appear only after online() wrote
        // the presence.
        assertEquals(View.VISIBLE, a.onlineIcon.getVisibility());
        assertEquals(1, s.myArks.get(0).isOnline);
        tap(a, R.id.arkProfilGeriBtn);
        assertEquals(View.GONE, a.profileSubView.getVisibility());

        // A row view taken before the adapter refresh is tapped after it, and the profile must
        // stay closed.
        View friend = row(a, 0);
        a.recyclerView.getAdapter().notifyDataSetChanged();
        friend.findViewById(R.id.arklarimCellImageBtn2).performClick();
        Sample.idle();
        assertEquals(View.GONE, a.profileSubView.getVisibility());
    }

    @Test
    public void searchFindsAPlayerByNameAndSendsAFriendRequest() throws Exception {
        ArklarActivity a = open();
        serverAllows(5);
        search(a, "Zeynep");
        assertEquals("Zeynep", name(a, 0));
        tapRow(a, 0, R.id.arklarimCellImageBtn2);
        // A request is stored under the receiver, then the sender: FriendRequests/u3/u1.
        assertEquals("Ayse", Sample.read("FriendRequests/u3/u1/username"));
        // The fake reported an allowance of 5, and after sending it is stored less one, so 5
        // becomes 4.
        assertEquals(4L, ((Number) Sample.read("UseriapInfo/u1/arklikGonderMeSayisi")).longValue());
        assertEquals(Integer.valueOf(2), s.tasks.ArklikGondermeSayisi);
        assertEquals(str(a, R.string.ArkadaşlıkİsteğinizGönderildi), title());
    }

    @Test
    public void friendRequestIsRefusedToAFriendAndWhenTheAllowanceIsUsedUp() throws Exception {
        ArklarActivity a = open();
        serverAllows(5);
        search(a, "Mehmet");
        // u2 is already a friend, so the send fails and nothing is written under u2.
        tapRow(a, 0, 0);
        assertEquals(str(a, R.string.İşlemBaşarısız), title());
        assertNull(Sample.read("FriendRequests/u2"));

        // An allowance of 0 refuses the request with the full-allowance title.
        serverAllows(0);
        search(a, "Zeynep");
        tapRow(a, 0, 0);
        assertEquals(str(a, R.string.Arkadaşlıkisteğidoldu), title());
        assertNull(Sample.read("FriendRequests/u3"));
    }

    @Test
    public void acceptingARequestMakesBothPlayersFriends() throws Exception {
        ArklarActivity a = open();
        tap(a, R.id.arkIstekleriBtn);
        tapRow(a, 0, R.id.arklarimCellImageBtn2);
        // Accepting writes the friendship both ways, removes the request, grows myArks to 2 and
        // sets the request badge to 0.
        assertEquals("Zeynep", Sample.read("Friends/u1/u3/username"));
        assertEquals("Ayse", Sample.read("Friends/u3/u1/username"));
        assertNull(Sample.read("FriendRequests/u1/u3"));
        assertEquals(2, s.myArks.size());
        assertEquals("0", text(a, R.id.arkIstekleriCountLbl));
        assertEquals(str(a, R.string.TEBRİKLER), title());
    }

    @Test
    public void rejectingRemovesTheRequestAndBlockingAddsTheBlockListEntry() throws Exception {
        ArklarActivity a = open();
        // Kept so the request can be written back for the second half of the test.
        Object request = Sample.read("FriendRequests/u1/u3");
        tap(a, R.id.arkIstekleriBtn);
        tapRow(a, 0, R.id.arklarimCellImageBtn1);
        // The cancel button only rejects; the confirm button below rejects and also adds the
        // block-list entry.
        answer(false);
        assertNull(Sample.read("FriendRequests/u1/u3"));
        assertNull(Sample.read("KaraListeYeni/u1"));

        db.child("FriendRequests").child("u1").child("u3").setValue(request);
        tap(a, R.id.arkIstekleriBtn);
        tapRow(a, 0, R.id.arklarimCellImageBtn1);
        answer(true);
        assertNull(Sample.read("FriendRequests/u1/u3"));
        assertEquals("Zeynep", Sample.read("KaraListeYeni/u1/u3/isim"));
        assertEquals("u3", s.blackList.get(s.blackList.size() - 1).userFirebaseID);
    }

    @Test
    public void profileShowsTheBigPictureAndRemovesAFriendOrRemovesAndBlocks() throws Exception {
        ArklarActivity a = open();
        tapRow(a, 0, 0);
        tap(a, R.id.arkProfilUserImage);
        assertEquals(View.VISIBLE, a.findViewById(R.id.bigImageView).getVisibility());
        tap(a, R.id.bigImageView);
        assertEquals(View.GONE, a.findViewById(R.id.bigImageView).getVisibility());
        // Confirm removes the friendship on both sides, together with both chat nodes, and writes
        // no block entry.
        tap(a, R.id.arkProfilUserDeleteBtn);
        answer(true);
        assertNull(Sample.read("Friends/u1/u2"));
        assertNull(Sample.read("Friends/u2/u1"));
        assertNull(Sample.read("ChatFriends/u1/u2"));
        assertNull(Sample.read("ChatMesajlasma/u1/u2"));
        assertNull(Sample.read("KaraListeYeni/u1"));
        assertEquals(View.GONE, a.profileSubView.getVisibility());

        // The friendship is gone, so the data is reset and the screen opened again.
        Sample.reset();
        a = open();
        tapRow(a, 0, 0);
        tap(a, R.id.arkProfilUserDeleteBtn);
        // Cancel also removes the friendship, but adds u2 to the block list.
        answer(false);
        assertNull(Sample.read("Friends/u1/u2"));
        assertEquals("Mehmet", Sample.read("KaraListeYeni/u1/u2/isim"));
    }

    @Test
    public void aConversationIsDeletedAndTheAppLinkShared() throws Exception {
        ArklarActivity a = open();
        tap(a, R.id.chatBtn);
        // A long press on a chat row asks to delete the conversation; confirming removes both chat
        // nodes and leaves a placeholder row.
        row(a, 0).performLongClick();
        Sample.idle();
        answer(true);
        assertFalse(dialog().isShowing());
        assertNull(Sample.read("ChatFriends/u1/u2"));
        assertNull(Sample.read("ChatMesajlasma/u1/u2"));
        assertEquals(str(a, R.string.MesajınızYok), name(a, 0));

        tap(a, R.id.arklar_davetEtBtn);
        // The invite button starts a chooser whose wrapped intent is an ACTION_SEND carrying a
        // store link.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void aChatFromTheInboxShowsTheConversationMarksItSeenAndSendsToBothSides() throws Exception {
        ArklarActivity a = open();
        tap(a, R.id.chatBtn);
        tapRow(a, 0, 0);
        ChatActivity chat = (ChatActivity) Sample.next(a);
        assertEquals("Mehmet", ((TextView) chat.findViewById(R.id.chatTitle)).getText().toString());
        // The stored photo value "blue_2" is shown from the drawable avatar_blue_2.
        assertEquals(R.drawable.avatar_blue_2, shadowOf(((ImageView) chat.findViewById(R.id.chatPhoto)).getDrawable()).getCreatedFromResId());
        RecyclerView list = chat.findViewById(R.id.chatRecyclerView);
        assertEquals("Mehmet: Selam", ((TextView) row(list, 0).findViewById(R.id.usertext_tempMesaj)).getText().toString());
        // Opening the chat sets userSinglePuan to 1 on the reader's side and clears the unread
        // count.
        assertEquals(1L, Sample.read("ChatFriends/u1/u2/userSinglePuan"));
        assertEquals(0, s.unreadChatCount);
        // The chat screen's own onStart cleared the flag the friends screen set before opening it.
        assertFalse(s.isVerified);

        // Sending with an empty field writes nothing on either side.
        chat.findViewById(R.id.chatSendBtn).performClick();
        assertNull(Sample.read("ChatMesajlasma/u2"));
        assertNull(Sample.read("ChatFriends/u2"));
        // u1's chat list is removed so the next send must write it back.
        db.child("ChatFriends").child("u1").removeValue();
        ((TextView) chat.findViewById(R.id.chatTextField)).setText("Merhaba");
        chat.findViewById(R.id.chatSendBtn).performClick();
        Sample.idle();
        assertEquals("Ayse: Merhaba", ((TextView) row(list, 1).findViewById(R.id.usertext_tempMesaj)).getText().toString());
        // The message sits under a generated key in ChatMesajlasma/u2/u1, and the same map is
        // stored for u1 as well.
        Map<String, Object> sent = (Map<String, Object>) ((Map<String, Object>) Sample.read("ChatMesajlasma/u2/u1")).values().iterator().next();
        assertEquals(Arrays.asList("Merhaba", "u1", "Ayse"), Arrays.asList(sent.get("BenimMesaj"), sent.get("id"), sent.get("User")));
        assertTrue(((Map<String, Object>) Sample.read("ChatMesajlasma/u1/u2")).containsValue(sent));
        assertEquals("Ayse", Sample.read("ChatFriends/u2/u1/username"));
        // The receiver's entry starts at 0, while the sender's stays at 1.
        assertEquals(0L, Sample.read("ChatFriends/u2/u1/userSinglePuan"));
        assertEquals("Mehmet", Sample.read("ChatFriends/u1/u2/username"));
        assertEquals(1L, Sample.read("ChatFriends/u1/u2/userSinglePuan"));

        // Cleared so the chat title has to come from the profile the chat is opened from.
        s.chatFriendName = "";
        tap(a, R.id.arklarimBtn);
        tapRow(a, 0, 0);
        tap(a, R.id.arkProfilSohbetEtBtn);
        assertEquals("Mehmet", ((TextView) Sample.next(a).findViewById(R.id.chatTitle)).getText().toString());
    }

    void challenge(ArklarActivity a, boolean tenPoints) {
        tap(a, R.id.arkProfilMeydanOkuBtn);
        // answer(true) picks the 10-point challenge and answer(false) the 50-point one.
        answer(tenPoints);
    }

    @Test
    public void aChallengeWritesTheInviteAndOpensMatchmakingAsHost() throws Exception {
        ArklarActivity a = open();
        online();
        tapRow(a, 0, 0);
        challenge(a, false);
        // The invite is stored under the friend, then the challenger: ArkadasOyunDavetleri/u2/u1.
        assertEquals(50L, ((Number) Sample.read("ArkadasOyunDavetleri/u2/u1/meydanOkunanPuan")).longValue());
        assertEquals("Ayse", Sample.read("ArkadasOyunDavetleri/u2/u1/name"));
        assertEquals("u1", Sample.read("ArkadasOyunDavetleri/u2/u1/firebaseID"));
        assertTrue(s.isFriendGame);
        assertTrue(s.isFriendGameHost);
        assertEquals("u2", s.pendingUserId);
        assertEquals(50, s.friendGamePoints);
        // The word is picked from the sample words before matchmaking opens.
        assertTrue(Arrays.asList("BOOK", "OCEAN").contains(s.currentWord));
        assertTrue(a.isFinishing());
        Activity wait = Sample.next(a);
        assertEquals(s.currentWord, Sample.read("FriendPlay/u1/kelime"));
        // These are the three children a guest's joinRoom writes, as u2's app would.
        Map<String, Object> join = new HashMap<>();
        join.put("misafirID", "u2");
        join.put("misafir", new CreateRoomGireniYakalamaEnemyClass("blue_2", 300, "Mehmet", "blue_2"));
        join.put("durum", "basladi");
        db.child("FriendPlay").child("u1").updateChildren(join);
        assertEquals(MultiplayActivity.class, Sample.next(wait).getClass());
        assertEquals("u1", s.currentRoomId);
        assertTrue(s.isFriendGame);
        assertEquals(50, s.friendGamePoints);
        // openGame marks the player as in a game; returning to the menu sets IsPlay back to 0.
        assertEquals(1L, ((Number) Sample.read("Users/u1/IsPlay")).longValue());
        Sample.comeBack(menu);
        assertEquals(0L, ((Number) Sample.read("Users/u1/IsPlay")).longValue());
    }

    @Test
    public void aChallengeIsRefusedWhenTheFriendIsOfflineOrBusyOrThePlayerShortOfPoints() throws Exception {
        ArklarActivity a = open();
        tapRow(a, 0, 0);
        // With no presence for u2, the challenge is refused as offline.
        challenge(a, true);
        assertEquals(str(a, R.string.Davetyollanamadı), title());
        assertTrue(content().startsWith(str(a, R.string.Arkadaşınızonlinedeğil)));

        online();
        // A score of 5 is below the 10-point stake, so the points title is shown.
        s.user.OnlineScore = 5;
        challenge(a, true);
        assertEquals(str(a, R.string.OnlinePuanınızKalmadı), title());

        s.user.OnlineScore = 1200;
        String refused = str(a, R.string.Davetyollanamadı) + " " + str(a, R.string.ArkadaşınızOyunda);
        // IsPlay 1 on the friend makes the challenge fail with the busy toast.
        db.child("Users").child("u2").child("IsPlay").setValue(1);
        challenge(a, true);
        assertEquals(refused, ShadowToast.getTextOfLatestToast());

        db.child("Users").child("u2").child("IsPlay").setValue(0);
        // A pending invite from u3 to u2 also counts as busy: no invite is written, the challenge
        // button comes back and no screen starts.
        db.child("ArkadasOyunDavetleri").child("u2").child("u3").setValue(new ArkEnemyOyunDaveti("u3", 50, 0, "free_1", "Zeynep", 0, 10));
        ShadowToast.reset();
        challenge(a, true);
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertNull(Sample.read("ArkadasOyunDavetleri/u2/u1"));
        assertTrue(a.challengeButton.isEnabled());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** u1 challenges u2 for 50 points while u2 is on the menu. */
    MainActivity invited() throws Exception {
        MainActivity menu = Sample.signInToMenu("u2");
        s = AppSession.getInstance();
        // u1's challenge arrives through the database; the menu shows it with the challenger's
        // name as the title and the 50 points in the text.
        db.child("ArkadasOyunDavetleri").child("u2").child("u1").setValue(new ArkEnemyOyunDaveti("u1", 1200, 0, "gold_1", "Ayse", 0, 50));
        Sample.idle();
        assertEquals("Ayse", title());
        assertEquals(menu.getString(R.string.ArkadaşOyunDaveti, 50), content());
        return menu;
    }

    @Test
    public void theInvitedPlayerAcceptsOnTheMenuAndJoinsAsGuest() throws Exception {
        MainActivity menu = invited();
        answer(true);
        // Accepting deletes the invite and sets up the guest side of a friend game, with
        // gameInvite.firebaseID naming the host's room.
        assertNull(Sample.read("ArkadasOyunDavetleri/u2"));
        assertTrue(s.isFriendGame);
        assertFalse(s.isFriendGameHost);
        assertEquals(50, s.friendGamePoints);
        assertEquals("u1", s.gameInvite.firebaseID);
        assertTrue(s.isVerified);
        Activity wait = Sample.next(menu);
        // The host's room as createRoom writes it; durum "bekliyor" is what releases waitForRoom.
        Map<String, Object> room = new HashMap<>();
        room.put("siraEvSahibinde", 1);
        room.put("evSahibiKazandi", 2);
        room.put("evSahibiYanlisCvp", 0);
        room.put("misafirYanlisCvp", 0);
        room.put("evSahibiID", "u1");
        room.put("evSahibi", new CreateRoomGireniYakalamaEnemyClass("gold_1", 1200, "Ayse", "gold_1"));
        room.put("kelime", "KİTAP");
        room.put("dil", 0);
        room.put("durum", "bekliyor");
        db.child("FriendPlay").child("u1").setValue(room);
        assertEquals(MultiplayActivity.class, Sample.next(wait).getClass());
        assertEquals("u2", Sample.read("FriendPlay/u1/misafirID"));
        // The guest takes the host's word.
        assertEquals("KİTAP", s.currentWord);
        assertTrue(s.isFriendGame);
        assertEquals(50, s.friendGamePoints);
    }

    @Test
    public void aWithdrawnChallengeClosesOnTheMenu() throws Exception {
        invited();
        // Removing the invite, as a withdrawn challenge does, closes the dialog on the menu.
        db.child("ArkadasOyunDavetleri").child("u2").child("u1").removeValue();
        Sample.idle();
        assertFalse(dialog().isShowing());
    }

    @Test
    public void theInvitedPlayerDeclines() throws Exception {
        MainActivity menu = invited();
        answer(false);
        // Declining deletes the invite, clears isFriendGame and starts no screen.
        assertNull(Sample.read("ArkadasOyunDavetleri/u2"));
        assertFalse(s.isFriendGame);
        assertNull(shadowOf(menu).getNextStartedActivity());
    }
}
