/*
 * Looks up views under a root view by resource id, stores each one in a field of a MyFragment
 * target, and sends clicks on sixteen of them to the target's onViewClicked. The constructor does
 * all lookups and listener wiring at once, so construction fails if any id is missing or has the
 * wrong widget type. unbind reverses this: it nulls the 38 view fields on the target, detaches the
 * sixteen listeners and drops the target reference. The binding holds the target, and each
 * listener also holds it, until unbind runs.
 */
package com.brareto.education.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.education.R;
import com.brareto.education.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter accepts any MyFragment subclass, so the same binding fills the inherited
 * fields of a subclass instance.
 */
public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * Set once in the constructor and nulled at the end of unbind; a null value is what marks the
   * binding as already cleared.
   */
  protected T target;

  /**
   * Each ClickView field keeps the exact view that received a listener, so unbind can detach it
   * after the matching target field has been set to null.
   */
  private View ivLeftClickView;

  private View relaHuiyuanClickView;

  private View relaPersonClickView;

  private View tvQiandaoClickView;

  private View linearMyaccountClickView;

  private View linearYouhuiquanClickView;

  private View linearMypointClickView;

  private View relaJifengClickView;

  private View relaXuexiClickView;

  private View relaYigouClickView;

  private View relaMessageClickView;

  private View relaYaoqingClickView;

  private View relaMyfavoriteClickView;

  private View relaSetClickView;

  private View relaPhoneClickView;

  private View ivRightClickView;

  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that need both a field and a click handler are found first as plain Views, then cast.
    // The quoted description appears in the exception message if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // castView checks the found view against ImageView.class and throws if the layout used a
    // different widget for iv_left.
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // Kept in the binding rather than read back from target.ivLeft, because unbind clears the
    // target field before it removes the listener.
    ivLeftClickView = view;
    // The listener captures the final target parameter, so clicks reach the fragment without going
    // through the binding's field. It passes the clicked view to onViewClicked, and all sixteen
    // views share that one method, so the target must tell them apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and type-checked in one call; none of them get a
    // ClickView field, since there is no listener to remove later.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvHuiyuan = Utils.findRequiredViewAsType(source, R.id.tv_huiyuan, "field 'tvHuiyuan'", TextView.class);
    // Same find, cast, store and listen sequence as iv_left; the other fifteen clickable ids
    // repeat it unchanged.
    view = Utils.findRequiredView(source, R.id.rela_huiyuan, "field 'relaHuiyuan' and method 'onViewClicked'");
    target.relaHuiyuan = Utils.castView(view, R.id.rela_huiyuan, "field 'relaHuiyuan'", RelativeLayout.class);
    relaHuiyuanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivShangchang = Utils.findRequiredViewAsType(source, R.id.iv_shangchang, "field 'ivShangchang'", ImageView.class);
    target.ivXuexi = Utils.findRequiredViewAsType(source, R.id.iv_xuexi, "field 'ivXuexi'", ImageView.class);
    target.ivYigou = Utils.findRequiredViewAsType(source, R.id.iv_yigou, "field 'ivYigou'", ImageView.class);
    target.ivXiaoxi = Utils.findRequiredViewAsType(source, R.id.iv_xiaoxi, "field 'ivXiaoxi'", ImageView.class);
    target.ivYaoqing = Utils.findRequiredViewAsType(source, R.id.iv_yaoqing, "field 'ivYaoqing'", ImageView.class);
    target.ivWodeshoucang = Utils.findRequiredViewAsType(source, R.id.iv_wodeshoucang, "field 'ivWodeshoucang'", ImageView.class);
    target.ivKefu = Utils.findRequiredViewAsType(source, R.id.iv_kefu, "field 'ivKefu'", ImageView.class);
    target.ivSet = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'ivSet'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rela_person, "field 'relaPerson' and method 'onViewClicked'");
    target.relaPerson = Utils.castView(view, R.id.rela_person, "field 'relaPerson'", RelativeLayout.class);
    relaPersonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_qiandao is cast to TextView, not a layout class, yet it gets the same shared click
    // routing as the container views.
    view = Utils.findRequiredView(source, R.id.tv_qiandao, "field 'tvQiandao' and method 'onViewClicked'");
    target.tvQiandao = Utils.castView(view, R.id.tv_qiandao, "field 'tvQiandao'", TextView.class);
    tvQiandaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivMember = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'ivMember'", ImageView.class);
    // The three linear_ ids must be LinearLayouts in the layout, and the rela_ ids
    // RelativeLayouts, or castView throws.
    view = Utils.findRequiredView(source, R.id.linear_myaccount, "field 'linearMyaccount' and method 'onViewClicked'");
    target.linearMyaccount = Utils.castView(view, R.id.linear_myaccount, "field 'linearMyaccount'", LinearLayout.class);
    linearMyaccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_youhuiquan, "field 'linearYouhuiquan' and method 'onViewClicked'");
    target.linearYouhuiquan = Utils.castView(view, R.id.linear_youhuiquan, "field 'linearYouhuiquan'", LinearLayout.class);
    linearYouhuiquanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_mypoint, "field 'linearMypoint' and method 'onViewClicked'");
    target.linearMypoint = Utils.castView(view, R.id.linear_mypoint, "field 'linearMypoint'", LinearLayout.class);
    linearMypointClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_jifeng, "field 'relaJifeng' and method 'onViewClicked'");
    target.relaJifeng = Utils.castView(view, R.id.rela_jifeng, "field 'relaJifeng'", RelativeLayout.class);
    relaJifengClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_xuexi, "field 'relaXuexi' and method 'onViewClicked'");
    target.relaXuexi = Utils.castView(view, R.id.rela_xuexi, "field 'relaXuexi'", RelativeLayout.class);
    relaXuexiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_yigou, "field 'relaYigou' and method 'onViewClicked'");
    target.relaYigou = Utils.castView(view, R.id.rela_yigou, "field 'relaYigou'", RelativeLayout.class);
    relaYigouClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_message, "field 'relaMessage' and method 'onViewClicked'");
    target.relaMessage = Utils.castView(view, R.id.rela_message, "field 'relaMessage'", RelativeLayout.class);
    relaMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_yaoqing, "field 'relaYaoqing' and method 'onViewClicked'");
    target.relaYaoqing = Utils.castView(view, R.id.rela_yaoqing, "field 'relaYaoqing'", RelativeLayout.class);
    relaYaoqingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_myfavorite, "field 'relaMyfavorite' and method 'onViewClicked'");
    target.relaMyfavorite = Utils.castView(view, R.id.rela_myfavorite, "field 'relaMyfavorite'", RelativeLayout.class);
    relaMyfavoriteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_set, "field 'relaSet' and method 'onViewClicked'");
    target.relaSet = Utils.castView(view, R.id.rela_set, "field 'relaSet'", RelativeLayout.class);
    relaSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
    target.tvYouhuiquan = Utils.findRequiredViewAsType(source, R.id.tv_youhuiquan, "field 'tvYouhuiquan'", TextView.class);
    target.tvJifeng = Utils.findRequiredViewAsType(source, R.id.tv_jifeng, "field 'tvJifeng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rela_phone, "field 'relaPhone' and method 'onViewClicked'");
    target.relaPhone = Utils.castView(view, R.id.rela_phone, "field 'relaPhone'", RelativeLayout.class);
    relaPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // refresh must be a SmartRefreshLayout from the smartrefresh library; a plain layout under the
    // refresh id fails the type check.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // iv_right is bound after refresh, so if refresh fails its check, iv_right never gets a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last lookup. Because every call is required, reaching the end of the constructor means all
    // 38 target fields hold non-null views.
    target.linearContain = Utils.findRequiredViewAsType(source, R.id.linear_contain, "field 'linearContain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the checks and writes below use one stable reference while
    // this.target is cleared at the end.
    T target = this.target;
    // A second call finds target already null and throws instead of hitting null ClickView fields
    // further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the fragment outlive its views without keeping the old view
    // tree reachable through these fields.
    target.ivLeft = null;
    target.tvTitleName = null;
    target.head = null;
    target.image = null;
    target.tvHuiyuan = null;
    target.relaHuiyuan = null;
    target.ivShangchang = null;
    target.ivXuexi = null;
    target.ivYigou = null;
    target.ivXiaoxi = null;
    target.ivYaoqing = null;
    target.ivWodeshoucang = null;
    target.ivKefu = null;
    target.ivSet = null;
    target.relaPerson = null;
    target.tvQiandao = null;
    target.tvLogin = null;
    target.tvName = null;
    target.tvTip = null;
    target.ivMember = null;
    target.linearMyaccount = null;
    target.linearYouhuiquan = null;
    target.linearMypoint = null;
    target.relaJifeng = null;
    target.relaXuexi = null;
    target.relaYigou = null;
    target.relaMessage = null;
    target.relaYaoqing = null;
    target.relaMyfavorite = null;
    target.relaSet = null;
    target.tvData = null;
    target.tvYue = null;
    target.tvYouhuiquan = null;
    target.tvJifeng = null;
    target.relaPhone = null;
    target.refresh = null;
    target.ivRight = null;
    target.linearContain = null;

    // Removing each listener matters because every listener holds the target; a view kept alive
    // elsewhere would otherwise keep the fragment alive and could still call onViewClicked after
    // unbinding.
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    relaHuiyuanClickView.setOnClickListener(null);
    relaHuiyuanClickView = null;
    relaPersonClickView.setOnClickListener(null);
    relaPersonClickView = null;
    tvQiandaoClickView.setOnClickListener(null);
    tvQiandaoClickView = null;
    linearMyaccountClickView.setOnClickListener(null);
    linearMyaccountClickView = null;
    linearYouhuiquanClickView.setOnClickListener(null);
    linearYouhuiquanClickView = null;
    linearMypointClickView.setOnClickListener(null);
    linearMypointClickView = null;
    relaJifengClickView.setOnClickListener(null);
    relaJifengClickView = null;
    relaXuexiClickView.setOnClickListener(null);
    relaXuexiClickView = null;
    relaYigouClickView.setOnClickListener(null);
    relaYigouClickView = null;
    relaMessageClickView.setOnClickListener(null);
    relaMessageClickView = null;
    relaYaoqingClickView.setOnClickListener(null);
    relaYaoqingClickView = null;
    relaMyfavoriteClickView.setOnClickListener(null);
    relaMyfavoriteClickView = null;
    relaSetClickView.setOnClickListener(null);
    relaSetClickView = null;
    relaPhoneClickView.setOnClickListener(null);
    relaPhoneClickView = null;
    ivRightClickView.setOnClickListener(null);
    ivRightClickView = null;

    // Cleared last, after all other work succeeded, so an exception above leaves the binding
    // non-null and a retry is not rejected as already cleared.
    this.target = null;
  }
}
