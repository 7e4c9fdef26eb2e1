/*
 * Binds the home page layout: a SwipeRefreshLayout root holding a NestedScrollView and a WebView.
 * inflate uses the container as parent only for layout parameters, adds the view itself only when
 * attachToParent is true, then passes it to bind, which checks the three ids in turn and throws on
 * the first one missing.
 */
package jp.co.sollelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import jp.co.sollelio.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Found by id while the root is cast separately; the two refer to the same view only if the
   * layout gives the root this id.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final WebView wvHome;

  private FragmentHomeBinding(@NonNull SwipeRefreshLayout rootView, @NonNull NestedScrollView nestedScrollView, @NonNull SwipeRefreshLayout swipeContainer, @NonNull WebView wvHome) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.swipeContainer = swipeContainer;
    this.wvHome = wvHome;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      return new FragmentHomeBinding((SwipeRefreshLayout) rootView, nestedScrollView, swipeContainer, wvHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
