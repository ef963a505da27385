/*
 * Declares one callback that receives only an int position, with no view or data.
 */
package com.velrovel.commom.banner.listener;

/**
 * Banner条目点击事件
 */
public interface OnItemClickListener {
	void onItemClick(int position);
}
