package com.elvito.alarmpuzzle.data;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * The tick box of a row on the delete screen, inflated from alaram_delete_list_row.
 */
public class CustomCheckBox extends CheckBox
{
	public CustomCheckBox(Context context)
	{
		super(context);
	}

	/**
	 * Layout inflation calls this and the next constructor, so they must stay.
	 */
	public CustomCheckBox(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CustomCheckBox(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
}
