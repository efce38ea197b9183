// Stand-in for the Google Mobile Ads SDK: the ad callbacks.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {}
	public void onAdLeftApplication() {}
	public void onAdLoaded() {}
	public void onAdOpened() {}
	public void onAdFailedToLoad(int errorCode) {}
}
