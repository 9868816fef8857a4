/*
 * Sets up fragment screens: it inflates the subclass layout and keeps it with the context, then
 * runs init, initView and initData in that order. All of this happens inside onCreateView, so
 * every hook finishes before the view is returned. The status bar is made transparent through
 * ImmersionFragment's initImmersionBar hook. findViewById searches only the kept root view, and
 * the HTTP callbacks show toasts the same way the activity base does.
 */
package com.dl.equipment.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dl.equipment.http.BaseResponse;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionFragment;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;

import me.jessyan.autosize.AutoSize;

public abstract class BaseFragment extends ImmersionFragment implements OnHttpListener<Object> {

    private Context mContext;
    private View mContentView;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // AutoSize density is applied to the host activity before inflating, so the layout is
        // measured with the adapted density.
        if (getActivity() != null)
            AutoSize.autoConvertDensityOfGlobal(getActivity());

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mContentView = inflater.inflate(setLayoutResourceID(), container, false);
        mContext = getContext();
        init();
        initView();
        initData();
        return mContentView;
    }

    protected void init() {

    }

    public abstract int setLayoutResourceID();

    public abstract void initView();

    public abstract void initData();

    public View getContentView() {
        return mContentView;
    }

    public Context getMContext() {
        return mContext;
    }

    /**
     * Only works after onCreateView has set mContentView, and searches only this fragment's own
     * layout.
     */
    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    @Override
    public void onSucceed(Object result) {
        if (result instanceof BaseResponse) {
            ToastUtils.show(((BaseResponse) result).getMessage());
        }
    }

    @Override
    public void onFail(Exception e) {
        // A null message and the exact no-data message are not shown; any other failure message
        // is.
        if (e.getMessage() != null && !e.getMessage().equals("暂无数据")) {
            ToastUtils.show(e.getMessage());
        }
    }
}
