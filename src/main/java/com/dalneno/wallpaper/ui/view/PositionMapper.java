/*
 * Single-method contract that turns an index into a mapped position.
 */
package com.dalneno.wallpaper.ui.view;

public interface PositionMapper {
    int mapPosition(int index);
}
