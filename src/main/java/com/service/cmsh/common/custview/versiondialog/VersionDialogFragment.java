/*
 * Update prompt whose title and message travel in the fragment arguments, while the update
 * listener and the forced flag are plain fields. showDialog stores the listener before showing, so
 * onCreateView can bind it. setIsEnforce must likewise be called before showing for the cancel
 * button to be hidden.
 */
package com.service.cmsh.common.custview.versiondialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.service.cmsh.R;

/**
 * 新版本提示框：强制更新时不显示"以后再说"
 */
public class VersionDialogFragment extends DialogFragment {
    private View.OnClickListener updateListener;
    private boolean isEnforce;

    public static VersionDialogFragment getInstance(String title, String msg) {
        VersionDialogFragment fragment = new VersionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("msg", msg);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setIsEnforce(boolean isEnforce) {
        this.isEnforce = isEnforce;
    }

    public void showDialog(FragmentManager manager, View.OnClickListener updateListener) {
        this.updateListener = updateListener;
        show(manager, "VersionDialogFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.version_dialog, container, false);
        ((TextView) view.findViewById(R.id.txt_title)).setText(getArguments().getString("title"));
        ((TextView) view.findViewById(R.id.txt_msg)).setText(getArguments().getString("msg"));
        // The update button does not dismiss the dialog itself; closing is left to the listener.
        view.findViewById(R.id.btn_update).setOnClickListener(updateListener);
        View cancel = view.findViewById(R.id.btn_cancel);
        // The cancel button is shown only when the update is not forced, and it only dismisses.
        cancel.setVisibility(isEnforce ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> dismiss());
        return view;
    }
}
