/*
 * Shows a titleless dialog with a transparent background: a count label above a three-column grid
 * of the given titles, and a close icon that dismisses it. Callers build it with create() and pass
 * data through setCount and setData. Both calls must come before the view is created, because init
 * reads the two fields only once, when it fills the label and the adapter.
 */
package com.obrifen.app.view.recordDialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrifen.app.R;
import com.obrifen.app.adapter.publish.RecordDialogAdapter;

import java.util.ArrayList;

public class RecordDialog extends DialogFragment implements IRecordDialog {
    private RecyclerView list;
    private TextView number;
    private ImageView close;
    private String count;
    private ArrayList<String> titles;
    /**
     * Plain factory that sets no data; count and titles stay null until the setters run.
     */
    public static RecordDialog create() {
        RecordDialog dialog = new RecordDialog();
        return dialog;
    }

    private View currentView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; init finds its children in this root, so it
        // must run after inflation.
        currentView = inflater.inflate(R.layout.view_diaglog_record, container, false);
        init();
        return currentView;
    }

    private void init() {
        // getDialog() is non-null only when the fragment is shown as a dialog, so embedding it as
        // a plain fragment would fail here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        list = (RecyclerView) currentView.findViewById(R.id.recyclerView);
        number = (TextView) currentView.findViewById(R.id.number);
        close= (ImageView) currentView.findViewById(R.id.close);
        // Three columns per row: despite the variable name, this is a grid.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 3);
        list.setLayoutManager(linearLayoutManager);
        RecordDialogAdapter recordDialogAdapter = new RecordDialogAdapter(getActivity());
        list.setAdapter(recordDialogAdapter);
        // The grid shows whatever titles held at this moment; later setData calls never reach this
        // adapter.
        recordDialogAdapter.setData(titles);
        number.setText(count);
        listener();
    }

    private void listener() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordDialog.this.dismiss();
            }
        });

    }

    @Override
    public void setCount(String count) {
       // Only stores the value; it reaches the number label in init, so calling it after the view
       // exists has no visible effect.
       this.count=count;
    }

    @Override
    public void setData(ArrayList<String> title) {
       this.titles=title;
    }
}
