/*
 * Opens one headline: the index passed in the "pos" extra picks the entry of the headlines string
 * array that the bound text view shows.
 */
package com.example.administrator.sschc;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Shows the headline that Fragment4 sends as "pos".
 */
public class LotActivity extends AppCompatActivity {
    @BindView(R.id.lot_text)
    TextView lotText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lotactivity);
        ButterKnife.bind(this);
        // A missing extra gives 0, the first headline; any value passed must lie inside the bounds
        // of the headlines array.
        int pos = getIntent().getIntExtra("pos", 0);
        lotText.setText(getResources().getStringArray(R.array.headlines)[pos]);
    }
}
