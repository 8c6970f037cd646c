/*
 * Wraps the activity_sakalarati1text layout so its banner RelativeLayout and textView2 TextView
 * are held as final fields beside the RelativeLayout root. The single-argument inflate passes no
 * parent, and the other form inflates and binds. bind guarantees both children exist or throws
 * naming the one it lacked.
 */
package com.velronix.mahanubhavsahitya20.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velronix.mahanubhavsahitya20.R;

public final class ActivitySakalarati1textBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final TextView textView2;

  /**
   * Reachable only through bind, so neither child reference is null.
   */
  private ActivitySakalarati1textBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout banner, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.banner = banner;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySakalarati1textBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySakalarati1textBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attaching happens during inflation. The flag controls addView afterwards, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_sakalarati1text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySakalarati1textBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor. The most recent assignment to id then
    // identifies which of the two lookups returned null.
    missingId: {
      id = R.id.banner;
      RelativeLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Assumes the root element is a RelativeLayout; otherwise this cast throws a
      // ClassCastException.
      return new ActivitySakalarati1textBinding((RelativeLayout) rootView, banner, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
