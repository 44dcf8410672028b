/*
 * Holds 55 boxed Boolean flags in ten name groups. Each group except the Rutbe flags ends in a
 * numeric suffix such as 10, 50, 250 or 1000. The full constructor copies its 55 arguments in
 * declaration order, and the empty one leaves every flag null. A maintainer adding a flag must add
 * the field, a parameter in the matching position and an assignment, or later arguments shift onto
 * the wrong fields.
 */
package com.example.emrekhan.hangmanmultiplayerandroid.models;

public class GorevDetay {

    /**
     * Six flags, Rutbe1 to Rutbe6, set from arguments 1 to 6; as boxed Boolean each can be null,
     * and using a null flag in a condition unboxes it and throws NullPointerException.
     */
    public Boolean Rutbe1, Rutbe2, Rutbe3, Rutbe4, Rutbe5, Rutbe6;
    /**
     * Seven OyunKazan flags with suffixes 10, 25, 50, 100, 250, 500 and 1000, set from arguments 7
     * to 13.
     */
    public Boolean OyunKazan10, OyunKazan25, OyunKazan50, OyunKazan100, OyunKazan250, OyunKazan500, OyunKazan1000;
    /**
     * Seven TahminOyunKazan flags with the same suffixes as OyunKazan, set from arguments 14 to
     * 20.
     */
    public Boolean TahminOyunKazan10, TahminOyunKazan25, TahminOyunKazan50, TahminOyunKazan100, TahminOyunKazan250, TahminOyunKazan500, TahminOyunKazan1000;
    /**
     * Only three ArklikGonder flags, with suffixes 10, 40 and 100, set from arguments 21 to 23.
     */
    public Boolean ArklikGonder10, ArklikGonder40, ArklikGonder100;
    /**
     * Twelve SingleLevel flags: steps of 10 from 10 to 100, then 150 and 200; they are set from
     * arguments 24 to 35.
     */
    public Boolean SingleLevel10, SingleLevel20, SingleLevel30, SingleLevel40, SingleLevel50, SingleLevel60, SingleLevel70, SingleLevel80, SingleLevel90, SingleLevel100, SingleLevel150, SingleLevel200;
    /**
     * Four AzHarfAcilmiskenTahmin flags with suffixes 10, 50, 250 and 1000, set from arguments 36
     * to 39.
     */
    public Boolean AzHarfAcilmiskenTahmin10, AzHarfAcilmiskenTahmin50, AzHarfAcilmiskenTahmin250, AzHarfAcilmiskenTahmin1000;
    /**
     * Four IkiKelimeliTahmin flags with the same four suffixes, set from arguments 40 to 43.
     */
    public Boolean IkiKelimeliTahmin10, IkiKelimeliTahmin50, IkiKelimeliTahmin250, IkiKelimeliTahmin1000;
    /**
     * Four ReklamIzleme flags with suffixes 10, 50, 250 and 1000, set from arguments 44 to 47.
     */
    public Boolean ReklamIzleme10, ReklamIzleme50, ReklamIzleme250, ReklamIzleme1000;
    /**
     * Four Arkla50PuanlikOyna flags, set from arguments 48 to 51; the 50 in the name is separate
     * from the trailing suffix.
     */
    public Boolean Arkla50PuanlikOyna10, Arkla50PuanlikOyna50, Arkla50PuanlikOyna250, Arkla50PuanlikOyna1000;
    /**
     * Four Arkla10PuanlikOyna flags, set from the last four arguments, 52 to 55.
     */
    public Boolean Arkla10PuanlikOyna10, Arkla10PuanlikOyna50, Arkla10PuanlikOyna250, Arkla10PuanlikOyna1000;

    /**
     * Every flag stays null, not false, so code reading a flag from an object built here must
     * check for null first.
     */
    public GorevDetay()
    {

    }

