package com.example.administrator.sschc;

/**
 * The home page: the same in-app WebView as OfficalMainActivity, under its own label.
 */
public class AgentWebActivity extends OfficalMainActivity {
}
