/*
 * Holds one listed user's photo, name, int dil, int onlineScore and thumbnail URL as public
 * fields.
 */
package com.example.emrekhan.hangmanmultiplayerandroid.models;

public class OnlineUsers
{
    public String foto;
    public String name;
    public int dil;
    public int onlineScore;
    public String ThumbnailPhotoUrl;

    /**
     * dil and onlineScore are primitive int, so they default to 0 here, while the three strings
     * stay null.
     */
    public OnlineUsers()
    {}

    public OnlineUsers(String foto, String name, int dil, int onlineScore, String thumbnailPhotoUrl) {
        this.foto = foto;
        this.name = name;
        this.dil = dil;
        this.onlineScore = onlineScore;
        ThumbnailPhotoUrl = thumbnailPhotoUrl;
    }
}
