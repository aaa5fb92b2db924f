package com.kwad.components.core.fragment;

import androidx.fragment.app.Fragment;

/** Stand-in for the ad SDK's fragment base (not the real one): a plain androidx Fragment. */
public class BaseFragment extends Fragment {
}
