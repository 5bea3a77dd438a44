package com.welvivia.guoshuoapp;

import android.app.Activity;
import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/** What each test class shares: the server stand-in for the class, the app's sounds known, and the app closed after each test. */
public abstract class AppTest {

    @BeforeClass
    public static void server() throws Exception {
        AppDriver.startServer();
    }

    @AfterClass
    public static void stop() {
        AppDriver.stopServer();
    }

    @Before
    public void sounds() throws Exception {
        AppDriver.knowSounds();
    }

    /** The screens a test left open end with it, as with the process: their timers would post into the next test. */
    @After
    public void closeApp() throws Exception {
        Instrumentation app = InstrumentationRegistry.getInstrumentation();
        for (Activity screen : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) app.callActivityOnPause(screen);
        for (Stage stage : new Stage[] {Stage.PAUSED, Stage.STARTED}) {
            for (Activity screen : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) app.callActivityOnStop(screen);
        }
        for (Stage stage : new Stage[] {Stage.STOPPED, Stage.CREATED}) {
            for (Activity screen : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) app.callActivityOnDestroy(screen);
        }
        AppDriver.closeApp();
    }
}
