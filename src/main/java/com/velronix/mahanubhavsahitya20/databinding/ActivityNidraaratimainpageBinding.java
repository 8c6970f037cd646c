/*
 * Inflates or wraps the activity_nidraaratimainpage layout and holds typed references to its
 * RelativeLayout root, a banner RelativeLayout, four Buttons nidraarati1 to nidraarati4 and a
 * Toolbar. inflate creates the tree without attaching it, optionally adds it to a parent, then
 * calls bind. bind looks up the six ids in order and either returns a binding with all fields set
 * or throws NullPointerException naming the first absent id.
 */
package com.velronix.mahanubhavsahitya20.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velronix.mahanubhavsahitya20.R;

public final class ActivityNidraaratimainpageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final Button nidraarati1;

  @NonNull
  public final Button nidraarati2;

  @NonNull
  public final Button nidraarati3;

  @NonNull
  public final Button nidraarati4;

  @NonNull
  public final Toolbar toolbar;

  private ActivityNidraaratimainpageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout banner, @NonNull Button nidraarati1, @NonNull Button nidraarati2,
      @NonNull Button nidraarati3, @NonNull Button nidraarati4, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.banner = banner;
    this.nidraarati1 = nidraarati1;
    this.nidraarati2 = nidraarati2;
    this.nidraarati3 = nidraarati3;
    this.nidraarati4 = nidraarati4;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNidraaratimainpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNidraaratimainpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params at this point; attachment is separate, so
    // bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_nidraaratimainpage, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNidraaratimainpageBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.banner;
      RelativeLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.nidraarati1;
      Button nidraarati1 = ViewBindings.findChildViewById(rootView, id);
      if (nidraarati1 == null) {
        break missingId;
      }

      id = R.id.nidraarati2;
      Button nidraarati2 = ViewBindings.findChildViewById(rootView, id);
      if (nidraarati2 == null) {
        break missingId;
      }

      id = R.id.nidraarati3;
      Button nidraarati3 = ViewBindings.findChildViewById(rootView, id);
      if (nidraarati3 == null) {
        break missingId;
      }

      id = R.id.nidraarati4;
      Button nidraarati4 = ViewBindings.findChildViewById(rootView, id);
      if (nidraarati4 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another class throws
      // ClassCastException here even when all six children were found.
      return new ActivityNidraaratimainpageBinding((RelativeLayout) rootView, banner, nidraarati1,
          nidraarati2, nidraarati3, nidraarati4, toolbar);
    }
    // With nidraarati2 and toolbar both absent, the checks stop at nidraarati2, and only that name
    // follows the fixed prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
