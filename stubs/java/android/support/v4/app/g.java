// Stand-in for the support library's DialogFragment under its obfuscated name g.
package android.support.v4.app;

public class g extends DialogFragment {
}
