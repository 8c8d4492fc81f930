/*
 * Factories that build a CommonListDialog action menu for one TemplateEntity category and turn
 * each choice into an EditAction call. Every choice, and cancel, closes the dialog. A null
 * mEditAction means a choice only closes it.
 */
package com.fentedex.moudle_me.widget;

import androidx.appcompat.app.AppCompatActivity;

import com.fentedex.common.widget.dialog.CommonListDialog;
import com.fentedex.moudle_me.entity.TemplateEntity;
import com.fentedex.moudle_me.info.reply_temp.EditAction;

import java.util.ArrayList;
import java.util.Arrays;

public class TemplateCatDialog {


    public static CommonListDialog init(AppCompatActivity activity, EditAction mEditAction, TemplateEntity item) {
        // Menu order matters: positions 0 to 3 are add sibling category, add child category, edit
        // and delete, and they map to the cases below.
        ArrayList<String> lstTemp = new ArrayList<>(Arrays.asList("新增同级分类", "新增下级分类", "编辑", "删除"));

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
                            // The sibling entry calls add() with no item, while the child entry
                            // calls add(item).
                            mEditAction.add();
                        }
                        break;
                    case 1:
                        if (mEditAction != null) {
                            mEditAction.add(item);
                        }
                        break;
                    case 2:
                        if (mEditAction != null) {
                            mEditAction.edit(item);
                        }
                        break;
                    case 3:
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


    /**
     * Three-entry variant where edit and delete act on item.children.get(0), so item.children must
     * hold at least one entry.
     */
    public static CommonListDialog initSecond(AppCompatActivity activity, EditAction mEditAction, TemplateEntity item) {
        ArrayList<String> lstTemp = new ArrayList<>(Arrays.asList("新增同级分类", "编辑", "删除"));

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
                            // Here position 0 passes item itself to add(item).
                            mEditAction.add(item);
                        }
                        break;
                    case 1:
                        if (mEditAction != null) {
                            mEditAction.edit(item.children.get(0));
                        }
                        break;
                    case 2:
                        if (mEditAction != null) {
                            mEditAction.delete(item.children.get(0));
                        }
                        break;
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
