/*
 * Dialog fragment whose content is inflated from fragment_distributor_dialog. Passing false means
 * the inflater does not attach the view, because the dialog fragment adds it itself.
 */
package com.evmerix.niugou;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calririo.beautylive.R;

/**
 * 经销商
 * */
public class DistributorDialogFragment extends DialogFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_distributor_dialog,container,false);
    }
}
