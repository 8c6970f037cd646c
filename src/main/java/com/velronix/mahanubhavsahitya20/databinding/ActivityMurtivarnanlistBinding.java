/*
 * Inflates or wraps the activity_murtivarnanlist layout and keeps typed references to its
 * LinearLayout root, the ListView murtilist and a Toolbar. inflate creates the tree and hands it
 * to bind, which finds both children by id and either returns a binding with every field set or
 * throws, naming the absent id.
 */
package com.velronix.mahanubhavsahitya20.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velronix.mahanubhavsahitya20.R;

public final class ActivityMurtivarnanlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView murtilist;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMurtivarnanlistBinding(@NonNull LinearLayout rootView,
      @NonNull ListView murtilist, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.murtilist = murtilist;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMurtivarnanlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMurtivarnanlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; attaching happens in the next step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_murtivarnanlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMurtivarnanlistBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.murtilist;
      ListView murtilist = ViewBindings.findChildViewById(rootView, id);
      if (murtilist == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top view has
      // another type.
      return new ActivityMurtivarnanlistBinding((LinearLayout) rootView, murtilist, toolbar);
    }
    // If murtilist is absent, toolbar is never looked up and the message names murtilist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
