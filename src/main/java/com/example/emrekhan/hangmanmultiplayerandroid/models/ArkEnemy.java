/*
 * Holds one user's identifier, two scores, photo URL, username and oneSignalID; the full
 * constructor takes the scores before the photo URL.
 */
package com.example.emrekhan.hangmanmultiplayerandroid.models;

public class ArkEnemy {
    public String FirebaseID;
    public Integer  OnlineScore;
    public Integer SingleScore;
    public String PhotoUrl;
    public String Username;
    public String oneSignalID;

    /**
     * Every field stays null, scores included, because OnlineScore and SingleScore are boxed
     * Integer, not int.
     */
    public ArkEnemy() {

    }

    public ArkEnemy(String firebaseID, Integer onlineScore, Integer singleScore, String photoUrl, String username, String oneSignalID) {
        FirebaseID = firebaseID;
        OnlineScore = onlineScore;
        SingleScore = singleScore;
        PhotoUrl = photoUrl;
        Username = username;
        this.oneSignalID = oneSignalID;
    }
}
