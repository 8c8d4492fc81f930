/*
 * Wraps the AndroidX activity-result API so that one registered contract can be launched many
 * times, each launch with its own handler. A factory creates an instance and registers the
 * contract on an activity or fragment, keeping the launcher that registration returns. The
 * registered lambda forwards each result to whichever callback the latest launch stored. A factory
 * must run before any launch, because launch uses the launcher that registration sets.
 */
package com.ralvomex.xlibs.core.intent;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class ActivityRegister<Input, OutPut> {

    ActivityResultLauncher<Input> launcher;
    /**
     * Overwritten by every launch, so a result that arrives after a newer launch goes to the newer
     * callback; a null callback means the result is dropped.
     */
    ActivityResultCallback<OutPut> callback;

    public static <Input, OutPut> ActivityRegister<Input, OutPut> create(FragmentActivity activity, ActivityResultContract<Input, OutPut> contract) {
        ActivityRegister<Input, OutPut> helper = new ActivityRegister<>();
        helper.register(activity, contract);
        return helper;
    }

    public static ActivityRegister<Intent, ActivityResult> result(FragmentActivity activity, ActivityResultContracts.StartActivityForResult contract) {
        ActivityRegister<Intent, ActivityResult> helper = new ActivityRegister<>();
        helper.register(activity, contract);
        return helper;
    }

    public static ActivityRegister<Intent, ActivityResult> result(Fragment fragment, ActivityResultContracts.StartActivityForResult contract) {
        ActivityRegister<Intent, ActivityResult> helper = new ActivityRegister<>();
        helper.register(fragment, contract);
        return helper;
    }

    public static ActivityRegister<String, Boolean> permission(FragmentActivity activity, ActivityResultContracts.RequestPermission contract) {
        ActivityRegister<String, Boolean> helper = new ActivityRegister<>();
        helper.register(activity, contract);
        return helper;
    }

    private void register(FragmentActivity activity, ActivityResultContract<Input, OutPut> contract) {
        // The lambda reads the callback field when the result arrives instead of capturing one,
        // which lets a single registration serve every later launch; AndroidX requires this
        // registration before the owner reaches the started state.
        launcher = activity.registerForActivityResult(contract, result -> {
            if (callback != null) {
                callback.onActivityResult(result);
            }
        });
    }

    private void register(Fragment fragment, ActivityResultContract<Input, OutPut> contract) {
        launcher = fragment.registerForActivityResult(contract, result -> {
            if (callback != null) {
                callback.onActivityResult(result);
            }
        });
    }

    public void launch(Input input, ActivityResultCallback<OutPut> callback) {
        // Stored before launching so it is already in place when the result is delivered.
        this.callback = callback;
        launcher.launch(input);
    }

    public void launch(Input input, ActivityOptionsCompat options, ActivityResultCallback<OutPut> callback) {
        this.callback = callback;
        launcher.launch(input, options);
    }
}
