// Stand-in for the support library's FragmentTransaction under its obfuscated name ac.
package android.support.v4.app;

public class ac extends FragmentTransaction {

	ac(FragmentManager manager) {
		super(manager);
	}
}
