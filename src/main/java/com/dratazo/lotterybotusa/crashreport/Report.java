/*
 * Starts ACRA crash reporting when the application process starts. The annotation on this class
 * sets which report fields ACRA collects and the form URI it sends them to.
 */
package com.dratazo.lotterybotusa.crashreport;

import android.app.Application;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.annotation.ReportsCrashes;

/**
 * Application class that sets up ACRA crash reporting to the error endpoint.
 */
@ReportsCrashes(
		customReportContent={
		ReportField.APP_VERSION_NAME,
		ReportField.APP_VERSION_CODE,
		ReportField.ANDROID_VERSION,
		ReportField.BRAND,ReportField.PHONE_MODEL,
		ReportField.STACK_TRACE,
		ReportField.SHARED_PREFERENCES,
		ReportField.CRASH_CONFIGURATION,
		ReportField.TOTAL_MEM_SIZE,
		ReportField.AVAILABLE_MEM_SIZE},
		formKey="",
		formUri = "https://reports.example/lb/error.php")
public class Report extends Application {

	@Override
    public void onCreate() {
        super.onCreate();
        // ACRA.init reads the @ReportsCrashes settings from this class, so it runs right after
        // super.onCreate and before any activity is created.
        ACRA.init(this);
	}

}
