/*
 * Lists every stored alarm through an AlaramAdapter bound in onResume, so the rows are read from
 * the database on first show and on each return. The header's create button opens an empty set
 * screen, and its remove slot, shown with the edit icon, opens the delete list. Each of these
 * finishes this screen, which those screens start again when they leave. The instance is kept in
 * ApplicationInfo.topActivity for ShowAlaram to finish.
 */
package com.elvito.alarmpuzzle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvito.alarmpuzzle.data.AlaramAdapter;
import com.elvito.alarmpuzzle.data.AlaramDB;

/**
 * The main screen: every stored alarm with its on/off switch. The header opens a new alarm or
 * the edit/delete list.
 */
public class AlaramListActivity extends Activity
{
	private ListView listAlaram;
	private ImageView headerBtnImg, headerBtn, headerRemove;
	private TextView headerText;
	private AlaramDB alaramdb;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Each new list instance overwrites this, so it always points at the most recent one.
		ApplicationInfo.topActivity = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_alaram_list);

		alaramdb = new AlaramDB(this);
		listAlaram = (ListView) findViewById(R.id.listAlaram);
		headerText = (TextView) findViewById(R.id.headerText);
		headerText.setText(getResources().getString(R.string.top_page_header_text));
		headerText.setVisibility(View.VISIBLE);
		headerBtnImg = (ImageView) findViewById(R.id.btnImg);
		headerBtnImg.setVisibility(View.INVISIBLE);

		// a new alarm: the set screen with no extras
		headerBtn = (ImageView) findViewById(R.id.btn);
		headerBtn.setImageResource(R.drawable.create);
		headerBtn.setVisibility(View.VISIBLE);
		headerBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(AlaramListActivity.this, AlaramSetActivity.class));
				ApplicationInfo.pendingOveriding(AlaramListActivity.this);
				// Finishing here keeps only one list alive; the next screen starts a new one when
				// it closes.
				finish();
			}
		});

		headerRemove = (ImageView) findViewById(R.id.remove);
		headerRemove.setImageResource(R.drawable.edit);
		headerRemove.setVisibility(View.VISIBLE);
		headerRemove.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(AlaramListActivity.this, AlaramDeleteActivity.class));
				ApplicationInfo.pendingOveriding(AlaramListActivity.this);
				finish();
			}
		});
	}

	/**
	 * The list is read again each time the screen shows.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		// onCreate binds no adapter and relies on onResume, which always follows onCreate, to fill
		// the list.
		listAlaram.setAdapter(new AlaramAdapter(this, alaramdb.getAllAlaramList(),
				R.layout.alaram_list_row));
	}
}
