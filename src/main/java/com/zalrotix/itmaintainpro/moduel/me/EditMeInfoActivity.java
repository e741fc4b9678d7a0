/*
 * Screen where a user views and edits a profile: head picture, name, sub-area, school unit and
 * signature. On start it asks EdtMyInfoPresenter for the personal info, and the result callback
 * fills the rows through fillData; each successful edit triggers another fetch, so the rows show
 * the server's values. Name and signature are edited on MeEditActivity and the unit on
 * ChooseUnitActivity, all answering through onActivityResult by request code. A new head picture
 * goes from camera or gallery to cropping, then to an upload through AddImagePresenter, then to
 * edtMyInfo with the returned path. Users whose role name contains 老师 see the area and unit rows
 * and cannot leave until both are filled.
 */
package com.zalrotix.itmaintainpro.moduel.me;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.tool.ImageManager;
import com.zalrotix.itmaintainpro.common.tool.PermissionHelper;
import com.zalrotix.itmaintainpro.contract.AddImageContract;
import com.zalrotix.itmaintainpro.contract.my.EdtMyInfoContract;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.entity.PersonalInfo;
import com.zalrotix.itmaintainpro.moduel.fault.bean.OrgBean;
import com.zalrotix.itmaintainpro.moduel.login.ChooseUnitActivity;
import com.zalrotix.itmaintainpro.moduel.login.bean.SubtAreaBean;
import com.zalrotix.itmaintainpro.presenter.AddImagePresenter;
import com.zalrotix.itmaintainpro.presenter.my.EdtMyInfoPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;
import com.zalrotix.itmaintainpro.widget.ShowDialog;
import com.zalrotix.itmaintainpro.widget.dialog.SelecSubCityDialog;
import com.zalrotix.itmaintainpro.widget.picgetutils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善个人信息
 */
public class EditMeInfoActivity extends BaseActivity implements EdtMyInfoContract.View, AddImageContract.View {
    @Bind(R.id.img_user_head)
    ImageView img_user_head;
    @Bind(R.id.tv_user_name)
    TextView tv_user_name;
    @Bind(R.id.tv_subarea)
    TextView tv_subarea;
    @Bind(R.id.tv_org_name)
    TextView tv_org_name;
    @Bind(R.id.tv_signature)
    TextView tv_signature;
    @Bind(R.id.area_subarea)
    RelativeLayout rl_subarea;
    @Bind(R.id.area_get_organization)
    RelativeLayout rl_organization;
    @Bind(R.id.top_bar)
    View top_bar;//标题部分


    /**
     * Fetches and saves profile fields and loads sub-areas; its answers come back through the
     * *_result methods below.
     */
    private EdtMyInfoPresenter edtMyInfoPresenter;
    private AddImagePresenter addImagePresenter;

    /**
     * Dialog offering take-photo or pick-photo; initListener sets what each choice does.
     */
    private ShowDialog sd;
    /**
     * First holds the picture to crop; pickCut then replaces it with the crop target, so when the
     * crop result (21) arrives it points at the file that operatePick reads and uploads.
     */
    private File tempFile;
    /**
     * Set from the loaded profile or from the area dialog; it must be present before the unit
     * chooser opens and before a unit change is saved.
     */
    private String SUBAREAID;//子区域id
    private String UNITID;//单位id
    private PermissionHelper permissionHelper;
    /**
     * Read from stored login data; its role name decides which rows show and whether back may
     * leave the screen.
     */
    private LoginBean.DataBean.UserBean userBean;
    private PersonalInfo.DataBean.GetPersonalVoBean userinfo;
    /**
     * Storage read, storage write and camera, requested together before the photo dialog opens.
     */
    private PermissionHelper.PermissionModel[] permissionModels = {new PermissionHelper.PermissionModel(1, Manifest.permission.READ_EXTERNAL_STORAGE, "我们需要读取相册图片"),
            new PermissionHelper.PermissionModel(1, Manifest.permission.WRITE_EXTERNAL_STORAGE, "我们需要写入相册图片"),
            new PermissionHelper.PermissionModel(0, Manifest.permission.CAMERA, "我们需要拍照")};
    /**
     * Request codes 1, 2, 11, 20, 22 and the crop code 21, matched as a literal in
     * onActivityResult, must stay distinct, since results are dispatched only on them.
     */
    private final static int REQ_GET_SIGNATURE = 1;// 修改签名
    private final static int REQ_GET_NAME = 2;// 修改名字

