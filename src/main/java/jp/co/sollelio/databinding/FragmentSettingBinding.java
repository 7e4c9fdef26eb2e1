/*
 * Binds the settings screen: a FrameLayout root holding seven TextViews and the shared header.
 * bind finds the views in a fixed order, wraps the header in LayoutHeaderCommonBinding, and builds
 * the binding only when all eight lookups succeed; otherwise the exception names the first id in
 * that order that is missing.
 */
package jp.co.sollelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.co.sollelio.R;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ctMyPage;

  @NonNull
  public final TextView ctNotificationSetting;

  @NonNull
  public final TextView ctPrivacyPolicy;

  @NonNull
  public final TextView ctRemoveAccount;

  @NonNull
  public final TextView ctSpecifiedCommercialTransaction;

  @NonNull
  public final TextView ctSupport;

  @NonNull
  public final LayoutHeaderCommonBinding iHeader;

  @NonNull
  public final TextView tvRateApp;

  /**
   * Private: instances come only from bind, which guarantees every field is non-null.
   */
  private FragmentSettingBinding(@NonNull FrameLayout rootView, @NonNull TextView ctMyPage, @NonNull TextView ctNotificationSetting, @NonNull TextView ctPrivacyPolicy, @NonNull TextView ctRemoveAccount, @NonNull TextView ctSpecifiedCommercialTransaction, @NonNull TextView ctSupport, @NonNull LayoutHeaderCommonBinding iHeader, @NonNull TextView tvRateApp) {
    this.rootView = rootView;
    this.ctMyPage = ctMyPage;
    this.ctNotificationSetting = ctNotificationSetting;
    this.ctPrivacyPolicy = ctPrivacyPolicy;
    this.ctRemoveAccount = ctRemoveAccount;
    this.ctSpecifiedCommercialTransaction = ctSpecifiedCommercialTransaction;
    this.ctSupport = ctSupport;
    this.iHeader = iHeader;
    this.tvRateApp = tvRateApp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent so the root's layout_ attributes take effect, but never attached by
    // the inflater; attachToParent decides that below and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path after the block can name the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.ct_my_page;
      TextView ctMyPage = rootView.findViewById(id);
      if (ctMyPage == null) {
        break missingId;
      }

      id = R.id.ct_notification_setting;
      TextView ctNotificationSetting = rootView.findViewById(id);
      if (ctNotificationSetting == null) {
        break missingId;
      }

      id = R.id.ct_privacy_policy;
      TextView ctPrivacyPolicy = rootView.findViewById(id);
      if (ctPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ct_remove_account;
      TextView ctRemoveAccount = rootView.findViewById(id);
      if (ctRemoveAccount == null) {
        break missingId;
      }

      id = R.id.ct_specified_commercial_transaction;
      TextView ctSpecifiedCommercialTransaction = rootView.findViewById(id);
      if (ctSpecifiedCommercialTransaction == null) {
        break missingId;
      }

      id = R.id.ct_support;
      TextView ctSupport = rootView.findViewById(id);
      if (ctSupport == null) {
        break missingId;
      }

      id = R.id.i_header;
      View iHeader = rootView.findViewById(id);
      if (iHeader == null) {
        break missingId;
      }
      // Header children are checked here, between ct_support and tv_rate_app, so a broken header
      // is reported before a missing rate-app view.
      LayoutHeaderCommonBinding binding_iHeader = LayoutHeaderCommonBinding.bind(iHeader);

      id = R.id.tv_rate_app;
      TextView tvRateApp = rootView.findViewById(id);
      if (tvRateApp == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; a root other than a FrameLayout fails the
      // cast here with ClassCastException.
      return new FragmentSettingBinding((FrameLayout) rootView, ctMyPage, ctNotificationSetting, ctPrivacyPolicy, ctRemoveAccount, ctSpecifiedCommercialTransaction, ctSupport, binding_iHeader, tvRateApp);
    }
    // getResourceName gives the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
