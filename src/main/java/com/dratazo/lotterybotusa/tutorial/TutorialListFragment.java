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

/**
 * Lists the HowTo guides. A tapped row is swapped for that guide's topic fragment in this
 * fragment's own container.
 */
public class TutorialListFragment extends ListFragment implements AdapterView.OnItemClickListener{

	/**
	 * Kept from onCreateView so onItemClick can replace this fragment in the same container.
	 */
	private ViewGroup container;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		this.container = container;
		return inflater.inflate(R.layout.fragment_tutorial, container, false);
	}
	
	
	@Override
	public void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);	
		
		String[] myArray = m().getStringArray(R.array.HowTo);
		
		setListAdapter(
            new ArrayAdapter<String>(l(),
		            android.R.layout.simple_list_item_1, myArray));
		
		// Row positions are used directly as topic IDs, so the HowTo array order must match the
		// switch in TutorialTopicFragment.
		a().setOnItemClickListener(this);
	}
	
	
	@Override
    public void onItemClick(AdapterView parent, View view, int rowNum, long id) {
            
            FragmentTransaction transaction = n().a();                
            
            transaction.b(container.getId(),
                    TutorialTopicFragment.newInstance(rowNum), TutorialTopicFragment.class.getName());                            
            transaction.a(FragmentTransaction.TRANSIT_FRAGMENT_FADE);                        
            
            // Adding it to the stack means that the Back button will undo this change, allowing the user to select a different guide.
            // No name is given to the back stack entry.
            transaction.addToBackStack(null);
            
            transaction.a();
    }
	
	@Override
    public void s() {
	    super.s();
	    ((MainActivity)l()).setActionBarTitle("How To Guides");
    }


	@Override
	public void d() {
		// After this the stored container is null, so a row tap would fail on container.getId().
		container = null;
		super.d();
	}
	
	
}
