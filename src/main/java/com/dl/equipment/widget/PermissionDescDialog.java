/*
 * Positioned popup that shows a permission explanation: the title and content passed to the
 * constructor are held until onCreate, which writes them into the two text views of the inflated
 * layout.
 */
package com.dl.equipment.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dl.equipment.R;
import com.lxj.xpopup.core.PositionPopupView;

public class PermissionDescDialog extends PositionPopupView {
    private TextView tvDescTitle;
    private TextView tvDescContent;
    private String mTitle, mContent;

    /**
     * @param context
     * @param title   instruction title
     * @param content information
     */
    public PermissionDescDialog(@NonNull Context context, String title, String content) {
        super(context);
        mTitle = title;
        mContent = content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The views exist only after the layout is inflated, so the texts wait in fields until
        // this point.
        tvDescTitle = findViewById(R.id.tv_desc_titile);
        tvDescContent = findViewById(R.id.tv_desc_info);
        tvDescTitle.setText(mTitle);
        tvDescContent.setText(mContent);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_permission_desc;
    }
}
