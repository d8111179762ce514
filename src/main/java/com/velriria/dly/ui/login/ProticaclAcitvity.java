/*
 * Shows either the user agreement or the privacy policy. The static start method puts the chosen
 * type into the intent. initView reads the type back (defaulting to YONGHU), sets the matching
 * title and calls getData. getData asks the server for the text of that type and renders it as
 * rich text into tvContent. A launch without a TYPE extra, as from the login screen's btProtocal,
 * shows the user agreement.
 */
package com.velriria.dly.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.activity.ToolbarActivity;
import com.velriria.dly.R;
import com.velriria.dly.api.response.ProtocalResult;
import com.velriria.dly.net.Api;
import com.zzhoujay.richtext.RichText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ProticaclAcitvity extends ToolbarActivity {

    @BindView(R.id.tvContent)
    TextView tvContent;


    /**
     * These two values are the only types that get their own title. The chosen type is also sent
     * to the server as the requested protocol type.
     */
    public static final int YONGHU = 1;
    public static final int YINSI = 4;

    /**
     * 根据类型显示页面信息
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent();
        intent.setClass(context, ProticaclAcitvity.class);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    int type = YONGHU;

    @Override
    protected void initView(Bundle savedInstanceState) {

        // A type matching neither constant leaves the title unchanged but still fetches text for
        // that type.
        type = getIntent().getIntExtra("TYPE", YONGHU);
        if (type == YONGHU) {
            setCenterTitle("用户协议");
        } else if (type == YINSI) {
            setCenterTitle("隐私协议");
        }
        getData();
    }


    void getData() {
        // The type is sent as a string, so YINSI becomes "4". The request runs on the io scheduler
        // and is bound to this activity's lifecycle.
        Api.service().getProtoccal(type + "")
                .compose(this.<BaseResponse<ProtocalResult>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<ProtocalResult>>() {
                    @Override
                    public void success(BaseResponse<ProtocalResult> response) {
                        if (response.isSuccess()) {
                            // RichText parses the returned info string and sets the formatted
                            // result into tvContent.
                            RichText.from(response.getResult().getInfo()).into(tvContent);
                        } else {
                            ToastUtils.toast(response.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {
                        showShortToast(getResources().getString(R.string.http_error));
                    }
                });
    }

    /**
     * Returns the same title regardless of type. The type-specific title comes from the
     * setCenterTitle call in initView.
     */
    @Override
    public String getCenterTitle() {
        return "用户协议";
    }

    //------------------------------- 功能重写 -----------------------------------


    @Override
    protected int getLayout() {
        return R.layout.activity_proticacl_acitvity;
    }
}
