/*
 * Shows one maintenance message in full. initView reads the message id from the "ID" extra, with
 * -1 when it is absent, and getData fetches the details. A successful response writes title, time
 * and content into the three bound text views. A response that is not successful shows the
 * server's message, and transport errors show a fixed toast.
 */
package com.velriria.dly.ui.main.home;

import android.os.Bundle;
import android.widget.TextView;

import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.activity.BlueToolbarActivity;
import com.velriria.dly.R;
import com.velriria.dly.api.response.BaoyangInfoResult;
import com.velriria.dly.net.Api;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BaoyangInfoActivity extends BlueToolbarActivity {

    int messageId;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    protected int getLayout() {
        return R.layout.activity_msg_info;
    }

    @Override
    public String getCenterTitle() {
        return "保养详情";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // BaoyangFragment supplies this value from the row's m_id; without the extra, -1 is sent
        // as-is.
        messageId = getIntent().getIntExtra("ID", -1);
        getData();
    }

    void getData() {
        // The work runs on the io scheduler and results arrive on the main thread, where the bound
        // TextViews can be written.
        Api.service().baoyangInfo(messageId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<BaoyangInfoResult>>() {
                    @Override
                    public void success(BaseResponse<BaoyangInfoResult> response) {
                        if (response.isSuccess()) {
                            // The same info object supplies all three fields.
                            tvTitle.setText(response.getResult().getInfo().getM_title());
                            tvTime.setText(response.getResult().getInfo().getTime());
                            tvContent.setText(response.getResult().getInfo().getM_content());
                        } else {
                            ToastUtils.toast(response.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {
                        e.printStackTrace();
                        showShortToast("获取数据失败");
                    }
                });
    }
}
