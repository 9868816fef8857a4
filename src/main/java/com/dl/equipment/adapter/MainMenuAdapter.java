/*
 * Lays out the home menu as fixed-size square cells, each with an icon, a name and a count badge.
 * The cell size is worked out once from the app screen width when the adapter is built, and
 * onCreateViewHolder forces it onto each inflated cell. onBindViewHolder takes the name and badge
 * count from MainMenuListBean and picks the icon by matching getModule() against known module
 * keys. Cell taps go to the OnItemClickListener with the adapter position.
 */
package com.dl.equipment.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.dl.equipment.R;
import com.dl.equipment.bean.MainMenuListBean;
import com.dl.equipment.utils.OnItemClickListener;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

//首页菜单列表
public class MainMenuAdapter extends RecyclerView.Adapter {
    /**
     * Screen width minus 2, divided by 3 with integer division, so three cells fit across; for
     * example 1080 px gives 1078 / 3 = 359 px. The value is fixed at construction, so a later
     * width change, such as rotation, is not picked up by this adapter.
     */
    private final int width = (ScreenUtils.getAppScreenWidth() - 2) / 3;
    /**
     * Same formula as width, so every cell is square.
     */
    private final int height = (ScreenUtils.getAppScreenWidth() - 2) / 3;

    private OnItemClickListener onItemClickListener;
    private List<MainMenuListBean> mainMenuListBeans;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_menu, parent, false);
        // The cast holds because inflating with the RecyclerView as parent and attachToRoot false
        // gives the view the parent's LayoutParams type.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
        return new MainMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MainMenuViewHolder){
            MainMenuViewHolder viewHolder = (MainMenuViewHolder) holder;
            MainMenuListBean mainMenuBean = this.mainMenuListBeans.get(position);
            viewHolder.tvName.setText(mainMenuBean.getName());
            // QBadgeView hides the badge for 0 and draws a plain dot for negative numbers, so
            // every count of 0 or below is set as 0 and hides the badge. The else branch also
            // clears a badge left on a recycled cell.
            if (mainMenuBean.getCheckedCount() > 0){
                viewHolder.badge.setBadgeNumber(mainMenuBean.getCheckedCount());
            }else {
                viewHolder.badge.setBadgeNumber(0);
            }
            // Default icon for any module not matched below; it is the same image as
            // history_checktask_list.
            int img = R.mipmap.ic_lishi;
            // getModule() must not be null, because switching on a null String throws
            // NullPointerException. Matching is exact and case-sensitive.
            switch (mainMenuBean.getModule()){
                case "fault_apply": //故障申请
                    img = R.mipmap.ic_guzhang;
                    break;
                case "spare_parts":  //备件管理
                    img = R.mipmap.ic_menu_beijian;
                    break;
                case "evb_repair_task":  //报修
                    img = R.mipmap.ic_menu_baoxiu;
                    break;
                case "my_checktask_list":  //我的工单
                    img = R.mipmap.ic_wode_gongdan;
                    break;
                case "scan":  //扫一扫
                    img = R.mipmap.ic_menu_saoyisao;
                    break;
                case "evb_routecheck_task":  //巡检
                    img = R.mipmap.ic_menu_xunjian;
                    break;
                case "evb_upkeep_task":  //保养
                    img = R.mipmap.ic_menu_baoyang;
                    break;
                case "history_checktask_list":  //历史记录
                    img = R.mipmap.ic_lishi;
                    break;
                case "evb_equipment":  //设备管理
                    img = R.mipmap.ic_menu_shebeiguanli;
                    break;
                case "waitingrate_checktask_list":  //待评价
                    img = R.mipmap.ic_pingjia;
                    break;
                case "receivingcenter_checktask_list":  //抢单池
                    img = R.mipmap.ic_menu_qiangdanchi;
                    break;
                case "waitingfordispatch_checktask_list":  //待派单
                    img = R.mipmap.ic_daipai;
                    break;
                case "evb_spotcheck_task":  //点检
                    img = R.mipmap.ic_dianjian;
                    break;
                case "inprogress_checktask_list":  //在途
                    img = R.mipmap.ic_zaitu;
                    break;
            }
            viewHolder.ivIcon.setImageResource(img);

        }
    }

    @Override
    public int getItemCount() {
        return this.mainMenuListBeans == null ? 0 : this.mainMenuListBeans.size();
    }

    class MainMenuViewHolder extends RecyclerView.ViewHolder{

        private ImageView ivIcon;
        private TextView tvName;
        private Badge badge;

        public MainMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            // Runs after super(itemView) because initView reads the itemView field that the super
            // constructor sets.
            initView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null){
                        onItemClickListener.OnItemClick(view, getBindingAdapterPosition());
                    }
                }
            });
        }

        private void initView(View view){
            ivIcon = view.findViewById(R.id.iv_icon);
            tvName = view.findViewById(R.id.tv_name);
            // One badge per holder, attached to the tv_badge view and reused across binds.
            badge = new QBadgeView(itemView.getContext())
                    .bindTarget(view.findViewById(R.id.tv_badge));
            badge.setBadgeGravity(Gravity.TOP | Gravity.END); // 设置显示位置：右上角
            // The true flag makes QBadgeView read the offsets as dp, not pixels.
            badge.setGravityOffset( 0, -2, true); // 设置显示偏移量
        }
    }

    public List<MainMenuListBean> getMainMenuListBeans() {
        return mainMenuListBeans;
    }

    /**
     * Replaces the list and rebinds all cells, which also refreshes the badge counts.
     */
    public void setMainMenuListBeans(List<MainMenuListBean> mainMenuListBeans) {
        this.mainMenuListBeans = mainMenuListBeans;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }
}
