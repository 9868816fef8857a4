/*
 * Builds the home screen: a user header, three to-do count tiles, and two four-column grids of
 * feature menus, each item of which opens a screen. initView binds views and tile click targets,
 * and initData then wires the grids, a pull-to-refresh, and a shared view-model signal, all of
 * which call getHomeIndex. getHomeIndex fetches the index data, fills the counts, writes the admin
 * flag and organization id to SharedPreferences, and passes the permission list to adapterMenu.
 * adapterMenu splits that list between the manage and task grids. onResume refreshes the name,
 * organization and avatar from values stored in SharedPreferences.
 */
package com.dl.equipment.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.bumptech.glide.Glide;
import com.dl.equipment.R;
import com.dl.equipment.activity.DepartmentManageActivity;
import com.dl.equipment.activity.EquipmentInspectionTaskListActivity;
import com.dl.equipment.activity.EquipmentListActivity;
import com.dl.equipment.activity.EquipmentMaintainTaskListActivity;
import com.dl.equipment.activity.EquipmentSpotCheckTaskListActivity;
import com.dl.equipment.activity.EquipmentTypeActivity;
import com.dl.equipment.activity.ExportEquipmentTagActivity;
import com.dl.equipment.activity.InspectionItemListActivity;
import com.dl.equipment.activity.InspectionPlanListActivity;
import com.dl.equipment.activity.InspectionProjectListActivity;
import com.dl.equipment.activity.LocationManageActivity;
import com.dl.equipment.activity.RepairTaskListActivity;
import com.dl.equipment.activity.VIPPackageActivity;
import com.dl.equipment.adapter.HomeMenuAdapter;
import com.dl.equipment.base.BaseFragment;
import com.dl.equipment.bean.HomeIndexBean;
import com.dl.equipment.bean.HomeIndexPermissionBean;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.GetHomeIndexApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.viewmodel.MainViewModel;
import com.dl.equipment.widget.DrawableTextView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomeFragment extends BaseFragment {
    /**
     * Obtained from the host activity's ViewModelProvider, so it is the same instance other
     * components of that activity get and can use to trigger a reload here.
     */
    private MainViewModel mainViewModel;
    private RoundedImageView rivPortrait;
    private TextView tvUserName;
    private TextView tvUserIdentity;
    private TextView tvUserBusiness;
    /**
     * Each tile has a container that handles clicks, a count text filled by getHomeIndex, a title
     * and an icon; only the container and the count are used after binding.
     */
    private ShapeConstraintLayout slMaintain;
    private TextView tvMaintainCount;
    private TextView tvMaintainTitle;
    private ShapeConstraintLayout slAccept;
    private TextView tvAcceptCount;
    private TextView tvAcceptTitle;
    private ShapeConstraintLayout slConfirm;
    private TextView tvConfirmCount;
    private TextView tvConfirmTitle;
    private ImageView ivAcceptCount;
    private ImageView ivMaintainCount;
    private ImageView ivConfirmCount;
    /**
     * Pull-to-refresh wrapper; its spinner is stopped in getHomeIndex's onEnd whichever way the
     * request finishes.
     */
    private SmartRefreshLayout srlHomeMenu;
    private RecyclerView rvManageMenu;
    private RecyclerView rvTaskMenu;
    /**
     * Two adapters of the same type; adapterMenu decides which menu codes each holds, and each
     * click listener reads back from its own adapter's list.
     */
    private HomeMenuAdapter manageMenuAdapter;
    private HomeMenuAdapter taskMenuAdapter;
    private TextView tvUserIsVip;
    private DrawableTextView tvOpenVip;

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init() {
        super.init();
        // Scoping to getActivity() rather than to this fragment is what lets the indexRefresh
        // signal cross between screens of the activity.
        mainViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);
    }

    @Override
    public void initView() {
        // Every view field used later is assigned here, so initData, onResume and the request
        // callbacks depend on this having run first.
        rivPortrait = (RoundedImageView) findViewById(R.id.riv_portrait);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvUserIdentity = (TextView) findViewById(R.id.tv_user_identity);
        tvUserBusiness = (TextView) findViewById(R.id.tv_user_business);

        slMaintain = (ShapeConstraintLayout) findViewById(R.id.sl_maintain);
        ivMaintainCount = (ImageView) findViewById(R.id.iv_maintain_count);
        tvMaintainCount = (TextView) findViewById(R.id.tv_maintain_count);
        tvMaintainTitle = (TextView) findViewById(R.id.tv_maintain_title);

        slAccept = (ShapeConstraintLayout) findViewById(R.id.sl_accept);
        ivAcceptCount = (ImageView) findViewById(R.id.iv_accept_count);
        tvAcceptCount = (TextView) findViewById(R.id.tv_accept_count);
        tvAcceptTitle = (TextView) findViewById(R.id.tv_accept_title);

        slConfirm = (ShapeConstraintLayout) findViewById(R.id.sl_confirm);
        ivConfirmCount = (ImageView) findViewById(R.id.iv_confirm_count);
        tvConfirmCount = (TextView) findViewById(R.id.tv_confirm_count);
        tvConfirmTitle = (TextView) findViewById(R.id.tv_confirm_title);

        rvManageMenu = (RecyclerView) findViewById(R.id.rv_manage_menu);
        rvTaskMenu = (RecyclerView) findViewById(R.id.rv_task_menu);
        srlHomeMenu = (SmartRefreshLayout) findViewById(R.id.srl_home_menu);
        tvUserIsVip = (TextView) findViewById(R.id.tv_user_is_vip);
        tvOpenVip = (DrawableTextView) findViewById(R.id.tv_open_vip);

        // The accept tile and the confirm tile below open the same list activity; the confirm tile
        // differs only by adding an "index" extra of 2.
        slAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(RepairTaskListActivity.class);
            }
        });
        slConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent repairInspectionTaskListIntent = new Intent(getMContext(), RepairTaskListActivity.class);
                repairInspectionTaskListIntent.putExtra("index", 2);
                startActivity(repairInspectionTaskListIntent);
            }
        });
        // The tile titled maintain opens the spot-check task list, which matches its count, taken
        // from getCheckTaskToDoCount in getHomeIndex.
        slMaintain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(EquipmentSpotCheckTaskListActivity.class);
            }
        });
        tvOpenVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(VIPPackageActivity.class);
            }
        });
    }

    @Override
    public void initData() {
        // Adapters are created with no menus; they are filled only when getHomeIndex succeeds and
        // calls adapterMenu.
        manageMenuAdapter = new HomeMenuAdapter();
        taskMenuAdapter = new HomeMenuAdapter();
        rvManageMenu.setAdapter(manageMenuAdapter);
        // Four columns per row, so for example six manage items lay out as one full row of four
        // and a second row of two.
        rvManageMenu.setLayoutManager(new GridLayoutManager(getMContext(), 4));
        rvTaskMenu.setAdapter(taskMenuAdapter);
        rvTaskMenu.setLayoutManager(new GridLayoutManager(getMContext(), 4));

        // The clicked position indexes the adapter's current menu list, and the item's menu code,
        // not its position or label, picks the activity to open.
        manageMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                switch (manageMenuAdapter.getMenus().get(position).getMenuCode()) {
                    case "org_user":
                        ActivityUtils.startActivity(DepartmentManageActivity.class);
                        break;
                    case "org_location":
                        ActivityUtils.startActivity(LocationManageActivity.class);
                        break;
                    case "org_equ_type":
                        ActivityUtils.startActivity(EquipmentTypeActivity.class);
                        break;
                    case "org_equ":
                        ActivityUtils.startActivity(EquipmentListActivity.class);
                        break;
                    case "org_scheme":
                        ActivityUtils.startActivity(InspectionProjectListActivity.class);
                        break;
                    case "org_item":
                        ActivityUtils.startActivity(InspectionItemListActivity.class);
                        break;
                    case "org_plan":
                        ActivityUtils.startActivity(InspectionPlanListActivity.class);
                        break;
                    case "org_patrol":
                        ActivityUtils.startActivity(EquipmentInspectionTaskListActivity.class);
                        break;
                    case "org_repair":
                        ActivityUtils.startActivity(RepairTaskListActivity.class);
                        break;
                    case "org_equ_qrcode":
                        ActivityUtils.startActivity(ExportEquipmentTagActivity.class);
                        break;
                    case "org_maintenance":
                        ActivityUtils.startActivity(EquipmentMaintainTaskListActivity.class);
                        break;
                    case "org_daily":
                        ActivityUtils.startActivity(EquipmentSpotCheckTaskListActivity.class);
                        break;
                    // Any code not listed here, including ones adapterMenu puts in the manage grid
                    // through its own default case, only shows the fixed toast text.
                    default:
                        ToastUtils.show("功能开发中...");
                        break;
                }
            }
        });
        // Same code-to-activity mapping as the manage grid, applied to the task adapter's list.
        taskMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                switch (taskMenuAdapter.getMenus().get(position).getMenuCode()) {
                    case "org_user":
                        ActivityUtils.startActivity(DepartmentManageActivity.class);
                        break;
                    case "org_location":
                        ActivityUtils.startActivity(LocationManageActivity.class);
                        break;
                    case "org_equ_type":
                        ActivityUtils.startActivity(EquipmentTypeActivity.class);
                        break;
                    case "org_equ":
                        ActivityUtils.startActivity(EquipmentListActivity.class);
                        break;
                    case "org_scheme":
                        ActivityUtils.startActivity(InspectionProjectListActivity.class);
                        break;
                    case "org_item":
                        ActivityUtils.startActivity(InspectionItemListActivity.class);
                        break;
                    case "org_plan":
                        ActivityUtils.startActivity(InspectionPlanListActivity.class);
                        break;
                    case "org_patrol":
                        ActivityUtils.startActivity(EquipmentInspectionTaskListActivity.class);
                        break;
                    case "org_repair":
                        ActivityUtils.startActivity(RepairTaskListActivity.class);
                        break;
                    case "org_equ_qrcode":
                        ActivityUtils.startActivity(ExportEquipmentTagActivity.class);
                        ToastUtils.show("功能开发中...");
                        break;
                    case "org_maintenance":
                        ActivityUtils.startActivity(EquipmentMaintainTaskListActivity.class);
                        break;
                    case "org_daily":
                        ActivityUtils.startActivity(EquipmentSpotCheckTaskListActivity.class);
                        break;
                    default:
                        ToastUtils.show("功能开发中...");
                        break;
                }
            }
        });
        // A pull reloads everything from the server, including both menu grids, not only the
        // counts.
        srlHomeMenu.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getHomeIndex();
            }
        });
        // Observed with this fragment as the lifecycle owner, so reloads triggered through the
        // shared view model reach it only while it is active, and observation stops when it is
        // destroyed; the Boolean value itself is ignored.
        mainViewModel.getIndexRefresh().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                getHomeIndex();
            }
        });
        // Initial load, so counts and menus appear without waiting for a pull or a view-model
        // signal.
        getHomeIndex();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so edits to stored profile values show up on return; when isLogin
        // is false or missing, the header keeps whatever it showed before.
        if (SPStaticUtils.getBoolean("isLogin", false)) {
            tvUserName.setText(SPStaticUtils.getString("nick_name"));
            tvUserBusiness.setText(String.format("所属组织：%s", SPStaticUtils.getString("org_name")));
            // If the stored avatar URL fails to load, Glide shows the default portrait instead.
            Glide.with(getMContext()).load(SPStaticUtils.getString("avatar")).error(R.mipmap.ic_portrait_default).into(rivPortrait);
        }
    }

    /**
     * Sends a GET bound to this fragment through EasyHttp; all view updates happen in the
     * callbacks, which the library delivers after the response arrives.
     */
    private void getHomeIndex() {
        EasyHttp.get(this)
                .api(new GetHomeIndexApi())
                .request(new HttpCallback<BaseResponse<HomeIndexBean>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<HomeIndexBean> result, boolean changed) {
                        super.onSucceed(result, changed);
                        // Counts go into the tiles as plain numbers: accept gets the accept to-do
                        // count, maintain gets the check-task count, and confirm gets the
                        // repair-audit count.
                        tvAcceptCount.setText(String.valueOf(result.getData().getAcceptToDoCount()));
                        tvMaintainCount.setText(String.valueOf(result.getData().getCheckTaskToDoCount()));
                        tvConfirmCount.setText(String.valueOf(result.getData().getRepairAuditToDoCount()));
                        // Saved so other screens can read the organization id and admin flag from
                        // SharedPreferences without repeating this request.
                        SPStaticUtils.put("organization_units_id", result.getData().getOrganizationUnitsId());
                        // Only the exact value 1 counts as admin; 0 or any other value hides the
                        // identity label and stores false.
                        if (result.getData().getIsAdmin() == 1) {
                            tvUserIdentity.setVisibility(View.VISIBLE);
                            SPStaticUtils.put("is_org_admin", true);
                        } else {
                            tvUserIdentity.setVisibility(View.GONE);
                            SPStaticUtils.put("is_org_admin", false);
                        }
                        // The VIP label comes from the stored vip_usable_days, not from this
                        // response; a missing value defaults to 0 and reads as a normal user.
                        if (SPStaticUtils.getInt("vip_usable_days", 0) > 0) {
                            tvUserIsVip.setText("VIP用户");
                        } else {
                            tvUserIsVip.setText("普通用户");
                        }
                        // A pending org-user audit count above 0 flags the manage grid as unread,
                        // and 0 clears it; the null checks skip this when the adapters have not
                        // been created.
                        if (result.getData().getAudit_org_user_to_do_count() > 0) {
                            if (manageMenuAdapter != null) {
                                manageMenuAdapter.setHasUnRead(true);
                            }
                        } else {
                            if (manageMenuAdapter != null) {
                                manageMenuAdapter.setHasUnRead(false);
                            }
                        }
                        // Replaces both grids on every successful load, so a permission removed on
                        // the server disappears after the next refresh.
                        adapterMenu(result.getData().getPermission_list());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // onEnd runs after success or failure, so the refresh spinner stops even
                        // when the request fails; calling it when no pull is in progress, as on
                        // the first load, happens as well.
                        srlHomeMenu.finishRefresh();
                    }
                });
    }

    /**
     * Splits the permission list in one pass and keeps the server's order within each grid; for
     * codes [org_user, org_repair, org_new], manage gets [org_user, org_new] and task gets
     * [org_repair].
     */
    private void adapterMenu(List<HomeIndexPermissionBean> menuList) {
        List<HomeIndexPermissionBean> manageMenuList = new ArrayList<>();
        List<HomeIndexPermissionBean> taskMenuList = new ArrayList<>();
        for (HomeIndexPermissionBean menu : menuList) {
            switch (menu.getMenuCode()) {
                case "org_user":
                case "org_location":
                case "org_equ_type":
                case "org_equ":
                case "org_scheme":
                case "org_item":
                case "org_plan":
                case "org_equ_qrcode":
                    manageMenuList.add(menu);
                    break;
                case "org_patrol":
                case "org_repair":
                case "org_maintenance":
                case "org_daily":
                    taskMenuList.add(menu);
                    break;
                // Unknown codes go to the manage grid rather than being dropped, so new
                // permissions still appear there and fall into that grid's default click case.
                default:
                    manageMenuList.add(menu);
                    break;
            }
        }
        // Each adapter receives a newly built list on each call, so items from a previous load are
        // not carried over.
        if (manageMenuAdapter != null) {
            manageMenuAdapter.setMenus(manageMenuList);
        }
        if (taskMenuAdapter != null) {
            taskMenuAdapter.setMenus(taskMenuList);
        }
    }
}
