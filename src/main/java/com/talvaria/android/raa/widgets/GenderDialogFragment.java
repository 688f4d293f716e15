package com.talvaria.android.raa.widgets;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talvaria.android.app.R;

public class GenderDialogFragment extends DialogFragment {

	/**
	 * The listener gets one of these, or 0 from onCancel.
	 */
	public static final int GENDER_MALE = 1;
	public static final int GENDER_FEMALE = 2;
	
	
	/**
	 * This is static and shared by every instance. withTarget sets it and newInstance() clears it, so
	 * a later newInstance() dialog reports to its host activity.
	 */
	private static Fragment parentFragment;

	
	
	GenderSelectionListener listener;

    /**
	 * Call if the dialog should return a value to the specified Fragment
	 * 
	 * @param fragment Fragment
	 * @return GenderDialogFragment
	 */
	public static GenderDialogFragment withTarget(final Fragment fragment) {
		GenderDialogFragment date = new GenderDialogFragment();
		parentFragment = fragment;
		
		return date;
	}

    
	/**
	 * Creates an instance of this dialog
	 * 
	 * @return GenderDialogFragment
	 */
	public static GenderDialogFragment newInstance() {    
		parentFragment = null;
		return new GenderDialogFragment();
	}

    /* (non-Javadoc)
     *
     * @see android.support.v4.app.DialogFragment#onAttach(android.app.Activity)
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {

        	// With no target fragment, the host activity must implement GenderSelectionListener.
        	// Otherwise the cast fails and a ClassCastException is thrown again with a message.
        	if (parentFragment == null) {
        		listener = (GenderSelectionListener) activity;
        	}
        	else {
        		listener = (GenderSelectionListener) parentFragment;
        	}
            
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement IDialogGender");
        }
    }


    /* (non-Javadoc)
     *
     * @see android.support.v4.app.DialogFragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // no frame
        int style = 2;
        
        
        setStyle(style, android.R.style.Theme_Black_NoTitleBar);
    }

    /* (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View v = inflater.inflate(R.layout.dialog_gender, container);

        ListView listview = (ListView) v.findViewById(R.id.dialog_gender_list);

        // Order matters: GenderItemClickListener maps position 0 to male and every other position
        // to female.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), 
        		R.layout.item_gender, 
        		new String[] {getResources().getString(R.string.fragment_register_male), 
        						getResources().getString(R.string.fragment_register_female)});
        
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new GenderItemClickListener(this));
        
        // Tapping the faded area only calls dismiss(); the listener gets no value, unlike onCancel.
        v.findViewById(R.id.wdialog_itemselect_faded_layout).setOnClickListener(new GenderCancelClickListener(this));
        
        return v;
    }

    /* (non-Javadoc)
     *
     * @see android.support.v4.app.DialogFragment#onCancel(android.content.DialogInterface)
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling sends 0, which matches neither gender constant.
        if (listener != null) {
            listener.onGenderSelected(0);
            this.dismiss();
        }
    }

}
