/*
 * Callback contract for push events: message received, notification shown or opened, connection
 * state, rich-push payload and registration id, each with a Context.
 */
package com.velrovel.commom.service;

import android.content.Context;

public interface SmartHomeCallbacklmpl
{
	void jPushMessage(Context context, String output);
	void jPushNotification(Context context, int notificationId);
	void jPushOpenNotification(Context context, String output);
	void jPushConnecationCallback(Context context, boolean isConnent);
	void jPushRichpushCallback(Context context, String output);
	void getJPushRegistrationId(Context context, String output);
}
