/*
 * Holds one entry with an identifier, scores, language code, photo, name and two int markers, all
 * as public fields.
 */
package com.example.emrekhan.hangmanmultiplayerandroid.models;

public class ArkEnemyOyunDaveti {

    public String firebaseID;
    public int  onlineScore;
    public int languageCode;
    public String photo;
    public String name;
    public int isGoruldu;
    public int meydanOkunanPuan;

    /**
     * The strings stay null and all four int fields stay 0.
     */
    public ArkEnemyOyunDaveti() {

    }

    /**
     * onlineScore and languageCode arrive as Integer but land in int fields, so they are unboxed
     * here and a null argument throws NullPointerException.
     */
    public ArkEnemyOyunDaveti(String firebaseID, Integer onlineScore, Integer languageCode, String photo, String name, int isGoruldu, int meydanOkunanPuan) {
        this.firebaseID = firebaseID;
        this.onlineScore = onlineScore;
        this.languageCode = languageCode;
        this.photo = photo;
        this.name = name;
        this.isGoruldu = isGoruldu;
        this.meydanOkunanPuan = meydanOkunanPuan;
    }
}
