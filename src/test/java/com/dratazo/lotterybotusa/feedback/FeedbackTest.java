/*
 * Walks the Send Feedback screen of MainActivity: the characters-left counter, the empty-message
 * toast, the post to the local server provided by the Ui.Server rule, and the four-hour wait that
 * follows a send. The wait is checked twice, once right after sending and once after leaving and
 * reopening the screen.
 */
package com.dratazo.lotterybotusa.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratazo.lotterybotusa.R;
import com.dratazo.lotterybotusa.Ui;
import com.dratazo.lotterybotusa.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Feedback is counted, refused when empty, posted to the server, then a four-hour wait. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	@Rule
	public final Ui.Server results = new Ui.Server();

	@Test
	public void feedbackReachesTheServerThenTheWaitShows() throws Exception {
		MainActivity activity = Ui.start().get();
		Ui.menu(activity, "Send Feedback");
		TextView left = (TextView) activity.findViewById(R.id.tvCharactersLeft);
		assertEquals("300 Characters Left", left.getText().toString());

		Ui.click(activity, R.id.bSendFeedback);
		assertEquals("Please type a message first", ShadowToast.getTextOfLatestToast());

		// The field takes 300 characters at most; the counter then reads 0 in red.
		EditText message = (EditText) activity.findViewById(R.id.etFeedBack);
		// Builds a 310-character string of x, ten past the limit, to show the excess is cut off
		// and the counter stops at 0.
		message.setText(new String(new char[310]).replace('\0', 'x'));
		assertEquals("0 Characters Left", left.getText().toString());
		assertEquals(Color.RED, left.getCurrentTextColor());
		message.setText("Great app");
		// Great app is 9 characters, so 300 - 9 = 291.
		assertEquals("291 Characters Left", left.getText().toString());

		Ui.click(activity, R.id.bSendFeedback);
		// The success text appears only once the send completes, so the test waits for it before
		// counting requests.
		Ui.waitFor(() -> Ui.screen(activity).contains("Feedback Was Sent Successfully. Thank You!"));
		assertEquals(1, results.server.received.size());
		Map<String, String> post = results.server.received.get(0);
		assertEquals("feedback.php", post.get("page"));
		assertEquals("Great app", post.get("feedback"));
		assertEquals("Lottery Bot USA", post.get("appname"));
		assertTrue(Ui.screen(activity).contains("Please Wait Another 4 hours and 0 minutes to send another feedback message."));
		assertEquals(View.GONE, activity.findViewById(R.id.bSendFeedback).getVisibility());

		// Opened again, the screen still holds back the Send button for the rest of the wait.
		activity.onBackPressed();
		Ui.idle();
		Ui.menu(activity, "Send Feedback");
		String screen = Ui.screen(activity);
		// Either reading passes because a minute may tick over between sending and reopening,
		// which gives 3 hours 59 instead of 4 hours 0.
		assertTrue(screen, screen.matches("(?s).*Please Wait Another (3 hours and 59|4 hours and 0) minutes to send.*"));
		assertEquals(View.GONE, activity.findViewById(R.id.bSendFeedback).getVisibility());
	}
}
