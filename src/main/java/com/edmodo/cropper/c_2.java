/*
 * Declares an empty public final class with no fields or methods.
 */
package com.edmodo.cropper;

public final class c_2 {}
