/*
 * A final class that declares no members.
 */
package com.rendalia;

public final class ToggleDefaults
{
}
