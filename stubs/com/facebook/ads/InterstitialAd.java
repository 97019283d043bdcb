/* Stand-in for the Facebook Audience Network SDK's InterstitialAd: an ad service, so no ad is fetched or shown. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context pContext, String pPlacementId) {
	}

	public void loadAd() {
	}

	public boolean show() {
		return false;
	}
}
