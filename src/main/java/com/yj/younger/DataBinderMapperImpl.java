/*
 * Maps layout resource ids and view tags to binding classes for five data-binding layouts.
 * getDataBinder turns an R.layout id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It
 * then requires the root view's tag to equal that layout's "_0" tag string and constructs the
 * matching BindingImpl; a layout it does not know gives null. getLayoutId runs the reverse, from
 * tag to R.layout id, convertBrIdToString turns BR numbers into names, and collectDependencies
 * adds the data-binding library's base adapters mapper. The lookup tables, the switch and the BR
 * constants must be kept in step when a layout or variable is added.
 */
package com.yj.younger;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yj.younger.databinding.AuthCardResultActBindingImpl;
import com.yj.younger.databinding.StationedActBindingImpl;
import com.yj.younger.databinding.UserAuthActBindingImpl;
import com.yj.younger.databinding.UserAvatarActBindingImpl;
import com.yj.younger.databinding.UserInfoActBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_AUTHCARDRESULTACT = 1;

  private static final int LAYOUT_STATIONEDACT = 2;

  private static final int LAYOUT_USERAUTHACT = 3;

  private static final int LAYOUT_USERAVATARACT = 4;

  private static final int LAYOUT_USERINFOACT = 5;

  /**
   * Maps R.layout ids to the local constants above; SparseIntArray.get returns 0 for absent keys,
   * which is why the constants start at 1 and the caller tests for a value above 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auth_card_result_act, LAYOUT_AUTHCARDRESULTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stationed_act, LAYOUT_STATIONEDACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_auth_act, LAYOUT_USERAUTHACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_avatar_act, LAYOUT_USERAVATARACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_info_act, LAYOUT_USERINFOACT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout not in the table yields 0, so control skips the tag checks and the method returns
    // null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Each case accepts only the exact tag for its layout, such as "layout/stationed_act_0" for
      // stationed_act. A null tag throws RuntimeException, and any other tag throws
      // IllegalArgumentException that includes the received value.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_AUTHCARDRESULTACT: {
          if ("layout/auth_card_result_act_0".equals(tag)) {
            return new AuthCardResultActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for auth_card_result_act is invalid. Received: " + tag);
        }
        case  LAYOUT_STATIONEDACT: {
          if ("layout/stationed_act_0".equals(tag)) {
            return new StationedActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stationed_act is invalid. Received: " + tag);
        }
        case  LAYOUT_USERAUTHACT: {
          if ("layout/user_auth_act_0".equals(tag)) {
            return new UserAuthActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_auth_act is invalid. Received: " + tag);
        }
        case  LAYOUT_USERAVATARACT: {
          if ("layout/user_avatar_act_0".equals(tag)) {
            return new UserAvatarActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_avatar_act is invalid. Received: " + tag);
        }
        case  LAYOUT_USERINFOACT: {
          if ("layout/user_info_act_0".equals(tag)) {
            return new UserInfoActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_info_act is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No binding is constructed here for any layout, so even a known layout with a tagged first
    // view returns null; a null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse of the tag test in getDataBinder: "layout/user_info_act_0" gives
    // R.layout.user_info_act, while a null or unknown tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the name for a BR id; for example 5 gives "user", and an id outside 0 to 5 gives
    // null from SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds one dependent mapper, the data-binding library's base adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The table lives in a nested class, so it is built on first use. Its numbers must match the
   * constants in BR, because convertBrIdToString is keyed by them.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "X");
      sKeys.put(2, "auth");
      sKeys.put(3, "isUnderReview");
      sKeys.put(4, "isViewMode");
      sKeys.put(5, "user");
    }
  }

  /**
   * Tag-to-layout table used by getLayoutId; its keys must equal the tag strings checked in
   * getDataBinder, or the two directions disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/auth_card_result_act_0", R.layout.auth_card_result_act);
      sKeys.put("layout/stationed_act_0", R.layout.stationed_act);
      sKeys.put("layout/user_auth_act_0", R.layout.user_auth_act);
      sKeys.put("layout/user_avatar_act_0", R.layout.user_avatar_act);
      sKeys.put("layout/user_info_act_0", R.layout.user_info_act);
    }
  }
}
