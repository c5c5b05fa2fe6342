/*
 * Adds the same headers to every outgoing Retrofit request. These are a Basic Authorization value
 * built from a username and the hex MD5 digest of a password, the default locale's language, and
 * two image sizes taken from the screen. A constructor flag fixes where credentials come from:
 * either the CredentialsManager, read on each call, or the pair passed at construction, with
 * placeholders for nulls.
 */
package com.torbera.util.retrofit;

import android.content.Context;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.google.common.base.Charsets;
import com.google.common.hash.Hashing;
import com.torbera.api.CredentialsManager;

import java.util.Locale;

import retrofit.RequestInterceptor;
import retrofit.RequestInterceptor.RequestFacade;

import timber.log.Timber;

public class HttpAuthInterceptor implements RequestInterceptor {
	private CredentialsManager credentialsManager;
	private boolean useStoredCredentials;
	private int smallImageSize;
	private int largeImageSize;
	private String defaultUsername;
	private String defaultPassword;

	public HttpAuthInterceptor(
			Context context,
			CredentialsManager credentialsManager,
			boolean useStoredCredentials,
			String defaultUsername,
			String defaultPassword) {
		this.useStoredCredentials = useStoredCredentials;
		this.credentialsManager = credentialsManager;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Uses the larger screen dimension so the value does not depend on orientation; e.g. a
		// 1080x1920 screen gives 1920 here and 1920 / 3 = 640 for the small size.
		this.largeImageSize = Math.max(metrics.widthPixels, metrics.heightPixels);
		this.smallImageSize = this.largeImageSize / 3;
		this.defaultUsername = (defaultUsername == null)?"YOUR_API_USERNAME":defaultUsername;
		this.defaultPassword = (defaultPassword == null)?"YOUR_API_PASSWORD":defaultPassword;
	}

	@Override
	public void intercept(RequestFacade request) {
		String username;
		String password;

		// Stored credentials are read on every request, so a later login or logout takes effect
		// without rebuilding the interceptor.
		if (useStoredCredentials) {
			username = credentialsManager.getAuthUsername();
			password = credentialsManager.getAuthPassword();
		} else {
			username = defaultUsername;
			password = defaultPassword;
		}
		// The password goes out as its lowercase hex MD5 digest, and the header value is then the
		// Base64 of "username:digest" with NO_WRAP, so no line breaks end up inside the header.
		String authString = username + ":" + Hashing.md5().hashString(password, Charsets.UTF_8).toString();

		String authorization = "Basic " + Base64.encodeToString(authString.getBytes(), Base64.NO_WRAP);
		
		request.addHeader("Authorization", authorization);
		request.addHeader("Accept-Language", Locale.getDefault().getLanguage());
		request.addHeader("Wanna-Img-Proxy-Large", Integer.toString(largeImageSize));
		request.addHeader("Wanna-Img-Proxy-Small", Integer.toString(smallImageSize));

		Timber.d("Accept-Language: " + Locale.getDefault().getLanguage());
	}	
}
