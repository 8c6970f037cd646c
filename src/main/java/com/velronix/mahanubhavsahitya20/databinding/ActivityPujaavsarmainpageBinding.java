/*
 * Binds the activity_pujaavsarmainpage layout and exposes an ImageView, a banner RelativeLayout,
 * four Buttons and an appcompat Toolbar as final fields. inflate builds the tree and hands it to
 * bind, which resolves all seven children by ID and fails fast, naming the first one absent.
 * getRoot returns the RelativeLayout root so a caller can install it and reach every control
 * through one object.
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

public final class ActivityPujaavsarmainpageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView balgopalimage;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final Button pujaavsar1;

  @NonNull
  public final Button pujaavsar2;

  @NonNull
  public final Button pujaavsar3;

  @NonNull
  public final Button pujaavsar4;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the seven fields is ever
   * null.
   */
  private ActivityPujaavsarmainpageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView balgopalimage, @NonNull RelativeLayout banner,
      @NonNull Button pujaavsar1, @NonNull Button pujaavsar2, @NonNull Button pujaavsar3,
      @NonNull Button pujaavsar4, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.balgopalimage = balgopalimage;
    this.banner = banner;
    this.pujaavsar1 = pujaavsar1;
    this.pujaavsar2 = pujaavsar2;
    this.pujaavsar3 = pujaavsar3;
    this.pujaavsar4 = pujaavsar4;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPujaavsarmainpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPujaavsarmainpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so attachToParent alone decides whether addView runs; a null
    // parent with the flag true throws there.
    View root = inflater.inflate(R.layout.activity_pujaavsarmainpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPujaavsarmainpageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: balgopalimage, banner, pujaavsar1 to pujaavsar4, then toolbar.
    // If pujaavsar3 is absent, id still equals R.id.pujaavsar3 when the break fires, so the
    // message names that view and the toolbar lookup never runs.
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

      id = R.id.pujaavsar1;
      Button pujaavsar1 = ViewBindings.findChildViewById(rootView, id);
      if (pujaavsar1 == null) {
        break missingId;
      }

      id = R.id.pujaavsar2;
      Button pujaavsar2 = ViewBindings.findChildViewById(rootView, id);
      if (pujaavsar2 == null) {
        break missingId;
      }

      id = R.id.pujaavsar3;
      Button pujaavsar3 = ViewBindings.findChildViewById(rootView, id);
      if (pujaavsar3 == null) {
        break missingId;
      }

      id = R.id.pujaavsar4;
      Button pujaavsar4 = ViewBindings.findChildViewById(rootView, id);
      if (pujaavsar4 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only once all children are found; a root of any other
      // type fails here.
      return new ActivityPujaavsarmainpageBinding((RelativeLayout) rootView, balgopalimage, banner,
          pujaavsar1, pujaavsar2, pujaavsar3, pujaavsar4, toolbar);
    }
    // The int ID becomes a package:type/name string so the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
