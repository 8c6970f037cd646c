/*
 * Inflates or wraps the activity_murtivarnanmainpage layout and holds typed references to its
 * RelativeLayout root, an ImageView, a banner RelativeLayout, five Buttons numbered 1 to 5 and a
 * Toolbar. Instances come only from inflate or bind, because the constructor is private. inflate
 * builds the tree and calls bind, which searches under the root for each of the eight ids in
 * declaration order and stops at the first one absent. A returned binding therefore has every
 * field filled, and each stays fixed to that tree.
 */
package com.velronix.mahanubhavsahitya20.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velronix.mahanubhavsahitya20.R;

public final class ActivityMurtivarnanmainpageBinding implements ViewBinding {
  /**
   * Exposed by getRoot as a RelativeLayout; it is the argument bind received, cast, not a view
   * found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView balgopalimage;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final Button murtivarnan1;

  @NonNull
  public final Button murtivarnan2;

  @NonNull
  public final Button murtivarnan3;

  @NonNull
  public final Button murtivarnan4;

  @NonNull
  public final Button murtivarnan5;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMurtivarnanmainpageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView balgopalimage, @NonNull RelativeLayout banner,
      @NonNull Button murtivarnan1, @NonNull Button murtivarnan2, @NonNull Button murtivarnan3,
      @NonNull Button murtivarnan4, @NonNull Button murtivarnan5, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.balgopalimage = balgopalimage;
    this.banner = banner;
    this.murtivarnan1 = murtivarnan1;
    this.murtivarnan2 = murtivarnan2;
    this.murtivarnan3 = murtivarnan3;
    this.murtivarnan4 = murtivarnan4;
    this.murtivarnan5 = murtivarnan5;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMurtivarnanmainpageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and no container supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMurtivarnanmainpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets bind receive the layout's own root rather than the parent.
    // The parent, if given, only provides layout params, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_murtivarnanmainpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMurtivarnanmainpageBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.balgopalimage;
      ImageView balgopalimage = ViewBindings.findChildViewById(rootView, id);
      if (balgopalimage == null) {
        break missingId;
      }

      id = R.id.banner;
      RelativeLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.murtivarnan1;
      // Each Button assignment casts the found view, so a view with this id that is not a Button
      // throws ClassCastException rather than breaking to the missing-id path.
      Button murtivarnan1 = ViewBindings.findChildViewById(rootView, id);
      if (murtivarnan1 == null) {
        break missingId;
      }

      id = R.id.murtivarnan2;
      Button murtivarnan2 = ViewBindings.findChildViewById(rootView, id);
      if (murtivarnan2 == null) {
        break missingId;
      }

      id = R.id.murtivarnan3;
      Button murtivarnan3 = ViewBindings.findChildViewById(rootView, id);
      if (murtivarnan3 == null) {
        break missingId;
      }

      id = R.id.murtivarnan4;
      Button murtivarnan4 = ViewBindings.findChildViewById(rootView, id);
      if (murtivarnan4 == null) {
        break missingId;
      }

      id = R.id.murtivarnan5;
      Button murtivarnan5 = ViewBindings.findChildViewById(rootView, id);
      if (murtivarnan5 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMurtivarnanmainpageBinding((RelativeLayout) rootView, balgopalimage,
          banner, murtivarnan1, murtivarnan2, murtivarnan3, murtivarnan4, murtivarnan5, toolbar);
    }
    // The five button lookups run in number order, so if murtivarnan3 and murtivarnan5 are both
    // absent, the message names only murtivarnan3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
