/*
 * Shows the store page in a bridge web view. findViews keeps the web view, and processLogic then
 * loads the fixed store address into it, so processLogic depends on findViews having run first.
 */
package com.fentedex.doctor.zlg.modules.main.store;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseFragment;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.ui.jsbridge.BridgeWebView;

/**
 * The store tab: the doctor's mall page.
 */
public class FragStore extends BaseFragment {
    private BridgeWebView wvContent;

    @Override
    public int getContentView() {
        return R.layout.frag_store;
    }

    @Override
    public void findViews() {
        wvContent = (BridgeWebView) rootView.findViewById(R.id.wv_content);
    }

    @Override
    public void addListener() {
    }

    @Override
    public void processLogic() {
        wvContent.loadUrl(ConstantURLs.H5_STORE);
    }
}