    /**
     * Replaced on each sub-area load; the dialog's selected position indexes into this list.
     */
    private List<SubtAreaBean.DataBean.ListBean> areaBeenList = new ArrayList<>();
    private SelecSubCityDialog selecSubCityDialog;
    private static final int GET_UNIT_REQ = 11;// 选单位的请求标识码
    private static final int CAMERA_RESULT = 20;
    private static final int PICK_RESULT = 22;
    /**
     * Server path of the uploaded head picture, saved as headurl.
     */
    private String IMAGEPATH;//头像地址
    private MultiImageSelector selector;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_edit_meinfo);
    }

    @Override
    public void initView() {
        setPagTitle("个人信息");
        edtMyInfoPresenter = new EdtMyInfoPresenter(this);
        addImagePresenter = new AddImagePresenter(this);
        sd = new ShowDialog(this);
        selector = MultiImageSelector.create(this);
        selector.showCamera(false);
        // Gallery picking is single choice with no camera tile, since the camera has its own
        // dialog entry.
        selector.single();

        permissionHelper = new PermissionHelper(this);
        // The cast needs login data stored under "User", and the role checks in this class need
        // its role name to be non-null.
        userBean = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        if (userBean.getRoleName().contains("老师")) {
            rl_subarea.setVisibility(View.VISIBLE);
            rl_organization.setVisibility(View.VISIBLE);
        } else {
            // Non-teachers have the area and school rows removed from the layout.
            rl_subarea.setVisibility(View.GONE);
            rl_organization.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // The answer arrives in getPersonalInfo_result, which fills the rows.
        edtMyInfoPresenter.getPersonalInfo();

    }

    @Override
    public void initListener() {
        //拍照或相册选择
        ShowDialog.operate operate = new ShowDialog.operate() {
            @Override
            public void take_photo() {
                // Kept in a field because the camera result only reports success; onActivityResult
                // rebuilds the same path from this name, and the timestamp keeps each shot's file
                // distinct.
                imageName = System.currentTimeMillis() + "_temp.jpg";
                Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the full-size photo into this file instead of returning it in
                // the intent.
                takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(DataUtils.GetFolder() + "/", imageName)));
                EditMeInfoActivity.this.startActivityForResult(takeIntent, CAMERA_RESULT);

            }

            @Override
            public void pick_photo() {
                // The pick comes back under PICK_RESULT with the chosen path in "select_result".
                selector.start(EditMeInfoActivity.this, PICK_RESULT);
            }
        };
        sd.setPhoto_operate(operate);
        // The top bar's left area is the back button; it applies the same teacher check as the
        // hardware back key.
        View btn_back = top_bar.findViewById(R.id.area_left);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userBean.getRoleName().contains("老师")) {
                    // A teacher may leave only once both area and school show text. Because
                    // changing the area clears the school, leaving is blocked again until a new
                    // school is chosen.
                    if (TextUtils.isEmpty(tv_subarea.getText()) || TextUtils.isEmpty(tv_org_name.getText())) {
                        showShortToast("请修改完成区域和学校！");
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }

            }
        });
    }

    @OnClick({R.id.area_user_head, R.id.area_user_name, R.id.area_subarea, R.id.area_get_organization, R.id.area_signature})
    public void click(View view) {
        // One handler for every row wired by the view binder; the view id selects the action.
        switch (view.getId()) {
            case R.id.area_user_head://用户头像
                operatePhoto();
                break;
            case R.id.area_user_name:
                Intent it = new Intent(mContext, MeEditActivity.class);
                // The old name is the one the row shows, as for the signature row; it stays empty
                // until a profile has loaded.
                it.putExtra("oldData", tv_user_name.getText().toString());
                // maxLength 10 and mark 1 set up MeEditActivity for the name; the signature row
                // passes 16 and 2.
                it.putExtra("maxLength", 10);
                it.putExtra("mark", 1);
                startActivityForResult(it, REQ_GET_NAME);
                break;
            case R.id.area_subarea:
                // The list comes back in getSubArea_result, which opens the selection dialog.
                edtMyInfoPresenter.getSubArea();
                break;
            case R.id.area_get_organization:
                // Schools are listed per sub-area, so the chooser stays closed until an area id is
                // known.
                if (TextUtils.isEmpty(SUBAREAID)) {
                    showShortToast(getString(R.string.please_choose_area));
                } else {
                    Intent it_get_organization = new Intent(mContext, ChooseUnitActivity.class);
                    it_get_organization.putExtra("SUBAREAID", SUBAREAID);
                    startActivityForResult(it_get_organization, GET_UNIT_REQ);
                }
                break;
            case R.id.area_signature:
                Intent it_signName = new Intent(mContext, MeEditActivity.class);
                it_signName.putExtra("oldData", tv_signature.getText().toString());
                it_signName.putExtra("maxLength", 16);
                it_signName.putExtra("mark", 2);
                startActivityForResult(it_signName, REQ_GET_SIGNATURE);
                break;
        }
    }

    /**
     * 操作照片
     */
    private void operatePhoto() {
        // The callback is set before permissions are requested, so the grant path can open the
        // dialog.
        permissionHelper.setOnAlterApplyPermission(new PermissionHelper.OnAlterApplyPermission() {
            @Override
            public void OnAlterApplyPermission() {
                sd.show();
            }
        });
        permissionHelper.setRequestPermission(permissionModels);
        // Below API 23 permissions are granted at install, so the dialog opens at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            sd.show();
        } else {
            if (permissionHelper.isAllApplyPermission()) {
                sd.show();
            } else {
                permissionHelper.applyPermission();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the helper can finish its request and run the callback set in operatePhoto.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void fillData() {
        // Each row is updated only for a non-empty value, so an empty server field leaves the
        // previous text in place.
        if (!TextUtils.isEmpty(userinfo.getHeadUrl())) {
            // The head URL is relative: the image server base from shared preferences is put in
            // front, and backslashes become slashes, so "img\a.jpg" becomes base + "img/a.jpg".
            ImageManager.getInstance().displayUserHeadImg(img_user_head, SharedPreferencesUtil.get("imageServicePath")+userinfo.getHeadUrl().replace("\\", "/"));
        }
        if (!TextUtils.isEmpty(userinfo.getUserName())) {
            tv_user_name.setText(userinfo.getUserName());
        }
        if (!TextUtils.isEmpty(userinfo.getAreaName())) {
            tv_subarea.setText(userinfo.getAreaName());
        }
        if (!TextUtils.isEmpty(userinfo.getUnitName())) {
            tv_org_name.setText(userinfo.getUnitName());
        }
        if (!TextUtils.isEmpty(userinfo.getSignature())) {
            tv_signature.setText(userinfo.getSignature());
        }
        // Unlike the rows, the area id is copied even when empty, so the unit chooser follows the
        // loaded profile.
        SUBAREAID = userinfo.getAreaId();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the RESULT_OK check, so the helper also sees cancelled results.
        permissionHelper.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery, crop or editor ends here with nothing changed.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQ_GET_SIGNATURE) {

            // The new text is not read from the returned intent; the profile is fetched again and
            // its values shown.
            edtMyInfoPresenter.getPersonalInfo();

        } else if (requestCode == REQ_GET_NAME) {

            edtMyInfoPresenter.getPersonalInfo();

        } else if (requestCode == GET_UNIT_REQ) {

            // The chosen unit is shown at once, before the save answers. Area and unit are saved
            // together, so both ids must be present.
            OrgBean.DataBean.UnitListBean chosenOrg = (OrgBean.DataBean.UnitListBean) data.getSerializableExtra("chosenOrg");
            tv_org_name.setText(chosenOrg.getName());
            UNITID = chosenOrg.getId();
            if (!TextUtils.isEmpty(SUBAREAID) && !TextUtils.isEmpty(UNITID)) {

                Map<String, String> dataMap = new HashMap<>();
                dataMap.put("areaId", SUBAREAID);
                dataMap.put("unitId", UNITID);
                edtMyInfoPresenter.edtMyInfo(dataMap);
            }
        } else if (requestCode == 21) {//裁剪
            operatePick(data);
        } else if (requestCode == CAMERA_RESULT) {//相机
            // Rebuilds the path the camera wrote to from imageName.
            tempFile = new File(DataUtils.GetFolder() + "/", imageName);
            pickCut();
        } else if (requestCode == PICK_RESULT) {//图库
            List<String> pick_result = data.getStringArrayListExtra("select_result");
            // Single mode, so only the first selected path is used.
            tempFile = new File(pick_result.get(0));
            pickCut();
        }
    }

    private String imageName = "";

    //裁剪图片
    private void pickCut() {

        // On entry tempFile is the camera shot or the picked file; if it is missing, no crop
        // starts.
        if (tempFile.exists()) {
            // The crop goes to a file of the app's own, so the picked picture (e.g. a gallery
            // photo) is not overwritten.
            File source = tempFile;
            tempFile = new File(DataUtils.GetFolder(), System.currentTimeMillis() + "_crop.jpg");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Utils.getInstance().cropImageUri7(this, source, tempFile);
            } else {
                Utils.getInstance().cropImageUri(this, Uri.fromFile(source), Uri.fromFile(tempFile));
            }
        } else {
            Toast.makeText(mContext, getString(R.string.no_pic), Toast.LENGTH_SHORT).show();
        }
    }

    // 操作裁剪返回的信息
    private void operatePick(Intent data) {


        // The cropper may put a small bitmap in the extras; when it does not, the crop file in
        // tempFile is decoded instead.
        Bitmap bitmap = data.getParcelableExtra("data");

        if (bitmap == null) {// 返回的data中没有图片，从文件读取
            bitmap = Utils.getInstance().decodeUriAsBitmap(mContext, Uri.fromFile(tempFile));
        }

        String filePath = tempFile.getPath();
        try {
            // 将bitmap 存到此文件
            FileOutputStream foutput = new FileOutputStream(tempFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, foutput);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure other than a missing file, the user is told and the screen is closed.
            showShortToast("图片裁剪有误！请重试！");
            finish();
        }

        logout("picPath======" + filePath);

        // The crop file's path goes to the presenter with the tag "headurl"; the answer arrives in
        // add_image_result.
        addImagePresenter.add_image(filePath, "headurl");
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
    public void edtMyInfo_result(String result) {
        Map<String, String> dataMap = DataUtils.getResultCode(result);

        // A resCode of 0 means success; parseInt throws if resCode is missing or not numeric.
        if (0 == Integer.parseInt(dataMap.get("resCode"))) {
            showShortToast("修改成功！");
            // Fetches again, so the rows show the saved values.
            edtMyInfoPresenter.getPersonalInfo();
        } else {
            showShortToast(dataMap.get("errorMsg"));
        }
    }

    @Override
    public void getSubArea_result(SubtAreaBean result) {

        areaBeenList = result.getData().getList();
        // A new dialog is built on each load, over the fresh list.
        selecSubCityDialog = new SelecSubCityDialog(mContext, areaBeenList);
        selecSubCityDialog.setOnCitySelectLsner(new SelecSubCityDialog.OnCitySelect() {
            @Override
            public void onSelectCity(int position) {
                // The id is stored even when the same area is chosen again; only a changed name
                // clears the school. For example, switching from area A to B empties the school
                // row, so a teacher has to pick a school again.
                SUBAREAID = areaBeenList.get(position).getAreaId();
                if (!tv_subarea.getText().toString().equals(areaBeenList.get(position).getAreaName())) {
                    tv_subarea.setText(areaBeenList.get(position).getAreaName());
                    tv_org_name.setText("");//清空学校
                }
            }
        });
        selecSubCityDialog.showDialog();
    }


    @Override
    public void getPersonalInfo_result(PersonalInfo result) {
        // resCode 0 means success; otherwise the server's error text is shown.
        if (0 == Integer.parseInt(result.getResCode())) {
            userinfo = result.getData().getGetPersonalVo();
            fillData();
        } else {
            showShortToast(result.getErrorMsg());
        }
    }


    @Override
    public void add_image_result(String result) {
        try {
            // The response JSON must contain "path"; if it does not, the exception is printed and
            // the head is not saved.
            IMAGEPATH = new JSONObject(result).getString("path");
            // Closes the photo dialog now that the upload has answered.
            sd.dismiss();
            sd.cancel();
            ITApplication.ResetHttpHelper();

            Map<String, String> map = new HashMap<String, String>();
            map.put("headurl", IMAGEPATH);
            // Saving headurl sends another edtMyInfo, whose success fetches the profile again and
            // shows the new head.
            edtMyInfoPresenter.edtMyInfo(map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acts only on key release. For a teacher with an empty area or school, the event is
        // consumed with a toast, so back does nothing.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (userBean.getRoleName().contains("老师")) {
                if (TextUtils.isEmpty(tv_subarea.getText()) || TextUtils.isEmpty(tv_org_name.getText())) {
                    showShortToast("请修改完成区域和学校！");
                    return true;
                } else {
                    finish();
                }
            } else {
                finish();
                return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
