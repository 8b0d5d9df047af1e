/*
 * Settings screen with two toggle buttons, an update row and a finish view. onCreate sets the
 * layout, binds the views with ButterKnife and registers this activity as the click listener for
 * the toggles and the update row. The finish view is wired through @OnClick instead. onClick shows
 * a toast that depends on the toggle's new state, or opens GXDialog.
 */
package com.example.administrator.sschc;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.sschc.gengxin.GXDialog;

public class HomeRight extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.message)
    ToggleButton message;
    @BindView(R.id.kaijmessage)
    ToggleButton kaijmessage;
    @BindView(R.id.gengx)
    LinearLayout gengx;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homeright);
        ButterKnife.bind(this);
        message.setOnClickListener(this);
        kaijmessage.setOnClickListener(this);
        gengx.setOnClickListener(this);

    }
    @OnClick(R.id.finish)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClick(View view) {
        // Only message, kaijmessage and gengx register this listener, so these three cases cover
        // every call.
        switch (view.getId()) {
            case R.id.message:
                // ToggleButton flips its checked state before the click listener runs, so
                // isChecked() reports the state after this tap. Checked gives the receive toast,
                // and unchecked gives the cancel toast.
                if (message.isChecked()){
                    Toast.makeText(this, "接收消息", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(this, "取消接收", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.kaijmessage:
                if (kaijmessage.isChecked()){
                    Toast.makeText(this, "接收开奖消息", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(this, "取消开奖接收", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.gengx:
                //弹出自定义的更新弹窗
                GXDialog gxDialog = GXDialog.getInstance();
                gxDialog.show( getFragmentManager(),"dialog");
                break;
        }
    }
}
