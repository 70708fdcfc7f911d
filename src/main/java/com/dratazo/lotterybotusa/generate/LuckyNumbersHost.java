package com.dratazo.lotterybotusa.generate;

/**
 * LuckyNumbersFragment2 throws IllegalStateException if its activity does not implement this
 * interface.
 */
public interface LuckyNumbersHost {

	public void onFragmentReady ();

	public void onFragmentPaused ();

}
