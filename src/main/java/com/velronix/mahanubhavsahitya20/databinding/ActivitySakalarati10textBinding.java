/*
 * Binds the activity_sakalarati10text layout, keeping its RelativeLayout root together with a
 * banner RelativeLayout and a textView2 TextView. The inflate overloads build the tree and
 * delegate to bind. bind resolves both children by ID and throws naming the first absent one, so a
 * returned object always has all fields set.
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

public final class ActivitySakalarati10textBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final TextView textView2;

  /**
   * Private constructor; bind is the sole caller.
   */
  private ActivitySakalarati10textBinding(@NonNull RelativeLayout rootView,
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
  public static ActivitySakalarati10textBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySakalarati10textBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the following addView attaches only on request and fails if parent is
    // null.
    View root = inflater.inflate(R.layout.activity_sakalarati10text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySakalarati10textBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go banner then textView2, and id keeps the last ID tried, so the break leaves
    // exactly the missing view's ID for the message below.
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

      return new ActivitySakalarati10textBinding((RelativeLayout) rootView, banner, textView2);
    }
    // getResourceName gives the package:type/name form of that ID for the NullPointerException
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
