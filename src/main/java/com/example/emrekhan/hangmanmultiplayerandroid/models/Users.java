/*
 * Holds one user's full record as public fields: an inviter id, language, two id strings, a play
 * marker, scores, level, name, oneSignalID and photo URLs.
 */
package com.example.emrekhan.hangmanmultiplayerandroid.models;

public class Users
{
    public String DavetEdenUserID;
    public Integer Dil;
    public String FBID;
    public String FirebaseID;
    public Integer IsPlay;
    public Integer  OnlineScore;
    public String PhotoUrl;
    public Integer SingleLevel;
    public Integer SingleScore;
    public String Username;
    public String oneSignalID;
    public String ThumbnailPhotoUrl;

    /**
     * All twelve fields are reference types, so all start null; unlike OnlineUsers, Dil and
     * OnlineScore here are boxed and can be null.
     */
    public Users()
    {}

    /**
     * The arguments are copied in declaration order; fbid and firebaseID are adjacent String
     * parameters, so passing them swapped still compiles and silently stores each in the other
     * field.
     */
    public Users(String davetEdenUserID, Integer dil, String fbid, String firebaseID, Integer isPlay, Integer onlineScore, String photoUrl, Integer singleLevel, Integer singleScore, String username, String oneSignalID, String thumbnailPhotoUrl)
    {
        DavetEdenUserID = davetEdenUserID;
        Dil = dil;
        FBID = fbid;
        FirebaseID = firebaseID;
        IsPlay = isPlay;
        OnlineScore = onlineScore;
        PhotoUrl = photoUrl;
        SingleLevel = singleLevel;
        SingleScore = singleScore;
        Username = username;
        this.oneSignalID = oneSignalID;
        ThumbnailPhotoUrl = thumbnailPhotoUrl;
    }
}
