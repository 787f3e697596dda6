/*
 * Shows one page of an introduction sequence, chosen by a layout resource id passed through
 * newInstance and read back in onCreate. Every page except intro_layout_7 wires a skip text that
 * starts SplashActivity and finishes the host activity. intro_layout_7 instead offers a text size
 * spinner and a fullscreen switch; its save button writes both choices to shared preferences and
 * applies the fullscreen choice to the current window at once.
 */
package com.pelsalia.phpdocs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsalia.phpdocs.R;
import com.pelsalia.phpdocs.activity.SplashActivity;
import com.pelsalia.phpdocs.utils.Util;

public class IntroFragment extends Fragment {

    //switch for making fullscreen
    public static Switch fullscreenSwitch;
    //spinner for choosing text size
    public static Spinner textSizeSpinner;
    /**
     * Stays 0 when no argument was supplied, and inflating id 0 fails, so instances need to come
     * from newInstance.
     */
    private int layoutResId;
    String tag = "IntroFragment";

    public IntroFragment() {

    }

    public static IntroFragment newInstance(int layoutResId) {
        IntroFragment introFragment = new IntroFragment();

        Bundle args = new Bundle();
        // Kept in the arguments Bundle so the id is still there when the framework recreates the
        // fragment through its empty constructor.
        args.putInt("layoutResId", layoutResId);
        introFragment.setArguments(args);

        return introFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null && getArguments().containsKey("layoutResId")) {
            layoutResId = getArguments().getInt("layoutResId");
        }


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(layoutResId, container, false);

        Log.d(tag, "layoutResId : " + layoutResId);
        // Every other layout must contain a view with id skip; otherwise findViewById returns null
        // and setting the listener throws.
        if (layoutResId != R.layout.intro_layout_7) {
            TextView skipText = view.findViewById(R.id.skip);
            skipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent introIntent = new Intent(getActivity(), SplashActivity.class);
                    startActivity(introIntent);
                    getActivity().finish();
                }
            });

        } else {
            Button saveButton = view.findViewById(R.id.save_button);
            // The static fields are overwritten each time this page is built, so the save listener
            // uses the most recently created widgets.
            fullscreenSwitch = view.findViewById(R.id.fullscreen_switch);
            textSizeSpinner = view.findViewById(R.id.textsize_spinner);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.textSizeTexts));
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            textSizeSpinner.setAdapter(adapter);

            // Index 3 is the fourth entry, so textSizeTexts needs at least four items for this
            // default.
            textSizeSpinner.setSelection(3);
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The spinner position indexes the textSize int array, so it must line up with
                    // textSizeTexts. With the default selection 3, the value stored under TextSize
                    // is textSize[3].
                    Log.d(tag, "Check 6");
                    //saving textsize to sharedpreferences
                    Util.storeIntoSharedPrefrence(getActivity(), "TextSize", getResources().getIntArray(R.array.textSize)[textSizeSpinner.getSelectedItemPosition()]);
                    //checking if fullscreen needs to set
                    if (fullscreenSwitch.isChecked()) {
                        // Each branch clears the opposite window flag before adding its own, so
                        // this code never leaves both set, and it stores Fullscreen as 1 or 0 to
                        // match.
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        Util.storeIntoSharedPrefrence(getActivity(), "Fullscreen", 1);
                    } else {
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                        Util.storeIntoSharedPrefrence(getActivity(), "Fullscreen", 0);
                    }
                    //display a toast
                    Toast.makeText(getContext(), "Settings saved", Toast.LENGTH_SHORT).show();
                }
            });
        }

        return view;
    }
}
