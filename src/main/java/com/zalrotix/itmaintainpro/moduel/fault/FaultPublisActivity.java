/*
 * Collects a repair request and submits it as a chain. Each press of commit, and each finished
 * upload, calls publish(), which uploads the first picture that has no server path yet and
 * returns, until urlList is as long as mSelectPath. It then builds the order map from the stored
 * user's id, the category and the trimmed form fields and hands it to the presenter. Changing or
 * removing pictures clears urlList, so every picture is uploaded again on the next commit. The
 * presenter reports back through add_imgResult and add_faultResult, and the permission helper
 * gates the image picker.
 */
package com.zalrotix.itmaintainpro.moduel.fault;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.adapter.fault.InputPicAdapter;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.tool.PermissionHelper;
import com.zalrotix.itmaintainpro.contract.fault.FaultPublisContract;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.presenter.fault.FaultPublisPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 故障报修: the form for a new work order in the category passed as "SYSTEMTYPEID" (subject,
 * description, contact phone, address, up to three pictures). The pictures are uploaded one by
 * one first; the order is created with their paths and the screen closes on success.
 */
public class FaultPublisActivity extends BaseActivity implements FaultPublisContract.View {
    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 22;
    private EditText edit_subject, edit_desc, edit_phone, edit_addr;
    private GridView gv_input_pic;
    private TextView tv_left_pic_num;
    private Button btn_commit;
    private InputPicAdapter adapter;
    private PermissionHelper permissionHelper;
    /**
     * Permissions checked as a set before the picker opens, each paired with its explanation text.
     */
    private PermissionHelper.PermissionModel[] permissionModels = {
            new PermissionHelper.PermissionModel(1, Manifest.permission.READ_EXTERNAL_STORAGE, "我们需要读取相册图片"),
            new PermissionHelper.PermissionModel(1, Manifest.permission.WRITE_EXTERNAL_STORAGE, "我们需要写入相册图片"),
            new PermissionHelper.PermissionModel(0, Manifest.permission.CAMERA, "我们需要拍照"),
    };
    /**
     * Local paths of the chosen pictures, at most three because the picker is started with
     * count(3); the picker result replaces the whole list.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /** Uploaded paths, in the order of mSelectPath. */
    private ArrayList<String> urlList = new ArrayList<>();
    /**
     * Category id taken from the starting intent and sent as systemTypeId; it is null if the extra
     * is absent.
     */
    private String SYSTEMTYPEID;
    private FaultPublisPresenter faultPublisPresenter;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_fault_publis);
    }

    @Override
    public void initView() {
        setPagTitle("故障报修");
        edit_subject = (EditText) findViewById(R.id.edit_subject);
        edit_desc = (EditText) findViewById(R.id.edit_desc);
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        edit_addr = (EditText) findViewById(R.id.edit_addr);
        gv_input_pic = (GridView) findViewById(R.id.gv_input_pic);
        tv_left_pic_num = (TextView) findViewById(R.id.tv_left_pic_num);
        btn_commit = (Button) findViewById(R.id.btn_commit);
    }

    @Override
    public void initData() {
        SYSTEMTYPEID = getIntent().getStringExtra("SYSTEMTYPEID");
        faultPublisPresenter = new FaultPublisPresenter(this);
        adapter = new InputPicAdapter(mContext);
        // The adapter gets the list reference; showPics passes it again because onActivityResult
        // swaps in a new list object.
        adapter.setmSelectPath(mSelectPath);
        gv_input_pic.setAdapter(adapter);
        permissionHelper = new PermissionHelper(this);
    }

    @Override
    public void initListener() {
        adapter.setItemclick(new InputPicAdapter.OnItemClickLitener() {
            @Override
            public void onImgItemClick(View view, int position) {
            }

            @Override
            public void onDelItemClick(View view, int position) {
                // Removing a picture breaks the match between positions and uploaded paths, so
                // urlList is cleared and every remaining picture is uploaded again on commit.
                mSelectPath.remove(position);
                urlList.clear();
                showPics();
            }
        });
        findViewById(R.id.area_add_and_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The granted callback is set before the check, so the picker opens either at once
                // or after permission is granted.
                permissionHelper.setOnAlterApplyPermission(new PermissionHelper.OnAlterApplyPermission() {
                    @Override
                    public void OnAlterApplyPermission() {
                        startMultiImageSelector();
                    }
                });
                permissionHelper.setRequestPermission(permissionModels);
                if (permissionHelper.isAllApplyPermission()) {
                    startMultiImageSelector();
                } else {
                    permissionHelper.applyPermission();
                }
            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    private void startMultiImageSelector() {
        // origin(mSelectPath) preselects the current pictures, so the returned list replaces them
        // instead of adding to them, and count(3) caps the total.
        MultiImageSelector.create(mContext).showCamera(true).count(3).multi().origin(mSelectPath).start(this, REQUEST_IMAGE);
    }

    private void showPics() {
        adapter.setmSelectPath(mSelectPath);
        // Shows the free slots: with 2 pictures chosen the text reads 还能添加1张.
        tv_left_pic_num.setText("还能添加" + (3 - mSelectPath.size()) + "张\n支持png、jpg、jpeg");
    }

    /**
     * Uploads the next picture that has no path yet; once all have one, creates the order.
     */
    private void publish() {
        // Only the description is required; subject, phone and address may be empty.
        if (TextUtils.isEmpty(edit_desc.getText().toString().trim())) {
            showShortToast("故障描述未填写");
            return;
        }
        // the image upload repoints the shared HTTP base, as on the handle screen
        ITApplication.ResetHttpHelper();
        // urlList.size() is the index of the next picture to upload: with 3 pictures and 1
        // uploaded, the picture at index 1 goes next, and add_imgResult re-enters publish until
        // the sizes match. With no pictures this step is skipped at once.
        if (urlList.size() < mSelectPath.size()) {
            faultPublisPresenter.add_img(mSelectPath.get(urlList.size()), "workorder");
            return;
        }
        LoginBean.DataBean.UserBean userBean = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        Map<String, String> data = new HashMap<>();
        // The loginId field takes the stored user's getRongUserId value.
        data.put("loginId", userBean.getRongUserId());
        data.put("systemTypeId", SYSTEMTYPEID);
        data.put("faultTheme", edit_subject.getText().toString().trim());
        data.put("workOrderDesc", edit_desc.getText().toString().trim());
        data.put("contactPhone", edit_phone.getText().toString().trim());
        data.put("address", edit_addr.getText().toString().trim());
        // Paths are joined with commas in picture order, for example "a.jpg,b.jpg".
        data.put("faultPicture", TextUtils.join(",", urlList));
        faultPublisPresenter.add_fault(data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the permission helper sees the grant results.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The permission helper sees every activity result before the picker's request code is
        // checked.
        permissionHelper.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // A new list object replaces mSelectPath, so showPics hands it to the adapter again.
            mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            // Earlier uploads belong to the old selection, so they are dropped.
            urlList.clear();
            gv_input_pic.setVisibility(View.VISIBLE);
            showPics();
        }
    }

    @Override
    public void add_imgResult(String path) {
        // Paths arrive in upload order, which matches mSelectPath because publish starts only one
        // upload at a time.
        urlList.add(path);
        // Continues the chain: the next picture uploads, or the order is created once all are
        // done.
        publish();
    }

    @Override
    public void add_faultResult(String result) {
        // A reply that is not JSON or has no boolean success lands in the catch and shows the
        // generic failure toast.
        try {
            JSONObject obj = new JSONObject(result);
            // On success the screen closes; otherwise the message field is shown, or an empty
            // toast text if the field is absent.
            if (obj.getBoolean("success")) {
                showShortToast(getString(R.string.commit_succeed));
                finish();
            } else {
                showShortToast(obj.optString("message"));
            }
        } catch (JSONException e) {
            showShortToast("报修失败！");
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
}
