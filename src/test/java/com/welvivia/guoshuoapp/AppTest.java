package com.welvivia.guoshuoapp;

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

    @After
    public void closeApp() throws Exception {
        AppDriver.closeApp();
    }
}
