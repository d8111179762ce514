/*
 * Home tab. It shows the cached city, a message count badge, a horizontally snapping banner strip
 * and a list of nearby repair shops, and routes six entry points to their screens. getData fetches
 * all of this in one request built from the cached user, city and coordinates. getData runs on
 * every onResume and whenever a LocationEvent arrives on the EventBus, and a request counter lets
 * only the latest response fill the views. EventBus registration follows the view: onViewCreated
 * registers and onDestroyView unregisters.
 */
package com.velriria.dly.ui.main.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.adapter.BaseAdapter;
import com.alvinex.core.ui.fragment.BaseFragment;
import com.alvinex.core.utils.AppUtils;
import com.alvinex.core.utils.DividerHelper;
import com.alvinex.core.utils.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriria.dly.R;
import com.velriria.dly.api.response.HomeResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;
import com.velriria.dly.net.ApiUtil;
import com.velriria.dly.ui.im.notice.NoticeActivity;
import com.velriria.dly.ui.main.city.PickCityActivity;
import com.velriria.dly.ui.main.me.MeFragment;
import com.velriria.dly.utils.LocationEvent;
import com.willy.ratingbar.ScaleRatingBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页：城市、消息、轮播图、功能入口和附近修理厂
 */
public class HomeFragment extends BaseFragment {
    /**
     * Assigned in onViewCreated; getData's callback writes to tvMsgNum and the two adapters.
     */
    TextView tvCity;
    TextView tvMsgNum;
    RecyclerView rvBanner;
    RecyclerView rvShop;

    BaseAdapter<HomeResult.BannerListBean> bannerAdapter = new BaseAdapter<HomeResult.BannerListBean>(R.layout.item_home_banner) {
        @Override
        protected void convert(BaseViewHolder helper, HomeResult.BannerListBean item) {
            super.convert(helper, item);
            ImageView imageView = helper.getView(R.id.ivBanner);
            // The picture is addressed as ApiUtil.IMAGE_URL followed by the item's relative path;
            // shop logos below are built the same way.
            ImageUtil.load(getActivity(), ApiUtil.IMAGE_URL + item.getPcture(), imageView);
        }
    };

