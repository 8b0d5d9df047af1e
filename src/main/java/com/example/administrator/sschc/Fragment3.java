/*
 * Shows the fragment3 layout as a menu of eight buttons and starts a different activity for each.
 * onCreateView inflates and keeps the root view, then onViewCreated binds the @OnClick handler to
 * it through ButterKnife. Each click is routed by view id to startActivity with an explicit Intent
 * built from getContext().
 */
package com.example.administrator.sschc;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.sschc.det.DLT;
import com.example.administrator.sschc.det.KUAISAN;
import com.example.administrator.sschc.det.PL3;
import com.example.administrator.sschc.det.PL5;
import com.example.administrator.sschc.det.RX9;
import com.example.administrator.sschc.det.SDFC;
import com.example.administrator.sschc.det.SSQ;
import com.example.administrator.sschc.det.SYXW;

public class Fragment3 extends Fragment {

    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Passing container still lets the layout's root parameters resolve.
        view = inflater.inflate(R.layout.fragment3, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding after inflation wires all eight ids in the @OnClick list to onViewClicked.
        // Before this point, taps on those views have no handler.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each id listed here is looked up as required when binding, so it must exist in the fragment3
     * layout. A click on any of them arrives with that view as the argument.
     */
    @OnClick({R.id.pailie5, R.id.pailie3, R.id.kuaisan, R.id.suangseqiu, R.id.daletou, R.id.sandifucai, R.id.renwuan9, R.id.shiyixuanwu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pailie5:
                startActivity(new Intent(getContext(), PL5.class));
                break;
            case R.id.pailie3:
                startActivity(new Intent(getContext(), PL3.class));
                break;
            case R.id.kuaisan:
                startActivity(new Intent(getContext(), KUAISAN.class));
                break;
            case R.id.suangseqiu:
                startActivity(new Intent(getContext(), SSQ.class));
                break;
            case R.id.daletou:
                startActivity(new Intent(getContext(), DLT.class));
                break;
            case R.id.sandifucai:
                startActivity(new Intent(getContext(), SDFC.class));
                break;
            case R.id.renwuan9:
                startActivity(new Intent(getContext(), RX9.class));
                break;
            case R.id.shiyixuanwu:
                startActivity(new Intent(getContext(), SYXW.class));
                break;
            default:
                break;
        }
    }
}
