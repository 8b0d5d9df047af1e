/*
 * Shows the det_pl5 layout as a screen that finishes when its ic_finish view is tapped.
 */
package com.example.administrator.sschc.det;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.sschc.R;

public class PL5 extends AppCompatActivity {

    @BindView(R.id.ic_finish)
    ImageView icFinish;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.det_pl5);
        // Needs the layout already set, since it looks up ic_finish there to fill icFinish and
        // attach the click handler.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ic_finish)
    public void onViewClicked() {
        finish();
    }
}
