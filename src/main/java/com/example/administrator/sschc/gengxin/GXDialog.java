/*
 * Shows the update dialog. A tap on its button starts a download of the url kept in its arguments
 * and passes the XHJgenxin view to DownLoad. getInstance takes the url from
 * StartActivity.downLoadUrl at the moment it runs, and the url may be replaced in the same bundle
 * before show, as UpdateManager does.
 */
package com.example.administrator.sschc.gengxin;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.sschc.R;
import com.example.administrator.sschc.net.DownLoad;
import com.example.administrator.sschc.start.StartActivity;
import com.example.administrator.sschc.ui.ButtonView;
import com.example.administrator.sschc.ui.XHJgenxin;

/**
 * The update dialog: a tap on its button downloads the update url ("url" argument) and shows
 * the progress.
 */
public class GXDialog extends DialogFragment {
    @BindView(R.id.buttonview)
    ButtonView buttonView;
    @BindView(R.id.xhj)
    XHJgenxin xhj;

    /**
     * A dialog for the update url that the start config gave, if any.
     */
    public static GXDialog getInstance() {
        GXDialog gxDialog = new GXDialog();
        Bundle args = new Bundle();
        // Read at call time, so a url set later does not reach this dialog; the value may be null.
        args.putString("url", StartActivity.downLoadUrl);
        gxDialog.setArguments(args);
        return gxDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gxdialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.buttonview)
    public void onViewClicked() {
        String url = getArguments().getString("url");
        // With no url there is only a toast: no download starts and the button keeps its shape.
        if (url == null) {
            Toast.makeText(getActivity(), R.string.no_update, Toast.LENGTH_SHORT).show();
            return;
        }
        buttonView.set_rect_to_angle_animation();
        new DownLoad(getActivity(), url, xhj).startDownLoad();
    }
}
