/*
 * Connects the views of an AddTruckActivity layout to the activity's fields and sends their clicks
 * to its handlers. The constructor looks up each required view by id inside source and casts it
 * where the field needs a specific type. It stores each view on the target, and for clickable
 * views it attaches a DebouncingOnClickListener that forwards to onViewClicked or
 * onAutomaticClicked. unbind reverses this by nulling each field the constructor set, removing
 * each listener it added and clearing target. unbind can run only once after construction, because
 * a second call finds target null and throws.
 */
package com.velriria.dly.ui.main.mytruck;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.velriria.dly.R;

/**
 * T allows any subclass of AddTruckActivity to be bound. The binding keeps the target until unbind
 * so that the click listeners can still reach it.
 */
public class AddTruckActivity_ViewBinding<T extends AddTruckActivity> implements Unbinder {
  /**
   * This is the only link from the binding to the activity. It is nulled in unbind, and the null
   * value also marks the binding as already cleared.
   */
  protected T target;

  /**
   * Each bt...View field keeps a view that got a click listener, so unbind can detach it. Views that
   * are only assigned to fields need no such reference.
   */
  private View btTypeView;

  private View btCreateDateView;

  private View btCardDateView;

  private View btCreateFactoryView;

  private View btAddView;

  private View btXgxsView;

  private View btHaveView;

  private View btDontHaveView;

  private View btLtView;

  private View btJdfView;

  private View btEbsView;

  private View btCzView;

