/*
 * View binding for general_city_act that gives typed access to a city chip, a search field, a
 * swipe-to-refresh container, a list and a MyLetterListView under a LinearLayout root. inflate
 * builds the view tree unattached, adds it to the parent when asked, and hands the root to bind.
 * bind resolves each child by id in a fixed order and fails on the first one missing.
 */
package com.yj.younger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvomex.xlibs.widget.MyLetterListView;
import com.google.android.material.chip.Chip;
import com.yj.younger.R;

public final class GeneralCityActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip city;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MyLetterListView patientLetter;

  @NonNull
  public final EditText search;

  @NonNull
  public final SwipeRefreshLayout swipe;

  private GeneralCityActBinding(@NonNull LinearLayout rootView, @NonNull Chip city,
      @NonNull RecyclerView list, @NonNull MyLetterListView patientLetter, @NonNull EditText search,
      @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.city = city;
    this.list = list;
    this.patientLetter = patientLetter;
    this.search = search;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralCityActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralCityActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the returned view; attaching afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.general_city_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralCityActBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path. id holds the last id tried,
    // so a layout without swipe reports swipe's name after the four earlier lookups succeed.
    missingId: {
      id = R.id.city;
      Chip city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.patient_letter;
      MyLetterListView patientLetter = ViewBindings.findChildViewById(rootView, id);
      if (patientLetter == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      // All five children were found; the root must be a LinearLayout for this cast to succeed.
      return new GeneralCityActBinding((LinearLayout) rootView, city, list, patientLetter, search,
          swipe);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
