package com.velriria.dly.ui.main.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.fragment.BaseFragment;
import com.alvinex.core.utils.ImageUtil;
import com.velriria.dly.R;
import com.velriria.dly.api.response.UserInfoResult;
import com.velriria.dly.api.response.UserUnreadInfoNumResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;
import com.velriria.dly.net.ApiUtil;
import com.velriria.dly.ui.im.MyChatActivity;
import com.velriria.dly.ui.login.LoginActivity;
import com.velriria.dly.ui.main.home.BaoyangActivity;
import com.velriria.dly.ui.main.home.MyTruckActivity;
import com.velriria.dly.ui.main.me.appoint.AppointHistoryActivity;
import com.velriria.dly.ui.main.me.help.RoadHelpActivity;
import com.velriria.dly.ui.main.me.history.RepairHistoryActivity;
import com.velriria.dly.ui.main.me.order.RepairOrderActivity;

import cn.jpush.im.android.api.JMessageClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的：用户信息、各类记录及未读数量、设置和退出登录
 */
public class MeFragment extends BaseFragment {
    ImageView ivFace;
    TextView tvName;
    TextView tvPhone;
    TextView tvRepairHistoryNum;
    TextView tvRepairOrderNum;
    TextView tvAppointNum;
    TextView tvRoadHelpNum;
    TextView tvBaoyangNum;

    @Override
    protected int getLayout() {
        return R.layout.fragment_me;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivFace = view.findViewById(R.id.ivFace);
        tvName = view.findViewById(R.id.tvName);
        tvPhone = view.findViewById(R.id.tvPhone);
        tvRepairHistoryNum = view.findViewById(R.id.tvRepairHistoryNum);
        tvRepairOrderNum = view.findViewById(R.id.tvRepairOrderNum);
        tvAppointNum = view.findViewById(R.id.tvAppointNum);
        tvRoadHelpNum = view.findViewById(R.id.tvRoadHelpNum);
        tvBaoyangNum = view.findViewById(R.id.tvBaoyangNum);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        // Every id must exist in fragment_me. A missing one makes findViewById return null and the
        // loop throw.
        int[] ids = {R.id.btUser, R.id.btRepairHistory, R.id.btRepairOrder, R.id.btAppointHistory,
                R.id.btRoadHelp, R.id.btBaoyang, R.id.btMyTruck, R.id.btService, R.id.btSetting, R.id.btLogout};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(listener);
        }
    }

    /**
     * 每次回到页面时刷新资料和未读数量
     */
    @Override
    public void onResume() {
        super.onResume();
        // Two independent requests; each one updates only its own views.
        getUserInfo();
        getUnreadNum();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btUser:
                intent(UserInfoActivity.class).start();
                break;
            case R.id.btRepairHistory:
                intent(RepairHistoryActivity.class).start();
                break;
            case R.id.btRepairOrder:
                intent(RepairOrderActivity.class).start();
                break;
            case R.id.btAppointHistory:
                intent(AppointHistoryActivity.class).start();
                break;
            case R.id.btRoadHelp:
                intent(RoadHelpActivity.class).start();
                break;
            case R.id.btBaoyang:
                intent(BaoyangActivity.class).start();
                break;
            case R.id.btMyTruck:
                intent(MyTruckActivity.class).start();
                break;
            case R.id.btService:
                // The customer service chat uses the fixed key "admin".
                MyChatActivity.start(getActivity(), "admin", "在线客服");
                break;
            case R.id.btSetting:
                intent(SettingActivity.class).start();
                break;
            case R.id.btLogout:
                logout();
                break;
        }
    }

    /**
     * Clears the cached user, then logs out of JMessage, then opens login. NEW_TASK together with
     * CLEAR_TASK removes every activity in the task, so Back cannot return to a logged-in screen.
     */
    void logout() {
        UserCache.clear();
        JMessageClient.logout();
        Intent intent = new Intent();
        intent.setClass(getActivity(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    void getUserInfo() {
        Api.service().getUserInfo(UserCache.getUid())
                .compose(this.<BaseResponse<UserInfoResult>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<UserInfoResult>>() {
                    @Override
                    public void success(BaseResponse<UserInfoResult> response) {
                        if (response.isSuccess()) {
                            UserInfoResult.InfoBean info = response.getResult().getInfo();
                            // The portrait is a path relative to ApiUtil.IMAGE_URL.
                            ImageUtil.load(getActivity(), ApiUtil.IMAGE_URL + info.getO_portrait(), ivFace);
                            tvName.setText(info.getO_nickname());
                            // Falls back to o_number when contact_phone is null or empty.
                            tvPhone.setText(TextUtils.isEmpty(info.getContact_phone()) ? info.getO_number() : info.getContact_phone());
                        } else {
                            ToastUtils.toast(response.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {

                    }
                });
    }

    void getUnreadNum() {
        Api.service().ggetUnreadMessage(UserCache.getUid())
                .compose(this.<BaseResponse<UserUnreadInfoNumResult>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<UserUnreadInfoNumResult>>() {
                    @Override
                    public void success(BaseResponse<UserUnreadInfoNumResult> response) {
                        if (response.isSuccess()) {
                            UserUnreadInfoNumResult result = response.getResult();
                            // Each counter badge is hidden when its count is 0.
                            setNum(tvRepairHistoryNum, result.getOnerepair_count());
                            setNum(tvRepairOrderNum, result.getRepair_count());
                            setNum(tvAppointNum, result.getBooking_count());
                            setNum(tvRoadHelpNum, result.getRescue_count());
                            setNum(tvBaoyangNum, result.getMaintain_count());
                        } else {
                            ToastUtils.toast(response.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {

                    }
                });
    }

    /**
     * 数量为0时隐藏
     */
    public static void setNum(TextView textView, int num) {
        textView.setText("" + num);
        textView.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }
}
