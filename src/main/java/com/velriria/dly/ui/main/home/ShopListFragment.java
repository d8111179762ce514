/*
 * Lists repair shops near the cached user location and decides what a tap on a shop does. Factory
 * methods store the mode in the arguments, onStart copies it into fields, and onLazyInitView loads
 * the list unless the fragment is in search mode, where search fills it. A row tap goes one of
 * three ways: with a reId it opens call info using the vehicle chosen in the host
 * RecommandShopAcitivity; in take-order mode it opens repair editing for that vehicle and closes
 * the host; otherwise it opens the shop page.
 */
package com.velriria.dly.ui.main.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.ui.fragment.RefreshFragment;
import com.alvinex.core.utils.AppUtils;
import com.alvinex.core.utils.DividerHelper;
import com.alvinex.core.utils.ImageUtil;
import com.joooonho.SelectableRoundedImageView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.velriria.dly.R;
import com.velriria.dly.api.response.RepairShopResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;
import com.velriria.dly.net.ApiUtil;
import com.velriria.dly.ui.main.mytruck.CallInfoAcctivity;
import com.velriria.dly.ui.main.mytruck.EditRepairByShopActivity;
import com.velriria.dly.ui.main.mytruck.RecommandShopAcitivity;
import com.willy.ratingbar.ScaleRatingBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShopListFragment extends RefreshFragment<RepairShopResult.ListBean> {
    /**
     * Shop category sent with the list request; it is -1 when the arguments lack "TYPE".
     */
    int type;
    /**
     * When it is not -1, a row tap opens CallInfoAcctivity for this id; -1 selects one of the
     * other two tap paths.
     */
    int reId;
    boolean isTakrOrder = false;
    boolean isSearch = false;

    /**
     * Default mode: reId -1, zero coordinates and take-order off, so a tap opens the shop page.
     */
    public static ShopListFragment instance(int type) {
        return instance(type, -1, 0, 0, false);
    }

    /**
     * The lng and lat stored here only go to CallInfoAcctivity on a tap; the list request itself
     * uses the coordinates in UserCache.
     */
    public static ShopListFragment instance(int type, int reId, double lng, double lat, boolean isTakeOrder) {
        ShopListFragment fragment = new ShopListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        bundle.putInt("REID", reId);
        bundle.putDouble("lng", lng);
        bundle.putDouble("lat", lat);
        bundle.putBoolean("isTakrOrder", isTakeOrder);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Search mode stores only "IS_SEARCCH", so onStart reads type and reId as -1 and isTakrOrder
     * as false.
     */
    public static ShopListFragment instance(boolean isSearch) {
        ShopListFragment fragment = new ShopListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_SEARCCH", isSearch);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onStart() {
        super.onStart();
        // getArguments must not be null, so the fragment has to be made by one of the instance
        // factories.
        type = getArguments().getInt("TYPE", -1);
        reId = getArguments().getInt("REID", -1);
        isTakrOrder = getArguments().getBoolean("isTakrOrder", false);
        isSearch = getArguments().getBoolean("IS_SEARCCH", false);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Pull-to-refresh and load-more are turned off, so the list shows the result of a single
        // request; in search mode the list stays empty until search is called.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        recyclerView.addItemDecoration(DividerHelper.getLinearDivider());
        if (!isSearch) {
            getData();
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_site;
    }

    /**
     * Appends the whole reply with addData without clearing rows first; a non-success reply only
     * shows its message as a toast.
     */
    void getData() {
        Api.service().getRepairShopList(UserCache.getUid(), type, UserCache.getLng(), UserCache.getLat())
                .compose(this.<BaseResponse<RepairShopResult>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<RepairShopResult>>() {
                    @Override
                    public void success(BaseResponse<RepairShopResult> repairShopResultBaseResponse) {
                        if (repairShopResultBaseResponse.isSuccess()) {
                            refreshAdapter.addData(repairShopResultBaseResponse.getResult().getList());
                        } else {
                            ToastUtils.toast(repairShopResultBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {

                    }
                });
    }

    /**
     * Searches by text near the cached location and hands the rows to the base class's
     * refreshSuccess rather than appending them as getData does.
     */
    public void search(String query) {
        Api.service().search(UserCache.getUid(), query, UserCache.getLng(), UserCache.getLat())
                .compose(this.<BaseResponse<RepairShopResult>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<RepairShopResult>>() {
                    @Override
                    public void success(BaseResponse<RepairShopResult> repairShopResultBaseResponse) {
                        if (repairShopResultBaseResponse.isSuccess()) {
                            refreshSuccess(repairShopResultBaseResponse.getResult().getList());
                        } else {
                            ToastUtils.toast(repairShopResultBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {

                    }
                });
    }

    @Override
    protected void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Reloads through getData, which appends rather than replacing.
        getData();
    }

    @Override
    protected void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);

    }

    @Override
    protected void convert(BaseViewHolder holder, final RepairShopResult.ListBean item) {
        SelectableRoundedImageView imageView = holder.getView(R.id.ivLogo);
        // The image path from the server is relative and is joined to the image base.
        ImageUtil.load(getActivity(), ApiUtil.IMAGE_URL + item.getR_portrait(), imageView);
        holder.setText(R.id.tvName, item.getR_name());
        holder.setText(R.id.tvAddress, item.getR_address());
        // A km value of 3.2 is shown as "3.2km".
        holder.setText(R.id.tvDistance, item.getKm() + "km");
        ScaleRatingBar ratingBar = holder.getView(R.id.ratingBar);
        ratingBar.setRating(item.getStars_sum());
        // Both badges are hidden when their flag is 0 and shown for any other value.
        holder.getView(R.id.tvTy).setVisibility(item.getIs_vip() == 0 ? View.GONE : View.VISIBLE);
        holder.getView(R.id.tvHzg).setVisibility(item.getIs_cooperation() == 0 ? View.GONE : View.VISIBLE);
        holder.setOnClickListener(R.id.btCall, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.callPhone(getContext(), item.getR_phone());

            }
        });
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap path is chosen in this order, so a fragment with a reId opens call info
                // even when take-order mode is also on.
                if (reId != -1) {
                    // Both the reId and take-order paths require the host activity to be a
                    // RecommandShopAcitivity, or this cast fails.
                    RecommandShopAcitivity activity = (RecommandShopAcitivity) getActivity();
                    // A vId of -1 means no vehicle has been chosen in the host yet, so a toast
                    // asks for one and the tap stops here.
                    if (activity.vId == -1) {
                        showShortToast("请选择车辆");
                        return;
                    }
                    // The coordinates come from the arguments, so a fragment made by the
                    // one-argument factory passes 0 and 0.
                    CallInfoAcctivity.start(getContext(), reId, item, getArguments().getDouble("lng"), getArguments().getDouble("lat"), activity.vId, activity.vName);
                } else if (isTakrOrder) {
                    RecommandShopAcitivity activity = (RecommandShopAcitivity) getActivity();
                    EditRepairByShopActivity.start(getContext(), activity.vId, item.getR_id(), activity.vName);
                    // Finishing the host after the editor starts removes the shop picker from the
                    // back stack.
                    activity.finish();
                } else {

                    RepairShopActivity.start(getActivity(), item.getR_id());
                }
            }
        });
        holder.setOnClickListener(R.id.btCall, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.callPhone(getContext(), item.getR_phone());
            }
        });

    }
}
