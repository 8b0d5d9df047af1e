/*
 * Fills each draw-table row from one DataInfo by writing its five text fields into the first five
 * children of the row, in a fixed order.
 */
package com.example.administrator.sschc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.sschc.R;
import com.example.administrator.sschc.bean.DataInfo;

import java.util.ArrayList;

/**
 * One draw a row, its five values side by side.
 */
public class F2Adapter extends BaseAdapter {
    private final ArrayList<DataInfo> dataInfos;

    public F2Adapter(ArrayList<DataInfo> dataInfos) {
        this.dataInfos = dataInfos;
    }

    @Override
    public int getCount() {
        return dataInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return dataInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled row is given; a reused row is simply overwritten.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.f2item, parent, false);
        }
        DataInfo info = dataInfos.get(position);
        // This order is the column order: child 0 gets the name and child 4 the winners. The
        // f2item root must be a ViewGroup with at least five TextView children, or the casts below
        // fail.
        String[] values = {info.name, info.date, info.issue, info.prize, info.winners};
        ViewGroup row = (ViewGroup) convertView;
        for (int i = 0; i < values.length; i++) {
            ((TextView) row.getChildAt(i)).setText(values[i]);
        }
        return convertView;
    }
}
