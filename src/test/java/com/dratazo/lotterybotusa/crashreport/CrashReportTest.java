package com.dratazo.lotterybotusa.crashreport;

import static org.junit.Assert.assertTrue;

import com.dratazo.lotterybotusa.Ui;

import org.acra.ACRA;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.ResultsServer;

/** Job 18: ACRA, set up by the Application, posts a crash report to the error endpoint. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

	private ResultsServer server;

	@Before
	public void startServer() throws Exception {
		server = ResultsServer.start(80);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void crashReportReachesErrorPhp() throws Exception {
		Ui.start();
		ACRA.getErrorReporter().handleException(new IllegalStateException("crash for the report"));
		Ui.waitFor(() -> !server.received.isEmpty());
		Map<String, String> report = server.received.get(0);
		assertTrue(report.toString(), "error.php".equals(report.get("page"))
				&& report.get("STACK_TRACE").contains("IllegalStateException: crash for the report"));
	}
}
