/*
 * Lists simulated text rows in a ListView and opens LotActivity for the tapped row. onViewCreated
 * binds the views, fills strings via initData and hands the list to F1Adapter. It then attaches a
 * click listener that passes the row position as the "pos" extra.
 */
package com.example.administrator.sschc;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.sschc.adapter.F1Adapter;

import java.util.ArrayList;

public class Fragment4 extends Fragment {
    /**
     * Set by ButterKnife.bind in onViewCreated and null before that call.
     */
    @BindView(R.id.fragment1_lv)
    ListView fragment1Lv;
    /**
     * Replaced with a new list on every onViewCreated, so returning to the fragment shows the same
     * eight rows again rather than duplicates.
     */
    private ArrayList<String> strings;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment1, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // initData must run before the adapter is created, because F1Adapter receives the strings
        // reference, which would otherwise still be null on first creation.
        initData();
        F1Adapter f1Adapter = new F1Adapter(strings);
        fragment1Lv.setAdapter(f1Adapter);
        fragment1Lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(getContext(), LotActivity.class);
                // position is zero-based: tapping the first row sends pos 0, and the eighth row
                // sends pos 7.
                intent.putExtra("pos",position);
                startActivity(intent);
            }
        });
    }


    private void initData() {
        //模拟数据
        strings = new ArrayList<>();
        strings.add("最高5525万 他们这样获得双色球千万大奖！");
        strings.add("大连彩民电话投注一年半 猜中红球中奖41万");
        strings.add("“老婆奴”喜中福彩双色球大奖576万元");
        strings.add("前方传喜讯 东关大街销售厅累积奖又下一城");
        strings.add("群英会促销引全线飘红 各投注站亮出成绩单");
        strings.add("投注双色球中863万 原来他是这样中奖的");
        strings.add("南京彩民喜迎福彩“快3”游戏2亿元加奖");
        strings.add("无锡90后彩民距673万大奖只差一步之遥");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
