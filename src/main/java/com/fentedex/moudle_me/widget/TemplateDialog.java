/*
 * Builds a two-entry CommonListDialog for a single TemplateEntity: position 0 calls edit(item) and
 * position 1 calls delete(item), skipped when mEditAction is null. Any choice or cancel closes the
 * dialog.
 */
package com.fentedex.moudle_me.widget;

import androidx.appcompat.app.AppCompatActivity;

import com.fentedex.common.widget.dialog.CommonListDialog;
import com.fentedex.moudle_me.entity.TemplateEntity;
import com.fentedex.moudle_me.info.reply_temp.EditAction;

import java.util.ArrayList;
import java.util.Arrays;

public class TemplateDialog {


    public static CommonListDialog init(AppCompatActivity activity, EditAction mEditAction, TemplateEntity item) {
        ArrayList<String> lstTemp = new ArrayList<>(Arrays.asList("编辑", "删除"));

        CommonListDialog dialog = new CommonListDialog();
        CommonListDialog.instance(dialog, activity, lstTemp);
        dialog.setAction(new CommonListDialog.Action() {
            @Override
            public void cancel() {
                dialog.dismiss();
            }

            @Override
            public void select(int position, String text) {
                switch (position) {
                    case 0:
                        if (mEditAction != null) {
                            mEditAction.edit(item);
                        }
                        break;
                    case 1:
                        if (mEditAction != null) {
                            mEditAction.delete(item);
                        }
                        break;
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
