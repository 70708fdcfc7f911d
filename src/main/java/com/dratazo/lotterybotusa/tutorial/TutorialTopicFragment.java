/*
 * Shows one how-to page, chosen by the topic ID that newInstance stores in its arguments; IDs 0 to
 * 6 each map to one layout.
 */
package com.dratazo.lotterybotusa.tutorial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratazo.lotterybotusa.R;

public class TutorialTopicFragment extends Fragment {

	
	/**
	 * Keeping the ID in the arguments, not in a field, lets it survive when the framework
	 * recreates the fragment.
	 */
	public static TutorialTopicFragment newInstance(int topicID){
		
		Bundle arguments = new Bundle();
		arguments.putInt("topicID", topicID);
		
		TutorialTopicFragment fragment = new TutorialTopicFragment();
		fragment.setArguments(arguments);
		return fragment;
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = null;
		// Needs arguments, so the fragment must be created through newInstance.
		switch (getArguments().getInt("topicID")) {
		case 0:
			view = inflater.inflate(R.layout.tut_generate_numbers, container, false);
			break;
			
		case 1:
			view = inflater.inflate(R.layout.tut_saving_numbers, container, false);
			break;
		
		case 2:
			view = inflater.inflate(R.layout.tut_viewing_your_numbers, container, false);
			break;
			
		case 3:
			view = inflater.inflate(R.layout.tut_getting_draw_results, container, false);
			break;
			
		case 4:
			view = inflater.inflate(R.layout.tut_checking_your_numbers, container, false);
			break;
			
		case 5:
			view = inflater.inflate(R.layout.tut_your_lucky_numbers, container, false);
			break;
			
		case 6:
			view = inflater.inflate(R.layout.tut_using_your_lucky_numbers, container, false);
			break;
			
		// An ID outside 0 to 6 leaves view null, so the fragment shows no UI.
		default:
			break;
		}

		return view;
	}
	
}
