/*
 * Listener for AdBannerFragment that makes the banner's AdView visible as soon as an ad finishes
 * loading.
 */
package com.dratazo.lotterybotusa.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdLoadListener extends AdListener {

	final AdBannerFragment banner;
	
	AdLoadListener(AdBannerFragment banner) {
		this.banner = banner;
	}

	@Override
	public void onAdLoaded() {
		banner.adView.setVisibility(View.VISIBLE);
	}
}
