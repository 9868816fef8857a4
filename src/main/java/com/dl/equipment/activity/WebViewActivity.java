package com.dl.equipment.activity;

/**
 * Web page screen for the agreements and the contact page. It takes the same "url" and "title"
 * extras as BrowserActivity and works the same way.
 */
public class WebViewActivity extends BrowserActivity {
}
