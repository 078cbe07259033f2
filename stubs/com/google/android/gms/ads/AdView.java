// Stand-in for Google's ads AdView (the ad service is not rebuilt): a plain View that loads and shows nothing.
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

	/** Loads nothing: there is no network and no ad. */
	public void loadAd(final AdRequest pAdRequest) {
	}
}
