/*
 * Produces a snapshot by drawing the whole view into a supplied bitmap on the executor, then
 * handing the bitmap to SnapshotRenderer's onBitmapDrawn and deliverSnapshot. Only view is drawn
 * here.
 */
package com.google.android.m4b.maps.tiles2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.android.m4b.maps.async.SnapshotHandle;
import com.google.android.m4b.maps.core.SnapshotListener;
import com.google.android.m4b.maps.core.SnapshotRenderer;

import java.util.concurrent.Executor;

public final class ViewSnapshotTask extends SnapshotRenderer {
    public ViewSnapshotTask(View view, View labelsView, View overlaysView, Executor executor,
            SnapshotListener snapshotCallbacks) {
        super(view, labelsView, overlaysView, false, executor, snapshotCallbacks);
    }

    @Override
    public final void drawSnapshot(final Bitmap bitmap, final SnapshotHandle snapshotId,
                                             final boolean success) {
        // Draw the view into the bitmap on the executor, then pass the bitmap on
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The view is drawn whatever success holds, and success is passed on unchanged.
                final Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
                // onBitmapDrawn runs before deliverSnapshot, so any work it does on the bitmap is
                // already in place when the snapshot is delivered.
                onBitmapDrawn(bitmap, success);
                deliverSnapshot(snapshotId, bitmap);
            }
        });
    }
}
