package com.google.android.m4b.maps.dynamic;

/**
 * Listener that is invoked when the delegate is created.
 */
public interface DelegateListener<T extends LifecycleCallbacks> {

    /**
     * Invoked when the delegate is created.
     */
    public void onDelegateCreated(T delegate);
}
