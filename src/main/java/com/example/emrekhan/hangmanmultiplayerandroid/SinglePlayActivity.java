/*
 * Builds the round's slots and keyboard at runtime and counts wrong guesses in errorCount.
 * onCreate either uses the word already in the session or fetches one with loadWord; both paths
 * end in showWord, and after that each key press goes to guess.
 */
package com.example.emrekhan.hangmanmultiplayerandroid;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.emrekhan.hangmanmultiplayerandroid.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Random;

import cn.pedant.SweetAlert.SweetAlertDialog;
import loading.LoadingDialog;

/**
 * The single-player round on the word in currentWord (hint currentHint): a letter shows where it occurs,
 * and a solved word opens SingleKazandiActivity, which counts the round. A wrong letter shows the
 * next hangman stage; the sixth loses the round, shows the word and returns to level selection. In
 * practice mode no word was chosen, so the round takes one as LevelAdapter does.
 */
public class SinglePlayActivity extends PresenceActivity {

    static final String TR_LETTERS = "ABCÇDEFGĞHIİJKLMNOÖPRSŞTUÜVYZ";
    static final String EN_LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * guess indexes this after counting an error, so it shows entries 1 to 6; the sixth wrong
     * letter shows multi_adam7.
     */
    static final int[] STAGES = {R.drawable.multi_adam1, R.drawable.multi_adam2, R.drawable.multi_adam3, R.drawable.multi_adam4, R.drawable.multi_adam5, R.drawable.multi_adam6, R.drawable.multi_adam7};

    /**
     * Holds one TextView per character of the word, in order, so child i matches word.charAt(i) in
     * guess.
     */
    LinearLayout slots;
    /**
     * Wrong letters this round; it starts at 0 on each new screen.
     */
    int errorCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_play);
        slots = findViewById(R.id.singlePlaySlots);
        if (AppSession.getInstance().isScoredMode) {
            showWord();
        } else {
            loadWord();
        }
    }

    /** A random word of TrKelimeler10 or EnKelimeler10; with none found the screen stays as it is. */
    void loadWord() {
        final AppSession s = AppSession.getInstance();
        LoadingDialog.show(this);
        // The random index lies in 0 to count-1. With trWordCount 100, count is 99 and the index
        // runs from 0 to 98.
        int count = (s.languageCode == 0 ? s.trWordCount : s.enWordCount) - 1;
        s.databaseRoot.child(s.languageCode == 0 ? "TrKelimeler10" : "EnKelimeler10").orderByChild("index").equalTo(new Random().nextInt(count)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Hidden first so the dialog closes whether or not a usable word comes back.
                LoadingDialog.hide();
                for (DataSnapshot word : dataSnapshot.getChildren()) {
                    String name = word.child("kelimeler").getValue(String.class);
                    String ipucu = word.child("ipucu").getValue(String.class);
                    String bilgi = word.child("bilgi").getValue(String.class);
                    // An entry missing the word, hint or info is skipped; if none is complete, the
                    // round never starts.
                    if (name != null && ipucu != null && bilgi != null) {
                        s.currentWord = name;
                        s.currentHint = ipucu;
                        s.currentInfo = bilgi;
                        showWord();
                        return;
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                LoadingDialog.hide();
            }
        });
    }

    /** The hint, one slot per letter of the word (a space shows as it is), and the keyboard. */
    void showWord() {
        AppSession s = AppSession.getInstance();
        ((TextView) findViewById(R.id.singlePlayHintTxt)).setText(s.currentHint);
        for (char c : s.currentWord.toCharArray()) {
            TextView slot = new TextView(this);
            // A space gets a blank slot instead of "_", so it never keeps the word unsolved.
            slot.setText(c == ' ' ? " " : "_");
            slot.setTextSize(24);
            slot.setPadding(6, 0, 6, 0);
            slots.addView(slot);
        }
        GridLayout keyboard = findViewById(R.id.singlePlayKeyboard);
        for (char c : (s.languageCode == 0 ? TR_LETTERS : EN_LETTERS).toCharArray()) {
            final Button key = new Button(this);
            key.setText(String.valueOf(c));
            key.setMinWidth(0);
            key.setMinimumWidth(0);
            key.setOnClickListener(v -> guess(key));
            keyboard.addView(key);
        }
    }

    void guess(Button key) {
        // Disabled first so the same letter can't be guessed again and counted as a second error.
        key.setEnabled(false);
        String word = AppSession.getInstance().currentWord;
        boolean solved = true;
        boolean hit = false;
        for (int i = 0; i < word.length(); i++) {
            TextView slot = (TextView) slots.getChildAt(i);
            if (word.charAt(i) == key.getText().charAt(0)) {
                slot.setText(String.valueOf(word.charAt(i)));
                hit = true;
            }
            // Checked after the reveal in the same pass. For "AB" with A already shown, pressing B
            // turns slot 1 into "B", no "_" remains, and solved stays true.
            if (slot.getText().toString().equals("_")) {
                solved = false;
            }
        }
        if (!hit) {
            errorCount++;
            ((ImageView) findViewById(R.id.singlePlayAdam)).setImageResource(STAGES[errorCount]);
            // Five misses show STAGES[5]; the sixth shows STAGES[6] and opens the lost dialog.
            if (errorCount == 6) {
                SweetAlertDialog lost = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText(getString(R.string.GizliKelime))
                        .setContentText(word)
                        .setConfirmText(getString(R.string.GeriDön))
                        .setConfirmClickListener(dialog -> {
                            AppSession.getInstance().isVerified = true;
                            dialog.dismiss();
                            startActivity(new Intent(this, LevelSecmeActivity.class));
                            finish();
                        });
                // Not cancelable, so the confirm button is the only way out of the lost round.
                lost.setCancelable(false);
                lost.show();
            }
        }
        if (solved) {
            // Set before leaving so PresenceActivity.onPause does not take the move to the win
            // screen for leaving the app.
            AppSession.getInstance().isVerified = true;
            startActivity(new Intent(this, SingleKazandiActivity.class));
            finish();
        }
    }
}
