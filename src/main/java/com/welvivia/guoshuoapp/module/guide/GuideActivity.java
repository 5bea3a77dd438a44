/*
 * Guide screen that sends the user either into a qualification flow or past it. initView paints
 * both titles with one vertical gradient and reads the "whereCome" extra, which onClick later
 * forwards or checks. Either button closes this screen.
 */
package com.welvivia.guoshuoapp.module.guide;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.base.BaseNewActivity;
import com.welvivia.guoshuoapp.module.MainActivity;
import com.welvivia.guoshuoapp.ui.guidelidentification.GuideIdentifiActivity;
import com.welvivia.guoshuoapp.utils.StatusBarUtil;

import qiu.niorgai.StatusBarCompat;

/**
 * 引导界面
 */
public class GuideActivity extends BaseNewActivity {

    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_2)
    TextView tv_title_2;

    /**
     * Caller tag from the launching intent, filled in by initView; a missing or empty extra
     * becomes "unverified".
     */
    private String whereCome;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.tv_get_qualification, R.id.tv_waive})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_qualification:
                // The tag goes on to GuideIdentifiActivity, so that screen sees the same origin
                // this one was opened with.
                Intent intent = new Intent(this, GuideIdentifiActivity.class);
                intent.putExtra("whereCome",whereCome);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_waive:
                // Skipping opens MainActivity only for the "register" tag; for any other tag, such
                // as the default "unverified", finishing just closes the guide.
                if (whereCome.equals("register")){
                    startActivity(new Intent(GuideActivity.this, MainActivity.class));
                }
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarUtil.setImmersiveStatusBar(this, false);
        // The gradient runs from top to bottom over tv_title's current height, and CLAMP holds the
        // end colours beyond that span. tv_title_2 shares the same shader, so its gradient is
        // measured against tv_title's height.
        LinearGradient linearGradient1 = new LinearGradient(0f, 0f, 0f, tv_title.getHeight(), new int[]{
                Color.parseColor("#FFEEE4"), Color.parseColor("#FFC1A1")}, new float[]{0f, 1f}, Shader.TileMode.CLAMP);
        tv_title.getPaint().setShader(linearGradient1);
        tv_title_2.getPaint().setShader(linearGradient1);

        whereCome = getIntent().getStringExtra("whereCome");
        if (TextUtils.isEmpty(whereCome)){
            whereCome="unverified";
        }

    }

}
