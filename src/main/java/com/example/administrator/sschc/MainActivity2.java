/*
 * Hosts one fragment at a time in main_content and swaps it on each tab tap. The top bar starts
 * HomeLeft or HomeRight, and this screen stays underneath them.
 */
package com.example.administrator.sschc;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Three tabs (games, headlines, draw table) and a top bar that opens HomeLeft and HomeRight.
 */
public class MainActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        ButterKnife.bind(this);
        // Only on a fresh start: after recreation the fragment manager restores the fragment it
        // held, and adding another would put a second one on top.
        if (savedInstanceState == null) {
            showFragment(new Fragment3());
        }
    }

    private void showFragment(Fragment fragment) {
        // replace drops whatever the container holds, and commit runs later on the main looper, so
        // the new fragment is not in place when this returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commit();
    }

    @OnClick({R.id.tab_games, R.id.tab_news, R.id.tab_draws, R.id.home_left, R.id.home_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_games:
                // Each tap builds a new instance, even for the tab already shown.
                showFragment(new Fragment3());
                break;
            case R.id.tab_news:
                showFragment(new Fragment4());
                break;
            case R.id.tab_draws:
                showFragment(new Fragment5());
                break;
            case R.id.home_left:
                startActivity(new Intent(this, HomeLeft.class));
                break;
            case R.id.home_right:
                startActivity(new Intent(this, HomeRight.class));
                break;
        }
    }
}
