/*
 * Profile screen that loads the user's picture, nickname and contact phone and lets the user
 * change them. A picture change runs through onViewClicked, which opens the image picker with
 * request code 3000, then onActivityResult, which previews the chosen file and hands its path to
 * upload, then upload, whose server-returned value is sent to changeInfo under the key photo. Name
 * and phone edits go through showEdit and also end in changeInfo, which adds the cached uid to
 * each request. Network calls run on the io scheduler and deliver results on the main thread,
 * where the views are updated.
 */
package com.velriria.dly.ui.main.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.net.UploadUtils;
import com.alvinex.core.ui.activity.ToolbarActivity;
import com.alvinex.core.utils.ImageUtil;
import com.alvinex.core.utils.Luban;
import com.joooonho.SelectableRoundedImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.velriria.dly.R;
import com.velriria.dly.api.response.UploadResult;
import com.velriria.dly.api.response.UserInfoResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;
import com.velriria.dly.net.ApiUtil;
import com.velriria.dly.ui.dlg.EditDlg;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class UserInfoActivity extends ToolbarActivity {

    SelectableRoundedImageView ivFace;
    LinearLayout btFace;
    TextView tvPhone;
    TextView tvName;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The profile is fetched once when the view is created; later edits update the text views
        // locally instead of reloading.
        getUserInfo();
    }

    void getUserInfo() {
        Api.service().getUserInfo(UserCache.getUid())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<UserInfoResult>>() {
                    @Override
                    public void success(BaseResponse<UserInfoResult> response) {
                        // On a failed response only the server message is toasted and the views
                        // are left as they were.
                        if (response.isSuccess()) {
                            UserInfoResult.InfoBean info = response.getResult().getInfo();
                            // The portrait field is a relative path appended to the image base
                            // prefix.
                            ImageUtil.load(ApiUtil.IMAGE_URL + info.getO_portrait(), ivFace);
                            tvName.setText(info.getO_nickname());
                            tvPhone.setText(info.getContact_phone());

                        }
                        else
                            ToastUtils.toast(response.getMsg());
                    }

                    @Override
                    public void fail(Throwable e) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is ignored whatever its request code.
        if (data == null)
            return;
        // 3000 pairs this branch with the picker started in onViewClicked.
        if (requestCode == 3000) {
            List<ImageItem> images = data.getParcelableArrayListExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null && images.size() != 0) {
                // The picker is limited to one image, so only the first item is used; it is shown
                // right away, before the upload has succeeded.
                ImageUtil.load(this, images.get(0).path, ivFace);
                upload(images.get(0).path);
            }
        }
    }

    void upload(String path) {
        // The picked file is compressed with Luban before being wrapped in a request body under
        // the name image.
        RequestBody body = UploadUtils.getBody("image", Luban.get(this).thirdCompress(new File(path)));
        Api.service().uploadImage(body)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<UploadResult>>() {
                    @Override
                    public void success(BaseResponse<UploadResult> response) {
                        if (response.isSuccess()) {
                            Map<String, String> map = new HashMap<>();
                            // The upload result's data string becomes the new photo value; no view
                            // changes here because the picture was already previewed.
                            map.put("photo", response.getResult().getData());
                            changeInfo(map);
                        } else
                            showShortToast("修改头像失败");
                    }

                    @Override
                    public void fail(Throwable e) {
                        showShortToast("修改头像失败");
                    }
                });
    }

    void changeInfo(final Map<String, String> map) {
        Map<String, Object> data = new HashMap<>();
        data.put("uid", UserCache.getUid());
        // uid is put first, so a uid key in map would replace the cached one.
        data.putAll(map);
        Api.service().changeUserInfo(data)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<String>>() {
                    @Override
                    public void success(BaseResponse<String> response) {
                        if (response.isSuccess()) {
                            // Only name and phone have views to refresh, so a photo change updates
                            // nothing here; the server message is toasted whether or not the
                            // change succeeded.
                            if (map.containsKey("name"))
                                tvName.setText(map.get("name"));
                            if (map.containsKey("phone"))
                                tvPhone.setText(map.get("phone"));
                        }
                        ToastUtils.toast(response.getMsg());
                    }

                    @Override
                    public void fail(Throwable e) {
                        showShortToast(getResources().getString(R.string.http_error));
                    }
                });
    }

    /**
     * type 1 edits the nickname and any other value edits the phone; an empty entry is rejected
     * with a toast and no request is sent.
     */
    void showEdit(final int type) {
        new EditDlg(this, new EditDlg.OnEditListener() {
            @Override
            public void onFinishListener(String text) {
                if (TextUtils.isEmpty(text))
                    showShortToast("输入的内容不能为空");
                else {
                    Map<String, String> map = new HashMap<>();
                    if (type == 1)
                        map.put("name", text);
                    else
                        map.put("phone", text);
                    changeInfo(map);
                }
            }
        }).show();
    }

    public void onViewClicked() {
        // Crop on, one image, single mode and a 600 by 600 focus area are set on the picker
        // instance just before launching it.
        ImagePicker.getInstance().setCrop(true);
        ImagePicker.getInstance().setShowCamera(true);
        ImagePicker.getInstance().setSelectLimit(1);
        ImagePicker.getInstance().setMultiMode(false);
        ImagePicker.getInstance().setFocusWidth(600);
        ImagePicker.getInstance().setFocusHeight(600);
        Intent intent = new Intent();
        intent.setClass(this, ImageGridActivity.class);
        startActivityForResult(intent, 3000);
    }

    public void editName() {
        showEdit(1);
    }

    public void editPhone() {
        showEdit(2);
    }

    @Override
    public String getCenterTitle() {
        return "个人资料";
    }
}
