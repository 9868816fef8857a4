/*
 * Screen for creating, editing and deleting a spare-part claim bill. New bills are always sent
 * with type 5 and use type 3. When started with a bill id, it loads that bill's details into
 * editAndBeanApi and fills the form; without an id, it builds up wmsBillOutInCreateApi instead.
 * Pickers write dates, claim type and warehouse straight into whichever request objects exist,
 * while text fields and the give-back choice are copied only when Save is pressed. Warehouse and
 * material choices come back from separate selection screens through BusUtils tags, and every
 * successful save or delete posts "wms_bill_in_refresh" and closes the screen.
 */
package com.dl.equipment.activity.sparepart.wmsbilloutin;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dl.equipment.R;
import com.dl.equipment.activity.sparepart.MaterialSelectActivity;
import com.dl.equipment.activity.sparepart.WarehouseSelectActivity;
import com.dl.equipment.adapter.WMSItemAdapter;
import com.dl.equipment.base.BaseActivity;
import com.dl.equipment.bean.WarehouseListBean;
import com.dl.equipment.bean.WarehouseWmsMaterialListBean;
import com.dl.equipment.dialog.ConfirmDialog;
import com.dl.equipment.http.BaseResponse;
import com.dl.equipment.http.api.WMSBillOutInCreateApi;
import com.dl.equipment.http.api.WMSBillOutInDetailsApi;
import com.dl.equipment.http.api.WMSBillOutInEditAndBeanApi;
import com.dl.equipment.http.api.WmsBillOutInDeleteApi;
import com.dl.equipment.utils.OnItemClickListener;
import com.dl.equipment.widget.ClearEditText;
import com.dl.equipment.widget.SettingBar;
import com.dl.equipment.widget.WMSBillMaterialItemEditDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.lxj.xpopupext.popup.TimePickerPopup;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * The mode is decided in two places: wmsBillOutInId decides whether delete is offered and details
 * are loaded, while a non-null editAndBeanApi decides whether Save edits or creates.
 */
public class ClaimCreateActivity extends BaseActivity {

    private SettingBar sbClaimTime;
    private SettingBar sbClaimNo;
    private ClearEditText etClaimNo;
    private SettingBar sbClaimType;
    private SettingBar sbClaimWarehouse;
    private SettingBar sbClaimCompany;
    private ClearEditText etClaimCompany;
    private SettingBar sbClaimApplyUser;
    private ClearEditText etClaimApplyUser;
    private SettingBar sbClaimBizNo;
    private ClearEditText etClaimBizNo;
    private SettingBar sbClaimGiveBack;
    private AppCompatRadioButton rbOk;
    private AppCompatRadioButton rbNo;
    private SettingBar sbClaimBackTime;
    private SettingBar sbClaimRemark;
    private ClearEditText etClaimRemark;
    private TextView tvCountsTitle;
    private ImageView ivAddProduct;
    private SwipeRecyclerView rvSaleProducts;
    private Button btnSave;
    private Button btnDelete;
    private RadioGroup llResult;

    /**
     * Request for a new bill, created up front so the pick handlers can always write to it, even
     * in edit mode; the remaining fields are filled in createWMSBillOutIn just before sending.
     */
    private WMSBillOutInCreateApi wmsBillOutInCreateApi = new WMSBillOutInCreateApi();
    /**
     * Stays null until the details request succeeds. It then serves both as the loaded bill and as
     * the edit request, and its being non-null is what sends Save to editWMSBillOutIn.
     */
    private WMSBillOutInEditAndBeanApi editAndBeanApi;
    private WMSItemAdapter wmsItemAdapter;
    /**
     * Working item list; checkMaterial replaces it with a deduplicated copy and hands that copy to
     * the adapter and to every request that exists.
     */
    private List<WMSBillOutInCreateApi.SparePartBillOutInItemList> sparePartBillOutInItemLists = new ArrayList<>();

