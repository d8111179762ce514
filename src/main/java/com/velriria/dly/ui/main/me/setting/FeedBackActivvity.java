/*
 * Collects a feedback text and a contact from the user and posts them with the cached uid. Only
 * the content is checked for emptiness, so the contact may be left blank. While the request runs,
 * the commit button is disabled. On success the screen closes, and the server message is toasted
 * either way.
 */
package com.velriria.dly.ui.main.me.setting;

import android.os.Bundle;
import android.widget.EditText;

import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.activity.ToolbarActivity;
import com.alvinex.core.utils.EditUtils;
import com.ruffian.library.RTextView;
import com.velriria.dly.R;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedBackActivvity extends ToolbarActivity {
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etContact)
    EditText etContact;
    @BindView(R.id.btCommit)
    RTextView btCommit;

    @Override
    protected int getLayout() {
        return R.layout.activity_feed_back_activvity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public String getCenterTitle() {
        return "意见反馈";
    }

    @OnClick(R.id.btCommit)
    public void onViewClicked() {
        if (EditUtils.isEmpty(etContent)) {
            showShortToast("请输入内容");
        } else {
            sendFeedback();
        }
    }

    void sendFeedback() {
        // Disabling the button before the request keeps repeated taps from posting the same
        // feedback twice until complete turns it back on.
        btCommit.setEnabled(false);
        // The argument order is uid, content, the constant 1, then contact.
        Api.service()
                .feedback(UserCache.getUid(),
                        EditUtils.string(etContent),
                        1,
                        EditUtils.string(etContact))
                .compose(this.<BaseResponse<Object>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<Object>>() {
                    @Override
                    public void success(BaseResponse<Object> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            finish();
                        }
                        ToastUtils.toast(baseResponse.getMsg());
                    }

                    @Override
                    public void complete() {
                        super.complete();
                        btCommit.setEnabled(true);
                    }

                    @Override
                    public void fail(Throwable e) {

                    }
                });
    }
}
