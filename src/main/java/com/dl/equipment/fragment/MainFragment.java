/*
 * Hosts the home screen: a header with the signed-in user's cached name, organisation and avatar,
 * a notice line, and a pull-to-refresh three-column grid of menu entries loaded from the server
 * for the stored user_id. initView must run before initData, because initData attaches the adapter
 * to the RecyclerView that initView looks up. Tapping an entry dispatches on its module string,
 * either starting a native activity or building a web page URL with getPageUrl and opening
 * CommonWebviewActivity. Profile fields and the login check are redone on every onResume from
 * SharedPreferences, which other screens are expected to fill.
 */
package com.dl.equipment.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.dl.equipment.R;
import com.dl.equipment.activity.CommonWebviewActivity;
import com.dl.equipment.activity.config.ConfigMainActivity;
import com.dl.equipment.activity.login.LoginActivity;
import com.dl.equipment.activity.qrcode.QRCodeActivity;
import com.dl.equipment.activity.sparepart.SparePartActivity;
import com.dl.equipment.activity.task.CreateCheckTaskActivity;
import com.dl.equipment.activity.task.CreateRepairTaskActivity;
import com.dl.equipment.activity.task.DispatchingActivity;
import com.dl.equipment.activity.task.HistoryTaskListActivity;
import com.dl.equipment.activity.task.MyTaskActivity;
import com.dl.equipment.activity.task.ProcessingTaskActivity;
import com.dl.equipment.activity.task.WaitingForRateTaskListActivity;
import com.dl.equipment.adapter.MainMenuAdapter;
import com.dl.equipment.base.BaseFragment;
import com.dl.equipment.bean.MainMenuListBean;
import com.dl.equipment.http.BaseListResponse;
import com.dl.equipment.http.api.GetMainMenuListApi;
import com.dl.equipment.utils.GridItemDecoration;
import com.dl.equipment.utils.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import okhttp3.Call;

public class MainFragment extends BaseFragment {

    private TitleBar tbMain;
    private SmartRefreshLayout srlMain;
    private RoundedImageView rivPortrait;
    private TextView tvName;
    private TextView tvOrg;
    private RecyclerView rvMainMenu;
    private TextView tvTips;
    /**
     * Single source of the menu list; the click handler indexes into its list by adapter position,
     * so the list must not change between the click and the lookup.
     */
    private MainMenuAdapter mainMenuAdapter;


