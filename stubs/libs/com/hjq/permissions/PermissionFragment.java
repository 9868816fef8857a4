/*
 * Runs one request by sending every name except MANAGE_EXTERNAL_STORAGE to the system dialog as a
 * runtime permission; unlike XXPermissions, which also opens settings pages for other special
 * permissions such as SYSTEM_ALERT_WINDOW, this stub opens a page for MANAGE_EXTERNAL_STORAGE
 * only.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in part of XXPermissions (com.hjq.permissions): a headless fragment that runs one request. It asks
 * for the missing runtime permissions, then opens the all-files page when MANAGE_EXTERNAL_STORAGE (API 30+)
 * is still missing, then calls onGranted / onDenied and the interceptor's finishPermissionRequest, and removes
 * itself. Results come through the activity's result registry (onRequestPermissionsResult / onActivityResult).
 */
public final class PermissionFragment extends Fragment {

    private List<String> mPermissions;
    private OnPermissionInterceptor mInterceptor;
    private OnPermissionCallback mCallback;

    private final ActivityResultLauncher<String[]> mRuntimeLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    requestSpecial();
                }
            });

    private final ActivityResultLauncher<Intent> mSpecialLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    finishRequest();
                }
            });

    static void launch(Activity activity, List<String> permissions, OnPermissionInterceptor interceptor, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = permissions;
        fragment.mInterceptor = interceptor;
        fragment.mCallback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, null).commitNowAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mCallback == null) {
            // Re-created by the system after the request it belonged to was lost.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        List<String> runtime = new ArrayList<>();
        for (String permission : mPermissions) {
            if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    Collections.addAll(runtime, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                }
            } else {
                runtime.add(permission);
            }
        }
        for (int i = runtime.size() - 1; i >= 0; i--) {
            if (XXPermissions.isGranted(requireContext(), runtime.get(i))) {
                runtime.remove(i);
            }
        }
        if (runtime.isEmpty()) {
            requestSpecial();
        } else {
            mRuntimeLauncher.launch(runtime.toArray(new String[0]));
        }
    }

    private void requestSpecial() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && mPermissions.contains(Permission.MANAGE_EXTERNAL_STORAGE)
                && !XXPermissions.isGranted(requireContext(), Permission.MANAGE_EXTERNAL_STORAGE)) {
            mSpecialLauncher.launch(XXPermissions.settingsIntent(requireContext(), mPermissions));
        } else {
            finishRequest();
        }
    }

    private void finishRequest() {
        Activity activity = requireActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : mPermissions) {
            if (XXPermissions.isGranted(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                never |= !Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (!granted.isEmpty()) {
            mCallback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            mCallback.onDenied(denied, never);
        }
        mInterceptor.finishPermissionRequest(activity, mPermissions, false, mCallback);
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
