package com.dl.equipment.activity;

/**
 * Feedback web page. It takes the same "url" and "title" extras as BrowserActivity and works the
 * same way.
 */
public class SuggestWebViewActivity extends BrowserActivity {
}
