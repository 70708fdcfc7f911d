/*
 * Screen for writing and sending a feedback message of up to 300 characters, with at most one
 * successful send every four hours. FeedbackTextWatcher keeps remainingChars in step with the
 * text, and that count decides whether a send is allowed and whether a draft is saved on pause.
 * Sending is handed to a ResultsLoaderFragment that is found, or added, under its class name. The
 * sending flag survives recreation and tells onActivityCreated to reattach and show the loader's
 * progress or result. Drafts and the last send time live in default shared preferences.
 */
package com.dratazo.lotterybotusa.feedback;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dratazo.lotterybotusa.R;
import com.dratazo.lotterybotusa.main.MainActivity;
import com.dratazo.lotterybotusa.results.ResultsLoaderFragment;

public class FeedbackFragment extends Fragment implements View.OnClickListener {
	private EditText messageInput;
	TextView charactersLeft;
	private Button sendButton;
	private ResultsLoaderFragment sender;
	private ProgressBar progressBar;
	private TextView statusText, waitText;
	/**
	 * Characters still available out of 300; 300 means an empty field, so any lower value means at
	 * least one character is present.
	 */
	int remainingChars = 300;
	private SharedPreferences prefs;
	private TextWatcher textWatcher = new FeedbackTextWatcher(this);
	/**
	 * True from a send click until showSendResult runs; it is saved in onSaveInstanceState so a
	 * recreated fragment knows a send was in flight.
	 */
	private boolean sending;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			sending = savedInstanceState.getBoolean("wasSendingFeedback");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_feedback, container, false);
		messageInput = (EditText) view.findViewById(R.id.etFeedBack);
		charactersLeft = (TextView) view.findViewById(R.id.tvCharactersLeft);
		waitText = (TextView) view.findViewById(R.id.tvTimeUntilNextFeedback);
		sendButton = (Button) view.findViewById(R.id.bSendFeedback);
		progressBar = (ProgressBar) view.findViewById(R.id.pbFeedbackProgress);
		statusText = (TextView) view.findViewById(R.id.tvStatus);
		sendButton.setOnClickListener(this);
		messageInput.addTextChangedListener(textWatcher);
		// A new view's field starts empty, and the draft set in onActivityCreated counts down from here.
		remainingChars = 300;
		charactersLeft.setText(new StringBuilder(String.valueOf(remainingChars)).append(" Characters Left").toString());
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// With no stored draft the field stays empty and the count stays at 300.
		messageInput.setText(prefs.getString("lastFeedBackMessage", ""));
		// After recreation during a send, the button stays hidden and the loader under the shared
		// tag is looked up again, or added if it is gone, so its state can be shown.
		if (savedInstanceState != null && sending) {
			sendButton.setVisibility(View.GONE);
			android.support.v4.app.FragmentManager fm;
			fm = getActivity().getSupportFragmentManager();
			sender = (ResultsLoaderFragment) fm.findFragmentByTag(ResultsLoaderFragment.class.getName());
			if (sender == null) {
				sender = new ResultsLoaderFragment();
				fm.beginTransaction().add(sender, ResultsLoaderFragment.class.getName()).commit();
			}
			if (sender.isLoading()) {
				progressBar.setVisibility(View.VISIBLE);
				statusText.setVisibility(View.VISIBLE);
				statusText.setText("Sending Feedback...");
			} else {
				// Codes -1 (no connection) and 0 (server maintenance) leave the button visible for
				// a retry, and 1 (success) hides it; any other code leaves the status text
				// unchanged.
				switch (sender.getResultState()) {
				case -1:
					statusText.setText("No Internet Connection. Your Message Has Been Saved To Try Again Later.");
					sendButton.setVisibility(View.VISIBLE);
					break;
				case 0:
					statusText.setText("The Server Is Under Maintenance, Your Message Has Been Saved To Try Again Later.");
					sendButton.setVisibility(View.VISIBLE);
					break;
				case 1:
					statusText.setText("Feedback Was Sent Successfully. Thank You!");
					sendButton.setVisibility(View.GONE);
					break;
				}
			}
		}
		// Feedback may be sent once every four hours
		long lastSentMillis = prefs.getLong("lastDateInMillisFeedBackWasSent", 0);
		// 14400000 ms is four hours; 0 as the default means a first send is always allowed.
		// A send still running after recreation keeps the button hidden.
		if (System.currentTimeMillis() >= lastSentMillis + 14400000L) {
			if (!sending) {
				sendButton.setVisibility(View.VISIBLE);
			}
		} else {
			// Example: with 90 minutes left, 5,400,000 ms gives 5,400,000 / 3,600,000 = 1 hour,
			// and 5,400,000 / 60,000 = 90, with 90 % 60 = 30 minutes.
			long timeUntilNextFeedback = (lastSentMillis + 14400000L) - System.currentTimeMillis();
			waitText.setVisibility(View.VISIBLE);
			waitText.setText("Please Wait Another " + (timeUntilNextFeedback / (60 * 60 * 1000)) % 24 + " hours and "
					+ (timeUntilNextFeedback / (60 * 1000)) % 60 + " minutes to send another feedback message.");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("wasSendingFeedback", sending);
	}

	@Override
	public void onResume() {
		super.onResume();
		((MainActivity) getActivity()).setActionBarTitle("Send Feedback");
	}

	@Override
	public void onClick(View v) {
		// Only a non-empty message is sent. The tag lookup reuses a loader already attached to the
		// activity, so a second click does not add another one.
		if (remainingChars < 300) {
			sendButton.setVisibility(View.GONE);
			sending = true;
			android.support.v4.app.FragmentManager fm = getActivity().getSupportFragmentManager();
			sender = (ResultsLoaderFragment) fm.findFragmentByTag(ResultsLoaderFragment.class.getName());
			if (sender == null) {
				sender = new ResultsLoaderFragment();
				fm.beginTransaction().add(sender, ResultsLoaderFragment.class.getName()).commit();
			}
			sender.setFragmentCode(3);
			// An idle loader sends at once unless it reports that it still needs init; a busy one
			// is cancelled first, so this message replaces its running work.
			if (!sender.isLoading()) {
				if (!sender.getNeedsInit()) {
					sendFeedback();
				}
			} else {
				sender.cancelLoading();
				sendFeedback();
			}

		} else {
			Toast.makeText(getActivity(), "Please type a message first", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Passes the current text and the app name to the loader; the code 3 is the same one set in
	 * onClick.
	 */
	public void sendFeedback() {
		sender.sendFeedback(3, messageInput.getText().toString(), getResources().getString(R.string.app_name));
	}

	/**
	 * Shows the same progress display that onActivityCreated shows for a send still running.
	 */
	public void showSendingState() {
		progressBar.setVisibility(View.VISIBLE);
		statusText.setVisibility(View.VISIBLE);
		statusText.setText("Sending Feedback...");
	}

	/**
	 * Clears the sending flag and shows the loader's result using the same codes as
	 * onActivityCreated. Only success stores the send time, deletes the saved draft and empties
	 * the field, and the watcher turns that back into 300 characters left.
	 */
	public void showSendResult() {
		sending = false;
		progressBar.setVisibility(View.GONE);
		switch (sender.getResultState()) {
		case -1:
			statusText.setText("No Internet Connection. Your Message Has Been Saved To Try Again Later.");
			sendButton.setVisibility(View.VISIBLE);
			break;
		case 0:
			statusText.setText("The Server Is Under Maintenance, Your Message Has Been Saved To Try Again Later.");
			sendButton.setVisibility(View.VISIBLE);
			break;
		case 1:
			statusText.setText("Feedback Was Sent Successfully. Thank You!");
			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong("lastDateInMillisFeedBackWasSent", System.currentTimeMillis());
			editor.remove("lastFeedBackMessage");
			editor.commit();
			messageInput.setText("");
			sendButton.setVisibility(View.GONE);
			waitText.setVisibility(View.VISIBLE);
			// 14,400,000 ms gives 4 hours and 0 minutes, the full wait right after a send.
			waitText.setText("Please Wait Another " + (14400000L / (60 * 60 * 1000)) % 24
					+ " hours and " + (14400000L / (60 * 1000)) % 60
					+ " minutes to send another feedback message.");
			Toast.makeText(getActivity(), "Feedback Was Sent Successfully. Thank You!", Toast.LENGTH_LONG).show();
			break;
		}
	}

	@Override
	public void onPause() {
		// Saves the text only while the field is not empty, so onActivityCreated can restore it.
		if (remainingChars < 300) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("lastFeedBackMessage", messageInput.getText().toString());
			editor.commit();
		}
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		prefs = null;
	}
}
