package com.dratazo.lotterybotusa.results;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dratazo.lotterybotusa.R;

/**
 * Lists the raffle codes of a draw. When there are more than two, it offers a field that filters
 * them as the user types.
 */
public class RaffleDialogFragment extends DialogFragment 
{
	//dialog elements
	String [] raffles;
	int gameId;
	private ListView listView;
	ArrayAdapter adapter;
	EditText raffleCodeField;
	private Button closeButton;
	private TextView emptyView;
	TextView matchFoundView;
	
	//listeners
	private TextWatcher codeWatcher = new RaffleCodeWatcher(this);
	
	/*************************************************
	 * lifecycle methods
	 *************************************************/
	public static RaffleDialogFragment newInstance(int gameId, String [] raffleCodes)
	{
	    RaffleDialogFragment fragment = new RaffleDialogFragment();
	    
	    //add passed data to the new fragment
	    Bundle args = new Bundle();
	    // Kept in the arguments bundle so they survive recreation. The keys must match those read
	    // in onCreate.
	    args.putInt("gameID", gameId);
	    args.putStringArray("raffles", raffleCodes);
	    
	    fragment.setArguments(args);
	    
	    return fragment;
	}
	
	@Override
	public void onCreate (Bundle savedInstanceState)
	{	  
		super.onCreate(savedInstanceState);
		
		//get data from the bundle
		gameId = getArguments().getInt("gameID");
		raffles = getArguments().getStringArray("raffles");
	}
	
	/**
	 * Sets up its own layout and click listener.
	 */
	@Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{	  	
	    View view = inflater.inflate(R.layout.fragment_draw_results_raffles_dialog, container, false);
	    listView = (ListView)view.findViewById(R.id.lvRaffles);
	    emptyView = (TextView)view.findViewById(R.id.tvRaffleEmpty);
	    matchFoundView = (TextView)view.findViewById(R.id.tvRaffleMatchFound);
	    listView.setEmptyView(emptyView);
	    
	    //configure button listener
	    closeButton = (Button)view.findViewById(R.id.bCloseDialog);
	    
	    //Don't show the edit text or set a listener unless necessary
	    if (raffles.length > 2)
	    {
	    	raffleCodeField = (EditText)view.findViewById(R.id.etEnterRaffleCode);
	    	raffleCodeField.setVisibility(View.VISIBLE);
		    raffleCodeField.addTextChangedListener(codeWatcher);
		    
		    if (gameId == 4)
		    {
		    	raffleCodeField.setHint("Enter Your Millionaire Maker Code");
		    }
	    }
	    
	    closeButton.setOnClickListener(new DismissClickListener(this));
	   
	    //get rid of normal dialog title bar
	    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	    
	    return view;
	}
			
	@Override
    public void onActivityCreated(Bundle savedInstanceState) 
	{	
		super.onActivityCreated(savedInstanceState);			
		// Built here because the list view only exists after onCreateView.
		adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, raffles);
		listView.setAdapter(adapter);
	}
	
	/*************************************************
	 * Formatting and sanitizing methods used by
	 * the text watcher to build the filter text
	 *************************************************/
	//removes inappropriate characters from user input
	String sanitizeCode (String source)
	{
		// Keeps only ASCII letters and digits, e.g. "ab-12 c" becomes "ab12c".
		return source.replaceAll("[^A-Za-z0-9]", "");
	}
	
	//groups code into blocks of four
	String formatGroupsOfFour (String source)
	{
		// "ABCD1234EFGH" gives "ABCD 1234 EFGH". Only a 12-character code loses its trailing
		// space, so "ABCD1234" gives "ABCD 1234 ".
		String target = "";
        int length = 0;
        for (int i = 0; i < source.length(); i++)
        {
        
               target += source.charAt(i);
               length++;
               if (length == 4)
               {
                       target += " ";
                       length = 0;
               }
        }
        
        //strip trailing space if 12-digit code
        if (source.length() == 12) target = target.substring(0, target.length() - 1);
        
        return target;
	}
	
	//Returns a copy of the code ready for filter
	String copyCode (String source)
	{
		// Returns the code unchanged except at 9 characters, where the last one is dropped:
		// "ABC123456" gives "ABC12345".
		String target = "";
        
        for (int i = 0; i < source.length(); i++)
        {
               target += source.charAt(i);  
        }
        
        //drop the last character of a 9-character code
        if (source.length() == 9) target = target.substring(0, target.length() - 1);
        
        return target;
	}
}
