/*
 * An empty Fragment subclass that adds nothing to Fragment's default behaviour.
 */
package com.kx.android.circle;

import androidx.fragment.app.Fragment;

public class CircleFragment extends Fragment {
}
