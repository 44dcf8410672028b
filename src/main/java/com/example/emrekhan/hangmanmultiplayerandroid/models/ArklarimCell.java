/*
 * Holds one user row: id, photo URL, name, two int scores, a oneSignalID and an int isOnline
 * marker. Two constructors fill either all seven fields or only the three strings.
 */
package com.example.emrekhan.hangmanmultiplayerandroid.models;

public class ArklarimCell {
    public String userID, userPhotoUrl, username;
    public int userSinglePuan, userOnlinePuan;
    public String oneSignalID;
    public int isOnline;

    /**
     * Strings stay null and the three int fields stay 0.
     */
    public ArklarimCell() {
    }

    public ArklarimCell(String userID, String userPhotoUrl, String username, int userSinglePuan, int userOnlinePuan, String oneSignalID, int isOnline) {
        this.userID = userID;
        this.userPhotoUrl = userPhotoUrl;
        this.username = username;
        this.userSinglePuan = userSinglePuan;
        this.userOnlinePuan = userOnlinePuan;
        this.oneSignalID = oneSignalID;
        this.isOnline = isOnline;
    }

    /**
     * Sets only the three strings; both scores and isOnline stay 0 and oneSignalID stays null, so
     * such a row looks the same as one with real zero scores.
     */
    public ArklarimCell(String userID, String userPhotoUrl, String username) {
        this.userID = userID;
        this.userPhotoUrl = userPhotoUrl;
        this.username = username;
    }
}
