/*
 * Holds a photo URL, a boxed Integer puan, a username and a thumbnail photo URL for one user.
 */
package com.example.emrekhan.hangmanmultiplayerandroid.models;

public class CreateRoomGireniYakalamaEnemyClass {
    public String userPhotoUrl;
    public Integer puan;
    public String username;
    public String userThumbnailPhotoUrl;

    /**
     * puan is a boxed Integer, so after this constructor it is null rather than 0.
     */
    public CreateRoomGireniYakalamaEnemyClass() {
    }

    public CreateRoomGireniYakalamaEnemyClass(String userPhotoUrl, Integer puan, String username, String userThumbnailPhotoUrl) {
        this.userPhotoUrl = userPhotoUrl;
        this.puan = puan;
        this.username = username;
        this.userThumbnailPhotoUrl = userThumbnailPhotoUrl;
    }
}
