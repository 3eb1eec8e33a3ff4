package com.google.android.m4b.maps.bx;

import android.content.Context;
import android.os.SystemClock;

/**
 * Schedules redraws of the GL view from a separate drive thread.
 */
public final class m implements ai {
  /**
   * Interface to the class responsible for actually redrawing.
   */
  public interface b_2 {
    /**
     * Called when a frame is requested.
     */
    void s();

    /**
     * Renders a frame.
     */
    void r();
  }

  /**
   * Drive thread. Sleeps for the current interval and renders when a frame was
   * requested or the deadline has passed. A change of the interval interrupts
   * the sleep and starts it again with the new interval.
   */
  public final class a extends Thread {
    private volatile boolean a = true;
    private volatile int b = m.this.b;
    private volatile boolean c = false;
    private boolean d = false;
    private long e = Long.MAX_VALUE;

    public a() {
      super("RenderDrive");
    }

    public final void b() {
      a = false;
      interrupt(); // Get out of sleep
    }

    public final int c() {
      return b;
    }

    public final void d() {
      e();
      interrupt();
    }

    public final synchronized void e() {
      b_2 cb = a_4;
      if (cb != null) {
        cb.s();
      }
      d = true;
    }

    public final synchronized long f() {
      return e;
    }

    @Override
    public final void run() {
      // Run until told to stop.
      while (a) {
        // c is cleared before each sleep and only an interval change sets it again, repeating the
        // sleep. Interrupts from d() or b() fall through to the render check.
        do {
          try {
            c = false;
            Thread.sleep(b);
          } catch (InterruptedException ignored) {
          }
        } while (c); // while sleep was interrupted by a change in interval
        synchronized (this) {
          // Renders when a frame is pending or the deadline has passed; resetting e makes a
          // deadline fire only once.
          if (d || e <= SystemClock.uptimeMillis()) {
            d = false;
            e = Long.MAX_VALUE;
            a_4.r();
          }
        }
      }
    }

    public final synchronized void a() {
      a_4.r();
    }

    public final void a(int interval) {
      // Unchanged intervals and those of 15 ms or less are ignored, so they cause no interrupt.
      if (this.b != interval && interval > 15) {
        this.b = interval;
        c = true;
        interrupt(); // Make sleep interrupt and pick up the new interval
      }
    }

    public final synchronized void a(long deadline) {
      this.e = deadline;
    }
  }

  private final int b;
  private int e;

  private int i;
  private int j;
  private int k;
  private int c;
  private long d;
  private boolean f;
  private boolean g;
  private boolean h;
  private boolean m_2 = false;
  private a l;
  public final b_2 a_4;

  public m(Context context, b_2 callback) {
    boolean lowEnd = context != null && com.google.android.m4b.maps.n.a.a(context);
    // Base interval in ms with integer division: 33 on low-end devices, otherwise 16 or 20.
    b = 1000 / (lowEnd ? 30 : com.google.android.m4b.maps.bb.a.a() ? 60 : 50);
    c(b);

    this.a_4 = callback;
  }

  public final void b(int amount) {
    c += amount;
  }

  public final synchronized void c() {
    h = true;
    if (l != null) {
      l.d();
    }
  }

  public final void d() {
    synchronized (this) {
      if (l != null) {
        l.a();
      } else {
        a_4.r();
      }
    }
  }

  public final void e() {
    synchronized (this) {
      l = new a();
      l.start();
    }
  }

  public final void f() {
    synchronized (this) {
      if (l != null) {
        // A frame already pending may still render once before the thread sees the stop flag.
        l.b();
        l = null;
      }
    }
  }

  public final synchronized boolean g() {
    final boolean retVal = m_2;

    m_2 = false;

    return retVal;
  }

  public final boolean h() {
    a thread;
    synchronized (this) {
      thread = l;
    }
    return thread == null || thread.d;
  }

  /**
   * The 35000 cap is skipped while c is 0, so the first amount is always accepted. With c = 30000,
   * adding 6000 is rejected and c stays unchanged.
   */
  public final boolean a(int amount) {
    int endTime = c + amount;
    if (c != 0 && endTime > 35000) {
      return false;
    }
    c = endTime;
    return true;
  }

  public final void b(boolean extraDelay) {
    this.g = extraDelay;
  }

  public final void b() {
    long now = SystemClock.elapsedRealtime();
    int elapsed = (int) (now - d);

    // Add something for overhead which isn't counted in the elapsed budget.
    elapsed += 5;

    int interval = f ? b : e;
    if (g) {
      // Add a pause while the extra delay is requested.
      interval += 500;
    }
    // Never schedule with an interval below 15 ms.
    interval = Math.max(interval, 15);

    synchronized (this) {
      if (l != null) {
        l.c();
        // h, set by c(), wakes the thread once instead of rescheduling.
        if (!h) {
          if (f) {
            l.e();
          } else {
            if (l.f() != Long.MAX_VALUE) {
              // Time left until the deadline. It can be 15 or less, and then the thread keeps its
              // current interval.
              interval = (int) (l.f() - SystemClock.uptimeMillis());
            }
          }
          l.a(interval);
        } else {
          l.d();
          h = false;
        }
      }
    }

    if (!g && !f) {
      // Adjust the target interval based on observed values.
      i += elapsed;
      j += interval;
      if (++k == 20) {
        // Evaluate the stats every 20 frames.
        float portion = (j - i) / (float) j;
        if (portion < 0.23000002f) {
          int newInterval = (int) (e * 1.1f);
          c(newInterval);
        } else if (portion > 0.37f) {
          int newInterval = (int) (e * 0.9f);
          c(newInterval);
        }
        k = 0;
        i = 0;
        j = 0;
      }
    }
  }

  public final void a() {
    c = 0;
    d = SystemClock.elapsedRealtime();
  }

  private void c(int interval) {
    this.e = Math.max(b, interval);
  }

  public final synchronized void c(boolean request) {
    m_2 = true;
  }

  /**
   * If suspended is set, the next frame request is rendered immediately, though
   * only at the base rendering interval.
   */
  public final void a(boolean suspended) {
    this.f = suspended;
  }

  /**
   * Requests a redraw.
   *
   * @param drawNow If true, marks a draw as pending.
   * @param wakeThread If true, also wakes the drive thread.
   */
  @Override
  public final void a(boolean drawNow, boolean wakeThread) {
    synchronized (this) {
      if (drawNow) {
        c(true);
      }
      if (l != null) {
        if (wakeThread) {
          l.d();
        }
        l.e();
      }
    }
  }

  public final void a(long deadline) {
    synchronized (this) {
      if (l != null) {
        l.a(deadline);
      }
    }
  }
}
