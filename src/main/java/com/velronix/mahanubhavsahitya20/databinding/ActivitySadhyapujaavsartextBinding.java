/*
 * Provides typed access to the activity_sadhyapujaavsartext layout through final fields for the
 * banner RelativeLayout and the textView2 TextView. Callers either inflate, which creates and
 * binds in one step, or call bind on a tree they already hold. In both cases a missing child ends
 * in an exception, not a partial object.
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

public final class ActivitySadhyapujaavsartextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final TextView textView2;

  /**
   * Called only from bind, after both views are found.
   */
  private ActivitySadhyapujaavsartextBinding(@NonNull RelativeLayout rootView,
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
  public static ActivitySadhyapujaavsartextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySadhyapujaavsartextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not delegated to the inflater; when attachToParent is true, parent.addView does
    // it and parent must not be null.
    View root = inflater.inflate(R.layout.activity_sadhyapujaavsartext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySadhyapujaavsartextBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the constructor with id naming that view. For instance, a layout
    // lacking banner reports R.id.banner without searching for textView2.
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

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivitySadhyapujaavsartextBinding((RelativeLayout) rootView, banner, textView2);
    }
    // The readable resource name replaces the bare integer in the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
