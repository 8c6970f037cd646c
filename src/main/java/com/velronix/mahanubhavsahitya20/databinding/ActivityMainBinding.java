/*
 * Inflates or wraps the activity_main layout and holds typed references to its drawer root,
 * toolbar, navigation view, grid, banner, image and six cards. Callers get an instance only
 * through inflate or bind, because the constructor is private. inflate creates the view tree and
 * hands it to bind, which looks up each id under the root and either returns a fully filled
 * binding or throws. Every field is final and non-null once construction succeeds, so the
 * references stay tied to the one tree passed in for the life of the object.
 */
package com.velronix.mahanubhavsahitya20.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velronix.mahanubhavsahitya20.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower DrawerLayout type; it is the very object bind received,
   * cast to DrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView aratisangrah;

  @NonNull
  public final CardView aratisangrahcard;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final CardView bhajansangrahcard;

  /**
   * Holds the same instance as rootView, since bind fills both from one cast of the root rather
   * than from a child lookup.
   */
  @NonNull
  public final DrawerLayout drawerlayout;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final CardView murtivarnancard;

  @NonNull
  public final NavigationView navigationview;

  @NonNull
  public final CardView pujaavsarcard;

  @NonNull
  public final CardView stotracard;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CardView videocard;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull ImageView aratisangrah,
      @NonNull CardView aratisangrahcard, @NonNull RelativeLayout banner,
      @NonNull CardView bhajansangrahcard, @NonNull DrawerLayout drawerlayout,
      @NonNull GridLayout gridLayout, @NonNull CardView murtivarnancard,
      @NonNull NavigationView navigationview, @NonNull CardView pujaavsarcard,
      @NonNull CardView stotracard, @NonNull Toolbar toolbar, @NonNull CardView videocard) {
    this.rootView = rootView;
    this.aratisangrah = aratisangrah;
    this.aratisangrahcard = aratisangrahcard;
    this.banner = banner;
    this.bhajansangrahcard = bhajansangrahcard;
    this.drawerlayout = drawerlayout;
    this.gridLayout = gridLayout;
    this.murtivarnancard = murtivarnancard;
    this.navigationview = navigationview;
    this.pujaavsarcard = pujaavsarcard;
    this.stotracard = stotracard;
    this.toolbar = toolbar;
    this.videocard = videocard;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is returned unattached and no container supplies
   * its layout params.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. A given parent only supplies layout params here, and
    // attaching is done below, so bind always receives the layout's own root instead of the parent
    // that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, or addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each typed assignment casts the found view, so a view with a listed id but a different class
   * throws ClassCastException instead of taking the missing-id path.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.aratisangrah;
      ImageView aratisangrah = ViewBindings.findChildViewById(rootView, id);
      if (aratisangrah == null) {
        break missingId;
      }

      id = R.id.aratisangrahcard;
      CardView aratisangrahcard = ViewBindings.findChildViewById(rootView, id);
      if (aratisangrahcard == null) {
        break missingId;
      }

      id = R.id.banner;
      RelativeLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bhajansangrahcard;
      CardView bhajansangrahcard = ViewBindings.findChildViewById(rootView, id);
      if (bhajansangrahcard == null) {
        break missingId;
      }

      // The drawer is the root itself, so no lookup or null check is made for it; a root that is
      // not a DrawerLayout fails here with ClassCastException.
      DrawerLayout drawerlayout = (DrawerLayout) rootView;

      id = R.id.gridLayout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.murtivarnancard;
      CardView murtivarnancard = ViewBindings.findChildViewById(rootView, id);
      if (murtivarnancard == null) {
        break missingId;
      }

      id = R.id.navigationview;
      NavigationView navigationview = ViewBindings.findChildViewById(rootView, id);
      if (navigationview == null) {
        break missingId;
      }

      id = R.id.pujaavsarcard;
      CardView pujaavsarcard = ViewBindings.findChildViewById(rootView, id);
      if (pujaavsarcard == null) {
        break missingId;
      }

      id = R.id.stotracard;
      CardView stotracard = ViewBindings.findChildViewById(rootView, id);
      if (stotracard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videocard;
      CardView videocard = ViewBindings.findChildViewById(rootView, id);
      if (videocard == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, aratisangrah, aratisangrahcard,
          banner, bhajansangrahcard, drawerlayout, gridLayout, murtivarnancard, navigationview,
          pujaavsarcard, stotracard, toolbar, videocard);
    }
    // Lookups run in a fixed order, so only the first absent id is named; if both toolbar and
    // videocard are absent, the message names toolbar alone.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name of the missing id, for example
    // the entry for banner when banner is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
