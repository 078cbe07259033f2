// Stand-in for Google's ads AdSize (the ad service is not rebuilt; nothing is shown): a banner's size.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	private final int mWidth;
	private final int mHeight;

	public AdSize(final int pWidth, final int pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}
}
