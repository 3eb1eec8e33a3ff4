/*
 * Shows a stack of title and message pairs in a dimmed panel pinned to the top right of the
 * screen. Callers fill titles and messages as parallel lists, and renderToasts rebuilds the body
 * from them with the newest entry at the top. Both lists are saved and restored when the fragment
 * is recreated. Touching the panel or destroying the dialog stops sound playback.
 */
package app.dialog;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.alerts.SoundPlayer;

import com.torreren.mobile.R;
import com.torreren.mobile.ui_components.modal.MdtModalView;

import java.util.ArrayList;

public class ToastDialog extends BaseDialogFragment
{
	public static final int DEFAULT_FLAGS = 0;
	public static final int UNSET = 0;
	
	/**
	 * Parallel to messages: entry i is the title of message i, so titles needs at least as many
	 * entries as messages.
	 */
	public ArrayList<String> titles = new ArrayList<>();
	public ArrayList<CharSequence> messages = new ArrayList<>();
		
	@Override
	public void configureWindow()
	{
		// The width is 60% of the screen width, e.g. 1080 pixels gives 648.
		int width = (int) (0.6f * getActivity().getResources().getDisplayMetrics().widthPixels);
		Window window = getDialog().getWindow();
		window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
		
		WindowManager.LayoutParams params = window.getAttributes();
		
		params.dimAmount = 0.5f;
		params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		
		params.gravity = Gravity.TOP | Gravity.RIGHT;
		
		window.setAttributes(params);
		
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		
		// A touch outside the panel cancels the dialog.
		getDialog().setCanceledOnTouchOutside(true);
	}
	
	public MdtModalView modalView;
	
	@Override
	public String getLabel()
	{
		return "ToastDialog";
	}
	
	/**
	 * Does nothing until onCreateView has set modalView; after that it can be called again
	 * whenever the lists change to redraw them.
	 */
	public final void renderToasts()
	{
		if (modalView != null)
		{
			ViewGroup container = modalView.findViewById(R.id.toast_dialog_body);
			// Old rows are cleared first so that repeated calls do not duplicate toasts.
			container.removeAllViews();
			
			// Walks backwards so the last message added is drawn first; with three messages the
			// order is index 2, then 1, then 0.
			for (int i = messages.size() - 1; i >= 0; i--)
			{
				View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_toast_message, modalView, false);
				TextView text = (TextView) view.findViewById(R.id.toast_text);
				TextView title = (TextView) view.findViewById(R.id.toast_title);
				
				// Makes links inside the message spans tappable.
				text.setMovementMethod(LinkMovementMethod.getInstance());
				text.setText(messages.get(i));
				title.setText(titles.get(i));
				container.addView(view);
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The restored lists replace the fields, using the same keys that onSaveInstanceState
		// writes.
		if (savedInstanceState != null)
		{
			messages = savedInstanceState.getCharSequenceArrayList(CharSequence.class.getName());
			titles = ((ArrayList) savedInstanceState.getSerializable(String.class.getName()));
		}
		
		modalView = (MdtModalView) layoutInflater.inflate(R.layout.dialog_toast_message, container);
		modalView.setTouchListener(new MdtModalView.TouchListener()
		{
			@Override
			public void onTouch()
			{
				SoundPlayer.getInstance().stopPlayback();
			}
		});
		
		renderToasts();
		
		return modalView;
	}
	
	@Override
	public void onDestroy()
	{
		SoundPlayer.getInstance().stopPlayback();
		
		super.onDestroy();
	}
	
	@Override
	public void onSaveInstanceState(Bundle bundle)
	{
		bundle.putSerializable(String.class.getName(), titles);
		// Saved as a CharSequence list, so the messages keep their spans.
		bundle.putCharSequenceArrayList(CharSequence.class.getName(), messages);
		
		super.onSaveInstanceState(bundle);
	}
	
}
