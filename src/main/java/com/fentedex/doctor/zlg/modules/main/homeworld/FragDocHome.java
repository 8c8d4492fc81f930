package com.fentedex.doctor.zlg.modules.main.homeworld;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseFragment;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.ui.jsbridge.BridgeWebView;

/**
 * The doctor-home tab: the education home page, or the page a notice links to.
 */
public class FragDocHome extends BaseFragment {
    private BridgeWebView wvContent;
    private String pendingUrl;

    @Override
    public int getContentView() {
        return R.layout.frag_doc_home;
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
        wvContent.loadUrl(pendingUrl != null ? pendingUrl : ConstantURLs.H5_EDU_HOME);
        pendingUrl = null;
    }

    /** Opens the page; before the view exists it is opened when the tab first shows. */
    public void loadUrl(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        if (wvContent == null) {
            pendingUrl = url;
        } else {
            wvContent.loadUrl(url);
        }
    }

    /** Goes back a page; false when there is none, so the back key may leave the app. */
    public boolean goBack() {
        if (wvContent != null && wvContent.canGoBack()) {
            wvContent.goBack();
            return true;
        }
        return false;
    }
}
