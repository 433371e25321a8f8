/*
 * Empty class that declares no fields or methods.
 */
package com.dalneno.common.stub;

public class PlaceholderB {
}
