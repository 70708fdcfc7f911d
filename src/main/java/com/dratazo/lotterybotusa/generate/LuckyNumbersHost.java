package com.dratazo.lotterybotusa.generate;

/**
 * MyLuckyNumbersFragment throws IllegalStateException if its activity does not implement this
 * interface.
 */
public interface LuckyNumbersHost {

	public void onFragmentReady ();

	public void onFragmentPaused ();

}
