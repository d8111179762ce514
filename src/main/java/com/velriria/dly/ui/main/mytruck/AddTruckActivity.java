/*
 * Lets the user enter a truck's details and submit them to the server, either as a new truck or,
 * when launched with a "VID" extra, as an edit of a truck whose saved values getData loads first.
 * Choice fields are filled from bottom-list dialogs backed by server lists fetched on demand,
 * dates come from a wheel picker, and the manufacturer comes back from FactoryActivity through
 * onActivityResult. The ids of those choices wait in fields until submit. At submit, isFullParams
 * checks the required ones, addCarAction and upload send the nameplate pictures one by one while
 * collecting their server names in uploadList, and addCarByNet posts one parameter map with empty
 * entries removed.
 */
package com.velriria.dly.ui.main.mytruck;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.alvinex.core.net.BaseResponse;
import com.alvinex.core.net.CoreObserve;
import com.alvinex.core.net.ToastUtils;
import com.alvinex.core.net.UploadUtils;
import com.alvinex.core.ui.activity.ToolbarActivity;
import com.alvinex.core.utils.DateUtils;
import com.alvinex.core.utils.DividerHelper;
import com.alvinex.core.utils.EditUtils;
import com.alvinex.core.utils.Luban;
import com.alvinex.core.utils.ViewUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.ruffian.library.RTextView;
import com.velriria.dly.R;
import com.velriria.dly.api.response.CarInfoResult;
import com.velriria.dly.api.response.CarTypeResult;
import com.velriria.dly.api.response.CzTypeResult;
import com.velriria.dly.api.response.OtherTypeResult;
import com.velriria.dly.api.response.UploadResult;
import com.velriria.dly.data.cache.UserCache;
import com.velriria.dly.net.Api;
import com.velriria.dly.net.ApiUtil;
import com.velriria.dly.ui.main.common.NineAdapter;
import com.velriria.dly.ui.main.mytruck.factory.FactoryActivity;
import com.velriria.dly.ui.main.mytruck.factory.FactoryResult;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class AddTruckActivity extends ToolbarActivity {
    static final int CREATE_TIME = 1;// 生产时间
    static final int BRANCH_TIME = 2;// 上牌时间
    @BindView(R.id.etVIN)
    EditText etVIN;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvBranchTime)
    TextView tvBranchTime;
    @BindView(R.id.tvFacctory)
    TextView tvFacctory;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.etChzh)
    TextView etChzh;
    @BindView(R.id.rvMp)
    RecyclerView rvMp;
    @BindView(R.id.tvXgxs)
    TextView tvXgxs;
    @BindView(R.id.etLt)
    TextView etLt;
    @BindView(R.id.etTh)
    EditText etTh;
    @BindView(R.id.etQs)
    EditText etQs;
    @BindView(R.id.etJdf)
    TextView etJdf;
    @BindView(R.id.etZj)
    EditText etZj;
    @BindView(R.id.etQyx)
    EditText etQyx;
    @BindView(R.id.etYyxt)
    EditText etYyxt;
    @BindView(R.id.etFdj)
    EditText etFdj;
    @BindView(R.id.etQlq)
    EditText etQlq;
    @BindView(R.id.etQttz)
    EditText etQttz;
    @BindView(R.id.etEbs)
    TextView etEbs;
    @BindView(R.id.btAdd)
    RTextView btAdd;
    @BindView(R.id.btDontHave)
    View btDontHave;
    @BindView(R.id.btHave)
    View btHave;
    @BindView(R.id.etTruckName)
    EditText etTruckName;
    @BindView(R.id.etYyxtcj)
    EditText etYyxtcj;
    @BindView(R.id.etKyj)
    EditText etKyj;
    @BindView(R.id.etDdj)
    EditText etDdj;
    @BindView(R.id.etTzcl)
    TextView etTzcl;
    @BindView(R.id.etZdtzb)
    EditText etZdtzb;
    @BindView(R.id.ivDontHave)
    ImageView ivDontHave;
    @BindView(R.id.ivHave)
    ImageView ivHave;
    @BindView(R.id.btCreateFactory)
    LinearLayout btCreateFactory;

    @BindView(R.id.btType)
    LinearLayout btType;
    @BindView(R.id.btCardDate)
    LinearLayout btCardDate;
    @BindView(R.id.btCreateDate)
    LinearLayout btCreateDate;
    @BindView(R.id.btChangeCar)
    LinearLayout btChangeCar;


    /**
     * Id of the truck being edited, taken from the "VID" extra. -1 means a new truck: no details
     * are loaded, and v_id is left out of the submitted map.
     */
    int vid;
    TimePickerView pvTime;
    /**
     * Chosen vehicle type; its car_typeid is sent as v_type. Submission is blocked while it is
     * null.
     */
    CarTypeResult.ListBean carType;
    /**
     * Request code that onActivityResult treats as a picture-picker result carrying ImagePicker
     * items.
     */
    final static int REQUEST_IMAGE = 2000;
    final static int REQUEST_FACTORY = 2001;
    final static int REQUEST_LOCATION = 2002;
    final static int REQUEST_SELECT_CAR = 2003;
    /**
     * Manufacturer returned by FactoryActivity. Its t_id is sent on submit, and its presence is
     * one of the required checks.
     */
    FactoryResult.Factory factory;
    /**
     * Holds the selected nameplate pictures. The order of selectPicList is the order in which
     * upload sends them and in which their names are later joined.
     */
    NineAdapter picAdapter;
    /**
     * Car types from the server. It stays null until the first successful fetch, and showCarType
     * treats null as the cue to fetch.
     */
    List<CarTypeResult.ListBean> carTypeResults;
    /**
     * Backing lists for the four other-type dialogs. Each is cleared and refilled on every fetch,
     * and the open dialog reads the chosen entry from the same list by position.
     */
    final List<OtherTypeResult.ListBean> xuanguaList = new ArrayList<>();    //悬挂型式列表
    final List<OtherTypeResult.ListBean> luntaiList = new ArrayList<>();    //轮胎列表
    final List<OtherTypeResult.ListBean> absList = new ArrayList<>();    //ABS（EBS）品牌列表
    final List<OtherTypeResult.ListBean> jidongFaList = new ArrayList<>();

    int automatic = -1;   //自动变速箱 1 有  2 没有

    @Override
    protected int getLayout() {
        return R.layout.activity_add_truck;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Any id other than -1 starts loading that truck's saved values. The grid is set up right
        // after, and the reply is handled later on the main thread, so picAdapter already exists
        // when getData adds pictures to it.
        vid = getIntent().getIntExtra("VID", -1);
        if (vid != -1) {
            getData();
        }
        initMpGrid();
    }

    /**
     * Three-column picture grid with 6dp spacing between cells in both directions.
     */
    void initMpGrid() {
        picAdapter = new NineAdapter(this);
        rvMp.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvMp.addItemDecoration(DividerHelper.getGridDivider(3, ViewUtil.dip2px(6), ViewUtil.dip2px(6)));
        rvMp.setAdapter(picAdapter);
    }

    /**
     * Fetches the car type list and, on success, calls showCarType again, which now finds the list
     * and opens the dialog. A failed request does nothing, so the user simply taps again.
     */
    void getCarType() {
        Api.service().getCarTypeList()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<CarTypeResult>>() {
                    @Override
                    public void success(BaseResponse<CarTypeResult> carTypeResultBaseResponse) {
                        if (carTypeResultBaseResponse.isSuccess()) {
                            carTypeResults = carTypeResultBaseResponse.getResult().getList();
                            showCarType();
                        } else {
                            ToastUtils.toast(carTypeResultBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {

                    }
                });
    }


    /**
     * Opens the type dialog, fetching the list first on the first tap. Labels are built in the
     * same order as carTypeResults, so the picked position indexes both lists.
     */
    void showCarType() {
        if (carTypeResults == null) {
            getCarType();  //拿不到类型就去拿
            return;
        }
        List<String> items = new ArrayList<>();
        for (CarTypeResult.ListBean listBean : carTypeResults) {
            items.add(listBean.getCar_title());
        }
        new XPopup.Builder(this)
                .asBottomList("请选择车辆类型", items.toArray(new String[carTypeResults.size()]),
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                carType = carTypeResults.get(position);
                                tvType.setText(items.get(position));
                            }
                        }).bindLayout(R.layout.dlg_chezhou).show();
    }

    //其他类型选择弹窗
    void showOtherTypeDlg(int type, List<OtherTypeResult.ListBean> list) {
        // Builds labels from the given list in order, so a dialog position maps straight back to
        // the list entry whose other_id gets stored.
        List<String> items = new ArrayList<>();
        for (OtherTypeResult.ListBean listBean : list) {
            items.add(listBean.getOther_name());
        }
        // The type picks the title: 1 suspension form, 2 tyre, 3 ABS/EBS brand, 4 relay valve
        // brand. Any other value leaves the title empty.
        String title = "";
        if (type == 1) {
            title = "悬挂型式";
        } else if (type == 2) {
            title = "轮胎";
        } else if (type == 3) {
            title = "ABS（EBS）品牌";
        } else if (type == 4) {
            title = "继动阀品牌";
        }
        new XPopup.Builder(this)
                .asBottomList(title, items.toArray(new String[list.size()]),
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // The same type number routes the chosen id into suspension_id,
                                // tyre_id, abs or relay_id, and the label into its text view. None
                                // of these ids is checked before submit.
                                if (type == 1) {
                                    suspension_id = list.get(position).getOther_id();
                                    tvXgxs.setText(text);
                                } else if (type == 2) {
                                    tyre_id = list.get(position).getOther_id();
                                    etLt.setText(text);
                                } else if (type == 3) {
                                    AddTruckActivity.this.abs = list.get(position).getOther_id();
                                    etEbs.setText(text);
                                } else if (type == 4) {
                                    AddTruckActivity.this.relay_id = list.get(position).getOther_id();
                                    etJdf.setText(text);
                                }
                            }
                        }).bindLayout(R.layout.dlg_chezhou).show();
    }


    /**
     * Fetches the list for one category on every tap rather than reusing an earlier result, then
     * fills the matching field list and opens its dialog. Types 1 to 4 follow the same numbering
     * as showOtherTypeDlg.
     */
    void getOtherType(final int type) {
        Api.service().getOtherList(type)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<OtherTypeResult>>() {
                    @Override
                    public void success(BaseResponse<OtherTypeResult> otherTypeResultBaseResponse) {
                        // Here success means a code of 200; any other code only shows the server
                        // message.
                        if (otherTypeResultBaseResponse.getCode() == 200) {
                            if (type == 1) {
                                xuanguaList.clear();
                                xuanguaList.addAll(otherTypeResultBaseResponse.getResult().getList());
                                showOtherTypeDlg(type, xuanguaList);
                            } else if (type == 2) {
                                luntaiList.clear();
                                luntaiList.addAll(otherTypeResultBaseResponse.getResult().getList());
                                showOtherTypeDlg(type, luntaiList);
                            } else if (type == 3) {
                                absList.clear();
                                absList.addAll(otherTypeResultBaseResponse.getResult().getList());
                                showOtherTypeDlg(type, absList);
                            } else if (type == 4) {
                                jidongFaList.clear();
                                jidongFaList.addAll(otherTypeResultBaseResponse.getResult().getList());
                                showOtherTypeDlg(type, jidongFaList);
                            }
                        } else {
                            ToastUtils.toast(otherTypeResultBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {

                    }
                });
    }

    /**
     * Shows one level of the three-level axle choice. Position is the level (1 brand, 2 brake
     * form, 3 tonnage) and decides both the title and what a pick does.
     */
    void showCz(int position, List<CzTypeResult.ListBean> czTypeResults) {
        List<String> items = new ArrayList<>();
        for (CzTypeResult.ListBean listBean : czTypeResults) {
            items.add(listBean.getAxle_name());
        }
        String title = "车轴品牌";
        if (position == 2) {
            title = "车轴制动型式";
        } else if (position == 3) {
            title = "车轴吨位";
        }
        new XPopup.Builder(this)
                .asBottomList(title, items.toArray(new String[czTypeResults.size()]),
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int pos, String text) {
                                // Levels 1 and 2 store their axle_id and fetch the next level
                                // filtered by it, so the levels are always gone through in order.
                                // Level 1 replaces the text and later levels append to it, so
                                // picking A, then B, then C shows A/B/C. Starting again from the
                                // button restarts at level 1 and overwrites the text.
                                if (position == 1) {
                                    axle_id1 = czTypeResults.get(pos).getAxle_id();
                                    getCzList(2, czTypeResults.get(pos).getAxle_id());
                                    etChzh.setText(text);
                                }
                                if (position == 2) {
                                    axle_id2 =czTypeResults.get(pos).getAxle_id();
                                    getCzList(3,czTypeResults.get(pos).getAxle_id());
                                    etChzh.setText(etChzh.getText() + "/" + text);
                                } else if (position == 3) {
                                    axle_id3 = czTypeResults.get(pos).getAxle_id();
                                    etChzh.setText(etChzh.getText() + "/" + text);
                                }
                            }
                        }).bindLayout(R.layout.dlg_chezhou).show();
    }

    /**
     * Level 1 is requested with axle type 1, and levels 2 and 3 with type 2, each passing its
     * parent's axle_id (null for level 1). A reply with code 200 but no result shows the message
     * instead of a dialog.
     */
    void getCzList(final int position, String axle_id) {
        int axle_type = position > 1 ? 2 : 1;
        Api.service().getCzList(axle_type, axle_id)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<CzTypeResult>>() {
                    @Override
                    public void success(BaseResponse<CzTypeResult> czTypeResultBaseResponse) {
                        if (czTypeResultBaseResponse.getCode() == 200 && czTypeResultBaseResponse.getResult() != null) {
                            List<CzTypeResult.ListBean> list = czTypeResultBaseResponse.getResult().getList();
                            showCz(position, list);
                        } else {
                            ToastUtils.toast(czTypeResultBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {

                    }
                });
    }

    /**
     * Routes each bound button to its dialog, date picker, manufacturer screen or submit.
     */
    @OnClick({R.id.btType,R.id.btCardDate, R.id.btDontHave, R.id.btHave, R.id.btCreateDate, R.id.btChangeCar,
            R.id.btCreateFactory, R.id.btXgxs, R.id.btLt, R.id.btEbs, R.id.btJdf, R.id.btAdd, R.id.btCz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btType:
                showCarType();
                break;
            case R.id.btCz:
                // Starts the axle chain at level 1 with no parent id.
                getCzList(1, null);
                break;
            case R.id.btXgxs:
                getOtherType(1);
                break;
            case R.id.btLt:
                getOtherType(2);
                break;
            case R.id.btEbs:
                getOtherType(3);
                break;
            case R.id.btJdf:
                getOtherType(4);
                break;
            // Both date buttons share one picker; the type argument decides which field receives
            // the chosen day.
            case R.id.btCreateDate:
                showDateSelector(CREATE_TIME);
                break;
            case R.id.btCardDate:
                showDateSelector(BRANCH_TIME);
                break;
            // The chosen manufacturer comes back under REQUEST_FACTORY and is read in
            // onActivityResult.
            case R.id.btCreateFactory:
                Intent intent = new Intent();
                intent.setClass(AddTruckActivity.this, FactoryActivity.class);
                startActivityForResult(intent, REQUEST_FACTORY);
                break;
            case R.id.btAdd:
                // Nothing is sent unless every required field is present; isFullParams shows the
                // first missing one.
                if (isFullParams()) {
                    addCarAction();
                }
                break;
        }
    }

    //是否有自动变速箱
    public void onAutomaticClicked(View view) {
        // Records the transmission answer as 1 for have and 2 for don't have, then redraws the two
        // radio images to match.
        switch (view.getId()) {
            case R.id.btHave:
                automatic = 1;
                setAutomaticState(1);
                break;
            case R.id.btDontHave:
                automatic = 2;
                setAutomaticState(2);
                break;
            default:
        }
    }

    /**
     * Shows the have option as selected for 1 and the don't-have option for any other value, so a
     * loaded value is always drawn as one of the two choices.
     */
    void setAutomaticState(int automatic) {
        if (automatic == 1) {
            ivHave.setImageResource(R.mipmap.circle002);
            ivDontHave.setImageResource(R.mipmap.circle001);
        } else {
            ivHave.setImageResource(R.mipmap.circle001);
            ivDontHave.setImageResource(R.mipmap.circle002);
        }
    }



    /**
     * Entry point of the submit chain. upload re-enters it after each picture that needs no
     * sending, so the comparison below is made again against the grown list.
     */
    void addCarAction(){
        // Compares the adapter's selection with the ids gathered so far: equal counts mean every
        // picture already has a server id and the car can be submitted; otherwise the upload chain
        // continues from the first picture without an id. A picture deleted from the grid leaves
        // more ids than pictures, so the ids are gathered again.
        if (uploadList.size() > picAdapter.getSelect().size()) {
            uploadList.clear();
        }
        if (picAdapter.getSelect().size() == uploadList.size()) {   //图片已经全部上传完，直接拿图片id给图片字段
            addCarByNet(getPicture());
        } else {
            upload();
        }
    }

    /**
     * Gathers the fields into one map keyed by the server's parameter names and posts it. Choices
     * never made stay null, and removeNullValue drops them along with empty strings, so those keys
     * are not sent. automatic is an Integer, so -1 is still sent when neither option was picked.
     */
    void addCarByNet(String pictures) {
        Map<String, Object> params = new HashMap<>();
        // carType and factory are dereferenced without checks; isFullParams has already ensured
        // both are non-null before the submit chain reaches this method.
        params.put("v_type", carType.getCar_typeid());
        params.put("vin", EditUtils.string(etVIN));
        params.put("factory_time", factoryTime);
        params.put("brand_time", brandTime);
        params.put("uid", UserCache.getUid());
        params.put("v_name", EditUtils.string(etTruckName));
        params.put("pictur", pictures);
        params.put("axle_id1", axle_id1);
        params.put("axle_id2", axle_id2);
        params.put("axle_id3", axle_id3);
        params.put("tyre_id", tyre_id);
        params.put("relay_id", relay_id);
        params.put("suspension_id", suspension_id);
        params.put("abs", abs);
        params.put("support_name", EditUtils.string(etZj));
        params.put("tow_name", EditUtils.string(etQyx));
        params.put("pressure_spe", EditUtils.string(etYyxt));
        params.put("pressure_manu", EditUtils.string(etYyxtcj));
        params.put("air_pressure", EditUtils.string(etKyj));
        params.put("diesel_name", EditUtils.string(etFdj));
        params.put("motor_spe_name", EditUtils.string(etDdj));
        params.put("take_brand_name", EditUtils.string(etQlq));
        params.put("other_content", EditUtils.string(etQttz));
        params.put("v_spring_name", EditUtils.string(etTh));
        params.put("v_chamber_name", EditUtils.string(etQs));
        params.put("t_id", factory.getT_id());
        params.put("v_automatic", automatic);
        // A new truck maps v_id to null, which removeNullValue drops, so only an edit sends v_id.
        params.put("v_id", vid == -1 ? null : vid);
        removeNullValue(params);

        Api.service().addCar(params)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<Object>>() {
                    @Override
                    public void success(BaseResponse<Object> objectBaseResponse) {
                        ToastUtils.toast(objectBaseResponse.getMsg());
                        if (objectBaseResponse.isSuccess()) {
                            // The form closes only on success. On failure the message is shown and
                            // the entered values stay for another try.
                            finish();
                        } else {
                            showShortToast(objectBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {
                        showShortToast(getResources().getString(R.string.http_error));
                    }
                });
    }

    /**
     * Drops every entry whose value is null or an empty string, collection, map or array. Removal
     * goes through the key-set iterator because removing from a HashMap directly while iterating
     * its key set throws ConcurrentModificationException.
     */
    public void removeNullValue(Map map) {
        Object obj;
        Iterator it = map.keySet().iterator();
        while (it.hasNext()) {
            obj = map.get(it.next());
            remove(obj, it);

        }

    }

    /**
     * Decides emptiness by the value's type. Numbers and any other non-null objects are always
     * kept: for example, an automatic of -1 stays, while an empty vin string is removed.
     */
    private void remove(Object obj, Iterator it) {
        // 键不做判断
        // 空字符串
        if (obj instanceof String) {
            if (TextUtils.isEmpty((String) obj)) {
                it.remove();
            }
        }
        // 集合
        else if (obj instanceof Collection<?>) {
            Collection<?> col = (Collection<?>) obj;
            if (col == null || col.isEmpty()) {
                it.remove();
            }
        }
        // Map
        else if (obj instanceof Map<?, ?>) {
            Map<?, ?> temp = (Map<?, ?>) obj;
            if (temp == null || temp.isEmpty()) {
                it.remove();
            }
        }
        // 数组
        else if (obj instanceof Object[]) {
            Object[] array = (Object[]) obj;
            if (array == null || array.length <= 0) {
                it.remove();
            }
        }
        // 空对象
        else if (obj == null) {
            it.remove();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or screen may return no data, and nothing is changed then.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_IMAGE) {
            ArrayList<ImageItem> resultPics = data.getParcelableArrayListExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            // An empty selection keeps the current pictures and their gathered names.
            if (resultPics == null || resultPics.size() == 0) {
                return;
            }
            // A new selection replaces the earlier pictures rather than being added to them, and
            // the ids gathered for the earlier pictures go with them.
            picAdapter.selectPicList.clear();
            uploadList.clear();
            for (ImageItem pic : resultPics) {
                picAdapter.selectPicList.add(pic);
                picAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_FACTORY) {
            // Only the manufacturer's name is shown; the whole object is kept so its t_id can be
            // sent at submit.
            factory = data.getParcelableExtra("factory");
            tvFacctory.setText(factory.getT_name());
        }
    }

    /**
     * Server names of uploaded pictures, in the same order as picAdapter.selectPicList. Entry i
     * belongs to picture i, and the list's size marks the next picture to send.
     */
    List uploadList = new ArrayList<>();

    //上传图片
    void upload() {
        // The next picture is the one whose index equals the number of names gathered so far: with
        // three pictures and one name, picture 1 is sent next.
        ImageItem pic = picAdapter.selectPicList.get(uploadList.size());
        // A picture loaded from the server is not sent again: its stored name is its id.
        if (pic.path.startsWith(ApiUtil.IMAGE_URL)) {
            // A path made of IMAGE_URL followed by a stored name gives back just that name, which
            // is what the server expects in the joined list.
            uploadList.add(pic.path.substring(ApiUtil.IMAGE_URL.length()));
            addCarAction();
            return;
        }
        // Local pictures are compressed with Luban before upload and sent as the "image" part.
        RequestBody uploadBody = UploadUtils.getBody("image", Luban.get(this).thirdCompress(new File(pic.path)));
        Api.service().uploadImage(uploadBody)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<UploadResult>>() {
                    @Override
                    public void success(BaseResponse<UploadResult> uploadResultBaseResponse) {
                        if (uploadResultBaseResponse.isSuccess()) {
                            uploadList.add(uploadResultBaseResponse.getResult().getData());
                            // Each reply either finishes the chain, once there are as many names
                            // as pictures, or sends the next picture. Pictures therefore go one at
                            // a time and in order.
                            if (uploadList.size() == picAdapter.selectPicList.size()) {
                                ToastUtils.toast("上传完成");
                                addCarByNet(getPicture());
                            } else {
                                upload();
                            }
                        } else {
                            ToastUtils.toast(uploadResultBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {
                        // A failed upload stops the chain without touching uploadList, so the next
                        // submit tap resumes from the first picture that still has no name.
                        ToastUtils.toast("上传失败");
                    }
                });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Joins the names with commas and no trailing comma. Names a, b and c give "a,b,c", and an
     * empty list gives an empty string.
     */
    String getPicture() {
        if (uploadList == null) {
            return null;
        }
        String str = "";
        for (int i = 0; i < uploadList.size(); i++) {
            if (i != uploadList.size() - 1) {
                str = str + uploadList.get(i) + ",";
            } else {
                str = str + uploadList.get(i);
            }
        }
        return str;
    }

    //判断数据完整性
    boolean isFullParams() {
        // Checks the required fields in a fixed order, toasts only the first one missing and
        // returns false. Axle, tyre, suspension, brake and transmission choices are not required.
        if (carType == null) {
            ToastUtils.toast("请选择车辆类型");
        } else if (EditUtils.isEmpty(etTruckName)) {
            ToastUtils.toast("请输入车牌号码");
        } else if (EditUtils.isEmpty(etVIN)) {
            ToastUtils.toast("请输入VIN码");
        } else if (factoryTime == null) {
            ToastUtils.toast("请选择出厂时间");
        } else if (brandTime == null) {
            ToastUtils.toast("请选择上牌时间");
        } else if (factory == null) {
            ToastUtils.toast("请选择出厂厂家");
        }  else if (picAdapter.selectPicList.isEmpty()) {
            ToastUtils.toast("请选择铭牌照片");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Picked or loaded dates as text; each is null until set, which isFullParams treats as
     * missing.
     */
    String factoryTime;
    String brandTime;
/**
 * Server ids of the axle levels and the other-type choices. Each stays null until chosen, and null
 * ones are left out of the request.
 */
String axle_id1, axle_id2, axle_id3, tyre_id, relay_id, suspension_id, abs;
    /**
     * Builds a day-only wheel picker limited to the range set below and shows it. The chosen day
     * goes to the field named by type.
     */
    protected void showDateSelector(final int type) {
        if (pvTime != null) {
            pvTime.show();
            return;
        }

        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months count from 0, so these bounds are February 1 of the first year and
        // December 31 of the last.
        startCalendar.set(2010, 1, 1);
        endCalendar.set(2100, 11, 31);

        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked day is formatted as yyyy-MM-dd, and that one string is both shown and
                // stored for submit.
                String info = DateUtils.formatMillToStr(date.getTime(), "yyyy-MM-dd");
                if (type == CREATE_TIME) {
                    tvCreateTime.setText(info);
                    factoryTime = info;
                } else if (type == BRANCH_TIME) {
                    tvBranchTime.setText(info);
                    brandTime = info;
                }
            }
        });

        // Only the year, month and day wheels are shown; the picker starts on the current day and
        // its wheels wrap around.
        builder.setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(20)
                .setTitleText("选择时间")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.colorPrimary))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)
                .setRangDate(startCalendar, endCalendar)//起始终止年月日设定
                .setGravity(Gravity.CENTER)
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .isDialog(false);
        builder.build().show();
    }


    /**
     * Loads the saved truck and copies each value into its view or field. For choices it sets only
     * the display text, so the related ids stay null unless the user picks again.
     */
    void getData() {
        Api.service().getCarInfo(vid + "")
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CoreObserve<BaseResponse<CarInfoResult>>() {
                    @Override
                    public void success(BaseResponse<CarInfoResult> carInfoResultBaseResponse) {
                        if (carInfoResultBaseResponse.isSuccess()) {
                            CarInfoResult.InfoBean data = carInfoResultBaseResponse.getResult().getInfo();
                            tvType.setText(data.getCar_title());
                            // A type holding only the title is enough to pass isFullParams; no
                            // car_typeid is set here.
                            carType = new CarTypeResult.ListBean();
                            carType.setCar_title(data.getCar_title());
                            etVIN.setText(data.getV_vin_num());
                            tvCreateTime.setText(data.getV_factory_time());
                            tvBranchTime.setText(data.getV_brand_time());
                            factoryTime = data.getV_factory_time();
                            brandTime = data.getV_brand_time();
                            tvFacctory.setText(data.getV_production_name());
                            // Likewise, the manufacturer gets only a name and no t_id here, unless
                            // FactoryActivity later returns one.
                            factory = new FactoryResult.Factory();
                            factory.setT_name(data.getV_production_name());
                            etChzh.setText(data.getV_axle_name());
                            automatic = data.getV_automatic();
                            setAutomaticState(automatic);
                            tvXgxs.setText(data.getV_suspension());
                            etLt.setText(data.getV_tyre_name());
                            etTh.setText(data.getV_spring_name());
                            etQs.setText(data.getV_chamber_name());
                            etJdf.setText(data.getV_relay_name());
                            etZj.setText(data.getV_support_name());
                            etQyx.setText(data.getV_tow_name());
                            etYyxt.setText(data.getPressure_spe());
                            etYyxtcj.setText(data.getPressure_manu());
                            etKyj.setText(data.getAir_pressure());
                            etFdj.setText(data.getDiesel_name());
                            etDdj.setText(data.getMotor_spe_name());
                            etQlq.setText(data.getTake_brand_name());
                            etQttz.setText(data.getOther_content());
                            etEbs.setText(data.getV_abs());
                            // Each saved name goes into the grid as IMAGE_URL plus the name, and
                            // into uploadList as the bare name. The two counts therefore match, so
                            // an unchanged resubmit sends the same names without uploading, and
                            // upload relies on that prefix to recognise these pictures.
                            List<String> picList = getPictureList(data.getV_pictur());
                            for (int i = 0; i < picList.size(); i++) {
                                ImageItem imageItem = new ImageItem();
                                imageItem.path = ApiUtil.IMAGE_URL + picList.get(i);
                                picAdapter.selectPicList.add(imageItem);
                                picAdapter.notifyDataSetChanged();
                                uploadList.add(picList.get(i));
                            }
                        } else {
                            ToastUtils.toast(carInfoResultBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void fail(Throwable e) {
                        showShortToast(getResources().getString(R.string.http_error));
                    }
                });
    }

    /**
     * Splits the saved comma-separated names. Null gives an empty list, and a string without
     * commas gives a one-item list. The comma branch returns a fixed-size list from Arrays.asList,
     * which callers here only read.
     */
    List<String> getPictureList(String src) {
        if (src != null) {
            List<String> list;
            if (src.contains(",")) {
                String[] parts = src.split(",");
                list = Arrays.asList(parts);
                return list;
            } else {
                list = new ArrayList<>();
                list.add(src);
            }
            return list;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Title shown in the centre of the toolbar, for both adding and editing.
     */
    @Override
    public String getCenterTitle() {
        return "添加车辆";
    }

}
