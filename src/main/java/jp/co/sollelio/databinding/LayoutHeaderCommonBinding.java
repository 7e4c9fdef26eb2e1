/*
 * Binds the header shared by the settings, notification settings and web page layouts: a Button, a
 * plain View and a title TextView under a LinearLayout. It has no inflate method; each enclosing
 * binding finds the header view by its own id and passes it to bind here.
 */
package jp.co.sollelio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import jp.co.sollelio.R;

public final class LayoutHeaderCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ibtnBack;

  /**
   * Typed only as View, so the layout may give tv_line any view class.
   */
  @NonNull
  public final View tvLine;

  @NonNull
  public final TextView tvTitle;

  private LayoutHeaderCommonBinding(@NonNull LinearLayout rootView, @NonNull Button ibtnBack, @NonNull View tvLine, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ibtnBack = ibtnBack;
    this.tvLine = tvLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ibtn_back;
      Button ibtnBack = rootView.findViewById(id);
      if (ibtnBack == null) {
        break missingId;
      }

      id = R.id.tv_line;
      View tvLine = rootView.findViewById(id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is the header view passed in by the enclosing binding, which must be a
      // LinearLayout for this cast.
      return new LayoutHeaderCommonBinding((LinearLayout) rootView, ibtnBack, tvLine, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
