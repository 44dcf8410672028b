/*
 * Holds another user's identifier, online score, photo URL, name and thumbnail photo URL, each
 * field prefixed with Enemy.
 */
package com.example.emrekhan.hangmanmultiplayerandroid.models;

public class Enemy
{
    public String EnemyFirebaseID;
    public Integer  EnemyOnlineScore;
    public String EnemyPhotoUrl;
    public String Enemyname;
    public String EnemyThumbnailPhotoUrl;

    /**
     * All five fields stay null, EnemyOnlineScore included, since it is a boxed Integer.
     */
    public Enemy()
    {}

    public Enemy(String enemyFirebaseID, Integer enemyOnlineScore, String enemyPhotoUrl, String enemyname, String enemyThumbnailPhotoUrl)
    {
        EnemyFirebaseID = enemyFirebaseID;
        EnemyOnlineScore = enemyOnlineScore;
        EnemyPhotoUrl = enemyPhotoUrl;
        Enemyname = enemyname;
        EnemyThumbnailPhotoUrl = enemyThumbnailPhotoUrl;
    }
}
