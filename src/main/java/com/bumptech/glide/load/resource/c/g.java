/*
 * Runs a repeating load cycle driven by three flags: d marks running, e_3 marks a request in
 * flight, and h marks cleared. a() sets d and calls e(), which issues one request through the
 * builder f into a new i holding the handler c and a target time. a(i) later receives that i,
 * makes it the current one in g, passes its b field to the callback a, posts the replaced i to c
 * as message 2, and calls e() again. b() only clears d, so the chain stops after the request in
 * flight. c() also releases g and sets h.
 */
package com.bumptech.glide.load.resource.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bumptech.glide.e_2;
import com.bumptech.glide.h_2;

class g {
  private final j a;
  private final com.bumptech.glide.b.a_2 b;
  private final Handler c;
  private boolean h;
  private boolean d = false;
  private boolean e_3 = false;
  private i g;
  private e_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> f;

  public g(Context context, j callback, com.bumptech.glide.b.a_2 decoder,
      int width, int height) {
    // A null handler makes the package constructor build its own; the builder comes from a(...)
    // with h_2.a(context).a() as its last argument.
    this(callback, decoder, null, a(context, decoder, width, height,
        h_2.a(context).a()));
  }

  g(j callback, com.bumptech.glide.b.a_2 decoder, Handler handler,
      e_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap,
          Bitmap> requestBuilder) {
    if (handler == null) {
      // The default handler runs on the main looper, with k(this) as its callback.
      handler = new Handler(Looper.getMainLooper(), new k(this));
    }
    this.a = callback;
    this.b = decoder;
    this.c = handler;
    this.f = requestBuilder;
  }

  private static e_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> a(
      Context context, com.bumptech.glide.b.a_2 decoder, int width, int height,
      com.bumptech.glide.load.b.a.e bitmapPool) {
    o frameLoader = new o(bitmapPool);
    m frameModel = new m();
    com.bumptech.glide.load.b_2 encoder = com.bumptech.glide.load.resource.a_2.b();
    return h_2.b(context)
        .a(frameModel, com.bumptech.glide.b.a_2.class)
        .a(decoder)
        .a(Bitmap.class)
        .b(encoder)
        .b(frameLoader)
        .b(true)
        .b(com.bumptech.glide.load.b.e.NONE)
        .b(width, height);
  }

  private void e() {
    // Returns unless running with nothing in flight, so at most one request is outstanding at a
    // time.
    if (!d || e_3) {
      return;
    }
    e_3 = true;

    b.a();
    // With an uptime of 10000 and b.b() of 100, the new i carries a target time of 10100.
    long targetTime = SystemClock.uptimeMillis() + b.b();
    i next = new i(c, b.d(),
        targetTime);
    f
       .b(new l())
        .b(next);
  }

  public void a() {
    if (d) {
      return;
    }

    d = true;
    h = false;
    e();
  }

  public void a(com.bumptech.glide.load.g<Bitmap> frameTransformation) {
    if (frameTransformation == null) {
      throw new NullPointerException("Transformation must not be null");
    }
    // Only requests that e() issues after this call use the new f, so the one already in flight
    // keeps the old transformations.
    f = f.b(new com.bumptech.glide.load.g[]{frameTransformation});
  }

  void a(i next) {
    // After c(), a late arrival goes to c as message 2 and leaves g and the callback untouched.
    if (h) {
      c.obtainMessage(2, next).sendToTarget();
      return;
    }

    i previous = g;
    g = next;
    a.b(next.b);

    if (previous != null) {
      c.obtainMessage(2, previous).sendToTarget();
    }

    // e_3 is cleared only here, after the swap, so the next request starts once this one has been
    // delivered.
    e_3 = false;
    e();
  }

  public void b() {
    // A request already in flight still arrives through a(i) and replaces g, but e() then issues
    // no further request.
    d = false;
  }

  public void c() {
    b();
    if (g != null) {
      h_2.a(g);
      g = null;
    }
    // h stays set until a() runs again.
    h = true;
  }

  public Bitmap d() {
    // Returns null before the first arrival and after c().
    return g != null ? g.a() : null;
  }
}
