/*
 * Pairs a userName with a userMesaj string; both stay null after the empty constructor.
 */
package com.example.emrekhan.hangmanmultiplayerandroid.models;

public class Messages {
    public String userName;
    public String userMesaj;

    public Messages() {
    }

    public Messages(String userName, String userMesaj) {
        this.userName = userName;
        this.userMesaj = userMesaj;
    }
}
