/*
 * Connects a ConfirmAnOrderActivity to the views inside a source layout. The constructor finds
 * each required view by id, casts it and stores it in a field of the target, and sends clicks on
 * four of those views to the target's onViewClicked. The four clickable views are also kept in
 * this object so that unbind can detach their listeners later. The constructor must run first,
 * with a source that contains every id; unbind then releases the fields and listeners, and can run
 * only once.
 */
package com.brareto.education.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.education.R;

/**
 * The type parameter T lets a subclass of the activity reuse this binding; target is the only link
 * back to the activity and is null after unbind.
 */
public class ConfirmAnOrderActivity_ViewBinding<T extends ConfirmAnOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the click listener; the activity field ivLeft points at
   * the same view but is cleared separately.
   */
  private View leftClickView;

  private View youhuiquanClickView;

  private View topayClickView;

  private View huiyuanClickView;

  @UiThread
  public ConfirmAnOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method being bound; ButterKnife puts it in
    // the exception it throws when the id is absent from source, and castView uses it again when
    // the view is not of the expected class.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    leftClickView = view;
    // DebouncingOnClickListener forwards to doClick and drops a second click that arrives before
    // it re-enables itself, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_yuanjia, "field 'tvYuanjia'", TextView.class);
    target.ivArrrow = Utils.findRequiredViewAsType(source, R.id.iv_arrrow, "field 'ivArrrow'", ImageView.class);
    target.ivArrrow2 = Utils.findRequiredViewAsType(source, R.id.iv_arrrow2, "field 'ivArrrow2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rela_youhuiquan, "field 'relaYouhuiquan' and method 'onViewClicked'");
    target.relaYouhuiquan = Utils.castView(view, R.id.rela_youhuiquan, "field 'relaYouhuiquan'", RelativeLayout.class);
    youhuiquanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYingfu = Utils.findRequiredViewAsType(source, R.id.tv_yingfu, "field 'tvYingfu'", TextView.class);
    target.tvZonge = Utils.findRequiredViewAsType(source, R.id.tv_zonge, "field 'tvZonge'", TextView.class);
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvHuiyuanjia = Utils.findRequiredViewAsType(source, R.id.tv_huiyuanjia, "field 'tvHuiyuanjia'", TextView.class);
    target.tvHuiyuandes = Utils.findRequiredViewAsType(source, R.id.tv_huiyuandes, "field 'tvHuiyuandes'", TextView.class);
    target.tvYouhuiquandes = Utils.findRequiredViewAsType(source, R.id.tv_youhuiquandes, "field 'tvYouhuiquandes'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvZhekou = Utils.findRequiredViewAsType(source, R.id.tv_zhekou, "field 'tvZhekou'", TextView.class);
    target.tvYouhuiquanzhekou = Utils.findRequiredViewAsType(source, R.id.tv_youhuiquanzhekou, "field 'tvYouhuiquanzhekou'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_topay, "field 'tvTopay' and method 'onViewClicked'");
    target.tvTopay = Utils.castView(view, R.id.tv_topay, "field 'tvTopay'", TextView.class);
    topayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rela_huiyuan gets only a click binding and no activity field, so it is missing from the
    // field-clearing block in unbind.
    view = Utils.findRequiredView(source, R.id.rela_huiyuan, "method 'onViewClicked'");
    huiyuanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call throws here before it can touch the
    // click views that were already cleared below.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.ivLeft = null;
    target.tvTitleName = null;
    target.image = null;
    target.tvTip = null;
    target.tvDes = null;
    target.tvYuanjia = null;
    target.ivArrrow = null;
    target.ivArrrow2 = null;
    target.relaYouhuiquan = null;
    target.tvYingfu = null;
    target.tvZonge = null;
    target.tvYouhui = null;
    target.tvName = null;
    target.tvHuiyuanjia = null;
    target.tvHuiyuandes = null;
    target.tvYouhuiquandes = null;
    target.tvPrice = null;
    target.tvZhekou = null;
    target.tvYouhuiquanzhekou = null;
    target.tvTopay = null;

    // Listeners are removed before the view references are dropped, so the views stop holding
    // anonymous listeners that capture the target activity.
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    youhuiquanClickView.setOnClickListener(null);
    youhuiquanClickView = null;
    topayClickView.setOnClickListener(null);
    topayClickView = null;
    huiyuanClickView.setOnClickListener(null);
    huiyuanClickView = null;

    this.target = null;
  }
}
