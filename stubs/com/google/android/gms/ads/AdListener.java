/* Stand-in for Google's Mobile Ads SDK: hears of an ad's events. */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
