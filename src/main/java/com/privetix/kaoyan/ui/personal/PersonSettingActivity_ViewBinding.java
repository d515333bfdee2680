/*
 * Connects a PersonSettingActivity to the views of its layout through ButterKnife. The constructor
 * looks up each required view by resource id and stores it in the activity's matching field. For
 * clickable rows it also attaches a debounced click listener that forwards the click to the
 * activity's single onViewClicked method, which tells the rows apart by the clicked view. The
 * binding keeps its own reference to each clickable view so that unbind can later detach the
 * listeners, and it holds the activity until then. unbind may run only once: it clears the
 * activity's fields, removes the listeners and drops its references, so the activity must not
 * touch the bound views afterwards.
 */
package com.privetix.kaoyan.ui.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;

public class PersonSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, and unbind uses its
   * null value to detect a second call.
   */
  private PersonSettingActivity target;

  /**
   * Each of the *View fields keeps the raw view that received a click listener, so unbind can
   * remove that listener even for rows that have no matching activity field.
   */
  private View setHeadContainerView;

  private View setModifyPwdContainerView;

  private View setNickNameContainerView;

  private View setModifyEmailContainerView;

  private View setModifyPhoneContainerView;

  private View rlServicePhoneView;

  private View rlCopyrightView;

  private View setGovContainerView;

  private View setAccountLogoutView;

  private View tvQuitAccountView;

  private View rlUserProtocolView;

  private View rlPrivateProtocolView;

  private View versionCheckView;

  private View rlSystemPermissionView;

  private View setSuggestView;

  /**
   * Binds against the activity's window decor view, so every id is searched across the whole
   * window. The activity's content must already be set when this runs, or the required lookups
   * fail.
   */
  public PersonSettingActivity_ViewBinding(PersonSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds using an explicit root view. Each findRequired call throws an exception if the id is
   * absent or of the wrong type, and the message names the field or method from its description
   * string. The layout must therefore contain every id used here.
   */
  public PersonSettingActivity_ViewBinding(final PersonSettingActivity target, View source) {
    this.target = target;

    View view;
    // Display-only views are bound by type only, with no click handling.
    target.currentVersionTv = Utils.findRequiredViewAsType(source, R.id.current_version, "field 'currentVersionTv'", TextView.class);
    target.settingUserNameTv = Utils.findRequiredViewAsType(source, R.id.setting_user_name_tv, "field 'settingUserNameTv'", TextView.class);
    target.settingNickNameTv = Utils.findRequiredViewAsType(source, R.id.setting_nick_name_tv, "field 'settingNickNameTv'", TextView.class);
    target.settingPhoneTv = Utils.findRequiredViewAsType(source, R.id.setting_phone_tv, "field 'settingPhoneTv'", TextView.class);
    target.settingEmailTv = Utils.findRequiredViewAsType(source, R.id.setting_email_tv, "field 'settingEmailTv'", TextView.class);
    target.centerUserImg = Utils.findRequiredViewAsType(source, R.id.center_user_img, "field 'centerUserImg'", ImageView.class);
    // For a clickable row, the view is found once, cast into the activity field, kept locally for
    // unbind, and then given a listener. The same four steps repeat for each clickable row below.
    view = Utils.findRequiredView(source, R.id.set_head_container, "field 'setHeadContainer' and method 'onViewClicked'");
    target.setHeadContainer = Utils.castView(view, R.id.set_head_container, "field 'setHeadContainer'", RelativeLayout.class);
    setHeadContainerView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap is handled once. The clicked view is passed through so onViewClicked
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_modify_pwd_container, "field 'setModifyPwdContainer' and method 'onViewClicked'");
    target.setModifyPwdContainer = Utils.castView(view, R.id.set_modify_pwd_container, "field 'setModifyPwdContainer'", RelativeLayout.class);
    setModifyPwdContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_nick_name_container, "field 'setNickNameContainer' and method 'onViewClicked'");
    target.setNickNameContainer = Utils.castView(view, R.id.set_nick_name_container, "field 'setNickNameContainer'", RelativeLayout.class);
    setNickNameContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_modify_email_container, "field 'setModifyEmailContainer' and method 'onViewClicked'");
    target.setModifyEmailContainer = Utils.castView(view, R.id.set_modify_email_container, "field 'setModifyEmailContainer'", RelativeLayout.class);
    setModifyEmailContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_modify_phone_container, "field 'setModifyPhoneContainer' and method 'onViewClicked'");
    target.setModifyPhoneContainer = Utils.castView(view, R.id.set_modify_phone_container, "field 'setModifyPhoneContainer'", RelativeLayout.class);
    setModifyPhoneContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service_phone, "field 'rlServicePhone' and method 'onViewClicked'");
    target.rlServicePhone = Utils.castView(view, R.id.rl_service_phone, "field 'rlServicePhone'", RelativeLayout.class);
    rlServicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_gov_container, "field 'rl_copyright' and method 'onViewClicked'");
    target.rl_copyright = Utils.castView(view, R.id.set_gov_container, "field 'rl_copyright'", RelativeLayout.class);
    rlCopyrightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_copyright, "field 'setGovContainer' and method 'onViewClicked'");
    target.setGovContainer = Utils.castView(view, R.id.rl_copyright, "field 'setGovContainer'", RelativeLayout.class);
    setGovContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_logout, "field 'setAccountLogout' and method 'onViewClicked'");
    target.setAccountLogout = Utils.castView(view, R.id.rl_account_logout, "field 'setAccountLogout'", RelativeLayout.class);
    setAccountLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQuitAccount, "field 'tvQuitAccount' and method 'onViewClicked'");
    target.tvQuitAccount = Utils.castView(view, R.id.tvQuitAccount, "field 'tvQuitAccount'", TextView.class);
    tvQuitAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Two more display-only text views are bound here, between the clickable rows, with no
    // listener.
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
    target.tvLgwUrl = Utils.findRequiredViewAsType(source, R.id.tv_lgw_url, "field 'tvLgwUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_protocol, "field 'rlUserProtocol' and method 'onViewClicked'");
    target.rlUserProtocol = Utils.castView(view, R.id.rl_user_protocol, "field 'rlUserProtocol'", RelativeLayout.class);
    rlUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_private_protocol, "field 'rlPrivateProtocol' and method 'onViewClicked'");
    target.rlPrivateProtocol = Utils.castView(view, R.id.rl_private_protocol, "field 'rlPrivateProtocol'", RelativeLayout.class);
    rlPrivateProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_check, "field 'version_check' and method 'onViewClicked'");
    target.version_check = Utils.castView(view, R.id.version_check, "field 'version_check'", RelativeLayout.class);
    versionCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_suggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tv_suggest'", TextView.class);
    // These two rows have no field in the activity and are bound only to receive clicks. The local
    // reference is the only thing keeping them reachable for unbind.
    view = Utils.findRequiredView(source, R.id.rl_system_permission, "method 'onViewClicked'");
    rlSystemPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_suggest, "method 'onViewClicked'");
    setSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target and nulls the field first, so a second call finds null and throws
    // IllegalStateException instead of clearing twice.
    PersonSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be released while the activity object
    // lives on. Any later use of these fields throws a NullPointerException.
    target.currentVersionTv = null;
    target.settingUserNameTv = null;
    target.settingNickNameTv = null;
    target.settingPhoneTv = null;
    target.settingEmailTv = null;
    target.centerUserImg = null;
    target.setHeadContainer = null;
    target.setModifyPwdContainer = null;
    target.setNickNameContainer = null;
    target.setModifyEmailContainer = null;
    target.setModifyPhoneContainer = null;
    target.rlServicePhone = null;
    target.rl_copyright = null;
    target.setGovContainer = null;
    target.setAccountLogout = null;
    target.tvQuitAccount = null;
    target.tvServicePhone = null;
    target.tvLgwUrl = null;
    target.rlUserProtocol = null;
    target.rlPrivateProtocol = null;
    target.version_check = null;
    target.tv_suggest = null;

    // Each listener reaches the activity through the final target captured by its anonymous class,
    // so removing the listeners breaks that link from the views back to the activity.
    setHeadContainerView.setOnClickListener(null);
    setHeadContainerView = null;
    setModifyPwdContainerView.setOnClickListener(null);
    setModifyPwdContainerView = null;
    setNickNameContainerView.setOnClickListener(null);
    setNickNameContainerView = null;
    setModifyEmailContainerView.setOnClickListener(null);
    setModifyEmailContainerView = null;
    setModifyPhoneContainerView.setOnClickListener(null);
    setModifyPhoneContainerView = null;
    rlServicePhoneView.setOnClickListener(null);
    rlServicePhoneView = null;
    rlCopyrightView.setOnClickListener(null);
    rlCopyrightView = null;
    setGovContainerView.setOnClickListener(null);
    setGovContainerView = null;
    setAccountLogoutView.setOnClickListener(null);
    setAccountLogoutView = null;
    tvQuitAccountView.setOnClickListener(null);
    tvQuitAccountView = null;
    rlUserProtocolView.setOnClickListener(null);
    rlUserProtocolView = null;
    rlPrivateProtocolView.setOnClickListener(null);
    rlPrivateProtocolView = null;
    versionCheckView.setOnClickListener(null);
    versionCheckView = null;
    rlSystemPermissionView.setOnClickListener(null);
    rlSystemPermissionView = null;
    setSuggestView.setOnClickListener(null);
    setSuggestView = null;
  }
}
