/*
 * Pairs a user identifier and username with an int date; the empty constructor leaves the strings
 * null and date at 0.
 */
package com.example.emrekhan.hangmanmultiplayerandroid.models;

public class KaraListeStruct {

    public String userFirebaseID;
    public String username;
    public int date;

    public KaraListeStruct()
    {}

    public KaraListeStruct(String userFirebaseID, String username, int date) {
        this.userFirebaseID = userFirebaseID;
        this.username = username;
        this.date = date;
    }
}
