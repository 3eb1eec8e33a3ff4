/*
 * Scrolls the details ScrollView of the section that owns the given DetailsCallback to its bottom.
 */
package app.callinfo;

import android.widget.ScrollView;

public class ScrollDownRunner implements Runnable {
	public final DetailsCallback details;

	public ScrollDownRunner(DetailsCallback details) {
		this.details = details;
	}

	@Override
	public void run() {
		details.owner.detailsScroll.fullScroll(ScrollView.FOCUS_DOWN);
	}
}
