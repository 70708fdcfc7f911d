// Stand-in for Play services' AdListener: the events the ad stand-ins report.
package com.google.android.gms.ads;

/**
 * Only two of Play services' ad events exist here.
 */
public abstract class AdListener {
	public void onAdLoaded() {}
	public void onAdClosed() {}
}
