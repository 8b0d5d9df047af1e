/*
 * Feeds a ListView from a list of strings, holding the caller's list itself rather than a copy.
 */
package com.example.administrator.sschc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.sschc.R;

import java.util.ArrayList;

/**
 * One headline a row.
 */
public class F1Adapter extends BaseAdapter {
    private final ArrayList<String> strings;

    public F1Adapter(ArrayList<String> strings) {
        this.strings = strings;
    }

    @Override
    public int getCount() {
        return strings.size();
    }

    @Override
    public Object getItem(int position) {
        return strings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is its position, so item clicks receive the same number twice.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows scrolled away come back as convertView, and inflating only when none is given
        // reuses them. The f1item root must be a TextView for the cast below to work.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.f1item, parent, false);
        }
        ((TextView) convertView).setText(strings.get(position));
        return convertView;
    }
}
