/*
 * Stands in front of a lifecycle object that arrives later, through createDelegate and the
 * listener built in the constructor. Each lifecycle call either goes straight to the delegate or,
 * while none exists, is queued as a PendingAction, and createDelegate is asked again. When the
 * delegate arrives, the queue is replayed in order and the saved-state bundle collected meanwhile
 * is dropped. onPause and onStop trim queued actions by priority, and onCreateView hands back a
 * frame that shows an error view until the delegate's view replaces it.
 */
package com.google.android.m4b.maps.dynamic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.m4b.maps.common.PlayServicesUtil;
import com.google.android.m4b.maps.service.ErrorMessages;

import java.util.LinkedList;

public abstract class LifecycleDelegate<T extends LifecycleCallbacks> {
    /**
     * This stays null until onDelegateCreated sets it; while it is null, lifecycle calls are
     * queued or trimmed instead of forwarded.
     */
    private T delegate;
    /**
     * Merges the bundles handed to queued calls, kept only while no delegate exists so that
     * onSaveInstanceState can still report them.
     */
    private Bundle savedState;
    /**
     * Created on the first queued action; entries stay in call order and are run by the listener,
     * then cleared.
     */
    private LinkedList<PendingAction> pendingActions;
    private final DelegateListener<T> delegateListener;

    public LifecycleDelegate() {
        LifecycleDelegate delegateOwner = this;
        this.delegateListener = new DelegateListener<T>() {
            
            @Override
            public final void onDelegateCreated(T delegate) {
                // The delegate is stored before replaying, because each action's run fetches it
                // through getDelegateOf and would otherwise get null.
                LifecycleDelegate.setDelegate(delegateOwner, delegate);
                for (PendingAction pendingAction : (LinkedList<PendingAction>) getPendingActions(delegateOwner)) {
                    pendingAction.run();
                }
                // Clearing afterwards keeps the replayed actions from running again on a later
                // callback.
                getPendingActions(delegateOwner).clear();
                // The queued calls have now passed their bundles to the delegate, so the merged
                // copy is no longer needed.
                clearSavedState((LifecycleDelegate) delegateOwner, (Bundle) null);
            }
        };
    }

    /**
     * Ignores its bundle argument and always returns null; the listener uses it to drop
     * savedState.
     */
    public static Bundle clearSavedState(LifecycleDelegate lifecycleDelegate, Bundle bundle) {
        lifecycleDelegate.savedState = null;
        return null;
    }

    /**
     * Static accessors like this one let the anonymous PendingAction classes reach the private
     * fields through the owner they captured.
     */
    public static LifecycleCallbacks getDelegateOf(LifecycleDelegate lifecycleDelegate) {
        return lifecycleDelegate.delegate;
    }

    /**
     * Without a delegate, pausing cancels queued actions of priority 5 or more, which drops a
     * queued resume or destroy.
     */
    public final void onPause() {
        T delegate = this.delegate;
        if (delegate != null) {
            delegate.onPause();
        } else {
            removePendingActions(5);
        }
    }

    /**
     * Without a delegate, resuming is queued behind the earlier calls.
     */
    public final void onResume() {
        T delegate = this.delegate;
        if (delegate != null) {
            delegate.onResume();
        } else {
            LifecycleDelegate delegateOwner = this;
            addPendingAction(null, new PendingAction() {

                public final void run() {
                    getDelegateOf(delegateOwner).onResume();
                }

                public final int getPriority() {
                    return 5;
                }
            });
        }
    }

    /**
     * Without a delegate, starting is queued behind the earlier calls.
     */
    public final void onStart() {
        T delegate = this.delegate;
        if (delegate != null) {
            delegate.onStart();
        } else {
            LifecycleDelegate delegateOwner = this;
            addPendingAction(null, new PendingAction() {

                public final void run() {
                    getDelegateOf(delegateOwner).onStart();
                }

                public final int getPriority() {
                    return 4;
                }
            });
        }
    }

    public static LifecycleCallbacks setDelegate(LifecycleDelegate lifecycleDelegate, LifecycleCallbacks lifecycleCallbacks) {
        lifecycleDelegate.delegate = lifecycleCallbacks;
        return lifecycleCallbacks;
    }

    /**
     * Without a delegate, stopping cancels queued actions of priority 4 or more, which drops a
     * queued start or resume.
     */
    public final void onStop() {
        T delegate = this.delegate;
        if (delegate != null) {
            delegate.onStop();
        } else {
            removePendingActions(4);
        }
    }

    /**
     * Unlike onPause and onStop, this never tests the delegate itself; addPendingAction runs the
     * action at once when one exists and queues it at priority 5 otherwise.
     */
    public final void onDestroy() {
        LifecycleDelegate delegateOwner = this;
        addPendingAction(null, new PendingAction() {
            
            public final void run() {
                LifecycleDelegate.getDelegateOf(delegateOwner).onDestroy();
            }

            public final int getPriority() {
                return 5;
            }
        });
    }

    public static LinkedList getPendingActions(LifecycleDelegate lifecycleDelegate) {
        return lifecycleDelegate.pendingActions;
    }

    /**
     * Without a delegate, the bundles collected by queued calls are copied into outState, so state
     * passed before the delegate arrived is not lost; outState is left untouched when nothing was
     * collected.
     */
    public final void onSaveInstanceState(Bundle outState) {
        T delegate = this.delegate;
        if (delegate != null) {
            delegate.onSaveInstanceState(outState);
        } else if (this.savedState != null) {
            outState.putAll(this.savedState);
        }
    }

