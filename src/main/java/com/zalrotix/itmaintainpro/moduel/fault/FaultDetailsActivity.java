/*
 * Shows one fault work order and offers the actions allowed for its status and for the signed-in
 * user. initData reads the work order id from the launching Intent, prepares the trace client and
 * loads the saved user. Every onResume asks the presenter for the details, and the presenter
 * answers through get_FaultDetails, which fills the text views, picture grids and asset list and
 * then picks a button layout by status. The two buttons either call the presenter, whose callbacks
 * reload the details, or open another screen with the same id. Responding to a fault also starts
 * location tracing under the user's id.
 */
package com.zalrotix.itmaintainpro.moduel.fault;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.adapter.fault.FaultDetailAdapter;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.contract.fault.FaultDetailsContract;
import com.zalrotix.itmaintainpro.entity.FaultDetails;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.moduel.fault.adapter.FaultGetAssetsListAdapter;
import com.zalrotix.itmaintainpro.moduel.fault.bean.ASSETSINFOBean;
import com.zalrotix.itmaintainpro.moduel.fault.bean.FaultDetailsWhole;
import com.zalrotix.itmaintainpro.moduel.knowledge.ShowBigPicActivity;
import com.zalrotix.itmaintainpro.presenter.fault.FaultDetailsPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.widget.listview.ListViewForScrollView;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.model.LocationMode;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;

import java.util.ArrayList;
import java.util.List;

public class FaultDetailsActivity extends BaseActivity implements FaultDetailsContract.View {

    /**
     * Grid of description pictures. A tap opens the picture viewer with des_picdata.
     */
    @Bind(R.id.grid_descpic)
    GridView des_pic;
    @Bind(R.id.grid_solvepic)
    GridView solve_pic;


    @Bind(R.id.tv_fault_num)
    TextView tv_fault_num;//编号

    @Bind(R.id.tv_contacts)
    TextView tv_contacts;//发起人

    @Bind(R.id.tv_fault_level)
    TextView tv_fault_level;//优先级

    @Bind(R.id.tv_fault_subject)
    TextView tv_fault_subject;//主题

    @Bind(R.id.tv_fault_desc)
    TextView tv_fault_desc;//描述

    @Bind(R.id.tv_project_name)
    TextView tv_project_name;//项目名称

    @Bind(R.id.tv_source_from)
    TextView tv_source_from;//来源

    @Bind(R.id.tv_user_phone)
    TextView tv_user_phone;//联系电话

    @Bind(R.id.tv_user_office)
    TextView tv_user_office;//单位

    @Bind(R.id.tv_user_addr)
    TextView tv_user_addr;//地址

    @Bind(R.id.tv_server_name)
    TextView tv_server_name;//服务目录名称

    @Bind(R.id.tv_server_bigtype)
    TextView tv_server_bigtype;//服务项目大类

    @Bind(R.id.tv_server_smalltype)
    TextView tv_server_smalltype;//服务项目小类

    @Bind(R.id.tv_handle_step)
    TextView tv_handle_step;//处理步骤

    /**
     * Signed-in user loaded in initData. Its role name and id decide which buttons are shown and
     * what they do.
     */
    private LoginBean.DataBean.UserBean userBean;
    /**
     * Created in initData and used in onResume, so initData must have run before the first
     * onResume.
     */
    private FaultDetailsPresenter faultDetailsPresenter;
    /**
     * Both picture adapters are created once in initView and reused. Each load hands them a new
     * array through setPics.
     */
    private FaultDetailAdapter des_adapter;
    private FaultDetailAdapter solve_adapter;
    private FaultDetailsWhole mFaultDetailsWhole;//当前详情内容
    /**
     * The text and listeners of both buttons are rewritten on every details load by the bind
     * method for the current status.
     */
    private Button btn_left;
    private Button btn_right;
    /**
     * Both come from the launching Intent. ENGINEERID may be null; bindPendingHandle and
     * bindInProgress then show the left button to any user whose role is not "老师".
     */
    private String WORKORDER_ID, ENGINEERID;
    /**
     * Filled by splitting the comma-separated picture fields. They stay null until a load brings a
     * non-empty value.
     */
    private String[] des_picdata, solve_picdata;//图片URL
    private ListViewForScrollView lv_chosen_assets;//故障资产列表
    private FaultGetAssetsListAdapter chosenAssetsListAdapter;//已选故障资产列表适配器
    /**
     * This same list object is given to chosenAssetsListAdapter, so get_FaultDetails refills it in
     * place instead of replacing it.
     */
    private List<ASSETSINFOBean> assetList;

