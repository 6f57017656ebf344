/*
 * Subclasses TimePicker with no behaviour of its own; the three constructors pass straight to the
 * framework's, which lets the layout inflater build it from XML with attributes and a default
 * style.
 */
package com.elvito.alarmpuzzle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TimePicker;

/**
 * The set screen's time picker, inflated from activity_alaram_set.
 */
public class CustomTimePicker extends TimePicker
{
	public CustomTimePicker(Context context)
	{
		super(context);
	}

	public CustomTimePicker(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CustomTimePicker(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
}
