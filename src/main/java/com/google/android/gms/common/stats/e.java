/*
 * Declares two static fields built by v.a from a string key and a default: f.b for the level, and
 * 600000L for the time-out.
 */
package com.google.android.gms.common.stats;

import com.google.android.gms.internal.v;

public final class e
{
    public static v<Long> b;
    public static v<Integer> a;

    static 
    {
        a = v.a("gms:common:stats:wakeLocks:level", Integer.valueOf(f.b));
        b = v.a("gms:common:stats:wakelocks:time_out_duration", Long.valueOf(600000L));
    }

    public e()
    {
    }
}
