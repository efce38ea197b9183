// Stand-in for the Google Mobile Ads SDK: the ad callbacks, under their obfuscated names.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void a() {}
	public void b() {}
	public void c() {}
	public void d() {}
	public void onAdFailedToLoad(int errorCode) {}
}
