/*
 * Shows a single block of text that comes from the server. On setup it requests the about content
 * once. On a successful response it renders the info's c_about_user string into tvContent as rich
 * text; otherwise it toasts the server message.
 */
package com.velriria.dly.ui.main.me.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.activity.ToolbarActivity;
import com.velriria.dly.R;
import com.velriria.dly.api.response.AboutUsResult;
import com.velriria.dly.net.Api;
import com.zzhoujay.richtext.RichText;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AboutUsAcctivity extends ToolbarActivity {
    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    protected int getLayout() {
        return R.layout.activity_about_us_acctivity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getData();
    }

    /**
     * Passes the constant 1 to aboutUs. The request subscribes on the io scheduler and delivers
     * its callbacks on the main thread, which Android requires before tvContent can be touched.
     * Placing subscribeOn after observeOn does not change either thread.
     */
    void getData() {
        Api.service()
                .aboutUs(1)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponse<AboutUsResult>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<AboutUsResult>>() {
                    @Override
                    public void success(BaseResponse<AboutUsResult> baseResponse) {
                       // isSuccess separates a server-side refusal, whose msg is toasted, from a
                       // result that can be rendered.
                       if (baseResponse.isSuccess()){
                           RichText.from(baseResponse.getResult().getInfo().getC_about_user()).into(tvContent);
                       }else {
                           ToastUtils.toast(baseResponse.getMsg());
                       }
                    }

                    @Override
                    public void fail(Throwable e) {

                    }
                });
    }

    @Override
    public String getCenterTitle() {
        return "关于我们";
    }
}
