/*
 * Shows a list of simulated DataInfo rows inside a ScrollView, using MyListView with F2Adapter.
 * onCreateView inflates fragment5 and binds the views. onViewCreated binds again, builds the data
 * with initData and attaches the adapter. It then stops the list from taking focus and scrolls the
 * outer view back to the top.
 */
package com.example.administrator.sschc;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.sschc.adapter.F2Adapter;
import com.example.administrator.sschc.bean.DataInfo;
import com.example.administrator.sschc.ui.MyListView;

import java.util.ArrayList;

public class Fragment5 extends Fragment {

    /**
     * All three fields are set by ButterKnife.bind on the fragment5 view and are null until
     * onCreateView has run.
     */
    @BindView(R.id.f2lv)
    MyListView f2lv;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Recreated by initData on each onViewCreated, so it holds exactly the eight entries below.
     */
    private ArrayList<DataInfo> dataInfos;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment5, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        //模拟数据
        initData();

        // Order matters: initData must already have run so that F2Adapter gets a filled list
        // rather than null.
        F2Adapter f2Adapter = new F2Adapter(dataInfos);
        f2lv.setAdapter(f2Adapter);
        //滑动不会获得焦点
        f2lv.setFocusable(false);
        //滚动到顶部
        scrollView.scrollTo(0, 0);
    }

    private void initData() {
        dataInfos = new ArrayList<>();
        // Every value, including the numeric-looking ones, is passed as a String, so no parsing or
        // range checks happen here.
        dataInfos.add(new DataInfo("快3", "20180721", "40", "2000", "35"));
        dataInfos.add(new DataInfo("时时彩", "20180720", "119", "30000", "2"));
        dataInfos.add(new DataInfo("北京赛车", "20180723", "100", "35000", "4"));
        dataInfos.add(new DataInfo("重庆时时彩", "20180719", "99", "9999", "10"));
        dataInfos.add(new DataInfo("pk10", "20180726", "30", "7777", "18"));
        dataInfos.add(new DataInfo("pc蛋蛋", "20180725", "68", "6000", "15"));
        dataInfos.add(new DataInfo("幸运28", "20180723", "57", "50000", "3"));
        dataInfos.add(new DataInfo("分分彩", "20180710", "199", "999", "50"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
