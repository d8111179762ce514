/*
 * Detail screen for one notice. It reads the notice id from the ID intent extra on setup, fetches
 * that notice off the main thread, and fills the title, time and content views from the result's
 * info.
 */
package com.velriria.dly.ui.im.notice;

import android.os.Bundle;
import android.widget.TextView;

import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.activity.BlueToolbarActivity;
import com.velriria.dly.R;
import com.velriria.dly.api.response.BaoyangInfoResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NoticeInfoActivity extends BlueToolbarActivity {
    TextView tvTitle;
    TextView tvTime;
    TextView tvContent;
    /**
     * Falls back to -1 when the intent has no ID extra, and that value is still sent in the
     * request.
     */
    int messageId;

    @Override
    public String getCenterTitle() {
        return "详情";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_msg_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        messageId = getIntent().getIntExtra("ID", -1);
        getData();
    }

    void getData() {
        Api.service().getMsgInfo(UserCache.getUid(), messageId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<BaoyangInfoResult>>() {
                    @Override
                    public void success(BaseResponse<BaoyangInfoResult> response) {
                        // A response not marked as success shows the server's message as a toast
                        // and leaves the views unchanged.
                        if (response.isSuccess()) {
                            tvTitle.setText(response.getResult().getInfo().getM_title());
                            tvTime.setText(response.getResult().getInfo().getTime());
                            tvContent.setText(response.getResult().getInfo().getM_content());
                        } else {
                            ToastUtils.toast(response.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {
                        // A failed request is only printed as a stack trace; the screen shows no
                        // message.
                        e.printStackTrace();
                    }
                });


    }
}
