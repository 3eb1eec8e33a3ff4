package app.incident;

import android.os.Bundle;

import com.torreren.mobile.MdtApplication;
import com.pelrilio.torreren.model.entities.places.Post;

import app.dialog.PostDialog;
import app.dispatch.CallState;
import app.util2.AppUtils;

/**
 * Selects a post
 *
 */
public class PostSelector {
    public CallState appState;

    /**
     * Constructs a new PostSelector
     *
     * @param appState Reference to application state
     */
    public PostSelector(CallState appState) {
        this.appState = appState;
    }

    /**
     * Selects a new post
     *
     * @param post Post object
     * @return Nothing
     */
    public Void selectPost(Post post) {
        // Ignore while a call is active
        if (appState.hasActiveCall()) {
            // Posts cannot be changed while a call is active.
            return null;
        }

        // Check if the new post is already selected
        if (appState.basePost != null && post.getName().equals(appState.basePost.getName())) {
            // Posts are matched by name, not by object identity.
            return null;
        }

        // Check if the new post is already selected as a destination
        if (appState.destinationPost != null && appState.destinationPost.getName().equals(post.getName())) {
            return null;
        }

        // Select the new post
        appState.basePost = post;
        // The same post becomes base and destination, so selecting it again returns early and no
        // second dialog is queued.
        appState.destinationPost = post;

        Bundle bundle = new Bundle();
        bundle.putSerializable(Post.class.getName(), post);
        PostDialog postDialog = new PostDialog();
        postDialog.setArguments(bundle);
        MdtApplication.dialogQueue.enqueue(postDialog, null, null, 0);

        // Broadcast the change
        AppUtils.sendCallBroadcast();

        return null;
    }
}
