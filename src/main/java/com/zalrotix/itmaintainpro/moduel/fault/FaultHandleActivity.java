/*
 * Runs the fault-handling screen for one work order. It loads the order through
 * FaultHandlePresenter, then lets the user mark it resolved or returned, type or dictate steps,
 * attach up to three pictures and add assets picked in FaultGetAssetsActivity. Commit runs
 * handleWork, which validates the text and gathers all choices into a string map. If pictures are
 * selected it uploads them one by one, and each add_imgResult either starts the next upload or
 * calls handleWork again once urlList matches mSelectPath. The presenter answers through the
 * FaultHandleContract.View methods, and a true handle_work result closes the screen.
 */
package com.zalrotix.itmaintainpro.moduel.fault;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.adapter.fault.InputPicAdapter;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.tool.ComUtils;
import com.zalrotix.itmaintainpro.common.tool.JsonParser;
import com.zalrotix.itmaintainpro.common.tool.PermissionHelper;
import com.zalrotix.itmaintainpro.contract.fault.FaultHandleContract;
import com.zalrotix.itmaintainpro.entity.FaultDetails;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.http.HttpHelper;
import com.zalrotix.itmaintainpro.moduel.fault.adapter.FaultChosenAssetsListAdapter;
import com.zalrotix.itmaintainpro.moduel.fault.bean.AssetsBean;
import com.zalrotix.itmaintainpro.moduel.fault.bean.AssetsUseBean;
import com.zalrotix.itmaintainpro.moduel.fault.bean.FaultDetailsWhole;
import com.zalrotix.itmaintainpro.moduel.fault.bean.OrgBean;
import com.zalrotix.itmaintainpro.moduel.knowledge.ShowBigPicActivity;
import com.zalrotix.itmaintainpro.presenter.fault.FaultHandlePresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;
import com.zalrotix.itmaintainpro.utils.widget.EditTextWithScrollView;
import com.zalrotix.itmaintainpro.widget.listview.ListViewForScrollView;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.iflytek.sunflower.FlowerCollector;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FaultHandleActivity extends BaseActivity implements FaultHandleContract.View {
    private RadioGroup rg;
    private LinearLayout fault_details_data;
    private LinearLayout lay_faultdetails;
    private LinearLayout lay_faultdetailsmore;
    private TextView tv_fault_desc_under;
    private TextView tv_source_from;
    private TextView tv_contacts;
    private TextView tv_assets_use;
    private TextView tv_fault_level;
    private TextView tv_fault_subject;
    private TextView tv_fault_desc;
    private TextView tv_project_name;
    private TextView tv_remark_count;
    private TextView tv_user_phone;
    private TextView tv_user_office;
    private TextView tv_user_addr;
    private TextView tv_fault_num;
    private TextView tv_get_assets_state;
    private TextView tv_org_name;
    private TextView tv_org_user;
    private TextView tv_cantactor;
    private TextView tv_cantactnum;
    private TextView tv_callphone;
    private ListViewForScrollView lv_chosen_assets;


    private ImageView img_voice;

    /**
     * Request code for FaultGetAssetsActivity; onActivityResult matches it to read back the unit,
     * use, asset list, receiver and remark.
     */
    private final static int REQ_INPUT_ASSETS_INFO = 0;
    private RelativeLayout tv_get_assets;
    private View area_got_assets;
    private Button btn_commit;
    private FaultChosenAssetsListAdapter chosenAssetsListAdapter;
    private EditTextWithScrollView edit_input_word;
    private FaultDetailsWhole mFaultDetailsWhole;
    /**
     * Work order id from the launching Intent's "WORKORDER_ID" extra; it keys both the details
     * request and the submitted result.
     */
    private String WORKORDER_ID;

    private RecognizerDialog mIatDialog;
    // 语音听写对象
    private SpeechRecognizer mIat;

    private GridView gv_input_pic;
    private View area_add_and_tip;
    /**
     * Request code for the image selector, distinct from REQ_INPUT_ASSETS_INFO so onActivityResult
     * can tell the two results apart.
     */
    private static final int REQUEST_IMAGE = 22;
    /**
     * Local paths of the selected pictures, replaced as a whole by each selector result; it stays
     * null until the first selection, which handleWork checks before using it.
     */
    private ArrayList<String> mSelectPath;
    private PermissionHelper permissionHelper;
    private InputPicAdapter adapter;
    private TextView tv_left_pic_num;
    /**
     * Permissions the picture picker needs, each paired with the rationale text PermissionHelper
     * shows: read photos, write photos and take photos.
     */
    private PermissionHelper.PermissionModel[] permissionModels = {
            new PermissionHelper.PermissionModel(1, Manifest.permission.READ_EXTERNAL_STORAGE, "我们需要读取相册图片"),
            new PermissionHelper.PermissionModel(1, Manifest.permission.WRITE_EXTERNAL_STORAGE, "我们需要写入相册图片"),
            new PermissionHelper.PermissionModel(0, Manifest.permission.CAMERA, "我们需要拍照"),
    };

    private FaultHandlePresenter faultHandlePresenter;

    /**
     * The generated FaultHandleActivity$$ViewBinder fills these three fields by id; tv_mark is
     * also assigned by findViewById in initView.
     */
    @Bind(R.id.tv_word_num)
    TextView tv_count;
    @Bind(R.id.scrollview)
    ScrollView scrollView;
    @Bind(R.id.tv_mark)
    EditText tv_mark;

    private ArrayList<String> mVoicePath = new ArrayList<>();
    /**
     * Server URLs of uploaded pictures in upload order; comparing its size with mSelectPath
     * decides whether handleWork submits or uploads another picture.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    private ArrayList<String> voiceUrlList = new ArrayList<>();
    /**
     * Upper bound on curUploadIndex in a chained upload, matching the three-picture limit set in
     * startMultiImageSelector.
     */
    private static final int UPLOAD_NEXT = 3;
    /**
     * Index in mSelectPath of the next picture to upload; reset to 0 whenever the selection
     * changes.
     */
    private int curUploadIndex = 0;
    private List<AssetsBean.PageBean.DatasBean> chosenList = new ArrayList<>();
    private OrgBean.DataBean.UnitListBean chosenOrg;
    private AssetsUseBean.DataBean chosenUse;
    /**
     * Receiver and remark from the asset screen. They start empty, so the launch intent omits them
     * until a result comes back.
     */
    private String getMan = "";
    private String getRemark = "";
    // 引擎类型
    private String mEngineType = "cloud";
    private SharedPreferences mSharedPreferences;

    private boolean mTranslateEnable = false;
    private String unitId;
    private String schoolName;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_fault_handle);
    }

    @Override
    public void initView() {
        tv_get_assets = (RelativeLayout) findViewById(R.id.tv_get_assets);
        tv_fault_desc = (TextView) findViewById(R.id.tv_fault_desc);
        tv_get_assets_state = (TextView) findViewById(R.id.tv_get_assets_state);
        btn_commit = (Button) findViewById(R.id.btn_commit);
        rg = (RadioGroup) findViewById(R.id.rg);
        edit_input_word = (EditTextWithScrollView) findViewById(R.id.edit_input_word);
        area_got_assets = findViewById(R.id.area_got_assets);
        tv_org_name = (TextView) findViewById(R.id.tv_org_name);
        tv_assets_use = (TextView) findViewById(R.id.tv_assets_use);
        tv_org_user = (TextView) findViewById(R.id.tv_org_user);
        tv_mark = (EditText) findViewById(R.id.tv_mark);
        // tv_remark_count and tv_callphone are looked up inside area_got_assets rather than the
        // whole layout, and tv_callphone uses the tv_cantactnum id.
        tv_remark_count = (TextView) area_got_assets.findViewById(R.id.tv_remark_count);
        tv_callphone = (TextView) area_got_assets.findViewById(R.id.tv_cantactnum);
        tv_cantactor = (TextView) findViewById(R.id.tv_cantactor);
        tv_cantactnum = (TextView) findViewById(R.id.tv_cantactnum);
        tv_fault_num = (TextView)findViewById(R.id.tv_fault_num);

        tv_fault_level = (TextView) findViewById(R.id.tv_fault_level);
        tv_fault_subject = (TextView) findViewById(R.id.tv_fault_subject);
        tv_fault_desc_under = (TextView) findViewById(R.id.tv_fault_desc_under);
        tv_project_name = (TextView) findViewById(R.id.tv_project_name);
        tv_source_from = (TextView) findViewById(R.id.tv_source_from);
        tv_contacts = (TextView) findViewById(R.id.tv_contacts);
        tv_user_phone = (TextView) findViewById(R.id.tv_user_phone);
        tv_user_office = (TextView) findViewById(R.id.tv_user_office);
        tv_user_addr = (TextView) findViewById(R.id.tv_user_addr);
        lay_faultdetails = (LinearLayout) findViewById(R.id.fault_details);
        fault_details_data = (LinearLayout) findViewById(R.id.fault_details_data);
        lay_faultdetailsmore = (LinearLayout) findViewById(R.id.tv_fault_details_more);
        lv_chosen_assets = (ListViewForScrollView) findViewById(R.id.lv_chosen_assets);
        area_add_and_tip = findViewById(R.id.area_add_and_tip);
        gv_input_pic = (GridView) findViewById(R.id.gv_input_pic);
        tv_left_pic_num = (TextView) findViewById(R.id.tv_left_pic_num);

        img_voice = (ImageView) findViewById(R.id.img_voice);
    }

    @Override
    public void initData() {
        setPagTitle("故障处理");
        WORKORDER_ID = getIntent().getStringExtra("WORKORDER_ID");
        faultHandlePresenter = new FaultHandlePresenter(this);
        // The details request starts before the recognizer is created. get_FaultDetails later
        // fills the views and stores schoolName and unitId for the asset screen.
        faultHandlePresenter.get_workDetails(WORKORDER_ID);

        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);

        // 初始化听写Dialog
        mIatDialog = new RecognizerDialog(this, mInitListener);

        // setParam reads the recognizer settings from this private preference file, and any
        // missing key falls back to the default given in setParam.
        mSharedPreferences = getSharedPreferences("com.iflytek.setting",
                MODE_PRIVATE);
    }

    @Override
    public void initListener() {
        //点击负责人号码监听器
        tv_callphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL places the call directly, so CALL_PHONE must already be granted;
                // this listener only checks the permission and shows a toast, it never requests
                // it.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tv_callphone.getText()));
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    showShortToast("您没有开启拨打电话权限");
                    return;
                } else {
                    mContext.startActivity(intent);
                }
            }
        });
        //点击用户号码监听器
        tv_user_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same direct-call flow as tv_callphone, dialing the reporter's contact phone that
                // get_FaultDetails put in this view.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tv_user_phone.getText()));
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    showShortToast("您没有开启拨打电话权限");
                    return;
                } else {
                    mContext.startActivity(intent);
                }
            }
        });
        //建议输入框监听器
        tv_mark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length out of 250, e.g. "12/250". The toast fires
                // only when the length is exactly 250.
                tv_remark_count.setText(s.length() + "/250");
                if (s.length() == 250) {
                    Toast.makeText(mContext, getString(R.string.tv_count_wrong) + 250 + "字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //解决步骤输入框字数提示监听器
        edit_input_word.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same counter for the steps box with a 1500 limit; this box holds the steps when
                // resolved and the reason when returned.
                tv_count.setText(s.length() + "/1500");
                if (s.length() == 1500) {
                    Toast.makeText(mContext, getString(R.string.tv_count_wrong) + 1500 + "字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        adapter = new InputPicAdapter(mContext);
        InputPicAdapter.OnItemClickLitener click = new InputPicAdapter.OnItemClickLitener() {
            @Override
            public void onImgItemClick(View view, int position) {
                // is_flag blocks a second preview launch from quick repeated taps; onResume sets
                // it back once this screen is in front again.
                if (is_flag) {
                    Intent it = new Intent(mContext, ShowBigPicActivity.class);
                    // The preview gets every selected path plus the tapped position, so it can
                    // open at that picture.
                    String[] img = mSelectPath.toArray(new String[mSelectPath.size()]);
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("url", img);
                    it.putExtras(bundle);
                    it.putExtra("position", position);
                    it.putExtra("mark", 1);
                    startActivity(it);
                    is_flag = false;

                }
            }

            @Override
            public void onDelItemClick(View view, int position) {
                // Removing a picture shifts positions, so the uploaded URLs no longer line up.
                // urlList and curUploadIndex are reset, and every remaining picture is uploaded
                // again on commit.
                mSelectPath.remove(position);
                urlList.clear();
                curUploadIndex = 0;
                adapter.notifyDataSetChanged();
                // Remaining slots are 3 minus the selection size, e.g. deleting one of three
                // pictures makes the label read 2.
                tv_left_pic_num.setText("还能添加" + (3 - mSelectPath.size()) + "张\n支持png、jpg、jpeg");
            }
        };
        adapter.setItemclick(click);
        permissionHelper = new PermissionHelper(this);
        area_add_and_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the helper reports the permissions granted after asking, this callback
                // opens the selector.
                permissionHelper.setOnAlterApplyPermission(new PermissionHelper.OnAlterApplyPermission() {
                    @Override
                    public void OnAlterApplyPermission() {
                        startMultiImageSelector();
                    }
                });
                //设置权限
                permissionHelper.setRequestPermission(permissionModels);
                //判断版本，如果低于6.0，无需申请权限。
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    startMultiImageSelector();
                } else {//判断权限是否申请，没有申请将申请权限。
                    if (permissionHelper.isAllApplyPermission()) {
                        startMultiImageSelector();
                    } else {
                        permissionHelper.applyPermission();
                    }
                }
            }
        });

        lay_faultdetailsmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding swaps the summary and the "more" link for the full details block, and
                // nothing here collapses it again.
                lay_faultdetails.setVisibility(View.GONE);
                lay_faultdetailsmore.setVisibility(View.GONE);
                fault_details_data.setVisibility(View.VISIBLE);

            }
        });


        tv_get_assets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(mContext, FaultGetAssetsActivity.class);
                // Each earlier choice is passed only when set, so the asset screen can start
                // prefilled; unitId and schoolName come from the loaded work order.
                if (chosenOrg != null) {
                    it.putExtra("chosenOrg", chosenOrg);
                }
                if (unitId != null) {
                    it.putExtra("unitId", unitId);
                }
                if (chosenUse != null) {
                    it.putExtra("chosenUse", chosenUse);
                }
                if (!ComUtils.isListEmpty(chosenList)) {
                    it.putExtra("chosenList", (Serializable) chosenList);
                }
                if (!TextUtils.isEmpty(getMan)) {
                    it.putExtra("getMan", getMan);
                }
                if (!TextUtils.isEmpty(getRemark)) {
                    it.putExtra("getRemark", getRemark);
                }
                if(!TextUtils.isEmpty(schoolName)){
                    it.putExtra("schoolName",schoolName);
                }

                // The result is read back in onActivityResult under REQ_INPUT_ASSETS_INFO.
                startActivityForResult(it, REQ_INPUT_ASSETS_INFO);
            }
        });


        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Switching state clears the text box, because it holds steps in one state and a
                // reason in the other.
                if (checkedId == R.id.rb_done) {
                    btn_commit.setText("提交");
                    edit_input_word.setText("");
                    edit_input_word.setHint("请输入解决步骤");
                    tv_get_assets.setVisibility(View.VISIBLE);
                    // The asset summary reappears only if a unit was chosen before, while the
                    // pickup entry is always shown for the resolved state.
                    if (chosenOrg != null) {
                        area_got_assets.setVisibility(View.VISIBLE);
                    }

                } else {
                    // The returned state hides all asset controls, but earlier asset choices stay
                    // in their fields, and handleWork still sends them when set.
                    btn_commit.setText("退回服务台");
                    edit_input_word.setText("");
                    edit_input_word.setHint("请输入未解决原因");
                    tv_get_assets.setVisibility(View.GONE);
                    area_got_assets.setVisibility(View.GONE);
                }
            }
        });


        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleWork();
            }
        });

        img_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 移动数据分析，收集开始听写事件
                FlowerCollector.onEvent(FaultHandleActivity.this, "iat_recognize");

                // 设置参数
                setParam();
                //显示听写对话框
                mIatDialog.setListener(mRecognizerDialogListener);
                // setParam runs on every tap, so preference changes apply to the next dictation;
                // results arrive in mRecognizerDialogListener.
                mIatDialog.show();
                showShortToast(getString(R.string.text_begin));
            }
        });
    }

    /**
     * Builds the submission, then either sends it or starts the next picture upload. add_imgResult
     * calls it again after the last upload, so each call rebuilds the whole map from the current
     * fields.
     */
    private void handleWork() {
        ITApplication.ResetHttpHelper();

        // The user stored under "User" supplies the rongUserId sent as loginId.
        LoginBean.DataBean.UserBean userBean = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        if (!TextUtils.isEmpty(SharedPreferencesUtil.get("trackID"))) {
            SharedPreferencesUtil.delete("trackID");
        }
        Map<String, String> data = new HashMap<String, String>();
        // isSolve is "1" for resolved and "0" for returned. Both states need non-blank text with
        // no word flagged by ComUtils.isHadBadWords, which returns the offending word or null.
        // With neither button checked, neither isSolve nor resultsDesc is sent.
        if (rg.getCheckedRadioButtonId() == R.id.rb_done) {
            data.put("isSolve", "1");
            if (TextUtils.isEmpty(edit_input_word.getText().toString().trim())) {
                showShortToast("解决步骤未填写");
                return;
            } else if (ComUtils.isHadBadWords(edit_input_word.getText().toString().trim()) != null) {
                showShortToast("您输入内容非法，请检查后重新输入。非法关键字：" + ComUtils.isHadBadWords(edit_input_word.getText().toString().trim()));
                return;
            }
            data.put("resultsDesc", edit_input_word.getText().toString().trim());
        } else if (rg.getCheckedRadioButtonId() == R.id.rb_no) {
            data.put("isSolve", "0");
            if (TextUtils.isEmpty(edit_input_word.getText().toString().trim())) {
                showShortToast("未解决原因未填写");
                return;
            }
            String badWords = ComUtils.isHadBadWords(edit_input_word.getText().toString().trim());
            if (badWords != null) {
                showShortToast("您输入内容非法，请检查后重新输入。非法关键字：" + badWords);
                return;
            }
            data.put("resultsDesc", edit_input_word.getText().toString().trim());
        }
        data.put("workOrderId", WORKORDER_ID);
        data.put("loginId", userBean.getRongUserId());
        if (chosenUse != null) {
            data.put("assetsuse", chosenUse.getId());
            data.put("assetsusename", chosenUse.getName());
        }
        // Unit details and the receiver are sent only when a unit was picked. The remark is
        // re-read from tv_mark, so edits made after the asset screen are kept.
        if (chosenOrg != null) {
            data.put("useunitid", chosenOrg.getId());
            data.put("useunitname", chosenOrg.getName());
            data.put("usepeople", chosenOrg.getPrincipal());
            data.put("usephone", chosenOrg.getPrincipalPhone());
            data.put("borrower", getMan);
            if(!TextUtils.isEmpty(tv_mark.getText().toString())){
                getRemark = tv_mark.getText().toString();
            }else{
                getRemark="";
            }
            data.put("noteinfo", getRemark);
        }
        // Ids and counts go into two parallel comma lists, and items with count 0 are skipped;
        // e.g. A×2 and B×1 give assetsids "A,B" and usecounts "2,1".
        if (!ComUtils.isListEmpty(chosenList)) {
            StringBuilder sb = new StringBuilder("");
            StringBuilder sb2 = new StringBuilder("");
            for (int i = 0; i < chosenList.size(); i++) {
                if (chosenList.get(i).getChooseNumber() > 0) {
                    sb.append(chosenList.get(i).getId());
                    sb2.append(chosenList.get(i).getChooseNumber());
                    if (i != chosenList.size() - 1) {
                        sb.append(",");
                        sb2.append(",");
                    }
                }
            }
            data.put("assetsids", sb.toString());
            data.put("usecounts", sb2.toString());

        }
        if (urlList.size() > 0) {
            StringBuilder sb3 = new StringBuilder();
            for (String url : urlList) {
                sb3.append(url);
                sb3.append(",");
            }
            // Drops the trailing comma, e.g. "u1,u2," becomes "u1,u2".
            data.put("faultHandlePicture", sb3.substring(0, sb3.length() - 1).toString());
        }
        // With pictures selected, submission waits until each has a URL. For two pictures, the
        // first call uploads index 0, add_imgResult uploads index 1, and the second result
        // re-enters here with both sizes at 2 and submits.
        if (mSelectPath != null && mSelectPath.size() > 0) {
            if (urlList.size() == mSelectPath.size()) {
                faultHandlePresenter.handle_work(data);
            } else {
                faultHandlePresenter.add_img(mSelectPath.get(curUploadIndex), "workorder");
            }
        } else {
            faultHandlePresenter.handle_work(data);
        }
    }

    /**
     * Guards the big-picture preview against a double launch; cleared when the preview starts and
     * set again in onResume.
     */
    boolean is_flag = true;

    @Override
    protected void onResume() {
        super.onResume();
        is_flag = true;
    }

    /**
     * Allows up to three pictures with a camera entry. origin preselects the current paths, so the
     * returned result is the whole new selection rather than an addition.
     */
    public void startMultiImageSelector() {
        MultiImageSelector selector = MultiImageSelector.create(mContext);
        selector.showCamera(true);
        selector.count(3);
        selector.multi();
        selector.origin(mSelectPath);
        selector.start(this, REQUEST_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant results to the helper that made the request.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result also goes to the permission helper before this screen's own request codes
        // are checked.
        permissionHelper.onActivityResult(requestCode, resultCode, data);
        //接收资产重新赋值
        if (requestCode == REQ_INPUT_ASSETS_INFO && resultCode == RESULT_OK) {
            // The asset screen is expected to return chosenOrg, chosenUse and getRemark, since the
            // lines below use them without null checks. chosenList replaces the previous list.
            chosenOrg = (OrgBean.DataBean.UnitListBean) data.getSerializableExtra("chosenOrg");
            chosenUse = (AssetsUseBean.DataBean) data.getSerializableExtra("chosenUse");
            chosenList = (List<AssetsBean.PageBean.DatasBean>) data.getSerializableExtra("chosenList");
            getMan = data.getStringExtra("getMan");
            getRemark = data.getStringExtra("getRemark");

            tv_get_assets_state.setText("已领取");
            area_got_assets.setVisibility(View.VISIBLE);
            tv_org_name.setText(chosenOrg.getName());
            tv_assets_use.setText(chosenUse.getName());
            tv_org_user.setText(getMan);
            tv_mark.setText(getRemark);
            tv_remark_count.setText(getRemark.length()+"/250");
            tv_cantactor.setText(chosenOrg.getPrincipal());
            tv_cantactnum.setText(chosenOrg.getPrincipalPhone());

            // A new adapter is built over the returned list on each result, so the chosen-assets
            // list shows the latest choice.
            chosenAssetsListAdapter = new FaultChosenAssetsListAdapter(mContext, chosenList, 1);
            lv_chosen_assets.setAdapter(chosenAssetsListAdapter);
        }


        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The returned list replaces the selection, and the old URLs are dropped because they
            // belong to the previous pictures.
            mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            // A new selection is uploaded afresh.
            urlList.clear();
            curUploadIndex = 0;
            StringBuilder sb = new StringBuilder();
            for (String p : mSelectPath) {
                sb.append(p).append("\n");
            }
            // Logs each selected path on its own line.
            logout("mSelectPath===========================" + sb.toString());
            // Remaining slots are 3 minus the new selection size, e.g. 1 picture leaves 2.
            tv_left_pic_num.setText("还能添加" + (3 - mSelectPath.size()) + "张\n支持png、jpg、jpeg");
            adapter.setmSelectPath(mSelectPath);
            gv_input_pic.setVisibility(View.VISIBLE);
            gv_input_pic.setAdapter(adapter);
        }
    }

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

    @Override
    public void handle_work(boolean flag) {
        // Closes the screen only when the server took the result; otherwise the entries stay.
        if (flag) {
            finish();
        }
    }

    @Override
    public void add_imgResult(String url) {
        // Uploads are chained one at a time, so URLs are appended in mSelectPath order.
        urlList.add(url);
        if (urlList.size() == mSelectPath.size()) {
            handleWork();
        } else {
            curUploadIndex++;
            // curUploadIndex stays below UPLOAD_NEXT, so a chain uploads at most indices 0 to 2.
            if (curUploadIndex < UPLOAD_NEXT) {
                faultHandlePresenter.add_img(mSelectPath.get(curUploadIndex), "workorder");
            }
        }
    }

    @Override
    public void get_FaultDetails(FaultDetails.DataBean result) {
        // tv_fault_desc and tv_fault_desc_under both show the order description. The source unit
        // is also kept as schoolName and unitId for the asset screen.
        tv_fault_desc_under.setText(result.getWorkOrderDesc());
        tv_fault_num.setText(result.getWorkOrderNumber());
        tv_contacts.setText(result.getReportPeopleFault());
        tv_fault_level.setText(result.getSlaTimeLevelName());
        tv_fault_subject.setText(result.getFaultTheme());
        tv_fault_desc.setText(result.getWorkOrderDesc());
        tv_project_name.setText(result.getProjectName());
        tv_source_from.setText(result.getFaultSource());
        tv_user_phone.setText(result.getContactPhone());
        tv_user_office.setText(result.getFaultSourceUnit());
        tv_user_addr.setText(result.getAddress());
        schoolName = result.getFaultSourceUnit();
        unitId = result.getFaultSourceUnitId();
    }

    /**
     * 设置听写参数
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter("params", null);
        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");

        // Translation follows the stored preference. When it is on, three extra parameters are
        // set, and the dialog listener sends results to printTransResult instead of printResult.
        mTranslateEnable = mSharedPreferences.getBoolean( getString(R.string.pref_key_translate), false ) ;
        if( mTranslateEnable ){
            mIat.setParameter( "asr_sch", "1" );
            mIat.setParameter( "addcap", "translate" );
            mIat.setParameter( "trssrc", "its" );
        }

        // The stored language defaults to "mandarin". "en_us" selects English with no accent, any
        // other value is passed as the Chinese accent, and the translation direction follows the
        // language.
        String lag = mSharedPreferences.getString("iat_language_preference",
                "mandarin");
        if (lag.equals("en_us")) {
            // 设置语言
            mIat.setParameter("language", "en_us");
            mIat.setParameter("accent", null);

            if( mTranslateEnable ){
                mIat.setParameter( "orilang", "en" );
                mIat.setParameter( "translang", "cn" );
            }
        } else {
            // 设置语言
            mIat.setParameter("language", "zh_cn");
            // 设置语言区域
            mIat.setParameter("accent", lag);

            if( mTranslateEnable ){
                mIat.setParameter( "orilang", "cn" );
                mIat.setParameter( "translang", "en" );
            }
        }

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", mSharedPreferences.getString("iat_vadbos_preference", "30000"));

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", mSharedPreferences.getString("iat_vadeos_preference", "30000"));

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", mSharedPreferences.getString("iat_punc_preference", "1"));

        // 设置音频保存路径，保存音频格式为wav
        mIat.setParameter("audio_format", "wav");
        // The recording is saved as wav under external storage, and voicePath keeps that location
        // for the upload in printResult.
        voicePath = Environment.getExternalStorageDirectory() + "/msc/iat.wav";
        mIat.setParameter("asr_audio_path", voicePath);
    }

    private String  voicePath= "" ;

    /**
     * 听写UI监听器
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        // Each result is handled on arrival; the recording is uploaded with the last one.
        public void onResult(RecognizerResult results, boolean isLast) {
            // The translation flag is the one read by the latest setParam call, so it matches the
            // settings used for this dictation.
            if( mTranslateEnable ){
                // 显示翻译结果
                printTransResult( results );
            }else{
                // 显示识别结果
                printResult(results, isLast);
            }
        }

        /**
         * 识别回调错误.
         */
        public void onError(SpeechError error) {
            // With translation on, error code 14002 gets an extra hint to check that translation
            // is enabled; other errors show only the SDK's plain description.
            if(mTranslateEnable && error.getErrorCode() == 14002) {
                showShortToast( error.getPlainDescription(true)+"\n请确认是否已开通翻译功能" );
            } else {
                showShortToast(error.getPlainDescription(true));
            }
        }

    };

    private void printTransResult(RecognizerResult results) {
        // Both the translated ("dst") and source ("src") text must parse, otherwise the box is
        // left as it is.
        String trans = JsonParser.parseTransResult(results.getResultString(),"dst");
        String oris = JsonParser.parseTransResult(results.getResultString(),"src");

        if( TextUtils.isEmpty(trans)||TextUtils.isEmpty(oris) ){
            showShortToast( "解析结果失败，请确认是否已开通翻译功能。" );
        }else{
            // Translation output replaces the whole box, whereas printResult inserts at the
            // cursor.
            edit_input_word.setText( "原始语言:\n"+oris+"\n目标语言:\n"+trans );
        }
    }

    private void printResult(RecognizerResult results, boolean isLast) {
        // The sn field is read separately, and a parse failure there is only logged, so the
        // dictated text is still inserted.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Inserting at the cursor adds dictation to what was typed, and each chunk of a session
        // goes in where the cursor stands when it arrives.
        int index = edit_input_word.getSelectionStart();
        Editable editable = edit_input_word.getText();
        editable.insert(index,text);
        // the recording is complete only once the last chunk has come
        if (!isLast) {
            return;
        }

        // 上传录音文件
        ITApplication.ResetHttpHelper();
        // Wraps the saved recording as a multipart part named "file", using the file's own name.
        File file = new File(voicePath);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        ITApplication.getHttpHelperImage();
        // Runs on the io scheduler and is observed on the main thread; the subscriber ignores
        // every callback, so upload success or failure is never shown.
        HttpHelper.provideAPIRequestGSONImage().record(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody t) {

            }
        });

        // Resets the HTTP helper right after subscribing, which returns before the upload on the
        // io scheduler has finished.
        ITApplication.ResetHttpHelper();
    }

    /**
     * Field initializers run at construction, so this listener is already set when initData passes
     * it to the recognizer and the dialog.
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // Only a failed initialization is reported, with the numeric code shown in the toast.
            if (code != ErrorCode.SUCCESS) {
                showShortToast("初始化失败，错误码：" + code);
            }
        }
    };

}
