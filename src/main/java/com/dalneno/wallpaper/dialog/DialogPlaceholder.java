/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dalneno.wallpaper.dialog;

class DialogPlaceholder {
}
