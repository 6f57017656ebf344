/*
 * Shows every stored alarm with a tick box and deletes the ticked ones. setList empties the shared
 * ApplicationInfo.alaramDeleteMap and binds an AlaramDeleteAdapter over a fresh read of the
 * database; the adapter fills that map as rows are ticked. The header's remove button opens a
 * confirm dialog. Its yes deletes each mapped alarm's row, cancels that alarm's schedule by the
 * same id, then calls setList again. Back always reopens AlaramListActivity, since that screen
 * finishes itself when it opens this one.
 */
package com.elvito.alarmpuzzle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvito.alarmpuzzle.data.AlaramDB;
import com.elvito.alarmpuzzle.data.AlaramData;
import com.elvito.alarmpuzzle.data.AlaramDeleteAdapter;

/**
 * The edit/delete list: a tapped row opens that alarm for editing, and the ticked alarms are
 * deleted after a yes in the confirm dialog.
 */
public class AlaramDeleteActivity extends Activity
{
	private ListView deleteListAlaram;
	private ImageView headerBtnImg, headerBtn, headerRemove;
	private TextView headerText;
	private AlaramDB alaramdb;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_alaram_delete);

		alaramdb = new AlaramDB(this);
		deleteListAlaram = (ListView) findViewById(R.id.deleteListAlaram);
		headerText = (TextView) findViewById(R.id.headerText);
		headerText.setText(getResources().getString(R.string.alaram_delete_header_text));
		headerText.setVisibility(View.VISIBLE);
		headerRemove = (ImageView) findViewById(R.id.remove);
		// The header's right-hand slot, which the list screen uses for its edit icon, has no role
		// here.
		headerRemove.setVisibility(View.INVISIBLE);

		headerBtnImg = (ImageView) findViewById(R.id.btnImg);
		headerBtnImg.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});

		headerBtn = (ImageView) findViewById(R.id.btn);
		headerBtn.setImageResource(R.drawable.remove);
		headerBtn.setVisibility(View.VISIBLE);
		headerBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				constructDeleteDialog();
			}
		});

		setList();
	}

	private void setList()
	{
		// The map is static and outlives this screen, so it is emptied before each new list: ticks
		// from an earlier visit, or from the list as it was before a deletion, must not be acted
		// on by the next yes.
		ApplicationInfo.alaramDeleteMap.clear();
		deleteListAlaram.setAdapter(new AlaramDeleteAdapter(this, alaramdb.getAllAlaramList(),
				R.layout.alaram_delete_list_row));
	}

	/**
	 * asks before the ticked alarms are deleted and their schedules cancelled
	 */
	private void constructDeleteDialog()
	{
		final Dialog _dialog = new Dialog(this);
		_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		_dialog.setContentView(R.layout.delete_conform_dialog);
		TextView text = (TextView) _dialog.findViewById(R.id.dialogText);
		text.setText(getResources().getString(R.string.alaram_conform_dialog_text));

		ImageView _imgYes = (ImageView) _dialog.findViewById(R.id.dialogButtonYes);
		_imgYes.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Alarm alaram = new Alarm();
				for (AlaramData alaramData : ApplicationInfo.alaramDeleteMap.values())
				{
					// An alarm's row id is also the request code it was scheduled under, so the
					// same number removes both the row and its pending broadcast; with an empty
					// map, yes only dismisses and reloads.
					alaramdb.deleteAlaram(alaramData.getId());
					alaram.CancelAlarm(AlaramDeleteActivity.this, alaramData.getId());
				}
				_dialog.dismiss();
				setList();
			}
		});

		ImageView _imgCancel = (ImageView) _dialog.findViewById(R.id.dialogButtonCancel);
		_imgCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				_dialog.dismiss();
			}
		});
		_dialog.show();
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// super.onBackPressed finishes this screen; the list is then started anew with no
		// transition animation.
		startActivity(new Intent(AlaramDeleteActivity.this, AlaramListActivity.class));
		ApplicationInfo.pendingOveriding(AlaramDeleteActivity.this);
	}
}
