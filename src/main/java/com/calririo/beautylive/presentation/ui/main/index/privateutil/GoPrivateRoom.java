/*
 * The caller puts the room data into the fragment's arguments under the keys below and sets the
 * callback; onCreateDialog builds an alert with a text field and, on OK, passes type, plid, userId
 * and the typed text to the callback.
 */
package com.calririo.beautylive.presentation.ui.main.index.privateutil;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

/**
 * Asks for a private room's password (or shows its condition) and hands the answer to the GoPrivateRoomInterface.
 */
public class GoPrivateRoom extends DialogFragment {
    public static final String GO_PLID = "plid";
    public static final String GO_PRIVATE_TYPE = "type";
    public static final String GO_PRIVATE_CONTE = "content";
    public static final String GO_NAME = "name";
    public static final String GO_PHOTO = "photo";
    public static final String GO_USER_ID = "userId";
    public static final String GO_LAYOU_BG = "bg";

    private GoPrivateRoomInterface goPrivateRoomInterface;

    public void setGoPrivateRoomInterface(GoPrivateRoomInterface goPrivateRoomInterface) {
        this.goPrivateRoomInterface = goPrivateRoomInterface;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must be set before the dialog is shown; they are read here and again in the OK
        // handler.
        final Bundle args = getArguments();
        final EditText input = new EditText(getActivity());
        // The content entry is the hint, so the condition text shows until the user types.
        input.setHint(args.getString(GO_PRIVATE_CONTE));
        return new AlertDialog.Builder(getActivity()).setTitle(args.getString(GO_NAME)).setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a callback, OK just closes the dialog.
                        if (goPrivateRoomInterface != null) {
                            // plid is read with getInt, so it must be stored as an int; the other
                            // values are read as strings.
                            goPrivateRoomInterface.questGoPrivateRoom(args.getString(GO_PRIVATE_TYPE), args.getInt(GO_PLID),
                                    args.getString(GO_USER_ID), input.getText().toString());
                        }
                    }
                }).setNegativeButton(android.R.string.cancel, null).create();
    }
}
