/*
 * Binds the web page layout that carries a header: a LinearLayout root holding the shared header,
 * a NestedScrollView, a SwipeRefreshLayout and a WebView. Its ids nestedScrollView, swipeContainer
 * and wv_home are the same ones FragmentHomeBinding looks up; here swipeContainer is a child
 * rather than the root.
 */
package jp.co.sollelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import jp.co.sollelio.R;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutHeaderCommonBinding iHeader;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final WebView wvHome;

  private FragmentWebviewBinding(@NonNull LinearLayout rootView, @NonNull LayoutHeaderCommonBinding iHeader, @NonNull NestedScrollView nestedScrollView, @NonNull SwipeRefreshLayout swipeContainer, @NonNull WebView wvHome) {
    this.rootView = rootView;
    this.iHeader = iHeader;
    this.nestedScrollView = nestedScrollView;
    this.swipeContainer = swipeContainer;
    this.wvHome = wvHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters; adding the view is left to attachToParent, which
    // needs parent non-null.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.i_header;
      View iHeader = rootView.findViewById(id);
      if (iHeader == null) {
        break missingId;
      }
      // The header is bound first, so its own missing children are reported before any of the
      // views below are checked.
      LayoutHeaderCommonBinding binding_iHeader = LayoutHeaderCommonBinding.bind(iHeader);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.wv_home;
      WebView wvHome = rootView.findViewById(id);
      if (wvHome == null) {
        break missingId;
      }

      // Every field is non-null from here on; the root must be a LinearLayout or this cast throws.
      return new FragmentWebviewBinding((LinearLayout) rootView, binding_iHeader, nestedScrollView, swipeContainer, wvHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
