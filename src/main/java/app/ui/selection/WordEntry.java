/*
 * Plain holder: the constructor stores the three strings as given, and all fields stay public and
 * can be changed.
 */
package app.ui.selection;

/**
 * One word of a round, with its hint and its info text, as read from the word tables.
 */
public class WordEntry {
    public String word, hint, info;

    public WordEntry(String word, String hint, String info) {
        this.word = word;
        this.hint = hint;
        this.info = info;
    }
}
