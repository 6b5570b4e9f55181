/*
 * Shows a single image as a whole fragment. newInstance stores the url in the arguments bundle,
 * and onCreateView loads it into a Fresco SimpleDraweeView.
 */
package com.calririo.beautylive.presentation.ui.room.player;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calririo.beautylive.data.repository.SourceFactory;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 直播结束轮播中的一张图片
 */
public class PhotoFragment extends Fragment {
    private static final String ARG_URL = "url";

    /**
     * The url lives in the arguments rather than a field, so it is still there when the system
     * recreates the fragment.
     */
    public static PhotoFragment newInstance(String url) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SimpleDraweeView view = new SimpleDraweeView(getActivity());
        // Relies on newInstance having set the arguments. The stored path is converted to a uri by
        // SourceFactory.wrapPathToUri before loading.
        view.setImageURI(SourceFactory.wrapPathToUri(getArguments().getString(ARG_URL)));
        return view;
    }
}
