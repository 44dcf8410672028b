/*
 * Holds a user's purchase-related settings: Boolean flags plus three counters. Some counters are
 * primitive and some are boxed.
 */
package com.example.emrekhan.hangmanmultiplayerandroid.models;

public class UseriapInfo {

    public Boolean sinirsizArklikIstegi;
    public Boolean Premium;
    public Boolean ReklamKaldir;
    /**
     * ipucuSayisi is the only primitive counter, so it reads 0 after the empty constructor while
     * the Integer and Boolean fields read null.
     */
    public int ipucuSayisi;
    public Integer arklikGonderMeSayisi;
    public Integer JokerSayisi;
    public Boolean X2OnlineListeleme;

    public UseriapInfo()
    {}

    /**
     * arklikGonderMeSayisi arrives as int and is boxed into its Integer field, so this constructor
     * never stores null there; jokerSayisi and the Boolean flags are passed through as given and
     * may be null.
     */
    public UseriapInfo(Boolean sinirsizArklikIstegi, Boolean premium, Boolean reklamKaldir, int ipucuSayisi, int arklikGonderMeSayisi, Integer jokerSayisi, Boolean x2OnlineListeleme)
    {
        this.sinirsizArklikIstegi = sinirsizArklikIstegi;
        Premium = premium;
        ReklamKaldir = reklamKaldir;
        this.ipucuSayisi = ipucuSayisi;
        this.arklikGonderMeSayisi = arklikGonderMeSayisi;
        JokerSayisi = jokerSayisi;
        X2OnlineListeleme = x2OnlineListeleme;
    }
}
