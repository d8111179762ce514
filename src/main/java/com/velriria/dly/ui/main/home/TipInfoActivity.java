/*
 * Shows a single article fetched by the "ID" extra, which is -1 when absent. On a success reply it
 * fills the title and the read count and loads the HTML body into tvContent with the js script
 * appended; a non-success reply shows its message as a toast.
 */
package com.velriria.dly.ui.main.home;

import android.os.Bundle;
import android.widget.TextView;

import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.activity.ToolbarActivity;
import com.alvinex.core.ui.widget.WebViewMod;
import com.velriria.dly.R;
import com.velriria.dly.api.response.KnownInfoResult;
import com.velriria.dly.net.Api;
import com.velriria.dly.net.ApiUtil;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TipInfoActivity extends ToolbarActivity {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvContent)
    WebViewMod tvContent;
    /**
     * Appended after the article HTML, so when it runs every img is already in the document; it
     * sets each image to full width with automatic height so images fit the screen.
     */
    String js = "<script type=\"text/javascript\">var imgs = document.getElementsByTagName('img');" + "for(var i = 0; i<imgs.length; i++){imgs[i].style.width = '100%';imgs[i].style.height =" +
            " 'auto';}</script>";

    @Override
    protected void initView(Bundle savedInstanceState) {
        getData();
    }

    @Override
    public String getCenterTitle() {
        return "车辆常识";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tip_info;
    }


    void getData() {
        Api.service().getTipInfo(getIntent().getIntExtra("ID", -1))
                .compose(this.<BaseResponse<KnownInfoResult>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<KnownInfoResult>>() {
                    @Override
                    public void success(BaseResponse<KnownInfoResult> knownInfoResultBaseResponse) {
                        if (knownInfoResultBaseResponse.isSuccess()) {
                            tvName.setText(knownInfoResultBaseResponse.getResult().getList().getN_title());
                            // A read count of 12 is shown as the number followed by the read
                            // suffix, for example "12阅读".
                            tvNum.setText(knownInfoResultBaseResponse.getResult().getList().getN_read_sum() + "阅读");
                            // JavaScript is turned on before the load because the appended js
                            // script needs it to run.
                            tvContent.getSettings().setJavaScriptEnabled(true);
                            // The base URL lets relative links and image paths in the content
                            // resolve against the image base.
                            tvContent.loadDataWithBaseURL(ApiUtil.IMAGE_URL, knownInfoResultBaseResponse.getResult().getList().getN_content() + js, "text/html", "utf8", null);

                        } else {
                            ToastUtils.toast(knownInfoResultBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {

                    }
                });
    }
}