    private View area_handle_step, area_handle_asset;//处理步骤区域，软硬件区域

    private TextView tv_asset_unit, tv_asset_person, tv_asset_man, tv_asset_phone, tv_asset_usetype, tv_asset_mark;//软硬件选择

    private String LNG, LAT, SUBJECT;//经纬度、主题
    /**
     * These three are static, so they are shared by every instance. Opening another details screen
     * replaces them.
     */
    public static Trace mTrace; //轨迹服务
    public static LBSTraceClient mTraceClient;
    public static OnTraceListener mTraceListener;//轨迹监听

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_fault_details);
    }

    /**
     * Finds the views that are not bound by annotation, makes the asset list unfocusable and
     * creates both picture adapters before any data arrives.
     */
    @Override
    public void initView() {
        setPagTitle("故障详情");
        tv_contacts = (TextView) findViewById(R.id.tv_contacts);
        tv_project_name = (TextView) findViewById(R.id.tv_project_name);
        btn_left = (Button) findViewById(R.id.btn_left);
        btn_right = (Button) findViewById(R.id.btn_right);
        //资产领用和借用列表
        lv_chosen_assets = (ListViewForScrollView) findViewById(R.id.lv_chosen_assets);
        lv_chosen_assets.setFocusable(false);
        area_handle_step = findViewById(R.id.area_handle_step);
        area_handle_asset = findViewById(R.id.area_handle_asset);
        tv_asset_unit = (TextView) findViewById(R.id.tv_asset_unit);
        tv_asset_person = (TextView) findViewById(R.id.tv_asset_person);
        tv_asset_man = (TextView) findViewById(R.id.tv_asset_man);
        tv_asset_phone = (TextView) findViewById(R.id.tv_asset_phone);
        tv_asset_usetype = (TextView) findViewById(R.id.tv_asset_usetype);
        tv_asset_mark = (TextView) findViewById(R.id.tv_asset_mark);
        des_adapter = new FaultDetailAdapter(mContext);
        solve_adapter = new FaultDetailAdapter(mContext);
    }

    /**
     * assetList is created before the adapter that is built on it. The ids come from the Intent
     * extras, so WORKORDER_ID is null if the launcher put none. The user is read back from stored
     * data under the key "User" and cast to the user bean.
     */
    @Override
    public void initData() {
        assetList = new ArrayList<ASSETSINFOBean>();
        faultDetailsPresenter = new FaultDetailsPresenter(this);
        chosenAssetsListAdapter = new FaultGetAssetsListAdapter(mContext, assetList);
        lv_chosen_assets.setAdapter(chosenAssetsListAdapter);
        WORKORDER_ID = getIntent().getStringExtra("WORKORDER_ID");
        ENGINEERID = getIntent().getStringExtra("ENGINEERID");
        initTrack();//初始化轨迹服务
        trackListener();//获取轨迹监听器
        userBean = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
    }

    /**
     * Runs on first show and on every return to this screen. Coming back from the handle, evaluate
     * or picture screens therefore reloads the details and re-enables picture taps.
     */
    @Override
    protected void onResume() {
        super.onResume();
        is_flag = true;
        faultDetailsPresenter.get_FaultDetails(WORKORDER_ID);
    }

    @Override
    public void initListener() {

        // Dials the asset user's number directly. The call permission is only checked, not
        // requested, so without it the user sees a toast and no call is placed.
        tv_asset_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tv_asset_phone.getText()));
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    showShortToast("您没有开启拨打电话权限");
                } else {
                    mContext.startActivity(intent);
                }

            }
        });

        // is_flag lets only the first tap through until onResume resets it, so fast taps open one
        // viewer. The tapped position is passed along with the whole URL array.
        des_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (is_flag) {
                    Intent it = new Intent(mContext, ShowBigPicActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("url", des_picdata);
                    it.putExtras(bundle);
                    it.putExtra("position", position);
                    startActivity(it);
                    is_flag = false;
                }
            }
        });

        // Same behaviour as the description grid, but it passes solve_picdata.
        solve_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (is_flag) {
                    Intent it = new Intent(mContext, ShowBigPicActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("url", solve_picdata);
                    it.putExtra("position", position);
                    it.putExtras(bundle);
                    startActivity(it);
                    is_flag = false;
                }
            }
        });
    }

    /**
     * Wired to the phone field by the view binder. It applies the same permission check as the
     * asset phone listener.
     */
    @OnClick({R.id.tv_user_phone})
    public void click(View v) {
        switch (v.getId()) {

            case R.id.tv_user_phone://拨打电话
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tv_user_phone.getText()));
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    showShortToast("您没有开启拨打电话权限");
                } else {
                    mContext.startActivity(intent);
                }
                break;
        }
    }


    /**
     * Description:初始化轨迹服务
     */
    private void initTrack() {
        // Sets the high-accuracy location mode, a gather interval of 5 and a pack interval of 10.
        // Nothing is traced yet; openTrack starts the trace.
        mTraceClient = new LBSTraceClient(this);
        mTraceClient.setLocationMode(LocationMode.High_Accuracy);
        int gatherInterval = 5;
        int packInterval = 10;

        mTraceClient.setInterval(gatherInterval, packInterval);
    }


    /**
     * Description:开启轨迹服务
     */
    private void openTrack(String OrderId) {
        // Builds the trace from the service id held by FaultMainActivity with the given id as its
        // entity, then starts it with the listener built in trackListener. Gathering begins only
        // after the start callback reports status 0.
        mTrace = new Trace(FaultMainActivity.serviceId, OrderId, false);
        mTraceClient.startTrace(mTrace, mTraceListener);
    }


    /**
     * Description:轨迹服务监听器
     */
    private void trackListener() {
        // Each callback treats only status 0 as success and shows a toast; any other code is
        // ignored. The bind, push and init callbacks do nothing.
        mTraceListener = new OnTraceListener() {

            @Override
            public void onBindServiceCallback(int i, String s) {

            }

            @Override
            public void onStartTraceCallback(int i, String s) {
                // Gathering is chained here so that it starts only once the trace has started.
                if (i == 0) {
                    Toast.makeText(FaultDetailsActivity.this, "轨迹服务开启成功", Toast.LENGTH_SHORT).show();
                    mTraceClient.startGather(mTraceListener);
                }

            }

            @Override
            public void onStopTraceCallback(int i, String s) {
                if (i == 0) {
                    Toast.makeText(FaultDetailsActivity.this, "停止服务开启成功", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onStartGatherCallback(int i, String s) {
                if (i == 0) {
                    Toast.makeText(FaultDetailsActivity.this, "开始采集轨迹", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onStopGatherCallback(int i, String s) {
                if (i == 0) {
                    Toast.makeText(FaultDetailsActivity.this, "停止采集轨迹", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onPushCallback(byte b, PushMessage pushMessage) {

            }

            @Override
            public void onInitBOSCallback(int i, String s) {

            }
        };

    }

    /**
     * Description提醒分派、解决责任人
     */
    public void onRemind() {
        // The result comes back in remaindFault, which reloads the details whatever the flag is.
        faultDetailsPresenter.remaindFault(WORKORDER_ID);
    }

    /**
     * Description响应故障
     */
    public void onReponse() {
        // Used by both the respond button and the start-handling button. work_Reponse reloads the
        // details only when the request succeeded.
        faultDetailsPresenter.work_Reponse(WORKORDER_ID);
    }

    /**
     * Description:故障处理
     */
    public void onHandle() {
        // Each of the next screens receives only the work order id under the key WORKORDER_ID.
        Intent it = new Intent(mContext, FaultHandleActivity.class);
        it.putExtra("WORKORDER_ID", WORKORDER_ID);
        startActivity(it);
    }

    /**
     * Description:评价
     */
    public void onEvaluate() {
        Intent it = new Intent(mContext, FaultDoneEvaluateActivity.class);
        it.putExtra("WORKORDER_ID", WORKORDER_ID);
        startActivity(it);
    }

    /**
     * Description:查看评价
     */
    public void onLookEvaluate() {
        Intent it = new Intent(mContext, FaultLookEvaluateActivity.class);
        it.putExtra("WORKORDER_ID", WORKORDER_ID);
        startActivity(it);
    }

    /**
     * Description:查看流转
     */
    public void onLookFlowlog() {
        Intent it = new Intent(mContext, FaultLookFlowlogActivity.class);

        it.putExtra("WORKORDER_ID", WORKORDER_ID);
        startActivity(it);
    }

    /**
     * Contract callbacks from the presenter, passed on to the base activity's dialog and toast
     * helpers.
     */
    @Override
    public void showProgress() {
        showDialog();
    }

    @Override
    public void dissProgress() {
        dismissDialog();
    }

    @Override
    public void showMessage(String msg) {
        showShortToast(msg);
    }


    /**
     * Set back to true in onResume, which runs again when the picture viewer closes.
     */
    boolean is_flag = true;//防止快速点击大图,不断的加载activyty

    /**
     * Description:查看详情
     */
    @Override
    public void get_FaultDetails(FaultDetails.DataBean result) {
        // Every load overwrites all these text fields, so no value from an earlier load remains in
        // them. The picture grids, by contrast, are only ever made visible here and are never
        // hidden.
        tv_fault_num.setText(result.getWorkOrderNumber());
        tv_contacts.setText(result.getReportPeopleFault());//发起人
        tv_fault_level.setText(result.getSlaTimeLevelName());
        tv_fault_subject.setText(result.getFaultTheme());
        tv_fault_desc.setText(result.getWorkOrderDesc());
        tv_project_name.setText(result.getProjectName());
        tv_source_from.setText(result.getFaultSource());
        tv_user_phone.setText(result.getContactPhone());
        tv_user_office.setText(result.getFaultSourceUnit());
        tv_user_addr.setText(result.getAddress());
        tv_server_name.setText(result.getFaultCategoryName());
        tv_server_bigtype.setText(result.getFaultCategoryDetailName());
        tv_server_smalltype.setText(result.getFaultType());

        // Picture fields hold comma-separated URLs. For example, "a.jpg,b.jpg" gives two entries,
        // which become the grid items and the array passed to the viewer.
        if (!TextUtils.isEmpty(result.getFaultPicture())) {
            des_picdata = result.getFaultPicture().split(",");
            des_adapter.setPics(des_picdata);
            des_pic.setAdapter(des_adapter);
            des_pic.setVisibility(View.VISIBLE);
        }

        // The handling-step area is shown only when a result description exists and hidden
        // otherwise, so a later load can hide it again.
        if (!TextUtils.isEmpty(result.getResultsDesc())) {
            area_handle_step.setVisibility(View.VISIBLE);
            tv_handle_step.setText(result.getResultsDesc());
        } else {
            area_handle_step.setVisibility(View.GONE);
        }

        if (result.getFaultPicture() != null && !result.getFaultPicture().equals("")) {
            des_picdata = result.getFaultPicture().split(",");
            des_adapter.setPics(des_picdata);
            des_pic.setAdapter(des_adapter);
            des_pic.setVisibility(View.VISIBLE);
        }
        if (result.getFaultHandlePicture() != null && !result.getFaultHandlePicture().equals("")) {
            solve_picdata = result.getFaultHandlePicture().split(",");
            solve_adapter.setPics(solve_picdata);
            solve_pic.setAdapter(solve_adapter);
            solve_pic.setVisibility(View.VISIBLE);
        }

        // The asset area appears only when the order lists assets. A null or empty list hides it.
        if (result.getList() != null && result.getList().size() > 0) {
            area_handle_asset.setVisibility(View.VISIBLE);
            tv_asset_unit.setText(result.getUseunit());//单位
            tv_asset_person.setText(result.getBorrower());
            tv_asset_man.setText(result.getUsepeople());
            tv_asset_phone.setText(result.getUsephone());
            tv_asset_usetype.setText(result.getAssetsusename());
            tv_asset_mark.setText(result.getNoteinfo());


            List<ASSETSINFOBean> assetsinfo = new ArrayList<ASSETSINFOBean>();
            // Usecounts pairs with the asset list by position. With two assets and "1,3", the
            // first asset gets "1" and the second gets "3". The field must hold at least one entry
            // per asset, or the index throws.
            String[] size = result.getUsecounts().split(",");
            for (int i = 0; i < result.getList().size(); i++) {
                ASSETSINFOBean assetsinfoBean = new ASSETSINFOBean(result.getList().get(i), size[i]);
                assetsinfo.add(assetsinfoBean);
            }

            // The list is refilled in place and the adapter is notified, because the adapter was
            // built on assetList.
            assetList.clear();
            assetList.addAll(assetsinfo);
            chosenAssetsListAdapter.notifyDataSetChanged();
        } else {
            area_handle_asset.setVisibility(View.GONE);
        }
        // Statuses 1 and 2 share one layout. A value outside 1 to 7 matches no case and leaves the
        // buttons as the previous load set them.
        switch (result.getStatus()) {
            //待分派
            case 1:
            case 2: {
                bindPendingAssign(result);
                break;
            }

            //待响应
            case 3: {
                bindPendingResponse(result);
                break;
            }
            //待处理
            case 4: {
                bindPendingHandle();
                break;

            }
            //处理中
            case 5: {
                bindInProgress();
                break;
            }
            //待评价
            case 6: {
                bindPendingEvaluate();
                break;
            }
            //已归档
            case 7: {
                bindClosed();
                break;
            }
        }

        //只有当前处理人能看到左侧按钮
        if (userBean.getRongUserId().equals(result.getCurrentHandleId())) {
            // This check runs after the bind methods and overrides any left-button visibility they
            // set. For example, in status 4 a non-teacher whose id matches ENGINEERID gets the
            // button shown by bindPendingHandle, but here it is hidden again unless the same id
            // also equals the current handler id.
            btn_left.setVisibility(View.VISIBLE);
        } else {
            btn_left.setVisibility(View.GONE);
        }

        //工单状态是待评价
        if (result.getStatus() == 6) {
            //创建人能评价
            if (userBean.getRongUserId().equals(result.getCreateBy())) {
                // For status 6 the creator check replaces the handler check above, so only the
                // creator sees the evaluate button.
                btn_left.setVisibility(View.VISIBLE);
            } else {
                btn_left.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void work_Reponse(boolean flag) {
        // Reloads only on success, so the buttons move on to the next status only after the server
        // accepts the response.
        if (flag) {
            faultDetailsPresenter.get_FaultDetails(WORKORDER_ID);
        }
    }

    @Override
    public void remaindFault(boolean flag) {
        faultDetailsPresenter.get_FaultDetails(WORKORDER_ID);
    }

    /**
     * Description:待分派
     */
    private void bindPendingAssign(FaultDetails.DataBean item) {
        // The left button is hidden here, but the handler check in get_FaultDetails may show it
        // again. An empty remind field offers the reminder. Once that field is set, the left
        // button shows the waiting text and its listener is removed, so taps on it do nothing.
        btn_left.setVisibility(View.GONE);
        btn_right.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(item.getRemindDesk())) {
            btn_left.setText("提醒分派");
            btn_right.setText("查看流转");
            btn_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRemind();
                }
            });

            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLookFlowlog();
                }
            });
        } else {
            btn_left.setText("已提醒，请等待");
            btn_right.setText("查看流转");
            btn_left.setOnClickListener(null);

            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLookFlowlog();
                }
            });

        }

    }

    /**
     * Description:待响应
     */
    private void bindPendingResponse(FaultDetails.DataBean item) {


        // Roles whose name contains "老师" get the reminder actions, and every other role gets the
        // respond action. This method never sets visibility; the handler check that runs
        // afterwards decides it.
        if (userBean.getRoleName().contains("老师")) {
            if (TextUtils.isEmpty(item.getRemindEngineer())) {
                btn_left.setText("提醒响应");
                btn_right.setText("查看流转");
                btn_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRemind();
                    }
                });

                btn_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLookFlowlog();
                    }
                });
            } else {
                btn_left.setText("已提醒，请等待");
                btn_right.setText("查看流转");
                btn_left.setOnClickListener(null);
                btn_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLookFlowlog();
                    }
                });
            }
        } else {
            btn_left.setText("响应故障");
            btn_right.setText("查看流转");
            btn_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The response request and the trace start go out together. The trace uses the
                    // user's id as its entity, not the work order id.
                    onReponse();
                    openTrack(userBean.getRongUserId());
                }
            });

            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLookFlowlog();
                }
            });
        }
    }

    /**
     * Description:待处理
     */
    private void bindPendingHandle() {

        // The "老师" role only sees the flow log. For other roles, a non-null ENGINEERID shows the
        // left button only to that engineer, and a null ENGINEERID shows it to everyone. Its tap
        // sends the same response request as in the pending-response state.
        if (userBean.getRoleName().contains("老师")) {
            btn_left.setVisibility(View.GONE);
            btn_right.setText("查看流转");

            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLookFlowlog();
                }
            });
        } else {
            btn_left.setText("开始处理");
            btn_right.setText("查看流转");
            if (ENGINEERID != null) {
                if (!userBean.getRongUserId().equals(ENGINEERID)) {
                    btn_left.setVisibility(View.GONE);
                } else {
                    btn_left.setVisibility(View.VISIBLE);
                }
            } else {
                btn_left.setVisibility(View.VISIBLE);
            }
            btn_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onReponse();
                }
            });

            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLookFlowlog();
                }
            });
        }

    }

    /**
     * Description:处理中
     */
    private void bindInProgress() {

        // Same visibility rules as bindPendingHandle, but here the left button opens the handling
        // screen.
        if (userBean.getRoleName().contains("老师")) {
            btn_left.setVisibility(View.GONE);
            btn_right.setText("查看流转");

            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLookFlowlog();
                }
            });
        } else {
            btn_left.setText("完成工单");
            btn_right.setText("查看流转");
            if (ENGINEERID != null) {
                if (!userBean.getRongUserId().equals(ENGINEERID)) {
                    btn_left.setVisibility(View.GONE);
                } else {
                    btn_left.setVisibility(View.VISIBLE);
                }
            } else {
                btn_left.setVisibility(View.VISIBLE);
            }
            btn_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onHandle();
                }
            });

            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLookFlowlog();
                }
            });
        }
    }

    /**
     * Description:待评价
     */
    private void bindPendingEvaluate() {

        // Both role branches set the same text and listeners. Who actually sees the evaluate
        // button is decided by the creator check in get_FaultDetails.
        if (userBean.getRoleName().contains("老师")) {
            btn_left.setText("立即评价");
            btn_right.setText("查看流转");

            btn_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onEvaluate();
                }
            });

            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLookFlowlog();
                }
            });
        } else {
            btn_left.setText("立即评价");
            btn_right.setText("查看流转");

            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLookFlowlog();
                }
            });

            btn_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onEvaluate();
                }
            });
        }


    }

    /**
     * Description:已归档
     */
    private void bindClosed() {
        // Closed orders offer only views: the evaluation on the left button and the flow log on
        // the right.
        btn_left.setText("查看评价");
        btn_right.setText("查看流转");

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLookEvaluate();
            }
        });

        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLookFlowlog();
            }
        });

    }


}