    /**
     * Bill id taken from the intent; null or empty means create mode, otherwise the delete button
     * is shown and the details are loaded.
     */
    private String wmsBillOutInId;
    /**
     * Index of the last claim type picked from the bottom list, passed back to the list as its
     * checked position; -1 marks no earlier pick.
     */
    private int selectPos = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_claim_create;
    }

    @Override
    protected void init() {
        super.init();
        // initView and initData both test this id to choose between create and edit mode.
        wmsBillOutInId = getIntent().getStringExtra("wmsBillOutInId");
    }

    @Override
    protected void initView() {
        setTitle("添加领用单");
        sbClaimTime = findViewById(R.id.sb_claim_time);
        sbClaimNo = findViewById(R.id.sb_claim_no);
        etClaimNo = findViewById(R.id.et_claim_no);
        sbClaimType = findViewById(R.id.sb_claim_type);
        sbClaimWarehouse = findViewById(R.id.sb_claim_warehouse);
        sbClaimCompany = findViewById(R.id.sb_claim_company);
        etClaimCompany = findViewById(R.id.et_claim_company);
        sbClaimApplyUser = findViewById(R.id.sb_claim_apply_user);
        etClaimApplyUser = findViewById(R.id.et_claim_apply_user);
        sbClaimBizNo = findViewById(R.id.sb_claim_biz_no);
        etClaimBizNo = findViewById(R.id.et_claim_biz_no);
        sbClaimGiveBack = findViewById(R.id.sb_claim_give_back);
        llResult = findViewById(R.id.ll_result);
        rbOk = findViewById(R.id.rb_ok);
        rbNo = findViewById(R.id.rb_no);
        sbClaimBackTime = findViewById(R.id.sb_claim_back_time);
        sbClaimRemark = findViewById(R.id.sb_claim_remark);
        etClaimRemark = findViewById(R.id.et_claim_remark);
        tvCountsTitle = findViewById(R.id.tv_counts_title);
        ivAddProduct = findViewById(R.id.iv_add_product);
        rvSaleProducts = findViewById(R.id.rv_sale_products);
        btnSave = findViewById(R.id.btn_save);
        btnDelete = findViewById(R.id.btn_delete);

        // Red asterisks mark the two fields that both save methods refuse to send without, claim
        // type and warehouse.
        SpanUtils.with(sbClaimType.getLeftView()).append("领用类型 ").append("*").setForegroundColor(Color.RED).create();
        SpanUtils.with(sbClaimWarehouse.getLeftView()).append("仓库 ").append("*").setForegroundColor(Color.RED).create();

        sbClaimTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmed date is kept as yyyy-MM-dd text on screen and in the create
                // request; the edit request is also updated, but only once details have loaded.
                new XPopup.Builder(getActivityContext())
                        .asCustom(new TimePickerPopup(getActivityContext())
                                .setTimePickerListener(new TimePickerListener() {
                                    @Override
                                    public void onTimeConfirm(Date date, View view) {
                                        // The same formatted string goes to the bar and to the
                                        // requests, so what is shown is exactly what is sent.
                                        sbClaimTime.setRightText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                                        wmsBillOutInCreateApi.setBill_date(TimeUtils.date2String(date, "yyyy-MM-dd"));
                                        if (editAndBeanApi != null) {
                                            editAndBeanApi.setBill_date(TimeUtils.date2String(date, "yyyy-MM-dd"));
                                        }
                                    }

                                    @Override
                                    public void onTimeChanged(Date date) {

                                    }
                                }))
                        .show();
            }
        });

        sbClaimBackTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The planned return date follows the same pattern as the bill date; the bar
                // holding it is visible only while the give-back yes button is checked.
                new XPopup.Builder(getActivityContext())
                        .asCustom(new TimePickerPopup(getActivityContext())
                                .setTimePickerListener(new TimePickerListener() {
                                    @Override
                                    public void onTimeConfirm(Date date, View view) {
                                        sbClaimBackTime.setRightText(TimeUtils.date2String(date, "yyyy-MM-dd"));
                                        wmsBillOutInCreateApi.setPlan_give_back_date(TimeUtils.date2String(date, "yyyy-MM-dd"));
                                        if (editAndBeanApi != null) {
                                            editAndBeanApi.setPlan_give_back_date(TimeUtils.date2String(date, "yyyy-MM-dd"));
                                        }
                                    }

                                    @Override
                                    public void onTimeChanged(Date date) {

                                    }
                                }))
                        .show();
            }
        });

        sbClaimType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // List positions 0 to 3 map to claim codes 501 to 504. For example, picking the
                // third entry (position 2) stores 503. getWMSBillOutIn maps these codes back to
                // the same labels.
                new XPopup.Builder(getActivityContext())
                        .asBottomList("选择领用类型", new String[]{"维修", "保养", "工具", "其他"},
                                null, selectPos, new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        if (position == 0) {
                                            wmsBillOutInCreateApi.setBiz_type(501);
                                            if (editAndBeanApi != null) {
                                                editAndBeanApi.setBiz_type(501);
                                            }
                                        } else if (position == 1) {
                                            wmsBillOutInCreateApi.setBiz_type(502);
                                            if (editAndBeanApi != null) {
                                                editAndBeanApi.setBiz_type(502);
                                            }
                                        } else if (position == 2) {
                                            wmsBillOutInCreateApi.setBiz_type(503);
                                            if (editAndBeanApi != null) {
                                                editAndBeanApi.setBiz_type(503);
                                            }
                                        } else {
                                            wmsBillOutInCreateApi.setBiz_type(504);
                                            if (editAndBeanApi != null) {
                                                editAndBeanApi.setBiz_type(504);
                                            }
                                        }

                                        sbClaimType.setRightText(text);

                                        // Remembered so that reopening the list marks the type
                                        // picked in this session.
                                        selectPos = position;
                                    }
                                })
                        .show();
            }
        });

        sbClaimWarehouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With details loaded in edit mode, the current warehouse id comes from the loaded
                // bill; otherwise it comes from the create request. It is passed as "id" to the
                // selector, and the choice returns through the "warehouse_select" tag handled by
                // checkWarehouse.
                if (!StringUtils.isEmpty(wmsBillOutInId) && editAndBeanApi != null) {
                    Intent intent = new Intent(getActivityContext(), WarehouseSelectActivity.class);
                    intent.putExtra("id", editAndBeanApi.getWarehouse_id());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivityContext(), WarehouseSelectActivity.class);
                    intent.putExtra("id", wmsBillOutInCreateApi.getWarehouse_id());
                    startActivity(intent);
                }
            }
        });

        ivAddProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chosen materials come back through the "material_select" tag handled by
                // checkMaterial, not as an activity result.
                Intent intent = new Intent(getActivityContext(), MaterialSelectActivity.class);
                startActivity(intent);
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit is chosen only when details have loaded. If an id was given but loading
                // failed, editAndBeanApi is still null and Save creates a new bill.
                if (editAndBeanApi != null) {
                    editWMSBillOutIn();
                } else {
                    createWMSBillOutIn();
                }
            }
        });

        // Only toggles visibility of the return date; the give-back flag itself is read from rbOk
        // at save time.
        llResult.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_ok) {
                    sbClaimBackTime.setVisibility(View.VISIBLE);
                } else {
                    sbClaimBackTime.setVisibility(View.GONE);
                }
            }
        });

        // Delete needs an existing bill, so the button is shown and wired only when an id was
        // passed.
        if (!StringUtils.isEmpty(wmsBillOutInId)) {
            btnDelete.setVisibility(View.VISIBLE);

            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteBillOutIn();
                }
            });
        }
    }

    @Override
    protected void initData() {
        wmsItemAdapter = new WMSItemAdapter();
        // Tapping an item opens the quantity dialog for that row. On confirm, both the applied and
        // the actual quantity take the dialog's quantity (entering 4 sets both to 4), and only
        // that row is redrawn.
        wmsItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                new XPopup.Builder(getActivityContext())
                        .asCustom(new WMSBillMaterialItemEditDialog(getActivityContext(),
                                wmsItemAdapter.getWmsBillOutInItemDataLists().get(position),
                                new WMSBillMaterialItemEditDialog.OnConfirmListener() {
                                    @Override
                                    public void OnConfirm(View view, WMSBillOutInCreateApi.SparePartBillOutInItemList wmsBillOutInItemDataList) {
                                        wmsItemAdapter.getWmsBillOutInItemDataLists().get(position).setApply_quantity(wmsBillOutInItemDataList.getQuantity());
                                        wmsItemAdapter.getWmsBillOutInItemDataLists().get(position).setActual_quantity(wmsBillOutInItemDataList.getQuantity());
                                        wmsItemAdapter.notifyItemChanged(position);
                                    }
                                }))
                        .show();
            }
        });

        // Each row gets one right-side swipe item labelled delete, 60 dp wide and filling the row
        // height.
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem leftCollectItem = new SwipeMenuItem(getActivityContext()).setText("删除")
                        .setTextColor(Color.WHITE)
                        .setTextSize(12)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(ConvertUtils.dp2px(60))
                        .setBackgroundColor(Color.parseColor("#FFD14444"));
                rightMenu.addMenuItem(leftCollectItem);
            }
        };

        rvSaleProducts.setSwipeMenuCreator(swipeMenuCreator);
        rvSaleProducts.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();

                // The delete entry is the only menu item, so position 0 always means delete; the
                // row is dropped from the adapter's list.
                if (menuBridge.getPosition() == 0) {
                    wmsItemAdapter.notifyItemRemoved(adapterPosition);
                    wmsItemAdapter.getWmsBillOutInItemDataLists().remove(adapterPosition);
                }
            }
        });

        // Vertical linear layout; the adapter is set before any items exist, and items arrive
        // later from the details load or from checkMaterial.
        rvSaleProducts.setAdapter(wmsItemAdapter);
        rvSaleProducts.setLayoutManager(new LinearLayoutManager(ClaimCreateActivity.this));

        // Details are loaded only after the adapter exists, because the success handler puts the
        // loaded items into it.
        if (!StringUtils.isEmpty(wmsBillOutInId)) {
            getWMSBillOutIn();
        }
    }

    /**
     * Defaults the bill date to today when none was picked, then checks warehouse before claim
     * type. biz_type 0 is the int default and means no type was chosen. A failed check shows a
     * toast and sends nothing.
     */
    private void createWMSBillOutIn() {
        if (StringUtils.isEmpty(wmsBillOutInCreateApi.getBill_date())) {
            wmsBillOutInCreateApi.setBill_date(TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")));
        }
        if (StringUtils.isEmpty(wmsBillOutInCreateApi.getWarehouse_id())) {
            ToastUtils.show("请选择仓库");
            return;
        }
        if (wmsBillOutInCreateApi.getBiz_type() == 0) {
            ToastUtils.show("请选择领用类型");
            return;
        }

        // Fixed values sent with every new claim bill. The text fields are read here at save time,
        // so an untouched field is sent as an empty string.
        wmsBillOutInCreateApi.setUse_type(3);
        wmsBillOutInCreateApi.setBill_out_in_no(etClaimNo.getEditableText().toString());
        wmsBillOutInCreateApi.setType(5);
        wmsBillOutInCreateApi.setApply_user_name(etClaimApplyUser.getEditableText().toString());
        wmsBillOutInCreateApi.setDepartment_name(etClaimCompany.getEditableText().toString());
        wmsBillOutInCreateApi.setBiz_no(etClaimBizNo.getEditableText().toString());
        // The give-back flag is 1 when the yes button is checked and 0 otherwise, including when
        // neither button is checked.
        wmsBillOutInCreateApi.setIs_give_back(rbOk.isChecked() ? 1 : 0);
        wmsBillOutInCreateApi.setDescription(etClaimRemark.getEditableText().toString());

        // On success, the refresh tag lets any subscriber reload before this screen closes;
        // failures are handled by the base callback and the screen stays open.
        EasyHttp.post(this)
                .api(wmsBillOutInCreateApi)
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);

                        BusUtils.post("wms_bill_in_refresh");

                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Validates type before warehouse against the loaded bill, which already holds the values from
     * the details request plus any later picks. Unlike create, it sets no default bill date, and
     * it leaves type, use type and the item list as loaded or as replaced by checkMaterial.
     */
    private void editWMSBillOutIn() {
        if (editAndBeanApi.getBiz_type() == 0) {
            ToastUtils.show("请选择领用类型");
            return;
        }

        if (StringUtils.isEmpty(editAndBeanApi.getWarehouse_id())) {
            ToastUtils.show("请选择仓库");
            return;
        }

        // Text fields are copied from the form at save time, overwriting the loaded values with
        // whatever is now in each field.
        editAndBeanApi.setBill_out_in_no(etClaimNo.getEditableText().toString());
        editAndBeanApi.setApply_user_name(etClaimApplyUser.getEditableText().toString());
        editAndBeanApi.setDepartment_name(etClaimCompany.getEditableText().toString());
        editAndBeanApi.setBiz_no(etClaimBizNo.getEditableText().toString());
        editAndBeanApi.setIs_give_back(rbOk.isChecked() ? 1 : 0);
        editAndBeanApi.setDescription(etClaimRemark.getEditableText().toString());

        // The whole loaded bean is posted as the edit request; success refreshes subscribers and
        // closes the screen, as in create.
        EasyHttp.post(this)
                .api(editAndBeanApi)
                .request(new HttpCallback<BaseResponse<Object>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<Object> result) {
                        super.onSucceed(result);

                        BusUtils.post("wms_bill_in_refresh");
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Asks for confirmation first; only on confirm is the delete request posted for
     * wmsBillOutInId, and cancelling leaves everything unchanged.
     */
    private void deleteBillOutIn() {
        new XPopup.Builder(this)
                .asCustom(new ConfirmDialog(this)
                        .setMessage("确定要删除吗？")
                        .setListener(new ConfirmDialog.OnListener() {
                            @Override
                            public void onConfirm(ConfirmDialog dialog) {
                                EasyHttp.post(ClaimCreateActivity.this)
                                        .api(new WmsBillOutInDeleteApi().setSpare_part_bill_out_in_id(wmsBillOutInId))
                                        .request(new HttpCallback<BaseResponse<Object>>(ClaimCreateActivity.this) {
                                            @Override
                                            public void onSucceed(BaseResponse<Object> result) {
                                                super.onSucceed(result);

                                                // Subscribers are told to reload so the deleted bill
                                                // disappears from their lists before this screen
                                                // closes.
                                                BusUtils.post("wms_bill_in_refresh");

                                                finish();
                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                                super.onFail(e);
                                            }
                                        });
                            }
                        }))
                .show();
    }

    /**
     * Loads the bill named by wmsBillOutInId. Only a successful response with data is applied;
     * otherwise the form stays empty and editAndBeanApi stays null.
     */
    private void getWMSBillOutIn() {
        EasyHttp.get(this)
                .api(new WMSBillOutInDetailsApi()
                        .setBill_out_in_id(wmsBillOutInId))
                .request(new HttpCallback<BaseResponse<WMSBillOutInEditAndBeanApi>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<WMSBillOutInEditAndBeanApi> result) {
                        if (result.getSuccess() && result.getData() != null) {
                            // From here on, every pick handler also writes into this object, and
                            // Save switches to the edit path.
                            editAndBeanApi = result.getData();

                            sbClaimTime.setRightText(editAndBeanApi.getBill_date());
                            etClaimNo.setText(editAndBeanApi.getBill_out_in_no());

                            // The loaded list becomes the working list and is shown, so later
                            // material picks are merged into it rather than replacing it.
                            if (editAndBeanApi.getSparePartBillOutInItemList() != null) {
                                sparePartBillOutInItemLists = editAndBeanApi.getSparePartBillOutInItemList();
                                wmsItemAdapter.setWmsBillOutInItemDataLists(sparePartBillOutInItemLists);
                            }

                            // Labels cover the codes 101, 102, 103, 301 and 302 as well as the
                            // claim codes 501 to 504. Any other code leaves the type text as it
                            // was.
                            if (editAndBeanApi.getBiz_type() == 101) {
                                sbClaimType.setRightText("采购入库");
                            } else if (editAndBeanApi.getBiz_type() == 102) {
                                sbClaimType.setRightText("领用归还");
                            } else if (editAndBeanApi.getBiz_type() == 103) {
                                sbClaimType.setRightText("其他入库");
                            } else if (editAndBeanApi.getBiz_type() == 301) {
                                sbClaimType.setRightText("领用出库");
                            } else if (editAndBeanApi.getBiz_type() == 302) {
                                sbClaimType.setRightText("其他出库");
                            } else if (editAndBeanApi.getBiz_type() == 501) {
                                sbClaimType.setRightText("维修");
                            } else if (editAndBeanApi.getBiz_type() == 502) {
                                sbClaimType.setRightText("保养");
                            } else if (editAndBeanApi.getBiz_type() == 503) {
                                sbClaimType.setRightText("工具");
                            } else if (editAndBeanApi.getBiz_type() == 504) {
                                sbClaimType.setRightText("其他");
                            }

                            // The warehouse name comes from the loaded bill; its id is already
                            // inside editAndBeanApi, which the warehouse button reads.
                            sbClaimWarehouse.setRightText(editAndBeanApi.getWarehouse_name());
                            etClaimCompany.setText(editAndBeanApi.getDepartment_name());
                            etClaimApplyUser.setText(editAndBeanApi.getApply_user_name());
                            etClaimBizNo.setText(editAndBeanApi.getBiz_no());
                            // Checking a radio button also fires the group listener, but the
                            // visibility is set here directly as well. The return date is filled
                            // in only when the flag is 1.
                            if (editAndBeanApi.getIs_give_back() == 1) {
                                rbOk.setChecked(true);
                                sbClaimBackTime.setVisibility(View.VISIBLE);
                                sbClaimBackTime.setRightText(editAndBeanApi.getPlan_give_back_date());
                            } else {
                                rbNo.setChecked(true);
                                sbClaimBackTime.setVisibility(View.GONE);
                            }
                            etClaimRemark.setText(editAndBeanApi.getDescription());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Receives the selector's choice on the main thread. An empty warehouse id clears the shown
     * name and both requests' ids, so a following save fails the warehouse check.
     */
    @BusUtils.Bus(tag = "warehouse_select", threadMode = BusUtils.ThreadMode.MAIN)
    public void checkWarehouse(WarehouseListBean warehouseListBean) {
        if (StringUtils.isEmpty(warehouseListBean.getWarehouseId())) {
            sbClaimWarehouse.setRightText("");
            wmsBillOutInCreateApi.setWarehouse_id("");
            if (editAndBeanApi != null) {
                editAndBeanApi.setWarehouse_id("");
            }
        } else {
            // The name goes to the screen and the id to the create request, and also to the edit
            // request when details have loaded.
            sbClaimWarehouse.setRightText(warehouseListBean.getWarehouseName());
            wmsBillOutInCreateApi.setWarehouse_id(warehouseListBean.getWarehouseId());
            if (editAndBeanApi != null) {
                editAndBeanApi.setWarehouse_id(warehouseListBean.getWarehouseId());
            }
        }
    }

    /**
     * Adds one item per chosen material, with quantity, applied quantity and actual quantity all
     * taken from the material's quantity, then keeps one entry per spare part id. A null or empty
     * selection adds nothing but still runs the merge below.
     */
    @BusUtils.Bus(tag = "material_select", threadMode = BusUtils.ThreadMode.MAIN)
    public void checkMaterial(List<WarehouseWmsMaterialListBean> materialListBeans) {
        if (materialListBeans != null && materialListBeans.size() != 0) {
            for (WarehouseWmsMaterialListBean materialListBean : materialListBeans) {
                WMSBillOutInCreateApi.SparePartBillOutInItemList sparePartBillOutInItemList =
                        new WMSBillOutInCreateApi.SparePartBillOutInItemList();
                sparePartBillOutInItemList.setSpare_part_id(materialListBean.getSpare_part_id());
                sparePartBillOutInItemList.setQuantity(materialListBean.getQuantity());
                sparePartBillOutInItemList.setName(materialListBean.getName());
                sparePartBillOutInItemList.setSpare_part_no(materialListBean.getSpare_part_no());
                sparePartBillOutInItemList.setActual_quantity(materialListBean.getQuantity());
                sparePartBillOutInItemList.setApply_quantity(materialListBean.getQuantity());
                sparePartBillOutInItemList.setUnit(materialListBean.getUnit());
                // The material's attachment url is carried over as the item's spare-part
                // attachment url.
                sparePartBillOutInItemList.setSparepart_attachment_url(materialListBean.getMaterial_attachment_url());

                sparePartBillOutInItemLists.add(sparePartBillOutInItemList);
            }
        }

        // Keep one entry per spare part, the later one wins
        List<WMSBillOutInCreateApi.SparePartBillOutInItemList> modifiedList = new ArrayList<>(
                sparePartBillOutInItemLists.stream()
                        .collect(Collectors.toMap(
                                WMSBillOutInCreateApi.SparePartBillOutInItemList::getSpare_part_id,
                                Function.identity(),
                                (existing, replacement) -> replacement))
                        .values()
        );

        // Example: the list holds part A with quantity 2, and a new pick adds A with 5 and B with
        // 1. The map keeps A with 5 and B with 1. Because toMap collects into a HashMap, the new
        // order follows the map's iteration, not the order of picks.
        sparePartBillOutInItemLists.clear();
        sparePartBillOutInItemLists = new ArrayList<>(modifiedList);

        // The new list is passed to the adapter, which redraws from it, and is then set on the
        // create request.
        wmsItemAdapter.setWmsBillOutInItemDataLists(sparePartBillOutInItemLists);

        wmsBillOutInCreateApi.setSparePartBillOutInItemList(sparePartBillOutInItemLists);
        // The edit request gets the same list only when details have loaded; in create mode this
        // is skipped.
        if (editAndBeanApi != null) {
            editAndBeanApi.setSparePartBillOutInItemList(sparePartBillOutInItemLists);
        }
    }

    /**
     * Registered in onStart and unregistered only in onDestroy, so the handlers still receive the
     * warehouse and material events while a selector screen covers this one.
     */
    @Override
    public void onStart() {
        super.onStart();
        BusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        // Removes this activity from the bus registry once it is destroyed, so no later event
        // reaches it.
        super.onDestroy();
        BusUtils.unregister(this);
    }
}
