package com.caltemex.obdprj;

import android.content.Intent;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Part of the host: Robolectric refuses every implicit service intent, where the platform refuses
 * them only for apps that target Lollipop or later. The app targets SDK 19 and starts its services
 * by action, as the platform lets it.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class TargetSdkContextShadow extends ShadowContextImpl {

	@Implementation
	@Override
	protected void validateServiceIntent(Intent service) {
		// Robolectric's check runs only when the running app targets Lollipop (21) or later. Below
		// that, implicit service intents pass as they do on a device.
		if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
			super.validateServiceIntent(service);
		}
	}
}
