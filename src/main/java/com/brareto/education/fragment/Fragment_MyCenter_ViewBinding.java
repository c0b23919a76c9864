/*
 * Binds the views of a Fragment_MyCenter to its fields and sends clicks from eleven of those views
 * to the target's single onViewClicked method. The constructor looks up each view by resource id
 * inside the source view and writes it into the matching target field. For each clickable view it
 * also keeps its own reference and installs a DebouncingOnClickListener. unbind undoes this: it
 * nulls the target's fields, detaches every stored listener and clears the target reference.
 * Because the target reference is cleared, unbind can run only once per binding.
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

public class Fragment_MyCenter_ViewBinding<T extends Fragment_MyCenter> implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set to null by unbind, and the null check at the
   * start of unbind uses that to reject a second call.
   */
  protected T target;

  /**
   * These private View fields keep the views that received click listeners, so that unbind can
   * remove the listeners directly. ivLeftView is the only place the iv_left view is held, because
   * the target has no field for it.
   */
  private View tvRightView;

  private View linearPersonView;

  private View linearHistoryView;

  private View tvLoginView;

  private View linearPersoninfoView;

  private View linearInView;

  private View linearHelpView;

  private View linearSetView;

  private View linearMypocketView;

  private View liearRedeemcodeView;

  private View ivLeftView;

  @UiThread
  public Fragment_MyCenter_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type. The quoted text names the field in that error message.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // A view that needs both a field and a click handler is looked up once and then cast. The same
    // View instance therefore lands in the target field and in the local reference used to detach
    // its listener later.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener ignores further clicks until its re-enable step runs on the main
    // thread, so a rapid double tap reaches onViewClicked once. Every handler passes the clicked
    // View on, so onViewClicked must tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_person, "field 'linearPerson' and method 'onViewClicked'");
    target.linearPerson = Utils.castView(view, R.id.linear_person, "field 'linearPerson'", LinearLayout.class);
    linearPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_history, "field 'linear_history' and method 'onViewClicked'");
    target.linear_history = Utils.castView(view, R.id.linear_history, "field 'linear_history'", LinearLayout.class);
    linearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_personinfo, "field 'linearPersoninfo' and method 'onViewClicked'");
    target.linearPersoninfo = Utils.castView(view, R.id.linear_personinfo, "field 'linearPersoninfo'", RelativeLayout.class);
    linearPersoninfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_in, "field 'linear_in' and method 'onViewClicked'");
    target.linear_in = Utils.castView(view, R.id.linear_in, "field 'linear_in'", LinearLayout.class);
    linearInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_help, "field 'linear_help' and method 'onViewClicked'");
    target.linear_help = Utils.castView(view, R.id.linear_help, "field 'linear_help'", LinearLayout.class);
    linearHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_set, "field 'linear_set' and method 'onViewClicked'");
    target.linear_set = Utils.castView(view, R.id.linear_set, "field 'linear_set'", LinearLayout.class);
    linearSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_mypocket, "field 'linear_mypocket' and method 'onViewClicked'");
    target.linear_mypocket = Utils.castView(view, R.id.linear_mypocket, "field 'linear_mypocket'", LinearLayout.class);
    linearMypocketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // Plain fields such as tvMessage, iv and picHead are bound without listeners, so unbind only
    // nulls them.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.picHead = Utils.findRequiredViewAsType(source, R.id.pic_head, "field 'picHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rela_title = Utils.findRequiredViewAsType(source, R.id.rela_title, "field 'rela_title'", RelativeLayout.class);
    target.linearOnline = Utils.findRequiredViewAsType(source, R.id.linear_online, "field 'linearOnline'", LinearLayout.class);
    target.linearUnonline = Utils.findRequiredViewAsType(source, R.id.linear_unonline, "field 'linearUnonline'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.liear_redeemcode, "field 'liearRedeemcode' and method 'onViewClicked'");
    target.liearRedeemcode = Utils.castView(view, R.id.liear_redeemcode, "field 'liearRedeemcode'", LinearLayout.class);
    liearRedeemcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liearContains = Utils.findRequiredViewAsType(source, R.id.liear_contains, "field 'liearContains'", LinearLayout.class);
    // iv_left is bound only for its click. No target field receives it, so the description
    // mentions just the method.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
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
    // The target is copied to a local before the check so that the whole teardown works on one
    // consistent reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's hold on a view hierarchy that is being torn down.
    target.tvTitleName = null;
    target.tvRight = null;
    target.tvTips = null;
    target.linearPerson = null;
    target.linear_history = null;
    target.tvLogin = null;
    target.linearPersoninfo = null;
    target.linear_in = null;
    target.linear_help = null;
    target.linear_set = null;
    target.linear_mypocket = null;
    target.tvMessage = null;
    target.iv = null;
    target.picHead = null;
    target.tvName = null;
    target.rela_title = null;
    target.linearOnline = null;
    target.linearUnonline = null;
    target.liearRedeemcode = null;
    target.liearContains = null;

    // Each listener captures the target, so it is removed before the reference is dropped.
    // Otherwise the views would keep the fragment reachable. Each stored view is assumed non-null
    // here, which holds only if the constructor finished.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    linearPersonView.setOnClickListener(null);
    linearPersonView = null;
    linearHistoryView.setOnClickListener(null);
    linearHistoryView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    linearPersoninfoView.setOnClickListener(null);
    linearPersoninfoView = null;
    linearInView.setOnClickListener(null);
    linearInView = null;
    linearHelpView.setOnClickListener(null);
    linearHelpView = null;
    linearSetView.setOnClickListener(null);
    linearSetView = null;
    linearMypocketView.setOnClickListener(null);
    linearMypocketView = null;
    liearRedeemcodeView.setOnClickListener(null);
    liearRedeemcodeView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;

    // The target is cleared last, so any later unbind call hits the IllegalStateException guard.
    this.target = null;
  }
}
