// Stand-in for Play services' AdRequest and its Builder: an ad stand-in that serves no ads, so a
// request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

	AdRequest() {}

	public static final class Builder {
		public AdRequest build() { return new AdRequest(); }
	}
}
