package com.dl.equipment.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dl.equipment.R;
import com.dl.equipment.adapter.OtherAppAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.OtherAppBean;
import com.dl.equipment.utils.OnItemClickListener;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OtherActivity extends BaseActivity {

    private RecyclerView rvOther;
    /**
     * Filled once in initData and passed to the adapter. The adapter positions are the indexes of
     * this list, which the click listener relies on.
     */
    private List<OtherAppBean> otherAppBeans = new ArrayList<>();
    private OtherAppAdapter otherAppAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other;
    }

    @Override
    protected void initView() {
        setTitle("其他作品");
        rvOther = findViewById(R.id.rv_other);
    }

    @Override
    protected void initData() {
        otherAppAdapter = new OtherAppAdapter();
        rvOther.setAdapter(otherAppAdapter);
        rvOther.setLayoutManager(new LinearLayoutManager(this));
        // Adding to, removing from or reordering this list must match the position branches below:
        // 1, 2, and everything else.
        otherAppBeans.add(new OtherAppBean(R.mipmap.ic_schedule_logo, "E排班", "工人护士商场宾馆公安-团队日历排班更专业"));
        otherAppBeans.add(new OtherAppBean(R.mipmap.ic_voice_logo, "录音转文字", "专业录音转换文字软件"));
        otherAppBeans.add(new OtherAppBean(R.mipmap.ic_photo_logo, "EasyPhoto相册整理", "重复相似照片视频截屏分类删除"));
        otherAppAdapter.setOtherAppBeans(otherAppBeans);
        otherAppAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // A position other than 1 or 2 falls to the last branch. This includes the first
                // entry and any entry added after the third.
                if (position == 1) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=" + "com.dingle.voice"));
                        // NEW_TASK starts the store page in its own task instead of on top of this
                        // activity's task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("没有可打开的应用市场");
                    }
                } else if (position == 2) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Position 2 is the third entry, the photo organiser, and maps to this
                        // package id.
                        intent.setData(Uri.parse("market://details?id=" + "com.dl.easyPhoto"));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("没有可打开的应用市场");
                    }
                } else {
                    // A single branch serves every position that is not 1 or 2, so any extra
                    // entries all open the same listing.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=" + "com.dl.equipment"));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("没有可打开的应用市场");
                    }
                }
            }
        });
    }
}
