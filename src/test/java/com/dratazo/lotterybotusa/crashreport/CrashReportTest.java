/*
 * Starts the app so its ACRA setup runs, reports a handled exception through ACRA's error
 * reporter, and reads the result from the local test server that the Ui.Server rule provides.
 */
package com.dratazo.lotterybotusa.crashreport;

import static org.junit.Assert.assertTrue;

import com.dratazo.lotterybotusa.Ui;

import org.acra.ACRA;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** ACRA, set up by the Application, posts a crash report to the error endpoint over HTTPS. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

	@Rule
	public final Ui.Server results = new Ui.Server();

	@Test
	public void crashReportReachesErrorPhp() throws Exception {
		Ui.start();
		ACRA.getErrorReporter().handleException(new IllegalStateException("crash for the report"));
		// Ui.waitFor holds until the server has recorded a request, so get(0) below does not read
		// an empty list. Passing report.toString as the message prints the whole report on
		// failure.
		Ui.waitFor(() -> !results.server.received.isEmpty());
		Map<String, String> report = results.server.received.get(0);
		assertTrue(report.toString(), "error.php".equals(report.get("page")) && "true".equals(report.get("https"))
				&& report.get("STACK_TRACE").contains("IllegalStateException: crash for the report"));
	}
}
