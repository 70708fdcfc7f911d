/*
 * Shows a banner ad inside a fragment. onCreateView inflates the layout, then onActivityCreated
 * finds the AdView, requests an ad and attaches an AdLoadListener that makes the view visible once
 * an ad arrives. The later lifecycle callbacks pass pause, resume and destroy on to the AdView.
 */
package com.dratazo.lotterybotusa.ads;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratazo.lotterybotusa.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdBannerFragment extends Fragment {
	/**
	 * Stays null until onActivityCreated, which is why the lifecycle methods check it first;
	 * AdLoadListener reads it directly.
	 */
	AdView adView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ad_banner, container, false);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		adView = (AdView) getView().findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdLoadListener(this));
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
}
