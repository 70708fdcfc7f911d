/*
 * Lists the how-to topics from a string array. On a tap it replaces itself in its container with
 * the matching topic fragment and adds the swap to the back stack, so Back returns to the list.
 * The row index is used as the topic ID, so the array order must match the cases in
 * TutorialTopicFragment. On resume it sets the activity title, which requires the host to be
 * MainActivity.
 */
package com.dratazo.lotterybotusa.tutorial;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.dratazo.lotterybotusa.R;
import com.dratazo.lotterybotusa.main.MainActivity;

public class TutorialListFragment extends ListFragment implements AdapterView.OnItemClickListener{

	/**
	 * The container passed to onCreateView; its ID is the target of the replace.
	 */
	private ViewGroup container;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		this.container = container;
		return inflater.inflate(R.layout.fragment_tutorial, container, false);
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);	
		
		String[] topics = getResources().getStringArray(R.array.HowTo);
		
		setListAdapter(
            new ArrayAdapter<String>(getActivity(),
		            android.R.layout.simple_list_item_1, topics));
		
		getListView().setOnItemClickListener(this);
	}
	
	
	@Override
    public void onItemClick(AdapterView parent, View view, int rowNum, long id) {
            
            FragmentTransaction transaction = getFragmentManager().beginTransaction();                
            
            transaction.replace(container.getId(),
                    TutorialTopicFragment.newInstance(rowNum), TutorialTopicFragment.class.getName());                            
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);                        
            
            // Adding it to the stack means that the Back button will undo this change, allowing the user to select a different guide.
            // No name is given to the back stack entry.
            transaction.addToBackStack(null);
            
            transaction.commit();
    }
	
	@Override
    public void onResume() {
	    super.onResume();
	    ((MainActivity)getActivity()).setActionBarTitle("How To Guides");
    }


	@Override
	public void onDestroyView() {
		// Dropped together with the view so the fragment holds no view reference while it sits on
		// the back stack.
		container = null;
		super.onDestroyView();
	}
	
	
}
