// Stand-in for Google's ads AdRequest (the ad service is not rebuilt; nothing is requested or shown).
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "EMULATOR";

	private final List<String> mTestDevices;

	private AdRequest(final List<String> pTestDevices) {
		mTestDevices = pTestDevices;
	}

	public static class Builder {
		private final List<String> mTestDevices = new ArrayList<String>();

		public Builder addTestDevice(final String pDeviceId) {
			mTestDevices.add(pDeviceId);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(new ArrayList<String>(mTestDevices));
		}
	}
}