  /**
   * If any id is missing from source, the lookup fails at construction time, and the quoted text
   * names the field or method in the error Butter Knife raises.
   */
  public AddTruckActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.btChangeCar = Utils.findRequiredViewAsType(source, R.id.btChangeCar, "field 'btChangeCar'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    // This one local is reused for each clickable view: it receives the lookup, is cast into a
    // target field where there is one, and is kept in a bt...View field for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.btType, "field 'btType' and method 'onViewClicked'");
    // castView checks the runtime type, so the btType view in the layout must be a LinearLayout or
    // binding fails here.
    target.btType = Utils.castView(view, R.id.btType, "field 'btType'", LinearLayout.class);
    btTypeView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this block forwards to the same onViewClicked, so that method has to
        // tell the sources apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    target.etTruckName = Utils.findRequiredViewAsType(source, R.id.etTruckName, "field 'etTruckName'", EditText.class);
    target.etVIN = Utils.findRequiredViewAsType(source, R.id.etVIN, "field 'etVIN'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btCreateDate, "field 'btCreateDate' and method 'onViewClicked'");
    target.btCreateDate = Utils.castView(view, R.id.btCreateDate, "field 'btCreateDate'", LinearLayout.class);
    btCreateDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btCardDate, "field 'btCardDate' and method 'onViewClicked'");
    target.btCardDate = Utils.castView(view, R.id.btCardDate, "field 'btCardDate'", LinearLayout.class);
    btCardDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btCreateFactory, "field 'btCreateFactory' and method 'onViewClicked'");
    target.btCreateFactory = Utils.castView(view, R.id.btCreateFactory, "field 'btCreateFactory'", LinearLayout.class);
    btCreateFactoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rvMp is only stored on the target. It gets no listener and needs no reference for unbind.
    target.rvMp = Utils.findRequiredViewAsType(source, R.id.rvMp, "field 'rvMp'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btAdd, "field 'btAdd' and method 'onViewClicked'");
    // btAdd is cast to the RTextView type from the imported ruffian library rather than to a plain
    // TextView.
    target.btAdd = Utils.castView(view, R.id.btAdd, "field 'btAdd'", RTextView.class);
    btAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etChzh, etLt, etJdf and etEbs take their views from tv... ids and are typed as TextView.
    // Code that reads them therefore gets a TextView, not an EditText.
    target.etChzh = Utils.findRequiredViewAsType(source, R.id.tvChzh, "field 'etChzh'", TextView.class);
    target.etZdtzb = Utils.findRequiredViewAsType(source, R.id.etZdtzb, "field 'etZdtzb'", EditText.class);
    target.etLt = Utils.findRequiredViewAsType(source, R.id.tvLt, "field 'etLt'", TextView.class);
    target.etTh = Utils.findRequiredViewAsType(source, R.id.etTh, "field 'etTh'", EditText.class);
    target.etQs = Utils.findRequiredViewAsType(source, R.id.etQs, "field 'etQs'", EditText.class);
    target.etJdf = Utils.findRequiredViewAsType(source, R.id.tvJdf, "field 'etJdf'", TextView.class);
    target.tvXgxs = Utils.findRequiredViewAsType(source, R.id.tvXgxs, "field 'tvXgxs'", TextView.class);
    target.etZj = Utils.findRequiredViewAsType(source, R.id.etZj, "field 'etZj'", EditText.class);
    target.etQyx = Utils.findRequiredViewAsType(source, R.id.etQyx, "field 'etQyx'", EditText.class);
    // etTzcl is looked up as a TextView even though its id starts with et.
    target.etTzcl = Utils.findRequiredViewAsType(source, R.id.etTzcl, "field 'etTzcl'", TextView.class);
    target.etYyxt = Utils.findRequiredViewAsType(source, R.id.etYyxt, "field 'etYyxt'", EditText.class);
    target.etYyxtcj = Utils.findRequiredViewAsType(source, R.id.etYyxtcj, "field 'etYyxtcj'", EditText.class);
    target.etKyj = Utils.findRequiredViewAsType(source, R.id.etKyj, "field 'etKyj'", EditText.class);
    target.etFdj = Utils.findRequiredViewAsType(source, R.id.etFdj, "field 'etFdj'", EditText.class);
    target.etDdj = Utils.findRequiredViewAsType(source, R.id.etDdj, "field 'etDdj'", EditText.class);
    target.etQlq = Utils.findRequiredViewAsType(source, R.id.etQlq, "field 'etQlq'", EditText.class);
    target.etQttz = Utils.findRequiredViewAsType(source, R.id.etQttz, "field 'etQttz'", EditText.class);
    target.etEbs = Utils.findRequiredViewAsType(source, R.id.tvEbs, "field 'etEbs'", TextView.class);
    // btHave and btDontHave both call onAutomaticClicked rather than onViewClicked, so that
    // handler has to tell the two apart by view id.
    view = Utils.findRequiredView(source, R.id.btHave, "field 'btHave' and method 'onAutomaticClicked'");
    // No cast is done here, so btHave and btDontHave can be any kind of View in the layout.
    target.btHave = view;
    btHaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAutomaticClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btDontHave, "field 'btDontHave' and method 'onAutomaticClicked'");
    target.btDontHave = view;
    btDontHaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAutomaticClicked(p0);
      }
    });
    // ivHave and ivDontHave are only stored on the target. Changing their images is up to the
    // activity's handlers.
    target.ivHave = Utils.findRequiredViewAsType(source, R.id.ivHave, "field 'ivHave'", ImageView.class);
    target.ivDontHave = Utils.findRequiredViewAsType(source, R.id.ivDontHave, "field 'ivDontHave'", ImageView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvBranchTime = Utils.findRequiredViewAsType(source, R.id.tvBranchTime, "field 'tvBranchTime'", TextView.class);
    target.tvFacctory = Utils.findRequiredViewAsType(source, R.id.tvFacctory, "field 'tvFacctory'", TextView.class);
    // btXgxs, btLt, btJdf, btEbs and btCz get a listener but no field on the target. Their
    // bt...View fields are the only references kept, and unbind needs them to detach the
    // listeners.
    view = Utils.findRequiredView(source, R.id.btXgxs, "method 'onViewClicked'");
    btXgxsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btLt, "method 'onViewClicked'");
    btLtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btJdf, "method 'onViewClicked'");
    btJdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btEbs, "method 'onViewClicked'");
    btEbsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btCz, "method 'onViewClicked'");
    btCzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local so that the null check and the clearing below all work on the
    // same value.
    T target = this.target;
    // A second unbind call, or a call after target was cleared, fails here instead of
    // dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is nulled, so the activity stops holding the layout's
    // views after unbinding.
    target.tvPhone = null;
    target.btChangeCar = null;
    target.tvType = null;
    target.btType = null;
    target.etTruckName = null;
    target.etVIN = null;
    target.btCreateDate = null;
    target.btCardDate = null;
    target.btCreateFactory = null;
    target.rvMp = null;
    target.btAdd = null;
    target.etChzh = null;
    target.etZdtzb = null;
    target.etLt = null;
    target.etTh = null;
    target.etQs = null;
    target.etJdf = null;
    target.tvXgxs = null;
    target.etZj = null;
    target.etQyx = null;
    target.etTzcl = null;
    target.etYyxt = null;
    target.etYyxtcj = null;
    target.etKyj = null;
    target.etFdj = null;
    target.etDdj = null;
    target.etQlq = null;
    target.etQttz = null;
    target.etEbs = null;
    target.btHave = null;
    target.btDontHave = null;
    target.ivHave = null;
    target.ivDontHave = null;
    target.tvCreateTime = null;
    target.tvBranchTime = null;
    target.tvFacctory = null;

    // Every view that received a listener is detached and then dropped, which releases the
    // anonymous listeners that hold target.
    btTypeView.setOnClickListener(null);
    btTypeView = null;
    btCreateDateView.setOnClickListener(null);
    btCreateDateView = null;
    btCardDateView.setOnClickListener(null);
    btCardDateView = null;
    btCreateFactoryView.setOnClickListener(null);
    btCreateFactoryView = null;
    btAddView.setOnClickListener(null);
    btAddView = null;
    btHaveView.setOnClickListener(null);
    btHaveView = null;
    btDontHaveView.setOnClickListener(null);
    btDontHaveView = null;
    btXgxsView.setOnClickListener(null);
    btXgxsView = null;
    btLtView.setOnClickListener(null);
    btLtView = null;
    btJdfView.setOnClickListener(null);
    btJdfView = null;
    btEbsView.setOnClickListener(null);
    btEbsView = null;
    btCzView.setOnClickListener(null);
    btCzView = null;

    // Clearing target makes any later unbind call throw at the check above.
    this.target = null;
  }
}
