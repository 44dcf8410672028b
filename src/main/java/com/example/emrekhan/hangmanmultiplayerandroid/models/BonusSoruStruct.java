package com.example.emrekhan.hangmanmultiplayerandroid.models;

/**
 * A bonus question; AppSession only holds it.
 */
public class BonusSoruStruct {
}
