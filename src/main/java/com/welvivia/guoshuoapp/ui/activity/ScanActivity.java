/*
 * Scans QR codes with a ZBarView camera preview. On a decoded result it opens ScanResultActivity
 * with the text under "scanResult" and closes. The layout is not set in onCreate. A Handler
 * message posted there inflates and binds the layout, then starts the camera and scanning. So
 * onStart can run while zBarView is still null.
 */
package com.welvivia.guoshuoapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.ui.base.BaseActivity;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate,Handler.Callback {

    @BindView(R.id.zbarView)
    ZBarView zBarView;
    Handler hd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hd=new Handler(this);
        // A zero-delay post puts the setup in the message queue instead of running it inside
        // onCreate.
        hd.postDelayed(new Runnable() {
            @Override
            public void run() {
                hd.sendEmptyMessage(1);
            }
        }, 0);
    }
    void initView(){
        setActionBarTitle("扫码登录");
        zBarView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // zBarView is null on the first onStart if the setup message has not run yet. On later
        // starts, such as coming back from the background, the camera restarts here.
        if (zBarView != null) {
            zBarView.startCamera();
            zBarView.startSpotAndShowRect();
        }
    }

    @Override
    protected void onStop() {
        zBarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zBarView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Intent it=new Intent(ScanActivity.this,ScanResultActivity.class);
        it.putExtra("scanResult",result);
        startActivity(it);
        finish();
    }



    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {}

    @Override
    public void onScanQRCodeOpenCameraError() {}

    @Override
    public boolean handleMessage(Message message) {
        // what == 1 is the setup message sent from onCreate.
        if(message.what==1){
            setContentView(R.layout.activity_scan);
            ButterKnife.bind(this);
            initView();
            zBarView.startCamera();
            zBarView.startSpotAndShowRect();
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
