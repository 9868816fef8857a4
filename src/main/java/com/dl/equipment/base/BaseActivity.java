/*
 * Sets up every activity screen: it locks portrait, wraps the subclass layout in a shared frame
 * with a title bar, then runs the setup hooks in a fixed order. onCreate inflates getLayoutId()
 * into the frame before init, initLayout, initView and initData, so each hook can already find the
 * subclass views. initLayout links the title bar's left click to back navigation and applies a
 * status bar config that is built once and cached. A touch outside a focused EditText hides the
 * soft keyboard, and the default HTTP callbacks show server messages as toasts.
 */
package com.dl.equipment.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dl.equipment.R;
import com.dl.equipment.base.action.KeyboardAction;
import com.dl.equipment.base.action.TitleBarAction;
import com.dl.equipment.http.BaseResponse;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;

public abstract class BaseActivity extends AppCompatActivity
        implements KeyboardAction, TitleBarAction, OnHttpListener<Object> {

    /**
     * Built on the first getStatusBarConfig call and reused after that.
     */
    private ImmersionBar mImmersionBar;
    protected long lastTime = 0;
    protected long TIME = 1000; // 设置时间间隔
    /**
     * Looked up in onCreate, and again in getTitleBar while it is still null.
     */
    private TitleBar mTitleBar;

    /**
     * Frame from activity_base that holds the subclass layout.
     */
    private FrameLayout flContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is requested before any content is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_base);
        flContent = findViewById(R.id.fl_content);
        mTitleBar = findViewById(R.id.tb_base);
        // With flContent as root the subclass layout is attached to the frame; this has to happen
        // before the hooks below so their view lookups find it.
        LayoutInflater.from(this).inflate(getLayoutId(), flContent);
        init();
        initLayout();
        initView();
        initData();
    }

    protected void init() {
    }

    protected void initLayout() {
        // Tap-to-hide on the content root is wired only when the subclass returns a positive
        // layout id.
        if (getLayoutId() > 0) {
            initSoftKeyboard();
        }
        if (getTitleBar() != null) {
            getTitleBar().setOnTitleBarListener(this);
        }
        // Subclasses can turn this off; when it is on, ImmersionBar is also given the title bar so
        // it can offset it for the status bar.
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init();
            if (getTitleBar() != null) {
                ImmersionBar.setTitleBar(this, getTitleBar());
            }
        }
    }

    /**
     * Returns false at the first permission that is not granted; with no arguments the loop never
     * runs and the result is true.
     */
    public boolean hasPermission(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    protected boolean isStatusBarEnabled() {
        return true;
    }

    protected boolean isStatusBarDarkFont() {
        return false;
    }

    protected void initSoftKeyboard() {
        // A tap on the window content root hides the keyboard for the focused view; hideKeyboard
        // returns early when nothing has focus.
        getContentView().setOnClickListener(view -> {
            hideKeyboard(getCurrentFocus());
        });
    }

    public ViewGroup getContentView() {
        return findViewById(Window.ID_ANDROID_CONTENT);
    }

    public ImmersionBar getStatusBarConfig() {
        if (mImmersionBar == null) {
            mImmersionBar = createStatusBarConfig();
        }
        return mImmersionBar;
    }

    /**
     * Status bar font darkness follows isStatusBarDarkFont (false by default), the navigation bar
     * is white, and auto dark mode is on with the 0.2f value passed to the library.
     */
    protected ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(this)
                .statusBarDarkFont(isStatusBarDarkFont())
                .navigationBarColor(android.R.color.white)
                .autoDarkModeEnable(true, 0.2f);
    }

    @Override
    public void setTitle(@StringRes int id) {
        // Resolves the resource and goes through the CharSequence overload, so the title bar is
        // updated too.
        setTitle(getString(id));
    }

    @Override
    public void setTitle(CharSequence title) {
        // The window title is set first, then copied to the custom title bar if one exists.
        super.setTitle(title);
        if (getTitleBar() != null) {
            getTitleBar().setTitle(title);
        }
    }

    @Override
    public TitleBar getTitleBar() {
        if (mTitleBar == null) {
            mTitleBar = findViewById(R.id.tb_base);
        }
        return mTitleBar;
    }

    public void hideTitleBar() {
        if (getTitleBar() != null) {
            getTitleBar().setVisibility(View.GONE);
        }
    }

    @Override
    public void onLeftClick(View v) {
        onBackPressed();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onSucceed(Object result) {
        // Only BaseResponse results show a toast of their message; any other result type shows
        // nothing.
        if (result instanceof BaseResponse) {
            ToastUtils.show(((BaseResponse) result).getMessage());
        }
    }

    @Override
    public void onFail(Exception e) {
        // A null message shows nothing, and a message equal to the fixed no-data text is
        // suppressed; any other message is shown.
        if (e.getMessage() != null && !e.getMessage().equals("暂无数据")) {
            ToastUtils.show(e.getMessage());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs only on ACTION_DOWN so each tap is checked once; the event still always reaches
        // super, so normal dispatch is unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideSoftInput(this);
                // Clearing focus stops the EditText from keeping its cursor once the keyboard is
                // gone.
                v.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the raw touch is outside its on-screen
     * box; a null view fails instanceof and gives false. Example: an EditText at (100,200) sized
     * 300x80 covers x 100..400 and y 200..280, so a touch at (50,250) is outside. Edges are
     * exclusive, so a touch at exactly x=100 also counts as outside.
     */
    private boolean isShouldHideKeyboard(View view, MotionEvent event) {
        if (view instanceof EditText) {
            int[] l = {0, 0};
            view.getLocationOnScreen(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + view.getHeight(),
                    right = left + view.getWidth();
            return !(event.getRawX() > left &&
                    event.getRawX() < right &&
                    event.getRawY() > top &&
                    event.getRawY() < bottom);
        }
        return false;
    }

    public Context getActivityContext() {
        return this;
    }
}
