/*
 * Screen for creating or editing a spare-part stock-in or stock-out bill. The "type" intent extra
 * picks the direction (1 means inbound), and the presence of a "wmsBillOutInId" extra picks create
 * or edit. It keeps two request objects: wmsBillOutInCreateApi for a new bill, and editAndBeanApi,
 * which exists only after the detail request returns data; each picker writes to both so whichever
 * one save submits is current. Warehouse and material choices come back from selection screens as
 * BusUtils events. Create, edit and delete each post "wms_bill_in_refresh" and finish on success.
 */
package com.dl.equipment.activity.sparepart.wmsbilloutin;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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
 * @describe : 出入库申请(新建、编辑)
 */
public class WMSBillOutInCreateActivity extends BaseActivity {

  private SettingBar sbOutInTime;
  private SettingBar sbOutInNo;
  private ClearEditText etOutInNo;
  private SettingBar sbOutInType;
  private SettingBar sbOutInWarehouse;
  private SettingBar sbOutInCompany;
  private TextView tvCountsTitle;
  private ImageView ivAddProduct;
  private SwipeRecyclerView rvSaleProducts;
  private Button btnSave;
  private ClearEditText etOutInCompany;
  private SettingBar sbOutInOperatorUser;
  private ClearEditText etOutInOperatorUser;
  private SettingBar sbOutInDepartment;
  private ClearEditText etOutInDepartment;
  private SettingBar sbOutInRemark;
  private ClearEditText etOutInRemark;
  private Button btnDelete;
  /**
   * Bill id from the intent; empty or absent means a new bill, otherwise the screen loads, edits
   * and may delete that bill.
   */
  private String wmsBillOutInId;

  private WMSItemAdapter wmsItemAdapter; //物料列表
  private WMSBillOutInCreateApi wmsBillOutInCreateApi = new WMSBillOutInCreateApi(); //新建提交数据
  /**
   * Working list of item rows, filled by material selection, replaced by the loaded bill's items
   * when editing, and deduplicated by spare part id on each selection.
   */
  private List<WMSBillOutInCreateApi.SparePartBillOutInItemList> sparePartBillOutInItemLists = new ArrayList<>();

  private int BillType = 1; //BillType=1为入库，其他为出库
  private String billTime; //选择日期
  /**
   * Stays null until the detail request succeeds with data; while null, save either creates a bill
   * or, when an id exists, requests the details again.
   */
  private WMSBillOutInEditAndBeanApi editAndBeanApi;

