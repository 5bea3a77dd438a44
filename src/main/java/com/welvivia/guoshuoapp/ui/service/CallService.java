package com.welvivia.guoshuoapp.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Video-call (survey call) service. The car detail screens tell it which vehicle is on screen, so
 * a call started from there is tied to that vehicle.
 */
public class CallService extends Service {
    private static int vehicleId;

    public static void setVe(int id) {
        vehicleId = id;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
