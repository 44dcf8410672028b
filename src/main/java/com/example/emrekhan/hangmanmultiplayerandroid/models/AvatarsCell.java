/*
 * Wraps one photo string, foto, which the empty constructor leaves null.
 */
package com.example.emrekhan.hangmanmultiplayerandroid.models;

public class AvatarsCell {
    public String foto;

    public AvatarsCell(String foto) {
        this.foto = foto;
    }

    public AvatarsCell() {
    }
}
