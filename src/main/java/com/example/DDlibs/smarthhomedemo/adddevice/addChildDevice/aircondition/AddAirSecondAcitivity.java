/*
 * An activity that only supplies its layout and leaves initData empty. The static launch helper
 * starts it from any given Context with a plain explicit Intent.
 */
package com.example.DDlibs.smarthhomedemo.adddevice.addChildDevice.aircondition;

import android.content.Context;
import android.content.Intent;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;

public class AddAirSecondAcitivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_air_second_add;
	}

	public static void launch(Context context) {
		Intent intent = new Intent(context, AddAirSecondAcitivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void initData() {

	}
}
