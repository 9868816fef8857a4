/*
 * A bottom popup that loads inspection schemes from GetInspectionSchemeListApi and hands the
 * tapped one to the caller. It implements StatusAction, so the result is shown through the
 * StatusLayout: content when rows arrive, the empty state when the response is unsuccessful, has
 * no rows, or fails. onCreate binds the views, wires close, adapter and row clicks, and only then
 * starts the request. Selection leaves the popup open for the listener to dismiss.
 */
package com.dl.equipment.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.adapter.InspectionProjectSelectAdapter;
import com.dl.equipment.base.action.StatusAction;
import com.dl.equipment.bean.InspectionSchemeDetailsBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.GetInspectionSchemeListApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;

public class InspectionSchemeSelectDialog extends BottomPopupView implements StatusAction {

    private StatusLayout slInspectionScheme;
    private RecyclerView rvInspectionScheme;
    private ImageView ivClose;

    private InspectionProjectSelectAdapter adapter;

    /**
     * StatusAction's showComplete and showEmpty work on the layout returned here, so it must
     * already be bound by initView before the request returns.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return slInspectionScheme;
    }

    public interface OnSelectClickListener {
        void OnSelect(BasePopupView popupView, InspectionSchemeDetailsBean planTime);
    }

    private OnSelectClickListener onSelectClickListener;

    public InspectionSchemeSelectDialog(@NonNull Context context, OnSelectClickListener onSelectClickListener) {
        super(context);
        this.onSelectClickListener = onSelectClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        adapter = new InspectionProjectSelectAdapter();
        rvInspectionScheme.setAdapter(adapter);
        rvInspectionScheme.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // With no listener, taps on rows do nothing.
                if (onSelectClickListener != null) {
                    onSelectClickListener.OnSelect(InspectionSchemeSelectDialog.this, adapter.getSchemeDetailsBeans().get(position));
                }
            }
        });
        // Started last, once the adapter and its click listener exist, so the callback can fill a
        // fully wired list.
        getInspectionScheme();
    }

    private void initView() {
        ivClose = findViewById(R.id.iv_close);
        slInspectionScheme = findViewById(R.id.sl_inspection_scheme);
        rvInspectionScheme = findViewById(R.id.rv_inspection_scheme);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_inspection_scheme_select;
    }

    private void getInspectionScheme() {
        EasyHttp.get(this)
                .api(new GetInspectionSchemeListApi())
                .request(new HttpCallback<BaseListResponse<InspectionSchemeDetailsBean>>(new OnHttpListener<BaseListResponse<InspectionSchemeDetailsBean>>() {
                    @Override
                    public void onSucceed(BaseListResponse<InspectionSchemeDetailsBean> result) {

                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                }) {
                    @Override
                    public void onSucceed(BaseListResponse<InspectionSchemeDetailsBean> result) {
                        if (result.getSuccess() && result.getData() != null && result.getData().size() != 0) {
                            // The content state is shown before the rows are set, so the list is
                            // visible as soon as it has data.
                            showComplete();
                            adapter.setSchemeDetailsBeans(result.getData());
                        } else {
                            // Covers an unsuccessful flag, null data and a zero-length list alike.
                            showEmpty();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // After the default failure handling, a failed request is shown the same
                        // way as an empty one.
                        showEmpty();
                    }
                });
    }

}
