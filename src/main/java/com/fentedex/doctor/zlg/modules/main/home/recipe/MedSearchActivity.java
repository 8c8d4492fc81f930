package com.fentedex.doctor.zlg.modules.main.home.recipe;

import com.dallavan.examplet.doctorlibrary.bean.DrugSearch;
import com.dallavan.examplet.doctorlibrary.net.NetApi;
import com.dallavan.examplet.doctorlibrary.net.NetCall;
import com.dallavan.examplet.doctorlibrary.net.NetClient;
import com.fentedex.doctor.zlg.cloudroom.CloudMedSearchActivity;

import java.util.HashMap;

/**
 * The drug search of prescribing inside a chat: the cloud clinic's search, over doctorlibrary's
 * drug list, opening EditMedActivity for a picked drug and returning to RecipeEditActivity.
 */
public class MedSearchActivity extends CloudMedSearchActivity {

    @Override
    protected Class<?> editMedScreen() {
        return EditMedActivity.class;
    }

    @Override
    protected Class<?> recipeScreen() {
        return RecipeEditActivity.class;
    }

    @Override
    protected void queryDrugs(HashMap<String, Object> map, NetCall<DrugSearch> call) {
        NetClient.get().getNetData(mContext, NetApi.QUERY_DRUG, map, call);
    }
}
