/*
 * Sends wake-lock events to a service while a cached level allows it. The static block builds the
 * one instance that a() returns. Each logging call checks the level, then the key, then the event
 * type, and only then packs its arguments into a WakeLockEvent sent through startService.
 */
package com.google.android.gms.common.stats;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.ae;
import com.google.android.gms.internal.ai;

import java.util.List;

public class WakeLockTracker
{
    private static WakeLockTracker b;
    private static String a;
    /**
     * Null until the first logging call stores the result of b(); it is never cleared after that.
     */
    private static Integer c;

    static 
    {
        a = "WakeLockTracker";
        b = new WakeLockTracker();
    }

    public WakeLockTracker()
    {
    }

    public static WakeLockTracker a()
    {
        return b;
    }

    private static boolean a(Context context)
    {
        if(c == null)
        {
            c = b();
        }

        boolean enabled = c.intValue() != f.b;
        return enabled;
    }

    private static int b()
    {
        int level ;

        try
        {
            // If ae.a() is false or the read throws SecurityException, the level is f.b, which
            // a(Context) treats as off.
            level = ae.a() ? e.a.c().intValue() : f.b;
        }catch(SecurityException err)
        {
            level = f.b;
        }

        return level;
    }

    public void a(Context context, String key, int eventType, String wakeLockName, String wakeLockHolderName, int uid, List<String> clientNames)
    {
        // Same call with a timeout of 0.
        a(context, key, eventType, wakeLockName, wakeLockHolderName, uid, clientNames, 0L);
    }

    public void a(Context context, String key, int eventType, String wakeLockName, String wakeLockHolderName, int uid, List<String> clientNames, long timeout)
    {
        // Checked before the key, so while logging is off an empty key is not even reported.
        boolean enable = a(context);

        if(!enable)
        {
            return ;
        }

        if(TextUtils.isEmpty(key))
        {
            Log.e(a, (new StringBuilder()).append("missing wakeLock key. ").append(key).toString());
            return ;
        }

        long nowUTC = System.currentTimeMillis();

        // only these event types are logged
        if((7 == eventType) || (8 == eventType) || (10 == eventType) || (11 == eventType))
        {
            // Carries both wall-clock time and SystemClock.elapsedRealtime(), which keeps counting
            // through deep sleep and ignores changes to the clock.
            WakeLockEvent wakeLockEvent = new WakeLockEvent
            (
                nowUTC,
                eventType,
                wakeLockName,
                uid,
                clientNames,
                key,
                SystemClock.elapsedRealtime(),
                ai.a(context),
                wakeLockHolderName,
                context.getPackageName(),
                ai.b(context),
                timeout

            );

            try
            {
                Intent intent = new Intent();
                intent.setComponent(f.a);
                intent.putExtra("com.google.android.gms.common.stats.EXTRA_LOG_EVENT", wakeLockEvent);
                // Any exception thrown here is caught and reported with Log.wtf, so the caller
                // never sees it.
                context.startService(intent);
            }catch(Exception e)
            {
                Log.wtf(a, e);
            }
        }
    }
}
