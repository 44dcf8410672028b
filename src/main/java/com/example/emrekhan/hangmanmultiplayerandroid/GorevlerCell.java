/*
 * Plain holder for one task row; MainActivity rewrites gorevProgressValue in place when progress
 * changes.
 */
package com.example.emrekhan.hangmanmultiplayerandroid;

/**
 * One row of the task list: its title, its reward text, the progress made and the threshold.
 */
public class GorevlerCell {
    public String gorevlerTitle, odullerTitle;
    public float gorevProgressValue, maxSinirlar;

    public GorevlerCell(String gorevlerTitle, String odullerTitle, float gorevProgressValue, float maxSinirlar) {
        this.gorevlerTitle = gorevlerTitle;
        this.odullerTitle = odullerTitle;
        this.gorevProgressValue = gorevProgressValue;
        this.maxSinirlar = maxSinirlar;
    }
}
