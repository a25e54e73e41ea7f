/* Stand-in for Google's Mobile Ads SDK: a banner view that asks for no ad and shows none. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdSize mAdSize;
	private String mAdUnitId;

	public AdView(final Context pContext) {
		super(pContext);
	}

	public void setAdSize(final AdSize pAdSize) {
		mAdSize = pAdSize;
	}

	public void setAdUnitId(final String pAdUnitId) {
		mAdUnitId = pAdUnitId;
	}

	/**
	 * Empty here; the SDK's AdView loads a banner.
	 */
	public void loadAd(final AdRequest pAdRequest) {
	}
}
