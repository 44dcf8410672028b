/*
 * Holds three strings, BenimMesaj, id and User, which the constructor sets in that order; the
 * empty constructor leaves them null.
 */
package com.example.emrekhan.hangmanmultiplayerandroid.models;

public class Mesajlar {
    public String BenimMesaj, id, User;

    public Mesajlar() {
    }

    public Mesajlar(String benimMesaj, String id, String user) {
        BenimMesaj = benimMesaj;
        this.id = id;
        User = user;
    }
}
