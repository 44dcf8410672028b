/*
 * Has the same three strings as Mesajlar plus a date kept as a String, so comparing two dates
 * compares text, not numbers.
 */
package com.example.emrekhan.hangmanmultiplayerandroid.models;

public class MesajlarSabit {
    public String BenimMesaj;
    public String id;
    public String User;
    public String date;

    public MesajlarSabit() {
    }

    public MesajlarSabit(String benimMesaj, String id, String user, String date) {
        BenimMesaj = benimMesaj;
        this.id = id;
        User = user;
        this.date = date;
    }
}
