/*
 * Holds one user's identifier, two boxed Integer scores, a username and two photo URL strings as
 * public mutable fields, with no logic beyond storing them.
 */
package com.example.emrekhan.hangmanmultiplayerandroid.models;

public class AnaMenuUsersCell
{
    public String FirebaseID;
    public Integer OnlineScore;
    public String PhotoUrl;
    public Integer SingleScore;
    public String Username;
    public String ThumbnailPhotoUrl;

    public AnaMenuUsersCell(String firebaseID, Integer onlineScore, String photoUrl, Integer singleScore, String username, String thumbnailPhotoUrl) {
        FirebaseID = firebaseID;
        OnlineScore = onlineScore;
        PhotoUrl = photoUrl;
        SingleScore = singleScore;
        Username = username;
        ThumbnailPhotoUrl = thumbnailPhotoUrl;
    }

    /**
     * Leaves every field null, the scores included, because all six fields are reference types.
     */
    public AnaMenuUsersCell() {
    }
}
