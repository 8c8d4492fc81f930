/*
 * A dialog that asks for a group name, either for a new group or, when built with an existing
 * name, to rename one. onCreate inflates the layout, then finds the views, wires the buttons and
 * applies rename mode, in that order, because the later steps use the fields that findViews sets.
 * Confirm rejects blank or whitespace-only input with a toast. Otherwise it hands the text to the
 * listener and dismisses.
 */
package com.fentedex.doctor.zlg.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;

public class AddGroupDialog extends Dialog {

    private Context context;
    private AddGroupDialogListener addGroupDialogListener;

    private TextView tv_title;
    private Button bt_confirm;
    private Button bt_cancel;
    private EditText et_content;

    /**
     * Null or empty keeps the dialog in add mode; any other value switches processLogic into
     * rename mode.
     */
    private String oldContent;

    /**
     * Sets no listener; the other two constructors add one after delegating here.
     */
    public AddGroupDialog(Context context) {
        super(context, R.style.GroupAddDialog);
        this.context = context;
    }

    public AddGroupDialog(Context context, AddGroupDialogListener addGroupDialogListener) {
        this(context);
        this.addGroupDialogListener = addGroupDialogListener;
    }

    public AddGroupDialog(Context context, String name, AddGroupDialogListener addGroupDialogListener) {
        this(context);
        this.oldContent = name;
        this.addGroupDialogListener = addGroupDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_group);
        findViews();
        addListener();
        processLogic();
    }

    private void findViews() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        bt_confirm = (Button) findViewById(R.id.bt_confirm);
        bt_cancel = (Button) findViewById(R.id.bt_cancel);
        et_content = (EditText) findViewById(R.id.et_content);
    }

    private void addListener() {
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddGroupDialog.this.dismiss();
            }
        });
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming applies only to this emptiness check; the listener receives the
                // untrimmed text, so "  a " arrives with its spaces.
                if (StrUtils.isEmpty(et_content.getText().toString().trim())) {
                    DisplayUtil.showToast(R.string.group_name_not_empty);
                    return;
                }
                addGroupDialogListener.backGroupName(et_content.getText().toString());
                AddGroupDialog.this.dismiss();
            }
        });
    }

    private void processLogic() {
        // In rename mode the title and confirm label change, the explanatory message is hidden,
        // and the field is prefilled with the old name.
        if (!StrUtils.isEmpty(oldContent)) {
            tv_title.setText("修改分组");
            findViewById(R.id.tv_message).setVisibility(View.GONE);
            et_content.setText(oldContent);
            bt_confirm.setText("修改");
        }
    }

    /**
     * Works only after onCreate, since et_content is assigned in findViews.
     */
    public String getEditTextContent() {
        return et_content.getText().toString();
    }

    public interface AddGroupDialogListener {
        public void backGroupName(String groupName);
    }


}
