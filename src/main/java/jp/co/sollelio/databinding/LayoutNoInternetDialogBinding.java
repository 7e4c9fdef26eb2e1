/*
 * Binds the no-connection dialog's layout, a LinearLayout with one Button. inflate builds it with
 * no parent and bind looks up the button, failing with the id's name if it is absent.
 * HomeFragmentTest expects this button to be the only way to close the dialog.
 */
package jp.co.sollelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import jp.co.sollelio.R;

public final class LayoutNoInternetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnYes;

  private LayoutNoInternetDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnYes) {
    this.rootView = rootView;
    this.btnYes = btnYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoInternetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_no_internet_dialog, null, false));
  }

  @NonNull
  public static LayoutNoInternetDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnYes;
      Button btnYes = rootView.findViewById(id);
      if (btnYes == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new LayoutNoInternetDialogBinding((LinearLayout) rootView, btnYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
