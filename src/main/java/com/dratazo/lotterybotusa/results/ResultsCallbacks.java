package com.dratazo.lotterybotusa.results;

/**
 * Interface for callbacks in ResultsLoaderFragment.
 */
public interface ResultsCallbacks
{
	/**
	 * Sent from onPreExecute on the UI thread; gameType 3 means feedback.
	 */
	void onFetchStarted (int gameType);
	void onFetchFinished();
	void onGameTypeResolved(int gameType);
}