  /**
   * Position last picked in the type bottom list, passed back so the list reopens with it
   * highlighted; it stays -1 after loading an existing bill, so nothing is preselected then.
   */
  private int selectPos = -1;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_inrepertory_create;
  }

  @Override
  protected void init() {
    super.init();
    wmsBillOutInId = getIntent().getStringExtra("wmsBillOutInId");
    BillType = getIntent().getIntExtra("type", 1);
    // The create request carries the direction from the start; createWMSBillOutIn also copies it
    // into use_type.
    wmsBillOutInCreateApi.setType(BillType);
  }

  @Override
  protected void initView() {
    sbOutInTime = findViewById(R.id.sb_out_in_time);
    sbOutInNo = findViewById(R.id.sb_out_in_no);
    etOutInNo = findViewById(R.id.et_out_in_no);
    sbOutInType = findViewById(R.id.sb_out_in_type);
    sbOutInWarehouse = findViewById(R.id.sb_out_in_warehouse);
    sbOutInCompany = findViewById(R.id.sb_out_in_company);
    tvCountsTitle = findViewById(R.id.tv_counts_title);
    ivAddProduct = findViewById(R.id.iv_add_product);
    rvSaleProducts = findViewById(R.id.rv_sale_products);
    btnSave = findViewById(R.id.btn_save);
    etOutInCompany = findViewById(R.id.et_out_in_company);
    sbOutInOperatorUser = findViewById(R.id.sb_out_in_operator_user);
    etOutInOperatorUser = findViewById(R.id.et_out_in_operator_user);
    sbOutInDepartment = findViewById(R.id.sb_out_in_department);
    etOutInDepartment = findViewById(R.id.et_out_in_department);
    sbOutInRemark = findViewById(R.id.sb_out_in_remark);
    etOutInRemark = findViewById(R.id.et_out_in_remark);
    btnDelete = findViewById(R.id.btn_delete);

    // Inbound and outbound screens differ in the titles, the labels of the required type and
    // warehouse rows (marked with a red asterisk) and, for outbound, in relabelling the company
    // row as customer.
    if (BillType == 1) {
      //入库申请
      if (StringUtils.isEmpty(wmsBillOutInId)) {
        setTitle("新建入库单");
      }
      else {
        setTitle("编辑入库单");
      }
      SpanUtils.with(sbOutInType.getLeftView())
          .append("入库类型 ")
          .append("*")
          .setForegroundColor(Color.RED)
          .create();

      SpanUtils.with(sbOutInWarehouse.getLeftView())
          .append("仓库 ")
          .append("*")
          .setForegroundColor(Color.RED)
          .create();
    }
    else {
      //出库申请
      if (StringUtils.isEmpty(wmsBillOutInId)) {
        setTitle("新建出库单");
      }
      else {
        setTitle("编辑出库单");
      }
      sbOutInCompany.setLeftText("客户");
      sbOutInCompany.setRightHint("请选择客户");
      SpanUtils.with(sbOutInType.getLeftView())
          .append("出库类型 ")
          .append("*")
          .setForegroundColor(Color.RED)
          .create();

      SpanUtils.with(sbOutInWarehouse.getLeftView())
          .append("仓库 ")
          .append("*")
          .setForegroundColor(Color.RED)
          .create();

      sbOutInType.setRightHint("请选择出库类型");
    }

    //时间
    sbOutInTime.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showTimePicker();
      }
    });

    //类型
    sbOutInType.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (BillType == 1) {
          //入库申请
          new XPopup.Builder(getActivityContext()).asBottomList("选择入库类型", new String[]{"采购入库", "领用归还", "其他入库"},
              null, selectPos,
              new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                  // Inbound list positions map to biz_type codes: 0 to 101, 1 to 102, anything
                  // else to 103; e.g. picking "领用归还" (position 1) stores 102 in both request
                  // objects and shows that text on the row.
                  if (position == 0) {
                    wmsBillOutInCreateApi.setBiz_type(101);
                    if (editAndBeanApi != null) {
                      editAndBeanApi.setBiz_type(101);
                    }
                  }
                  else if (position == 1) {
                    wmsBillOutInCreateApi.setBiz_type(102);
                    if (editAndBeanApi != null) {
                      editAndBeanApi.setBiz_type(102);
                    }
                  }
                  else {
                    wmsBillOutInCreateApi.setBiz_type(103);
                    if (editAndBeanApi != null) {
                      editAndBeanApi.setBiz_type(103);
                    }
                  }
                  sbOutInType.setRightText(text);
                  selectPos = position;
                }
              })
              .show();
        }
        else {
          new XPopup.Builder(getActivityContext()).asBottomList("选择出库类型", new String[]{"领料出库", "其他出库"},
              null, selectPos,
              new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                  // Outbound has two entries: position 0 stores 301 and position 1 stores 302,
                  // again in both request objects so either save path sees the choice.
                  if (position == 0) {
                    wmsBillOutInCreateApi.setBiz_type(301);
                    if (editAndBeanApi != null) {
                      editAndBeanApi.setBiz_type(301);
                    }
                  }
                  else if (position == 1) {
                    wmsBillOutInCreateApi.setBiz_type(302);
                    if (editAndBeanApi != null) {
                      editAndBeanApi.setBiz_type(302);
                    }
                  }
                  sbOutInType.setRightText(text);
                  selectPos = position;
                }
              })
              .show();
        }
      }
    });

    //仓库选择
    sbOutInWarehouse.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The current warehouse id is passed to the selection screen; for a loaded bill it comes
        // from editAndBeanApi, otherwise from the create request. The choice returns through
        // checkWarehouse, not through an activity result.
        if (!StringUtils.isEmpty(wmsBillOutInId) && editAndBeanApi != null) {
          Intent intent = new Intent(getActivityContext(), WarehouseSelectActivity.class);
          intent.putExtra("id", editAndBeanApi.getWarehouse_id());
          startActivity(intent);
        }
        else {
          Intent intent = new Intent(getActivityContext(), WarehouseSelectActivity.class);
          intent.putExtra("id", wmsBillOutInCreateApi.getWarehouse_id());
          startActivity(intent);
        }
      }
    });

    //添加物料
    ivAddProduct.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Selected materials come back through checkMaterial via the "material_select" bus event
        // rather than an activity result.
        Intent intent = new Intent(getActivityContext(), MaterialSelectActivity.class);
        startActivity(intent);
      }
    });

    //保存
    btnSave.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Create or edit is chosen by whether the detail bean has loaded and by wmsBillOutInId.
        // If the detail request failed or returned no data, saving on an existing bill requests
        // the details again.
        if (editAndBeanApi != null) {
          editWMSBillOutIn();
        }
        else if (!StringUtils.isEmpty(wmsBillOutInId)) {
          getWMSBillOutIn();
        }
        else {
          createWMSBillOutIn();
        }
      }
    });

    //删除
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
    // The adapter is built before getWMSBillOutIn runs because the detail response hands its item
    // list to it.
    wmsItemAdapter = new WMSItemAdapter();

    //添加或编辑物料
    wmsItemAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override public void OnItemClick(View view, int position) {
        // The dialog edits a single row; on confirm its quantity is written into both the apply
        // and actual quantity of that row, and only that row is redrawn.
        new XPopup.Builder(getActivityContext()).asCustom(new WMSBillMaterialItemEditDialog(getActivityContext(),
            wmsItemAdapter.getWmsBillOutInItemDataLists().get(position),
            new WMSBillMaterialItemEditDialog.OnConfirmListener() {
              @Override public void OnConfirm(View view,
                  WMSBillOutInCreateApi.SparePartBillOutInItemList wmsBillOutInItemDataList) {
                wmsItemAdapter.getWmsBillOutInItemDataLists().get(position).setApply_quantity(wmsBillOutInItemDataList.getQuantity());
                wmsItemAdapter.getWmsBillOutInItemDataLists().get(position).setActual_quantity(wmsBillOutInItemDataList.getQuantity());
                wmsItemAdapter.notifyItemChanged(position);
              }
            })).show();
      }
    });

    // Every row gets one red "删除" item in its right swipe menu, 60dp wide and full row height.
    SwipeMenuCreator mRightMenuCreator = new SwipeMenuCreator() {
      @Override
      public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        int width = ConvertUtils.dp2px(60);
        SwipeMenuItem deleteItem = new SwipeMenuItem(getActivityContext());
        deleteItem.setText("删除");
        deleteItem.setTextColor(Color.WHITE);
        deleteItem.setTextSize(12);
        deleteItem.setHeight(height);
        deleteItem.setWidth(width);
        deleteItem.setBackgroundColor(Color.parseColor("#FFD14444"));
        rightMenu.addMenuItem(deleteItem);
      }
    };
    rvSaleProducts.setSwipeMenuCreator(mRightMenuCreator);
    rvSaleProducts.setOnItemMenuClickListener(new OnItemMenuClickListener() {
      @Override public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
        menuBridge.closeMenu();
        // Menu position 0 is the only item, the delete action; the row at the swiped adapter
        // position is removed from the adapter's list.
        if (menuBridge.getPosition() == 0) {
          wmsItemAdapter.notifyItemRemoved(adapterPosition);
          wmsItemAdapter.getWmsBillOutInItemDataLists().remove(adapterPosition);
        }
      }
    });
    rvSaleProducts.setAdapter(wmsItemAdapter);
    rvSaleProducts.setLayoutManager(new LinearLayoutManager(this));

    // For an existing bill the form is filled from the server once the adapter and swipe menu are
    // ready.
    if (!StringUtils.isEmpty(wmsBillOutInId)) {
      getWMSBillOutIn();
    }
  }

  /**
   * 创建出入库单
   */
  private void createWMSBillOutIn() {
    // When no date has been picked the bill is dated today in yyyy-MM-dd form, so a save never
    // sends an empty date.
    if (StringUtils.isEmpty(wmsBillOutInCreateApi.getBill_date())) {
      wmsBillOutInCreateApi.setBill_date(TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")));
    }

    // Validation stops at the first missing field with a toast: warehouse first, then type, where
    // a biz_type of 0 means no type was chosen.
    if (StringUtils.isEmpty(wmsBillOutInCreateApi.getWarehouse_id())) {
      ToastUtils.show("请选择仓库");
      return;
    }

    if (BillType == 1) {
      if (wmsBillOutInCreateApi.getBiz_type() == 0) {
        ToastUtils.show("请选择入库类型");
        return;
      }
    }
    else {
      if (wmsBillOutInCreateApi.getBiz_type() == 0) {
        ToastUtils.show("请选择出库类型");
        return;
      }
    }

    // Text fields are read at save time, not as they are typed. The single company field fills
    // both vendor_name and customer_name whatever the direction, and items are sent only if
    // checkMaterial has set them on this request.
    wmsBillOutInCreateApi.setUse_type(BillType);
    wmsBillOutInCreateApi.setBill_out_in_no(etOutInNo.getEditableText().toString());
    wmsBillOutInCreateApi.setOperator_user_name(etOutInOperatorUser.getEditableText().toString());
    wmsBillOutInCreateApi.setDepartment_name(etOutInDepartment.getEditableText().toString());
    wmsBillOutInCreateApi.setVendor_name(etOutInCompany.getEditableText().toString());
    wmsBillOutInCreateApi.setCustomer_name(etOutInCompany.getEditableText().toString());
    wmsBillOutInCreateApi.setDescription(etOutInRemark.getEditableText().toString());

    // On success the list screens are told to refresh through the bus and this screen closes;
    // failures are left to the base callback.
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
   * 编辑出入库单
   */
  private void editWMSBillOutIn() {
    // Called only once editAndBeanApi is non-null. Unlike create, no default date is applied, so
    // the bill keeps its loaded date unless the picker changed it.
    if (StringUtils.isEmpty(editAndBeanApi.getWarehouse_id())) {
      ToastUtils.show("请选择仓库");
      return;
    }

    if (BillType == 1) {
      if (editAndBeanApi.getBiz_type() == 0) {
        ToastUtils.show("请选择入库类型");
        return;
      }
    }
    else {
      if (editAndBeanApi.getBiz_type() == 0) {
        ToastUtils.show("请选择出库类型");
        return;
      }
    }

    // The loaded bean is sent back as the edit request, so any field not overwritten here goes
    // back as the server returned it.
    editAndBeanApi.setBill_out_in_no(etOutInNo.getEditableText().toString());
    editAndBeanApi.setBill_out_in_no(etOutInNo.getEditableText().toString());
    editAndBeanApi.setOperator_user_name(etOutInOperatorUser.getEditableText().toString());
    editAndBeanApi.setDepartment_name(etOutInDepartment.getEditableText().toString());
    editAndBeanApi.setVendor_name(etOutInCompany.getEditableText().toString());
    editAndBeanApi.setCustomer_name(etOutInCompany.getEditableText().toString());
    editAndBeanApi.setDescription(etOutInRemark.getEditableText().toString());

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
   * 删除
   */
  private void deleteBillOutIn() {
    // The delete request runs only after the user confirms, and sends wmsBillOutInId, which is
    // non-empty because the button is wired only for existing bills.
    new XPopup.Builder(this).asCustom(new ConfirmDialog(this)
        .setMessage("确定要删除吗？")
        .setListener(new ConfirmDialog.OnListener() {
          @Override
          public void onConfirm(ConfirmDialog dialog) {
            EasyHttp.post(WMSBillOutInCreateActivity.this)
                .api(new WmsBillOutInDeleteApi().
                    setSpare_part_bill_out_in_id(wmsBillOutInId))
                .request(new HttpCallback<BaseResponse<Object>>(WMSBillOutInCreateActivity.this) {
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
        }))
        .show();
  }

  /**
   * 获取出入库详情
   */
  private void getWMSBillOutIn() {
    // Fills the form from the server and sets editAndBeanApi, which switches the save button to
    // the edit path.
    EasyHttp.get(this)
            .api(new WMSBillOutInDetailsApi().
                setBill_out_in_id(wmsBillOutInId))
            .request(new HttpCallback<BaseResponse<WMSBillOutInEditAndBeanApi>>(this) {
              @Override
              public void onSucceed(BaseResponse<WMSBillOutInEditAndBeanApi> result) {
                // An unsuccessful response leaves the form empty and editAndBeanApi null, so a
                // later save requests the details again.
                if (!result.getSuccess()) {
                  return;
                }

                // A successful response without data also leaves editAndBeanApi null, with the
                // same effect as an unsuccessful one.
                if (result.getData() != null) {
                  editAndBeanApi = result.getData();

                  sbOutInTime.setRightText(editAndBeanApi.getBill_date());
                  etOutInNo.setText(editAndBeanApi.getBill_out_in_no());
                  // The company field is filled from vendor_name only, for outbound bills as well.
                  etOutInCompany.setText(editAndBeanApi.getVendor_name());
                  etOutInDepartment.setText(editAndBeanApi.getDepartment_name());
                  etOutInOperatorUser.setText(editAndBeanApi.getOperator_user_name());
                  etOutInRemark.setText(editAndBeanApi.getDescription());
                  sbOutInWarehouse.setRightText(editAndBeanApi.getWarehouse_name());

                  // The loaded items become the working list, so later material selections are
                  // appended to them and deduplicated against them.
                  if (editAndBeanApi.getSparePartBillOutInItemList() != null) {
                    sparePartBillOutInItemLists = editAndBeanApi.getSparePartBillOutInItemList();
                    wmsItemAdapter.setWmsBillOutInItemDataLists(sparePartBillOutInItemLists);
                  }

                  // The stored biz_type is turned back into a row label; besides the picker codes
                  // 101 to 103 and 301 to 302 it also labels 501 to 504, and any other code leaves
                  // the row text as it was.
                  if (editAndBeanApi.getBiz_type() == 101) {
                    sbOutInType.setRightText("采购入库");
                  }
                  else if (editAndBeanApi.getBiz_type() == 102) {
                    sbOutInType.setRightText("领用归还");
                  }
                  else if (editAndBeanApi.getBiz_type() == 103) {
                    sbOutInType.setRightText("其他入库");
                  }
                  else if (editAndBeanApi.getBiz_type() == 301) {
                    sbOutInType.setRightText("领用出库");
                  }
                  else if (editAndBeanApi.getBiz_type() == 302) {
                    sbOutInType.setRightText("其他出库");
                  }
                  else if (editAndBeanApi.getBiz_type() == 501) {
                    sbOutInType.setRightText("维修");
                  }
                  else if (editAndBeanApi.getBiz_type() == 502) {
                    sbOutInType.setRightText("保养");
                  }
                  else if (editAndBeanApi.getBiz_type() == 503) {
                    sbOutInType.setRightText("工具");
                  }
                  else if (editAndBeanApi.getBiz_type() == 504) {
                    sbOutInType.setRightText("其他");
                  }
                }
              }

              @Override
              public void onFail(Exception e) {
                super.onFail(e);
              }
            });
  }

  /**
   * 仓库选择回传
   *
   * @param warehouseListBean
   */
  @BusUtils.Bus(tag = "warehouse_select", threadMode = BusUtils.ThreadMode.MAIN)
  public void checkWarehouse(WarehouseListBean warehouseListBean) {
    // An empty warehouse id clears the row and both request objects; otherwise the name is shown
    // and the id copied into both, so either save path validates against the latest choice.
    if (StringUtils.isEmpty(warehouseListBean.getWarehouseId())) {
      sbOutInWarehouse.setRightText("");
      wmsBillOutInCreateApi.setWarehouse_id("");
      if (editAndBeanApi != null) {
        editAndBeanApi.setWarehouse_id("");
      }
    }
    else {
      sbOutInWarehouse.setRightText(warehouseListBean.getWarehouseName());
      wmsBillOutInCreateApi.setWarehouse_id(warehouseListBean.getWarehouseId());
      if (editAndBeanApi != null) {
        editAndBeanApi.setWarehouse_id(warehouseListBean.getWarehouseId());
      }
    }
  }

  /**
   * 物料选择传回
   *
   * @param materialListBeans
   */
  @BusUtils.Bus(tag = "material_select", threadMode = BusUtils.ThreadMode.MAIN)
  public void checkMaterial(List<WarehouseWmsMaterialListBean> materialListBeans) {
    // Each selected material becomes a new row whose apply and actual quantity both start at the
    // selected quantity; a null or empty selection adds nothing but still runs the deduplication
    // below.
    if (materialListBeans != null && materialListBeans.size() != 0) {
      for (WarehouseWmsMaterialListBean materialListBean : materialListBeans) {
        WMSBillOutInCreateApi.SparePartBillOutInItemList sparePartBillOutInItemList = new WMSBillOutInCreateApi.SparePartBillOutInItemList();
        sparePartBillOutInItemList.setSpare_part_id(materialListBean.getSpare_part_id());
        sparePartBillOutInItemList.setQuantity(materialListBean.getQuantity());
        sparePartBillOutInItemList.setName(materialListBean.getName());
        sparePartBillOutInItemList.setSpare_part_no(materialListBean.getSpare_part_no());
        sparePartBillOutInItemList.setActual_quantity(materialListBean.getQuantity());
        sparePartBillOutInItemList.setApply_quantity(materialListBean.getQuantity());
        sparePartBillOutInItemList.setUnit(materialListBean.getUnit());
        sparePartBillOutInItemList.setSparepart_attachment_url(materialListBean.getMaterial_attachment_url());
        sparePartBillOutInItemLists.add(sparePartBillOutInItemList);
      }
    }
    // material id去重
    List<WMSBillOutInCreateApi.SparePartBillOutInItemList> list = new ArrayList<>(sparePartBillOutInItemLists.stream()
        .collect(Collectors.toMap(WMSBillOutInCreateApi.SparePartBillOutInItemList::getSpare_part_id, Function.identity(), (key1, key2) -> key2))
        .values());
    // The deduplicated list becomes the working list and is handed to the adapter, to the create
    // request and, when a bill is loaded, to the edit request.
    sparePartBillOutInItemLists.clear();
    sparePartBillOutInItemLists = new ArrayList<>(list);
    wmsItemAdapter.setWmsBillOutInItemDataLists(sparePartBillOutInItemLists);
    wmsBillOutInCreateApi.setSparePartBillOutInItemList(sparePartBillOutInItemLists);

    if (editAndBeanApi != null) {
      editAndBeanApi.setSparePartBillOutInItemList(sparePartBillOutInItemLists);
    }
  }

  /**
   * Registration happens in onStart so results posted by the selection screens are delivered when
   * this screen comes back to the front.
   */
  @Override public void onStart() {
    super.onStart();
    BusUtils.register(this);
  }

  /**
   * Unregistering in onDestroy stops bus events from reaching this activity after it is destroyed.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    BusUtils.unregister(this);
  }

  /**
   * The chosen day is formatted as yyyy-MM-dd, shown on the time row and stored in billTime and in
   * both request objects.
   */
  public void showTimePicker() {
    new XPopup.Builder(getActivityContext()).asCustom(new TimePickerPopup(getActivityContext()).setTimePickerListener(
        new TimePickerListener() {
          @Override public void onTimeConfirm(Date date, View view) {
            sbOutInTime.setRightText(TimeUtils.date2String(date, "yyyy-MM-dd"));
            billTime = TimeUtils.date2String(date, "yyyy-MM-dd");
            wmsBillOutInCreateApi.setBill_date(billTime);
            if (editAndBeanApi != null) {
              editAndBeanApi.setBill_date(billTime);
            }
          }

          @Override public void onTimeChanged(Date date) {

          }
        }))
        .show();
  }
}
