/*
 * Mutable holder for a text and a number, of which only the number has a getter.
 */
package com.dalneno.wallpaper.places;

public class ValueBox<T> {

    private String text;

    private int number;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setText(String text) {
        this.text = text;
    }
}
