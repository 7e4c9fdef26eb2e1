// Stand-in for androidx.viewbinding.ViewBinding, which no registry here serves: the interface that
// the view-binding classes in jp.co.sollelio.databinding implement, with the one member the app calls.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
