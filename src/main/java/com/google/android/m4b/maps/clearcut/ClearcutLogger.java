/*
 * Sends log events to the clearcut service off the caller's thread and tracks how many sends are
 * outstanding. logAsync raises a process-wide counter, builds a LogCallback request whose
 * completion listener lowers it again, and queues a FlushTask on one shared single-thread executor
 * that hands the request to the client. When the request runs, doExecute serializes the event's
 * payloads into bytes and calls the service with a stub that feeds the service's Result back into
 * the request. A per-instance lock guards the current client and last flush time read by the flush
 * runnable.
 */
package com.google.android.m4b.maps.clearcut;

import com.google.android.m4b.maps.dd.RequestMessage;
import com.google.android.m4b.maps.api.ApiCalls;
import com.google.android.m4b.maps.api.ApiResult;
import com.google.android.m4b.maps.api.ApiSpec;
import com.google.android.m4b.maps.api.GoogleApiClient2;
import com.google.android.m4b.maps.api.PendingResult;
import com.google.android.m4b.maps.api.Result;
import com.google.android.m4b.maps.logevent.ClearcutApi;
import com.google.android.m4b.maps.logevent.EventLogger;
import com.google.android.m4b.maps.logevent.LogEventParcelable;
import com.google.android.m4b.maps.proto.ShapeNode;
import com.google.android.m4b.maps.service.ServiceClient;
import com.google.android.m4b.maps.time.DefaultTimeSource;
import com.google.android.m4b.maps.util.TimeSource;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ClearcutLogger implements EventLogger {
  /**
   * Shared by every logger, so its count is the total of requests started and not yet completed in
   * the process.
   */
  private static final PendingCounter counter = new PendingCounter();

  public static PendingCounter getCounter() {
    return counter;
  }

  private static final long FLUSH_INTERVAL_MS =
      TimeUnit.MILLISECONDS.convert(2, TimeUnit.MINUTES);
  private static ScheduledExecutorService sharedExecutor;
  private static final Object executorLock = new Object();

  /**
   * Created lazily under executorLock so concurrent first calls build only one executor; all
   * loggers share it, so queued sends run one at a time in submission order.
   */
  private static ScheduledExecutorService getExecutor() {
    synchronized (executorLock) {
      if (sharedExecutor == null) {
        sharedExecutor = Executors.newSingleThreadScheduledExecutor();
      }
    }
    return sharedExecutor;
  }

  private final TimeSource clock;
  private final long flushIntervalMs;
  private long lastFlushTime = 0;
  private ScheduledFuture<?> pendingFlush = null;
  private GoogleApiClient2 currentRequest = null;
  private final Object lock = new Object();
  private final Clock store;
  /**
   * Under lock, disconnects and forgets the current client once the wall time has reached
   * lastFlushTime; while lastFlushTime is 0, any non-negative wall time passes the check.
   */
  private final Runnable flushTask =
      new Runnable() { @Override public void run() {
        synchronized (lock) {

          if (lastFlushTime <= clock.getWallTime()
              && currentRequest != null) {
            currentRequest.disconnect();
            currentRequest = null;
          }
        }
      }};

  private ClearcutLogger(TimeSource clock, long flushIntervalMs,
                 Clock store) {
    this.clock = clock;
    this.flushIntervalMs = flushIntervalMs;
    this.store = store;
  }

  public ClearcutLogger() {
    this(new DefaultTimeSource(), FLUSH_INTERVAL_MS, new Clock());
  }

  @Override
  public final PendingResult<Result> logAsync(GoogleApiClient2 client, LogEventParcelable logEvent) {
    // The increment happens before the request and its listener exist, so the matching decrement
    // in ConnectionCallback always comes after it.
    counter.increment();
    LogCallback req = new LogCallback(logEvent, client);
    req.addCompletionListener(new ConnectionCallback(this));

    final FlushTask task = new FlushTask(this, client, req);
    // The request runs on the executor thread, so logAsync returns the pending result without
    // blocking the caller.
    getExecutor().execute(task);

    return req;
  }

  /**
   * Request run through the client; createResult passes the service's Result through unchanged as
   * the request's outcome.
   */
  public final class LogCallback extends ClearcutRequest {
    private final LogEventParcelable logEvent;

    public LogCallback(LogEventParcelable logEvent,
        GoogleApiClient2 client) {
      super(client);
      this.logEvent = logEvent;
    }

    @Override
    public final void doExecute(ApiSpec.Client client) {
      // The cast relies on requests for ClearcutApi.API being run with a ClearcutClient.
      ServiceClient clearcut = (ClearcutClient) client;
      LogCallbackStub callback = new LogCallbackStub(this);
      try {
        // Payload bytes are built here, on the executor path, rather than in logAsync; any
        // exception from that step drops the event without calling the service.
        ClearcutLogger.prepareRequest(logEvent);
      } catch (Throwable t) {
        // The event is dropped when its payload cannot be serialized.
        String msg1 = String.valueOf(logEvent.primaryPayload.toString());
        String msg2 = String.valueOf(t.toString());
        msg1.length();
        msg2.length();
        return;
      }
      ((ClearcutService) clearcut.getService()).log(callback, logEvent);
    }

    @Override
    public boolean equals(Object o) {
      // Two requests are equal when they carry equal events, whichever client they belong to.
      if (! (o instanceof LogCallback)) {
        return false;
      }
      LogCallback that = (LogCallback) o;
      return logEvent.equals(that.logEvent);
    }

    @Override
    public String toString() {
      String s1 = String.valueOf(logEvent);
      // The 12 extra characters of capacity hold "MethodImpl(" (11) plus the closing ")" (1).
      return new StringBuilder(s1.length() + 12)
        .append("MethodImpl(")
        .append(s1)
        .append(")").toString();
    }

    @Override
    public final ApiResult createResult(Result status) {
      return status;
    }
  };

  /**
   * Fills the request's payload and data fields from their producers only when those arrays are
   * empty, then serializes the whole request into bytes, the field that crosses the parcel. For
   * example, with a primary producer and a zero-length payload, payload becomes the producer's
   * bytes; a non-empty payload is kept as it is.
   */
  public static void prepareRequest(LogEventParcelable req) {
    {
      ClearcutApi.PayloadProducer payload = req.primaryPayload;
      if (payload != null && req.request.payload.length == 0) {
        req.request.payload = payload.toBytes();
      }
    }
    {
      ClearcutApi.PayloadProducer payload = req.secondaryPayload;
      if (payload != null && req.request.data.length == 0) {
        req.request.data = payload.toBytes();
      }
    }

    req.bytes = ShapeNode.toByteArray(req.request);
  }
  /**
   * Public static accessors that expose an instance's clock, current client, last flush time and
   * lock to other classes.
   */
  public static TimeSource getClock(ClearcutLogger x) {
	    return x.clock;
	  }
	  public static GoogleApiClient2 getCurrentRequest(ClearcutLogger x) {
	    return x.currentRequest;
	  }
	  public static GoogleApiClient2 clearCurrentRequest(ClearcutLogger x, GoogleApiClient2 value) {
	    return x.currentRequest = null;
	  }
	  public static long getLastFlushTime(ClearcutLogger x) {
	    return x.lastFlushTime;
	  }
	  public static Object getLock(ClearcutLogger x) {
	    return x.lock;
	  }

	  /**
	   * Counts outstanding log requests; the private constructor limits it to ClearcutLogger's
	   * single static instance.
	   */
	  public static final class PendingCounter {
	    private int count = 0;

	    private PendingCounter() {}

	    public synchronized void increment() {
	      ++count;
	    }

	    public synchronized void decrement() {
	      if (count == 0) {
	        // A decrement at zero means more completions than starts, which is reported as an
	        // exception instead of letting the count go negative.
	        throw new RuntimeException("too many decrements");
	      }
	      // notifyAll wakes threads waiting on this counter's monitor once every started request
	      // has completed.
	      if (--count == 0) {
	        notifyAll();
	      }
	    }
	  }

	  /**
	   * Ties a request type to ClearcutApi.API so the client runs it against a ClearcutClient.
	   */
	  public abstract static class ClearcutRequest<R extends ApiResult>
	      extends ApiCalls.ApiCall<R, ClearcutClient> {
	    public ClearcutRequest(GoogleApiClient2 client) {
	      super(ClearcutApi.API, client);
	    }
	  }
	  public static class Clock {
	  }
	}
