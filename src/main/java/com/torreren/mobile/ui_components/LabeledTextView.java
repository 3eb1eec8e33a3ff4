package com.torreren.mobile.ui_components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torreren.mobile.R;
import com.pelrilio.torreren.model.entities.EntityUtil;

import app.dispatch.ResourceIds;
import app.util2.AppUtils;

/**
 * TextView with custom attributes to handle showing data.
 */
public class LabeledTextView extends TextView {
    /**
     * static members used for MODE property
     */
    private static final int MODE_HIDE_ALWAYS = 0;

    /**
     * static members used for MODE property indicating not provided will show
     * in the TextView
     */
    private static final int MODE_SHOW_NOT_PROVIDED = 1;

    /**
     * Text color of the label.
     */
    public int labelColor;

    /**
     * member variable for the label of the TextView
     */
    public String label = "";

    /**
     * content shown after the label
     */
    public String content = "";

    /**
     * member variable for the mode the TextView is in.
     *
     * 0 = hide the view when there is no content
     *
     * 1 = show "not provided" when there is no content
     */
    public int mode = MODE_HIDE_ALWAYS;

    /**
     * Specify if the field represents secure data (such as an SSN).
     *
     * If secure, the field will not be shown if the TextView currently
     * isn't activated event if the field is set to show not provided
     */
    public boolean secure = false;

    /**
     * Text color of the value
     */
    public int valueColor;

    /**
     * Both constructors read the custom attributes and render at once, so a view inflated from XML
     * is shown, or hidden, from the start.
     */
    public LabeledTextView(final Context context,
            final AttributeSet attrs) {
        super(context, attrs);
        setAttributes(attrs);
    }

    public LabeledTextView(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
        setAttributes(attrs);
    }

    /**
     * Sets the custom attributes for this view.
     *
     * @param attrs
     */
    private void setAttributes(final AttributeSet attrs) {
        // create a typedarray that holds all the custom attributes for this
        // LabeledTextView
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                ResourceIds.drawableIds, 0, 0);

        // get the label string from the typedarray
        setLabel(a.getString(R.styleable.LabeledTextView_label));

        // get the content string from the typedarray
        content = a.getString(R.styleable.LabeledTextView_content);

        // get the mode integer from the typedarray
        mode = a.getInt(R.styleable.LabeledTextView_mode, 0);

        // get the secure boolean from the typedarray
        secure = a.getBoolean(R.styleable.LabeledTextView_secure, false);

        // Label and value colors come from theme attributes, not from this view's own XML
        // attributes, so they follow the current theme.
        labelColor = AppUtils.getColorFromAttr(getContext(), R.attr.textColorLabel);
        valueColor = AppUtils.getColorFromAttr(getContext(), R.attr.textColorValue);

        // refresh the text so that the changes take place
        refreshText();

        // recycle the typedarray to allow it to be reused
        a.recycle();
    }

    /**
     * Clear the content field of this view.
     */
    public void clearContent() {
        // This does not call refreshText, so the view stays visible and the mode is not applied
        // until the next refresh.
        content = "";
        setText("");
    }

    /**
     * This method takes care of re-rending the textbox.
     *
     * Call whenever an attribute change that changes how the label is rendered
     * is called.
     */
    public final void refreshText() {
        // Reset to visible first, because each branch below can only hide the view. Without this,
        // a view hidden once would stay GONE after content arrives.
        setVisibility(VISIBLE);

        // While not activated, a secure view stays hidden whatever its content or mode.
        if (secure && !isActivated()) {
            setVisibility(GONE);
            return;
        }

        // if the content field is empty...
        if (EntityUtil.fieldEmpty(content)) {
            // ...and if the mode is set to hide not provided...
            if (mode == MODE_HIDE_ALWAYS) {
                // ...hide the text box
                setVisibility(GONE);
            }
            // ...if the mode is set to show not provided...
            if (mode == MODE_SHOW_NOT_PROVIDED) {
                // ...build a spannable string for field name and "not
                // provided"
                SpannableString notProvidedLabel = new SpannableString(label
                        + " " + getResources().getString(R.string.not_provided));

                // Span bounds use label.length(), so label must be non-null here. The value span
                // starts at label.length() + 1 to skip the joining space.
                notProvidedLabel.setSpan(new StyleSpan(Typeface.BOLD), 0,
                        label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // change the text color for the label
                notProvidedLabel.setSpan(new ForegroundColorSpan(labelColor),
                        0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // change the text color for the N/A
                notProvidedLabel.setSpan(new ForegroundColorSpan(valueColor),
                        label.length() + 1,
                        notProvidedLabel.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // change the text to reflect the document's contents field
                setText(notProvidedLabel);
            }
        } else {
            // build a spannable string for field's contents
            SpannableString contentString = new SpannableString(label + " "
                    + content);

            // modify text attribute for SpannableString
            contentString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                         0,
                         label.length(),
                         Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentString.setSpan(new ForegroundColorSpan(labelColor),
                         0,
                         label.length(),
                         Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // For example, label "Name" and content "Bob" give "Name Bob". Bold and the label
            // color cover 0..4, and the value color covers 5..8.
            contentString.setSpan(new ForegroundColorSpan(valueColor),
                         label.length()+1,
                         contentString.length(),
                         Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // change the text to reflect the document's contents field
            setText(contentString);
        }
    }

    /**
     * @return the content
     */
    public String getContent() {
        return content;
    }

    /**
     * @return the label
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the activated state and re-renders the text.
     *
     * @param activated
     */
    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        // Secure visibility depends on the activated state, so every change of that state
        // re-renders.
        refreshText();
    }

    /**
     * Set the content of this text view.
     *
     * @param newContent
     */
    public void setContent(final String newContent) {
        // Passing null or empty content hides the view or shows the not-provided text, depending
        // on mode.
        content = newContent;
        refreshText();
    }

    /**
     * Set the label of this text view.
     *
     * @param newLabel
     */
    public void setLabel(final String newLabel) {
        // This does not re-render; call refreshText afterwards for the new label to show.
        label = newLabel != null ? newLabel : "";
    }

    /**
     * Set the mode of this text view.
     *
     * @param newMode
     */
    public void setMode(final int newMode) {
        // This does not re-render; call refreshText afterwards for the new mode to apply.
        mode = newMode;
    }

    /**
     * Set the secure flag to the given value to indicate if the view should be
     * hidden if not activated.
     *
     * @param newSecure
     *            the flag
     */
    public void setSecure(boolean newSecure) {
        // Re-renders so that the view hides or shows at once for the current activated state.
        secure = newSecure;
        refreshText();
    }

}
