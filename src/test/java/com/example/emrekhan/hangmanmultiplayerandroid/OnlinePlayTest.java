/*
 * Plays online hangman end to end under Robolectric: room selection, matchmaking, the game screen
 * and the won and lost screens. The opponent's device is imitated by writing its nodes straight
 * into the database. The server's callable functions are faked by registered lambdas: serverAdds()
 * adds to a stored number and turnServer() writes the turn, and both record their request maps in
 * calls. Helpers build rooms with hostWaits() and guestJoins(), start a hosted game with
 * hostGame(), press letters with tap() and read the revealed word with slots(). Tests then assert
 * on database values, AppSession fields and the next activity returned by Sample.next.
 */
package com.example.emrekhan.hangmanmultiplayerandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.emrekhan.hangmanmultiplayerandroid.R;
import com.google.firebase.functions.FirebaseFunctions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.selection.WordEntry;

/** Online play, u1 (Ayse, 1200 points) in English; the opponent's device is played by writing the database. */
@RunWith(RobolectricTestRunner.class)
public class OnlinePlayTest {

    /**
     * The AppSession captured by matchmaking() or by a test, used afterwards to inspect the
     * current room, word, queue and flags.
     */
    AppSession s;
    /**
     * Every request map the fake functions built by serverAdds() and turnServer() received, in
     * call order. Tests read the last one to check the sent room id.
     */
    List<Map<String, Object>> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Sample.reset();
        // Every test gets the three score counters: total score, monthly score and win count.
        // Their results live in the database, not in reply-only state.
        serverAdds("puanArttirmaYeni", "Users/%s/OnlineScore", "puan eklendi");
        serverAdds("aylikPuanArttirma", "AylikPuanTablosu/1/%s/OnlineScore", "aylik puan eklendi");
        serverAdds("oyunkazanmaSayisiYeni", "Gorevler/%s/Parametreler/KazanmaSayisi", "oyun kazanma eklendi");
    }

    /** As the server: adds puan (1 when absent) to the user's number at path and replies with the total. */
    void serverAdds(String function, String path, String resultName) {
        FirebaseFunctions.getInstance().register(function, data -> {
            calls.add(data);
            String at = String.format(path, data.get("userID"));
            Object was = Sample.read(at);
            // A missing node counts as 0 and a missing puan as 1. A stake of puan -10 on a stored
            // 1200 writes 1190; a call without puan on an absent counter writes 1.
            int total = (was == null ? 0 : ((Number) was).intValue()) + (data.containsKey("puan") ? (int) data.get("puan") : 1);
            // Writing through databaseRoot lets listeners in the app see the change, and lets
            // tests read the total back with stored() or node().
            AppSession.getInstance().databaseRoot.child(at).setValue(total);
            return reply(resultName, "puan", total);
        });
    }

    static Map<String, Object> reply(String resultName, String key, int value) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("resultName", resultName);
        reply.put(key, value);
        return reply;
    }

    /** As the server: siraKimdeYeni writes the turn into the quick-play room. */
    void turnServer() {
        FirebaseFunctions.getInstance().register("siraKimdeYeni", data -> {
            calls.add(data);
            // The turn is written only under Quickplay/<odaID>, so friend games and other queues
            // need their own fake or a direct write.
            AppSession.getInstance().databaseRoot.child("Quickplay/" + data.get("odaID") + "/siraEvSahibinde").setValue(data.get("sira"));
            return reply("siraDegisti", "sira", (int) data.get("sira"));
        });
    }

    /**
     * Advances the main looper's clock by millis, running delayed posts such as timers that fall
     * due within it.
     */
    static void after(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Sets a value as the other device would, then runs pending work so the app's listeners react
     * before the caller asserts. A null value removes the node.
     */
    static void write(String path, Object value) {
        AppSession.getInstance().databaseRoot.child(path).setValue(value);
        Sample.idle();
    }

    /**
     * Casts through Number because database integers read back as Long. A missing path makes the
     * cast yield null and the call throw.
     */
    static int stored(String path) {
        return ((Number) Sample.read(path)).intValue();
    }

    /**
     * A player record as a device writes it into a room, always with 300 points and the blue_2
     * avatar.
     */
    static Map<String, Object> record(String name) {
        Map<String, Object> record = new HashMap<>();
        record.put("username", name);
        record.put("userPhotoUrl", "blue_2");
        record.put("userThumbnailPhotoUrl", "blue_2");
        record.put("puan", 300);
        return record;
    }

    static Map<String, Object> message(String name, String text) {
        Map<String, Object> message = new HashMap<>();
        message.put("userName", name);
        message.put("userMesaj", text);
        return message;
    }

    /** As the host's device writes a waiting room. */
    static void hostWaits(String queue, String id, String host, String word, int language) {
        // The waiting room has nine children. siraEvSahibinde 1 gives the host the first turn, and
        // dil is the room's language code, matched against the joining player's language.
        Map<String, Object> room = new HashMap<>();
        room.put("siraEvSahibinde", 1);
        room.put("evSahibiKazandi", 2);
        room.put("evSahibiYanlisCvp", 0);
        room.put("misafirYanlisCvp", 0);
        room.put("evSahibiID", host);
        room.put("evSahibi", record("Mehmet"));
        room.put("kelime", word);
        room.put("dil", language);
        room.put("durum", "bekliyor");
        write(queue + "/" + id, room);
    }

    /** As the guest's device joins the room. */
    static void guestJoins(String room, String guest, String name) {
        // updateChildren adds misafirID and misafir and turns durum to basladi. A nine-child room
        // from hostWaits therefore reaches the eleven children a started game is checked for.
        Map<String, Object> join = new HashMap<>();
        join.put("misafirID", guest);
        join.put("misafir", record(name));
        join.put("durum", "basladi");
        AppSession.getInstance().databaseRoot.child(room).updateChildren(join);
        Sample.idle();
    }

    static Map<String, Object> node(String path) {
        Object node = Sample.read(path);
        // Returns an empty map for a missing node, so size() and get() are usable without a null
        // check. The cast is unchecked.
        return node == null ? new HashMap<>() : (Map<String, Object>) node;
    }

    /** Matchmaking as uid (signed in here unless a test did so first) with the word. */
    MultiEslesmeActivity matchmaking(String uid, String word) throws Exception {
        // Signs in only when no user is set, so a test that signed in first and set friend-game
        // flags keeps them.
        if (AppSession.getInstance().user == null) Sample.signInToMenu(uid);
        s = AppSession.getInstance();
        // The word is set before the activity starts because the room the host writes carries it
        // as kelime.
        s.currentWord = word;
        return Sample.start(MultiEslesmeActivity.class);
    }

    /** uid hosts a room of the current queue; the other device's guest joins; 1 s into the game. */
    MultiplayActivity hostGame(String uid, String guest, String word) throws Exception {
        MultiEslesmeActivity wait = matchmaking(uid, word);
        // A friend game's room lives under FriendPlay and a quick game's under the current queue.
        // The first key is taken, so exactly one waiting room is expected.
        String queue = s.isFriendGame ? "FriendPlay" : s.currentQueue;
        String room = queue + "/" + node(queue).keySet().iterator().next();
        guestJoins(room, guest, "Mehmet");
        MultiplayActivity game = (MultiplayActivity) Sample.next(wait);
        // One second of looper time lets the game screen's delayed start-up work run before the
        // test plays.
        after(1000);
        return game;
    }

    MultiplayActivity hostGame(String word) throws Exception {
        return hostGame("u1", "u2", word);
    }

    String room() {
        // Valid only for games in the Quickplay queue; other queues use literal paths.
        return "Quickplay/" + s.currentRoomId;
    }

    static void tap(MultiplayActivity game, String letter) {
        // 200 ms pass before every tap. The letter's index in englishLetters picks its button, so
        // a letter outside that array gives index -1 and throws.
        after(200);
        game.myTxtButtons.get(Arrays.asList(game.englishLetters).indexOf(letter)).performClick();
        Sample.idle();
    }

    /** The word as the player sees it, "_" for a hidden letter. */
    static String slots(MultiplayActivity game) {
        StringBuilder seen = new StringBuilder();
        // Reads the first 20 slots. A visible text is a revealed letter, a visible image alone is
        // a hidden one, and slots with neither are skipped. APPLE with both Ps found reads
        // "_PP__".
        for (int i = 0; i < 20; i++) {
            if (game.txtAz.get(i).getVisibility() == View.VISIBLE) seen.append(game.txtAz.get(i).getText());
            else if (game.imageAZ.get(i).getVisibility() == View.VISIBLE) seen.append("_");
        }
        return seen.toString();
    }

    static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static void dialogButton(boolean confirm) {
        // Clicks the confirm or cancel button of the most recently shown SweetAlert dialog, then
        // runs the work the click queued.
        ShadowDialog.getLatestDialog().findViewById(confirm ? cn.pedant.SweetAlert.R.id.confirm_button : cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        Sample.idle();
    }

    static List<String> texts(Activity screen) {
        return Sample.visibleTexts(screen.getWindow().getDecorView());
    }

    // Room selection

    static void playRoom(Activity rooms, int position) {
        RecyclerView list = rooms.findViewById(R.id.odaSecRecyclerView);
        // The holder must already be bound, or findViewHolderForAdapterPosition returns null and
        // this throws.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.odalar_cell_playBtn).performClick();
        Sample.idle();
    }

    @Test
    public void roomSelectionLoadsAWordAndOpensMatchmakingInThatQueue() throws Exception {
        MainActivity menu = Sample.signInToMenu("u1");
        s = AppSession.getInstance();
        menu.findViewById(R.id.mainOnlineBtn).performClick();
        Activity rooms = Sample.next(menu);
        RecyclerView list = rooms.findViewById(R.id.odaSecRecyclerView);
        // Two rooms are listed. Row 1 is selected first, then its play button opens matchmaking in
        // the Quickplay50 queue with one of that table's words.
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        playRoom(rooms, 1);
        assertEquals(MultiEslesmeActivity.class, Sample.next(rooms).getClass());
        assertTrue(rooms.isFinishing());
        assertEquals("Quickplay50", s.currentQueue);
        assertFalse(s.isFriendGame);
        assertTrue(Arrays.asList("BOOK", "OCEAN").contains(s.currentWord));
        // Opening each room again must leave exactly one word in wordList, so repeated plays do
        // not pile up words.
        for (int room : new int[]{0, 1}) {
            menu.findViewById(R.id.mainOnlineBtn).performClick();
            playRoom(Sample.next(menu), room);
            assertEquals(1, s.wordList.size());
        }
    }

    @Test
    public void aRoomWhoseWordIsNotFoundCanBePlayedAgain() throws Exception {
        MainActivity menu = Sample.signInToMenu("u1");
        menu.findViewById(R.id.mainOnlineBtn).performClick();
        Activity rooms = Sample.next(menu);
        Object words = Sample.read("EnKelimeler");
        // With EnKelimeler removed the word lookup finds nothing and no screen opens. Restoring it
        // must let the same button work again.
        write("EnKelimeler", null);
        playRoom(rooms, 1);
        assertNull(Sample.next(rooms));
        write("EnKelimeler", words);
        playRoom(rooms, 1);
        assertEquals(MultiEslesmeActivity.class, Sample.next(rooms).getClass());
    }

    @Test
    public void aRoomAboveThePlayersScoreIsRefused() throws Exception {
        MainActivity menu = Sample.signInToMenu("u3");
        menu.findViewById(R.id.mainOnlineBtn).performClick();
        Activity rooms = Sample.next(menu);
        // u3's score is below room 1's requirement. A null OnlineScore is refused even for room 0.
        playRoom(rooms, 1);
        assertEquals(rooms.getString(R.string.BuOdaIcinPuanınızYeterliDegil), ShadowToast.getTextOfLatestToast());
        assertNull(Sample.next(rooms));
        AppSession.getInstance().user.OnlineScore = null;
        playRoom(rooms, 0);
        assertEquals(rooms.getString(R.string.BuOdaIcinPuanınızYeterliDegil), ShadowToast.getTextOfLatestToast());
        assertNull(Sample.next(rooms));
    }

    // Matchmaking

    @Test
    public void hostMakesARoomAndOpensTheGameWhenAGuestJoins() throws Exception {
        MultiEslesmeActivity wait = matchmaking("u1", "APPLE");
        String id = node("Quickplay").keySet().iterator().next();
        assertEquals("bekliyor", node("Quickplay/" + id).get("durum"));
        guestJoins("Quickplay/" + id, "u2", "Mehmet");
        assertEquals(MultiplayActivity.class, Sample.next(wait).getClass());
        // Nine children from the waiting room plus misafirID and misafir from the join give
        // eleven.
        assertEquals(11, node("Quickplay/" + id).size());
        assertEquals(id, s.currentRoomId);
        assertEquals(1, s.hostFlag);
        assertEquals("u2", s.enemy.EnemyFirebaseID);
        assertEquals("Mehmet", s.enemy.Enemyname);
        assertTrue(s.scoreAwardPending);
        // The host pays a stake of 10 on entering the game, 1200 to 1190, and scoreAwardPending
        // marks that a result is still to be settled.
        assertEquals(1190, stored("Users/u1/OnlineScore"));
    }

    @Test
    public void guestJoinsAWaitingRoomOfItsLanguageAndTakesTheHostsWord() throws Exception {
        // r0 has language 0 and r1 has language 1. u1, playing in English, must skip r0, join r1
        // and take its word PENCIL, leaving r0 at nine children.
        hostWaits("Quickplay", "r0", "u3", "ELMA", 0);
        hostWaits("Quickplay", "r1", "u2", "PENCIL", 1);
        MultiEslesmeActivity wait = matchmaking("u1", "APPLE");
        assertEquals(MultiplayActivity.class, Sample.next(wait).getClass());
        assertEquals("r1", s.currentRoomId);
        assertEquals(0, s.hostFlag);
        assertEquals("PENCIL", s.currentWord);
        assertEquals("u1", node("Quickplay/r1").get("misafirID"));
        assertEquals(11, node("Quickplay/r1").size());
        assertEquals(9, node("Quickplay/r0").size());
        assertEquals("u2", s.enemy.EnemyFirebaseID);
        assertEquals(1190, stored("Users/u1/OnlineScore"));
    }

    @Test
    public void leavingWhileWaitingRemovesTheRoom() throws Exception {
        MultiEslesmeActivity wait = matchmaking("u1", "APPLE");
        assertEquals(1, node("Quickplay").size());
        wait.findViewById(R.id.multiEslesmeGeriBtn).performClick();
        Sample.idle();
        assertTrue(wait.isFinishing());
        // Backing out of the wait deletes the player's only room, so the whole Quickplay node
        // disappears.
        assertNull(Sample.read("Quickplay"));
        assertNull(Sample.next(wait));
        // A friend host waits under FriendPlay/<own id>. Leaving it removes that room and the
        // invite written for the invited user u2.
        s.isFriendGame = true;
        s.isFriendGameHost = true;
        s.pendingUserId = "u2";
        write("ArkadasOyunDavetleri/u2/u1/name", "Ayse");
        wait = Sample.start(MultiEslesmeActivity.class);
        assertEquals("APPLE", node("FriendPlay/u1").get("kelime"));
        wait.findViewById(R.id.multiEslesmeGeriBtn).performClick();
        Sample.idle();
        assertNull(Sample.read("FriendPlay"));
        assertNull(Sample.read("ArkadasOyunDavetleri/u2"));
    }

    @Test
    public void friendGameHostWaitsInFriendPlayUnderItsIdAndPaysTheStake() throws Exception {
        Sample.signInToMenu("u1");
        s = AppSession.getInstance();
        s.isFriendGame = true;
        s.isFriendGameHost = true;
        s.friendGamePoints = 50;
        hostGame("u1", "u2", "BOOK");
        assertEquals("u1", s.currentRoomId);
        assertEquals(11, node("FriendPlay/u1").size());
        // A friend game stakes friendGamePoints, so 50 points make 1200 become 1150.
        assertEquals(1150, stored("Users/u1/OnlineScore"));
    }

    @Test
    public void friendGameGuestJoinsTheInvitingHostsRoomOnceItIsThere() throws Exception {
        Sample.signInToMenu("u1");
        s = AppSession.getInstance();
        s.isFriendGame = true;
        s.isFriendGameHost = false;
        s.friendGamePoints = 10;
        s.gameInvite.firebaseID = "u2";
        // The guest screen starts before the host's room exists. It must join once FriendPlay/u2
        // appears, take OCEAN and pay the friend stake of 10.
        MultiEslesmeActivity wait = Sample.start(MultiEslesmeActivity.class);
        hostWaits("FriendPlay", "u2", "u2", "OCEAN", 1);
        assertEquals(MultiplayActivity.class, Sample.next(wait).getClass());
        assertEquals("u2", s.currentRoomId);
        assertEquals("OCEAN", s.currentWord);
        assertEquals("u1", node("FriendPlay/u2").get("misafirID"));
        assertEquals(1190, stored("Users/u1/OnlineScore"));
    }

    // The game

    @Test
    public void lettersShowTheWordCountMissesAndPassTheTurnUntilTheWordIsFound() throws Exception {
        turnServer();
        MultiplayActivity game = hostGame("APPLE");
        assertEquals("Hint: Fruit", game.hintTxt.getText().toString());
        assertEquals("_____", slots(game));
        tap(game, "P");
        // P appears twice in APPLE, so both slots open at once.
        assertEquals("_PP__", slots(game));
        assertEquals(s.currentRoomId, calls.get(calls.size() - 1).get("odaID"));
        // A correct letter still passes the turn: siraKimdeYeni is called with the room id and
        // writes 0, the guest's turn.
        assertEquals(0, stored(room() + "/siraEvSahibinde"));
        assertEquals(View.VISIBLE, game.sarriYildiz.getVisibility());
        // A guest miss count of 1 written by the other device must switch the opponent's figure to
        // the multi_adam2 image.
        write(room() + "/misafirYanlisCvp", 1);
        assertEquals(R.drawable.multi_adam2, image(game.rakipAdam));
        write(room() + "/siraEvSahibinde", 1);
        assertEquals(View.VISIBLE, game.maviYildiz.getVisibility());
        tap(game, "Z");
        // The host's own miss is stored as evSahibiYanlisCvp, and the host's figure changes the
        // same way.
        assertEquals(1, stored(room() + "/evSahibiYanlisCvp"));
        assertEquals(R.drawable.multi_adam2, image(game.userAdam));
        for (String letter : new String[]{"A", "L", "E"}) {
            // Each letter needs the turn handed back first, as the opponent would, before the host
            // may tap again. After A, L and E the word is complete.
            write(room() + "/siraEvSahibinde", 1);
            tap(game, letter);
        }
        assertEquals(MultiKazandiActivity.class, Sample.next(game).getClass());
        // Winning deletes the room.
        assertNull(Sample.read(room()));
    }

    @Test
    public void guestPassesTheTurnByAWriteWhenTheServerCallFails() throws Exception {
        Sample.signInToMenu("u1");
        AppSession.getInstance().currentQueue = "Quickplay50";
        hostWaits("Quickplay50", "r1", "u2", "APPLE", 1);
        // No siraKimdeYeni is registered here. The guest, joining with an empty word and taking
        // APPLE from r1, must pass the turn by writing siraEvSahibinde 1 itself.
        MultiplayActivity game = (MultiplayActivity) Sample.next(matchmaking("u1", ""));
        after(1000);
        write("Quickplay50/r1/siraEvSahibinde", 0);
        tap(game, "E");
        assertEquals("____E", slots(game));
        assertEquals(1, stored("Quickplay50/r1/siraEvSahibinde"));
    }

    @Test
    public void aWrongLetterInTheWholeWordGuessLoses() throws Exception {
        MultiplayActivity game = hostGame("APPLE");
        game.tahminEtBtn.performClick();
        dialogButton(true);
        // Confirming the whole-word guess sets the turn value to 2. A later wrong letter then
        // loses at once.
        assertEquals(2, stored(room() + "/siraEvSahibinde"));
        tap(game, "P");
        tap(game, "Z");
        Activity lost = Sample.next(game);
        assertEquals(MultiKaybettiActivity.class, lost.getClass());
        // The loss screen shows the hidden word and the total score of 1190, the stake already
        // taken.
        assertTrue(texts(lost).containsAll(Arrays.asList("YOU LOSE", lost.getString(R.string.GizliKelime) + " APPLE", "Total\nScore", "1190")));
        lost.findViewById(R.id.multiKaybettiGeriBtn).performClick();
        assertTrue(lost.isFinishing());
    }

    @Test
    public void runningOutOfTimeLoses() throws Exception {
        MultiplayActivity game = hostGame("APPLE");
        // Letting a full turn's seconds pass with no letter played ends the game as a loss.
        after(s.turnSeconds * 1000L);
        assertEquals(MultiKaybettiActivity.class, Sample.next(game).getClass());
    }

    @Test
    public void leavingTheGameCountsAsALoss() throws Exception {
        MultiplayActivity game = hostGame("APPLE");
        game.backBtn.performClick();
        dialogButton(true);
        assertEquals(MultiKaybettiActivity.class, Sample.next(game).getClass());
        // With puanArttirmaYeni failing, a second game neither takes the stake nor returns it when
        // the guest's record is removed, so the score stays at 1190 from the first loss.
        FirebaseFunctions.getInstance().register("puanArttirmaYeni", data -> {
            throw new IllegalStateException("UNAVAILABLE");
        });
        hostGame("APPLE");
        write(room() + "/misafir", null);
        after(2000);
        assertEquals(1190, stored("Users/u1/OnlineScore"));
    }

    @Test
    public void aRoomWithoutItsElevenChildrenEndsTheGameWithARefund() throws Exception {
        MultiEslesmeActivity wait = matchmaking("u1", "APPLE");
        String id = node("Quickplay").keySet().iterator().next();
        guestJoins("Quickplay/" + id, "u2", "Mehmet");
        MultiplayActivity game = (MultiplayActivity) Sample.next(wait);
        // Removing misafir leaves ten children. The game must end with a connection-failure toast
        // and return the stake, bringing the total to 1200 and the monthly score to 0.
        write("Quickplay/" + id + "/misafir", null);
        after(2000);
        assertEquals(1200, stored("Users/u1/OnlineScore"));
        assertEquals(0, stored("AylikPuanTablosu/1/u1/OnlineScore"));
        assertFalse(s.scoreAwardPending);
        assertEquals(game.getString(R.string.BağlantıKurulamadı), ShadowToast.getTextOfLatestToast());
        assertTrue(game.isFinishing());
    }

    @Test
    public void theJokerPlaysTheFirstHiddenLetter() throws Exception {
        turnServer();
        // The fake reply reports 1 joker left, which the test expects in userInfo.JokerSayisi.
        FirebaseFunctions.getInstance().register("jokerAzaltmaYeni", data -> reply("joker cikti", "joker", 1));
        MultiplayActivity game = hostGame("APPLE");
        game.jokerKullanBtn.performClick();
        dialogButton(true);
        assertEquals(Integer.valueOf(1), s.userInfo.JokerSayisi);
        // The joker reveals the first hidden letter, A at slot 0, and passes the turn like a
        // played letter.
        assertEquals("A____", slots(game));
        assertEquals(0, stored(room() + "/siraEvSahibinde"));
    }

    @Test
    public void chatRowsShowBothPlayersMessages() throws Exception {
        MultiplayActivity game = hostGame("APPLE");
        game.chatField.setText("hello");
        game.gonderTxt.performClick();
        Sample.idle();
        Map<String, Object> chat = node("TempMesajlasmalar/" + s.chatRoomID);
        // The chat room id joins the host id and the guest id, u1 then u2. Each message row reads
        // "userName: userMesaj".
        assertEquals("u1u2", s.chatRoomID);
        assertEquals("hello", ((Map<String, Object>) chat.values().iterator().next()).get("userMesaj"));
        write("TempMesajlasmalar/u1u2/m2", message("Mehmet", "hi"));
        assertTrue(texts(game).containsAll(Arrays.asList("Ayse: hello", "Mehmet: hi")));
    }

    @Test
    public void rankedChatStaysLockedUntilEnoughWins() throws Exception {
        // u2 hosts with u1 as guest, so u2 signs in here. u2's win count is short of the
        // requirement by 12, which keeps sending disabled.
        MultiplayActivity game = hostGame("u2", "u1", "APPLE");
        assertTrue(texts(game).contains("* You must win 12 more games to send a message *"));
        assertFalse(game.gonderTxt.isEnabled());
    }

    @Test
    public void reportingTheOpponentBlocksAndFilesTheChat() throws Exception {
        MultiplayActivity game = hostGame("APPLE");
        write("TempMesajlasmalar/u1u2/m1", message("Mehmet", "abuse"));
        game.sikayetEtBtn.performClick();
        dialogButton(true);
        // Confirming the report blocks u2 under KaraListeYeni/u1 and files the chat under u2 with
        // u1 as reporter. The opponent's name is then shown as Guest.
        assertEquals("Mehmet", node("KaraListeYeni/u1/u2").get("isim"));
        Map<String, Object> report = (Map<String, Object>) node("OyunIciSohbetlerSikayetler/u2").values().iterator().next();
        assertEquals("u1", report.get("Şikayet Eden ID"));
        assertEquals(game.getString(R.string.Guest), game.rakipNamePlay.getText().toString());
    }

    @Test
    public void blockingTheOpponentFilesNoReport() throws Exception {
        MultiplayActivity game = hostGame("APPLE");
        game.sikayetEtBtn.performClick();
        // Cancelling the first dialog leads to a second one whose confirm only blocks. No report
        // node is written and the chat list is hidden.
        dialogButton(false);
        dialogButton(true);
        assertEquals("u1", node("KaraListeYeni/u1/u2").get("id"));
        assertNull(Sample.read("OyunIciSohbetlerSikayetler"));
        assertEquals(View.INVISIBLE, game.chatList.getVisibility());
    }

    @Test
    public void theRoomReadySetupRunsOnceInAGame() throws Exception {
        turnServer();
        serverAdds("arkadasla10likOyunSayisi", "Gorevler/%s/Parametreler/Arkadasla10likOyunSayisi", "arkla 10lik sayisi eklendi");
        Sample.signInToMenu("u1");
        s = AppSession.getInstance();
        s.isFriendGame = true;
        s.isFriendGameHost = true;
        MultiplayActivity game = hostGame("u1", "u2", "APPLE");
        // The friend room's turn function is faked only after the game started. The tap and the
        // opponent's miss then update the room twice more, yet the ten-letter counter must have
        // been raised once.
        FirebaseFunctions.getInstance().register("siraKimdeFriendPlayYeni", data -> {
            AppSession.getInstance().databaseRoot.child("FriendPlay/u1/siraEvSahibinde").setValue(data.get("sira"));
            return reply("siraDegisti", "sira", 0);
        });
        tap(game, "P");
        write("FriendPlay/u1/misafirYanlisCvp", 1);
        assertEquals(1, stored("Gorevler/u1/Parametreler/Arkadasla10likOyunSayisi"));
    }

    @Test
    public void anEnglishGameInAnotherQueueTakesItsHintFromTheEnglishWords() throws Exception {
        Sample.signInToMenu("u1");
        // In the Quickplay100 queue, an English word's hint still comes from the English word
        // data.
        AppSession.getInstance().currentQueue = "Quickplay100";
        MultiplayActivity game = hostGame("OCEAN");
        assertEquals("Hint: Blue and salty", game.hintTxt.getText().toString());
    }

    @Test
    public void aWordWithAHintButNoInfoShowsItsHint() throws Exception {
        Map<String, Object> word = new HashMap<>();
        word.put("kelimeler", "ZEBRA");
        word.put("ipucu", "Striped");
        word.put("index", 99999);
        // A word node with kelimeler, ipucu and index but no info field must still show its ipucu
        // as the hint.
        write("EnKelimeler10/zebra", word);
        MultiplayActivity game = hostGame("ZEBRA");
        assertEquals("Hint: Striped", game.hintTxt.getText().toString());
    }

    // Won; lost is above

    /** A won quick-play game against the guest: a one-letter word found at once. */
    Activity won(String guest) throws Exception {
        turnServer();
        // The one-letter word A is found by the first tap, so the host wins at once. One second
        // more lets the won screen's score work finish.
        MultiplayActivity game = hostGame("u1", guest, "A");
        tap(game, "A");
        Activity won = Sample.next(game);
        after(1000);
        return won;
    }

    @Test
    public void winningCountsTheWinAndPaysStakeAndPrize() throws Exception {
        MainActivity menu = Sample.signInToMenu("u1");
        Activity won = won("u2");
        // After the 10-point stake, the win leaves a total of 1208 and a monthly score of 8. The
        // win counter is expected at 13, and the same total and count reach the menu and task cell
        // 6.
        assertEquals(1208, stored("Users/u1/OnlineScore"));
        assertEquals(8, stored("AylikPuanTablosu/1/u1/OnlineScore"));
        assertEquals(13, stored("Gorevler/u1/Parametreler/KazanmaSayisi"));
        assertEquals(Integer.valueOf(13), s.tasks.KazanmaSayisi);
        assertTrue(texts(won).containsAll(Arrays.asList("1208", "8")));
        won.findViewById(R.id.multiKazandiGeriBtn).performClick();
        assertTrue(won.isFinishing());
        Sample.comeBack(menu);
        assertEquals("1208", ((TextView) menu.findViewById(R.id.mainScore)).getText().toString());
        assertEquals(13, s.taskCells.get(6).gorevProgressValue, 0);
    }

    @Test
    public void aWholeWordGuessWinCountsAsAGuessWin() throws Exception {
        FirebaseFunctions.getInstance().register("oyunTahminlekazanmaSayisiYeni", data -> {
            // The reply's puan of 4 and puan2 of 13 are expected to become the guess-win count and
            // the win count.
            Map<String, Object> reply = reply("tahmin oyun kazanma eklendi", "puan", 4);
            reply.put("puan2", 13);
            return reply;
        });
        MultiplayActivity game = hostGame("A");
        game.tahminEtBtn.performClick();
        dialogButton(true);
        tap(game, "A");
        assertEquals(MultiKazandiActivity.class, Sample.next(game).getClass());
        after(1000);
        assertEquals(Integer.valueOf(4), s.tasks.TahminKazanmaSayisi);
        assertEquals(Integer.valueOf(13), s.tasks.KazanmaSayisi);
    }

    @Test
    public void aFriendGameWinPaysNoMonthlyScoreAndARematchTakesOneNewWord() throws Exception {
        Sample.signInToMenu("u1");
        s = AppSession.getInstance();
        s.isFriendGame = true;
        s.isFriendGameHost = true;
        Activity won = won("u2");
        assertEquals(1208, stored("Users/u1/OnlineScore"));
        // A friend game pays no monthly prize, so the monthly score keeps only the stake of -10.
        assertEquals(-10, stored("AylikPuanTablosu/1/u1/OnlineScore"));
        // An extra word is added before the rematch. After the rematch, wordList must hold exactly
        // one new word.
        s.wordList.add(new WordEntry("A", "Letter", "-"));
        won.findViewById(R.id.multiKazandi_tekrarOynaBtn).performClick();
        Sample.idle();
        assertEquals(1, s.wordList.size());
    }

    @Test
    public void replayTakesTheNextWordFromTheRoomsTableByItsCount() throws Exception {
        Sample.signInToMenu("u1");
        s = AppSession.getInstance();
        s.currentQueue = "Quickplay50";
        Activity won = won("u2");
        s.wordList.add(new WordEntry("A", "Letter", "-"));
        won.findViewById(R.id.multiKazandi_tekrarOynaBtn).performClick();
        Sample.idle();
        assertEquals(MultiEslesmeActivity.class, Sample.next(won).getClass());
        // The replay's word comes from the Quickplay50 table, the same BOOK or OCEAN set as room
        // selection.
        assertTrue(Arrays.asList("BOOK", "OCEAN").contains(s.currentWord));
        assertEquals(1, s.wordList.size());
    }

    @Test
    public void addingTheOpponentSendsAFriendRequest() throws Exception {
        FirebaseFunctions.getInstance().register("checkAddFriendYeni", data -> {
            Map<String, Object> reply = reply("checkAddFriend tamam", "arklikGonderMeSayisi", 5);
            reply.put("sinirsizArklikIstegi", false);
            return reply;
        });
        // The opponent u3 is not yet a friend, so the add button sends a request and the sender's
        // count drops from 5 to 4.
        Activity won = won("u3");
        won.findViewById(R.id.multiKazandiArkEkle).performClick();
        dialogButton(true);
        assertEquals("Ayse", node("FriendRequests/u3/u1").get("username"));
        assertEquals(4, stored("UseriapInfo/u1/arklikGonderMeSayisi"));
    }

    @Test
    public void theRewardedBonusAddsPointsByScore() throws Exception {
        Activity won = won("u2");
        won.findViewById(R.id.extraBonusImage2).performClick();
        dialogButton(true);
        // The rewarded bonus adds 15 points to the 1208 left by the win.
        assertEquals(1223, stored("Users/u1/OnlineScore"));
    }
}
