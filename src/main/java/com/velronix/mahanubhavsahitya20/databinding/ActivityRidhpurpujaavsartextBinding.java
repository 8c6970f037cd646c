/*
 * Binds the activity_ridhpurpujaavsartext layout to an object holding its RelativeLayout root, a
 * banner RelativeLayout and a textView2 TextView. inflate creates the tree and passes it to bind.
 * bind looks up each child by ID and either builds the binding or throws naming the first child it
 * could not find.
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

public final class ActivityRidhpurpujaavsartextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final TextView textView2;

  /**
   * Private, so every instance comes from bind with both children already checked for null.
   */
  private ActivityRidhpurpujaavsartextBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityRidhpurpujaavsartextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRidhpurpujaavsartextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, leaving that to the addView call
    // below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_ridhpurpujaavsartext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRidhpurpujaavsartextBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break carries the failing ID out of the block; banner
    // is checked before textView2.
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

      return new ActivityRidhpurpujaavsartextBinding((RelativeLayout) rootView, banner, textView2);
    }
    // Maps the ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