    public final T getDelegate() {
        return this.delegate;
    }

    // Drops queued actions from the end while their priority is at least the given one.
    private void removePendingActions(int priority) {
        // For example, a queue with priorities 1, 2, 4, 5 trimmed at 4 loses the 5 and then the 4
        // and stops at the 2; a queue 5, 1 loses nothing, because only the tail is examined.
        while (!this.pendingActions.isEmpty() && this.pendingActions.getLast().getPriority() >= priority) {
            this.pendingActions.removeLast();
        }
    }

    // Runs the action at once if the delegate exists, otherwise queues it and requests the delegate.
    private void addPendingAction(Bundle savedInstanceState, PendingAction pendingAction) {
        if (this.delegate != null) {
            pendingAction.run();
            return;
        }
        // The queue is created lazily, so it exists before createDelegate can call the listener.
        if (this.pendingActions == null) {
            this.pendingActions = new LinkedList<>();
        }
        this.pendingActions.add(pendingAction);
        // The first bundle is cloned so that later merging leaves the caller's bundle unchanged;
        // later bundles are merged with putAll, so a repeated key takes the newer value.
        if (savedInstanceState != null) {
            if (this.savedState == null) {
                this.savedState = (Bundle) savedInstanceState.clone();
            } else {
                this.savedState.putAll(savedInstanceState);
            }
        }
        // This runs for every queued action, so createDelegate is invoked again until the delegate
        // arrives and must cope with repeated requests; if it calls the listener synchronously,
        // the queue, including this action, runs before this method returns.
        createDelegate(this.delegateListener);
    }

    /**
     * attrs and savedInstanceState are captured and reach the delegate only when the action runs;
     * priority 0 is below both trim thresholds, so onPause and onStop never remove it.
     */
    public final void onInflate(Activity activity, Bundle attrs, Bundle savedInstanceState) {
        LifecycleDelegate delegateOwner = this;
        addPendingAction(savedInstanceState, new PendingAction() {
            
            public final void run() {
                getDelegateOf(delegateOwner).onInflate(activity, attrs, savedInstanceState);
            }

            public final int getPriority() {
                return 0;
            }
        });
    }

    /**
     * Queued at priority 1, also below every trim threshold, so a queued create is never
     * cancelled.
     */
    public final void onCreate(Bundle savedInstanceState) {
        LifecycleDelegate delegateOwner = this;
        addPendingAction(savedInstanceState, new PendingAction() {
            
            public final void run() {
                getDelegateOf(delegateOwner).onCreate(savedInstanceState);
            }

            public final int getPriority() {
                return 1;
            }
        });
    }

    /**
     * Subclasses obtain the delegate and report it through the given listener's onDelegateCreated;
     * until then, calls stay queued.
     */
    public abstract void createDelegate(DelegateListener<T> delegateListener);

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The frame is returned at once and remains the caller's view; the delegate's view is put
        // inside it later.
        final FrameLayout layout = new FrameLayout(inflater.getContext());
        final LayoutInflater layoutInflater = inflater;
        final Bundle bundle = savedInstanceState;
        final LifecycleDelegate delegateOwner = this;
        final ViewGroup viewGroup = container;
        addPendingAction(savedInstanceState, new PendingAction() {
            
            public final void run() {
                // Removing all children first drops the error view added below before the
                // delegate's view goes in.
                layout.removeAllViews();
                layout.addView(getDelegateOf(delegateOwner).onCreateView(layoutInflater, viewGroup, bundle));
            }

            public final int getPriority() {
                return 2;
            }
        });
        // Tested after addPendingAction, so a delegate that already existed or was delivered
        // synchronously during that call skips the error view.
        if (this.delegate == null) {
            createErrorView(layout);
        }
        return layout;
    }

    // Shows the error message and, where one exists, a button that starts the resolution.
    public static void createErrorView(final FrameLayout layout) {
        final Context context = layout.getContext();
        // The status code is read once here and captured for the click handler, so the resolution
        // intent matches the state at the time the view was created.
        final int connectionStatusCode = PlayServicesUtil.isPlayServicesAvailable(context);
        final String errorString = ErrorMessages.getErrorString(context, connectionStatusCode, PlayServicesUtil.getApkVersion(context));
        final String errorActionText = ErrorMessages.getErrorActionText(context, connectionStatusCode);
        LinearLayout linearLayout = new LinearLayout(layout.getContext());
        // 1 is LinearLayout.VERTICAL, stacking the message above the optional button, and -2 in
        // the layout params is WRAP_CONTENT.
        linearLayout.setOrientation(1);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        layout.addView(linearLayout);
        TextView textView = new TextView(layout.getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        textView.setText(errorString);
        linearLayout.addView(textView);
        // The button appears only when ErrorMessages supplies action text for this status.
        if (errorActionText != null) {
            Button button = new Button(context);
            button.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            button.setText(errorActionText);
            linearLayout.addView(button);
            button.setOnClickListener(new View.OnClickListener() {

                public final void onClick(View view) {
                    context.startActivity(PlayServicesUtil.getResolutionIntent(connectionStatusCode));
                }
            });
        }
    }

    /**
     * Priorities in use are 0 inflate, 1 create, 2 create view, 4 start, 5 resume and destroy. The lifecycle calls
     * compare against them to cancel queued work.
     */
    public interface PendingAction {
        int getPriority();

        void run();
    }
}
