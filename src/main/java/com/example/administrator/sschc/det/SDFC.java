/*
 * Shows the det_sdfc layout as a screen. Binding with ButterKnife after the layout is set routes
 * taps on ic_finish to onViewClicked, which finishes the activity.
 */
package com.example.administrator.sschc.det;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.sschc.R;

public class SDFC extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.det_sdfc);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ic_finish)
    public void onViewClicked() {
        finish();
    }
}
