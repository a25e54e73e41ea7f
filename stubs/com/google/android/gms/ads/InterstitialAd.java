/*
 * Stand-in for Google's Mobile Ads SDK: a full-screen ad that is loaded as soon as it is asked for.
 * show() shows a loaded ad once (written to Android's log, tag "Ads") and reports it closed, as a
 * user closing it would.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String mAdUnitId;
	private AdListener mAdListener;
	private boolean mLoaded;

	public InterstitialAd(final Context pContext) {
	}

	public void setAdUnitId(final String pAdUnitId) {
		mAdUnitId = pAdUnitId;
	}

	public void setAdListener(final AdListener pAdListener) {
		mAdListener = pAdListener;
	}

	public void loadAd(final AdRequest pAdRequest) {
		// Loaded at once here; the SDK loads over the network, asynchronously.
		mLoaded = true;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		if (mLoaded) {
			mLoaded = false;
			Log.i("Ads", "interstitial " + mAdUnitId + " shown");
			if (mAdListener != null) {
				mAdListener.onAdClosed();
			}
		}
	}
}
