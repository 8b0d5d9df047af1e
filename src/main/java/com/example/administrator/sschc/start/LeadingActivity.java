/*
 * Shows a three-page introduction pager on first launch and then hands off to StartActivity. A
 * "load" flag in the private "firstload" preferences decides the path: when set, onCreate jumps
 * straight to StartActivity; otherwise it builds the pages, attaches the adapter and listens for
 * page changes. Reaching the last page starts StartActivity, sets the flag and finishes, so later
 * launches skip the pager. initData must run before initView and initListener, because both read
 * the views list it fills.
 */
package com.example.administrator.sschc.start;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.sschc.R;
import com.example.administrator.sschc.start.adapter.LeadingAdapter;

import java.util.ArrayList;

public class LeadingActivity extends AppCompatActivity {
    @BindView(R.id.leading_vp)
    ViewPager leadingVp;

    private ArrayList<View> views;
    private LayoutInflater inflater;

    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.leadingactivity);

        ButterKnife.bind(this);

        // The editor is kept in a field so the page listener can write the flag later.
        SharedPreferences sp = getSharedPreferences("firstload", MODE_PRIVATE);
        editor = sp.edit();

        // A missing flag reads as false, so a fresh install always sees the pager.
        boolean load = sp.getBoolean("load", false);
        if (load) {
            startActivity(new Intent(LeadingActivity.this, StartActivity.class));
            finish();
        } else {
            initData();
            initView();
            initListener();
        }
    }

    private void initListener() {
        leadingVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three pages the last index is 2, so selecting the third page triggers the
                // hand-off; it fires on selection, not when the user swipes past the end.
                if (position == views.size() - 1) {
                    Log.e("判断",position+"|||||"+(views.size()-1));
                    startActivity(new Intent(LeadingActivity.this, StartActivity.class));
                    //调用保存数据的方法
                    editor.putBoolean("load", true);
                    // commit writes synchronously, so the flag is stored before finish tears the
                    // activity down.
                    editor.commit();
                    finish();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {
        views = new ArrayList<View>();
        inflater = LayoutInflater.from(this);

        // Each page inflates the same item layout with no parent; the ViewPager adapter attaches
        // it when the page is shown.
        View view1 = inflater.inflate(R.layout.leadingitem, null);
        ImageView imageView1 = view1.findViewById(R.id.leadingimg);
        views.add(view1);

        View view2 = inflater.inflate(R.layout.leadingitem, null);
        ImageView imageView2 = view2.findViewById(R.id.leadingimg);
        views.add(view2);

        View view3 = inflater.inflate(R.layout.leadingitem, null);
        ImageView imageView3 = view3.findViewById(R.id.leadingimg);
        views.add(view3);

    }

    private void initView() {
        LeadingAdapter leadingAdapter = new LeadingAdapter(views);
        leadingVp.setAdapter(leadingAdapter);
    }
}
