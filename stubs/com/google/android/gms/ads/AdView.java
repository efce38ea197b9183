// Stand-in for the Google Mobile Ads SDK: the banner's empty view. A load fetches nothing and
// calls nothing back.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}
}
