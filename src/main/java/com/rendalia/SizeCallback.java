/*
 * Receives a drawable's width and height before its bitmap is built.
 */
package com.rendalia;

public interface SizeCallback
{
    void onSizeKnown(int w, int h);
}
