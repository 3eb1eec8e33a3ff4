/*
 * Shows an assigned post read from the fragment arguments. The post's name is added to the message
 * and the header, its description is shown when present, and the navigation image is hidden. When
 * there is no post in the arguments, only the close button is wired.
 */
package app.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.TextBuilder;

import com.torreren.mobile.R;
import com.pelrilio.torreren.model.entities.EntityUtil;
import com.pelrilio.torreren.model.entities.places.Post;

public class PostDialog extends BaseDialogFragment
{
	public static final int DEFAULT_FLAGS = 0;
	
	public Post post;
	
	@Override
	public String getLabel()
	{
		return "PostDialog";
	}
	
	public final View.OnClickListener closeListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			PostDialog.this.dismiss();
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
	{
		post = (Post) getArguments().getSerializable(Post.class.getName());
		
		View view = layoutInflater.inflate(R.layout.dialog_assigned_post, null);
		
		view.findViewWithTag("modalCloseButton").setOnClickListener(closeListener);
		
		if (post != null)
		{
			TextView message = (TextView) view.findViewById(R.id.post_assignment_dialog_message);
			// append keeps the layout's existing message text and adds the name after it, e.g. the
			// existing text followed by " North:".
			message.append(TextBuilder.builder(" ").append(post.getName()).append(":").toString());
			
			TextView tv = (TextView) view.findViewById(R.id.call_info_pickup_header);
			tv.setText(TextBuilder.builder("Post: ").append(post.getName()).toString());
			
			
			String descriptionText = post.getDescription();
			
			// The description is shown only when non-empty; otherwise the layout's own text for
			// that field stays.
			if (!EntityUtil.fieldEmpty(descriptionText))
			{
				tv = (TextView) view.findViewById(R.id.call_info_pickup_address);
				tv.setText(descriptionText);
				tv.setTextColor(Color.DKGRAY);
			}
			
			View imageButton = view.findViewById(R.id.call_info_pickup_navigation_image);
			// A post row offers no navigation here, so the navigation image is hidden.
			imageButton.setVisibility(View.GONE);
		}
		
		return view;
	}
}
