/*
 * Binds the notification settings layout: a LinearLayout root with the shared header and a Switch.
 * The header view found by id is wrapped in its own LayoutHeaderCommonBinding, so the header's
 * button, line view and title are reached through iHeader.
 */
package jp.co.sollelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import jp.co.sollelio.R;

public final class FragmentNotificationSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutHeaderCommonBinding iHeader;

  @NonNull
  public final Switch swNotification;

  private FragmentNotificationSettingBinding(@NonNull LinearLayout rootView, @NonNull LayoutHeaderCommonBinding iHeader, @NonNull Switch swNotification) {
    this.rootView = rootView;
    this.iHeader = iHeader;
    this.swNotification = swNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notification_setting, parent, false);
    // The inflater never attaches the view itself; it is added here only on request, and parent
    // must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.i_header;
      View iHeader = rootView.findViewById(id);
      if (iHeader == null) {
        break missingId;
      }
      // The nested bind runs before sw_notification is looked up, so a header missing one of its
      // children throws from LayoutHeaderCommonBinding with that child's id even when the switch
      // is also absent.
      LayoutHeaderCommonBinding binding_iHeader = LayoutHeaderCommonBinding.bind(iHeader);

      id = R.id.sw_notification;
      Switch swNotification = rootView.findViewById(id);
      if (swNotification == null) {
        break missingId;
      }

      return new FragmentNotificationSettingBinding((LinearLayout) rootView, binding_iHeader, swNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
