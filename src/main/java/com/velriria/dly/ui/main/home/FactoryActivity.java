/*
 * Shows one factory's details. It reads the factory id from the launching intent and requests that
 * factory's info along with the user's cached longitude and latitude. From the reply it fills the
 * name, address, distance, phone, photo grid, rich-text description and background. The stored
 * reply gates the chat and call buttons, which only show a toast until it arrives. Photo paths
 * from the reply are prefixed with the image base URL, shown three per row, and a tap opens them
 * in a full-screen viewer.
 */
package com.velriria.dly.ui.main.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.activity.BaseActivity;
import com.alvinex.core.ui.adapter.BaseAdapter;
import com.alvinex.core.utils.AppUtils;
import com.alvinex.core.utils.DividerHelper;
import com.alvinex.core.utils.ImageUtil;
import com.alvinex.core.utils.ViewUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.ruffian.library.RTextView;
import com.velriria.dly.R;
import com.velriria.dly.api.response.FactoryInfoResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;
import com.velriria.dly.net.ApiUtil;
import com.velriria.dly.ui.im.MyChatActivity;
import com.willy.ratingbar.ScaleRatingBar;
import com.zzhoujay.richtext.RichText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FactoryActivity extends BaseActivity {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvWait)
    RTextView tvWait;
    @BindView(R.id.tvJoined)
    RTextView tvJoined;
    @BindView(R.id.ratingBar)
    ScaleRatingBar ratingBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.btLocation)
    LinearLayout btLocation;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.btCall)
    LinearLayout btCall;
    @BindView(R.id.rvDisplay)
    RecyclerView rvDisplay;
    @BindView(R.id.tvDescrobe)
    TextView tvDescrobe;
    @BindView(R.id.btBack)
    ImageView btBack;
    @BindView(R.id.ivBg)
    ImageView ivBg;

    /**
     * Callers pass the factory id under the "ID" extra, the same key onCreate reads back.
     */
    public static void start(Context context,int factoryId){
        Intent intent=new Intent();
        intent.setClass(context,FactoryActivity.class);
        intent.putExtra("ID",factoryId);
        context.startActivity(intent);
    }

    /**
     * Null until getData gets a successful reply; the chat and call handlers check it before
     * acting.
     */
    FactoryInfoResult.InfoBean factoryInfo;

    /**
     * Each item is a relative image path. The same full URL, base plus path, is used for the
     * thumbnail and for the viewer opened on tap, with the thumbnail view passed as the viewer's
     * starting view.
     */
    BaseAdapter displayAdapter=new BaseAdapter<String>(R.layout.item_display) {
        @Override
        protected void convert(BaseViewHolder helper, final String item) {
            super.convert(helper, item);
            final ImageView imageView=helper.getView(R.id.ivDisplay);
            ImageUtil.load(ApiUtil.IMAGE_URL+item,imageView);
            helper.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPic(imageView,ApiUtil.IMAGE_URL+item);
                }
            });
        }
    };

    /**
     * Factory id from the intent, or -1 when the extra is missing; it is sent as-is in the request
     * and used to build the chat id.
     */
    int  id;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_factory_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        // The id must be read before getData, which sends it in the request.
        id=getIntent().getIntExtra("ID",-1);
        initDisplay();
        getData();
    }

    void initDisplay(){
        // Three columns with 4dp gaps, matching the span count passed to the divider on the next
        // line.
        rvDisplay.setLayoutManager(new GridLayoutManager(this,3));
        rvDisplay.addItemDecoration(DividerHelper.getGridDivider(3, ViewUtil.dip2px(4), ViewUtil.dip2px(4)));
        rvDisplay.setAdapter(displayAdapter);
    }

    /**
     * Opens a full-screen viewer that starts from the tapped thumbnail. The loader receives the
     * URL the adapter already built, so it loads it unchanged.
     */
    void showPic(ImageView imageView,String url){
        new XPopup.Builder(this)
                .asImageViewer(imageView, url, new XPopupImageLoader() {
                    @Override
                    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
                        return null;
                    }

                    @Override
                    public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
                        ImageUtil.load(mContext,uri.toString(),imageView);
                    }
                })
                .isShowSaveButton(false)
                .show();
    }
    @OnClick({R.id.btImChat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btImChat:
                // factoryInfo is set only after a successful response, so chat and call stay
                // blocked with a toast until the data has loaded.
                if(factoryInfo!=null){
                    // The chat target id is the literal prefix plus the factory id, so id 15 gives
                    // "trailer15".
                    MyChatActivity.start(this,"trailer"+id,"客服");
                }else {
                    showShortToast("未获取到店铺信息，请稍后重试");
                }
                break;
        }
    }

    @OnClick(R.id.btCall)
    public void onCallClick() {
        if(factoryInfo!=null){
            // Dials the phone number from the loaded reply, not the text shown in tvPhone.
            AppUtils.callPhone(this,factoryInfo.getT_phone());
        }else {
            showShortToast("未获取到维修信息");
        }
    }

    @OnClick(R.id.btBack)
    public void onBackClick() {
        finish();
    }

    /**
     * Runs the request on the io scheduler and delivers on the main thread; bindToLifecycle drops
     * the result if the activity is gone. Failures are ignored, leaving the page empty and
     * factoryInfo null.
     */
    void getData(){
        Api.service().getFacctoryInfo(id, UserCache.getLng(),UserCache.getLat())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<FactoryInfoResult>>() {
                    @Override
                    public void success(BaseResponse<FactoryInfoResult> response) {
                        if(response.isSuccess()){
                            // The info is stored before the views are filled, so the buttons work
                            // as soon as the page shows its data.
                            factoryInfo=response.getResult().getInfo();
                            initSuccessView(response.getResult().getInfo());
                        }else {
                            ToastUtils.toast(response.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {

                    }
                });
    }

    /**
     * Each text field is set only when the reply has a value, so missing fields keep whatever the
     * layout shows by default.
     */
    void  initSuccessView(FactoryInfoResult.InfoBean infoResult){
        if(infoResult.getT_name()!=null){
            tvName.setText(infoResult.getT_name());
        }
        if(infoResult.getT_address()!=null){
            tvAddress.setText(infoResult.getT_address());
        }

        if(infoResult.getKm()!=null){
            // For a km value of "3.2" the label reads "距你3.2km".
            tvDistance.setText("距你"+infoResult.getKm()+"km");
        }
        if(infoResult.getT_phone()!=null){
            tvPhone.setText(infoResult.getT_phone());
        }
        // Photos are appended to the adapter rather than replacing it; getData runs once per
        // onCreate, so they are added once per screen.
        displayAdapter.addData(getPicture(infoResult.getDemeanor_picture()));
        if(infoResult.getContent()!=null){
            // The description is rendered as rich text rather than set as plain text.
            RichText.from(infoResult.getContent()).into(tvDescrobe);
        }
        if(infoResult.getBackground()!=null){
            ImageUtil.load(ApiUtil.IMAGE_URL+infoResult.getBackground(),ivBg);
        }
    }



    /**
     * 获取门店环境图片
     */
    List<String> getPicture(String pictures){
        // Splits the comma-separated path list, so "a.jpg,b.jpg" gives two items; a null value
        // gives an empty list and leaves the grid empty.
        if(pictures!=null){
           return Arrays.asList(pictures.split(","));
        }else {
            return new ArrayList<>();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released after super.onDestroy, pairing with the init call in onCreate.
        ImmersionBar.with(this).destroy();
    }


}
