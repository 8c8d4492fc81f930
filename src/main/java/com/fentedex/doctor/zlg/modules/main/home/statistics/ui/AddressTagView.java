/*
 * Builds a region picker: a tag cloud of regions under up to four breadcrumb rows. Tapping a tag
 * fetches that region's child regions from the server and, if any remain after filtering, moves
 * one level down. Tapping a breadcrumb reloads that level. The shared state is the current level,
 * the region chosen at each level, and the list whose order matches the shown tags.
 * getAddressTagView must run first, since it binds every view and listener the other methods use.
 */
package com.fentedex.doctor.zlg.modules.main.home.statistics.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.statistics.AddressVo;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.next.tagview.TagCloudView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class AddressTagView {
    /**
     * Current breadcrumb level, from 1 to 4. It decides which rows goneView shows and is the key
     * for the next entry in addressVoMap. It rises by one only after a tag tap whose request
     * returns children.
     */
    private int type = 1;
    private Context context;
    private LinearLayout ll_level1, ll_level2, ll_level3, ll_level4;
    private TextView tv_level1, tv_level2, tv_level3, tv_level4;
    /**
     * Regions behind the tags now on screen, in the same order, so a tag position is an index into
     * this list. It is replaced on each drill-down and rolled back if none survive filtering.
     */
    private List<AddressVo> addressVoList = new ArrayList<>();
    private boolean isShowNum = false;
    private TagCloudView tcv_address;
    private TextView tv_label;
    private Drawable drawable,drawable2;

    public TextView getTv_label() {
        return tv_label;
    }

    public TagCloudView getTcv_address() {
        return tcv_address;
    }

    /**
     * Level to region tapped at that level. Breadcrumb n reloads the children of the entry under
     * n-1.
     */
    private Map<Integer, AddressVo> addressVoMap = new HashMap<>();
    /**
     * The top-level list as first given. Breadcrumb 1 restores it without a request.
     */
    private List<AddressVo> firstAddressVoList = new ArrayList<>();

    private AddressTagView() {
    }

    /**
     * Each call returns a fresh object, so no state is shared between pickers.
     */
    public static AddressTagView getInstance() {
        return new AddressTagView();
    }

    /**
     * When 1, org counts are used for labels and filtering; otherwise doc counts are used.
     */
    private int isWho = 1;//1是机构,其他是医生

    private OnTagDataClickListener onTagDataClickListener;

    /**
     * Lists are appended to rather than replaced, so a second call on the same instance adds to
     * what is already held. Type is still 1 here, so goneView shows only the first row, with the
     * given text.
     */
    public View getAddressTagView(Context context, final int isWho, boolean isShowNum, final String text, List<AddressVo> addressVoList) {
        this.context=context;
        this.isShowNum = isShowNum;
        this.isWho = isWho;
        this.addressVoList.addAll(addressVoList);
        this.firstAddressVoList.addAll(addressVoList);
        final List<String> addressNameList = new ArrayList<>();
        for (int i = 0; i < addressVoList.size(); i++) {
            // With counts on, a region named "Hubei" with count "12" shows as "Hubei(12)".
            if (isShowNum) {
                if (1 == isWho) {
                    addressNameList.add(addressVoList.get(i).nm + "(" + addressVoList.get(i).allSubOrgCount + ")");
                } else {
                    addressNameList.add(addressVoList.get(i).nm + "(" + addressVoList.get(i).allSubDocCount + ")");
                }
            } else {
                addressNameList.add(addressVoList.get(i).nm);
            }
        }
        View view = View.inflate(context, R.layout.inflate_address_tag, null);
        ll_level1 = (LinearLayout) view.findViewById(R.id.ll_level1);
        ll_level2 = (LinearLayout) view.findViewById(R.id.ll_level2);
        ll_level3 = (LinearLayout) view.findViewById(R.id.ll_level3);
        ll_level4 = (LinearLayout) view.findViewById(R.id.ll_level4);
        tv_level1 = (TextView) view.findViewById(R.id.tv_level1);
        tv_level2 = (TextView) view.findViewById(R.id.tv_level2);
        tv_level3 = (TextView) view.findViewById(R.id.tv_level3);
        tv_level4 = (TextView) view.findViewById(R.id.tv_level4);
        tcv_address = (TagCloudView) view.findViewById(R.id.tcv_address);
        tv_label = (TextView) view.findViewById(R.id.tv_label);
        tcv_address.setTags(addressNameList, -1);

        // setCompoundDrawables uses the drawable's bounds, so the bounds are set to its natural
        // size first, or the arrow would not be drawn.
        drawable = context.getResources().getDrawable(R.mipmap.down_arrow);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        drawable2= context.getResources().getDrawable(R.mipmap.top_arrow);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());

        // A single-line cloud is collapsed, so the label offers "expand tags" with the down arrow.
        // Otherwise it offers "collapse tags" with the up arrow.
        if (tcv_address.getSingleLine()) {
            tv_label.setText("展开标签");
            tv_label.setCompoundDrawables(drawable, null, null, null);
        } else {
            tv_label.setText("收起标签");
            tv_label.setCompoundDrawables(drawable2, null, null, null);
        }

        goneView(text);
        addListener();
        return view;
    }


    private void addListener() {
        tv_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is flipped first and then read back, so the label always matches the
                // cloud's new state.
                if (tcv_address.getSingleLine()) {
                    tcv_address.singleLine(false);
                } else {
                    tcv_address.singleLine(true);
                }
                if (tcv_address.getSingleLine()) {
                    tv_label.setText("展开标签");
                    tv_label.setCompoundDrawables(drawable, null, null, null);
                } else {
                    tv_label.setText("收起标签");
                    tv_label.setCompoundDrawables(drawable2, null, null, null);
                }
            }
        });

        tcv_address.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                // The choice is stored under the current level before the request, even if the
                // request later finds no children. The next breadcrumb reads it as type - 1.
                addressVoMap.put(type, addressVoList.get(position));
                if (null != onTagDataClickListener) {
                    // The listener hears the tapped id at once, before the server answers.
                    onTagDataClickListener.onDataListener(addressVoList.get(position).idRegn);
                }
                taskRegnAddress(addressVoList.get(position).idRegn, position);
            }

            @Override
            public void onTagShowLabel(boolean showLabel) {
                if (showLabel) {
                    tv_label.setVisibility(View.VISIBLE);
                } else {
                    tv_label.setVisibility(View.GONE);
                }
            }
        });

        tv_level1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level 1 is handled locally: labels are rebuilt from the top-level list, and the
                // listener gets "" to mean no region.
                type = 1;
                goneView(tv_level1.getText().toString());

                List<String> addressNameList = new ArrayList<>();

                for (int i = 0; i < firstAddressVoList.size(); i++) {
                    if (isShowNum) {
                        if (1 == isWho) {
                            addressNameList.add(firstAddressVoList.get(i).nm + "(" + firstAddressVoList.get(i).allSubOrgCount + ")");
                        } else {
                            addressNameList.add(firstAddressVoList.get(i).nm + "(" + firstAddressVoList.get(i).allSubDocCount + ")");
                        }
                    } else {
                        addressNameList.add(firstAddressVoList.get(i).nm);
                    }
                }

                // The backing list is restored along with the labels, so tag positions keep
                // indexing the right regions.
                addressVoList.clear();
                addressVoList.addAll(firstAddressVoList);

                refreshTagView(addressNameList, -1);

                if (null != onTagDataClickListener) {
                    onTagDataClickListener.onDataListener("");
                }
            }
        });

        tv_level2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the children of the region picked at level 1. Passing -1 keeps the level
                // and the row text unchanged when the data returns. Row 2 is only visible after a
                // level-1 tap stored entry 1, so the map lookup finds it.
                type = 2;
                goneView(tv_level2.getText().toString());

                taskRegnAddress(addressVoMap.get(type - 1).idRegn, -1);
                if (null != onTagDataClickListener) {
                    onTagDataClickListener.onDataListener(addressVoMap.get(type - 1).idRegn);
                }
            }
        });

        tv_level3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as row 2, one level down, using the region picked at level 2.
                type = 3;
                goneView(tv_level3.getText().toString());

                taskRegnAddress(addressVoMap.get(type - 1).idRegn, -1);

                if (null != onTagDataClickListener) {
                    onTagDataClickListener.onDataListener(addressVoMap.get(type - 1).idRegn);
                }
            }
        });

        tv_level4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same again, using the region picked at level 3.
                type = 4;
                goneView(tv_level4.getText().toString());

                taskRegnAddress(addressVoMap.get(type - 1).idRegn, -1);
                if (null != onTagDataClickListener) {
                    onTagDataClickListener.onDataListener(addressVoMap.get(type - 1).idRegn);
                }
            }
        });
    }

    public void refreshTagView(List<String> data, int postion) {
        tcv_address.setTags(data, postion);
    }

    /**
     * For levels 1 to 4, shows rows 1 through type, colours row type with main_color and the rest
     * with word_33, and sets text only on row type. Other values change nothing.
     */
    private void goneView(String text) {
        switch (type) {
            case 1:
                ll_level1.setVisibility(View.VISIBLE);
                ll_level2.setVisibility(View.GONE);
                ll_level3.setVisibility(View.GONE);
                ll_level4.setVisibility(View.GONE);

                tv_level1.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                tv_level2.setTextColor(ContextCompat.getColor(context,R.color.word_33));
                tv_level3.setTextColor(ContextCompat.getColor(context,R.color.word_33));
                tv_level4.setTextColor(ContextCompat.getColor(context,R.color.word_33));

                tv_level1.setText(text);
                break;
            case 2:
                ll_level1.setVisibility(View.VISIBLE);
                ll_level2.setVisibility(View.VISIBLE);
                ll_level3.setVisibility(View.GONE);
                ll_level4.setVisibility(View.GONE);

                tv_level1.setTextColor(ContextCompat.getColor(context,R.color.word_33));
                tv_level2.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                tv_level3.setTextColor(ContextCompat.getColor(context,R.color.word_33));
                tv_level4.setTextColor(ContextCompat.getColor(context,R.color.word_33));

                tv_level2.setText(text);
                break;
            case 3:
                ll_level1.setVisibility(View.VISIBLE);
                ll_level2.setVisibility(View.VISIBLE);
                ll_level3.setVisibility(View.VISIBLE);
                ll_level4.setVisibility(View.GONE);

                tv_level1.setTextColor(ContextCompat.getColor(context,R.color.word_33));
                tv_level2.setTextColor(ContextCompat.getColor(context,R.color.word_33));
                tv_level3.setTextColor(ContextCompat.getColor(context,R.color.main_color));
                tv_level4.setTextColor(ContextCompat.getColor(context,R.color.word_33));

                tv_level3.setText(text);
                break;
            case 4:
                ll_level1.setVisibility(View.VISIBLE);
                ll_level2.setVisibility(View.VISIBLE);
                ll_level3.setVisibility(View.VISIBLE);
                ll_level4.setVisibility(View.VISIBLE);

                tv_level1.setTextColor(ContextCompat.getColor(context,R.color.word_33));
                tv_level2.setTextColor(ContextCompat.getColor(context,R.color.word_33));
                tv_level3.setTextColor(ContextCompat.getColor(context,R.color.word_33));
                tv_level4.setTextColor(ContextCompat.getColor(context,R.color.main_color));

                tv_level4.setText(text);
                break;
        }
    }

    /**
     * The list and the tapped name are copied before the asynchronous request, because the
     * callback may run after addressVoList has changed. Position -1 marks a breadcrumb reload.
     */
    private void taskRegnAddress(String idRegn, final int postion) {
        final List<AddressVo> savedAddressVoList = new ArrayList<>(addressVoList);
        final String savedName = -1 != postion ? addressVoList.get(postion).nm : "";
        Map<String, Object> params = new HashMap<>();
        params.put("idRegn", idRegn);
        OkHttpUtil okHttpUtil = new OkHttpUtil(context, ConstantURLs.GET_REGN_BY_REGN, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject o) {
                try {
                    // Only errcode 0 is handled. Other codes, a parse error or a failure leave the
                    // view as it was.
                    if (0 == o.getJSONObject("header").getInt("errcode")) {
                        JSONArray jsonArray = o.getJSONArray("data");
                        // An empty array redraws the current tags and changes no state.
                        if ("[]".equals(o.getString("data"))) {
                            refreshTagView(tcv_address.getTags(), postion);
                            return;
                        }
                        List<AddressVo> currentAddressName = new ArrayList<>();
                        String pName = "";
                        // The list saved when the request was made is kept for a rollback. A tag
                        // tap also keeps its name for the next crumb's text.
                        currentAddressName.addAll(savedAddressVoList);
                        if (-1 != postion) {
                            pName = savedName;
                        }

                        List<AddressVo> currentAddressVoList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            currentAddressVoList.add(GsonUtil.getGson().fromJson(jsonArray.getString(i), AddressVo.class));
                        }

                        List<AddressVo> newAddressVoList = new ArrayList<>();
                        // Regions whose count string is "0" are dropped, and a null count is kept.
                        // For org counts "0" and "3", only the second region stays.
                        for (AddressVo currentAddressVo : currentAddressVoList) {
                            if (1 == isWho) {
                                if (!"0".equals(currentAddressVo.allSubOrgCount)) {
                                    newAddressVoList.add(currentAddressVo);
                                }
                            } else {
                                if (!"0".equals(currentAddressVo.allSubDocCount)) {
                                    newAddressVoList.add(currentAddressVo);
                                }
                            }
                        }

                        // The list is replaced before the emptiness check. The branch below puts
                        // the saved copy back.
                        addressVoList.clear();
                        addressVoList.addAll(newAddressVoList);

                        List<String> addressNameList = new ArrayList<>();
                        for (int i = 0; i < newAddressVoList.size(); i++) {
                            if (isShowNum) {
                                if (1 == isWho) {
                                    addressNameList.add(newAddressVoList.get(i).nm + "(" + newAddressVoList.get(i).allSubOrgCount + ")");
                                } else {
                                    addressNameList.add(newAddressVoList.get(i).nm + "(" + newAddressVoList.get(i).allSubDocCount + ")");
                                }
                            } else {
                                addressNameList.add(newAddressVoList.get(i).nm);
                            }
                        }

                        // When nothing survives, the saved list and old tags come back, so the
                        // picker stays on the current level.
                        if (addressNameList.size() <= 0) {
                            addressVoList.clear();
                            addressVoList.addAll(currentAddressName);
                            refreshTagView(tcv_address.getTags(), postion);
                            return;
                        } else {
                            // Only a tag tap advances. At level 1, tapping "Hubei" makes type 2,
                            // shows row 2 reading "Hubei", and fills the cloud with Hubei's
                            // children.
                            if (-1 != postion) {
                                type++;
                                goneView(pName);
                            }
                            refreshTagView(addressNameList, -1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String e) {
            }
        });
        // Starts the request; the callback above handles the response.
        okHttpUtil.getCloud();
    }

    public void setOnTagDataClickListener(OnTagDataClickListener onTagDataClickListener) {
        this.onTagDataClickListener = onTagDataClickListener;
    }

    /**
     * Receives the region id after a tag tap or a breadcrumb tap at levels 2 to 4, and "" when
     * level 1 is tapped.
     */
    public interface OnTagDataClickListener {
        void onDataListener(String idRegn);
    }
}
