/*
 * Contract for passing a count label and a list of titles into the record dialog.
 */
package com.obrifen.app.view.recordDialog;

import java.util.ArrayList;

public interface IRecordDialog {
    public void setCount(String count);
    public void setData(ArrayList<String> titles);



}
