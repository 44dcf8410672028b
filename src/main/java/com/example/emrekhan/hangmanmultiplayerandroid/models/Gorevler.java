/*
 * Holds eight boxed Integer counters as public fields, set all at once or left empty.
 */
package com.example.emrekhan.hangmanmultiplayerandroid.models;

public class Gorevler {

    /**
     * Each counter is null, not 0, until set, so an expression such as KazanmaSayisi + 1 on an
     * empty object throws NullPointerException.
     */
    public Integer KazanmaSayisi, TahminKazanmaSayisi, ArklikGondermeSayisi, AzHarfAcilmiskenTahminSayisi, IkiKelimeliOyunKazanmaSayisi, ReklamIzlemeSayisi, Arkadasla50likOyunSayisi, Arkadasla10likOyunSayisi;

    public Gorevler()
    {

    }

    /**
     * Arguments map one to one in declaration order, for example the 7th to
     * Arkadasla50likOyunSayisi and the 8th to Arkadasla10likOyunSayisi.
     */
    public Gorevler(Integer kazanmaSayisi, Integer tahminKazanmaSayisi, Integer arklikGondermeSayisi, Integer azHarfAcilmiskenTahminSayisi, Integer ikiKelimeliOyunKazanmaSayisi, Integer reklamIzlemeSayisi, Integer arkadasla50likOyunSayisi, Integer arkadasla10likOyunSayisi) {
        KazanmaSayisi = kazanmaSayisi;
        TahminKazanmaSayisi = tahminKazanmaSayisi;
        ArklikGondermeSayisi = arklikGondermeSayisi;
        AzHarfAcilmiskenTahminSayisi = azHarfAcilmiskenTahminSayisi;
        IkiKelimeliOyunKazanmaSayisi = ikiKelimeliOyunKazanmaSayisi;
        ReklamIzlemeSayisi = reklamIzlemeSayisi;
        Arkadasla50likOyunSayisi = arkadasla50likOyunSayisi;
        Arkadasla10likOyunSayisi = arkadasla10likOyunSayisi;
    }
}
