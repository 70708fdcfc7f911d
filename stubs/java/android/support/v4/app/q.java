// Stand-in for the support library's FragmentManager under its obfuscated name q.
package android.support.v4.app;

public class q extends FragmentManager {

	q(FragmentActivity activity) {
		super(activity);
	}

	@Override
	public ac a() { return new ac(this); }
}
