/*
 * Holds two public static v<Integer> entries, a under the events key and b under the chunk-size
 * key, both assigned when the class loads.
 */
package com.google.android.gms.common.stats;

import com.google.android.gms.internal.v;

public final class c
{
    public static v<Integer> b;
    public static v<Integer> a;

    /**
     * Both stats limits are created with the value 100.
     */
    static 
    {
        a = v.a("gms:common:stats:max_num_of_events", Integer.valueOf(100));
        b = v.a("gms:common:stats:max_chunk_size", Integer.valueOf(100));
    }

    public c()
    {
    }
}
