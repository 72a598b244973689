/*
 * Keeps a HistoryData object in a fragment that has setRetainInstance turned on, so the object
 * survives activity recreation on configuration changes. Callers read the object with getData and
 * replace it with setData.
 */
package com.ixtafen.color.color;

import android.app.Fragment;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ixtafen.paintboard.HistoryData;

public class RetainedFragment extends Fragment {
    private HistoryData data = new HistoryData();

    public HistoryData getData() {
        return data;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    public void setData(HistoryData data) {
        this.data = data;
    }
}
