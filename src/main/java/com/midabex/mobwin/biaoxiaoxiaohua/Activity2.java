package com.midabex.mobwin.biaoxiaoxiaohua;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * 选择分类,分类写作 "名称_代码"
 */
public class Activity2 extends ListActivity {

	String[] types;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		types = getResources().getStringArray(R.array.types);
		String[] names = new String[types.length];
		for (int i = 0; i < types.length; i++) {
			names[i] = types[i].split("_")[0];
		}
		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Activity1.TYPESTRING = types[position];
		setResult(RESULT_OK);
		finish();
	}
}
