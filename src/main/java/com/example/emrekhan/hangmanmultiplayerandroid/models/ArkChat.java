/*
 * Holds one chat entry: an identifier, photo URL, name, the isMesajGoruldu int and a oneSignalID
 * string.
 */
package com.example.emrekhan.hangmanmultiplayerandroid.models;

public class ArkChat {
    public String uid;
    public String photoUrl;
    public String name;
    public  int isMesajGoruldu;
    public String oneSignalID;

    /**
     * The strings stay null and isMesajGoruldu stays 0, since it is a primitive int.
     */
    public ArkChat()
    {}

    public ArkChat(String uid, String photoUrl, String name, int isMesajGoruldu, String oneSignalID) {
        this.uid = uid;
        this.photoUrl = photoUrl;
        this.name = name;
        this.isMesajGoruldu = isMesajGoruldu;
        this.oneSignalID = oneSignalID;
    }
}
