/*
 * Presents a right-docked, half-width, half-transparent panel with three sliders and an on/off
 * toggle for face beauty settings. The sliders start at 80 from the 0.8 defaults, and the toggle
 * starts on. Each slider move sends all three values, each divided by 100, to the registered
 * BeautifulFaceInterface, and each toggle change sends the new on/off state. Listeners are
 * attached only after the initial values are set, so building the view sends nothing. Without a
 * registered interface, changes only move the controls.
 */
package com.calririo.beautylive.presentation.ui.room.publish;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import com.calririo.beautylive.R;

/**
 * 美颜
 *
 */
public class BeautifulFaceDialog extends DialogFragment implements SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener {
    private SeekBar dermabrasion;
    private SeekBar whitening;
    private SeekBar ruddy;
    private ToggleButton isstart;
    private BeautifulFaceInterface beautifulFaceInterface;
    /**
     * These defaults are applied every time the view is built, so a recreated dialog starts
     * switched on with all sliders at 80, whatever was chosen before.
     */
    public static final boolean BEAUTIFUL_ISSTART= true;
    public static final float DERMABRASION_FLOAT = (float) 0.8;
    public static final float WHITENING_FLOAT= (float) 0.8;
    public static final float RUDDY_FLOAT= (float) 0.8;
    private boolean isStartBeautiful;//开关是否开启

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 lets DialogFragment pick the default theme for STYLE_NO_TITLE.
        int style = DialogFragment.STYLE_NO_TITLE, theme = 0;
        setStyle(style, theme);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The feature is requested before any content is set, which a window feature requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x50727272));
        View view = inflater.inflate(R.layout.room_beautiful_face_dialog, container, false);
        initView(view);
        initIsstart(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        /** 设置dialog的宽度为当前手机屏幕宽度的一半*/
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // On a screen 1080 pixels wide, dialogW is 540. The width is set again on each resume, and
        // the height follows the content.
        int dialogW = (int) (screenW * 0.5);
        getDialog().getWindow().setLayout(dialogW, WindowManager.LayoutParams.WRAP_CONTENT);

        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.RIGHT);
        lp.dimAmount = 0f;//背景昏暗度
        // An alpha of 0.5 fades the dialog's own content, sliders included, to half opacity.
        lp.alpha=0.5f;
        dialogWindow.setAttributes(lp);
    }

    private void initView(View view) {
        dermabrasion = (SeekBar) view.findViewById(R.id.dermabrasion_seekbar);
        whitening = (SeekBar) view.findViewById(R.id.whitening_seekbar);
        ruddy = (SeekBar) view.findViewById(R.id.ruddy_seekbar);
        // 0.8f * 100 gives 80 after the int cast, so each slider starts at 80.
        dermabrasion.setProgress((int)(DERMABRASION_FLOAT *100));
        whitening.setProgress((int) (WHITENING_FLOAT *100));
        ruddy.setProgress((int) (RUDDY_FLOAT *100));
        isStartBeautiful=BEAUTIFUL_ISSTART;
        // The listeners are attached after setProgress so that the initial values do not fire
        // onProgressChanged.
        dermabrasion.setOnSeekBarChangeListener(this);
        whitening.setOnSeekBarChangeListener(this);
        ruddy.setOnSeekBarChangeListener(this);
    }

    private void initIsstart(View view) {
        isstart = (ToggleButton) view.findViewById(R.id.isstart);
        // The toggle shows isStartBeautiful, so with the default true it starts checked.
        if(isStartBeautiful){
            isstart.setChecked(true);
        }else {
            isstart.setChecked(false);
        }
        // The listener is attached after setChecked for the same reason: the initial state is not
        // reported.
        isstart.setOnCheckedChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every callback sends all three values: the moved slider's new progress and the current
        // progress of the other two, each divided by 100. For example, dragging whitening to 50
        // with the others at 80 sends 0.8, 0.5, 0.8. Changes made in code are sent too, since
        // fromUser is not checked, and values go out whether the toggle is on or off.
        if(beautifulFaceInterface != null) {
            int id = seekBar.getId();
            if (id == R.id.dermabrasion_seekbar) {
                beautifulFaceInterface.modifyBeautifulValue((float) progress/100, (float) whitening.getProgress()/100, (float) ruddy.getProgress()/100);
            } else if (id == R.id.whitening_seekbar) {
                beautifulFaceInterface.modifyBeautifulValue((float) dermabrasion.getProgress()/100, (float) progress/100, (float) ruddy.getProgress()/100);
            } else if (id == R.id.ruddy_seekbar) {
                beautifulFaceInterface.modifyBeautifulValue((float) dermabrasion.getProgress()/100, (float) whitening.getProgress()/100, (float) progress/100);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The interface may be set before or after the view is built; until it is set, changes only
     * affect the controls.
     */
    public void setBeautifulFaceInterface (BeautifulFaceInterface beautifulFaceInterface){
        this.beautifulFaceInterface = beautifulFaceInterface;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Log.i("mrl", "isstart_seekbar");
        // isStartBeautiful is kept equal to the toggle's state before that state is reported.
        if(isChecked){
            isStartBeautiful = true;
        }else {
            isStartBeautiful = false;
        }
        if(beautifulFaceInterface != null) {
            beautifulFaceInterface.modifyBeautifulStart(isStartBeautiful);
        }
    }

}