    @Override
    public void initView() {
        tbMain = findViewById(R.id.tb_main);
        srlMain = findViewById(R.id.srl_main);
        rivPortrait = findViewById(R.id.riv_portrait);
        tvName = findViewById(R.id.tv_name);
        tvOrg = findViewById(R.id.tv_org);
        rvMainMenu = findViewById(R.id.rv_main_menu);
        tvTips = findViewById(R.id.tv_tips);

        // Pads the title bar below the status bar and switches status bar icons to dark so they
        // stay visible on a light header.
        ImmersionBar.with(this).titleBar(tbMain).statusBarDarkFont(true).init();

        srlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull re-fetches the whole menu; the spinner is stopped in the request's onEnd,
                // not here.
                getMenuList();
            }
        });
        // Shows the cached "notice" preference, falling back to the built-in welcome text when no
        // notice has been stored.
        tvTips.setText(SPStaticUtils.getString("notice", "E维保Ver2.0全新升级,尽情体验"));
    }

    @Override
    public void initData() {
        mainMenuAdapter = new MainMenuAdapter();
        rvMainMenu.setAdapter(mainMenuAdapter);
        // Three columns, so entries fill rows left to right; position 4 is the second cell of the
        // second row.
        GridLayoutManager layoutManager = new GridLayoutManager(getMContext(), 3);
        // Draws 1-unit translucent separators between cells and omits the line under the last row.
        GridItemDecoration gridItemDecoration = new GridItemDecoration.Builder(getMContext())
                .setColor("#1d5D5B4A")
                .setHorizontalSpan(1f)
                .setVerticalSpan(1f)
                .setShowLastLine(false).build();
        rvMainMenu.addItemDecoration(gridItemDecoration);
        rvMainMenu.setLayoutManager(layoutManager);
        mainMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Resolves the tapped bean once so the web branches can pass its module and name
                // to getPageUrl and the page title.
                MainMenuListBean mainMenuListBean = mainMenuAdapter.getMainMenuListBeans().get(position);
                // Built on every tap but only used by the branches that open a web page; native
                // branches start their activity directly.
                Intent intent = new Intent(getContext(), CommonWebviewActivity.class);
                switch (mainMenuAdapter.getMainMenuListBeans().get(position).getModule()) {
                    // Any module string the app does not recognise falls through here and the tap
                    // does nothing.
                    default:
                        break;
                    case "my_checktask_list":
                        ActivityUtils.startActivity(MyTaskActivity.class);
                        break;
                    case "create_check_task":
                        ActivityUtils.startActivity(CreateCheckTaskActivity.class);
                        break;
                    case "spare_parts":
                        ActivityUtils.startActivity(SparePartActivity.class);
                        break;
                    case "receivingcenter_checktask_list":
                        // Passing an empty task type makes getPageUrl add list_type=1 and no
                        // task_biz_type.
                        intent.putExtra("urlData", getPageUrl(mainMenuListBean, ""));
                        intent.putExtra("title", mainMenuListBean.getName());
                        startActivity(intent);
                        break;
                    case "waitingrate_checktask_list":
                        ActivityUtils.startActivity(WaitingForRateTaskListActivity.class);
                        break;
                    case "inprogress_checktask_list":
                        ActivityUtils.startActivity(ProcessingTaskActivity.class);
                        break;
                    case "waitingfordispatch_checktask_list":
                        ActivityUtils.startActivity(DispatchingActivity.class);
                        break;
                    case "fault_apply":
                        ActivityUtils.startActivity(CreateRepairTaskActivity.class);
                        break;
                    case "scan":
                        ActivityUtils.startActivity(QRCodeActivity.class);
                        break;
                    case "evb_routecheck_task":
                        // Each task kind maps to a numeric task_biz_type: spot check 1, route
                        // check 3, upkeep 5, repair 7, all opened as list_type=0 pages.
                        intent.putExtra("urlData", getPageUrl(mainMenuListBean, "3"));
                        intent.putExtra("title", mainMenuListBean.getName());
                        startActivity(intent);
                        break;
                    case "evb_upkeep_task":
                        intent.putExtra("urlData", getPageUrl(mainMenuListBean, "5"));
                        intent.putExtra("title", mainMenuListBean.getName());
                        startActivity(intent);
                        break;
                    case "evb_repair_task":
                        intent.putExtra("urlData", getPageUrl(mainMenuListBean, "7"));
                        intent.putExtra("title", mainMenuListBean.getName());
                        startActivity(intent);
                        break;
                    case "evb_spotcheck_task":
                        intent.putExtra("urlData", getPageUrl(mainMenuListBean, "1"));
                        intent.putExtra("title", mainMenuListBean.getName());
                        startActivity(intent);
                        break;
                    case "history_checktask_list":
                        ActivityUtils.startActivity(HistoryTaskListActivity.class);
                        break;
                    case "org_config":
                        ActivityUtils.startActivity(ConfigMainActivity.class);
                        break;
                    case "evb_equipment":
                        // The only module whose page uses the equipment path instead of the task
                        // path inside getPageUrl.
                        intent.putExtra("urlData", getPageUrl(mainMenuListBean, ""));
                        intent.putExtra("title", mainMenuListBean.getName());
                        startActivity(intent);
                        break;
                }
            }
        });
        // First load on creation; later loads only come from pull-to-refresh.
        getMenuList();

    }

    private void getMenuList() {
        // user_id is read at request time, so a refresh after a login change queries the new user.
        EasyHttp.get(this).api(new GetMainMenuListApi().setUser_id(SPStaticUtils.getString("user_id")))
                .request(new HttpCallback<BaseListResponse<MainMenuListBean>>(this) {
                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                    }

                    @Override
                    public void onSucceed(BaseListResponse<MainMenuListBean> result) {
                        // A null data field leaves the current grid untouched instead of clearing
                        // it.
                        if (result.getData() != null) {
                            mainMenuAdapter.setMainMenuListBeans(result.getData());
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // Runs after both success and failure, so the refresh spinner always
                        // stops; calling it when no refresh is in progress is harmless to the
                        // flow.
                        srlMain.finishRefresh();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so returning from the login screen re-reads the freshly saved
        // profile; while logged out, each resume launches the login screen again.
        if (SPStaticUtils.getBoolean("isLogin")) {
            // 昵称
            tvName.setText(SPStaticUtils.getString("nick_name"));
            //所属组织
            tvOrg.setText(SPStaticUtils.getString("org_name"));
            //头像
            Glide.with(getMContext()).load(SPStaticUtils.getString("avatar")).error(R.mipmap.ic_portrait_default).into(rivPortrait);

        } else {
            ActivityUtils.startActivity(LoginActivity.class);
        }
    }

    /**
     * Assembles the web page URL as base, path, fixed platform and appid, optional tenant and
     * token, list parameters, then a timestamp. Example for evb_upkeep_task with both tenant_id T
     * and token K stored: task path, then
     * platform=webpc&appid=webpc&tenant_id=T&__requestverificationtoken=K&list_type=0&task_biz_type=5&timestamp=now.
     */
    private String getPageUrl(MainMenuListBean mainMenuListBean, String task_biz_type) {
        StringBuilder pageUrl = new StringBuilder();
        pageUrl.append("https://app.example/");
        if (mainMenuListBean.getModule().equals("evb_equipment")) {
            pageUrl.append("app/ewb_equipment/#/?");
        } else {
            pageUrl.append("app/task_implement/#/?");
        }
        pageUrl.append("platform=webpc&");
        pageUrl.append("appid=webpc&");
        // tenant_id and token are appended only when present in preferences; each appended pair
        // ends with "&" so the next parameter can follow directly.
        if (SPStaticUtils.contains("tenant_id")) {
            pageUrl.append("tenant_id=" + SPStaticUtils.getString("tenant_id"));
            pageUrl.append("&");
        }
        if (SPStaticUtils.contains("token")) {
            pageUrl.append("__requestverificationtoken=" + SPStaticUtils.getString("token"));
            pageUrl.append("&");
        }
        // Only 1, 3, 5 and 7 produce a task-specific list; any other non-empty value adds neither
        // list_type nor task_biz_type.
        if (task_biz_type.equals("1") ||
                task_biz_type.equals("3") ||
                task_biz_type.equals("5") ||
                task_biz_type.equals("7")) {
            pageUrl.append("list_type=0");
            pageUrl.append("&");
            pageUrl.append("task_biz_type=" + task_biz_type);
            pageUrl.append("&");
        } else if (task_biz_type.equals("")) {
            pageUrl.append("list_type=1");
            pageUrl.append("&");
        }
        // Always appended last with no trailing "&", so the query string ends cleanly; the current
        // milliseconds make each opened URL different.
        pageUrl.append("timestamp=" + TimeUtils.getNowMills());
        return pageUrl.toString();
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_main;
    }
}