    public GorevDetay(Boolean rutbe1, Boolean rutbe2, Boolean rutbe3, Boolean rutbe4, Boolean rutbe5, Boolean rutbe6, Boolean oyunKazan10, Boolean oyunKazan25, Boolean oyunKazan50, Boolean oyunKazan100, Boolean oyunKazan250, Boolean oyunKazan500, Boolean oyunKazan1000, Boolean tahminOyunKazan10, Boolean tahminOyunKazan25, Boolean tahminOyunKazan50, Boolean tahminOyunKazan100, Boolean tahminOyunKazan250, Boolean tahminOyunKazan500, Boolean tahminOyunKazan1000, Boolean arklikGonder10, Boolean arklikGonder40, Boolean arklikGonder100, Boolean singleLevel10, Boolean singleLevel20, Boolean singleLevel30, Boolean singleLevel40, Boolean singleLevel50, Boolean singleLevel60, Boolean singleLevel70, Boolean singleLevel80, Boolean singleLevel90, Boolean singleLevel100, Boolean singleLevel150, Boolean singleLevel200, Boolean azHarfAcilmiskenTahmin10, Boolean azHarfAcilmiskenTahmin50, Boolean azHarfAcilmiskenTahmin250, Boolean azHarfAcilmiskenTahmin1000, Boolean ikiKelimeliTahmin10, Boolean ikiKelimeliTahmin50, Boolean ikiKelimeliTahmin250, Boolean ikiKelimeliTahmin1000, Boolean reklamIzleme10, Boolean reklamIzleme50, Boolean reklamIzleme250, Boolean reklamIzleme1000, Boolean arkla50PuanlikOyna10, Boolean arkla50PuanlikOyna50, Boolean arkla50PuanlikOyna250, Boolean arkla50PuanlikOyna1000, Boolean arkla10PuanlikOyna10, Boolean arkla10PuanlikOyna50, Boolean arkla10PuanlikOyna250, Boolean arkla10PuanlikOyna1000) {
        Rutbe1 = rutbe1;
        Rutbe2 = rutbe2;
        Rutbe3 = rutbe3;
        Rutbe4 = rutbe4;
        Rutbe5 = rutbe5;
        Rutbe6 = rutbe6;
        OyunKazan10 = oyunKazan10;
        OyunKazan25 = oyunKazan25;
        OyunKazan50 = oyunKazan50;
        OyunKazan100 = oyunKazan100;
        OyunKazan250 = oyunKazan250;
        OyunKazan500 = oyunKazan500;
        OyunKazan1000 = oyunKazan1000;
        TahminOyunKazan10 = tahminOyunKazan10;
        TahminOyunKazan25 = tahminOyunKazan25;
        TahminOyunKazan50 = tahminOyunKazan50;
        TahminOyunKazan100 = tahminOyunKazan100;
        TahminOyunKazan250 = tahminOyunKazan250;
        TahminOyunKazan500 = tahminOyunKazan500;
        TahminOyunKazan1000 = tahminOyunKazan1000;
        ArklikGonder10 = arklikGonder10;
        ArklikGonder40 = arklikGonder40;
        ArklikGonder100 = arklikGonder100;
        SingleLevel10 = singleLevel10;
        SingleLevel20 = singleLevel20;
        SingleLevel30 = singleLevel30;
        SingleLevel40 = singleLevel40;
        SingleLevel50 = singleLevel50;
        SingleLevel60 = singleLevel60;
        SingleLevel70 = singleLevel70;
        SingleLevel80 = singleLevel80;
        SingleLevel90 = singleLevel90;
        SingleLevel100 = singleLevel100;
        SingleLevel150 = singleLevel150;
        SingleLevel200 = singleLevel200;
        AzHarfAcilmiskenTahmin10 = azHarfAcilmiskenTahmin10;
        AzHarfAcilmiskenTahmin50 = azHarfAcilmiskenTahmin50;
        AzHarfAcilmiskenTahmin250 = azHarfAcilmiskenTahmin250;
        AzHarfAcilmiskenTahmin1000 = azHarfAcilmiskenTahmin1000;
        IkiKelimeliTahmin10 = ikiKelimeliTahmin10;
        IkiKelimeliTahmin50 = ikiKelimeliTahmin50;
        IkiKelimeliTahmin250 = ikiKelimeliTahmin250;
        IkiKelimeliTahmin1000 = ikiKelimeliTahmin1000;
        ReklamIzleme10 = reklamIzleme10;
        ReklamIzleme50 = reklamIzleme50;
        ReklamIzleme250 = reklamIzleme250;
        ReklamIzleme1000 = reklamIzleme1000;
        Arkla50PuanlikOyna10 = arkla50PuanlikOyna10;
        Arkla50PuanlikOyna50 = arkla50PuanlikOyna50;
        Arkla50PuanlikOyna250 = arkla50PuanlikOyna250;
        Arkla50PuanlikOyna1000 = arkla50PuanlikOyna1000;
        Arkla10PuanlikOyna10 = arkla10PuanlikOyna10;
        Arkla10PuanlikOyna50 = arkla10PuanlikOyna50;
        Arkla10PuanlikOyna250 = arkla10PuanlikOyna250;
        Arkla10PuanlikOyna1000 = arkla10PuanlikOyna1000;
    }
}
