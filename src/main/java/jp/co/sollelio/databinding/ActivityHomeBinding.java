/*
 * Wraps the home activity's layout, a LinearLayout holding a TabLayout and a ViewPager2, so
 * callers reach both through typed fields instead of repeated lookups. inflate builds the layout
 * with no parent and hands it to bind, which finds each child by id and fails on the first one
 * absent.
 */
package jp.co.sollelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import jp.co.sollelio.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tableLayout;

  @NonNull
  public final ViewPager2 vpHome;

  private ActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tableLayout, @NonNull ViewPager2 vpHome) {
    this.rootView = rootView;
    this.tableLayout = tableLayout;
    this.vpHome = vpHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_home, null, false));
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labeled block
    // leaves id naming the first missing view, e.g. vpHome when the tabs are found but the pager
    // is not.
    missingId: {
      id = R.id.tableLayout;
      TabLayout tableLayout = rootView.findViewById(id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.vpHome;
      ViewPager2 vpHome = rootView.findViewById(id);
      if (vpHome == null) {
        break missingId;
      }

      return new ActivityHomeBinding((LinearLayout) rootView, tableLayout, vpHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
