// Stand-in for Play services' banner AdView: a blank banner-sized view that layouts can hold. It
// serves no ads; loadAd reports a loaded ad to the listener a little later, on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Play services throws IllegalStateException when the ad size or ad unit ID is unset; this
	 * stub skips that check.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onAdLoaded();
			}
		});
	}

	// No ad is shown, so there is nothing to pause or resume.
	public void pause() {}
	public void resume() {}

	public void destroy() {
		listener = null;
	}

	// A standard 320x50 dp banner
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (320 * density), widthMeasureSpec),
				resolveSize((int) (50 * density), heightMeasureSpec));
	}
}
