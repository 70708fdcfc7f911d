package com.dratazo.lotterybotusa.results;

/**
 * Interface for callbacks in ResultsLoaderFragment.
 */
public interface ResultsCallbacks
{
	/**
	 * Sent from onPreExecute on the UI thread; fragmentCode 3 means feedback.
	 */
	void onFetchStarted (int fragmentCode);
	void onFetchFinished();
	void onGameTypeResolved(int fragmentCode);
}
