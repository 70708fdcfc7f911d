// Stand-in for Play services' InterstitialAd: serves no ads; loadAd reports a loaded ad a little
// later on the main thread, and show reports the ad closed the same way.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {}

	// Nothing is fetched, so the ad unit is not used.
	public void setAdUnitId(String adUnitId) {}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Play services throws IllegalStateException without an ad unit ID; this stub does not check.
	 */
	public void loadAd(AdRequest request) {
		handler.post(() -> {
			loaded = true;
			if (listener != null) {
				listener.onAdLoaded();
			}
		});
	}

	public void show() {
		if (loaded) {
			loaded = false;
			handler.post(() -> {
				if (listener != null) {
					listener.onAdClosed();
				}
			});
		}
	}
}
