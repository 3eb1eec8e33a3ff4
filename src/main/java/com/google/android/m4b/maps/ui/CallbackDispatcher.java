/*
 * Holds at most one pending completion task and one pending task, and runs them on the given
 * executor once the dispatcher is active. Each setter stores its value under the object's lock and
 * then calls dispatchPending, which posts a runnable only when the dispatcher is active and
 * something is pending. The runnable re-checks under the lock, takes both tasks out with the
 * completion first, clears the fields, and runs the tasks after the lock is released. The static
 * accessors read or clear the fields without taking the lock.
 */
package com.google.android.m4b.maps.ui;

import android.os.RemoteException;

import com.google.android.m4b.maps.collect.Lists2;
import com.google.android.m4b.maps.model.RuntimeRemoteException;
import com.google.android.m4b.maps.remote.Task;
import com.google.android.m4b.maps.util.Log2;

import java.util.List;
import java.util.concurrent.Executor;

public class CallbackDispatcher {
    private static final String TAG = "an";

    private final Executor executor;
    /**
     * Nothing runs while this is false; pending tasks stay stored until setActive(true) triggers a
     * dispatch.
     */
    private boolean active;
    private Task pendingTask;
    /**
     * Only the latest value is kept: setting a new completion before dispatch replaces the earlier
     * one, which then never runs.
     */
    private Task pendingCompletion;

    public CallbackDispatcher(Executor executor) {
        this.executor = executor;
        this.active = false;
        this.pendingTask = null;
        this.pendingCompletion = null;
    }

    /**
     * Clears the pending completion and returns null, outside the lock.
     */
    public static Task resetPendingCompletion(CallbackDispatcher dispatcher, Task task) {
        dispatcher.pendingCompletion = null;
        return null;
    }

    public static Task getPendingCompletion(CallbackDispatcher dispatcher) {
        return dispatcher.pendingCompletion;
    }

    public static Task getPendingTask(CallbackDispatcher dispatcher) {
        return dispatcher.pendingTask;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Clears the pending task and returns null, outside the lock.
     */
    public static Task resetPendingTask(CallbackDispatcher dispatcher, Task task) {
        dispatcher.pendingTask = null;
        return null;
    }

    public static boolean isActive(CallbackDispatcher dispatcher) {
        return dispatcher.active;
    }

    public final void setPendingCompletion(Task completion) {
        synchronized (this) {
            this.pendingCompletion = completion;
        }
        dispatchPending();
    }

    public final void setPendingTask(Task task) {
        synchronized (this) {
            this.pendingTask = task;
        }
        dispatchPending();
    }

    public final void setActive(boolean active) {
        synchronized (this) {
            this.active = active;
        }
        dispatchPending();
    }

    private void dispatchPending() {
        synchronized (this) {
            // This early check avoids posting a runnable when there is nothing to run; the state
            // can change before the executor runs it, so the runnable checks again.
            if (!this.active || (this.pendingCompletion == null && this.pendingTask == null)) {
                return;
            }
        }
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                List<Task> runnables;
                synchronized (CallbackDispatcher.this) {
                    // Another dispatch may already have taken the tasks, or the dispatcher may
                    // have been deactivated since posting, so the second runnable returns here
                    // with nothing to do.
                    if (!CallbackDispatcher.this.active || (CallbackDispatcher.this.pendingCompletion == null && CallbackDispatcher.this.pendingTask == null)) {
                        return;
                    }
                    // Capacity 2 because at most the completion and the task are collected.
                    runnables = Lists2.newArrayListWithCapacity(2);
                    if (CallbackDispatcher.this.pendingCompletion != null) {
                        runnables.add(CallbackDispatcher.this.pendingCompletion);
                        CallbackDispatcher.this.pendingCompletion = null;
                    }
                    if (CallbackDispatcher.this.pendingTask != null) {
                        runnables.add(CallbackDispatcher.this.pendingTask);
                        CallbackDispatcher.this.pendingTask = null;
                    }
                }
                if (Log2.isLoggable(CallbackDispatcher.TAG, 2)) {
                    CallbackDispatcher.getTag();
                }
                // Tasks run after the lock is released, so other threads can store new tasks
                // meanwhile; those trigger their own dispatch.
                for (Task task : runnables) {
                    try {
                        task.run();
                    } catch (RemoteException e) {
                        // A failing task ends the loop; a task after it in this batch was already
                        // cleared and is not run.
                        throw new RuntimeRemoteException(e);
                    }
                }
            }
        });
    }
}
