/*
 * An activity that only supplies its layout resource and leaves initData empty, so it adds no
 * behaviour of its own.
 */
package com.example.DDlibs.smarthhomedemo.adddevice.addChildDevice.aircondition;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;

public class AddAirSmarthActivity extends BaseActivity {
	@Override
	protected int getLayoutId() {
		return R.layout.activity_add_air_smarth;
	}

	@Override
	protected void initData() {

	}
}