    BaseAdapter<HomeResult.ListBean> shopAdapter = new BaseAdapter<HomeResult.ListBean>(R.layout.item_site) {
        @Override
        protected void convert(BaseViewHolder helper, final HomeResult.ListBean item) {
            super.convert(helper, item);
            ImageView imageView = helper.getView(R.id.ivLogo);
            ImageUtil.load(getActivity(), ApiUtil.IMAGE_URL + item.getR_portrait(), imageView);
            helper.setText(R.id.tvName, item.getR_name());
            helper.setText(R.id.tvAddress, item.getR_address());
            // The distance is shown as received with "km" appended; no rounding happens here.
            helper.setText(R.id.tvDistance, item.getKm() + "km");
            ScaleRatingBar ratingBar = helper.getView(R.id.ratingBar);
            ratingBar.setRating(item.getStars_sum());
            // Each badge is hidden when its flag is 0 and shown for any other value. Both states
            // are set so recycled rows stay correct.
            helper.getView(R.id.tvTy).setVisibility(item.getIs_vip() == 0 ? View.GONE : View.VISIBLE);
            helper.getView(R.id.tvHzg).setVisibility(item.getIs_cooperation() == 0 ? View.GONE : View.VISIBLE);
            // The call button dials the shop's phone, while a tap anywhere else on the row opens
            // that shop by its id.
            helper.setOnClickListener(R.id.btCall, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.callPhone(getContext(), item.getR_phone());
                }
            });
            helper.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RepairShopActivity.start(getActivity(), item.getR_id());
                }
            });
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvCity = view.findViewById(R.id.tvCity);
        tvMsgNum = view.findViewById(R.id.tvMsgNum);
        rvBanner = view.findViewById(R.id.rvBanner);
        rvShop = view.findViewById(R.id.rvShop);

        // The city name is set only here; getData does not update tvCity.
        tvCity.setText(UserCache.getCityName());
        rvBanner.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvBanner.setAdapter(bannerAdapter);
        // The snap helper makes the horizontal banner settle on one item after each fling.
        new PagerSnapHelper().attachToRecyclerView(rvBanner);
        rvShop.setLayoutManager(new LinearLayoutManager(getContext()));
        rvShop.addItemDecoration(DividerHelper.getLinearDivider());
        rvShop.setAdapter(shopAdapter);

        // One listener serves all six entry points and dispatches by view id in onViewClicked.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        tvCity.setOnClickListener(listener);
        view.findViewById(R.id.btMsg).setOnClickListener(listener);
        view.findViewById(R.id.btAppoint).setOnClickListener(listener);
        view.findViewById(R.id.btBaoyang).setOnClickListener(listener);
        view.findViewById(R.id.btCartip).setOnClickListener(listener);
        view.findViewById(R.id.btMyTruck).setOnClickListener(listener);

        // Registration is paired with onDestroyView, so each view instance registers once.
        // EventBus throws if the same subscriber registers twice without unregistering.
        EventBus.getDefault().register(this);
    }

    /**
     * 每次回到页面时刷新，消息数量随之更新
     */
    @Override
    public void onResume() {
        super.onResume();
        // Also runs on the first show, possibly before location arrives, using whatever
        // coordinates UserCache holds at that moment.
        getData();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops onLocation from calling getData after the views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 定位完成后按新位置重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocation(LocationEvent event) {
        getData();
    }

    /**
     * Unlisted ids are ignored; each case opens one screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCity:
                intent(PickCityActivity.class).start();
                break;
            case R.id.btMsg:
                intent(NoticeActivity.class).start();
                break;
            case R.id.btAppoint:
                intent(AppointActivity.class).start();
                break;
            case R.id.btBaoyang:
                intent(BaoyangActivity.class).start();
                break;
            case R.id.btCartip:
                intent(CartipActivity.class).start();
                break;
            case R.id.btMyTruck:
                intent(MyTruckActivity.class).start();
                break;
        }
    }

    /** 最近一次请求的序号：较早的请求（如定位前按0,0发出的）晚到时不再覆盖列表 */
    int lastRequest;

    void getData() {
        // Example: onResume sends request 1 and a location event then sends request 2. If response
        // 1 arrives after request 2 was sent, 1 no longer equals lastRequest (2) and is dropped.
        // If it arrives before, it fills the views and response 2 later replaces them.
        final int request = ++lastRequest;
        // The user id, city id, longitude and latitude are read from the cache at call time, so
        // each call uses the newest stored location.
        Api.service().getHomeData(UserCache.getUid(), UserCache.getCityId(), UserCache.getLng(), UserCache.getLat())
                .compose(this.<BaseResponse<HomeResult>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<HomeResult>>() {
                    @Override
                    public void success(BaseResponse<HomeResult> response) {
                        // Only successful responses are filtered; fail ignores every error, stale
                        // or not.
                        if (request != lastRequest) {
                            return;
                        }
                        if (response.isSuccess()) {
                            HomeResult result = response.getResult();
                            // main_count must be a decimal integer string, since Integer.parseInt
                            // throws on null or any other text.
                            MeFragment.setNum(tvMsgNum, Integer.parseInt(result.getMain_count()));
                            // Each list is cleared before adding, so a refresh replaces the
                            // content instead of appending. A null list leaves that section empty.
                            bannerAdapter.getData().clear();
                            if (result.getBanner_list() != null) {
                                bannerAdapter.addData(result.getBanner_list());
                            }
                            bannerAdapter.notifyDataSetChanged();
                            shopAdapter.getData().clear();
                            if (result.getList() != null) {
                                shopAdapter.addData(result.getList());
                            }
                            shopAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.toast(response.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {

                    }
                });
    }
}
